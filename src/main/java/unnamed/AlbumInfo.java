/*
 * Plain holder filled through setters. id can be set but has no getter here, and every field stays
 * null until it is set.
 */
package unnamed;

/**
 * The album of a Song: its title and cover.
 */
public class AlbumInfo {
    private Long id;
    private String title;
    private String coverUri;

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverUri() {
        return coverUri;
    }

    public void setCoverUri(String coverUri) {
        this.coverUri = coverUri;
    }
}
