/*
 * Shows a screen that hosts a FolderFragment in fragment_container, with a 50-dp banner ad added
 * by fbBanner. onCreate wires the back icon and the banner before committing the fragment, and
 * onDestroy frees the banner.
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
import com.example.admin.videoplayerapp.fragment.FolderFragment;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class FolderActivity extends AppCompatActivity {
    /**
     * Back icon; a tap goes through onBackPressed like the system back key.
     */
    ImageView back2;
    /**
     * Set by fbBanner, released in onDestroy.
     */
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder);
        // Hides the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.back2 = findViewById(R.id.back2);
        this.back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FolderActivity.this.onBackPressed();
            }
        });
        fbBanner();
        // Enter and exit animations are slide_up; pop-enter and pop-exit are slide_down.
        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_up, R.anim.slide_up, R.anim.slide_down, R.anim.slide_down);
        FolderFragment mFolderFragment = new FolderFragment();
        // replace clears whatever fragment the container already holds, so a restored activity
        // ends up with one FolderFragment.
        mFragmentTransaction.replace(R.id.fragment_container, mFolderFragment);
        // commit is asynchronous, so the fragment is attached on a later pass of the main thread,
        // not before this line returns.
        mFragmentTransaction.commit();
    }

    /**
     * The banner view goes into the container first. A failed load collapses the container,
     * and a loaded ad makes it visible.
     */
    private void fbBanner() {
        this.adView = new AdView(this, getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);
        final LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        adView.setAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                super.onError(ad, error);
                adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Forwards to the base listener and does nothing else.
                super.onAdClicked(ad);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Falls through to the default, which finishes the activity.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // fbBanner runs in onCreate, so adView exists here; it is destroyed before the base class
        // tears the activity down.
        this.adView.destroy();
        super.onDestroy();
    }
}
