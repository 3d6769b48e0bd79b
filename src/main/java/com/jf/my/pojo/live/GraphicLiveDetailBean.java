/*
 * Carries one graphic live's detail: the live itself as a ShopGoodInfo, its list of content
 * entries, and two int values for like status and a view flag, all read and written through plain
 * getters and setters.
 */
package com.jf.my.pojo.live;

import com.jf.my.pojo.ShopGoodInfo;

import java.io.Serializable;
import java.util.List;

public class GraphicLiveDetailBean implements Serializable {
    private ShopGoodInfo graphicLive;
    private List<GraphicLiveContentsBean> graphicLiveContents;
    /**
     * Plain int, so it reads 0 until a setter or deserializer assigns a value, and the same holds
     * for viewFlag.
     */
    private int likeStatus;

    private int viewFlag;
    public ShopGoodInfo getGraphicLive() {
        return graphicLive;
    }

    public void setGraphicLive(ShopGoodInfo graphicLive) {
        this.graphicLive = graphicLive;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public List<GraphicLiveContentsBean> getGraphicLiveContents() {
        return graphicLiveContents;
    }

    public void setGraphicLiveContents(List<GraphicLiveContentsBean> graphicLiveContents) {
        this.graphicLiveContents = graphicLiveContents;
    }

    public int getViewFlag() {
        return viewFlag;
    }

    public void setViewFlag(int viewFlag) {
        this.viewFlag = viewFlag;
    }
}
