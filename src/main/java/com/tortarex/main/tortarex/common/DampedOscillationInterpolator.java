/*
 * An animation interpolator whose output rises from 0, overshoots 1 and swings around it with
 * shrinking amplitude. At time 0 it gives 1 - 1 × 1 = 0.
 */
package com.tortarex.main.tortarex.common;

import android.view.animation.Interpolator;

/**
 * A bounce that overshoots and settles: 1 - e^(-t / amplitude) * cos(frequency * t).
 */
public class DampedOscillationInterpolator implements Interpolator {

    private final double amplitude;
    private final double frequency;

    public DampedOscillationInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        return (float) (1 - Math.exp(-time / amplitude) * Math.cos(frequency * time));
    }
}
