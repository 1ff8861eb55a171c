/*
 * Static holder for one Handler and one Runnable, readable and replaceable from anywhere in the
 * app. Each setter overwrites the previous value, and nothing here schedules or runs the task.
 */
package com.tortarex.main.tortarex.freeText.ui;

import android.os.Handler;

public abstract class PendingTaskHolder {
    private static Handler handler;
    private static Runnable pendingTask;

    public static final Handler getHandler() {
        return handler;
    }

    public static final Runnable getPendingTask() {
        return pendingTask;
    }

    public static final void setHandler(Handler newHandler) {
        handler = newHandler;
    }

    public static final void setPendingTask(Runnable runnable) {
        pendingTask = runnable;
    }
}
