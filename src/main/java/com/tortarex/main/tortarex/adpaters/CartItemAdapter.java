/*
 * Shows one customer per list row, with that customer's cart packages built as a nested list
 * inside the row. getView reuses rows through a CartItemViewHolder kept in the row's tag.
 * bindCustomerView then fills in the name, the age/gender text and the fasting text, and it
 * rebuilds the package list from scratch on every bind. Each adapter element must be a
 * CustomerResponse.Customer, and each of its packages must be a CartResponse.CartPackage. The
 * deleteEnabled flag is fixed at construction and decides whether package rows show their delete
 * controls.
 */
package com.tortarex.main.tortarex.adpaters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.common.StrikeTextView;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.models.CartResponse;
import com.tortarex.main.tortarex.models.CustomerResponse;

import java.util.ArrayList;

public class CartItemAdapter extends ArrayAdapter {

    private Context context;
    ArrayList items;

    /**
     * Read on every bind; when false, each package row hides both imv_delete and view_delete.
     */
    private boolean deleteEnabled;

    public ArrayList getItems() {
        return items;
    }

    public CartItemAdapter(Context context, int layoutResourceId, boolean deleteEnabled) {
        super(context, layoutResourceId);

        this.context = context;
        this.deleteEnabled = deleteEnabled;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        CartItemViewHolder holder = null;
        CustomerResponse.Customer item;

        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            row = inflater.inflate(R.layout.view_cart_item, parent, false);
            // Hidden only when the row is first inflated. Nothing on the bind path shows it again,
            // so recycled rows keep it hidden.
            row.findViewById(R.id.lly_package_order_tracking_layout).setVisibility(View.GONE);
            holder = new CartItemViewHolder(row);

            row.setTag(holder);
        } else {
            holder = (CartItemViewHolder) row.getTag();
        }

        // The constructor passes no list, so getItem reads storage that only ArrayAdapter's add
        // methods fill. Any element that is not a CustomerResponse.Customer fails this cast.
        item = (CustomerResponse.Customer) getItem(position);

        bindCustomerView(item, holder, position);

        return row;
    }

    private void bindCustomerView(CustomerResponse.Customer item, CartItemViewHolder holder, final int index) {
        holder.nameView.setText(AppUtils.toLowerCaseWords(item.getCustomerName()));
        holder.ageGenderView.setText(item.getAge() + "/" + item.getGender());
        // A recycled row still holds the previous customer's package rows; without clearing them,
        // the new packages would be appended after the old ones.
        holder.packageHolder.removeAllViews();
        CartItemViewHolder.getFastingView(holder).setVisibility(View.VISIBLE);
        CartItemViewHolder.getFastingLabel(holder).setVisibility(View.VISIBLE);
        String fastingStr;
        // getFasting returns a Boolean, so the null check keeps unboxing from throwing and treats
        // null as not required. With fasting true and a fasting time of 12, the text reads
        // "Required, 12 hours".
        if (item.getFasting() != null && item.getFasting()) {
            fastingStr = "Required, " + item.getFastingTime() + " hours";
        } else {
            fastingStr = "Not Required";
        }
        CartItemViewHolder.getFastingView(holder).setText(fastingStr);
        // The package list must be non-null; an empty list leaves packageHolder with no children.
        for (int i = 0; i < item.getPackages().size(); i++) {
            CartResponse.CartPackage juskabPackage = item.getPackages().get(i);
            LayoutInflater inflater = LayoutInflater.from(context);
            // A new view is inflated per package on every bind, so every visibility set below
            // starts from the layout's defaults.
            View packageRow = inflater.inflate(R.layout.view_order_package, null, false);
            packageRow.setTag(juskabPackage.getPackageId());
            TextView packageName = (TextView) packageRow.findViewById(R.id.txv_package_name);
            TextView marketPrice = (TextView) packageRow.findViewById(R.id.txv_market_price);
            TextView tests = (TextView) packageRow.findViewById(R.id.txv_tests);
            TextView parameters = (TextView) packageRow.findViewById(R.id.txv_parameter_count);
            // The parameter line is shown here but never hidden. That works because packageRow is
            // freshly inflated, so an empty count keeps the layout's default visibility.
            if(!TextUtils.isEmpty(juskabPackage.getParameterCount())) {
                parameters.setVisibility(View.VISIBLE);
                parameters.setText("Parameters (" + juskabPackage.getParameterCount() + ")");
            }
            ((StrikeTextView) marketPrice).setAddStrike(true);
            TextView tortarexPrice = (TextView) packageRow.findViewById(R.id.txv_tortarex_price);
            View divider = packageRow.findViewById(R.id.view_divider);

            packageName.setText(juskabPackage.getPackageName());

            StringBuilder testStr = new StringBuilder();
            // Null tests hide the line, while an empty list keeps it visible with empty text.
            // Names are joined with ", " and no trailing separator, so ["A","B","C"] becomes "A,
            // B, C".
            if (juskabPackage.getPackageTests() != null) {
                tests.setVisibility(View.VISIBLE);
                for (int j = 0; j < juskabPackage.getPackageTests().size(); j++) {
                    if (j == juskabPackage.getPackageTests().size() - 1) {
                        testStr.append(juskabPackage.getPackageTests().get(j));
                    } else {
                        testStr.append(juskabPackage.getPackageTests().get(j));
                        testStr.append(", ");
                    }
                }

                tests.setText(testStr);
            } else {
                tests.setVisibility(View.GONE);
            }

            // Both prices go through the same rupees_sign_with_amount format resource, whose
            // placeholder receives the package's price.
            marketPrice.setText(String.format(context.getResources().getString(R.string.rupees_sign_with_amount), juskabPackage.getMarketPrice()));
            tortarexPrice.setText(String.format(context.getResources().getString(R.string.rupees_sign_with_amount), juskabPackage.getTortarexPrice()));

            // Only the last package drops its divider: with three packages, indices 0 and 1 show
            // it and index 2 hides it.
            if (i == item.getPackages().size() - 1) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }

            holder.packageHolder.addView(packageRow);

            if (!deleteEnabled) {
                packageRow.findViewById(R.id.imv_delete).setVisibility(View.GONE);
                packageRow.findViewById(R.id.view_delete).setVisibility(View.GONE);
            }

            packageRow.findViewById(R.id.imv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCallback();
                }
            });


        }
    }

    private CartItemCallback getCallback() {
        return null;
    }

    /**
     * Caches the row's views, so lookups run once per inflated row; the fasting views are reached
     * only through the static accessors.
     */
    public static class CartItemViewHolder {
        public TextView nameView, ageGenderView;
        public LinearLayout packageHolder;
        private final TextView fastingLabel;
        private final TextView fastingValue;

        public CartItemViewHolder(View row) {
            fastingValue = (TextView) row.findViewById(R.id.txv_fasting_txt);
            fastingLabel = (TextView) row.findViewById(R.id.txv_fasting);
            nameView = (TextView) row.findViewById(R.id.txv_name);
            packageHolder = (LinearLayout) row.findViewById(R.id.lly_package_holder);
            ageGenderView = (TextView) row.findViewById(R.id.txv_age_n_gender);
        }

        private static TextView getFastingView(CartItemViewHolder cartItemViewHolder) {
            return cartItemViewHolder.fastingValue;
        }

        private static TextView getFastingLabel(CartItemViewHolder cartItemViewHolder) {
            return cartItemViewHolder.fastingLabel;
        }
    }

    public interface CartItemCallback {
    }
}
