/*
 * Connects a BrandViewHolder to its row view and later releases it. The constructor looks up
 * brandRv by id in the inflated row and fails if it is absent. unbind nulls that field once and
 * throws if it is called a second time.
 */
package com.jf.my.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.my.R;

public class MiYuanCircleAdapter$BrandViewHolder_ViewBinding implements Unbinder {

    private MiYuanCircleAdapter.BrandViewHolder target;

    @UiThread
    public MiYuanCircleAdapter$BrandViewHolder_ViewBinding(MiYuanCircleAdapter.BrandViewHolder target, View source) {
        this.target = target;
        target.brandRv = Utils.findRequiredViewAsType(source, R.id.brandRv, "field 'brandRv'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MiYuanCircleAdapter.BrandViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.brandRv = null;
    }

}
