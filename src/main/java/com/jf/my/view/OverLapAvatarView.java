/*
 * Rebuilds its children on every setUrls call: one fixed-size ImageView per URL, placed against
 * the start or end edge with a margin that grows by STEP_DP for each index. STEP_DP is smaller
 * than AVATAR_DP, so neighbours overlap by 8 dp. FrameLayout draws children in order, so later
 * avatars cover earlier ones. Images are loaded through LoadImgUtils.loadHeadImage.
 */
package com.jf.my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jf.my.utils.LoadImgUtils;

import java.util.List;

/**
 * A row of round avatars that overlap one another, laid out from the start edge or, with
 * setRightToLeft(true), from the end edge.
 */
public class OverLapAvatarView extends FrameLayout {

    private static final int AVATAR_DP = 24;
    /** How far each avatar is shifted from the previous one. */
    private static final int STEP_DP = 16;

    private boolean rightToLeft;

    public OverLapAvatarView(Context context) {
        this(context, null);
    }

    public OverLapAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes effect on the next setUrls. */
    public void setRightToLeft(boolean rightToLeft) {
        this.rightToLeft = rightToLeft;
    }

    public void setUrls(List<String> urls) {
        // Old avatars are always removed, so a null list leaves the view empty.
        removeAllViews();
        if (urls == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int size = Math.round(AVATAR_DP * density);
        int step = Math.round(STEP_DP * density);
        for (int i = 0; i < urls.size(); i++) {
            ImageView avatar = new ImageView(getContext());
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(size, size,
                    Gravity.CENTER_VERTICAL | (rightToLeft ? Gravity.END : Gravity.START));
            if (rightToLeft) {
                // At density 3 the step is 48 px and each avatar 72 px, so the third avatar (i =
                // 2) sits 96 px from the edge and covers 24 px of the second.
                params.setMarginEnd(i * step);
            } else {
                params.setMarginStart(i * step);
            }
            addView(avatar, params);
            LoadImgUtils.loadHeadImage(getContext(), avatar, urls.get(i));
        }
    }
}
