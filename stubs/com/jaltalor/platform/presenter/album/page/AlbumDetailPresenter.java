package com.jaltalor.platform.presenter.album.page;

import com.google.gson.JsonObject;
import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.platform.net.bean.album.info.Album;
import com.jaltalor.platform.pay.web.PayHelper;
import com.jaltalor.platform.user.LoginUser;
import com.jaltalor.platform.user.UserSession;
import com.jaltalor.rxcore.common.SubscriptionEnable;

/**
 * Stands for the audio-content platform's album-info presenter of the paid album page: the album
 * from the catalogue with what the signed-in user may hear of it (bought, or free to a VIP member
 * on a VIP album).
 */
public class AlbumDetailPresenter {
    private final SubscriptionEnable subscriptions;
    private final Callback callback;

    public AlbumDetailPresenter(SubscriptionEnable subscriptions, Callback callback) {
        this.subscriptions = subscriptions;
        this.callback = callback;
    }

    public void loadAlbum(final String albumId) {
        Catalogue.request(subscriptions, aVoid -> {
            JsonObject album = Catalogue.existing("albums", albumId, "专辑不存在");
            JsonObject answer = album.deepCopy();
            LoginUser user = UserSession.getInstance().getLoginUser();
            boolean bought = PayHelper.isPaid(albumId);
            boolean vipFree = album.has("vipFree") && album.get("vipFree").getAsBoolean();
            answer.addProperty("authorized", bought);
            answer.addProperty("allListenable", bought || (vipFree && user != null && user.isVip()));
            answer.addProperty("tryListenable", album.has("freeTrackIds"));
            return Catalogue.as(answer, Album.class);
        }, callback::onAlbumLoaded, callback::onLoadFailed);
    }

    public interface Callback {
        void onAlbumLoaded(Album album);

        void onLoadFailed(String msg);
    }
}
