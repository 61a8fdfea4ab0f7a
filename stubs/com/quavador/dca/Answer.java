// Stand-in for the request handle (retrofit2.Call) that the speaker-cloud SDK's content and media
// calls return (not served): the answer is computed at once and delivered on the main looper, as
// a network answer would arrive, unless the caller cancels the call first.
package com.quavador.dca;

import java.io.IOException;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Response;

final class Answer<T> implements Call<T> {
    private volatile boolean canceled;

    private Answer() {
    }

    static <T> Answer<T> success(Callback<T> callback, T result) {
        Answer<T> answer = new Answer<>();
        DcaSdk.post(() -> {
            if (!answer.canceled) {
                callback.onSuccess(result);
            }
        });
        return answer;
    }

    static <T> Answer<T> failure(Callback<?> callback, int code, String message) {
        Answer<T> answer = new Answer<>();
        DcaSdk.post(() -> {
            if (!answer.canceled) {
                callback.onFailure(code, message);
            }
        });
        return answer;
    }

    static Answer<Void> success(Callback2 callback) {
        Answer<Void> answer = new Answer<>();
        DcaSdk.post(() -> {
            if (!answer.canceled) {
                callback.onSuccess();
            }
        });
        return answer;
    }

    static Answer<Void> failure(Callback2 callback, int code, String message) {
        Answer<Void> answer = new Answer<>();
        DcaSdk.post(() -> {
            if (!answer.canceled) {
                callback.onFailure(code, message);
            }
        });
        return answer;
    }

    @Override
    public void cancel() {
        canceled = true;
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public boolean isExecuted() {
        return true;
    }

    @Override
    public Response<T> execute() throws IOException {
        throw new IOException("already answered through its callback");
    }

    @Override
    public void enqueue(retrofit2.Callback<T> callback) {
        throw new IllegalStateException("already answered through its callback");
    }

    /**
     * Unlike Retrofit's calls, whose clone gives a fresh call that can be sent again, this one
     * throws.
     */
    @Override
    public Call<T> clone() {
        throw new UnsupportedOperationException("an answer cannot be sent again");
    }

    /**
     * Retrofit's calls return the HTTP request they send; this one has none and throws.
     */
    @Override
    public Request request() {
        throw new UnsupportedOperationException("answered in memory, there is no HTTP request");
    }

    @Override
    public Timeout timeout() {
        return Timeout.NONE;
    }
}
