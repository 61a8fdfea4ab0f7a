/*
 * Sends a configuration-failure feedback report and tells the view whether it went through.
 * feedback packs its five nullable arguments into a FeedbackParam and hands it to FeedbackManager,
 * and the anonymous ResultCall passes the outcome on to IFeedbackView.
 */
package com.tuya.smart.deviceconfig.result.presenter

import com.tuya.smart.activator.feedback.api.FeedbackManager
import com.tuya.smart.activator.feedback.api.bean.FeedbackParam
import com.tuya.smart.activator.feedback.api.call.ResultCall
import com.tuya.smart.deviceconfig.result.iview.IFeedbackView

class NFeedbackPresenter(val mConfigFailureView: IFeedbackView) {

    fun feedback(
        configWay: Int?,
        failureType: String?,
        checkContentArray: List<String>?,
        checkItems: List<Boolean>?,
        inputContent: String?
    ) {
        FeedbackManager.feedback(
            FeedbackParam.Builder()
                .setConfigWay(configWay)
                .setFailureType(failureType)
                .setCheckContentArray(checkContentArray)
                .setCheckItems(checkItems)
                .setInputContent(inputContent)
                .build(),
            object : ResultCall<String> {
                // The error message and code are dropped, so the view learns only that the report
                // failed.
                override fun onError(errorMessage: String, errorCode: String) {
                    mConfigFailureView.onFeedbackFailure()
                }

                // The returned string is ignored, and only the fact of success reaches the view.
                override fun onSuccess(result: String) {
                    mConfigFailureView.onFeedbackSuccess()
                }
            })
    }

}
