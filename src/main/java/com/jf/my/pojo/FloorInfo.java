/*
 * A read-only floor with a flat list of FloorChildInfo cells and one optional nested floor in
 * childTwo.
 */
package com.jf.my.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * A home floor: titles, layout type and its cells.
 */
public class FloorInfo implements Serializable {

    private String mainTitle;
    /**
     * mainTitleShow and showType are ints that read 0 when absent.
     */
    private int mainTitleShow;
    private String subTitle;
    private int showType;
    private List<FloorChildInfo> child;
    /**
     * childTwo lets floors chain, and null ends the chain.
     */
    private FloorInfo childTwo;

    public String getMainTitle() {
        return mainTitle;
    }

    public int getMainTitleShow() {
        return mainTitleShow;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getShowType() {
        return showType;
    }

    public List<FloorChildInfo> getChild() {
        return child;
    }

    public FloorInfo getChildTwo() {
        return childTwo;
    }
}
