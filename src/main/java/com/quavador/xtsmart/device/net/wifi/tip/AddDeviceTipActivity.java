/*
 * Instruction screen shown before network configuration starts. It plays a looping two-frame
 * status-light animation and keeps Next disabled until the checkbox is checked. Next forwards the
 * Wi-Fi name, password, Zigbee and wired-gateway flags and gateway id to NetConfigActivity. The
 * animation is started by initAnimation, stopped in onPause and onDestroy, and restarted in
 * onResume.
 */
package com.quavador.xtsmart.device.net.wifi.tip;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.quavador.xtsmart.base.basemvp.BaseTitleActivity;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.tuya.ota.R;

import unnamed.BasePresenter2;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/device/net/wifi/tip/AddDeviceTipActivity")
public class AddDeviceTipActivity extends BaseTitleActivity {
    @BindView(R.id.status_light_imageview)
    public ImageView imageView;
    @BindView(R.id.next)
    public Button next;
    /**
     * ssid and password come from WiFiInputActivity's Wi-Fi path. The next three extras use their
     * field names as keys, and stay false or null when the caller does not send them.
     */
    @Autowired(name = "ssid")
    public String ssid;
    @Autowired(name = "password")
    public String password;
    @Autowired
    public boolean isZigbee;
    @Autowired
    public boolean isWiredGateway;
    @Autowired
    public String gwId;
    /**
     * Created in initAnimation. The null checks in the lifecycle methods cover the case where it
     * was never built.
     */
    public AnimationDrawable frameAnimation;

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_add_device_tip;
    }

    @Override
    public BasePresenter2 initPresenter() {
        // No presenter is used; this screen only forwards its extras.
        return null;
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @OnCheckedChanged(R.id.checkbox)
    public void checkChange(CompoundButton buttonView, boolean isChecked) {
        // The checkbox state alone decides whether Next can be pressed; unchecking disables it
        // again.
        next.setEnabled(isChecked);
    }

    @OnClick(R.id.next)
    public void next() {
        ARouter.getInstance()
                .build("/device/net/wifi/config/NetConfigActivity")
                .withString("ssid", ssid)
                .withString("password", password)
                .withBoolean("isZigbee", isZigbee)
                .withBoolean("isWiredGateway", isWiredGateway)
                .withString("gwId", gwId)
                .navigation();
        // Finishing after navigation means that pressing back from NetConfigActivity skips this
        // screen.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Next starts disabled, so the user must check the box before continuing.
        next.setEnabled(false);
        initAnimation();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (frameAnimation != null && frameAnimation.isRunning()) {
            frameAnimation.stop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping on pause keeps the frame animation from running while the screen is not in the
        // foreground.
        if (frameAnimation != null && frameAnimation.isRunning()) {
            frameAnimation.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the animation is already running from initAnimation, so start is
        // skipped. After a pause it starts again.
        if (frameAnimation != null && !frameAnimation.isRunning()) {
            frameAnimation.start();
        }
    }

    public final void initAnimation() {
        //找到ImageView控件
        imageView = (ImageView) findViewById(R.id.status_light_imageview);
        //重新实例一个AnimationDrawable对象
        frameAnimation = new AnimationDrawable();
        //添加两张不同的图片，并设置显示时间
        frameAnimation.addFrame(ContextCompat.getDrawable(this, R.drawable.bg_configuration_lights_one), 250);
        // Two frames of 250 ms each give a 500 ms cycle, which repeats because one-shot is false.
        frameAnimation.addFrame(ContextCompat.getDrawable(this, R.drawable.bg_configuration_lights_two), 250);
        //设置是否只播放一次，true只播放一次，false一直播放
        frameAnimation.setOneShot(false);
        //ImageView加载AnimationDrawable控件
        imageView.setImageDrawable(frameAnimation);
        //开始播放动画
        frameAnimation.start();
    }

    @OnClick(R.id.prev)
    public void prev() {
        finish();
    }
}
