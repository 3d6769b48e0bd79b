/*
 * Write-only body for publishing one text with its pictures and one goods item; images is a single
 * string, unlike the picture list of RequestReleaseGoods.
 */
package com.jf.my.pojo.request;

/**
 * Body of an intelligent publish to WeChat: text, pictures and the goods.
 */
public class RequestIntelligentPublishBean extends RequestBaseBean {

    private String title;
    private String images;
    private String tkl;
    private String itemSource;
    /**
     * chain is a boolean that is false until set, while isItem is an int flag that stays 0;
     * neither is validated.
     */
    private boolean chain;
    private int isItem;
    private int materialId;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setTkl(String tkl) {
        this.tkl = tkl;
    }

    public void setItemSource(String itemSource) {
        this.itemSource = itemSource;
    }

    public void setChain(boolean chain) {
        this.chain = chain;
    }

    public void setIsItem(int isItem) {
        this.isItem = isItem;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }
}
