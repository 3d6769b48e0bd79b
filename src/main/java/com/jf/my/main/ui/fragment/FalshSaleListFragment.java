/*
 * Declares a fragment that adds nothing to what it inherits from BaseFragment.
 */
package com.jf.my.main.ui.fragment;

import com.jf.my.Module.common.Fragment.BaseFragment;

public class FalshSaleListFragment extends BaseFragment {
}
