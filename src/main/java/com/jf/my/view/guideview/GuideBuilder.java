/*
 * Fluent builder whose package-private fields GuideController reads directly. The controller keeps
 * a reference to this builder rather than a copy.
 */
package com.jf.my.view.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects what a guide shows (a target view, the components beside it, the mask's opacity) and
 * builds the GuideController that shows it.
 */
public class GuideBuilder {

    /**
     * Each component is inflated and placed in the order it was added.
     */
    final List<Component> components = new ArrayList<>();
    /**
     * Without a target, or with one not yet attached, components are placed around the mask's
     * top-left corner.
     */
    View targetView;
    /** Mask opacity, 0 (clear) to 255. */
    int alpha = 150;
    /** True when the mask also covers the target; false leaves a hole over it. */
    boolean overlayTarget;
    /** True lets touches on the mask reach the views below it. */
    boolean outsideTouchable;
    OnVisibilityChangedListener onVisibilityChangedListener;

    public GuideBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    public GuideBuilder setAlpha(int alpha) {
        // Clamped to the colour channel range: 300 becomes 255 and -5 becomes 0.
        this.alpha = Math.max(0, Math.min(255, alpha));
        return this;
    }

    public GuideBuilder setOverlayTarget(boolean overlayTarget) {
        this.overlayTarget = overlayTarget;
        return this;
    }

    public GuideBuilder setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.onVisibilityChangedListener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    /**
     * Because the controller reads these fields at show time, later builder changes apply to its
     * next show.
     */
    public GuideController createGuide() {
        return new GuideController(this);
    }

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }
}
