/*
 * Full-screen screen for recently played videos. It wires the back arrow, loads a banner ad into
 * banner_container and places a new RecentFragments in fragment_container. fbBanner creates the
 * AdView during onCreate and onDestroy releases it, so those two calls must stay paired.
 */
package com.example.admin.videoplayerapp.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.admin.videoplayerapp.R;
import com.example.admin.videoplayerapp.fragment.RecentFragments;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/**
 * Hosts RecentFragments as AllVideos and FolderActivity host theirs.
 */
public class RecentActivity extends AppCompatActivity {
    ImageView back2;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.back2 = findViewById(R.id.back2);
        this.back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fragment is never added to the back stack, so this finishes the activity.
                RecentActivity.this.onBackPressed();
            }
        });
        fbBanner();
        // The four animations are for enter, exit, pop enter and pop exit, in that order.
        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_up, R.anim.slide_up, R.anim.slide_down, R.anim.slide_down);
        // replace rather than add, so anything already in the container is removed first.
        mFragmentTransaction.replace(R.id.fragment_container, new RecentFragments());
        mFragmentTransaction.commit();
    }

    private void fbBanner() {
        this.adView = new AdView(this, getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);
        final LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        adView.setAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Hiding the container on a failed load leaves no empty bar on screen.
                adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                adContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // fbBanner always sets adView in onCreate, before this can run.
        this.adView.destroy();
        super.onDestroy();
    }
}
