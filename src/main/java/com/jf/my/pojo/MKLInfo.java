/*
 * Describes an opened link code: the target URL, how to open it, a popup picture, a type string
 * and the sharer's id. The two constants hold the two open modes named in the openMode comment.
 * Since openMode is a plain String, a value that equals neither constant is still stored as given.
 * The static getters return those same constant strings.
 */
package com.jf.my.pojo;

import java.io.Serializable;

public class MKLInfo implements Serializable {

    public static final String OPEN_MODE_POPUP = "POPUP";

    public static final String OPEN_MODE_JUMP = "DIRECT_JUMP";
    /**
     * 口令链接
     **/
    private String targetUrl;
    //打开方式(POPUP：弹框，  DIRECT_JUMP：直接打开)
    private String openMode;
    private String popupPic;
    private String mklType;
    /**
     * A long that reads 0 when it was never set.
     */
    private long shareUserId;//分享者ID 淘口令后添加部分用

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getOpenMode() {
        return openMode;
    }

    public void setOpenMode(String openMode) {
        this.openMode = openMode;
    }

    public String getPopupPic() {
        return popupPic;
    }

    public void setPopupPic(String popupPic) {
        this.popupPic = popupPic;
    }

    public String getMklType() {
        return mklType;
    }

    public void setMklType(String mklType) {
        this.mklType = mklType;
    }

    public long getShareUserId() {
        return shareUserId;
    }

    public void setShareUserId(long shareUserId) {
        this.shareUserId = shareUserId;
    }

    /**
     * Returns the OPEN_MODE_POPUP constant itself, so a check with equals gives the same answer
     * whether it uses this method or the field.
     */
    public static String getOpenModePopup() {
        return OPEN_MODE_POPUP;
    }

    public static String getOpenModeJump() {
        return OPEN_MODE_JUMP;
    }
}
