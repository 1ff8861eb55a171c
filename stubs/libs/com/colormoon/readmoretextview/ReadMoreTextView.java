// Stand-in for colormoon's ReadMoreTextView: long text shows its start with a "read more" label; a tap on the text
// switches between that and the whole text with a "read less" label.
package com.colormoon.readmoretextview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

public class ReadMoreTextView extends AppCompatTextView {
    private static final int TRIM_LENGTH = 240;

    private CharSequence fullText = "";
    private CharSequence collapsedText = "Read more";
    private CharSequence expandedText = "Read less";
    private int collapsedTextColorRes;
    private int expandedTextColorRes;
    private boolean expanded;
    private boolean updating;

    public ReadMoreTextView(Context context) {
        this(context, null);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(view -> {
            expanded = !expanded;
            render();
        });
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!updating) {
            fullText = text == null ? "" : text;
        }
        super.setText(text, type);
        if (!updating) {
            render();
        }
    }

    public void setCollapsedText(CharSequence collapsedText) {
        this.collapsedText = collapsedText;
        render();
    }

    public void setExpandedText(CharSequence expandedText) {
        this.expandedText = expandedText;
        render();
    }

    public void setCollapsedTextColor(int colorRes) {
        this.collapsedTextColorRes = colorRes;
        render();
    }

    public void setExpandedTextColor(int colorRes) {
        this.expandedTextColorRes = colorRes;
        render();
    }

    private void render() {
        if (collapsedText == null || fullText == null || fullText.length() <= TRIM_LENGTH) {
            return;
        }
        SpannableStringBuilder shown = new SpannableStringBuilder(expanded ? fullText : fullText.subSequence(0, TRIM_LENGTH));
        shown.append(expanded ? " " : "... ");
        CharSequence label = expanded ? expandedText : collapsedText;
        int start = shown.length();
        shown.append(label);
        int colorRes = expanded ? expandedTextColorRes : collapsedTextColorRes;
        if (colorRes != 0) {
            shown.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), colorRes)), start, shown.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        updating = true;
        super.setText(shown, BufferType.SPANNABLE);
        updating = false;
    }
}
