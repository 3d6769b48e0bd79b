/*
 * Supplies the dialog_style_confirm layout to BaseDialog, which does all the inflating, sizing,
 * text filling and button wiring.
 */
package com.velnovia.miyuan.style.dialog;

import android.content.Context;

import com.velnovia.miyuan.common.theme.R;

/**
 * Plain confirm dialog: title, message, cancel and confirm.
 */
public class ConfirmDialog extends BaseDialog {

    public ConfirmDialog(Context context, String title, String message, String cancelText, String confirmText) {
        super(context, R.layout.dialog_style_confirm, title, message, cancelText, confirmText);
    }
}
