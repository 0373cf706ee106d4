/*
 * Reuses VideoListAdapter's rows for the recent list; a video read from the recent table has a
 * null size, which leaves the size text empty.
 */
package com.example.admin.videoplayerapp.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * Rows of recently played videos. They are stored without a size, so a row shows the title and
 * the duration.
 */
public class RecentAdapter extends VideoListAdapter {

    public RecentAdapter(Context context, ArrayList<Video> videoList) {
        super(context, videoList);
    }
}
