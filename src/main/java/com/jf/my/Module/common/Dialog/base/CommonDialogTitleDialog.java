/*
 * Builds a two-button confirm dialog from a title, a content text and two button labels. The
 * content layout is wrapped in a `CommonDialogTitleView`. The dialog cannot be cancelled, so it
 * closes only through its buttons. Each button dismisses it and then calls the matching method on
 * the optional listener.
 */
package com.jf.my.Module.common.Dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jf.my.R;
import com.jf.my.view.dialog.CommonDialogTitleView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CommonDialogTitleDialog extends Dialog {
    private Context context;
    /**
     * Null or empty values leave the text already in the layout, because `bindTexts` skips them.
     */
    String cancelText,confirmText,title,content;
    private OnSureListener onSureListener;

    public CommonDialogTitleDialog(Context context, String content, String title, String cancelText, String confirmText) {
        super(context, R.style.dialog);
        this.context = context;
        this.content = content;
        this.title = title;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonDialogTitleView view = new CommonDialogTitleView(context);
        view.setContentViewRes(R.layout.dialog_open_tourist_hint_content);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        // With both flags off, neither the back key nor an outside touch closes the dialog.
        // `onCancel` is therefore reached only from the cancel button.
        setCancelable(false);
        bindTexts();
    }

    private void bindTexts() {
        // `TextUtils.isEmpty` treats null and "" alike, so passing either keeps the layout's
        // default label.
        if (!TextUtils.isEmpty(cancelText)) {
            ((TextView)findViewById(R.id.tv_cancel)).setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            ((TextView)findViewById(R.id.tv_sure)).setText(confirmText);
        }
        if (!TextUtils.isEmpty(title)) {
            ((TextView)findViewById(R.id.tv_title)).setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            ((TextView)findViewById(R.id.tv_content)).setText(content);
        }
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Dismisses first, so the listener runs after the dialog has begun closing and can
                // safely show another dialog.
                CommonDialogTitleDialog.this.dismiss();
                if (onSureListener != null) {
                    onSureListener.onConfirm();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                CommonDialogTitleDialog.this.dismiss();
                if (onSureListener != null) {
                    onSureListener.onCancel();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The listener field is read at click time, so it can be set before or after `show()`. If it
     * is left null, the buttons only dismiss.
     */
    public void setOnSureListener(OnSureListener onSureListener){
        this.onSureListener = onSureListener;
    }
    public interface OnSureListener{
        void onConfirm();
        void onCancel();
    }
}
