/*
 * Turns a FeedbackParam into a feedback submission. execute builds a text summary from the failure
 * type, the labels of the checked items, the user's input and an [EZ] or [AP] tag. It also maps
 * each checked item to a category id. It then wraps the text in a FeedBackJsonInput and sends it,
 * with the ids and a network mode, through ActivatorBusiness. Finally it reports the server's
 * string result, or the error message and code, to resultCall.
 */
package com.tuya.smart.activator.feedback.usecase

import com.tuya.smart.activator.feedback.api.CONFIG_WAY_AP
import com.tuya.smart.activator.feedback.api.CONFIG_WAY_EZ
import com.tuya.smart.activator.feedback.api.bean.FeedbackParam
import com.tuya.smart.activator.feedback.api.call.ResultCall
import com.tuya.smart.activator.feedback.model.bean.FeedBackJsonInput
import com.tuya.smart.activator.feedback.model.business.ActivatorBusiness
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse

class FeedbackUseCase(
    var feedbackParam: FeedbackParam,
    var resultCall: ResultCall<String>
) :
    UseCase {

    private val mActivatorBusiness: ActivatorBusiness =
        ActivatorBusiness()

    /**
     * The same values appear as plain literals in execute: 0 for no checked items, 1, 3 and 4 for
     * item slots.
     */
    companion object {
        public const val NO_QUESTION_CODE : Int = 0
        public const val HOW_RESET_DEVICE : Int = 1
        public const val LIGHT_FAST_FICKER : Int = 2
        public const val WIFI_5G : Int = 4
        public const val LIGHT_FLOW_FICKER : Int = 3

    }

    override fun execute() {
        val fbCategoryIds = ArrayList<Int>()
        val builder = StringBuilder()
        val checkArray = feedbackParam.checkItems
        // Stays 0 unless the configuration way is AP, which sets it to 1 below.
        var networkMode = 0
        // This fixed list is sent as the JSON category ids and as the request's questionCode.
        val questionCode = listOf(LIGHT_FAST_FICKER, 104)
        val currentTimeMillis = System.currentTimeMillis()
        builder.append(feedbackParam.failureType + ": ")
        // A null or empty checkItems list sends the single category id 0.
        if (checkArray != null && !checkArray.isEmpty()) {
            val size = checkArray.size
            for (index in 0 until size) {
                // Checked index 0 maps to id 1. Index 1 maps to 2 for EZ, 3 for AP and nothing
                // otherwise. Index 2 maps to 4. Higher indices only add their label.
                if (checkArray[index]) {
                    if (feedbackParam.checkContentArray != null) {
                        // checkContentArray must be at least as long as checkItems, or this index
                        // throws.
                        builder.append(feedbackParam.checkContentArray!![index] + ", ")
                    }
                    if (index == 0) {
                        fbCategoryIds.add(1)
                    } else if (index == 1) {
                        if (feedbackParam.configWay != null && feedbackParam.configWay == CONFIG_WAY_EZ) {
                            fbCategoryIds.add(LIGHT_FAST_FICKER)
                        } else if (feedbackParam.configWay != null && feedbackParam.configWay == CONFIG_WAY_AP) {
                            fbCategoryIds.add(3)
                        }
                    } else if (index == 2) {
                        fbCategoryIds.add(4)
                    }
                }
            }
        } else {
            fbCategoryIds.add(0)
        }
        // Example: failureType "T", checks [true, false, true], labels ["A", "B", "C"], input "x"
        // and way EZ. This gives the content "T: A, C, x [EZ]", the ids [1, 4] and networkMode 0.
        builder.append(feedbackParam.inputContent)
        if (feedbackParam.configWay != null && feedbackParam.configWay == CONFIG_WAY_EZ) {
            builder.append(" [EZ]")
        } else if (feedbackParam.configWay != null && feedbackParam.configWay == CONFIG_WAY_AP) {
            builder.append(" [AP]")
            networkMode = 1
        }
        val jsonInput = FeedBackJsonInput.Builder().apply {
            setHdId("OTHER_HDID")
            setHdType(11)
            setOccurTime(currentTimeMillis)
            setFbCategoryIds(questionCode)
            setContent(builder.toString())
        }.build()

        // The computed ids go as fbCategoryIds and the fixed list as questionCode.
        mActivatorBusiness.feedback(jsonInput, networkMode, fbCategoryIds, questionCode,
            object : Business.ResultListener<String> {

                // A failure with a null response reaches resultCall not at all.
                override fun onFailure(_res: BusinessResponse?, result: String?, error: String?) {
                    if (_res != null) {
                        resultCall.onError(_res.errorMsg, _res.errorCode)
                    }
                }

                // A success with a null result string never calls resultCall.
                override fun onSuccess(_res: BusinessResponse?, result: String?, error: String?) {
                    if (result != null) {
                        resultCall.onSuccess(result)
                    }
                }
            })
    }



}
