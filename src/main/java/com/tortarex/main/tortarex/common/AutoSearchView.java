/*
 * Inflates a layout into itself and serves as its own editor-action, click and text-change
 * listener. The only callback with behavior is onEditorAction, which shows a short toast when the
 * search key is pressed while the text is empty.
 */
package com.tortarex.main.tortarex.common;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tortarex.main.tortarex.R;

public class AutoSearchView extends LinearLayout implements TextView.OnEditorActionListener, View.OnClickListener, TextWatcher {

    /**
     * Stored by each constructor for use by initView and by the toast in onEditorAction.
     */
    private Context context;

    public AutoSearchView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public AutoSearchView(Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();

    }

    public AutoSearchView(Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();

    }

    /**
     * Initializing all Views
     */
    private void initView() {
        // Attaching to this adds the inflated views as children of this view rather than returning
        // a separate tree.
        LayoutInflater.from(context).inflate(R.layout.view_auto_location, this, true);
    }

    public void setSearchViewInteractionListener(SearchViewInteractionListener searchViewInteractionListener) {
    }

    /**
     * Returns false in every case, telling the editor the action was not consumed, so its default
     * handling still runs; for example, a search action on "abc" shows no toast and passes
     * through.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH && v.getText().length() == 0) {
            Toast.makeText(context, "Type Something...", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    public interface SearchViewInteractionListener {
    }
}
