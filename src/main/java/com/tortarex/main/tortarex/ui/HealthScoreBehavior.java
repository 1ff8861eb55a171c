/*
 * Ties a circular score view to a toolbar inside a CoordinatorLayout, so that as the toolbar's Y
 * position falls, the view shrinks and slides from the centre toward the toolbar's start. Each
 * toolbar change first fixes the start geometry, on the first call that sees non-zero values, and
 * then works out k, the toolbar's current Y as a fraction of its first Y. Below the ratio stored
 * in scaleRatio, the view, the progress bar and the score text are scaled between their starting
 * size and minSize. Above it they are reset to full size, and the text is shown as a score out of
 * 100.
 */
package com.tortarex.main.tortarex.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.R;

public class HealthScoreBehavior extends CoordinatorLayout.Behavior<View> {
    /**
     * Toolbar Y and half-height, the child's starting size and centre X, the inset and the ratio
     * are cached; 0 means "not yet measured".
     */
    private int toolbarY;
    private float startY;
    private float minSize;

    private int startSize;
    private int centerX;

    private Context context;
    private float imageWidth;
    private int contentInset;
    private int toolbarHalfHeight;
    private float normalSpacing;
    private float scaleRatio;
    private float titleMarginEnd;
    private float titleMarginStart;
    private float titleMarginTop;
    private float titleMarginBottom;


    public HealthScoreBehavior(final Context context, final AttributeSet attrs) {
        this.context = context;

        // Each getDimension defaults to 0 when the attribute is not set in XML.
        if (attrs != null) {
            // The indices are positions within R.styleable.HealthScoreBehavior; reordering that
            // array changes which value each line reads. Without attrs, every margin and minSize
            // stay 0.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HealthScoreBehavior);
            titleMarginStart = a.getDimension(1, 0);
            titleMarginEnd = a.getDimension(4, 0);
            titleMarginTop = a.getDimension(3, 0);
            titleMarginBottom = a.getDimension(2, 0);
            minSize = a.getDimension(0, 0);
            a.recycle();
        }

        init();

        normalSpacing = context.getResources().getDimension(R.dimen.spacing_normal);
    }

    private void loadImageWidth() {
        imageWidth = context.getResources().getDimension(R.dimen.image_width);
    }

    private void init() {
        loadImageWidth();
    }

    private void computeLayoutValues(final View child, final View dependency) {

        // Each value is measured at most once, on the first call where it is non-zero; a value
        // that measures 0 is measured again on later calls.
        if (toolbarY == 0) {
            toolbarY = (int) dependency.getY();
        }

        if (toolbarHalfHeight == 0) {
            toolbarHalfHeight = dependency.getHeight() / 2;
        }

        if (startSize == 0) {
            startSize = child.getHeight();
        }

        if (centerX == 0) {
            centerX = (int) (child.getX() + (child.getWidth()/2));
        }

        if (contentInset == 0) {
            // The inset is shifted by half of minSize, so at full shrink the view's centre lands
            // at this point.
            contentInset = context.getResources().getDimensionPixelOffset(R.dimen.abc_action_bar_content_inset_material) + (int)minSize/2;
        }

        if (startY == 0) {
            startY = dependency.getY();
        }

        if (scaleRatio == 0) {
            // Example: child height 200, minSize 80, toolbarY 400, half-height 50 gives 120 / (350
            // * 1.5) ≈ 0.229, the k below which shrinking starts.
            scaleRatio= (child.getHeight() - minSize) / ((toolbarY - toolbarHalfHeight) * 1.5f);
        }

    }


    /**
     * Fits Text to width
     */
    public void fitTextToWidth(TextView myTextView, int desiredWidth) {
        // Pull out the width of the text (whatever it currently is)
        Paint textPaint = new Paint();
        Rect bounds = new Rect();

        textPaint.setTypeface(myTextView.getTypeface());
        float myTextSize = myTextView.getTextSize();
        textPaint.setTextSize(myTextSize);

        String myText = myTextView.getText().toString();
        textPaint.getTextBounds(myText, 0, myText.length(), bounds);

        // Loop through until we find a text size that's close to the desired width
        while (bounds.width() > desiredWidth) {
            myTextSize--;
            textPaint.setTextSize(myTextSize);
            textPaint.getTextBounds(myText, 0, myText.length(), bounds);
        }

        // The second loop grows the size until the text reaches desiredWidth, so it can end one
        // step wider than the target; blank text is skipped because its width of 0 would never
        // reach the target.
        while(!myText.trim().isEmpty() && bounds.width()<desiredWidth){
            myTextSize++;
            textPaint.setTextSize(myTextSize);
            textPaint.getTextBounds(myText, 0, myText.length(), bounds);
        }

        // Found a close value - set it and move on
        myTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, myTextSize);
    }


    /**
     * The behavior follows the toolbar.
     */
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Only Toolbar dependencies trigger onDependentViewChanged.
        return dependency instanceof Toolbar;
    }

    /**
     * Moves and shrinks the score view as the toolbar moves.
     */
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {

        computeLayoutValues(child, dependency);

        int offsetY = (int) startY;
        // startY is the toolbar's first Y, so k starts at 1 and falls toward 0 as the toolbar
        // moves up.
        float k = dependency.getY() /offsetY;


        if(k < scaleRatio ){

            // k1 runs from 0 at the threshold to 1 at k = 0, for example 0.5 when k is half of
            // scaleRatio.
            float k1 = (scaleRatio - k) / scaleRatio;

            // At k1 = 0 the view stays centred on centerX; at k1 = 1 its centre moves to
            // contentInset.
            float XTo = ((centerX - contentInset)*k1) +(child.getHeight()/2);

            // The Y offset places the view's centre at toolbarY when k = 1 and at
            // toolbarHalfHeight when k = 0.
            float YTo = ((toolbarY - toolbarHalfHeight)*(1 -  k)) +(child.getHeight()/2);

            child.setX(centerX - XTo);
            child.setY(toolbarY - YTo);

            // Example: startSize 200, minSize 80, k1 0.5 gives 60 to subtract, so the view becomes
            // 140 by 140.
            float heightToSub = (startSize - minSize)*(k1);

            final ViewGroup.MarginLayoutParams params = ( CoordinatorLayout.LayoutParams ) child.getLayoutParams();
            params.width = (int) (startSize - heightToSub);
            params.height =(int) (startSize -heightToSub);
            child.setLayoutParams(params);


            DebugLog.debug("behaviorstart_height",String.valueOf(startSize));
            DebugLog.debug("behaviorheight_to_sub",String.valueOf(heightToSub));




            // The progress bar follows the same size so it keeps filling the view.
            ProgressBar progressBar = (ProgressBar)parent.findViewById(R.id.progress_bar);
            progressBar.getLayoutParams().height = (int) (startSize -heightToSub);
            progressBar.getLayoutParams().width = (int) (startSize -heightToSub);
            progressBar.invalidate();

            TextView textView = (TextView)parent.findViewById(R.id.myTextProgress);
            String scoreText = textView.getText().toString();
            // While shrunk, only the part before "/" is shown, for example "72/100" becomes "72".
            String[] splitText = scoreText.split("/");
            textView.setText(splitText[0]);
            // The text is fitted to half of the current side length.
            fitTextToWidth(textView, (int)((startSize - heightToSub)/2));


        }else{

            // Above the threshold the size is reset to startSize and only the vertical position
            // follows the toolbar.
            float YTo = ((toolbarY- toolbarHalfHeight) *(1 -  k)) + (startSize/2);
            child.setX(centerX - child.getWidth()/2);
            child.setY(toolbarY - YTo);

            final ViewGroup.MarginLayoutParams params = ( CoordinatorLayout.LayoutParams ) child.getLayoutParams();
            params.width = (startSize);
            params.height =(startSize);
            child.setLayoutParams(params);
            DebugLog.debug("behavior",String.valueOf(startSize));

            ProgressBar progressBar = (ProgressBar)parent.findViewById(R.id.progress_bar);
            progressBar.getLayoutParams().height = (startSize);
            progressBar.getLayoutParams().width = (startSize);
            progressBar.invalidate();

            TextView textView = (TextView)parent.findViewById(R.id.myTextProgress);
            String scoreText = textView.getText().toString();
            String[] splitText = scoreText.split("/");
            // "/100" is appended again to the part before "/", restoring the full form when the
            // view grows back.
            textView.setText(splitText[0]+"/100");
            fitTextToWidth(textView, startSize / 2);

        }

        return true;
    }



}
