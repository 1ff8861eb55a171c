/*
 * Binds a row of customer cards, each showing the title-cased first name and a gender-based
 * avatar. For the logged-in user's own entry, the stored profile image replaces that avatar.
 * Selection is kept in two places: the isSelected flag on each model item, and three fields
 * holding the views of the card currently styled as selected. A tap clears every flag, sets the
 * tapped one, and restyles the previous and new cards directly rather than rebinding. It then
 * reports the whole list and the position to the listener.
 */
package com.tortarex.main.tortarex.reports.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.models.CustomerResponse;

import java.util.ArrayList;

/**
 * Declared with the raw adapter type. onCreateViewHolder always builds a CustomerViewHolder, which
 * onBindViewHolder casts back.
 */
public class CustomerReportAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final OnCustomerSelectedListener listener;
    /**
     * Every element must be a CustomerResponse.Customer; it is cast both when binding and when
     * tapping.
     */
    private ArrayList customers;
    /**
     * These three fields hold views, not positions, so restyling them changes whichever row that
     * recycled holder shows at the time.
     */
    private ImageView selectedImage = null;
    private TextView selectedTitle = null;
    private MaterialCardView selectedCard = null;

    public CustomerReportAdapter(Context context, ArrayList customers, OnCustomerSelectedListener listener) {
        this.customers = customers;
        this.listener = listener;
        this.context = context;
    }

    /**
     * Reads the item at the holder's absolute adapter position rather than the position argument.
     * Any exception, such as a null name or gender, is logged and leaves the row partly bound.
     */
    public void bindCustomer(final CustomerViewHolder holder, final int position) {

        try {

            final CustomerResponse.Customer customer = (CustomerResponse.Customer) customers.get(holder.getAbsoluteAdapterPosition());

            // Keeps the text before the first space, e.g. "first last" becomes "first".
            final String firstName = customer.getCustomerName().split(" ")[0];

            holder.firstNameText.setText(AppUtils.titleCase(firstName));

            //Load user image
            Glide.with(this.context).clear(holder.avatarImage);
            // Any earlier Glide load on this recycled view is cleared first, so it cannot
            // overwrite the avatar set next. Only "M" (in any case) picks the boy image; every
            // other value picks the girl image.
            if (customer.getGender().equalsIgnoreCase("M")) {
                holder.avatarImage.setImageResource(R.drawable.img_boy);
            } else {
                holder.avatarImage.setImageResource(R.drawable.img_girl);
            }

            // Applies only when the customer id matches the stored user id and a stored image
            // exists. The image is loaded circle-cropped on top of the default avatar.
            if (AppPreferences.getInstance().getUserId(this.context).equalsIgnoreCase(customer.getCustomerId()) && AppPreferences.getInstance().getImage(this.context) != null && !AppPreferences.getInstance().getImage(this.context).isEmpty()) {
                Glide.with(this.context)
                        .load(Uri.parse(AppPreferences.getInstance().getImage(this.context)))
                        .placeholder(R.drawable.profile_placeholder)
                        .apply(RequestOptions.circleCropTransform())
                        .into(holder.avatarImage);
            }

            // A selected item is styled as highlighted and its views are remembered, so a later
            // tap can restyle them back.
            if (customer.isSelected()) {
                holder.avatarImage.setElevation(AppUtils.dpToPx(4.0f, this.context));
                holder.avatarImage.setTranslationZ(AppUtils.dpToPx(6.0f, this.context));
                holder.firstNameText.setTypeface(holder.firstNameText.getTypeface(), Typeface.BOLD);
                holder.firstNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                holder.firstNameText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                CustomerViewHolder.getCardView(holder).setCardElevation(AppUtils.dpToPx(0.0f, this.context));
                CustomerViewHolder.getCardView(holder).setCardBackgroundColor(context.getResources().getColor(R.color.blue_sky));
                CustomerViewHolder.getCardView(holder).setStrokeWidth(1);
                CustomerViewHolder.getCardView(holder).setStrokeColor(context.getResources().getColor(R.color.new_ui_stroke_color_light_green));
                CustomerViewHolder.getCardView(holder).setStrokeColor(context.getResources().getColor(R.color.new_ui_stroke_color_light_green));


                selectedImage = holder.avatarImage;
                selectedTitle = holder.firstNameText;
                selectedCard = CustomerViewHolder.getCardView(holder);
            } else {

                holder.avatarImage.setElevation(AppUtils.dpToPx(0f, this.context));
                holder.avatarImage.setTranslationZ(0f);
                holder.firstNameText.setTypeface(Typeface.create(holder.firstNameText.getTypeface(), Typeface.NORMAL));
                holder.firstNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                holder.firstNameText.setTextColor(context.getResources().getColor(R.color.black));
                CustomerViewHolder.getCardView(holder).setCardElevation(AppUtils.dpToPx(30f, this.context));
                CustomerViewHolder.getCardView(holder).setCardBackgroundColor(context.getResources().getColor(R.color.white));
                CustomerViewHolder.getCardView(holder).setStrokeWidth(AppUtils.dpToPx(0.0f, this.context));
                CustomerViewHolder.getCardView(holder).setRadius(AppUtils.dpToPx(12f, this.context));
            }

            CustomerViewHolder.getRootView(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Clearing every flag before setting the tapped one leaves exactly one item
                    // marked selected.
                    for (int i = 0; i < customers.size(); i++) {
                        final CustomerResponse.Customer item = (CustomerResponse.Customer) customers.get(i);
                        item.setSelected(false);
                    }

                    CustomerResponse.Customer customer = (CustomerResponse.Customer) customers.get(holder.getAbsoluteAdapterPosition());
                    customer.setSelected(true);

                    // selectedTitle is assigned together with selectedImage, so it is non-null
                    // whenever selectedImage is.
                    if (selectedImage != null) {
                        selectedImage.setElevation(AppUtils.dpToPx(0.0f, CustomerReportAdapter.this.context));
                        selectedImage.setTranslationZ(0f);
                        selectedTitle.setTypeface(holder.firstNameText.getTypeface(), Typeface.NORMAL);
                        selectedTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        selectedTitle.setTextColor(CustomerReportAdapter.this.context.getResources().getColor(R.color.primary_txt_color));
                        try {
                            selectedTitle.clearAnimation();
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                    // Restores the unselected card look: 30dp elevation, white background, no
                    // stroke and a 12dp radius.
                    if (selectedCard != null) {
                        selectedCard.setCardElevation(AppUtils.dpToPx(30.0f, CustomerReportAdapter.this.context));
                        selectedCard.setCardBackgroundColor(context.getResources().getColor(R.color.white));
                        selectedCard.setStrokeWidth(AppUtils.dpToPx(0.0f, CustomerReportAdapter.this.context));
                        selectedCard.setRadius(AppUtils.dpToPx(12f, CustomerReportAdapter.this.context));
                    }
                    // The tapped card is highlighted in place. The avatar gets 10dp of elevation
                    // here, while a later rebind applies the 4dp elevation and 6dp translation
                    // from bindCustomer.
                    holder.avatarImage.setElevation(AppUtils.dpToPx(10.0f, CustomerReportAdapter.this.context));
                    holder.firstNameText.setTypeface(holder.firstNameText.getTypeface(), Typeface.BOLD);
                    holder.firstNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    holder.firstNameText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    CustomerViewHolder.getCardView(holder).setCardElevation(AppUtils.dpToPx(0.0f, CustomerReportAdapter.this.context));
                    CustomerViewHolder.getCardView(holder).setCardBackgroundColor(context.getResources().getColor(R.color.blue_sky));
                    CustomerViewHolder.getCardView(holder).setStrokeWidth(AppUtils.dpToPx(1.0f, CustomerReportAdapter.this.context));
                    CustomerViewHolder.getCardView(holder).setStrokeColor(context.getResources().getColor(R.color.new_ui_stroke_color_light_green));

                    // Remembered so the next tap can restyle this card.
                    selectedImage = holder.avatarImage;
                    selectedTitle = holder.firstNameText;
                    selectedCard = CustomerViewHolder.getCardView(holder);

                    // The listener receives the whole list, with the flags already updated, plus
                    // the tapped position.
                    listener.onCustomerSelected(customers, holder.getAbsoluteAdapterPosition());
                }
            });

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return customers == null ? 0 : customers.size();
    }

    @Override
    public CustomerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_report_section, parent, false);
        return new CustomerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindCustomer((CustomerReportAdapter.CustomerViewHolder) holder, position);
    }

    /**
     * Called once per tap, after the selection flags and card styling are updated.
     */
    public interface OnCustomerSelectedListener {
        void onCustomerSelected(ArrayList customers, int position);
    }

    public class CustomerViewHolder extends RecyclerView.ViewHolder {

        public final ImageView avatarImage;
        public final TextView firstNameText;
        private final View rootView;
        private final MaterialCardView cardView;

        public CustomerViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.avatarImage = (ImageView) view.findViewById(R.id.image);
            this.firstNameText = (TextView) view.findViewById(R.id.first_name);
            this.cardView = view.findViewById(R.id.bv_view_detail_);
        }

        /**
         * Static helpers that expose the holder's private root view and card to the adapter.
         */
        static View getRootView(CustomerViewHolder holder) {
            return holder.rootView;
        }

        static MaterialCardView getCardView(CustomerViewHolder holder) {
            return holder.cardView;
        }
    }
}
