/*
 * A compound view that inflates the auto-location layout into itself and keeps a reference to its
 * tracked-location TextView. All three constructors store the context and run the same setup, so
 * the view works both when built in code and when inflated from XML.
 */
package com.tortarex.main.tortarex.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortarex.main.tortarex.R;

public class AutoLocationView extends LinearLayout {
    private TextView trackedLocationView;
    /**
     * Kept for initView, which runs inside the constructors and inflates the layout with this
     * context.
     */
    private Context context;

    public AutoLocationView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public AutoLocationView(Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();

    }

    public AutoLocationView(Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();

    }


    public void setOnViewClickListener(OnViewClickListener viewClickListener) {
    }

    /**
     * Initialize View
     */
    private void initView() {
        // Attaching to this (true) places the layout's views under this LinearLayout, which is
        // what lets findViewById below find the text view.
        LayoutInflater.from(context).inflate(R.layout.view_auto_location, this, true);
        trackedLocationView = (TextView) findViewById(R.id.txv_tracked_location);
        trackedLocationView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    public interface OnViewClickListener {
    }
}
