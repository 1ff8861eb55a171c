/*
 * Shows one cart row per customer, with that customer's packages inflated beneath it, and sends
 * every tap to one OnCartActionListener. getView recycles a CartViewHolder and bindCustomer
 * refills it, so per-row view state is reset on each bind. For the row whose name matches the
 * logged-in user, a date of birth or gender missing from the server is asked for with a date
 * picker or radio group. That choice is saved to AppPreferences and kept in adapter-wide fields
 * that callers read through getDob and getGender. The selectable flag and selectedPackageId decide
 * which rows show a selection checkbox, and they are read at bind time.
 */
package com.tortarex.main.tortarex.adpaters;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.common.StrikeTextView;
import com.tortarex.main.tortarex.models.CartResponse;
import com.tortarex.main.tortarex.models.CustomerResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CartAdapter extends ArrayAdapter {

    private static final String TAG = "m";
    private Context context;
    /**
     * apiFormat (year-month-day) is the form stored in preferences and returned by getDob;
     * displayFormat (day-month-year) is used only for the text shown in the row.
     */
    private SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MM-yyyy"),
            apiFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * dob and gender belong to the adapter, not to a row: bindCustomer sets them only for the row
     * matching the logged-in user, and the picker and radio listeners overwrite them, so they hold
     * the last value seen. selectedPackageId is compared case-insensitively against package ids in
     * hasSelectedPackage.
     */
    private String dob, gender, selectedPackageId;
    /**
     * When false, no row ever shows the selection checkbox.
     */
    private boolean selectable;
    private OnCartActionListener listener;

    public CartAdapter(Context context, int resource, boolean selectable) {
        super(context, resource);
        this.context = context;
        this.selectable = selectable;
    }

    /**
     * Opens a date picker limited to birth dates between 99 and 5 years ago, starting on the
     * latest allowed day. A picked date updates dob, the saved preference and the dobText of the
     * holder the picker was opened from.
     */
    private void showDatePicker(final CartViewHolder holder) {
        // The upper bound is five years before now, pushed to the last millisecond of that day so
        // the whole day stays selectable; opened in year Y, the latest allowed day lies in year
        // Y-5, and the dialog also opens there.
        final Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.YEAR, -5);
        maxDate.set(Calendar.HOUR_OF_DAY, maxDate.getMaximum(Calendar.HOUR_OF_DAY));
        maxDate.set(Calendar.MINUTE, maxDate.getMaximum(Calendar.MINUTE));
        maxDate.set(Calendar.SECOND, maxDate.getMaximum(Calendar.SECOND));
        maxDate.set(Calendar.MILLISECOND, maxDate.getMaximum(Calendar.MILLISECOND));
        // Starts as now; only day, month and year are overwritten below, and the time of day drops
        // out once apiFormat formats it.
        final Calendar dobCalendar = Calendar.getInstance();

        Calendar minDate = Calendar.getInstance();
        // The lower bound is 99 years back at the first millisecond of that day, so that day is
        // fully selectable as well.
        minDate.add(Calendar.YEAR, -99);
        minDate.set(Calendar.HOUR_OF_DAY, minDate.getMinimum(Calendar.HOUR_OF_DAY));
        minDate.set(Calendar.MINUTE, minDate.getMinimum(Calendar.MINUTE));
        minDate.set(Calendar.SECOND, minDate.getMinimum(Calendar.SECOND));
        minDate.set(Calendar.MILLISECOND, minDate.getMinimum(Calendar.MILLISECOND));
        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based like Calendar.MONTH, so it is set as is; year Y, month
                // 0, day 7 stores "Y-01-07" and shows "07-01-Y".
                dobCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                dobCalendar.set(Calendar.MONTH, monthOfYear);
                dobCalendar.set(Calendar.YEAR, year);
                dob = apiFormat.format(dobCalendar.getTime());
                //Save the selected DOB
                AppPreferences.getInstance().setUserDob(context, dob);
                try {
                    // The stored string is parsed back for display; a ParseException is only
                    // logged and leaves the previous text in place.
                    Date date = apiFormat.parse(dob);
                    holder.dobText.setText(displayFormat.format(date));
                } catch (ParseException e) {
                    DebugLog.error(TAG, e.getMessage());
                }

            }
        };

        // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so no adjustment
        // is needed.
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, onDateSetListener, maxDate.get(Calendar.YEAR), maxDate.get(Calendar.MONTH), maxDate.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
        datePickerDialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Fills one recycled row for a customer: selection checkbox, name, fasting info, the current
     * user's DOB and gender inputs, the age/gender line, and one inflated view per package. Each
     * listener captures this customer and position, so the row reports the right ids only because
     * getView rebinds on every call.
     */
    private void bindCustomer(final CustomerResponse.Customer customer, final CartViewHolder holder, final int position) {
        // Rows whose customer already holds the selected package get no checkbox; visible
        // checkboxes are reset to unchecked because the holder may have been used by another row.
        if (selectable && !hasSelectedPackage(customer)) {
            holder.selectCheckBox.setVisibility(View.VISIBLE);
            holder.selectCheckBox.setChecked(false);
        } else {
            holder.selectCheckBox.setVisibility(View.GONE);
        }
        // ORs the underline into the existing paint flags so the others stay set.
        holder.addTestsText.setPaintFlags(holder.addTestsText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Add-tests and checkbox taps both report the customer id; the listener tells them apart
        // by the view passed in.
        holder.addTestsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onActionClick(position, customer.getCustomerId(), v);
            }
        });
        holder.selectCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onActionClick(position, customer.getCustomerId(), v);
            }
        });
        holder.customerName.setText(AppUtils.toLowerCaseWords(customer.getCustomerName()));
        String fastingTime = "";
        // getFasting returns a Boolean that may be null, which counts as not fasting; a fasting
        // time of 12 shows "12 hours".
        if (customer.getFasting() != null && customer.getFasting()) {
            holder.fastingLayout.setVisibility(View.VISIBLE);
            fastingTime = customer.getFastingTime() + " hours";
            holder.fastingTimeText.setText(fastingTime);
        } else {
            holder.fastingLayout.setVisibility(View.GONE);
        }

        // The age line is shown by default and hidden below when the current user's DOB or gender
        // must still be entered.
        holder.ageLayout.setVisibility(View.VISIBLE);
        // The logged-in user is found by a case-insensitive name match. With no DOB from the
        // server, the picker is shown and prefilled from the saved preference.
        if (customer.getCustomerName().equalsIgnoreCase(TortarexApplication.getCurrentUserData().getUser().getName()) && TextUtils.isEmpty(customer.getDob())) {
            holder.calendarIcon.setVisibility(View.VISIBLE);
            holder.dobText.setVisibility(View.VISIBLE);
            holder.ageLayout.setVisibility(View.GONE);
            // A saved value that is empty or equals "0000-00-00" is ignored, leaving dob and the
            // text unchanged.
            if (!TextUtils.isEmpty(AppPreferences.getInstance().getUserDob(context)) && !"0000-00-00".equalsIgnoreCase(AppPreferences.getInstance().getUserDob(context))) {
                dob = AppPreferences.getInstance().getUserDob(context);
                try {
                    Date date = apiFormat.parse(dob);
                    holder.dobText.setText(displayFormat.format(date));
                } catch (ParseException e) {
                    DebugLog.error(TAG, e.getMessage());
                }
            }
        } else if (customer.getCustomerName().equalsIgnoreCase(TortarexApplication.getCurrentUserData().getUser().getName())) {
            // With a DOB from the server, that value becomes what getDob returns and no picker is
            // shown; other customers leave dob untouched.
            dob = customer.getDob();
            holder.calendarIcon.setVisibility(View.GONE);
            holder.dobText.setVisibility(View.GONE);
        } else {
            holder.calendarIcon.setVisibility(View.GONE);
            holder.dobText.setVisibility(View.GONE);
        }

        // Gender follows the same three cases as DOB: a radio group for the current user without a
        // gender, the server value adopted when present, nothing for other customers.
        if (customer.getCustomerName().equalsIgnoreCase(TortarexApplication.getCurrentUserData().getUser().getName()) && TextUtils.isEmpty(customer.getGender())) {
            holder.genderGroup.setVisibility(View.VISIBLE);
            holder.ageLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(AppPreferences.getInstance().getUserGender(context))) {
                gender = AppPreferences.getInstance().getUserGender(context);
                // Only "F" or "M" (any case) pre-checks a button; any other saved value leaves the
                // group as it was.
                if ("F".equalsIgnoreCase(gender)) {
                    holder.femaleButton.setChecked(true);
                } else {
                    if ("M".equalsIgnoreCase(gender)) {
                        holder.maleButton.setChecked(true);
                    }
                }
            }
        } else if (customer.getCustomerName().equalsIgnoreCase(TortarexApplication.getCurrentUserData().getUser().getName())) {
            gender = customer.getGender();
            holder.genderGroup.setVisibility(View.GONE);
        } else {
            holder.genderGroup.setVisibility(View.GONE);
        }

        // Builds for example "32 | M" from age and gender; with an age but no gender it ends in "
        // | ", and with neither it is empty.
        String customerDetailText = "";
        if (!TextUtils.isEmpty(customer.getAge())) {
            customerDetailText = customerDetailText + customer.getAge() + " | ";
        }
        if (!TextUtils.isEmpty(customer.getGender())) {
            customerDetailText = customerDetailText + customer.getGender();
        }
        holder.customerAgeGender.setText(customerDetailText);
        // Any checked id other than rd_male counts as "F". The choice is saved at once and kept in
        // gender for getGender.
        holder.genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rd_male) {
                    gender = "M";
                } else {
                    gender = "F";
                }
                //Save the selected gender
                AppPreferences.getInstance().setUserGender(context, gender);
            }
        });
        // The DOB text and the calendar icon open the same picker, bound to this holder.
        holder.dobText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(holder);
            }
        });
        holder.calendarIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(holder);
            }
        });

        // The delete control passes its own tag as the id argument, not the customer id.
        holder.customerDetails.setText(context.getString(R.string.icon_delete_cart_member));
        holder.customerDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onActionClick(position, (String) holder.customerDetails.getTag(), v);
            }
        });

        // Clears package views left from the row's previous binding; without this, recycled rows
        // would stack packages from several customers.
        holder.packageHolder.removeAllViews();
        for (int i = 0; i < customer.getPackages().size(); i++) {
            final LinearLayout packageView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.cart_package_view, null, false);
            CartResponse.CartPackage cartPackage = customer.getPackages().get(i);
            // The package id rides on the view's tag so the delete tap below can report it.
            packageView.setTag(cartPackage.getPackageId());
            TextView packageName = (TextView) packageView.findViewById(R.id.txv_package_name);
            TextView marketPrice = (TextView) packageView.findViewById(R.id.txv_market_price);
            TextView parameters = (TextView) packageView.findViewById(R.id.txv_parameter_count);
            TextView tortarexPrice = (TextView) packageView.findViewById(R.id.txv_tortarex_price);
            final TextView testList = (TextView) packageView.findViewById(R.id.txt_test_list);
            final ImageView indication = (ImageView) packageView.findViewById(R.id.txt_indication);
            // Each package starts collapsed; tapping its details toggles the test list and swaps
            // the arrow image.
            testList.setVisibility(View.GONE);
            LinearLayout packageDetails = (LinearLayout) packageView.findViewById(R.id.lly_package_detail);
            packageDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (testList.getVisibility() == View.GONE) {
                        testList.setVisibility(View.VISIBLE);
                        indication.setImageResource(R.drawable.up_arrow);
                    } else {
                        testList.setVisibility(View.GONE);
                        indication.setImageResource(R.drawable.down_arrow_health);
                    }
                }
            });

            View imgDelete = packageView.findViewById(R.id.imv_delete);
            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onActionClick(position, (String) packageView.getTag(), view);
                }
            });

            // The parameter count is shown only when present, e.g. "Parameters (8)"; otherwise the
            // layout's default visibility applies.
            if (!TextUtils.isEmpty(cartPackage.getParameterCount())) {
                parameters.setVisibility(View.VISIBLE);
                parameters.setText("Parameters (" + cartPackage.getParameterCount() + ")");
            }
            // The layout's market price view must be a StrikeTextView, or the cast below throws;
            // it is drawn struck through, and both prices get the same currency prefix string.
            packageName.setText(cartPackage.getPackageName());
            ((StrikeTextView) marketPrice).setAddStrike(true);
            marketPrice.setText(context.getString(R.string.ruppee_icon) + cartPackage.getMarketPrice());
            tortarexPrice.setText(context.getString(R.string.ruppee_icon) + cartPackage.getTortarexPrice());
            // Joins test names with ", " and nothing after the last, so [A, B, C] gives "A, B, C";
            // a null test list leaves the text empty.
            StringBuilder sb = new StringBuilder();
            if (cartPackage.getPackageTests() != null) {
                for (int j = 0; j < cartPackage.getPackageTests().size(); j++) {
                    if (j == (cartPackage.getPackageTests().size() - 1)) {
                        sb.append(cartPackage.getPackageTests().get(j));
                    } else {
                        sb.append(cartPackage.getPackageTests().get(j));
                        sb.append(", ");
                    }
                }
                testList.setText(sb);
            }

            holder.packageHolder.addView(packageView);
        }
    }

    /**
     * Inflates view_cart and creates its holder only when no recycled view is given; otherwise it
     * reuses the holder stored in the view's tag.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CartViewHolder cartViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_cart, parent, false);
            cartViewHolder = new CartViewHolder(convertView);
            convertView.setTag(cartViewHolder);
        } else {
            cartViewHolder = (CartViewHolder) convertView.getTag();
        }
        bindCustomer((CustomerResponse.Customer) getItem(position), cartViewHolder, position);
        return convertView;
    }

    /**
     * Returns the last DOB set by binding or by the picker, in apiFormat, or null if neither has
     * run.
     */
    public String getDob() {
        return dob;
    }

    public String getGender() {
        return gender;
    }

    /**
     * True when any package id equals selectedPackageId, ignoring case; an empty or null selection
     * never matches.
     */
    public boolean hasSelectedPackage(CustomerResponse.Customer customer) {
        boolean hasSelectedPackage = false;
        for (CartResponse.CartPackage pkg : customer.getPackages()) {
            if (!TextUtils.isEmpty(selectedPackageId) && selectedPackageId.equalsIgnoreCase(pkg.getPackageId())) {
                hasSelectedPackage = true;
                break;
            }
        }
        return hasSelectedPackage;
    }

    public void setListener(OnCartActionListener listener) {
        this.listener = listener;
    }

    /**
     * Read by bindCustomer, so rows reflect a new value only when they are bound again.
     */
    public void setSelectedPackageId(String selectedPackageId) {
        this.selectedPackageId = selectedPackageId;
    }

    /**
     * Caches a row's child views so getView looks them up once per inflated view.
     */
    public static class CartViewHolder {
        public final TextView fastingTimeText;
        public final TextView fastingText;
        public final TextView customerName;
        public final TextView customerDetails;
        public final TextView addTestsText;
        public RelativeLayout fastingLayout;
        public RelativeLayout dobLayout;
        public RadioGroup genderGroup;
        public RelativeLayout ageLayout;
        public LinearLayout packageHolder;
        public TextView customerAgeGender;
        public RadioButton femaleButton;
        public RadioButton maleButton;
        public CheckBox selectCheckBox;

        public CartViewHolder(View view) {
            fastingTimeText = (TextView) view.findViewById(R.id.txv_fasting_txt);
            fastingText = (TextView) view.findViewById(R.id.txv_fasting);
            customerName = (TextView) view.findViewById(R.id.txv_customer_name);
            customerDetails = (TextView) view.findViewById(R.id.txv_customer_details);
            addTestsText = (TextView) view.findViewById(R.id.txt_add_tests);
            fastingLayout = (RelativeLayout) view.findViewById(R.id.rly_fasting);
            dobLayout = (RelativeLayout) view.findViewById(R.id.rly_dob);
            genderGroup = (RadioGroup) view.findViewById(R.id.rg_gender);
            ageLayout = (RelativeLayout) view.findViewById(R.id.rly_age);
            packageHolder = (LinearLayout) view.findViewById(R.id.lly_package_holder);
            customerAgeGender = (TextView) view.findViewById(R.id.customer_age_gender);
            dobText = (TextView) view.findViewById(R.id.txv_dob);
            femaleButton = (RadioButton) view.findViewById(R.id.rd_female);
            maleButton = (RadioButton) view.findViewById(R.id.rd_male);
            selectCheckBox = (CheckBox) view.findViewById(R.id.chk_select);
            calendarIcon = (ImageView) view.findViewById(R.id.img_calendar);
        }

        private final TextView dobText;
        private final ImageView calendarIcon;


    }

    /**
     * Single callback for every tap in a row; the id is a customer id, a package id or the delete
     * control's tag, depending on which view is passed.
     */
    public interface OnCartActionListener {
        void onActionClick(int position, String customerId, View view);
    }
}
