/*
 * Binds Product items into fragment_product rows for a RecyclerView. bindProduct fills the name,
 * test count, included tests, reporting time, fasting need, gender and age group. It then chooses
 * which of a struck-through price and a main price to show, and wires clicks to
 * ProductListListener. addOnData decides whether a row shows an add button or a book-now button.
 * Each click marks the clicked product with the CGHS flag, then passes the whole list and the
 * holder's current position to the listener. setProducts swaps the list and redraws every row.
 */
package com.tortarex.main.tortarex.product.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.common.StrikeTextView;
import com.tortarex.main.tortarex.models.AddOnData;
import com.tortarex.main.tortarex.product.ProductListListener;
import com.tortarex.main.tortarex.product.model.Product;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Adapter for Products to display in list, providing methods to set and bind them.
 */
public class ProductAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list reference is stored without copying; items are cast to Product when read.
     */
    private List products;
    private final ProductListListener listener;

    private boolean isCghs;
    /**
     * May be null; then bindProduct leaves the visibility of the add and book-now buttons as the
     * layout or an earlier binding set it.
     */
    private AddOnData addOnData;
    private final Context context;
    /**
     * Overwritten on every bind and used only to build a preference key.
     */
    private String productType;

    /*parametrised constructor*/
    public ProductAdapter(Context context, List items, ProductListListener listener, AddOnData addOnData, boolean isCghs) {
        products = items;
        this.listener = listener;
        this.context = context;
        this.isCghs = isCghs;
        this.addOnData = addOnData;
    }

    //Method returns the number of products in the list
    @Override
    public int getItemCount() {
        if (products == null) {
            return 0;
        } else {
            return products.size();
        }
    }

    //Binds the holder through bindProduct
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only ProductViewHolder.
        bindProduct((ProductViewHolder) holder, position);
    }


    //It binds the product data to the ProductViewHolder views.
    public void bindProduct(final ProductViewHolder holder, int position) {
        // Reads by the holder's absolute adapter position, not by the position argument.
        final Product product = (Product) products.get(holder.getAbsoluteAdapterPosition());
        holder.productName.setText(product.getProductName());

        // Any count string containing the text "null" hides the include layout and description;
        // noOfTests keeps its old text in that case.
        if ((product.getNoOfTestsString()).contains("null")) {
            holder.includeLayout.setVisibility(View.GONE);
            holder.productDescription.setVisibility(View.GONE);
        } else {
            holder.includeLayout.setVisibility(View.VISIBLE);
            holder.productDescription.setVisibility(View.VISIBLE);
            holder.noOfTests.setText(product.getNoOfTestsString());
        }
        try {
            //click listener for add button
            if (addOnData != null) {
                // Member or package add mode shows the add button and hides book-now; any other
                // add-on mode does the reverse.
                if (addOnData.isMemberAdd() || addOnData.isPackageAdd()) {
                    holder.addButton.setVisibility(View.VISIBLE);
                    holder.bookNowButton.setVisibility(View.GONE);
                    holder.addButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //on clicking add button it sets selected to true
                            product.setSelected(true);
                            ((Product) products.get(holder.getAdapterPosition())).setCGHS(isCghs);
                            // A customer id selects the add-on cart callback with addOnData;
                            // without one the plain cart callback is used.
                            if (addOnData.getCustomer_id() != null) {
                                listener.onAddOnAddToCartClick(products, holder.getAdapterPosition(), addOnData);
                            } else {
                                listener.onAddToCartClick(products, holder.getAdapterPosition());
                            }
                        }
                    });
                } else {
                    holder.addButton.setVisibility(View.GONE);
                    holder.bookNowButton.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        // Shown as the product holds it; nothing in this adapter builds the string.
        holder.includedTestsDescription.setText(((Product) products.get(holder.getAdapterPosition())).getIncludedTestsString());

        // When these strings are empty the views are cleared, so no value from an earlier
        // binding remains.
        if (!TextUtils.isEmpty(product.getReportingTimeString())) {
            holder.reportAvailable.setText(product.getReportingTimeString());
        } else {
            holder.reportAvailable.setText("");
        }

        if (!TextUtils.isEmpty(product.getFastingReqString())) {
            holder.fastingReq.setText(product.getFastingReqString());
        } else {
            holder.fastingReq.setText("");
        }


        // An empty gender falls back to R.string.male_female, and an empty age group to
        // R.string.all.
        if (!TextUtils.isEmpty(product.getGender())) {
            holder.gender.setText(product.getGender());
        } else {
            holder.gender.setText(R.string.male_female);
        }

        if (!TextUtils.isEmpty(product.getAgeGroup())) {
            holder.ageGroup.setText(product.getAgeGroup());
        } else {
            holder.ageGroup.setText(R.string.all);
        }


        AppPreferences prefs = AppPreferences.getInstance();
        productType = product.getProductType();
        // Key is the product type plus "_mrp_only", e.g. "package_mrp_only"; a null type yields
        // "null_mrp_only" by string concatenation.
        productType = productType + "_mrp_only";
        DebugLog.debug("debug_pppp", product.getActualPrice() + "");
        DebugLog.debug("debug_pppp", product.getHealthianPrice() + "");
        DebugLog.debug("debug_pppp", product.getDiscount_price() + "");

        // First case: only the actual price is positive, or the actual and healthian prices are
        // equal. Only the actual price string is shown, with no strike. Example: actual 500,
        // healthian 500 gives just "500"-style text. intValue truncates, so 0.5 counts as 0.
        if (((product.getActualPrice().intValue() > 0) && (product.getHealthianPrice().intValue() <= 0)
                && (product.getDiscount_price() <= 0)) || (Objects.equals(product.getActualPrice(), product.getHealthianPrice()))) {
            holder.actualPrice.setVisibility(View.GONE);

            holder.tortarexPrice.setText(product.getActualPriceString());
            holder.tortarexPrice.setPadding(10, 0, 0, 0);

        } else if (((product.getActualPrice().intValue() > 0) && (product.getHealthianPrice().intValue() > 0) && (product.getDiscount_price() > 0))) {
            holder.actualPrice.setText(product.getTortarexPriceString());
            holder.actualPrice.setVisibility(View.VISIBLE);
            holder.actualPrice.setStrikeColor(ContextCompat.getColor(context, R.color.discount_red));
            holder.actualPrice.setAddStrike(true);

            holder.tortarexPrice.setText(product.getDiscountPriceString());
            holder.tortarexPrice.setPadding(10, 0, 0, 0);

            if (isCghs) {
                holder.tortarexPrice.setText(product.getTortarexPriceString());
                holder.actualPrice.setVisibility(View.GONE);
            }
        } else if (!product.getProductName().toLowerCase().contains("rtpcr") && prefs.readBoolean(context, productType)) {
            holder.actualPrice.setText(product.getActualPriceString());
            holder.actualPrice.setVisibility(View.GONE);
            holder.actualPrice.setStrikeColor(ContextCompat.getColor(context, R.color.discount_red));
            holder.actualPrice.setAddStrike(true);

            holder.tortarexPrice.setText(product.getDiscountPriceString());
            holder.tortarexPrice.setPadding(0, 0, 0, 0);

            if (isCghs) {
                holder.tortarexPrice.setText(product.getTortarexPriceString());
            } else if (product.getDiscount_price() <= 0) {
                holder.actualPrice.setText(product.getActualPriceString());
                holder.actualPrice.setVisibility(View.VISIBLE);
                holder.actualPrice.setStrikeColor(ContextCompat.getColor(context, R.color.discount_red));
                holder.actualPrice.setAddStrike(true);

                holder.tortarexPrice.setText(product.getTortarexPriceString());
                holder.tortarexPrice.setPadding(10, 0, 0, 0);
            }
        } else if ((product.getDiscount_price() > 0) && (!product.getProductName().toLowerCase().contains("rtpcr"))) {
            holder.actualPrice.setText(product.getTortarexPriceString());
            holder.actualPrice.setVisibility(View.VISIBLE);
            holder.actualPrice.setStrikeColor(ContextCompat.getColor(context, R.color.discount_red));
            holder.actualPrice.setAddStrike(true);

            holder.tortarexPrice.setText(product.getDiscountPriceString());
            holder.tortarexPrice.setPadding(10, 0, 0, 0);

            if (isCghs) {
                holder.tortarexPrice.setText(product.getTortarexPriceString());
                holder.actualPrice.setVisibility(View.GONE);
            }
        } else {
            holder.actualPrice.setText(product.getActualPriceString());
            holder.actualPrice.setVisibility(View.VISIBLE);
            holder.actualPrice.setStrikeColor(ContextCompat.getColor(context, R.color.discount_red));
            holder.actualPrice.setAddStrike(true);

            holder.tortarexPrice.setText(product.getTortarexPriceString());
            holder.tortarexPrice.setPadding(10, 0, 0, 0);
        }

        //Adds onclick events to the views so that when clicked, these events will trigger the listener methods.
        holder.bookNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.trackScreenEvent(context,
                        "click on \"cart\" button of any test/package",
                        "add_cart_click",
                        "Test Book");
                ((Product) products.get(holder.getAdapterPosition())).setCGHS(isCghs);
                listener.onAddToCartClick(products, holder.getAdapterPosition());
            }
        });
        // The detail area and the view-detail button log the same event and call onDetailClick the
        // same way.
        holder.detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.trackScreenEvent(context,
                        "click on the \"detail\" button or name of test/package",
                        "view_detail",
                        "Test Detail");
                ((Product) products.get(holder.getAdapterPosition())).setCGHS(isCghs);
                listener.onDetailClick(products, holder.getAdapterPosition());
            }
        });
        holder.viewDetailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.trackScreenEvent(context,
                        "click on the \"detail\" button or name of test/package",
                        "view_detail",
                        "Test Detail");
                ((Product) products.get(holder.getAdapterPosition())).setCGHS(isCghs);
                listener.onDetailClick(products, holder.getAdapterPosition());
            }
        });

    }

    //It inflates the fragment_product layout using the LayoutInflater
    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_product, parent, false);
        return new ProductViewHolder(view);
    }

    //sets the products, and refreshes the list for new data
    public void setProducts(ArrayList data) {
        products = data;
        // Redraws all rows without item-level change events.
        notifyDataSetChanged();
    }


    // It represents individual items in the RecyclerView and binds to the corresponding views in each item layout.
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        private final FrameLayout detailLayout;
        public final TextView productName;
        public final TextView noOfTests;
        private RelativeLayout includeLayout;
        private LinearLayout productDescription;
        public final TextView includedTestsDescription;
        public final TextView fastingReq;
        public final TextView reportAvailable;
        private final StrikeTextView actualPrice;
        public final TextView tortarexPrice;
        public final TextView ageGroup;
        public final TextView gender;
        private final Button viewDetailButton;
        private final ImageView bookNowButton;
        private final ImageView addButton;

        public ProductViewHolder(View view) {
            super(view);
            // The name, test count, include layout, description, included tests, fasting and
            // report views are looked up inside detail_layout; the price, age, gender and button
            // views are looked up in the whole row. A layout without detail_layout makes this
            // constructor throw.
            detailLayout = view.findViewById(R.id.detail_layout);
            productName = detailLayout.findViewById(R.id.product_name);
            noOfTests = detailLayout.findViewById(R.id.no_of_tests);
            includeLayout = detailLayout.findViewById(R.id.include_layout);
            productDescription = detailLayout.findViewById(R.id.product_description);
            includedTestsDescription = detailLayout.findViewById(R.id.included_tests_description);
            fastingReq = detailLayout.findViewById(R.id.txv_fasting_req);
            reportAvailable = detailLayout.findViewById(R.id.txv_report_available);
            actualPrice = view.findViewById(R.id.actual_price);
            tortarexPrice = view.findViewById(R.id.tortarex_price);
            ageGroup = view.findViewById(R.id.age_group);
            gender = view.findViewById(R.id.gender);
            viewDetailButton = view.findViewById(R.id.bv_view_detail);
            addButton = view.findViewById(R.id.bv_view_Add);
            bookNowButton = view.findViewById(R.id.iv_book_now);
        }
    }
}
