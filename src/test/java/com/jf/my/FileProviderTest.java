/*
 * Writes two files into the app's folders and asks each FileProvider authority for a content URI.
 * It then reads, through the ContentResolver, what a receiving app would get: the MIME type, the
 * display name and the size. A third file made by File.createTempFile must be refused, since
 * FileProvider throws IllegalArgumentException for a file under none of the provider's configured
 * paths.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.backend.BackendServer;

/**
 * Job 59: the manifest's file providers hand the app's files to other apps by content URI, as the
 * share and install code asks them ("{package}.fileprovider"; Bugly's "com.jf.my.fileProvider").
 */
@RunWith(RobolectricTestRunner.class)
public class FileProviderTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = AppHost.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theAppsFilesAreServedAndOthersRefused() throws Exception {
        Activity main = AppHost.agreeAndEnter().get();
        byte[] poster = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        File file = new File(main.getExternalFilesDir("download"), "poster.jpg");
        Files.write(file.toPath(), poster);
        // The authority is built from the package name, and the next line checks it against the
        // fixed name.
        Uri uri = FileProvider.getUriForFile(main, main.getPackageName() + ".fileprovider", file);
        assertEquals("com.jf.my.fileprovider", uri.getAuthority());
        // FileProvider takes the type from the .jpg extension, not from the bytes written.
        assertEquals("image/jpeg", main.getContentResolver().getType(uri));
        // 5 is the length of the array written above.
        assertEquals("poster.jpg 5", nameAndSize(main, uri));

        File log = new File(main.getCacheDir(), "crash.log");
        Files.write(log.toPath(), "trace".getBytes(StandardCharsets.UTF_8));
        // This authority, spelled with a capital P, is a second provider and serves a file from
        // the cache directory.
        Uri logUri = FileProvider.getUriForFile(main, "com.jf.my.fileProvider", log);
        assertEquals("crash.log 5", nameAndSize(main, logUri));

        // a file outside the app's folders has no URI
        try {
            FileProvider.getUriForFile(main, main.getPackageName() + ".fileprovider", File.createTempFile("other", ".txt"));
            fail("a file outside the configured paths got a URI");
        } catch (IllegalArgumentException expected) {
            // refused
        }
    }

    /** What the receiving app learns of the file: its name and size. */
    private static String nameAndSize(Activity main, Uri uri) {
        try (Cursor cursor = main.getContentResolver().query(uri, null, null, null, null)) {
            // The cursor is expected to hold one row, and its columns are looked up by name.
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)) + " "
                    + cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE));
        }
    }
}
