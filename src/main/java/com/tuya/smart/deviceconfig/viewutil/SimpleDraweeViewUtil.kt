/*
 * Loads an image URL into a SimpleDraweeView through Fresco with animations auto-playing. Once the
 * final image arrives, it resizes the view to a given width at the image's aspect ratio.
 * Intermediate images leave the size unchanged, and failures only print the stack trace.
 */
package com.tuya.smart.deviceconfig.viewutil

import android.graphics.drawable.Animatable
import android.net.Uri

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo

object SimpleDraweeViewUtil {
    fun startPlay(simpleDraweeView: SimpleDraweeView, pickUrl: String?, imageWidth: Int) {
        // The layoutParams object captured here is changed and reapplied inside the listener,
        // after loading finishes.
        val layoutParams = simpleDraweeView.getLayoutParams()
        val controllerListener = object : BaseControllerListener<ImageInfo>() {
            override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, anim: Animatable?) {
                if (imageInfo == null) {
                    return
                }
                val height = imageInfo.getHeight()
                val width = imageInfo.getWidth()
                layoutParams.width = imageWidth
                // Height scales with the image's ratio: imageWidth 300 with a 600x400 image gives
                // 300*400/600 = 200.
                layoutParams.height = ((imageWidth * height).toFloat() / width).toInt()
                simpleDraweeView.setLayoutParams(layoutParams)
            }

            override fun onIntermediateImageSet(id: String, imageInfo: ImageInfo?) {
            }

            override fun onFailure(id: String, throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
        val controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(controllerListener)
                .setUri(pickUrl?.let { Uri.parse(it) })
                .setAutoPlayAnimations(true)
                .build()

        simpleDraweeView.controller = controller
    }
}
