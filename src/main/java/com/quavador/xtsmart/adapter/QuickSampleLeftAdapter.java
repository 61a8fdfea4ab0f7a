/*
 * Shows a list of strings as left-hand rows, and the row at selectedPosition is highlighted with
 * the theme text color and a white background. Callers pass the list in through setNomalData, move
 * the highlight with updateSelectColor, and hear of taps through ItemClickListener. Both
 * setNomalData and updateSelectColor redraw every row with notifyDataSetChanged, because each
 * row's look comes from comparing its bound position with the shared selectedPosition.
 */
package com.quavador.xtsmart.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tuya.api.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.GlobalInfo;

public class QuickSampleLeftAdapter extends RecyclerView.Adapter<QuickSampleLeftAdapter.ViewHolder>{
    public List<String> data = new ArrayList<>();
    public ItemClickListener itemClickListener;

    public static final String TAG = QuickSampleLeftAdapter.class.getSimpleName();

    /**
     * -1 matches no row, so until updateSelectColor runs every row uses the grey text and the
     * unselected background.
     */
    public int selectedPosition = -1;

    public QuickSampleLeftAdapter(Context context) {

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131558525, viewGroup, false);

        return new ViewHolder(view);
    }

    // 将数据绑定到 ViewHolder 上，position 参数代表当前的位置
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // The selected row takes the theme color string and the others a fixed grey.
        // Color.parseColor throws IllegalArgumentException if the theme string cannot be parsed as
        // a color.
        viewHolder.tvSampleLeft.setTextColor(Color.parseColor(selectedPosition == position ? GlobalInfo.getThemeColor() : "#69696C"));
        viewHolder.rlQuickItem.setBackgroundResource(selectedPosition == position ? R.color.white : 2131100374 );
        viewHolder.tvSampleLeft.setText(data.get(position));
        // The item view's id becomes its position, so a recycled view carries the id of the row it
        // was last bound to.
        viewHolder.itemView.setId(position);
        // The listener field is read at tap time, so one set after binding still gets clicks. The
        // reported position is the one captured at bind time.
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
        // The list is kept by reference, not copied, so the caller's later edits appear only after
        // the next redraw. A null list makes getItemCount throw NullPointerException.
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


    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_quick_sample_left_item)
        public TextView tvSampleLeft;
        @BindView(R.id.quick_sample_left)
        public RelativeLayout rlQuickItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public void updateSelectColor(int position){

        // Only records the position; the whole list is rebound, so the old and new rows both
        // repaint. Example: with rows A, B, C and position 1, only B gets the theme color and the
        // white background.
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

}
