/*
 * Runs the home screen: a three-page ViewPager (videos, folders, recent) with a matching row of
 * tab headers, and three icons that open AllVideos, FolderActivity and RecentActivity. onCreate
 * starts an AdMob and a Facebook interstitial loading and resolves the views. If storage access is
 * already held it builds the pager at once; otherwise it asks for access and builds the pager from
 * the permission callback. Each icon tap starts its screen and then shows whichever interstitial
 * is ready, Facebook first. Tab taps and page swipes both apply the same highlight, so the header
 * follows the shown page.
 */
package com.example.admin.videoplayerapp.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.admin.videoplayerapp.R;
import com.example.admin.videoplayerapp.fragment.FolderFragment;
import com.example.admin.videoplayerapp.fragment.RecentFragments;
import com.example.admin.videoplayerapp.fragment.VideosFragment;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class HomeActivity extends AppCompatActivity {
    /**
     * Read comes first, so grantResults[0] in onRequestPermissionsResult is the read-storage
     * result.
     */
    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final int REQ_CODE_GALLERY_CAMERA = 124;
    /**
     * Null until openFragment runs.
     */
    FragmentPagerAdapter adapterViewPager;
    ImageView all_video;
    ImageView back1;
    ImageView folder;
    /**
     * Facebook interstitial; it is shown first when it is loaded.
     */
    private InterstitialAd interstitialFbAd;
    /**
     * AdMob interstitial, shown only when the Facebook one is not loaded.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    ImageView recent;
    RelativeLayout rel_folders;
    RelativeLayout rel_recent;
    RelativeLayout rel_videos;
    TextView txt_folders;
    TextView txt_recent;
    TextView txt_videos;
    ViewPager viewPager;
    private boolean flag = false;
    private Handler handler = new Handler();
    /**
     * Set to true by each icon tap; nothing in this class sets it back to false.
     */
    public static boolean fb_home_show = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Hides the status bar, as the other screens do.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Both ads begin loading here, so one may be ready by the first icon tap.
        loadAdmobInterstitial();
        loadFbInterstitial();
        // Must run before the permission branch and the tab listeners: openFragment uses
        // viewPager, and the listeners below use the rel_ and txt_ fields.
        findViewById();
        int storagePermission = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        int readPermission = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
        // The pager is built at once only when both
        // storage permissions are already held.
        if (storagePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED) {
            openFragment();
        } else {
            // Asks for both permissions; after the prompt, the pager is built in
            // onRequestPermissionsResult.
            requestPermission();
        }
        this.back1 = findViewById(R.id.back1);
        this.back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.this.onBackPressed();
            }
        });
        this.all_video = findViewById(R.id.all_video);
        this.all_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.fb_home_show = true;
                // The target screen is started before the ad check, so navigation happens whether
                // or not an ad is ready.
                HomeActivity.this.startActivity(new Intent(HomeActivity.this, AllVideos.class));
                // Facebook wins when it is loaded and AdMob is the fallback; with neither loaded,
                // no ad shows.
                if (HomeActivity.this.interstitialFbAd.isAdLoaded()) {
                    HomeActivity.this.interstitialFbAd.show();
                } else if (HomeActivity.this.mInterstitialAd.isLoaded()) {
                    HomeActivity.this.mInterstitialAd.show();
                }
            }
        });
        this.folder = findViewById(R.id.folder);
        this.folder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same start-then-ad sequence as the all-videos icon, here for the folder screen.
                HomeActivity.fb_home_show = true;
                HomeActivity.this.startActivity(new Intent(HomeActivity.this, FolderActivity.class));
                if (HomeActivity.this.interstitialFbAd.isAdLoaded()) {
                    HomeActivity.this.interstitialFbAd.show();
                } else if (HomeActivity.this.mInterstitialAd.isLoaded()) {
                    HomeActivity.this.mInterstitialAd.show();
                }
            }
        });
        this.recent = findViewById(R.id.recent);
        this.recent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same sequence again, this time opening RecentActivity.
                HomeActivity.fb_home_show = true;
                HomeActivity.this.startActivity(new Intent(HomeActivity.this, RecentActivity.class));
                if (HomeActivity.this.interstitialFbAd.isAdLoaded()) {
                    HomeActivity.this.interstitialFbAd.show();
                } else if (HomeActivity.this.mInterstitialAd.isLoaded()) {
                    HomeActivity.this.mInterstitialAd.show();
                }
            }
        });
        // Tab 0 moves the pager to page 0, gives this tab rounded_background_2 with colorPrimary
        // text, and resets the other two to rounded_background_red with white text.
        this.rel_videos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the page actually changes, setCurrentItem also triggers onPageSelected,
                // which applies the same colours a second time.
                HomeActivity.this.viewPager.setCurrentItem(0);
                HomeActivity.this.rel_videos.setBackgroundResource(R.drawable.rounded_background_2);
                HomeActivity.this.txt_videos.setTextColor(HomeActivity.this.getResources().getColor(R.color.colorPrimary));
                HomeActivity.this.rel_folders.setBackgroundResource(R.drawable.rounded_background_red);
                HomeActivity.this.txt_folders.setTextColor(HomeActivity.this.getResources().getColor(R.color.white));
                HomeActivity.this.rel_recent.setBackgroundResource(R.drawable.rounded_background_red);
                HomeActivity.this.txt_recent.setTextColor(HomeActivity.this.getResources().getColor(R.color.white));
            }
        });
        // Tab 1 applies the same highlight pattern to the folder header and page 1.
        this.rel_folders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.this.viewPager.setCurrentItem(1);
                HomeActivity.this.rel_folders.setBackgroundResource(R.drawable.rounded_background_2);
                HomeActivity.this.txt_folders.setTextColor(HomeActivity.this.getResources().getColor(R.color.colorPrimary));
                HomeActivity.this.rel_videos.setBackgroundResource(R.drawable.rounded_background_red);
                HomeActivity.this.rel_recent.setBackgroundResource(R.drawable.rounded_background_red);
                HomeActivity.this.txt_recent.setTextColor(HomeActivity.this.getResources().getColor(R.color.white));
                HomeActivity.this.txt_videos.setTextColor(HomeActivity.this.getResources().getColor(R.color.white));
            }
        });
        // Tab 2 does the same for the recent header and page 2.
        this.rel_recent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.this.viewPager.setCurrentItem(2);
                HomeActivity.this.rel_recent.setBackgroundResource(R.drawable.rounded_background_2);
                HomeActivity.this.txt_recent.setTextColor(HomeActivity.this.getResources().getColor(R.color.colorPrimary));
                HomeActivity.this.rel_videos.setBackgroundResource(R.drawable.rounded_background_red);
                HomeActivity.this.txt_videos.setTextColor(HomeActivity.this.getResources().getColor(R.color.white));
                HomeActivity.this.rel_folders.setBackgroundResource(R.drawable.rounded_background_red);
                HomeActivity.this.txt_folders.setTextColor(HomeActivity.this.getResources().getColor(R.color.white));
            }
        });
    }

    /**
     * AdMob interstitial. Every load failure immediately requests again, with no delay or limit.
     * A closed ad is followed by a new request, so a later button tap can show another.
     */
    private void loadAdmobInterstitial() {
        this.mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        this.mInterstitialAd.setAdUnitId(getString(R.string.admob_instertial));
        // Each load, including the retries below, uses a fresh default AdRequest.
        this.mInterstitialAd.loadAd(new AdRequest.Builder().build());
        this.mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                HomeActivity.this.mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                HomeActivity.this.mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLeftApplication() {
            }
        });
    }

    /**
     * Facebook interstitial. No further load is requested after an error. A dismissed ad is
     * followed by a new load.
     */
    private void loadFbInterstitial() {
        // The unit id comes from the fb_interstitial_id string resource.
        this.interstitialFbAd = new InterstitialAd(this, getString(R.string.fb_interstitial_id));
        this.interstitialFbAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Logging only; whether the ad is displayed is decided at tap time through
                // isAdLoaded.
                Log.d("Constraints", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("Constraints", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("Constraints", "Interstitial ad impression logged!");
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("Constraints", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("Constraints", "Interstitial ad dismissed.");
                // Reloading after a dismissal lets a later icon tap show a Facebook ad again.
                HomeActivity.this.interstitialFbAd.loadAd();
            }
        });
        // The load starts only after the listener is attached, so onAdLoaded and onError reach it.
        this.interstitialFbAd.loadAd();
    }

    /**
     * Needs viewPager from findViewById(). The listener is attached after the adapter, so it
     * reacts only to later page changes.
     */
    protected void openFragment() {
        this.adapterViewPager = new MyPagerAdapter(getSupportFragmentManager());
        this.viewPager.setAdapter(this.adapterViewPager);
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    HomeActivity.this.rel_videos.setBackgroundResource(R.drawable.rounded_background_2);
                    HomeActivity.this.txt_videos.setTextColor(HomeActivity.this.getResources().getColor(R.color.colorPrimary));
                    HomeActivity.this.rel_folders.setBackgroundResource(R.drawable.rounded_background_red);
                    HomeActivity.this.txt_folders.setTextColor(HomeActivity.this.getResources().getColor(R.color.white));
                    HomeActivity.this.rel_recent.setBackgroundResource(R.drawable.rounded_background_red);
                    HomeActivity.this.txt_recent.setTextColor(HomeActivity.this.getResources().getColor(R.color.white));
                } else if (position == 1) {
                    HomeActivity.this.rel_folders.setBackgroundResource(R.drawable.rounded_background_2);
                    HomeActivity.this.txt_folders.setTextColor(HomeActivity.this.getResources().getColor(R.color.colorPrimary));
                    HomeActivity.this.rel_videos.setBackgroundResource(R.drawable.rounded_background_red);
                    HomeActivity.this.rel_recent.setBackgroundResource(R.drawable.rounded_background_red);
                    HomeActivity.this.txt_recent.setTextColor(HomeActivity.this.getResources().getColor(R.color.white));
                    HomeActivity.this.txt_videos.setTextColor(HomeActivity.this.getResources().getColor(R.color.white));
                } else if (position == 2) {
                    HomeActivity.this.rel_recent.setBackgroundResource(R.drawable.rounded_background_2);
                    HomeActivity.this.txt_recent.setTextColor(HomeActivity.this.getResources().getColor(R.color.colorPrimary));
                    HomeActivity.this.rel_videos.setBackgroundResource(R.drawable.rounded_background_red);
                    HomeActivity.this.txt_videos.setTextColor(HomeActivity.this.getResources().getColor(R.color.white));
                    HomeActivity.this.rel_folders.setBackgroundResource(R.drawable.rounded_background_red);
                    HomeActivity.this.txt_folders.setTextColor(HomeActivity.this.getResources().getColor(R.color.white));
                }
            }
        });
    }

    /**
     * Re-checks both permissions: if both are held it builds the pager directly, otherwise it
     * shows the system prompt with request code 1.
     */
    private void requestPermission() {
        int storagePermission = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        int readPermission = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
        if (storagePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED) {
            openFragment();
        } else {
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 matches requestPermission. The pager is built when the first result, read
        // storage, is granted; on denial or an empty result the pager gets no adapter.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openFragment();
        }
    }

    @Override
    public void onBackPressed() {
        // Uses the default back behaviour, which finishes the screen.
        super.onBackPressed();
    }

    /**
     * Static nested class, so it keeps no reference to the activity; each page comes from getItem.
     */
    public static class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Must equal the number of cases in getItem; a larger value would reach the null default.
         */
        private static int NUM_ITEMS = 3;

        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only for a page whose fragment is not already in the
            // FragmentManager, so each page is normally created once.
            switch (position) {
                case 0:
                    // The page order (0 videos, 1 folders, 2 recent) matches the tab indices used
                    // by the header listeners and onPageSelected.
                    return new VideosFragment();
                case 1:
                    return new FolderFragment();
                case 2:
                    return new RecentFragments();
                default:
                    return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Generic titles; for example, position 2 gives "Page 2".
            return "Page " + position;
        }
    }

    /**
     * No-argument overload; each call inside passes an int id and so resolves to the framework's
     * findViewById(int). It fills only the pager and the six tab header views, while the icons are
     * looked up in onCreate.
     */
    protected void findViewById() {
        this.viewPager = findViewById(R.id.viewpager);
        this.rel_videos = findViewById(R.id.rel_videos);
        this.rel_folders = findViewById(R.id.rel_folder);
        this.rel_recent = findViewById(R.id.rel_recent);
        this.txt_videos = findViewById(R.id.txt_videos);
        this.txt_folders = findViewById(R.id.txt_folder);
        this.txt_recent = findViewById(R.id.txt_recent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the Facebook interstitial before the base teardown.
        this.interstitialFbAd.destroy();
        super.onDestroy();
    }
}
