/*
 * getFamilyList shows the loading dialog, asks HomeManager for the list, and in either outcome
 * hides the dialog. It then either hands the list to the view or shows the error as a toast. view
 * can be null by the time the callback runs, in which case the result is dropped. The list is
 * passed on exactly as received, with no filtering or sorting.
 */
package unnamed;

import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;

import java.util.List;

/**
 * Loads the signed-in user's homes for the home list, through HomeManager so that the current home
 * stays one of them.
 */
public class FamilyIndexPresenterImpl extends BasePresenter3<FamilyIndexView> implements FamilyListSource {

    public FamilyIndexPresenterImpl(FamilyIndexView view) {
        super(view);
    }

    @Override
    public void getFamilyList() {
        view.showLoadingDialog("");
        HomeManager.getInstance().getHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                if (view == null) {
                    return;
                }
                view.dismissLoadingDialog();
                view.setFamilyList(homeBeans);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                AppLog.e("FamilyIndexPresenterImpl", "getHomeList onError code : " + errorCode + " msg : " + errorMsg);
                if (view == null) {
                    return;
                }
                view.dismissLoadingDialog();
                view.showToast(errorMsg);
            }
        });
    }
}
