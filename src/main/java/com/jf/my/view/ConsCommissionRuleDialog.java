/*
 * Rule dialog with a cancel button and an optional ok button; ok notifies OnCloseListener with
 * empty text before dismissing. Views are bound in onCreate, which runs when the dialog is first
 * shown, so setTitleText and setInput have no effect before that. A non-empty hint passed to the
 * five-argument constructor replaces the text of the message view.
 */
package com.jf.my.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jf.my.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ConsCommissionRuleDialog extends Dialog implements View.OnClickListener {

    private Context context;

    /**
     * hint starts as "" so the message view keeps its layout text unless the five-argument
     * constructor supplies one; content stays null unless a constructor sets it.
     */
    private String content, hint = "";
    private OnCloseListener closeListener;
    private TextView cancelTv;
    private TextView titleTv;
    private EditText inputEt;
    private TextView subtitleTv;
    private TextView tipTv;

    public ConsCommissionRuleDialog(Context context) {
        super(context);
        this.context = context;
    }

    public ConsCommissionRuleDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        this.context = context;
        this.content = content;
    }

    public ConsCommissionRuleDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.context = context;
        this.content = content;
        this.closeListener = listener;
    }


    /**
     * s is stored as hint and shown in the message view by initViews.
     */
    public ConsCommissionRuleDialog(Context context, int themeResId, String content, String s, OnCloseListener listener) {
        super(context, themeResId);
        this.context = context;
        this.content = content;
        this.hint = s;
        this.closeListener = listener;
    }


    protected ConsCommissionRuleDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_conscommission_rule);
        // Touches outside the dialog do not close it; only the buttons or a cancel such as the
        // back key do.
        setCanceledOnTouchOutside(false);
        initViews();
    }


    /**
     * titleTv is null until onCreate has run, so a title set before the dialog is first shown is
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
        titleTv = (TextView) this.findViewById(R.id.share_title_tv);
        cancelTv = (TextView) this.findViewById(R.id.cancel);
        tipTv= (TextView) this.findViewById(R.id.message_tv);
        cancelTv.setOnClickListener(this);
        // The ok view is optional in the layout, so it is wired only if it exists.
        View okView = this.findViewById(R.id.ok);
        if (okView != null) {
            okView.setOnClickListener(this);
        }
        if (null != content && !"".equals(content)) {
        }
        // A null or empty hint leaves the layout's default message text in place.
        if(!TextUtils.isEmpty(hint)){
            tipTv.setText(hint);
        }
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Cancel dismisses without calling the listener. Ok calls the listener with an empty
        // string and then dismisses. Any other id only reaches the tracking call.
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
        // Tracking runs after the click has been handled, for every view routed here.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public interface OnCloseListener {
        void onClose(Dialog dialog, String text);
    }

}
