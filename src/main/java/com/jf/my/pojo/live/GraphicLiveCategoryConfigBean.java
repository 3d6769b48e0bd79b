/*
 * Holds a list of graphic-live category entries together with an int switch value, as a
 * serializable bean with plain getters and setters.
 */
package com.jf.my.pojo.live;

import java.io.Serializable;
import java.util.List;

public class GraphicLiveCategoryConfigBean implements Serializable {
    /**
     * Has no access modifier, so classes in the same package can read or replace the list directly
     * without the accessors.
     */
    List<GraphicLiveCategoryConfigListBean> graphicLiveCategorys;
    private int graphicInfoLiveSwitch;

    public List<GraphicLiveCategoryConfigListBean> getGraphicLiveCategorys() {
        return graphicLiveCategorys;
    }

    public void setGraphicLiveCategorys(List<GraphicLiveCategoryConfigListBean> graphicLiveCategorys) {
        this.graphicLiveCategorys = graphicLiveCategorys;
    }

    public int getGraphicInfoLiveSwitch() {
        return graphicInfoLiveSwitch;
    }

    /**
     * Takes a boxed Integer but stores it into an int field, so the value is unboxed on
     * assignment.
     */
    public void setGraphicInfoLiveSwitch(Integer graphicInfoLiveSwitch) {
        this.graphicInfoLiveSwitch = graphicInfoLiveSwitch;
    }
}
