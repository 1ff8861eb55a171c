/*
 * Shows a two-button dialog for one donor request and reports the tapped button to the hosting
 * activity. newInstance stores the request in the fragment arguments under "data", and onCreate
 * reads it back. onAttach takes the host as the listener and onDetach clears it. Each button
 * dismisses the dialog first and then calls onContactChoice with the same request and a string
 * code: "1" for the negative button and "0" for the positive one.
 */
package com.tortarex.main.tortarex.bloodDonation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.bloodDonation.model.BloodRequestListModel.DonorRequestList;
import com.tortarex.main.tortarex.databinding.DialogActionButtonsBinding;

public class ContactShareDialog extends DialogFragment {

    private ContactShareListener listener;
    private DialogActionButtonsBinding binding;
    private DonorRequestList donorRequest;

    /**
     * Passing the request through the arguments bundle lets the framework restore it when the
     * fragment is recreated. The key "data" must match the one read in onCreate.
     */
    static ContactShareDialog newInstance(DonorRequestList data) {
        final ContactShareDialog fragment = new ContactShareDialog();
        final Bundle args = new Bundle();
        args.putParcelable("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The host context must implement ContactShareListener. Any other host makes attaching
        // fail with a RuntimeException, so the dialog can't be shown there.
        if (context instanceof ContactShareListener) {
            this.listener = (ContactShareListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnBecomeDonarInteractionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without newInstance there are no arguments, so donorRequest stays null and is handed to
        // the listener as null.
        if (getArguments() != null) {
            this.donorRequest = getArguments().getParcelable("data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // getDialog() can return null, for example when the fragment is not shown as a dialog. The
        // exception is only logged, and the layout is still inflated.
        try {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (NullPointerException e) {
            AppUtils.logException(e);
        }

        // attachToRoot is false because the fragment framework adds the returned root view itself.
        binding = (DialogActionButtonsBinding) DataBindingUtil.inflate(inflater,
                R.layout.fragment_share_contact_layout, container, false);

        binding.negativeButton.setOnClickListener(v -> {
            dismiss();
            // The host tells the buttons apart only by this string: "1" here and "0" for the
            // positive button.
            listener.onContactChoice(donorRequest, "1");
        });

        binding.positiveButton.setOnClickListener(v -> {
            dismiss();
            listener.onContactChoice(donorRequest, "0");
        });

        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Dropping the reference stops a detached fragment from holding on to its former activity.
        this.listener = null;
    }

    public interface ContactShareListener {
        void onContactChoice(DonorRequestList donorRequest, String battonType);
    }

}
