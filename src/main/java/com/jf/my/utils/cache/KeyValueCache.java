/*
 * Persists each key as one file. Values go through Java serialization, and bitmaps go as PNG under
 * the key with "#bitmap" appended, so one key can hold an object and a bitmap side by side.
 * Readers turn a missing, unreadable or undeserializable file into null, and the typed getters
 * convert from that. File reads, writes and removes are synchronized on the instance, while
 * serialization runs outside the lock.
 */
package com.jf.my.utils.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * The app's key-value storage (App.getCache(), App.getStore(), App.getStorage()): strings,
 * Serializable objects and bitmaps, one file per key under a directory of the app.
 */
public class KeyValueCache {

    private final File dir;

    public KeyValueCache(File dir) {
        this.dir = dir;
        // The result is ignored; if the directory cannot be made, later writes fail and are only
        // printed.
        dir.mkdirs();
    }

    private File file(String key) {
        try {
            // The 32-character hex MD5 digest makes any key a valid file name. The hashCode
            // fallback can give a name such as "-12345".
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) name.append(String.format("%02x", b));
            return new File(dir, name.toString());
        } catch (Exception e) {
            return new File(dir, String.valueOf(key.hashCode()));
        }
    }

    private synchronized void write(String key, byte[] data) {
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private synchronized byte[] read(String key) {
        File f = file(key);
        if (!f.exists()) return null;
        try (FileInputStream in = new FileInputStream(f)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // The loop ends when read returns -1 at end of stream.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void put(String key, Object value) {
        putObject(key, value);
    }

    public void putString(String key, String value) {
        // A null string is stored as "" rather than removed, unlike in putObject.
        putObject(key, value == null ? "" : value);
    }

    public void putObject(String key, Object value) {
        // null removes both the object file and the bitmap file of the key.
        if (value == null) {
            remove(key);
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // A value that is not Serializable throws NotSerializableException, an IOException, so
            // nothing is written and only a stack trace is printed.
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(value);
            }
            write(key, bytes.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The stored object, or null when there is none (or it can't be read back). */
    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        byte[] data = read(key);
        if (data == null) return null;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            // The cast is unchecked; a wrong type parameter surfaces as a ClassCastException where
            // the caller uses the result.
            return (T) in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public Object getAsObject(String key) {
        return get(key);
    }

    /** The stored object; null for a text (putString), which is no object. */
    public Object getObject(String key) {
        Object value = get(key);
        // Any stored String, including one put with putObject, reads as null here.
        return value instanceof String ? null : value;
    }

    public String getString(String key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }

    /** A stored number (or numeric string); 0 when there is none. */
    public long getAsLong(String key) {
        Object value = get(key);
        // Example: Integer 7 gives 7, " 42 " gives 42, and "abc" or a missing key gives 0.
        if (value instanceof Number) return ((Number) value).longValue();
        if (value != null && !TextUtils.isEmpty(value.toString())) {
            try {
                return Long.parseLong(value.toString().trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return 0;
    }

    public int getAsInt(String key) {
        // Narrowing keeps the low 32 bits, so 4294967297 becomes 1.
        return (int) getAsLong(key);
    }

    public void putBitmap(String key, Bitmap bitmap) {
        if (bitmap == null) {
            remove(key);
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG ignores the quality value and keeps the pixels lossless.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        write(key + "#bitmap", out.toByteArray());
    }

    public Bitmap getBitmap(String key) {
        byte[] data = read(key + "#bitmap");
        return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public synchronized void remove(String key) {
        // Both files are deleted, whatever the key held.
        file(key).delete();
        file(key + "#bitmap").delete();
    }
}
