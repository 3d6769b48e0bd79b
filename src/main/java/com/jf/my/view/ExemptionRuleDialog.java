/*
 * Rule dialog whose cancel button dismisses it; the onClick ok branch would call OnCloseListener
 * with empty text and then dismiss. Views are bound in onCreate, which runs when the dialog is
 * first shown, so setTitleText and setInput have no effect before that. initViews registers a
 * click listener only on the cancel view.
 */
package com.jf.my.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jf.my.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ExemptionRuleDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private String content, hint = "";
    private OnCloseListener closeListener;
    private TextView cancelTv;
    private TextView titleTv;
    private EditText inputEt;
    private TextView subtitleTv;

    public ExemptionRuleDialog(Context context) {
        super(context);
        this.context = context;
    }

    public ExemptionRuleDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        this.context = context;
        this.content = content;
    }

    public ExemptionRuleDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.context = context;
        this.content = content;
        this.closeListener = listener;
    }


    /**
     * s is stored as hint, but this class never displays hint.
     */
    public ExemptionRuleDialog(Context context, int themeResId, String content, String s, OnCloseListener listener) {
        super(context, themeResId);
        this.context = context;
        this.content = content;
        this.hint = s;
        this.closeListener = listener;
    }


    protected ExemptionRuleDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exemption_rule);
        // Touches outside the dialog do not close it; the cancel button or a cancel such as the
        // back key does.
        setCanceledOnTouchOutside(false);
        initViews();
    }


    /**
     * titleTv is bound only in initViews, so a title set before the dialog is first shown is
     * dropped.
     */
    public void setTitleText(String s) {
        if (titleTv != null)
            titleTv.setText(s);
    }

    public void setInput(String s) {
        if (inputEt != null)
            inputEt.setText(s);
    }

    private void initViews() {
        // The title view here uses the id title_tv from dialog_exemption_rule.
        titleTv = (TextView) this.findViewById(R.id.title_tv);
        cancelTv = (TextView) this.findViewById(R.id.cancel);
        cancelTv.setOnClickListener(this);
        if (null != content && !"".equals(content)) {
        }
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Cancel dismisses without calling the listener. A view with the ok id calls the listener
        // with an empty string, then dismisses. Other ids only reach tracking.
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            default:
                if (view.getId() == R.id.ok) {
                    if (null != closeListener) {
                        closeListener.onClose(this, "");
                    }
                    dismiss();
                }
                break;
        }
        // Tracking runs after handling, for every click routed here.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public interface OnCloseListener {
        void onClose(Dialog dialog, String text);
    }

}
