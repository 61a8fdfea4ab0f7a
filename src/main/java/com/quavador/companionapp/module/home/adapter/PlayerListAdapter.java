/*
 * Shows the play queue and highlights the track whose isIsplay flag is set, remembering its holder
 * as playingHolder. animRunnable reschedules itself on the handler every 300 ms and shows the
 * three ico_playing frames in turn in that row's icon, but only while
 * MediaPlayerController.getChilrenState() returns 1. updateUi restarts the animation and redraws
 * only while setListShowState has marked the list as shown; marking it hidden stops the animation.
 * Tapping any row except the playing one sets the controller's index and notifies the listener.
 */
package com.quavador.companionapp.module.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quavador.companionapp.module.home.R;
import com.quavador.dca.entity.child.MusicBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.MediaPlayerController;

public class PlayerListAdapter extends RecyclerView.Adapter<PlayerListAdapter.ViewHolder> {
    private static final String TAG = PlayerListAdapter.class.getSimpleName();
    private OnItemClickListener itemClickListener;
    private List<MusicBean> musicList = new ArrayList<>();
    private Context context;
    private Handler handler = new Handler();
    /**
     * The holder of the row now playing; bind sets it, and it is cleared when that same holder is
     * rebound to a track that is not playing.
     */
    private ViewHolder playingHolder;
    private int[] playingIcons = new int[]{R.drawable.ico_playing1, R.drawable.ico_playing2, R.drawable.ico_playing3};
    /**
     * Index into playingIcons; it runs 0, 1, 2 and then wraps to 0.
     */
    private int frameIndex = 0;
    private boolean listShown = false;
    private Runnable animRunnable = new Runnable() {
        @Override
        public void run() {
            // The wrap check comes before the frame is used, so after frame 2 the counter (now 3)
            // resets and frame 0 is shown next.
            if (frameIndex >= playingIcons.length) {
                frameIndex = 0;
            }
            if (playingHolder != null && playingHolder.playingIcon != null) {
                playingHolder.playingIcon.setVisibility(View.VISIBLE);
                playingHolder.playingIcon.setBackgroundResource(playingIcons[frameIndex]);
            }
            // keep animating only while the player state is 1
            if (MediaPlayerController.getChilrenState() == 1) {
                frameIndex++;
                // Self-rescheduling keeps one frame change every 300 ms; when the state is no
                // longer 1 the chain ends and the last frame stays on screen.
                handler.postDelayed(this, 300);
            }
        }
    };

    public PlayerListAdapter(Context context) {
        this.context = context;
    }

    public void updateChildrenList(List<MusicBean> datas) {
        // The list is stored by reference without any notify, so the rows change only at the next
        // updateUi or another refresh.
        this.musicList = datas;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setListShowState(boolean show) {
        listShown = show;
        if (!show) {
            // Stopping the chain while hidden keeps the runnable from touching row views that are
            // off screen.
            removeRunnable();
        }
    }

    public void removeRunnable() {
        if (handler != null && animRunnable != null) {
            handler.removeCallbacks(animRunnable);
        }
    }

    public void startRunnable() {
        // Removing the pending callback first keeps a single chain running, so repeated calls do
        // not stack chains and speed up the frames.
        removeRunnable();
        if (handler != null && animRunnable != null) {
            // A delay of 0 runs the first frame on the handler's next pass instead of inside this
            // call.
            handler.postDelayed(animRunnable, 0);
        }
    }

    public void updateUi() {
        if (listShown) {
            Log.i(TAG, "updateUi");
            // State 0 skips starting the animation; other non-zero states start it, but it only
            // continues past its first frame while the state is 1.
            if (MediaPlayerController.getChilrenState() != 0) {
                startRunnable();
            }
            // The redraw sits inside the listShown check, so a hidden list is not rebound.
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The icon is hidden on every bind, and only animRunnable makes it visible again, on
        // playingHolder's row.
        holder.playingIcon.setVisibility(View.INVISIBLE);
        holder.musicNameView.setText(musicList.get(position).getMusicTitle());
        // The subtitle is "- " plus the album name, or the artist name when the album name is
        // empty; for example, an empty album with artist "A" gives "- A".
        holder.singerNameView.setText("- " + (TextUtils.isEmpty(musicList.get(position).getAlbumName()) ? musicList.get(position).getArtistsName() : musicList.get(position).getAlbumName()));
        if (musicList.get(position).isIsplay()) {
            playingHolder = holder;
            // Marking the holder non-recyclable stops it being reused for another position while
            // playingHolder still points at it.
            holder.setIsRecyclable(false);
            holder.musicNameView.setTextColor(ContextCompat.getColor(context, R.color.theme));
            holder.singerNameView.setTextColor(ContextCompat.getColor(context, R.color.theme));
        } else {
            holder.musicNameView.setTextColor(Color.parseColor("#141727"));
            holder.singerNameView.setTextColor(Color.parseColor("#8E8E92"));
            holder.setIsRecyclable(true);
            // Clearing the reference stops the animation from drawing into a row that now shows
            // another track.
            if (playingHolder == holder) {
                playingHolder = null;
            }
        }

        holder.rootLayout.setOnClickListener(view -> this.handleItemClick(position, view));


    }

    private void handleItemClick(int position, View view) {
        // Tapping the track that is already playing does nothing.
        if (musicList.get(position).isIsplay()) {
            return;
        }
        MediaPlayerController.setCurPlayIndex(position);
        itemClickListener.onItemClick(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_activity_player_playlist_item, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return musicList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rootLayout;
        private TextView musicNameView;
        private TextView singerNameView;
        private ImageView playingIcon;

        public ViewHolder(View v) {
            super(v);

            rootLayout = (RelativeLayout) v.findViewById(R.id.home_activity_player_playlist_item);
            musicNameView = (TextView) v.findViewById(R.id.home_activity_player_playlist_item_musicname);
            singerNameView = (TextView) v.findViewById(R.id.home_activity_player_playlist_item_singername);
            playingIcon = (ImageView) v.findViewById(R.id.home_activity_player_playlist_item_iv);
        }
    }
}
