/*
 * Builds a welcome page that stacks four horizontally centred images (top, centre, bottom and
 * indicator) in a FrameLayout. onMeasure positions them with top margins derived from the page
 * height. Fluent setters size each image, load it from a resource or a URL, and return this so
 * calls can be chained. A page-wide click listener and a separate bottom-image listener both
 * receive the object stored with setData, read at click time.
 */
package com.jf.my.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.jf.my.R;
import com.jf.my.utils.LoadImgUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class WelcomeFirstPageView<T> extends FrameLayout {
    private ImageView topImage,centerImage,bottomImage,indicatorImage;
    /**
     * Kept as fields so the size setters and onMeasure change the same params objects the children
     * were added with.
     */
    private final LayoutParams topParams,centerParams, bottomParams, indicatorParams;
    private OnMyClickListener<T> clickListener;
    private OnMyClickListener<T> bottomClickListener;
    private T data;

    public WelcomeFirstPageView(Context context) {
        super(context);
        topImage = new ImageView(getContext());
        topImage.setScaleType(ImageView.ScaleType.FIT_XY);
        topParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(topImage, topParams);

        centerImage = new ImageView(getContext());
        centerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        centerParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        centerParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(centerImage, centerParams);

        bottomImage = new ImageView(getContext());
        bottomImage.setScaleType(ImageView.ScaleType.FIT_XY);
        bottomParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(bottomImage, bottomParams);

        indicatorImage = new ImageView(getContext());
        indicatorParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        indicatorParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(indicatorImage, indicatorParams);

    }

    public WelcomeFirstPageView<T> setTopViewSize(int width, int height) {
        topParams.width = width;
        topParams.height = height;
        topImage.setLayoutParams(topParams);
        return this;
    }

    public WelcomeFirstPageView<T> setTopImage(@DrawableRes int id) {
        topImage.setImageResource(id);
        return this;
    }

    public WelcomeFirstPageView<T> setTopImage(String url) {
        LoadImgUtils.loadImage(getContext(), topImage, url, R.color.transparent);
        return this;
    }


    public WelcomeFirstPageView<T> setCenterViewSize(int width, int height) {
        centerParams.width = width;
        centerParams.height = height;
        centerImage.setLayoutParams(centerParams);
        return this;
    }

    public WelcomeFirstPageView<T> setCenterImage(@DrawableRes int id) {
        centerImage.setImageResource(id);
        return this;
    }

    public WelcomeFirstPageView<T> setCenterImage(String url) {
        LoadImgUtils.loadImage(getContext(), centerImage, url, R.color.transparent);
        return this;
    }

    public WelcomeFirstPageView<T> setBottomViewSize(int width, int height) {
        bottomParams.width = width;
        bottomParams.height = height;
        bottomImage.setLayoutParams(bottomParams);
        return this;
    }

    public WelcomeFirstPageView<T> setBottomImage(@DrawableRes int id) {
        bottomImage.setImageResource(id);
        return this;
    }

    public WelcomeFirstPageView<T> setBottomImage(String url) {
        LoadImgUtils.loadImage(getContext(), bottomImage, url);
        return this;
    }

    public WelcomeFirstPageView<T> setIndicatorViewSize(int width, int height) {
        indicatorParams.width = width;
        indicatorParams.height = height;
        indicatorImage.setLayoutParams(indicatorParams);
        return this;
    }

    public WelcomeFirstPageView<T> setIndicatorImage(@DrawableRes int id) {
        indicatorImage.setImageResource(id);
        return this;
    }

    /**
     * The inner call passes a View.OnClickListener, so it resolves to View.setOnClickListener
     * rather than calling this overload again. data is read when the click happens, so a later
     * setData still applies.
     */
    public WelcomeFirstPageView<T> setOnClickListener(OnMyClickListener<T> listener) {
        this.clickListener = listener;
        setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (null != clickListener) {
                    clickListener.onItemClick(data);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return this;
    }

    public WelcomeFirstPageView<T> setOnBottomClickListener(OnMyClickListener<T> listener) {
        this.bottomClickListener = listener;
        // This listener is attached to the bottom image only, so taps there go to
        // bottomClickListener instead of the page-wide listener.
        bottomImage.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (null != bottomClickListener) {
                    bottomClickListener.onItemClick(data);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return this;
    }



    public WelcomeFirstPageView<T> setData(T data) {
        this.data = data;
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The margins are written after the children are measured, and FrameLayout reads them when
        // it lays the children out.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        // Positions the children only when there are exactly the four added by the constructor,
        // with indices 0 to 3 in the order they were added.
        if (getChildCount() == 4) {
            int bottomMarginTop = 0;
            for (int i = 0; i < 4; i++) {
                View child = getChildAt(i);
                int h = child.getMeasuredHeight();
                switch (i) {
                    case 0:
                        // Each margin places an image's bottom edge at a fraction of the height.
                        // Example: height 1600 with a 200 px top image gives 400 - 200 = 200, so
                        // the image ends at 400.
                        topParams.topMargin = height / 4 - h;
                        break;
                    case 1:
                        centerParams.topMargin = height * 3 / 4 - h;
                        break;
                    case 2:
                        // Example: height 1600 gives a bottom margin of 1200 + 100 = 1300. With a
                        // 100 px image and density 2, where 41 dp is 82 px, the indicator margin
                        // becomes 1300 + 100 + 82 = 1482.
                        bottomParams.topMargin = height * 3 / 4 + height / 16;
                        bottomMarginTop = bottomParams.topMargin + h + dp2px(getContext(),41);
                        break;
                    case 3:
                        indicatorParams.topMargin = bottomMarginTop;
                        break;

                }
            }
        }
    }

    /**
     * Rounds half up. Example: 41 dp at density 2.75 gives 112.75 + 0.5, truncated to 113.
     */
    public static int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public interface OnMyClickListener<T> {
        void onItemClick(T data);
    }
}
