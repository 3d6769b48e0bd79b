/*
 * Shows a fixed-layout hint with a title, a content text and a cancel button. The content comes
 * either from a string or from a string resource id, depending on the constructor. Views are
 * looked up only in onCreate, so the setters take effect only once the dialog has been created.
 * Touching outside does not close the dialog; only the cancel button does.
 */
package com.jf.my.Module.common.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.jf.my.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class HintDialog extends Dialog implements View.OnClickListener{

    private Context context;
    private TextView cancelView, titleView, contentView;
    private String title, content;
    private int contentResId;

    public HintDialog(Context context, int theme, String title, String content) {
        super(context, theme);
        this.context = context;
        this.title = title;
        this.content = content;
    }

    /**
     * The content string stays null here, so initView falls through to the resource id.
     */
    public HintDialog(Context context, int theme, String title, @StringRes int contentResId) {
        super(context, theme);
        this.context = context;
        this.title = title;
        this.contentResId = contentResId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_hint);
        // Outside touches are ignored, leaving the cancel button or back key as ways out.
        this.setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        titleView = (TextView) this.findViewById(R.id.title_tv);
        contentView = (TextView) this.findViewById(R.id.edtext);
        // A non-empty content string wins over the resource id; if both were set, the string is
        // shown.
        if (!TextUtils.isEmpty(content)){
            contentView.setText(content);
        }else {
            contentView.setText(contentResId);
        }
        // With an empty title the layout's own title text is kept.
        if (!TextUtils.isEmpty(title)){
            titleView.setText(title);
        }
        cancelView = (TextView) this.findViewById(R.id.cancel);
        cancelView.setOnClickListener(this);
    }

    /**
     * Before onCreate has run, contentView is null and the call does nothing; the text is not
     * stored for later.
     */
    public void setContent(String s){
        if (contentView!=null){
            contentView.setText(s);
        }
    }

    public void setContentRes(@StringRes int res){
        if (contentView!=null){
            contentView.setText(res);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the cancel view dismisses. The analytics call below runs for every click that
        // reaches this listener.
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


}
