/*
 * Robolectric tests of the songs list against FakeMediaStore, which is registered before
 * MainActivity starts so that loadSongs reads its rows. start adds one song per title, each with
 * an empty file, then opens the activity. row idles the looper so the RecyclerView lays out before
 * a holder is fetched. The tests cover the title and artist in rows, case-insensitive search,
 * playing a tapped song through MusicPlayerService, deleting from the song menu, and the letter
 * bar's scroll.
 */
package com.pelnotra.mp3;

import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnotra.mp3.mp3musicdownloader.MainActivity;
import com.pelnotra.mp3.mp3musicdownloader.appservice.MusicPlayerService;
import com.pelnotra.mp3.mp3musicdownloader.utility.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The songs list, search, playing a song, the song menu and the letter index. */
@RunWith(RobolectricTestRunner.class)
public class SongsTest {
    /**
     * A field initializer, so a new in-memory store is registered for each test instance before
     * start runs.
     */
    private final FakeMediaStore mediaStore = FakeMediaStore.register();
    private final ArrayList<File> files = new ArrayList<>();
    private MainActivity activity;
    private RecyclerView songs;

    private void start(String... titles) throws Exception {
        for (String title : titles) {
            // The artist is the title plus " artist", which rowsShowTitleAndArtist reads back.
            files.add(mediaStore.addSong(title, title + " artist"));
        }
        activity = Robolectric.setupActivity(MainActivity.class);
        songs = activity.findViewById(R.id.rv_songs);
    }

    private View row(int position) {
        shadowOf(getMainLooper()).idle();
        // Only laid-out rows have a holder here, so the positions must fit on the screen.
        return songs.findViewHolderForAdapterPosition(position).itemView;
    }

    private String title(int position) {
        return ((TextView) row(position).findViewById(R.id.txt_song_name)).getText().toString();
    }

    /** Waits for the filter, which runs on a thread of its own, to publish count songs. */
    private void awaitSongs(int count) throws InterruptedException {
        // Up to 200 waits of 10 ms each, about two seconds, before the assertion reports the count
        // that was reached.
        for (int i = 0; i < 200 && songs.getAdapter().getItemCount() != count; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(count, songs.getAdapter().getItemCount());
    }

    @Test
    public void rowsShowTitleAndArtist() throws Exception {
        start("Alpha", "Beta");
        assertEquals("Alpha", title(0));
        assertEquals("Alpha artist", ((TextView) row(0).findViewById(R.id.txt_song_artist)).getText().toString());
        assertEquals("Beta", title(1));
    }

    @Test
    public void searchKeepsTitlesContainingTheTextIgnoringCase() throws Exception {
        start("Abba Gold", "Cabaret", "Zebra");
        EditText search = activity.findViewById(R.id.edt_search);
        // aB lowercased is ab: Abba Gold and Cabaret contain it, Zebra does not, and the two keep
        // their title order.
        search.setText("aB");
        awaitSongs(2);
        assertEquals("Abba Gold", title(0));
        assertEquals("Cabaret", title(1));
        // Empty text keeps every title, so the count returns to 3.
        search.setText("");
        awaitSongs(3);
    }

    @Test
    public void tappingARowPlaysItAndShowsOnlyItsEqualizer() throws Exception {
        // Resets the shared static list, which an earlier test in the same process may have
        // changed.
        Constant.mListSongPlaylist = new ArrayList<>();
        start("Alpha", "Beta");
        // Takes the start that onCreate queued; with the fresh empty list, that start plays
        // nothing.
        ServiceController<MusicPlayerService> player = MainActivityTest.runStartedService(MusicPlayerService.class);
        DataSource beta = DataSource.toDataSource(files.get(1).getPath());
        // Gives Beta's path a duration so the shadow player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(beta, new ShadowMediaPlayer.MediaInfo(600000, 0));

        row(1).performClick();
        // Delivers the start that clickSong queued as a second command, startId 2, to the same
        // service.
        player.withIntent(shadowOf(activity).getNextStartedService()).startCommand(0, 2);
        assertEquals(beta, shadowOf(player.get().getMediaPlayer()).getDataSource());
        assertTrue(player.get().getMediaPlayer().isPlaying());
        // Only the playing row, Beta at position 1, shows its equalizer.
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.equalizer_view).getVisibility());
        assertEquals(View.INVISIBLE, row(0).findViewById(R.id.equalizer_view).getVisibility());
        // Destroy releases the player and clears the static instance.
        player.destroy();
    }

    @Test
    public void menuDeleteRemovesTheFileAndTheRow() throws Exception {
        start("Alpha", "Beta");
        row(0).findViewById(R.id.menu_image).performClick();
        shadowOf(getMainLooper()).idle();
        // The delete handler removes the file and the store row synchronously, so the checks need
        // no idle first.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
        assertFalse(files.get(0).exists());
        assertTrue(files.get(1).exists());
        // The fake store itself must hold only Beta's row after the delete by path.
        assertEquals(1, mediaStore.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null).getCount());
        assertEquals("Beta", title(0));
        assertEquals(1, songs.getAdapter().getItemCount());
    }

    @Test
    public void letterBarScrollsToTheFirstSongOfItsLetter() throws Exception {
        // Four songs per letter, sorted by title, put A at 0, B at 4 and C at 8.
        start("A1", "A2", "A3", "A4", "B1", "B2", "B3", "B4", "C1", "C2", "C3", "C4");
        LinearLayout letters = activity.findViewById(R.id.layout_letters);
        // One letter view per section: A, B and C.
        assertEquals(3, letters.getChildCount());
        assertEquals("B", ((TextView) letters.getChildAt(1)).getText().toString());
        letters.getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();
        // Offset 0 places B1, at position 4, at the top of the list.
        assertEquals(4, ((LinearLayoutManager) songs.getLayoutManager()).findFirstVisibleItemPosition());
    }
}
