/*
 * Static native string methods; each one throws UnsatisfiedLinkError if it is called before the
 * library that implements it is loaded.
 */
package com.jf.my.utils;

public class JniUtils {

    public static native String getStringC();

    public static native String myEncrypt(String key, String token); //数据加密

    public static native String myDecrypt(String encryptString); //数据解密

    public static native String myOldEncrypt(String key, String token); //老版本加密

    public static native String getToken();
}
