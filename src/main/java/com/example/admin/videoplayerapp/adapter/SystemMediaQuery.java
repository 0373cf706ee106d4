/*
 * Reads every video from the external media store and turns each row into a Video whose duration
 * and size texts are already formatted.
 */
package com.example.admin.videoplayerapp.adapter;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class SystemMediaQuery {

    /**
     * Every video of the external media store, with the same mm:ss and "N.NN MB" texts as the
     * Videos list. A null cursor gives an empty list.
     */
    public static ArrayList<Video> getTrackList(Context context) {
        ArrayList<Video> videos = new ArrayList<>();
        // The cursor is read by column index below, so this order (path, name, duration, size)
        // must stay in step with those reads.
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE};
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        if (cursor == null) {
            return videos;
        }
        while (cursor.moveToNext()) {
            Video video = new Video();
            video.setPath(cursor.getString(0));
            video.setTitle(cursor.getString(1));
            long duration = cursor.getInt(2);
            // Minutes are not wrapped at 60: 3,725,000 ms gives 62 minutes, and 3,725 s % 60 = 5,
            // so the text is "62:05".
            video.setDuration(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(duration),
                    TimeUnit.MILLISECONDS.toSeconds(duration) % 60));
            // The first division by 1024 is on longs and drops the remainder; the second is in
            // float. For example, 5,767,168 bytes becomes 5,632, then 5.5, then "5.50 MB".
            video.setSize(new DecimalFormat("0.00").format(cursor.getLong(3) / 1024 / 1024.0F) + " MB");
            videos.add(video);
        }
        cursor.close();
        return videos;
    }
}
