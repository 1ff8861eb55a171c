// Stand-in for myinnos' AlphabetIndex-Fast-Scroll-RecyclerView: a RecyclerView with a letter bar on its right edge
// built from its adapter's SectionIndexer sections; touching a letter scrolls to that section.
package in.myinnos.alphabetsindexfastscrollrecycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class IndexFastScrollRecyclerView extends RecyclerView {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();
    private boolean indexBarVisible = true;
    private boolean strokeVisible = true;
    private boolean previewVisible = true;
    private boolean highlightVisible;
    private float transparentValue = 0.6f;
    private int barColor = 0xff000000;
    private int textColor = 0xffffffff;
    private int highlightColor = 0xff000000;
    private int touchedSection = -1;

    public IndexFastScrollRecyclerView(Context context) {
        this(context, null);
    }

    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes from XML reach only RecyclerView, so the library's own index-bar attributes
        // have no effect here. The bar keeps the setter values and the fixed sizes drawn below.
        float density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
    }

    public void setIndexBarVisibility(boolean visible) {
        indexBarVisible = visible;
        invalidate();
    }

    public void setIndexBarStrokeVisibility(boolean visible) {
        strokeVisible = visible;
        invalidate();
    }

    public void setIndexBarTransparentValue(float value) {
        transparentValue = value;
        invalidate();
    }

    public void setPreviewVisibility(boolean visible) {
        previewVisible = visible;
    }

    public void setIndexBarColor(int colorRes) {
        barColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    public void setIndexBarTextColor(int colorRes) {
        textColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    public void setIndexBarHighLightTextVisibility(boolean visible) {
        highlightVisible = visible;
    }

    public void setIndexbarHighLightTextColor(int colorRes) {
        highlightColor = ContextCompat.getColor(getContext(), colorRes);
    }

    private Object[] sections() {
        Adapter<?> adapter = getAdapter();
        if (!(adapter instanceof SectionIndexer)) {
            return new Object[0];
        }
        Object[] sections = ((SectionIndexer) adapter).getSections();
        return sections == null ? new Object[0] : sections;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Object[] sections = sections();
        if (!indexBarVisible || sections.length == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float barWidth = 20 * density;
        barRect.set(getWidth() - barWidth - 4 * density, 4 * density, getWidth() - 4 * density, getHeight() - 4 * density);
        barPaint.setColor(barColor);
        barPaint.setAlpha((int) (255 * transparentValue));
        canvas.drawRoundRect(barRect, 5 * density, 5 * density, barPaint);
        if (strokeVisible) {
            strokePaint.setColor(textColor);
            canvas.drawRoundRect(barRect, 5 * density, 5 * density, strokePaint);
        }
        float cellHeight = barRect.height() / sections.length;
        for (int i = 0; i < sections.length; i++) {
            textPaint.setColor(highlightVisible && i == touchedSection ? highlightColor : textColor);
            canvas.drawText(String.valueOf(sections[i]), barRect.centerX(),
                    barRect.top + cellHeight * i + cellHeight / 2 - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
        if (previewVisible && touchedSection >= 0 && touchedSection < sections.length) {
            float size = 50 * density;
            barPaint.setAlpha(200);
            canvas.drawRoundRect(getWidth() / 2f - size, getHeight() / 2f - size, getWidth() / 2f + size,
                    getHeight() / 2f + size, 5 * density, 5 * density, barPaint);
            textPaint.setColor(textColor);
            canvas.drawText(String.valueOf(sections[touchedSection]), getWidth() / 2f,
                    getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (indexBarVisible && barRect.contains(event.getX(), event.getY()) && sections().length > 0) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Object[] sections = sections();
        boolean onBar = touchedSection >= 0 || (event.getActionMasked() == MotionEvent.ACTION_DOWN
                && barRect.contains(event.getX(), event.getY()));
        if (!indexBarVisible || sections.length == 0 || !onBar) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchedSection = -1;
        } else {
            int section = (int) ((event.getY() - barRect.top) / barRect.height() * sections.length);
            touchedSection = Math.max(0, Math.min(sections.length - 1, section));
            scrollToPosition(((SectionIndexer) getAdapter()).getPositionForSection(touchedSection));
        }
        invalidate();
        return true;
    }
}
