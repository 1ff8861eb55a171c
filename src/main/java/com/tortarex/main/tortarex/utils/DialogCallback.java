package com.tortarex.main.tortarex.utils;

/**
 * Receives the button taps of the app's custom dialogs.
 */
public interface DialogCallback {

    void onPositiveClick();

    void onNegativeClick();
}
