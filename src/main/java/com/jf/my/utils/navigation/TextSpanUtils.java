/*
 * Text helpers: build a string with one background-colored range, measure text width character by
 * character, and shrink a TextView's font until a string fits a given width. autoSizeText relies
 * on measureTextWidth for each trial size.
 */
package com.jf.my.utils.navigation;

import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.widget.TextView;

public class TextSpanUtils {

    /**
     * 突出指定文本内容，（从0开始）
     *
     * @param content   提示内容
     * @param color     高亮颜色
     * @param highlight 高亮部分结束位置
     */
    public static SpannableStringBuilder highlight(String content, int color, int highlight) {
        // Highlights from index 0 up to, but not including, highlight.
        return highlightRange(content, color, 0, highlight);
    }

    /**
     * 突出指定文本内容（range范围，[start, end)）
     *
     * @param content 提示内容
     * @param color   高亮颜色
     * @param start   起始位置
     * @param end     结束位置
     */
    public static SpannableStringBuilder highlightRange(String content, int color, int start, int end) {
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        BackgroundColorSpan span = new BackgroundColorSpan(color);
        // Exclusive at both ends, so text later inserted right at start or end is not colored.
        // Out-of-range indexes make setSpan throw.
        int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        style.setSpan(span, start, end, flag);
        return style;
    }

    /**
     * 测量文本宽度（逐字符宽度向上取整后累加）
     */
    public static int measureTextWidth(Paint paint, String str) {
        int iRet;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            iRet = 0;
            for (int j = 0; j < len; j++) {
                // Rounding each character up before summing can exceed the whole-string width:
                // widths 5.2 and 6.1 give 6 + 7 = 13 rather than 12.
                iRet += (int) Math.ceil(widths[j]);
            }
        } else {
            iRet = 0;
        }
        return iRet;
    }

    public static void autoSizeText(TextView nicknameMessage, String nikeName, float defaultTextSize, int expectWidth) {
        if (nicknameMessage == null) {
            return;
        }
        TextPaint measurePaint = nicknameMessage.getPaint();
        if (measurePaint == null || TextUtils.isEmpty(nikeName) || defaultTextSize <= 0 || expectWidth <= 0) {
            return;
        }
        // Trial sizes run on a copy, so the view's paint changes only once, at the final size.
        TextPaint demoTextPaint = new TextPaint(measurePaint);
        demoTextPaint.setTextSize(defaultTextSize); //原始字体大小
        // Steps down 1 px at a time. At 16 px measuring 120 against an expected 100, it tries 15,
        // 14 and so on until the width is at most 100.
        while (expectWidth < measureTextWidth(demoTextPaint, nikeName)) {
            demoTextPaint.setTextSize(demoTextPaint.getTextSize() - 1);
        }
        measurePaint.setTextSize(demoTextPaint.getTextSize());
    }

}
