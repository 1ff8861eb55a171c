/*
 * Keeps one stored doctor list for one customer. loadDoctors runs on each onResume and uses the
 * list in HealthTrackerPrefs only when the static cachedCustomerId matches this screen's
 * customerId; otherwise fetchDoctors posts to the server and stores a successful reply. Every path
 * ends in renderDoctors, which switches between the scrolling list and the empty view. Returning
 * from AddEditDoctorActivity with RESULT_OK clears the stored list before onResume runs, so the
 * reload goes to the server.
 */
package com.tortarex.main.tortarex.mydoctors;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.healthTracker.HealthTrackerPrefs;
import com.tortarex.main.tortarex.models.DoctorResponse;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The doctors tab of a member's health tracker: lists the member's doctors, opens
 * AddEditDoctorActivity to add one or to edit a tapped one, and reloads after a save. The list is
 * kept in HealthTrackerPrefs ("doctor") like the other tracker tabs keep theirs.
 */
public class MyDoctorsFragment extends Fragment implements View.OnClickListener {

    /**
     * Request code that onActivityResult matches to tell AddEditDoctorActivity's result from
     * others.
     */
    private static final int REQUEST_ADD_EDIT = 5;

    private RecyclerView recyclerView;
    private NestedScrollView scrollView;
    private TextView emptyView;
    private LinearLayout progressView;
    /**
     * Read once in onCreate from the host activity's "customer_id" extra. It stays null when the
     * intent has no extras and is "" when the extras lack that key. It is sent to the server,
     * passed to AddEditDoctorActivity and compared with cachedCustomerId.
     */
    private String customerId;
    // Customer whose doctors were last written to the cache in this process.
    private static String cachedCustomerId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is non-null here, since onCreate runs after the fragment is attached.
        if (getActivity().getIntent().getExtras() != null) {
            customerId = getActivity().getIntent().getExtras().getString("customer_id", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_doctors, container, false);
        emptyView = view.findViewById(R.id.empty_view);
        scrollView = view.findViewById(R.id.scroll);
        recyclerView = view.findViewById(R.id.rcy_doctors);
        progressView = view.findViewById(R.id.progress_dialog);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        view.findViewById(R.id.txv_add_new).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreateView refreshes the list after returning from the
        // add/edit screen as well as on first show.
        loadDoctors();
    }

    /** Shows the stored list when there is one for this customer, else asks the server. */
    private void loadDoctors() {
        if (getActivity() == null) {
            return;
        }
        String json = HealthTrackerPrefs.getInstance().getDoctor(getActivity());
        // The stored JSON is used only when present and written for this same customer.
        // cachedCustomerId is static, so it is shared by every instance of this fragment and
        // starts null in each new process. Example: after customer A's doctors are shown, opening
        // the tab for customer B finds A in cachedCustomerId and fetches from the server instead
        // of showing A's list.
        DoctorResponse stored = TextUtils.isEmpty(json) || !TextUtils.equals(customerId, cachedCustomerId) ? null : new Gson().fromJson(json, DoctorResponse.class);
        // A stored reply without a data list also falls back to a fetch.
        if (stored != null && stored.getData() != null) {
            renderDoctors(stored.getData());
        } else {
            fetchDoctors();
        }
    }

    private void fetchDoctors() {
        // Only the spinner is visible while the request runs; both callbacks hide it again.
        progressView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);

        HashMap<String, String> params = new HashMap<>();
        // user_id comes from the signed-in user's data, while customer_id selects whose doctors
        // are listed.
        params.put("user_id", TortarexApplication.getCurrentUserData().getUser().getUserId());
        params.put("customer_id", customerId);

        GsonPostRequest<DoctorResponse> request = new GsonPostRequest<DoctorResponse>("customer/UserDoctorManagement/getUserDoctorDetails", DoctorResponse.class, new Response.Listener<DoctorResponse>() {
            @Override
            public void onResponse(DoctorResponse response) {
                progressView.setVisibility(View.GONE);
                // A failed or data-less reply shows the empty view and is not stored, so the next
                // load asks again.
                if (response == null || !response.isStatus() || response.getData() == null) {
                    renderDoctors(new ArrayList<DoctorResponse.Doctor>());
                    return;
                }
                // If the fragment has been detached by the time the reply arrives, the list is
                // still rendered but not stored.
                if (getActivity() != null) {
                    HealthTrackerPrefs.getInstance().setDoctor(getActivity(), new Gson().toJson(response));
                    // Recording the customer with the write is what lets loadDoctors trust the
                    // stored list for this customer later.
                    cachedCustomerId = customerId;
                }
                renderDoctors(response.getData());
            }
        }, new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a request error the spinner is hidden and the empty view shown; nothing is
                // stored.
                progressView.setVisibility(View.GONE);
                renderDoctors(new ArrayList<DoctorResponse.Doctor>());
            }
        }), params);
        TortarexApplication.getRequestQueue().add(request);
    }

    private void renderDoctors(ArrayList<DoctorResponse.Doctor> doctors) {
        // Callers hide the progress view themselves; this method only swaps between the list and
        // the empty view.
        if (doctors.isEmpty()) {
            scrollView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        // A new adapter is set on each render instead of updating the old one, so the rows always
        // match the given list.
        recyclerView.setAdapter(new DoctorsAdapter(doctors));
        scrollView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    private void openAddEdit(DoctorResponse.Doctor doctor) {
        Intent intent = new Intent(getActivity(), AddEditDoctorActivity.class);
        intent.putExtra("customer_id", customerId);
        // A null doctor, from the add button, sends only the customer id; a tapped row also sends
        // the Doctor as the "doctor" extra, which needs Doctor to be Parcelable or Serializable.
        if (doctor != null) {
            intent.putExtra("doctor", doctor);
        }
        // Started from the fragment, so the result comes back to this fragment's onActivityResult
        // with REQUEST_ADD_EDIT.
        startActivityForResult(intent, REQUEST_ADD_EDIT);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txv_add_new) {
            openAddEdit(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or other result leaves the stored list in place. Android delivers this
        // before onResume, so the loadDoctors that follows sees the cleared store.
        if (requestCode == REQUEST_ADD_EDIT && resultCode == Activity.RESULT_OK && getActivity() != null) {
            // The stored list is stale after a save, so the next load asks the server.
            HealthTrackerPrefs.getInstance().setDoctor(getActivity(), null);
        }
    }

    /** One row a doctor: name, specialities and hospital; a tap opens the doctor for editing. */
    private class DoctorsAdapter extends RecyclerView.Adapter<DoctorsAdapter.DoctorViewHolder> {
        private final ArrayList<DoctorResponse.Doctor> doctors;

        DoctorsAdapter(ArrayList<DoctorResponse.Doctor> doctors) {
            this.doctors = doctors;
        }

        @NonNull
        @Override
        public DoctorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DoctorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_doctor_row, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull DoctorViewHolder holder, int position) {
            // Each row captures its own doctor for the tap listener, so a tap opens the doctor
            // shown in that row.
            final DoctorResponse.Doctor doctor = doctors.get(position);
            holder.nameText.setText(AppUtils.toLowerCaseWords(doctor.getDoctor_name()));
            StringBuilder names = new StringBuilder();
            if (doctor.getSpeciality() != null) {
                // Joins speciality names with ", ": specialities Cardiology and ENT give
                // "Cardiology, ENT", and a null list gives an empty line.
                for (DoctorResponse.Doctor.Speciality speciality : doctor.getSpeciality()) {
                    if (names.length() > 0) {
                        names.append(", ");
                    }
                    names.append(speciality.getName());
                }
            }
            holder.specialityText.setText(names.toString());
            // A null hospital name shows as an empty string rather than being passed to
            // AppUtils.toLowerCaseWords.
            holder.hospitalText.setText(doctor.getHospital_name() == null ? "" : AppUtils.toLowerCaseWords(doctor.getHospital_name()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAddEdit(doctor);
                }
            });
        }

        @Override
        public int getItemCount() {
            return doctors.size();
        }

        /**
         * Holds the three row text views, looked up once per inflated row, so binding does no view
         * lookups.
         */
        class DoctorViewHolder extends RecyclerView.ViewHolder {
            final TextView nameText;
            final TextView specialityText;
            final TextView hospitalText;

            DoctorViewHolder(View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.txv_doc_name);
                specialityText = itemView.findViewById(R.id.txv_doc_speciality);
                hospitalText = itemView.findViewById(R.id.txv_hospital);
            }
        }
    }
}
