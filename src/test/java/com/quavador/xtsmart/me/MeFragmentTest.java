/*
 * Checks the me tab as a fragment built from its router path inside a bare FragmentActivity. The
 * profile it shows comes from the cloud, or, when there is no token, from the user kept in
 * preferences under userinfo. Its entries must open the basic info, feedback, about and quick
 * instruction screens. prepare() runs before each test, MeTestSupport.signIn registers the user,
 * and click() idles after each tap. opened() takes the next started activity off Robolectric's
 * queue, so each check consumes one start.
 */
package com.quavador.xtsmart.me;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.quavador.dca.Callback2;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.device.bean.DeviceBean;
import com.quavador.dca.entity.user.UserInfo;
import com.quavador.dui.account.AccountManager;
import com.quavador.xtsmart.AppApplication;
import com.quavador.xtsmart.R;
import com.quavador.xtsmart.about.AboutActivity;
import com.quavador.xtsmart.me.feedback.FeedbackActivity;
import com.quavador.xtsmart.me.info.BasicInfoActivity;
import com.quavador.xtsmart.quick.activity.QuickInstructionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import unnamed.AppSdk;
import unnamed.DeviceManager;
import unnamed.GlobalInfo;
import unnamed.HomeManager;
import unnamed.PreferenceUtil;

import static com.quavador.xtsmart.me.MeTestSupport.click;
import static com.quavador.xtsmart.me.MeTestSupport.idle;
import static com.quavador.xtsmart.me.MeTestSupport.prepare;
import static com.quavador.xtsmart.me.MeTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    private final AppApplication app = AppApplication.getInstance();

    @Before
    public void setUp() throws Exception {
        prepare();
    }

    /**
     * The me tab as the main screen builds it: from its router path, in an activity.
     */
    private static MeFragment open() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment is built through ARouter, the path the main screen uses. commitNow attaches
        // it to the content view synchronously, before idle() lets its queries finish.
        MeFragment fragment = (MeFragment) ARouter.getInstance().build("/me/MeFragment").navigation();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    private String opened() {
        // Started activities are queued and taken off one at a time; null means nothing was
        // started since the last call.
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void showsTheProfileFromTheCloudAndOpensItsEntries() {
        signIn("13900000701", "小明", "男");
        // With no user in memory the fragment has to fetch the profile, so both the name shown and
        // the copy stored under userinfo come from that fetch.
        GlobalInfo.setCurrentUserInfo(null);
        MeFragment fragment = open();

        assertEquals("小明", fragment.loginName.getText().toString());
        assertEquals("小明", JSON.parseObject(PreferenceUtil.getValue(app, "userinfo", ""), UserInfo.class).getNickName());
        click(fragment.rootView.findViewById(R.id.drawer_name));
        assertEquals(BasicInfoActivity.class.getName(), opened());
        click(fragment.rootView.findViewById(R.id.tv_feedback));
        assertEquals(FeedbackActivity.class.getName(), opened());
        click(fragment.rootView.findViewById(R.id.tv_about_us));
        assertEquals(AboutActivity.class.getName(), opened());
    }

    @Test
    public void withoutTheCloudShowsTheUserKeptUnderUserinfo() {
        signIn("13900000702", "阿花", "女");
        open();
        // The first open stores the profile under userinfo. The token is then cleared and the user
        // dropped from memory, so the second open can show 阿花 only from preferences, with sex 女
        // read back as 2.
        AccountManager.getInstance().clearToken();
        GlobalInfo.setCurrentUserInfo(null);

        assertEquals("阿花", open().loginName.getText().toString());
        assertEquals(2, GlobalInfo.getCurrentUserInfo().getSex());
    }

    @Test
    public void quickInstructionsNeedASpeakerInTheCurrentHome() {
        signIn("13900000703", "小李", "男");
        MeFragment fragment = open();
        // Before any device is bound, the query gives the current home no speaker, so the entry
        // only toasts and starts nothing.
        queryDevices();
        click(fragment.rootView.findViewById(R.id.tv_ins));
        assertEquals("请先绑定中控设备", ShadowToast.getTextOfLatestToast());
        assertNull(opened());

        DeviceBean speaker = new DeviceBean();
        speaker.setDeviceName("13900000703-a");
        speaker.setDeviceAlias("客厅音箱");
        speaker.setProductId("278587921");
        // The device is bound to the current home's id, so the next query places it in that home
        // and the entry then opens QuickInstructionActivity.
        speaker.setHomeId(String.valueOf(HomeManager.getInstance().getCurrentHomeId()));
        DcaSdk.getDeviceManager().bindDevice(speaker, new Callback2() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                throw new AssertionError(errMsg);
            }
        });
        idle();
        queryDevices();
        click(fragment.rootView.findViewById(R.id.tv_ins));
        assertEquals(QuickInstructionActivity.class.getName(), opened());
    }

    /**
     * The device query the home tab makes.
     */
    private static void queryDevices() {
        // AppSdk is initialised again on the current Application before each query. The query's
        // result list is not read here, only its effect on what the me tab finds next, and any
        // failure fails the test.
        AppSdk.init(AppApplication.getInstance());
        DeviceManager.getInstance().queryDevice(new com.quavador.dca.Callback<List<DeviceBean>>() {
            @Override
            public void onSuccess(List<DeviceBean> result) {
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                throw new AssertionError(errMsg);
            }
        });
        idle();
    }
}
