// Stand-in for the speaker-cloud SDK's Callback (not served): the answer to a cloud call that
// returns a bean, delivered on the main looper.
package com.quavador.dca;

public interface Callback<T> {
    void onSuccess(T result);

    void onFailure(int errCode, String errMsg);
}
