/*
 * Contract for a BLE configuration screen: its continue button and search icon, a permission
 * request, a BLE check, and loading, network-error and toast feedback.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;

public interface BleConfigView extends LoadingView3 {

    Button getBtnContinue();

    ImageView getSearchIco();

    void requestPermission();

    @Override
    void dismissLoadingDialog();

    @Override
    void showLoadingDialog(String msg);

    boolean isBle();

    @Override
    void showNetworkErrorDialog();

    @Override
    void showToast(String msg);
}
