/*
 * A dropdown popup that lists strings, anchored below a view. Picking a row marks it selected in
 * the adapter, reports it to the listener and closes the popup. Tapping the tab area also closes
 * it, and every dismissal calls the listener's onDismissed.
 */
package com.jf.my.view;

import android.app.Activity;
import android.content.Context;
import android.taobao.windvane.util.DPUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.jf.my.R;
import com.jf.my.adapter.PopupListAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class OrderPopupWindow extends PopupWindow {
    private Context context;
    private View contentView;
    private PopupListAdapter adapter;
    private ListView listView;
    private RelativeLayout tabLayout;
    private List<String> items;

    public OrderPopupWindow(Context context, List<String> list) {
        this.context = context;
        this.items = list;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.item_pop, null);
        Activity activity = (Activity) context;
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable combined with outside touch lets a tap outside the window close
        // it.
        setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // 监听窗口消失事件
                if (null != selectClickListener) {
                    selectClickListener.onDismissed();
                }
            }
        });

        setupList();
    }

    private void setupList() {
        // The adapter asks getItemStyle for each row's icon, so subclasses choose icons by
        // overriding that method.
        adapter = new PopupListAdapter(items, context) {
            @Override
            protected int getIconResId(int pos) {
                return getItemStyle(pos);
            }
        };

        listView = (ListView) contentView.findViewById(R.id.list_lv);

        tabLayout = (RelativeLayout) contentView.findViewById(R.id.rl_tab);

        // Sets the list to the fixed width from getListWidth before the adapter is attached.
        listView.getLayoutParams().width = getListWidth();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Without a listener, a tap neither changes the selection nor closes the popup; it
                // is only tracked.
                if (null != selectClickListener) {
                    adapter.setSelectedPosition(position);
                    adapter.notifyDataSetChanged();
                    selectClickListener.onSelected(v, position, items.get(position));
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackListView(parent, v, position);
            }

        });

        tabLayout.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void toggleDropDown(View v) {
        if (!isShowing()) {
            // Offsets shift the popup 26 dp left and 20 dp up from the anchor's lower-left corner.
            showAsDropDown(v, -SizeUtils.dp2px(26), -SizeUtils.dp2px(20));
        } else {
            dismiss();
        }
    }

    public void refresh() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        // Returns -1 when there is no adapter.
        return adapter != null ? adapter.getSelectedPosition() : -1;
    }

    public void setSelectedPosition(int pos) {
        if (adapter != null)
            adapter.setSelectedPosition(pos);
    }


    private SelectClickListener selectClickListener;

    public void setSelectClickListener(SelectClickListener selectClickListener) {
        this.selectClickListener = selectClickListener;
    }


    public interface SelectClickListener {
        void onSelected(View v, int selectedIndex, String selectedItem);

        void onDismissed();
    }

    //列表宽度（88dp 转成像素）
    protected int getListWidth() {
        // Subclasses can override this to change the list width.
        return DPUtil.dip2px(88f);
    }

    protected int getItemStyle(int pos) {
        // The default -1 is passed to the adapter for every row; subclasses return a real icon
        // resource per position.
        return -1;
    }

}
