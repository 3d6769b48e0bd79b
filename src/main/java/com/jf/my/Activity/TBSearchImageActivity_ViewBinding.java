/*
 * Butter Knife binding for the activity: the constructors look up its three annotated views by id
 * and assign them to its fields, and unbind clears them again.
 */
package com.jf.my.Activity;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.my.R;

public class TBSearchImageActivity_ViewBinding implements Unbinder {
  private TBSearchImageActivity target;

  @UiThread
  public TBSearchImageActivity_ViewBinding(TBSearchImageActivity target) {
    // Searches the decor view, so the views are found only once the activity's layout has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TBSearchImageActivity_ViewBinding(TBSearchImageActivity target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is absent or the view has the
    // wrong type.
    target.viewpger_category = Utils.findRequiredViewAsType(source, R.id.viewpger_category, "field 'viewpger_category'", RecyclerView.class);
    target.bar_line = Utils.findRequiredView(source, R.id.main_line, "field 'bar_line'");
    target.switch_conceal = Utils.findRequiredViewAsType(source, R.id.switch_conceal, "field 'switch_conceal'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TBSearchImageActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpger_category = null;
    target.bar_line = null;
    target.switch_conceal = null;
  }
}
