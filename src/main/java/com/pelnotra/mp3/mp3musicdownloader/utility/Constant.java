package com.pelnotra.mp3.mp3musicdownloader.utility;

import com.pelnotra.mp3.mp3musicdownloader.model.SongData;

import java.util.ArrayList;

/**
 * Playback state shared by the song list and MusicPlayerService.
 */
public class Constant {
    public static ArrayList<SongData> mListSongPlaylist = new ArrayList<>();
    public static int positionInAlbum;
    public static boolean isPlayingFirst;
    public static boolean isplay;
}
