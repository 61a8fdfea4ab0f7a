/*
 * Test support shared by the Robolectric tests. It starts the platform with a local media host and
 * a player service the app can bind to, and registers tracks the shadow media player can play. It
 * also logs in, opens pages through JumpProxyActivity and reads their shown text. Tests call
 * bindPlayer(), or install(), which adds the normal SDK mode, before creating a player client or
 * page, so the bind registration and platform init already exist. The view helpers walk the tree
 * in layout order: find() returns the first match, and shown() gives positions that tests compare.
 */
package com.jaltalor.platform.ui;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltalor.platform.JaltalorPlatform;
import com.jaltalor.platform.R;
import com.jaltalor.platform.http.MediaServer;
import com.jaltalor.platform.common.cache.AlbumJumpParams;
import com.jaltalor.platform.player.audio.core.local.PlayerService;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.listener.PlayerListenerAdapter;
import com.jaltalor.platform.ui.activity.DialogLoginActivity;
import com.jaltalor.platform.ui.activity.JumpProxyActivity;
import com.quavador.xtsmart.start.StreamDecoder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the platform with its player service bound, opens its pages through JumpProxyActivity and
 * reads what they show.
 */
public final class PageTestSupport {
    /**
     * For a player listener that overrides only what the test hears.
     */
    public static final PlayerListenerAdapter.PlayerCallback NO_CALLBACK = new PlayerListenerAdapter.PlayerCallback() {
        @Override
        public void onTrackChanged() {
        }

        @Override
        public void onPlayStateChanged(boolean isPlaying) {
        }
    };

    private PageTestSupport() {
    }

    public static void install() {
        bindPlayer();
        JaltalorPlatform.setSDKMode(JaltalorPlatform.SDKMode.Normal);
    }

    /**
     * The network granted, the player service of the manifest answering binds as on a device, the
     * platform's media host on a free port of this machine with a device's decoder for its streams,
     * the platform started; the service.
     */
    public static PlayerService bindPlayer() {
        // Port 0 in the media base lets the host take a free port. The property is set ahead of
        // MediaServer.start() and the platform init.
        System.setProperty("jaltalor.media.base", "http://127.0.0.1:0/jaltalor/");
        try {
            MediaServer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        StreamDecoder.install();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
        // Registers this service's binder for the PlayerService component, so a bind from the app
        // connects to it. The platform is initialised only after that.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayerService.class), service.onBind(new Intent()));
        JaltalorPlatform.init(app);
        return service;
    }

    /**
     * A track of this machine's audio host that the media player plays for a minute.
     */
    public static Playable track(String id, String title) {
        Playable track = new Playable();
        track.setId(id);
        track.setTitle(title);
        track.setUrl("http://localhost/audio/" + id + ".mp3");
        // MediaInfo(60000, 0) gives the shadow player a 60 s track with no preparation delay for
        // this URL. The playable then plays for a minute in tests.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.getUrl()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        return track;
    }

    /**
     * Logs in with the catalogue's account through the login dialog.
     */
    public static void login() {
        DialogLoginActivity dialog = Robolectric.buildActivity(DialogLoginActivity.class).setup().get();
        // The fast login button leads to the account form, which is waited for before its fields
        // are filled.
        dialog.findViewById(R.id.btn_fast_login).performClick();
        await(() -> dialog.findViewById(R.id.et_account) != null);
        ((EditText) dialog.findViewById(R.id.et_account)).setText("jaltalor_demo");
        ((EditText) dialog.findViewById(R.id.et_password)).setText("123456");
        dialog.findViewById(R.id.btn_login).performClick();
        // The dialog finishing marks the login as done.
        await(dialog::isFinishing);
    }

    public static View open(AlbumJumpParams params) {
        return open(new Intent(RuntimeEnvironment.getApplication(), JumpProxyActivity.class).putExtra("jumpProxy", params));
    }

    public static View open(Intent intent) {
        // setup() brings the activity to resumed and visible. The decor view is the root that
        // find() and shown() walk.
        return Robolectric.buildActivity(JumpProxyActivity.class, intent).setup().get().getWindow().getDecorView();
    }

    public static void await(BooleanSupplier condition) {
        // Runs up to 500 rounds of due main-looper tasks with 10 ms of real sleep between them,
        // about 5 s in all. idle() does not advance the looper's clock, so tasks delayed into the
        // future stay pending here.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /**
     * The shown text views in layout order.
     */
    public static List<TextView> texts(View view, List<TextView> out) {
        // Pre-order walk: a parent's text comes before its children's, and earlier siblings come
        // before later ones. shown() reports this order.
        if (view instanceof TextView && view.isShown()) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    public static List<String> shown(View root) {
        List<String> list = new ArrayList<>();
        for (TextView view : texts(root, new ArrayList<>())) {
            list.add(view.getText().toString());
        }
        return list;
    }

    public static TextView find(View root, String text) {
        for (TextView view : texts(root, new ArrayList<>())) {
            // contentEquals compares characters, so styled text matches the plain string. The
            // first match in layout order wins, and null means no shown view has the text.
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }

    /**
     * The view itself or the nearest view around it that takes taps.
     */
    public static View clickable(View view) {
        // A view with a click listener must exist at or above view. The climb stops at the first
        // one.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    public static void click(View root, String text) {
        // The text must be shown, since the climb starts from the view find() returns.
        clickable(find(root, text)).performClick();
    }
}
