/*
 * Binds a list of Child3 categories into rows of two kinds. An entry with an empty name becomes a
 * "more" cell with its own layout, and any other entry shows its name and a picture loaded through
 * LoadImgUtils. getItemViewType picks the kind for each position. getViewTypeCount tells the
 * framework there are two kinds, so it only hands back a recycled view of the same kind. getView
 * then reuses the holder kept in that view's tag. The list is kept by reference, not copied.
 */
package com.jf.my.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jf.my.R;
import com.jf.my.pojo.goods.Child3;
import com.jf.my.utils.LoadImgUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * Description:分类首页
 */
public class CategoryAdapter extends android.widget.BaseAdapter {
    private List<Child3> items;
    private Context context;

    public CategoryAdapter(Context context, List<Child3> items) {
        this.context = context;
        this.items = items;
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

    @Override
    public int getItemViewType(int position) {
        // A null or empty name gives type 1, the "more" cell; e.g. a name of "" gives 1 and
        // "Shoes" gives 0.
        return TextUtils.isEmpty( items.get(position).getName()) ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns (0 and 1), or a view of the other layout
        // could be recycled here and the holder cast from its tag would not match.
        return 2;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        // Because the two kinds are recycled separately, the tag cast in each branch always meets
        // the holder type that branch created.
        if(getItemViewType(position) == 1){
            MoreViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_fenlei_home_category_more, null);
                holder = new MoreViewHolder();
                holder.moreText = convertView.findViewById(R.id.more);
                convertView.setTag(holder);
            } else {
                holder = (MoreViewHolder) convertView.getTag();
            }
            // The "more" cell's click only reports the tap to Sensors analytics; nothing else
            // happens here.
            holder.moreText.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }else{
            // Only type 0 rows reach this branch, so the entry has a non-empty name.
            final Child3 category = items.get(position);
            ItemViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_fenlei_home_category, null);
                holder = new ItemViewHolder();
                holder.nameText = convertView.findViewById(R.id.item_home_name);
                holder.albumView = convertView.findViewById(R.id.item_album);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }
            holder.nameText.setText(category.getName());
            // The picture is loaded on every bind, so a recycled view shows this row's image and
            // not the one it last showed.
            LoadImgUtils.loadImg(context, holder.albumView, category.getPictrue());
        }

        return convertView;
    }


    /**
     * Caches the two child views so findViewById runs once per inflated view, not on every bind.
     */
    private static class ItemViewHolder {
        private TextView nameText;
        private ImageView albumView;

    }

    private static class MoreViewHolder {
        private TextView moreText;
    }
}
