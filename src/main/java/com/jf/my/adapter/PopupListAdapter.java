/*
 * Binds strings into a popup list. The selected row gets 14sp medium-weight dark text, and other
 * rows get 13sp normal grey text. The last row hides its divider, the auth icon is always hidden,
 * and a subclass can show a logo by overriding getIconResId. selectedPosition starts at -1, which
 * matches no row. The setter only stores the value, so the list must be redrawn for a change to
 * show. getItem returns the position itself, not the string.
 */
package com.jf.my.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.taobao.windvane.util.DPUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jf.my.R;

import java.util.List;

public class PopupListAdapter extends android.widget.BaseAdapter {

    private List<String> items;
    private Context context;

    private int selectedPosition = -1;

    public PopupListAdapter( List<String> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, so callers get back the index they passed and must read the
        // text from their own list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PopupViewHolder holder;
        if (convertView == null) {
            holder = new PopupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_pop_lv_item, null);
            holder.textView =  convertView.findViewById(R.id.tv_text);
            holder.authView =  convertView.findViewById(R.id.iv_auth);
            holder.logoView =  convertView.findViewById(R.id.iv_logo);
            holder.lineView =  convertView.findViewById(R.id.line);
            convertView.setTag(holder);
            //如果items的长度小于4,设置高度为50dp
            if (getCount() < 4) {
                ViewGroup.LayoutParams layoutParams = holder.textView.getLayoutParams();
                layoutParams.height = DPUtil.dip2px(50);
                holder.textView.setLayoutParams(layoutParams);
            }

        } else {
            holder = (PopupViewHolder) convertView.getTag();
        }

        // Size, typeface and colour are set in both branches, because a recycled view would
        // otherwise keep the previous row's style. setTextSize(float) takes sp units.
        if(selectedPosition == position){
            holder.textView.setTextSize(14);
            holder.textView.setTypeface(com.velnovia.miyuan.style.util.FontUtil.getSystemMediumTypeface());
            holder.textView.setTextColor(ContextCompat.getColor(context,R.color.color_333333));
        }else{
            holder.textView.setTextSize(13);
            holder.textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.textView.setTextColor(ContextCompat.getColor(context,R.color.color_666666));
        }

        // Hides the divider under the last row only; e.g. with 5 items, position 4 has no divider
        // and positions 0 to 3 show one.
        if (position == items.size() -1) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        holder.authView.setVisibility(View.GONE);
        holder.textView.setText(items.get(position));

        int resId = getIconResId(position);
        // The base hook returns -1, so the logo stays hidden unless a subclass returns a positive
        // drawable id, which is then used as the background.
        if (resId > 0) {
            holder.logoView.setVisibility(View.VISIBLE);
            holder.logoView.setBackgroundResource(resId);
        } else {
            holder.logoView.setVisibility(View.GONE);
        }

        return convertView;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class PopupViewHolder {
        private TextView textView;
        private ImageView authView;
        private ImageView logoView;
        private View lineView;
    }

    /**
     * Override hook: return a drawable resource id for the row, or any value of 0 or less to hide
     * its logo.
     */
    protected int getIconResId(int position) {
        return -1;
    }

}
