/*
 * Extends the shop goods model with custom share data: a title, url, icon title, activity id and
 * channel code, each exposed through a getter and setter pair.
 */
package com.jf.my.pojo.goods;

import com.jf.my.pojo.ShopGoodInfo;

public class LikeShopGoodInfo extends ShopGoodInfo {

    /** 自定义分享标题*/
    private String title;
    /** 自定义分享url*/
    private String url;
    /** 自定义分享图标标题*/
    private String iconTitle;
    /** 注册送活动id */
    private int registerActId;
    /** 渠道 1- 淘宝，2- 拼多多、3、京东、4、天猫超市 、5淘宝直播*/
    private int channelType;

    /**
     * The title field is read and written under the name SourceTitle, not Title.
     */
    public String getSourceTitle() { return title; }

    public String getUrl() {return url;}

    public String getIconTitle() {return iconTitle;}

    public int getRegisterActId() {return registerActId;}

    /**
     * Returns 0 when never set, which matches none of the channel codes listed on the field.
     */
    public int getChannelType() {return channelType;}

    public void setSourceTitle(String title) {
        this.title = title;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public void setIconTitle(String iconTitle) {
        this.iconTitle = iconTitle;
    }
    public void setRegisterActId(int registerActId) {
        this.registerActId = registerActId;
    }
    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }
}
