// Stand-in for the speaker-cloud SDK's AboutUsBean (not served): the about-us record, whose user
// protocol and privacy policy are HTML texts.
package com.quavador.dca.entity.user;

public class AboutUsBean {
    private String userProtocol;
    private String secrecyProtocol;

    public AboutUsBean(String userProtocol, String secrecyProtocol) {
        this.userProtocol = userProtocol;
        this.secrecyProtocol = secrecyProtocol;
    }

    public String getUserProtocol() {
        return userProtocol;
    }

    public String getSecrecyProtocol() {
        return secrecyProtocol;
    }

    @Override
    public String toString() {
        return "AboutUsBean{userProtocol=" + length(userProtocol) + " chars, secrecyProtocol="
                + length(secrecyProtocol) + " chars}";
    }

    private static int length(String text) {
        return text == null ? 0 : text.length();
    }
}
