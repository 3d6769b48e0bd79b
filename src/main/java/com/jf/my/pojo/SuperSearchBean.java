/*
 * One search result entry. urlType holds a kind code, and there are separate fields for
 * ShopGoodInfo, SuperSearchArticle, MKLInfo and MagicInfo data. Nothing in this class ties urlType
 * to which of those fields is filled, so callers must null-check the one they read.
 */
package com.jf.my.pojo;

public class SuperSearchBean {
    // 0：超级搜索关键字 1：商品内容
    private int urlType;
    /**
     * Package-private, unlike urlType, so classes in the same package can set it directly.
     */
    ShopGoodInfo itemInfo;
    SuperSearchArticle articleInfo;//类型为图文
    MKLInfo mklInfo;//类型为MagicL
    MagicInfo magicInfo;//类型为ALLMagicL

    public ShopGoodInfo getItemInfo() {
        return itemInfo;
    }

    public void setItemInfo(ShopGoodInfo itemInfo) {
        this.itemInfo = itemInfo;
    }

    public int getUrlType() {
        return urlType;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    public SuperSearchArticle getArticleInfo() {
        return articleInfo;
    }

    public void setArticleInfo(SuperSearchArticle articleInfo) {
        this.articleInfo = articleInfo;
    }

    public MKLInfo getMklInfo() {
        return mklInfo;
    }

    public void setMklInfo(MKLInfo mklInfo) {
        this.mklInfo = mklInfo;
    }

    public MagicInfo getMagicInfo() {
        return magicInfo;
    }

    public void setMagicInfo(MagicInfo magicInfo) {
        this.magicInfo = magicInfo;
    }
}
