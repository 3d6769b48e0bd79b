/*
 * Builds the fans tab header bar with a filter dropdown, a sort dropdown and a row of
 * ascending/descending sort tabs, and turns each choice into calls on one OnSelectClickListener.
 * Both dropdowns are OrderPopupWindow instances created on the first tap of their layout and
 * reused afterwards, so the filter list picked from curType is fixed at that first tap. A dropdown
 * sort pick restyles the sort label, while a descending tab resets that label and clears the
 * dropdown selection, so the two sort sources share the label and popup state. Every sort change
 * is reported as a sortType code plus a sortMethod of 0 for dropdown, 1 for ascending or 2 for
 * descending.
 */
package com.jf.my.view;

import android.content.Context;
import android.graphics.Typeface;
import android.taobao.windvane.util.DPUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jf.my.R;
import com.jf.my.pojo.UserInfo;
import com.jf.my.user.UserSession;
import com.jf.my.utils.LogUtil;
import com.jf.my.view.sorttabview.SortTabView;
import com.jf.my.view.sorttabview.SortTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Arrays;

/**
 * 粉丝 tab  筛选、排序的 view
 */

public class FansTabFiltrateView extends FrameLayout {
    private LinearLayout filtrateLayout;
    private LinearLayout sortLayout;
    private TextView sortTextView;
    private TextView filtrateTextView;
    private ImageView sortImageView;
    private SortTabView sortTabView;
    private ImageView filtrateImageView;
    private OrderPopupWindow sortPopupWindow;
    private OrderPopupWindow filtratePopupWindow;
    /**
     * Receives every filter and sort event; while it is null, dropdown picks neither restyle the
     * bar nor report anything.
     */
    private OnSelectClickListener selectClickListener;
    private Context context;
    /**
     * Mode set by setCurType; 3 selects the operator filter lists, the partner icons and a 96dp
     * list width.
     */
    private int curType;


    public FansTabFiltrateView(Context context) {
        this(context, null);
    }

    public FansTabFiltrateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FansTabFiltrateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout with this view as parent and attaches it, so initViews can find the
        // children through the returned view.
        View view = LayoutInflater.from(context).inflate(R.layout.view_fans_tab_filtrate, this);
        this.context = context;
        initViews(view);
    }

    private void initViews(View view) {
        filtrateLayout = view.findViewById(R.id.ll_fans_filtrate);
        sortLayout = view.findViewById(R.id.ll_fans_sort);
        sortTextView = view.findViewById(R.id.tv_fans_sort);
        filtrateTextView = view.findViewById(R.id.tv_fans_filtrate);
        sortImageView = view.findViewById(R.id.iv_fans_sort);
        sortTabView = view.findViewById(R.id.sortTabView);
        filtrateImageView = view.findViewById(R.id.iv_fans_filtrate);
        // The first tap builds the filter popup; later taps only toggle the same instance, so its
        // item list is never rebuilt.
        filtrateLayout.setOnClickListener(v -> {
            if (filtratePopupWindow == null) {
                String[] strings;
                if (curType == 3) { // 运营商筛选和其他地方的不一样
                    // A user whose partner value is "3" gets the officer variant of the operator
                    // list; a null user falls back to the plain operator list.
                    UserInfo userInfo = UserSession.loadUserInfo(getContext());
                    if (userInfo != null && "3".equals(userInfo.getPartner())) {
                        strings = context.getResources().getStringArray(R.array.fans_filtrate_list_operator_officer);
                    } else {
                        strings = context.getResources().getStringArray(R.array.fans_filtrate_list_operator);
                    }
                } else {
                    strings = context.getResources().getStringArray(R.array.fans_filtrate_list);
                }
                filtratePopupWindow = new OrderPopupWindow(context, Arrays.asList(strings)) {
                    @Override
                    protected int getItemStyle(int index) {
                        if (curType == 3) { // 运营商筛选和其他地方的不一样
                            UserInfo userInfo = UserSession.loadUserInfo(FansTabFiltrateView.this.getContext());
                            // Only the officer list gets icons, on its second and third rows
                            // (index 1 and 2); every other row and mode uses the default style.
                            if (userInfo != null && "3".equals(userInfo.getPartner())) {
                                if (index == 1) {
                                    return R.drawable.icon_fans_pop_zuanshi;
                                } else if (index == 2) {
                                    return R.drawable.icon_fans_pop_huangjin;
                                }
                            }

                        }
                        return super.getItemStyle(index);
                    }

                    @Override
                    protected int getListWidth() {
                        // curType is read at each call rather than captured, so the width follows
                        // the current mode.
                        if (curType == 3) {
                            return DPUtil.dip2px(96);
                        }
                        return super.getListWidth();
                    }
                };
                // Starts with the first row marked selected, while the sort popup starts with
                // none.
                filtratePopupWindow.setSelectedPosition(0);
                filtratePopupWindow.setSelectClickListener(new OrderPopupWindow.SelectClickListener() {
                    @Override
                    public void onSelected(View view, int position, String item) {
                        if (selectClickListener != null) {
                            // Marks the filter as active; no method of this view sets it back to
                            // the default look.
                            filtrateImageView.setImageResource(R.drawable.fans_filtrate_selected);
                            filtrateTextView.setTextSize(14);
                            filtrateTextView.setTypeface(com.velnovia.miyuan.style.util.FontUtil.getSystemMediumTypeface());
                            filtrateTextView.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                            // reports the clicked filter layout, not the popup item view
                            selectClickListener.onItemSelected(v, position, item);
                        }
                    }

                    @Override
                    public void onDismissed() {

                    }
                });
            }
            // The popup is anchored to the filter layout, and each tap toggles it open or closed.
            filtratePopupWindow.toggleDropDown(filtrateLayout);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        sortLayout.setOnClickListener(v -> {
            if (sortPopupWindow == null) {
                String[] strings = context.getResources().getStringArray(R.array.fans_sort_list);
                sortPopupWindow = new OrderPopupWindow(context, Arrays.asList(strings));
                // -1 leaves no row selected until the user picks one; onDesc puts it back to -1.
                sortPopupWindow.setSelectedPosition(-1);
                sortPopupWindow.setSelectClickListener(new OrderPopupWindow.SelectClickListener() {
                    @Override
                    public void onSelected(View view, int position, String item) {
                        if (selectClickListener != null) {
                            sortTextView.setTextSize(14);
                            sortTextView.setText(item);
                            sortTextView.setTypeface(com.velnovia.miyuan.style.util.FontUtil.getSystemMediumTypeface());
                            sortTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
                            sortImageView.setImageResource(R.drawable.fans_tab_sort_selected);
                            sortTabView.setState();
                            // Maps the picked label to a code by comparing it with string
                            // resources: today's fans gives 4, this month's fans gives 5, any
                            // other label 0. It is reported with sortMethod 0, meaning a dropdown
                            // choice.
                            int sortType = 0;
                            if (context.getResources().getString(R.string.fans_today_fans).equals(item)) {
                                sortType = 4;
                            } else if (context.getResources().getString(R.string.fans_month_fans).equals(item)) {
                                sortType = 5;
                            }
                            selectClickListener.onSortChanged(sortType, 0);
                        }
                    }

                    @Override
                    public void onDismissed() {

                    }
                });
            }
            sortPopupWindow.toggleDropDown(sortLayout);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        sortTabView.setOnCheckedListener(new SortTextView.CheckedListener() {
            @Override
            public void onNormal(SortTextView sortTextView, int index) {

            }

            @Override
            public void onAsc(SortTextView sortTextView, int index) {
                // The tapped tab's text picks the code: register time 3, active 1, earned
                // commission 2, anything else 0; sortMethod 1 marks ascending. The parameter
                // shadows the sortTextView field, so this handler leaves the dropdown label
                // untouched.
                int sortType = 0;
                if (context.getResources().getString(R.string.fans_register_time).equals(sortTextView.getText())) {
                    sortType = 3;
                } else if (context.getResources().getString(R.string.fans_active).equals(sortTextView.getText())) {
                    sortType = 1;
                } else if (context.getResources().getString(R.string.fans_earn_commission).equals(sortTextView.getText())) {
                    sortType = 2;
                }
                LogUtil.d("test", "onASC: " + sortTextView.getText() + " sortType: " + sortType);
                if (selectClickListener != null) {
                    selectClickListener.onSortChanged(sortType, 1);
                }
            }

            @Override
            public void onDesc(SortTextView view, int index) {
                // A descending tab restores the dropdown label, font, colour and icon to their
                // default look and clears the popup's selection, so the dropdown no longer shows
                // its earlier pick.
                sortTextView.setTextSize(13);
                sortTextView.setText("更多排序");
                sortTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                sortTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                sortImageView.setImageResource(R.drawable.fans_tab_sort_normal);
                if (sortPopupWindow != null) {
                    sortPopupWindow.setSelectedPosition(-1);
                    sortPopupWindow.refresh();
                }
                // Same text-to-code mapping as onAsc, read from the tab parameter, reported with
                // sortMethod 2 for descending.
                int sortType = 0;
                if (context.getResources().getString(R.string.fans_register_time).equals(view.getText())) {
                    sortType = 3;
                } else if (context.getResources().getString(R.string.fans_active).equals(view.getText())) {
                    sortType = 1;
                } else if (context.getResources().getString(R.string.fans_earn_commission).equals(view.getText())) {
                    sortType = 2;
                }
                if (selectClickListener != null) {
                    selectClickListener.onSortChanged(sortType, 2);
                }
            }

            @Override
            public void onReset(SortTextView sortTextView, int index) {

            }
        });
    }


    public void setOnSelectClickListener(OnSelectClickListener listener) {
        this.selectClickListener = listener;
    }

    /**
     * Changes the filter item list only if called before the first filter tap; the item style and
     * width read it at each use.
     */
    public void setCurType(int curType) {
        this.curType = curType;
    }

    //sortType 0更多排序 1活跃指数 2赚佣数量 3注册时间 4今日新增 5本月新增
    public interface OnSelectClickListener {
        /**
         * view is the tapped filter layout; position and item are the chosen row.
         */
        void onItemSelected(View view, int position, String item);

        /**
         * sortMethod is 0 for a dropdown pick, 1 for an ascending tab and 2 for a descending tab.
         */
        void onSortChanged(int sortType, int sortMethod);
    }

}
