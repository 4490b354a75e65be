/*
 * Holds one track's id, title, artist, file path and duration in public mutable fields, with
 * getters for artist, duration and title only.
 */
package app.music;

public class TrackInfo {
    public long id;

    public String title;
    public String artist;
    public String path;

    public long duration;

    public TrackInfo(long id, String title, String artist, String path, long duration) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.path = path;
        this.duration = duration;
    }

    public String getArtist() {
        return artist;
    }

    public long getDuration() {
        return duration;
    }

    public String getTitle() {
        return title;
    }

}
