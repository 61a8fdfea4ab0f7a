/*
 * Shows a SubjectAudio as a row with cover, title, play count, duration and a playing animation.
 * bindData keeps the item in audioData, refreshes the playing state against the shared
 * PlayingItem, loads the cover and texts, and finally hands the same item to the ItemPresenter
 * that findViews gets from createPresenter. Taps on an optional download button are forwarded to
 * the ChildClickListener with the bound item as the view's tag.
 */
package com.jaltalor.platform.ui.subject;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltalor.platform.R;
import com.jaltalor.platform.data.bean.net.category.subject.SubjectAudio;
import com.jaltalor.platform.ui.base.adapter.ItemBindable;
import com.jaltalor.platform.ui.base.adapter.ItemClickListener;
import com.jaltalor.platform.dynamicpage.view.BaseItemView;
import com.jaltalor.platform.ui.image.ImageLoader2;
import com.jaltalor.platform.utils.ConvertUtils;
import com.jaltalor.platform.utils.item.DownloadedItem;
import com.jaltalor.platform.utils.item.OrderItem;
import com.jaltalor.platform.utils.playing.PlayingItem;

public class SubjectAudioHolder extends BaseItemView implements ItemClickListener, ItemBindable<SubjectAudio> {
    public ImageView coverView;
    public SubjectAudio audioData;
    public PlayingItem playingItem;
    private DownloadedItem downloadedItem;
    private OrderItem orderItem;
    public ChildClickListener clickListener;
    public int position;
    /**
     * Assigned in findViews, so bindData depends on findViews having run first.
     */
    public ItemPresenter<SubjectAudio> presenter;
    private ImageView playingAnim;
    private TextView title, playCount, duration;

    public SubjectAudioHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jaltalor_item_subject_audio;
    }

    @Override
    public void setListeners() {
        // rows with their own layout may have no download button
        View download = findViewById(R.id.iv_download);
        if (download != null) {
            download.setOnClickListener(this);
        }
    }

    @Override
    public void release() {

    }

    @Override
    public void onClick(View v) {
        // Matched by id because the download view is looked up in setListeners and not kept in a
        // field.
        int id = v.getId();
        if (id == R.id.iv_download) {
            if (clickListener != null) {
                // The tag carries the audio bound at the moment of the tap, so the listener can
                // read the item from the view without a lookup by position.
                v.setTag(audioData);
                clickListener.onChildClick(v, position);
            }
        }
    }

    public void setDownloadedItem(DownloadedItem downloadedItem) {
        this.downloadedItem = downloadedItem;
    }

    public void setOrderItem(OrderItem orderItem) {
        this.orderItem = orderItem;
    }

    public void setPlayingItem(PlayingItem playingItem) {
        this.playingItem = playingItem;
    }

    @Override
    public void findViews() {
        playingAnim = (ImageView) findViewById(R.id.iv_playing_anim);
        coverView = (ImageView) findViewById(R.id.iv_img_icon);
        title = (TextView) findViewById(R.id.tv_title);
        playCount = (TextView) findViewById(R.id.tv_play_count);
        duration = (TextView) findViewById(R.id.tv_duration);


        // Created after the views are found, so a presenter from an overriding createPresenter can
        // use them. init runs once here, and bind runs on every bindData.
        presenter = createPresenter(this);
        presenter.init();
    }

    /**
     * Overriding this is how a subclass adds its own binding; the presenter returned here does
     * nothing in init or bind.
     */
    public ItemPresenter<SubjectAudio> createPresenter(SubjectAudioHolder holder) {
        return new ItemPresenter<SubjectAudio>() {
            @Override
            public void init() {

            }

            @Override
            public void bind(int position, SubjectAudio data) {

            }
        };
    }

    @Override
    public void bindData(int position, SubjectAudio data) {
        audioData = data;

        updatePlayingState(position, data.getTrackId());

        ImageLoader2.load(coverView, data.getCoverUrl(), R.mipmap.jaltalor_loading_img_1_to_1, 4, 52, 52);
        title.setText(data.getTitle());
        playCount.setText(ConvertUtils.format(data.getPlayCount()));
        duration.setText(ConvertUtils.format(data.getDuration()));

        // Runs last, after the base fields are filled, so the presenter can change what the row
        // shows.
        presenter.bind(position, data);
    }


    /**
     * Both branches set the title colour, the cover's selected state and the animation, so a
     * reused row never keeps the look of a track it showed before. With a matching id the
     * animation runs only while isPlaying is true. In every other case it is stopped and made
     * INVISIBLE, which keeps its space in the layout.
     */
    public void updatePlayingState(int position, String viewTrackId) {
        if (playingItem != null && playingItem.getPlayingId() != null && playingItem.getPlayingId().equals(viewTrackId)) {
            title.setTextColor(getContext().getResources().getColor(R.color.jaltalorColorTheme));
            coverView.setSelected(true);
            playingAnim.setVisibility(VISIBLE);
            AnimationDrawable ad = (AnimationDrawable) playingAnim.getDrawable();
            if (playingItem.isPlaying()) {
                ad.start();
            } else {
                ad.stop();
            }
        } else {
            coverView.setSelected(false);
            playingAnim.setVisibility(INVISIBLE);
            title.setTextColor(getContext().getResources().getColor(R.color.jaltalor_item_title));
            AnimationDrawable ad = (AnimationDrawable) playingAnim.getDrawable();
            ad.stop();
        }
    }

    @Override
    public void setItemClickListener(ChildClickListener listener, int position) {
        clickListener = listener;
        this.position = position;
    }

    public interface ItemPresenter<T> {
        void init();

        void bind(int position, T data);
    }
}
