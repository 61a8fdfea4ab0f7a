/*
 * Shows a purchase dialog for the album the player currently holds, offering VIP membership, a
 * direct album purchase or both. onCreate reads the player's current album and playable, which
 * every later step uses, and stops early when loadCurrentData has already finished the activity.
 * updatePayState asks AlbumPurchaseChecker which buttons to show and closes the dialog when
 * nothing is payable. An event subscription reruns the data load and that check, and onDestroy
 * releases the subscriptions. Each purchase button requires login before acting and closes the
 * dialog right after starting; showPayDialog3 launches the dialog only when a purchase applies.
 */
package com.jaltalor.platform.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jaltalor.platform.R;
import com.jaltalor.platform.analytics.Analytics;
import com.jaltalor.platform.analytics.ClickEvent;
import com.jaltalor.platform.analytics.PageEvent;
import com.jaltalor.platform.common.utils.StatusBarUtils;
import com.jaltalor.platform.module.login.LoginManager;
import com.jaltalor.platform.pay.web.PayHelper;
import com.jaltalor.platform.pay.web.VipInfoLoader;
import com.jaltalor.platform.net.bean.album.info.Album;
import com.jaltalor.platform.http.bean.net.vip.product.VipProduct;
import com.jaltalor.platform.player.audio.core.local.FxPlayerManager;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.sdk.event.AnalyticsManager;
import com.jaltalor.platform.ui.image.ImageLoader2;
import com.jaltalor.platform.utils.AlbumPurchaseChecker;
import com.jaltalor.platform.utils.FragmentNavigator;
import com.jaltalor.platform.utils.Logger;
import com.jaltalor.platform.utils.ToastUtils;
import com.jaltalor.rxcore.RxMessage;
import com.jaltalor.rxcore.Subscription;
import com.jaltalor.rxcore.common.SubscriptionEnable;
import com.jaltalor.rxcore.functions.Action1;
import com.jaltalor.rxcore.subscriptions.CompositeSubscription;

import java.util.List;

public class PayDialogActivity extends Activity implements SubscriptionEnable {
    /**
     * Created on the first addSubscription call and unsubscribed in onDestroy.
     */
    private CompositeSubscription subscriptions;
    /**
     * The album the player currently holds; only loadCurrentData sets it.
     */
    private Album currentData;
    /**
     * The item currently playing from that album. It supplies the title and, for some purchases,
     * the track id.
     */
    private Playable playable;

    private TextView vipButton;
    private View tipSelectView;
    private TextView albumButton;


    @Override
    public void addSubscription(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jaltalor_activity_dialog_pay);
        StatusBarUtils.setFullScreen(this);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        loadCurrentData();
        // loadCurrentData finishes when the player holds no album or no playable. Returning here
        // keeps bindViews from reading the unset fields.
        if (isFinishing()) {
            return;
        }
        bindViews();
        subscribeToEvents();
        updatePayState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // There is nothing to release when no subscription was ever added.
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            subscriptions.unsubscribe();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        Analytics.onPageEnd(PageEvent.USER_BUY_VIP);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.onPageStart(PageEvent.USER_BUY_VIP);
    }

    private void subscribeToEvents() {
        // Each message with id 257 from AnalyticsManager reloads the album and playable from the
        // player. It then reruns the pay check, which may close the dialog.
        addSubscription(AnalyticsManager.getInstance().toObservable(257, RxMessage.class).subscribe(new Action1<RxMessage>() {
            @Override
            public void call(RxMessage rxMessage) {
                loadCurrentData();
                updatePayState();
            }
        }));
    }

    private void bindViews() {
        vipButton = (TextView) findViewById(R.id.btn_pay_vip);
        tipSelectView = findViewById(R.id.tv_tip_select);
        albumButton = (TextView) findViewById(R.id.btn_pay_album);
        TextView tvAlbumTitle = (TextView) findViewById(R.id.tv_album_title);
        ImageView ivAlbumCover = (ImageView) findViewById(R.id.iv_album_cover);

        // The title comes from the playing item and the cover from its album.
        tvAlbumTitle.setText(playable.getTitle());
        ImageLoader2.load(ivAlbumCover, currentData.getCoverUrl(), R.mipmap.jaltalor_loading_img_1_to_1, 8, 90, 90);

        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.view_empty_content).setOnClickListener(closeListener);
        findViewById(R.id.view_close).setOnClickListener(closeListener);

        vipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog finishes right after the click, while the login callback and payment
                // continue to use this activity as their context.
                payVip();
                finish();
            }
        });
        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyAlbum();
                finish();
            }
        });
    }


    private void updatePayState() {
        // The second argument is true unless the playable's type is 4097. A state that is not
        // payable closes the dialog at once.
        AlbumPurchaseChecker.PayState payState = AlbumPurchaseChecker.checkPayState(currentData, playable.getType() != 4097);
        if (!payState.isPayable()) {
            finish();
            return;
        }
        albumButton.setText(AlbumPurchaseChecker.getButtonText(currentData));
        setButtonVisibility(payState.isVipVisible(), payState.isAlbumVisible());

        if (payState.isVipVisible()) {
            // This default text stays until the VIP products load. onLoaded then puts the first
            // product's formatted price in front of it, and a load error leaves the default.
            vipButton.setText("开通VIP 免费畅听");
            VipInfoLoader.loadVipInfo(this, new VipInfoLoader.VipInfoCallback() {
                @Override
                public void onError2(String error) {

                }

                @Override
                public void onLoaded(List<VipProduct> products) {
                    vipButton.setText(String.format("%s元开通VIP 免费畅听", AlbumPurchaseChecker.formatPrice(products.get(0).getPrice())));
                }
            });
        }
    }

    private void loadCurrentData() {
        // Both the album and the playable are needed. If either is missing, the activity finishes
        // and the fields keep their previous values.
        FxPlayerManager playerManager = FxPlayerManager.createInstance(this);
        if (!(playerManager.getCurrentData() instanceof Album)
                || playerManager.getCurrentPlayable() == null) {
            finish();
        } else {
            currentData = (Album) playerManager.getCurrentData();
            playable = playerManager.getCurrentPlayable();
        }
    }

    private void payVip() {
        // The click is recorded with the album id before login is checked.
        Analytics.onEvent(ClickEvent.PLAYER_PAY_BTN_VIP, String.valueOf(currentData.getAlbumId()));
        LoginManager.requireLogin(new LoginManager.LoginCallback() {
            @Override
            public void onLoginSuccess(String uid) {
                // After login, opens the VIP purchase page; type 23 in JumpProxyActivity builds a
                // VipBuyFragment.
                JumpProxyActivity.launch(PayDialogActivity.this, 23);
            }

            @Override
            public void onLoginFailure() {
                FragmentNavigator.openLogin(PayDialogActivity.this);
            }
        });
    }

    private void buyAlbum() {
        Analytics.onEvent(ClickEvent.PLAYER_PAY_BTN_BUY, String.valueOf(currentData.getAlbumId()));
        LoginManager.requireLogin(new LoginManager.LoginCallback() {
            @Override
            public void onLoginSuccess(String uid) {
                // The button stays disabled while payment runs. Both callbacks enable it again,
                // and a failure also shows a toast.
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
                // For albums that AlbumPurchaseChecker marks as needing a track id, the current
                // playable's id is sent as well.
                if (AlbumPurchaseChecker.requiresTrackId(currentData)) {
                    PayHelper.pay(String.valueOf(currentData.getAlbumId()), playable.getId(), PayDialogActivity.this, 1000, PayDialogActivity.this, callback);
                } else {
                    PayHelper.pay(String.valueOf(currentData.getAlbumId()), PayDialogActivity.this, 1000, PayDialogActivity.this, callback);
                }
            }

            @Override
            public void onLoginFailure() {
                FragmentNavigator.openLogin(PayDialogActivity.this);
            }
        });
    }

    private void setButtonVisibility(boolean visibleVip, boolean visibleAlbum) {
        // When both options show, the hint between them shows too; with only one option the hint
        // is hidden. If neither is visible, nothing changes.
        if (visibleVip && visibleAlbum) {
            vipButton.setVisibility(View.VISIBLE);
            tipSelectView.setVisibility(View.VISIBLE);
            albumButton.setVisibility(View.VISIBLE);
        } else if (visibleVip) {
            vipButton.setVisibility(View.VISIBLE);
            tipSelectView.setVisibility(View.GONE);
            albumButton.setVisibility(View.GONE);
        } else if (visibleAlbum) {
            vipButton.setVisibility(View.GONE);
            tipSelectView.setVisibility(View.GONE);
            albumButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Launches the dialog only if the player holds an album and a playable, the album is payable
     * with the check's second argument false, and the player screen is not in the foreground.
     */
    public static void showPayDialog3(Context context) {
        FxPlayerManager playerManager = FxPlayerManager.createInstance(context);
        if (!(playerManager.getCurrentData() instanceof Album)) {
            Logger.debug("PayDialog", "showPayDialog() getCurrentData ", playerManager.getCurrentData());
            return;
        }
        final Album album = (Album) playerManager.getCurrentData();
        Playable playable = playerManager.getCurrentPlayable();
        if (playable == null) {
            return;
        }
        AlbumPurchaseChecker.PayState payState = AlbumPurchaseChecker.checkPayState(album, false);
        if (!payState.isPayable()) {
            return;
        }
        if (MusicPlayerActivity.isForeground) {
            return;
        }
        // NEW_TASK lets a context that is not an activity start the dialog.
        Intent intent = new Intent(context, PayDialogActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
