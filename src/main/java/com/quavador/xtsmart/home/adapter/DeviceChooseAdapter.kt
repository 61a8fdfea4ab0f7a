/*
 * Binds a list of DeviceAdapterBean rows, each showing a name, an icon and a room, and passes taps
 * on a row to the click listener. refresh swaps in a whole new list and redraws every row.
 * setItemWidth only affects rows created after it is called, because the width is applied in
 * onCreateViewHolder. The context is captured from the parent when a holder is created and is
 * later used to load images during binding.
 */
package com.quavador.xtsmart.home.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.quavador.xtsmart.bean.DeviceAdapterBean
import com.quavador.xtsmart.bean.DeviceCategory
import com.quavador.xtsmart.bean.SpeechDeviceImage
import com.bumptech.glide.Glide
import com.tuya.api.R

/**
 * 设备选择适配器
 */
class DeviceChooseAdapter : RecyclerView.Adapter<DeviceChooseAdapter.MyViewHolder>() {

    /**
     * Assigned in onCreateViewHolder, which RecyclerView always runs before it first binds a
     * holder, so onBindViewHolder can read it.
     */
    private lateinit var context: Context

    /**
     * Stays 0 until setItemWidth is called, so rows created earlier get a width of 0.
     */
    private var itemWidth = 0

    private var items: List<DeviceAdapterBean> = ArrayList()

    private var listener: DeviceAdapter.OnItemClickListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    fun refresh(list: List<DeviceAdapterBean>) {
        // The caller's list reference is kept without copying, and every row is redrawn with no
        // per-item diffing.
        items = list
        notifyDataSetChanged()
    }

    fun setItemWidth(width: Int) {
        itemWidth = width
    }

    fun setOnClickListener(listener: DeviceAdapter.OnItemClickListener?) {
        this.listener = listener
    }

    inner class MyViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {
        @BindView(R.id.tvName)
        lateinit var tvName: TextView

        @BindView(R.id.room)
        lateinit var room: TextView

        @BindView(R.id.image)
        lateinit var imageView: ImageView

        @BindView(com.tuya.ota.R.id.layout)
        lateinit var layout : View

        init {
            ButterKnife.bind(this, view!!)
        }
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val deviceAdapterBean = items[position]
        // Central-control rows take their name and a local image from quavaDorDevice; all others
        // load the icon URL from tuyaDevice.
        if (deviceAdapterBean.deviceCategory == DeviceCategory.CENTRAL_CONTROL) {
            holder.tvName.setText(deviceAdapterBean.quavaDorDevice.deviceAlias)
            // The name and image come from quavaDorDevice here, and the image is a local drawable
            // chosen by SpeechDeviceImage from the device type.
            holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, SpeechDeviceImage.getImage(deviceAdapterBean.quavaDorDevice)))
        } else {
            val device = deviceAdapterBean.tuyaDevice
            //设备名称
            holder.tvName.setText(device.name)
            //设置图标
            Glide.with(context).load(device.iconUrl).centerCrop().into(holder.imageView)
        }

        //所在房间
        if (!TextUtils.isEmpty(deviceAdapterBean.room)) {
            holder.room.setText(deviceAdapterBean.room)
        } else {
            // A null or empty room falls back to this fixed label, so a recycled row never shows
            // the previous row's room.
            holder.room.setText("未设置")
        }

        // A new listener is attached on every bind so the captured bean matches the row currently
        // shown; when no listener is set, taps do nothing.
        holder.layout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                listener?.onClick(deviceAdapterBean)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        this.context = parent.context
        val layoutView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_device_choose, parent, false)
        val layoutParams = layoutView.layoutParams
        // Overrides only the inflated width with itemWidth; the height stays as the layout defines
        // it.
        layoutParams.width = itemWidth
        layoutView.layoutParams = layoutParams
        return MyViewHolder(layoutView)
    }

}
