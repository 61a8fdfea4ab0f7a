// Stand-in for the speaker-cloud SDK's Callback2 (not served): the answer to a cloud call that
// returns no data, delivered on the main looper.
package com.quavador.dca;

public interface Callback2 {
    void onSuccess();

    void onFailure(int errCode, String errMsg);
}
