/*
 * Turns an EditText into a wrapping text field whose keyboard shows a done key, and forwards that
 * key to an OnDoneActionListener. setupDoneAction first applies the IME option and line limits,
 * then installs an editor-action listener that passes each action through handleEditorAction. Both
 * steps log exceptions through AppUtils instead of throwing them. The class also holds a static
 * Handler and Runnable with plain getters and setters, shared by every caller of this class.
 */
package com.tortarex.main.tortarex.freeText.ui;

import android.os.Handler;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.tortarex.main.tortarex.AppUtils;

public abstract class EditTextUtils {
    private static Handler handler;
    private static Runnable pendingTask;

    public static final Handler getHandler() {
        return handler;
    }

    public static final Runnable getPendingTask() {
        return pendingTask;
    }

    public static final void setupDoneAction(EditText editText, OnDoneActionListener onDoneActionListener) {
        configureEditorAction(editText, onDoneActionListener);
    }

    public static final void setHandler(Handler newHandler) {
        handler = newHandler;
    }

    public static final void setPendingTask(Runnable runnable) {
        pendingTask = runnable;
    }

    private static final void configureEditorAction(EditText editText, OnDoneActionListener onDoneActionListener) {
        try {
            configureEditText(editText, EditorInfo.IME_ACTION_DONE);
            // configureEditText catches its own failures, so the listener is still installed if
            // one setter throws; a null editText is logged there and then again here when the
            // listener call fails.
            editText.setOnEditorActionListener((textView, actionId, keyEvent) -> handleEditorAction(EditorInfo.IME_ACTION_DONE, onDoneActionListener, textView, actionId, keyEvent));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Only the done action reaches the listener, and a null listener is skipped. Returning false
     * leaves the event unconsumed, so the default done handling still runs.
     */
    private static final boolean handleEditorAction(int expectedActionId, OnDoneActionListener onDoneActionListener, TextView textView, int actionId, KeyEvent keyEvent) {
        if (expectedActionId == actionId && onDoneActionListener != null) {
            onDoneActionListener.onDone();
        }
        return false;
    }

    private static final void configureEditText(EditText editText, int imeOptions) {
        try {
            editText.setImeOptions(imeOptions);
            // plain text input without the multi-line flag, so the IME keeps the done action
            editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
            // Without horizontal scrolling the text wraps, so the field grows from one line up to
            // three.
            editText.setHorizontallyScrolling(false);
            editText.setMaxLines(3);
            editText.setMinLines(1);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
