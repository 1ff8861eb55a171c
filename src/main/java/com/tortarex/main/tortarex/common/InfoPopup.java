/*
 * Shows a text in a dark, rounded, padded bubble dropped below an anchor view. It is closed by a
 * tap on the bubble itself or outside it.
 */
package com.tortarex.main.tortarex.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tortarex.main.tortarex.AppUtils;

/**
 * A small popup with a text, shown below the view it explains; a tap outside closes it.
 */
public class InfoPopup {

    private final Context context;

    public InfoPopup(Context context) {
        this.context = context;
    }

    public void show(View anchor, String text) {
        try {
            // A null anchor or null text shows nothing.
            if (anchor == null || text == null) return;
            int padding = AppUtils.dpToPx(12f, context);
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setPadding(padding, padding, padding, padding);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#424242"));
            background.setCornerRadius(AppUtils.dpToPx(8f, context));
            textView.setBackground(background);
            // Long texts wrap at three quarters of the screen width. On a 1080 px wide screen that
            // is 810 px.
            textView.setMaxWidth(context.getResources().getDisplayMetrics().widthPixels * 3 / 4);

            // The last argument makes the popup focusable, so it takes touches and the back key
            // while it is open.
            PopupWindow popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // Together with focusable, this lets a touch outside the bubble close it.
            popup.setOutsideTouchable(true);
            // The listener refers to the popup, so it can be set only once the popup exists.
            textView.setOnClickListener(view -> popup.dismiss());
            popup.showAsDropDown(anchor);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
