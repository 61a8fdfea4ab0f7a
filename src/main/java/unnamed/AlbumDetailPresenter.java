/*
 * Fetches a page of album results through the SDK resource manager and hands the outcome to the
 * attached view. A failure and an empty result both reach the view as null, so the view handles
 * them the same way. The pending call is added to the inherited calls list.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.child.AlbumResult;

import retrofit2.Call;

public class AlbumDetailPresenter extends BasePresenter3<AlbumDetailView> implements ChildrenView {
    public AlbumDetailPresenter(AlbumDetailView view, Intent intent) {
        super(view);
    }

    @Override
    public void getChildrenData(final String mainString, final String mainId, final String resultId, final String typeAge,final int skipCount) {
        // The page size is fixed at 30 items, and skipCount is passed through unchanged as the
        // offset.
        Call call = DcaSdk.getResourceManager().getAlbumList(mainString, mainId, resultId, typeAge, skipCount, 30, new Callback<AlbumResult>() {
            @Override
            public void onFailure(int errCode, String message) {
                Log.i("AlbumDetailPresenter", "getChildrenData errCode:" + errCode);
                // The view is checked before each use because this callback runs later and the
                // field may be null by then.
                if (view != null) {
                    view.setChildrenData(null);
                }
            }

            @Override
            public void onSuccess(AlbumResult resultModel) {
                if (resultModel != null) {
                    if (view != null) {
                        view.setChildrenData(resultModel);
                    }
                } else {
                    if (view != null) {
                        view.setChildrenData(null);
                    }
                }
            }
        });
        calls.add(call);
    }

}
