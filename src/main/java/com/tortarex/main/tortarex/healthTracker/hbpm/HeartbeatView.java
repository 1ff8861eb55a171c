/*
 * Draws one heart bitmap centred in the view, choosing the green or red image from
 * MeasuringFragment.getLastColor() each time it is redrawn. The bitmaps, matrix, paint and
 * recorded size are static, so all instances share them, and each newly constructed instance
 * re-decodes both images into the shared fields.
 */
package com.tortarex.main.tortarex.healthTracker.hbpm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.tortarex.main.tortarex.R;

public class HeartbeatView extends View {

    private static final Matrix matrix = new Matrix();
    private static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private static Bitmap heartBitmap = null;
    private static Bitmap heartRedBitmap = null;

    private static int viewWidth = 0, viewHeight = 0;

    public HeartbeatView(Context context) {
        super(context);

        heartBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.heart);
        heartRedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.heart_red);
    }

    public HeartbeatView(Context context, AttributeSet attrs) {
        super(context, attrs);

        heartBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.heart);
        heartRedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.heart_red);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Records the sizes from the measure specs rather than the final measured size; these are
        // what onDraw centres on.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (canvas == null) throw new NullPointerException();

        // Any colour other than GREEN picks the red heart.
        final Bitmap bitmap = (MeasuringFragment.getLastColor() == MeasuringFragment.BeatColor.GREEN ? heartBitmap : heartRedBitmap);

        int x, y;

        x = bitmap.getWidth() / 2;
        y = bitmap.getHeight() / 2;

        final int cX = viewWidth / 2;
        final int cY = viewHeight / 2;

        matrix.reset();
        // Translates so the bitmap's centre meets the view's centre: a 100x80 bitmap in a 300x300
        // view is drawn from (100, 110).
        matrix.postTranslate(cX - x, cY - y);

        canvas.drawBitmap(bitmap, matrix, paint);
    }
}
