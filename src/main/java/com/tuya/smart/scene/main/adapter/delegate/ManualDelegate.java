/*
 * Shows manual scenes in the scene list. isForViewType claims SmartSceneBean items whose isManual
 * is true, and binding fills the row through ManualListViewHolder.update. The holder wires its
 * click listener once, at construction. Each bind stores the bean in the tags of the three
 * clickable views, and the listener reads it back to tell the OnCreateByTemplateItemListener which
 * scene was tapped or should be edited. Geofenced scenes are dimmed and made unclickable when
 * RegionUtil.isForeign is false.
 */
package com.tuya.smart.scene.main.adapter.delegate;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.ISceneUIItem;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.util.ActionUtil;
import com.tuya.smart.uispecs.component.AnimCardView;
import com.tuya.smart.uispecs.component.util.ViewUtil;

import java.util.List;
import java.util.Locale;

import unnamed.RegionUtil;

public class ManualDelegate extends BaseDelegate {

    /**
     * Callback for taps; if it is null, clicks are ignored.
     */
    private OnCreateByTemplateItemListener mOnManualListener;


    public ManualDelegate(Context context, LayoutInflater layoutInflater, OnCreateByTemplateItemListener listener) {
        super(context, layoutInflater);
        this.mOnManualListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = mLayoutInflater.inflate(R.layout.scene_list_manual_item, parent,false);
        return new ManualListViewHolder(view, mOnManualListener);
    }

    @Override
    public boolean isForViewType(@NonNull List<ISceneUIItem> items, int position) {
        // Manual and smart scenes share the SmartSceneBean class, so the bean is routed here by
        // its isManual flag rather than by its class alone.
        return (items.get(position) instanceof SmartSceneBean && ((SmartSceneBean) items.get(position)).isManual());
    }


    @Override
    public void onBindViewHolder(@NonNull List<ISceneUIItem> items, int position, @NonNull RecyclerView.ViewHolder holder,
                                 @NonNull List<Object> payloads) {
        // The base call tags the row root first. The cast below holds because this delegate
        // created the holder once isForViewType matched.
        super.onBindViewHolder(items, position, holder, payloads);
        ((ManualListViewHolder) holder).update(mContext,position, (SmartSceneBean) items.get(position));
    }


    public static class ManualListViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView sceneBg;
        private View viewColor;
        private View viewGradient;
        private SimpleDraweeView sdvIcon;
        private TextView tvTitle;
        private TextView tvActionNum;
        private ImageView ivMore;
        private AnimCardView itemLay;
        private OnCreateByTemplateItemListener mListener;
        private ImageView ivRecomandAdd;

        public ManualListViewHolder(View itemView, OnCreateByTemplateItemListener listener) {
            super(itemView);
            sceneBg = itemView.findViewById(R.id.scene_bg);
            viewColor = itemView.findViewById(R.id.view_color);
            viewGradient = itemView.findViewById(R.id.view_gradient);
            sdvIcon = itemView.findViewById(R.id.sdv_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvActionNum = itemView.findViewById(R.id.tv_action_num);
            ivMore = itemView.findViewById(R.id.iv_more);
            itemLay = itemView.findViewById(R.id.itemLay);
            ivRecomandAdd = itemView.findViewById(R.id.iv_recomand_add);
            mListener = listener;

            // mOnClickListener is a field initializer, which runs before this constructor body, so
            // it is already non-null here.
            ViewUtil.preventRepeatedClick(itemLay, mOnClickListener);
            ViewUtil.preventRepeatedClick(ivMore, mOnClickListener);
            ViewUtil.preventRepeatedClick(ivRecomandAdd, mOnClickListener);
        }

        private View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Views are told apart by id, and the bean comes from the clicked view's own tag
                // set in update, not from the adapter position.
                if (v.getId() == itemLay.getId()) {
                    if (mListener != null) {
                        // The first argument is always 0, whatever the row's position.
                        mListener.onItemClick(0, (SmartSceneBean) v.getTag());
                    }
                } else if (v.getId() == ivMore.getId()||v.getId()==ivRecomandAdd.getId()) {
                    if (mListener!=null){
                        mListener.onEditClick((SmartSceneBean) v.getTag());
                    }
                }
            }
        };

        /**
         * Must run on every bind, because the click listener reads the tags set first; without
         * them a recycled holder would report the previous bean.
         */
        public void update(Context context, int index, SmartSceneBean bean) {

            itemLay.setTag(bean);
            ivMore.setTag(bean);
            ivRecomandAdd.setTag(bean);

            if (!TextUtils.isEmpty(bean.getBackground())) {
                Uri uri = Uri.parse(bean.getBackground());
                sceneBg.setImageURI(uri);
            }
            // The cover color defaults to 63A993; a stored value such as "FF0000" becomes
            // "#FF0000".
            String color = "#" + "63A993";
            if (!TextUtils.isEmpty(bean.getCoverColor())) {
                color = "#" + bean.getCoverColor();
            }
            // Color.parseColor throws on a malformed string. The catch keeps a bad cover color
            // from failing the bind and leaves both color views as they were.
            try {
                viewColor.setBackgroundColor(Color.parseColor(color));
                int[] colorsGradient = new int[]{Color.parseColor(color), context.getResources().getColor(R.color.transparent)};
                // The gradient runs from the solid cover color on the left to transparent on the
                // right.
                GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorsGradient);
                viewGradient.setBackground(drawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(bean.getCoverIcon())) {
                Uri uri = Uri.parse(bean.getCoverIcon());
                sdvIcon.setImageURI(uri);
                sdvIcon.setColorFilter(Color.WHITE);
            }
            tvTitle.setText(bean.getName());

            // Fills the count template with the number of the scene's actions that ActionUtil
            // reports as executable, formatted in the default locale.
            String descActionNums = String.format(Locale.getDefault(), context.getString(R.string.ty_scene_action_count), ActionUtil.getCanExecuteActionNum(bean.getActions()));
            tvActionNum.setText(descActionNums);


            // Recommended scenes swap the more icon for an add icon, and both go to onEditClick.
            if (bean.isRecommended()) {
                ivMore.setVisibility(View.GONE);
                ivRecomandAdd.setVisibility(View.VISIBLE);
            } else {
                ivRecomandAdd.setVisibility(View.GONE);
                ivMore.setVisibility(View.VISIBLE);
            }

            // Scenes with geofencing conditions are dimmed and disabled outside foreign regions
            boolean shouldInvalidate = SceneUtil.isContainGeoFencing(bean.getConditions());

            // For example, a geofenced scene with isForeign false gets alpha 0.6 and all three
            // click targets off. Every other case sets alpha 1.0 and clickable, which also
            // restores a recycled row.
            itemView.setAlpha(shouldInvalidate && !RegionUtil.isForeign() ? 0.6f : 1.0f);
            itemLay.setClickable(!shouldInvalidate || RegionUtil.isForeign());
            ivMore.setClickable(!shouldInvalidate || RegionUtil.isForeign());
            ivRecomandAdd.setClickable(!shouldInvalidate || RegionUtil.isForeign());


        }
    }

}
