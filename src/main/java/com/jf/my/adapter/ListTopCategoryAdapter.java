/*
 * Binds Child3 categories as cells with a name and a picture, all using one layout. A tap on the
 * picture passes the cell's position to a callback given by the caller. getView inflates a view or
 * reuses a recycled one through the holder in its tag. It then attaches the click listener and
 * fills the text and image. The list is kept by reference, not copied.
 */
package com.jf.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jf.my.R;
import com.jf.my.pojo.goods.Child3;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.action.MyAction;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * Description:分类首页
 */
public class ListTopCategoryAdapter extends android.widget.BaseAdapter {
    private List<Child3> items;
    private Context context;
    /**
     * Receives the position of the tapped picture; it is read at click time, so it must be
     * non-null whenever a picture can be tapped.
     */
    private MyAction.OnResult<Integer> callback;

    public ListTopCategoryAdapter(Context context, List<Child3> items, MyAction.OnResult<Integer> callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
    }

    public int getCount() {
        if (null != items) {
            return items.size();
        } else {
            return 10;
        }
    }

    @Override
    public Object getItem(int position) {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // The entry is fetched before the view is made, so the position must be within the list
        // the framework was told about.
        final Child3 category = items.get(position);
        CategoryViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_listtop_fenlei, null);
            holder = new CategoryViewHolder();
            holder.nameText = convertView.findViewById(R.id.item_home_name);
            holder.albumView = convertView.findViewById(R.id.item_album);
            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }
        // Set on every bind, so a recycled view reports the position it shows now.
        holder.albumView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The caller is notified first, and the tap is reported to analytics after that.
                callback.onResult(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.nameText.setText(category.getName());
        // Loading on each bind replaces any image left from the item a recycled view showed
        // before.
        LoadImgUtils.loadImg(context, holder.albumView, category.getPictrue());

        return convertView;
    }


    /**
     * Keeps the name and picture views, so later binds skip findViewById.
     */
    private static class CategoryViewHolder {
        private TextView nameText;
        private ImageView albumView;
    }
}
