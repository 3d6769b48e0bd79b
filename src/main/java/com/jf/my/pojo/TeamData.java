/*
 * Serializable team summary: a list of TeamInfo children plus two int counts.
 */
package com.jf.my.pojo;

import java.io.Serializable;
import java.util.List;

public class TeamData implements Serializable{

    private List<TeamInfo> child;
    /**
     * fansCount and validCount are stored as given and not computed from child, so they need not
     * equal child.size().
     */
    private int fansCount;
    private int validCount;

    public List<TeamInfo> getChild() {
        return child;
    }

    public void setChild(List<TeamInfo> child) {
        this.child = child;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getValidCount() {
        return validCount;
    }

    public void setValidCount(int validCount) {
        this.validCount = validCount;
    }
}
