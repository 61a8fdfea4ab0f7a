/*
 * Shows a fixed list of category beans in a RecyclerView, one row per bean with an icon loaded
 * from its URI and its name as text. Rows are inflated from a single layout, and a tap on a row
 * passes that row's position to a listener set from outside.
 */
package com.tuya.smart.deviceconfig.sub.help

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.tuya.smart.activator.guide.api.bean.CategoryLevelThirdBean
import com.tuya.smart.deviceconfig.R

/**
 * 子设备帮助列表适配器
 */
class SubDeviceConfigHelpListAdapter(private val mDataSource: List<CategoryLevelThirdBean>) : RecyclerView.Adapter<SubDeviceConfigHelpListAdapter.ViewHolder>() {
    /**
     * item点击回调
     */
    private var mOnItemClickListener: ((Int) -> Unit)? = null
    /**
     * 返回item个数
     */
    override fun getItemCount(): Int {
        return mDataSource.size
    }

    /**
     * 设置item点击回调
     */
    fun setOnItemClickListener(mOnItemClickListener: ((Int) -> Unit)?) {
        this.mOnItemClickListener = mOnItemClickListener
    }

    /**
     * 绑定viewHolder
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dataBean = mDataSource[position]
        holder.itemView.findViewById<SimpleDraweeView>(R.id.ivIcon).setImageURI(dataBean.icon)
        holder.itemView.findViewById<TextView>(R.id.tvName).text = dataBean.name
        // A tap reports the position captured at bind time. If no listener has been set, the tap
        // does nothing.
        holder.itemView.setOnClickListener {
            mOnItemClickListener?.invoke(position)
        }
    }

    /**
     * 创建viewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.config_item_device_config_help, parent, false)
        return ViewHolder(view)
    }


    /**
     * ViewHolder
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
