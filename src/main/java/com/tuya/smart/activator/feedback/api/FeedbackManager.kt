/*
 * Forwards each feedback call, with its callback, to a FeedbackService. MicroServiceManager looks
 * that service up by interface name on the first call, and later calls reuse it.
 */
package com.tuya.smart.activator.feedback.api

import com.tuya.smart.activator.feedback.api.bean.FeedbackParam
import com.tuya.smart.activator.feedback.api.call.ResultCall
import com.tuya.smart.api.service.MicroServiceManager

object FeedbackManager : IFeedbackManager {

    private val mFeedbackService: FeedbackService by lazy {
        MicroServiceManager.getInstance()
            .findServiceByInterface(FeedbackService::class.java.name)
    }


    override fun feedback(feedbackParam: FeedbackParam, call : ResultCall<String>) {
        mFeedbackService.feedback(feedbackParam,call)
    }
}
