// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): only the members this app calls.
package com.chad.library.adapter.base.entity;

/**
 * A list element that tells a multi-type adapter which row layout it needs.
 */
public interface MultiItemEntity {
    int getItemType();
}
