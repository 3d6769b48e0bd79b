/*
 * Shows a column of menu labels in which one row is drawn as selected. The caller stores that
 * row's position with setSelectedPosition. getView compares each position with it and picks one of
 * two styles: white background, dark text and a visible left tag, or grey background, grey text
 * and a hidden tag. The setter only stores the value, so the list must be redrawn before the new
 * selection shows.
 */
package com.jf.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jf.my.R;

import java.util.List;

/**
 * Description:分类首页
 */
public class MenuAdapter extends android.widget.BaseAdapter {

    private List<String> items;
    private Context context;

    /**
     * -1 matches no position, so until a caller sets it, every row uses the unselected style.
     */
    private int selectedPosition = -1;

    public MenuAdapter(Context context, List<String> items) {
        this.items = items;
        this.context = context;

    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getCount() {
        // Assumes a non-null list; the constructor does not check it.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public View getView(final int position, View convertView, ViewGroup parent) {
        final MenuViewHolder holder;
        if (convertView == null) {
            holder = new MenuViewHolder();
            convertView = View.inflate(context, R.layout.item_fenlei_menu, null);
            holder.nameText = convertView.findViewById(R.id.item_name);
            holder.leftTagView = convertView.findViewById(R.id.leftTag);
            convertView.setTag(holder);
        } else {
            holder = (MenuViewHolder) convertView.getTag();
        }

        // Both branches set the background, the text colour and the tag visibility. A recycled
        // view may still carry the other style, so each property has to be set on every bind.
        if (position == selectedPosition) {
            holder.nameText.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.nameText.setTextColor(context.getResources().getColor(R.color.color_2B0900));
            holder.leftTagView.setVisibility(View.VISIBLE);
        } else {
            holder.nameText.setBackgroundColor(context.getResources().getColor(R.color.color_F6F6F6));
            holder.nameText.setTextColor(context.getResources().getColor(R.color.color_666666));
            holder.leftTagView.setVisibility(View.GONE);
        }

        // getItem returns the same string that is shown here, so callers can read a row's label by
        // its position.
        holder.nameText.setText(items.get(position));

        return convertView;
    }

    static class MenuViewHolder {
        private TextView nameText;
        private View leftTagView;
    }

}
