/*
 * Flat data carrier for data passed between the app and web pages: one public field per possible
 * request value, grouped by feature, plus a nested reminder entry type. Many string fields start
 * as empty strings and others as null, so check which before reading one. Each list and object
 * field starts null.
 */
package com.jf.my.pojo.js;

import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.OrderBigDataBean;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.home.IntelligentPublicJsBean;

import java.util.List;

/**
 * @包名： com.jf.my.pojo.js
 */

public class JsInteractionBean {

    /**
     * Starts as the string "0" rather than empty, so an unset state still reads as a value.
     */
    public String state = "0";
    public int shareType;
    public String icon_line;
    public int state_share_pic_data;
    public String savepic_line= "";
    public String savepic = "";
    public String alipay1= "";


    public String web_url;
    public String web_type;
    public int tag;
    public String skip_url;

    public int active;
    public String interaction_js_type;

    //start- 分类跳转数据字段
    public int category_id;
    /**
     * A long, so it holds ids beyond the int range used for category_id.
     */
    public long id;
    public String internal_url;
    //end- 分类跳转数据字段

    //start-购物车分享字段
    public String inviteCode;
    //    end-购物车分享字段
    /**
     * xp连续打卡跳转领取问卷信息
     */
    public int feedbackId;

    /**
     * WebActivity分享数据
     */
    public String subtitle = "";
    /**
     * These share fields start empty, not null, as does subtitle above.
     */
    public String url = "";
    public String title = "";
    public String content = "";

    /**
     * 是首页中心渲染的模块背景色
     */
    public String centerBackColor = "";

    /**
     * Scheme，通过scheme跳转对应功能
     */
    public String schemeString = "";

    /**
     * app更新后的,的数据
     */
    public String appUpgradeData = "";

    /**
     * 网络同盟改版 必传参数
     */
    public String articleId = "";

    /**
     * 需要保存的图片地址集合
     */
    public List<String> save_img_list;

    /**
     * 创建闹钟数据
     */
    public List<CalendarBean> reminder_list;

    /**
     * 会生成二维码图片的文本
     */
    public String jianshu_line = "";

    /**
     * 生成二维码图片的类型
     */
    public String jianshu = "";

    /**
     * 活动whole 展示标题、描述
     */
    public String line = "";
    /**
     *直播CastActivity分享数据-内部分享
     */
    public String bigMaxName = "";
    /**
     *直播CastActivity分享数据-分享给朋友
     */
    public String maxName = "";
    /**
     *直播CastActivity分享数据-分享到朋友圈
     */
    public String minName = "";
    //推荐商品分享类型 1,返佣赚,2,邀请赚,3,置顶赚
    public int earningType = 1;
    /**
     * 强制刷新弹窗
     */
    public int native_refresh_state;

    /**
     * Web提供是否开通考拉接口
     */
    public boolean status_kaola = false;

    /**
     * Web跳转订单页面
     */
    public String platform_name;
    /**
     * Starts null, unlike many string fields here, so check before use.
     */
    public String platform_android_key;

    /**
     *推荐购列表渠道
     */
    public ShopGoodInfo goods;

    /**
     * 圈子超级链接
     */
    public ImageInfo superData;

    /**
     * 圈子对应的订单id及eventCode
     */
    public OrderBigDataBean order_attribution_data;

    /**
     * 单图文发圈
     */
    public IntelligentPublicJsBean intelligentPublis;

    public String msg;
    public int status;
    public String reminder_time;
    public String reminder_id;
    /**
     * A separate field from status above; setting one leaves the other unchanged.
     */
    public int statues;

    public int order_attribution_action;

    /**
     * 订单列表wap页-佣金分类渠道code
     */
    public String channelCode ;
    /**
     * 积分规则h5页面地址
     */
    public String rulesURL;
    /**
     * 兑换list页面地址
     */
    public String rewardURL;

    /**
     * Reminder entry used by reminder_list; its boxed Long times start null, so unboxing an unset
     * value throws NullPointerException.
     */
    public static class CalendarBean{

        public int id;//日历id
        public Long startTime;
        public Long hintTime;
        public String title = "";
        public String content = "";
        public String url = "";

    }
}
