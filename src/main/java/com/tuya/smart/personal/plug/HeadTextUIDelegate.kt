/*
 * Binds HeadTextBean items to the personal_item_head layout. The list delegate accepts only
 * HeadTextBean, builds a HeadTextViewHolder for each inflated view and passes each bean to that
 * holder's update. Click handling comes from a single Clickable instance, so
 * setOnTextItemClickListener and generateOperator work on the same object.
 */
package com.tuya.smart.personal.plug

import android.content.Context
import android.view.View

import com.tuya.smart.personal.R
import com.tuya.smart.uispec.list.bean.IUIItemBean
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate
import com.tuya.smart.uispec.list.operate.IOperator
import com.tuya.smart.uispec.list.plug.text.OnTextItemClickListener
import com.tuya.smart.uispec.list.plug.text.clickable.Clickable
import com.tuya.smart.uispec.list.plug.text.clickable.IClickAble

class HeadTextUIDelegate(mContext: Context) : BaseUIDelegate<HeadTextBean, HeadTextViewHolder>(mContext) {

    /**
     * Both generateOperator and setOnTextItemClickListener go through this one instance.
     */
    private val mClickAble: IClickAble = Clickable()

    override fun updateViewHolder(viewHolder: HeadTextViewHolder, dataBean: HeadTextBean) {
        viewHolder.update(dataBean)
    }


    override fun isUIItemBeanYouT(bean: IUIItemBean): Boolean {
        return bean is HeadTextBean
    }

    override fun getLayoutResId(): Int {
        return R.layout.personal_item_head
    }

    override fun generateViewHolder(view: View): HeadTextViewHolder {
        return HeadTextViewHolder(view)
    }

    /**
     * The return type is nullable here, unlike in PersonalHeadTextUIDelegate.
     */
    override fun generateOperator(): IOperator<*>? {
        return mClickAble.generateOperator()
    }

    fun setOnTextItemClickListener(listener: OnTextItemClickListener) {
        mClickAble.setOnTextItemClickListener(listener)
    }
}
