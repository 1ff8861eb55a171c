/*
 * Shows one card per cart member in a RecyclerView, listing that member's packages with prices,
 * delete controls and an optional suggestion card. onCreateViewHolder inflates cart_item into a
 * MemberViewHolder, and onBindViewHolder passes it to bindMember. bindMember uses pathologyMode to
 * choose the pathology or the regular customer and package lists, fills one cart_product_item row
 * per package, and then calls bindSuggestion. Subscription frequency and discount are read from
 * the cart in the constructor and in updateCart, shared by every row, and scale the prices of
 * subscribed customers. Binding position 0 reports that member's package ids, names and test total
 * through PackageIdsListener, while delete and upgrade actions go out through CartActionListener.
 */
package com.tortarex.main.tortarex.checkout.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.common.StrikeTextView;
import com.tortarex.main.tortarex.models.CartResponse;
import com.tortarex.main.tortarex.models.CustomerResponse;
import com.tortarex.main.tortarex.product.ProductDetailActivity;
import com.tortarex.main.tortarex.product.model.Product;
import com.tortarex.main.tortarex.adpaters.AddOnAdapter;
import com.tortarex.main.tortarex.ui.SelectMemberActivity;
import com.tortarex.main.tortarex.utils.SpinnerAdapter;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Uses a single view type, so each holder it creates and binds is a MemberViewHolder.
 */
public class CheckoutCartAdapter extends RecyclerView.Adapter {
    /**
     * Running sum of parameter counts reported through PackageIdsListener. It is reset each time
     * the first row is bound, so rebinding the first row reports the same total.
     */
    private int testCount;

    /**
     * Used to inflate rows, read resources and start activities. showAddMemberDialog casts it to
     * Activity to start SelectMemberActivity for a result, so that path needs an Activity context;
     * any failure there is caught and logged.
     */
    private Context context;
    /**
     * Supplies both customer lists and the cart-wide flags that the pricing rules check: CGHS
     * booking, covid and coupon applied. updateCart replaces it.
     */
    private CartResponse.Cart cart;
    /**
     * The delete handlers check this for null before calling it. The upgrade button in the details
     * dialog calls it inside a try that logs any exception.
     */
    private CartActionListener listener;
    /**
     * Called once per bind of position 0, after all of that member's package rows are built.
     */
    private PackageIdsListener packageIdsListener;

    /**
     * Spinner choices. Their indexes match spinner positions because the hint entry is added after
     * them.
     */
    private String[] employmentTypes = {"Serving employee", "Retired employee", "Not registered"};

    /**
     * editable decides whether each package row shows a working delete button. pathologyMode picks
     * the customer list, the package list and the pricing layout used in bindMember.
     */
    private boolean editable, pathologyMode;
    /**
     * Percentage taken off the Tortarex price for subscribed customers. It stays 0 when the cart
     * has no subscription config.
     */
    private int discount;
    /**
     * Multiplier applied to prices of subscribed customers. It stays 0 when the cart has no
     * subscription config.
     */
    private int frequency;

    /**
     * cart must not be null here, because its subscription config is read straight away. Later
     * carts go through updateCart, which also accepts null.
     */
    public CheckoutCartAdapter(Context context, CartResponse.Cart cart, boolean editable, CartActionListener listener, PackageIdsListener packageIdsListener, boolean pathologyMode) {
        this.context = context;
        this.cart = cart;
        this.editable = editable;
        this.listener = listener;
        this.pathologyMode = pathologyMode;
        this.packageIdsListener = packageIdsListener;

        // Without a config both fields keep their default of 0, so a subscribed customer's prices
        // would come out as 0.
        if (cart.getSubscription_config() != null) {
            frequency = this.cart.getSubscription_config().getFrequency();
            discount = this.cart.getSubscription_config().getDiscount();
        }


    }

    /**
     * Integer percentage reduction. It multiplies before dividing, so the result is truncated only
     * once. Example: discountPer 10 and amount 500 give 500 * 90 / 100 = 450, and discountPer 15
     * and amount 499 give 42415 / 100 = 424. A discountPer of 0 returns the amount unchanged and
     * 100 returns 0.
     */
    public static int getDiscountPrice(int discountPer, int amount) {
        return (amount * (100 - discountPer) / 100);
    }

    @NonNull
    @Override
    public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached; RecyclerView attaches it
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_item, parent, false);
        return new MemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever creates MemberViewHolder.
        MemberViewHolder packageListViewsHolder = (MemberViewHolder) holder;
        bindMember(packageListViewsHolder, position);
    }

    /**
     * Fills one member card. The whole body runs inside a try, so any exception is logged and the
     * card is left partly bound. The customer is looked up by the holder's absolute adapter
     * position, while the first-member checks below use the position argument.
     */
    public void bindMember(MemberViewHolder holder, int position) {
        try {
            CustomerResponse.Customer customer;
            // In pathology mode the pathology customer list is used only when it is non-empty;
            // otherwise the regular customer list is used.
            if (pathologyMode && !cart.getCustomersPathlogy().isEmpty())
                customer = cart.getCustomersPathlogy().get(holder.getAbsoluteAdapterPosition());
            else
                customer = cart.getCustomers().get(holder.getAbsoluteAdapterPosition());

            // The CGHS preference decides whether the employment-type spinner is shown. A new
            // adapter and listener are set on every bind, so a recycled holder does not keep the
            // previous member's spinner state.
            if (AppPreferences.getInstance().getCghs(context)) {
                holder.spinnerLayout.setVisibility(View.VISIBLE);
                SpinnerAdapter spinnerAdapter = new SpinnerAdapter(context, R.layout.spinner_item);
                spinnerAdapter.addAll(employmentTypes);
                // the hint entry is added last and shown as the initial selection
                spinnerAdapter.add("Employment Type");
                holder.cghsSpinner.setAdapter(spinnerAdapter);
                holder.cghsSpinner.setSelection(spinnerAdapter.getCount());
                // Effectively final copy so that the anonymous listener can capture the customer
                // and record the chosen type on it.
                CustomerResponse.Customer spinnerCustomer = customer;
                holder.cghsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (holder.cghsSpinner.getSelectedItem() != "Employment Type") {
                            spinnerCustomer.setCghs_type(employmentTypes[position]);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            } else {
                holder.spinnerLayout.setVisibility(View.GONE);
            }
            // Pathology mode hides the spinner even when the CGHS preference has just shown it.
            if (pathologyMode) {
                holder.spinnerLayout.setVisibility(View.GONE);
            }
            // Has its own try, so a failure in this visibility check does not stop the name,
            // gender and packages from being bound.
            try {
                // The whole member card is hidden when the customer has no packages for the
                // active mode.
                if (pathologyMode ? customer.getPackagesPathology() != null && !customer.getPackagesPathology().isEmpty()
                        : customer.getPackages() != null && !customer.getPackages().isEmpty())
                    holder.outerCardMember.setVisibility(View.VISIBLE);
                else holder.outerCardMember.setVisibility(View.GONE);

            } catch (Exception e) {

                AppUtils.logException(e);
            }

            // The customer name is shown through AppUtils.toLowerCaseWords.
            holder.memberName.setText(AppUtils.toLowerCaseWords(customer.getCustomerName()));

            // The relation is wrapped in parentheses, and the text is cleared when empty so a
            // recycled holder does not show the previous member's relation.
            if (!TextUtils.isEmpty(customer.getRelation())) {
                holder.relation.setText("(" + customer.getRelation() + ")");
            } else {
                holder.relation.setText("");
            }

            // Only "M" or "F", in either case, gives a gender label; any other value leaves it
            // empty.
            String gender = "";
            if (!TextUtils.isEmpty(customer.getGender()) && "M".equalsIgnoreCase(customer.getGender()))
                gender = context.getResources().getString(R.string.txt_male);
            else if (!TextUtils.isEmpty(customer.getGender()) && "F".equalsIgnoreCase(customer.getGender()))
                gender = context.getResources().getString(R.string.txt_female);

            // The separator is added only after a known gender. For example, "F" with age "34"
            // shows the female label followed by ", 34 yrs", and with no gender and no age the
            // text is just " yrs".
            if (!TextUtils.isEmpty(gender))
                gender += ", ";


            String age = "";
            if (!TextUtils.isEmpty(customer.getAge())) {
                age = customer.getAge();
            }

            gender = gender + age;

            holder.genderAge.setText(gender + " yrs");

            // Holders are recycled, so the package rows of the previously bound member must be
            // removed before new ones are added.
            holder.testContainer.removeAllViews();
            if (position == 0)
                testCount = 0;

            // Regular mode builds rows from getPackages(). Radiology rows here show the lab's
            // company name in the test-count view, and discount and coupon texts are used.
            if (!pathologyMode && customer.getPackages() != null) {

                // These are filled only when the first member is bound and are sent to
                // packageIdsListener after the loop.
                final StringBuilder ids = new StringBuilder();
                final StringBuilder names = new StringBuilder();
                for (int i = 0; i < customer.getPackages().size(); i++) {
                    // Each package gets a freshly inflated row with no parent, which is added to
                    // testContainer further down.
                    LinearLayout testLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.cart_product_item, null, false);
                    final CartResponse.CartPackage cartPackage = customer.getPackages().get(i);
                    testLayout.setTag(cartPackage.getPackageId());
                    if (position == 0) {
                        ids.append(cartPackage.getPackageId());
                        names.append(cartPackage.getPackageName());
                        // The parameter count must parse as an integer. An empty or non-numeric
                        // count throws, which skips the rest of this bind, including the listener
                        // call. Example: counts "12" and "30" give testCount 42, and ids becomes
                        // "a,b" for package ids a and b.
                        testCount += Integer.parseInt(cartPackage.getParameterCount());
                        // Commas go only between items, so the joined strings never end with a
                        // separator.
                        if (i != customer.getPackages().size() - 1) {
                            ids.append(",");
                            names.append(",");
                        }
                    }

                    TextView productName = testLayout.findViewById(R.id.product_name);
                    final TextView noOfTests = testLayout.findViewById(R.id.no_of_tests);

                    final StrikeTextView actualPrice = testLayout.findViewById(R.id.actual_price);
                    final TextView tortarexPrice = testLayout.findViewById(R.id.tortarex_price);

                    final LinearLayout radiology = testLayout.findViewById(R.id.radiologyLayout);
                    final TextView labName = testLayout.findViewById(R.id.labName);
                    final TextView labAddress = testLayout.findViewById(R.id.labAddress);
                    final TextView discount_txt = testLayout.findViewById(R.id.discount_txt);
                    // Both discount texts start hidden; only the pricing branches below can show
                    // them.
                    discount_txt.setVisibility(View.GONE);
                    final TextView discount_txt_after_coupon = testLayout.findViewById(R.id.discount_txt_after_coupon);
                    discount_txt_after_coupon.setVisibility(View.GONE);
                    final View lineDash = testLayout.findViewById(R.id.line_dash);
                    final ImageView imgStatus = (ImageView) testLayout.findViewById(R.id.img_status);

                    // The last row's dash is hidden with INVISIBLE, so it still takes up its
                    // space.
                    if (customer.getPackages().size() - 1 == i)
                        lineDash.setVisibility(View.INVISIBLE);
                    else
                        lineDash.setVisibility(View.VISIBLE);

                    // A tap opens ProductDetailActivity only for packages whose type is
                    // "pathology", ignoring case, and only when the cart is not a CGHS booking. A
                    // null type throws inside the click handler, where it is caught and logged.
                    try {
                        testLayout.findViewById(R.id.productItem).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    if (!cart.isCghs_booking()) {
                                        if (cartPackage.getType().equalsIgnoreCase("pathology")) {
                                            Product product = new Product();
                                            product.setProductId(cartPackage.getPackageId());
                                            product.setProductType(cartPackage.getPtype());
                                            product.setProductName("banner");
                                            Intent intent = new Intent(context, ProductDetailActivity.class);
                                            intent.putExtra("PRODUCT", product);
                                            context.startActivity(intent);
                                        }
                                    }
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                            }

                        });
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }

                    try {
                        // For radiology in regular mode, the test-count view is reused for the
                        // merchant's company name and the lab-name view is hidden. The radiology
                        // icon and texts are set only when merchant details exist.
                        if (cartPackage.getType() != null && cartPackage.getType().equalsIgnoreCase("radiology")) {
                            radiology.setVisibility(View.VISIBLE);
                            noOfTests.setVisibility(View.VISIBLE);
                            labName.setVisibility(View.GONE);
                            if (cartPackage.getMerchant_details() != null) {
                                imgStatus.setImageResource(R.drawable.radiology_lab);
                                noOfTests.setText(cartPackage.getMerchant_details().getCompany_name());
                                labAddress.setText(cartPackage.getMerchant_details().getFacilities_address());
                            }
                        } else {
                            radiology.setVisibility(View.GONE);
                            noOfTests.setVisibility(View.VISIBLE);
                            imgStatus.setImageResource(R.drawable.blood_test);
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }


                    // j fixes this row's index within the member's package list. The click reports
                    // the member's current absolute adapter position, so it stays correct after
                    // items shift.
                    if (editable) {
                        final int j = i;
                        testLayout.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listener != null) {
                                    listener.onDeleteClicked(cart, holder.getAbsoluteAdapterPosition(), j);
                                }
                            }
                        });

                    } else {
                        testLayout.findViewById(R.id.delete).setVisibility(View.GONE);
                    }

                    // Radiology is excluded so that the company name written into noOfTests above
                    // is not overwritten by the test count.
                    if (!TextUtils.isEmpty(cartPackage.getParameterCount()) && !"radiology".equalsIgnoreCase(cartPackage.getType())) {
                        noOfTests.setText("Tests (" + cartPackage.getParameterCount() + ")");
                    }
                    productName.setText(cartPackage.getPackageName());

                    // Market and Tortarex prices arrive as strings. An empty or non-numeric
                    // value throws NumberFormatException, which is caught by the outer handler.
                    int mPrice = Integer.parseInt(cartPackage.getMarketPrice());
                    // Sits under the same outer handler as the market price: a value that does not
                    // parse ends this member's bind.
                    int hPrice = Integer.parseInt(cartPackage.getTortarexPrice());
                    // The discount price comes as an int and is not changed by the subscription
                    // scaling below.
                    int discPrice = cartPackage.getDiscount_price();
                    // For a subscribed customer the market price from the server is replaced.
                    // Example: Tortarex price 500, frequency 4 and discount 10 give a struck price
                    // of 4 * 500 = 2000 and a shown price of getDiscountPrice(10, 500) * 4 = 450 *
                    // 4 = 1800.
                    if (customer.isIs_subscribed()) {
                        mPrice = frequency * hPrice;
                        hPrice = getDiscountPrice(discount, hPrice) * frequency;
                    }
                    // Each amount is formatted into rupees_sign_with_amount and then into
                    // two_variable_concat with an empty second argument. The same steps are used
                    // for the Tortarex price and the discount price below.
                    String mPriceText = String.format(context.getResources().getString(R.string.two_variable_concat),
                            String.format(context.getResources().getString(R.string.rupees_sign_with_amount), mPrice + ""), "");

                    String hPriceText = String.format(context.getResources().getString(R.string.two_variable_concat),
                            String.format(context.getResources().getString(R.string.rupees_sign_with_amount), hPrice + ""), "");

                    String discountText = String.format(context.getResources().getString(R.string.two_variable_concat),
                            String.format(context.getResources().getString(R.string.rupees_sign_with_amount), discPrice + ""), "");

                    String coupon_title = cartPackage.getDiscount_coupon();

                    // Falls back to 0 when the percentage is not positive or its getter throws.
                    int discount_percentage = 0;
                    try {
                        if (cartPackage.getDiscount_percentage() > 0)
                            discount_percentage = cartPackage.getDiscount_percentage();
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }

                    // Example: coupon "SAVE10" at 10 percent gives "Apply SAVE10 coupon(10% off)
                    // for ", and the else branch below appends the formatted discount price. With
                    // no percentage the line reads "Apply coupon SAVE10 for ".
                    StringBuilder discLine;
                    if (discount_percentage > 0) {
                        discLine = new StringBuilder("Apply " + coupon_title + " coupon(" + discount_percentage + "% off)" + " for ");
                    } else {
                        discLine = new StringBuilder("Apply coupon " + coupon_title + " for ");
                    }

                    // With no discount price, the market price is struck through and the
                    // Tortarex price is shown. Otherwise the Tortarex price is struck through
                    // and the discount price is shown.
                    if (discPrice <= 0) {
                        actualPrice.setText(mPriceText);
                        actualPrice.setStrikeColor(ContextCompat.getColor(context, R.color.gray_1));
                        actualPrice.setAddStrike(true);
                        tortarexPrice.setText(hPriceText);
                        if (cartPackage.getDiscountTxt() != null && !TextUtils.isEmpty(cartPackage.getDiscountTxt())) {
                            discount_txt.setText(cartPackage.getDiscountTxt());
                            discount_txt.setVisibility(View.VISIBLE);
                        }
                        // CGHS bookings never show the discount text, even when the package
                        // supplies one.
                        if (cart.isCghs_booking())
                            discount_txt.setVisibility(View.GONE);
                        discount_txt_after_coupon.setVisibility(View.GONE);
                        // For a covid cart, packages whose name contains "covid" hide the struck
                        // price. The name is lower-cased with the ROOT locale, so the match
                        // ignores case the same way on every device locale.
                        if (cart.isCovid() && cartPackage.getPackageName().toLowerCase(Locale.ROOT).contains("covid"))
                            actualPrice.setVisibility(View.GONE);
                    } else {
                        actualPrice.setText(hPriceText);
                        actualPrice.setStrikeColor(ContextCompat.getColor(context, R.color.gray_1));
                        actualPrice.setAddStrike(true);
                        tortarexPrice.setText(discountText);
                        // When a discount price exists but no coupon is applied yet, only the
                        // Tortarex price is shown, together with the "Apply coupon" hint.
                        if (!cart.isCouponApplied()) {
                            actualPrice.setVisibility(View.GONE);
                            tortarexPrice.setText(hPriceText);
                            discount_txt.setVisibility(View.GONE);
                            discount_txt_after_coupon.setVisibility(View.VISIBLE);
                        } else
                            discount_txt_after_coupon.setVisibility(View.GONE);
                        if (cart.isCovid() && cartPackage.getPackageName().toLowerCase(Locale.ROOT).contains("covid"))
                            actualPrice.setVisibility(View.GONE);

                        discLine.append(discountText);
                    }

                    // The coupon line is set in both cases, but it is visible only where the
                    // branches above made it so. In the no-discount case it carries no price and
                    // stays hidden.
                    discount_txt_after_coupon.setText(discLine.toString());
                    try {
                        if (cart.isCghs_booking())
                            discount_txt_after_coupon.setVisibility(View.GONE);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }

                    // In a CGHS booking, equal market and Tortarex prices leave nothing to strike,
                    // so the struck price is hidden.
                    if (cart != null && cart.isCghs_booking() && mPrice == hPrice)
                        actualPrice.setVisibility(View.GONE);

                    // The row is added before the final override below; visibility changes made
                    // after adding still take effect on the attached views.
                    holder.testContainer.addView(testLayout);

                    try {
                        // This runs after the branches above and overrides them. When the market
                        // and Tortarex prices are equal and a discount price exists, the struck
                        // Tortarex price and the discount price are shown even if no coupon is
                        // applied.
                        if (cart != null && !cart.isCghs_booking() && mPrice == hPrice) {

                            // With equal prices and no discount price, only the Tortarex price
                            // stays visible.
                            tortarexPrice.setVisibility(View.VISIBLE);
                            actualPrice.setVisibility(View.GONE);
                            if (discPrice > 0) {
                                tortarexPrice.setVisibility(View.VISIBLE);
                                actualPrice.setVisibility(View.VISIBLE);
                                actualPrice.setText(hPriceText);
                                actualPrice.setStrikeColor(ContextCompat.getColor(context, R.color.gray_1));
                                actualPrice.setAddStrike(true);
                                tortarexPrice.setText(discountText);
                            }
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
                // Sent after the loop, so ids and names hold every package of the first member.
                // Other positions only render rows.
                if (position == 0)
                    packageIdsListener.onPackageIdsInteraction(String.valueOf(ids), customer.getCustomerId(), String.valueOf(testCount), String.valueOf(names));
            } else if (pathologyMode && customer.getPackagesPathology() != null) {

                final StringBuilder ids = new StringBuilder();
                final StringBuilder names = new StringBuilder();
                for (int i = 0; i < customer.getPackagesPathology().size(); i++) {
                    LinearLayout testLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.cart_product_item, null, false);
                    final CartResponse.CartPackage cartPackage = customer.getPackagesPathology().get(i);
                    testLayout.setTag(cartPackage.getPackageId());
                    // Same accumulation as in regular mode: an unparsable parameter count throws
                    // and skips the listener call.
                    if (position == 0) {
                        ids.append(cartPackage.getPackageId());
                        names.append(cartPackage.getPackageName());
                        testCount += Integer.parseInt(cartPackage.getParameterCount());
                        if (i != customer.getPackagesPathology().size() - 1) {
                            ids.append(",");
                            names.append(",");
                        }
                    }

                    TextView productName = testLayout.findViewById(R.id.product_name);
                    final TextView noOfTests = testLayout.findViewById(R.id.no_of_tests);

                    final StrikeTextView actualPrice = testLayout.findViewById(R.id.actual_price);
                    final TextView tortarexPrice = testLayout.findViewById(R.id.tortarex_price);

                    final LinearLayout radiology = testLayout.findViewById(R.id.radiologyLayout);
                    final TextView labName = testLayout.findViewById(R.id.labName);
                    final TextView labAddress = testLayout.findViewById(R.id.labAddress);

                    final View lineDash = testLayout.findViewById(R.id.line_dash);
                    final ImageView imgStatus = (ImageView) testLayout.findViewById(R.id.img_status);

                    // The last row's dash is hidden but keeps its space.
                    if (customer.getPackagesPathology().size() - 1 == i)
                        lineDash.setVisibility(View.INVISIBLE);
                    else
                        lineDash.setVisibility(View.VISIBLE);

                    // Same tap rule as in regular mode: only pathology-type packages, and never
                    // for a CGHS booking.
                    try {
                        testLayout.findViewById(R.id.productItem).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    if (!cart.isCghs_booking()) {
                                        if (cartPackage.getType().equalsIgnoreCase("pathology")) {
                                            Product product = new Product();
                                            product.setProductId(cartPackage.getPackageId());
                                            product.setProductType(cartPackage.getPtype());
                                            product.setProductName("banner");
                                            Intent intent = new Intent(context, ProductDetailActivity.class);
                                            intent.putExtra("PRODUCT", product);
                                            context.startActivity(intent);
                                        }
                                    }
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                            }

                        });
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }

                    try {
                        // Radiology rows here use labName for the company name and hide noOfTests
                        // completely.
                        if (cartPackage.getType() != null && cartPackage.getType().equalsIgnoreCase("radiology")) {
                            radiology.setVisibility(View.VISIBLE);
                            noOfTests.setVisibility(View.GONE);
                            if (cartPackage.getMerchant_details() != null) {
                                imgStatus.setImageResource(R.drawable.radiology_lab);
                                labName.setText(cartPackage.getMerchant_details().getCompany_name());
                                labAddress.setText(cartPackage.getMerchant_details().getFacilities_address());
                            }
                        } else {
                            radiology.setVisibility(View.GONE);
                            noOfTests.setVisibility(View.VISIBLE);
                            imgStatus.setImageResource(R.drawable.blood_test);
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }

                    // The delete action passes the member's absolute position and the index within
                    // the pathology package list.
                    if (editable) {
                        final int j = i;
                        testLayout.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listener != null) {
                                    listener.onDeleteClicked(cart, holder.getAbsoluteAdapterPosition(), j);
                                }
                            }
                        });

                    } else {
                        testLayout.findViewById(R.id.delete).setVisibility(View.GONE);
                    }

                    // The text is also set for radiology rows, but those keep noOfTests hidden.
                    if (!TextUtils.isEmpty(cartPackage.getParameterCount())) {
                        noOfTests.setText("Tests (" + cartPackage.getParameterCount() + ")");
                    }
                    productName.setText(cartPackage.getPackageName());

                    int mPrice = Integer.parseInt(cartPackage.getMarketPrice());
                    int hPrice = Integer.parseInt(cartPackage.getTortarexPrice());
                    int discPrice = cartPackage.getDiscount_price();
                    // Uses the same subscription scaling as regular mode; for example, price 500,
                    // frequency 4 and discount 10 give 2000 struck and 1800 shown.
                    if (customer.isIs_subscribed()) {
                        mPrice = frequency * hPrice;
                        hPrice = getDiscountPrice(discount, hPrice) * frequency;
                    }
                    String mPriceText = String.format(context.getResources().getString(R.string.two_variable_concat),
                            String.format(context.getResources().getString(R.string.rupees_sign_with_amount), mPrice + ""), "");

                    String hPriceText = String.format(context.getResources().getString(R.string.two_variable_concat),
                            String.format(context.getResources().getString(R.string.rupees_sign_with_amount), hPrice + ""), "");

                    String discountText = String.format(context.getResources().getString(R.string.two_variable_concat),
                            String.format(context.getResources().getString(R.string.rupees_sign_with_amount), discPrice + ""), "");


                    // Only a discount price of exactly zero takes the first branch here; any other
                    // value, negative included, shows the struck Tortarex price next to the
                    // discount price.
                    if (discPrice == 0) {
                        actualPrice.setText(mPriceText);
                        actualPrice.setStrikeColor(ContextCompat.getColor(context, R.color.discount_red));
                        actualPrice.setAddStrike(true);
                        tortarexPrice.setText(hPriceText);
                    } else {
                        actualPrice.setText(hPriceText);
                        actualPrice.setStrikeColor(ContextCompat.getColor(context, R.color.discount_red));
                        actualPrice.setAddStrike(true);
                        tortarexPrice.setText(discountText);
                    }

                    holder.testContainer.addView(testLayout);

                    // Unlike regular mode, this override does not check for a CGHS booking. With a
                    // discount price it also switches the strike color to gray_1.
                    if (mPrice == hPrice) {
                        try {
                            tortarexPrice.setVisibility(View.VISIBLE);
                            actualPrice.setVisibility(View.GONE);
                            if (discPrice > 0) {
                                tortarexPrice.setVisibility(View.VISIBLE);
                                actualPrice.setVisibility(View.VISIBLE);
                                actualPrice.setText(hPriceText);
                                actualPrice.setStrikeColor(ContextCompat.getColor(context, R.color.gray_1));
                                actualPrice.setAddStrike(true);
                                tortarexPrice.setText(discountText);
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                }
                if (position == 0)
                    packageIdsListener.onPackageIdsInteraction(String.valueOf(ids), customer.getCustomerId(), String.valueOf(testCount), String.valueOf(names));
            }


            // Runs for both modes once the package rows are in place.
            bindSuggestion(holder, customer);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Counts only the list for the active mode and returns 0 when the cart or that list is null or
     * empty.
     */
    @Override
    public int getItemCount() {
        if (pathologyMode) {
            return cart != null && cart.getCustomersPathlogy() != null && !cart.getCustomersPathlogy().isEmpty() ? cart.getCustomersPathlogy().size() : 0;
        } else {
            return cart != null && cart.getCustomers() != null && !cart.getCustomers().isEmpty() ? cart.getCustomers().size() : 0;
        }
    }

    /**
     * Replaces the cart and redraws every card. frequency and discount are read again from the new
     * cart's subscription config, and testCount is not reset.
     */
    public void updateCart(CartResponse.Cart cart) {

        this.cart = cart;
        // Reset first, so a new cart without a subscription config does not keep the previous
        // cart's frequency and discount.
        frequency = 0;
        discount = 0;
        if (cart != null && cart.getSubscription_config() != null) {
            frequency = cart.getSubscription_config().getFrequency();
            discount = cart.getSubscription_config().getDiscount();
        }
        // Rebinds every card; binding position 0 again adds to testCount and sends the first
        // member's package data to packageIdsListener once more.
        notifyDataSetChanged();

    }

    /**
     * Shows the suggestion card only when the customer has a suggestion. Each text view is hidden
     * when its value is null or empty, and any exception is logged, leaving the card partly
     * filled.
     */
    private void bindSuggestion(MemberViewHolder holder, CustomerResponse.Customer customer) {
        try {
            CustomerResponse.Suggestion suggestion = customer.getSuggestion();
            if (suggestion != null) {
                holder.packageOptionCard.setVisibility(View.VISIBLE);

                if (suggestion.getNameText() != null && !TextUtils.isEmpty(suggestion.getNameText())) {
                    holder.nameView.setVisibility(View.VISIBLE);
                    holder.nameView.setText(suggestion.getNameText());
                } else {
                    holder.nameView.setVisibility(View.GONE);
                }

                if (suggestion.getTitle() != null && !TextUtils.isEmpty(suggestion.getTitle())) {
                    holder.extraTxt.setVisibility(View.VISIBLE);
                    holder.extraTxt.setText(suggestion.getTitle());
                } else {
                    holder.extraTxt.setVisibility(View.GONE);
                }

                if (suggestion.getSubTitle() != null && !TextUtils.isEmpty(suggestion.getSubTitle())) {
                    holder.subTitle.setVisibility(View.VISIBLE);
                    holder.subTitle.setText(suggestion.getSubTitle());
                } else {
                    holder.subTitle.setVisibility(View.GONE);
                }

                // A one-plus-one suggestion makes the button "Add", which opens the add-member
                // confirmation for the suggestion's group. Otherwise the button is "View" and
                // opens the details dialog.
                if (suggestion.getOnePlusOne()) {
                    holder.addViewBtn.setText("Add");
                    holder.addViewBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showAddMemberDialog(customer, suggestion.getGroupId());

                        }
                    });
                } else {
                    holder.addViewBtn.setText("View");

                    // The click listener is cleared when there are no details, so a recycled
                    // holder cannot open the previous customer's dialog.
                    if (customer.getSuggestionDetails() != null) {
                        CustomerResponse.SuggestionDetails suggestionDetails = customer.getSuggestionDetails();
                        holder.addViewBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (suggestionDetails != null)
                                    showSuggestionDetailsDialog(suggestionDetails, customer.getCustomerId(), suggestion.getGroupId(), suggestion.getTitle());
                            }
                        });
                    } else {
                        holder.addViewBtn.setOnClickListener(null);
                    }
                }
                // The previously booked count is shown as HTML through AppUtils.fromHtml.
                if (customer.getPreviouslyBookedCount() != null && !TextUtils.isEmpty(customer.getPreviouslyBookedCount())) {
                    holder.bookedTxt.setVisibility(View.VISIBLE);
                    holder.bookedTxt.setText(AppUtils.fromHtml(customer.getPreviouslyBookedCount()));
                } else {
                    holder.bookedTxt.setVisibility(View.GONE);
                }

            } else {
                holder.packageOptionCard.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Builds a rounded Material dialog from cart_suggestion_layout. The selected-test and add-on
     * lists, each with its heading and dash line, are shown only when non-empty. Cancel just
     * dismisses, while upgrade reports the customer and group to the listener and then dismisses.
     */
    private void showSuggestionDetailsDialog(CustomerResponse.SuggestionDetails details, String customerId, String groupId, String title) {

        try {
            AlertDialog.Builder alertDialog = new MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialog_Rounded);

            View alertView = LayoutInflater.from(context).inflate(R.layout.cart_suggestion_layout, null);

            TextView heading = alertView.findViewById(R.id.heading);
            TextView fasting = alertView.findViewById(R.id.fasting);
            TextView gender = alertView.findViewById(R.id.gender);
            TextView report = alertView.findViewById(R.id.report);
            MaterialButton cancel = alertView.findViewById(R.id.cancel);
            MaterialButton upgrade = alertView.findViewById(R.id.upgrade);
            RecyclerView list = alertView.findViewById(R.id.selectedTestsRecyclerView);
            RecyclerView addOnList = alertView.findViewById(R.id.addedTestsRecyclerView);

            TextView sTH = alertView.findViewById(R.id.selectedTestHeading);
            View dL2 = alertView.findViewById(R.id.dashline2);
            TextView atH = alertView.findViewById(R.id.addedTestHeading);
            View dL3 = alertView.findViewById(R.id.dashline3);

            if (details.getPackageName() != null && !TextUtils.isEmpty(details.getPackageName())) {
                heading.setVisibility(View.VISIBLE);
                heading.setText(details.getPackageName());
            } else {
                heading.setVisibility(View.INVISIBLE);
            }
            // The add-on heading takes the suggestion's title; it is hidden below when there are
            // no add-ons.
            try{
                atH.setText(title);
            }
            catch (Resources.NotFoundException nfe){AppUtils.logException(nfe);}


            if (details.getSelectedTests() != null && details.getSelectedTests().size() > 0) {

                ArrayList<CustomerResponse.AddOn> addOnsList = details.getSelectedTests();
                try {
                    // The heading is plural only when more than one test is selected.
                    if (addOnsList.size() > 1) {
                        sTH.setText("Your Selected Tests are Here");
                    } else {
                        sTH.setText("Your Selected Test is Here");
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
                // The selected tests use AddOnAdapter with false as the third argument, and the
                // add-ons below pass true.
                AddOnAdapter addOnAdapter = new AddOnAdapter(context, addOnsList, false);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                list.setLayoutManager(linearLayoutManager);
                // Nested scrolling is turned off on both lists.
                list.setNestedScrollingEnabled(false);
                list.setAdapter(addOnAdapter);
                list.setVisibility(View.VISIBLE);
                sTH.setVisibility(View.VISIBLE);
                dL2.setVisibility(View.VISIBLE);
            } else {
                list.setVisibility(View.GONE);
                sTH.setVisibility(View.GONE);
                dL2.setVisibility(View.GONE);
            }

            if (details.getAddOn() != null && details.getAddOn().size() > 0) {
                ArrayList<CustomerResponse.AddOn> addOnsList = details.getAddOn();
                AddOnAdapter addOnAdapter = new AddOnAdapter(context, addOnsList, true);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                addOnList.setLayoutManager(linearLayoutManager);
                addOnList.setNestedScrollingEnabled(false);
                addOnList.setAdapter(addOnAdapter);
                addOnList.setVisibility(View.VISIBLE);
                atH.setVisibility(View.VISIBLE);
                dL3.setVisibility(View.VISIBLE);
            } else {
                addOnList.setVisibility(View.GONE);
                atH.setVisibility(View.GONE);
                dL3.setVisibility(View.GONE);
            }

            // With no fasting value the text says "No Fasting Required"; otherwise the value is
            // followed by " Hrs Fasting Required".
            if (details.getFasting() != null && !TextUtils.isEmpty(details.getFasting())) {
                fasting.setText(details.getFasting() + " Hrs Fasting Required");
            } else {
                fasting.setText("No Fasting Required");
            }

            // With 0 or fewer hours, the report text is left as the layout sets it; the gender
            // text below is handled the same way.
            if (details.getReportsWithin() > 0) {
                report.setText("Reports within " + details.getReportsWithin() + " Hrs");
            }

            if (details.getForGender() != null && !TextUtils.isEmpty(details.getForGender())) {
                gender.setText("For " + details.getForGender());
            }

            alertDialog.setView(alertView);
            AlertDialog dialog = alertDialog.create();
            // Touching outside does not close the dialog, so it closes through its buttons or the
            // back key.
            dialog.setCanceledOnTouchOutside(false);

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        AppUtils.logException(e);

                    }
                }

            });

            upgrade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // The listener is called before dismiss. If it throws, the dialog stays
                        // open and the exception is logged.
                        listener.onPackageSelected(customerId, groupId);
                        dialog.dismiss();
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }

            });

            try {
                dialog.show();
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Asks for confirmation in a rounded dialog built from cart_suggestion_add_alert. "Yes"
     * dismisses it and starts SelectMemberActivity for a result with request code 8001, so the
     * hosting Activity must handle that code.
     */
    private void showAddMemberDialog(CustomerResponse.Customer customer, String groupId) {

        try {
            AlertDialog.Builder alertDialog = new MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialog_Rounded);
            View alertView = LayoutInflater.from(context).inflate(R.layout.cart_suggestion_add_alert, null);
            alertDialog.setView(alertView);

            alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog1, int which) {
                    try {
                        dialog1.dismiss();

                        Intent intent = new Intent(context, SelectMemberActivity.class);
                        // The extras mark the launch as coming from the cart and not from the
                        // checkout page, and pass the suggestion's group id as the selected
                        // package.
                        intent.putExtra("checkout_page", false);
                        intent.putExtra("is_from_cart", true);
                        intent.putExtra("selected_package_id", groupId);
                        // Customer data is attached only when a customer is present.
                        if (customer != null)
                            intent.putExtra("customer_data", customer);
                        // Both recommendation flags are read from AppPreferences when "Yes" is
                        // tapped, not when the dialog is built.
                        intent.putExtra("forFemale", AppPreferences.getInstance().getFlag(context, "isFemaleRecommended"));
                        intent.putExtra("forMale", AppPreferences.getInstance().getFlag(context, "isMaleRecommended"));
                        ((Activity) context).startActivityForResult(intent, 8001);
                    } catch (Exception e) {
                        AppUtils.logException(e);

                    }
                }

            });
            alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog12, int which) {
                    try {
                        dialog12.dismiss();

                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });

            // Built from the builder so that outside touches can be turned off before showing.
            Dialog dialog = alertDialog.create();
            dialog.setCanceledOnTouchOutside(false);

            try {
                dialog.show();
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }


    /**
     * Implemented by the host to handle cart changes. customerPos is the member's absolute adapter
     * position, and packagePos is the row's index in the package list for the active mode.
     */
    public interface CartActionListener {
        void onDeleteClicked(CartResponse.Cart cart, int customerPos, int packagePos);
        void onPackageSelected(String customerId, String groupId);
    }

    /**
     * packageIds and names are comma-separated with no trailing comma, and testCount is the summed
     * parameter count written as a decimal string.
     */
    public interface PackageIdsListener {
        void onPackageIdsInteraction(String packageIds, String customerId, String testCount, String names);
    }

    /**
     * Finds every view of a cart_item card once, when the holder is created; bindMember and
     * bindSuggestion then write to these fields on each bind.
     */
    public class MemberViewHolder extends RecyclerView.ViewHolder {
        private final TextView memberName;
        private final TextView relation;
        private final TextView genderAge;
        private final LinearLayout testContainer;
        private final TextView nameView;
        private final TextView extraTxt;
        private final TextView subTitle;
        private TextView addViewBtn;

        private ConstraintLayout spinnerLayout;
        private Spinner cghsSpinner;
        private TextView bookedTxt;
        private MaterialCardView packageOptionCard;
        private MaterialCardView outerCardMember;

        public MemberViewHolder(View itemView) {
            super(itemView);
            memberName = itemView.findViewById(R.id.member_name);
            relation = itemView.findViewById(R.id.relation);
            genderAge = itemView.findViewById(R.id.gender_age);
            testContainer = itemView.findViewById(R.id.test_container);
            cghsSpinner = itemView.findViewById(R.id.cghs_spinner);
            spinnerLayout = itemView.findViewById(R.id.spinner_layout);
            packageOptionCard = itemView.findViewById(R.id.packageOptionCard);

            bookedTxt = itemView.findViewById(R.id.bookedTxt);
            nameView = itemView.findViewById(R.id.name);
            extraTxt = itemView.findViewById(R.id.getExtraTxt);
            subTitle = itemView.findViewById(R.id.subTitle);
            addViewBtn = itemView.findViewById(R.id.addViewBtn);

            // Outer card of the member, hidden by bindMember when the customer has no packages for
            // the active mode.
            outerCardMember = itemView.findViewById(R.id.outer_card_member);
        }
    }
}
