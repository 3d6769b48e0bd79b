/*
 * Shows a centered icon and title as an empty-state placeholder that also has an error mode.
 * onError puts a fixed message in the title and switches to ERROR. setVisibility re-applies the
 * stored message while in NORMAL and leaves ERROR once the view is made visible.
 */
package com.jf.my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.jf.my.R;
import com.jf.my.interfaces.EmptyView;

public class SimpleEmptyView extends FrameLayout implements EmptyView {
    private String message;
    private ImageView iconView;
    private TextView titleView;
    private State state;

    public SimpleEmptyView(Context context) {
        this(context, null);
    }

    public SimpleEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    void init(Context context) {
        // Inflated without a parent, so the layout's own root params are dropped and the
        // wrap-content, centered params below decide where it sits.
        View root = LayoutInflater.from(context).inflate(R.layout.simple_empty_view, null);
        iconView = root.findViewById(R.id.icon);
        titleView = root.findViewById(R.id.title);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        addView(root, params);
        state = State.NORMAL;
    }

    @Override
    public void onError(Throwable throwable) {
        setMessage("请检查您的网络状态是否正常，请稍后再试哦~");
        state = State.ERROR;
    }

    @Override
    public void setVisibility(int visibility) {
        // In NORMAL the stored message is pushed to the title again; onError also overwrites that
        // field, so after an error it holds the error text.
        if (state == State.NORMAL) {
            setMessage(message);
        }
        // ERROR lasts through one call that shows the view; later calls take the NORMAL branch.
        if (state == State.ERROR && visibility == VISIBLE) {
            state = State.NORMAL;
        }
        super.setVisibility(visibility);
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
        // findViewById returns null if the layout lacks the id, so the text update is skipped then
        // while the message is still stored.
        if (titleView != null) {
            titleView.setText(message);
        }
    }

    @Override
    public void setIcon(@DrawableRes int resId) {
        if (iconView != null) {
            iconView.setImageResource(resId);
        }
    }

    enum State {
        ERROR, NORMAL
    }
}
