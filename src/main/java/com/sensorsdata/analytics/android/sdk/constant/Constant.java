/*
 * Holds string constants for analytics tracking. Names that start with VIEW_, or end in View as in
 * ExposureView, are event names, and most of the rest are property keys. Short comments group them
 * by screen or feature. The class only holds values, and nothing here ties a key to an event.
 */
package com.sensorsdata.analytics.android.sdk.constant;

public class Constant {


    //点击事件
    public final static String VIEW_CLICK = "ViewClick";

    //搜索
    public final static String VIEW_SUGGESTION = "ViewSuggestion";
    // 我的
    public final static String VIEW_USER_INFO = "ViewUserInfo";
    /**
     * The keys from MODEL to BRANDID follow the ViewUserInfo name, but that grouping comes only
     * from their place in the file.
     */
    public final static String MODEL = "model";
    public final static String FIELD = "field";
    public final static String PRODUCTNAME = "productName";
    public final static String PRODUCTPRICE = "productPrice";
    public final static String PRODUCTCOUPON = "productCoupon";
    public final static String URL = "url";
    public final static String LEVEL_1 = "level_1";
    public final static String LEVEL_2 = "level_2";
    public final static String SHOPID = "shopId";
    public final static String BRANDID = "brandId";

    //买点按钮
    public final static String VIEW_BUSINESS_CLICK = "ViewBusinessClick";
    /**
     * Each value is a plain string key, so the type of the value sent with it is set wherever the
     * properties are filled.
     */
    public final static String VALID_COUNT = "validCount";
    public final static String INVALID_COUNT = "invalidCount";
    public final static String PRODUCTID = "productId";
    public final static String TITLE = "title";

    public final static String VIEW_BUSINESS_LEARN = "ViewBusinessLearn";

    // 搜索
    public final static String VIEW_DIALOG_SEARCH = "ViewDialogSearch";
    public final static String TAB = "tab";
    public final static String SEARCHTYPE = "searchType";
    public final static String SEARCHKEY = "searchKey";

    // 我的ip
    public final static String VIEW_MY_IP = "ViewMyIp";
    public final static String COUNTRY = "country";
    public final static String REGION = "region";
    public final static String CITY = "city";
    public final static String ADVID = "advId";
    public final static String ADVTITLE = "advTitle";
    public final static String POSITION = "position";
    public final static String TYPE = "type";

    // ip tab
    public final static String CURPAGE = "curPage";

    // 新闻
    public final static String VIEW_HOT_CLICK = "ViewHotClick";
    /**
     * PREPAGEID is spelled prePageid with a lower-case i, unlike pageId. Anything keyed on the
     * exact string treats them as unrelated names.
     */
    public final static String PAGEID = "pageId";
    public final static String PREPAGEID = "prePageid";

    // ab test
    public final static String ABTEST = "abTest";
    public final static String HOST_URL = "ntp.sjtu.edu.cn";
    // 时间差
    public final static String DIFF = "time_offset";
    //push
    public final static String VIEW_PUSH_CLICK = "ViewPushClick";
    public final static String PUSHID = "pushId";

    // 芬
    public final static String VIEW_MIFEN_CLICK = "ViewMifenClick";
    //结算
    public final  static  String VIEW_PRODUCT="ViewProduct";
    /**
     * These keys use camelCase, while ResourceIdUtil.buy writes coupons_id and product_id for the
     * same kind of data.
     */
    public final  static  String COUPONSID="couponsId";
    public final  static  String PLAT="plat";
    public final  static  String SID="sid";
    /**
     * ResourceIdUtil.buy sends this same event name as its own literal, so changing the value here
     * does not change that call.
     */
    public final  static  String VIEW_FAVORABLE_BUY="ViewFavorableBuy";
    //收藏商品
    public final static String VIEW_COLLECT_PRODUCT="ViewCollectProduct";
    public final static String CLASSID="classId";
    public final static String PRODUCTTYPE="productType";
    public final static String VIEW_SEARCH = "ViewSearch";

    //加购
    public final static String VIEW_ADD_CART="ViewAddCart";
    /**
     * The following names are not grouped under a comment of their own and simply follow the
     * add-to-cart name.
     */
    public final static String EXPOSURE_VIEW = "ExposureView";
    public final static String VIEW_PRODUCT_CATALOG = "ViewProductCatalog";
    public final static String VIEW_ADV_CLICK = "ViewAdvClick";
    public final static String ADVMODEL = "advModel";
    public final static String ADVPOSITION = "advPosition";
    public final static String ADVABTEST = "advAbTest";
    public final static String ADVTESTID = "advTestId";
    public final static String SUBTITLE = "subTitle";
    //绩效球点击事件
    public final  static String CLICKID="clickId";
    public final  static  String TESTID="testId";
    public final  static  String IP="ip";
}
