/*
 * Holds one process-wide String in a static field, null until setValue is first called.
 */
package com.tortarex.main.tortarex.hrebved.ui;

public abstract class HerbvedSessionStore {
    private static String value;

    public static final String getValue() {
        return value;
    }

    public static final void setValue(String v) {
        value = v;
    }
}
