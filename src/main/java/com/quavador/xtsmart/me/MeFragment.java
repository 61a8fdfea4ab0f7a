/*
 * Shows the signed-in user's blurred avatar and nickname, and sends taps on its entries to other
 * screens by ARouter path. Every resume asks the presenter built in initPresenter for user info.
 * initUserInfo fills the two bound views from the in-memory user or, when that is absent, from the
 * JSON saved in preferences. The instruction entry opens only when the current home has at least
 * one device; the other entries always navigate.
 */
package com.quavador.xtsmart.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavador.dca.device.bean.DeviceBean;
import com.quavador.dca.entity.user.UserInfo;
import com.quavador.xtsmart.R;
import com.quavador.xtsmart.base.basemvp.BaseFragment;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import unnamed.AlbumBlurTransform;
import unnamed.AppLog;
import unnamed.DeviceManager;
import unnamed.GlobalInfo;
import unnamed.HomeManager;
import unnamed.MePresenter;
import unnamed.MeView;
import unnamed.PreferenceUtil;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.UserComponent;

/**
 * 个人中心Fragment
 */
@Route(path = "/me/MeFragment")
public class MeFragment extends BaseFragment<UserComponent> implements MeView {

    @BindView(R.id.iv_user_icon)
    public ImageView ivUserIcon;
    @BindView(R.id.login_name)
    public TextView loginName;


    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the basic info screen requests user info again
        // instead of keeping a value loaded once.
        presenter.getUserInfo();
    }

    /**
     * Bound to a raw numeric id rather than an R.id constant; the binding class looks up the same
     * number, so both must change together.
     */
    @OnClick({2131362292})
    public void clickName() {
        ARouter.getInstance().build("/me/info/BasicInfoActivity").navigation();
    }

    @OnClick({R.id.tv_family})
    public void clickFamily() {
        ARouter.getInstance().build("/family/index/FamilyIndexActivity").navigation();
    }

    @OnClick({R.id.tv_feedback})
    public void clickFeedback() {
        ARouter.getInstance().build("/me/feedback/FeedbackActivity").navigation();
    }

    @OnClick({R.id.tv_music})
    public void clickMusic() {
        ARouter.getInstance().build("/music/Activity/MusicActivity").navigation();
    }

    @OnClick({R.id.tv_about_us})
    public void clickAboutUs() {
        ARouter.getInstance().build("/about/AboutActivity").navigation();
    }

    @OnClick(R.id.tv_ins)
    public void clickIns() {
        // The home id becomes the lookup key by string concatenation; a null or empty list for
        // that home means no device is bound yet, so a toast replaces the navigation.
        List<DeviceBean> list = DeviceManager.getInstance().getDeviceList(HomeManager.getInstance().getCurrentHomeId() + "");
        if (list != null && list.size() > 0) {
            ARouter.getInstance().build("/quick/activity/QuickInstructionActivity").navigation();
        } else {
            showToast("请先绑定中控设备");
        }
    }

    @Override
    public UserComponent initPresenter() {
        return new MePresenter(this);
    }


    @Override
    public void initUserInfo() {
        // The in-memory user wins; only when it is absent is the copy stored under the preferences
        // key userinfo parsed and put back into GlobalInfo, so later calls skip the parse.
        UserInfo userInfo = null;
        if (GlobalInfo.getCurrentUserInfo() != null) {
            userInfo = GlobalInfo.getCurrentUserInfo();
        } else {
            userInfo = JSON.parseObject(PreferenceUtil.getValue(getContext(), "userinfo", ""), UserInfo.class);
            GlobalInfo.setCurrentUserInfo(userInfo);
        }

        // Placeholder and error image are both bg_info, so a missing or failing head URL still
        // shows that background; a loaded image is fit to center and then blurred.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.bg_info).
                diskCacheStrategy(DiskCacheStrategy.ALL).
                error(R.drawable.bg_info).
                fitCenter().transform(new AlbumBlurTransform(getContext()));

        // Null when neither source had a user, for example nothing stored under userinfo; the
        // views then keep their layout defaults.
        if (userInfo != null) {
            AppLog.d(TAG, "queryUserInfo currentUserInfo = " + userInfo.toString());
            Glide.with(this).load(userInfo.getHead()).apply(options).into(ivUserIcon);
            loginName.setText(userInfo.getNickName());
        }
    }
}
