/*
 * Callbacks for a home screen that redraws from a HomeBean and hides a jump text, re-declaring the
 * dialog and toast methods of LoadingView3.
 */
package unnamed;

import com.tuya.smart.home.sdk.bean.HomeBean;

public interface HomeView extends LoadingView3 {
    /**
     * 刷新界面
     */
    void refreshView(HomeBean homeBean);

    void hideJumpTxt();


    @Override
    void showNetworkErrorDialog();

    @Override
    void showLoadingDialog(String text);

    @Override
    void dismissLoadingDialog();

    @Override
    void showToast(String s);

}
