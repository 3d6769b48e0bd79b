/*
 * Binds the activity's views and clicks from a view tree. The tab layout, pager, search row,
 * category row and more button are looked up by id and stored into the activity's fields. Clicks
 * on the search row and the more button both go to the activity's single onClick, which tells them
 * apart by the view passed in. The one-argument constructor binds against the window's decor view.
 * unbind clears every field and listener, and it may run only once per binding.
 */
package com.jf.my.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.jf.my.R;

public class CollegeListActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind also uses it to detect a second call.
   */
  private CollegeListActivity target;

  /**
   * Held separately from the activity's field so unbind can still remove the listener after that
   * field is nulled.
   */
  private View llSearchView;

  private View btnMoreView;

  @UiThread
  public CollegeListActivity_ViewBinding(CollegeListActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollegeListActivity_ViewBinding(final CollegeListActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has another type, and the quoted
    // field name appears in the error.
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onClick'");
    target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    llSearchView = view;
    // The debouncing listener drops clicks that arrive too quickly after one it has already
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_category = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'll_category'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btn_more' and method 'onClick'");
    target.btn_more = Utils.castView(view, R.id.btn_more, "field 'btn_more'", ImageView.class);
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollegeListActivity target = this.target;
    // A second unbind fails here because the target was already set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mViewPager = null;
    target.ll_search = null;
    target.ll_category = null;
    target.btn_more = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reach it.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
  }
}
