/*
 * Shows a list of rooms followed by one extra add row and reports taps as room, delete or add
 * actions to a listener. In normal mode each room row shows its device count and an arrow and
 * opens on tap; in drag mode it shows delete and drag handles and the row itself ignores taps. As
 * the drag adapter, onItemDrag and onItemMoved keep the add row fixed and reorder the list handed
 * over in refresh, which the caller shares.
 */
package com.quavador.xtsmart.room.index;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavador.xtsmart.bean.RoomIndexAdapterBean;
import com.tuya.api.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppLog;
import unnamed.ItemTouchAdapter;

public class RoomIndexAdapter extends RecyclerView.Adapter<RoomIndexAdapter.MyViewHolder> implements ItemTouchAdapter {
    public List<RoomIndexAdapterBean> rooms=new ArrayList<>();
    public OnRoomActionListener listener;
    public boolean dragMode=false;

    /**
     * Keeps the caller's list rather than a copy, so drag moves reorder the caller's list and the
     * caller's later changes appear on the next notify.
     */
    public void refresh(List<RoomIndexAdapterBean> rooms){
        this.rooms=rooms;
        notifyDataSetChanged();
    }

    public void setDrag(boolean drag){
        dragMode=drag;
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnRoomActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // One more than the rooms, for the add row; with no rooms the list holds only the add row.
        return rooms.size()+1;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.quavador_view_room_index_item, parent,false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RoomIndexAdapter.MyViewHolder holder, int position) {
        // The position equal to rooms.size() is the add row, which is always last.
        if (position==rooms.size()) {
            holder.roomLayout.setVisibility(View.GONE);
            holder.add.setVisibility(View.VISIBLE);
            holder.add.setOnClickListener(this::onAddClicked);
        } else {
            RoomIndexAdapterBean bean = rooms.get(position);
            holder.roomLayout.setVisibility(View.VISIBLE);
            holder.name.setText(bean.getName());
            int cnt=bean.getDeviceCount();
            // A count of 0 leaves the text empty; 3 shows "3个设备".
            if(cnt>0){
                holder.roomCnt.setText(cnt+"个设备");
            }else{
                holder.roomCnt.setText("");
            }
            // Holders are recycled between the add row and room rows, so each branch sets the
            // visibility of the views it relies on.
            holder.add.setVisibility(View.GONE);
            if (dragMode) {
                holder.delete.setVisibility(View.VISIBLE);
                holder.drag.setVisibility(View.VISIBLE);
                holder.arrow.setVisibility(View.GONE);
                holder.roomCnt.setVisibility(View.GONE);
                holder.delete.setOnClickListener(v -> onDeleteClicked(bean, v));
                // The row click is cleared in drag mode so tapping a row while reordering does not
                // open the room.
                holder.roomLayout.setOnClickListener(null);
            } else {
                holder.roomLayout.setOnClickListener(v -> onRoomClicked(bean, v));
                holder.delete.setVisibility(View.GONE);
                holder.drag.setVisibility(View.GONE);
                holder.roomCnt.setVisibility(View.VISIBLE);
                holder.arrow.setVisibility(View.VISIBLE);
            }
        }
    }



    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.add)
        public View add;
        @BindView(2131363247)
        public TextView name;
        @BindView(R.id.roomCnt)
        public TextView roomCnt;
        @BindView(com.tuya.ota.R.id.delete)
        public ImageView delete;
        @BindView(R.id.arrow)
        public ImageView arrow;
        @BindView(R.id.drag)
        public ImageView drag;
        @BindView(R.id.roomLayout)
        public View roomLayout;
        public MyViewHolder(View v){
            super(v);
            ButterKnife.bind(this,v);
        }
    }

    /**
     * Each forwarding method does nothing while no listener is set.
     */
    private void onRoomClicked(RoomIndexAdapterBean bean, View view) {
        if (listener != null) {
            listener.onClickRoom(bean);
        }
    }

    private void onDeleteClicked(RoomIndexAdapterBean bean, View view) {
        if (listener != null) {
            listener.onDelete(bean);
        }
    }

    private void onAddClicked(View view) {
        if (listener != null) {
            listener.onClickAdd();
        }
    }

    @Override
    public boolean onItemDrag(int position) {
        // Every room position may start a drag; the add row may not.
        return position < rooms.size();
    }

    @Override
    public boolean onItemDrop(int position) {
        // Every drop position is accepted.
        return true;
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        AppLog.d("RoomIndexAdapter","onItemMoved");
        // Moves to or from the add row's position are ignored, which keeps it last.
        if (fromPosition >= rooms.size() || toPosition >= rooms.size()) {
            return;
        }
        // Adjacent swaps carry the item one step at a time; moving from 0 to 2 swaps 0 with 1 and
        // then 1 with 2, turning A B C into B C A.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(rooms,  i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(rooms, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }


    /**
     * Callbacks for the host screen; the activity turns them into navigation to the add or detail
     * screen and into room deletion.
     */
    public interface OnRoomActionListener {
        void onClickRoom(RoomIndexAdapterBean bean);

        void onDelete(RoomIndexAdapterBean bean);

        void onClickAdd();
    }
}
