/*
 * Loads and deletes quick instructions for the current device's product through the device manager
 * SDK, and pushes the results to the attached view. showDeleteDialog opens a confirm dialog whose
 * OK path calls getDelete, and a successful delete closes open swipe rows and then calls getData,
 * so the list reloads after each removal. Each network call the SDK returns is added to requests.
 * Every callback checks view for null before using it, since a response can arrive after the view
 * is gone.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.quavador.dca.Callback;
import com.quavador.dca.Callback2;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.device.QuickListResultV2;
import com.quavador.xtsmart.widget.SwipeItemLayout;

import java.util.List;

import retrofit2.Call;

public class QuickInstructionPresenter extends BasePresenter3<InstructionView> implements InstructionPresenter {
    public Activity activity;
    public CommonDialog dialog;

    public QuickInstructionPresenter(InstructionView view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void getData() {
        // An empty product id is sent when no current device is set.
        String productId = "";
        if (GlobalInfo.getCurrentDeviceBean() != null)
            productId = GlobalInfo.getCurrentDeviceBean().getProductId();
        Call<List<QuickListResultV2>> instructionCall = DcaSdk.getDeviceManager().getInstructionV2(productId, new Callback<List<QuickListResultV2>>() {
            @Override
            public void onSuccess(List<QuickListResultV2> o) {
                if (o != null) {
                    Log.d("QuickInstructionPresent", "onSuccess getInstruction : " + o.toString());
                }

                // A null list is still passed to the view; only the log line is skipped.
                if (view != null) {
                    view.setData(o);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // Failures are only logged, so the view keeps the data it already shows.
                Log.e("QuickInstructionPresent", "getInstruction errCode = " + errCode + " , errMsg = " + errMsg);

            }
        });
        if (instructionCall != null)
            requests.add(instructionCall);
    }

    @Override
    public void getDelete(String instructionId, RecyclerView recyclerView) {
        // The loading dialog shown here is dismissed on both the success and the failure path.
        if (view != null) {
            view.showLoadingDialog(null);
        }
        String productId = "";
        if (GlobalInfo.getCurrentDeviceBean() != null)
            productId = GlobalInfo.getCurrentDeviceBean().getProductId();
        Call<Object> objectCall = DcaSdk.getDeviceManager().deleteInstructionV2(instructionId, productId, new Callback2() {
            @Override
            public void onSuccess() {
                if (view != null) {
                    view.dismissLoadingDialog();
                }
                Log.d("QuickInstructionPresent", "deleteInstruction o : ");
                // Swiped-open rows are closed before the reload so that no row stays open over the
                // refreshed data.
                SwipeItemLayout.closeAllItems(recyclerView);
                getData();

            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                Log.e("QuickInstructionPresent", "deleteInstruction errCode = " + errCode + " , errMsg = " + errMsg);
                if (view != null) {
                    view.dismissLoadingDialog();
                }
            }
        });
        if (objectCall != null)
            requests.add(objectCall);
    }

    @Override
    public void showDeleteDialog(String instructionId, RecyclerView recyclerView) {
        // Each call builds a new dialog and overwrites this field, which the listener reads in
        // order to dismiss it.
        dialog = new CommonDialog(activity, 12);
        dialog.setListener(new CommonDialog.OkCancelListener() {
            @Override
            public void onClickOk() {
                Log.i("QuickInstructionPresent", "libCommonDialogListener onClickOk ");
                dialog.dismiss();
                // The confirm dialog is dismissed before the delete starts, so only the loading
                // dialog shows during the request.
                getDelete(instructionId, recyclerView);
            }

            @Override
            public void onClickCancel() {
                Log.i("QuickInstructionPresent", "libCommonDialogListener onClickCancel!!");
                dialog.dismiss();
            }
        });
        dialog.showDialog();
    }
}
