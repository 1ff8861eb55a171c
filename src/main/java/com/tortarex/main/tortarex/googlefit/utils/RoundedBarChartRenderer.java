package com.tortarex.main.tortarex.googlefit.utils;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.mikephil.charting.utils.i;
import com.github.mikephil.charting.utils.j;

/**
 * Bar renderer that can draw bars, shadows, borders and highlights as rounded rectangles.
 */
public class RoundedBarChartRenderer extends com.github.mikephil.charting.renderer.b {

    /**
     * Used for both the x and y corner radius. It is ignored when rounded is false.
     */
    private float radius = 0;
    private boolean rounded;
    /**
     * Reused for every shadow bar. The rounded path copies it into a new RectF before drawing.
     */
    private RectF barRect = new RectF();

    public RoundedBarChartRenderer(com.github.mikephil.charting.interfaces.dataprovider.a chart,
                                   com.github.mikephil.charting.animation.a animator, j viewPortHandler, boolean rounded, float radius) {
        super(chart, animator, viewPortHandler);
        this.rounded = rounded;
        this.radius = radius;
    }

    @Override
    public void d(Canvas canvas, com.github.mikephil.charting.highlight.d[] indices) {
        com.github.mikephil.charting.data.a barData = h.getBarData();

        for (com.github.mikephil.charting.highlight.d high : indices) {

            com.github.mikephil.charting.interfaces.datasets.a set = (com.github.mikephil.charting.interfaces.datasets.a)barData.f(high.d());

            // Null sets and sets failing this check are skipped, not drawn.
            if (set == null || !set.d0())
                continue;

            com.github.mikephil.charting.data.c e = (com.github.mikephil.charting.data.c) set.k(high.h(), high.j());

            if (!i(e, set))
                continue;

            com.github.mikephil.charting.utils.g trans = h.a(set.Y());

            d.setColor(set.W());
            d.setAlpha(com.tortarex.main.tortarex.R());

            boolean isStack = high.g() >= 0 && e.k();

            float y1;
            float y2;

            if (isStack) {

                if (h.d()) {

                    y1 = e.h();
                    y2 = -e.g();
                } else {

                    // Highlighting a single stack segment is not supported
                    com.github.mikephil.charting.highlight.j range = e.i()[high.g()];
                    throw null;
                }
            } else {

                y1 = e.c();
                // A non-stacked highlight spans from the entry value down to zero.
                y2 = 0.0f;
            }

            l(e.f(), y1, y2, barData.v() / 2f, trans);

            m(high, i_2);

            if (rounded) {
                RectF rect = new RectF(i_2);
                canvas.drawRoundRect(rect, radius, radius, d);
            } else {
                canvas.drawRect(i_2, d);
            }
        }
    }

    @Override
    public void g() {
        com.github.mikephil.charting.data.j barData = h.getBarData();

        j = new com.github.mikephil.charting.buffer.b[barData.g()];

        for (int i = 0; i < j.length; i++) {
            com.github.mikephil.charting.interfaces.datasets.a set = (com.github.mikephil.charting.interfaces.datasets.a) barData.f(i);
            // Four floats per bar (left, top, right, bottom). When set.T() is true, the count is
            // multiplied by set.O(). For example, 7 entries times 4 times 3 gives 84 floats.
            j[i] = new com.github.mikephil.charting.buffer.b(set.Z() * 4 * (set.T() ? set.O() : 1),
                    barData.g(), set.T());
        }
    }

    @Override
    protected void k(Canvas canvas, com.github.mikephil.charting.interfaces.datasets.a dataSet, int index) {
        com.github.mikephil.charting.utils.g trans = h.a(dataSet.Y());

        l.setColor(dataSet.i());
        l.setStrokeWidth(i.e(dataSet.p()));

        // A zero width skips the border pass entirely.
        final boolean drawBorder = dataSet.p() > 0.f;

        float phaseX = b.c();
        float phaseY = b.d();

        if (h.b()) {
            k.setColor(dataSet.G());

            float barWidth = h.getBarData().v();

            float barWidthHalf = barWidth / 2.0f;
            float x = 0.0f;

            // Caps the count at the entry count. For example, phaseX 0.5 with 7 entries draws
            // ceil(3.5) = 4 shadows.
            int count = Math.min((int) Math.ceil((float) dataSet.Z() * phaseX), dataSet.Z());

            for (int i = 0; i < count; i++) {
                com.github.mikephil.charting.data.c e = (com.github.mikephil.charting.data.c) dataSet.z(i);

                x = e.f();

                // Only the horizontal extent goes through the transform. Top and bottom are set
                // afterwards, so they stay untransformed.
                barRect.left = x - barWidthHalf;
                barRect.right = x + barWidthHalf;

                trans.m(barRect);

                // A failed right-edge check skips only this bar. A failed left-edge check ends the
                // loop, so later bars are not drawn.
                if (!a_4.z(barRect.right))
                    continue;

                if (!a_4.A(barRect.left))
                    break;

                barRect.top = a_4.j();
                barRect.bottom = a_4.f();

                if (rounded) {
                    RectF rect = new RectF(barRect);
                    canvas.drawRoundRect(rect, radius, radius, k);
                } else {
                    canvas.drawRect(barRect, k);
                }
            }
        }

        com.github.mikephil.charting.buffer.b buffer = j[index];
        buffer.b(phaseX, phaseY);
        buffer.g(index);
        buffer.h(h.e(dataSet.Y()));
        buffer.f(h.getBarData().v());
        buffer.e(dataSet);

        trans.h(buffer.b);

        // With one color, the paint is set once here. Otherwise it is set per bar inside the loop.
        boolean isSingleColor = dataSet.N().size() == 1;

        if (isSingleColor) {
            c.setColor(dataSet.b0());
        }

        // Each bar uses four consecutive floats in RectF order: left, top, right, bottom.
        for (int j = 0; j < buffer.c(); j += 4) {

            if (!a_4.z(buffer.b[j + 2]))
                continue;

            if (!a_4.A(buffer.b[j]))
                break;

            if (!isSingleColor) {

                // j / 4 is the bar index; for example, floats 8 to 11 belong to bar 2.
                c.setColor(dataSet.E(j / 4));
            }

            if (rounded) {
                RectF rect = new RectF(buffer.b[j], buffer.b[j + 1], buffer.b[j + 2], buffer.b[j + 3]);
                canvas.drawRoundRect(rect, radius, radius, c);
            } else {
                canvas.drawRect(buffer.b[j], buffer.b[j + 1], buffer.b[j + 2],
                        buffer.b[j + 3], c);
            }

            // The border is drawn after the fill so it sits on top of it.
            if (drawBorder) {
                if (rounded) {
                    RectF rect = new RectF(buffer.b[j], buffer.b[j + 1], buffer.b[j + 2], buffer.b[j + 3]);
                    canvas.drawRoundRect(rect, radius, radius, l);
                } else {
                    canvas.drawRect(buffer.b[j], buffer.b[j + 1], buffer.b[j + 2],
                            buffer.b[j + 3], l);
                }

            }
        }
    }
}
