/*
 * createHome shows the loading dialog before the request and hides it in both outcomes. The result
 * arrives on an SDK callback, and each branch returns early if view is null by then. On success,
 * the view is finished only when it is an Activity; any other view just loses the dialog. On
 * error, the code and message are logged, and the SDK's message is shown as a toast.
 */
package unnamed;

import android.app.Activity;

import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

import java.util.List;

/**
 * Creates a home with its rooms through HomeManager, which makes it the current home; the screen
 * closes once it is created.
 */
public class FamilyAddPresenter extends BasePresenter3<LoadingView2> implements HomeView4 {

    public FamilyAddPresenter(LoadingView2 view) {
        super(view);
    }

    @Override
    public void createHome(String homeName, List<String> rooms) {
        view.showLoadingDialog("");
        HomeManager.getInstance().createHome(homeName, rooms, new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                if (view == null) {
                    return;
                }
                view.dismissLoadingDialog();
                if (view instanceof Activity) {
                    ((Activity) view).finish();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                AppLog.e("FamilyAddPresenter", "createHome onError code : " + errorCode + " msg : " + errorMsg);
                if (view == null) {
                    return;
                }
                view.dismissLoadingDialog();
                view.showToast(errorMsg);
            }
        });
    }
}
