/*
 * A configurable confirmation dialog with a title, a message and OK/Cancel buttons. newInstance
 * packs the texts, the visibility flags and a style number into the arguments. onCreate reads them
 * back into fields and turns the style number into a DialogFragment style and theme, and
 * onCreateView applies those fields to the inflated layout. The host context must implement
 * OnCustomDialogFragListener: it is captured in onAttach, released in onDetach, and told true for
 * OK or false for Cancel. When the buttons are hidden, the progress bar is shown in their place.
 */
package com.tortarex.main.tortarex.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.common.CustomTextView;

public class CustomDialogFragment extends DialogFragment implements View.OnClickListener {

    public static final String TAG = "s0";
    private String title;
    private String message;
    private CustomTextView titleView;
    private CustomTextView messageView;
    private CustomTextView cancelView;
    private CustomTextView okView;
    private ProgressBar progressBar;
    /**
     * These keys must stay equal to the literal keys newInstance writes, because onCreate reads
     * the bundle back through these fields.
     */
    private String PARAM_1 = "param1";
    private String PARAM_2 = "param2";
    private String PARAM_3 = "param3";
    private String PARAM_4 = "param4";
    private String PARAM_5 = "param5";
    private String PARAM_6 = "param6";
    private String PARAM_7 = "param7";
    private boolean hideCancel = false;
    private boolean hideButtons;
    private String okText;
    private String cancelText;
    /**
     * Set from the host context in onAttach and set back to null in onDetach.
     */
    private OnCustomDialogFragListener listener;

    public interface OnCustomDialogFragListener {
        void onDialogAction(boolean performAction);
    }

    /**
     * Passes every value through the arguments bundle instead of a constructor, so the values
     * survive fragment re-creation; onCreate copies them back into the fields.
     */
    public static CustomDialogFragment newInstance(String title, String message, boolean hideCancel, String okTxt, String cancelTxt, boolean hideButtons, int dialogStyle) {
        CustomDialogFragment customDialogFragment = new CustomDialogFragment();
        Bundle customDialogBundle = new Bundle();
        customDialogBundle.putString("param1", title);
        customDialogBundle.putString("param2", message);
        customDialogBundle.putInt("param3", dialogStyle);
        customDialogBundle.putBoolean("param4", hideCancel);
        customDialogBundle.putString("param5", okTxt);
        // When the cancel button is hidden no cancel text is stored, so cancelText reads back as
        // null in onCreate.
        if (!hideCancel) {
            customDialogBundle.putString("param6", cancelTxt);
        }
        customDialogBundle.putBoolean("param7", hideButtons);
        customDialogFragment.setArguments(customDialogBundle);
        return customDialogFragment;
    }

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        // The host must implement the callback interface; any other context fails with a
        // RuntimeException during attach.
        if(mContext instanceof OnCustomDialogFragListener){
            this.listener = (OnCustomDialogFragListener) mContext;
        }
        else
            throw new RuntimeException(mContext.toString() + " must implement OnCustomDialogFragListener");
    }

    @Override
    public void onClick(View clickView) {
        // Reports the choice only: Cancel sends false, OK sends true, other ids are ignored, and
        // this method does not dismiss the dialog.
        switch (clickView.getId()) {
            case R.id.tv_cancel:
                this.listener.onDialogAction(false);
                break;
            case R.id.tv_ok:
                this.listener.onDialogAction(true);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            int style = getArguments().getInt(PARAM_3);
            this.title = getArguments().getString(PARAM_1);
            this.message = getArguments().getString(PARAM_2);
            this.hideCancel = getArguments().getBoolean(PARAM_4);
            this.okText = getArguments().getString(PARAM_5);
            this.cancelText = getArguments().getString(PARAM_6);
            this.hideButtons = getArguments().getBoolean(PARAM_7);
            // the requested style number selects both the dialog style and its theme
            int position = (style - 1) % 6;
            // Zero means no explicit theme, so DialogFragment picks its default theme for the
            // chosen style.
            int theme = 0;
            switch (position) {
                case 1:
                case 6:
                    style = STYLE_NO_TITLE;
                    break;
                case 2:
                case 7:
                    style = STYLE_NO_FRAME;
                    break;
                case 3:
                    style = STYLE_NO_INPUT;
                    break;
                default:
                    style = STYLE_NORMAL;
                    break;
            }
            switch (position) {
                case 4:
                    theme = android.R.style.Theme_Holo;
                    break;
                case 5:
                    theme = android.R.style.Theme_Holo_Light_Dialog;
                    break;
                case 6:
                case 8:
                    theme = android.R.style.Theme_Holo_Light;
                    break;
                case 7:
                    theme = android.R.style.Theme_Holo_Light_Panel;
                    break;
                default:
                    break;
            }
            setStyle(style, theme);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflatingView = inflater.inflate(R.layout.fragment_custom_dialog, container, false);
        this.titleView = (CustomTextView) inflatingView.findViewById(R.id.tv_title);
        this.messageView = (CustomTextView) inflatingView.findViewById(R.id.tv_message);
        this.cancelView = (CustomTextView) inflatingView.findViewById(R.id.tv_cancel);
        this.okView = (CustomTextView) inflatingView.findViewById(R.id.tv_ok);
        this.progressBar = (ProgressBar) inflatingView.findViewById(R.id.progress_bar);
        // With buttons hidden, the progress bar keeps its layout visibility and no click listener
        // is attached, so the dialog cannot report an action.
        if (this.hideButtons) {
            this.okView.setVisibility(View.GONE);
            this.cancelView.setVisibility(View.GONE);
        } else {
            this.progressBar.setVisibility(View.GONE);
            // A null or empty text leaves the button label defined in the layout.
            if (!(this.okText == null || this.okText.isEmpty())) {
                this.okView.setText(this.okText);
            }
            if (this.hideCancel) {
                this.cancelView.setVisibility(View.GONE);
            } else if (!(this.cancelText == null || this.cancelText.isEmpty())) {
                this.cancelView.setText(this.cancelText);
            }
            this.okView.setOnClickListener(this);
            this.cancelView.setOnClickListener(this);
        }
        // Title and message are set only together: if either one is null or empty, both views keep
        // their layout text.
        if (!(this.title == null || this.title.isEmpty() || this.message == null || this.message.isEmpty())) {
            this.titleView.setText(this.title);
            this.messageView.setText(this.message);
        }
        return inflatingView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override
    public void show(FragmentManager supportFragmentManager, String dialogTitle) {
        try {
            // Replaces DialogFragment.show: any fragment tagged "dialog" is removed in the same
            // transaction that adds this one under the given tag.
            FragmentTransaction ft = supportFragmentManager.beginTransaction();
            Fragment prev = supportFragmentManager.findFragmentByTag("dialog");
            if (prev != null) {
                ft.remove(prev);
            }
            ft.add(this, dialogTitle);
            // Commits even after the host has saved its state; the change can then be lost if that
            // saved state is restored.
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            DebugLog.debugWithThrowable(TAG, "Exception", e);
        }
    }
}
