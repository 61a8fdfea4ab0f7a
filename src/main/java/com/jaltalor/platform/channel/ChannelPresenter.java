/*
 * Issues the two channel requests and reports them through ChannelView. loadChannel runs a login
 * first and only then requests the channel's top info, optionally delayed; loadCardData requests a
 * page of cards directly. Both subscribe on the main UI thread and register their subscription
 * with the shared SubscriptionEnable, so callbacks run on the main thread and can be cancelled
 * together with the owner. Failures are reported differently per request: top info passes the
 * server message or null, while cards collapse to onCardError.
 */
package com.jaltalor.platform.channel;

import com.jaltalor.platform.http.JaltalorApi;
import com.jaltalor.platform.http.bean.channel.Card;
import com.jaltalor.platform.http.bean.channel.CardPageResult;
import com.jaltalor.platform.http.bean.channel.ChannelTopResult;
import com.jaltalor.platform.utils.Logger;
import com.jaltalor.platform.viewmodel.LoginViewModel;
import com.jaltalor.rxcore.Observable;
import com.jaltalor.rxcore.Subscription;
import com.jaltalor.rxcore.common.CommonObserver;
import com.jaltalor.rxcore.common.SubscriptionEnable;

import java.util.List;

public class ChannelPresenter {

    private ChannelView callback;
    private final SubscriptionEnable subscriptions;

    public ChannelPresenter(SubscriptionEnable subscriptions, ChannelView callback) {
        this.subscriptions = subscriptions;
        this.callback = callback;
    }

    /**
     * Always takes the login path.
     */
    public void loadChannel(String channelId, int delayMs) {
        loadChannelAfterLogin(true, channelId, delayMs);
    }

    /**
     * With isLogin false the top info is requested at once; otherwise a login runs first, and a
     * failed login is reported as a channel error with its message and makes no top request.
     */
    public void loadChannelAfterLogin(boolean isLogin, final String channelId, final int delayMs) {
        if (!isLogin) {
            requestChannelInfo(channelId, delayMs);
            return;
        }

        LoginViewModel loginViewModel = new LoginViewModel(subscriptions, new LoginViewModel.Callback() {
            @Override
            public void onSuccess() {
                requestChannelInfo(channelId, delayMs);
            }

            @Override
            public void onFailure(String errorMsg) {
                callback.onChannelError(errorMsg);
            }
        });
        loginViewModel.login();
    }


    private void requestChannelInfo(String channelId, int delayMs) {
        Observable<ChannelTopResult> channelObservable = JaltalorApi.INSTANCE.channelApi()
                .getChannelTop(channelId, 0, 2, 20);
        // Only a positive delay wraps the request; zero or a negative value requests immediately.
        if (delayMs > 0) {
            channelObservable = channelObservable.delay(delayMs);
        }
        Subscription subscription = channelObservable.subscribeOnMainUI(
                new CommonObserver<ChannelTopResult>() {
                    @Override
                    public void onNext(ChannelTopResult arg) {
                        handleChannel(arg);
                    }

                    void handleChannel(ChannelTopResult response) {
                        // A response not marked successful goes to onChannelError with the
                        // server's message.
                        if (!response.isSuccess()) {
                            callback.onChannelError(response.getMsg());
                            return;
                        }

                        callback.onChannelLoaded(response);
                    }

                    @Override
                    public void onError(String msg) {
                        Logger.debug("ChannelFragment", "requestChannelInfo()", msg);
                        // Transport errors are only logged and reported with a null message, so
                        // the view must handle a null text.
                        callback.onChannelError(null);
                    }
                }
        );
        subscriptions.addSubscription(subscription);
    }


    public void loadCardData(final String channelId) {
        Observable<CardPageResult> cardPageObservable = JaltalorApi.INSTANCE.channelApi()
                .getChannelCardPage(channelId, 1, 50, 2, 20);
        final Subscription subscription = cardPageObservable.subscribeOnMainUI(
                new CommonObserver<CardPageResult>() {
                    @Override
                    public void onNext(CardPageResult arg) {
                        handleCardPage(arg);
                    }

                    void handleCardPage(CardPageResult response) {
                        // A non-success response reuses onError, so it is logged and reported
                        // exactly like a transport failure.
                        if (!response.isSuccess()) {
                            onError("");
                            return;
                        }

                        // The card list is read through result, data and list in turn and passed
                        // on unchanged; a null list reaching buildCards is reported there as
                        // empty.
                        callback.onCardsLoaded(response.getResult().getData().getList());
                    }

                    @Override
                    public void onError(String msg) {
                        Logger.debug("ChannelFragment", "cardViewModel loadCardData()", msg);
                        callback.onCardError();
                    }
                }
        );
        subscriptions.addSubscription(subscription);
    }

    public interface ChannelView {
        void onChannelLoaded(ChannelTopResult channelResponse);

        void onChannelError(String msg);

        void onCardError();

        void onCardsLoaded(List<Card> cards);
    }
}
