/*
 * Shows a wrap-content popup with two share buttons, btn_share_circle and btn_share_qun. The
 * constructor used picks the layout. Tapping either button closes the popup, then reports 0 or 1
 * to the listener set through setShareListener. Without a listener, a tap only closes the popup.
 */
package com.jf.my.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.jf.my.R;
import com.jf.my.utils.action.MyAction;

public class SharePopupWindow extends PopupWindow {
    private int layoutType;
    private MyAction.One<Integer> shareListener;


    public SharePopupWindow(Context context, int layoutType) {
        super(context);
        this.layoutType = layoutType;
        // Must be set before initView, which reads context to load the background drawable.
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_goods_share_circle_onekey_share, null);
        initView(view);
    }


    public SharePopupWindow(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_circle_onekey_share, null);
        initView(view);
    }

    Context context;

    private void initView(View view) {
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // The transparent background leaves only the inflated layout visible around the buttons.
        setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        view.findViewById(R.id.btn_share_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before reporting, so the listener runs with the popup already closed.
                dismiss();
                if (shareListener != null)
                    shareListener.onResult(0);
            }
        });
        view.findViewById(R.id.btn_share_qun).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Reports 1 for btn_share_qun, against 0 for btn_share_circle.
                if (shareListener != null)
                    shareListener.onResult(1);
            }
        });
    }

    public void setShareListener(MyAction.One<Integer> shareListener) {
        this.shareListener = shareListener;
    }
}
