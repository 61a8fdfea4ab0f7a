/*
 * Requests home carousel data and the music device configuration through the DcaSdk managers and
 * passes the results to the view given to the constructor. Each request's Call is added to the
 * inherited calls collection. On failure, the SDK's message is shown as a toast. For the music
 * config, the entry whose app id equals the music app id is chosen, and the category of its page-1
 * page is used.
 */
package unnamed;

import android.util.Log;

import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.device.DeviceTypeBean;
import com.quavador.dca.entity.device.PagesBean;
import com.quavador.dca.entity.home.Carousel;

import java.util.List;

import retrofit2.Call;

public class MusicPresenterImpl extends BasePresenter3<MusicView> implements MusicPresenter {
    public String tag = "MusicPresenter";

    public MusicPresenterImpl(MusicView view) {
        super(view);
    }

    @Override
    public void getHeaderData() {
        Call call = DcaSdk.getAppManager().getCarouselData("index", new Callback<List<Carousel>>() {
            @Override
            public void onFailure(int code, String message) {
                view.showToast(message);
            }

            @Override
            public void onSuccess(List<Carousel> carousels) {
                // Only the log line is guarded, so a null list still reaches setHeaderData.
                if (carousels != null) {
                    Log.d(tag, "onSuccess carousels = " + carousels.toString());
                }
                if (view != null) {
                    view.setHeaderData(carousels);
                }
            }
        });
        calls.add(call);
    }

    @Override
    public void getMusicConfig() {
        Call call = DcaSdk.getDeviceManager().getDeviceTypeList(new Callback<List<DeviceTypeBean>>() {
            @Override
            public void onFailure(int code, String message) {
                view.showToast(message);
            }

            @Override
            public void onSuccess(List<DeviceTypeBean> deviceTypeBeans) {
                if (deviceTypeBeans != null && deviceTypeBeans.size() > 0) {
                    // Only the first device type matching the music app id is used
                    for (DeviceTypeBean _bean : deviceTypeBeans) {
                        if (_bean.getAppId().equals(ApiConstants.APP_ID_MUSIC)) {
                            if (_bean.getOdmConfig() != null) {
                                for (PagesBean bean : _bean.getOdmConfig().getPages()) {
                                    // If several pages have page number 1, each one overwrites the
                                    // view's category, so with pages 1, 2, 1 the category of the
                                    // last page-1 page is the one kept.
                                    if (bean.getPage() == 1) {
                                        view.setMusicCategory(bean.getCategory());
                                    }
                                }
                            }
                            // The loop stops at the first matching app id even when that entry's
                            // config is null, so no category is set in that case.
                            break;
                        }
                    }
                }
            }
        });
        calls.add(call);
    }
}
