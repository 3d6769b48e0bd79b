/*
 * Lazy host whose content is ShoppingListFragment2 built with 32. It uses LIKE_DELAY_TIME, which
 * is 0, so the content waits for first visibility.
 */
package com.jf.my.fragment.homeLazyLoad;

import com.jf.my.Module.common.Fragment.BaseFragment;
import com.jf.my.main.ui.fragment.ShoppingListFragment2;

public class HomeLikeLazyFragment extends BaseHomeLazyFragment {


    @Override
    protected BaseFragment getContentFragment() {
        return ShoppingListFragment2.newInstance(32);
    }

    @Override
    protected long getDelayAddContentFragmentTime() {
        return LazyLoadDelays.LIKE_DELAY_TIME;
    }
}
