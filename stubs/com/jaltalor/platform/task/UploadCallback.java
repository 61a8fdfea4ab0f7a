package com.jaltalor.platform.task;

import com.jaltalor.platform.http.bean.upload.UploadResult;

public interface UploadCallback {
    void onSuccess(UploadResult.Data data);

    void onFailure();
}
