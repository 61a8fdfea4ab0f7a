/*
 * Shows an album's full introduction: title, announcer, description, a foreground cover and a
 * blurred background. All of it comes from one AlbumIntroContent placed in the arguments.
 * newInstance stores the content under renderContent, and onActivityCreated reads it back and
 * fills every view once, with no later reload.
 */
package com.jaltalor.platform.ui.album;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.jaltalor.imagecore.ImageLoader;
import com.jaltalor.platform.R;
import com.jaltalor.platform.common.utils.StatusBarCompat;
import com.jaltalor.platform.common.widget.LoadingLayout;
import com.jaltalor.platform.databinding.AlbumIntroBinding;
import com.jaltalor.platform.ui.base.BaseFragment2;
import com.jaltalor.platform.ui.image.ImageLoader2;

import java.io.Serializable;

/**
 * 专辑介绍
 */
public class AlbumIntroFragment extends BaseFragment2<AlbumIntroBinding>
        implements StatusBarCompat.StatusFontIcon {

    @Override
    public View attachSwipe(View view) {
        return createSwipeLayout(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The data is already in the arguments, so content is shown at once with no load step to
        // wait for.
        showContentView();    
        bindingView.titleView.setActivity(getActivity());
        // The arguments must come from newInstance; every static getter dereferences this content,
        // so a null here would throw.
        final AlbumIntroContent content = (AlbumIntroContent) getArguments().getSerializable("renderContent");
        bindingView.tvTitle.setText(AlbumIntroContent.getTitle(content));
        // An empty or null speaker hides the line with GONE, so it takes no space.
        if(TextUtils.isEmpty(AlbumIntroContent.getSpeaker(content))){
            bindingView.tvAnnouncer.setVisibility(View.GONE);
        }else{
            bindingView.tvAnnouncer.setText("主播：" + AlbumIntroContent.getSpeaker(content));
        }
        bindingView.tvIntro.setText(AlbumIntroContent.getDescription(content));
        loadCover(AlbumIntroContent.getCoverUrl(content), AlbumIntroContent.getBackgroundUrl(content));
    }

    @Override
    public int setContent() {
        return R.layout.jaltalor_fragment_album_detail_intro;
    }

    @Override
    public boolean isDarkTheme() {
        return false;
    }

    @Override
    public LoadingLayout createLoadingLayout() {
        return null;
    }

    /**
     * The cover goes into ivCover with a placeholder. The background URL loads separately, is
     * blurred, and is set on layoutRoot when ready.
     */
    private void loadCover(String cover, String backgroundUrl) {
        ImageLoader2.load(bindingView.ivCover, cover, R.mipmap.jaltalor_loading_img_1_to_1, 8, 180, 180);
        ImageLoader.with(getActivity())
                .load(backgroundUrl)
                .bitmapTransform(ImageLoader2.blurTransformation())
                .into(new ImageLoader.Target(){
                    @Override
                    public void onResourceReady(Drawable drawable) {
                        bindingView.layoutRoot.setBackground(drawable);
                    }
                });
    }

    /**
     * Serializable so it can travel in the argument Bundle. Its fields are set only in the
     * constructor.
     */
    public static class AlbumIntroContent implements Serializable{
        private String title;
        private String speaker;
        private String description;
        private String coverUrl;
        private String backgroundUrl;

        /**
         * Parameter order differs from field order: the description comes last, after both URLs.
         */
        public AlbumIntroContent(String title, String speaker, String coverUrl, String backgroundUrl, String description) {
            this.title = title;
            this.speaker = speaker;
            this.coverUrl = coverUrl;
            this.backgroundUrl = backgroundUrl;
            this.description = description;
        }

        /**
         * Static getters read the given instance, so a null content throws NullPointerException.
         */
        public static String getTitle(AlbumIntroContent content){
            return content.title;
        }
        public static String getSpeaker(AlbumIntroContent content){
            return content.speaker;
        }
        public static String getDescription(AlbumIntroContent content){
            return content.description;
        }
        public static String getCoverUrl(AlbumIntroContent content){
            return content.coverUrl;
        }
        public static String getBackgroundUrl(AlbumIntroContent content){
            return content.backgroundUrl;
        }
    }

    /**
     * Stores the content under renderContent, the key onActivityCreated reads.
     */
    public static AlbumIntroFragment newInstance(AlbumIntroContent content) {
        AlbumIntroFragment fragment = new AlbumIntroFragment();
        Bundle args = new Bundle();
        args.putSerializable("renderContent", content);
        fragment.setArguments(args);
        return fragment;
    }
}
