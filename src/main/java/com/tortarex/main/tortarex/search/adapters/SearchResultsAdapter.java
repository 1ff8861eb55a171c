/*
 * Shows search-result Products in add_test_suggestion_item rows, each with a name, an alias line,
 * a test count, a Select/Remove button and a tap target that can open the product's detail screen.
 * The button toggles the product's added flag and reports the list, the position and the button to
 * SearchResultsFragment's listener. setItems and setItemsAndHighlight swap in a new list and
 * rebind all rows. setItemsAndHighlight also sets the highlighted flag, which stops row taps from
 * opening details.
 */
package com.tortarex.main.tortarex.search.adapters;

import android.content.Context;
import android.content.Intent;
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
import com.tortarex.main.tortarex.product.ProductDetailActivity;
import com.tortarex.main.tortarex.product.model.Product;
import com.tortarex.main.tortarex.search.SearchResultsFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchResultsAdapter extends RecyclerView.Adapter {

    private List items;
    private SearchResultsFragment.OnSearchFragmentListener listener;
    private Context context;
    /**
     * This is false by default; while it is true, row taps open nothing.
     */
    private boolean highlighted;


    public SearchResultsAdapter(ArrayList items, SearchResultsFragment.OnSearchFragmentListener listener, Context context) {
        this.items = items;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindItem(SuggestionViewHolder holder, int position) {
        try {
            final Product product = (Product) items.get(holder.getAbsoluteAdapterPosition());
            holder.name.setText(product.getProductName());
            String aka = "";
            String helpful_products_also_known_as = "";

            // The joined also_known_as text wins over aka, and aka is used only when that joined
            // text is empty. With neither present, the line is hidden.
            ArrayList<String> also_known_as = product.getAlso_known_as();
            if (also_known_as != null && also_known_as.size() > 0)
                helpful_products_also_known_as = com.tortarex.main.tortarex.utils.AppUtils.Companion.joinTrimmedTexts(product.getAlso_known_as());
            if (product.getAka() != null)
                aka = product.getAka();

            String also_called = "";
            if (!TextUtils.isEmpty(helpful_products_also_known_as))
                also_called = helpful_products_also_known_as;
            else if (!TextUtils.isEmpty(aka))
                also_called = aka;

            if (!TextUtils.isEmpty(also_called)) {
                holder.description.setVisibility(View.VISIBLE);
                holder.description.setText("Also called: " + also_called);
            } else {
                holder.description.setVisibility(View.GONE);
            }

            // A null or zero count hides the line; a count of 5 shows "Includes 5 Tests".
            if (product.getTestCount() != null && product.getTestCount() != 0) {
                holder.includeText.setText(String.format("Includes %d Tests", product.getTestCount()));
                holder.includeText.setVisibility(View.VISIBLE);
            } else {
                holder.includeText.setVisibility(View.GONE);
            }

            // The button is restyled from the stored flag on every bind, because holders are
            // reused for other products.
            if (product.isTestAdded()) {
                holder.addButton.setBackgroundResource(R.drawable.remove_button);
                holder.addButton.setText("Remove");
                holder.addButton.setTextColor(ContextCompat.getColor(context, R.color.red_color));
            } else {
                holder.addButton.setBackgroundResource(R.drawable.add_button);
                holder.addButton.setText("Select");
                holder.addButton.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            }

            holder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is read from the product bound to this row but written to the item
                    // at the holder's current position. Only removing restyles the button here,
                    // and the listener receives the button in both cases.
                    if (!product.isTestAdded()) {
                        ((Product) items.get(holder.getAbsoluteAdapterPosition())).setTestAdded(true);
                    } else {
                        holder.addButton.setBackgroundResource(R.drawable.add_button);
                        holder.addButton.setText("Select");
                        holder.addButton.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                        ((Product) items.get(holder.getAbsoluteAdapterPosition())).setTestAdded(false);
                    }
                    listener.onSearchResultClicked(items, holder.getAbsoluteAdapterPosition(), holder.addButton);
                }
            });


            // Only the first row hides its separator; setting it visible for all other rows resets
            // recycled holders.
            if (items != null && holder.getAbsoluteAdapterPosition() == 0) {
                holder.separator.setVisibility(View.GONE);
            } else {
                holder.separator.setVisibility(View.VISIBLE);
            }

            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Details open only when highlighted is false and the product type equals
                        // "pathology" ignoring case, so "Pathology" also qualifies; a null type
                        // throws and is only logged.
                        if (!highlighted
                                && product.getProductType().equalsIgnoreCase("pathology")) {
                            // The part before the first underscore becomes the type of the
                            // launched product; for example, "45_a" gives "45".
                            String[] productIdcondition = product.getProductId().split("_");
                            String productId = productIdcondition[0];

                            // ProductDetailActivity receives a minimal Product holding the
                            // original id, that type and the name "banner", under the PRODUCT key.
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
        } catch (final Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public SuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.add_test_suggestion_item, parent, false);
        return new SuggestionViewHolder(view);
    }

    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * highlighted is read only when a row is tapped, so setting it after notifyDataSetChanged
     * still applies to every later tap.
     */
    public void setItemsAndHighlight(List items, boolean isHighlighted) {
        this.items = items;
        notifyDataSetChanged();
        this.highlighted = isHighlighted;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SuggestionViewHolder) holder, position);
    }

    /**
     * Every view is looked up under the ll_add_test root, so the layout must nest them all inside
     * it.
     */
    public class SuggestionViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout root;
        public TextView name;
        private View separator;
        public TextView addButton;
        public TextView description;
        public TextView includeText;

        public SuggestionViewHolder(View view) {
            super(view);
            root = view.findViewById(R.id.ll_add_test);
            name = root.findViewById(R.id.package_name);
            addButton = root.findViewById(R.id.add_icon);
            description = root.findViewById(R.id.description);
            includeText = root.findViewById(R.id.include_test);
            separator = root.findViewById(R.id.view9);
        }
    }
}
