/*
 * Reports whether the jump reminder was already shown, from a local preference flag keyed by app
 * name and current user id that defaults to false.
 */
package com.jf.my.utils.navigation;

import com.blankj.utilcode.util.SPUtils;
import com.jf.my.user.UserSession;

/**
 * 应用跳转前弹窗
 */
public class AppJumpRemind {

    /**
     * 本地是否弹窗过
     */
    public static boolean hasShownJumpRemind(String appName) {
        return SPUtils.getInstance().getBoolean("miyuan_JUMP_OTHER_APP_REMIND" + appName + UserSession.getCurrentUser().getId(), false);
    }
}
