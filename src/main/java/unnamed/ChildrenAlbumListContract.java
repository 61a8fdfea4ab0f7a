/*
 * The page argument lets the screen request further pages of the same batch.
 */
package unnamed;

/**
 * The presenter of a batch's album list: page page (from 1) of the batch's albums.
 */
public interface ChildrenAlbumListContract extends BasePresenter2 {
    void getData(String id, String type, int page);
}
