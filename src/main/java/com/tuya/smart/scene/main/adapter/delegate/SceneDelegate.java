/*
 * Shows smart scenes in the scene list. isForViewType claims SmartSceneBean items whose
 * isSmartScene is true, and binding goes through SmartListViewHolder.update. Each update does the
 * following in turn: tags the clickable views with the bean, paints the cover color and gradient,
 * sets the switch image, fills up to four device icons from SceneUtil.getSmartSceneIcons, dims
 * geofenced scenes when RegionUtil.isForeign is false, and attaches the click listener. The
 * listener reads the bean from the clicked view's tag and forwards it to the
 * OnCreateByTemplateItemListener.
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

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.api.bean.SceneIcon;
import com.tuya.smart.scene.base.bean.ISceneUIItem;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.util.ActionUtil;
import com.tuya.smart.scene.widget.StatusImageView;
import com.tuya.smart.uispecs.component.AnimCardView;
import com.tuya.smart.uispecs.component.util.ViewUtil;

import java.util.List;
import java.util.Locale;

import unnamed.RegionUtil;

/**
 * 场景适配器
 */
public class SceneDelegate extends BaseDelegate {

    /**
     * Passed to every holder; if it is null, taps are ignored.
     */
    private OnCreateByTemplateItemListener mListener;

    public SceneDelegate(Context context, LayoutInflater layoutInflater, OnCreateByTemplateItemListener listener) {
        super(context, layoutInflater);
        this.mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = mLayoutInflater.inflate(R.layout.scene_list_smart_item, parent,false);
        return new SmartListViewHolder(view, mListener);
    }

    @Override
    public boolean isForViewType(@NonNull List<ISceneUIItem> items, int position) {
        // Chooses by the bean's isSmartScene flag, not by class alone, since manual scenes use the
        // same SmartSceneBean type.
        return (items.get(position) instanceof SmartSceneBean && ((SmartSceneBean) items.get(position)).isSmartScene());
    }

    @Override
    public void onBindViewHolder(@NonNull List<ISceneUIItem> items, int position, @NonNull RecyclerView.ViewHolder holder,
                                 @NonNull List<Object> payloads) {
        // The base call sets the row's root tag before the holder fills its views.
        super.onBindViewHolder(items, position, holder, payloads);

        ((SmartListViewHolder) holder).update(mContext,position, (SmartSceneBean) items.get(position));
    }

    public static class SmartListViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView sceneBg;
        private View viewColor;
        private View viewGradient;
        private AnimCardView itemLay;
        private TextView tvTitle;
        private TextView tvActionNum;
        private OnCreateByTemplateItemListener mListener;
        private ImageView ivMore;
        private ImageView ivRecomandAdd;
        /**
         * Shows whether the scene is enabled, and is hidden for recommended scenes.
         */
        private ImageView ivSwitch;
        /**
         * The four device slots, filled in order by setDeviceView.
         */
        private StatusImageView sivDevice1;
        private StatusImageView sivDevice2;
        private StatusImageView sivDevice3;
        private StatusImageView sivDevice4;

        public SmartListViewHolder(View itemView, OnCreateByTemplateItemListener listener) {
            super(itemView);
            mListener = listener;
            sceneBg = itemView.findViewById(R.id.scene_bg);
            viewColor = itemView.findViewById(R.id.view_color);
            viewGradient = itemView.findViewById(R.id.view_gradient);
            ivMore = itemView.findViewById(R.id.iv_more);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvActionNum = itemView.findViewById(R.id.tv_action_num);
            ivSwitch = itemView.findViewById(R.id.iv_switch);
            itemLay = itemView.findViewById(R.id.itemLay);
            ivRecomandAdd = itemView.findViewById(R.id.iv_recomand_add);
            sivDevice1 = itemView.findViewById(R.id.siv_dev_1);
            sivDevice2 = itemView.findViewById(R.id.siv_dev_2);
            sivDevice3 = itemView.findViewById(R.id.siv_dev_3);
            sivDevice4 = itemView.findViewById(R.id.siv_dev_4);

        }

        /**
         * Created as a field initializer, and attached to the views in update on each bind, not in
         * the constructor.
         */
        private View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == itemLay.getId()) {
                    if (mListener != null) {
                        // The first argument is always 0, whatever the row's position.
                        mListener.onItemClick(0, (SmartSceneBean) v.getTag());
                    }
                } else if (v.getId() == ivMore.getId() || v.getId() == ivRecomandAdd.getId()) {
                    if (mListener != null) {
                        mListener.onEditClick((SmartSceneBean) v.getTag());
                    }
                }
            }
        };

        /**
         * Fills the slots by index. With two icons, slots 0 and 1 show them and slots 2 and 3 are
         * GONE; icons past the fourth are not shown.
         */
        private void setDeviceView(StatusImageView[] views, SmartSceneBean bean) {
            List<SceneIcon> sceneIcons = SceneUtil.getSmartSceneIcons(bean);
            for (int i = 0; i < views.length; i++) {
                if (i < sceneIcons.size()) {
                    views[i].setVisibility(View.VISIBLE);
                    SceneIcon sceneIcon = sceneIcons.get(i);

                    // An "arrow" icon gets background style 0, is centered without scaling, and
                    // has no status badge.
                    if (TextUtils.equals(sceneIcon.getType(), "arrow")) {
                        views[i].setBackgroundStyle(0);
                        views[i].setMainImageScaleType(ScalingUtils.ScaleType.CENTER);
                        views[i].setStatusVisible(false);
                    } else {
                        // Any other icon gets background style 1 and is fit-centered, with the
                        // removal badge shown only when getIsRemoved is true.
                        views[i].setBackgroundStyle(1);
                        views[i].setMainImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                        views[i].setStatusIcon(R.drawable.scene_device_remove_status_icon);
                        views[i].setStatusVisible(sceneIcon.getIsRemoved());

                    }

                    // The URL gives the main image, and the local resource id is set as the
                    // failure image.
                    views[i].setMainImage(sceneIcon.getUrl());
                    views[i].setFailureMainImage(sceneIcon.getLocalResId());
                } else {
                    // Hiding these slots stops a recycled row that had more icons from keeping
                    // stale slots.
                    views[i].setVisibility(View.GONE);
                }
            }
        }

        public void update(Context context,int index, SmartSceneBean bean) {
            // Tags must be set before any click, since the listener takes the bean only from these
            // tags.
            itemLay.setTag(bean);
            ivMore.setTag(bean);
            ivRecomandAdd.setTag(bean);

            if (!TextUtils.isEmpty(bean.getBackground())) {
                Uri uri = Uri.parse(bean.getBackground());
                sceneBg.setImageURI(uri);
            }
            // The cover color defaults to 63A993; a stored "1E90FF" becomes "#1E90FF".
            String color = "#" + "63A993";
            if (!TextUtils.isEmpty(bean.getCoverColor())) {
                color = "#" + bean.getCoverColor();

            }

            // The same color fills viewColor and starts a left-to-right gradient that ends at
            // transparent.
            viewColor.setBackgroundColor(Color.parseColor(color));
            int[] colorsGradient = new int[]{Color.parseColor(color), context.getResources().getColor(R.color.transparent)};
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorsGradient);
            viewGradient.setBackground(drawable);
            // Recommended scenes hide the switch and show the add icon in place of the more icon.
            ivSwitch.setVisibility(bean.isRecommended() ? View.GONE : View.VISIBLE);
            if (bean.isRecommended()) {
                ivMore.setVisibility(View.GONE);
                ivRecomandAdd.setVisibility(View.VISIBLE);
            } else {
                ivRecomandAdd.setVisibility(View.GONE);
                ivMore.setVisibility(View.VISIBLE);
            }

            tvTitle.setText(bean.getName());

            // Shows how many of the scene's actions ActionUtil counts as executable, formatted in
            // the default locale.
            String descActionNums = String.format(Locale.getDefault(), context.getString(R.string.ty_scene_action_count), ActionUtil.getCanExecuteActionNum(bean.getActions()));
            tvActionNum.setText(descActionNums);

            if (bean.isEnabled()) {
                ivSwitch.setImageResource(R.drawable.scene_switch_on);
            } else {
                ivSwitch.setImageResource(R.drawable.scene_switch_off);
            }

            // The array order fixes which slot shows which icon.
            setDeviceView(new StatusImageView[]{sivDevice1, sivDevice2, sivDevice3, sivDevice4}, bean);

            // Scenes with geofencing conditions are dimmed and disabled outside foreign regions
            boolean shouldInvalidate = SceneUtil.isContainGeoFencing(bean.getConditions());

            // For example, a geofenced scene with isForeign false gets alpha 0.6 and all four
            // click targets off, the switch included. Every other case restores alpha 1.0 and
            // clickability.
            itemView.setAlpha(shouldInvalidate && !RegionUtil.isForeign() ? 0.6f : 1.0f);
            itemLay.setClickable(!shouldInvalidate || RegionUtil.isForeign());
            ivMore.setClickable(!shouldInvalidate || RegionUtil.isForeign());
            ivRecomandAdd.setClickable(!shouldInvalidate || RegionUtil.isForeign());
            ivSwitch.setClickable(!shouldInvalidate || RegionUtil.isForeign());

            // Listeners are attached on every bind; the switch gets none here.
            ViewUtil.preventRepeatedClick(itemLay, mOnClickListener);
            ViewUtil.preventRepeatedClick(ivMore, mOnClickListener);
            ViewUtil.preventRepeatedClick(ivRecomandAdd, mOnClickListener);
        }
    }

}
