/*
 * Write-only body that publishes one text and its images to a list of WechatGroup targets, with
 * the goods given as a list of GoodsInfoItem values instead of the single tkl of
 * RequestIntelligentPublishBean. Both lists are stored by reference, so later changes to them show
 * in the body.
 */
package com.jf.my.pojo.request;

import com.jf.my.pojo.WechatGroup;
import java.io.Serializable;
import java.util.List;

/**
 * Body of an intelligent publish to chosen WeChat groups.
 */
public class RequestIntelligentPublishGroupBean extends RequestBaseBean {

    private String title;
    private String images;
    private boolean chain;
    private int materialId;
    private List<WechatGroup> groups;
    private List<GoodsInfoItem> items;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setChain(boolean chain) {
        this.chain = chain;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public void setGroups(List<WechatGroup> groups) {
        this.groups = groups;
    }

    public void setItems(List<GoodsInfoItem> items) {
        this.items = items;
    }

    /**
     * Immutable goods entry: its fields are set once by the constructor and have no getters or
     * setters.
     */
    public static class GoodsInfoItem implements Serializable {

        private String tkl;
        private String itemSource;
        private int isItem;

        public GoodsInfoItem(String tkl, String itemSource, int isItem) {
            this.tkl = tkl;
            this.itemSource = itemSource;
            this.isItem = isItem;
        }
    }
}
