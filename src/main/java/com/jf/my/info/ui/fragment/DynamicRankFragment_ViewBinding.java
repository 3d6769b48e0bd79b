/*
 * Binds DynamicRankFragment's refresh layout, filter tab view, list and divider by resource id
 * when constructed, and nulls them again in unbind. The two empty-state views are not bound here;
 * the fragment inflates them from stubs itself.
 */
package com.jf.my.info.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.my.Module.common.widget.SwipeRefreshLayout;
import com.jf.my.R;
import com.jf.my.view.FansTabFiltrateView;

public class DynamicRankFragment_ViewBinding implements Unbinder {
  private DynamicRankFragment target;

  @UiThread
  public DynamicRankFragment_ViewBinding(DynamicRankFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.fansTabFiltrateView = Utils.findRequiredViewAsType(source, R.id.fansTabView, "field 'fansTabFiltrateView'", FansTabFiltrateView.class);
    // The list's id comes from the picture library's R class, so the layout has to use that id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicRankFragment target = this.target;
    // Clearing target first makes a second unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.fansTabFiltrateView = null;
    target.mRecyclerView = null;
    target.line = null;
  }
}
