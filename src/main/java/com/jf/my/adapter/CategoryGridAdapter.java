/*
 * Builds a list in which each row is a second-level category: a header with its name, and a nested
 * grid of its third-level children whose taps open a goods page. setCategories copies the given
 * list into the adapter's own list and stores a title that is added to the click data. It does not
 * notify the list view, so refreshing is left to the caller. Each getView call builds a new
 * CategoryAdapter for the row's children and replaces the grid's click listener, so a recycled row
 * shows and reacts to its current category.
 */
package com.jf.my.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jf.my.R;
import com.jf.my.main.ui.fragment.GoodNewsFramgent;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.goods.Child2;
import com.jf.my.pojo.goods.Child3;
import com.jf.my.utils.LogUtil;
import com.jf.my.view.FixGridView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class CategoryGridAdapter extends android.widget.BaseAdapter {

    /**
     * This is the adapter's own copy of the categories. setCategories clears and refills it, so
     * later changes to the caller's list do not reach the adapter.
     */
    private List<Child2> categories = new ArrayList<>();
    private Context context;
    /**
     * Extra text added after the child and category names in the string built on a grid tap. It
     * starts empty rather than null.
     */
    private String title = "";


    public CategoryGridAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list leaves the adapter empty instead of throwing.
     */
    public void setCategories(List<Child2> categories, String pTitle) {
        this.categories.clear();
        if (categories != null)
            this.categories.addAll(categories);
        this.title = pTitle;
    }

    @Override
    public int getCount() {
        return this.categories != null ? this.categories.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return this.categories.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder categoryViewHolder = null;

        // A new row inflates the layout once and caches its child views in a holder stored as the
        // view's tag. Recycled rows read the holder back instead of searching the view tree again.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_fenlei_home, null);

            categoryViewHolder = new CategoryViewHolder();
            categoryViewHolder.gridView = convertView.findViewById(R.id.gridView);
            categoryViewHolder.blankLayout = convertView.findViewById(R.id.ll_blank);
            categoryViewHolder.blankText = convertView.findViewById(R.id.blank);
            categoryViewHolder.moreText = convertView.findViewById(R.id.more);

            convertView.setTag(categoryViewHolder);
        } else {
            categoryViewHolder = (CategoryViewHolder) convertView.getTag();
        }

        final Child2 category = this.categories.get(position);
        // A null category returns the row unchanged, so a recycled view keeps whatever it showed
        // for its previous position.
        if (category == null) {
            return convertView;
        }

        //三级
        final List<Child3> child3List = new ArrayList<Child3>();
        // If getChild3 returns null, addAll throws a NullPointerException. The catch then leaves
        // the grid with an empty child list instead of failing the whole row.
        try {
            List<Child3> list = category.getChild3();
            child3List.clear();
            child3List.addAll(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        CategoryAdapter adapter = new CategoryAdapter(context, child3List);
        // An empty or null name hides the whole header block instead of showing a blank line.
        if (TextUtils.isEmpty(category.getName())) {
            categoryViewHolder.blankLayout.setVisibility(View.GONE);
        } else {
            categoryViewHolder.blankLayout.setVisibility(View.VISIBLE);
            categoryViewHolder.blankText.setText(category.getName());
        }

        categoryViewHolder.gridView.setAdapter(adapter);

        // The listener captures this row's child list and category, so taps resolve against the
        // data bound on this call. Rebinding a recycled row installs a fresh listener.
        categoryViewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                if (child3List.size() < i) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, i);
                    return;
                }
                Child3 child = child3List.get(i);
                if (child == null) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, i);
                    return;
                }
                ImageInfo info = new ImageInfo();
                info.categoryId = child.getId() + "";
                info.setTitle(child3List.get(i).getName());
                info.categoryId = child3List.get(i).getName() + " " + category.getName() + " " + title;
                LogUtil.log("test", "categoryId: " + info.categoryId);
                // The context is cast to Activity, so the adapter must be created with an Activity
                // context or this throws ClassCastException. The value 23 is passed through
                // unchanged.
                GoodNewsFramgent.start((Activity) context, info, 23);
                // The tracker is called on every exit path of this handler, so each tap is
                // recorded whether or not a page opens.
                SensorsDataAutoTrackHelper.trackListView(parent, view, i);
            }
        });

        return convertView;
    }


    /**
     * Holds the child views of one row, looked up once when the row is inflated.
     */
    private static class CategoryViewHolder {
        private FixGridView gridView;
        private LinearLayout blankLayout;
        private TextView blankText;
        private TextView moreText;
    }
}
