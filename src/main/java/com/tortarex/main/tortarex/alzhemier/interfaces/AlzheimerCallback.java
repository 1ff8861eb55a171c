/*
 * Callback with a completion hook and a result hook carrying a code, strings and a message.
 */
package com.tortarex.main.tortarex.alzhemier.interfaces;

import java.util.ArrayList;

public interface AlzheimerCallback {
    void onComplete();
    void onResult(Integer responseCode, ArrayList<String> data, String message);
}
