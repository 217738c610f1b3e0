/*
 * Works through the platform Filter: performFiltering runs on a worker thread and publishResults
 * runs back on the main thread. performFiltering builds a new list of the songs in filterList
 * whose lowercased title contains the lowercased text. publishResults swaps that list into the
 * adapter as songList and redraws. filterList is only read here, so clearing the text gives back
 * every song it holds.
 */
package com.pelnotra.mp3.mp3musicdownloader.adapter;

import android.widget.Filter;

import com.pelnotra.mp3.mp3musicdownloader.model.SongData;

import java.util.ArrayList;

/**
 * Filters the songs by title, ignoring case; an empty text keeps all of them.
 */
public class CustomFilter extends Filter {
    ArrayList<SongData> filterList;
    SearchAdapter adapter;

    public CustomFilter(ArrayList<SongData> filterList, SearchAdapter adapter) {
        this.filterList = filterList;
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        ArrayList<SongData> filtered = new ArrayList<>();
        // A null text becomes empty, and every title contains the empty string, so all songs pass.
        String text = constraint == null ? "" : constraint.toString().toLowerCase();
        for (SongData songData : filterList) {
            if (songData.getTitle().toLowerCase().contains(text)) {
                filtered.add(songData);
            }
        }
        FilterResults results = new FilterResults();
        results.values = filtered;
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // The adapter now shows the new list; its positions are what clickSong and clickMenu
        // receive.
        adapter.songList = (ArrayList<SongData>) results.values;
        adapter.notifyDataSetChanged();
    }
}
