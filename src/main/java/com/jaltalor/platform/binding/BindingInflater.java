/*
 * Maps layout resource ids to constructors of FragmentBinding subclasses, filled once in a static
 * block. inflate looks up the factory, inflates the layout without attaching it, attaches it
 * itself if asked, and wraps the root in the binding. A layout missing from the table fails before
 * anything is inflated, so every new bound layout needs its own line here.
 */
package com.jaltalor.platform.binding;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltalor.platform.R;
import com.jaltalor.platform.databinding.ChannelFragmentBinding;
import com.jaltalor.platform.databinding.FragmentSearchBinding;
import com.jaltalor.platform.databinding.FragmentSearchNoResultBinding;
import com.jaltalor.platform.databinding.FragmentSearchResultBinding;
import com.jaltalor.platform.databinding.PurchasedListBinding;
import com.jaltalor.platform.databinding.RecentPlayListBinding;
import com.jaltalor.platform.databinding.SubscribedListBinding;
import com.jaltalor.platform.databinding.FragmentSearchTrackBinding;
import com.jaltalor.platform.databinding.JaltalorFragmentAlbumCategoryBinding;
import com.jaltalor.platform.databinding.JaltalorFragmentAlbumClassifyBinding;
import com.jaltalor.platform.databinding.JaltalorFragmentAlbumListBinding;
import com.jaltalor.platform.databinding.JaltalorFragmentContentMusicBinding;
import com.jaltalor.platform.databinding.JaltalorFragmentJumpChannelBinding;
import com.jaltalor.platform.databinding.JaltalorFragmentMusicBinding;
import com.jaltalor.platform.databinding.JaltalorFragmentSubjectLoadingBinding;
import com.jaltalor.platform.databinding.AlbumDetailBinding;
import com.jaltalor.platform.databinding.AlbumPayBinding;
import com.jaltalor.platform.databinding.AlbumPayDetailBinding;
import com.jaltalor.platform.databinding.AlbumPayListBinding;
import com.jaltalor.platform.databinding.JaltalorFragmentAlbumLoadingBinding;
import com.jaltalor.platform.databinding.AlbumIntroBinding;
import com.jaltalor.platform.databinding.ListenListBinding;
import com.jaltalor.platform.databinding.MyFmBinding;
import com.jaltalor.platform.databinding.MyFmItemBinding;
import com.jaltalor.platform.databinding.SearchAlbumBinding;
import com.jaltalor.platform.databinding.SubjectDetailBinding;
import com.jaltalor.platform.databinding.TopNewsBinding;
import com.jaltalor.platform.databinding.VipBuyBinding;
import com.jaltalor.platform.databinding.FragmentBinding;

/**
 * Inflates one of the platform's bound layouts and hands back its binding.
 */
public class BindingInflater {
    /**
     * Takes the inflated root and finds its views; every registered constructor has this shape.
     */
    private interface Factory {
        FragmentBinding create(View root);
    }

    /**
     * Keyed by R.layout id. A second put with the same id would replace the first, so each layout
     * has exactly one binding class.
     */
    private static final SparseArray<Factory> FACTORIES = new SparseArray<>();

    static {
        // Filled once when the class loads and only read afterwards. HeaderTitleBarBinding and
        // DownloadedAlbumBinding belong to this package; the other bindings come from databinding.
        FACTORIES.put(R.layout.jaltalor_fragment_music, JaltalorFragmentMusicBinding::new);
        FACTORIES.put(R.layout.jaltalor_fragment_content_music, JaltalorFragmentContentMusicBinding::new);
        FACTORIES.put(R.layout.jaltalor_fragment_jump_channel, JaltalorFragmentJumpChannelBinding::new);
        FACTORIES.put(R.layout.jaltalor_fragment_channel, ChannelFragmentBinding::new);
        FACTORIES.put(R.layout.jaltalor_base_header_title_bar, HeaderTitleBarBinding::new);
        FACTORIES.put(R.layout.jaltalor_fragment_my_fm, MyFmBinding::new);
        FACTORIES.put(R.layout.jaltalor_fragment_my_fm_item, MyFmItemBinding::new);
        FACTORIES.put(R.layout.jaltalor_fragment_top_news, TopNewsBinding::new);
        FACTORIES.put(R.layout.jaltalor_fragment_album_category, JaltalorFragmentAlbumCategoryBinding::new);
        FACTORIES.put(R.layout.jaltalor_fragment_album_classify, JaltalorFragmentAlbumClassifyBinding::new);
        FACTORIES.put(R.layout.jaltalor_fragment_album_list, JaltalorFragmentAlbumListBinding::new);
        FACTORIES.put(R.layout.jaltalor_fragment_subject_loading, JaltalorFragmentSubjectLoadingBinding::new);
        FACTORIES.put(R.layout.jaltalor_fragment_subject_album_detail_header, SubjectDetailBinding::new);
        FACTORIES.put(R.layout.jaltalor_fragment_listen_list_detail_header, ListenListBinding::new);
        FACTORIES.put(R.layout.jaltalor_fragment_downloaded_album_detail_header, DownloadedAlbumBinding::new);
        FACTORIES.put(R.layout.jaltalor_fragment_search, FragmentSearchBinding::new);
        FACTORIES.put(R.layout.jaltalor_fragment_search_album, SearchAlbumBinding::new);
        FACTORIES.put(R.layout.jaltalor_fragment_search_track, FragmentSearchTrackBinding::new);
        FACTORIES.put(R.layout.jaltalor_fragment_search_noresult, FragmentSearchNoResultBinding::new);
        FACTORIES.put(R.layout.jaltalor_fragment_search_result, FragmentSearchResultBinding::new);
        FACTORIES.put(R.layout.jaltalor_fragment_subscribed_list, SubscribedListBinding::new);
        FACTORIES.put(R.layout.jaltalor_fragment_purchased_list, PurchasedListBinding::new);
        FACTORIES.put(R.layout.jaltalor_fragment_recent_play_list, RecentPlayListBinding::new);
        FACTORIES.put(R.layout.jaltalor_fragment_vip_buy, VipBuyBinding::new);
        FACTORIES.put(R.layout.jaltalor_fragment_album_detail_intro, AlbumIntroBinding::new);
        FACTORIES.put(R.layout.jaltalor_fragment_album_detail_header, AlbumDetailBinding::new);
        FACTORIES.put(R.layout.jaltalor_fragment_album_loading, JaltalorFragmentAlbumLoadingBinding::new);
        FACTORIES.put(R.layout.jaltalor_fragment_album_pay_impl, AlbumPayBinding::new);
        FACTORIES.put(R.layout.jaltalor_fragment_album_pay_impl_detail, AlbumPayDetailBinding::new);
        FACTORIES.put(R.layout.jaltalor_fragment_album_pay_impl_list, AlbumPayListBinding::new);
    }

    @SuppressWarnings("unchecked")
    public static <T extends FragmentBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        // A layout id that was never registered throws here, before any view is created.
        Factory factory = FACTORIES.get(layoutId);
        if (factory == null) {
            throw new IllegalArgumentException("No binding for layout " + layoutId);
        }
        // Always inflated with attach set to false so that inflate returns the layout's own root;
        // with true, LayoutInflater returns the parent instead. Passing the parent still lets it
        // build layout params for the root.
        View root = inflater.inflate(layoutId, parent, false);
        // With a null parent the root stays detached even when attachToParent is true.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // The cast is unchecked: T is whatever type the caller assigns the result to. Assigning
        // jaltalor_base_header_title_bar to a variable of another binding type compiles, but
        // throws ClassCastException at the caller.
        return (T) factory.create(root);
    }
}
