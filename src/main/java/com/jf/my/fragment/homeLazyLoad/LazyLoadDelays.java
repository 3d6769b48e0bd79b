package com.jf.my.fragment.homeLazyLoad;

/**
 * @Description: 懒加载延时
 */
public class LazyLoadDelays {
    /** 外部web链接 延迟时间*/
    public static final long WEB_DELAY_TIME = 2000L;

    /** 生活地图 延迟时间 */
    public static final long LOCAL_LIFE_DELAY_TIME = 0L;

    /** 超级导航 延迟时间 */
    public static final long SUPER_NAVIGATION_DELAY_TIME = 2500L;

    /** 圈子 延迟时间 */
    public static final long CIRCLE_DELAY_TIME = 0L;

    /** 个人中心 延迟时间 */
    public static final long MINE_DELAY_TIME = 0L;

    /** 全网猜你喜欢 延迟时间 */
    public static final long LIKE_DELAY_TIME = 0L;

    /** 分类模块 延迟时间*/
    public static final long CATEGORY_DELAY_TIME = 0L;

}
