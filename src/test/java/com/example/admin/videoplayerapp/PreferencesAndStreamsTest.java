/*
 * Unit tests for two helpers: PreferencesUtils, which stores named strings and a counter in the
 * app's shared preferences, and Utils.CopyStream, which copies one stream into another.
 */
package com.example.admin.videoplayerapp;

import android.content.Context;

import com.example.admin.videoplayerapp.lazy.Utils;
import com.example.admin.videoplayerapp.tokenData.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PreferencesAndStreamsTest {

    @Test
    public void preferencesKeepANamedStringInTheAppNamedFileAndTheCounter() {
        Context context = RuntimeEnvironment.getApplication();
        PreferencesUtils preferences = PreferencesUtils.getInstance(context);
        // An unset key reads as an empty string, not as null.
        assertEquals("", preferences.getPrefString("user"));
        preferences.setPrefString("user", "anna");
        assertEquals("anna", PreferencesUtils.getInstance(context).getPrefString("user"));
        // The value is stored in the shared preferences file "XX Video Player", opened in private
        // mode.
        assertEquals("anna", context.getSharedPreferences("XX Video Player", 0).getString("user", null));
        // The counter reads 0 until something sets it.
        assertEquals(0, (int) PreferencesUtils.getCounter(context));
        PreferencesUtils.setCounter(context, 3);
        assertEquals(3, (int) PreferencesUtils.getCounter(context));
    }

    @Test
    public void copyStreamCopiesEveryByte() throws Exception {
        byte[] data = new byte[2500];
        for (int i = 0; i < data.length; i++) {
            // The cast wraps, so the bytes run from 0 to 127 and then from -128 upward, covering
            // every byte value.
            data[i] = (byte) i;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Utils.CopyStream(new ByteArrayInputStream(data), out);
        assertArrayEquals(data, out.toByteArray());
    }
}
