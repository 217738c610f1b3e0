/*
 * Builds the main screen once in onCreate. It starts the two services and fills the songs list
 * from the device's audio store. The list is filtered as the search text changes, and one tappable
 * letter per adapter section scrolls to the first song of that section. The playlists list, the
 * promoted-app lists and the banner are laid out, and each onResume reads the playlists from
 * DBAdapter into their adapter. Song and menu taps come back from SearchAdapter through clickSong
 * and clickMenu. clickSong passes the adapter's current list and the tapped position to
 * MusicPlayerService through Constant's static fields, then starts that service, which plays from
 * them.
 */
package com.pelnotra.mp3.mp3musicdownloader;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnotra.mp3.R;
import com.pelnotra.mp3.mp3musicdownloader.adapter.Playlist_adpter;
import com.pelnotra.mp3.mp3musicdownloader.adapter.SearchAdapter;
import com.pelnotra.mp3.mp3musicdownloader.appservice.MusicPlayerService;
import com.pelnotra.mp3.mp3musicdownloader.appservice.SupportService;
import com.pelnotra.mp3.mp3musicdownloader.bottomanimation.BaseBottomDialog;
import com.pelnotra.mp3.mp3musicdownloader.bottomanimation.BottomDialog;
import com.pelnotra.mp3.mp3musicdownloader.model.SongData;
import com.pelnotra.mp3.mp3musicdownloader.utility.Constant;
import com.pelnotra.mp3.mp3musicdownloader.utility.DBAdapter;
import com.pelnotra.mp3.splashexit.adapter.AppListAdapterBack;
import com.pelnotra.mp3.splashexit.adapter.AppListAdapterSplash;
import com.pelnotra.mp3.splashexit.adapter.AppListAdapterThirdSplash;
import com.pelnotra.mp3.splashexit.global.FullAdLoad;
import com.pelnotra.mp3.splashexit.model.AppList;
import com.pelnotra.mp3.splashexit.parser.AppListJSONParser;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The launcher: the songs with their search box and letter bar, the playlists, the promoted apps
 * and the banner.
 */
public class MainActivity extends FragmentActivity implements SearchAdapter.CommucationListSong {
    /**
     * songList is the shown list, which the filter replaces on each search, and the positions
     * given to clickSong and clickMenu index into it.
     */
    SearchAdapter searchAdapter;
    Playlist_adpter playlist_adpter;
    RecyclerView rv_songs;
    /**
     * Kept in a field so that the delete and cancel buttons bound inside the dialog can dismiss
     * the dialog that holds them.
     */
    BaseBottomDialog baseBottomDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        startService(new Intent(this, SupportService.class));
        // At launch this start finds Constant's list as it already is; with the default empty
        // list, positionInAlbum 0 is not below size 0, so nothing plays yet.
        startService(new Intent(this, MusicPlayerService.class));

        rv_songs = findViewById(R.id.rv_songs);
        rv_songs.setLayoutManager(new LinearLayoutManager(this));
        // loadSongs queries the media store on the main thread before the adapter is built; the
        // songs arrive sorted by title.
        searchAdapter = new SearchAdapter(loadSongs(), this);
        rv_songs.setAdapter(searchAdapter);
        ((EditText) findViewById(R.id.edt_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change starts a new filter run over the whole current text; CustomFilter
                // publishes the result into searchAdapter.songList.
                searchAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        LinearLayout layout_letters = findViewById(R.id.layout_letters);
        // The letter views are made once here from the sections known at start, and a later search
        // does not rebuild them.
        Object[] sections = searchAdapter.getSections();
        for (int i = 0; i < sections.length; i++) {
            // A final copy of the loop index, so that each click listener keeps its own section
            // number.
            final int section = i;
            TextView textView = new TextView(this);
            textView.setText(sections[i].toString());
            textView.setPadding(12, 4, 12, 4);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((LinearLayoutManager) rv_songs.getLayoutManager())
                            .scrollToPositionWithOffset(searchAdapter.getPositionForSection(section), 0);
                }
            });
            // Each letter's click maps its index through getPositionForSection and scrolls with
            // offset 0, which puts that row at the top; with four songs per letter, B maps to
            // position 4.
            layout_letters.addView(textView);
        }

        // Starts empty and gets its rows in onResume, which runs after onCreate each time the
        // activity comes to the front.
        playlist_adpter = new Playlist_adpter(this, R.layout.row_playlist_fragment, new ArrayList<SongData>(),
                getSupportFragmentManager());
        ((ListView) findViewById(R.id.list_playlist)).setAdapter(playlist_adpter);

        // The promoted apps come from a bundled raw resource, so they show with or without a
        // network; only the two ad calls below are gated on it.
        showApps();
        if (FullAdLoad.isNetworkAvailable(this)) {
            FullAdLoad.loadFullAD(this);
            FullAdLoad.LoadBannerAd(findViewById(R.id.frame_banner), this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new adapter is opened for one read and its helper is closed straight after.
        DBAdapter dbAdapter = new DBAdapter(this);
        dbAdapter.open();
        // getAllPlaylist gives one SongData per playlist name, sorted by name, with the name in
        // album and the song count in numofSong.
        playlist_adpter.addAll(dbAdapter.getAllPlaylist());
        dbAdapter.close();
    }

    @Override
    public void onBackPressed() {
        // Asks for the full-screen ad before the default back handling finishes the activity.
        FullAdLoad.showLoadedFullAD(this);
        super.onBackPressed();
    }

    /**
     * Reads the title, artist, file path and album of each media store row whose IS_MUSIC is not
     * 0, ordered by title. The indexes 0 to 3 in getString follow the projection order, so a
     * change to the projection must change them too. A null cursor gives an empty list.
     */
    private ArrayList<SongData> loadSongs() {
        ArrayList<SongData> songs = new ArrayList<>();
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                        MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.ALBUM},
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE + " ASC");
        if (cursor == null) {
            return songs;
        }
        while (cursor.moveToNext()) {
            SongData songData = new SongData();
            songData.setTitle(cursor.getString(0));
            songData.setArtist(cursor.getString(1));
            songData.setPath(cursor.getString(2));
            songData.setAlbum(cursor.getString(3));
            songs.add(songData);
        }
        cursor.close();
        return songs;
    }

    // A list that does not parse shows no apps.
    private void showApps() {
        ArrayList<AppList> appLists = null;
        try {
            // The delimiter \A matches only at the start of input, so next() returns the whole
            // resource as one string.
            String json = new Scanner(getResources().openRawResource(R.raw.app_list)).useDelimiter("\\A").next();
            appLists = new AppListJSONParser().SetAppListPropertiesFromJSONArray(new JSONArray(json));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This also covers a parser that returns null, so the three adapters below always get a
        // list.
        if (appLists == null) {
            appLists = new ArrayList<>();
        }
        // A final copy for the click listener, which picks the app by the clicked grid position.
        final ArrayList<AppList> apps = appLists;

        RecyclerView rv_app_splash = findViewById(R.id.rv_app_splash);
        rv_app_splash.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The same list feeds both horizontal rows and the grid.
        rv_app_splash.setAdapter(new AppListAdapterSplash(this, apps));
        RecyclerView rv_app_third_splash = findViewById(R.id.rv_app_third_splash);
        rv_app_third_splash.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_app_third_splash.setAdapter(new AppListAdapterThirdSplash(this, apps));
        GridView grid_app_back = findViewById(R.id.grid_app_back);
        grid_app_back.setAdapter(new AppListAdapterBack(this, apps));
        grid_app_back.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Opens the app's link with any activity that handles ACTION_VIEW; when none
                    // does, the toast below is shown instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apps.get(position).getAppUrl())));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(MainActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void clickSong(int postion) {
        // The reference is shared, not copied. A later search assigns a new list to
        // searchAdapter.songList and leaves the one handed to the service as it was when the row
        // was tapped.
        Constant.mListSongPlaylist = searchAdapter.songList;
        Constant.positionInAlbum = postion;
        Constant.isPlayingFirst = true;
        // If the service is already running, this only delivers another onStartCommand, which
        // resets the player and plays the chosen song.
        startService(new Intent(this, MusicPlayerService.class));
    }

    @Override
    public void clickMenu(int postion) {
        // The song object is taken now by its position in the shown list, and the delete button
        // acts on this object.
        final SongData songData = searchAdapter.songList.get(postion);
        baseBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View view) {
                        view.findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Deletes the file, then the media store row whose DATA equals the
                                // same path, so the next loadSongs no longer lists it.
                                new File(songData.getPath()).delete();
                                getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                        MediaStore.Audio.Media.DATA + " = ?", new String[]{songData.getPath()});
                                // SongData does not override equals, so both removals match this
                                // exact object by identity.
                                searchAdapter.songList.remove(songData);
                                searchAdapter.filterList.remove(songData);
                                searchAdapter.notifyDataSetChanged();
                                baseBottomDialog.dismiss();
                            }
                        });
                        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baseBottomDialog.dismiss();
                            }
                        });
                    }
                })
                .setLayoutRes(R.layout.dialog_delete)
                .setDimAmount(0.5f)
                .setTag("BottomDialog")
                .show();
    }
}
