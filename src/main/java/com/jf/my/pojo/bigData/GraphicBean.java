/*
 * Pairs a page hash and an object hash with a per-position exposure map, plus a separately
 * assigned class reference.
 */
package com.jf.my.pojo.bigData;

import android.util.SparseArray;

/**
 *  曝光统计数据：页面与对象的hashCode，以及各位置是否已曝光
 */
public class GraphicBean{

    public int hashCodePage;
    public int hashCodeObj;
    public SparseArray<Boolean> list;
    /**
     * The map is stored by reference, so later changes to it show here.
     */
    public GraphicBean(int hashCodePage ,int hashCodeObj ,SparseArray<Boolean >list){
        this.hashCodePage = hashCodePage;
        this.hashCodeObj = hashCodeObj;
        this.list = list;
    }

    public Class<?extends Object> aClass;

}
