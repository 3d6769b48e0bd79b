/*
 * Computes points on a cubic Bezier curve for a value animator: the animator supplies the fraction
 * and the start and end points, and the two control points fixed at construction shape the middle
 * of the curve.
 */
package com.jf.my.view.give;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator {

    // 这里的两个控制点，除了起始和结束位置，中间2个点的坐标
    private PointF controlPoint1;
    private PointF controlPoint2;

    @Override
            public Object evaluate(float fraction, Object startValue, Object endValue) {
        // The casts assume the animator was built with PointF values; any other type throws
        // ClassCastException here.
        PointF start = (PointF) startValue;
        PointF end = (PointF) endValue;
        return interpolate(fraction, start, end);
    }

    public BezierEvaluator(PointF controlPoint1, PointF controlPoint2) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
    }

    /**
     * Sums the four cubic Bernstein weights times the four points, so t=0 returns p0 and t=1
     * returns p3, while t=0.5 weights the points 0.125, 0.375, 0.375, 0.125.
     */
    public PointF interpolate(float t, PointF p0, PointF p3) {
        float timeLeft = 1.0f - t;
        PointF point = new PointF();//存放最终的坐标点

        // 对应 （1-t） 的三次方
        float f = timeLeft * timeLeft * timeLeft;

        // （1-t）的三次方 * p0
        float x = f * p0.x;
        float y = f * p0.y;

        // 3* （1-t）的二次方 * p1
        f = 3 * timeLeft * timeLeft * t;
        x += (f * controlPoint1.x);
        y += (f * controlPoint1.y);

        // 3* （1-t）* p2 * t 的二次方
        f = 3 * timeLeft * t * t;
        x += (f * controlPoint2.x);
        y += (f * controlPoint2.y);

        // t的三次方 * p3
        f = t * t * t;
        x += (f * p3.x);
        y += (f * p3.y);

        point.x = x;
        point.y = y;

        return point;
    }
}
