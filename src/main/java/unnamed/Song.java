/*
 * A plain mutable bean: every field starts null and is set one setter at a time, with no checks,
 * so a list row must cope with any field that was never set.
 */
package unnamed;

/**
 * A hi-fi track as the song lists show it: its ids, title, duration ("hh:mm:ss"), play URL, singer
 * and album.
 */
public class Song {
    private String id;
    private String mid;
    private String title;
    /**
     * Kept as the display string rather than seconds, so it is shown as it is and nothing here
     * parses it.
     */
    private String totalTime;
    private String url;
    /**
     * These are stored by reference, so setSinger and setAlbum share the caller's object rather
     * than keeping a copy.
     */
    private ArtistInfo singer;
    private AlbumInfo album;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ArtistInfo getSinger() {
        return singer;
    }

    public void setSinger(ArtistInfo singer) {
        this.singer = singer;
    }

    public AlbumInfo getAlbum() {
        return album;
    }

    public void setAlbum(AlbumInfo album) {
        this.album = album;
    }
}
