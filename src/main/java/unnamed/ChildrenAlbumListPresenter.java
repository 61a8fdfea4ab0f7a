/*
 * Requests one page of a child batch's details through the SDK resource manager and passes the
 * result to the attached view. Failures, null responses and empty data lists all reach the view as
 * setData(null), so the view gets either non-empty data or null. The returned call is added to the
 * base presenter's calls list.
 */
package unnamed;

import android.util.Log;

import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.child.ChildBatchDetail;

import retrofit2.Call;

public class ChildrenAlbumListPresenter extends BasePresenter3<ChildrenAlbumListView> implements ChildrenAlbumListContract {

    public ChildrenAlbumListPresenter(ChildrenAlbumListView view) {
        super(view);
    }

    @Override
    public void getData(String id, String type, int page) {
        Log.i("RecommendedListActivity", "getChildBatchDetail albumId = " + id + " , type = " + type + " , page = " + page);
        // The page size is fixed at 30 items per request.
        Call mCall = DcaSdk.getResourceManager().getBatchDetail(id, type, page, 30, new Callback<ChildBatchDetail>() {
            @Override
            public void onFailure(int i, String s) {
                if (mView != null) {
                    mView.setData(null);
                }
            }

            @Override
            public void onSuccess(ChildBatchDetail childBatchDetail) {
                Log.d("ChildrenAlbumListPresen", "onSuccess: " + childBatchDetail);
                // A response whose data list is null or empty is handled the same way as a
                // failure.
                if (childBatchDetail != null && childBatchDetail.getData() != null && childBatchDetail.getData().size() > 0) {
                    if (mView != null) {
                        mView.setData(childBatchDetail);
                    }
                } else {
                    if (mView != null) {
                        mView.setData(null);
                    }
                }
            }
        });
        // Only the started call is stored here; the callbacks run later and only check that a view
        // is still attached.
        calls.add(mCall);
    }
}
