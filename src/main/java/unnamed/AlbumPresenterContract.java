/*
 * loadNextPage continues from the album given to loadData, so loadData must be called first.
 */
package unnamed;

import com.jaltalor.platform.sdk.AlbumCore;

/**
 * The presenter of an album of the audio platform: its first page, then the next ones.
 */
public interface AlbumPresenterContract extends BasePresenter2 {
    void loadData(AlbumCore albumCore);

    void loadNextPage();
}
