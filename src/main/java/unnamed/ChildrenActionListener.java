/*
 * Screens register through ActivityStack.add and must remove themselves. Each method runs
 * synchronously on whichever thread calls the matching notify method, in registration order.
 */
package unnamed;

import com.quavador.dca.entity.child.MusicBean;

/**
 * A screen told of the speaker's playback through ActivityStack: play, pause, resume, a like or
 * an unlike of a track, and a failed play command.
 */
public interface ChildrenActionListener {
    void onChildrenPlay(MusicBean musicBean);

    void onChildrenPause(MusicBean musicBean);

    void onChildrenContinuePlay();

    void onLike(MusicBean musicBean);

    void onCancelLike(MusicBean musicBean);

    void onMusicFailure(int code, String message);
}
