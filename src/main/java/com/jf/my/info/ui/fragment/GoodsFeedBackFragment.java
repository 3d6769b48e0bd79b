/*
 * Reuses AppFeedBackFragment's form and submit flow, changing only the category it sends and the
 * goods id.
 */
package com.jf.my.info.ui.fragment;

/**
 * Feedback on one goods item, the "gid" argument: the same page as the app feedback, with the
 * goods kinds of feedback.
 */
public class GoodsFeedBackFragment extends AppFeedBackFragment {

    /** What the feedback is about: 2 a goods item. */
    private static final int TYPE_GOODS = 2;

    @Override
    protected int getFeedbackCategory() {
        return TYPE_GOODS;
    }

    @Override
    protected String getItemSourceId() {
        // With no arguments, or no "gid" among them, a null item id is sent, the same as for app
        // feedback.
        return getArguments() == null ? null : getArguments().getString("gid");
    }
}
