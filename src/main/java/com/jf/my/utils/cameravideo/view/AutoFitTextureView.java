package com.jf.my.utils.cameravideo.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * 自适应尺寸的 TextureView
 */
public class AutoFitTextureView extends TextureView {
    /**
     * TextureView 的宽高比
     */
    private int ratioWidth = 0;
    private int ratioHeight = 0;

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AutoFitTextureView(Context context) {
        this(context, null);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 设置 TextureView 的宽高比
     *
     * @param width  宽
     * @param height 高
     */
    public void setAspectRatio(int width, int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        ratioWidth = width;
        ratioHeight = height;
        // Dividing by a float keeps the fraction, so 16:9 gives 1.777 rather than the 1 integer
        // division would give. A zero height gives Infinity or NaN, not an exception.
        float ratio = ratioWidth / (float) ratioHeight;
        float scaleX, scaleY;
        // This is the width the content would need at full view height. One scale ends up at or
        // above 1 and the other at 1, so the content fills the view and the overflow is cropped.
        float textureViewHeight = getHeight() * ratio;
        if (textureViewHeight > getWidth()) {
            scaleX = textureViewHeight / getWidth();
            scaleY = 1;
        } else {
            scaleX = 1;
            scaleY = getWidth() / (textureViewHeight);
        }
        Matrix matrix = new Matrix();
        // Scaling about the centre keeps the crop centred. getWidth() / 2 is integer division, so
        // an odd width puts the pivot half a pixel off. Before layout the size is 0, which yields
        // Infinity or NaN scales.
        matrix.postScale(scaleX, scaleY, getWidth() / 2, getHeight() / 2);
        setTransform(matrix);
    }

    public void setVideoAspectRatio(int width, int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        ratioWidth = width;
        ratioHeight = height;
        float ratio = ratioWidth / (float) ratioHeight;
        // Portrait ratios (below 1) go through the fill-width crop path. Only landscape or square
        // content is fitted inside the view here.
        if (ratio < 1) {
            setAspectRatio(width, height);
            return;
        }
        float scaleX, scaleY;
        // This is the content height at full view width. One axis shrinks to at most 1. For
        // example, a 1080x1920 view and 16:9 content give 607.5 / 1920 ≈ 0.316.
        float textureViewHeight = getWidth() / ratio;
        if (textureViewHeight > getHeight()) {
            scaleX = getHeight() / textureViewHeight;
            scaleY = 1;
        } else {
            scaleX = 1;
            scaleY = textureViewHeight / getHeight();
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY, getWidth() / 2, getHeight() / 2);
        setTransform(matrix);
    }
}
