/*
 * Pairs a list of ShopGoodInfo items with a string item source; both are stored and returned as
 * given.
 */
package com.jf.my.pojo;

import java.util.List;

public class AllPlatformGoods {
    List<ShopGoodInfo> datas;
    String itemSource;

    public List<ShopGoodInfo> getDatas() {
        return datas;
    }

    public void setDatas(List<ShopGoodInfo> datas) {
        this.datas = datas;
    }

    public String getItemSource() {
        return itemSource;
    }

    public void setItemSource(String itemSource) {
        this.itemSource = itemSource;
    }
}
