package com.jf.my.utils;

@SuppressWarnings({"FieldCanBeLocal", "unused", "WeakerAccess"})
public class AppConstants {
    // A compile-time constant, so its value is inlined into every class that reads it.
    public static final String HISTORIAS_KEY = "historias";
}
