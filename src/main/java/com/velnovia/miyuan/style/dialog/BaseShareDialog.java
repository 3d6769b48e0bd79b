/*
 * Shows a share sheet pinned to the bottom of the screen and as wide as the display, listing the
 * given share items. The constructor stores the context, items, title and listener, and onCreate
 * inflates the layout and wires the views. Tapping an item closes the dialog, then reports its
 * position and channel code to the listener. For code "6" it also passes the item's extra string
 * to onLinkShared, an empty hook that subclasses can override. createShareItems builds the default
 * list of five channels.
 */
package com.velnovia.miyuan.style.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.velnovia.miyuan.common.theme.R;
import com.velnovia.miyuan.style.share.ShareItem;
import com.velnovia.miyuan.style.view.CommonShareButtomView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * Description : 自定义分享对话框
 */
public class BaseShareDialog extends Dialog {

    /**
     * Must be an Activity, because show casts it to one to read the display width.
     */
    protected Context context;
    protected BaseShareDialog.BaseShareDialogListener listener;
    /**
     * Passed as-is to the bottom view in initShareView, which builds the item buttons from it.
     */
    protected ArrayList<ShareItem> shareItems;
    protected String title;

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_COMPACT = 1;

    public BaseShareDialog(Context context, ArrayList<ShareItem> shareItems, String title, BaseShareDialog.BaseShareDialogListener listener) {
        super(context, R.style.dialog);
        this.listener = listener;
        this.context = context;
        this.shareItems = shareItems;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutRes = R.layout.dialog_base_share_commercial;
        setContentView(layoutRes);
        setCanceledOnTouchOutside(true);
        initShareView();
    }

    private void initShareView() {
        CommonShareButtomView vsbView = (CommonShareButtomView) findViewById(R.id.vsb_view);
        vsbView.initView(shareItems);
        vsbView.setClickListener(new CommonShareButtomView.ClickListener() {
            @Override
            public void onItemClick(int position, ShareItem shareItem) {
                // The dialog closes before the listener runs, and it closes even when no listener
                // is set.
                dismiss();
                if (listener != null) {
                    // A null code is reported as "", so the listener never receives a null
                    // channel.
                    listener.onShareItemClick(position, (shareItem.getCode() == null) ? "" : shareItem.getCode());
                    // Putting the constant first keeps a null code from throwing. This hook runs
                    // only when a listener is set, because the check sits inside that branch.
                    if (ShareItem.CODE_6.equals(shareItem.getCode())) {
                        onLinkShared(shareItem.getExtra());
                    }
                }
            }
        });
        // When the title is null or empty, the title view keeps the text it has in the layout.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) vsbView.findViewById(R.id.title)).setText(title);
        }
        vsbView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The close button only dismisses the dialog; the listener is not told.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // The size is set after super.show. This line throws ClassCastException if the context is
        // not an Activity.
        Display deafultDisplay = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes(); //获取对话框当前的参数值
        // The default display's width in pixels; together with bottom gravity this makes a
        // full-width bottom sheet.
        p.width = deafultDisplay.getWidth();//宽度设置为全屏
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setAttributes(p);    // 设置生效
    }


    public void onLinkShared(String shareInfo) {

    }

    /**
     * A null context gives an empty list. Items are added with codes 1, 2, 5, 3, 4, so a position
     * is not the same as its code: position 2 carries code "5".
     */
    public static ArrayList<ShareItem> createShareItems(Context context) {
        ArrayList<ShareItem> list = new ArrayList<>();
        if (context == null) {
            return list;
        }
        list.add(new ShareItem(R.drawable.icon_video_wechat, context.getString(R.string.web_share_wechat), ShareItem.CODE_1));
        list.add(new ShareItem(R.drawable.icon_video_weichat_circle, context.getString(R.string.web_share_wxcircle), ShareItem.CODE_2));
        list.add(new ShareItem(R.drawable.icon_video_weibo, context.getString(R.string.web_share_sina_weibo), ShareItem.CODE_5));
        list.add(new ShareItem(R.drawable.icon_video_qq, context.getString(R.string.web_share_qq_friend), ShareItem.CODE_3));
        list.add(new ShareItem(R.drawable.icon_video_qq_room, context.getString(R.string.web_share_qq_room), ShareItem.CODE_4));
        return list;
    }

    public interface BaseShareDialogListener {

        /**
         * channel is the item's code string, never null.
         */
        void onShareItemClick(int position, String channel);
    }
}
