// Stand-in for the speaker-cloud SDK's ImageUploadBean (not served): the answer to a file upload,
// the URL the uploaded file is served at.
package com.quavador.dca.entity.user;

public class ImageUploadBean {
    private String url;

    public ImageUploadBean(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "ImageUploadBean{url=" + (url.length() > 64 ? url.substring(0, 64) + "..." : url) + "}";
    }
}
