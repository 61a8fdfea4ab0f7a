/*
 * Hosts the pay view for one album. It loads the album's details, then its paid state, then places
 * a fresh AlbumPayFragment into the layout_loading_root container. Calls run in the order
 * fetchAlbumDetail, then checkPurchaseState, then showPayFragment. The albumId, album and paid
 * fields keep the results and are exposed through the AlbumParams getters. Bus events for a
 * finished payment or a login change set needsRefresh, and the next onResume re-checks the paid
 * state and swaps in a new child. onStart and onStop start and stop the page timer and page
 * analytics.
 */
package com.jaltalor.platform.ui.album2;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jaltalor.platform.R;
import com.jaltalor.platform.common.utils.StatusBarCompat;
import com.jaltalor.platform.common.widget.LoadingLayout;
import com.jaltalor.platform.net.bean.album.info.Album;
import com.jaltalor.platform.data.stat.PageTimer;
import com.jaltalor.platform.databinding.JaltalorFragmentAlbumLoadingBinding;
import com.jaltalor.platform.presenter.album.page.AlbumDetailPresenter;
import com.jaltalor.platform.presenter.album.page.AlbumPayStatePresenter;
import com.jaltalor.platform.sdk.event.AnalyticsManager;
import com.jaltalor.platform.analytics.Analytics;
import com.jaltalor.platform.analytics.PageEvent;
import com.jaltalor.platform.ui.base.BaseFragment2;
import com.jaltalor.platform.utils.Logger;
import com.jaltalor.rxcore.RxMessage;
import com.jaltalor.rxcore.functions.Action1;

public class BoughtAlbumFragment extends BaseFragment2<JaltalorFragmentAlbumLoadingBinding>
        implements StatusBarCompat.StatusFontIcon, AlbumParams {
    public int position = -1;
    /**
     * Written by the bus callbacks and read and reset in onResume, so several events before one
     * resume lead to a single re-check.
     */
    private boolean needsRefresh = false;
    private String albumId;
    private Album album;
    private boolean paid;

    public static BoughtAlbumFragment newInstance(String albumId, String albumImgUrl, String albumTitle) {
        BoughtAlbumFragment frag = new BoughtAlbumFragment();
        Bundle args = new Bundle();
        args.putString("albumId", albumId);
        args.putString("albumImg", albumImgUrl);
        args.putString("albumTitle", albumTitle);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View attachSwipe(View swipe) {
        return createSwipeLayout(swipe);
    }

    @Override
    public LoadingLayout createLoadingLayout() {
        return LoadingLayout.wrap(bindingView.contentLayout);
    }

    @Override
    public int setContent() {
        return R.layout.jaltalor_fragment_album_loading;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        albumId = getArguments().getString("albumId");
        getArguments().getString("albumTitle");
        // Retry restarts from the detail request. showError is reached only from a failed detail
        // load, because a failed paid-state check falls back to unpaid.
        fetchAlbumDetail();
        setLoadingLayoutRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                fetchAlbumDetail();
            }
        });
        subscribeRxBus();
    }

    // Bus code 7: pay finished, bus code 1: login state changed
    private void subscribeRxBus() {
        addSubscription(AnalyticsManager.getInstance().toObservable(7, RxMessage.class)
            .subscribe(new Action1<RxMessage>() {
                @Override
                public void call(RxMessage rxMessage) {
                    Logger.log("BoughtAlbumTAG initRxBus() XIMALAYA_PAY_DONE rxMessage = ", rxMessage.getObject());
                    needsRefresh = true;
                }
            }));

        addSubscription(AnalyticsManager.getInstance().toObservable(1, RxMessage.class)
            .subscribe(new Action1<RxMessage>() {
                @Override
                public void call(RxMessage rxMessage) {
                    Logger.log("BoughtAlbumTAG initRxBus() LOGIN_STATE_CHANGE rxMessage = ",
                        rxMessage.getCode());
                    // Here the check is on the message's own code, not the bus code used to
                    // subscribe. The pay-done subscription above marks a refresh for any message.
                    if (rxMessage.getCode() == 1) {
                        needsRefresh = true;
                    }

                }
            }));
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("BoughtAlbumTAG", "onResume()", needsRefresh);
        if (needsRefresh) {
            // Cleared before the check starts, so an event that arrives during the check sets it
            // again for the next resume.
            needsRefresh = false;
            checkPurchaseState();
        }
    }

    private void fetchAlbumDetail() {
        new AlbumDetailPresenter(this, new AlbumDetailPresenter.Callback() {
            @Override
            public void onAlbumLoaded(Album data) {
                album = data;
                // The paid-state check starts only after the album is stored. showPayFragment
                // returns early while album is null, so a check made after a failed detail load
                // shows nothing.
                checkPurchaseState();
            }

            @Override
            public void onLoadFailed(String msg) {
                showError(msg);
            }
        }).loadAlbum(albumId);
    }

    private void checkPurchaseState() {
        new AlbumPayStatePresenter(this, new AlbumPayStatePresenter.Callback() {
            @Override
            public void onPayStateLoaded(boolean paid, String msg) {
                // Qualified with BoughtAlbumFragment.this because the parameter paid shadows the
                // field. In onPayStateFailed there is no such parameter, so paid there is the
                // field.
                BoughtAlbumFragment.this.paid = paid;
                showPayFragment();
            }

            @Override
            public void onPayStateFailed(String errMsg) {
                // A failed check counts as unpaid and still shows the pay fragment, so the user is
                // not left on the error view.
                paid = false;
                showPayFragment();
            }
        }).checkPaid(albumId);
    }

    public Fragment createPayFragment() {
        // Returns a new instance on every call, so each showPayFragment swaps in a fresh child
        // fragment.
        return new AlbumPayFragment();
    }

    public void showPayFragment() {
        if (album == null) {
            return;
        }
        // Uses replace, so every re-check puts a new child in place of the old one.
        // commitAllowingStateLoss does not throw when the callback lands after the fragment's
        // state has been saved, but the transaction may then be lost.
        getChildFragmentManager().beginTransaction()
        .replace(R.id.layout_loading_root, createPayFragment())
        .commitAllowingStateLoss();
        showContentView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the stop and onPageEnd calls in onStop, so time is counted only while the
        // fragment is started.
        PageTimer.get("7").start();
        Analytics.onPageStart(PageEvent.ALBUM_DETAIL_PAGE_PAY);
    }

    @Override
    public void onStop() {
        super.onStop();
        PageTimer.get("7").stop();
        Analytics.onPageEnd(PageEvent.ALBUM_DETAIL_PAGE_PAY);
    }

    @Override
    public boolean isDarkTheme() {
        return false;
    }

    @Override
    public String getAlbumId() {
        return albumId;
    }

    @Override
    public Album getAlbum() {
        return album;
    }

    @Override
    public boolean isAlbumPaid() {
        return paid;
    }
}
