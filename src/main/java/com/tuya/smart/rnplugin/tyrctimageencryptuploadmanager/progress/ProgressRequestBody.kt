/*
 * Wraps an OkHttp RequestBody so that upload progress is reported while it is written. writeTo
 * places a ForwardingSink between the real sink and the wrapped body. Each chunk passing through
 * adds to a running byte count and calls progressListener with the written count, the total length
 * and a done flag. The length is read lazily and cached.
 */
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.progress

import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Okio
import okio.Sink

/**
 * 封装需要上传的 RequestBody，暴露上传进度
 *
 */
internal class ProgressRequestBody(
    /**
     * 实际需要上传的数据
     */
    private val requestBody: RequestBody,
    /**
     * 上传进度回调
     */
    private val progressListener: ProgressRequestListener
) : RequestBody() {

    /**
     * 需要上传的数据长度
     */
    private var mContentLength: Long = 0

    /**
     * 将实际需要上传的数据封装为自定义带进度的 ForwardingSink 供 Okio 使用
     *
     * @param sink 实际的 BufferedSink
     * @return [ForwardingSink]
     */
    private fun outputStreamSink(sink: Sink): Sink {
        return object : ForwardingSink(sink) {
            /**
             * The count belongs to each sink made by outputStreamSink, so every writeTo call
             * starts again from 0.
             */
            var bytesWritten: Long = 0

            @Throws(IOException::class)
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                val contentLength = contentLength()
                // Example: with a length of 1000 and chunks of 400 and 600, the listener gets
                // (400, 1000, false) and then (1000, 1000, true). If the length is unknown (-1),
                // done stays false.
                bytesWritten += byteCount
                progressListener.onRequestProgress(
                    bytesWritten, contentLength(),
                    bytesWritten == contentLength
                )
            }
        }
    }

    @Throws(IOException::class)
    override fun contentLength(): Long {
        // 0 marks "not yet read". A wrapped body that reports 0 is therefore asked again on every
        // call, while -1 is cached.
        if (mContentLength == 0L)
            mContentLength = requestBody.contentLength()
        return mContentLength
    }

    override fun contentType(): MediaType? {
        return requestBody.contentType()
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        // The Okio buffer wraps the counting sink, so write() sees whole buffered segments rather
        // than each small write from requestBody.
        val bufferedSink = Okio.buffer(outputStreamSink(sink))
        requestBody.writeTo(bufferedSink)
        // 写完一定要 flush，否则部分 Progress 可能收不到
        bufferedSink.flush()
    }
}
