/*
 * Lets the user move an existing booking to a new date and time slot. The booking arrives as JSON
 * in the "data" argument and is parsed in onCreate. onCreateView then hands it back as JSON to a
 * child TimeSlotFragment, and setSampleDate and selectTimeSlot record the chosen date and slot.
 * Tapping the reschedule button first freezes the slot with a direct Volley request. Only when
 * that request succeeds does it call reschedule, which posts through BookingViewModel and, on a
 * positive reply, pops entries off the parent back stack.
 */
package com.tortarex.main.tortarex.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.BuildConfig;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.checkout.models.TimeSlots;
import com.tortarex.main.tortarex.checkout.TimeSlotFragment;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.models.BookingDetailReponse;
import com.tortarex.main.tortarex.models.FreezedSlotResponse;
import com.tortarex.main.tortarex.models.RescheduleModel;
import com.tortarex.main.tortarex.ui.repositories.Resource;
import com.tortarex.main.tortarex.ui.viewModels.BookingViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class RescheduleBookingFragment extends Fragment implements View.OnClickListener {

    /**
     * Every newInstance call overwrites this, so it refers to the most recently created fragment,
     * not necessarily the one on screen, and is cleared when that fragment is destroyed.
     */
    static RescheduleBookingFragment instance;
    private View rootView;
    private RecyclerView timeSlotsList;
    /**
     * Parsed from the "data" argument in onCreate, and stays null if the arguments are missing or
     * the JSON fails to parse. freezeSlot checks for null before reading orderPrice. In
     * reschedule, a null booking throws inside the map-building try after user_id is put, the
     * exception is logged, and the request still goes out with only the keys added so far.
     */
    private BookingDetailReponse.BookingDetails bookingDetails;
    private SimpleDateFormat monthFormat = new SimpleDateFormat("MMM");
    /**
     * Cleared by setSampleDate and by an empty slot list, so the button only proceeds with a slot
     * chosen after the latest date change.
     */
    private TimeSlots.TimeSlotItem selectedSlot;
    private BookingViewModel viewModel;
    ArrayList reasons;
    Context context;
    /**
     * Sent as sample_date. It stays null until the first date or slot selection, and onClick
     * refuses to continue while it is null.
     */
    String sampleDate;
    private Activity activity;

    /**
     * Puts the serialized booking under "data", which onCreate reads back, and overwrites the
     * static instance with the new fragment.
     */
    public static RescheduleBookingFragment newInstance(String data) {
        instance = new RescheduleBookingFragment();
        Bundle args = new Bundle();
        args.putString("data", data);
        instance.setArguments(args);
        return instance;
    }

    /**
     * Re-serializes the parsed booking and places the picker in the child fragment manager, so the
     * picker's lifetime is tied to this fragment. Runs from onCreateView, so each recreated view
     * replaces any earlier picker. Failures, such as a missing container, are only logged.
     */
    public void showRescheduleForm() {
        try {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.container_reschedule, TimeSlotFragment.newInstanceWithData(new Gson().toJson(bookingDetails)));
            transaction.commit();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Builds the request map and observes the LiveData from the view model, with this fragment as
     * lifecycle owner. LOADING shows a progress dialog. SUCCESS dismisses it, then either pops the
     * back stack when the model's status is true or toasts the server message. ERROR toasts
     * resource.message and dismisses the dialog. A null model on SUCCESS returns silently after
     * dismissing.
     */
    public void reschedule(BookingDetailReponse.BookingDetails bookingDetail, String reschedule_reason, String slot_id) {

        HashMap<String, String> rescheduleRequest = new HashMap<>();
        try {
            rescheduleRequest.put("user_id", AppPreferences.getInstance().getUserId(getActivity()));
            rescheduleRequest.put("mobile", bookingDetail.getContactNumber());
            rescheduleRequest.put("order_id", bookingDetail.getBookingId());
            rescheduleRequest.put("locality_id", bookingDetail.getLocalityId());
            rescheduleRequest.put("slot_id", slot_id);
            rescheduleRequest.put("reschedule_reason", reschedule_reason);
            rescheduleRequest.put("sample_date", sampleDate);
            rescheduleRequest.put("source", "consumer_app");
            // The integer version code is sent as its decimal string, e.g. a code of 7 becomes
            // "7".
            rescheduleRequest.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        viewModel.rescheduleBooking(rescheduleRequest).observe(this, new Observer<Resource>() {
            @Override
            public void onChanged(Resource resource) {
                try {
                    switch (resource.status) {
                        case SUCCESS:
                            try {
                                AppUtils.dismissProgressDialog();
                                RescheduleModel rescheduleModel = (RescheduleModel) resource.data;
                                if (rescheduleModel == null) return;
                                if (rescheduleModel.isStatus()) {

                                    try {
                                        // POP_BACK_STACK_INCLUSIVE on the entry at count - 2
                                        // removes the top two entries. With exactly one entry the
                                        // index is clamped to 0, so that single entry is popped.
                                        if (getParentFragmentManager().getBackStackEntryCount() > 0) {
                                            getParentFragmentManager().popBackStack(getParentFragmentManager().getBackStackEntryAt(Math.max(getParentFragmentManager().getBackStackEntryCount() - 2, 0)).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                        }
                                    } catch (Exception e) {
                                        AppUtils.logException(e);
                                        AppUtils.dismissProgressDialog();
                                    }
                                } else {
                                    try {

                                        AppUtils.dismissProgressDialog();
                                        // String concatenation turns a null server message into
                                        // the text "null" rather than passing null to the toast.
                                        Toast.makeText(requireActivity(), "" + rescheduleModel.getMessage(), Toast.LENGTH_SHORT).show();

                                    } catch (Exception e) {
                                        AppUtils.logException(e);
                                    }
                                }
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                            break;
                        case ERROR:
                            try {
                                Toast.makeText(requireActivity(), "" + resource.message, Toast.LENGTH_SHORT).show();
                                AppUtils.dismissProgressDialog();
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                            break;
                        case LOADING:
                            try {
                                // The dialog shown here is dismissed by the SUCCESS and ERROR
                                // branches. Every call from the fragment runs inside try/catch
                                // because requireActivity throws once the fragment is detached.
                                AppUtils.showProgressDialog(requireActivity(), "Please wait", R.color.white);
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                            break;
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        });
    }

    /**
     * Holds the selected slot on the server before the reschedule itself. It posts to
     * freeze_slot_v2 and calls reschedule with the same booking, reason and slot id only when
     * isSuccess is true. A failed response shows its message as an alert only if the message is
     * non-empty. A transport error goes to showVolleyError.
     */
    private void freezeSlot(final BookingDetailReponse.BookingDetails bookingDetails, final String reason, final String slotId) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("slot_id", slotId);
            params.put("source", "consumer_app");
            params.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));
            params.put("user_id", AppPreferences.getInstance().getUserId(requireActivity()));
            // order_amount is included only when both the booking and its price are present;
            // otherwise the key is omitted entirely.
            if (bookingDetails != null && bookingDetails.orderPrice != null) {
                params.put("order_amount", bookingDetails.orderPrice);
            }
            // Shown before enqueueing, and both callbacks dismiss it first. reschedule then shows
            // its own dialog on LOADING.
            AppUtils.showProgressDialog(requireActivity(), getString(R.string.freezing_the_slot), R.color.white);
            GsonPostRequest<FreezedSlotResponse> firstRequest = new GsonPostRequest<FreezedSlotResponse>("customer/account/freeze_slot_v2", FreezedSlotResponse.class, new Response.Listener<FreezedSlotResponse>() {
                @Override
                public void onResponse(FreezedSlotResponse freezedSlotResponse) {
                    try {
                        AppUtils.dismissProgressDialog();
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    try {
                        if (!freezedSlotResponse.isSuccess()) {
                            if (freezedSlotResponse.getMessage() != null && !(freezedSlotResponse.getMessage().isEmpty())) {
                                AppUtils.showAlert(requireActivity(), freezedSlotResponse.getMessage());
                            }
                        } else {
                            reschedule(bookingDetails, reason, slotId);
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        AppUtils.dismissProgressDialog();
                        AppUtils.showVolleyError(getActivity(), error);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            }, params);
            // Goes onto the app-wide queue, so the callbacks run later. If the fragment has
            // detached by then, requireActivity throws and the surrounding catch logs it.
            TortarexApplication.getRequestQueue().add(firstRequest);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Records the date string later sent as sample_date and drops the slot choice, so a slot
     * picked for another day cannot be submitted with the new date.
     */
    public void setSampleDate(String sampleDate, Calendar calendar) {
        this.sampleDate = sampleDate;
        selectedSlot = null;
    }

    /**
     * A null or empty list clears the slot but keeps the previous date. Otherwise the index must
     * lie in 0 to size-1, or get throws an IndexOutOfBoundsException that this method does not
     * catch.
     */
    public void selectTimeSlot(ArrayList<TimeSlots.TimeSlotItem> timeSlots, int selectedTimeSlotIndex, String sampleDate, Calendar timeStamp) {
        if (timeSlots == null || timeSlots.isEmpty()) {
            selectedSlot = null;
            return;
        }
        this.sampleDate = sampleDate;
        selectedSlot = timeSlots.get(selectedTimeSlotIndex);
    }

    /**
     * Scopes the view model to this fragment. onCreateView calls it before wiring the button, so
     * viewModel is set before reschedule can run.
     */
    public void initViewModel() {
        viewModel = new ViewModelProvider(this).get(BookingViewModel.class);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast requires the host context to be an Activity, otherwise it throws a
        // ClassCastException. onClick toasts and onResume use this reference.
        activity = (Activity) context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reschedule:
                if (sampleDate == null) {
                    Toast.makeText(activity, "Please select Date and Time.", Toast.LENGTH_SHORT).show();
                } else if (selectedSlot == null) {
                    Toast.makeText(activity, "Please select Date and Time.", Toast.LENGTH_SHORT).show();
                } else {
                    freezeSlot(bookingDetails, "others", selectedSlot.getSlotId());
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (getArguments() != null) {
                // Malformed JSON throws here and is logged, leaving bookingDetails null.
                // newInstance puts no "data_reasons" key, so reasons is null for fragments built
                // that way.
                bookingDetails = new Gson().fromJson(getArguments().getString("data"), BookingDetailReponse.BookingDetails.class);
                reasons = getArguments().getParcelableArrayList("data_reasons");
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        try {
            // If anything here throws, the exception is logged and rootView is returned as it
            // stands, which can be null on a first failure.
            rootView = inflater.inflate(R.layout.reschedule_fragment, container, false);
            initViewModel();
            rootView.findViewById(R.id.btn_reschedule).setOnClickListener(this);
            timeSlotsList = rootView.findViewById(R.id.time_slots_list);
            showRescheduleForm();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check means destroying an older fragment does not erase the reference held
        // for a newer one.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on every resume, so coming back from another screen restores it; hosts
        // other than BaseActivity keep their own title.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setToolbarTitle("Reschedule Booking");
        }
    }
}
