/*
 * Shows a guide as a full-screen MaskView added to the activity's content frame. show() inflates
 * each component, tags its view with that component and adds it to the mask. The mask's onLayout
 * then finds the target's bounds and places each view by its anchor, fit position and dp offsets,
 * while onDraw paints the dimmed layer. maskView is non-null exactly while the guide is shown;
 * dismiss() detaches it, then calls each component's onDismiss and the listener.
 */
package com.jf.my.view.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;


/**
 * A built guide: show() lays a mask over the activity that leaves its target uncovered and places
 * each component beside the target; dismiss() removes it and tells the components and the
 * listener.
 */
public class GuideController {

    private final GuideBuilder builder;
    /**
     * Defaults to true, so unless setCancelable(false) is called, any tap on the mask ends the
     * guide.
     */
    private boolean cancelable = true;
    private MaskView maskView;

    GuideController(GuideBuilder builder) {
        this.builder = builder;
    }

    /** A cancelable guide is dismissed by a tap anywhere on the mask. */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void show(Activity activity) {
        // A second show while visible, a null activity or a finishing one does nothing, and the
        // listener is not told.
        if (maskView != null || activity == null || activity.isFinishing()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        maskView = new MaskView(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : builder.components) {
            View view = component.getView(inflater);
            // The tag is how onLayout finds each child's component. Its cast relies on every child
            // having been added here.
            view.setTag(component);
            maskView.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Added last, so it draws above the content's other children and receives touches before
        // them.
        content.addView(maskView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.onVisibilityChangedListener != null) {
            builder.onVisibilityChangedListener.onShown();
        }
    }

    public void dismiss() {
        if (maskView == null) {
            return;
        }
        if (maskView.getParent() instanceof ViewGroup) {
            ((ViewGroup) maskView.getParent()).removeView(maskView);
        }
        // Cleared before the callbacks, so a listener may call show again and get a fresh mask.
        maskView = null;
        for (Component component : builder.components) {
            component.onDismiss();
        }
        if (builder.onVisibilityChangedListener != null) {
            builder.onVisibilityChangedListener.onDismiss();
        }
    }

    private class MaskView extends FrameLayout {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final RectF target = new RectF();

        MaskView(Context context) {
            super(context);
            setWillNotDraw(false);
            // The opacity is read once when the mask is created; later builder changes apply only
            // to the next show.
            paint.setColor(Color.argb(builder.alpha, 0, 0, 0));
        }

        /** The target's bounds in this view's coordinates; empty without a target. */
        private void locateTarget() {
            target.setEmpty();
            View view = builder.targetView;
            // An unattached target leaves the rect empty at (0, 0), so components cluster at the
            // mask's top-left.
            if (view == null || !view.isAttachedToWindow()) {
                return;
            }
            int[] targetLocation = new int[2];
            int[] maskLocation = new int[2];
            view.getLocationInWindow(targetLocation);
            getLocationInWindow(maskLocation);
            // Subtracting the mask's own window position converts to mask coordinates. Example:
            // target at (100, 300) in the window and mask at (0, 75) gives a rect starting at
            // (100, 225).
            float left = targetLocation[0] - maskLocation[0];
            float top = targetLocation[1] - maskLocation[1];
            target.set(left, top, left + view.getWidth(), top + view.getHeight());
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            locateTarget();
            // Offsets are in dp; at density 3, a y offset of 4 moves the child 12 px.
            float density = getResources().getDisplayMetrics().density;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Component component = (Component) child.getTag();
                // The sizes come from FrameLayout's own onMeasure, since MaskView does not
                // override it.
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                float x;
                float y;
                switch (component.getAnchor()) {
                    case Component.ANCHOR_LEFT:
                        // The child's right edge touches the target's left edge. ANCHOR_TOP
                        // similarly puts its bottom edge on the target's top.
                        x = target.left - w;
                        y = fit(component.getFitPosition(), target.top, target.bottom, h);
                        break;
                    case Component.ANCHOR_RIGHT:
                        x = target.right;
                        y = fit(component.getFitPosition(), target.top, target.bottom, h);
                        break;
                    case Component.ANCHOR_TOP:
                        x = fit(component.getFitPosition(), target.left, target.right, w);
                        y = target.top - h;
                        break;
                    case Component.ANCHOR_BOTTOM:
                        x = fit(component.getFitPosition(), target.left, target.right, w);
                        y = target.bottom;
                        break;
                    // ANCHOR_OVER and any unknown anchor centre the child on the target.
                    default:
                        x = target.centerX() - w / 2f;
                        y = target.centerY() - h / 2f;
                        break;
                }
                int childLeft = Math.round(x + component.getXOffset() * density);
                int childTop = Math.round(y + component.getYOffset() * density);
                child.layout(childLeft, childTop, childLeft + w, childTop + h);
            }
        }

        /**
         * Position along one axis. For start 100, end 300 and size 80: FIT_START gives 100,
         * FIT_END gives 220, and anything else gives 160.
         */
        private float fit(int fitPosition, float start, float end, int size) {
            if (fitPosition == Component.FIT_START) {
                return start;
            }
            if (fitPosition == Component.FIT_END) {
                return end - size;
            }
            return (start + end - size) / 2f;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            // Under EVEN_ODD, the area covered by both rectangles is left unfilled, which cuts a
            // clear hole over the target.
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            // With overlayTarget set, or no target found, only the outer rectangle is drawn and
            // the whole screen is dimmed.
            if (!builder.overlayTarget && !target.isEmpty()) {
                path.addRect(target, Path.Direction.CW);
            }
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Consumes the whole gesture but dismisses only on ACTION_UP. Child views that handle
            // clicks, such as the tip bubbles, still get their own touches first.
            if (cancelable) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    dismiss();
                }
                return true;
            }
            // An outside-touchable mask lets the touch through to the screen below.
            return !builder.outsideTouchable;
        }
    }
}
