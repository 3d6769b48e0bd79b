/*
 * A FrameLayout that inflates one layout holding three overlay containers, for loading, empty and
 * error, and switches among them through setState. State starts as null, so until setState is
 * first called the containers keep the visibility the XML gives them. The error container's reload
 * button first puts the view into LOADING and then notifies the registered OnCallback. A custom
 * loading view handed to setLoadingChildView is only attached on a later setState(LOADING), which
 * places it inside the loading container.
 */
package com.jf.my.view.empty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jf.my.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 通用类型
 * 包含 加载中，空，错误 三种
 * 如果需要自定义加载中布局，需要setLoadingChildView()
 */
public class CommonEmptyView extends FrameLayout {

    /**
     * 刷新回调
     */
    private OnCallback callback;

    /**
     * Null until setState is first called, so getState returns null before then.
     */
    private State state;

    //加载中
    private FrameLayout loadingContainer;
    /**
     * Caller-supplied loading content; storing it has no visible effect until the next
     * setState(LOADING) attaches it.
     */
    private View loadingChildView;

    //空布局
    private LinearLayout emptyContainer;
    private ImageView emptyIcon;
    private TextView emptyMessage;

    //错误布局
    private RelativeLayout errorContainer;
    private ImageView errorIcon;
    private TextView errorMessage;
    private TextView reloadButton;

    public CommonEmptyView(@NonNull Context context) {
        this(context, null);
    }

    public CommonEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context);
    }

    /**
     * Makes the container matching the state visible and hides the other two, so at most one is
     * shown; a null state hides all three. The same state may be set again, which only reapplies
     * the same visibilities.
     */
    public void setState(State state) {
        this.state = state;
        if(this.state == State.LOADING){
            loadingContainer.setVisibility(VISIBLE);
            // The custom view is attached only while it has no parent. Once it sits inside
            // loadingContainer, later LOADING calls leave it alone. Before attaching, any default
            // or earlier child is cleared so the container ends up holding just this view.
            if (loadingChildView != null && loadingChildView.getParent() == null) {
                //避免多次嵌在布局里被刷新导致重复加布局
                if (loadingContainer.getChildCount() != 0) {
                    loadingContainer.removeAllViews();
                }
                loadingContainer.addView(loadingChildView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }else {
            loadingContainer.setVisibility(GONE);
        }

        if(this.state == State.ERROR){
            errorContainer.setVisibility(VISIBLE);
        }else {
            errorContainer.setVisibility(GONE);
        }

        if(this.state == State.EMPTY){
            emptyContainer.setVisibility(VISIBLE);
        }else {
            emptyContainer.setVisibility(GONE);
        }
    }

    public void setEmptyMessage(String content){
        emptyMessage.setText(content);
    }

    /**
     * 设置空布局icon
     * @param drawableRes
     */
    public void setEmptyIcon(@DrawableRes int drawableRes){
        emptyIcon.setImageResource(drawableRes);
    }

    public void setErrorMessage(String content){
        errorMessage.setText(content);
    }

    /**
     * 设置错误状态icon
     * @param drawableRes
     */
    public void setErrorIcon(@DrawableRes int drawableRes){
        errorIcon.setImageResource(drawableRes);
    }

    public State getState() {
        return state;
    }

    /**
     * Only stores the reference. Replacing the view while already in LOADING shows nothing new
     * until setState(LOADING) is called again.
     */
    public void setLoadingChildView(View loadingChildView) {
        this.loadingChildView = loadingChildView;
    }

    /**
     * 初始化
     * @param context
     */
    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a null root discards the root element's XML layout params, hence the
        // explicit MATCH_PARENT params passed to addView below.
        View view = inflater.inflate(R.layout.common_empty_view, null);

        this.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // findViewById searches this view's descendants, so these lookups only succeed because the
        // inflated tree was added just above.
        loadingContainer = findViewById(R.id.loadingView);
        emptyContainer = findViewById(R.id.emptyView);
        emptyIcon = findViewById(R.id.ivEmptyIcon);
        emptyMessage = findViewById(R.id.tvEmptyMessage);
        errorContainer = findViewById(R.id.errorView);
        errorIcon = findViewById(R.id.ivErrorIcon);
        errorMessage = findViewById(R.id.tvErrorMessage);
        reloadButton = findViewById(R.id.btErrorReload);
        // The switch to LOADING happens before the callback, so a callback that synchronously sets
        // ERROR or EMPTY is not overwritten. With no callback registered, the view simply stays in
        // LOADING.
        reloadButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //先状态切换为loading
                setState(State.LOADING);

                //回调刷新
                if(callback != null){
                    callback.onReload();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Holds one callback; a later call replaces it, and null stops reload notifications.
     */
    public void setOnCallback(OnCallback callback) {
        this.callback = callback;
    }

    /**
     * 状态
     */
    public enum State {
        LOADING,
        ERROR,
        EMPTY,
    }

    /**
     * 刷新监听
     */
    public interface OnCallback {
        void onReload();
    }
}
