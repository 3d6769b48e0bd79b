/*
 * Shows a banner's position as two numbers, the current page and the total, in a LinearLayout that
 * implements the banner library's Indicator. Each constructor inflates the indicator layout and
 * finds the two TextViews. The banner calls onPageChanged with the page count and onPageSelected
 * on each switch; both store values in config and update the text, while scroll callbacks are
 * ignored.
 */
package com.jf.my.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jf.my.R;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.Indicator;

public class NumIndicator extends LinearLayout implements Indicator {

    public NumIndicator(Context context) {
        super(context);
        initView(context);
    }

    public NumIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NumIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Holds the count, current position, gravity and margins. onPageChanged sets the size and
     * onPageSelected reads it back, so onPageChanged must run first for the total to be right.
     */
    protected IndicatorConfig config;

    private void initView(Context context) {
        config = new IndicatorConfig();
        // Inflated without a parent and then added, with -2 (WRAP_CONTENT) for both width and
        // height.
        addView(LayoutInflater.from(context).inflate(R.layout.banner_num_indicator, null), new FrameLayout.LayoutParams(-2,-2));
        findViews();
    }

    private void findViews() {
        tv_cur = (TextView) findViewById(R.id.tv_cur);
        tv_count = (TextView) findViewById(R.id.tv_count);
    }

    @NonNull
    @Override
    public View getIndicatorView() {
        // Layout params are rebuilt only when attached to a banner. LEFT, CENTER and RIGHT map to
        // bottom-start, bottom-center and bottom-end, and the config margins are copied; any other
        // gravity value leaves gravity unset.
        if (config.isAttachToBanner()) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            switch (config.getGravity()) {
                case IndicatorConfig.Direction.LEFT:
                    params.gravity = Gravity.START | Gravity.BOTTOM;
                    break;
                case IndicatorConfig.Direction.CENTER:
                    params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    break;
                case IndicatorConfig.Direction.RIGHT:
                    params.gravity = Gravity.END | Gravity.BOTTOM;
                    break;
            }

            params.leftMargin = config.getMargins().leftMargin;
            params.rightMargin = config.getMargins().rightMargin;
            params.topMargin = config.getMargins().topMargin;
            params.bottomMargin = config.getMargins().bottomMargin;
            setLayoutParams(params);
        }
        return this;
    }

    @Override
    public IndicatorConfig getIndicatorConfig() {
        return config;
    }

    @Override
    public void onPageChanged(int count, int currentPosition) {
        config.setIndicatorSize(count);
        config.setCurrentPosition(currentPosition);
        updatePageNumbers(currentPosition,count);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        config.setCurrentPosition(position);
        updatePageNumbers(position,config.getIndicatorSize());
    }

    /**
     * Positions are zero-based, so position 0 of 5 pages shows "1" and "5".
     */
    private void updatePageNumbers(int currentPosition,int count){
        tv_count.setText(count + "");
        tv_cur.setText((currentPosition + 1) + "");
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    TextView tv_cur;
    TextView tv_count;
}
