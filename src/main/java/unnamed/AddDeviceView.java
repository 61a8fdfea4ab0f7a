/*
 * Adds three device steps (init, find, cloud registration) to the toast and dialog callbacks
 * re-declared from LoadingView3.
 */
package unnamed;

public interface AddDeviceView extends LoadingView3 {

    void showInitDevice();

    void findDevice();

    void registerCloud();

    @Override
    void showToast(String data);

    @Override
    void showLoadingDialog(String message);

    @Override
    void dismissLoadingDialog();

    @Override
    void showNetworkErrorDialog();

}
