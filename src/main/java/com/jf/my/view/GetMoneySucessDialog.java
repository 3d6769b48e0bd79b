/*
 * A dialog that shows a message in its title and offers a close button, with an optional
 * OnCloseListener. Its views are bound only in onCreate, so setTitleText changes nothing before
 * the dialog is first created. The message given to a constructor is applied during onCreate,
 * which also schedules the automatic listener call.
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

/**
 * Success dialog that cannot be dismissed by touching outside it; closeListener is called two
 * seconds after it is created, if it is still showing then.
 */
public class GetMoneySucessDialog extends Dialog implements View.OnClickListener{

    private TextView cancelView;
    private TextView actionView;
    private EditText inputView;
    private TextView titleView;
    private String message;
    private OnCloseListener closeListener;
    private Context context;
    private String hint = "";

   /**
    * Every call made by this class passes an empty string as input.
    */
   public interface OnCloseListener{
        public void onClose(Dialog dialog, String input);
    }

    public GetMoneySucessDialog(Context context){
        super(context);
        this.context = context;
    }
    public GetMoneySucessDialog(Context context, int themeResId,String message) {
        super(context, themeResId);
        this.context = context;
        this.message = message;
    }

    public GetMoneySucessDialog(Context context, int themeResId, String message,OnCloseListener closeListener) {
        super(context,themeResId);
        this.context = context;
        this.message = message;
        this.closeListener = closeListener;
    }

   public GetMoneySucessDialog(Context context, int themeResId, String message,String hint,OnCloseListener closeListener) {
        super(context,themeResId);
        this.context = context;
        this.message = message;
        this.hint = hint;
        this.closeListener = closeListener;
    }

    /**
     * Sets no message or listener, so the title keeps its layout text and the delayed callback
     * does nothing.
     */
    protected GetMoneySucessDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_getmoney_sucess);
        setCanceledOnTouchOutside(false);
        initView();
    }

    public void setTitleText(String text){
        if (titleView != null){
            titleView.setText(text);

        }
    }

    public void setInputText(String text){
        if (inputView != null){
            inputView.setText(text);
        }
    }

    private void initView(){
        titleView = findViewById(R.id.title_tv);
        cancelView = findViewById(R.id.cancel);
        cancelView.setOnClickListener(this);
        cancelView.setText("关闭");

        // A null or empty message leaves the title text from the layout in place.
        if (message != null && !"".equals(message)){
            titleView.setText(message);
        }
        // notify the listener automatically after two seconds, on the main thread, unless the
        // dialog was closed before
        titleView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Because of the isShowing check, a dialog dismissed within two seconds never
                // notifies. The runnable does not dismiss the dialog itself; that is left to the
                // listener.
                if (closeListener != null && isShowing()) {
                    closeListener.onClose(GetMoneySucessDialog.this,"");
                }
            }
        }, 2000);

    }

    /**
     * The cancel id only dismisses; the ok id notifies the listener with an empty input first and
     * then dismisses.
     */
    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.cancel:
                dismiss();
                break;
            case R.id.ok:
                if (closeListener != null){
                    closeListener.onClose(this, "");
                }
                dismiss();
                break;
        }
    }
}
