/*
 * Base adapter for an earnings message list in which date header rows are interleaved with content
 * rows. buildWithTimeHeaders prepares the list and stamps TYPE_TIME on synthetic header messages.
 * getItemViewType reads that stamp, and createHolder turns TYPE_TIME into a TimeViewHolder.
 * bindItem either formats the header date or hands content rows to the subclass's
 * onContentConvert, and subclasses supply the content layout through getLayout.
 */
package com.jf.my.adapter.msg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jf.my.R;
import com.jf.my.adapter.SimpleAdapter;
import com.jf.my.adapter.holder.SimpleViewHolder;
import com.jf.my.pojo.EarningsMsg;
import com.jf.my.utils.DateUtils;
import com.jf.my.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMsgAdapter extends SimpleAdapter {
    public static final int TYPE_CONTENT = 0;
    public static final int TYPE_TIME = 1;

    protected Context context;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((SimpleViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseMsgAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Every item must be an EarningsMsg; the view type is stored on the message itself rather
        // than derived from the position.
        EarningsMsg msg = (EarningsMsg) getItem(position);
        return msg.getViewType();
    }

    public void bindItem(SimpleViewHolder holder, int position) {
        EarningsMsg msg = (EarningsMsg) getItem(position);
        if (msg == null) {
            return;
        }

        if (holder instanceof TimeViewHolder) {
            TextView textView = (TextView) holder.getFinder().findView(R.id.time);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
            // Margins in dp are left 12, top 11, right 0 and bottom 4, converted to pixels for
            // this context.
            layoutParams.setMargins(DisplayUtils.dpToPx(context, 12.0F), DisplayUtils.dpToPx(context, 11.0F), 0, DisplayUtils.dpToPx(context, 4.0F));
            textView.setLayoutParams(layoutParams);
            String s = DateUtils.formatTimestampRelative(msg.getCreateTime());
            // A header shows the relative label only when it is exactly 昨日; any other relative
            // result falls back to the plain date format.
            if (s.equals("昨日")) {
                textView.setText(s);
            } else {
                textView.setText(DateUtils.formatTimestampDate(msg.getCreateTime()));
            }
        } else {
            onContentConvert(holder, msg, position);
            // The lookup result is used without a null check, so the layout from getLayout needs a
            // view with id iv_new. That view is hidden on every bind, after the subclass has
            // filled the row.
            ImageView ivRed = (ImageView) holder.getFinder().findView(R.id.iv_new);
            ivRed.setVisibility(View.GONE);
        }
    }

    @Override
    public SimpleViewHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TIME) {
            return new TimeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_time, parent, false));
        }
        return super.createHolder(parent, viewType);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return inflater.inflate(getLayout(), parent, false);
    }

    /**
     * Returns a new list with a TYPE_TIME header inserted before the first message of each date
     * run, keeping the input order. Example: messages on dates A, A, B (none today) become header
     * A, A, A, header B, B. Messages whose relative label is 今天 get no header and leave lastDate
     * unchanged. Null or empty input yields an empty list.
     */
    public static List<EarningsMsg> buildWithTimeHeaders(List<EarningsMsg> list) {
        String lastDate = "";
        List<EarningsMsg> newList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                EarningsMsg msg = list.get(i);
                String newDate = DateUtils.formatTimestampDate(msg.getCreateTime());
                if (!lastDate.equals(newDate)) {
                    if (!DateUtils.formatTimestampRelative(msg.getCreateTime()).equals("今天")) {
                        newDate = DateUtils.formatTimestampDate(msg.getCreateTime());
                        if (!newDate.equals(lastDate)) {
                            EarningsMsg newMsg = new EarningsMsg();
                            newMsg.setViewType(TYPE_TIME);
                            // The header copies the message's create time so that bindItem can
                            // format the date later.
                            newMsg.setCreateTime(msg.getCreateTime());
                            newList.add(newMsg);

                            lastDate = newDate;
                        }
                    }

                }
                newList.add(msg);
            }
        }
        return newList;
    }

    protected abstract void onContentConvert(SimpleViewHolder holder, EarningsMsg msg, int i);

    protected abstract int getLayout();

    public static class TimeViewHolder extends SimpleViewHolder {
        TextView timeText;

        public TimeViewHolder(View view) {
            super(view);
        }
    }
}
