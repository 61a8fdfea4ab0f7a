/*
 * Connects AboutActivity's fields and click handlers to its inflated layout. The constructor looks
 * up each required view, casts it into the activity's field, and wraps the four click methods in
 * debouncing listeners. It also keeps the four clicked views so that unbind can detach their
 * listeners and null every bound field. Each binding can be unbound only once.
 */
package com.quavador.xtsmart.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.companionapp.module.commonui.CommonTitle;
import com.quavador.companionapp.module.home.ui.RoundRectImageView;
import com.quavador.xtsmart.R;

public class AboutActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound. unbind clears it first, so a second unbind call fails.
     */
    public AboutActivity target;

    /**
     * References to the clicked views, kept only so unbind can remove their listeners. The back
     * icon is stored here even though it is not bound to any field.
     */
    public View viewUser;
    public View viewPrivacy;
    public View viewVersion;
    public View viewBack;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must be
        // set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws at this point, naming the field in the
        // message.
        target.mCommonTitle = Utils.findRequiredViewAsType(source, R.id.mCommonTitle, "field 'mCommonTitle'", CommonTitle.class);
        target.mRoundRectImageView = Utils.findRequiredViewAsType(source, R.id.mRoundRectImageView, "field 'mRoundRectImageView'", RoundRectImageView.class);
        View view;
        // One lookup serves both the field and the click handler. The description string names
        // both, so an error says which binding failed.
        view = Utils.findRequiredView(source, R.id.mRelativeLayout_User, "field 'mRelativeLayoutUser' and method 'onUserClickListener'");
        target.mRelativeLayoutUser = Utils.castView(view, R.id.mRelativeLayout_User, "field 'mRelativeLayoutUser'", RelativeLayout.class);
        viewUser = view;
        // The debouncing wrapper drops rapid repeat clicks, so a double tap does not open the web
        // page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUserClickListener();
            }
        });
        view = Utils.findRequiredView(source, R.id.mRelativeLayout_Privacy, "field 'mRelativeLayoutPrivacy' and method 'onPrivacyClickListener'");
        target.mRelativeLayoutPrivacy = Utils.castView(view, R.id.mRelativeLayout_Privacy, "field 'mRelativeLayoutPrivacy'", RelativeLayout.class);
        viewPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPrivacyClickListener();
            }
        });
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version_, "field 'tvVersion'", TextView.class);
        target.ivNewIcon = Utils.findRequiredViewAsType(source, R.id.iv_new_icon, "field 'ivNewIcon'", ImageView.class);
        target.tvVersionMsg = Utils.findRequiredViewAsType(source, R.id.tv_version_msg, "field 'tvVersionMsg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_about_version, "field 'llAboutVersion' and method 'onLlVersionClickListener'");
        target.llAboutVersion = Utils.castView(view, R.id.ll_about_version, "field 'llAboutVersion'", LinearLayout.class);
        viewVersion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLlVersionClickListener();
            }
        });
        // This view has only a click handler and no field, so it is found without a cast.
        view = Utils.findRequiredView(source, R.id.mCommon_Title_Left_Icon, "method 'onBackIconClickListener'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackIconClickListener();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        // Throws on a second call, since target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonTitle = null;
        target.mRoundRectImageView = null;
        target.mRelativeLayoutUser = null;
        target.mRelativeLayoutPrivacy = null;
        target.tvVersion = null;
        target.ivNewIcon = null;
        target.tvVersionMsg = null;
        target.llAboutVersion = null;

        // Detaching the listeners lets the views stop referring to the anonymous classes that hold
        // the activity.
        viewUser.setOnClickListener(null);
        viewUser = null;
        viewPrivacy.setOnClickListener(null);
        viewPrivacy = null;
        viewVersion.setOnClickListener(null);
        viewVersion = null;
        viewBack.setOnClickListener(null);
        viewBack = null;

    }
}
