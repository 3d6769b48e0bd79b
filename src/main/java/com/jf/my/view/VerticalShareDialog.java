/*
 * Shows a full-screen share dialog with five targets. Every click on a target goes to one
 * caller-supplied listener, which receives the clicked container view. MODE_VIDEO recolours the
 * panel background, swaps in the video icon set and recolours the labels and title, all during
 * onCreate. Outside taps do not close it; the rl_share view does. show stretches the window to the
 * display size after the dialog appears.
 */
package com.jf.my.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jf.my.R;

public class VerticalShareDialog extends Dialog {
    /**
     * Mode values for the three-argument constructor; any value other than MODE_VIDEO keeps the
     * default look.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_VIDEO = 1;
    TextView tvTitle;
    ImageView ivWeChat;
    ImageView ivQq;
    ImageView ivQqRoom;
    TextView tvWeChat;
    TextView tvQq;
    TextView tvQqRoom;
    ImageView ivWeibo;
    TextView tvWeibo;
    TextView tvWeChatCircle;
    ImageView ivWeChatCircle;
    /**
     * Shared by all five targets and not wrapped, so the dialog stays open unless the listener
     * closes it.
     */
    private View.OnClickListener clickListener;
    private View rootView;
    private LinearLayout dialogLayout;
    /**
     * Read only in initViews, so it must come through the constructor before onCreate runs.
     */
    private int mode = MODE_NORMAL;
    /**
     * Cast to Activity in show, so the dialog needs an Activity context.
     */
    private Context context;

    public VerticalShareDialog(Context context, View.OnClickListener clickListener) {
        super(context, R.style.dialog);
        this.clickListener = clickListener;
        this.context = context;
    }

    public VerticalShareDialog(Context context, int mode, View.OnClickListener clickListener) {
        super(context, R.style.dialog);
        this.mode = mode;
        this.clickListener = clickListener;
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vertical_share_commercial);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    private void initViews() {
        dialogLayout = findViewById(R.id.ll_dialog);
        ivWeChat = findViewById(R.id.iv_weChat);
        ivWeChatCircle = findViewById(R.id.iv_weChat_circle);
        ivWeibo = findViewById(R.id.iv_weibo);
        ivQq = findViewById(R.id.iv_qq);
        ivQqRoom = findViewById(R.id.iv_qq_room);

        tvWeChat = findViewById(R.id.tv_weChat);
        tvWeChatCircle = findViewById(R.id.tv_weChat_circle);
        tvWeibo = findViewById(R.id.tv_weibo);
        tvQq = findViewById(R.id.tv_qq);
        tvQqRoom = findViewById(R.id.tv_qq_room);
        tvTitle = findViewById(R.id.title);

        // Requires the background of ll_dialog to be a GradientDrawable, because of the cast on
        // the next line.
        if (mode == MODE_VIDEO) {
            ((GradientDrawable) dialogLayout.getBackground()).setColor(ContextCompat.getColor(context, R.color.colcor_B300000));
            ivWeChat.setImageResource(R.drawable.icon_video_wechat);
            ivWeChatCircle.setImageResource(R.drawable.icon_video_weichat_circle);
            ivWeibo.setImageResource(R.drawable.icon_video_weibo);
            ivQq.setImageResource(R.drawable.icon_video_qq);
            ivQqRoom.setImageResource(R.drawable.icon_video_qq_room);

            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.colcor_999999));
            tvWeChat.setTextColor(ContextCompat.getColor(context, R.color.white));
            tvWeChatCircle.setTextColor(ContextCompat.getColor(context, R.color.white));
            tvWeibo.setTextColor(ContextCompat.getColor(context, R.color.white));
            tvQq.setTextColor(ContextCompat.getColor(context, R.color.white));
            tvQqRoom.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
        // The view handed to the listener is one of these five containers, not the icons or labels
        // inside them.
        findViewById(R.id.weixinFriend).setOnClickListener(clickListener);
        findViewById(R.id.weixinCircle).setOnClickListener(clickListener);
        findViewById(R.id.sinaWeibo).setOnClickListener(clickListener);
        findViewById(R.id.qqFriend).setOnClickListener(clickListener);
        findViewById(R.id.qqRoom).setOnClickListener(clickListener);
        // Since outside taps are ignored, rl_share is the on-screen way to close the dialog.
        findViewById(R.id.rl_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // Sizing runs after super.show, once the window exists. For example, a 1080 by 2340
        // display gives a 1080 by 2340 window.
        super.show();
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp= getWindow().getAttributes();
        lp.width = display.getWidth();
        lp.height = display.getHeight();
        getWindow().setAttributes(lp);
    }
}
