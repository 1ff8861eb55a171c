/*
 * Shows one booking's details and lets the user pay, cancel, reschedule, edit the collection
 * address or open its report. onCreate parses the booking from its JSON argument, and onCreateView
 * binds the views and calls fetchBookingDetails. That response stores bookingData and
 * bookingDetails and then runs populateOrders, which fills the summary through
 * populateBookingDetails, sets button visibility from status codes and channel type, builds the
 * per-member adapter and may request order tracking. Cancelling passes through shared fields:
 * fetchCancelReasons stores the member lists, the reason callbacks set selectedReason, and
 * cancelBookingRequest finishes the flow and reloads the details on success.
 */
package com.tortarex.main.tortarex.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.BuildConfig;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.adpaters.BookingCustomerAdapter;
import com.tortarex.main.tortarex.adpaters.CancelReasonAdapter;
import com.tortarex.main.tortarex.apiClientHandler.ApiRequest;
import com.tortarex.main.tortarex.apiClientHandler.AppConstants;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.family.AddEditMemberFragment;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;
import com.tortarex.main.tortarex.models.AddressResponse;
import com.tortarex.main.tortarex.models.BookingAddressResponse;
import com.tortarex.main.tortarex.models.BookingDetailReponse;
import com.tortarex.main.tortarex.models.CancelBookingReasonsRequest;
import com.tortarex.main.tortarex.models.CancelBookingReasonsResponse;
import com.tortarex.main.tortarex.models.CancelOrderModel;
import com.tortarex.main.tortarex.models.ClaimPromoCashRequest;
import com.tortarex.main.tortarex.models.ClaimPromoCashResponse;
import com.tortarex.main.tortarex.models.CustomerReportResponse;
import com.tortarex.main.tortarex.models.CustomerResponse;
import com.tortarex.main.tortarex.models.OrderList;
import com.tortarex.main.tortarex.models.OrderTrackingResult;
import com.tortarex.main.tortarex.reports.MyReportsActivity;
import com.tortarex.main.tortarex.reports.ReportActivity;
import com.tortarex.main.tortarex.reports.models.FetchReportRequest;
import com.tortarex.main.tortarex.reports.models.ReportList;
import com.tortarex.main.tortarex.ui.adapter.PaymentDetailAdapter;
import com.tortarex.main.tortarex.ui.adapter.PriceDetailAdapter;
import com.tortarex.main.tortarex.ui.repositories.Resource;
import com.tortarex.main.tortarex.ui.viewModels.BookingViewModel;
import com.tortarex.main.tortarex.ui.viewModels.NearestViewModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the click listener for the four action buttons through one switch on view id, receives
 * reason picks from the cancel-reasons sheet, and receives member edit clicks from
 * BookingCustomerAdapter.
 */
public class BookingDetailFragment extends Fragment implements View.OnClickListener, CancelReasonAdapter.CancelReasonListener, BookingCustomerAdapter.OnCustomerActionListener {

    /**
     * Booking parsed from the "booking" argument; supplies the plain and encrypted booking ids for
     * requests and its archive flag picks the details endpoint. Stays null when the fragment has
     * no arguments, and then no fetch starts.
     */
    private OrderList.Booking booking;
    /**
     * Summary block of the last successful response. It is null until a load returns non-empty
     * orders with booking details, and a later response without details keeps the previous value.
     */
    private BookingDetailReponse.BookingDetails bookingDetails;
    private TextView txvName;
    private TextView txv_mob;
    private TextView txv_email;
    private TextView txv_delivery_address;
    /**
     * Whole data payload of the last successful response; its orders list gives the patient count,
     * feeds the adapter and decides whether a cancel covers every member.
     */
    private BookingDetailReponse.BookingDetailData bookingData;
    private TextView txv_booking_id, txv_patient_count;
    /**
     * Payment detail rows from the response, passed raw to PaymentDetailAdapter; the
     * view-transaction button appears only when this list is non-empty.
     */
    private ArrayList booking_orders;

    /**
     * Inflated layout; several methods look up views through it lazily, so it must be set before
     * any response handler runs.
     */
    private View rootView;
    /**
     * Used by the edit-address click to load the booking's address; created in initViewModels.
     */
    private NearestViewModel addressViewModel;
    /**
     * isArchive is set when the booking is archived and is passed to the adapter; isPay comes from
     * the argument and makes each successful load open the payment sheet.
     */
    private boolean isArchive, isPay;
    /**
     * Expanded state of the transaction list, flipped by the view-transaction button; starts
     * collapsed.
     */
    private boolean paymentExpanded = false;
    private MaterialButton btn_view_transaction;
    private RecyclerView rv_payment_detail;
    private MaterialCardView payment_detail_layout;
    private LinearLayout headerFooterView;
    /**
     * Host activity cast in onAttach; receives the booking address when the user taps edit
     * address.
     */
    private AddEditAddressFragment.OnAddEditAddressListener searchListener;

    private RecyclerView ordersRecyclerView;
    private LinearLayout sampleCollectionTimeCard;
    private TextView emptyView, txvSlotDate, txvSlotTime;
    private View bookingTime;
    private MaterialButton cancelButton, reschedule_button, paymentButton, editBookingAddress, report_button;

    /**
     * Member lists stored by fetchCancelReasons and read later by onReasonChosen and
     * cancelWithRemark, after the reasons sheet returns.
     */
    ArrayList customerList;
    ArrayList cancelCustomerList;
    private MaterialCardView futureCard;
    private MaterialCardView addressView;
    private LinearLayout bookingIdView;
    /**
     * Last reason picked in the reasons sheet; cancelBookingRequest sends its id as cancel_reason,
     * or "0" when none was picked.
     */
    private CancelBookingReasonsResponse.Data selectedReason;

    private TextView txv_total_header, txv_futureBookingText;

    /**
     * Amounts copied from each successful details response.
     */
    private int eCashUsed, discountAmount, onlineDiscount;

    /**
     * Recreated on every populateOrders; fetchOrderTracking later writes tracking data into the
     * current instance.
     */
    private BookingCustomerAdapter ordersAdapter;
    /**
     * Set in onAttach; used as the context for progress dialogs and toasts and, when it is a
     * BaseActivity, to push fragments and set the toolbar title.
     */
    private Activity hostActivity;
    private ConstraintLayout buttonLayout;
    private View paymentDetail;
    private View vertical_dashed_line1, vertical_dashed_line2;

    private LinearLayout howItWorks;

    private LinearLayout field_consumentration;

    private LinearLayout field_appointment;

    private ImageView doctor_image;

    private BookingViewModel bookingViewModel;
    /**
     * Copied from the response when it marks an appointment booking; passed to the adapter and to
     * tracking, and written into bookingDetails before rescheduling.
     */
    private boolean appointmentBooking;


    private String defaultStatus = "0";
    private double orderPrice = 0.0;

    /**
     * Builds the fragment from a booking serialized as JSON, which onCreate parses with Gson into
     * OrderList.Booking; isPay true makes a successful load open the payment selection sheet.
     */
    public static BookingDetailFragment newInstance(String data, boolean isPay) {
        BookingDetailFragment fragment = new BookingDetailFragment();
        Bundle args = new Bundle();
        args.putString("booking", data);
        args.putBoolean("is_pay", isPay);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Converts each booking member into a CustomerResponse.Customer, copying id, name, relation,
     * gender, age and booking id in list order, and shows them in MemberSelectionFragment. A null
     * payload or an empty or null order list returns without showing anything; for example three
     * orders give a three-entry list in the same order.
     */
    private void showMemberSelection(BookingDetailReponse.BookingDetailData data) {
        if (data == null) return;

        try {

            ArrayList<OrderList.BookingCustomer> members = data.getOrders();

            if (members == null || members.size() == 0) return;

            ArrayList<CustomerResponse.Customer> convertedList = new ArrayList<>();

            // Map data from OrderList.BookingCustomer to CustomerResponse.Customer
            for (int i = 0; i < members.size(); i++) {
                CustomerResponse.Customer cCustomer = new CustomerResponse.Customer();
                
                // Directly map necessary fields
                cCustomer.setCustomerId(members.get(i).getCustomerId());
                cCustomer.setCustomerName(members.get(i).getCustomerName());
                cCustomer.setRelation(members.get(i).getRelation());
                cCustomer.setGender(members.get(i).getGender());
                cCustomer.setGender(members.get(i).getGender());
                cCustomer.setAge(members.get(i).getAge());
                cCustomer.setBookingId(members.get(i).getBookingId());
                convertedList.add(cCustomer);
            }

            // Create and show the MemberSelectionFragment
            DialogFragment dialogFragment = MemberSelectionFragment.FACTORY.newInstance(convertedList);
            // Not cancelable, so back press and outside taps leave it open; the dialog itself has
            // to close.
            dialogFragment.setCancelable(false);
            // Shown on the activity's fragment manager, so the child-manager lookups in
            // dismissCancelBottomSheet and dismissOtherDialog do not find it.
            dialogFragment.show(requireActivity().getSupportFragmentManager(), "member_consultation");
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Asks the server to apply promo cash for the cancel flow, sending the user id and, when a
     * booking is present, its encrypted booking id. On a non-null response it closes the reasons
     * sheet and shows the server's message if there is one.
     */
    private void claimPromoCash() {
        try {
            ClaimPromoCashRequest request = new ClaimPromoCashRequest();
            request.setUserId(AppPreferences.getInstance().getUserId(requireActivity()));
            if (booking != null) {
                request.setBookingId(booking.getEncryted_booking_id());
            }
            // The observer is bound to the view lifecycle, so updates stop once the view is
            // destroyed; each call attaches its own observer.
            bookingViewModel.claimPromoCash(request).observe(getViewLifecycleOwner(), new Observer<Resource>() {
                @Override
                public void onChanged(@Nullable Resource resource) {

                    Resource.Status status = resource.status;
                    if (status == Resource.Status.LOADING) {
                        try {
                            // Loading shows the cancel progress dialog with an empty message;
                            // success and error both call dismissProgressDialog.
                            AppUtils.showCancelReasonDialog(requireActivity(), "Processing your request...","");
                        } catch (Exception ex) {
                            AppUtils.logException(ex);
                        }
                    } else if (status == Resource.Status.SUCCESS) {
                        try {
                            AppUtils.dismissProgressDialog();
                        } catch (Exception ex) {
                            AppUtils.logException(ex);
                        }
                        try {
                            ClaimPromoCashResponse response = ((ClaimPromoCashResponse) resource.data);
                            if (response != null) {
                                // The reasons sheet is closed before the alert so the message is
                                // not shown behind it.
                                dismissCancelBottomSheet();
                                String message = response.getMessage();
                                if (message != null && !TextUtils.isEmpty(message)) {
                                    AppUtils.showAlert(requireActivity(), message);
                                }
                            }
                        } catch (Exception ex) {
                            AppUtils.logException(ex);
                        }
                    } else if (status == Resource.Status.ERROR) {
                        try {
                            AppUtils.dismissProgressDialog();
                        } catch (Exception ex) {
                            AppUtils.logException(ex);
                        }
                    }
                }
            });
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Closes the remark sheet, found by the tag onReasonChosen shows it with; nothing happens when
     * no fragment with that tag exists or it is another type.
     */
    private void dismissOtherDialog() {
        try {
            Fragment f = getChildFragmentManager().findFragmentByTag("CancelReasonsOtherFragment");
            if (f instanceof CancelRemarkSheet) {
                ((CancelRemarkSheet) f).dismiss();
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Closes the reasons sheet shown by fetchCancelReasons under this tag; a missing sheet is a
     * no-op.
     */
    private void dismissCancelBottomSheet() {
        try {
            Fragment f = getChildFragmentManager().findFragmentByTag("CancelReasonsBottomSheetFragment");
            if (f instanceof CancelReasonsBottomSheet) {
                ((CancelReasonsBottomSheet) f).dismiss();
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Posts user id, booking id, source and app version, then drives the whole screen from the
     * reply. It is started from onCreateView when a booking is present, from refreshBooking and
     * from onCancelSuccess. A progress dialog is shown before the request and dismissed in both
     * callbacks.
     */
    private void fetchBookingDetails() {
        HashMap<String, String> params = new HashMap<>();
        AppUtils.showProgressDialog(hostActivity, "Please wait", R.color.white);
        params.put("user_id", AppPreferences.getInstance().getUserId(getActivity()));
        params.put("booking_id", booking.getBookingId());
        params.put("source", "consumer_app");
        params.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));
        // Default endpoint for live bookings; an archived booking switches to the archive endpoint
        // and sets isArchive, which the adapter and the tracking check read.
        String endPoint = "customer/account/my_bookings_details";
        if (booking != null && booking.isArchive()) {
            isArchive = booking.isArchive();
            endPoint = "customer/consumer_api/booking_details_archive";
        }
        GsonPostRequest request = new GsonPostRequest(endPoint,
                BookingDetailReponse.class, new Response.Listener<BookingDetailReponse>() {
            @Override
            public void onResponse(BookingDetailReponse response) {
                try {
                    AppUtils.dismissProgressDialog();
                    // A successful reply with null data or no orders only dismisses the progress
                    // dialog, leaving the views as they were.
                    if (response.isSuccess()) {

                        if (response.getData() != null) {

                            // Stored before the empty check, so bookingData is replaced even when
                            // the new orders list is empty.
                            bookingData = response.getData();
                            if (!response.getData().getOrders().isEmpty()) {
                                headerFooterView.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);

                                discountAmount = response.getDiscountAmount();
                                onlineDiscount = response.getOnlineDiscount();
                                eCashUsed = response.geteCashUsed();


                                // Details and payment rows are replaced only when present, so a
                                // reply missing them keeps the previous load's values.
                                if (response.getData().getBooking_details() != null) {
                                    bookingDetails = response.getData().getBooking_details();
                                }
                                // Runs before populateOrders; it reads only bookingDetails, which
                                // is already assigned here.
                                try {
                                    updateFutureBookingNote();
                                } catch (Exception ex) {
                                    // No notes displayed.
                                    AppUtils.logException(ex);
                                }
                                if (response.getData().getPayment_details() != null) {
                                    booking_orders = response.getData().getPayment_details();
                                }

                                // Must run after bookingData, bookingDetails and booking_orders
                                // are assigned, because it reads all three to fill the screen and
                                // set buttons.
                                populateOrders();
                                try{
                                    // isPay is not cleared after use, so reloads through
                                    // refreshBooking or onCancelSuccess also open the payment
                                    // sheet when the fragment was created with it.
                                    if(isPay){
                                        showPayment();
                                    }
                                }catch (Exception ex) {
                                    AppUtils.logException(ex);
                                }

                                try {
                                    // Appointment bookings hide the price and patient summary and
                                    // show the image from the response; this runs after
                                    // populateOrders has already built the adapter.
                                    if(bookingData !=null && bookingData.isAppointmentBooking())
                                    {
                                        appointmentBooking = bookingData.isAppointmentBooking();
                                        hideSummaryViews();
                                        loadHowItWorksImage(bookingData.getAppointmentImage());

                                    }
                                } catch (Exception ex) {
                                    AppUtils.logException(ex);
                                }



                            }
                        }
                    } else {
                        // A failed reply shows the server message and the empty state, hiding the
                        // header, the action buttons and the header-footer section.
                        AppUtils.showToast(hostActivity, response.getMessage());
                        emptyView.setVisibility(View.VISIBLE);
                        bookingTime.setVisibility(View.GONE);
                        buttonLayout.setVisibility(View.GONE);
                        headerFooterView.setVisibility(View.GONE);
                    }

                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    AppUtils.dismissProgressDialog();
                    emptyView.setVisibility(View.VISIBLE);
                    bookingTime.setVisibility(View.GONE);
                    buttonLayout.setVisibility(View.GONE);
                    headerFooterView.setVisibility(View.GONE);
                    AppUtils.showVolleyError(hostActivity, error);
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
            }
        }, params);
        // Added to the application-wide queue; Volley delivers both callbacks on the main thread.
        TortarexApplication.getRequestQueue().add(request);
    }

    /**
     * Joins the member ids with commas and drops the trailing comma, for example ids 11 and 12
     * give "11,12". Callers must pass at least one member: an empty list makes substring(0, -1)
     * throw, which cancelBookingRequest's catch logs.
     */
    private String joinCustomerIds(ArrayList<CustomerResponse.Customer> members) {
        StringBuilder stringBuilder = new StringBuilder();
        for (CustomerResponse.Customer cCustomer : members) {
            stringBuilder.append(cCustomer.getCustomerId());
            stringBuilder.append(",");
        }
        return stringBuilder.substring(0, stringBuilder.length() - 1);
    }


    /**
     * Hides the payment details block entirely but makes the price and patient fields and the
     * dashed lines INVISIBLE, so they keep their space in the layout.
     */
    private void hideSummaryViews() {
        try {
            paymentDetail.setVisibility(View.GONE);
            field_consumentration.setVisibility(View.INVISIBLE);
            field_appointment.setVisibility(View.INVISIBLE);
            vertical_dashed_line1.setVisibility(View.INVISIBLE);
            vertical_dashed_line2.setVisibility(View.INVISIBLE);

        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }



    /**
     * Marks bookingDetails with the appointment flag, serializes it with Gson and pushes
     * RescheduleBookingFragment with that JSON. Nothing is pushed unless the host is a
     * BaseActivity.
     */
    private void openReschedule() {

        try {
            if (bookingDetails != null) {
                bookingDetails.setAppointmentBooking(appointmentBooking);
            }

        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

        try {

            String bookingJson = new com.google.gson.Gson().toJson(bookingDetails);
            RescheduleBookingFragment fragment = RescheduleBookingFragment.newInstance(bookingJson);
            if (hostActivity instanceof BaseActivity) {
                ((BaseActivity) hostActivity).pushFragmentWithBackStack(fragment);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

    }


    /**
     * Shows the how-it-works section and loads the image with Glide when the URL is non-empty; a
     * null or empty URL hides the section.
     */
    private void loadHowItWorksImage(String url) {

        try {

            if (url != null && !TextUtils.isEmpty(url)) {
                howItWorks.setVisibility(View.VISIBLE);
                com.bumptech.glide.Glide.with(requireActivity())
                        .load(Uri.parse(url))
                        .into(doctor_image);

            } else {
                howItWorks.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }


    /**
     * Fills the add and subtract price lists from priceDetailDynamic, keeping only rows with a
     * value above zero; for example add values 50, 0 and 20 give two rows. Add rows use the
     * adapter flag FALSE and subtract rows TRUE. Each list has its own try, so a null or failing
     * list does not stop the other; an empty list leaves its recycler untouched.
     */
    private void showAdditionalPrices(BookingDetailReponse.BookingDetails bookingData) {
        try {
            BookingDetailReponse.PriceDetailDynamic priceDetailDynamic = bookingData.priceDetailDynamic;
            if (priceDetailDynamic != null) {

                ArrayList<BookingDetailReponse.PriceDetail> addDetail = priceDetailDynamic.getAdd();
                try {
                    if (addDetail.size() > 0) {
                        ArrayList<BookingDetailReponse.PriceDetail> addDetailFinal = new ArrayList<>();

                        for (BookingDetailReponse.PriceDetail data : addDetail) {
                            if (data.getValue() > 0) {
                                addDetailFinal.add(data);
                            }
                        }
                        PriceDetailAdapter priceDetailAdapter = new PriceDetailAdapter(requireActivity(), addDetailFinal, Boolean.FALSE);
                        RecyclerView rv_add_price_detail = rootView.findViewById(R.id.addBookingDetailRecyclerView);
                        rv_add_price_detail.setNestedScrollingEnabled(false);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false);
                        rv_add_price_detail.setLayoutManager(linearLayoutManager);
                        rv_add_price_detail.setAdapter(priceDetailAdapter);

                    }
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }

                try {

                    ArrayList<BookingDetailReponse.PriceDetail> substractDetail = priceDetailDynamic.getSubtract();
                    if (substractDetail.size() > 0) {

                        ArrayList<BookingDetailReponse.PriceDetail> substractDetailFinal = new ArrayList<>();

                        for (BookingDetailReponse.PriceDetail data : substractDetail) {
                            if (data.getValue() > 0) {
                                substractDetailFinal.add(data);
                            }
                        }

                        PriceDetailAdapter priceDetailAdapter = new PriceDetailAdapter(requireActivity(), substractDetailFinal, Boolean.TRUE);


                        RecyclerView rv_substract_price_detail = rootView.findViewById(R.id.subBookingDetailRecyclerView);
                        rv_substract_price_detail.setNestedScrollingEnabled(false);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false);
                        rv_substract_price_detail.setLayoutManager(linearLayoutManager);
                        rv_substract_price_detail.setAdapter(priceDetailAdapter);
                    }
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Fills the header, contact, totals, transaction list, slot, address edit, status and subtotal
     * from bookingDetails, then the future note and price rows. Everything before the second try
     * shares one catch, so an early exception skips the remaining steps of that part, while the
     * note and price rows still run.
     */
    private void populateBookingDetails() {


        try {

            txv_booking_id.setText(bookingDetails.getBookingId());
            // Patient count is the number of orders in the booking.
            txv_patient_count.setText(String.valueOf(bookingData.getOrders().size()));
            txv_total_header.setText(String.valueOf(getString(R.string.ruppee_icon) + bookingDetails.getOrderPrice()));

            txvName.setText(bookingDetails.getName());
            txv_mob.setText(bookingDetails.getContactNumber());
            txv_email.setText(bookingDetails.getBillingEmail());
            // Address is shown as "address, city", for example "12 Main Road, Pune".
            txv_delivery_address.setText(String.format("%s, %s", bookingDetails.getBillingAddress(), bookingDetails.getBillingCity()));


            TextView txv_total = rootView.findViewById(R.id.txv_total);
            txv_total.setText(getString(R.string.ruppee_icon) + " " + bookingDetails.getUpdatedAmount());


            TextView txt_total_paid = rootView.findViewById(R.id.txt_total_paid);
            txt_total_paid.setText(getString(R.string.ruppee_icon) + " " + bookingDetails.getPaidAmount());


            // The transaction views are looked up here rather than in onCreateView, and before
            // setupPaymentDetails, which needs rv_payment_detail already set.
            btn_view_transaction = rootView.findViewById(R.id.view_transaction_btn);
            payment_detail_layout = rootView.findViewById(R.id.payment_detail_layout);
            rv_payment_detail = rootView.findViewById(R.id.payment_detail_recycler_view);

            if (booking_orders != null && booking_orders.size() > 0) {
                btn_view_transaction.setVisibility(View.VISIBLE);
                setupPaymentDetails(booking_orders);
                // A new listener replaces the old one on each reload; paymentExpanded persists, so
                // the next tap continues from the last state.
                btn_view_transaction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (paymentExpanded == false) {
                                btn_view_transaction.setIconResource(R.drawable.ic_arrow_up_24px);
                                paymentExpanded = true;
                                payment_detail_layout.setVisibility(View.VISIBLE);
                            } else {
                                btn_view_transaction.setIconResource(R.drawable.ic_arrow_down_24px);
                                paymentExpanded = false;
                                payment_detail_layout.setVisibility(View.GONE);
                            }
                        } catch (Exception ex) {
                            AppUtils.logException(ex);
                        }
                    }
                });

            } else {
                btn_view_transaction.setVisibility(View.GONE);
            }

            try {
                // Radiology bookings hide the collection slot card; a null type or any other type
                // shows it.
                if (bookingDetails.getBookingType() != null && bookingDetails.getBookingType().equalsIgnoreCase("radiology")) {
                    sampleCollectionTimeCard.setVisibility(View.GONE);
                } else {
                    sampleCollectionTimeCard.setVisibility(View.VISIBLE);
                }
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }


            try {
                // For status id "3" the date comes from the collection end time; for other
                // statuses it comes from the sample collection time. The time range is written
                // only when both start and end are non-empty, for example "09:00 - 10:00";
                // otherwise the previous text stays.
                if (bookingDetails.getBookingStatusId() != null && bookingDetails.getBookingStatusId().equals("3")
                ) {


                    if (bookingDetails.getCollectionEndTime() != null && !bookingDetails.getCollectionEndTime().isEmpty()) {
                        txvSlotDate.setText(AppUtils.formatDateOnly(bookingDetails.getCollectionEndTime()));
                    }

                    if (bookingDetails.getCollectionStartTime() != null && bookingDetails.getCollectionEndTime() != null && !bookingDetails.getCollectionStartTime().isEmpty() && !bookingDetails.getCollectionEndTime().isEmpty()) {
                        txvSlotTime.setText(bookingDetails.getCollectionStartTime() + " - " + bookingDetails.getCollectionEndTime());
                    }
                } else {

                    if (bookingDetails.getSampleCollectionTime() != null && !bookingDetails.getSampleCollectionTime().isEmpty()) {
                        txvSlotDate.setText(AppUtils.formatDateOnly(bookingDetails.getSampleCollectionTime()));
                    }

                    if (bookingDetails.getCollectionStartTime() != null && bookingDetails.getCollectionEndTime() != null && !bookingDetails.getCollectionStartTime().isEmpty() && !bookingDetails.getCollectionEndTime().isEmpty()) {
                        txvSlotTime.setText(bookingDetails.getCollectionStartTime() + " - " + bookingDetails.getCollectionEndTime());
                    }
                }
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }

            // The server's edit flag gates the button; with the flag set, radiology bookings still
            // hide it and a null booking type shows it.
            if (bookingDetails.isEditAddressFlag()) {

                try
                {
                    if(bookingDetails.bookingType!=null)
                    {
                        if(!bookingDetails.bookingType.equalsIgnoreCase("radiology"))
                        {
                            editBookingAddress.setVisibility(View.VISIBLE);
                        }else{
                            editBookingAddress.setVisibility(View.GONE);

                        }
                    }else {
                        editBookingAddress.setVisibility(View.VISIBLE);

                    }

                }catch (Exception ex)
                {
                    AppUtils.logException(ex);
                }

                // Loads the booking address, stamps it with the encrypted booking id and uaid, and
                // passes it to the host listener with false. Each tap attaches a new observer to
                // the address request.
                editBookingAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("uaid", bookingDetails.getUaid());
                            params.put("user_id", AppPreferences.getInstance().getUserId(getActivity()));
                            params.put("booking_id", bookingDetails.getEncrytedBookingId());
                            params.put("source", "consumer_app");
                            params.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));

                            addressViewModel.loadBookingAddress(params).observe(getViewLifecycleOwner(), new Observer<Resource>() {
                                @Override
                                public void onChanged(@Nullable Resource resource) {
                                    try {
                                        Resource.Status status = resource.status;
                                        if (status == Resource.Status.LOADING) {
                                            try {
                                                AppUtils.showProgressDialog(hostActivity, "Please wait", R.color.white);
                                            } catch (Exception ex) {
                                                AppUtils.logException(ex);
                                            }
                                        } else if (status == Resource.Status.SUCCESS) {

                                            try {
                                                AppUtils.dismissProgressDialog();
                                                BookingAddressResponse addressResponse = ((BookingAddressResponse) resource.data);
                                                // A false status shows the server message as a toast
                                                // instead of opening the editor.
                                                if (addressResponse.isStatus()) {
                                                    AddressResponse.Address address = addressResponse.getData();
                                                    address.setBooking_id(bookingDetails.getEncrytedBookingId());
                                                    address.setId(bookingDetails.getUaid());
                                                    searchListener.onEditAddressResult(address, false);
                                                } else {
                                                    Toast.makeText(hostActivity, addressResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                                }
                                            } catch (Exception ex) {
                                                AppUtils.logException(ex);
                                            }
                                        } else if (status == Resource.Status.ERROR) {
                                            try {
                                                AppUtils.dismissProgressDialog();
                                            } catch (Exception ex) {
                                                AppUtils.logException(ex);
                                            }
                                        }
                                    } catch (Exception ex) {
                                        AppUtils.logException(ex);
                                    }
                                }
                            });
                        } catch (Exception ex) {
                            AppUtils.logException(ex);
                        }
                    }
                });
            } else {
                editBookingAddress.setVisibility(View.GONE);
            }



            try {
                // Status id "3" hides the total payable row and both of its divider lines.
                if (bookingDetails.getBookingStatusId() != null && bookingDetails.getBookingStatusId().equals("3")) {
                    rootView.findViewById(R.id.rly_total_payable).setVisibility(View.GONE);
                    rootView.findViewById(R.id.vw_line1).setVisibility(View.GONE);
                    rootView.findViewById(R.id.vw_line2).setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }


            // Subtotal falls back to "0" when the price is null or empty.
            String tortarexPrice = "0";

            try {
                if (!TextUtils.isEmpty(bookingDetails.getTortarexPrice())) {
                    tortarexPrice = bookingDetails.getTortarexPrice();
                }

            } catch (Exception ex) {
                AppUtils.logException(ex);
            }


            try {
                if(bookingDetails.getOrderType()!=null)
                {
                    ((TextView) rootView.findViewById(R.id.txv_status)) .setText(bookingDetails.getOrderType());

                }

                // The status text is hidden for cghs_booking bookings whose payatcollection parses
                // to zero or less, for example "0" hides it and "250" shows it. Only
                // NumberFormatException is caught here, leaving visibility unchanged; other
                // exceptions go to the outer catch and skip the subtotal.
                if (bookingDetails != null && bookingDetails.cghs_booking && Integer.parseInt(bookingDetails.payatcollection) <= 0) {
                    ((TextView) rootView.findViewById(R.id.txv_status)).setVisibility(View.GONE);
                } else {
                    ((TextView) rootView.findViewById(R.id.txv_status)).setVisibility(View.VISIBLE);
                }
            }
            catch (NumberFormatException  ex)
            {
                AppUtils.logException(ex);
            }

            try {
                ((TextView) rootView.findViewById(R.id.txt_sub_total)).setText(String.format("%s %s", getString(R.string.ruppee_icon), tortarexPrice));
                // Status id "0" hides the payment detail view.
                if ("0".equals(bookingDetails.getBookingStatusId())) {
                    rootView.findViewById(R.id.payment_detail_view).setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }


        // Runs even when the first block failed, so the note and price rows can still show.
        try {
            if (bookingDetails != null) {
                try {
                    TextView txvSpecialOffer = rootView.findViewById(R.id.futureNote);
                    // The note getter returns a string; an empty or null note hides the view.
                    if (bookingDetails.isIs_future_booking_note() != null && !bookingDetails.isIs_future_booking_note().isEmpty()) {
                        txvSpecialOffer.setVisibility(View.VISIBLE);
                        txvSpecialOffer.setText(bookingDetails.isIs_future_booking_note());
                    } else {
                        txvSpecialOffer.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    // No notes displayed.
                    AppUtils.logException(ex);
                }
            }


            if (bookingDetails != null) {
                showAdditionalPrices(bookingDetails);

            }

        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

    }


    /**
     * Binds the transaction rows to rv_payment_detail with a vertical layout; does nothing when
     * the recycler has not been looked up yet.
     */
    private void setupPaymentDetails(ArrayList orders) {
        try {
            PaymentDetailAdapter paymentDetailAdapter = new PaymentDetailAdapter(requireActivity(), orders);
            if (rv_payment_detail != null) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false);
                rv_payment_detail.setLayoutManager(linearLayoutManager);
                rv_payment_detail.setNestedScrollingEnabled(false);
                rv_payment_detail.setAdapter(paymentDetailAdapter);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Shows the future-booking card with the HTML text rendered through AppUtils.fromHtml, or
     * hides it when the text is empty; with null details the card is left as it was.
     */
    private void updateFutureBookingNote() {

        try {
            if (bookingDetails != null) {
                if (bookingDetails.getFutureBookingTextDisplay() != null && !bookingDetails.getFutureBookingTextDisplay().isEmpty()) {
                    futureCard.setVisibility(View.VISIBLE);
                    txv_futureBookingText.setText(AppUtils.fromHtml(bookingDetails.getFutureBookingTextDisplay()));
                } else {
                    futureCard.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Logs an analytics event, then picks the amount for the payment sheet. When the channel type
     * is above zero payatcollection is used; otherwise payatcollection if it is above zero, else
     * the order price. For example channel "0" with payatcollection "0" gives the order price, and
     * channel "2" gives payatcollection even when it is "0". A non-numeric channel type or amount
     * throws and no sheet opens.
     */
    private void showPayment() {
        try {
            AppUtils.trackEvent(requireActivity(), "click on pay now button from Booking Detail", "b_detail_pe_now", "Booking_Detail", null, null, false);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        try {

            String showOrderPrice = bookingDetails.getPayatcollection();
           if((Integer.parseInt(bookingDetails.getChannelType())> 0))
           {
               showOrderPrice = bookingDetails.getPayatcollection();
           } else {
               if (Double.parseDouble(bookingDetails.getPayatcollection()) > 0) {
                   showOrderPrice = bookingDetails.getPayatcollection();
               } else {
                   showOrderPrice = bookingDetails.getOrderPrice();
               }
           }
            PaymentSelectionFragment dialogFragment = PaymentSelectionFragment.newInstance(Boolean.TRUE, bookingDetails.getBookingId(), showOrderPrice, Boolean.TRUE);
            // getTag() on a fragment that has not been added returns null, so the sheet is shown
            // without a tag.
            dialogFragment.show(getChildFragmentManager(), dialogFragment.getTag());
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Shows the cancel success sheet; cancelBookingRequest calls this only when a remark was sent.
     */
    private void showCancelSuccess() {
        try {
            CloseBottomSheet closeBottomSheet = CloseBottomSheet.Companion.newInstance();
            closeBottomSheet.show(getChildFragmentManager(), "CancelReasonsSuccessFragment");

        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }


    /**
     * Requests tracking for the booking's order id and, when the reply's status is the string
     * "true" with data, passes it to the adapter with the appointment flag and redraws the list.
     * populateOrders calls this after creating ordersAdapter, which the response needs. Errors
     * only dismiss the progress dialog.
     */
    private void fetchOrderTracking() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");

        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", bookingDetails.getBookingId());
        params.put("resource_type", "consumer_app");
        params.put("user_id", AppPreferences.getInstance().getUserId(getActivity()));
        params.put("source", "consumer_app");
        params.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));


        AppUtils.showProgressDialog(hostActivity, "Please wait", R.color.white);
        ApiRequest request = new ApiRequest(Request.Method.POST,
                "https://erpapi.labservice.example/webv1/commonservice/order_tracking", OrderTrackingResult.class, params, new Response.Listener<OrderTrackingResult>() {
            @Override
            public void onResponse(OrderTrackingResult response) {
                try {
                    AppUtils.dismissProgressDialog();
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }

                try {
                    // The status is compared as a string, so only exactly "true" counts.
                    if ("true".equals(response.getStatus())) {
                        if (response.getData() != null) {
                            ordersAdapter.setOrderTrackDetails(response.getData(),appointmentBooking);
                            ordersAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
            }
        }, new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppUtils.dismissProgressDialog();
            }
        }), headers);


        TortarexApplication.getRequestQueue().add(request);


    }

    /**
     * Fills the summary first, then sets action buttons from the booking state, builds the member
     * list adapter and may start order tracking. Later visibility rules in this method can
     * override earlier ones, so the order of the steps matters.
     */
    private void populateOrders() {

        try {
            populateBookingDetails();
            for (OrderList.BookingCustomer cBooking : bookingData.getOrders()) {
                cBooking.setStartTime(cBooking.getStartTime());
                cBooking.setEndTime(cBooking.getEndTime());
            }

            try {

                // The payment button shows when payatcollection is above zero and the status is in
                // cancelableStatusCodes; for example "100" with such a status shows it.
                if (Double.parseDouble(bookingDetails.getPayatcollection()) > 0 && AppConstants.cancelableStatusCodes.contains(bookingDetails.getBookingStatusId())) {
                    paymentButton.setVisibility(View.VISIBLE);
                } else {
                    paymentButton.setVisibility(View.GONE);
                }

                // Radiology bookings also hide the address card, and hide payment when the
                // response sets isPaymentHide.
                if(bookingDetails.getBookingType() !=null && !TextUtils.isEmpty(bookingDetails.getBookingType() ) && bookingDetails.getBookingType().equalsIgnoreCase("radiology")){

                    if(bookingData.isPaymentHide()){
                        paymentButton.setVisibility(View.GONE);
                    }

                    try {
                        addressView.setVisibility(View.GONE);
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }

                }


            } catch (Exception ex) {
                AppUtils.logException(ex);
            }

            try {
                // This only turns the report button visible; it is never hidden here.
                if (bookingDetails != null && bookingDetails.getBookingStatusId() != null && AppConstants.paymentStatusCodes.contains(bookingDetails.getBookingStatusId())) {
                    report_button.setVisibility(View.VISIBLE);
                }
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            ordersRecyclerView.setLayoutManager(linearLayoutManager);
            String typeBooking = null;
            if(bookingDetails !=null )
            {
                typeBooking = bookingDetails.getBookingType();
            }
            // A fresh adapter is built on each load with the archive and appointment flags and
            // booking type, and this fragment gets its member actions.
            ordersAdapter = new BookingCustomerAdapter(hostActivity, false, bookingData.getOrders(), isArchive, appointmentBooking, typeBooking );

            ordersAdapter.setClickListener(this);
            ordersAdapter.setItems(bookingData.getOrders());
            // Tracking runs only for non-archived bookings, and then only when the type is empty,
            // not radiology, or the status id is "3".
            if (booking != null && !booking.isArchive()) {

                if(TextUtils.isEmpty(bookingDetails.getBookingType()) || !bookingDetails.getBookingType().equalsIgnoreCase("radiology") || (bookingDetails.getBookingStatusId().equalsIgnoreCase("3"))){
                    fetchOrderTracking();
                }

            }
            // A status outside reportableStatusCodes hides cancel and disables per-member actions.
            if (!AppConstants.reportableStatusCodes.contains(bookingDetails.getBookingStatusId())) {
                cancelButton.setVisibility(View.GONE);
                ordersAdapter.setActionsEnabled(false);
            }

            // A non-numeric channel type throws here, and the catch skips setAdapter, leaving the
            // list unbound.
            if(Integer.parseInt(bookingDetails.getChannelType())>0)
            {
                ordersAdapter.setActionsEnabled(false);
            }

            // Reset on every load so a previous load's visibility does not carry over; it is shown
            // again only for channel type zero or less, a non-radiology booking and a status in
            // retryStatusCodes.
            reschedule_button.setVisibility(View.GONE);

            if (Integer.parseInt(bookingDetails.getChannelType()) > 0) {
                reschedule_button.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                ordersAdapter.setActionsEnabled(false);
            }else if(!TextUtils.isEmpty(bookingDetails.getBookingType()) && bookingDetails.getBookingType().equalsIgnoreCase("radiology")){
                reschedule_button.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                ordersAdapter.setActionsEnabled(false);
            }else {
                if (AppConstants.retryStatusCodes.contains(bookingDetails.getBookingStatusId())) {
                    reschedule_button.setVisibility(View.VISIBLE);
                }
            }
            ordersRecyclerView.setAdapter(ordersAdapter);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

    }


    /**
     * Cancels just the first element of members: copies its fields into a one-entry Customer list
     * and passes it with the remark to cancelBookingRequest. The list must be non-empty and hold
     * OrderList.BookingCustomer items, or the get or cast throws to the caller's catch.
     */
    private void cancelFirstCustomer(ArrayList members, String remark) {
        ArrayList<CustomerResponse.Customer> customers = new ArrayList<>();
        CustomerResponse.Customer customer = new CustomerResponse.Customer();
        customer.setCustomerId(((OrderList.BookingCustomer) members.get(0)).getCustomerId());
        customer.setCustomerName(((OrderList.BookingCustomer) members.get(0)).getCustomerName());
        customer.setRelation(((OrderList.BookingCustomer) members.get(0)).getRelation());
        customer.setGender(((OrderList.BookingCustomer) members.get(0)).getGender());
        customer.setGender(((OrderList.BookingCustomer) members.get(0)).getGender());
        customer.setAge(((OrderList.BookingCustomer) members.get(0)).getAge());
        customer.setBookingId(((OrderList.BookingCustomer) members.get(0)).getBookingId());
        customers.add(customer);
        cancelBookingRequest(customers, remark);
    }

    /**
     * Builds a confirm dialog from the reason's title, subtitle and action. When reached from
     * onReasonChosen, customerList receives the cancelCustomerList field and cancelBookingCustomer
     * receives the customerList field. The action button runs the reason's action; the cancel
     * button confirms the cancellation.
     */
    public void showCancelDialog(final Context context, final CancelBookingReasonsResponse.Data action, final Boolean cancelableOnTouchOutside, final ArrayList customerList, final ArrayList cancelBookingCustomer) {
        try {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity(), R.style.MaterialAlertDialog_Rounded);
            LayoutInflater inflater = requireActivity().getLayoutInflater();
            final View dialogView = inflater.inflate(R.layout.cancel_alert_view, null);
            TextView title = dialogView.findViewById(R.id.title);
            TextView subTitle = dialogView.findViewById(R.id.subTitle);
            MaterialButton actionButton = dialogView.findViewById(R.id.action_btn);
            MaterialButton cancelBtn = dialogView.findViewById(R.id.cancel_btn);

            if (action.getTitle() != null && !TextUtils.isEmpty(action.getTitle())) {
                title.setText(action.getTitle());
                title.setVisibility(View.VISIBLE);
            }

            if (action.getSubTitle() != null && !TextUtils.isEmpty(action.getSubTitle())) {
                subTitle.setText(action.getSubTitle());
                subTitle.setVisibility(View.VISIBLE);
            }

            if (action.getActionName() != null && !TextUtils.isEmpty(action.getActionName())) {
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(action.getActionName());
            } else {
                actionButton.setVisibility(View.GONE);
            }

            try {
                // When the status is "0" or the list covers every order, the server's title,
                // subtitle and action are kept. Otherwise the action button is hidden and generic
                // confirm text replaces them.
                if ("0".equals(bookingDetails.getBookingStatusId()) || (bookingData.getOrders().size() == cancelBookingCustomer.size())) {

                } else {
                    actionButton.setVisibility(View.GONE);
                    title.setText("Cancel Booking?");
                    subTitle.setText("Are you sure you want to cancel your booking?");
                    title.setVisibility(View.VISIBLE);
                    subTitle.setVisibility(View.VISIBLE);
                }
            } catch (Exception ex) {
                // Alert dialog were not changed.
                AppUtils.logException(ex);
            }
            builder.setView(dialogView);
            final AlertDialog alertDialog = builder.create();
            // With the platform Dialog, setCanceledOnTouchOutside(true) also makes the dialog
            // cancelable again, so when onReasonChosen passes TRUE both outside taps and back
            // dismiss it.
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);

            alertDialog.show();

            // Dismisses the dialog and runs the server-chosen action by type: reschedule, a dial,
            // a call using the number in the action data, or a promo cash claim. Unknown or null
            // types only dismiss.
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (action == null) return;

                    try {
                        alertDialog.dismiss();
                    } catch (Exception ex) {
                        // cancel dialog may not open
                        AppUtils.logException(ex);
                    }


                    try {
                        if (action.getActionType() != null) {
                            if (action.getActionType().equalsIgnoreCase("reschedule")) {
                                openReschedule();
                            } else if (action.getActionType().equalsIgnoreCase("call_dial")) {
                                AppUtils.callNumber(requireActivity(), "");
                            } else if (action.getActionType().equalsIgnoreCase("call_phlebo")) {
                                String actionData = action.getActionData();
                                if (actionData != null && !TextUtils.isEmpty(actionData)) {
                                    AppUtils.dialNumber(requireActivity(), actionData);
                                }
                            } else if (action.getActionType().equalsIgnoreCase("call_phlebo")) {
                                String actionData = action.getActionData();
                                if (actionData != null && !TextUtils.isEmpty(actionData)) {
                                    AppUtils.dialNumber(requireActivity(), actionData);
                                }
                            } else if (action.getActionType().equalsIgnoreCase("apply_promocash_cancel_claim")) {
                                claimPromoCash();
                            }
                        }
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                }
            });
            // Confirms the cancel with no remark, so no success sheet follows. When customerList
            // is non-null only its first member is sent through cancelFirstCustomer; otherwise the
            // whole cancelBookingCustomer list goes to cancelBookingRequest.
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        alertDialog.dismiss();
                    } catch (Exception ex) {
                        // cancel dialog may not open
                        AppUtils.logException(ex);
                    }

                    if (customerList != null) {
                        cancelFirstCustomer(customerList, "");
                    } else if (cancelBookingCustomer != null) {
                        cancelBookingRequest(cancelBookingCustomer, "");
                    }
                }
            });
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

    }


    /**
     * Requests the user's reports for the booking and opens ReportActivity for the first
     * customer's first order's first report, mapped into a parcelable ReportData. Empty lists
     * throw an index error that is caught and logged, so nothing opens.
     */
    public void fetchReport(String bookingId) {
        try {
            FetchReportRequest request = new FetchReportRequest();
            request.setUser_id(AppPreferences.getInstance().getUserId(requireActivity()));
            request.setBooking_id(bookingId);
            // This observer is tied to the fragment view's lifecycle, so it is removed when the
            // view is destroyed.
            bookingViewModel.fetchMyReports(new ApiPostRequest(request)).observe(getViewLifecycleOwner(), new Observer<Resource>() {
                @Override
                public void onChanged(@Nullable Resource resource) {
                    // A null resource is ignored rather than treated as an error.
                    if (resource == null)
                        return;
                    try {
                        Resource.Status status = resource.status;
                        if (status == Resource.Status.LOADING) {
                            try {
                                AppUtils.showProgressDialog(requireActivity(), "Please wait", R.color.white);
                            } catch (Exception ex) {
                                AppUtils.logException(ex);
                            }
                        } else if (status == Resource.Status.SUCCESS) {
                            try {
                                AppUtils.dismissProgressDialog();
                                ReportList reportList = (ReportList) resource.data;
                                if (reportList != null) {
                                    if (reportList.isSuccess()) {
                                        // Both the inner report and the report detail come from
                                        // index zero of each list; later customers, orders and
                                        // reports are not shown.
                                        ReportList.InnerReportDetails InnerReportDetails =
                                                (ReportList.InnerReportDetails) ((ReportList.Ordersnew) ((ReportList.ReportCustomer) reportList.getReportCustomers().get(0)).getOrdersnews().get(0)).getReportdetail().getReport_details().get(0);
                                        ReportList.ReportDetail reportDetail = ((ReportList.Ordersnew) ((ReportList.ReportCustomer) reportList.getReportCustomers().get(0)).getOrdersnews().get(0)).getReportdetail();
                                        CustomerReportResponse.ReportData data = null;
                                        if (InnerReportDetails != null && reportDetail != null) {
                                            data = new CustomerReportResponse.ReportData();
                                            data.setCustomerName(reportDetail.getCustomer_name());
                                            data.setCustomerId(reportDetail.getCustomerId());
                                            data.setAddedDate(InnerReportDetails.getCreatedAt());
                                            data.setCustomerAge(reportDetail.getCustomerAge());
                                            data.setReportId(InnerReportDetails.getReport_id());
                                            data.setPackageName(InnerReportDetails.getDisplayName());
                                            data.setLifeStyleScore(String.valueOf(InnerReportDetails.getHealthScore()));
                                            data.setBookingId(reportDetail.getBookingId());
                                            data.setTortarexPrice(reportDetail.getTortarexPrice());
                                            data.setBillingCustomerEmail(reportDetail.getBillingCustomerEmail());
                                            data.setBillingCustomerMobile(reportDetail.getBillingCustomerMobile());
                                        }
                                        if (data != null) {
                                            Intent intent = new Intent(requireActivity(), ReportActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putParcelable("reportData", data);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                AppUtils.logException(ex);
                            }
                        } else if (status == Resource.Status.ERROR) {
                            try {
                                AppUtils.dismissProgressDialog();
                            } catch (Exception ex) {
                                AppUtils.logException(ex);
                            }
                        }
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                }
            });
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * After storing the lists, fetches the cancel reasons for the booking. A true status opens the
     * reasons sheet under the tag dismissCancelBottomSheet looks for; a false status shows the
     * server message, and an error shows the resource message.
     */
    public void fetchCancelReasons(ArrayList cancelCustomer, ArrayList customers) {
        try {
            // Both lists are stored because the later callbacks read them from fields rather than
            // from arguments: onReasonChosen, the confirm dialog and cancelWithRemark. From the
            // single-order path, both are the booking's orders: its one member is all of them.
            this.cancelCustomerList = cancelCustomer;
            this.customerList = customers;
            CancelBookingReasonsRequest request = new CancelBookingReasonsRequest();
            request.setUserId(AppPreferences.getInstance().getUserId(requireActivity()));
            if (booking != null) {
                request.setBookingId(booking.getEncryted_booking_id());
            }
            bookingViewModel.fetchCancelBookingReasons(new ApiPostRequest(request)).observe(getViewLifecycleOwner(), new Observer<Resource>() {
                @Override
                public void onChanged(@Nullable Resource resource) {
                    Resource.Status status = resource.status;
                    if (status == Resource.Status.LOADING) {
                        try {
                            AppUtils.showProgressDialog(requireActivity(), "Please wait", R.color.white);
                        } catch (Exception ex) {
                            AppUtils.logException(ex);
                        }
                    } else if (status == Resource.Status.SUCCESS) {
                        try {
                            AppUtils.dismissProgressDialog();
                        } catch (Exception ex) {
                            AppUtils.logException(ex);
                        }
                        try {
                            CancelBookingReasonsResponse response = ((CancelBookingReasonsResponse) resource.data);

                            if (response != null) {

                                if (response.getStatus()) {
                                    ArrayList<CancelBookingReasonsResponse.Data> data = response.getData();
                                    CancelReasonsBottomSheet cancelReasonsBottomSheet = CancelReasonsBottomSheet.CancelSheetFactory.newInstance(data);
                                    cancelReasonsBottomSheet.show(getChildFragmentManager(), "CancelReasonsBottomSheetFragment");
                                } else {
                                    if (response.getMessage() != null) {
                                        AppUtils.showAlert(requireActivity(), response.getMessage());
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            AppUtils.logException(ex);
                        }
                    } else if (status == Resource.Status.ERROR) {
                        try {
                            AppUtils.dismissProgressDialog();
                        } catch (Exception ex) {
                            AppUtils.logException(ex);
                        }
                        try {
                            AppUtils.showAlert(requireActivity(), resource.message);
                        } catch (Exception ex) {
                            AppUtils.logException(ex);
                        }
                    }
                }
            });
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Marks the tapped member for editing, sets the booking's encrypted id on it and pushes
     * AddEditMemberFragment. A host that is not a BaseActivity makes the cast throw, which is
     * logged.
     */
    @Override
    public void onEditCustomerClick(View view, OrderList.BookingCustomer booking, int position) {

        try {
            booking.setEdit(true);
            booking.setBookingId(bookingDetails.getEncrytedBookingId());

            AddEditMemberFragment addEditMemberFragment = AddEditMemberFragment.newInstance(booking);

            ((BaseActivity) hostActivity).pushFragmentWithBackStack(addEditMemberFragment);

        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

    }

    /**
     * Reloads the booking from the server and rebuilds the screen.
     */
    public void refreshBooking() {
        fetchBookingDetails();
    }

    /**
     * Both view models are scoped to this fragment; onCreateView calls this before any fetch, and
     * the observer-based methods need them set.
     */
    public void initViewModels() {
        bookingViewModel = new ViewModelProvider(this).get(BookingViewModel.class);
        addressViewModel = new ViewModelProvider(this).get(NearestViewModel.class);
    }

    /**
     * Records the reason, then opens the remark sheet for "textbox_remarks" or otherwise the
     * confirm dialog. The dialog receives cancelCustomerList and customerList in that order.
     */
    public void onReasonChosen(CancelBookingReasonsResponse.Data reason) {
        try {
            selectedReason = reason;
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

        try {
            if ((reason.getActionType() != null) && reason.getActionType().equalsIgnoreCase("textbox_remarks")) {
                CancelRemarkSheet otherFragment = CancelRemarkSheet.Companion.newInstance(reason);
                otherFragment.show(getChildFragmentManager(), "CancelReasonsOtherFragment");
            } else {
                showCancelDialog(requireActivity(), reason, Boolean.TRUE, cancelCustomerList, customerList);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

    }

    /**
     * Only records the reason; no dialog or request starts from here.
     */
    @Override
    public void onReasonSelected(CancelBookingReasonsResponse.Data reason) {
        try {
            selectedReason = reason;
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }


    /**
     * Ignores its arguments and reloads the booking details so the screen reflects the
     * cancellation.
     */
    public void onCancelSuccess(OrderList.Booking bookingId, boolean isAll, boolean isFromDetails) {
        fetchBookingDetails();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored before the listener check, so it is set even when attach then throws.
        hostActivity = (Activity) context;
        // The host must implement the address listener; any other host makes attach throw a
        // RuntimeException.
        if (context instanceof AddEditAddressFragment.OnAddEditAddressListener) {
            searchListener = (AddEditAddressFragment.OnAddEditAddressListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnSearchFragmentListener");
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches the four action buttons registered in onCreateView.
        switch (v.getId()) {
            case R.id.btn_cancel:
                try {
                    if (bookingDetails == null || bookingData == null)
                        return;

                    // With more than one order, the user first picks members in a dialog. With
                    // exactly one, reasons are fetched straight away with that one order as the
                    // cancel list and as the booking's whole member list.
                    if (bookingData.getOrders().size() > 1) {
                        showMemberSelection(bookingData);
                    } else {
                        fetchCancelReasons(bookingData.getOrders(), bookingData.getOrders());
                    }
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
                break;

            case R.id.btn_payment:

                // Same path as the isPay option; showPayment logs and shows nothing when details
                // are not loaded.
                showPayment();

                break;
            case R.id.btn_report_booking:
                // More than one order opens the reports list screen; one order, or a null order
                // list, fetches the single report by encrypted booking id when it is known.
                try {
                    if (bookingData != null && bookingData.getOrders() != null) {
                        if (bookingData.getOrders().size() > 1) {
                            startActivity(new Intent(requireActivity(), MyReportsActivity.class));
                        } else if (bookingDetails != null) {
                            if (bookingDetails.encrytedBookingId != null) {
                                fetchReport(bookingDetails.encrytedBookingId);
                            }
                        }
                    } else if (bookingDetails != null) {
                        if (bookingDetails.encrytedBookingId != null) {
                            fetchReport(bookingDetails.encrytedBookingId);
                        }
                    }
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
                break;

            case R.id.btn_reschedule:

                openReschedule();


                break;
        }
    }

    /**
     * Enables the options menu and reads the arguments; without arguments booking stays null and
     * onCreateView skips the fetch.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            String bookingJson = getArguments().getString("booking");
            isPay = getArguments().getBoolean("is_pay");
            booking = new com.google.gson.Gson().fromJson(bookingJson, OrderList.Booking.class);
        }
    }

    /**
     * Inflates the booking menu and makes the call item's action view open a messaging link
     * through AppUtils.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        try {
            inflater.inflate(R.menu.menu_booking_addon, menu);


            MenuItem changeView = menu.findItem(R.id.action_call_btn);
            View actionCallView = changeView.getActionView();
            actionCallView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        AppUtils.openWhatsApp(requireActivity(), "http://api.whatsapp.com/send?phone=");
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                }
            });

        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Inflates the layout, creates the view models, binds views and starts the first fetch.
     * Reschedule and payment start hidden until populateOrders decides. Any exception is logged
     * and null is returned, leaving the fragment without a view.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        try {
            rootView = inflater.inflate(R.layout.fragment_my_orders_new_ui, container, false);
            initViewModels();
// Header Bar
            headerFooterView = rootView.findViewById(R.id.header_footer_view);
            bookingIdView = rootView.findViewById(R.id.booking_id_view);
            addressView = rootView.findViewById(R.id.address_view);
            ordersRecyclerView = rootView.findViewById(R.id.lv_orders);
            txv_booking_id = rootView.findViewById(R.id.txv_booking_id);
            txv_patient_count = rootView.findViewById(R.id.txv_patient_count);
            txv_total_header = rootView.findViewById(R.id.txv_total_header);
            bookingTime = rootView.findViewById(R.id.booking_header);
            emptyView = rootView.findViewById(R.id.empty_view);
            buttonLayout = rootView.findViewById(R.id.lly_btn);
// Booking Detail
            txvName = rootView.findViewById(R.id.txv_name);
            txv_mob = rootView.findViewById(R.id.txv_mob);
            txv_email = rootView.findViewById(R.id.txv_email);
// Booking  Address
            sampleCollectionTimeCard = rootView.findViewById(R.id.sample_collection_time_card);
            txvSlotDate = rootView.findViewById(R.id.slot_date);
            txvSlotTime = rootView.findViewById(R.id.slot_time);
            txv_delivery_address = rootView.findViewById(R.id.txv_delivery_address);

            editBookingAddress = rootView.findViewById(R.id.edit_booking_address);
            cancelButton = rootView.findViewById(R.id.btn_cancel);
            reschedule_button = rootView.findViewById(R.id.btn_reschedule);
            paymentButton = rootView.findViewById(R.id.btn_payment);
            report_button = rootView.findViewById(R.id.btn_report_booking);
// Future Booking Note
            futureCard = rootView.findViewById(R.id.futureCard);
            txv_futureBookingText = rootView.findViewById(R.id.futureBookingTxt);
            reschedule_button.setVisibility(View.GONE);
            paymentButton.setVisibility(View.GONE);
            cancelButton.setOnClickListener(this);
            reschedule_button.setOnClickListener(this);
            paymentButton.setOnClickListener(this);
            report_button.setOnClickListener(this);
            if (booking != null) {
                txv_booking_id.setText(booking.getBookingId());
                // The response arrives on the main thread after this method returns, so the views
                // bound below this call are set by the time it is handled.
                fetchBookingDetails();
            }

            // Tapping the booking id copies it to the clipboard once details are loaded.
            bookingIdView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (bookingDetails != null && bookingDetails.getBookingId() != null) {
                            AppUtils.copyToClipboard(requireActivity(), "booking", bookingDetails.getBookingId());
                            Toast.makeText(requireActivity(), "You have successfully Copied your Booking Id", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                }
            });

            paymentDetail = rootView.findViewById(R.id.payment_details_layout);
            howItWorks = rootView.findViewById(R.id.howItWorks);

            field_appointment = rootView.findViewById(R.id.patient_view);
            field_consumentration = rootView.findViewById(R.id.price_view);
            vertical_dashed_line1 = rootView.findViewById(R.id.vertical_line_1);
            vertical_dashed_line2 = rootView.findViewById(R.id.vertical_line_2);
            doctor_image = rootView.findViewById(R.id.howItWorksImage);

            return rootView;
        } catch (Exception ex) {
            AppUtils.logException(ex);
            return null;
        }
    }

    /**
     * Returns true for every item, so each selection is reported as handled here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        return true;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Sets the toolbar title each time the screen resumes, when the host is a BaseActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (hostActivity instanceof BaseActivity) {
            ((BaseActivity) hostActivity).setToolbarTitle(getString(R.string.booking_detail));

        }
    }

    /**
     * Sends the cancellation for memberList, or for the customerList field when memberList is
     * null; the members must be CustomerResponse.Customer items for joinCustomerIds. When both are
     * null no ids are sent. On success it closes the reasons sheet, reloads the booking and, when
     * a remark was sent, closes the remark sheet and shows the success sheet. A failed reply shows
     * the server message.
     */
    public void cancelBookingRequest(ArrayList memberList, String remark) {
        try {
            ArrayList<CustomerResponse.Customer> members = new ArrayList<>();
            String customerIds = "";
            if (memberList != null) {
                customerIds = joinCustomerIds(memberList);
                members = memberList;
            } else if (customerList != null) {
                customerIds = joinCustomerIds(customerList);
                members = customerList;
            }
            // isAllSelected is true when the status id is "0" or the member count equals the order
            // count; for example three orders and one member give false, three and three give
            // true.
            final boolean isAllSelected = "0".equals(bookingDetails.getBookingStatusId()) || (bookingData.getOrders().size() == members.size());

            HashMap<String, String> params = new HashMap<>();
            AppUtils.showCancelReasonDialog(requireActivity(), "Processing your request...", "Please wait while we handle your cancellation.");
            params.put("user_id", AppPreferences.getInstance().getUserId(requireActivity()));
            params.put("booking_id", bookingDetails.bookingId);
            params.put("customer_id", customerIds);
            params.put("is_all_selected", "" + isAllSelected);


            // The reason id is sent as cancel_reason, or "0" when no reason was picked.
            if (selectedReason != null) {
                params.put("cancel_reason", selectedReason.getId());
            } else {
                params.put("cancel_reason", "0");
            }

            // The remark is sent only when it is non-empty.
            if (remark != null && !TextUtils.isEmpty(remark)) {
                params.put("cancel_remark", remark);
            }

            params.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));
            params.put("source", "consumer_app");

            GsonPostRequest request = new GsonPostRequest("customer/account/cancel_confirm",
                    CancelOrderModel.class, new Response.Listener<CancelOrderModel>() {
                @Override
                public void onResponse(CancelOrderModel response) {
                    try {
                        AppUtils.dismissProgressDialog();
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                    try {

                        if (response.isSuccess()) {
                            try {
                                dismissCancelBottomSheet();
                            } catch (Exception ex) {
                                AppUtils.logException(ex);
                            }
                            onCancelSuccess(response.getCancelOrder(), isAllSelected, true);
                            try {
                                if (remark != null && !TextUtils.isEmpty(remark)) {
                                    dismissOtherDialog();
                                    showCancelSuccess();
                                }
                            } catch (Exception ex) {
                                AppUtils.logException(ex);
                            }

                        } else {
                            if (response.getMessage() != null && !response.getMessage().isEmpty()) {
                                AppUtils.showAlert(requireActivity(), response.getMessage());
                            }
                        }
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        AppUtils.dismissProgressDialog();
                        AppUtils.showVolleyErrorOnUi(requireActivity(), error);
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                }
            }, params);
            TortarexApplication.getRequestQueue().add(request);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }


    /**
     * Cancels with a typed remark: with cancelCustomerList set only its first member is sent;
     * otherwise the whole customerList. When neither is set nothing is sent.
     */
    public void cancelWithRemark(String remark) {

        try {

            if (cancelCustomerList != null) {
                cancelFirstCustomer(cancelCustomerList, remark);
            } else if (customerList != null) {
                cancelBookingRequest(customerList, remark);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }
}
