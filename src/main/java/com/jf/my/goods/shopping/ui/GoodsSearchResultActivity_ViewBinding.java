/*
 * Wires GoodsSearchResultActivity's views and listeners from a root view, and undoes all of it in
 * unbind(). The constructor finds each required view by id and stores it in the activity's fields.
 * It also adds a TextWatcher to the search field that forwards afterTextChanged, and puts
 * debounced click listeners on the submit and back views, which both call Onclick. The views that
 * carry listeners are kept in fields so unbind() can remove exactly those listeners, and unbind()
 * may run only once.
 */
package com.jf.my.goods.shopping.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.jf.my.R;
import com.jf.my.view.NoScrollViewPager;

/**
 * Binds GoodsSearchResultActivity's views, its search and back clicks and the search field's
 * text listener, and undoes them in unbind().
 */
public class GoodsSearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); that null is how a second unbind() is detected.
   */
  private GoodsSearchResultActivity target;

  /**
   * Views that have listeners attached; they are held only so unbind() can detach them.
   */
  private View viewSummit;

  private View viewBack;

  private View viewEtSearch;

  /**
   * This is the instance that was added, and removeTextChangedListener needs that same instance to
   * take it off again.
   */
  private TextWatcher viewEtSearchTextWatcher;

  @UiThread
  public GoodsSearchResultActivity_ViewBinding(GoodsSearchResultActivity target) {
    // Binds against the activity's decor view, so every id is looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsSearchResultActivity_ViewBinding(final GoodsSearchResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing under source or the view has the wrong
    // type; the description string names the field in that error.
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // The search field is both a bound field and a listener target, so it is found once and then
    // reused for the cast and for the watcher.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'afterTextChanged'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    viewEtSearch = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks are left empty.
    viewEtSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(viewEtSearchTextWatcher);
    target.tabTopView = Utils.findRequiredView(source, R.id.tab_top_view, "field 'tabTopView'");
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_serach_key, "field 'mListView'", ListView.class);
    // Submit and back both call Onclick with the clicked view, so the activity can tell them apart
    // by that view.
    view = Utils.findRequiredView(source, R.id.summit, "method 'Onclick'");
    viewSummit = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after the previous one, so a
    // quick double tap calls Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSearchResultActivity target = this.target;
    // A second unbind() fails here instead of clearing fields on an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so the activity no longer holds references to the views.
    target.slidingTabLayout = null;
    target.viewBar = null;
    target.viewpager = null;
    target.appbar = null;
    target.etSearch = null;
    target.tabTopView = null;
    target.mListView = null;

    ((TextView) viewEtSearch).removeTextChangedListener(viewEtSearchTextWatcher);
    // The watcher is removed before its reference is dropped, because once the reference is gone
    // it cannot be removed.
    viewEtSearchTextWatcher = null;
    viewEtSearch = null;
    viewSummit.setOnClickListener(null);
    viewSummit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
