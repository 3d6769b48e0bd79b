package com.velnovia.miyuan.style.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurUtil {

    private static final float BLUR_RADIUS = 16f;
    private static final float SCALE_FACTOR = 0.4f;

    /**
     * Returns a new, blurred bitmap at 40% of the input size, e.g. 1000x500 becomes 400x200; the
     * caller must scale it up if it needs the full size.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap) {
        // Scale the bitmap to smaller size
        int scaledWidth = Math.round(bitmap.getWidth() * SCALE_FACTOR);
        int scaledHeight = Math.round(bitmap.getHeight() * SCALE_FACTOR);
        // Shrinking first makes the blur cheaper and widens its visual effect once the bitmap is
        // stretched back.
        bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false);

        // Create the output bitmap from the scaled bitmap we want to blur
        Bitmap outBitmap = Bitmap.createBitmap(bitmap);

        // Instantiate a new Renderscript
        RenderScript rs = RenderScript.create(context);

        // Create an Intrinsic Blur Script using the Renderscript
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        // Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
        Allocation allIn = Allocation.createFromBitmap(rs, bitmap);
        // The output allocation is backed by outBitmap, a copy of the scaled input, so input and
        // output do not share memory.
        Allocation allOut = Allocation.createFromBitmap(rs, outBitmap);

        // Set the radius of the blur
        blurScript.setRadius(BLUR_RADIUS);

        // Perform the Renderscript
        blurScript.setInput(allIn);
        // The U8_4 element needs 8-bit RGBA pixels, so the input bitmap must be in that format.
        blurScript.forEach(allOut);

        allOut.copyTo(outBitmap);
        allIn.destroy();
        allOut.destroy();
        blurScript.destroy();
        rs.destroy();
        return outBitmap;
    }
}
