/*
 * Lists the cart customers who have radiology packages, each with a strip of the next seven dates
 * for picking a timeslot. onCreateView inflates the layout and calls setupTimeslots. That method
 * fills the shared timeslots list starting today and only then calls setupRadiologyList, so the
 * dates exist before the adapter receives them. Timeslot choices go to the OnRadiologyListener,
 * which the host activity must implement.
 */
package com.tortarex.main.tortarex.checkout;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.checkout.adapters.CustomerTimeslotAdapter;
import com.tortarex.main.tortarex.doctorConsultation.models.DateModel;
import com.tortarex.main.tortarex.models.CartResponse;
import com.tortarex.main.tortarex.models.CustomerResponse;
import com.tortarex.main.tortarex.radiology.adapters.InnerRadiologyTimeslotAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link RadiologyTimeslotFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RadiologyTimeslotFragment extends Fragment {

    private CartResponse.Cart cart;
    private CustomerTimeslotAdapter adapter;
    /**
     * Raw list of DateModel entries; it is filled before the adapter is created and then handed to
     * it.
     */
    private ArrayList timeslots;

    public RadiologyTimeslotFragment() {
        // Required empty public constructor
    }

    /**
     * Set from the host in onAttach, which throws if the host lacks it, and cleared in onDetach.
     */
    private InnerRadiologyTimeslotAdapter.OnRadiologyListener listener;

    /**
     * Keeps only packages whose type equals "radiology", ignoring case, and skips packages with no
     * type. The result is stored in each customer's radiology list, which changes the cart's own
     * customer objects. Customers without radiology packages are left out.
     */
    private void setupRadiologyList(View view){
        try {
            ArrayList<CustomerResponse.Customer> customersList= new ArrayList<>();
            for(int i=0; i<=cart.getCustomers().size()-1;i++){
                CustomerResponse.Customer customer= cart.getCustomers().get(i);
                ArrayList<CartResponse.CartPackage> packagesList= new ArrayList<>();
                boolean isRadiology= false;
                for(int j=0; j<=customer.getPackages().size()-1;j++){
                    if(customer.getPackages().get(j).getType()!=null && customer.getPackages().get(j).getType().equalsIgnoreCase("radiology")) {
                        packagesList.add(customer.getPackages().get(j));
                        isRadiology= true;
                    }
                }
                if(isRadiology){
                    customer.setPackagesRadiology(packagesList);
                    customersList.add(customer);
                }
            }
            // With no radiology customers, the method returns before any layout manager or adapter
            // is set, so the list shows nothing.
            if(customersList.size()<=0)
            return;

            RecyclerView recyclerView = view.findViewById(R.id.list);
            Context context = view.getContext();
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // The same timeslots list is passed for every customer.
            adapter= new CustomerTimeslotAdapter(getActivity(), customersList, listener, timeslots);
            recyclerView.setAdapter(adapter);
        }catch (Exception e){
            AppUtils.logException(e);
        }
    }


    public static RadiologyTimeslotFragment newInstance(CartResponse.Cart cart) {
        RadiologyTimeslotFragment fragment = new RadiologyTimeslotFragment();
        Bundle args = new Bundle();
        args.putParcelable("param1", cart);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The loop runs for i = 0 to 6, giving seven consecutive days that start today.
     */
    private void setupTimeslots(View view){
        try {
            SimpleDateFormat monthFormat = new SimpleDateFormat("MMM", Locale.getDefault());
            SimpleDateFormat dayOfMonthFormat = new SimpleDateFormat("E", Locale.getDefault());
            Calendar calendar = Calendar.getInstance();
            timeslots= new ArrayList();
            for(int i=0; i<=6; i++){
                try {

                    SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

                    String dateFormat= f.format(calendar.getTime());
                    // The day of month is not zero-padded (for example "5"), while the dd-MM-yyyy
                    // string keeps two-digit fields. "E" and "MMM" give short weekday and month
                    // names in the device locale.
                    DateModel model= new DateModel(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)), dayOfMonthFormat.format(calendar.getTime()), monthFormat.format(calendar.getTime()), false, dateFormat);
                    timeslots.add(model);
                    // The calendar moves forward only after the current day is added, so the first
                    // entry is today. If an iteration throws before this line, the calendar is not
                    // advanced and the next iteration repeats the same day.
                    calendar.add(Calendar.DATE, 1);
                }catch (Exception e){
                    AppUtils.logException(e);
                }
            }
            setupRadiologyList(view);

        }catch (Exception e){
            AppUtils.logException(e);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws, stopping the attach, when the host does not implement the listener.
        if (context instanceof InnerRadiologyTimeslotAdapter.OnRadiologyListener) {
            listener = (InnerRadiologyTimeslotAdapter.OnRadiologyListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnSubscriptionListFragListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cart = getArguments().getParcelable("param1");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stays null if inflating throws, so the fragment then has no view.
        View fragView= null;
        try {
            fragView= inflater.inflate(R.layout.fragment_timeslot_radioloy, container, false);
            setupTimeslots(fragView);
        }catch (Exception e){
            AppUtils.logException(e);
        }
        return fragView;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

}
