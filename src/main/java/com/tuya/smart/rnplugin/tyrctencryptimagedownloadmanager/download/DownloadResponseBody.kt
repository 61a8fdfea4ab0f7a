/*
 * Wraps an OkHttp ResponseBody so that reading it reports progress. Each read through the buffered
 * forwarding source from source() passes the running byte count, the total length and a done flag
 * to the ProgressListener; type and length come from the wrapped body.
 */
package com.tuya.smart.rnplugin.tyrctencryptimagedownloadmanager.download

import okhttp3.MediaType
import okhttp3.ResponseBody

import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import okio.Source

class DownloadResponseBody(private val responseBody: ResponseBody, private val listener: ProgressListener) : ResponseBody() {
    private var mContentLength = 0L

    override fun contentLength(): Long {
        // Zero marks the cache as unset, so a zero-length body is re-queried on every call, while
        // -1 for an unknown length is cached and done then never becomes true.
        if (mContentLength == 0L) {
            mContentLength = responseBody.contentLength()
        }
        return mContentLength
    }

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    override fun source(): BufferedSource {
        return Okio.buffer(outputSource(responseBody.source()))
    }

    private fun outputSource(source: BufferedSource): Source {
        return object : ForwardingSource(source) {
            var currentBytesRead = 0L
            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                // End of stream (-1) adds nothing but still notifies; e.g. length 1000 read as 400
                // then 600 reports 400/false, 1000/true, then 1000/true again at EOF.
                currentBytesRead += if (bytesRead == -1L) {
                    0L
                } else {
                    bytesRead
                }

                listener.onResponseProgress(currentBytesRead, contentLength(), currentBytesRead == contentLength())
                return bytesRead
            }
        }
    }
}
