/*
 * Lists ProtocolRuleBean entries as single text rows showing each title. It uses one layout and
 * keeps a holder in the view's tag. It also stores a selected position, starting at 0, that
 * callers can read and change. The list is kept by reference, so getCount and getView always
 * reflect the caller's current list.
 */
package com.jf.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jf.my.R;
import com.jf.my.pojo.ProtocolRuleBean;

import java.util.List;

public class NewcomerAdapter extends android.widget.BaseAdapter {

    private List<ProtocolRuleBean> items;
    private Context context;

    /**
     * Starts at 0, so the first row is the selected one until a caller changes it.
     */
    private int selectedPosition = 0;

    public NewcomerAdapter(Context context, List<ProtocolRuleBean> items) {
        this.items = items;
        this.context = context;

    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new holder is made only when the view is inflated; a recycled view brings back the
        // holder stored in its tag.
        final NewcomerViewHolder holder;
        if (convertView == null) {
            holder = new NewcomerViewHolder();
            convertView = View.inflate(context, R.layout.item_newcomers, null);
            holder.titleText = convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (NewcomerViewHolder) convertView.getTag();
        }

        // The title is set on every bind, because a recycled view still holds the previous row's
        // text.
        holder.titleText.setText(items.get(position).getTitle());
        return convertView;
    }

    static class NewcomerViewHolder {
        private TextView titleText;
    }


}
