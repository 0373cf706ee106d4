package com.example.admin.videoplayerapp.lazy;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Utils {
    private static final String KEY_SEEK_POSITION = "seek";
    private static final String KEY_SONG_POSITION = "position";
    private static Utils utils;

    private Utils() {
    }

    /**
     * Copies in chunks of up to 1024 bytes until read returns -1. Any exception ends the copy and
     * is passed on to the caller, and neither stream is closed here.
     */
    public static void CopyStream(InputStream is, OutputStream os) throws IOException {
        byte[] buffer = new byte[1024];
        while (true) {
            int count = is.read(buffer, 0, 1024);
            if (count != -1) {
                os.write(buffer, 0, count);
            } else {
                return;
            }
        }
    }
}
