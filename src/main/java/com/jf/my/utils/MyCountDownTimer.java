package com.jf.my.utils;

import android.os.CountDownTimer;

/**
 * Countdown whose ticks also carry the whole seconds left, rounded up (3, 2, 1 for a 3000 ms
 * timer with 1000 ms steps).
 */
public abstract class MyCountDownTimer {
    private final CountDownTimer timer;

    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                MyCountDownTimer.this.onTick(millisUntilFinished, (millisUntilFinished + 999) / 1000);
            }

            @Override
            public void onFinish() {
                MyCountDownTimer.this.onFinish();
            }
        };
    }

    public abstract void onTick(long millisUntilFinished, long second);

    public abstract void onFinish();

    public final void start() {
        timer.start();
    }

    public final void cancel() {
        timer.cancel();
    }
}
