package com.tortarex.main.tortarex.common;

/**
 * The member choice of a booking; screens that take part in it implement the listener.
 */
public class MembersDialog {

    /**
     * Marks a screen that takes the members chosen for a booking.
     */
    public interface OnMembersSelectedListener {
    }
}
