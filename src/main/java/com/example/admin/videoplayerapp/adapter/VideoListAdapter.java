/*
 * Shows videos in a ListView using row_video. It reuses a recycled row whenever the ListView
 * passes one in and writes the three texts into it.
 */
package com.example.admin.videoplayerapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.admin.videoplayerapp.R;

import java.util.ArrayList;

/**
 * ListView rows of videos: title, duration and size.
 */
public class VideoListAdapter extends ArrayAdapter<Video> {

    public VideoListAdapter(Context context, ArrayList<Video> videoList) {
        super(context, R.layout.row_video, videoList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation happens only for a new row; a recycled row already holds the three text views
        // and just gets new text.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_video, parent, false);
        }
        Video video = getItem(position);
        ((TextView) convertView.findViewById(R.id.txt_title)).setText(video.getTitle());
        ((TextView) convertView.findViewById(R.id.txt_duration)).setText(video.getDuration());
        ((TextView) convertView.findViewById(R.id.txt_size)).setText(video.getSize());
        return convertView;
    }
}
