/*
 * Sends a nickname change through the user manager and reacts to the callback. A failure shows a
 * toast. A success stores the nickname in the current user info, hides the keyboard when a view is
 * attached, and closes the activity.
 */
package unnamed;

import android.app.Activity;

import com.quavador.dca.Callback2;
import com.quavador.dca.DcaSdk;
import com.quavador.xtsmart.R;

import retrofit2.Call;

public class ChangeUserNamePresenter extends BasePresenter3<ChangeNameView>
        implements ChangeNamePresenterContract {

    public Activity activity;

    public ChangeUserNamePresenter(ChangeNameView view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void updateNickName(String nickName) {
        Call call = DcaSdk.getUserManager().updateNickName(nickName,
                new Callback2() {
                    @Override
                    public void onFailure(int errorCode, String error) {
                        ToastUtil2.show(activity, activity.getString(R.string.change_name_fail));
                    }

                    @Override
                    public void onSuccess() {
                        AppLog.d("ChangeUserNamePresenter", "updateNickName success o");
                        GlobalInfo.getCurrentUserInfo().setNickName(nickName);
                        // The view reference may be null when the callback runs, and then the
                        // keyboard step is skipped.
                        if (view != null) {
                            CommonUtils.hideKeyboard(view.etName());
                        }
                        activity.finish();
                    }
                });
        // The pending call is added to the inherited call list only when the SDK returned one.
        if (call != null) {
            calls.add(call);
        }
    }
}
