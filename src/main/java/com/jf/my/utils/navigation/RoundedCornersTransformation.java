/*
 * Glide bitmap transformation that centre-crops the source to the target's aspect ratio and draws
 * it with rounded corners, optionally squaring chosen corners. The crop is computed in source
 * pixels and the corner radius is scaled to that crop. The result is drawn through a shader into a
 * bitmap taken from Glide's pool.
 */
package com.jf.my.utils.navigation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public class RoundedCornersTransformation implements Transformation<Bitmap> {

    /**
     * Taken from Glide at construction; used both to obtain the output bitmap and to return it
     * when the resource is released.
     */
    private BitmapPool bitmapPool;
    private float radius;//圆角半径

    /**
     * All four flags are false by default, so every corner is rounded until setCorners asks for
     * square ones.
     */
    private boolean topLeft;
    private boolean topRight;
    private boolean bottomLeft;
    private boolean bottomRight;

    /**
     * 设置需要补为直角的位置
     */
    public void setCorners(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    /**
     * @param radius  圆角半径
     */
    public RoundedCornersTransformation(Context context, float radius) {
        bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        final Bitmap source = resource.get();
        int cropWidth = 0;
        int cropHeight = 0;
        // 按目标宽高比例居中裁剪
        if (outWidth > outHeight) {
            // Landscape target: keep the full source width and derive the height. A 1000x400
            // source with a 200x100 target gives 1000x500, which is too tall, so the height drops
            // to 400 and the width becomes 800.
            cropWidth = source.getWidth();
            cropHeight = (int) (source.getWidth() * ((float) outHeight / (float) outWidth));
            if (cropHeight > source.getHeight()) {
                cropHeight = source.getHeight();
                cropWidth = (int) (source.getHeight() * ((float) outWidth / (float) outHeight));
            }
        } else if (outWidth < outHeight) {
            // Portrait target mirrors this: full height first, then narrowed to the source width
            // if the derived width overflows.
            cropHeight = source.getHeight();
            cropWidth = (int) (source.getHeight() * ((float) outWidth / (float) outHeight));
            if (cropWidth > source.getWidth()) {
                cropWidth = source.getWidth();
                cropHeight = (int) (source.getWidth() * ((float) outHeight / (float) outWidth));
            }
        } else {
            // Square targets take the shorter side of the source for both sides.
            cropHeight = Math.min(source.getWidth(), source.getHeight());
            cropWidth = cropHeight;
        }
        // Scales the radius to the crop size, e.g. radius 10 with 500 crop over 100 target gives
        // 50. The field stays as given, so each transform call scales it once.
        float radius = this.radius * cropHeight / outHeight;

        // If the pool has no bitmap of that size and config, a new one is allocated.
        Bitmap output = bitmapPool.get(cropWidth, cropHeight, Bitmap.Config.ARGB_8888);
        if (output == null) {
            output = Bitmap.createBitmap(cropWidth, cropHeight, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        BitmapShader shader =
                new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Offsets that centre the crop. For an 800x400 crop of a 1000x400 source, dx is 100 and dy
        // is 0, and shifting the shader by -100 shows source columns 100 to 899.
        int dx = (source.getWidth() - cropWidth) / 2;
        int dy = (source.getHeight() - cropHeight) / 2;
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint); // 先画出一个圆角矩形

        // 将不需要圆角的边补为直角
        if (topLeft) {
            // Each square is filled through the same shader, so it paints source pixels over that
            // corner's rounded cutout, leaving a right angle.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (topRight) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        if (bottomLeft) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        if (bottomRight) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }

        // The output keeps the crop size and is wrapped so Glide can return it to the pool when
        // released.
        return BitmapResource.obtain(output, bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
