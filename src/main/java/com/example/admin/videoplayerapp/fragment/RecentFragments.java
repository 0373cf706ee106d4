/*
 * Shows previously played videos read from DatabaseHelper, in reverse of the order the database
 * returns them, and opens PlayerActivity when one is tapped, passing the whole list and the tapped
 * index. On creation it also starts loading one Facebook Audience Network interstitial and one
 * Google AdMob interstitial. Each is reloaded after it is closed, and the AdMob one is also
 * reloaded after a failed request. A click counter kept through PreferencesUtils decides which
 * taps try to show an ad, and the Facebook ad is preferred when it is ready.
 */
package com.example.admin.videoplayerapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.admin.videoplayerapp.R;
import com.example.admin.videoplayerapp.adapter.RecentAdapter;
import com.example.admin.videoplayerapp.adapter.Video;
import com.example.admin.videoplayerapp.database.DatabaseHelper;
import com.example.admin.videoplayerapp.tokenData.PreferencesUtils;
import com.example.admin.videoplayerapp.ui.PlayerActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.Collections;

public class RecentFragments extends Fragment {
    View view;
    private final String TAG = this.getTag();
    ListView listview_recent;
    Context context;
    DatabaseHelper db;
    RecentAdapter recentAdapter;
    /**
     * The list is replaced in onCreateView by the database rows. The click handler serializes this
     * same list, so the position the player receives matches the row shown on screen.
     */
    ArrayList<Video> arrayList = new ArrayList<>();
    private InterstitialAd interstitialFbAd;

    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.recent_fragment, container, false);
        initView(view);
        loadAdmobInterstitial();
        loadFbInterstitial();
        context = container.getContext();
        db = new DatabaseHelper(getActivity());
        arrayList = db.getAllRecent();
        // Reversed in place so the last row returned by getAllRecent appears at the top of the
        // list.
        Collections.reverse(arrayList);
        recentAdapter = new RecentAdapter(getActivity(), arrayList);
        listview_recent.setAdapter(recentAdapter);
        listview_recent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), PlayerActivity.class);
                // Launches the player with the same action and the same "position", "BUNDLE" and
                // "ARRAYLIST" extras that VideosFragment uses, so both screens start playback the
                // same way.
                intent.setAction("video_folder");
                intent.putExtra("position", position);
                Bundle args = new Bundle();
                args.putSerializable("ARRAYLIST", arrayList);
                intent.putExtra("BUNDLE", args);
                getActivity().startActivity(intent);

                // The counter is read from preferences, the same value VideosFragment reads, so
                // taps in both lists advance one shared cycle. With randomClick = 3 it runs 0 (ad
                // tried, becomes 1), then 1→2, 2→3, and 3 resets to 0, so an ad is tried on every
                // fourth tap.
                int counter = PreferencesUtils.getCounter(context);
                if (counter == 0) {
                    // AdMob is shown only when Facebook has nothing loaded. If neither is ready,
                    // the counter still advances, so that cycle passes without an ad.
                    if (interstitialFbAd.isAdLoaded()) {
                        interstitialFbAd.show();
                    } else if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                    counter = counter + 1;
                    PreferencesUtils.setCounter(context, counter);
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
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            // A failed request is retried immediately with a fresh request, so loading repeats for
            // as long as requests keep failing.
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

            // After each closed ad a new request is made, so another ad can be ready for a later
            // qualifying tap.
            @Override
            public void onAdClosed() {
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

            // The Facebook ad is likewise reloaded after dismissal; its onError callback does
            // nothing, so a failed Facebook load is not retried here.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(TAG, "Interstitial ad dismissed.");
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

    protected void initView(View view) {
        listview_recent = view.findViewById(R.id.listview_recent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Releases the Facebook ad when the view is torn down; the next onCreateView creates and
        // loads a new one.
        interstitialFbAd.destroy();
        super.onDestroyView();
    }
}
