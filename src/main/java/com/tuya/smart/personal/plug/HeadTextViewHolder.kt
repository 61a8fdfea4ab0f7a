/*
 * Fills one profile header row. The init block tints the right-hand arrow once per holder. Update
 * runs on every bind: it first calls the parent update, then sets the avatar, both name texts and
 * the red dot from the bean. Holders are reused, so each of these views is written on every bind,
 * with a fallback for each missing value.
 */
package com.tuya.smart.personal.plug

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.tuya.smart.personal.R
import com.tuya.smart.theme.TyTheme
import com.tuya.smart.uispec.list.plug.text.AbsTextViewHolder
import com.tuya.smart.uispecs.component.util.TextViewDrawableShader

class HeadTextViewHolder(itemView: View) : AbsTextViewHolder<HeadTextBean>(itemView) {
    private val haedViewIcon: SimpleDraweeView = itemView.findViewById(R.id.iv_head_photo)
    private val nickName: TextView = itemView.findViewById(R.id.tv_nickname)
    private val userName: TextView = itemView.findViewById(R.id.tv_username)
    private val redDotView: ImageView = itemView.findViewById(R.id.iv_tem_rad_dot)

    init {
        // Tint the right-side "more" arrow with the theme color
        TextViewDrawableShader.setDrawable(itemView.findViewById<TextView>(R.id.iv_right_arrow), arrayOf<Drawable?>(null, null, ContextCompat.getDrawable(itemView.context, R.drawable.baselist_text_more), null), ColorStateList.valueOf(TyTheme.B6().n6))
    }

    override fun update(dataBean: HeadTextBean) {
        super.update(dataBean)
        val url = dataBean.headUrl
        // TextUtils.isEmpty is true for both null and "", so either case shows the bundled default
        // avatar and makes no Fresco request.
        if (TextUtils.isEmpty(url)) {
            haedViewIcon.setActualImageResource(R.drawable.personal_user_icon_default)
        } else {
            val uri = Uri.parse(url)
            // Animated images start playing as soon as they load.
            val controller = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build()
            haedViewIcon.controller = controller
        }
        // Null names become empty strings, so a reused row never keeps the previous user's text.
        nickName.text = dataBean.nickName ?: ""
        userName.text = dataBean.userName ?: ""
        if (dataBean.isTemporary) {
            redDotView.visibility = View.VISIBLE
        } else {
            redDotView.visibility = View.GONE
        }
    }
}
