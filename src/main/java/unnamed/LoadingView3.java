/*
 * Contract for showing or hiding a loading dialog, a network-error dialog and short toast
 * messages.
 */
package unnamed;

public interface LoadingView3 {
    void showLoadingDialog(String text);
    void dismissLoadingDialog();
    void showNetworkErrorDialog();
    void showToast(String msg);
}
