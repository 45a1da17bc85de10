/*
 * Runs the fade by posting one FadeStepRunnable to a main-looper Handler. The runnable reads and
 * updates this object's package fields (step and cancelled) and calls scheduleNextStep for each
 * following step.
 */
package net.zentetor.babysleep.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Lowers a level from the given volume to 0 in STEPS equal steps spread over the given time, on
 * the main thread. It starts when built. Example: 100 over 500 ms reports 95, 90, ... 0, one
 * every 25 ms, then finishes.
 */
public class FadeTimer {

    public interface FadeListener {
        void onFadeVolume(int level);
        void onFadeFinished();
    }

    static final int STEPS = 20;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single runnable instance is reused, so removeCallbacks in cancel finds the pending post.
     */
    private final Runnable stepRunnable = new FadeStepRunnable(this);
    final int volume;
    final long stepMillis;
    final FadeListener listener;
    int step = 0;
    /**
     * volatile, so a cancel made from another thread is seen by the runnable on the main thread.
     */
    volatile boolean cancelled = false;

    public FadeTimer(int volume, long millis, FadeListener listener) {
        this.volume = volume;
        // Under 20 ms, or below zero, this gives 0 ms steps that run back to back on the looper;
        // for example 10 ms gives 0.
        this.stepMillis = Math.max(0L, millis / STEPS);
        this.listener = listener;
        scheduleNextStep();
    }

    final void scheduleNextStep() {
        handler.postDelayed(stepRunnable, stepMillis);
    }

    /**
     * No callback follows a cancel, not even onFadeFinished.
     */
    public void cancel() {
        cancelled = true;
        handler.removeCallbacks(stepRunnable);
    }
}
