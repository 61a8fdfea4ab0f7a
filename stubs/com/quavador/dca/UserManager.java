// Stand-in for the speaker-cloud SDK's user manager (not served): the speaker-cloud profiles,
// and each user's collection (favourite tracks), kept in memory by user id. An account has no
// profile until register creates one; its owner may then change its avatar, sex and nickname.
// Queries answer for the user whose access token AccountManager holds.
package com.quavador.dca;

import android.text.TextUtils;

import com.quavador.dca.entity.child.MusicBean;
import com.quavador.dca.entity.user.UserInfo;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UserManager {
    private final Map<Long, UserInfo> profiles = new HashMap<>();
    private final Map<Long, Map<String, MusicBean>> collections = new HashMap<>();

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
            UserInfo info = new UserInfo(userId, nickName, account, sexCode(sex), head);
            profiles.put(userId, info);
            UserInfo answer = DcaSdk.copy(info, UserInfo.class);
            DcaSdk.post(() -> callback.onSuccess(answer));
        }
    }

    /**
     * Sets the signed-in user's avatar URL.
     */
    public synchronized retrofit2.Call<Void> updateHeadUrl(String headUrl, Callback2 callback) {
        Long userId = DcaSdk.sessionUserId();
        retrofit2.Call<Void> refused = refuseUnknown(userId, callback);
        if (refused != null) {
            return refused;
        }
        if (TextUtils.isEmpty(headUrl)) {
            return Answer.failure(callback, 400, "headUrl must not be empty");
        }
        profiles.get(userId).setHead(headUrl);
        return Answer.success(callback);
    }

    /**
     * Sets the signed-in user's sex from its text: "男", "女", or "保密".
     */
    public synchronized retrofit2.Call<Void> updateSex(String sex, Callback2 callback) {
        Long userId = DcaSdk.sessionUserId();
        retrofit2.Call<Void> refused = refuseUnknown(userId, callback);
        if (refused != null) {
            return refused;
        }
        if (!"男".equals(sex) && !"女".equals(sex) && !"保密".equals(sex)) {
            return Answer.failure(callback, 400, "unknown sex " + sex);
        }
        profiles.get(userId).setSex(sexCode(sex));
        return Answer.success(callback);
    }

    /**
     * Renames the signed-in user. The cloud's nickname rule: 2 to 10 Chinese characters or
     * letters, at most one digit at the end.
     */
    public synchronized retrofit2.Call<Void> updateNickName(String nickName, Callback2 callback) {
        Long userId = DcaSdk.sessionUserId();
        retrofit2.Call<Void> refused = refuseUnknown(userId, callback);
        if (refused != null) {
            return refused;
        }
        if (nickName == null || !nickName.matches("(?=.{2,10}$)[\\u4e00-\\u9fa5A-Za-z]+[0-9]?")) {
            return Answer.failure(callback, 400, "昵称格式不正确");
        }
        profiles.get(userId).setNickName(nickName);
        return Answer.success(callback);
    }

    /**
     * The refusal of a call made with no session or by a user with no profile, else null.
     */
    private retrofit2.Call<Void> refuseUnknown(Long userId, Callback2 callback) {
        if (userId == null) {
            return Answer.failure(callback, DcaSdk.ERR_NOT_LOGGED_IN, DcaSdk.MSG_NOT_LOGGED_IN);
        }
        return profiles.containsKey(userId) ? null : Answer.failure(callback, 404, "用户未注册");
    }

    /**
     * A sex as the profile keeps it: 1 for "男", 2 for "女", 0 for anything else ("保密", "").
     */
    private static int sexCode(String sex) {
        return "男".equals(sex) ? 1 : "女".equals(sex) ? 2 : 0;
    }

    /**
     * Adds the tracks to the signed-in user's collection (favourites), by music id.
     */
    public synchronized retrofit2.Call<Void> addCollection(List<MusicBean> tracks, Callback2 callback) {
        Long userId = DcaSdk.sessionUserId();
        if (userId == null) {
            return Answer.failure(callback, DcaSdk.ERR_NOT_LOGGED_IN, DcaSdk.MSG_NOT_LOGGED_IN);
        }
        if (tracks == null || tracks.isEmpty()) {
            return Answer.failure(callback, 400, "no track to collect");
        }
        Map<String, MusicBean> collected = collections.get(userId);
        if (collected == null) {
            collected = new LinkedHashMap<>();
            collections.put(userId, collected);
        }
        for (MusicBean track : tracks) {
            MusicBean copy = DcaSdk.copy(track, MusicBean.class);
            copy.setIsfav(true);
            copy.setIsplay(false);
            collected.put(track.getMusicId(), copy);
        }
        return Answer.success(callback);
    }

    /**
     * The signed-in user's collection, in the order the tracks were added.
     */
    public synchronized retrofit2.Call<List<MusicBean>> getCollectionList(Callback<List<MusicBean>> callback) {
        Long userId = DcaSdk.sessionUserId();
        if (userId == null) {
            return Answer.failure(callback, DcaSdk.ERR_NOT_LOGGED_IN, DcaSdk.MSG_NOT_LOGGED_IN);
        }
        List<MusicBean> tracks = new ArrayList<>();
        if (collections.containsKey(userId)) {
            for (MusicBean track : collections.get(userId).values()) {
                tracks.add(DcaSdk.copy(track, MusicBean.class));
            }
        }
        return Answer.success(callback, tracks);
    }

    /**
     * Removes the tracks from the signed-in user's collection; a track not in it is refused.
     */
    public synchronized retrofit2.Call<Void> deleteCollection(List<MusicBean> tracks, Callback2 callback) {
        Long userId = DcaSdk.sessionUserId();
        if (userId == null) {
            return Answer.failure(callback, DcaSdk.ERR_NOT_LOGGED_IN, DcaSdk.MSG_NOT_LOGGED_IN);
        }
        Map<String, MusicBean> collected = collections.get(userId);
        for (MusicBean track : tracks) {
            if (collected == null || !collected.containsKey(track.getMusicId())) {
                return Answer.failure(callback, 404, track.getMusicTitle() + " is not collected");
            }
        }
        for (MusicBean track : tracks) {
            collected.remove(track.getMusicId());
        }
        return Answer.success(callback);
    }

    synchronized boolean isCollected(Long userId, String musicId) {
        Map<String, MusicBean> collected = userId == null ? null : collections.get(userId);
        return collected != null && collected.containsKey(musicId);
    }
}
