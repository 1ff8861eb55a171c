package com.tortarex.main.tortarex.common;

import android.content.Context;
import android.view.View;

/**
 * Shows a tooltip with a text below a view, as InfoPopup does.
 */
public class TooltipHelper {

    private final Context context;

    public TooltipHelper(Context context) {
        this.context = context;
    }

    public void showTooltip(View anchor, String text) {
        new InfoPopup(context).show(anchor, text);
    }
}
