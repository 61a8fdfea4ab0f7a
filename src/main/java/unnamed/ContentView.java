/*
 * View contract offering only a data refresh plus loading, network-error and toast feedback.
 */
package unnamed;

public interface ContentView extends LoadingView3 {

    void setData();

    @Override
    void dismissLoadingDialog();

    @Override
    void showLoadingDialog(String msg);

    @Override
    void showNetworkErrorDialog();

    @Override
    void showToast(String msg);
}
