/*
 * Produces a blurred copy of a bitmap with RenderScript's intrinsic blur, working on a downscaled
 * copy to reduce the cost. The result keeps the reduced size.
 */
package com.jf.my.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurUtils {
    private final static float downscaleFactor = 0.4f;
    private final static float blurRadius = 16f;

    public static Bitmap blurBitmap(Context context, Bitmap bitmap) {
        // Example: a 1000 x 500 source becomes 400 x 200. The returned bitmap is therefore smaller
        // than the input, and callers have to stretch it to cover the original area.
        int width = Math.round(bitmap.getWidth() * downscaleFactor);
        int height = Math.round(bitmap.getHeight() * downscaleFactor);
        Bitmap inputBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        RenderScript rs = RenderScript.create(context);
        // U8_4 matches 8-bit four-channel pixels. The radius of 16 is within the script's upper
        // limit of 25.
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation in = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation out = Allocation.createFromBitmap(rs, outputBitmap);
        script.setRadius(blurRadius);
        script.setInput(in);
        script.forEach(out);
        out.copyTo(outputBitmap);
        // All four RenderScript objects are released before returning, because each call creates
        // new ones.
        in.destroy();
        out.destroy();
        script.destroy();
        rs.destroy();
        return outputBitmap;
    }
}
