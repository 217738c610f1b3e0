/*
 * Registered under the media store authority. It answers the queries and deletes that MainActivity
 * sends to the audio content URI from an in-memory SQLite table and ignores the URI. addSong
 * creates an empty file in the app's files directory and inserts its row. is_music defaults to 1,
 * so MainActivity's IS_MUSIC filter keeps every added song. insert, update and getType do nothing.
 */
package com.pelnotra.mp3;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;

/** Test helper: the media store's audio table in memory, with a file made for each song. */
public class FakeMediaStore extends ContentProvider {
    /**
     * create(null) makes an in-memory database that lives as long as this provider object.
     */
    private final SQLiteDatabase db = SQLiteDatabase.create(null);

    public static FakeMediaStore register() {
        return Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    public File addSong(String title, String artist) throws IOException {
        // The title is the file name, so two songs with the same title share one file.
        File file = new File(getContext().getFilesDir(), title + ".mp3");
        file.createNewFile();
        db.execSQL("INSERT INTO audio (title, artist, _data) VALUES (?, ?, ?)", new Object[]{title, artist, file.getPath()});
        return file;
    }

    @Override
    public boolean onCreate() {
        // The column names match the MediaStore constants that MainActivity projects, filters and
        // sorts on.
        db.execSQL("CREATE TABLE audio (title TEXT, artist TEXT, _data TEXT, album TEXT, is_music INTEGER DEFAULT 1)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Projection, selection and sort order go straight to SQLite, so MainActivity's query runs
        // here as written.
        return db.query("audio", projection, selection, args, null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Deletes by MainActivity's DATA = ? selection, which matches the path stored by addSong.
        return db.delete("audio", selection, args);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
