package com.tortarex.main.tortarex;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView for chat answers that appear as if typed; the listener hears when the text is
 * complete.
 */
public class TypeWriterTextView extends AppCompatTextView {

    public interface OnTextWrittenListener {
        void onTextWritten();
    }

    public TypeWriterTextView(Context context) {
        super(context);
    }

    public TypeWriterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TypeWriterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
