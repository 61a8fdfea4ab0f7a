/*
 * Fetches one audio track by id and hands it to an AudioView as a one-item Playable list.
 * loadAudio subscribes to the API call on the main UI and registers the subscription with the
 * supplied SubscriptionEnable. An unsuccessful response and a stream error both end in showError.
 * A successful track goes through PlayableConverter before reaching showAudio.
 */
package com.jaltalor.platform.channel;

import com.jaltalor.platform.http.api.ApiProvider;
import com.jaltalor.platform.http.bean.audio.detail.AudioResponse;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.utils.Converter;
import com.jaltalor.rxcore.Observer;
import com.jaltalor.rxcore.common.SubscriptionEnable;

import java.util.ArrayList;
import java.util.List;

public class AudioPresenter {
    private final SubscriptionEnable subscriptions;
    private AudioView listener;

    public AudioPresenter(SubscriptionEnable subscriptions, AudioView listener) {
        this.subscriptions = subscriptions;
        this.listener = listener;
    }

    public void loadAudio(String id) {
        subscriptions.addSubscription(
                ApiProvider.getService().getAudio(id)
                        .subscribeOnMainUI(new Observer<AudioResponse>() {

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                listener.showError();
                            }

                            @Override
                            public void onNext(AudioResponse response) {
                                // An unsuccessful response returns here, before getData is read.
                                if (!response.isSuccess()) {
                                    listener.showError();
                                    return;
                                }

                                AudioResponse.AudioData audio = response.getData().getTrack();

                                // showAudio takes a list, so the single converted track is wrapped
                                // in a new one-element list.
                                List<Playable> list = new ArrayList<>();
                                list.add(new PlayableConverter().convert(audio));
                                listener.showAudio(list);
                            }
                        })
        );
    }

    public interface AudioView {
        void showAudio(List<Playable> audioList);

        void showError();
    }

    /**
     * Inner, non-static class, so each converter instance is tied to an AudioPresenter instance.
     */
    public class PlayableConverter implements Converter<AudioResponse.AudioData, Playable> {
        @Override
        public Playable convert(AudioResponse.AudioData audioData) {
            Playable playable = new Playable();
            // The track id is preferred and the general id is used only when the track id is null;
            // e.g. a null track id with id 7 gives the Playable id 7.
            playable.setId(audioData.getTrackId() == null ? audioData.getId() : audioData.getTrackId());
            playable.setTitle(audioData.getTitle());
            playable.setDuration(audioData.getDuration());
            // AudioData gives no value for size or order number, so both are set to 0.
            playable.setSize(0);
            playable.setArtist(audioData.getArtist());
            playable.setUrl(audioData.getUrl());
            playable.setImgUrl(audioData.getImgUrl());
            playable.setPlayCount(audioData.getPlayCount());
            playable.setOrderNum(0);
            return playable;
        }
    }
}
