package com.tortarex.main.tortarex.healthTracker.hbpm;

/**
 * Contract MeasuringAnimator uses to read progress and write one step at a time.
 */
public interface ProgressIndicator {

    /**
     * @return the progress of this indicator.
     */
    public int getProgress();

    /**
     * Sets the current progress to be shown.
     *
     * @param progress to display
     */
    public void setProgress(int progress);
}
