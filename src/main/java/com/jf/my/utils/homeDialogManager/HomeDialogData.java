/*
 * Holds the inputs that HomeDialogManager.showHomeDialogs reads when it builds the popup queue:
 * upgrade info, permissions, agreement, guide video, image list and liked goods. Each constructor
 * fills a different subset, and every field it does not receive stays null until a setter fills
 * it. Separately, it carries a mode fixed at construction and a counter that callers can bump.
 */
package com.jf.my.utils.homeDialogManager;

import com.jf.my.pojo.AppUpgradeInfo;
import com.jf.my.pojo.GrayUpgradeInfo;
import com.jf.my.pojo.GuideVideoBean;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.PermissionBean;
import com.jf.my.pojo.goods.LikeShopGoodInfo;
import com.jf.my.pojo.request.AgreementPopupBean;

import java.util.List;

public class HomeDialogData {
    AppUpgradeInfo upgradeInfo;
    List<PermissionBean> permissions;
    AgreementPopupBean agreement;
    GuideVideoBean guideVideo;
    List<ImageInfo> images;
    LikeShopGoodInfo likeShopGoods;

    /**
     * Set only by the int constructor and has no setter. The other constructors leave it at 0.
     */
    private int mode;
    /**
     * Starts at 0 and changes only through incrementCounter. Nothing here guards it against
     * concurrent increments.
     */
    private int counter;

    public int getMode() {
        return mode;
    }

    public int getCounter() {
        return counter;
    }

    public void incrementCounter() {
        this.counter++;
    }

    public HomeDialogData(){

    }

    public HomeDialogData(int mode) {
        this.mode = mode;
    }

    /**
     * likeShopGoods stays null here, so showLikeShopGoods enqueues nothing for data built this
     * way.
     */
    public HomeDialogData(AppUpgradeInfo upgradeInfo, GrayUpgradeInfo grayUpgradeInfo, List<PermissionBean> permissions, AgreementPopupBean agreement,
                          GuideVideoBean guideVideo, List<ImageInfo> images) {
        this.upgradeInfo = upgradeInfo;
        this.permissions = permissions;
        this.agreement = agreement;
        this.guideVideo = guideVideo;
        this.images = images;
    }

    /**
     * upgradeInfo and permissions stay null here. With a null upgradeInfo, showUpgradeDialog
     * returns true and the full queue is built. With null permissions, the agreement step can only
     * be AGREEMENT, never All.
     */
    public HomeDialogData(AgreementPopupBean agreement, LikeShopGoodInfo likeShopGoods,GuideVideoBean guideVideo, List<ImageInfo> images) {
        this.agreement = agreement;
        this.guideVideo = guideVideo;
        this.images = images;
        this.likeShopGoods =likeShopGoods;
    }

    /**
     * Only the agreement is set, so among the data-driven steps only the agreement popup can be
     * queued.
     */
    public HomeDialogData(AgreementPopupBean agreement) {
        this.agreement = agreement;
    }

    public AppUpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }

    public List<PermissionBean> getPermissions() {
        return permissions;
    }

    public AgreementPopupBean getAgreement() {
        return agreement;
    }

    public GuideVideoBean getGuideVideo() {
        return guideVideo;
    }

    public List<ImageInfo> getImages() {
        return images;
    }

    public LikeShopGoodInfo getLikeShopGoods() {
        return likeShopGoods;
    }

    public void setUpgradeInfo(AppUpgradeInfo upgradeInfo) {
        this.upgradeInfo = upgradeInfo;
    }

    public void setPermissions(List<PermissionBean> permissions) {
        this.permissions = permissions;
    }

    public void setAgreement(AgreementPopupBean agreement) {
        this.agreement = agreement;
    }

    public void setGuideVideo(GuideVideoBean guideVideo) {
        this.guideVideo = guideVideo;
    }

    public void setImages(List<ImageInfo> images) {
        this.images = images;
    }

    public void setLikeShopGoods(LikeShopGoodInfo likeShopGoods) {
        this.likeShopGoods = likeShopGoods;
    }
}
