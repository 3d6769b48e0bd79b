/*
 * Carries one int margins value, which is fixed by the constructor because there is no setter.
 */
package com.jf.my.pojo;

public class HomeBottomViewEvent {


    private int margins;

    public HomeBottomViewEvent(int margins) {
        this.margins = margins;
    }

    public int getMargins() {
        return margins;
    }
}
