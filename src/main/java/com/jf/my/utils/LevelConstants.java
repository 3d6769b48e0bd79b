/*
 * Integer constants for levels one, two and three, nothing else.
 */
package com.jf.my.utils;

public class LevelConstants {

    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
    public static final int LEVEL_THREE = 3;
}
