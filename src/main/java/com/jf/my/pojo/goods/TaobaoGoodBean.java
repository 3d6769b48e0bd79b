/*
 * Nests Data and Item, so the description URL is reached by
 * getData().getItem().getModuleDescUrl(); every level can be null, so each step needs a null
 * check.
 */
package com.jf.my.pojo.goods;

import java.io.Serializable;

/**
 * The Taobao detail page data, of which the description URL is used.
 */
public class TaobaoGoodBean implements Serializable {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {

        private Item item;

        public Item getItem() {
            return item;
        }
    }

    /**
     * Item is a static nested class, so it can be mapped without an enclosing instance.
     */
    public static class Item implements Serializable {

        private String moduleDescUrl;

        public String getModuleDescUrl() {
            return moduleDescUrl;
        }
    }
}
