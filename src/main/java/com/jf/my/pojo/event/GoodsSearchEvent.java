package com.jf.my.pojo.event;

/**
 * 搜索事件
 * @包名： com.jf.my.pojo.event
 */

public class GoodsSearchEvent {

    private String text;
    /**
     * Defaults to 0, but the only constructor always overwrites all four fields.
     */
    private int hashCode = 0;
    private int tabPosition = 0;
    private boolean isClickTab = false;

    /**
     * 设计初衷 防止搜索条件的发生变化时，所有界面列表同步加载
     * 只希望当前列表加载
     * @param text                  搜索内容
     * @param tabPosition           位置
     * @param isClickTab            是否点击了tab标题
     * @param hashCode              界面hashCode
     */
    public GoodsSearchEvent(String text, int tabPosition , boolean isClickTab , int hashCode){
        this.text = text;
        this.tabPosition = tabPosition;
        this.isClickTab = isClickTab;
        this.hashCode = hashCode;
    }

    public String getText() {return text;}
    public int getTabPosition() {return tabPosition;}
    public boolean getIsClickTab() {return isClickTab;}
    public int getHashCode() {return hashCode;}
}
