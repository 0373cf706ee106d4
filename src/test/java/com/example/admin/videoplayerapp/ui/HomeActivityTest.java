/*
 * Robolectric tests of HomeActivity, the screen with a three-page pager and three buttons. They
 * check the full-screen window, the pager's Videos, Folders and Recent pages, the storage
 * permission request and how its result is handled, and that tab clicks and swipes keep the page
 * and the highlighted tab in step. They also check that the buttons open AllVideos, FolderActivity
 * and RecentActivity. Each test builds a fresh activity with the media store reading
 * stubs/videos.txt.
 */
package com.example.admin.videoplayerapp.ui;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.example.admin.videoplayerapp.AppStart;
import com.example.admin.videoplayerapp.R;
import com.example.admin.videoplayerapp.fragment.FolderFragment;
import com.example.admin.videoplayerapp.fragment.RecentFragments;
import com.example.admin.videoplayerapp.fragment.VideosFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Both storage permissions are requested together, in this order.
     */
    static final String READ = "android.permission.READ_EXTERNAL_STORAGE";
    static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppStart.registerMediaStore(new File("stubs/videos.txt"));
    }

    /**
     * Granting before the build means onCreate finds the permissions already held; without the
     * grant, HomeActivity has to ask for them.
     */
    private HomeActivity start(boolean granted) {
        if (granted) {
            shadowOf(app).grantPermissions(READ, WRITE);
        }
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void opensFullScreenWithPagerOfVideosFoldersAndRecent() {
        HomeActivity home = start(true);
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, so the mask keeps just that bit.
        assertEquals(1024, home.getWindow().getAttributes().flags & 1024);
        for (int id : new int[]{R.id.back1, R.id.all_video, R.id.folder, R.id.recent, R.id.rel_videos, R.id.rel_folder, R.id.rel_recent}) {
            assertTrue(home.findViewById(id).isShown());
        }
        PagerAdapter pages = ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter();
        assertEquals(3, pages.getCount());
        assertTrue(home.adapterViewPager.getItem(0) instanceof VideosFragment);
        assertTrue(home.adapterViewPager.getItem(1) instanceof FolderFragment);
        assertTrue(home.adapterViewPager.getItem(2) instanceof RecentFragments);
        // With the permissions already held, no request is made.
        assertNull(shadowOf(home).getLastRequestedPermission());
    }

    @Test
    public void asksForStorageAndFillsThePagerOnlyOnceReadIsGranted() {
        HomeActivity home = start(false);
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // The request code is 1; the calls below show that results with any other code are
        // ignored.
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{READ, WRITE}, request.requestedPermissions);
        ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager);
        // An empty grant array (as when the request is cancelled), a denied READ and a mismatched
        // request code all leave the pager without an adapter.
        home.onRequestPermissionsResult(1, request.requestedPermissions, new int[0]);
        home.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{-1, 0});
        home.onRequestPermissionsResult(2, request.requestedPermissions, new int[]{0, 0});
        assertNull(pager.getAdapter());
        // Only READ, the first entry, has to be granted; the pager is filled even with WRITE
        // denied.
        home.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{0, -1});
        assertEquals(3, pager.getAdapter().getCount());
    }

    @Test
    public void tabClicksAndSwipesMoveThePageAndTheHighlight() {
        HomeActivity home = start(true);
        ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager);
        // Clicking a tab moves the pager to its page and paints that tab in colorPrimary and the
        // others in white.
        home.findViewById(R.id.rel_folder).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertHighlighted(home, R.id.txt_folder);
        home.findViewById(R.id.rel_recent).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertHighlighted(home, R.id.txt_recent);
        home.findViewById(R.id.rel_videos).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertHighlighted(home, R.id.txt_videos);
        // Setting the page directly, as a swipe does, updates the highlight too, so the highlight
        // follows the pager's page changes and not only the clicks.
        for (int page : new int[]{1, 2, 0}) {
            pager.setCurrentItem(page);
            assertHighlighted(home, new int[]{R.id.txt_videos, R.id.txt_folder, R.id.txt_recent}[page]);
        }
    }

    private void assertHighlighted(HomeActivity home, int selected) {
        for (int id : new int[]{R.id.txt_videos, R.id.txt_folder, R.id.txt_recent}) {
            int color = home.getResources().getColor(id == selected ? R.color.colorPrimary : R.color.white);
            assertEquals(color, ((TextView) home.findViewById(id)).getCurrentTextColor());
        }
    }

    @Test
    public void navigationButtonsOpenTheirScreensWithoutAnAd() {
        HomeActivity home = start(true);
        int[] buttons = {R.id.all_video, R.id.folder, R.id.recent};
        Class<?>[] screens = {AllVideos.class, FolderActivity.class, RecentActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // The flag is reset before each click; with it false, the click starts its screen at
            // once and leaves the flag true.
            HomeActivity.fb_home_show = false;
            home.findViewById(buttons[i]).performClick();
            // Each call consumes one started intent, so every click is checked against its own
            // screen.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertNotNull(started);
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertTrue(HomeActivity.fb_home_show);
        }
        // back1 finishes HomeActivity.
        home.findViewById(R.id.back1).performClick();
        assertTrue(home.isFinishing());
    }
}
