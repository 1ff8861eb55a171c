package com.tortarex.main.tortarex.common;

import android.app.AlertDialog;
import android.content.Context;

import com.tortarex.main.tortarex.AppUtils;

/**
 * A dialog with a title, a message and one button that closes it.
 */
public class InfoDialog {

    public void show(Context context, String buttonText, String title, String message) {
        try {
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(buttonText, (dialog, which) -> dialog.dismiss())
                    .show();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
