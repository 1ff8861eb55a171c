// Stand-in for the video call (no camera, microphone or remote video service): shows the session and ends the call.
package com.tortarex.main.tortarex.teleCare;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.teleCare.model.SessionResponse;

/**
 * Shows a centred title with the doctor's name and an End call button. Ending the call, from the
 * button or handleBackPress, opens VideoCallThankyouPage with the session id and finishes the host
 * activity.
 */
public class TeleCareFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the session and onCreate reads it back.
     */
    private static final String ARG_SESSION = "session";

    /**
     * Null when the fragment has no arguments or was given a null session; both the title and
     * endCall handle that case.
     */
    private SessionResponse.SessionData sessionData;

    public static TeleCareFragment newInstance(SessionResponse.SessionData sessionData) {
        TeleCareFragment fragment = new TeleCareFragment();
        Bundle args = new Bundle();
        // Kept in the arguments rather than a field, so the framework restores it when the
        // fragment is recreated.
        args.putParcelable(ARG_SESSION, sessionData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sessionData = getArguments().getParcelable(ARG_SESSION);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);

        TextView title = new TextView(requireContext());
        // Example: a null session or doctor name gives "Video consultation " with a trailing space
        // and no name.
        String doctor = sessionData != null && sessionData.getDoctorName() != null ? sessionData.getDoctorName() : "";
        title.setText("Video consultation " + doctor);
        title.setGravity(Gravity.CENTER);
        layout.addView(title);

        Button endCall = new Button(requireContext());
        endCall.setText("End call");
        endCall.setOnClickListener(v -> endCall());
        layout.addView(endCall);
        return layout;
    }

    /**
     * Back from the call screen ends the call.
     */
    public void handleBackPress() {
        // Takes the same path as the button, so a host that forwards Back here ends the call the
        // same way.
        endCall();
    }

    private void endCall() {
        try {
            Intent intent = new Intent(requireActivity(), VideoCallThankyouPage.class);
            // Without session data, the thank-you page gets no session_id extra.
            if (sessionData != null) {
                intent.putExtra("session_id", sessionData.getSessionId());
            }
            startActivity(intent);
            // Finishing the host after starting the thank-you page keeps the call screen off the
            // back stack.
            requireActivity().finish();
        } catch (Exception e) {
            // requireActivity throws on a detached fragment; that is logged and nothing opens.
            AppUtils.logException(e);
        }
    }
}
