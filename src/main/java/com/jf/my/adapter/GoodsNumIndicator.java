/*
 * Implements the banner library's Indicator as a text counter showing the current page number and
 * the page count. The constructors inflate the counter layout and set the config's margins. The
 * banner then calls onPageChanged when the count changes and onPageSelected on each page change.
 * Both store the values in the shared IndicatorConfig and rewrite the two text views.
 */
package com.jf.my.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.jf.my.R;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.Indicator;

public class GoodsNumIndicator extends LinearLayout implements Indicator {

    TextView tv_cur;
    TextView tv_count;

    public GoodsNumIndicator(Context context) {
        super(context);
        initView(context);
    }

    public GoodsNumIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GoodsNumIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Shared with the banner, which reads the attach flag, gravity and margins from it.
     */
    protected IndicatorConfig config;

    private void initView(Context context) {
        config = new IndicatorConfig();
        // The margins are zero, zero, 12dp, 12dp in constructor order.
        config.setMargins(new IndicatorConfig.Margins(0, 0, SizeUtils.dp2px(12), SizeUtils.dp2px(12)));
        // Inflating with a null parent means the layout's own root params are not applied; addView
        // supplies wrap-content params instead.
        View rootView = LayoutInflater.from(context).inflate(R.layout.banner_goods_num_indicator, null);
        addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        findViews();
    }

    private void findViews() {
        tv_cur = findViewById(R.id.tv_cur);
        tv_count = findViewById(R.id.tv_count);
    }

    @Override
    @NonNull
    public View getIndicatorView() {
        // 选择布局
        if (config.isAttachToBanner()) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            switch (config.getGravity()) {
                case IndicatorConfig.Direction.LEFT:
                    lp.gravity = Gravity.START | Gravity.BOTTOM;
                    break;
                case IndicatorConfig.Direction.CENTER:
                    lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
                    break;
                case IndicatorConfig.Direction.RIGHT:
                    lp.gravity = Gravity.BOTTOM | Gravity.END;
                    break;
            }
            lp.leftMargin = config.getMargins().leftMargin;
            lp.rightMargin = config.getMargins().rightMargin;
            lp.topMargin = config.getMargins().topMargin;
            lp.bottomMargin = config.getMargins().bottomMargin;
            setLayoutParams(lp);
        }
        return this;
    }

    @Override
    public IndicatorConfig getIndicatorConfig() {
        return config;
    }

    // ------ ↓↓当 ViewPager2.OnPageChangeCallback 滚动或选中变化时会进行对应的回调 ------

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Reuses the stored count, which onPageChanged must have set first.
        config.setCurrentPosition(position);
        updateText(position, config.getIndicatorSize());
    }

    @Override
    public void onPageChanged(int count, int position) {
        config.setIndicatorSize(count);
        config.setCurrentPosition(position);
        updateText(position, count);
    }

    /**
     * The position is 0-based and shown plus one; for example, position 2 with count 5 shows 3 and
     * 5.
     */
    private void updateText(int position, int count) {

        tv_count.setText(""+count);
        tv_cur.setText(""+(position+1));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
