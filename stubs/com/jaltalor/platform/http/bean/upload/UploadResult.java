package com.jaltalor.platform.http.bean.upload;

/**
 * Stands for the upload response of the audio-content platform's file API.
 */
public class UploadResult {

    public static class Data {
        private final String url;

        public Data(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
