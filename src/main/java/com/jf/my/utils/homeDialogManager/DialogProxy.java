/*
 * Wraps one step of the home popup queue. A subclass's show() displays something and may attach
 * the resulting Dialog with setDialog, which lets the queue test isShowing and close it later. The
 * blocking constructor leaves tag null, and the tag constructor leaves blocking false.
 */
package com.jf.my.utils.homeDialogManager;

import android.app.Dialog;

public abstract class DialogProxy {
    private String tag;
    private Dialog dialog;
    private boolean blocking;

    public DialogProxy(boolean blocking) {
        this.blocking = blocking;
    }

    public DialogProxy(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    abstract void show();

    /**
     * 关闭弹窗，关闭前移除关闭监听
     */
    void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            try {
                // The dismiss listener is cleared first, so a listener set through
                // setOnDismissListener does not run on this forced close.
                dialog.setOnDismissListener(null);
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isBlocking() {
        return blocking;
    }
}
