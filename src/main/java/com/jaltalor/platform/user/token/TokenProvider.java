/*
 * Gives the logged-in user's access token as an Observable built around a read of UserSession. The
 * shared instance keeps no state. The session is read inside the created function, not when
 * getToken is called.
 */
package com.jaltalor.platform.user.token;

import com.jaltalor.platform.user.UserSession;
import com.jaltalor.rxcore.Observable;
import com.jaltalor.rxcore.functions.Func1;

/**
 * The logged-in user's access token for the platform's user calls.
 */
public class TokenProvider {
    private static final TokenProvider INSTANCE = new TokenProvider();

    public static TokenProvider getInstance() {
        return INSTANCE;
    }

    /**
     * The session's access token; fails when nobody is logged in. The session keeps the token of
     * its login, so a refresh gives the same one.
     */
    public Observable<String> getToken(boolean refresh) {
        // The refresh flag is never consulted; both values lead to the same session read.
        return Observable.create(new Func1<Void, String>() {
            @Override
            public String call(Void aVoid) {
                String session = UserSession.getInstance().getSession();
                if (session == null) {
                    // A missing session is thrown from inside call, not from getToken itself, so
                    // the failure arrives through the Observable.
                    throw new IllegalStateException("未登录");
                }
                return session;
            }
        });
    }
}
