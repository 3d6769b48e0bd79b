/*
 * Builds a share-poster dialog. On creation it sizes a poster frame from the screen width and
 * fills it with a remote image, a supplied QR bitmap and the current user's invite code, then sets
 * up a bottom share bar from the given share items. Tapping a share item dismisses the dialog and
 * hands the item's position and the poster frame to the caller's listener. Tapping the outer
 * container or the close icon only dismisses. The context must be an Activity, because both poster
 * sizing and show() cast it.
 */
package com.jf.my.Module.common.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnovia.miyuan.style.share.ShareItem;
import com.velnovia.miyuan.style.view.CommonShareButtomView;
import com.jf.my.R;
import com.jf.my.user.UserSession;
import com.jf.my.utils.ClickUtils;
import com.jf.my.utils.DisplayUtils;
import com.jf.my.utils.LoadImgUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * Description: 商品分享海报dialog
 */
public class GoodsCtripShareImgDialog extends Dialog {
    public static final int TYPE_PRIMARY = 0;
    public static final int TYPE_SECONDARY = 1;

    /**
     * Used for the Activity casts in setupPoster and show, and for dp conversion and image
     * loading.
     */
    private Context context;

    private ArrayList<ShareItem> shareItems;
    private String title;
    private String imageUrl;
    private BaseShareDialogListener listener;
    /**
     * Assigned by setupPoster and passed to the listener on a share-item tap, so it is null until
     * onCreate has run.
     */
    private FrameLayout posterView;
    /**
     * Optional; when it is null, the QR image view keeps whatever the layout gives it.
     */
    private Bitmap qrCodeBitmap;

    /**
     * 构造函数
     *
     * @param context
     * @param shareItems           ShareItems
     * @param dialogListener       EventListener
     */
    public GoodsCtripShareImgDialog(Context context,
                                    ArrayList<ShareItem> shareItems, String title,
                                    String imageUrl, Bitmap qrCodeBitmap,
                                    final BaseShareDialogListener dialogListener) {
        super(context, R.style.dialog);
        listener = dialogListener;
        this.context = context;
        this.shareItems = shareItems;
        this.title = title;
        this.imageUrl = imageUrl;
        this.qrCodeBitmap = qrCodeBitmap;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_goods_ctrip_share_img);
        setCanceledOnTouchOutside(true);
        initListeners();
    }


    /**
     * 初始化 view 事件
     */
    private void initListeners() {
        //海报
        setupPoster();
        findViewById(R.id.rl_share).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        CommonShareButtomView shareButtonView = (CommonShareButtomView) findViewById(R.id.vsb_view);
        shareButtonView.initView(shareItems);
        // Only records the click for analytics; share-item taps arrive through setClickListener
        // below.
        shareButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        findViewById(R.id.poster_view).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        shareButtonView.setClickListener(new CommonShareButtomView.ClickListener() {
            @Override
            public void onItemClick(int position, ShareItem item) {
                // Dismisses before notifying, then passes the sized poster frame with the tapped
                // index; the ShareItem itself is not forwarded.
                dismiss();
                if (listener != null) {
                    listener.onItemClick(position, posterView);
                }
            }
        });

        // A null or empty title leaves the layout's default heading text.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) shareButtonView.findViewById(R.id.title)).setText(title);
        }

        shareButtonView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Needs the content view, since every view is looked up by id. The width is the screen width
     * minus 62dp on each side, the height is width × 1.78 truncated, and the QR view is a square
     * one third of the width. Example: on a 1080px screen where dpToPx gives 186, the width is
     * 708, the height is 1260 (from 1260.24) and the QR side is 236.
     */
    public void setupPoster() {
        int margin = DisplayUtils.dpToPx(context, 62);
        int posterWidth = ClickUtils.getScreenWidth((Activity) context) - margin * 2;

        double posterHeight = posterWidth * 1.78;

        posterView = (FrameLayout) findViewById(R.id.poster_view);
        ViewGroup.LayoutParams layoutParams = posterView.getLayoutParams();
        layoutParams.width = posterWidth;
        layoutParams.height = (int) posterHeight;
        posterView.setLayoutParams(layoutParams);

        ImageView imageView = (ImageView) posterView.findViewById(R.id.id_index_gallery_item_image);
        ImageView ivQrCode = (ImageView) posterView.findViewById(R.id.iv_qrcode);

        ViewGroup.LayoutParams qrcodeParams = ivQrCode.getLayoutParams();
        qrcodeParams.height = qrcodeParams.width = posterWidth / 3;
        ivQrCode.setLayoutParams(qrcodeParams);

        TextView tvInviteCode = (TextView) posterView.findViewById(R.id.tv_invite_code);
        // Requires a logged-in user, because the result of getCurrentUser() is dereferenced
        // without a check.
        tvInviteCode.setText(UserSession.getCurrentUser().getInviteCode());

        // Without a URL the image view is left as it is; when loading, the same placeholder
        // drawable is passed for both placeholder arguments.
        if (!TextUtils.isEmpty(imageUrl)) {
            LoadImgUtils.loadImage(context, imageView, imageUrl,
                    R.drawable.user_friends_share_placeholder, R.drawable.user_friends_share_placeholder);
        }

        if (qrCodeBitmap != null) {
            ivQrCode.setImageBitmap(qrCodeBitmap);
        }
    }


    @Override
    public void show() {
        // The window attributes are changed after super.show() so the dialog window is stretched
        // to the full display width.
        super.show();
        //设置宽度为屏宽
        final Window window = getWindow();
        final WindowManager.LayoutParams wl = window.getAttributes();
        final Display display =
                ((Activity) context).getWindowManager().getDefaultDisplay();
        //设置宽度
        wl.width = display.getWidth();
        window.setAttributes(wl);
    }


    /**
     * Callers implement this to act on the chosen share target, given the laid-out poster frame.
     */
    public interface BaseShareDialogListener {
        /**
         * 分享按钮点击事件
         */
        void onItemClick(int position, FrameLayout posterView);
    }
}
