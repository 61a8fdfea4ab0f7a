/*
 * View contract adding setData to the loading dialog, toast and network error dialog calls
 * redeclared from LoadingView3.
 */
package unnamed;

public interface LoadingView extends LoadingView3 {
    void setData();

    @Override
    void showLoadingDialog(String message);

    @Override
    void dismissLoadingDialog();

    @Override
    void showToast(String message);

    @Override
    void showNetworkErrorDialog();
}
