/*
 * A read-only cell that nests more cells of its own type through child, forming a tree.
 */
package com.jf.my.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * A cell of a home floor: titles, picture, label and its own child cells.
 */
public class FloorChildInfo implements Serializable {

    private String mainTitle;
    private String subTitle;
    private String picture;
    private String label;
    /**
     * A null or empty child ends a branch; nothing here limits depth, so recursive walks must stop
     * there.
     */
    private List<FloorChildInfo> child;

    public String getMainTitle() {
        return mainTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getPicture() {
        return picture;
    }

    public String getLabel() {
        return label;
    }

    public List<FloorChildInfo> getChild() {
        return child;
    }
}
