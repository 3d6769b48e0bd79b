/*
 * Defers data loading until the fragment is first seen. onCreateView inflates the layout into
 * mView, and onViewCreated stores the saved state and calls initViews. The onVisible signal from
 * BaseFragment then triggers lazyInit with that view and state.
 */
package com.jf.my.Module.common.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Fragment that builds its views at once (getLayoutId, then initViews) but loads its data only
 * when it is first visible to the user: lazyInit runs once per instance.
 */
public abstract class LazyLoadFragment extends BaseFragment {

    protected View mView;

    /**
     * Kept from onViewCreated so that lazyInit, which may run much later, gets the same bundle
     * initViews got.
     */
    private Bundle savedState;

    private boolean lazyLoaded;

    public abstract int getLayoutId();

    public abstract void initViews(View view, Bundle savedInstanceState);

    /**
     * Loads the data; called the first time the fragment is visible after its view exists.
     */
    public abstract void lazyInit(View view, Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(getLayoutId(), container, false);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        savedState = savedInstanceState;
        initViews(view, savedInstanceState);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The flag is never reset, so a recreated view of the same instance gets initViews but not
        // lazyInit again. The null check covers a visible signal that arrives before any view
        // exists.
        if (!lazyLoaded && mView != null) {
            lazyLoaded = true;
            lazyInit(mView, savedState);
        }
    }
}
