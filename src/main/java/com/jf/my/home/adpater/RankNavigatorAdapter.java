/*
 * Supplies tab titles and a line indicator to a magic-indicator navigator that drives a ViewPager2
 * of rank pages. The adapter keeps its own copy of the rank list, so later changes to the caller's
 * list leave the tabs alone until updateRanks replaces the copy. Each title view restyles itself
 * in selection callbacks and uses its TextView tag ("bold" or "default") to remember its current
 * style, so repeated callbacks skip redundant restyling. Clicking a title moves the pager to that
 * tab's index.
 */
package com.jf.my.home.adpater;

import android.content.Context;
import android.graphics.Typeface;
import android.taobao.windvane.util.DPUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.jf.my.R;
import com.jf.my.pojo.HomeRecommendRank;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * Tab titles for the rank pager: getCount() gives the tab count, getTitleView builds one tab and
 * getIndicator builds the indicator.
 */
public class RankNavigatorAdapter extends CommonNavigatorAdapter {

    private ViewPager2 viewPager;
    /**
     * Never null: a null constructor argument leaves it empty, so getCount returns 0 instead of
     * failing.
     */
    private List<HomeRecommendRank> rankList = new ArrayList<>();

    public RankNavigatorAdapter(@NonNull ViewPager2 viewPager, List<HomeRecommendRank> rankList) {
        this.viewPager = viewPager;
        if (null != rankList) {
            this.rankList.addAll(rankList);
        }
    }

    @Override
    public int getCount() {
        return rankList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        final CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        View customLayout = LayoutInflater.from(context).inflate(R.layout.item_home_rank_indicator_title_view, null);
        final TextView titleText = customLayout.findViewById(R.id.tv_title);
        final ImageView bgImage = customLayout.findViewById(R.id.iv_bg);
        // An index past the end of the list leaves the title text empty instead of throwing.
        if (index < rankList.size()) {
            titleText.setText(rankList.get(index).getRankName());
        }
        // Every title starts in the selected style with tag "bold"; the navigator's first
        // onDeselected call switches the unselected tabs to the default style.
        titleText.setTag("bold");
        titleText.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        titleText.setTextColor(0xFF3D3D47);
        titleText.setTextSize(15);
        commonPagerTitleView.setContentView(customLayout);

        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            @Override
            public void onSelected(int index, int totalCount) {
                if (index == 0) {
                    if (titleText.getTag() == null) {
                        titleText.setTypeface(Typeface.DEFAULT);
                    }
                }

                // Restyles only when the tag is not already "bold", so repeated onSelected calls
                // for the same tab do no extra work. The selected tab is 15sp dark text with its
                // background image shown.
                if (titleText.getTag() == null || !titleText.getTag().equals("bold")) {

                    titleText.setTag("bold");
                    titleText.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                    titleText.setTextColor(0xFF3D3D47);
                    titleText.setTextSize(15);
                    bgImage.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                // Mirror of onSelected: unselected tabs become 13sp grey with the background image
                // gone, and the "default" tag stops repeat restyling.
                if (titleText.getTag() == null || !titleText.getTag().equals("default")) {
                    titleText.setTag("default");
                    titleText.setTypeface(Typeface.DEFAULT);
                    titleText.setTextColor(0xFF81818C);
                    titleText.setTextSize(13);
                    bgImage.setVisibility(View.GONE);
                }
            }

            // Swipe progress has no effect; styles change only on select and deselect.
            @Override
            public void onLeave(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }
        });

        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (viewPager != null){
                    // The captured index is this tab's position, so clicking the third tab calls
                    // setCurrentItem(2).
                    viewPager.setCurrentItem(index);
                }
                // The click is reported to the analytics SDK after the pager switch.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        // Sizes are given in dp and converted to pixels. MODE_EXACTLY keeps the line at the fixed
        // 18dp width instead of following the title width.
        linePagerIndicator.setLineHeight(DPUtil.dip2px(3));
        linePagerIndicator.setLineWidth(DPUtil.dip2px(18));
        linePagerIndicator.setRoundRadius(DPUtil.dip2px(1.5f));
        linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        linePagerIndicator.setColors(0xFFFFD800);
        return linePagerIndicator;
    }

    public void updateRanks(List<HomeRecommendRank> list) {
        // A null list clears every tab; notifyDataSetChanged() then tells the navigator to rebuild
        // its tabs from the new list.
        rankList.clear();
        if (null != list) {
            rankList.addAll(list);
        }
        notifyDataSetChanged();
    }

}
