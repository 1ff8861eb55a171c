/*
 * A horizontal slider with two thumbs, or one, for picking a sub-range of a numeric interval,
 * drawn as a bitmap-backed image view. The selection is stored as two normalized positions between
 * 0 and 1. Touch events move the pressed thumb by mapping screen x to a normalized position.
 * Drawing and getters map those positions back to values of the same boxed type as the minimum
 * bound. onDraw computes the bar's horizontal start from the width of the min/max labels, so touch
 * mapping and thumb positions use the geometry of the most recent draw. Listeners receive the
 * selected values on release, and on each move when enabled.
 */
package com.tortarex.main.tortarex.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;

import java.math.BigDecimal;

/**
 * The unchecked casts to T in the getters hold only when T matches the boxed type of the minimum
 * bound, because values are rebuilt through numberType.
 */
public class RangeSeekBar<T extends Number> extends AppCompatImageView {

    public static final Integer DEFAULT_MIN = 0;
    public static final Integer DEFAULT_MAX = 100;

    /**
     * Colour of the selected segment and value labels' state; it is used only while the selection
     * is narrower than the full range, otherwise grey is used.
     */
    public static final int ACTIVE_COLOR = Color.argb(0xFF, 0x33, 0xb5, 0xe5);

    // member variables
    private Number absoluteMinValue, absoluteMaxValue;
    private NumberType numberType;
    /**
     * Double copies of the absolute bounds, refreshed by updateValueRange, so interpolation works
     * for any Number subtype.
     */
    private double rangeMin, rangeMax;

    private final int defaultFlag = 1;

    // Our currently selected range in normalized values
    private double normalizedMinValue = 0d;
    /**
     * Both positions stay within 0..1, and the setters keep min no greater than max.
     */
    private double normalizedMaxValue = 1d;
    /**
     * When true, only the max thumb is drawn and label-annotated, and trackTouch never moves the
     * min position.
     */
    private boolean singleThumb;

    // drawing
    private float leftPadding;
    private final Paint paint = new Paint(defaultFlag);
    private final Bitmap thumbNormal =
            BitmapFactory.decodeResource(getResources(), R.drawable.seek_thumb_normal);
    private final Bitmap thumbPressed =
            BitmapFactory.decodeResource(getResources(), R.drawable.seek_thumb_pressed);
    private final Bitmap thumbDisabled =
            BitmapFactory.decodeResource(getResources(), R.drawable.seek_thumb_disabled);
    /**
     * All thumb geometry comes from the normal bitmap, and the same offsets are used when drawing
     * the pressed and disabled bitmaps.
     */
    private final float thumbWidth = thumbNormal.getWidth();
    private final float thumbHalfWidth = 0.5f * thumbWidth;
    private final float thumbHalfHeight = 0.5f * thumbNormal.getHeight();
    /**
     * Left edge of the bar; the right edge mirrors it at width minus barStartX. It is 0 until
     * onDraw first sets it.
     */
    private float barStartX;
    private RectF barRect;
    private int labelSize;

    // draw label
    private int labelGap;
    /**
     * Top y of the thumb bitmaps; the bar is centred at thumbY plus half the thumb height.
     */
    private int thumbY;

    // touch handling
    private Thumb pressedThumb = null;
    /**
     * When false, the listener hears only about the final values on ACTION_UP.
     */
    private boolean notifyWhileDragging = false;
    private OnRangeSeekBarChangeListener listener;
    private int activePointerId = 255;
    private boolean dragging;
    private float touchX;
    /**
     * Minimum horizontal travel in pixels before a press on a thumb becomes a drag.
     */
    private int touchSlop;

    /**
     * Listener for when the user selects a new range
     *
     * @param <T> type of object selected by this SeekBar
     */
    public interface OnRangeSeekBarChangeListener<T> {
        /**
         * Called with the selected values as converted by normalizedToValue, so they are rounded
         * to two decimals and then cast to the bound's type.
         */
        void onRangeSeekBarValuesChanged(RangeSeekBar seekBar, T minValue, T maxValue);
    }

    private enum Thumb {
        MIN, MAX
    }

    public RangeSeekBar(Context context) {
        super(context);
        init(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Without attributes the range is 0..100 and singleThumb stays false; with attributes, missing
     * bounds fall back to the same defaults.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs == null) {
            useDefaultRange();
        } else {
            // The TypedArray is recycled only after all reads, including singleThumb.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RangeSeekBar, 0, 0);
            T min = (T) readNumberAttribute(a, R.styleable.RangeSeekBar_absoluteMinValue, DEFAULT_MIN);
            T max = (T) readNumberAttribute(a, R.styleable.RangeSeekBar_absoluteMaxValue, DEFAULT_MAX);
            setRangeValues(min, max);
            singleThumb = a.getBoolean(R.styleable.RangeSeekBar_singleThumb, false);
            a.recycle();
        }

        updateValueRange();

        leftPadding = AppUtils.dpToPx(8, context);
        labelSize = AppUtils.dpToPx(14, context);
        labelGap = (int) AppUtils.dpToPx(8, context);
        // Vertical layout from the top is the value label, then an 8dp gap, then labelGap, then
        // the thumb.
        thumbY = labelSize + AppUtils.dpToPx(8, context) + labelGap;
        float thickness = AppUtils.dpToPx(1, context);
        float offset = thickness / 2f;
        // Only the top and bottom of this 1dp-thick rect matter; left and right are overwritten on
        // every draw.
        barRect = new RectF(barStartX, thumbY + thumbHalfHeight - offset, (getWidth() - barStartX), thumbY + thumbHalfHeight + offset);

        setFocusable(true);
        setFocusableInTouchMode(true);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * The normalized selection is left unchanged, so the thumbs keep their relative positions and
     * now report values in the new range.
     */
    public void setRangeValues(T minValue, T maxValue) {
        this.absoluteMinValue = minValue;
        this.absoluteMaxValue = maxValue;

        updateValueRange();
    }

    public T getAbsoluteMinValue() {
        //noinspection unchecked
        return (T) absoluteMinValue;
    }

    public T getAbsoluteMaxValue() {
        //noinspection unchecked
        return (T) absoluteMaxValue;
    }

    public void setSelectedMinValue(T value) {
        // A zero-width range makes every value map to one point, so the min thumb is pinned to the
        // start.
        if (0 == (rangeMax - rangeMin))
            setNormalizedMinValue(0d);
        else
            setNormalizedMinValue(valueToNormalized(value));
    }

    public void setSelectedMaxValue(T value) {
        if (0 == (rangeMax - rangeMin))
            setNormalizedMaxValue(1d);
        else
            setNormalizedMaxValue(valueToNormalized(value));
    }

    public void setNotifyWhileDragging(boolean flag) {
        this.notifyWhileDragging = flag;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(labelSize);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GRAY);
        paint.setAntiAlias(true);
        String min = getContext().getString(R.string.min_label);
        String max = getContext().getString(R.string.max_label);
        // The wider of the two labels decides the bar inset on both sides, which keeps the bar
        // symmetric.
        float textLength = Math.max(paint.measureText(min), paint.measureText(max));
        float bottomSpace = labelSize / 3;
        canvas.drawText(min, 0, thumbY + thumbHalfHeight + bottomSpace, paint);
        canvas.drawText(max, getWidth() - textLength, thumbY + thumbHalfHeight + bottomSpace, paint);
        // Bar start = padding + label width + half a thumb, so a thumb at position 0 sits just
        // right of the label.
        barStartX = leftPadding + textLength + thumbHalfWidth;
        barRect.left = barStartX;
        barRect.right = getWidth() - barStartX;
        // First pass draws the full bar in grey; the second pass reuses barRect for the selected
        // segment.
        canvas.drawRect(barRect, paint);

        // The selection counts as disabled when it covers the whole range, which greys the
        // segment, shows the disabled thumbs and hides the value labels.
        boolean disabled = getSelectedMinValue().equals(getAbsoluteMinValue()) &&
                getSelectedMaxValue().equals(getAbsoluteMaxValue());
        int color = disabled ? Color.GRAY : ACTIVE_COLOR;

        // barRect is mutated here, which is why its left and right edges are reset at the start of
        // every draw.
        float minXPos = normalizedToX(normalizedMinValue);
        float maxXPos = normalizedToX(normalizedMaxValue);
        barRect.left = minXPos;
        barRect.right = maxXPos;
        paint.setColor(color);
        canvas.drawRect(barRect, paint);
        // draw minimum thumb if not a single thumb control
        if (!singleThumb) {
            drawThumb(normalizedToX(normalizedMinValue), Thumb.MIN.equals(pressedThumb), canvas, disabled);
        }

        // draw maximum thumb
        drawThumb(normalizedToX(normalizedMaxValue), Thumb.MAX.equals(pressedThumb), canvas, disabled);

        if (!disabled) {
            paint.setTextSize(labelSize);
            paint.setColor(Color.GRAY);
            int padding = AppUtils.dpToPx(3, getContext());
            String minText = String.valueOf(getSelectedMinValue());
            String maxText = String.valueOf(getSelectedMaxValue());
            float minTextLength = paint.measureText(minText) + padding;
            float maxTextLength = paint.measureText(maxText) + padding;
            // Value labels are centred over their thumb: the x is the thumb centre minus half the
            // padded text width.
            if (!singleThumb)
                canvas.drawText(minText, normalizedToX(normalizedMinValue) - 0.5f * (minTextLength), labelGap + labelSize, paint);
            canvas.drawText(maxText, normalizedToX(normalizedMaxValue) - 0.5f * (maxTextLength), labelGap + labelSize, paint);
        }
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an unspecified width the view asks for 200px; the height is the thumb plus 30dp,
        // capped by any given height limit.
        int width = 200;
        if (View.MeasureSpec.UNSPECIFIED != View.MeasureSpec.getMode(widthMeasureSpec)) {
            width = View.MeasureSpec.getSize(widthMeasureSpec);
        }
        int height = thumbNormal.getHeight() + AppUtils.dpToPx(30, getContext());
        if (View.MeasureSpec.UNSPECIFIED != View.MeasureSpec.getMode(heightMeasureSpec)) {
            height = Math.min(height, View.MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcel) {
        // Assumes the parcel is the Bundle built by onSaveInstanceState; the restored positions
        // are not clamped or re-ordered.
        final Bundle bundle = (Bundle) parcel;
        super.onRestoreInstanceState(bundle.getParcelable("SUPER"));
        normalizedMinValue = bundle.getDouble("MIN");
        normalizedMaxValue = bundle.getDouble("MAX");
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Only the normalized positions are saved, so after restore they are read against whatever
        // absolute range is current.
        final Bundle bundle = new Bundle();
        bundle.putParcelable("SUPER", super.onSaveInstanceState());
        bundle.putDouble("MIN", normalizedMinValue);
        bundle.putDouble("MAX", normalizedMaxValue);
        return bundle;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled())
            return false;
        int pointerIndex = 0;

        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Remember where the motion event started
                activePointerId = ev.getPointerId(ev.getPointerCount() - 1);
                pointerIndex = ev.findPointerIndex(activePointerId);
                touchX = ev.getX(pointerIndex);
                pressedThumb = getThumbAt(touchX);

                // Only handle thumb presses.
                if (null == pressedThumb) {
                    // A press away from both thumbs is passed to the superclass and no thumb is
                    // selected.
                    return super.onTouchEvent(ev);
                }

                setPressed(true);
                invalidate();
                startDragging();
                trackTouch(ev);
                // Keeps scrolling parents from taking the gesture once a thumb is grabbed.
                disallowParentIntercept();
                break;

            case MotionEvent.ACTION_MOVE:
                if (null != pressedThumb) {
                    if (dragging) {
                        trackTouch(ev);
                    } else {
                        pointerIndex = ev.findPointerIndex(activePointerId);
                        final float x = ev.getX(pointerIndex);
                        final float dt = Math.abs(x - touchX);

                        // Before dragging starts, the position is not tracked; it starts only once
                        // the finger has moved more than touchSlop from the down point.
                        if (dt > touchSlop) {
                            setPressed(true);
                            invalidate();
                            startDragging();
                            trackTouch(ev);
                            disallowParentIntercept();
                        }
                    }
                    // This fires on every move while a thumb is held, even if the thumb has not
                    // moved yet.
                    if (notifyWhileDragging && listener != null) {
                        //noinspection unchecked
                        listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // Both branches call trackTouch, so the release x always updates the pressed
                // thumb, if any. The listener is then notified once.
                if (dragging) {
                    trackTouch(ev);
                    stopDragging();
                    setPressed(false);
                } else {
                    // Touch up when we never crossed the touch slop threshold
                    // should be interpreted as a tap-seek to that location.
                    startDragging();
                    trackTouch(ev);
                    stopDragging();
                }

                pressedThumb = null;
                invalidate();
                if (listener != null) {
                    //noinspection unchecked
                    listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN: {
                // The new pointer takes over tracking for the thumb already pressed; no new thumb
                // is chosen.
                final int newPointerIndex = ev.getPointerCount() - 1;
                touchX = ev.getX(newPointerIndex);
                activePointerId = ev.getPointerId(newPointerIndex);
                invalidate();
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel keeps whatever position the thumb has reached and does not notify the
                // listener.
                if (dragging) {
                    stopDragging();
                    setPressed(false);
                }
                invalidate();
                break;
        }
        return true;
    }

    private final void onSecondaryPointerUp(MotionEvent ev) {
        // Extracts the index of the pointer that was lifted from the action bits.
        final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = 0 == pointerIndex ? 1 : 0;
            touchX = ev.getX(newPointerIndex);
            activePointerId = ev.getPointerId(newPointerIndex);
        }
    }

    /**
     * Only the pressed thumb moves; a null pressedThumb, or MIN while singleThumb is set, changes
     * nothing.
     */
    private final void trackTouch(MotionEvent event) {
        int pointerIndex = event.findPointerIndex(activePointerId);
        float x = event.getX(pointerIndex);
        if (Thumb.MIN.equals(pressedThumb) && !singleThumb) {
            setNormalizedMinValue(xToNormalized(x));
        } else if (Thumb.MAX.equals(pressedThumb)) {
            setNormalizedMaxValue(xToNormalized(x));
        }
    }

    /**
     * Decides which (if any) thumb is touched by the given x-coordinate.
     *
     * @param touchX The x-coordinate of a touch event in screen space.
     * @return The pressed thumb or null if none has been touched.
     */
    private Thumb getThumbAt(float touchX) {
        boolean touchMin = isNearThumb(touchX, normalizedMinValue);
        boolean touchMax = isNearThumb(touchX, normalizedMaxValue);
        if (touchMin && touchMax) {
            // With overlapping thumbs, the clamps block MAX from going left of MIN and MIN from
            // going right of MAX. On the right half MIN is picked so the drag can move left, and
            // on the left half MAX is picked so it can move right.
            return 0.5f < (touchX / getWidth()) ? Thumb.MIN : Thumb.MAX;
        } else if (touchMin) {
            return Thumb.MIN;
        } else if (touchMax) {
            return Thumb.MAX;
        } else {
            return null;
        }
    }

    /**
     * A hit is any x within half a thumb width of the thumb centre.
     */
    private boolean isNearThumb(float screenCoord, double normalizedThumbValue) {
        float thumbPos = normalizedToX(normalizedThumbValue);
        return Math.abs(screenCoord - thumbPos) <= thumbHalfWidth;
    }

    private void drawThumb(float xPosition, boolean pressed, Canvas canvas, boolean disabled) {
        // Disabled wins over pressed, so a held thumb still shows the disabled bitmap while the
        // full range is selected.
        canvas.drawBitmap(disabled ? thumbDisabled :
                        (pressed ? thumbPressed : thumbNormal), xPosition - thumbHalfWidth,
                thumbY,
                paint);
    }

    /**
     * Example: range 0..100 and position 0.257 give 25.7, which rounds to 25.7; an Integer range
     * then truncates that to 25.
     */
    private Number normalizedToValue(double normalized) {
        double v = rangeMin + normalized * (rangeMax - rangeMin);
        // round to two decimal places
        return numberType.toNumber(Math.round(v * 100) / 100d);
    }

    private double valueToNormalized(T value) {
        // Zero-width ranges map every value to 0, which avoids dividing by zero.
        if (0 == rangeMax - rangeMin)
            return 0d;
        return (value.doubleValue() - rangeMin) / (rangeMax - rangeMin);
    }

    private void setNormalizedMinValue(double value) {
        // Clamped to [0, current max]. Example: with max at 0.6, a request of 0.8 stores 0.6.
        normalizedMinValue = Math.max(0d, Math.min(1d, Math.min(value, normalizedMaxValue)));
        invalidate();
    }

    private void setNormalizedMaxValue(double value) {
        normalizedMaxValue = Math.max(0d, Math.min(1d, Math.max(value, normalizedMinValue)));
        invalidate();
    }

    /**
     * The number type comes from the minimum bound only, and every value returned later is
     * converted to it.
     */
    private void updateValueRange() {
        rangeMin = absoluteMinValue.doubleValue();
        rangeMax = absoluteMaxValue.doubleValue();
        numberType = NumberType.fromNumber(absoluteMinValue);
    }

    private void useDefaultRange() {
        absoluteMinValue = DEFAULT_MIN;
        absoluteMaxValue = DEFAULT_MAX;

        this.updateValueRange();
    }

    private double xToNormalized(float x) {
        // If the view is no wider than both insets, there is no bar span to map onto, so every x
        // maps to 0.
        if (getWidth() <= 2 * barStartX) {
            return 0d;
        } else {
            // Example: width 400 and barStartX 50 give a span of 300; x = 200 maps to 150/300 =
            // 0.5. Values left or right of the bar are clamped to 0 or 1.
            return Math.min(1d, Math.max(0d, (x - barStartX) / (getWidth() - 2 * barStartX)));
        }
    }

    private float normalizedToX(double value) {
        // Inverse of xToNormalized, using the same barStartX from the last draw.
        return (float) (barStartX + value * (getWidth() - 2 * barStartX));
    }

    /**
     * A float-typed attribute yields a Float and anything else is read as an Integer, so the
     * declared XML type decides numberType.
     */
    private Number readNumberAttribute(TypedArray a, int resourceId, Integer fallbackResourceId) {
        TypedValue tv = a.peekValue(resourceId);
        if (tv == null) {
            return fallbackResourceId;
        }
        if (tv.type == TypedValue.TYPE_FLOAT) {
            return a.getFloat(resourceId, fallbackResourceId);
        }
        return a.getInteger(resourceId, fallbackResourceId);
    }

    /**
     * Recomputed on each call from the normalized position, so it is rounded to two decimals
     * before the cast to the bound's type.
     */
    public T getSelectedMinValue() {
        return (T) normalizedToValue(normalizedMinValue);
    }

    public T getSelectedMaxValue() {
        return (T) normalizedToValue(normalizedMaxValue);
    }

    private enum NumberType {
        LONG, DOUBLE, INTEGER, FLOAT, SHORT, BYTE, BIG_DECIMAL;

        /**
         * Throws IllegalArgumentException for any other Number subclass, such as BigInteger.
         */
        public static <E extends Number> NumberType fromNumber(E value) throws IllegalArgumentException {
            if (value instanceof Long) {
                return LONG;
            }
            if (value instanceof Double) {
                return DOUBLE;
            }
            if (value instanceof Integer) {
                return INTEGER;
            }
            if (value instanceof Float) {
                return FLOAT;
            }
            if (value instanceof Short) {
                return SHORT;
            }
            if (value instanceof Byte) {
                return BYTE;
            }
            if (value instanceof BigDecimal) {
                return BIG_DECIMAL;
            }
            throw new IllegalArgumentException("Number class '" + value.getClass().getName() + "' is not supported");
        }

        /**
         * Narrowing casts truncate toward zero; for example 25.99 becomes 25 as INTEGER and as
         * LONG.
         */
        public Number toNumber(double value) {
            switch (this) {
                case LONG:
                    return (long) value;
                case DOUBLE:
                    return value;
                case INTEGER:
                    return (int) value;
                case FLOAT:
                    return (float) value;
                case SHORT:
                    return (short) value;
                case BYTE:
                    return (byte) value;
                case BIG_DECIMAL:
                    return BigDecimal.valueOf(value);
            }
            throw new InstantiationError("can't convert " + this + " to a Number object");
        }
    }

    /**
     * The dragging flag decides whether ACTION_MOVE tracks at once or waits for touchSlop, and
     * whether ACTION_UP and ACTION_CANCEL clear the pressed state.
     */
    void startDragging() {
        dragging = true;
    }

    void stopDragging() {
        dragging = false;
    }
	/**
	 * Has no effect while the view is not attached to a parent.
	 */
	private void disallowParentIntercept()
	{
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
	}

}
