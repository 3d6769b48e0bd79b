/*
 * Gets one configuration entry through SystemConfigCache2, passing the activity as the lifecycle
 * that any network request is bound to.
 */
package com.jf.my.utils;

import com.jf.my.pojo.SystemConfigBean;
import com.jf.my.utils.action.MyAction;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 * One system configuration entry, from the cache of SystemConfigCache2 or the server.
 */
public class SystemConfigHelper {

    public static void fetchConfig(RxAppCompatActivity activity, String key, MyAction.One<SystemConfigBean> callback) {
        SystemConfigCache2.getConfig(activity, key, callback);
    }
}
