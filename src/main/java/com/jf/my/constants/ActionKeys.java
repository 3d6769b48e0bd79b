/*
 * String constants whose values serve as action keys. The class is marked deprecated, and matching
 * is done on the string values.
 */
package com.jf.my.constants;

@Deprecated
public class ActionKeys {
    /**
     * 刷新主页中心数据
     */
    public static final String MAINPAGE_REFRESH_DATA = "mainpage_mycenter_refresh_data";
    /**
     * 注册成功
     */
    public static final String REGISTER_SUCCESS = "REGISTER_SUCCESS";

    public static final String COLLEGE_ARTICLE_SEARCH = "college_article_search";
    public static final String CIRCLE_SEARCH = "circle_search";
    public static final String ACTION_SCHOOL = "action_school";
    public static final String ACTION_WEBVIEW_TITLE = "action_webview_title";

    /**
     * The value here is lowercase, unlike REGISTER_SUCCESS above.
     */
    public static final String REFRESH_MONEY = "refresh_money";
    public static final String LOGIN_SUCCEED = "LOGINA_SUCCEED";

}
