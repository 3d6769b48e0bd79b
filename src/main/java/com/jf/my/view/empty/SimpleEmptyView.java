/*
 * A RelativeLayout empty state implementing EmptyView, showing an icon, a title message and a
 * button that sends the user back to the main screen's first tab. setMessage keeps the last
 * message in a field. onError swaps in a fixed network-error text and flags ERROR. setVisibility
 * reapplies the stored message while NORMAL, and clears the ERROR flag the next time the view is
 * made visible.
 */
package com.jf.my.view.empty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.jf.my.MainActivity;
import com.jf.my.R;
import com.jf.my.interfaces.EmptyView;
import com.jf.my.utils.activity.ActivityStack;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SimpleEmptyView extends RelativeLayout implements EmptyView {

    private State state;
    private ImageView iconView;
    private TextView  titleView;
    private TextView  buttonView;
    private String message;
    private SimpleEmptyListener listener;

    public SimpleEmptyView(Context context) {
        this(context,null);
    }

    public SimpleEmptyView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public SimpleEmptyView(Context context, AttributeSet attrs,int defStyle) {
        super(context,attrs,defStyle);
        init(context);
    }

    /**
     * Lookups go through the inflated view itself, so they work before it is added; it is then
     * added with default layout params, and the state starts at NORMAL.
     */
    void init(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        View  view = inflater.inflate(R.layout.simple_empty_collect_view,null);
        iconView = view.findViewById(R.id.icon);
        titleView = view.findViewById(R.id.title);
        buttonView = view.findViewById(R.id.tv_buttom);
        buttonView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Finishes every tracked activity except MainActivity, then tries to switch the
                // top activity to tab 0. Any exception, such as a ClassCastException when the top
                // activity is not a MainActivity, is printed and swallowed.
                ActivityStack.getInstance().finishAllExceptClass(MainActivity.class);
                try {
                    ((MainActivity) ActivityStack.getInstance().getTopActivity()).selectTab(0);
                }catch (Exception e){
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        addView(view);
        state = State.NORMAL;
    }

   @Override
    public void onError(Throwable t) {
        // setMessage also overwrites the stored message, so the caller's earlier text is not kept
        // after an error.
        setMessage("请检查您的网络状态是否正常，请稍后再试哦~");
        state = State.ERROR;
    }

    @Override
    public void setVisibility(int visibility) {
       // While NORMAL, every visibility change rewrites the title from the stored message. An
       // ERROR flag is cleared only when the view is made visible, so hiding the view keeps it.
       if (state == State.NORMAL){
           setMessage(message);
       }
       if (state == State.ERROR && visibility == VISIBLE){
           state = State.NORMAL;
       }
        super.setVisibility(visibility);
    }

    @Override
    public void setMessage(String message) {
        // Stored even when the title view is missing, so a later setVisibility can apply it.
        this.message = message;
        if (titleView != null){
            titleView.setText(message);
        }
    }

    @Override
    public void setIcon(@DrawableRes int resId) {
        if (iconView != null){
            iconView.setImageResource(resId);
        }
    }

    public void setSimpleEmptyListener(SimpleEmptyListener listener){
        this.listener = listener;
    }

    enum State {
        ERROR , NORMAL
    }

    public interface SimpleEmptyListener{
        void onAction();
    }
}
