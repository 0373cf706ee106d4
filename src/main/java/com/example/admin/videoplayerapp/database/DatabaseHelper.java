/*
 * Keeps a history of played videos in a one-table SQLite database. addUserDetail appends a row and
 * getAllRecent reads every row back as a Video. Each method opens the database itself and closes
 * the helper when done, so callers need no setup or teardown around the calls.
 */
package com.example.admin.videoplayerapp.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.admin.videoplayerapp.adapter.Video;

import java.util.ArrayList;

/**
 * The videos that were played, in the order they were stored.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "recent.db";
    private static final String TABLE_RECENT = "recent";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT ids only grow, so ordering by id gives insert order. No column is unique,
        // so playing the same video twice stores two rows.
        db.execSQL("CREATE TABLE " + TABLE_RECENT + " (id INTEGER PRIMARY KEY AUTOINCREMENT, path TEXT, title TEXT, duration TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addUserDetail(String path, String title, String duration) {
        ContentValues values = new ContentValues();
        values.put("path", path);
        values.put("title", title);
        values.put("duration", duration);
        getWritableDatabase().insert(TABLE_RECENT, null, values);
        close();
    }

    public ArrayList<Video> getAllRecent() {
        ArrayList<Video> videos = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_RECENT, new String[]{"path", "title", "duration"},
                null, null, null, null, "id");
        while (cursor.moveToNext()) {
            Video video = new Video();
            video.setPath(cursor.getString(0));
            video.setTitle(cursor.getString(1));
            // The table has no size column, so these videos keep a null size.
            video.setDuration(cursor.getString(2));
            videos.add(video);
        }
        cursor.close();
        close();
        return videos;
    }
}
