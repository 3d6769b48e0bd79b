/*
 * Binds earnings notification messages into rows of a shared message layout for BaseMsgAdapter,
 * which calls onContentConvert for each row's content. Each optional part of a row (copy button,
 * subsidy, order source) is hidden when its value is missing. Each part is shown again when the
 * value is present, so a recycled row never keeps a stale state. When privacy equals 1, the order
 * number is masked and the copy button is hidden.
 */
package com.jf.my.info.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jf.my.R;
import com.jf.my.adapter.holder.SimpleViewHolder;
import com.jf.my.adapter.msg.BaseMsgAdapter;
import com.jf.my.pojo.EarningsMsg;
import com.jf.my.utils.ClickUtils;
import com.jf.my.utils.DateUtils;
import com.jf.my.utils.PriceUtils;
import com.jf.my.utils.ToastUtils;

public class MsgEarningsAdapter extends BaseMsgAdapter {


    public static class TimeViewHolder extends SimpleViewHolder {
        TextView timeView;

        public TimeViewHolder(View itemView) {
            super(itemView);
        }
    }

    public MsgEarningsAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onContentConvert(SimpleViewHolder holder, EarningsMsg msg, int position) {
        TextView tvMessage = (TextView) holder.getFinder().find(R.id.tv_message);
        TextView tvTime = (TextView) holder.getFinder().find(R.id.tv_time);
        TextView tvTitle = (TextView) holder.getFinder().find(R.id.tv_name);
        TextView tvOrderId = (TextView) holder.getFinder().find(R.id.tv_order_sn);
        TextView tvOrderType = (TextView) holder.getFinder().find(R.id.tv_order_type);
        TextView tvOrderSubsidy = (TextView) holder.getFinder().find(R.id.tv_order_subsidy_money);
        TextView tvCopy = (TextView) holder.getFinder().find(R.id.tv_copy_order_sn);

        // With no order id, the copy button is hidden and no listener is set. For example, an
        // empty id with privacy 0 leaves the button hidden and the order line showing an empty
        // number.
        if (TextUtils.isEmpty(msg.getOrderId())) {
            tvCopy.setVisibility(View.GONE);
        } else {
            if (msg.getPrivacy() == 1) {
                tvCopy.setVisibility(View.GONE);
            } else {
                tvCopy.setVisibility(View.VISIBLE);
            }
            // The listener casts context to Activity, so this adapter must be built with an
            // Activity context.
            tvCopy.setOnClickListener(v -> {
                ClickUtils.copyToClipboard((Activity) context, msg.getOrderId());
                ToastUtils.showToast(context, context.getString(R.string.coayTextSucceed));
            });
        }
        // A subsidy that is empty or fails PriceUtils.isValidMoney is cleared as well as hidden.
        // Clearing the text keeps a recycled row from holding an old amount.
        if (TextUtils.isEmpty(msg.getSubsidy()) || !PriceUtils.isValidMoney(msg.getSubsidy())) {
            tvOrderSubsidy.setText("");
            tvOrderSubsidy.setVisibility(View.GONE);
        } else {
            tvOrderSubsidy.setVisibility(View.VISIBLE);
            tvOrderSubsidy.setText(context.getString(R.string.order_subsidy_money, msg.getSubsidy()));
        }
        if (TextUtils.isEmpty(msg.getOrderSource())) {
            tvOrderType.setVisibility(View.GONE);
        } else {
            tvOrderType.setVisibility(View.VISIBLE);
            tvOrderType.setText(context.getString(R.string.order_type, msg.getOrderSource()));
        }
        // Privacy 1 replaces the real order id with a fixed mask in the formatted order line.
        if (msg.getPrivacy() == 1) {
            tvOrderId.setText(context.getString(R.string.order_sn, "**********"));
        } else {
            tvOrderId.setText(context.getString(R.string.order_sn, msg.getOrderId()));
        }
        tvTime.setText(DateUtils.formatTimeAgo(msg.getCreateTime()));
        tvTitle.setText(msg.getTitle());
        tvMessage.setText(msg.getMessage());
    }

    @Override
    protected int getLayout() {
        return R.layout.item_msg_notice;
    }
}
