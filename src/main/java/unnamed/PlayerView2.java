/*
 * setPlayerMode delivers a mode that was loaded, while onPlayMode delivers a change the device
 * reports; both pass the mode as an int.
 */
package unnamed;

import com.quavador.dca.entity.child.MusicBean;

import java.util.List;

/**
 * The now-playing screen: the device's play mode and play list.
 */
public interface PlayerView2 extends LoadingView3 {
    void setPlayerMode(int mode);

    void setPlayerList(List<MusicBean> list);

    /**
     * The play mode changed on the device.
     */
    void onPlayMode(int mode);
}
