/*
 * start() prepares the host as a device would before opening a screen: storage layout, the
 * manifest's normal permissions, its content providers, a device-sync server and a media host. It
 * then picks the first screen from -Dstart: the launcher intent when the value is absent, "-" or
 * empty; a router path when it begins with "/"; otherwise an activity class name. Only the latter
 * two set the consent flag first. settle() follows the activities that screen starts. shot() then
 * renders every window into one bitmap, and printText() prints the visible text.
 */
package com.quavador.xtsmart.start;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavador.xtsmart.AppApplication;
import com.quavador.xtsmart.DeviceSyncServer;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import unnamed.PreferenceUtil;

import static org.robolectric.Shadows.shadowOf;

/**
 * README command 2: the host's part of starting the app. Robolectric creates the Application that
 * the manifest names; this opens the launcher activity, or the activity class or router path given
 * in -Dstart, follows the activities that the app starts, writes target/start.png and prints the
 * text on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Done first, so code that resolves the Download folder during startup sees the device
        // layout.
        deviceStorage();
        // the manifest's normal permissions, which a device grants at install
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.WAKE_LOCK);
        // the manifest's content providers, which a device creates as the app starts
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS).providers) {
            // Each provider is created with its manifest info, which gives it its authority before
            // any query reaches it.
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
                    .create(provider);
        }
        // the smart-home proxy's stand-in, at the address of the app's setting, for the device syncs
        DeviceSyncServer.serve();
        platformMedia();
        String target = System.getProperty("start", "-");
        Intent intent;
        boolean launcher = target.equals("-") || target.isEmpty();
        if (!launcher) {
            // Runs before the services are created below, matching a device where consent from an
            // earlier start precedes any binding.
            agreedEarlier(app);
        }
        // the manifest's services, which a device creates when the app binds them, after the app has started
        for (ServiceInfo service : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_SERVICES).services) {
            // Each service is created once and its binder registered for its class name, so a
            // bindService from the app receives that instance.
            Service created = Robolectric.buildService(Class.forName(service.name).asSubclass(Service.class)).create().get();
            Intent bind = new Intent().setClassName(app, service.name);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, service.name),
                    created.onBind(bind));
        }
        if (launcher) {
            // The launcher path leaves the stored consent flag as it is, so a first start shows
            // what the app shows before consent.
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else if (target.startsWith("/")) {
            Postcard postcard = ARouter.getInstance().build(target);
            // completion() resolves the path through the route tables ARouter loaded, filling in
            // the postcard's destination class and extras.
            LogisticsCenter.completion(postcard);
            Class<?> destination = postcard.getDestination();
            // A fragment route has no activity to start, so the fragment is added to an empty
            // FragmentActivity's content frame. commitNow creates its view before settling, and
            // the return skips the activity path.
            if (Fragment.class.isAssignableFrom(destination)) {
                intent = null;
                FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
                host.getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, (Fragment) postcard.navigation()).commitNow();
                settle(app, host);
                return;
            }
            // The postcard's extras become the intent's extras, as a router navigation passes
            // them.
            intent = new Intent(app, destination).putExtras(postcard.getExtras());
        } else {
            // Any other value is taken as a fully qualified activity class name, with the app's
            // package as the component's package.
            intent = new Intent().setClassName(app, target);
        }
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        settle(app, activity);
    }

    /**
     * The storage as a device lays it out: the public Download folder, where the app's update is
     * saved, lies in external storage, the root of the file provider's "download" path.
     */
    public static void deviceStorage() {
        // The parent of the public Download folder becomes the external storage directory, so
        // Environment and the file provider's "download" path point at the same folder.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
    }

    /**
     * A screen deep in the app is reached after the consent of an earlier start: the stored flag,
     * with which AppApplication.onCreate starts the SDKs.
     */
    private static void agreedEarlier(Application app) {
        // Sets the flag and calls init only when the flag was not already true, so this runs init
        // at most once per start.
        if (!PreferenceUtil.getValue(app, "USER_PROTOCOL", false)) {
            PreferenceUtil.putValue(app, "USER_PROTOCOL", true);
            ((AppApplication) app).init();
        }
    }

    /**
     * The audio platform's media host on this machine, and the decoder that a device has for its
     * streams.
     */
    private static void platformMedia() throws Exception {
        com.jaltalor.platform.http.MediaServer.start();
        StreamDecoder.install();
    }

    /**
     * Runs the main looper, opening each activity the app starts, then shows the last one.
     */
    private void settle(Application app, Activity activity) throws Exception {
        // Allows at most ten hops; each idles three seconds of looper time so delayed posts run.
        // An app that keeps starting screens stops after the tenth.
        for (int hop = 0; hop < 10; hop++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // The app's queue is checked before the current activity's, since activities can be
            // started through either context.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(activity).getNextStartedActivity();
            }
            // Stops when nothing was started or the intent is implicit and names no class to
            // build.
            if (next == null || next.getComponent() == null) {
                break;
            }
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        // One more second lets the last screen finish layout and delayed posts before the shot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("== screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        shot(activity);
    }

    /**
     * Draws every window of the app, bottom to top, at its place on the screen.
     */
    @SuppressWarnings("unchecked")
    private void shot(Activity activity) throws Exception {
        // WindowManagerGlobal is a hidden platform class, reached by reflection. Its mViews and
        // mParams lists hold the window roots and their parameters at matching indexes, and both
        // are copied so later window changes do not alter them.
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        List<View> roots = new ArrayList<>((List<View>) field(global, "mViews"));
        List<WindowManager.LayoutParams> params = new ArrayList<>((List<WindowManager.LayoutParams>) field(global, "mParams"));
        // an activity's own window lies under the dialogs and popups of its token, whenever they were added
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < roots.size(); i++) {
            order.add(i);
        }
        // A stable sort with false before true puts activity windows first and keeps the add order
        // within each group, so dialogs and popups draw over their activity.
        order.sort((a, b) -> Boolean.compare(params.get(a).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION,
                params.get(b).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION));
        View screen = activity.getWindow().getDecorView();
        // At least one pixel each way, since createBitmap rejects a zero size before the decor
        // view has been laid out.
        int width = Math.max(screen.getWidth(), 1);
        int height = Math.max(screen.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (int i : order) {
            View root = roots.get(i);
            if (root.getVisibility() != View.VISIBLE || root.getWidth() == 0) {
                continue;
            }
            WindowManager.LayoutParams lp = params.get(i);
            // Dims everything drawn so far; for example, dimAmount 0.6 gives alpha 153.
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            Rect place = new Rect();
            // Windows without gravity are centred; for example, a 600×400 dialog on a 1080×1920
            // screen lands at left 240, top 760.
            Gravity.apply(lp.gravity == 0 ? Gravity.CENTER : lp.gravity, root.getWidth(), root.getHeight(),
                    new Rect(0, 0, width, height), place);
            canvas.save();
            // The decor view is drawn at the origin, whatever its gravity yields.
            canvas.translate(root == screen ? 0 : place.left, root == screen ? 0 : place.top);
            root.draw(canvas);
            canvas.restore();
            System.out.println("== window " + lp.getTitle());
            printText(root);
        }
        // -Dstart.png can redirect the output; the default path is relative to the working
        // directory.
        String png = System.getProperty("start.png", "target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== wrote " + png);
    }

    /**
     * Prints the trimmed text of visible TextViews depth-first; an invisible or gone view hides
     * its whole subtree.
     */
    private void printText(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().toString();
            // The hint is shown, in brackets, only when an EditText is empty, so typed text is
            // never mixed with it.
            if (shown.isEmpty() && view instanceof EditText && text.getHint() != null) {
                shown = "[" + text.getHint() + "]";
            }
            if (!shown.trim().isEmpty()) {
                System.out.println(shown.trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printText(group.getChildAt(i));
            }
        }
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so the field must be declared
        // there and not in a superclass.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
