/*
 * Receives the whole album result in one call; loading states come from LoadingView3.
 */
package unnamed;

import com.quavador.dca.entity.child.AlbumResult;

/**
 * An album's track list; null stands for no tracks (a failure).
 */
public interface AlbumDetailView extends LoadingView3 {
    void setChildrenData(AlbumResult albumResult);
}
