/*
 * A full-screen empty-state view with an icon, a title and an optional subtitle, implementing
 * EmptyView. State records whether the title shows the fixed network-error text from onError
 * (ERROR) or the caller's message (NORMAL). setVisibility uses that state to decide when the
 * stored message is written back, so the error text lasts through exactly one show.
 */
package com.jf.my.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.jf.my.R;
import com.jf.my.interfaces.EmptyView;

public class FullScreenEmptyView extends FrameLayout implements EmptyView {

    private ImageView iconView;
    private TextView titleView;
    private TextView subTitleView;
    private State state;
    private String message;

    public FullScreenEmptyView(Context context) {
        this(context, null);
    }

    public FullScreenEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullScreenEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    void init(Context context) {
        // Inflated without a parent, so the root's layout_ attributes are dropped and
        // FrameLayout's default params apply when it is added.
        View view = LayoutInflater.from(context).inflate(R.layout.empty_full_screen_view, null);
        iconView = view.findViewById(R.id.icon);
        titleView = view.findViewById(R.id.title);
        subTitleView = view.findViewById(R.id.sub_title);
        addView(view);
       state = State.NORMAL;
    }

    @Override
    public void onError(Throwable e) {
        if (titleView != null)
            titleView.setText("请检查您的网络状态是否正常，请稍后再试哦~");
        state = State.ERROR;
    }

    @Override
    public void setVisibility(int visibility) {
        // In NORMAL state every visibility change rewrites the title with the last message passed
        // to setMessage. onError sets the title directly without storing its text, so the next
        // NORMAL-state change restores the normal message.
        if (state ==  State.NORMAL){
            setMessage(message);
        }
        // Example: after onError, setVisibility(VISIBLE) shows the error text and switches to
        // NORMAL; the next setVisibility call writes back the stored message. Hiding while in
        // ERROR keeps the ERROR state.
        if (state ==  State.ERROR && visibility == View.VISIBLE){
            state = State.NORMAL;
        }
        super.setVisibility(visibility);
    }

    @Override
    public void setMessage(String msg) {
        message = msg;
        if (titleView != null)
            titleView.setText(msg);
    }

    /**
     * A null or empty text leaves the subtitle as it was; nothing here hides it again.
     */
    public void setSubTitle(String msg) {
        if (subTitleView != null) {
            if (!TextUtils.isEmpty(msg)) {
                subTitleView.setVisibility(View.VISIBLE);
                subTitleView.setText(msg);
            }
        }
    }

    @Override
    public void setIcon(@DrawableRes int resourceId) {
        if (iconView != null) {
            iconView.setImageResource(resourceId);
        }
    }

    public TextView getTitle() {
        return titleView;
    }

    enum State {
        ERROR,
        NORMAL
    }
}
