/*
 * View contract for a screen that reads and sets a Wi-Fi name, on top of the inherited loading,
 * toast and network-error callbacks.
 */
package unnamed;

public interface WifiView extends LoadingView3
{
    String getWifiName();
    void setWifiName(String name);

    @Override
    void dismissLoadingDialog();

    @Override
    void showToast(String msg);

    @Override
    void showNetworkErrorDialog();

    @Override
    void showLoadingDialog(String msg);
}
