/*
 * Shows a list of daily-hot messages in which beans whose goods id is "-1" become date-separator
 * rows and all others become message rows. Binding takes each position's bean from the base
 * SimpleAdapter. It sets the header label, icon, time and picture from the jump location and push
 * type, then wires a click that opens a web page or a goods detail page. A long click copies the
 * text. getItemViewType and onCreateView must agree: type 0 inflates the time layout and any other
 * type the message layout.
 */
package com.jf.my.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jf.my.Activity.GoodsDetailNewActivity;
import com.jf.my.Activity.ShowWebActivity;
import com.jf.my.R;
import com.jf.my.adapter.holder.SimpleViewHolder;
import com.jf.my.pojo.DayHotBean;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.utils.ClickUtils;
import com.jf.my.utils.DateUtils;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MsgDayHotAdapter extends SimpleAdapter  {

    /**
     * TYPE_TIME must stay 0, because onCreateView compares the type with a literal 0.
     */
    private static final int TYPE_TIME = 0;
    private static final int TYPE_ITEM = 1;

    private static final int TYPE_HEADER = 2;
    private LayoutInflater inflater;
    private Context context;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Every holder is cast to SimpleViewHolder, so the base adapter must create holders of
        // that type.
        bindItem((SimpleViewHolder)viewHolder, i);
    }

    public MsgDayHotAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void bindItem(@NonNull SimpleViewHolder holder, int i) {
        // Both row types read a DayHotBean, so every item in the base list must be one.
        DayHotBean bean = (DayHotBean)getItem(i);
        if (getItemViewType(i) == TYPE_TIME){
            TextView textView = (TextView) holder.getFinder().findView(R.id.msgTime);
            String dateTime = DateUtils.formatTimestampRelative(bean.getSendTime());
            // Only when relative formatting gives the label "昨日" is it shown; any other result is
            // replaced by the absolute date of the same send time.
            if (dateTime.equals("昨日")){
                textView.setText(dateTime);
            } else{
                textView.setText(DateUtils.formatTimestampDate(bean.getSendTime()));
            }
        } else if (getItemViewType(i) == TYPE_ITEM){
            TextView tv_name = (TextView) holder.getFinder().findView(R.id.tv_name);
            TextView title = (TextView) holder.getFinder().findView(R.id.title);
            title.setText(bean.getTitle());
            TextView content = (TextView) holder.getFinder().findView(R.id.content);
            content.setText(bean.getContent());
            ImageView iv_img = (ImageView) holder.getFinder().findView(R.id.iv_img);
            ImageView iv_icon = (ImageView) holder.getFinder().findView(R.id.iv_icon);
            TextView tv_time = (TextView) holder.getFinder().findView(R.id.tv_time);
            View msg_home_cricle = holder.getFinder().findView(R.id.msg_home_cricle);
            // Jump location 12 puts the title in the header and hides the title line, picture and
            // circle view. 19 and any other value show them with different header labels and
            // icons. Every branch sets visibility, because rows are recycled.
            if(bean.getJumpLocation()==12){
                tv_name.setText(bean.getTitle());
                title.setVisibility(View.GONE);
                iv_img.setVisibility(View.GONE);
                msg_home_cricle.setVisibility(View.GONE);
                iv_icon.setImageResource(R.drawable.icon_msg_notice);
            }else if(bean.getJumpLocation()==19){
                tv_name.setText(getString(R.string.depreciate_goods));
                title.setVisibility(View.VISIBLE);
                iv_img.setVisibility(View.VISIBLE);
                msg_home_cricle.setVisibility(View.VISIBLE);
                iv_icon.setImageResource(R.drawable.msg_home_icon_notice);
            }else {
                tv_name.setText("每日爆款");
                title.setVisibility(View.VISIBLE);
                iv_img.setVisibility(View.VISIBLE);
                msg_home_cricle.setVisibility(View.VISIBLE);
                iv_icon.setImageResource(R.drawable.icon_msg_dayhot);
            }
            // Push type 1 shows the send hour time and any other type shows the task push time. An
            // empty value leaves tv_time unchanged.
            if (bean.getPushType() == 1){
                if (!TextUtils.isEmpty(bean.getSendHourTime())){
                    tv_time.setText(bean.getSendHourTime());
                }
            } else{
                if (!TextUtils.isEmpty(bean.getTaskPushTime())){
                    tv_time.setText(bean.getTaskPushTime());
                }
            }

            // A missing picture shows a default drawable; otherwise the picture loads with a
            // corner radius of 3.
            if (TextUtils.isEmpty(bean.getItemPicture())){
                iv_img.setImageResource(R.drawable.icon_default_750);
            } else{
                LoadImgUtils.loadImageRounded(context, iv_img, bean.getItemPicture(), 3);
            }
            LinearLayout ll = (LinearLayout) holder.getFinder().findView(R.id.itemLL);
            // The long click copies the title and content joined with no separator.
            ll.setOnLongClickListener(new CopyOnLongClickListener(bean.getTitle() + bean.getContent()));
            ll.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Only jump location 12 opens jumpUrl in a titled web page. Any other
                    // location, including 19, opens a goods detail page built from just the title
                    // and goods id.
                    if(bean.getJumpLocation()==12){
                        ShowWebActivity.openWithTitle((Activity)context, bean.getJumpUrl(),bean.getTitle());
                    }else {
                        ShopGoodInfo shopGoodInfo = new ShopGoodInfo();
                        shopGoodInfo.setTitle(bean.getTitle());
                        shopGoodInfo.setTaobao(bean.getGoodsId());
                        GoodsDetailNewActivity.openDetail(context, shopGoodInfo);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, int type) {
        if (type == 0){
            return inflater.inflate(R.layout.item_msg_dayhot_time, container, false);
        } else{
            return inflater.inflate(R.layout.item_msg_dayhot, container, false);
        }
    }


    @Override
    public int getItemViewType(int position) {
        DayHotBean dayHotBean = (DayHotBean)getItem(position);
        // A goods id of "-1" marks a date row. equals is called on the goods id, so it must not be
        // null.
        if (dayHotBean.getGoodsId().equals("-1")){
            return TYPE_TIME;
        } else{
            return TYPE_ITEM;
        }
    }
    private class CopyOnLongClickListener implements View.OnLongClickListener {
        String text = "";
        public CopyOnLongClickListener(String copyText) {
            text =copyText;
        }

        @Override
        public boolean onLongClick(View v) {
            // Empty text skips the copy and the toast, but the method still returns true,
            // consuming the long click so no normal click follows it.
            if(!TextUtils.isEmpty(text)) {
                ClickUtils.copyToClipboard((Activity) context, text);
                ToastUtils.show(context, context.getString(R.string.coayTextSucceed));
            }
            return true;
        }
    }

}
