/*
 * Assigns each id found under the root view to its MainActivity field, typed as the field needs,
 * and clears every field again in unbind. findRequiredViewAsType throws when an id is missing or
 * the view has another type, so the layout must contain all of these views. The target is cleared
 * before the fields, so a second unbind throws instead of clearing twice.
 */
package com.jf.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.my.view.WelcomeView;

/**
 * Binds the welcome view, the bottom tab icons and titles and the content containers of
 * MainActivity, and clears them on unbind.
 */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // The decor view is the window's root, so the content set with setContentView must be in
        // place before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        // The quoted field name is what the error names when the id cannot be found or cast.
        target.welcomeView = Utils.findRequiredViewAsType(source, R.id.welcomeView, "field 'welcomeView'", WelcomeView.class);
        target.iv_home = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'iv_home'", ImageView.class);
        target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
        target.iv_college = Utils.findRequiredViewAsType(source, R.id.iv_college, "field 'iv_college'", ImageView.class);
        target.tv_college = Utils.findRequiredViewAsType(source, R.id.tv_college, "field 'tv_college'", TextView.class);
        target.iv_supper = Utils.findRequiredViewAsType(source, R.id.iv_supper, "field 'iv_supper'", ImageView.class);
        target.tv_supper = Utils.findRequiredViewAsType(source, R.id.tv_supper, "field 'tv_supper'", TextView.class);
        target.iv_circle = Utils.findRequiredViewAsType(source, R.id.iv_circle, "field 'iv_circle'", ImageView.class);
        target.tv_circle = Utils.findRequiredViewAsType(source, R.id.tv_circle, "field 'tv_circle'", TextView.class);
        target.iv_mine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'iv_mine'", ImageView.class);
        target.tv_mine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tv_mine'", TextView.class);
        // line_bottom is used as a plain View, so there is no type check.
        target.line_bottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'line_bottom'");
        target.rl_urgency_notifi = Utils.findRequiredViewAsType(source, R.id.rl_urgency_notifi, "field 'rl_urgency_notifi'", RelativeLayout.class);
        target.rlHomeContent = Utils.findRequiredViewAsType(source, R.id.rl_home_content, "field 'rlHomeContent'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is kept because the field is cleared before the views are.
        MainActivity target = this.target;
        if (target == null) {
            // Unbinding twice is treated as an error and not ignored.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After unbind every field is null, so activity code that runs later must not touch these
        // views.
        target.welcomeView = null;
        target.iv_home = null;
        target.tv_home = null;
        target.iv_college = null;
        target.tv_college = null;
        target.iv_supper = null;
        target.tv_supper = null;
        target.iv_circle = null;
        target.tv_circle = null;
        target.iv_mine = null;
        target.tv_mine = null;
        target.line_bottom = null;
        target.rl_urgency_notifi = null;
        target.rlHomeContent = null;
    }
}
