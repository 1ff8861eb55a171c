package com.tortarex.main.tortarex.healthTracker.hbpm;

import android.os.Handler;
import android.os.Looper;

/**
 * Moves the indicator toward targetProgress by step every delayMillis, reposting itself until the
 * values match.
 */
public class MeasuringAnimator implements Runnable {

    /**
     * The delay in milliseconds (default: 100) which the thread waits between the indicator-events
     */
    private int delayMillis = 100;

    /**
     * The step (default: 1) by which the indicator changes on each run.
     */
    private int step = 1;

    /**
     * The progress which should be shown.
     */
    private int targetProgress;

    /**
     * The indicator which is animated by this animator
     */
    private ProgressIndicator progressIndicator;

    /**
     * Indicates whether this {@link Runnable} is currently being repeated
     */
    private boolean running = false;

    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * @param indicator which will be animated by this animator
     */
    public MeasuringAnimator(ProgressIndicator indicator) {
        if (indicator == null)
            throw new NullPointerException("You can't initialize a new ProgressAnimator withouth a ProgressMeter!");

        this.progressIndicator = indicator;
    }

    /**
     * @param targetProgress the progress the indicator is moved toward
     */
    public void setTargetProgress(int targetProgress) {
        this.targetProgress = targetProgress;
    }

    @Override
    public void run() {
        // The stop test is an exact match, which the default step of 1 always reaches. Message 257
        // is sent once the target is hit.
        if (this.progressIndicator.getProgress() == targetProgress) {
            this.handler.removeCallbacks(this);
            this.running = false;
            this.handler.sendEmptyMessage(257);
            return;
        }

        this.running = true;

        if (this.progressIndicator.getProgress() < targetProgress)
            this.progressIndicator.setProgress(this.progressIndicator.getProgress() + this.step);
        else
            this.progressIndicator.setProgress(this.progressIndicator.getProgress() - this.step);

        // Reposts itself, so each run moves the indicator by one step.
        this.handler.postDelayed(this, this.delayMillis);
    }
}
