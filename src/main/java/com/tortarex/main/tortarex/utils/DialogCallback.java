package com.tortarex.main.tortarex.utils;

/**
 * Receives the button taps of the app's custom dialogs. Callers implement either form:
 * onPositiveClick()/onNegativeClick() or onConfirm()/onCancel() (onProceed() for the positive button);
 * the dialogs call onPositiveClick()/onNegativeClick(), which lead on to the other form.
 */
public interface DialogCallback {

    default void onPositiveClick() {
        onConfirm();
    }

    default void onNegativeClick() {
        onCancel();
    }

    default void onConfirm() {
        onProceed();
    }

    default void onCancel() {
    }

    default void onProceed() {
    }
}
