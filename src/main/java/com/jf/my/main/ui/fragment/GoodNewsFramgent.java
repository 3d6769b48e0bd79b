/*
 * Opens a ShoppingListFragment2 list as a page of its own. start packs the list type and entry
 * into the same arguments newInstance uses and launches this subclass by class name.
 */
package com.jf.my.main.ui.fragment;

import android.app.Activity;

import com.jf.my.pojo.ImageInfo;
import com.jf.my.utils.FragmentLauncher;

/**
 * The goods list of an entry as a page of its own, titled with the entry's title: a shop's goods
 * (type 26), a category search (23), an activity's goods (25, the default) or any other list type
 * of ShoppingListFragment2.
 */
public class GoodNewsFramgent extends ShoppingListFragment2 {

    /** The goods of a home activity entry: its id is the activity id. */
    public static final int TYPE_ACTIVITY = 25;

    /**
     * Without a type, the entry is treated as an activity, type 25.
     */
    public static void start(Activity activity, ImageInfo info) {
        start(activity, info, TYPE_ACTIVITY);
    }

    public static void start(Activity activity, ImageInfo info, int type) {
        FragmentLauncher.start(activity, GoodNewsFramgent.class.getName(), args(type, info));
    }
}
