/*
 * Receives one batch detail per request; loading feedback comes from LoadingView3.
 */
package unnamed;

import com.quavador.dca.entity.child.ChildBatchDetail;

/**
 * A batch's album list; null stands for no albums (an empty page or a failure).
 */
public interface ChildrenAlbumListView extends LoadingView3 {
    void setData(ChildBatchDetail batchDetail);
}
