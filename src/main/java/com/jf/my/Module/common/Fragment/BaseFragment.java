/*
 * Adds view binding, a started flag and a single visibility signal to fragments. Resume,
 * user-visible-hint and hidden-state changes all recompute visibility from the same three
 * conditions, while pause forces it off. dispatchVisibility compares against the last value, so
 * onVisible and onInvisible alternate and never fire twice in a row. It also lets a page lay one
 * network error view over a container and take it away again.
 */
package com.jf.my.Module.common.Fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle3.components.support.RxFragment;

/**
 * Base of the app's fragments. It binds the fragment's @BindView fields to each view it is given,
 * tracks whether the fragment is started, and turns the visibility signals (user-visible hint,
 * hidden state, resume and pause) into onVisible and onInvisible calls, once per change.
 */
public class BaseFragment extends RxFragment {

    /**
     * Released in onDestroy, not when the view is destroyed.
     */
    private Unbinder baseUnbinder;

    private boolean started;

    /**
     * Last visibility delivered. It starts false, so the first visible state produces onVisible.
     */
    private boolean fragmentVisible;

    private View networkErrorView;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        baseUnbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A paused fragment is invisible whatever the other conditions say, so no recompute is
        // needed here.
        dispatchVisibility(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before the fragment is resumed. isResumed is then false, and nothing
        // is dispatched unless the fragment was visible.
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (baseUnbinder != null) {
            try {
                baseUnbinder.unbind();
            } catch (IllegalStateException e) {
                // Already unbound by the subclass.
            }
            baseUnbinder = null;
        }
    }

    /**
     * True between onStart and onStop.
     */
    public boolean isStart() {
        return started;
    }

    /**
     * True while the fragment is resumed, not hidden and marked visible to the user.
     */
    public boolean isFragmentVisiable() {
        return fragmentVisible;
    }

    private void updateVisibility() {
        // All three conditions must hold. For example, a resumed page in a ViewPager whose hint is
        // false stays invisible until the pager marks it visible.
        dispatchVisibility(isResumed() && !isHidden() && getUserVisibleHint());
    }

    private void dispatchVisibility(boolean visible) {
        // Repeated signals with no change, such as onResume after setUserVisibleHint(true), are
        // dropped here.
        if (visible == fragmentVisible) {
            return;
        }
        fragmentVisible = visible;
        if (visible) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    /**
     * The fragment became visible to the user.
     */
    protected void onVisible() {
    }

    /**
     * The fragment stopped being visible to the user.
     */
    protected void onInvisible() {
    }

    /**
     * Page id sent with analytics page events; null means the page is not tracked.
     */
    protected String getSendBigDataPageId() {
        return null;
    }

    /**
     * Shows errorView over the content of container, replacing an error view shown before.
     */
    protected void showNetworkError(ViewGroup container, View errorView) {
        if (container == null || errorView == null) {
            return;
        }
        // Only one error view is tracked, and a previous one is taken out of this container before
        // the new one is added.
        removeNetworkError(container);
        // A view that has a parent cannot be added again, so it is first detached from wherever it
        // was shown.
        if (errorView.getParent() instanceof ViewGroup) {
            ((ViewGroup) errorView.getParent()).removeView(errorView);
        }
        container.addView(errorView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Raises the error view above the container's other children, so it covers the content.
        errorView.bringToFront();
        networkErrorView = errorView;
    }

    /**
     * Removes the error view that showNetworkError put into container, if any.
     */
    protected void removeNetworkError(ViewGroup container) {
        if (container != null && networkErrorView != null && networkErrorView.getParent() == container) {
            container.removeView(networkErrorView);
        }
        // The reference is cleared even when the view sits in another container; that container
        // keeps the view.
        networkErrorView = null;
    }
}
