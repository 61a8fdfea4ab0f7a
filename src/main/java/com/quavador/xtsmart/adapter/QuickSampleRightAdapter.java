/*
 * Shows a list of strings as plain right-hand rows and reports taps by row position through
 * ItemClickListener. The caller replaces the list with setNomalData, which keeps the reference and
 * redraws all rows. getmData returns that same list, so a caller can read back the text behind a
 * reported position. Rows carry no highlight state.
 */
package com.quavador.xtsmart.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class QuickSampleRightAdapter extends RecyclerView.Adapter<QuickSampleRightAdapter.ViewHolder>{
    public List<String> data = new ArrayList<>();
    public ItemClickListener itemClickListener;

    public static final String TAG = QuickSampleRightAdapter.class.getSimpleName();

    public QuickSampleRightAdapter(Context context) {

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131558526, viewGroup, false);

        return new ViewHolder(view);
    }

    // 将数据绑定到 ViewHolder 上，position 参数代表当前的位置
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.tvSampleRight.setText(data.get(position));
        // The item view's id becomes the row position and changes whenever a recycled view is
        // rebound.
        viewHolder.itemView.setId(position);
        // A tap reports the position captured at bind time. The listener is looked up at tap time,
        // so while it is null, taps do nothing.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(position);
            }
        });
    }

    // 总长度，即列表的总数
    @Override
    public int getItemCount() {
        return data.size();
    }

    // 刷新数据
    public void setNomalData(List<String> data) {
        // Stored by reference. A null list here makes the next getItemCount call throw
        // NullPointerException.
        this.data = data;
        Log.d(TAG, "update: " +this.data);
        notifyDataSetChanged();
    }

    /**
     * 设置监听，让使用 Adapter 的类都实现改 interface
     * @param itemClickListener 点击监听器
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Returns the live list, not a copy. Changing it without a notify call leaves the rows on
     * screen out of date.
     */
    public List<String> getmData() {
        return data;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(2131364240)
        public TextView tvSampleRight;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }


    public void updateSelectColor(int position){

        notifyDataSetChanged();
    }


}
