/*
 * Wraps one SQLite database through a nested SQLiteOpenHelper, which creates the playlist_song
 * table on first open. Callers construct it, call open to get the writable database, run their
 * reads or deletes, then close it; any query before open meets a null db. A playlist exists only
 * as rows that share a name, so reading groups the rows by name, and deleting a playlist removes
 * all of its rows.
 */
package com.pelnotra.mp3.mp3musicdownloader.utility;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelnotra.mp3.mp3musicdownloader.model.SongData;

import java.util.ArrayList;

/**
 * The playlists database: one table with a row per song of a playlist.
 */
public class DBAdapter {
    public static final String DATABASE_NAME = "mp3music.db";
    private static final String TABLE_PLAYLIST_SONG = "playlist_song";
    private static final String KEY_PLAYLIST_NAME = "playlist_name";
    private static final String KEY_PATH = "path";

    private final DatabaseHelper databaseHelper;
    private SQLiteDatabase db;

    public DBAdapter(Context context) {
        databaseHelper = new DatabaseHelper(context);
    }

    /**
     * Returns this, so construction and open can be chained in one expression.
     */
    public DBAdapter open() {
        db = databaseHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        databaseHelper.close();
    }

    /**
     * Removes every row with that name, and so the playlist itself; a name with no rows deletes
     * nothing.
     */
    public void deleteAllPlylistSong(String name) {
        db.delete(TABLE_PLAYLIST_SONG, KEY_PLAYLIST_NAME + " = ?", new String[]{name});
    }

    // One SongData per playlist: its name in album, its number of songs in numofSong.
    public ArrayList<SongData> getAllPlaylist() {
        ArrayList<SongData> playlists = new ArrayList<>();
        // COUNT(*) per name gives the song count, read back as text: two Chill rows and one Rock
        // row give "2" and "1", in name order.
        Cursor cursor = db.rawQuery("SELECT " + KEY_PLAYLIST_NAME + ", COUNT(*) FROM " + TABLE_PLAYLIST_SONG
                + " GROUP BY " + KEY_PLAYLIST_NAME + " ORDER BY " + KEY_PLAYLIST_NAME, null);
        while (cursor.moveToNext()) {
            SongData songData = new SongData();
            songData.setAlbum(cursor.getString(0));
            songData.setNumofSong(cursor.getString(1));
            playlists.add(songData);
        }
        cursor.close();
        return playlists;
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            // The schema version is 1, and onUpgrade does nothing on a version change.
            super(context, DATABASE_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // _id is assigned automatically, and both name and path are NOT NULL, so an insert
            // that lacks either one fails.
            db.execSQL("CREATE TABLE " + TABLE_PLAYLIST_SONG + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + KEY_PLAYLIST_NAME + " TEXT NOT NULL, " + KEY_PATH + " TEXT NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
