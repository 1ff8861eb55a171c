/*
 * Confirmation screen shown at the end of the upload flow. Both its "view record" button and an
 * activity back press, routed through returnToMain, start HealthRecordMainActivity with
 * FLAG_ACTIVITY_CLEAR_TOP, which ends the member flow when the main activity is already in the
 * task. When hosted by HealthRecordMemberActivity, it removes the Up arrow and clears the options
 * menu, so back is the only way out besides the button.
 */
package com.tortarex.main.tortarex.healthRecord;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.tortarex.main.tortarex.R;

public class HealthRecordUploadSuccessFragment extends Fragment {
    private Activity hostActivity;
    private Button view_record;

    public static HealthRecordUploadSuccessFragment newInstance() {
        HealthRecordUploadSuccessFragment fragment = new HealthRecordUploadSuccessFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called from HealthRecordMemberActivity.onBackPressed. It reads view_record, so it needs the
     * view created, and always returns true so the activity skips its default back.
     */
    public boolean returnToMain() {
        view_record.setVisibility(View.GONE);
        Intent intent = new Intent(hostActivity, HealthRecordMainActivity.class);
        // If HealthRecordMainActivity is already in the task, the activities above it, including
        // the member activity, are finished rather than a new main screen being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = getActivity();
        getArguments();
        // Without the Up arrow, leaving this screen goes through the intercepted back press, not a
        // plain pop.
        if (hostActivity instanceof HealthRecordMemberActivity){
            ((HealthRecordMemberActivity)hostActivity).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes every item already added to the menu, so no toolbar actions appear on this
        // screen.
        menu.clear();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_health_upload_successful, container, false);
        view_record = rootView.findViewById(R.id.id_view_health_record);
        view_record.setOnClickListener(v -> {
            // Same navigation as returnToMain, triggered by the button instead of back.
            view_record.setVisibility(View.GONE);
            Intent intent = new Intent(hostActivity, HealthRecordMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });
        return rootView;
    }

}
