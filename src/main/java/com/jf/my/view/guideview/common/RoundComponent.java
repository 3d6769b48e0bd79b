/*
 * Centres a picture on the target instead of the text bubble; a tap on the picture calls close().
 * A resource id of 0 falls back to the inherited bubble.
 */
package com.jf.my.view.guideview.common;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

/**
 * Guide component over the middle of the target showing the given picture, closed by a tap; with
 * no picture (0) it shows the common tip bubble.
 */
public class RoundComponent extends TipBubbleComponent {

    /**
     * 0 means no picture; any other value must be a drawable resource id.
     */
    private final int imageRes;

    public RoundComponent(int imageRes) {
        super(ANCHOR_OVER, FIT_CENTER);
        this.imageRes = imageRes;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        if (imageRes == 0) {
            return super.getView(inflater);
        }
        ImageView image = new ImageView(inflater.getContext());
        image.setImageResource(imageRes);
        // Keeps the picture's aspect ratio when the wrap-content size is limited.
        image.setAdjustViewBounds(true);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        return image;
    }
}
