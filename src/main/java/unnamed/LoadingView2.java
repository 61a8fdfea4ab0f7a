/*
 * Extends LoadingView3 and redeclares its toast, loading-dialog and network-error-dialog methods
 * without adding new ones.
 */
package unnamed;

public interface LoadingView2 extends LoadingView3 {

    @Override
    void showToast(String msg);

    @Override
    void showLoadingDialog(String message);

    @Override
    void dismissLoadingDialog();

    @Override
    void showNetworkErrorDialog();
}
