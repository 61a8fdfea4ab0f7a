/*
 * Shows a list of setup modes as RecyclerView rows, each with a title, an optional description and
 * a tick on the selected row. Clicks are passed back as row positions. The adapter keeps no
 * selection state of its own. It reads the `isSelected` flag from each wrapper in the list it was
 * given, so the owner changes those flags and then calls a notify method to redraw.
 */
package com.tuya.smart.deviceconfig.base.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tuya.smart.deviceconfig.R
import com.tuya.smart.deviceconfig.base.view.SwitchConfigWayWindow.ConfigModeWrap

/**
 * `mData` is the owner's own list object, so entries the owner adds or flags it flips show up here
 * on the next bind.
 */
class ChangeConfigWayAdapter(private val mData: List<ConfigModeWrap>) :
    RecyclerView.Adapter<ChangeConfigWayAdapter.ViewHolder>() {

    private var mListener: ((position: Int) -> Unit)? = null

    override fun getItemCount(): Int {
        return mData.size
    }

    fun setOnClickListener(listener: (position: Int) -> Unit) {
        mListener = listener
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemData = mData[position]
        val item = itemData.model
        holder.itemView.findViewById<TextView>(R.id.tvTitle).text = item.title
        /**
         * INVISIBLE rather than GONE keeps the tick's space in every row, so titles don't shift
         * when the selection moves.
         */
        holder.itemView.findViewById<ImageView>(R.id.ivHook).visibility =
            if (itemData.isSelected) View.VISIBLE else View.INVISIBLE
        /**
         * An empty description collapses the view with GONE, so the row takes no extra height.
         */
        if (item.desc == "") {
            holder.itemView.findViewById<TextView>(R.id.tvDesc).visibility = View.GONE
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvDesc).visibility = View.VISIBLE
        }
        holder.itemView.findViewById<TextView>(R.id.tvDesc).text = item.desc
        holder.itemView.setOnClickListener {
            // The listener is looked up at click time, so one set after binding still fires, but
            // the position is the one captured when the row was bound.
            mListener?.invoke(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.config_wifi_change_config_way_item_popup_window, parent, false)
        return ViewHolder(inflate)
    }
}
