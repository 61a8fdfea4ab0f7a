// Stand-in for the speaker-cloud SDK's hi-fi ArtistGroup (not served): a group of artists (a tab of
// the artist screen).
package com.quavador.dca.resource.bean.hifi;

public class ArtistGroup {
    private long id;
    private String name;
    private String image;

    public ArtistGroup(long id, String name, String image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
