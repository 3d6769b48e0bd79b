/*
 * Resolves views under a root by id and keeps each hit in a SparseArray, so repeated lookups skip
 * findViewById. The root must not be null.
 */
package com.jf.my.utils;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;

/**
 * Finds views under a root once and caches them by id. With useTag the cache is kept in the
 * root's tag, so finders built again for the same root share it. The given ids are looked up
 * eagerly.
 */
public class ViewFinder {
    private final View root;
    private final SparseArray<View> views;

    @SuppressWarnings("unchecked")
    public ViewFinder(View root, boolean useTag, @IdRes int... ids) {
        this.root = root;
        SparseArray<View> cache = null;
        // With useTag, any other kind of tag already on the root is replaced by the new cache.
        if (useTag && root.getTag() instanceof SparseArray) {
            cache = (SparseArray<View>) root.getTag();
        }
        if (cache == null) {
            cache = new SparseArray<>();
            if (useTag) {
                root.setTag(cache);
            }
        }
        views = cache;
        if (ids != null) {
            for (int id : ids) {
                findView(id);
            }
        }
    }

    public View findView(@IdRes int id) {
        View view = views.get(id);
        // Only hits are cached, so an id not found under the root is searched again on every call.
        // A cached view is returned even if it was later removed from the root.
        if (view == null) {
            view = root.findViewById(id);
            if (view != null) {
                views.put(id, view);
            }
        }
        return view;
    }

    public View find(@IdRes int id) {
        return findView(id);
    }
}
