/*
 * Holds a single int global count, which reads 0 until set.
 */
package com.jf.my.pojo;

public class EggsReceiveCountInfo {
    private int globalCount;

    public int getGlobalCount() {
        return globalCount;
    }

    public void setGlobalCount(int globalCount) {
        this.globalCount = globalCount;
    }
}
