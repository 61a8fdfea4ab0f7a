/*
 * RecyclerView adapter for picking a hotspot network: it shows one row per scan result and then
 * one extra trailing row of a second type. getItemViewType marks the last position as WIFI_OTHER.
 * onCreateViewHolder picks the layout from that type, and onBindViewHolder fills in data only for
 * the real rows. Rows use WifiChooseAdapter's ViewHolder.
 */
package com.tuya.smart.deviceconfig.base.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tuya.smart.deviceconfig.R
import com.tuya.smart.deviceconfig.constant.RSSI_IMAGE
import com.tuya.smart.deviceconfig.utils.wifiutil.WifiScanResult

class WifiHotspotChooseAdapter(private val mData: List<WifiScanResult>) :
    RecyclerView.Adapter<WifiChooseAdapter.ViewHolder>() {

    companion object {
        const val WIFI_REAL = 0
        const val WIFI_OTHER = 1
    }

    private var mListener: ((Int) -> Unit)? = null


    override fun getItemCount(): Int {
        // The extra one is the trailing row. With three results the count is 4 and position 3 is
        // that row, and an empty list still gives a count of 1.
        return mData.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position != itemCount - 1) WIFI_REAL else WIFI_OTHER
    }

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        this.mListener = listener
    }

    override fun onBindViewHolder(holder: WifiChooseAdapter.ViewHolder, position: Int) {
        if (position != itemCount - 1) {
            val data = mData[position]
            holder.itemView.findViewById<TextView>(R.id.etSSID).text = data.ssid
            holder.itemView.findViewById<ImageView>(R.id.ivRSSI).setImageResource(RSSI_IMAGE[data.rssiLevel])
        }
        holder.itemView.setOnClickListener {
            // The trailing row also reports its position, so a listener can tell it apart by
            // comparing it against the data size.
            this.mListener?.invoke(position)
        }
    }

    override fun onCreateViewHolder(container: ViewGroup, i: Int): WifiChooseAdapter.ViewHolder {
        return if (i == WIFI_REAL) {
            val view: View = LayoutInflater.from(container.context)
                .inflate(R.layout.config_wifi_item_wifi_hotspot_choose, container, false)
            WifiChooseAdapter.ViewHolder(view)
        } else {
            val view: View = LayoutInflater.from(container.context)
                .inflate(R.layout.config_wifi_item_wifi_hotspot_other, container, false)
            WifiChooseAdapter.ViewHolder(view)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
