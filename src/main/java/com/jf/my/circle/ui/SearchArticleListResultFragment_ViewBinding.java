/*
 * Looks up the views that a search-results fragment needs inside a given source hierarchy and
 * assigns them to the fragment's fields. It also sends clicks on three of those views to the
 * fragment's single OnClick handler. The constructor does the binding, and unbind undoes it: it
 * nulls the fragment fields and detaches each listener. Only one unbind is allowed per binding.
 */
package com.jf.my.circle.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.my.Module.common.View.ReUseListView;
import com.jf.my.R;

public class SearchArticleListResultFragment_ViewBinding implements Unbinder {
  private SearchArticleListResultFragment target;

  private View textClearView;

  private View searchButtonView;

  private View backButtonView;

  @UiThread
  public SearchArticleListResultFragment_ViewBinding(final SearchArticleListResultFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the quoted field if the id is absent or
    // the view has the wrong type.
    target.mReUseListView = Utils.findRequiredViewAsType(source, R.id.re_listview, "field 'mReUseListView'", ReUseListView.class);
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mEditSearch'", EditText.class);
    // This view is both a field and a click source, so it is found once, then cast for the field
    // and kept here for unbind.
    view = Utils.findRequiredView(source, R.id.text_clear, "field 'text_clear' and method 'OnClick'");
    target.text_clear = Utils.castView(view, R.id.text_clear, "field 'text_clear'", TextView.class);
    textClearView = view;
    // The debouncing listener drops rapid repeat clicks, so OnClick will not run twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The search and back views live only in this binding, which keeps them so unbind can detach
    // their listeners.
    view = Utils.findRequiredView(source, R.id.bt_serch, "method 'OnClick'");
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'OnClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchArticleListResultFragment target = this.target;
    // A second unbind throws, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReUseListView = null;
    target.mEditSearch = null;
    target.text_clear = null;

    // Each listener is cleared because it captures the fragment.
    textClearView.setOnClickListener(null);
    textClearView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
