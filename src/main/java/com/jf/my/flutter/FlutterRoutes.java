/*
 * Route names for Flutter pages; FlutterPageActivity matches route suffixes against the goods-list
 * and plan entries.
 */
package com.jf.my.flutter;

/**
 * 放跟flutter 路由有关的常量
 */
public class FlutterRoutes {

    public static final String GOOD_LIST_ROUTE = "/goodListPage"; //商品列表页的route
    public static final String PLAN_MAKE_MONEY_ROUTE = "/planMakeMoney"; //规划路由常量
    public static final String HOT_RANKING_ROUTE = "/hotRanking"; //热卖路由常量
}
