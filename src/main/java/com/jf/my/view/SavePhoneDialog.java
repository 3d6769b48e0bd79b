/*
 * Shows a dialog with two phone-saving choices and a close area, and tells the caller which choice
 * was tapped. The layout is set in onCreate, and only then does initViews look up the three views
 * and route their clicks back to this dialog. Listeners are passed only through the four-argument
 * constructor. With the other constructors, both choices simply dismiss. Every click, whichever
 * branch runs, ends with the analytics click report.
 */
package com.jf.my.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jf.my.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SavePhoneDialog extends Dialog implements View.OnClickListener {
    private TextView onePhoneTv,morePhoneTv;
    private LinearLayout closeLay;
    /**
     * Set only by the four-argument constructor; while null, tapping that option only dismisses
     * the dialog.
     */
    private MorePhoneListener morePhoneListener;
    private OnePhoneListener onePhoneListener;
    private Context context;
    private String emptyText = null;

    public SavePhoneDialog(Context context) {
        super(context);
        this.context=context;
    }

    public SavePhoneDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;
    }

    /**
     * The only constructor that wires both choice listeners; either may be null, and each is
     * checked before use.
     */
    public SavePhoneDialog(Context context, int themeResId, MorePhoneListener morePhoneListener,OnePhoneListener onePhoneListener) {
        super(context, themeResId);
        this.context=context;
        this.morePhoneListener=morePhoneListener;
        this.onePhoneListener=onePhoneListener;
    }

    protected SavePhoneDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_save_phone);
        // Taps outside the dialog do not close it, so it closes through one of the three handled
        // views or the Dialog's own cancel handling.
        setCanceledOnTouchOutside(false);
        // Has to run after setContentView, because the lookups in initViews find nothing before
        // the layout is set.
        initViews();
    }
    private void initViews() {
        onePhoneTv=findViewById(R.id.onePhoneTv);
        morePhoneTv=findViewById(R.id.morePhotoTv);
        closeLay=findViewById(R.id.closeLay);
        onePhoneTv.setOnClickListener(this);
        morePhoneTv.setOnClickListener(this);
        closeLay.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Ids that match no case skip the switch but still reach the analytics call below.
        switch (v.getId()){
            case R.id.closeLay:
                dismiss();
                break;
            case R.id.morePhotoTv:
                if (morePhoneListener!=null){
                    // The listener receives this dialog and an empty string, and runs before
                    // dismiss, so the dialog is still showing during the callback.
                    morePhoneListener.onPhoneChosen(this,"");
                }
                dismiss();
                break;
            case R.id.onePhoneTv:
                if (onePhoneListener!=null){
                    onePhoneListener.onPhoneChosen(this,"");
                }
                dismiss();
                break;
        }
        // Runs after the switch for every click, including close, so every tap is reported once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Receives the dialog and a text value; in the shown code that text is always empty.
     */
    public interface MorePhoneListener {
        void onPhoneChosen(Dialog dialog, String text);
    }

    public interface OnePhoneListener {
        void onPhoneChosen(Dialog dialog, String text);
    }
}
