/*
 * Compound view that inflates one of two layouts, chosen by an integer styled attribute, and then
 * shows a collected or not-collected state. initView reads the attribute once during construction,
 * so viewType is fixed for the view's lifetime. setCollected branches on the same value: type 0
 * swaps which of two text views is visible, and type 1 toggles the selected state and label text.
 * Any other value inflates nothing, and setCollected then does nothing.
 */
package com.jf.my.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jf.my.R;

public class CollectBtn extends LinearLayout {
    private Context context;
    private int viewType;
    private TextView collectTv;
    private TextView collectedTv;
    private ImageView collectIcon;
    private LinearLayout collectLayout;
    private LayoutInflater inflater;


    public CollectBtn(Context context) {
        super(context);
        this.context = context;
        initView(context,null);
    }

    public CollectBtn(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context,attrs);
    }

    public CollectBtn(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context,attrs);
    }

    public void initView(Context context, @Nullable AttributeSet attrs){

        if (attrs != null) {
            // The constructors assign this.context before calling initView, so it is the same
            // object as the parameter here; with null attrs this block is skipped and viewType
            // keeps its field default of 0.
            TypedArray array = this.context.obtainStyledAttributes(attrs, R.styleable.collect_btn);
            // Index 0 is the first attribute of the collect_btn styleable; when the attribute is
            // absent the default 0 selects the first layout.
            viewType = array.getInt(0, 0);
            array.recycle();
        }


        inflater = LayoutInflater.from(context);

        // Both labels are written in code, so the layout's own text for them is replaced; the
        // initial visibility of each label comes from the layout until setCollected runs.
        if (viewType ==0){
            inflater.inflate(R.layout.btn_view_collect, this, true);
            collectTv = (TextView) findViewById(R.id.collectTv);
            collectedTv = (TextView) findViewById(R.id.collectedTv);
            collectTv.setText("关注");
            collectedTv.setText("已关注");
            collectTv.setBackgroundResource(R.drawable.bg_collect_normal);
        }else if (viewType ==1){
            inflater.inflate(R.layout.btn_view_collect_new, this, true);
            collectedTv = (TextView) findViewById(R.id.collectedTv);
            collectIcon = (ImageView) findViewById(R.id.iv_collect_icon);
            collectLayout = (LinearLayout)findViewById(R.id.ll_collect);
        }
    }

    /**
     * The variant must match the one inflated in initView. Type 0 leaves exactly one label
     * visible. Type 1 keeps the same label but rewrites its text and sets the selected flag on
     * both the icon and the container together.
     */
    public void setCollected(boolean isCollected){
        if (viewType == 0){
            if (isCollected){
                collectedTv.setVisibility(VISIBLE);
                collectTv.setVisibility(GONE);
            }else {
                collectedTv.setVisibility(GONE);
                collectTv.setVisibility(VISIBLE);
            }
        }else if (viewType ==1){
            if (isCollected){
                collectIcon.setSelected(true);
                collectedTv.setText("已种草");
                collectLayout.setSelected(true);
            }else {
                collectIcon.setSelected(false);
                collectedTv.setText("种草");
                collectLayout.setSelected(false);
            }
        }

    }


}
