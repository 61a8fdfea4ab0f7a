/*
 * Contract for a claim list screen. It exposes the add-claim text, the draggable claim list and a
 * second list for adding claims, plus the two add layouts. It also reports an editing flag and
 * offers a data refresh, an operation dialog, and loading, network-error and toast feedback.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.cyan.dragrecyclerview.DragRecyclerView;

public interface ClaimListView extends LoadingView3 {
    TextView getTvAddClaim();

    DragRecyclerView getRecyclerView();

    RecyclerView getRecyclerViewAddClaim();

    LinearLayout getLlAddOperation();

    LinearLayout getLlAddClaim();

    boolean isEditing();

    void setData();

    @Override
    void dismissLoadingDialog();

    @Override
    void showLoadingDialog(String msg);

    @Override
    void showNetworkErrorDialog();

    @Override
    void showToast(String msg);

    void showOperateDialog();


}
