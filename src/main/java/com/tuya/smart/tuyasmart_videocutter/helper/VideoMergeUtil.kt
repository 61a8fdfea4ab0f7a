/*
 * Copies the samples between startTrimTime and endTrimTime, given in milliseconds, from srcPath
 * into a new MPEG-4 file at destPath without re-encoding. Video is copied first and audio second,
 * in two passes over one MediaExtractor and one buffer. Both passes write to a MediaMuxer whose
 * tracks are registered before it starts, and callBack runs after everything is released.
 */
package com.tuya.smart.tuyasmart_videocutter.helper

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import java.nio.ByteBuffer

class VideoMergeUtil {
    fun mergeVideo(srcPath: String, destPath: String, startTrimTime: Long, endTrimTime: Long, callBack: () -> Unit) {
        val extractor = MediaExtractor()
        extractor.setDataSource(srcPath)
        val trackCount: Int = extractor.trackCount

        // 分离音视频轨道，记录对应的index
        var videoIndex = -1
        var audioIndex = -1
        // Every track whose mime does not start with video/ counts as audio, so when there are
        // several, the last one is kept.
        for (i in 0 until trackCount) {
            val format = extractor.getTrackFormat(i)
            val mimeType = format.getString(MediaFormat.KEY_MIME) ?: ""
            if (mimeType.startsWith("video/")) {
                videoIndex = i
                continue
            }
            audioIndex = i
        }

        // 获取视频裁剪后的音视频轨道的mime，视频当前只支持单一视频轨道
        val videoFormat: MediaFormat = extractor.getTrackFormat(videoIndex)
        val audioFormat: MediaFormat? = if (audioIndex >= 0) extractor.getTrackFormat(audioIndex) else null

        // 创建音视频混合器
        val muxer = MediaMuxer(destPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        // Tracks must be added before start(), and muxerAudioIndex stays -1 when there is no
        // audio.
        val muxerVideoIndex = muxer.addTrack(videoFormat)
        val muxerAudioIndex = if (audioFormat != null) muxer.addTrack(audioFormat) else -1
        muxer.start()

        // 设定数据集最大容量
        var info = ByteBuffer.allocate(videoFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE))

        // 视频轨道的处理，跳转至指定点，读与裁剪范围的音视频轨道并加入到混合器中
        extractor.selectTrack(videoIndex)
        var videoBufferInfo = MediaCodec.BufferInfo()
        // seek至startTrimTime左边最近的IDR帧
        extractor.seekTo(startTrimTime * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
        // syncTimeUs is the key frame at or before the start. For example, a start of 3,000 ms
        // with a key frame at 2,000,000 µs gives 2,000,000, so the clip opens on a decodable
        // frame.
        val syncTimeUs = extractor.sampleTime
        while (true) {
            // 读入视频的一帧有效数据
            val sampleSize: Int = extractor.readSampleData(info, 0)
            // 结束判断
            if (sampleSize < 0) {
                // Unselecting video keeps its samples out of the audio pass, which reads from the
                // same extractor.
                extractor.unselectTrack(videoIndex)
                break
            }
            val presentationTimeUs = extractor.sampleTime
            // 跳转帧判断，跳过非指定帧
            if (presentationTimeUs < syncTimeUs) {
                extractor.advance()
                continue
            }
            // 裁剪终点判断
            if (presentationTimeUs > endTrimTime * 1000) {
                extractor.unselectTrack(videoIndex)
                break
            }
            val sampleFlags: Int = extractor.sampleFlags

            // 写入视频轨道数据
            videoBufferInfo.size = sampleSize
            videoBufferInfo.offset = 0
            videoBufferInfo.flags = sampleFlags
            // Rebases output to start at zero from the sync frame at or before the start. For example,
            // with that frame at 2,000,000 µs, a sample at 2,500,000 µs is written at 500,000 µs.
            videoBufferInfo.presentationTimeUs = presentationTimeUs - syncTimeUs
            muxer.writeSampleData(muxerVideoIndex, info, videoBufferInfo)
            extractor.advance()
        }
        // 音频轨道处理
        if (audioIndex >= 0) extractor.selectTrack(audioIndex)
        var audioBufferInfo = MediaCodec.BufferInfo()
        // 跳转至开始裁剪点
        if (audioIndex >= 0) extractor.seekTo(startTrimTime * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
        while (audioIndex >= 0) {
            // 读入音频的一帧有效数据
            val sampleSize: Int = extractor.readSampleData(info, 0)
            // 结束判断
            if (sampleSize < 0) {
                extractor.unselectTrack(audioIndex)
                break
            }
            val presentationTimeUs = extractor.sampleTime
            // 跳转帧判断，跳过非指定帧
            if (presentationTimeUs < startTrimTime * 1000) {
                extractor.advance()
                continue
            }
            // 裁剪终点判断
            if (presentationTimeUs > endTrimTime * 1000) {
                extractor.unselectTrack(audioIndex)
                break
            }
            val sampleFlags: Int = extractor.sampleFlags

            // 写入音频轨道数据
            audioBufferInfo.size = sampleSize
            audioBufferInfo.offset = 0
            audioBufferInfo.flags = sampleFlags
            audioBufferInfo.presentationTimeUs = presentationTimeUs - syncTimeUs
            muxer.writeSampleData(muxerAudioIndex, info, audioBufferInfo)
            extractor.advance()
        }

        // stop() finalizes the MPEG-4 file, and callBack is reached only if nothing above throws.
        muxer.stop()
        muxer.release()
        extractor.release()

        callBack()
    }
}
