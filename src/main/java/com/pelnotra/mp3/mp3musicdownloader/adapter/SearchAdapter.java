/*
 * Feeds a RecyclerView of songs, where each row shows a title and artist plus an equalizer that
 * marks the song currently playing. Row taps and menu taps go to the host through
 * CommucationListSong. For fast scrolling it works as a SectionIndexer: getSections builds one
 * upper-case first letter per section from the song titles and records where each letter first
 * appears, and getPositionForSection reads those positions back. Playing state is read on every
 * bind from static fields in Constant and from the MusicPlayerService singleton.
 */
package com.pelnotra.mp3.mp3musicdownloader.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.pelnotra.mp3.R;
import com.pelnotra.mp3.mp3musicdownloader.appservice.MusicPlayerService;
import com.pelnotra.mp3.mp3musicdownloader.model.SongData;
import com.pelnotra.mp3.mp3musicdownloader.utility.Constant;

import es.claucookie.miniequalizerlibrary.EqualizerView;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MyViewHolder>
        implements SectionIndexer, Comparable, Filterable {

    public ArrayList<SongData> filterList =new ArrayList<>();
    public  ArrayList<SongData> songList =new ArrayList<>();
    CommucationListSong myInterface;
    private ArrayList<Integer> mSectionPositions;
    CustomFilter filter;


    public SearchAdapter(ArrayList<SongData> songList, CommucationListSong myInterface) {
        this.songList = songList;
        this.myInterface = myInterface;
        // filterList and songList start out as the same list object, so a change made through
        // one is seen through the other until one of them is reassigned.
        this.filterList= songList;
    }

    @Override
    public Filter getFilter() {
        // Created on the first call and kept, so every later call returns the same CustomFilter
        // tied to this adapter and to filterList.
        if (filter==null)
        {
            filter=new CustomFilter(filterList,this);
        }

        return filter;
    }

    /**
     * Both callbacks receive the adapter position of the tapped row.
     */
    public interface CommucationListSong{

        void clickMenu(int postion);
        void clickSong(int postion);
    }
    @Override
    public Object[] getSections() {
        List<String> sections = new ArrayList<String>();
        // Sections are built only for more than 10 songs; with 10 or fewer an empty array is
        // returned and mSectionPositions keeps its old value, which is null if it was never set.
        if (songList.size() > 10) {
            mSectionPositions = new ArrayList<Integer>();
            for (int i = 0, size = songList.size(); i < size; i++) {
                Log.d("TAG", "getSections: "+ songList.get(i).getTitle());
                // Because the letter is upper-cased before the duplicate check, titles "apple",
                // "Avocado", "banana" at positions 0 to 2 give section A at 0 and section B at 2.
                String section = String.valueOf(songList.get(i).getTitle().charAt(0)).toUpperCase();
                if (!sections.contains(section)) {
                    sections.add(section);
                    mSectionPositions.add(i);
                }
            }
        }
        return sections.toArray(new String[0]);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Returns the first list position of the section at sectionIndex, as recorded by the last
        // getSections call that found more than 10 songs.
        return mSectionPositions.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        // Every position maps to section 0, whatever its title.
        return 0;
    }

    @Override
    public int compareTo(@NonNull Object o) {
        // Returns 0 for any argument, so this adapter compares equal to everything.
        return 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_song_name, txt_song_artist;
        public ImageView menu_image;
        public EqualizerView equalizer_view;


        public MyViewHolder(View itemView) {
            super(itemView);
            txt_song_name = itemView.findViewById(R.id.txt_song_name);
            txt_song_artist = itemView.findViewById(R.id.txt_song_artist);
            menu_image = itemView.findViewById(R.id.menu_image);
            equalizer_view = itemView.findViewById(R.id.equalizer_view);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the current adapter position to the host, then redraws every row so
                    // the equalizer moves to the newly chosen song.
                    myInterface.clickSong(getAdapterPosition());
                    notifyDataSetChanged();
                }
            });
            menu_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myInterface.clickMenu(getAdapterPosition());
                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_all_song, parent, false);


        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final SongData data = songList.get(position);
        Log.d("TAG", "onBindViewHolder: "+ data.getTitle());
        // Concatenating with "" turns a null title or artist into the text "null".
        holder.txt_song_name.setText("" + data.getTitle());
        holder.txt_song_artist.setText("" + data.getArtist());

        try {
            // A row is current when its path matches the current playlist entry at
            // Constant.positionInAlbum, ignoring case. With no such entry the bars are stopped and
            // hidden.
            if (songList.get(position).getPath().equalsIgnoreCase(Constant.mListSongPlaylist.get(Constant.positionInAlbum).getPath())) {
                // Without the service or its media player nothing can be playing, so the bars are
                // stopped and hidden even on the matching row.
                if (MusicPlayerService.getInstance() == null || MusicPlayerService.getInstance().getMediaPlayer() == null) {
                    holder.equalizer_view.stopBars();
                    holder.equalizer_view.setVisibility(View.INVISIBLE);
                } else if (Constant.isPlayingFirst) {
                    holder.equalizer_view.setVisibility(View.VISIBLE);
                    if (Constant.isplay) {
                        holder.equalizer_view.stopBars();
                    } else {
                        holder.equalizer_view.animateBars();
                    }
                } else {
                    holder.equalizer_view.stopBars();
                }
            } else {
                holder.equalizer_view.stopBars();
                holder.equalizer_view.setVisibility(View.INVISIBLE);
            }
        } catch (Exception ignored) {
            // Any exception during the check, such as a null path, also leaves the bars stopped
            // and hidden.
            holder.equalizer_view.stopBars();
            holder.equalizer_view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return songList.size();
    }
}
