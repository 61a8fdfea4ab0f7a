/*
 * Follows the same delegate pattern as HeadTextUIDelegate, but for PersonalHeadTextBean with the
 * personal_item_info_head layout. It claims only that bean type, creates a
 * PersonalHeadTextViewHolder for each view and forwards each bean to that holder's update. One
 * Clickable instance backs both the operator and the text click listener.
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

class PersonalHeadTextUIDelegate(mContext: Context) : BaseUIDelegate<PersonalHeadTextBean, PersonalHeadTextViewHolder>(mContext) {
   /**
    * Backs both generateOperator and setOnTextItemClickListener.
    */
   private val mClickAble:IClickAble = Clickable()

    override fun updateViewHolder(viewHolder: PersonalHeadTextViewHolder, dataBean: PersonalHeadTextBean) {
        viewHolder.update(dataBean)
    }

    override fun isUIItemBeanYouT(bean: IUIItemBean): Boolean {
        return bean is PersonalHeadTextBean
    }

    override fun getLayoutResId(): Int {
        return R.layout.personal_item_info_head
    }

    override fun generateViewHolder(view: View): PersonalHeadTextViewHolder {
        return PersonalHeadTextViewHolder(view)
    }

    /**
     * Declared non-null, unlike the nullable return type in HeadTextUIDelegate.
     */
    override fun generateOperator(): IOperator<*> {
        return mClickAble.generateOperator()
    }

    fun setOnTextItemClickListener(listener: OnTextItemClickListener) {
        mClickAble.setOnTextItemClickListener(listener)
    }
}
