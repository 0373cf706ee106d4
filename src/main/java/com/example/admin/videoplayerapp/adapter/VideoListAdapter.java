package com.example.admin.videoplayerapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.admin.videoplayerapp.R;

import java.util.ArrayList;

/**
 * ListView rows of videos: title, duration and size.
 */
public class VideoListAdapter extends BaseAdapter {
    Context context;
    ArrayList<Video> videoList;

    public VideoListAdapter(Context context, ArrayList<Video> videoList) {
        this.context = context;
        this.videoList = videoList;
    }

    @Override
    public int getCount() {
        return videoList.size();
    }

    @Override
    public Object getItem(int position) {
        return videoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_video, parent, false);
        }
        Video video = videoList.get(position);
        ((TextView) convertView.findViewById(R.id.txt_title)).setText(video.getTitle());
        ((TextView) convertView.findViewById(R.id.txt_duration)).setText(video.getDuration());
        ((TextView) convertView.findViewById(R.id.txt_size)).setText(video.getSize());
        return convertView;
    }
}
