/*
 * Shows one folder's videos in a RecyclerView and plays a video when its row is tapped. videoList
 * keeps the full list and shownList holds what is on screen; the constructor starts shownList as a
 * copy of all videos, and filter rebuilds it. Binding, counting and the tap all read shownList, so
 * after a search the tap hands PlayerActivity the narrowed list and the row's index within that
 * list.
 */
package com.example.admin.videoplayerapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.admin.videoplayerapp.R;
import com.example.admin.videoplayerapp.ui.PlayerActivity;

import java.util.ArrayList;

/**
 * RecyclerView rows of one folder's videos. filter keeps the given list as it is and shows only
 * the matching videos; a tap plays the video shown in that row. The folder's position, which
 * ListActivity hands in too, is not needed for that.
 */
public class AdapterList extends RecyclerView.Adapter<AdapterList.ViewHolder> {
    Context context;
    /**
     * The full list; filter only reads it, so the caller's list keeps all its videos during a
     * search.
     */
    ArrayList<Video> videoList;
    /**
     * Always a list separate from videoList, so narrowing it never removes videos from the
     * caller's list.
     */
    ArrayList<Video> shownList;

    public AdapterList(Context context, ArrayList<Video> videoList, int folderPosition) {
        this.context = context;
        this.videoList = videoList;
        this.shownList = new ArrayList<>(videoList);
    }

    /**
     * Shows the videos whose title contains the text, ignoring case. An empty text shows all.
     */
    public void filter(String text) {
        shownList = new ArrayList<>();
        for (Video video : videoList) {
            // Both sides are lowered first: with "CERT", "Concert.mkv" becomes "concert.mkv",
            // which contains "cert" and is kept, while "Birthday.mp4" is dropped.
            if (video.getTitle().toLowerCase().contains(text.toLowerCase())) {
                shownList.add(video);
            }
        }
        // Rebinds every row; without it the RecyclerView keeps showing the old rows and the old
        // count.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_video, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Video video = shownList.get(position);
        holder.title.setText(video.getTitle());
        holder.duration.setText(video.getDuration());
        holder.size.setText(video.getSize());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PlayerActivity.class);
                intent.setAction("video_folder");
                // position is the index the row was bound with, an index into shownList rather
                // than into the full list.
                intent.putExtra("position", position);
                Bundle args = new Bundle();
                // The whole list goes into the Bundle, which is why Video must stay serializable;
                // the listener reads the shownList field when the tap happens, not when the row
                // was bound.
                args.putSerializable("ARRAYLIST", shownList);
                intent.putExtra("BUNDLE", args);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return shownList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView duration;
        TextView size;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_title);
            duration = itemView.findViewById(R.id.txt_duration);
            size = itemView.findViewById(R.id.txt_size);
        }
    }
}
