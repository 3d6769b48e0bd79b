/*
 * Holds two read-only values. itemStatus is a String, so it is compared as text, and hint carries
 * the message to show for any other status.
 */
package com.jf.my.pojo;

import java.io.Serializable;

/**
 * Whether the user may publish the goods to the circle (itemStatus "1"), else the hint to show.
 */
public class ReleaseGoodsPermission implements Serializable {

    private String itemStatus;
    private String hint;

    public String getItemStatus() {
        return itemStatus;
    }

    public String getHint() {
        return hint;
    }
}
