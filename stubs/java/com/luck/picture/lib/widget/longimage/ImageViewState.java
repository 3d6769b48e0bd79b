// Stand-in for the app's customised PictureSelector (com.luck.picture.lib, not served here): only the members this app calls.
package com.luck.picture.lib.widget.longimage;

import android.graphics.PointF;

/** Scale and source point at the view's centre to show an image with; orientation is not applied. */
public class ImageViewState {

    private final float scale;
    private final float centerX;
    private final float centerY;

    public ImageViewState(float scale, PointF center, int orientation) {
        this.scale = scale;
        this.centerX = center.x;
        this.centerY = center.y;
    }

    public float getScale() {
        return scale;
    }

    public PointF getCenter() {
        return new PointF(centerX, centerY);
    }
}
