/*
 * Immutable event holding one search text; no setter exists, so the constructor's value stays.
 */
package com.jf.my.pojo.event;

/**
 * 搜索事件
 * @包名： com.jf.my.pojo.event
 */

public class GoodsSearchToHistoryEvent {

    private String text;
    public GoodsSearchToHistoryEvent(String text){
        this.text = text;
    }
    public String getText() {return text;}
}
