/*
 * Immutable event carrying a single search text, set once by the constructor.
 */
package com.jf.my.pojo.event;

/**
 * 搜索事件
 * @包名： com.jf.my.pojo.event
 */

public class GoodsSearchActivityEvent {

    private String text;
    public GoodsSearchActivityEvent(String text){
        this.text = text;
    }
    public String getText() {return text;}
}
