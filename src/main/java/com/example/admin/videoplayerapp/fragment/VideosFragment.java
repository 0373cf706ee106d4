/*
 * Lists every video in the device's external MediaStore with its title, duration and size, and
 * opens PlayerActivity when one is tapped. onCreateView fills arrayList_video synchronously on the
 * main thread with loadVideos, binds the ListView, starts loading a Facebook and an AdMob
 * interstitial, and wires the click handler. A tap records the video in DatabaseHelper's recent
 * rows if its path is not there yet, then launches the player with the full list and the tapped
 * index. It then advances the ad counter that it shares through PreferencesUtils with
 * RecentFragments.
 */
package com.example.admin.videoplayerapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.admin.videoplayerapp.R;
import com.example.admin.videoplayerapp.adapter.Video;
import com.example.admin.videoplayerapp.adapter.VideoListAdapter;
import com.example.admin.videoplayerapp.database.DatabaseHelper;
import com.example.admin.videoplayerapp.tokenData.PreferencesUtils;
import com.example.admin.videoplayerapp.ui.PlayerActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class VideosFragment extends Fragment {
    View view;
    private final String TAG = getTag();
    DatabaseHelper db;
    /**
     * Filled by loadVideos, which clears it first. The adapter and the click handler both read
     * this one list, so a row position indexes straight into it.
     */
    public ArrayList<Video> arrayList_video = new ArrayList<>();
    ListView listview_video;
    VideoListAdapter videoListAdapter;
    Context context;
    private InterstitialAd interstitialFbAd;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.videos_fragment, container, false);
        context = container.getContext();
        // Can run before intView because it only fills the list; the adapter that reads the list
        // is created further down.
        loadVideos(getActivity());
        intView(view);
        loadAdmobInterstitial();
        loadFbInterstitial();
        db = new DatabaseHelper(getActivity());
        videoListAdapter = new VideoListAdapter(getActivity(), arrayList_video);
        listview_video.setAdapter(videoListAdapter);
        listview_video.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Null means the path was not found in the recent rows. Any non-null value marks a
                // match, and the loop stops at the first one.
                Integer inRecent = null;
                ArrayList<Video> recentVideos = new ArrayList<>();
                // Every recent row is read from the database on each tap and compared by path with
                // equals, so duplicates are detected by exact path string only.
                recentVideos.addAll(db.getAllRecent());
                String tappedPath = arrayList_video.get(position).getPath();
                for (int j = 0; j < recentVideos.size(); j++) {
                    if (tappedPath.equals(recentVideos.get(j).getPath())) {
                        inRecent = 1;

                        break;
                    }
                }
                // A video not yet in the recent list is stored before the player starts, so
                // RecentFragments includes it the next time its view is built.
                if (inRecent == null) {
                    db.addUserDetail(arrayList_video.get(position).getPath(),
                            arrayList_video.get(position).getTitle(),
                            arrayList_video.get(position).getDuration());
                }
                Intent intent = new Intent(getActivity(), PlayerActivity.class);
                intent.setAction("video_folder");
                intent.putExtra("position", position);
                Bundle args = new Bundle();
                args.putSerializable("ARRAYLIST", arrayList_video);
                intent.putExtra("BUNDLE", args);
                getActivity().startActivity(intent);

                // Same counter cycle as RecentFragments, except that here the counter is saved
                // before the ad is shown. With randomClick = 2, taps go 0 (ad tried, becomes 1),
                // then 1→2, and 2 resets to 0, so an ad is tried on every third tap.
                int counter = PreferencesUtils.getCounter(context);
                if (counter == 0) {
                    counter = counter + 1;
                    PreferencesUtils.setCounter(context, counter);
                    if (interstitialFbAd.isAdLoaded()) {
                        interstitialFbAd.show();
                    } else if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }

                } else {
                    if (counter < PreferencesUtils.randomClick) {
                        counter = counter + 1;
                        PreferencesUtils.setCounter(context, counter);
                    } else if (counter == PreferencesUtils.randomClick) {
                        PreferencesUtils.setCounter(context, 0);
                    }
                }
            }
        });

        return view;
    }

    private void loadAdmobInterstitial() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getString(R.string.admob_instertial));
        // The first request is sent as soon as the unit id is set. Its later reloads come from the
        // failure and close callbacks below.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                // A new request after each close keeps an ad available for the next qualifying
                // tap.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

        });
    }

    private void loadFbInterstitial() {
        interstitialFbAd = new InterstitialAd(getActivity(), getString(R.string.fb_interstitial_id));
        interstitialFbAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(TAG, "Interstitial ad dismissed.");
                // The Facebook ad is reloaded after dismissal; onError below does nothing, so a
                // failed Facebook load waits until the next onCreateView.
                interstitialFbAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");

            }
        });

        interstitialFbAd.loadAd();
    }

    protected void intView(View view) {
        listview_video = view.findViewById(R.id.listview_video);
    }

    protected void loadVideos(Context context) {

        // The column order here fixes the cursor indices used below: 0 is the file path, 1 the
        // display name, 2 the duration in milliseconds and 3 the size in bytes.
        String[] projection = {MediaStore.MediaColumns.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.SIZE
        };
        final Cursor cursor = context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);

        // A null cursor leaves the list as it was, which is empty on the first load, so the screen
        // simply shows no videos.
        if (cursor != null) {
            // Cleared so that a repeated call replaces the rows instead of appending the same
            // videos again.
            arrayList_video.clear();
            String path = null;
            String name;
            String durationStr;
            while (cursor.moveToNext()) {
                Video video = new Video();
                path = cursor.getString(0);// Path
                name = cursor.getString(1);// Name
                int duration = cursor.getInt(2);// Duration
                long sizeInBytes = cursor.getLong(3);
                // Integer division first truncates to whole kilobytes, then float division gives
                // megabytes. For example, 5,767,168 bytes gives 5632 KB and 5.5 MB, shown as "5.50
                // MB".
                long sizeInKB = sizeInBytes / 1024;
                float sizeInMB = sizeInKB / 1024.0F;
                // The "0.00" pattern always prints two decimals and at least one integer digit, so
                // 0.3 MB shows as "0.30".
                DecimalFormat precision = new DecimalFormat("0.00");

                String formattedSize = precision.format(sizeInMB);
                Log.d("VIDEO", formattedSize);
                // Whole minutes come first and the leftover seconds second, with no hour field, so
                // minutes can exceed 59. For example, 125,000 ms gives "02:05" and 3,725,000 ms
                // gives "62:05".
                durationStr = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(duration),
                        TimeUnit.MILLISECONDS.toSeconds(duration) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))
                );
                video.setTitle(name);
                video.setDuration(durationStr);
                video.setPath(path);
                video.setSize(formattedSize + " " + "MB");


                arrayList_video.add(video);
            }
            // Closed once every row has been read; the Video objects built above hold only the
            // extracted values, not the cursor.
            cursor.close();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        // Releases the Facebook ad with the view; onCreateView builds and loads a new one when the
        // view is recreated.
        interstitialFbAd.destroy();
        super.onDestroyView();
    }

}
