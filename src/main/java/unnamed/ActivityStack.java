/*
 * Keeps two listener lists in one singleton, created when the class loads, and sends each event
 * synchronously, on the caller's thread, to every registered listener in registration order.
 * Screens register through add or addState and must call remove or removeState when they go away,
 * because the lists keep strong references to them. Playback events go to the first list and
 * connection loss goes to the second.
 */
package unnamed;

import com.quavador.dca.entity.child.MusicBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The open screens that follow the speaker's playback (add/remove) and its connections
 * (addState/removeState). MediaService and A2dpReceiverHelper tell them of each change through the
 * notify methods.
 */
public class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();
    /**
     * Copy-on-write lists let a listener remove itself or another listener while a notify loop
     * runs. The loop walks the snapshot taken when it began, so no ConcurrentModificationException
     * is thrown, and a listener removed mid-loop can still get the current event.
     */
    private final List<ChildrenActionListener> listeners = new CopyOnWriteArrayList<>();
    private final List<OnConnectionStateListener> stateListeners = new CopyOnWriteArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void add(ChildrenActionListener listener) {
        // A second registration of the same listener, judged by equals, is ignored, so one screen
        // gets each event only once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void remove(ChildrenActionListener listener) {
        listeners.remove(listener);
    }

    public void addState(OnConnectionStateListener listener) {
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    public void removeState(OnConnectionStateListener listener) {
        stateListeners.remove(listener);
    }

    public void notifyChildrenPlay(MusicBean musicBean) {
        for (ChildrenActionListener listener : listeners) {
            listener.onChildrenPlay(musicBean);
        }
    }

    public void notifyChildrenPause(MusicBean musicBean) {
        for (ChildrenActionListener listener : listeners) {
            listener.onChildrenPause(musicBean);
        }
    }

    public void notifyChildrenContinuePlay() {
        for (ChildrenActionListener listener : listeners) {
            listener.onChildrenContinuePlay();
        }
    }

    public void notifyLike(MusicBean musicBean) {
        for (ChildrenActionListener listener : listeners) {
            listener.onLike(musicBean);
        }
    }

    public void notifyCancelLike(MusicBean musicBean) {
        for (ChildrenActionListener listener : listeners) {
            listener.onCancelLike(musicBean);
        }
    }

    public void notifyFailure(int code, String message) {
        for (ChildrenActionListener listener : listeners) {
            listener.onMusicFailure(code, message);
        }
    }

    /**
     * Tells the screens showing the player of the new play mode.
     */
    public void notifyPlayMode(int mode) {
        for (ChildrenActionListener listener : listeners) {
            // Only listeners that also implement PlayerView2 receive the mode; other playback
            // listeners are skipped.
            if (listener instanceof PlayerView2) {
                ((PlayerView2) listener).onPlayMode(mode);
            }
        }
    }

    public void notifyA2dpDisconnect() {
        for (OnConnectionStateListener listener : stateListeners) {
            listener.onA2dpDisconnect();
        }
    }
}
