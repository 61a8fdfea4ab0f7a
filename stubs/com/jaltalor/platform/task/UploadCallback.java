package com.jaltalor.platform.task;

import com.jaltalor.platform.http.bean.upload.UploadResult;

/**
 * Stands for the platform server API's answer to an upload by Uploader.
 */
public interface UploadCallback {
    void onSuccess(UploadResult.Data data);

    void onFailure();
}
