/*
 * Fills a chart marker with the label, value and type text for the highlighted entry, and places
 * it centred above that point. The label list, type text and whole-number flag come in through the
 * constructor and are read on every refresh.
 */
package com.tortarex.main.tortarex.common;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.tortarex.main.tortarex.R;

import java.util.ArrayList;

public class CustomMarkerView extends MarkerView {

    /**
     * These lookups run after the MarkerView constructor has inflated layoutResource, so that
     * layout must contain tvContent, tvNumber and tvType.
     */
    private TextView tvContent=(TextView)findViewById(R.id.tvContent), tvNumber =(TextView)findViewById(R.id.tvNumber), tvType=(TextView)findViewById(R.id.tvType);

    private Context context;
    private ArrayList labels;
    private String typeLabel;
    private int screenWidth;
    private boolean integerValues;

    public CustomMarkerView (Context context, ArrayList labels, int layoutResource, String typeLabel, boolean integerValues) {
        super(context, layoutResource);
        this.labels = labels;
        this.context = context;
        this.typeLabel = typeLabel;
        this.integerValues = integerValues;
        screenWidth = getResources().getDisplayMetrics().widthPixels;

    }



    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // The entry's x value is truncated and used as an index into labels: x = 2.0 shows
        // labels.get(2), and that element must be a CharSequence.
        tvContent.setText((CharSequence)labels.get((int)e.getX()));
        // Integer mode truncates rather than rounds: a y of 12.7 shows "12", otherwise "12.7".
        if(integerValues)
            tvNumber.setText(String.valueOf((int)e.getY()));
        else
            tvNumber.setText(String.valueOf(e.getY()));

        tvType.setText(typeLabel);
        // Called after the texts are set so MarkerView measures and lays out the view with the new
        // content.
        super.refreshContent(e, highlight);
    }

    /**
     * The offset ignores posX and posY: a 200 by 80 px marker gets (-100, -80), so its bottom edge
     * sits centred on the touched point.
     */
    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {

        // this will center the marker-view horizontally
        return new MPPointF(-(getWidth() / 2),-(getHeight()));



    }

    @Override
    public MPPointF getOffset() {

        return super.getOffset();
    }

}
