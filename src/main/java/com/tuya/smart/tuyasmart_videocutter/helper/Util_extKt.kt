/*
 * Standalone helpers for the video cutter. They decode bitmaps, measure a RecyclerView's
 * horizontal scroll, read video duration and media-store rows, create files and folders, animate
 * view margins, format milliseconds, and save bitmaps as JPEG. The functions share no state, and
 * ThumbUtil uses writeToFile to store its frames.
 */
@file:JvmName("Util_extKt")

package com.tuya.smart.tuyasmart_videocutter.helper

import android.animation.ValueAnimator
import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tuya.smart.tuyasmart_videocutter.bean.VideoItem
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * Opening a missing file throws here; decode failures return null, and the stream is closed in
 * every case.
 */
fun decodeFile(file: String): Bitmap? {
    val `is` = FileInputStream(file)
    try {
        return decodeInputStream(`is`)
    } finally {
        `is`.close()
    }
}

fun decodeInputStream(inputStream: InputStream): Bitmap? {
    val options = BitmapFactory.Options()
    options.inPurgeable = true
    options.inInputShareable = true
    // Any Throwable from decoding, OutOfMemoryError included, becomes null.
    return try {
        BitmapFactory.decodeStream(inputStream, null, options)
    } catch (e: Throwable) {
        null
    }
}

/**
 * Returns (first visible position, pixels scrolled into that item, total offset), assuming every
 * item has the same width: position 3, width 100, left -40 gives (3, 40, 340). It throws if the
 * layout manager isn't a LinearLayoutManager.
 */
fun  RecyclerView.getScrollXDistance(): Triple<Int, Int,Int> {
    val layoutManager = layoutManager as LinearLayoutManager
    val position = layoutManager.findFirstVisibleItemPosition()
    val firstVisibleChildView = layoutManager.findViewByPosition(position)
    return if(firstVisibleChildView!=null){
        val itemWidth = firstVisibleChildView.width
        Triple(position,- firstVisibleChildView.left,position* itemWidth-firstVisibleChildView.left)
    }else{
        // With no visible view, the position may be RecyclerView.NO_POSITION and both distances
        // are 0.
        Triple(position,0,0)
    }

}


/**
 * 获取视频文件的时长（毫秒）
 */
@Throws(IOException::class)
fun getVideoDuration(context: Context, mediaPath: String): Long {
    // mediaPath is parsed as a Uri. Any failure, including absent duration metadata, is printed
    // and gives 0L, and the retriever is released in every case.
    val retriever = MediaMetadataRetriever()
    return try {
        retriever.setDataSource(context, Uri.parse(mediaPath))
        val s = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        s!!.toLong()
    } catch (e: Exception) {
        e.printStackTrace()
        0L
    } finally {
        retriever.release()
    }
}
/**
 * 从系统媒体库获取视频item数据
 */
fun getVideoItem(contentResolver: ContentResolver, uri: Uri): VideoItem? {
    // Reads only the first row; returns null if the query returns no cursor or no rows, and
    // getColumnIndexOrThrow throws if a column is missing.
    var videoList: VideoItem? = null
    contentResolver.query(uri, null, null, null, null)?.apply {

        // 确保查询成功并移动到第一行
        if (moveToFirst()) {

            val id = getInt(getColumnIndexOrThrow(MediaStore.Video.Media._ID))
            val title = getString(getColumnIndexOrThrow(MediaStore.Video.Media.TITLE))
            val data = getString(getColumnIndexOrThrow(MediaStore.Video.Media.DATA))

            val duration = getInt(getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))
            val size = getLong(getColumnIndexOrThrow(MediaStore.Video.Media.SIZE))
            val dateAdded = getString(getColumnIndexOrThrow(MediaStore.Video.Media.DATA))

            val thumb=MediaStore.Video.Thumbnails.getThumbnail(contentResolver,
              id.toLong(),
              MediaStore.Images.Thumbnails.MICRO_KIND, null);
            // duration is the media store's value in ms; size is in bytes.
            videoList=VideoItem(title, data, duration, size)
        }
        // 关闭Cursor
        close()
    }

    return videoList
}
/**
 * filePath and fileName are joined directly, so filePath needs a trailing separator ("/a/b/" +
 * "c.txt"). A File is returned even if creating it failed, because the exception is only printed.
 */
fun makeFilePath(filePath: String, fileName: String): File? {
    var file: File? = null

    makeRootDirectory(filePath)
    try {
        file = File(filePath + fileName)
        if (!file.exists()) {
            file.createNewFile()
        }
        return file
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return file
}
fun makeRootDirectory(filePath: String) {
    try {
        val file = File(filePath)
        if (!file.exists()) {
            // mkdir creates only the last level, so a path whose parent is missing is left
            // uncreated with no error.
            file.mkdir()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

}
/**
 * Over 500 ms this linearly grows the left, top and right margins from 0 to 120 px and the bottom
 * margin to 430 px; halfway through they are 60/60/60/215. The view must sit in a RelativeLayout.
 */
fun View.scale() {
    val margin=120
    val bottomMargin=430
    val animator = ValueAnimator.ofFloat(0f, 1f)
    animator.duration = 500
    animator.interpolator = LinearInterpolator()
    val lp=layoutParams as RelativeLayout.LayoutParams
    animator.addUpdateListener {
        lp.leftMargin= (margin*animator.animatedFraction).toInt()
        lp.topMargin=(margin*animator.animatedFraction).toInt()
        lp.rightMargin=(margin*animator.animatedFraction).toInt()
        lp.bottomMargin=(bottomMargin*animator.animatedFraction).toInt()
        layoutParams=lp
        invalidate()
    }
    animator.start()
}
fun toTime(time: Long): String {
    // Splits milliseconds into seconds and zero-padded millis: 61005 gives "61.005 s" and 5 gives
    // "0.005 s".
    return  "${time/1000}.${(time%1000).toString().padStart(3, '0')} s"
}
/**
 * quantity is the JPEG quality from 0 to 100. Returns compress's result, or false if opening or
 * writing the file throws an IOException.
 */
fun writeToFile(bitmap: Bitmap, outBitmap:String, quantity:Int=50): Boolean {
    var result = false
   var fout: FileOutputStream?=null
    try {
        fout = FileOutputStream(outBitmap )
        result =bitmap.compress(Bitmap.CompressFormat.JPEG, quantity, fout)
        // result is set before this close, so a close that fails afterward still returns
        // compress's value.
        fout.close()
    } catch (e: IOException) {
        try {
            fout?.let {
                fout!!.close()
            }

        } catch (e1: IOException) {
            e1.printStackTrace()
        }
    } finally {
        try {
            fout?.let {
                fout!!.close()
            }
        } catch (e1: IOException) {
            e1.printStackTrace()
        }
    }
    return result
}
