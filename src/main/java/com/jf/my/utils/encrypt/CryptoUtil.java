/*
 * Turns phone numbers into Base64 text and back with AES in CBC mode, and computes the MD5 hex
 * digests the signatures use. encrypt draws a fresh IV on each call, so the same number gives a
 * different result every time. decrypt reads that IV back from the first 16 bytes of the decoded
 * input. Failures surface as unchecked exceptions, never as null.
 */
package com.jf.my.utils.encrypt;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Phone encryption and md5.
 * <p>
 * encrypt: AES/CBC/PKCS5Padding with the 16-byte app key PHONE_KEY and a random 16-byte IV; the
 * result is Base64 (standard alphabet, with padding, no line breaks) of IV followed by the cipher
 * text. decrypt reverses it.
 */
public class CryptoUtil {

    static final String PHONE_KEY = "jf-my-app-aes-16";

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /**
     * Encrypts a phone number; an empty input is returned as it is.
     */
    public static String encrypt(String plain) {
        if (TextUtils.isEmpty(plain)) {
            return plain;
        }
        try {
            byte[] iv = new byte[16];
            // Example: an 11-digit number is 11 bytes and pads to one 16-byte block; with the IV
            // that makes 32 bytes, or 44 Base64 characters.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Decrypts what encrypt produced; an empty input is returned as it is.
     */
    public static String decrypt(String encrypted) {
        if (TextUtils.isEmpty(encrypted)) {
            return encrypted;
        }
        try {
            byte[] in = Base64.decode(encrypted, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // Input that is not Base64, is shorter than 16 bytes after decoding, or fails the
            // padding check ends in the IllegalArgumentException below.
            cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("not an encrypted phone", e);
        }
    }

    /**
     * The md5 of text as 32 lower-case hex characters; the text itself if md5 is unavailable.
     */
    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // A null text throws inside the try, so null is returned.
            return toHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return text;
        }
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Each byte gives two digits, high nibble first. The mask removes the sign extension,
            // so the byte 0xAB (-85) gives "ab".
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    private static SecretKeySpec key() {
        // The key is the UTF-8 bytes of PHONE_KEY, and their count sets the AES key size; 16 bytes
        // give AES-128.
        return new SecretKeySpec(PHONE_KEY.getBytes(StandardCharsets.UTF_8), "AES");
    }
}
