/*
 * Callback that EditTextUtils runs when the keyboard's done action fires on a field it configured.
 */
package com.tortarex.main.tortarex.freeText.ui;

public interface OnDoneActionListener {
    void onDone();
}
