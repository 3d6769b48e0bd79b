/*
 * Wires a search result fragment to its layout. The constructor looks up twelve views by id in the
 * given root, stores each on a fragment field, and attaches click handlers to three of them. All
 * three handlers call the fragment's single Onclick method. The binding keeps its own references
 * to those three clickable views so that unbind can detach their listeners after nulling every
 * fragment field. Construct it once per inflated view on the UI thread, and unbind it exactly
 * once.
 */
package com.jf.my.goods.shopping.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jf.my.Module.common.View.ReUseListView;
import com.jf.my.R;

public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  /**
   * Held only so unbind can remove this view's click listener, since by then the matching fragment
   * field has already been nulled.
   */
  private View btnCouponFilterView;

  private View onlyLayoutView;

  private View tvAuthView;

  @UiThread
  public SearchResultFragment_ViewBinding(final SearchResultFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTabLayout'", TabLayout.class);
    target.searchNullTips_ly = Utils.findRequiredViewAsType(source, R.id.searchNullTips_ly, "field 'searchNullTips_ly'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_goods_list, "field 'mRecyclerView'", ReUseListView.class);
    target.dataList_ly = Utils.findRequiredViewAsType(source, R.id.dataList_ly, "field 'dataList_ly'", LinearLayout.class);
    target.onlyIv = Utils.findRequiredViewAsType(source, R.id.onlyIv, "field 'onlyIv'", ImageView.class);
    target.onlyTv = Utils.findRequiredViewAsType(source, R.id.onlyTv, "field 'onlyTv'", TextView.class);
    // The view is found untyped first so that the same instance can be cast into the field, kept
    // for unbinding and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_coupon_filter, "field 'btnCouponFilter' and method 'Onclick'");
    target.btnCouponFilter = Utils.castView(view, R.id.btn_coupon_filter, "field 'btnCouponFilter'", TextView.class);
    btnCouponFilterView = view;
    // Debouncing drops a click that arrives right after another. The clicked view is passed on
    // because it is the only way Onclick can tell this button from the other two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.onlyLayout, "field 'onlyLayout' and method 'Onclick'");
    target.onlyLayout = Utils.castView(view, R.id.onlyLayout, "field 'onlyLayout'", LinearLayout.class);
    onlyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Onclick(clickedView);
      }
    });
    target.ll_pdd_auth = Utils.findRequiredViewAsType(source, R.id.ll_pdd_auth, "field 'll_pdd_auth'", LinearLayout.class);
    target.ll_normal_view = Utils.findRequiredViewAsType(source, R.id.ll_normal_view, "field 'll_normal_view'", LinearLayout.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_auth, "field 'tv_auth' and method 'Onclick'");
    target.tv_auth = Utils.castView(view, R.id.tv_auth, "field 'tv_auth'", TextView.class);
    tvAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Onclick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultFragment target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.searchNullTips_ly = null;
    target.mRecyclerView = null;
    target.dataList_ly = null;
    target.onlyIv = null;
    target.onlyTv = null;
    target.btnCouponFilter = null;
    target.onlyLayout = null;
    target.ll_pdd_auth = null;
    target.ll_normal_view = null;
    target.tv_desc = null;
    target.tv_auth = null;

    // Listeners are removed so that these views, if they outlive this binding, no longer call into
    // a fragment whose fields are already null.
    btnCouponFilterView.setOnClickListener(null);
    btnCouponFilterView = null;
    onlyLayoutView.setOnClickListener(null);
    onlyLayoutView = null;
    tvAuthView.setOnClickListener(null);
    tvAuthView = null;
  }
}
