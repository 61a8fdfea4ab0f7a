/*
 * Fills the info header row, which shows only an avatar. The init block tints the arrow once per
 * holder. After the parent update, update loads the bean's headUrl through Fresco or falls back to
 * the default icon.
 */
package com.tuya.smart.personal.plug

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.tuya.smart.personal.R
import com.tuya.smart.theme.TyTheme
import com.tuya.smart.uispec.list.plug.text.AbsTextViewHolder
import com.tuya.smart.uispecs.component.util.TextViewDrawableShader

class PersonalHeadTextViewHolder(itemView: View) : AbsTextViewHolder<PersonalHeadTextBean>(itemView) {
    private val headViewIcon: SimpleDraweeView = itemView.findViewById(R.id.iv_head_icon)


    init {
        // Tint the right-side "more" arrow with the theme color
        TextViewDrawableShader.setDrawable(itemView.findViewById<TextView>(R.id.iv_arrow), arrayOf<Drawable?>(null, null, ContextCompat.getDrawable(itemView.context, R.drawable.baselist_text_more), null), ColorStateList.valueOf(TyTheme.B6().n6))
    }

    override fun update(dataBean: PersonalHeadTextBean) {
        super.update(dataBean)
        val url = dataBean.headUrl

        // A null or empty URL counts as missing. Setting the resource on every such bind replaces
        // any image left by a previous bind.
        if (TextUtils.isEmpty(url)) {
            headViewIcon.setActualImageResource(R.drawable.personal_user_icon_default)
        } else {
            val uri = Uri.parse(url)
            // Auto-play lets animated avatars run without extra calls.
            val controller = Fresco.newDraweeControllerBuilder()
                    .setUri(uri)
                    .setAutoPlayAnimations(true).build()
            headViewIcon.controller = controller

        }


    }
}
