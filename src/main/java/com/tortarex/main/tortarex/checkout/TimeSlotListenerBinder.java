/*
 * An abstract class whose single static method takes a TimeSlotListener and has an empty body.
 */
package com.tortarex.main.tortarex.checkout;

public abstract class TimeSlotListenerBinder {
    public static void bindListener(TimeSlotFragment.TimeSlotListener listener) {}
}
