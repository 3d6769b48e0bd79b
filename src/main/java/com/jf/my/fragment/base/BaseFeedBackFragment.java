/*
 * Carries only the callback type that feedback pages use when a picture's delete control in their
 * grid is tapped.
 */
package com.jf.my.fragment.base;

import com.jf.my.Module.common.Fragment.BaseFragment;

/**
 * Base of the feedback pages, which collect a text and a grid of picked pictures.
 */
public abstract class BaseFeedBackFragment extends BaseFragment {

    /**
     * A picture of the grid asks to be removed; position is its adapter position.
     */
    public interface OnItemDeleteImgClickListener {
        void onItemDeleteImgClick(int position);
    }
}
