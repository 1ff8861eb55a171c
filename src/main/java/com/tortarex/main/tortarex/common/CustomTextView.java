/*
 * Applies a custom typeface to a text view, read from the customFontName attribute.
 * resolveTypeface maps that name to a font file through TypefaceLoader. Each constructor calls
 * applyFont, so fonts set in XML and in code go through the same path.
 */
package com.tortarex.main.tortarex.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.tortarex.main.tortarex.R;

public class CustomTextView extends AppCompatTextView {

    /**
     * Compares the name against string resources rather than literals. A null name, or one that
     * matches neither resource, returns null.
     */
    public static Typeface resolveTypeface(Context context, String fontFamily, int style) {

        if (fontFamily != null && fontFamily.contentEquals(context.getString(R.string.font_name_fontello))) {
            return TypefaceLoader.loadTypeface("fonts/fontello.ttf", context);

        } else if (fontFamily != null && fontFamily.contentEquals(context.getString(R.string.font_name_montserrat))) {


        } else {
            return null;
        }

        return null;
    }

    public CustomTextView(Context context) {
        super(context);
        applyFont(this, context, null);
    }


    /**
     * obtainStyledAttributes accepts null attrs, so the one-argument constructor still reads theme
     * defaults. If no font name is found, resolveTypeface returns null and setTypeface(null)
     * leaves the platform default typeface.
     */
    public void applyFont(TextView tv, Context context, AttributeSet attrs) {
        // attrs is null from the one-argument constructor.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
        String font = typedArray.getString(R.styleable.CustomFontTextView_customFontName);
        int style = typedArray.getInt(R.styleable.CustomFontTextView_customFontStyle, 0);

        // fall back to the android:textStyle attribute when no custom style is set
        if (style == 0 && attrs != null) {
            style = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", Typeface.NORMAL);
        }

        tv.setTypeface(resolveTypeface(context, font, style));
        // The TypedArray is recycled only after both values are read, because it must not be used
        // after recycling.
        typedArray.recycle();
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(this, context, attrs);

    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(this, context, attrs);
    }
}
