/*
 * Runs the whole app under Robolectric to show its first screen. It registers MediaStoreStandIn
 * under the media store's authority so the app's video queries read the given file, grants both
 * storage permissions and launches the manifest's launcher activity. It then lets queued
 * main-thread work run, prints the visible view tree and renders the decor view to a PNG.
 */
package com.example.admin.videoplayerapp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.admin.videoplayerapp.standin.MediaStoreStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the Android host would: the media store holds the videos listed in
 * -Dvideos=FILE (default stubs/videos.txt), the user has accepted the storage permissions, and the
 * manifest's launcher activity opens. Prints the screen's views and writes target/screen.png.
 * Run: mvn -q test -Dtest=AppStart -Dvideos=FILE
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** Registers the media-store stand-in with the given list of videos. */
    public static void registerMediaStore(File videos) {
        // From here on, queries to any media store URI go to this provider; HomeActivityTest and
        // ScreensTest call this in their setup too.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaStoreStandIn(videos));
    }

    @Test
    public void start() throws Exception {
        registerMediaStore(new File(System.getProperty("videos", "stubs/videos.txt")));
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the launch, so the launcher activity finds the permissions already held
        // and shows its content instead of asking for them.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class name comes from the manifest, so this works whichever activity is the
        // launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // About a second of sleeping and draining the main looper, so background work that posts
        // results back has time to finish before the screen is read.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // setup() has already laid out the decor view, so it has a size here; NATIVE graphics mode
        // is what makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which for a Maven run is the module root.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/screen.png");
    }

    private static void print(View view, String indent) {
        // A hidden or fully clipped view is skipped together with its whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // A view without an id reports View.NO_ID, which is -1, so it prints no id.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Views with neither an id nor text are not printed, but their children are still visited,
        // and the indentation still grows by one level for them.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
