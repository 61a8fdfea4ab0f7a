/*
 * RecyclerView adapter that lists scanned Wi-Fi networks, one row per WifiScanResult, and reports
 * taps by position through one optional callback. Rows are inflated from a single layout, and each
 * bind fills in the name, the frequency, the signal icon and the lock icon.
 */
package com.tuya.smart.deviceconfig.base.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tuya.smart.deviceconfig.R
import com.tuya.smart.deviceconfig.constant.RSSI_IMAGE
import com.tuya.smart.deviceconfig.utils.wifiutil.WifiScanResult

class WifiChooseAdapter(private val mData: List<WifiScanResult>) :
    RecyclerView.Adapter<WifiChooseAdapter.ViewHolder>() {

    /**
     * Null until setOnClickListener is called, so taps before then do nothing.
     */
    private var mListener:((Int)->Unit)? = null

    override fun getItemCount(): Int {
        return mData.size
    }

    fun setOnClickListener(listener: (Int) -> Unit) {
        this.mListener = listener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mData[position]
        holder.itemView.findViewById<TextView>(R.id.etSSID).text = data.ssid
        holder.itemView.findViewById<TextView>(R.id.tvFreq).text = data.frequency
        // rssiLevel is used directly as an index into RSSI_IMAGE, so it must lie within that
        // array's bounds.
        holder.itemView.findViewById<ImageView>(R.id.ivRSSI).setImageResource(RSSI_IMAGE[data.rssiLevel])
        // For open networks the lock is made invisible rather than gone, so it still keeps its
        // space in the row.
        holder.itemView.findViewById<ImageView>(R.id.ivLock).visibility = if (data.isOpenWifi) View.INVISIBLE else View.VISIBLE
        holder.itemView.setOnClickListener {
            this.mListener?.invoke(position)
        }
    }

    override fun onCreateViewHolder(container: ViewGroup, i: Int): ViewHolder {
        val view: View = LayoutInflater.from(container.context)
            .inflate(R.layout.config_wifi_item_wifi_choose, container, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
