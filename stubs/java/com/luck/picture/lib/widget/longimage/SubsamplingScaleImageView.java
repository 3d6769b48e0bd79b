// Stand-in for the app's customised PictureSelector (com.luck.picture.lib, not served here): only the members this app calls.
package com.luck.picture.lib.widget.longimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a possibly very large image file at a given scale. The file is decoded once, sampled
 * down so neither side exceeds MAX_BITMAP_SIDE, and drawn scaled so the state's centre point is
 * in the middle of the view, kept from leaving empty space where the image is large enough.
 */
public class SubsamplingScaleImageView extends View {

    private static final int MAX_BITMAP_SIDE = 4096;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    private Bitmap bitmap;
    private int sampleSize = 1;
    private ImageViewState state;

    public SubsamplingScaleImageView(Context context) {
        super(context);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** This stand-in offers no pinch zoom, so there is nothing to switch off. */
    public void setZoomEnabled(boolean zoomEnabled) {
    }

    /**
     * Decodes on the calling thread at one sample size, where the library decodes in the
     * background and adds sharper tiles for the shown area.
     */
    public void setImage(ImageSource imageSource, ImageViewState state) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageSource.getPath(), bounds);
        sampleSize = 1;
        while (bounds.outWidth / sampleSize > MAX_BITMAP_SIDE || bounds.outHeight / sampleSize > MAX_BITMAP_SIDE) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        bitmap = BitmapFactory.decodeFile(imageSource.getPath(), options);
        this.state = state;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        // Without a state the image fills the view's width and, when taller, starts at its top,
        // where the library fits it whole and centred.
        float scale = state == null ? (float) getWidth() / (bitmap.getWidth() * sampleSize) : state.getScale();
        PointF center = state == null ? new PointF(0, 0) : state.getCenter();
        float imageWidth = bitmap.getWidth() * sampleSize * scale;
        float imageHeight = bitmap.getHeight() * sampleSize * scale;
        float dx = clamp(getWidth() / 2f - center.x * scale, getWidth(), imageWidth);
        float dy = clamp(getHeight() / 2f - center.y * scale, getHeight(), imageHeight);
        matrix.setScale(scale * sampleSize, scale * sampleSize);
        matrix.postTranslate(dx, dy);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    private static float clamp(float translate, float viewSize, float imageSize) {
        if (imageSize <= viewSize) {
            return (viewSize - imageSize) / 2f;
        }
        return Math.max(viewSize - imageSize, Math.min(0, translate));
    }
}
