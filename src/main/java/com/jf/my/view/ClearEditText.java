/*
 * Keeps the clear icon in the end compound-drawable slot only while the field is focused and not
 * empty. Text changes and focus changes both go through updateClearIcon, which adds or removes the
 * icon. A touch that ends over that slot empties the text, and onTextChanged then hides the icon.
 * The icon is chosen once in the constructor and kept in clearDrawable, whose identity tells it
 * apart from any other end drawable.
 */
package com.jf.my.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.jf.my.R;

/**
 * EditText with a clear icon at its end: the icon shows while the field has focus and text, and a
 * tap on it empties the field.
 */
public class ClearEditText extends AppCompatEditText {

    /**
     * Null only until initClearIcon runs; from then on it is the one drawable put into and taken
     * out of the end slot.
     */
    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        super(context);
        initClearIcon();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClearIcon();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initClearIcon();
    }

    private void initClearIcon() {
        // An end drawable from the layout is used as the icon; otherwise the default one.
        clearDrawable = getCompoundDrawablesRelative()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(getContext(), R.drawable.widget_clear_icon);
            // Compound drawables are drawn at their bounds, so the default icon is given an 18 dp
            // square; at density 3 that is 54 px.
            int size = Math.round(18 * getResources().getDisplayMetrics().density);
            clearDrawable.setBounds(0, 0, size, size);
        } else if (clearDrawable.getBounds().isEmpty()) {
            // A drawable from the layout with empty bounds would be drawn at zero size, so it is
            // given its intrinsic size.
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
        updateClearIcon();
    }

    private void updateClearIcon() {
        // The TextView constructor sets text before this class has its icon.
        if (clearDrawable == null) {
            return;
        }
        // An empty or unfocused field hides the icon; the other three compound drawables are
        // passed back unchanged.
        boolean visible = hasFocus() && length() > 0;
        Drawable[] drawables = getCompoundDrawablesRelative();
        Drawable end = visible ? clearDrawable : null;
        // The drawables are reset only when the end slot actually changes, not on every keystroke.
        if (drawables[2] != end) {
            setCompoundDrawablesRelative(drawables[0], drawables[1], end, drawables[3]);
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        // Only ACTION_UP is checked, so down and move events still reach the EditText; the
        // identity check ignores an end drawable that is not the clear icon.
        if (end != null && end == clearDrawable && event.getAction() == MotionEvent.ACTION_UP) {
            // The hit area is the icon width plus the drawable padding, measured inward from the
            // padding edge on the end side.
            int iconWidth = end.getBounds().width() + getCompoundDrawablePadding();
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            float x = event.getX();
            boolean onIcon = rtl
                    ? x <= getPaddingLeft() + iconWidth
                    : x >= getWidth() - getPaddingRight() - iconWidth;
            if (onIcon) {
                // Returning true here, without calling super, keeps the EditText from also
                // handling this up event.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
