/*
 * Shows a rule dialog built from the dialog_viplevel_rule layout, with a title and two fans text
 * lines. The constructors only store these texts. onCreate then inflates the layout, and initViews
 * copies each non-empty text into its view, so a null or blank value leaves the layout's own text
 * in place. A cancel click dismisses the dialog. An ok click calls the optional OnCloseListener
 * with an empty string and then dismisses. Clicks are also reported to the Sensors Analytics
 * auto-track helper.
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

public class VipLevelRuleDialog extends Dialog implements View.OnClickListener{
    private Context context;
    /**
     * Defaults to empty so that constructors without fans texts leave those views untouched.
     */
    private String fansTitleText = "";
    private String fansProgressText = "";
    private TextView titleView, detailView, cancelView, fansTitleView, fansProgressView;
    private EditText inputView;
    private OnCloseListener closeListener;
    private String titleText;

    public VipLevelRuleDialog(Context context) {
        super(context);
        this.context = context;
    }

    public VipLevelRuleDialog(Context context, int themeResId, String titleText) {
        super(context, themeResId);
        this.context = context;
        this.titleText = titleText;
    }

    public VipLevelRuleDialog(Context context, int themeResId, String titleText, OnCloseListener listener) {
        super(context, themeResId);
        this.context = context;
        this.titleText = titleText;
        this.closeListener = listener;
    }
    public VipLevelRuleDialog(Context context, int themeResId, String titleText, String fansTitleText, String fansProgressText, OnCloseListener listener) {
        super(context, themeResId);
        this.context = context;
        this.titleText = titleText;
        this.fansTitleText = fansTitleText;
        this.fansProgressText = fansProgressText;
        this.closeListener = listener;
    }
    protected VipLevelRuleDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_viplevel_rule);
        // Touches outside the dialog do not close it; it closes through its buttons or the back
        // key.
        this.setCanceledOnTouchOutside(false);
        initViews();
    }


    /**
     * Calls that pass a String resolve to this overload rather than Dialog.setTitle(CharSequence).
     * This overload has no effect until onCreate has looked up titleView.
     */
    public void setTitle(String text) {
        if (null != titleView) {
            titleView.setText(text);
        }
    }

    /**
     * Does nothing while inputView is null.
     */
    public void setInput(String text) {
        if (null != inputView) {
            inputView.setText(text);
        }
    }
    private void initViews() {
        titleView = (TextView) findViewById(R.id.title_tv);
        cancelView = (TextView) findViewById(R.id.cancel);
        cancelView.setOnClickListener(this);
        fansTitleView =(TextView) findViewById(R.id.fans_title);
        fansProgressView =(TextView) findViewById(R.id.fans_progress);
        // A title from the constructor replaces the layout's text only when it is non-null and
        // non-empty.
        if(null!=this.titleText&&!"".equals(this.titleText)){
            titleView.setText(titleText);
        }
        if(null!=fansTitleText&&!"".equals(fansTitleText)){
            fansTitleView.setText(fansTitleText);
        }
        if(null!=fansProgressText&&!"".equals(fansProgressText)){
            fansProgressView.setText(fansProgressText);
        }
    }



    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The ok branch notifies the listener before dismissing, so the listener still receives
        // the open dialog.
        switch (v.getId()) {
            case R.id.cancel:
                this.dismiss();
                break;
            case R.id.ok:
                if (null != closeListener) {
                    closeListener.onClose(this, "");
                }
                this.dismiss();
                break;

        }
        // Runs after the switch for every clicked view, including ids matched by neither case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }



    /**
     * Receives the dialog and a fill string; this dialog passes "" as the fill.
     */
    public interface OnCloseListener {
        public void onClose(Dialog dialog, String fill);
    }
}
