/*
 * Builds the tab strip for a ViewPager, with one tab per ImageInfo showing that item's title. Each
 * tab switches between a medium and a default typeface as it is selected or deselected. A click
 * moves the pager to that tab and is reported to the analytics helper. A tag on each title
 * TextView records which typeface was last applied, so repeated callbacks skip redundant
 * setTypeface calls. MyWrapPagerIndicator supplies the indicator.
 */
package com.jf.my.home.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jf.my.R;
import com.jf.my.pojo.ImageInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class RecommendPagerTitleAdapter extends CommonNavigatorAdapter {
    /**
     * May be null, in which case tab clicks are only tracked and the pager does not move.
     */
    ViewPager viewPager;

    List<ImageInfo> imageInfos = new ArrayList<>();

    /**
     * A null list leaves the field as its own empty ArrayList, giving zero tabs. A non-null list
     * is kept by reference, so getCount reads its current size.
     */
    public RecommendPagerTitleAdapter(ViewPager viewPager, List<ImageInfo> imageInfos) {
        this.viewPager = viewPager;
        if (imageInfos == null) {
            this.imageInfos.clear();
        } else {
            this.imageInfos = imageInfos;
        }
    }

    @Override
    public int getCount() {
        return imageInfos.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        final CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        View customLayout = LayoutInflater.from(context).inflate(R.layout.item_recommend_pager_title_view, null);
        final TextView textView = (TextView) customLayout.findViewById(R.id.title);
        // An index past the list leaves the title text as the inflated layout defines it.
        if (index < imageInfos.size()) {
            textView.setText(imageInfos.get(index).getTitle());
        }

        commonPagerTitleView.setContentView(customLayout);

        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            @Override

            public void onSelected(int index, int totalCount) {
                // On the first selection of tab 0 the tag is still null, so this sets the default
                // face. The check below then sees the null tag and applies the medium face,
                // leaving tab 0 medium.
                if (index == 0 && textView.getTag() == null) {
                    textView.setTypeface(Typeface.DEFAULT);
                }

                // The tag "bold" marks that the medium face is already applied, so the typeface is
                // set only on a change.
                if (textView.getTag() == null || !textView.getTag().equals("bold")) {
                    textView.setTag("bold");
                    textView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                }
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                // The tag "default" plays the same role for the plain face.
                if (textView.getTag() == null || !textView.getTag().equals("default")) {
                    textView.setTag("default");
                    textView.setTypeface(Typeface.DEFAULT);
                }
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }
        });

        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (viewPager != null) {
                    // Moves the pager to this tab's index.
                    viewPager.setCurrentItem(index);
                }
                // Reports the click to the analytics SDK after the pager has been moved.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return commonPagerTitleView;

    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returns a fresh indicator on each call and shares no state between navigators.
        return new MyWrapPagerIndicator(context);
    }
}
