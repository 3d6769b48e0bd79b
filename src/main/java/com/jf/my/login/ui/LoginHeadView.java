/*
 * A head bar for the login pages that inflates its own layout into itself and exposes the title
 * and back views as package fields for pages to set. back() finds the hosting Activity by
 * unwrapping the view's context.
 */
package com.jf.my.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jf.my.R;

/**
 * Head bar of the login pages: a back button and a title.
 */
public class LoginHeadView extends FrameLayout {

    TextView tv_head;
    ImageView iv_back;

    public LoginHeadView(Context context) {
        this(context, null);
    }

    public LoginHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_login_head, this, true);
        new LoginHeadView_ViewBinding(this);
    }

    /** Goes back as the system back key would. */
    void back() {
        Context context = getContext();
        // A view's context can be a ContextWrapper, such as a theme wrapper, around the Activity,
        // so wrappers are peeled off until an Activity appears. If none is found, back does
        // nothing.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        }
    }
}
