/*
 * Picks the content fragment and its load delay from the FragmentType given to the constructor, so
 * one lazy host class serves four home tabs. The local-life case builds a Flutter container
 * fragment for the "/localLife" route. It passes the top activity's status bar height as a route
 * parameter.
 */
package com.jf.my.fragment.homeLazyLoad;

import android.app.Activity;

import com.gyf.barlibrary.ImmersionBar;
import com.idlefish.flutterboost.containers.MyFlutterFragment;
import com.jf.my.Module.common.Fragment.BaseFragment;
import com.jf.my.fragment.CircleFragment;
import com.jf.my.fragment.MineFragment;
import com.jf.my.main.ui.fragment.SuperNavigationFragment;
import com.jf.my.utils.activity.ActivityStack;

import java.util.HashMap;
import java.util.Map;

public class CommonHomeLazyFragment extends BaseHomeLazyFragment {

    /**
     * Fixed at construction and read by both overrides. A null value makes their switch statements
     * throw NullPointerException.
     */
    FragmentType fragmentType;

    /**
     * 首页必要懒加载容器类型
     */
    public enum FragmentType{
        /** 超级导航*/
        SUPER_NAVIGATION,
        /** 生活地图*/
        LOCAL_LIFE,
        /** 圈子 */
        CIRCLE,
        /** 我的 */
        MINE,
    }

    public CommonHomeLazyFragment(FragmentType fragmentType) {
        this.fragmentType = fragmentType;
    }

    @Override
    protected BaseFragment getContentFragment() {
        switch (fragmentType){
            case SUPER_NAVIGATION:
                return new SuperNavigationFragment();
            case LOCAL_LIFE:
                // Raw map of route parameters. It stays empty when there is no top activity, so
                // the route then gets no statusBarHeight entry.
                Map map = new HashMap();
                final Activity activity = ActivityStack.getInstance().getTopActivity();
                if (activity != null){
                    // Multiplying by 1.0 turns the integer pixel height into a double, for example
                    // 72 becomes 72.0, before it goes into the map.
                    double s = 1.0 * ImmersionBar.getStatusBarHeight(activity);
                    map.put("statusBarHeight",s);
                }

                return new MyFlutterFragment.NewEngineFragmentBuilder().url("/localLife")
                        .params(map).build();
            case CIRCLE:
                return new CircleFragment();
            case MINE:
                return new MineFragment();
        }
        // Reached only for an enum value without a case above; the base class treats null as
        // nothing to add.
        return null;
    }

    @Override
    protected long getDelayAddContentFragmentTime() {
        // With the shown constants only SUPER_NAVIGATION is delayed, by 2500 ms. The other three
        // types return 0, so they load on first visibility.
        switch (fragmentType){
            case SUPER_NAVIGATION:
                return LazyLoadDelays.SUPER_NAVIGATION_DELAY_TIME;
            case LOCAL_LIFE:
                return LazyLoadDelays.LOCAL_LIFE_DELAY_TIME;
            case CIRCLE:
                return LazyLoadDelays.CIRCLE_DELAY_TIME;
            case MINE:
                return LazyLoadDelays.MINE_DELAY_TIME;
        }
        return super.getDelayAddContentFragmentTime();
    }
}
