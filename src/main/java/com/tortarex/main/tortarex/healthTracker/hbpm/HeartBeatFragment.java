/*
 * Shows the last stored heart-rate reading and passes taps on the measure button to the host
 * through HeartBeatResultListener. onAttach requires the host context to implement that listener,
 * and onDetach clears it. onCreateView inflates the layout, binds the two text views and then
 * calls showLastResult, which reads the "last_bpm" and "last_bpm_time" strings from
 * AppPreferences. showLastResult may only run once those views are bound.
 */
package com.tortarex.main.tortarex.healthTracker.hbpm;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.R;

import java.util.Locale;

public class HeartBeatFragment extends Fragment {

    /**
     * Set from the host context in onAttach and set to null in onDetach, so onClick relies on taps
     * arriving only while the fragment is attached.
     */
    private HeartBeatResultListener listener;

    private TextView lastBpmText;
    private TextView lastBpmTimeText;


    /**
     * @return A new instance of fragment HeartBPMInfoFragment.
     */
    public static HeartBeatFragment newInstance() {
        return new HeartBeatFragment();
    }

    /**
     * Reads the preferences on every call, so it shows whatever was saved most recently.
     */
    public void showLastResult() {

        String prevBpm = AppPreferences.getInstance().getStoredString(getActivity(), "last_bpm");

        // With no saved reading, the "--" placeholder is still written, but both views are hidden.
        if (prevBpm == null) {
            lastBpmText.setText(String.format(Locale.ENGLISH, getString(R.string.last_result_bpm), "--"));
            lastBpmTimeText.setVisibility(View.GONE);
            lastBpmText.setVisibility(View.GONE);
        } else {
            lastBpmText.setText(String.format(Locale.ENGLISH, getString(R.string.last_result_bpm), prevBpm));
            lastBpmTimeText.setVisibility(View.VISIBLE);
            // The time string is shown exactly as stored, with no formatting.
            String lastBpmTime = AppPreferences.getInstance().getStoredString(getActivity(), "last_bpm_time");
            lastBpmTimeText.setText(lastBpmTime);
        }

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the listener fails here, when it attaches, rather than on the first
        // button tap.
        if (context instanceof HeartBeatResultListener) {
            listener = (HeartBeatResultListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnHeartBPMInfoFragListener");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_heart_bpminfo, container, false);
        lastBpmText = (TextView) view.findViewById(R.id.last_bpm);
        lastBpmTimeText = (TextView) view.findViewById(R.id.last_bpm_time);
        showLastResult();


        final Button measureButton = (Button) view.findViewById(R.id.measure);
        // Puts the button in its selected state, so any selector drawable shows its selected look.
        measureButton.setSelected(true);


        measureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMeasureRequested();
            }

        });
        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }


    /**
     * Implemented by the hosting context to start a measurement when the button is pressed.
     */
    public interface HeartBeatResultListener {
        void onMeasureRequested();
    }
}
