/*
 * Shows one row per playlist with its name and song count, and lets the user delete a playlist
 * through two bottom dialogs shown one after the other. getView binds a SongData to a row and
 * wires that row's menu icon. The icon opens a first dialog, set up in initView, whose delete
 * button closes it and opens a confirmation dialog, set up in initDelete. Confirming removes the
 * playlist's songs from the database by album value and removes the row from listOfSongs, which is
 * the same list object the base ArrayAdapter was given.
 */
package com.pelnotra.mp3.mp3musicdownloader.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnotra.mp3.R;
import com.pelnotra.mp3.mp3musicdownloader.bottomanimation.BaseBottomDialog;
import com.pelnotra.mp3.mp3musicdownloader.bottomanimation.BottomDialog;
import com.pelnotra.mp3.mp3musicdownloader.model.SongData;
import com.pelnotra.mp3.mp3musicdownloader.utility.DBAdapter;

import java.util.ArrayList;

public class Playlist_adpter extends ArrayAdapter<SongData> {
    DBAdapter dbAdapter;
    /**
     * Kept as a field rather than a local, so it always points at the holder of the row bound most
     * recently.
     */
    ViewHolder holder;
    ArrayList<SongData> listOfSongs;
    Context context;
    LayoutInflater inflator;
    FragmentManager fragmentManager;
    /**
     * These hold the first dialog and the confirmation dialog shown most recently; the click
     * handlers dismiss whatever is stored here, so showing a new dialog replaces the reference.
     */
    BaseBottomDialog baseBottomDialog;
    private BaseBottomDialog baseBottomDialog1;

    public Playlist_adpter(Context context, int resource, ArrayList<SongData> listOfSongs, FragmentManager fragmentManager) {
        super(context, resource, listOfSongs);
        this.listOfSongs = listOfSongs;
        this.context = context;
        inflator = LayoutInflater.from(context);
        this.dbAdapter = new DBAdapter(context);
        this.fragmentManager = fragmentManager;
    }

    /**
     * Changes the shared list in place instead of replacing it, so the base ArrayAdapter sees the
     * new items; notifyDataSetChanged runs even if the copy threw part way through.
     */
    public void addAll(ArrayList<SongData> songDataList) {
        try {
            this.listOfSongs.clear();
            this.listOfSongs.addAll(songDataList);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A null view means there is no row to recycle, so the layout is inflated and its child
        // views are looked up once and kept in the tag; recycled rows take them back from the tag.
        if (view == null) {
            view = inflator.inflate(R.layout.row_playlist_fragment, parent, false);
            holder = new ViewHolder();
            holder.textPlayName = view.findViewById(R.id.txt_ply_name);
            holder.textNoSong = view.findViewById(R.id.txt_ply_no_song);
            holder.imageView = view.findViewById(R.id.menu_image);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Album holds the playlist name and NumofSong the count, so a count of 3 is shown as "3
        // songs".
        final SongData songData = listOfSongs.get(position);
        Log.e("playlistadapte", songData.getAlbum());
        Log.e("bnmjkkdfolkjuhh", listOfSongs.get(position).getNumofSong());
        holder.textNoSong.setText(songData.getNumofSong() + " songs");
        holder.textPlayName.setText(songData.getAlbum());
        // Each bind sets a new listener that captures this row's position and SongData, so a
        // recycled view never acts on the item it showed before.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                baseBottomDialog = BottomDialog.create(fragmentManager)
                        .setViewListener(new BottomDialog.ViewListener() {
                            @Override
                            public void bindView(View view) {
                                initView(view, position, songData);
                            }
                        })
                        .setLayoutRes(R.layout.dialog_playlist_delete)                  // dialog layout here
                        .setDimAmount(0.5f)                                // screen dim amount, 0.0f to 1.0f
                        .setTag("BottomDialog")                            // dialog tag
                        .show();

            }
        });


        return view;
    }

    /**
     * Wires the first dialog's delete entry; position and songData pass through unchanged to the
     * confirmation step.
     */
    private void initView(View view, final int position, final SongData songData) {
        TextView btn_delete_file = view.findViewById(R.id.delete_song_file);

        btn_delete_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first dialog is dismissed before the confirmation dialog is built, so only
                // one bottom dialog is on screen at a time.
                baseBottomDialog.dismiss();
                baseBottomDialog1 =
                        BottomDialog.create(fragmentManager)
                                .setViewListener(new BottomDialog.ViewListener() {
                                    @Override
                                    public void bindView(View view) {
                                        initDelete(view, position, songData);
                                    }
                                })
                                .setLayoutRes(R.layout.dialog_delete)                  // dialog layout here
                                .setDimAmount(0.5f)                                // screen dim amount, 0.0f to 1.0f
                                .setTag("BottomDialog")                            // dialog tag
                                .show();
            }
        });
    }

    private void initDelete(View view, final int position, final SongData songData) {
        TextView txt_cancel = view.findViewById(R.id.btn_cancel);
        TextView txt_delete = view.findViewById(R.id.btn_delete);

        txt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a DBAdapter just for this delete and closes it straight after, instead of
                // using the dbAdapter field.
                DBAdapter dbAdapter = new DBAdapter(context);
                dbAdapter.open();
                dbAdapter.deleteAllPlylistSong(songData.getAlbum());
                dbAdapter.close();
                // position is the value captured when the row was bound; removing it and notifying
                // redraws the list without that playlist.
                listOfSongs.remove(position);
                notifyDataSetChanged();
                baseBottomDialog1.dismiss();
            }
        });
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseBottomDialog1.dismiss();
            }
        });
    }

    private class ViewHolder {
        TextView textPlayName,textNoSong;

        ImageView imageView;


    }
}
