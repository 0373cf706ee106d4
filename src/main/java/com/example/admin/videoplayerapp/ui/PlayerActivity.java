/*
 * Full-screen player started by the list screens. It reads the video list and an index from the
 * intent and starts the VideoView on the file path of that video.
 */
package com.example.admin.videoplayerapp.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.VideoView;

import com.example.admin.videoplayerapp.R;
import com.example.admin.videoplayerapp.adapter.Video;

import java.util.ArrayList;

/**
 * Plays, full screen, the video at "position" of the "ARRAYLIST" that the "BUNDLE" extra carries
 * with the action "video_folder".
 */
public class PlayerActivity extends AppCompatActivity {
    VideoView videoView;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        // Set on the window after the layout, so the player covers the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.videoView = findViewById(R.id.video_view);
        // Any other action leaves the view empty, with nothing playing.
        if ("video_folder".equals(getIntent().getAction())) {
            ArrayList<Video> videos = (ArrayList<Video>) getIntent().getBundleExtra("BUNDLE").getSerializable("ARRAYLIST");
            // A missing "position" extra falls back to 0, the first video in the list.
            this.videoView.setVideoPath(videos.get(getIntent().getIntExtra("position", 0)).getPath());
            this.videoView.start();
        }
    }
}
