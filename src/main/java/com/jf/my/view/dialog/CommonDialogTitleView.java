/*
 * Builds a dialog title block by inflating a title template, optionally filling its content
 * container with a caller-chosen layout, and adding the template as this view's child. The content
 * layout comes from the first styleable attribute or later from setContentViewRes.
 */
package com.jf.my.view.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jf.my.R;

/**
 * 通用弹框标题容器
 */
public class CommonDialogTitleView extends RelativeLayout {

    private int contentLayoutRes;
    View mView;

    private Context context;

    public CommonDialogTitleView(Context context) {
        this(context,null);
    }

    public CommonDialogTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonDialogTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        // Inflated with no parent, so the template root's XML layout attributes are dropped and
        // addView below applies default parameters.
        mView = LayoutInflater.from(context).inflate(R.layout.view_dialog_title, null);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommonDialogTitleView);
        // Index 0 is the first attribute in the styleable; 0 means none was given, which
        // inflateContentView treats as no content.
        contentLayoutRes = array.getResourceId(0,0);

        inflateContentView(context);
        this.addView(mView);
    }

    private void inflateContentView(Context context) {
        if (contentLayoutRes!=0){
            LinearLayout contentView = (LinearLayout) mView.findViewById(R.id.ll_content);
            // Passing contentView as root appends the layout's views to it, so each call adds
            // another copy rather than replacing earlier content.
            LayoutInflater.from(context).inflate(contentLayoutRes,contentView);

        }
    }

    public void setTitleText(String text){
        // Null or empty text leaves the current title unchanged.
        if (!TextUtils.isEmpty(text)){
            TextView tvTitle =(TextView) mView.findViewById(R.id.tv_title);
            tvTitle.setText(text);
        }
    }

    public void setContentViewRes(int layoutRes){
        contentLayoutRes=layoutRes;
        // Uses the context stored in the constructor, since this runs after construction.
        inflateContentView(context);
    }
}
