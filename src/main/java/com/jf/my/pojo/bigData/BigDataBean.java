/*
 * Click-tracking record whose two source fields start preset while the four descriptive fields are
 * filled through chained setters; there are no getters.
 */
package com.jf.my.pojo.bigData;

public class BigDataBean {

    /**
     * Preset values; no setter changes these after construction.
     */
    private String filed ="1";
    private String filed_name="APP";
    private String page_id;//页面编码
    private String model_id;//模块编号
    private String position;//位置
    private String element_name;//点击元素名称

    /**
     * Returns this so setters chain, e.g. new BigDataBean().setPage_id(p).setPosition(x).
     */
    public BigDataBean setPage_id(String page_id) {
        this.page_id = page_id;
        return this;
    }

    public BigDataBean setModel_id(String model_id) {
        this.model_id = model_id;
        return this;
    }

    public BigDataBean setPosition(String position) {
        this.position = position;
        return this;
    }

    public BigDataBean setElement_name(String element_name) {
        this.element_name = element_name;
        return this;
    }
}
