/*
 * View contract for a home screen: loading, error and toast feedback, plus a data refresh hook.
 */
package unnamed;

public interface HomeView3 extends LoadingView3 {

    @Override
    void showLoadingDialog(String msg);

    @Override
    void dismissLoadingDialog();

    @Override
    void showNetworkErrorDialog();

    @Override
    void showToast(String msg);

    void setData();

}
