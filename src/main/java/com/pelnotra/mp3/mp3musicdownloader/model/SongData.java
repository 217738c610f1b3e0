/*
 * A plain holder of song fields, filled from the media store for songs. DBAdapter reuses it for
 * playlists, with the playlist name in album and the song count, as text, in numofSong.
 */
package com.pelnotra.mp3.mp3musicdownloader.model;

public class SongData {
    private String title;
    private String artist;
    private String path;
    private String album;
    private String numofSong;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getNumofSong() {
        return numofSong;
    }

    public void setNumofSong(String numofSong) {
        this.numofSong = numofSong;
    }
}
