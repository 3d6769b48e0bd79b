/*
 * Holds one tab's data for a flyco tab layout. The constructor fixes the title and both icon
 * resources, and the three overrides hand them to the layout. The public id and subTitle fields
 * are extra data that callers set and read directly. Serializable lets a tab be put into an Intent
 * or Bundle.
 */
package com.jf.my.Module.common.View;

import com.flyco.tablayout.listener.CustomTabEntity;
import java.io.Serializable;

/**
 * A tab of a CommonTabLayout: title, icons and the category id and subtitle it stands for.
 */
public class BaseCustomTabEntity implements CustomTabEntity, Serializable {

    public String title;
    private int selectedIcon;
    private int unSelectedIcon;
    /**
     * The constructor does not set this, so it stays 0 until a caller assigns it. Like subTitle,
     * the tab layout never reads it.
     */
    public int id;
    public String subTitle;

    public BaseCustomTabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
