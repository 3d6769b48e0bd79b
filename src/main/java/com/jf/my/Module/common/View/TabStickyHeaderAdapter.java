/*
 * Supplies one sticky header for a RecyclerView: each header view is a TabLayout filled from the
 * list given to setTabs, with one tab per bean and the bean's index stored as the tab's tag.
 * Switch beans get a plain custom view and only report clicks through onTabViewSelected. The other
 * beans get a label and up/down sort icons, and repeated clicks flip the bean's order field
 * between "desc" and "asc". The tab callbacks look up the shared tabBeans list by tag, redraw
 * icons through updateSortIcons and report the position through onTabPositionSelected. setTabs
 * must run before a header is bound.
 */
package com.jf.my.Module.common.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jf.my.R;
import com.jf.my.pojo.UI.BaseTitleTabBean;
import com.jf.my.utils.DisplayUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * @DESC :吸顶标题adapter
 */
public class TabStickyHeaderAdapter implements StickyHeaderAdapter{

    /**
     * tabListener is null until setOnTabListener is called; every call on it is guarded, so clicks
     * then only redraw icons.
     */
    private OnTabListener tabListener, otherTabListener;

    /**
     * These values are written to BaseTitleTabBean.order; comparisons call ASC_ORDER.equals, so a
     * null order counts as not ascending.
     */
    private String DESC_ORDER = "desc";//降序
    private String ASC_ORDER = "asc";//升序

    private ArrayList<BaseTitleTabBean> tabBeans;
    /**
     * Index of the last selected tab, taken from the tab tag in onTabSelected.
     */
    private int selectedPosition;
    private Context context;

    public TabStickyHeaderAdapter(Context context) {
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return createTabViewHolder(parent);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because createViewHolder returns a TabViewHolder; position is ignored
        // because every position shares one header.
        bindTabViewHolder((TabViewHolder) viewHolder, position);
    }

    public TabViewHolder createTabViewHolder(ViewGroup parent) {
        // The layout's root must be a TabLayout, since TabViewHolder casts itemView to it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_test, parent, false);
        return new TabViewHolder(view);
    }

    public void bindTabViewHolder(TabViewHolder viewHolder, int position) {
        // Each bind adds one tab per bean to the holder's TabLayout and installs a new selection
        // listener.
        setupTabLayout(viewHolder.tabLayout);
    }

    @Override
    public long getHeaderId(int position) {
        // Every position returns the same id, so all items report one shared header.
        return 3;
    }

    /**
     * 设置吸顶数据
     *
     * @param tabs
     */
    public void setTabs(ArrayList<BaseTitleTabBean> tabs) {
        // The list is kept by reference; setup reads it at bind time, and the listeners read it
        // and write each bean's order on clicks. A null list makes binding throw
        // NullPointerException.
        this.tabBeans = tabs;
    }


    /**
     * 配置tab
     *
     * @param tabLayout
     */
    private void setupTabLayout(TabLayout tabLayout) {
        // Selected and unselected text colors match and the indicator is 0 dp high, so selection
        // shows only through the sort icons.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabTextColors(
                context.getResources().getColor(R.color.color_666666),
                context.getResources().getColor(R.color.color_666666));
        tabLayout.setSelectedTabIndicatorColor(context.getResources().getColor(R.color.top_head));
        tabLayout.setSelectedTabIndicatorHeight(DisplayUtils.dpToPx(context, 0.0F));

        // The tag holds the list index so callbacks can map a tab back to its bean; getTabAt(i)
        // matches i because tabs are appended in list order.
        for (int i = 0; i < tabBeans.size(); i++) {
            BaseTitleTabBean tabBean = tabBeans.get(i);
            TabLayout.Tab tab = tabLayout.newTab();
            if (tabBean.isSwitchItme) {
                tab.setCustomView(R.layout.tablayout_switch_itme);
                tab.setTag(i);
                tabLayout.addTab(tab);
            } else {
                // Each sortable bean is reset to descending whenever the tabs are built.
                tabBean.order = DESC_ORDER;
                tab.setCustomView(R.layout.tablayout_donw_up_item_tv);
                TextView tv = tab.getCustomView().findViewById(R.id.class_tv);
                tv.setText(tabBean.name);

                tab.setTag(i);
                // The tab must be added before updateSortIcons, which finds it with
                // tabLayout.getTabAt(i).
                tabLayout.addTab(tab);
                LinearLayout linearLayout = tab.getCustomView().findViewById(R.id.class_icon_ly);
                // Only beans with isSelect show sort icons; the others hide them with INVISIBLE,
                // which still reserves their space.
                if (tabBean.isSelect) {
                    linearLayout.setVisibility(View.VISIBLE);
                    updateSortIcons(tabLayout, i, tabBean,true);
                } else {
                    linearLayout.setVisibility(View.INVISIBLE);
                }
            }

        }

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                selectedPosition= (Integer) tab.getTag();
                BaseTitleTabBean baseTitleTabBean = tabBeans.get(selectedPosition);
                // Switch tabs only forward the tab to onTabViewSelected and skip sorting; sortable
                // tabs redraw from their current order ("desc" right after setup) and then report
                // the position.
                if (baseTitleTabBean.isSwitchItme) {
                    selectTabAt(selectedPosition);
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
                    return;
                }
                updateSortIcons(tabLayout, selectedPosition, baseTitleTabBean,false);
                if (tabListener != null) {
                    tabListener.onTabPositionSelected(selectedPosition);
                }
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }


            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Leaving a sortable tab resets it to "desc" and redraws it in the isOtherItem
                // style, so returning to it starts from descending again.
                int position = (int) tab.getTag();
                BaseTitleTabBean baseTitleTabBean = tabBeans.get(position);
                if (baseTitleTabBean.isSwitchItme) {
                    return;
                }
                baseTitleTabBean.order = DESC_ORDER;
                updateSortIcons(tabLayout, position, baseTitleTabBean,true);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int position = (int) tab.getTag();
                BaseTitleTabBean baseTitleTabBean = tabBeans.get(position);
                if (baseTitleTabBean.isSwitchItme) {
                    selectTabAt(position);
                    return;
                }
                // Reselecting an isSelect tab toggles order: "asc" becomes "desc" and any other
                // value, null included, becomes "asc". After setup the first reselect gives "asc"
                // and the second gives "desc". Tabs without isSelect ignore reselection.
                if (baseTitleTabBean.isSelect) {
                    baseTitleTabBean.order = ASC_ORDER.equals(baseTitleTabBean.order) ? DESC_ORDER : ASC_ORDER;
                    updateSortIcons(tabLayout, position, baseTitleTabBean,false);

                    if (tabListener != null) {
                        tabListener.onTabPositionSelected(position);
                    }
                }
            }

            /**
             * 通知监听器切换类标签被点击
             *
             * @param index
             */
            private void selectTabAt(int index) {
                // Does nothing without a listener; otherwise it passes the switch tab found at
                // that index.
                if (tabListener != null) {
                    TabLayout.Tab tab = tabLayout.getTabAt(index);
                    tabListener.onTabViewSelected(tab, index);
                }
            }
        });
    }

    //更新标签icon
    private void updateSortIcons(TabLayout tabLayout, int i, BaseTitleTabBean baseTitleTabBean,boolean isOtherItem) {
        // With isOtherItem true, one fixed icon pair is drawn whatever the order; with false, only
        // "asc" picks the first pair and any other order draws the second.
        TextView upTextView = tabLayout.getTabAt(i).getCustomView().findViewById(R.id.class_icon_up);
        TextView downTextView = tabLayout.getTabAt(i).getCustomView().findViewById(R.id.class_icon_down);
        if(isOtherItem){
            upTextView.setBackgroundResource(R.drawable.icon_jiageshangxuanzhong);
            downTextView.setBackgroundResource(R.drawable.icon_jiagexia);
        }else {
            if (ASC_ORDER.equals(baseTitleTabBean.order)) {
                upTextView.setBackgroundResource(R.drawable.icon_jiageshangxuanzhong);
                downTextView.setBackgroundResource(R.drawable.icon_jiagexiaxuanzhong);
            } else {
                upTextView.setBackgroundResource(R.drawable.icon_jiageshang);
                downTextView.setBackgroundResource(R.drawable.icon_jiagexia);
            }
        }

    }

    public void setOnTabListener(OnTabListener tabListener) {
        this.tabListener = tabListener;
    }

    /**
     * 标签状态改变监听器
     */
    public interface OnTabListener {
        void onTabViewSelected(TabLayout.Tab tabView, int position);
        void onTabPositionSelected(int position);
    }

    /**
     * The inflated root itself is the TabLayout; a root of any other view type throws
     * ClassCastException here.
     */
    static class TabViewHolder extends RecyclerView.ViewHolder {
        public TabLayout tabLayout;

        public TabViewHolder(View itemView) {
            super(itemView);
            tabLayout = (TabLayout) itemView;
        }


    }
}
