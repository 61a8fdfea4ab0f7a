/*
 * Adds permission-request and init hooks to LoadingView3, whose four dialog and toast methods it
 * re-declares.
 */
package unnamed;

public interface TuyaRoomSetView extends LoadingView3 {
    void getRequestPermission();

    void init();

    @Override
    void dismissLoadingDialog();

    @Override
    void showLoadingDialog(String str);

    @Override
    void showNetworkErrorDialog();

    @Override
    void showToast(String str);
}
