/*
 * RecyclerView adapter that draws the home-creation form as one list: position 0 is the home-name
 * field, positions 1 to n are the n rooms with checkboxes, and position n+1 is the add-room row.
 * Each row inflates the same layout and shows one of its sections, layout1, layout2 or layout3,
 * while hiding the other two. The typed home name is kept in the name field and read back through
 * getName, and checkbox changes are written straight into the FamilyAddBean objects of the list
 * the activity passed in. Taps on the add row are forwarded to the registered ClickListener.
 */
package com.quavador.xtsmart.family.add;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavador.xtsmart.R;
import com.quavador.xtsmart.bean.FamilyAddBean;
import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLog;

public class FamilyAddAdapter extends RecyclerView.Adapter<FamilyAddAdapter.MyViewHolder> {

    /**
     * The constructor and refresh replace this with the caller's list without copying it, so
     * caller and adapter work on the same beans.
     */
    public List<FamilyAddBean> rooms = new ArrayList<>();
    public ClickListener listener;
    /**
     * Holds the home name as typed; it starts empty and is updated after each text change in the
     * position 0 field.
     */
    public String name = "";

    public FamilyAddAdapter(List<FamilyAddBean> rooms) {
        this.rooms = rooms;
    }

    public List<FamilyAddBean> getRooms() {
        return rooms;
    }

    public void setOnClickListener(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Adds two rows, the name row first and the add row last; e.g. 6 rooms give 8 items.
        return rooms.size() + 2;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558515, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // With 0 rooms the add row is position 1 and the name row is position 0, so these branches
        // never overlap.
        if (position == rooms.size() + 1) {
            holder.layout1.setVisibility(View.GONE);
            holder.layout2.setVisibility(View.GONE);
            holder.layout3.setVisibility(View.VISIBLE);
            holder.layout3.setOnClickListener(view -> onAddClicked(view));
        } else if (position == 0) {
            holder.layout1.setVisibility(View.VISIBLE);
            holder.layout2.setVisibility(View.GONE);
            holder.layout3.setVisibility(View.GONE);

            // Restoring name keeps the typed text when this row is rebound, for example after
            // refresh.
            holder.et.setText(name);
            holder.et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    AppLog.d("FamilyAddAdapter", "afterTextChanged : " + s.toString());
                    name = s.toString();
                }
            });
        } else {
            holder.layout1.setVisibility(View.GONE);
            holder.layout2.setVisibility(View.VISIBLE);
            holder.layout3.setVisibility(View.GONE);

            // Offset by one because position 0 is the name row: position 1 shows rooms.get(0).
            FamilyAddBean bean = rooms.get(position - 1);
            holder.tv.setText(bean.getRoom());
            // 先移除复用的监听，避免setChecked改到上一个房间
            holder.cb.setOnCheckedChangeListener(null);
            holder.cb.setChecked(bean.isSelected());
            // The lambda captures this row's bean, so toggling updates the same bean the activity
            // reads in save.
            holder.cb.setOnCheckedChangeListener((compoundButton, b) -> {
                bean.setSelected(b);
            });
        }
    }

    /**
     * Swaps in the given list and redraws every row; the activity passes back its own rooms list
     * after appending to it.
     */
    public void refresh(List<FamilyAddBean> rooms) {
        this.rooms = rooms;
        notifyDataSetChanged();
    }

    public interface ClickListener {
        void onClickAdd();

        void onClick(HomeBean bean);
    }

    /**
     * Does nothing when no listener has been registered.
     */
    private void onAddClicked(View view) {
        if (listener != null) {
            listener.onClickAdd();
        }
    }

    public String getName() {
        return name;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.et)
        public EditText et;
        @BindView(R.id.layout1)
        public View layout1;
        @BindView(R.id.layout2)
        public View layout2;
        @BindView(R.id.layout3)
        public View layout3;
        @BindView(R.id.tv_add)
        public TextView add;
        @BindView(R.id.tv)
        public TextView tv;
        @BindView(R.id.cb)
        public CheckBox cb;

        /**
         * Fills the annotated fields through the generated MyViewHolder_ViewBinding.
         */
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
