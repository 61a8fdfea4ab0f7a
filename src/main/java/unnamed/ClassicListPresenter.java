/*
 * Requests with the same 0 and 30 as ClassifyPresenterImpl but passes the answer on unchanged, so
 * an empty list reaches the view as empty, not as null. The call joins calls so that detach
 * cancels it. Each callback checks view because an answer may arrive after detach.
 */
package unnamed;

import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.child.ChildBatch;

import java.util.List;

import retrofit2.Call;

/**
 * Loads every batch of the content type of the tab last shown (GlobalInfo's batch list type) for
 * the "all categories" screen; a failure reaches the view as null.
 */
public class ClassicListPresenter extends BasePresenter3<ClassifyView> implements ClassifyPresenter2 {

    public ClassicListPresenter(ClassifyView view) {
        super(view);
    }

    @Override
    public void getClassify() {
        Call call = DcaSdk.getResourceManager().getBatchList(0, 30, GlobalInfo.getBatchListType(), new Callback<List<ChildBatch>>() {
            @Override
            public void onSuccess(List<ChildBatch> data) {
                if (view != null) {
                    view.setClassify(data);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                if (view != null) {
                    view.setClassify(null);
                }
            }
        });
        calls.add(call);
    }
}
