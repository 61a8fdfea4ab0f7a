/*
 * Loads one batch list through the SDK resource manager and hands it to the attached view. An
 * empty list and a failed request are both reported as null, so the view receives either a
 * non-empty list or null. The returned call is kept in the inherited calls collection.
 */
package unnamed;

import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.child.ChildBatch;

import java.util.List;

import retrofit2.Call;

public class ClassifyPresenter3 extends BasePresenter<ClassifyView> implements ClassifyPresenter2 {

    public ClassifyPresenter3(ClassifyView view) {
        super(view);
    }

    @Override
    public void getClassify() {
        Call call = DcaSdk.getResourceManager().getBatchList(0, 30, GlobalInfo.getTypeChild(), new Callback<List<ChildBatch>>() {
            @Override
            public void onSuccess(List<ChildBatch> data) {
                // An empty result is treated like a failure, so the view never receives an empty
                // list.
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
            public void onFailure(int errCode, String errMsg) {
                if (view != null) {
                    view.setClassify(null);
                }
            }
        });
        if (call != null) {
            calls.add(call);
        }
    }
}
