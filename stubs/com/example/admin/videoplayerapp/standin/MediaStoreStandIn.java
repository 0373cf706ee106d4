/*
 * Stand-in for the device's media store, which Robolectric lacks. The start registers it for
 * MediaStore.Video.Media.EXTERNAL_CONTENT_URI. It answers the columns a query asks for with a row for
 * each line of a plain list: path, duration in ms and size in bytes, separated by tabs. The display
 * name is the path's file name.
 */
package com.example.admin.videoplayerapp.standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class MediaStoreStandIn extends ContentProvider {
    private final File list;

    public MediaStoreStandIn(File list) {
        this.list = list;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Unlike the real media store, this ignores selection, its arguments and sort order, and
     * returns every listed row in file order.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        try {
            for (String line : Files.readAllLines(list.toPath(), StandardCharsets.UTF_8)) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                String[] fields = line.split("\t");
                MatrixCursor.RowBuilder row = cursor.newRow();
                for (String column : projection) {
                    row.add(value(column, fields));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + list, e);
        }
        return cursor;
    }

    private static Object value(String column, String[] fields) {
        switch (column) {
            case MediaStore.MediaColumns.DATA:
                return fields[0];
            case MediaStore.MediaColumns.DISPLAY_NAME:
            case MediaStore.MediaColumns.TITLE:
                return new File(fields[0]).getName();
            case MediaStore.Video.Media.DURATION:
                return Long.parseLong(fields[1].trim());
            case MediaStore.MediaColumns.SIZE:
                return Long.parseLong(fields[2].trim());
            // Unknown columns give null here, where the real provider rejects them.
            default:
                return null;
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Insert, delete and update change nothing here, unlike the real media store.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
