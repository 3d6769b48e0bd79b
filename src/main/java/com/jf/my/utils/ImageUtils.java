/*
 * Turns image URLs into stable file names, writes bitmaps as JPEG files, puts files or downloads
 * into the device media store, and measures how far an image must zoom to span the screen.
 * getImageName and buildUniqueFileName both hash with MD5, so repeated calls with the same URL
 * give the same name. saveToAlbum and downloadToMediaStore create a media entry first and delete
 * it again when copying fails. Both stream bytes through the shared copy helper.
 * downloadToMediaStore lazily builds one OkHttpClient, keeps it in a static field and reuses it on
 * later calls.
 */
package com.jf.my.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.jf.my.utils.action.MyAction;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Image files: names, saving bitmaps, copying into the system gallery, and the zoom that fits a
 * long image to the screen width.
 */
public class ImageUtils {

    /**
     * Created on the first download and reused afterwards, so every download shares its connection
     * pool.
     */
    private static OkHttpClient client;

    /**
     * A file name for an image URL: the md5 of the URL plus its extension (".jpg" when it has
     * none).
     */
    public static String getImageName(String url) {
        // A null URL is hashed as empty text rather than throwing.
        if (url == null) {
            url = "";
        }
        String path = url;
        // The query is cut off only to find the extension; the hash below still covers the full
        // URL, so the same path with different queries gives different names.
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        String ext = ".jpg";
        int dot = path.lastIndexOf('.');
        // The dot must follow the last slash and leave at most four characters after it. For
        // example, "img/photo.webp?x=1" yields ".webp" (length 14 minus the dot at 9 is 5), while
        // "dir.v2/file" keeps ".jpg" because its dot lies before the slash.
        if (dot > path.lastIndexOf('/') && path.length() - dot <= 5) {
            ext = path.substring(dot);
        }
        return buildUniqueFileName(url) + ext;
    }

    /**
     * The md5 of the text in hex; the same text always gives the same name.
     */
    public static String buildUniqueFileName(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest((text == null ? "" : text).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            // Each of the 16 digest bytes becomes two lowercase hex digits, giving a 32-character
            // name.
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // If MD5 or UTF-8 is unavailable, the name falls back to the decimal hashCode. That is
            // still stable for the same text but far more likely to collide.
            return String.valueOf(text == null ? 0 : text.hashCode());
        }
    }

    public static boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * Writes the bitmap as a JPEG into dir/name.jpg and returns the file's path (null on failure).
     */
    public static String saveBitmapAsJpeg(Bitmap bitmap, String dir, String name, int quality) {
        if (bitmap == null) {
            return null;
        }
        File folder = new File(dir);
        // A missing folder is created with all its parents; if that fails, nothing is written.
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        // An existing file of that name is overwritten, since FileOutputStream truncates it.
        File file = new File(folder, name.endsWith(".jpg") ? name : name + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // quality goes straight to Bitmap.compress, which takes 0 to 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies an image file into the system gallery (Pictures).
     */
    public static void saveToAlbum(Context context, File file) {
        if (context == null || file == null || !file.exists()) {
            return;
        }
        // From Android 10 the file is copied into a new MediaStore row under Pictures, so the
        // gallery gets its own copy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            ContentResolver resolver = context.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return;
            }
            try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
                copy(in, out);
            } catch (Exception e) {
                e.printStackTrace();
                // Removes the half-written row so no broken entry stays in the gallery.
                resolver.delete(uri, null, null);
            }
        } else {
            // Before Android 10 the file is not copied; the media scanner is asked to index it
            // where it already is.
            Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
            context.sendBroadcast(scan);
        }
    }

    /**
     * Downloads url into a new entry of the media collection (e.g. the videos); the callback gets
     * the byte count, or onResult() when the download failed.
     */
    public static void downloadToMediaStore(final Uri collection, final String mimeType, final String displayName,
                                            final String relativePath, final String url, final Context context,
                                            final MyAction.OnResult<Integer> callback) {
        // The body runs on an io thread, and the count or the failure is delivered to the callback
        // on the main thread.
        Observable.fromCallable(() -> {
            if (client == null) {
                client = new OkHttpClient();
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            // RELATIVE_PATH exists as a column only from Android 10, so it is left out on older
            // devices.
            if (!TextUtils.isEmpty(relativePath) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
            }
            ContentResolver resolver = context.getContentResolver();
            // The entry is inserted before the request is made, so every failure after this point
            // must delete it.
            Uri uri = resolver.insert(collection, values);
            if (uri == null) {
                throw new IllegalStateException("no media entry");
            }
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute();
                 OutputStream out = resolver.openOutputStream(uri)) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IllegalStateException("HTTP " + response.code());
                }
                return copy(response.body().byteStream(), out);
            } catch (Exception e) {
                // Any failure, including a status outside 200 to 299, deletes the entry and
                // rethrows so the error branch of the subscription runs.
                resolver.delete(uri, null, null);
                throw e;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                    if (callback != null) {
                        callback.onResult(count);
                    }
                }, error -> {
                    LogUtil.log("ImageUtils", "download failed: " + error);
                    if (callback != null) {
                        callback.onResult();
                    }
                });
    }

    /**
     * Reads until end of stream and returns the number of bytes written; the caller owns and
     * closes both streams.
     */
    private static int copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        int total = 0;
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
            total += n;
        }
        out.flush();
        return total;
    }

    /**
     * The zoom at which the image at path fills the screen width.
     */
    public static float getImageScale(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is decoded, so no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        // An unreadable or missing file leaves outWidth non-positive, and the zoom stays at 1.
        if (width <= 0) {
            return 1f;
        }
        // For example, a screen 1080 pixels wide and an image 720 wide give 1.5.
        return (float) context.getResources().getDisplayMetrics().widthPixels / width;
    }
}
