/*
 * A modal notice shown when the system has signed the account out. It displays the reason given at
 * construction. The confirm button is the only way out: it dismisses the dialog and then runs the
 * optional callback.
 */
package com.jf.my.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jf.my.Module.common.Dialog.BaseDialog;
import com.jf.my.R;

/**
 * Tells the user that the system signed the account out (logged in elsewhere, or cancelled) and
 * why; its one button closes it and hands on to the callback. Back and outside touches don't
 * close it.
 */
public class AccountLogoutBySystemDialog extends BaseDialog {

    /**
     * Set once in the constructor and shown exactly as given.
     */
    private final String reason;
    /**
     * Optional, and read at click time, so it may be set at any point before the button is
     * pressed.
     */
    private OnCallBack callBack;

    public AccountLogoutBySystemDialog(Activity activity, String reason) {
        super(activity, R.style.dialog);
        this.reason = reason;
    }

    public void setCallBack(OnCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.dialog_account_logout_by_system;
    }

    /**
     * Returning false here blocks the back key, and the method below blocks outside touches, which
     * together leave the confirm button as the only way to close.
     */
    @Override
    protected boolean isCancelable() {
        return false;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    public boolean isAutoClose() {
        return false;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_logout_reason)).setText(reason);
        findViewById(R.id.tv_logout_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs; with no callback set, a click
                // just closes it.
                dismiss();
                if (callBack != null) {
                    callBack.onAction();
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    public interface OnCallBack {
        void onAction();
    }
}
