/*
 * Carries a purchase through login, holding the fragment, album, optional track id and optional
 * button captured by AlbumPayFragment.launchPurchase. On login failure it logs the buy click and
 * navigates back. On success it disables the button, logs the album id, and starts either a track
 * payment or an album payment through PayHelper; both payment outcomes re-enable the button, and a
 * failure also shows a toast.
 */
package com.jaltalor.platform.ui.album2;

import android.widget.TextView;

import com.jaltalor.platform.net.bean.album.info.Album;
import com.jaltalor.platform.module.login.LoginManager;
import com.jaltalor.platform.pay.web.PayHelper;
import com.jaltalor.platform.analytics.Analytics;
import com.jaltalor.platform.analytics.ClickEvent;
import com.jaltalor.platform.utils.AlbumPurchaseChecker;
import com.jaltalor.platform.utils.FragmentNavigator;
import com.jaltalor.platform.utils.ToastUtils;

public class PurchaseLoginCallback implements LoginManager.LoginCallback {
    public final AlbumPayFragment fragment;
    public final Album album;
    public final String trackId;
    public final TextView button;

    public PurchaseLoginCallback(AlbumPayFragment fragment, Album album, String trackId, TextView button) {
        this.fragment = fragment;
        this.album = album;
        this.trackId = trackId;
        this.button = button;
    }

    private void setPurchaseEnabled(boolean enabled) {
        // The button is null for purchases started from a track row, so enabling or disabling it
        // is skipped then.
        if (button != null) button.setEnabled(enabled);
    }

    @Override
    public void onLoginFailure() {
        Analytics.onEvent(ClickEvent.ALBUM_DETAIL_BUY, "login");
        FragmentNavigator.from(fragment.getActivity()).back();
    }

    @Override
    public void onLoginSuccess(String userId) {
        setPurchaseEnabled(false);

        // The analytics id and the album payment read the fragment's album field, while the track
        // payment uses the album passed in; AlbumPayFragment passes that same field.
        String albumId = String.valueOf(fragment.album.getId());
        Analytics.onEvent(ClickEvent.ALBUM_DETAIL_BUY, albumId);
        PayHelper.PayCallback callback = new PayHelper.PayCallback() {
            @Override
            public void onFailure() {
                setPurchaseEnabled(true);
                ToastUtils.show("支付出错了~");
            }

            @Override
            public void onSuccess() {
                setPurchaseEnabled(true);
            }
        };

        // A per-track album needs a track id; without one only a toast is shown and no payment
        // starts.
        if (AlbumPurchaseChecker.isTrackPurchase(album)) {
            if (trackId == null) {
                ToastUtils.show("找不到付费单曲~");
            } else {
                PayHelper.payTrack(String.valueOf(album.getId()), trackId,
                        fragment.getActivity(), 12, fragment, callback);
            }
        } else {
            PayHelper.payAlbum(albumId, fragment.getActivity(),
                    12, fragment, callback);
        }
    }
}
