/*
 * Shows one card per booking customer in a RecyclerView: name, age and gender, fasting need, a
 * nested list of the customer's tests and, once tracking details are set, a nested order-tracking
 * list for that customer's suborder. The constructor supplies the customer list and display flags.
 * setOrderTrackDetails and setClickListener only store values; bindCustomer reads them when a row
 * is bound, so rows already on screen change only after a rebind. onCreateViewHolder inflates a
 * card, and onBindViewHolder hands it to bindCustomer. Every bind section catches its exceptions
 * and logs them through AppUtils.logException, so one bad item leaves its row partly filled
 * instead of stopping the list.
 */
package com.tortarex.main.tortarex.adpaters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.models.OrderList;
import com.tortarex.main.tortarex.models.OrderTrackDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BookingCustomerAdapter extends RecyclerView.Adapter {

    private boolean enabled;
    private ArrayList customers;
    private OnCustomerActionListener clickListener;
    private Context context;
    private View cartItemView;
    private boolean expanded;
    private OrderTrackDetails orderTrackDetails;
    private boolean completed;
    private boolean hideSuborderStatus;
    private String referenceId;
    private HashMap customerCache;

    public BookingCustomerAdapter(Context context, boolean enabled, ArrayList customers, boolean hideSuborderStatus, boolean completed, String referenceId) {
        this.customers = new ArrayList<>();
        this.customerCache = new HashMap();
        this.context = context;
        this.enabled = enabled;
        this.expanded = true;
        this.customers = customers;
        this.hideSuborderStatus = hideSuborderStatus;
        this.completed = completed;
        this.referenceId = referenceId;
    }

    public void setItems(List items) {
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return customers.size();
    }

    /**
     * Each read casts the raw list element to OrderList.BookingCustomer. An element of another
     * type throws ClassCastException, and the surrounding catch logs it.
     */
    public void bindCustomer(final BookingCustomerViewHolder holder, final int position) {
        try {

            // The button is set to GONE in the else branch as well, so a recycled holder never
            // keeps a previous customer's edit button.
            if (((OrderList.BookingCustomer)customers.get(position)).isEdit_customer_flag()) {
                holder.editButton.setVisibility(View.VISIBLE);
                // The lambda captures the position at bind time, so it reports the element at that
                // index until the row is bound again.
                holder.editButton.setOnClickListener(view -> {
                    if (clickListener != null) {
                        clickListener.onEditCustomerClick(view, (OrderList.BookingCustomer)customers.get(position), position);
                    }
                });
            } else {
                holder.editButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }



        try {

            // The order status text is still written below but stays hidden. The fasting label and
            // value are forced visible on every bind.
            holder.statusView.setVisibility(View.GONE);
            holder.fastingView.setVisibility(View.VISIBLE);
            holder.fastingTextView.setVisibility(View.VISIBLE);
            holder.statusView.setText(((OrderList.BookingCustomer)customers.get(position)).getOrderStatus());
            // A customer with fasting set and a fasting time of 12 shows "Required, 12 hours";
            // without fasting it shows "Not Required".
            String fastingText = ((OrderList.BookingCustomer)customers.get(position)).getFasting() ? "Required, " + ((OrderList.BookingCustomer)customers.get(position)).getFastingTime() + " hours" : "Not Required";
            holder.fastingTextView.setText(fastingText);
            holder.nameView.setText(((OrderList.BookingCustomer)customers.get(position)).getCustomerName());


            // The match is case-insensitive. A gender other than M or F leaves the text empty.
            holder.ageGenderView.setText("");
            if ("M".equalsIgnoreCase(((OrderList.BookingCustomer)customers.get(position)).getGender())) {
                holder.ageGenderView.setText("Male, " + ((OrderList.BookingCustomer) customers.get(position)).getAge() + " yrs");
            }
            if ("F".equalsIgnoreCase(((OrderList.BookingCustomer)customers.get(position)).getGender())) {
                holder.ageGenderView.setText("Female, " + ((OrderList.BookingCustomer) customers.get(position)).getAge() + " yrs");
            }

            // This inner try lets a failure in the test list be logged without skipping the
            // tracking section that follows.
            try {

                ArrayList<OrderList.TestDetails> packageArr = ((OrderList.BookingCustomer)customers.get(position)).getTestDetails();

                PackageAdapter adapter = new PackageAdapter(context, packageArr);
                LinearLayoutManager packageLayoutManager =
                        new LinearLayoutManager(context,
                                LinearLayoutManager.VERTICAL, false);
                holder.packagesList.setLayoutManager(packageLayoutManager);
                // Nested scrolling is off, so the inner list does not scroll apart from the outer
                // customer list.
                holder.packagesList.setNestedScrollingEnabled(false);
                holder.packagesList.setAdapter(adapter);
            } catch(Exception e) {
                AppUtils.logException(e);
            }

            if (orderTrackDetails != null) {
                // A new layout manager is created on each bind because a RecyclerView cannot share
                // one manager with another list.
                LinearLayoutManager layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false);

                holder.horizontalOrderList.setLayoutManager(layoutManager);
                holder.horizontalOrderList.setHasFixedSize(true);

                // Tracking binds only while there are more suborders than this position. With 2
                // suborders, position 2 skips this block and hides the layout.
                if (orderTrackDetails.getSuborders().size() > position) {
                    holder.packageOrderLayout.setVisibility(View.VISIBLE);
                    // Suborder belonging to this customer, first one if none matches
                    int ind = 0;
                    // Compares each suborder's cust_id with this customer's id, and break keeps
                    // the first match. With suborder ids [A, B], customer B gives ind = 1.
                    for (int i = 0; i < orderTrackDetails.getSuborders().size(); i++) {
                        if (orderTrackDetails.getSuborders().get(i) != null && orderTrackDetails.getSuborders().get(i) != null && orderTrackDetails.getSuborders().get(i).getCust_id() != null && orderTrackDetails.getSuborders().get(i).getCust_id().equals(((OrderList.BookingCustomer)customers.get(position)).getCustomerId())) {
                            ind = i;
                            break;
                        }
                    }
                    // && binds tighter than ||, so the layout hides when hideSuborderStatus is set
                    // or when the chosen suborder has a non-null but empty order_status list. A
                    // null order_status keeps it visible.
                    if (hideSuborderStatus || orderTrackDetails.getSuborders() != null && orderTrackDetails.getSuborders().get(ind).order_status != null && orderTrackDetails.getSuborders().get(ind).order_status.size() <= 0) {
                        holder.packageOrderLayout.setVisibility(View.GONE);
                    } else {
                        holder.packageOrderLayout.setVisibility(View.VISIBLE);
                    }

                    holder.horizontalOrderList.setAdapter(new OrderTrackAdapter(context, (orderTrackDetails.getSuborders().get(ind))));

                    try {

                        // Header visibility is set only inside this tracking branch. Rows bound
                        // without tracking keep whatever header state the layout or the recycled
                        // holder had.
                        if (completed) {
                            holder.headerLayout.setVisibility(View.GONE);
                        } else {
                            holder.headerLayout.setVisibility(View.VISIBLE);
                        }

                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }

                } else {
                    holder.packageOrderLayout.setVisibility(View.GONE);
                }

            } else {
                holder.packageOrderLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public BookingCustomerAdapter.BookingCustomerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View productView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_cart_item_new_ui, parent, false);
        BookingCustomerViewHolder holder = new BookingCustomerViewHolder(productView);
        cartItemView = productView;
        return holder;
    }

    /**
     * Looks up the card's child views once per inflated card, so later binds reuse them without
     * searching again.
     */
    class BookingCustomerViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView fastingView;
        public TextView statusView;
        public TextView fastingTextView;
        public ConstraintLayout headerLayout;
        public LinearLayout packageOrderLayout;
        public TextView ageGenderView;
        public TextView editButton;
        public RecyclerView horizontalOrderList;
        public RecyclerView packagesList;

        public BookingCustomerViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.txv_name);
            this.fastingView = itemView.findViewById(R.id.txv_fasting);
            this.statusView = itemView.findViewById(R.id.txt_status);
            this.fastingTextView = itemView.findViewById(R.id.txv_fasting_txt);
            this.headerLayout = itemView.findViewById(R.id.headerLayout);
            this.packageOrderLayout = itemView.findViewById(R.id.lly_package_order_tracking_layout);
            this.ageGenderView = itemView.findViewById(R.id.txv_age_n_gender);
            this.editButton= itemView.findViewById(R.id.edit_member_details);
            this.horizontalOrderList = itemView.findViewById(R.id.horizontal_order_track_list_view);
            this.packagesList = itemView.findViewById(R.id.packagesRecyclerView);
        }
    }

    /**
     * Stores the details and the completed flag but does not notify the adapter, so the caller
     * must trigger a rebind for the change to appear.
     */
    public void setOrderTrackDetails(OrderTrackDetails orderTrackDetails, boolean completed) {
        this.orderTrackDetails = orderTrackDetails;
        this.completed = completed;
    }
    public void setActionsEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setClickListener(OnCustomerActionListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Called from the edit button with the customer and the position captured at bind time.
     */
    public interface OnCustomerActionListener {
        void onEditCustomerClick(View view, OrderList.BookingCustomer customer, int position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only BookingCustomerViewHolder
        // instances.
        bindCustomer((BookingCustomerViewHolder) holder, position);
    }


}
