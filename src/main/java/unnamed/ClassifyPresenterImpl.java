/*
 * Subclasses change which batches load by overriding contentType. The request, the empty-to-null
 * rule and cancel-on-detach stay in this class.
 */
package unnamed;

import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.child.ChildBatch;

import java.util.List;

import retrofit2.Call;

/**
 * Loads the first 30 batches of the recommended content type; an empty list and a failure both reach
 * the view as null.
 */
public class ClassifyPresenterImpl extends BasePresenter3<ClassifyView> implements ClassifyPresenter2 {

    public ClassifyPresenterImpl(ClassifyView view) {
        super(view);
    }

    @Override
    public void getClassify() {
        Call call = DcaSdk.getResourceManager().getBatchList(0, 30, contentType(), new Callback<List<ChildBatch>>() {
            @Override
            public void onSuccess(List<ChildBatch> data) {
                if (view != null) {
                    // Mapping an empty list to null leaves the view one case for no data.
                    view.setClassify(data.size() > 0 ? data : null);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                if (view != null) {
                    view.setClassify(null);
                }
            }
        });
        // Kept in calls so that detach cancels the request; callbacks test view because detach
        // sets it to null.
        calls.add(call);
    }

    /**
     * The content type whose batches are loaded.
     */
    protected String contentType() {
        return GlobalInfo.getTypeRecommend();
    }
}
