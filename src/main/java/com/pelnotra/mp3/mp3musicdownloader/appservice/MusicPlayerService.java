/*
 * Keeps one MediaPlayer for the service's life. The running instance is exposed through a static
 * field that is set in onCreate and cleared in onDestroy. Each start command reads the song list
 * and index from Constant, resets the player, then prepares and starts that song's file
 * synchronously. An index past the end of the list leaves the player as it was.
 */
package com.pelnotra.mp3.mp3musicdownloader.appservice;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.pelnotra.mp3.mp3musicdownloader.utility.Constant;

import java.io.IOException;

// Each start plays the song of Constant.mListSongPlaylist at Constant.positionInAlbum.
public class MusicPlayerService extends Service {
    private static MusicPlayerService instance;
    private MediaPlayer mediaPlayer;

    public static MusicPlayerService getInstance() {
        return instance;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mediaPlayer = new MediaPlayer();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only the upper bound is checked; with the empty default list, 0 < 0 is false and the
        // start does nothing.
        if (Constant.positionInAlbum < Constant.mListSongPlaylist.size()) {
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(Constant.mListSongPlaylist.get(Constant.positionInAlbum).getPath());
                // prepare blocks until the file is ready; a path that cannot be read lands in the
                // catch, with the player reset and silent.
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // If the system kills the service, it is not recreated until something starts it again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        mediaPlayer.release();
        mediaPlayer = null;
        instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
