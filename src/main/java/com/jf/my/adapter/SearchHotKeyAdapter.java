/*
 * Shows hot search keywords, each rendered from HTML into a text view limited to two lines and
 * ending in an ellipsis. The adapter keeps its own ArrayList. The constructor and replaceItems
 * copy the caller's strings into it, so later changes to the caller's list don't reach the
 * adapter. replaceItems accepts null and leaves the list empty, while the constructor's addAll
 * needs a non-null list.
 */
package com.jf.my.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jf.my.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置搜索热词适配
 */
public class SearchHotKeyAdapter extends android.widget.BaseAdapter {

    /**
     * Created once and only cleared and refilled, so it is never null.
     */
    private List<String> items = new ArrayList<>();
    private Context context;

    public SearchHotKeyAdapter(Context context, List<String> items) {
        this.context = context;
        this.items.clear();
        this.items.addAll(items);
    }

    public int getCount() {
        if (null != items) {
            return items.size();
        } else {
            return 0;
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

        SearchKeyViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.search_hot_key_itme, null);
            holder = new SearchKeyViewHolder();
            holder.nameText = convertView.findViewById(R.id.name);
            // The line limit and ellipsis are set once at inflation, because they stay with the
            // view when it is recycled.
            holder.nameText.setMaxLines(2);
            holder.nameText.setEllipsize(TextUtils.TruncateAt.END);
            convertView.setTag(holder);
        } else {
            holder = (SearchKeyViewHolder) convertView.getTag();
        }
        // Only non-empty strings are parsed, and tags such as <b> become styled text through
        // Html.fromHtml.
        if (!TextUtils.isEmpty(items.get(position)))
            holder.nameText.setText(Html.fromHtml(items.get(position)));


        return convertView;
    }

    /**
     * Clears and then copies, so the old keywords are dropped even when null is passed. The list
     * still has to be redrawn to show the new keywords.
     */
    public void replaceItems(ArrayList<String> items){
        this.items.clear();
        if(null != items)this.items.addAll(items);


    }


    private static class SearchKeyViewHolder {
        private TextView nameText;

    }
}
