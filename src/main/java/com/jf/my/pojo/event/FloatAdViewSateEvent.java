/*
 * Both values are fixed in the constructor and only read afterwards, so every change of visibility
 * needs a new event.
 */
package com.jf.my.pojo.event;

/**
 * Shows or hides the floating entrance of the given type.
 */
public class FloatAdViewSateEvent {

    private String type;
    private boolean show;

    public FloatAdViewSateEvent(String type, boolean show) {
        this.type = type;
        this.show = show;
    }

    public String getType() {
        return type;
    }

    public boolean isShow() {
        return show;
    }
}
