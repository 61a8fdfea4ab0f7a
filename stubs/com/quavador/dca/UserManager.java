// Stand-in for the speaker-cloud SDK's user manager (not served): the speaker-cloud profiles,
// kept in memory by user id. An account has no profile until register creates one; queries answer
// for the user whose access token AccountManager holds.
package com.quavador.dca;

import android.text.TextUtils;

import com.quavador.dca.entity.user.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class UserManager {
    private final Map<Long, UserInfo> profiles = new HashMap<>();

    /**
     * The signed-in user's profile, or null when the user has not registered one yet.
     */
    public synchronized void queryUserInfo(Callback<UserInfo> callback) {
        Long userId = DcaSdk.sessionUserId();
        if (userId == null) {
            DcaSdk.post(() -> callback.onFailure(DcaSdk.ERR_NOT_LOGGED_IN, DcaSdk.MSG_NOT_LOGGED_IN));
            return;
        }
        UserInfo info = DcaSdk.copy(profiles.get(userId), UserInfo.class);
        DcaSdk.post(() -> callback.onSuccess(info));
    }

    /**
     * Creates the signed-in user's profile; a user has at most one.
     */
    public synchronized void register(String nickName, String account, String sex, String head,
                                      Callback<UserInfo> callback) {
        Long userId = DcaSdk.sessionUserId();
        if (userId == null) {
            DcaSdk.post(() -> callback.onFailure(DcaSdk.ERR_NOT_LOGGED_IN, DcaSdk.MSG_NOT_LOGGED_IN));
        } else if (profiles.containsKey(userId)) {
            DcaSdk.post(() -> callback.onFailure(409, "用户已注册"));
        } else if (TextUtils.isEmpty(nickName)) {
            DcaSdk.post(() -> callback.onFailure(400, "nickName must not be empty"));
        } else {
            UserInfo info = new UserInfo(userId, nickName, account, sex, head);
            profiles.put(userId, info);
            UserInfo answer = DcaSdk.copy(info, UserInfo.class);
            DcaSdk.post(() -> callback.onSuccess(answer));
        }
    }
}
