/*
 * Keeps every added task by id for cancelling and destroying, and hands tasks to a small queue
 * from which they are started one poll at a time. addWork queues a task and starts it at once, and
 * each finished upload calls finishWork to poll again.
 */
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.video

import com.facebook.react.bridge.ReactApplicationContext
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.VideoBean
import java.util.concurrent.LinkedBlockingDeque

/**
 * Queues video upload tasks and starts them.
 */
class UploadVideoManager(private val context: ReactApplicationContext) {

    /**
     * Capacity 2. offer does not block, so when the queue is full a new task is not queued, though
     * it is still kept in taskList.
     */
    private val taskQueue = LinkedBlockingDeque<FileCompose>(2)
    private val taskList = linkedMapOf<String, FileCompose>()

    private fun executeWork() {
        taskQueue.poll()?.startWork()
    }

    fun addWork(deviceId: String, videoBean: VideoBean) {
        val fileCompose = FileCompose(context, videoBean.taskId, deviceId, videoBean, this)
        taskQueue.offer(fileCompose)
        // A repeated taskId replaces the earlier entry here.
        taskList.put(videoBean.taskId, fileCompose)
        executeWork()
    }

    fun cancelTask(cancelTaskId: String) {
        // Already cancelled tasks are skipped, so a second cancel for the same id does nothing.
        taskList.forEach { (cacheTaskId, fileCompose) ->
            if (cacheTaskId == cancelTaskId && !fileCompose.isCancel()) {
                fileCompose.cancelTask()
            }
        }
    }

    fun finishWork() {
        executeWork()
    }

    /**
     * Every added task is destroyed, but only the head is removed from the queue.
     */
    fun onDestroy() {
        taskList.values.forEach { fileCompose ->
            fileCompose.onDestroy()
        }
        if (taskQueue.isNotEmpty()) {
            taskQueue.remove()
        }
    }

}
