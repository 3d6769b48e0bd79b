/*
 * Holds one share option: an icon resource id, a label, a channel code string and an optional
 * extra string. The constructors with fewer arguments leave code and extra null. The codes "1" to
 * "10" are kept as strings and matched with equals.
 */
package com.velnovia.miyuan.style.share;

public class ShareItem {
    private int iconRes;

    private String label;

    /**
     * May be null. BaseShareDialog reports a null code to its listener as "".
     */
    private String code;
    /**
     * Read by BaseShareDialog only for items whose code is CODE_6, and passed to onLinkShared.
     */
    private String extra;

    public ShareItem(int iconRes,String label){
        this.iconRes = iconRes;
        this.label = label;
    }

    public ShareItem(int iconRes,String label,String code){
        this.iconRes = iconRes;
        this.label = label;
        this.code = code;
    }

    public ShareItem(int iconRes,String label,String code,String extra){
        this.iconRes = iconRes;
        this.label = label;
        this.code = code;
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }


    public static final String CODE_1 = "1";//微信
    public static final String CODE_2 = "2";//微信朋友圈
    public static final String CODE_3 = "3";//qq(分享给好友)
    public static final String CODE_4 = "4";//qq空间
    public static final String CODE_5 = "5";//新浪微博
    /**
     * Selecting an item with this code also triggers BaseShareDialog.onLinkShared.
     */
    public static final String CODE_6 = "6";
    public static final String CODE_7 = "7";
    public static final String CODE_8 = "8";
    public static final String CODE_9 = "9";
    public static final String CODE_10 = "10";
}
