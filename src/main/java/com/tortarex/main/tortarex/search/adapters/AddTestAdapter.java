/*
 * Binds Product rows into add_test_list_item views inside a RecyclerView. Each row shows a name,
 * an alias line, a test count and a price, plus a Select/Remove button and a tap target that can
 * open a detail screen. onCreateViewHolder builds an AddViewHolder, and onBindViewHolder hands
 * each row to bindItem, which fills the views and attaches the click handlers. The selected state
 * is stored on each Product as its test-added flag. The button handler flips that flag, then
 * reports the list, the row position and the button to the fragment listener. Errors while
 * counting or binding are logged through AppUtils and are not thrown.
 */
package com.tortarex.main.tortarex.search.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.common.StrikeTextView;
import com.tortarex.main.tortarex.product.ProductDetailActivity;
import com.tortarex.main.tortarex.product.model.Product;
import com.tortarex.main.tortarex.search.PopularTestsFragment;

import java.util.List;

public class AddTestAdapter extends RecyclerView.Adapter {

    /**
     * Main list: when it is non-null, rows are read from it and button taps are reported through
     * onPackageClicked.
     */
    private List items;
    /**
     * Alternate list: it supplies rows and onTestClicked only when items is null, yet getItemCount
     * prefers it whenever it is non-null.
     */
    private List filteredItems;
    private PopularTestsFragment.OnTestListFragmentListener listener;
    private Context context;


    /**
     * Both lists are held by reference, so the Product flags this adapter sets are seen by every
     * other holder of the same objects.
     */
    public AddTestAdapter(List items, List filteredItems, PopularTestsFragment.OnTestListFragmentListener listener, Context context) {
        this.items = items;
        this.filteredItems = filteredItems;
        this.listener = listener;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        // If both lists are null, the size call throws and the catch turns that into zero rows.
        try {
            return filteredItems != null ? filteredItems.size() : items.size();
        } catch (Exception e) {
            AppUtils.logException(e);
            return 0;
        }
    }

    /**
     * The product is read at the holder's absolute adapter position, while position is used only
     * to spot the last row.
     */
    public void bindItem(AddViewHolder holder, final int position) {
        try {
            final Product product;

            if (items != null)
                product = (Product) items.get(holder.getAbsoluteAdapterPosition());
            else
                product = (Product) filteredItems.get(holder.getAbsoluteAdapterPosition());

            holder.name.setText(product.getProductName());

            // The alias line is hidden when aka is null or empty, so a recycled row never keeps
            // the previous product's alias.
            if (product.getAka()!=null && !TextUtils.isEmpty(product.getAka())) {
                holder.description.setVisibility(View.VISIBLE);
                holder.description.setText("Also called: " + product.getAka());
            } else {
                holder.description.setVisibility(View.GONE);
            }

            // A null or zero count hides the line; for example, a count of 3 shows "Includes 3
            // Tests".
            if (product.getTestCount()!=null && product.getTestCount() != 0) {
                holder.includeText.setText(String.format("Includes %d Tests", product.getTestCount()));
                holder.includeText.setVisibility(View.VISIBLE);
            } else {
                holder.includeText.setVisibility(View.GONE);
            }

            // The button is restyled from the stored flag on every bind, because holders are
            // reused for other products.
            if(product.isTestAdded()){
                holder.addButton.setBackgroundResource(R.drawable.remove_button);
                holder.addButton.setText("Remove");
                holder.addButton.setTextColor(ContextCompat.getColor(context,R.color.red_color));
            }else{
                holder.addButton.setBackgroundResource(R.drawable.add_button);
                holder.addButton.setText("Select");
                holder.addButton.setTextColor(ContextCompat.getColor(context,R.color.colorAccent));
            }

            holder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // The flag is read as it was before this tap, so one tap toggles it exactly
                    // once.
                    boolean isTestAdded = product.isTestAdded();

                    // A tracking failure is only logged and does not stop the toggle below.
                    try {
                        AppUtils.trackScreenEvent(context, "User tap on the add button to search", "n_search_add", "Search");
                    }catch (Exception e){
                        AppUtils.logException(e);
                    }

                    // Selecting sets the flag and logs a second event, and this branch leaves the
                    // button as it is, while removing restyles it to Select at once.
                    if(!isTestAdded){
                        product.setTestAdded(true);

                        AppUtils.trackScreenEvent(
                                v.getContext(),
                                "added tests from popular lists",
                                "search_added_from_popular_list",
                                "SearchPage"
                        );
                    }else{
                        holder.addButton.setBackgroundResource(R.drawable.add_button);
                        holder.addButton.setText("Select");
                        holder.addButton.setTextColor(ContextCompat.getColor(context,R.color.colorAccent));
                        product.setTestAdded(false);

                    }
                    // The same null check as at the top of bindItem decides which callback runs
                    // and which list it receives.
                    if (items != null)
                        listener.onPackageClicked(items, holder.getAbsoluteAdapterPosition(), holder.addButton);
                    else {
                        listener.onTestClicked(filteredItems, holder.getAbsoluteAdapterPosition(), holder.addButton);
                    }

                }
            });

            // Example: with 5 rows, position 4 is last and its separator turns white. Every other
            // row gets back the background saved when its holder was made, which a recycled holder
            // needs.
            if (position==getItemCount()-1){
                holder.separator.setBackground(new ColorDrawable(context.getResources().getColor(R.color.white)));
            } else {
                holder.separator.setBackground(holder.separatorBackground);
            }

            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        // Taps on the row body do nothing for products whose isCGHS flag is set.
                        if (!product.isCGHS()) {
                            // The text before the first underscore becomes the product type, so an
                            // id of "123_x" gives type "123"; an id without an underscore is used
                            // whole.
                            String[] productIdcondition = product.getProductId().split("_");
                            String productId = productIdcondition[0];

                            // A fresh Product carries only the id, that type and the name "banner"
                            // to ProductDetailActivity under the PRODUCT key, not the full row
                            // data.
                            Product bannerProduct = new Product();
                            bannerProduct.setProductId(product.getProductId());
                            bannerProduct.setProductType(productId);
                            bannerProduct.setProductName("banner");
                            Intent intent = new Intent(context, ProductDetailActivity.class);
                            intent.putExtra("PRODUCT", bannerProduct);
                            context.startActivity(intent);
                        }
                    } catch (final Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });

            // A positive discount price is shown as the main price, with tortarexPrice struck
            // through. For example, 400 and 500 show 400 over a struck 500. Otherwise,
            // tortarexPrice is shown over a struck actualPrice, e.g. 500 over 800. The struck
            // price is hidden when both amounts are equal. A failure in this block is only logged,
            // so the rest of the row stays bound.
            try {
                int discount_price = product.getDiscount_price();
                int tortarexPrice = product.getHealthianPrice();
                int actualPrice = product.getActualPrice();
                String discount_priceValue = "" + discount_price;
                String tortarexPriceValue = "" + tortarexPrice;
                String actualPriceValue = "" + actualPrice;
                // Each amount goes through rupees_sign_with_amount, then through
                // two_variable_concat with an empty second part, to build the display strings for
                // all three prices.
                tortarexPriceValue = String.format(context.getResources().getString(R.string.two_variable_concat), String.format(context.getResources().getString(R.string.rupees_sign_with_amount), tortarexPriceValue), "");
                discount_priceValue = String.format(context.getResources().getString(R.string.two_variable_concat), String.format(context.getResources().getString(R.string.rupees_sign_with_amount), discount_priceValue), "");
                actualPriceValue = String.format(context.getResources().getString(R.string.two_variable_concat), String.format(context.getResources().getString(R.string.rupees_sign_with_amount), actualPriceValue), "");
                if (discount_price > 0) {
                    holder.tortarexPrice.setText(discount_priceValue);
                    holder.mrpPrice.setText(tortarexPriceValue);

                    if (discount_price == tortarexPrice)
                        holder.mrpPrice.setVisibility(View.GONE);
                    else
                        holder.mrpPrice.setVisibility(View.VISIBLE);

                } else {
                    holder.tortarexPrice.setText(tortarexPriceValue);
                    holder.mrpPrice.setText(actualPriceValue);
                    if (tortarexPrice == actualPrice)
                        holder.mrpPrice.setVisibility(View.GONE);
                    else
                        holder.mrpPrice.setVisibility(View.VISIBLE);
                }
                // The strike settings are applied after both branches, so the secondary price,
                // when visible, is drawn struck in ap_gray.
                holder.mrpPrice.setStrikeColor(ContextCompat.getColor(context, R.color.ap_gray));
                holder.mrpPrice.setAddStrike(true);
            } catch (final Exception e) {
                AppUtils.logException(e);
            }


        } catch (final Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * The row is inflated unattached (false) so that RecyclerView can add it to the parent itself.
     */
    @Override
    public AddViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.add_test_list_item, parent, false);
        return new AddViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((AddViewHolder) holder, position);
    }


    /**
     * Holds the row's views, looked up once per holder, so that binding does no further lookups.
     */
    public class AddViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout root;
        private TextView name;
        private TextView addButton;
        private TextView description;
        private TextView includeText;
        private View separator;
        private Drawable separatorBackground;
        private TextView tortarexPrice;
        private StrikeTextView mrpPrice;

        public AddViewHolder(View view) {
            super(view);
            root = view.findViewById(R.id.ll_add_test);
            name = root.findViewById(R.id.package_name);
            addButton = root.findViewById(R.id.add_icon);
            description = root.findViewById(R.id.description);
            includeText = root.findViewById(R.id.include_test);
            separator = root.findViewById(R.id.view9);
            // Saved before any bind, so that the white fill given to the last row can be undone
            // when the holder is reused for another row.
            separatorBackground = separator.getBackground();
            tortarexPrice = root.findViewById(R.id.tortarexPrice);
            mrpPrice = root.findViewById(R.id.mrpPrice);
        }
    }

}
