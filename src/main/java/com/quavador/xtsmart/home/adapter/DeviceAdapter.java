/*
 * Shows a grid of devices in a RecyclerView, where each entry is either a central-control device
 * or a Tuya device. `refresh` swaps in the list and redraws. `onCreateViewHolder` inflates each
 * cell at the configured width and caches the parent's context. `onBindViewHolder` uses that
 * context to fill the name, icon, switch and status text, online styling and room. Tapping a cell
 * goes to the registered listener. Tapping the switch icon publishes the inverted switch value
 * through the Tuya SDK.
 */
package com.quavador.xtsmart.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavador.xtsmart.bean.DeviceAdapterBean;
import com.quavador.xtsmart.bean.DeviceCategory;
import com.quavador.xtsmart.bean.SpeechDeviceImage;
import com.bumptech.glide.Glide;
import com.tuya.api.R;
import com.tuya.smart.android.shortcutparser.api.IClientParser;
import com.tuya.smart.android.shortcutparser.api.IClientParser.SHORTCUT_SWITCH_STATUS;
import com.tuya.smart.android.shortcutparser.api.IDpStatus;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AppLog;
import unnamed.DateUtils;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.MyViewHolder> {

    /**
     * The constructor replaces this with the adapter's own `toString`, so log lines from separate
     * adapter instances can be told apart.
     */
    public String tag ="DeviceAdapter";

    public Context context;

    /**
     * `refresh` stores the caller's list itself, so later changes to that list show up here after
     * the next notify.
     */
    public List<DeviceAdapterBean> devices = new ArrayList<>();

    /**
     * Pixel width applied to each cell as it is inflated; holders created before `setItemWidth`
     * keep the default of 0.
     */
    public int itemWidth;

    public DeviceAdapter(){
        tag = this.toString();
    }

    public void setItemWidth(int itemWidth){
        this.itemWidth = itemWidth;
    }

    public void refresh(List<DeviceAdapterBean> devices){
        // Every row is redrawn; no per-item change events are sent.
        this.devices = devices;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onClick(DeviceAdapterBean devices);
    }

    public OnItemClickListener listener;
    public void setOnClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Cached so that `onBindViewHolder` and the error toast in `toggleSwitch` can use it; a
        // holder is always created before it is bound, so the field is set by then.
        context = parent.getContext();
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid, parent, false);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        // Overrides the width from the layout file so that every cell gets exactly `itemWidth`
        // pixels.
        layoutParams.width = this.itemWidth;
        inflate.setLayoutParams(layoutParams);
        return new MyViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.room)
        public TextView room;
        @BindView(R.id.image)
        public ImageView imageView;
        @BindView(R.id.iv_switch)
        public ImageView switchImage;
        @BindView(com.tuya.ota.R.id.layout)
        public View layout;
        @BindView(com.tuya.smart.map.R.id.dot)
        public View dot;
        @BindView(R.id.tv_status)
        public TextView statusTv;

        @BindView(R.id.dp_status_tv)
        public TextView dpStatusTv;

        public MyViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this,inflate);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        AppLog.d(tag,"onBindViewHolder position : "+position);

        boolean isDeviceOnline;

        DeviceAdapterBean deviceAdapterBean = devices.get(position);

        // Holders are recycled, so each branch sets the switch icon and status text visibility
        // explicitly rather than relying on earlier state.
        if(deviceAdapterBean.getDeviceCategory() == DeviceCategory.CENTRAL_CONTROL){
            // show quavaDor device
            holder.tvName.setText(deviceAdapterBean.getQuavaDorDevice().getDeviceAlias());

            com.quavador.dca.device.bean.DeviceBean quavaDorDevice = deviceAdapterBean.getQuavaDorDevice();

            // The image is a drawable resource ID, boxed as an Integer so that Glide loads it as a
            // resource rather than a URL.
            Glide.with(context).load(Integer.valueOf(SpeechDeviceImage.INSTANCE.getImage(quavaDorDevice))).centerCrop().into(holder.imageView);
            holder.switchImage.setVisibility(View.GONE);
            holder.dpStatusTv.setVisibility(View.GONE);

            isDeviceOnline = deviceAdapterBean.isQuavadorDeviceOnline();
        }else{
            // show tuya device
            DeviceBean device = deviceAdapterBean.getTuyaDevice();
            AppLog.d(tag,"name : "+device.getName());
            holder.tvName.setText(device.getName());

            Glide.with(context).load(device.getIconUrl()).centerCrop().into(holder.imageView);

            AppLog.d(tag,"getIsOnline : "+device.getIsOnline());
            // Decides the online or offline styling applied after this branch.
            isDeviceOnline = device.getIsOnline();

            IClientParser iClientParser = deviceAdapterBean.getiClientParser();

            if(iClientParser != null){

                SHORTCUT_SWITCH_STATUS switchStatus = iClientParser.getSwitchStatus();
                AppLog.d(tag,"switch status : "+switchStatus);

                if(iClientParser.getSwitchDpParse() != null){
                    AppLog.d(tag,"switch status : "+"dpId : "+iClientParser.getSwitchDpParse().getDpId()+" dpValue ： "+iClientParser.getSwitchDpParse().getCurDpValue());
                }

                // Hidden first and shown only when the parser gives at least one shortcut status;
                // only the first entry is displayed.
                holder.dpStatusTv.setVisibility(View.GONE);
                List<IDpStatus> dpShortcutStatusList = iClientParser.getDpShortcutStatusList();
                if(dpShortcutStatusList != null && dpShortcutStatusList.size() > 0){
                    IDpStatus dpStatus = dpShortcutStatusList.get(0);
                    holder.dpStatusTv.setVisibility(View.VISIBLE);
                    AppLog.d(tag,"getDisplayStatus : "+ dpStatus.getDisplayStatus());
                    holder.dpStatusTv.setText(dpStatus.getDisplayStatus());
                }

                // For category "mcs" with both a value and a timestamp for dp "101", the status
                // text becomes the time of that change formatted as hours:minutes plus a suffix.
                // For example, a true value stamped at 08:30 shows "08:30" followed by the on
                // suffix. The value must be a Boolean, or the cast throws.
                if(device.getDeviceCategory().equals("mcs") && device.getDps().get("101") != null && device.getDpsTime().get("101") != null){
                    Map<String, Object> dps = device.getDps();
                    Map<String, Long> dpsTime = device.getDpsTime();
                    Object o = dps.get("101");
                    if((boolean)o) {
                        // on
                        long aLong = dpsTime.get("101");
                        String time = DateUtils.getDateTimeString(aLong, "HH:mm");
                        holder.dpStatusTv.setText(time+"打开");
                    }
                    else{
                        Object o1 = dps.get("101");
                        if(!(boolean)o1){
                            // off
                            long aLong = dpsTime.get("101");
                            String time = DateUtils.getDateTimeString(aLong, "HH:mm关闭");
                            holder.dpStatusTv.setText(time);
                        }
                    }
                }

                // ON and OFF both show the icon and hide the status text set above. NONE hides
                // only the icon and leaves that status text in place.
                if(switchStatus.equals(SHORTCUT_SWITCH_STATUS.SWITCH_NONE)) {
                    holder.switchImage.setVisibility(View.GONE);
                }else{
                    if(switchStatus.equals(SHORTCUT_SWITCH_STATUS.SWITCH_ON)) {
                        holder.switchImage.setVisibility(View.VISIBLE);
                        holder.dpStatusTv.setVisibility(View.GONE);
                        holder.switchImage.setImageResource(R.drawable.btn_switch_on);
                    }else if(switchStatus.equals(SHORTCUT_SWITCH_STATUS.SWITCH_OFF)){
                        holder.switchImage.setVisibility(View.VISIBLE);
                        holder.dpStatusTv.setVisibility(View.GONE);
                        holder.switchImage.setImageResource(R.drawable.btn_switch_off);
                    }
                }
            } else{
                // Without a parser there is no switch or shortcut data to show.
                holder.switchImage.setVisibility(View.GONE);
                holder.dpStatusTv.setVisibility(View.GONE);
            }

            // Set on every bind, replacing the recycled holder's previous listener, so it always
            // acts on the device bound here.
            holder.switchImage.setOnClickListener(view->{
                toggleSwitch(device,holder,iClientParser,view);
            });
        }

        if(isDeviceOnline){

            holder.tvName.setTextColor(ContextCompat.getColor(context,R.color.black));
            holder.room.setTextColor(ContextCompat.getColor(context,R.color.text_color2));
            // Online cells draw the icon fully opaque; offline cells use 102, which is 102/255, or
            // 40 % opacity.
            holder.imageView.setImageAlpha(255);
             holder.dot.setBackground(ContextCompat.getDrawable(context,R.drawable.dialog_circle_bg_green));
            holder.statusTv.setTextColor(ContextCompat.getColor(context,R.color.text_color5));
            holder.statusTv.setText("在线");

        }else{

            holder.tvName.setTextColor(ContextCompat.getColor(context,R.color.text_color6));
            holder.room.setTextColor(ContextCompat.getColor(context,R.color.text_color6));
            holder.imageView.setImageAlpha(102);
            holder.dot.setBackground(ContextCompat.getDrawable(context,R.drawable.orb_today_p));
            holder.statusTv.setTextColor(ContextCompat.getColor(context,R.color.text_color6));
            holder.statusTv.setText("离线");
            // Offline devices always show the off icon, but its visibility is left as set by the
            // branch above.
            holder.switchImage.setImageResource(R.drawable.btn_switch_off);
        }

        // A null or empty room shows the placeholder text instead.
        if (!TextUtils.isEmpty(deviceAdapterBean.getRoom())) {
            holder.room.setText(deviceAdapterBean.getRoom());
        }else{
            holder.room.setText("未设置");
        }

        // The whole cell forwards its bound entry to `handleItemClick`.
        holder.layout.setOnClickListener(view -> {
            handleItemClick(deviceAdapterBean,view);
        });
    }

    private void handleItemClick(DeviceAdapterBean device, View view) {

        // Clicks are dropped when no listener has been set.
        if(listener != null){
            listener.onClick(device);
        }
    }

    /**
     * Taps on offline devices do nothing. For an online device, this reads the current switch
     * value, negates it, and asks the parser for the matching dps string, which `publishDps`
     * sends. Nothing is changed locally on success; the icon changes only after the list is
     * refreshed and rebound. Failures show the error code and message in a toast.
     */
    private void toggleSwitch(DeviceBean device, MyViewHolder holder, IClientParser iClientParser, View view) {

        if (device.getIsOnline()) {

            ITuyaDevice mTuyaDevice = TuyaHomeSdk.newDeviceInstance(device.getDevId());

            DeviceAdapterBean o = devices.get(holder.getAdapterPosition());

            // The parser's current switch value must be a Boolean for this cast; a true value
            // publishes false, and a false value publishes true.
            boolean curDpValue = (boolean) iClientParser.getSwitchDpParse().getCurDpValue();
            boolean newValue = !curDpValue;
            String switchDpParse = iClientParser.getSwitchDpParse().getDps(newValue);

            Log.d(tag,"dps : "+switchDpParse);

            mTuyaDevice.publishDps(switchDpParse, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    ToastUtil.shortToast(context,"code "+code+" error "+error);
                }

                @Override
                public void onSuccess() {

                }
            });
        }
    }

}
