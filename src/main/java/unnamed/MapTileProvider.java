package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Tile;

/**
 * A binder interface providing tile images for a tile overlay. A tile provider maps an (x, y)
 * coordinate at a specified tile overlay zoom level to a tile image.
 */
public interface MapTileProvider extends IInterface {

    /**
     * Returns the tile image, given the (x, y) coordinate at a specified tile overlay zoom level.
     *
     * @param x    the x position of the tile.
     * @param y    the y position of the tile.
     * @param zoom the zoom level.
     * @return the tile image.
     */
    Tile getTile(int x, int y, int zoom) throws RemoteException;
}
