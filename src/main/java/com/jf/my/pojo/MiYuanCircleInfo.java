/*
 * A read-mostly circle record: nearly every value comes from deserialization, but loveNumber,
 * isCollection and collectionId have setters so code can change them after loading. It nests
 * further records of its own type through circleBrands, and holds pictures, links, goods and share
 * items as lists that stay null unless filled.
 */
package com.jf.my.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * A post of the share circle (or an author/brand of it): author, text, pictures, goods and share
 * items.
 */
public class MiYuanCircleInfo implements Serializable {

    private int id;
    private String name;
    private String nickName;
    private String authName;
    private String headPic;
    private String icon;
    private String description;
    private String userLabel;
    private String labelName;
    private String labelPic;
    private String content;
    private String comment;
    private String createTime;
    /**
     * articleNumber and loveNumber are ints that read 0 when absent.
     */
    private int articleNumber;
    private int loveNumber;
    /**
     * isCollection is an int and collectionId a String, changed by separate setters; nothing here
     * keeps them consistent, so a caller changing the collected state must update both.
     */
    private int isCollection;
    private String collectionId;
    /**
     * width and height read 0 when absent, so any ratio taken from them needs a zero check.
     */
    private int width;
    private int height;
    /**
     * showCircleBrand reads false when absent.
     */
    private boolean showCircleBrand;
    private List<String> picture;
    private List<ImageInfo> links;
    private List<ShopGoodInfo> goods;
    /**
     * circleBrands holds more MiYuanCircleInfo, and a null or empty list ends the nesting.
     */
    private List<MiYuanCircleInfo> circleBrands;
    private List<MiyuanCircleItemInfo> shareRangItems;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAuthName() {
        return authName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getIcon() {
        return icon;
    }

    public String getDescription() {
        return description;
    }

    public String getUserLabel() {
        return userLabel;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getLabelPic() {
        return labelPic;
    }

    public String getContent() {
        return content;
    }

    public String getComment() {
        return comment;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getArticleNumber() {
        return articleNumber;
    }

    public int getLoveNumber() {
        return loveNumber;
    }

    /**
     * Takes any int, negatives included, with no bound check.
     */
    public void setLoveNumber(int loveNumber) {
        this.loveNumber = loveNumber;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isShowCircleBrand() {
        return showCircleBrand;
    }

    public List<String> getPicture() {
        return picture;
    }

    public List<ImageInfo> getLinks() {
        return links;
    }

    public List<ShopGoodInfo> getGoods() {
        return goods;
    }

    public List<MiYuanCircleInfo> getCircleBrands() {
        return circleBrands;
    }

    public List<MiyuanCircleItemInfo> getShareRangItems() {
        return shareRangItems;
    }
}
