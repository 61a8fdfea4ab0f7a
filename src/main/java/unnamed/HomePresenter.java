/*
 * Refreshes home data in two steps: getData first queries devices through DeviceManager, and only
 * on success fetches the current home's detail from the Tuya SDK. The detail is stored in
 * HomeManager, and the view rebuilds its fragments when the caller asked for it. A failure at
 * either step shows the error message as a toast and opens the network error dialog.
 */
package unnamed;

import com.quavador.dca.Callback;
import com.quavador.dca.device.bean.DeviceBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

import java.util.List;

public class HomePresenter extends BasePresenter3<HomeView2>
        implements DataPresenter {

    public HomePresenter(HomeView2 view) {
        super(view);
    }

    public final void fetchHomeDetail(boolean needResetFragment) {
        // The home id comes from HomeManager's current home, so a current home must be set before
        // this runs.
        long homeId = HomeManager.getInstance().getCurrentHome().getHomeId();
        AppLog.d("HomePresenter", "getTuyaData homeId : " + homeId + " needResetFragment : " + needResetFragment);
        TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                AppLog.d("HomePresenter", "getHomeDetail onSuccess ");
                HomeManager.getInstance().setCurrentHomeDetail(bean);
                // The flag is captured from the caller and carried through both callbacks, so
                // getData(true) ends in initFragment once the detail has been stored.
                if (needResetFragment) {
                    view.initFragment();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                AppLog.e("HomePresenter", "getHomeDetail onError code : " + errorCode + " msg : " + errorMsg);
                view.showToast(errorMsg);
                view.showNetworkErrorDialog();
            }
        });
    }

    @Override
    public void getData(boolean needResetFragment) {
        AppLog.d("HomePresenter", "getData needResetFragment : " + needResetFragment);
        DeviceManager.getInstance().queryDevice(new Callback<List<DeviceBean>>() {
            @Override
            public void onSuccess(List<DeviceBean> bean) {
                fetchHomeDetail(needResetFragment);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                AppLog.e("HomePresenter", "getHomeDetail onFailure code : " + errCode + " msg : " + errMsg);
                view.showToast(errMsg);
                view.showNetworkErrorDialog();
            }
        });
    }
}
