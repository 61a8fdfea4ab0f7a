/*
 * Shows a paged grid of artists for one artist group, fetched from DcaSdk's hifi manager, and
 * opens that artist's album screen on tap. onCreateView reads title and id from the arguments and
 * starts loadData. Its success callback appends the page to the shared artists list, calls
 * bindAdapter and then advances pageIndex. The first bindAdapter call creates the adapter and
 * wires the load-more gesture to onLoadMore; later calls redraw the grid and end the load-more
 * spinner. onLoadMore asks for another page only while the reported total exceeds the number of
 * artists already held.
 */
package com.quavador.companionapp.module.home.hifi;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavador.companionapp.module.home.R;
import com.quavador.companionapp.module.home.R2;
import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.resource.bean.hifi.ArtistGroupDetail;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import unnamed.CircleTransform;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.alibaba.android.arouter.launcher.ARouter;

public class HifiArtistFragment extends Fragment{


    @BindView(R2.id.grid_view)
    public GridView mGridView;
    @BindView(R2.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    public View rootView;
    public Unbinder unbinder;
    /**
     * Count of pages loaded successfully; it advances only in onSuccess, so a failed request is
     * retried at the same offset.
     */
    public int pageIndex = 0;
    /**
     * Recomputed before every request, e.g. pageIndex 2 with pageSize 30 gives offset 60.
     */
    public int offset = 0;
    public int pageSize = 30;
    /**
     * Item count reported by the server, compared with artists.size() in onLoadMore.
     */
    public int total;
    /**
     * One list that grows across pages; the adapter holds this same reference, so appended rows
     * appear after notifyDataSetChanged.
     */
    public List<ArtistGroupDetail.ListBean> artists = new ArrayList<>();
    public ArtistAdapter adapter;


    public HifiArtistFragment() {
        // Required empty public constructor
    }

    /**
     * onCreateView only starts loading when both title and id are present; coverUrl is stored but
     * not read in this class.
     */
    public static HifiArtistFragment newInstance(String title, String id , String coverUrl) {
        HifiArtistFragment fragment = new HifiArtistFragment();
        Bundle args = new Bundle();
        args.putString("title",title);
        args.putString("id" , id);
        args.putString("coverUrl" , coverUrl);
        fragment.setArguments(args);
        return fragment;
    }

    public final void loadData(final String id , final String title){
        Log.d("HifiArtistFragment", "loadData: " + id + ", " + title);
        offset = pageIndex * pageSize;
        DcaSdk.getHifiManager().getArtistGroupDetail(id , offset , pageSize , new Callback<ArtistGroupDetail>() {
            @Override
            public void onFailure(int code, String msg) {
                Log.e("HifiArtistFragment", "onFailure: " + code + ", " + msg );
                // Ends the load-more spinner so the user can pull again; pageIndex is unchanged.
                refreshLayout.finishLoadmore();
                Context context = getContext();
                if (context != null) {
                    Toast.makeText(context,"网络异常", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(ArtistGroupDetail data) {
                total = data.getTotal();
                artists.addAll(data.getList());
                bindAdapter(id , title);
                // Incremented after binding, so the next loadData computes the offset of the
                // following page.
                pageIndex ++;
            }
        });
    }

    public final void bindAdapter(String id , String title){
        // The first successful page creates the adapter and wires load-more once; pull-to-refresh
        // is turned off, so only paging is available.
        if (adapter == null){
            adapter = new ArtistAdapter(getContext() ,artists);
            mGridView.setAdapter(adapter);
            refreshLayout.setEnableRefresh(false);
            // The lambda parameter shadows the field and is the layout that fired the event.
            refreshLayout.setOnLoadmoreListener(refreshLayout -> {
                onLoadMore(id , title , refreshLayout);
            });
        }else {
            // This passes the list the adapter already holds, so the notify call is what redraws
            // the appended rows.
            adapter.setData(artists);
            adapter.notifyDataSetChanged();
            refreshLayout.finishLoadmore();
        }
    }

    private void onLoadMore(String id , String title , RefreshLayout refreshLayout){
        Log.d("HifiArtistFragment", "updateUI: " + total + ", " +artists.size());
        // E.g. with total 75 and 60 held, page 3 is requested at offset 60; with total 60 and 60
        // held, only the spinner is stopped.
        if (total > artists.size()) {
            loadData(id ,title);
        } else {
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null){
            rootView = inflater.inflate(R.layout.fragment_hifi_artist, container, false);
            unbinder = ButterKnife.bind(this,rootView);
        }
        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            openAlbums(parent , view , position , id);
        });
        Bundle bundle = getArguments();
        if (bundle != null && bundle.getString("title")!=null && bundle.getString("id")!=null){
            String title = bundle.getString("title");
            String id = bundle.getString("id");
            loadData(id ,title);
        }
        return rootView;
    }

    /**
     * position indexes artists directly, which matches the grid because the adapter shows the same
     * list in order.
     */
    private void openAlbums(AdapterView parent , View view , int position ,long id){
        ARouter.getInstance().build("/music/activity/hifi/artist/albums")
                .withString("id" , artists.get(position).getId()+"")
                .withString("title",artists.get(position).getName())
                .withString("coverUrl" , artists.get(position).getSmallimg()).navigation();
    }

    public static class ArtistAdapter extends BaseAdapter{

        public Context context;
        public List<ArtistGroupDetail.ListBean> artists;

        public ArtistAdapter(Context context ,List<ArtistGroupDetail.ListBean> artists){
            this.context = context;
            this.artists = artists;
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return artists == null? 0 : artists.size();
        }

        @Override
        public Object getItem(int position) {
            return artists.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0; openAlbums goes by position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call; convertView is not reused.
            convertView = LayoutInflater.from(context).inflate(R.layout.hifi_artist_grid_item,parent , false);
            TextView title = convertView.findViewById(R.id.title);
            ImageView image = convertView.findViewById(R.id.image);
            title.setText(artists.get(position).getName());
            Picasso.get().load(artists.get(position).getSmallimg()).transform(new CircleTransform()).into(image);
            return convertView;
        }

        public void setData(List<ArtistGroupDetail.ListBean> artists){
            this.artists = artists;
        }
    }
}
