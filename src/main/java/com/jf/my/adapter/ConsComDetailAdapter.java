/*
 * Lists commission records, mixing date header rows and entry rows in one RecyclerView. Each
 * AgentDetailList item picks its row kind through getViewType: 1 inflates a header that holds only
 * the date, and any other value inflates an entry row with remark, amount, icon, time and reason.
 * The constructor and setItems copy the given list into the adapter's own list, so later changes
 * to the caller's list are not seen.
 */
package com.jf.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jf.my.R;
import com.jf.my.pojo.AgentDetailList;
import com.jf.my.utils.DateUtils;
import com.jf.my.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ConsComDetailAdapter extends RecyclerView.Adapter {
    /**
     * Only cleared and refilled, never reassigned, so it is never null.
     */
    private List<AgentDetailList> items = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private OnAdapterClickListener listener;

    public void setOnAdapterClickListener(OnAdapterClickListener listener){
        this.listener = listener;
    }

    public ConsComDetailAdapter(Context context,List<AgentDetailList> list) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        // A null or empty list leaves items empty.
        if (list != null && list.size() > 0) {
            items.addAll(list);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        if(type == 1){
            return new TimeViewHolder(inflater.inflate(R.layout.item_conscomdetail_time, viewGroup, false));
        }else{
            return new ItemViewHolder(inflater.inflate(R.layout.item_conscomdetail, viewGroup, false));
        }
    }


    /**
     * Replaces the contents without a notify call, so the caller has to trigger one for the
     * RecyclerView to redraw.
     */
    public void setItems(List<AgentDetailList> list){
        items.clear();
        if (list != null && list.size() > 0) {
            items.addAll(list);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only 1 maps to the header type; every other value, unknown ones included, becomes an
        // entry row, matching the holder choice in onCreateViewHolder.
        if(items.get(position).getViewType()==1){
            //时间
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        AgentDetailList info = items.get(i);
        // Checking the holder class agrees with the item, because both come from getItemViewType
        // at the same position.
        if(viewHolder instanceof TimeViewHolder){
            TimeViewHolder holder = (TimeViewHolder) viewHolder;
            LogUtil.logWithTag("test","info.getRecordTime(): "+info.getYearMonthDay());
            holder.timeText.setText(info.getYearMonthDay());
        }else{
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            holder.titleText.setText(info.getRemark());

            // Type 1 formats the amount as an expense in dark grey with the withdrawal icon; type
            // 2 formats it as income in orange with the commission icon. Any other type writes
            // none of these three views.
            if(info.getType() == 1){
                holder.moneyText.setText(context.getString(R.string.commission_expend,info.getChangeAmount()));
                holder.moneyText.setTextColor(ContextCompat.getColor(context,R.color.color_333333));
                holder.typeIcon.setImageResource(R.drawable.icon_tixian);
            }else if(info.getType() == 2){
                holder.moneyText.setTextColor(ContextCompat.getColor(context,R.color.color_FA9120));
                holder.typeIcon.setImageResource(R.drawable.icon_yong);
                holder.moneyText.setText(context.getString(R.string.commission_income,info.getChangeAmount()));
            }
            // The stored year-month-day string is reformatted from yyyy-MM-dd to MM-dd and joined
            // to the hour part with a space, so the row shows month-day followed by the time.
            holder.timeText.setText(DateUtils.convertDateFormat(info.getYearMonthDay(),
                    "yyyy-MM-dd","MM-dd")+" "+info.getHourBranchSeconds());
            holder.hintText.setText(info.getReason());
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Callback registered through setOnAdapterClickListener; it receives an adapter position.
     */
    public interface OnAdapterClickListener {
        void onItemClick(int position);
    }

    private class ItemViewHolder  extends RecyclerView.ViewHolder {

        TextView timeText,moneyText,titleText,hintText;
        ImageView typeIcon;

        /**
         * Looks up the entry row's views once per holder, so binding needs no further findViewById
         * calls.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.record_time);
            moneyText = itemView.findViewById(R.id.getComMoney);
            titleText = itemView.findViewById(R.id.name);
            hintText = itemView.findViewById(R.id.tv_hint);
            typeIcon = itemView.findViewById(R.id.icon_type);
        }
    }

    private class TimeViewHolder  extends RecyclerView.ViewHolder {
        TextView timeText;

        public TimeViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tv_time);
        }
    }
}
