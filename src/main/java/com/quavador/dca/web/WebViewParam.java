/*
 * Carries a page's settings in a Serializable object that is built through the nested Builder and
 * read by WebViewFragment from its arguments. Builder setters store values and return the same
 * builder for chaining. build copies the current values into a new instance, whose fields are then
 * only exposed through getters. Fields that were never set stay null, except hideTitle, which
 * defaults to false.
 */
package com.quavador.dca.web;

import java.io.Serializable;

public class WebViewParam implements Serializable{
    private String productId;
    private String deviceId;
    private String productVersion;
    private WebType webType;
    private String aliasKey;
    /**
     * Read by the isHideTitle bridge call; true means the title bar is hidden.
     */
    private boolean isHideTitle;
    private String themeColor;
    private String odmId;
    private String titleTextColor;

    /**
     * Only Builder can create instances; the builder's deviceName is stored as deviceId, so both
     * the deviceId and deviceName setters feed getDeviceId.
     */
    private WebViewParam(Builder builder) {
        productId = builder.productId;
        deviceId = builder.deviceName;
        webType = builder.webType;
        productVersion = builder.productVersion;
        aliasKey = builder.aliasKey;
        isHideTitle = builder.hideTitle;
        themeColor = builder.themeColor;
        odmId = builder.odmId;
        titleTextColor = builder.titleTextColor;
    }


    public String getAliasKey() {
        return aliasKey;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getOdmId() {
        return odmId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductVersion() {
        return productVersion;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public String getTitleTextColor() {
        return titleTextColor;
    }

    public WebType getWebType() {
        return webType;
    }

    public boolean isHideTitle() {
        return isHideTitle;
    }


    /**
     * odmId and titleTextColor are not included in this text.
     */
    @Override
    public String toString() {
        return "WebViewParam{" +
                "productId='" + productId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", productVersion='" + productVersion + '\'' +
                ", webType=" + webType +
                ", aliasKey='" + aliasKey + '\'' +
                ", isHideTitle=" + isHideTitle +
                ", themeColor='" + themeColor + '\'' +
                '}';
    }

    public static class Builder {
        private String productId;
        private String deviceName;
        private WebType webType;
        private String productVersion;
        private String aliasKey;
        private String themeColor;
        private String odmId;
        private String titleTextColor;
        /**
         * Explicitly false, so a builder that never calls hideTitle produces a param with a
         * visible title.
         */
        private boolean hideTitle=false;

        public Builder() {
        }

        public Builder aliasKey(String aliasKey) {
            this.aliasKey = aliasKey;
            return this;

        }

        /**
         * Each call makes a new instance from the builder's current values, so later setter calls
         * do not change params that were already built.
         */
        public WebViewParam build() {
            return new WebViewParam(this);
        }

        /**
         * 此接口已废弃
         */
        @Deprecated
        public Builder deviceId(String deviceName) {
            // Writes the same field as deviceName, so whichever of the two is called last wins.
            this.deviceName = deviceName;
            return this;
        }

        public Builder deviceName(String deviceName) {
            this.deviceName = deviceName;
            return this;
        }

        public Builder hideTitle(boolean hideTitle) {
            this.hideTitle = hideTitle;
            return this;
        }

        public Builder odmId(String odmId){
            this.odmId=odmId;
            return this;
        }

        public Builder productId(String productId) {
            this.productId = productId;
            return this;
        }

        public Builder productVersion(String productVersion) {
            this.productVersion = productVersion;
            return this;
        }

        /**
         * @param themeColor   标题颜色
         */
        public Builder themeColor(String themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        /**
         * @param titleTextColor 标题文字颜色
         */
        public Builder titleTextColor(String titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        /**
         * Not read by the fragment's URL building, which receives the WebType as a loadByWebType
         * argument.
         */
        public Builder webType(WebType webType) {
            this.webType = webType;
            return this;
        }


    }


}
