/*
 * getUserInfo makes one cloud request. When the request succeeds with a profile, it updates
 * GlobalInfo and stores the profile's JSON in the clearable preferences, then calls initUserInfo.
 * A failure, or a success with a null profile, changes nothing stored but still calls
 * initUserInfo. The view is checked for null in both branches because it can be gone when the
 * callback runs.
 */
package unnamed;

import com.google.gson.Gson;
import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.user.UserInfo;

/**
 * Presenter of the me tab: fetches the signed-in user's profile from the cloud, keeps it in
 * GlobalInfo and under "userinfo", then lets the tab show it. When the fetch fails the tab shows
 * what was kept.
 */
public class MePresenter extends BasePresenter3<MeView> implements UserComponent {

    public MePresenter(MeView view) {
        super(view);
    }

    @Override
    public void getUserInfo() {
        DcaSdk.getUserManager().queryUserInfo(new Callback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    GlobalInfo.setCurrentUserInfo(userInfo);
                    // Uses the SDK's context rather than the view, so the profile is saved even
                    // when the view is null.
                    PreferenceUtil.putValue(DcaSdk.getContext(), "userinfo", new Gson().toJson(userInfo));
                }
                if (view != null) {
                    view.initUserInfo();
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                AppLog.e("MePresenter", "queryUserInfo errMsg = " + errMsg);
                if (view != null) {
                    view.initUserInfo();
                }
            }
        });
    }
}
