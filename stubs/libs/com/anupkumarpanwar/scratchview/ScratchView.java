// Stand-in for anupkumarpanwar's ScratchView: a grey cover over what lies beneath it; touching scratches it away,
// and the listener hears the share scratched off and when all of it is gone.
package com.anupkumarpanwar.scratchview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ScratchView extends View {
    /**
     * The library paints an overlay bitmap and erases it with a brush along the touch path; here
     * the cover is a grid of grey cells, each cleared whole.
     */
    private static final int GRID = 20;
    private static final float BRUSH_CELLS = 1.5f;

    private final boolean[][] scratched = new boolean[GRID][GRID];
    private final Paint coverPaint = new Paint();
    private int scratchedCount;
    private boolean revealed;
    private IRevealListener revealListener;

    public ScratchView(Context context) {
        this(context, null);
    }

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverPaint.setColor(Color.rgb(192, 192, 192));
    }

    public void setRevealListener(IRevealListener revealListener) {
        this.revealListener = revealListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / (float) GRID;
        float cellHeight = getHeight() / (float) GRID;
        for (int row = 0; row < GRID; row++) {
            for (int column = 0; column < GRID; column++) {
                if (!scratched[row][column]) {
                    canvas.drawRect(column * cellWidth, row * cellHeight, (column + 1) * cellWidth,
                            (row + 1) * cellHeight, coverPaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (revealed || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            scratchAt(event.getX() / getWidth() * GRID, event.getY() / getHeight() * GRID);
            return true;
        }
        return action == MotionEvent.ACTION_UP;
    }

    private void scratchAt(float column, float row) {
        int before = scratchedCount;
        for (int r = (int) (row - BRUSH_CELLS); r <= row + BRUSH_CELLS; r++) {
            for (int c = (int) (column - BRUSH_CELLS); c <= column + BRUSH_CELLS; c++) {
                if (r >= 0 && r < GRID && c >= 0 && c < GRID && !scratched[r][c]) {
                    scratched[r][c] = true;
                    scratchedCount++;
                }
            }
        }
        if (scratchedCount == before) {
            return;
        }
        invalidate();
        float percent = scratchedCount / (float) (GRID * GRID);
        if (revealListener != null) {
            revealListener.onRevealPercentChangedListener(this, percent);
        }
        if (scratchedCount == GRID * GRID && !revealed) {
            revealed = true;
            if (revealListener != null) {
                revealListener.onRevealed(this);
            }
        }
    }

    public interface IRevealListener {
        void onRevealed(ScratchView scratchView);

        void onRevealPercentChangedListener(ScratchView scratchView, float percent);
    }
}
