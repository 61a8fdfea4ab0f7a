/*
 * Lists rooms with a checkbox each and keeps at most one checked, tracked by the object held in
 * selectedRoom. A tap on the row layout ticks that row's box and calls the listener. The box's
 * change handler moves selectedRoom and redraws all rows, so the previously checked box unticks.
 * Because rebinding sets checkboxes in code, onBindViewHolder detaches the handler first so those
 * changes are not treated as choices.
 */
package com.quavador.xtsmart.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tuya.ota.R;
import com.tuya.smart.home.sdk.bean.RoomBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLog;

public class RoomSelectAdapter extends RecyclerView.Adapter<RoomSelectAdapter.MyViewHolder> {
    public List<RoomBean> rooms;
    public RoomClickListener listener;
    /**
     * Compared by reference, not equals. After refresh with new RoomBean objects no row matches,
     * so every box shows unticked while this field still holds the old object.
     */
    private RoomBean selectedRoom;

    public RoomSelectAdapter() {
        rooms = new ArrayList<>();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(2131558529, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        RoomBean roomBean = rooms.get(position);
        holder.tvName.setText(roomBean.getName());
        holder.layout.setOnClickListener(v -> onRoomClicked(holder, roomBean, v));
        // Detaching first stops setChecked below from firing the handler left by a previous bind,
        // which holds another room's bean.
        holder.cb.setOnCheckedChangeListener(null);
        // Only the row whose bean is the very object in selectedRoom is ticked.
        holder.cb.setChecked(roomBean == selectedRoom);
        holder.cb.setOnCheckedChangeListener((buttonView, isChecked) -> onRoomChecked(roomBean, buttonView, isChecked));
    }

    private void onRoomClicked(MyViewHolder holder, RoomBean bean, View view) {
        // Ticking the box runs onRoomChecked if it was unticked, which selects the room. The
        // listener is then called here, whether or not the box changed.
        holder.cb.setChecked(true);
        if (listener != null) {
            listener.onClick(bean);
        }
    }

    private void onRoomChecked(RoomBean bean, CompoundButton buttonView, boolean isChecked) {
        // Example: with rooms A and B and A selected, ticking B sets selectedRoom to B and
        // rebinds, and A's box is unticked with its handler detached. Unticking the selected room
        // clears the selection without a redraw.
        if (isChecked && bean != selectedRoom) {
            selectedRoom = bean;
            notifyDataSetChanged();
        } else if (!isChecked && bean == selectedRoom) {
            selectedRoom = null;
        }
        // 如果选中 && 点击
        if (isChecked && buttonView.isPressed() && listener != null) {
            // Reached only when the box itself reports being pressed, so ticks made in code, such
            // as in onRoomClicked, do not add a listener call.
            listener.onClick(bean);
        }
    }

    @Override
    public int getItemCount() {
        // Logs on every call, and RecyclerView calls this often.
        AppLog.d("xxx","getItemCount : "  +rooms.size());
        return rooms.size();
    }

    public void refresh(List<RoomBean> newRooms) {
        // Kept by reference and selectedRoom is not reset, so a row shows as ticked only if the
        // new list holds the same object.
        rooms = newRooms;
        notifyDataSetChanged();
    }

    public void setOnClickListener(RoomClickListener listener) {
        this.listener = listener;
    }

    public interface RoomClickListener {
        void onClick(RoomBean roomBean);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.tuya.api.R.id.tv)
        public TextView tvName;
        @BindView(R.id.layout)
        public View layout;
        @BindView(R.id.cb)
        public CheckBox cb;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
