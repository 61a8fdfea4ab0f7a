/*
 * Hosts a full-screen stack of fragments opened from elsewhere in the app. onCreate builds the
 * root fragment either from an AlbumJumpParams extra, whose type selects the page in
 * createFragment, or by reflection from a class name, and finishes when neither yields one. The
 * nested FragmentStackHelper keeps its own list of shown pages. The root is placed without a
 * back-stack entry, and each startFragment adds a page, hides the previous one and adds one
 * back-stack entry, so the list holds one more entry than the back stack. Back presses go to the
 * helper, which lets the top page consume them, pops a page or finishes, and each change of top
 * page re-applies the status-bar theme.
 */
package com.jaltalor.platform.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jaltalor.platform.R;
import com.jaltalor.platform.common.cache.AlbumJumpParams;
import com.jaltalor.platform.common.utils.StatusBarCompat;
import com.jaltalor.platform.common.utils.StatusBarUtils;
import com.jaltalor.platform.sdk.JaltalorActivity;
import com.jaltalor.platform.sdk.JaltalorActivityHelper;
import com.jaltalor.platform.ui.base.swipe.SwipeBackActivity;
import com.jaltalor.platform.ui.channel.JumpChannelFragment;
import com.jaltalor.platform.ui.page.album.AlbumListFragment;
import com.jaltalor.platform.ui.page.album.AlbumSortFragment;
import com.jaltalor.platform.ui.album2.AlbumCategoryFragment;
import com.jaltalor.platform.ui.downloaded2.DownloadedAlbumDetailFragment;
import com.jaltalor.platform.ui.listendetail.ListenListFragment;
import com.jaltalor.platform.ui.search.SearchFragment;
import com.jaltalor.platform.ui.subject2.AlbumClassifyFragment;
import com.jaltalor.platform.ui.subject2.SubjectAlbumFragment;
import com.jaltalor.platform.ui.page.subject.SubjectDetailFragment;
import com.jaltalor.platform.ui.page.album.SubscribedAlbumFragment;
import com.jaltalor.platform.ui.page.album.paid.PurchasedAlbumFragment;
import com.jaltalor.platform.ui.page.recent.RecentPlayListFragment;
import com.jaltalor.platform.ui.subject2.SubjectLoadingFragment;
import com.jaltalor.platform.ui.subject2.SubjectTrackFragment;
import com.jaltalor.platform.ui.vipbuy.VipBuyFragment;
import com.jaltalor.platform.utils.HotWordView;
import com.jaltalor.platform.utils.Logger;
import com.jaltalor.platform.utils.factory.FragmentFactory;
import com.jaltalor.reflect.ClassFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

/**
 * 代理跳转页面Activity
 */
public class JumpProxyActivity extends SwipeBackActivity implements JaltalorActivity {
    /**
     * Created in onCreate and handed to hosted fragments through getJaltalorActivityHelper.
     * onBackPressed and onDestroy rely on it being set.
     */
    private JaltalorActivityHelper helper;

    @Override
    public JaltalorActivityHelper getJaltalorActivityHelper() {
        return helper;
    }

    @Override
    public void onBackPressed() {
        // FragmentStackHelper returns true on every path, so the default back handling below is
        // not reached with it.
        if (!helper.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jaltalor_activity_jump_proxy);
        StatusBarUtils.setFullScreen(this);
        helper = new FragmentStackHelper(this);

        // The parceled jump parameters take precedence. createFragment returns null when they are
        // absent or when their type has no case.
        Fragment fragment = createFragment(getIntent().getParcelableExtra("jumpProxy"));
        if (fragment == null) {
            // Fallback: instantiate the fragment class named in the intent and give it all intent
            // extras as its arguments.
            fragment = (Fragment) ClassFactory.create(getIntent().getStringExtra("fragmentClass"));
            if (fragment != null) {
                fragment.setArguments(getIntent().getExtras());
            }
        }
        if (fragment == null) {
            finish();
            return;
        }
        // Fragments built by constructor may have no arguments, so an empty bundle is created to
        // carry the flag.
        Bundle bundle = fragment.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Tells the hosted fragment that it runs inside this activity.
        bundle.putBoolean("isJumpProxyActivity", true);
        fragment.setArguments(bundle);
        // The root replaces the container without a back-stack entry. This is why the helper's
        // stack is one larger than the back stack.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layout_jump_proxy_root, fragment)
                .commitAllowingStateLoss();

        // Registers the root as the bottom page; startFragment does nothing until this has
        // happened.
        helper.addFragmentToStack(fragment);
        applyStatusBarTheme(fragment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        helper.destroyAll();
    }

    /**
     * Maps jumpParams.type to a fragment and its arguments. For example, type 23, as sent by
     * launch(context, 23), yields a VipBuyFragment with no arguments. Types 16 and 18 make the
     * same factory call, and type 14 or any unlisted type yields null.
     */
    private Fragment createFragment(AlbumJumpParams jumpParams) {
        if (jumpParams == null) {
            return null;
        }
        Logger.log("parseJumpFragment() type =", jumpParams.type);
        Fragment fragment;
        switch (jumpParams.type) {
            case 1:
                fragment = FragmentFactory.getInstance().create(this, jumpParams.getId(), jumpParams.categoryId);
                break;
            case 2:
                fragment = AlbumListFragment.newInstance(jumpParams.getId(), jumpParams.getExtra());
                break;
            case 3:
                fragment = new SubscribedAlbumFragment();
                break;
            case 4:
                fragment = new PurchasedAlbumFragment();
                break;
            case 5:
                fragment = new RecentPlayListFragment();
                break;
            case 6:
                fragment = SubjectLoadingFragment.newInstance(jumpParams.getId(), jumpParams.categoryId, jumpParams.getExtra());
                break;
            case 7:
                fragment = FragmentFactory.getInstance().create(this, jumpParams.getId(), jumpParams.getExtra(), false);
                break;
            case 8:
                fragment = SubjectAlbumFragment.newInstance(jumpParams.getId(), jumpParams.getExtra(), false);
                break;
            case 9:
                fragment = SubjectTrackFragment.newInstance(jumpParams.getId(), jumpParams.getExtra(), false);
                break;
            case 10:
                fragment = AlbumClassifyFragment.newInstance(jumpParams.getId(), jumpParams.getExtra());
                break;
            case 11:
                fragment = SubjectLoadingFragment.newInstance(jumpParams.getId(), jumpParams.getExtra());
                break;
            case 12:
                fragment = SubjectDetailFragment.newInstance(jumpParams.albumId);
                break;
            case 13:
                fragment = SearchFragment.newInstance(jumpParams.albumId, jumpParams.categoryId, jumpParams.getId());
                break;
            case 15:
                fragment = DownloadedAlbumDetailFragment.newInstance(jumpParams.albumId);
                break;
            case 16:
                fragment = FragmentFactory.getInstance().create(this, jumpParams.getId(), jumpParams.categoryId, jumpParams.option);
                break;
            case 17:
                fragment = AlbumSortFragment.newInstance(jumpParams.getId(), jumpParams.getExtra());
                break;
            case 18:
                fragment = FragmentFactory.getInstance().create(this, jumpParams.getId(), jumpParams.categoryId, jumpParams.option);
                break;
            case 19:
                fragment = AlbumCategoryFragment.newInstance(jumpParams.getId(), jumpParams.getExtra());
                break;
            case 20:
                fragment = ListenListFragment.newInstance(jumpParams.getId());
                break;
            case 21:
                fragment = FragmentFactory.getInstance().createOther(this, jumpParams.getId(), jumpParams.getExtra());
                break;
            case 22:
                fragment = FragmentFactory.getInstance().create(this, jumpParams.getId(), "100009", jumpParams.getId(), jumpParams.categoryId);
                break;
            case 23:
                fragment = new VipBuyFragment();
                break;
            case 24:
                fragment = JumpChannelFragment.newInstance(jumpParams.getId(), jumpParams.getExtra());
                break;
            default:
                fragment = null;
                break;
        }
        return fragment;
    }

    private void applyStatusBarTheme(Fragment fragment) {
        // Passes true unless the fragment implements StatusFontIcon, in which case its isDarkTheme
        // result is passed. A plain fragment therefore always gets true.
        StatusBarCompat.renderStatusBarTheme(this, !(fragment instanceof StatusBarCompat.StatusFontIcon) || ((StatusBarCompat.StatusFontIcon) fragment).isDarkTheme());
    }

    /**
     * Gives the nested helper access to the private theme update. The helper calls it after each
     * change of top page.
     */
    public static void applyStatusBarThemeOf(JumpProxyActivity activity, Fragment fragment) {
        activity.applyStatusBarTheme(fragment);
    }

    /**
     * Starts the activity with parameters built from a type alone; createFragment then picks the
     * page by that type.
     */
    public static void launch(Context context, int fragmentType) {
        AlbumJumpParams params = new AlbumJumpParams(fragmentType);
        Intent intent = new Intent(context, JumpProxyActivity.class)
                .putExtra("jumpProxy", params);
        context.startActivity(intent);
    }

    /**
     * Tracks this activity's pages in order, bottom to top, alongside the fragment manager's back
     * stack. Also offers a key-value store for handing objects between pages.
     */
    public static class FragmentStackHelper implements JaltalorActivityHelper {
        /**
         * Index 0 is the root from onCreate, and peek() is the visible page.
         */
        private Stack<Fragment> fragmentStack;
        private final JumpProxyActivity activity;
        /**
         * Objects kept by key for pages until removed; they live as long as the helper does.
         */
        private Map<String, Object> tempData;

        public FragmentStackHelper(JumpProxyActivity activity) {
            fragmentStack = new Stack<>();
            this.activity = activity;
            this.tempData = new HashMap<>();
        }

        @Override
        @Deprecated
        public Fragment getFragment() {
            return null;
        }

        @Override
        public void showLastFragment() {
            // Needs at least two pages. For a stack of root, A and B, it shows A, the page under
            // the top, if startFragment hid it.
            if (fragmentStack.size() > 1) {
                Fragment fragment = fragmentStack.get(fragmentStack.size() - 2);
                Logger.log("SwipeTAG", "showLastFragment() isHidden = " + fragment.isHidden());
                if (fragment.isHidden()) {
                    activity.getSupportFragmentManager().beginTransaction()
                            .show(fragment)
                            .commitAllowingStateLoss();
                }
            }
        }

        @Override
        public void addFragmentToStack(Fragment mFragment) {
            fragmentStack.add(mFragment);
        }

        @Override
        public void startFragment(Fragment toStartFragment) {
            // Before onCreate has added the root there is no page to hide, so the request is
            // dropped.
            if (fragmentStack.isEmpty()) {
                return;
            }
            int enterAnim = R.anim.jaltalor_slide_in_from_right;
            int exitAnim = R.anim.jaltalor_slide_out_to_right;
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            // On open, the new page slides in from the right while the covered page plays the
            // cache animation. On pop, the covered page returns without animation and the closing
            // page slides out to the right.
            ft.setCustomAnimations(enterAnim, R.anim.jaltalor_open_fragment_cache, 0, exitAnim)
                    .add(R.id.layout_jump_proxy_root, toStartFragment)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .addToBackStack("jaltalorMusic");
            // The previous top is hidden, not removed. It keeps its views and state and can be
            // shown again on back or by showLastFragment.
            ft.hide(fragmentStack.peek());
            ft.commitAllowingStateLoss();
            // Pushed only after the transaction is built, so the peek() above still returned the
            // page being covered.
            fragmentStack.add(toStartFragment);
            applyStatusBarThemeOf(activity, toStartFragment);
        }

        @Override
        public boolean onBackPressed() {
            int backStackEntryCount = activity.getSupportFragmentManager().getBackStackEntryCount();
            Logger.log("JaltalorActivityHelper onBackPressed() backStackEntryCount = ", backStackEntryCount, fragmentStack.size());
            // A mismatch means the two records disagree, and the activity closes rather than
            // choose a page. Example: the root plus two started pages gives a stack of 3 and 2
            // back-stack entries, which passes.
            if (fragmentStack.size() != backStackEntryCount + 1) {
                activity.finish();
            } else if (fragmentStack.isEmpty()) {
                activity.finish();
            } else if (fragmentStack.peek() instanceof HotWordView
                    && ((HotWordView) fragmentStack.peek()).handleBackPress()) {
                return true;
            } else if (backStackEntryCount > 0) {
                activity.getSupportFragmentManager().popBackStack();
                fragmentStack.pop();
                applyStatusBarThemeOf(activity, fragmentStack.peek());
            } else {
                activity.finish();
            }
            // Returns true in every branch, including the ones that finish.
            return true;
        }

        @Override
        public void destroyAll() {
        }

        @Override
        public void setShowPageBackKey(boolean showPageBackKey) {

        }

        @Override
        public boolean isChildPageFullScreen() {
            return true;
        }

        @Override
        public void setChildPageFullScreen(boolean isChildPageFullScreen) {

        }

        @Override
        public boolean showPageBackKey() {
            return false;
        }

        @Override
        public void putTempData(String key, Object obj) {
            tempData.put(key, obj);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T getTempData(String key) {
            return (T) tempData.get(key);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T removeTempData(String key) {
            // Works like getTempData but also drops the entry from the store.
            return (T) tempData.remove(key);
        }
    }
}
