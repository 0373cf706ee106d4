/*
 * A plain holder for one video's title, path and display texts, filled by the media query and the
 * recent table and read by the lists and the player. The two folder helpers derive names from the
 * path.
 */
package com.example.admin.videoplayerapp.adapter;

import java.io.File;
import java.io.Serializable;

/**
 * One video of the media store. It is sent to the player inside a Bundle, so it stays
 * serializable. Duration and size hold the texts shown in the lists.
 */
public class Video implements Serializable {
    private String title;
    private String path;
    private String duration;
    /**
     * Already formatted, for example "5.50 MB"; a video read from the recent table leaves it null.
     */
    private String size;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * The path of the folder that holds the file.
     */
    public String getParentPath() {
        return new File(path).getParent();
    }

    /**
     * The name of the folder that holds the file.
     */
    public String getParentFolder() {
        // For "/storage/emulated/0/Movies/Concert.mkv" the parent path is
        // "/storage/emulated/0/Movies", which gives "Movies".
        return new File(getParentPath()).getName();
    }
}
