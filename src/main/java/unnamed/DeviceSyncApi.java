/*
 * Retrofit declaration of one POST call that notifies a device sync, sending the access token and
 * skill id as query parameters.
 */
package unnamed;

import com.quavador.xtsmart.base.bean.PayloadResponse;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DeviceSyncApi {

    @POST("/smarthome-3rdproxy/notify/deviceSync")
    Observable<PayloadResponse> deviceSync(@Query("accessToken") String accessToken, @Query("skillId") String skillId);
}
