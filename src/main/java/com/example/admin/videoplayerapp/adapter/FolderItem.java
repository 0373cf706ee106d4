/*
 * Holds a folder's name, its path and the videos found in it. Only the path takes part in equality
 * and hashing, so equal items may differ in name and list.
 */
package com.example.admin.videoplayerapp.adapter;

import java.util.ArrayList;

/**
 * A folder and the videos it holds. Two items are equal when their paths are, so a probe that
 * carries only the path finds its folder in a list.
 */
public class FolderItem {
    private String name;
    private String path;
    public ArrayList<Video> videoList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        // String.valueOf turns a null path into "null", so two items without a path are equal.
        return o instanceof FolderItem && String.valueOf(path).equals(String.valueOf(((FolderItem) o).path));
    }

    @Override
    public int hashCode() {
        return String.valueOf(path).hashCode();
    }
}
