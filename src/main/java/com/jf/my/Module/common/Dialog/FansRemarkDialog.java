/*
 * Collects a remark and passes it to a caller-supplied listener. The layout's cancel button only
 * closes the dialog. Confirm trims the input and, when nothing is left, shows the hint string as a
 * toast. Otherwise it calls the listener with the button and the text, and the dialog stays open
 * until the listener acts.
 */
package com.jf.my.Module.common.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jf.my.R;
import com.jf.my.utils.ToastUtils;
import com.jf.my.view.ClearEditText;

/**
 * Asks for a fan's remark (备注). Confirm hands the text to the listener, which sends it and
 * closes the dialog; an empty text is refused. reset() clears the input before the next show.
 */
public class FansRemarkDialog extends Dialog {

    private ClearEditText mEtRemark;
    private OnClickListener mListener;

    public FansRemarkDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fans_remark);
        mEtRemark = findViewById(R.id.et_remark);
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so input of only spaces counts as empty and is
                // refused.
                String remark = mEtRemark.getText().toString().trim();
                if (TextUtils.isEmpty(remark)) {
                    ToastUtils.showToast(getContext(), getContext().getString(R.string.info_fans_remark_hint));
                    return;
                }
                // With no listener set, a valid confirm does nothing at all.
                if (mListener != null) {
                    mListener.onClick(v, remark);
                }
            }
        });
    }

    /**
     * Named like View's setter, but it takes the dialog's own two-argument interface.
     */
    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    /**
     * Clears the input; before the first show there is nothing to clear.
     */
    public void reset() {
        if (mEtRemark != null) {
            mEtRemark.setText("");
        }
    }

    public interface OnClickListener {
        void onClick(View v, String content);
    }
}
