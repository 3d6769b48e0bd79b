/*
 * TextView that copies its whole text to the clipboard on a long press and confirms with a toast;
 * empty or null text does nothing.
 */
package com.jf.my.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.jf.my.R;
import com.jf.my.utils.ClickUtils;
import com.jf.my.utils.ToastUtils;

/**
 * @description: 长按文字复制
 **/
public class CopyTextView extends AppCompatTextView {
    public CopyTextView(Context context) {
        this(context,null);
    }

    public CopyTextView(final Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CharSequence text = getText();
                if (!TextUtils.isEmpty(text)){
                    // The cast needs an Activity context, so a view inflated with any other
                    // context throws ClassCastException on a non-empty long press. Returning false
                    // below marks the long click as not consumed.
                    ClickUtils.copyText((Activity) context,text.toString());
                    ToastUtils.showToast(context,context.getString(R.string.coayTextSucceed));
                }
                return false;
            }
        });
    }
}
