// Stand-in for the speaker-cloud SDK's DcaListener (not served): the raw answer of a cloud call,
// an HTTP-like status code and a JSON body, delivered on the main looper.
package com.quavador.dca;

import java.io.IOException;

public interface DcaListener {
    void onResult(int statusCode, String result);

    void onFailure(IOException e);
}
