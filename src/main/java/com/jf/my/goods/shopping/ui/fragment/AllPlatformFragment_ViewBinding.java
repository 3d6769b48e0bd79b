/*
 * Fills the fragment's four view fields from a root view and routes clicks on the pdd auth button
 * to the fragment's OnClick, then clears all of them again on unbind. Each lookup fails if its
 * view is missing or has the wrong type. The button reference is kept only so that unbind can
 * remove its listener.
 */
package com.jf.my.goods.shopping.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.my.Module.common.View.CommonRecyclerView;
import com.jf.my.R;

public class AllPlatformFragment_ViewBinding implements Unbinder {
    private AllPlatformFragment target;

    private View pddAuthBtnView;

    @UiThread
    public AllPlatformFragment_ViewBinding(final AllPlatformFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", CommonRecyclerView.class);
        target.ll_all_platform_pdd_auth = Utils.findRequiredViewAsType(source, R.id.ll_all_platform_pdd_auth, "field 'll_all_platform_pdd_auth'", LinearLayout.class);
        target.tv_auth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tv_auth'", TextView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_all_platform_pdd_auth_btn, "method 'OnClick'");
        pddAuthBtnView = view;
        // The debouncing listener drops rapid repeated taps, so a quick burst calls OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AllPlatformFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.ll_all_platform_pdd_auth = null;
        target.tv_auth = null;
        target.tv_desc = null;

        // Removing the listener drops its reference to the fragment, so the button no longer holds
        // the fragment.
        pddAuthBtnView.setOnClickListener(null);
        pddAuthBtnView = null;
    }
}
