/*
 * Neither load takes arguments or returns a value.
 */
package unnamed;

/**
 * The music area's presenter: the banners and the content categories of the music app.
 */
public interface MusicPresenter extends BasePresenter2 {
    void getHeaderData();

    void getMusicConfig();
}
