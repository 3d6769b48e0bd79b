/*
 * Keeps the text as set and shows a copy with its own line breaks. setText records the real text,
 * then adapt re-breaks it for the current width, and a change of width re-breaks it again after
 * layout. The adapting flag marks the view's own setText, so that call neither overwrites realText
 * nor starts another adapt.
 */
package com.jf.my.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that breaks its text into lines itself, filling each line to the view's width, so that
 * mixed Chinese, Latin and punctuation text does not break early. The text shown then holds the
 * added line breaks; getRealText gives the text as it was set, e.g. for copying.
 */
public class AdaptationCopyTextView extends AppCompatTextView {

    private CharSequence realText;
    /**
     * True only while adapt is setting the broken text.
     */
    private boolean adapting;

    public AdaptationCopyTextView(Context context) {
        this(context, null);
    }

    public AdaptationCopyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!adapting) {
            realText = text;
        }
        super.setText(text, type);
        // Before the first layout the width is 0, so the first breaking waits for onSizeChanged.
        if (!adapting && getWidth() > 0) {
            adapt(getWidth());
        }
    }

    /** The text as last set, without the line breaks this view adds. */
    public CharSequence getRealText() {
        return realText == null ? "" : realText;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            // Posted so the text is reset after this layout pass rather than during it.
            // Height-only changes are ignored, since the line breaks depend only on width.
            post(new Runnable() {
                @Override
                public void run() {
                    adapt(getWidth());
                }
            });
        }
    }

    private void adapt(int viewWidth) {
        // Padding is taken off both sides; for example, 300 px wide with 16 px on each side leaves
        // 268 px.
        int available = viewWidth - getPaddingLeft() - getPaddingRight();
        if (available <= 0 || TextUtils.isEmpty(realText)) {
            return;
        }
        String adapted = breakLines(realText.toString(), getPaint(), available);
        // Skips setText when the text is unchanged, which avoids another layout for the same text.
        if (!adapted.contentEquals(getText())) {
            adapting = true;
            // This reaches setText(CharSequence, BufferType) with adapting set, so realText keeps
            // the original text.
            setText(adapted);
            adapting = false;
        }
    }

    private static String breakLines(String text, TextPaint paint, float width) {
        StringBuilder out = new StringBuilder();
        // "\r" is removed so "\r\n" endings break like "\n". The limit of -1 keeps trailing empty
        // paragraphs, so "a\n" stays two lines.
        String[] paragraphs = text.replace("\r", "").split("\n", -1);
        for (int p = 0; p < paragraphs.length; p++) {
            String line = paragraphs[p];
            // A paragraph that fits the width is copied whole.
            if (paint.measureText(line) <= width) {
                out.append(line);
            } else {
                float lineWidth = 0;
                for (int i = 0; i < line.length(); i++) {
                    char c = line.charAt(i);
                    // Adds up single-character widths. For example, with width 100 and 30 px per
                    // character, three characters fit (90); the fourth reaches 120, so a break
                    // goes before it and the new line starts at 30.
                    lineWidth += paint.measureText(String.valueOf(c));
                    if (lineWidth <= width) {
                        out.append(c);
                    } else {
                        out.append('\n');
                        out.append(c);
                        lineWidth = paint.measureText(String.valueOf(c));
                    }
                }
            }
            // Restores the original breaks between paragraphs and adds none after the last one.
            if (p < paragraphs.length - 1) {
                out.append('\n');
            }
        }
        return out.toString();
    }
}
