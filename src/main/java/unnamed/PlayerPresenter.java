/*
 * Requests device state, one page of the music play list and the player mode through the SDK, and
 * stores each returned Call in the inherited calls collection. Successful list and mode results go
 * to the inherited loadingView, cast to PlayerView2. Failures, and both outcomes of the
 * device-state request, are ignored.
 */
package unnamed;

import android.util.Log;

import com.quavador.dca.Callback;
import com.quavador.dca.Callback2;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.music.PlayerListResponse;
import com.quavador.dca.entity.music.PlayerMode;

import retrofit2.Call;

public class PlayerPresenter extends BasePresenter3<PlayerView2> implements PlayerPresenterContract{
    public PlayerPresenter(PlayerView2 playerView){
        super(playerView);
    }


    @Override
    public void getDeviceState() {
        Call playerStateCall = DcaSdk.getDeviceManager().getDeviceState(new Callback2() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
        calls.add(playerStateCall);

    }

    @Override
    public void getPlayList(int index, int size) {
        // index and size are passed unchanged to the SDK to choose which page of the list is
        // fetched.
        Call<PlayerListResponse> musicPlayList = DcaSdk.getMediaCtrlManager().getMusicPlayList(
                index, size, new Callback<PlayerListResponse>() {
                    @Override
                    public void onSuccess(PlayerListResponse result) {
                        // The view is updated only while loadingView is non-null, and the cast
                        // throws ClassCastException if it is not a PlayerView2.
                        if (getListView(PlayerPresenter.this) != null) {
                            Log.d("PlayerPresenter", "onSuccess getMusicPlayList : " + result.toString());
                            ((PlayerView2) getPlayListView(PlayerPresenter.this)).setPlayerList(result.getData());
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {

                    }
                });
        calls.add(musicPlayList);
    }

    @Override
    public void getPlayerMode() {
        Call<PlayerMode> playerModeCall = DcaSdk.getMediaCtrlManager().getPlayerMode(new Callback<PlayerMode>() {
            @Override
            public void onSuccess(PlayerMode result) {
                // Only the current mode value from the response, from getCurmodel, reaches the
                // view.
                if (getPresenterView(PlayerPresenter.this) != null) {
                    ((PlayerView2) getModeView(PlayerPresenter.this)).setPlayerMode(result.getCurmodel());
                }
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
        calls.add(playerModeCall);
    }

    /**
     * All four accessors return the same loadingView field, so the null check and the cast in each
     * callback apply to the same object.
     */
    public static LoadingView3 getPresenterView(PlayerPresenter playerPresenter) {
        return playerPresenter.loadingView;
    }

    public static LoadingView3 getModeView(PlayerPresenter playerPresenter) {
        return playerPresenter.loadingView;
    }

    public static LoadingView3 getListView(PlayerPresenter playerPresenter) {
        return playerPresenter.loadingView;
    }

    public static LoadingView3 getPlayListView(PlayerPresenter playerPresenter) {
        return playerPresenter.loadingView;
    }
}
