/*
 * Robolectric tests of the playlists list. setUp writes three rows straight into the playlist
 * database, two for Chill and one for Rock, then opens MainActivity so that its onResume loads
 * them. Rows are rendered by asking the adapter for a view, and buttons are clicked on that view
 * or in a dialog's window. The database is read back through DBAdapter to check that delete
 * removes only one playlist's rows and that cancel keeps both.
 */
package com.pelnotra.mp3;

import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnotra.mp3.mp3musicdownloader.MainActivity;
import com.pelnotra.mp3.mp3musicdownloader.utility.DBAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The playlists list and deleting a playlist. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private ListView list;

    static void addSongs(Context context, String playlist, int count) {
        // Opening once through DBAdapter makes its helper create the table before the raw inserts
        // below.
        new DBAdapter(context).open().close();
        // Mode 0 is private; this opens the same file that DBAdapter's helper uses.
        SQLiteDatabase db = context.openOrCreateDatabase(DBAdapter.DATABASE_NAME, 0, null);
        for (int i = 0; i < count; i++) {
            // Each path is only an index, so a playlist's rows are 0.mp3, 1.mp3 and so on.
            db.execSQL("INSERT INTO playlist_song (playlist_name, path) VALUES (?, ?)", new Object[]{playlist, i + ".mp3"});
        }
        db.close();
    }

    @Before
    public void setUp() {
        addSongs(app, "Chill", 2);
        addSongs(app, "Rock", 1);
        list = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.list_playlist);
    }

    private String text(int row, int id) {
        // With no view to reuse, getView builds a fresh row, so the text reflects the adapter's
        // current data.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    /** Clicks id in the dialog, or in the first row; gives the newest dialog. */
    private Dialog click(Dialog dialog, int id) {
        (dialog == null ? list.getAdapter().getView(0, null, list) : dialog.getWindow().getDecorView())
                .findViewById(id).performClick();
        // Idling lets a dialog opened by the click be shown before the latest dialog is fetched.
        shadowOf(getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private int playlistsInDatabase() {
        DBAdapter dbAdapter = new DBAdapter(app).open();
        int count = dbAdapter.getAllPlaylist().size();
        dbAdapter.close();
        return count;
    }

    @Test
    public void listsEachPlaylistWithItsSongCount() {
        assertEquals(2, list.getCount());
        assertEquals("Chill", text(0, R.id.txt_ply_name));
        // Chill has 2 rows and Rock has 1, so the counts read "2 songs" and "1 songs".
        assertEquals("2 songs", text(0, R.id.txt_ply_no_song));
        assertEquals("Rock", text(1, R.id.txt_ply_name));
        assertEquals("1 songs", text(1, R.id.txt_ply_no_song));
    }

    @Test
    public void deleteRemovesOnlyThatPlaylist() {
        // The row's menu opens a dialog, and its delete item opens the confirmation dialog that is
        // returned here.
        Dialog confirm = click(click(null, R.id.menu_image), R.id.delete_song_file);
        click(confirm, R.id.btn_delete);
        assertFalse(confirm.isShowing());
        assertEquals(1, list.getCount());
        assertEquals("Rock", text(0, R.id.txt_ply_name));
        // The database must keep only Rock, so the delete removed rows and not just the list
        // entry.
        assertEquals(1, playlistsInDatabase());
    }

    @Test
    public void cancelOnlyCloses() {
        Dialog confirm = click(click(null, R.id.menu_image), R.id.delete_song_file);
        click(confirm, R.id.btn_cancel);
        assertFalse(confirm.isShowing());
        assertEquals(2, list.getCount());
        assertEquals(2, playlistsInDatabase());
    }
}
