/*
 * Plain holder; id can be set but not read here, and title stays null until it is set.
 */
package unnamed;

/**
 * The singer of a Song.
 */
public class ArtistInfo {
    private Long id;
    private String title;

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
