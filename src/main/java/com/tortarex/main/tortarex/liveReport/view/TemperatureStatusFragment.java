/*
 * Shows a static temperature status layout whose report button opens LiveReportActivity.
 */
package com.tortarex.main.tortarex.liveReport.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tortarex.main.tortarex.R;

public class TemperatureStatusFragment extends Fragment {

    public  static TemperatureStatusFragment newInstance() {
        // The fragment takes no arguments, so this factory just calls the constructor.
        return  new TemperatureStatusFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_status_tempreture, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is attached here because the inflated view, and so button_report, exists by
        // now.
        view.findViewById(R.id.button_report).setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The activity is started with no extras, unlike the booking dialog, which passes
                // a Booking under "data"; requireActivity throws if the fragment is detached.
                startActivity(new Intent(requireActivity(), LiveReportActivity.class));
            }
        }));

    }
}
