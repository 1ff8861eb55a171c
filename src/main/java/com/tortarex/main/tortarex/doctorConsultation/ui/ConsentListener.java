/*
 * Declares the single callback that reports a changed consent choice.
 */
package com.tortarex.main.tortarex.doctorConsultation.ui;

public interface ConsentListener {
    void onConsentChanged(boolean consent);
}
