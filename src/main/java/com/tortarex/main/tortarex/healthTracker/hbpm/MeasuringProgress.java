/*
 * Draws a circular progress display in three layers: a white disc at the centre, an offscreen
 * progress image over it, and the background bitmap on top. setProgress rebuilds the offscreen
 * image by painting the full monitor bitmap and erasing a pie wedge for the part not yet done. It
 * then invalidates, so onDraw composites the layers again. The offscreen bitmap, its canvas and
 * the path are sized from the background bitmap in initialize, which every constructor calls.
 */
package com.tortarex.main.tortarex.healthTracker.hbpm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.tortarex.main.tortarex.R;

public class MeasuringProgress extends View implements ProgressIndicator {

    private Paint paint;
    private Paint maskPaint;
    private Paint bitmapPaint;
    private Paint circlePaint;

    private Bitmap fullBitmap;
    private Bitmap progressBitmap;
    private Bitmap backgroundBitmap;


    private Path progressPath;
    private RectF progressRect;
    private Canvas maskCanvas;
    private PorterDuffXfermode xfermode;

    private boolean drawEnabled = true;

    private int viewWidth;
    private int viewHeight;

    private MeasuringAnimator animator;
    private Handler animationHandler;

    private int progress;

    /**
     * Save level taken right after creating the mask canvas; setProgress restores to it before
     * each redraw.
     */
    int saveCount;

    public MeasuringProgress(Context context) {
        super(context);

        initialize();
    }

    public MeasuringProgress(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialize();
    }

    public MeasuringProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initialize();
    }

    private void drawCenterCircle(Canvas canvas) {
        // Draw white circle to transparent image at the center
        if (circlePaint == null) {
            circlePaint = new Paint();
            circlePaint.setColor(Color.WHITE);
        }
        // Radius is 80% of half the background bitmap's width: a 400-pixel-wide background gives a
        // 160-pixel circle, centred on the view.
        canvas.drawCircle(getWidth()/2, getHeight()/2, (int)(backgroundBitmap.getWidth()/2 * 0.8), circlePaint);
    }

    /**
     * Builds a wedge in bitmap coordinates from the centre up to 12 o'clock and then clockwise
     * over the unfinished share. With integer math, progress 25 sweeps 75*360/100 = 270 degrees
     * and ends at 9 o'clock. Progress 100 sweeps 0 degrees, and progress 0 sweeps a full 360.
     */
    private void updateProgressPath() {
        progressPath.reset();

        progressPath.moveTo(viewWidth / 2, viewHeight / 2);
        progressPath.lineTo(viewWidth / 2, 0);
        progressPath.addArc(progressRect, -90, (100 - progress) * 360/100);
        progressPath.lineTo(viewWidth / 2, viewHeight / 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default measuring; the final size is set by the parent's layout() call.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void initialize() {
        animationHandler = new Handler();
        animator = new MeasuringAnimator(this);

        fullBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.monitor_bg_full);
        backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.monitor_bg_white);

        fullBitmap.prepareToDraw();
        backgroundBitmap.prepareToDraw();

        // The offscreen bitmap, arc bounds and path use the background bitmap's pixel size, not
        // the view's laid-out size.
        viewWidth = backgroundBitmap.getWidth();
        viewHeight = backgroundBitmap.getHeight();

        progressPath = new Path();
        progressRect = new RectF(0, 0, viewWidth, viewHeight);

        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);

        // ARGB_8888 keeps an alpha channel, which the DST_OUT erase in setProgress needs to leave
        // transparent pixels.
        progressBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);

        maskCanvas = new Canvas(progressBitmap);
        saveCount = maskCanvas.save();

        // DST_OUT keeps the destination only where the source is absent, so drawing the path with
        // it cuts the wedge out of the full image.
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

        paint = new Paint();
        bitmapPaint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawCenterCircle(canvas);

        // The progress image is centred on the view, over the white circle; the background bitmap
        // drawn next at 0,0 lies over both.
        canvas.drawBitmap(progressBitmap, (getWidth() / 2) - (progressBitmap.getWidth() / 2), (getHeight() / 2) - (progressBitmap.getHeight() / 2), bitmapPaint);
        // Draw the background circle
        canvas.drawBitmap(backgroundBitmap, 0, 0, bitmapPaint);

        // setProgress turns the drawing cache off before changing the image, and each draw turns
        // it back on.
        setDrawingCacheEnabled(true);
    }

    public Handler getAnimationHandler() {
        return animationHandler;
    }

    @Override
    public int getProgress() {
        return progress;
    }

    /**
     * The 0 to 100 range matches the percentage used by updateProgressPath.
     */
    public int getProgressMax() {
        return 100;
    }

    public int getProgressMin() {
        return 0;
    }

    @Override
    public void setProgress(int progress) {
        setDrawingCacheEnabled(false);

        this.progress = progress;
        updateProgressPath();

        maskCanvas.restoreToCount(saveCount);
        // Redrawing the full image first repaints areas erased by the previous call, so the
        // cut-out reflects only the current progress.
        maskCanvas.drawBitmap(fullBitmap, viewWidth / 2 - fullBitmap.getWidth() / 2, viewHeight / 2 - fullBitmap.getHeight() / 2, maskPaint);
        maskPaint.setXfermode(xfermode);
        maskCanvas.drawPath(progressPath, maskPaint);
        // Cleared so the next full-image draw in setProgress composites normally instead of
        // erasing.
        maskPaint.setXfermode(null);

        invalidate();
    }

    public void setAnimationHandler(Handler animationHandler) {
        this.animationHandler = animationHandler;
    }
}
