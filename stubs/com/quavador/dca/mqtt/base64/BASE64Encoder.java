// Stand-in for the speaker-cloud SDK's BASE64Encoder (not served): Base64 in the style of
// sun.misc.BASE64Encoder, a line break after every 76 characters.
package com.quavador.dca.mqtt.base64;

import java.util.Base64;

public class BASE64Encoder {

    public String encode(byte[] data) {
        return Base64.getMimeEncoder(76, new byte[]{'\n'}).encodeToString(data);
    }
}
