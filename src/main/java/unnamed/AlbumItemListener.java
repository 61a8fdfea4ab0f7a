/*
 * Only the index arrives, so the listener looks the album up in its own list.
 */
package unnamed;

/**
 * Told which album of a list was tapped.
 */
public interface AlbumItemListener {
    void onItemClick(int position);
}
