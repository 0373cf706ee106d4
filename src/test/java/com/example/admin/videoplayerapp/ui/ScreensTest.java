/*
 * Robolectric tests of the list screens and the player, all fed from stubs/videos.txt through the
 * registered media store. They check that AllVideos, FolderActivity and RecentActivity host their
 * fragments with a banner and a back arrow, and that the Videos list shows formatted rows, records
 * a play and starts the player. They also check that folders group videos in first-seen order,
 * that search narrows a folder's list and then restores it, and that the recent list puts the
 * newest play first while sharing the play counter.
 */
package com.example.admin.videoplayerapp.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.example.admin.videoplayerapp.AppStart;
import com.example.admin.videoplayerapp.R;
import com.example.admin.videoplayerapp.adapter.Video;
import com.example.admin.videoplayerapp.database.DatabaseHelper;
import com.example.admin.videoplayerapp.fragment.FolderFragment;
import com.example.admin.videoplayerapp.fragment.RecentFragments;
import com.example.admin.videoplayerapp.fragment.VideosFragment;
import com.example.admin.videoplayerapp.tokenData.PreferencesUtils;
import com.facebook.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Path prefix of the folder that is listed first.
     */
    static final String MOVIES = "/storage/emulated/0/Movies/";

    @Before
    public void setUp() {
        AppStart.registerMediaStore(new File("stubs/videos.txt"));
        // FolderFragment's media query runs at once instead of on a background thread.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
    }

    /**
     * A null intent is allowed; idling the main looper once lets posted work settle before the
     * checks.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Fragment hosted(AppCompatActivity screen) {
        // Every screen places its fragment in fragment_container, so this finds the one shown.
        return screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Checks that the screen started the player on the video with that title, and plays it there. */
    @SuppressWarnings("unchecked")
    private static void assertPlays(Activity from, String title) {
        // Consumes one started intent, so each call checks one tap.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("video_folder", intent.getAction());
        ArrayList<Video> list = (ArrayList<Video>) intent.getBundleExtra("BUNDLE").getSerializable("ARRAYLIST");
        // A fallback of -1 makes a missing position fail the lookup instead of quietly playing the
        // first video.
        Video video = list.get(intent.getIntExtra("position", -1));
        assertEquals(title, video.getTitle());
        // Starting the player with the very intent the screen sent shows that both sides agree on
        // the extras.
        PlayerActivity player = open(PlayerActivity.class, intent);
        ShadowVideoView shadow = shadowOf((VideoView) player.findViewById(R.id.video_view));
        assertEquals(video.getPath(), shadow.getVideoPath());
        // START means start() was called on the VideoView after its path was set.
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
    }

    @Test
    public void eachScreenHostsItsFragmentWithBannerAndBackArrow() {
        Class<?>[] fragments = {VideosFragment.class, FolderFragment.class, RecentFragments.class};
        Class<?>[] screens = {AllVideos.class, FolderActivity.class, RecentActivity.class};
        for (int i = 0; i < screens.length; i++) {
            AppCompatActivity screen = open(screens[i].asSubclass(AppCompatActivity.class), null);
            assertTrue(fragments[i].isInstance(hosted(screen)));
            // fbBanner puts the AdView into the container as its first child.
            assertTrue(((LinearLayout) screen.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
            // back2 finishes every one of the three screens.
            screen.findViewById(R.id.back2).performClick();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void videosListShowsEveryVideoAndATapRecordsAndPlaysIt() {
        AllVideos screen = open(AllVideos.class, null);
        ListView list = (ListView) screen.findViewById(R.id.listview_video);
        // One row for each of the four videos in stubs/videos.txt.
        assertEquals(4, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Holiday at the sea.mp4", text(row, R.id.txt_title));
        // Minutes are not wrapped at 60, so a 62-minute video shows "62:05".
        assertEquals("62:05", text(row, R.id.txt_duration));
        assertEquals("5.50 MB", text(row, R.id.txt_size));
        // Taps row 1; no row view is passed, only its position and id.
        list.performItemClick(null, 1, 1);
        assertPlays(screen, "Birthday.mp4");
        // One tap stores one recent row and moves the play counter from 0 to 1.
        ArrayList<Video> recent = new DatabaseHelper(screen).getAllRecent();
        assertEquals(1, recent.size());
        assertEquals("01:35", recent.get(0).getDuration());
        assertEquals(1, (int) PreferencesUtils.getCounter(screen));
    }

    @Test
    public void foldersGroupVideosInFirstSeenOrder() {
        FolderActivity screen = open(FolderActivity.class, null);
        ListView list = (ListView) screen.findViewById(R.id.listview_folders);
        // Folders appear in the order their first video comes up in the query, not sorted by name.
        String[] names = {"Movies", "Camera", "Download"};
        assertEquals(names.length, list.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(list.getAdapter().getView(i, null, list), R.id.txt_folder_name));
        }
        // folderList is static in FolderFragment, so the grouping is read straight from it.
        ArrayList<Video> movies = FolderFragment.folderList.get(0).videoList;
        assertEquals(2, movies.size());
        assertEquals(MOVIES + "Concert.mkv", movies.get(1).getPath());
        // The texts follow SystemMediaQuery's rules: 240,000 ms gives "04:00", and 104,857,600
        // bytes gives 102,400 KB and then "100.00 MB".
        assertEquals("04:00", movies.get(1).getDuration());
        assertEquals("100.00 MB", movies.get(1).getSize());
    }

    @Test
    public void aFolderOpensWithItsVideosAndSearchNarrowsAndRestores() {
        FolderActivity folders = open(FolderActivity.class, null);
        ((ListView) folders.findViewById(R.id.listview_folders)).performItemClick(null, 0, 0);
        ListActivity screen = open(ListActivity.class, shadowOf(folders).getNextStartedActivity());
        assertEquals("Movies", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        RecyclerView rows = (RecyclerView) screen.findViewById(R.id.rvList);
        assertEquals(2, rows.getAdapter().getItemCount());
        SearchView search = (SearchView) screen.findViewById(R.id.search);
        // Expanding the search hides the title.
        search.setIconified(false);
        assertEquals(View.GONE, screen.findViewById(R.id.title).getVisibility());
        search.setQuery("cert", false);
        // Query changes are handled on the main looper, so it must be drained before counting
        // rows.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows.getAdapter().getItemCount());
        // The search narrows only the adapter's shown list; the folder's own list keeps both
        // videos.
        assertEquals(2, FolderFragment.folderList.get(0).videoList.size());
        // Row 0 of the narrowed list is Concert.mkv, so the intent carries the narrowed list with
        // index 0.
        rows.getChildAt(0).performClick();
        assertPlays(screen, "Concert.mkv");
        // Back is consumed in three steps: the first clears the query and restores both rows, the
        // second collapses the search and shows the title, and only the third finishes the screen.
        screen.onBackPressed();
        assertEquals(2, rows.getAdapter().getItemCount());
        screen.onBackPressed();
        assertTrue(search.isIconified());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.title).getVisibility());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void recentListsPlayedVideosNewestFirstAndSharesTheAdCounter() {
        AllVideos videos = open(AllVideos.class, null);
        ((ListView) videos.findViewById(R.id.listview_video)).performItemClick(null, 2, 2);
        // Added after that play, so it is the newest entry and must show on row 0.
        new DatabaseHelper(videos).addUserDetail(MOVIES + "Holiday at the sea.mp4", "Holiday at the sea.mp4", "62:05");
        RecentActivity screen = open(RecentActivity.class, null);
        ListView list = (ListView) screen.findViewById(R.id.listview_recent);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Holiday at the sea.mp4", text(row, R.id.txt_title));
        assertEquals("62:05", text(row, R.id.txt_duration));
        // Over the four taps the counter runs 1 → 2 → 3 → 0 → 1, so it wraps after 3, and Recent
        // continues the count that Videos started.
        int[] counters = {2, 3, 0, 1};
        for (int counter : counters) {
            list.performItemClick(null, 1, 1);
            assertEquals(counter, (int) PreferencesUtils.getCounter(screen));
        }
        // Row 1 is the play recorded from the Videos list, Concert.mkv.
        assertPlays(screen, "Concert.mkv");
    }
}
