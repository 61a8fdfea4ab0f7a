/*
 * Builds a session-bound request for the "tuya.council.feedback.add" API, version 1.0, from the
 * feedback content, network mode, category ids and question codes. It sends the request
 * asynchronously and hands the String result to the caller's listener.
 */
package com.tuya.smart.activator.feedback.model.business

import com.tuya.smart.activator.feedback.model.bean.FeedBackJsonInput
import com.tuya.smart.android.base.ApiParams
import com.tuya.smart.android.network.Business

class ActivatorBusiness: com.tuya.smart.android.network.Business() {

    public fun feedback(input : FeedBackJsonInput?, networkMode : Int?, fbCategoryIds: MutableList<Int>?,
                        questionCode: List<Int>?, listener : Business.ResultListener<String>){
        val apiParams = ApiParams(API_NAME_FEEDBACK, "1.0")
        apiParams.sessionRequire = true
        apiParams.setThrowCache(true)
        // Category ids are added only when the list is non-null and non-empty. The other three
        // fields are passed to putPostData even when they are null.
        if(fbCategoryIds != null && !fbCategoryIds.isEmpty()){
            apiParams.putPostData("fbCategoryIds", fbCategoryIds)
        }
        apiParams.putPostData("jsonInput", input)
        apiParams.putPostData("netwrokMode", networkMode)
        apiParams.putPostData("questionCode", questionCode)
        asyncRequest(apiParams, String::class.java, listener)
    }

    companion object {
        private const val API_NAME_FEEDBACK = "tuya.council.feedback.add"
    }
}
