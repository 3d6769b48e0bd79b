/*
 * Carries an ArrayList of ImageInfo fixed by the constructor; the getter returns that same list,
 * so any change made to it is seen by every holder.
 */
package com.jf.my.pojo;

import java.util.ArrayList;

public class MineStartUpActivityEvent {

    private ArrayList<ImageInfo> list;

    public MineStartUpActivityEvent(ArrayList<ImageInfo> list) {
        this.list = list;
    }

    public ArrayList<ImageInfo> getList() {
        return list;
    }


}
