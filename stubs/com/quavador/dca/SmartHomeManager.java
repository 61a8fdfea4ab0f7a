// Stand-in for the speaker-cloud SDK's smart-home manager (not served): the smart-home skills and,
// per user and skill, the linked smart-home platform account (its access token), kept in memory.
// A skill is published at version "1.0" the first time it is looked up.
package com.quavador.dca;

import android.text.TextUtils;

import com.quavador.dca.smartHome.bean.SmartHomeSkillDetail;
import com.quavador.dca.smartHome.bean.SmartHomeTokenRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SmartHomeManager {
    private static final String FIRST_VERSION = "1.0";

    private final Map<String, SmartHomeSkillDetail> skills = new HashMap<>();
    /**
     * Linked tokens by "<userId>/<skillId>".
     */
    private final Map<String, SmartHomeTokenRequest> links = new HashMap<>();

    public synchronized void querySmartHomeSkillDetail(String skillId, Callback<SmartHomeSkillDetail> callback) {
        Long userId = DcaSdk.sessionUserId();
        if (userId == null) {
            DcaSdk.post(() -> callback.onFailure(DcaSdk.ERR_NOT_LOGGED_IN, DcaSdk.MSG_NOT_LOGGED_IN));
        } else if (TextUtils.isEmpty(skillId)) {
            DcaSdk.post(() -> callback.onFailure(400, "skillId must not be empty"));
        } else {
            SmartHomeSkillDetail skill = skills.get(skillId);
            if (skill == null) {
                skill = new SmartHomeSkillDetail(skillId, FIRST_VERSION);
                skills.put(skillId, skill);
            }
            SmartHomeSkillDetail answer = DcaSdk.copy(skill, SmartHomeSkillDetail.class);
            DcaSdk.post(() -> callback.onSuccess(answer));
        }
    }

    /**
     * Links the signed-in user's smart-home token to a published skill version. Answers a status
     * and a JSON body {"errId", "errMsg"[, "data"]}; errId 0 is success.
     */
    public synchronized void updateSmartHomeTokenInfo(SmartHomeTokenRequest request, DcaListener listener) {
        Long userId = DcaSdk.sessionUserId();
        SmartHomeSkillDetail skill = skills.get(request.getSkillId());
        int status;
        String message;
        if (userId == null) {
            status = DcaSdk.ERR_NOT_LOGGED_IN;
            message = DcaSdk.MSG_NOT_LOGGED_IN;
        } else if (skill == null) {
            status = 404;
            message = "unknown skill " + request.getSkillId();
        } else if (!skill.getVersion().equals(request.getSkillVersion())) {
            status = 400;
            message = "skill " + request.getSkillId() + " has no version " + request.getSkillVersion();
        } else if (TextUtils.isEmpty(request.getProductId()) || TextUtils.isEmpty(request.getSmartHomeAccessToken())) {
            status = 400;
            message = "productId and smartHomeAccessToken must not be empty";
        } else {
            links.put(userId + "/" + request.getSkillId(), DcaSdk.copy(request, SmartHomeTokenRequest.class));
            status = 200;
            message = "success";
        }
        String body = answer(status == 200 ? 0 : status, message, status == 200 ? request : null);
        DcaSdk.post(() -> listener.onResult(status, body));
    }

    private static String answer(int errId, String errMsg, SmartHomeTokenRequest linked) {
        try {
            JSONObject json = new JSONObject().put("errId", errId).put("errMsg", errMsg);
            if (linked != null) {
                json.put("data", new JSONObject()
                        .put("productId", linked.getProductId())
                        .put("skillId", linked.getSkillId())
                        .put("skillVersion", linked.getSkillVersion()));
            }
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
