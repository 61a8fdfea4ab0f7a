/*
 * getPlayList pages through the list using an index and a size; the other two loads take no
 * arguments.
 */
package unnamed;

/**
 * The now-playing screen's presenter: the device's state, play list and play mode.
 */
public interface PlayerPresenterContract extends BasePresenter2 {
    void getDeviceState();

    void getPlayList(int index, int size);

    void getPlayerMode();
}
