// Stand-in for VerificationCodeEditText (com.jkb.vcedittext, not served here): only the members this app calls.
package com.jkb.vcedittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An edit text for a code of a fixed number of figures: the android:maxLength given in the
 * layout, or 4. Reports each change, and the whole code once all figures are in.
 */
public class VerificationCodeEditText extends EditText {

    private static final int DEFAULT_FIGURES = 4;

    private VerificationAction.OnVerificationCodeChangedListener listener;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        // A plain EditText is drawn here, where the library's view draws one box or underline for
        // each figure.
        super(context, attrs, defStyleAttr);
        if (maxLengthFilter() == null) {
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(DEFAULT_FIGURES)});
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onVerCodeChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null && s.length() == figures()) {
                    listener.onInputCompleted(s);
                }
            }
        });
    }

    public void setOnVerificationCodeChangedListener(VerificationAction.OnVerificationCodeChangedListener listener) {
        this.listener = listener;
    }

    private InputFilter.LengthFilter maxLengthFilter() {
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                return (InputFilter.LengthFilter) filter;
            }
        }
        return null;
    }

    private int figures() {
        InputFilter.LengthFilter filter = maxLengthFilter();
        return filter == null ? DEFAULT_FIGURES : filter.getMax();
    }
}
