/*
 * Loads the batch list for the current typeSonic through DcaSdk and passes it to a ClassifyView.
 * Each Retrofit call that comes back is kept, so that detach can cancel those still running before
 * the base presenter detaches.
 */
package unnamed;

import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.child.ChildBatch;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ClassifyPresenter extends BasePresenter3<ClassifyView>
        implements ClassifyPresenter2 {

    public List<Call> pendingCalls = new ArrayList<>();

    public ClassifyPresenter(ClassifyView classifyView) {
        super(classifyView);
    }

    @Override
    public void getClassify() {
        Call call = DcaSdk.getResourceManager()
                .getBatchList(0, 30, GlobalInfo.getTypeSonic(), new Callback<List<ChildBatch>>() {
                    @Override
                    public void onSuccess(List<ChildBatch> data) {
                        // An empty list is reported as null, the same value the view gets on
                        // failure, so the view cannot tell the two cases apart.
                        if (data.size() > 0) {
                            if (view != null) {
                                view.setClassify(data);
                            }
                        } else {
                            if (view != null) {
                                view.setClassify(null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        if (view != null) {
                            view.setClassify(null);
                        }
                    }
                });
        // Nothing here removes entries, so each getClassify call adds one more tracked call for
        // the presenter's lifetime.
        if (call != null){
            pendingCalls.add(call);
        }
    }

    @Override
    public void detach() {
        if (pendingCalls != null && pendingCalls.size()>0){
            for (Call pendingCall : pendingCalls) {
                // Calls that are already canceled are skipped, and super.detach runs only after
                // the loop has canceled the rest.
                if (pendingCall != null && !pendingCall.isCanceled()){
                    pendingCall.cancel();
                }
            }
        }
        super.detach();
    }

}
