/*
 * Inflates the home fragment layout on a background thread ahead of time and hands it over once
 * through takeHomeView. If the view is taken before the inflate finishes, the late result is
 * discarded. In that case the caller receives null, or a view set through setHomeView.
 */
package com.jf.my.utils.cache;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.jf.my.R;

/**
 * 首页 View 缓存
 */
public class HomeViewPreloader {
    static HomeViewPreloader instance;
    private View homeView;
    /**
     * 缓存的View有没有被拿走
     */
    private boolean viewTaken;

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized HomeViewPreloader getInstance() {

        if (instance == null) {
            instance = new HomeViewPreloader();
        }
        return instance;

    }

    public void preloadHomeView(final Context context) {
        new Thread(new Runnable() {
                       @Override
                       public void run() {
                           try {
                               //开始inflate Home View
                               View view = LayoutInflater.from(context).inflate(R.layout.fragment_home_new, null);
                               if (!viewTaken) {//如果此时View还没被拿走,赋值
                                   homeView = view;
                               }
                           } catch (Exception e) {
                               e.printStackTrace();
                           }
                       }
                   }
        ).start();

    }

    /**
     * 拿走View
     */
    public View takeHomeView() {
        // The flag is set before returning, so an inflate still running will not store its view
        // afterwards.
        viewTaken = true;
        return homeView;
    }

    public void setHomeView(View homeView) {
        this.homeView = homeView;
    }
}
