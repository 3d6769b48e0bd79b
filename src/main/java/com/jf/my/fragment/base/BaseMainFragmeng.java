package com.jf.my.fragment.base;

import com.jf.my.Module.common.Fragment.BaseFragment;

/**
 * Base of the stand-alone main list pages (e.g. the ranking page): the view binding, visibility
 * callbacks and the network error view all come from BaseFragment.
 */
public abstract class BaseMainFragmeng extends BaseFragment {
}
