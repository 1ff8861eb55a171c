/*
 * Shows the fragment_relax_now layout and has no behaviour of its own; it is created through
 * newInstance.
 */
package com.tortarex.main.tortarex.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tortarex.main.tortarex.R;

public class RelaxNowFragment extends Fragment {
    private Activity activity;



    public RelaxNowFragment() {
        // Required empty public constructor
    }

    public static RelaxNowFragment newInstance() {
        return new RelaxNowFragment();
    }

    /**
     * Keeps the host activity passed to the Activity-based attach callback.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflated without attaching, because the fragment manager adds the returned view to the
     * container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_relax_now, container, false);
        return view;
    }
}
