/*
 * A bottom dialog offering two ways to pay for an album: buying the album itself or opening VIP.
 * The constructor computes a PayState for the album and sizes the window from it. onCreate binds
 * the cover and title and, only for purchasable albums, chooses which buttons show, loads the VIP
 * price and wires both buttons. Each button logs an analytics event and runs a login check, then
 * either starts the album payment or launches the VIP flow, and the dialog is dismissed right
 * after the tap. The shared subscription is passed to the price loader and to the payment calls.
 */
package com.jaltalor.platform.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltalor.platform.R;
import com.jaltalor.platform.analytics.Analytics;
import com.jaltalor.platform.analytics.ClickEvent;
import com.jaltalor.platform.net.bean.album.info.Album;
import com.jaltalor.platform.model.bean.xmly.track.Track;
import com.jaltalor.platform.http.bean.net.vip.product.VipProduct;
import com.jaltalor.platform.module.login.LoginManager;
import com.jaltalor.platform.pay.web.PayHelper;
import com.jaltalor.platform.pay.web.VipInfoLoader;
import com.jaltalor.platform.ui.activity.JumpProxyActivity;
import com.jaltalor.platform.ui.image.ImageLoader2;
import com.jaltalor.platform.utils.AlbumPurchaseChecker;
import com.jaltalor.platform.utils.AlbumPurchaseChecker.PayState;
import com.jaltalor.platform.utils.DensityUtil;
import com.jaltalor.platform.utils.FragmentNavigator;
import com.jaltalor.platform.utils.ToastUtils;
import com.jaltalor.rxcore.common.SimpleSubscriptionEnable;
import com.jaltalor.rxcore.common.SubscriptionEnable;

import java.util.List;

/**
 * Target: 选择付款方式
 */
public class AlbumPayDialog extends Dialog {
    /**
     * Computed once in the constructor and read by configureWindow and initViews. It decides the
     * window height, whether the pay buttons are wired and which of them show.
     */
    private final PayState payHelper;
    private final Activity activity;
    private Album album;
    private Track product;
    private SubscriptionEnable subscription = new SimpleSubscriptionEnable();
    private TextView vipButton;
    private View tipView;
    private TextView albumButton;

    public AlbumPayDialog(Activity activity, Album album, Track product) {
        super(activity, R.style.jaltalor_bottom_dialog);
        this.activity = activity;
        this.album = album;
        this.product = product;
        // Must be assigned before configureWindow, which reads isCompact() from it.
        payHelper = AlbumPurchaseChecker.check(album, false);
        configureWindow(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jaltalor_dialog_album_pay);
        initViews();
    }

    /**
     * 设置Item大小、Gravity、背景等
     */
    private void configureWindow(Context context) {
        // Extra height in dp on top of the 195 base: a compact state gives 195 + 48 = 243,
        // otherwise 195 + 112 = 307, converted by DensityUtil.toPx.
        int y = payHelper.isCompact() ? 48 : 112;
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.jaltalorLoginDialogActivityAnimation);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.toPx(195 + y);
        window.setAttributes(layoutParams);
        window.getDecorView().setBackgroundColor(0x00000000);
    }

    /**
     * 按照专辑支付
     */
    private void payByAlbum() {
        Analytics.onEvent(ClickEvent.ALBUM_DETAIL_DIALOG_BTN_BUY, String.valueOf(album.getId()));

        LoginManager.login(new LoginManager.LoginCallback() {
            @Override
            public void onLoginFailure() {
                FragmentNavigator.openLogin(activity);
            }

            @Override
            public void onLoginSuccess(String userId) {
                // Disabled while the payment runs, and both PayCallback outcomes enable it again;
                // only the failure path also shows a toast.
                albumButton.setEnabled(false);
                PayHelper.PayCallback callback = new PayHelper.PayCallback() {
                    @Override
                    public void onSuccess() {
                        albumButton.setEnabled(true);
                    }

                    @Override
                    public void onFailure() {
                        albumButton.setEnabled(true);
                        ToastUtils.show("支付出错了~");
                    }
                };
                // When the album has a product, the track's id is sent as the product id;
                // otherwise only the album id is passed.
                if (AlbumPurchaseChecker.hasProduct(album)) {
                    PayHelper.payWithProduct(String.valueOf(album.getId()), String.valueOf(product.getId()), activity, 1223, subscription, callback);
                } else {
                    PayHelper.pay(String.valueOf(album.getId()), activity, 1223, subscription, callback);
                }
            }
        });
    }

    private void payByVip() {
        Analytics.onEvent(ClickEvent.ALBUM_DETAIL_DIALOG_BTN_VIP, String.valueOf(album.getId()));
        LoginManager.login(new LoginManager.LoginCallback() {
            @Override
            public void onLoginFailure() {
                FragmentNavigator.openLogin(activity);
            }

            @Override
            public void onLoginSuccess(String userId) {
                // After a successful login check, the VIP purchase is handed to JumpProxyActivity
                // rather than handled here; a failed check opens the login screen instead.
                JumpProxyActivity.launch(activity, 23);
            }
        });
    }

    /**
     * tv_album_title 等等
     */
    private void initViews() {
        vipButton = findViewById(R.id.btn_pay_vip);
        tipView = findViewById(R.id.tv_tip_select);
        albumButton = findViewById(R.id.btn_pay_album);
        TextView albumTitle = findViewById(R.id.tv_album_title);
        ImageView albumCover = findViewById(R.id.iv_album_cover);
        albumTitle.setText(album.getTitle());

        final int RADIUS = 8, WIDTH = 90, HEIGHT = 90;
        ImageLoader2.load(albumCover, album.getCoverUrl(), R.mipmap.jaltalor_loading_img_1_to_1, RADIUS, WIDTH, HEIGHT);

        //点击关闭按钮
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        findViewById(R.id.view_close).setOnClickListener(listener);

        // An album that is not purchasable keeps only the title, cover and close button: no price
        // text, visibility change or click listener is set on the pay buttons.
        if (!payHelper.isPurchasable()) {
            return;
        }
        albumButton.setText(AlbumPurchaseChecker.getPriceText(album));
        updateButtons(payHelper.hasVip(), payHelper.hasAlbum());

        if (payHelper.hasVip()) {   // 是贵宾
            vipButton.setText("开通VIP 免费畅听");
            //load vip 的
            VipInfoLoader.loadVipInfo(subscription, new VipInfoLoader.VipInfoCallback() {
                @Override
                public void onLoaded(List<VipProduct> items) {
                    vipButton.setText(String.format("%s元开通VIP 免费畅听", AlbumPurchaseChecker.formatPrice(items.get(0).getPrice())));
                }

                @Override
                public void onError2(String info) {
                }
            });
        }

        vipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payByVip();
                dismiss();
            }
        });
        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The payment callbacks keep using albumButton after this dismiss, so its enabled
                // state is still toggled once the dialog has closed.
                payByAlbum();
                dismiss();
            }
        });
    }

    /**
     * 贵宾 专辑 同时有
     *
     * @param vip   是贵宾
     * @param album 是专辑
     */
    private void updateButtons(boolean vip, boolean album) {
        // Both options show both buttons with the tip; VIP alone hides the tip and the album
        // button; album alone hides the tip and the VIP button. With neither option, visibilities
        // stay as the layout defines them.
        if (vip && album) {
            vipButton.setVisibility(View.VISIBLE);
            tipView.setVisibility(View.VISIBLE);
            albumButton.setVisibility(View.VISIBLE);
        } else if (vip) {
            vipButton.setVisibility(View.VISIBLE);
            tipView.setVisibility(View.GONE);
            albumButton.setVisibility(View.GONE);
        } else if (album) {
            vipButton.setVisibility(View.GONE);
            tipView.setVisibility(View.GONE);
            albumButton.setVisibility(View.VISIBLE);
        }
    }
}
