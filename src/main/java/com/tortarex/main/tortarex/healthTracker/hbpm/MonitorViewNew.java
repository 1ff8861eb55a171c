/*
 * Builds the measuring monitor as one view group, all created in the constructors: a progress
 * ring, a numeric LCD, a status line, a unit label, two stacked heart icons, a start button and a
 * small graph. onLayout places every child by fixed fractions of this view's width and height
 * around its centre, and does nothing unless the layout changed. The children are public so other
 * code can change their text, visibility and data directly. Children draw in the order added, so
 * the progress ring lies beneath the rest and the button draws last.
 */
package com.tortarex.main.tortarex.healthTracker.hbpm;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tortarex.main.tortarex.R;

public class MonitorViewNew extends ViewGroup {

    public MeasuringProgress progressView;
    public TextView statusText;

    public MonitorViewLCD lcdView;
    public ImageView heartRedButton;
    public ImageView heartButton;
    public TextView unitText;

    public Button measureButton;
    public GraphTwo graph;

    private int width;
    private int height;
    private Point center;

    public MonitorViewNew(Context context) {
        super(context);
        initViews();
    }

    public MonitorViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MonitorViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        progressView = new MeasuringProgress(getContext());
        addView(progressView);

        lcdView = new MonitorViewLCD(getContext());
        addView(lcdView);

        statusText = new TextView(getContext());
        // The status line starts with the detecting message and visible, while unitText below
        // starts hidden.
        statusText.setText(getContext().getString(R.string.status_detecting));
        statusText.setGravity(Gravity.CENTER);
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        statusText.setTypeface(Typeface.DEFAULT_BOLD);
        statusText.setTextColor(Color.rgb(100, 114, 134));
        statusText.setVisibility(View.VISIBLE);
        statusText.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(statusText);

        unitText = new TextView(getContext());
        unitText.setText("bpm");
        unitText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        unitText.setTypeface(Typeface.DEFAULT_BOLD);
        unitText.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
        unitText.setVisibility(View.GONE);
        unitText.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(unitText);

        initHeartIcons();

        graph = new GraphTwo(getContext());
        addView(graph);
        initMeasureButton();
    }

    /**
     * Created on the thread that constructs the view; hideRedHeartTask is kept for posting on it.
     */
    Handler handler = new Handler();
    private Runnable hideRedHeartTask;

    /**
     * Hides only the red heart; the green heart in the same spot keeps its own visibility.
     */
    class HideHeartRunnable implements Runnable {
        @Override
        public void run() {
            heartRedButton.setVisibility(View.INVISIBLE);
        }
    }

    private void initHeartIcons() {
        heartButton = new ImageView(getContext());
        heartButton.setImageResource(R.drawable.heart);
        heartButton.setScaleType(ImageView.ScaleType.FIT_XY);
        heartButton.setTag("heart_button");
        // Both hearts start hidden; onLayout gives them one rectangle, and the red one, added
        // later, draws over the green.
        heartButton.setVisibility(View.GONE);

        heartRedButton = new ImageView(getContext());
        heartRedButton.setImageResource(R.drawable.heart_red);
        heartRedButton.setScaleType(ImageView.ScaleType.FIT_XY);
        heartRedButton.setTag("heart_button_red");
        heartRedButton.setVisibility(View.GONE);

        addView(heartButton);
        addView(heartRedButton);

        hideRedHeartTask = new HideHeartRunnable();
    }

    private void initMeasureButton() {
        measureButton = new Button(getContext());
        measureButton.setGravity(Gravity.CENTER);
        measureButton.setVisibility(View.VISIBLE);
        measureButton.setBackgroundResource(R.drawable.begin_measurement);
        measureButton.setTypeface(Typeface.DEFAULT_BOLD);
        measureButton.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
        addView(measureButton);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        if (changed) {
            width = right - left;
            height = bottom - top;
            // Example used below: a 1000x1000 view has its centre at (500, 500).
            center = new Point(width / 2, height / 2);

            // This call gives MeasuringProgress the full size of this view.
            progressView.layout(0, 0, getWidth(), getHeight());

            float lcdWidth =  width * 0.10294118f;
            float lcdHeight = height * 0.16176471f;
            float lcdTop = lcdHeight / 2;

            // The LCD extends twice its width left of centre and one width right: at 1000x1000 it
            // spans (293, 419) to (602, 580).
            lcdView.layout((int) (center.x - lcdWidth * 2.0f - 0.875f), (int) (center.y - lcdTop), (int) (center.x + lcdWidth - 0.875f), (int) (center.y + lcdTop));

            lcdWidth =  width * 0.3529412f;
            lcdHeight = height * 0.16176471f;
            lcdTop = lcdHeight / 2;

            // The status line sits above the LCD: at 1000x1000 it spans (323, 276) to (676, 437),
            // its bottom about 62 pixels above centre.
            statusText.layout((int) (center.x - lcdWidth / 2),(int) (center.y - lcdHeight / 2.6 - lcdHeight),  (int) (center.x + lcdWidth / 2), (int) (center.y - lcdHeight / 2.6));
            statusText.measure((int)lcdWidth,(int)lcdHeight);

            // Hearts are 45% of the LCD height, just past the LCD's right edge and one pixel below
            // its top: at 1000x1000 that is a 72-pixel square from (600, 420).
            int heartSize = (int)(lcdHeight*0.45);
            int heartLeft = (int) (center.x + width * 0.10294118f) - 2;
            int heartTop  = (int) (center.y - lcdTop) + 1;
            int heartRight = heartLeft + heartSize;
            int heartBottom = heartTop + heartSize;

            if(heartButton!=null && heartRedButton!=null){
                heartButton.layout(heartLeft, heartTop, heartRight, heartBottom);
                heartRedButton.layout(heartLeft, heartTop, heartRight, heartBottom);

                // The unit label is the heart rectangle shifted down by margin_measurement_value
                // and widened to the right by the same amount.
                unitText.layout(heartLeft, heartTop + getResources().getDimensionPixelOffset(R.dimen.margin_measurement_value), heartRight + getResources().getDimensionPixelOffset(R.dimen.margin_measurement_value), heartBottom + getResources().getDimensionPixelOffset(R.dimen.margin_measurement_value));
            }


            float buttonWidth = width * 0.29411766f;
            float buttonHeight = height * 0.14705883f * 0.8f;

            // The button reaches further right of centre than left because of the divisors 1.8 and
            // 1.65: at 1000x1000 it spans x 336 to 678, is about 118 pixels tall, and starts
            // margin_value below centre.
            measureButton.layout((int) (center.x - buttonWidth/1.8), center.y + getResources().getDimensionPixelOffset(R.dimen.margin_value), (int)(center.x + buttonWidth/1.65), (int)(center.y + getResources().getDimensionPixelOffset(R.dimen.margin_value) + buttonHeight));

            if(graph!=null){
                // The graph is as wide as the button and centred; at 1000x1000 it spans (352, 597)
                // to (647, 698).
                graph.layout((int)(center.x-buttonWidth/2),(int)(center.y + lcdHeight/2.0*1.2),(int)(center.x + buttonWidth/2),(int)(center.y+lcdTop+buttonHeight));
            }
        }
    }
}
