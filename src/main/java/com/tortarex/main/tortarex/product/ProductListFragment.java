/*
 * Shows a list of Product items through FreeTextProductAdapter, or an error layout when the list
 * is null or empty. Callers create it with newInstance (products, column count, add-on data,
 * search packages, CGHS flag) or newErrorInstance (CGHS flag and message). Both store their values
 * in the argument Bundle, which onCreate reads back before filling each product's empty
 * included-tests string from its test list. onCreateView then picks a linear or grid layout and
 * builds the adapter, passing it the ProductListListener that onAttach takes from the host and
 * onDetach clears. Most steps catch exceptions and log them through AppUtils.logException instead
 * of failing.
 */
package com.tortarex.main.tortarex.product;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.freeText.adapters.FreeTextProductAdapter;
import com.tortarex.main.tortarex.models.AddOnData;
import com.tortarex.main.tortarex.product.model.IncludedTests;
import com.tortarex.main.tortarex.product.model.Product;

import java.util.ArrayList;

/**
 * Fragment that shows a list of products through FreeTextProductAdapter,
 * or an error layout when there are no products.
 */
public class ProductListFragment extends Fragment {

    private ArrayList selectedSearchPackages;
    private boolean isCghs;
    /**
     * Set only by newErrorInstance, and shown only in the CGHS error layout; null for fragments
     * made by newInstance.
     */
    private String errorMessage;
    private static final String ARG_COLUMN_COUNT = "column-count";
    private static final String ARG_INPUT_TEXT = "product-list";
    private static final String ARG_SELECTED_SEARCH_PACKAGES = "selected_search_packages";
    private static final String ARG_IS_CGHS = "is_cghs";
    private static final String ARG_ADD_ON_DATA = "add_on_data";
    private static final String ARG_ERROR_MSG = "error_msg";
    /**
     * onCreate overwrites this with getInt, which gives 0 when the key is absent, as in
     * newErrorInstance. A value of 0 or 1 selects a linear list; 3 selects a three-column grid.
     */
    private int columnCount = 1;
    /**
     * A raw list whose items are cast to Product wherever they are read; null or empty selects the
     * error layout.
     */
    private ArrayList products;
    /**
     * Set in onAttach and null again after onDetach.
     */
    private ProductListListener listener;

    private ConstraintLayout searchErrorLayout;
    private TextView errorText;
    private TextView messageText;
    private ImageView errorImage;
    private View rootView;
    private RecyclerView recyclerView;
    /**
     * Stays null until onCreateView takes the non-empty products branch; setProducts dereferences
     * it.
     */
    private FreeTextProductAdapter adapter;
    private AddOnData addOnData;

    /**
     *Binds buttons for Call and Chat
     */
    private void bindContactButtons(View view) {
        // Each button is bound in its own try block, so a failure on the call button does not stop
        // the chat button from being bound; a view missing from the layout is skipped.
        try {
            TextView callView = (TextView) view.findViewById(R.id.callNow);
            if (callView != null) {
                callView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            AppUtils.callNumber(requireActivity(), "");
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                });
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        try {
            TextView chatView = (TextView) view.findViewById(R.id.chatNow);
            if (chatView != null) {
                chatView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            AppUtils.openWhatsApp(requireActivity(), "http://api.whatsapp.com/send?phone=");
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                });
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * creates a new instance of this fragment using the provided parameters.
     */
    @SuppressWarnings("unused")
    public static ProductListFragment newInstance(int columnCount, ArrayList items, AddOnData addOnData, ArrayList selectedSearchPackages, boolean isCghs) {
        ProductListFragment fragment = new ProductListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        // Products go under ARG_INPUT_TEXT, and onCreate reads them back under the same key. Both
        // lists must hold Parcelable items for the Bundle to accept them.
        args.putParcelableArrayList(ARG_INPUT_TEXT, items);
        args.putParcelableArrayList(ARG_SELECTED_SEARCH_PACKAGES, selectedSearchPackages);
        args.putParcelable(ARG_ADD_ON_DATA, addOnData);
        args.putBoolean(ARG_IS_CGHS, isCghs);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates an instance of this fragment that shows the error layout with the given message.
     */
    @SuppressWarnings("unused")
    public static ProductListFragment newErrorInstance(boolean isCghs, String errorMessage) {
        // Puts no products in the Bundle, so onCreateView always takes the error branch for this
        // instance.
        ProductListFragment fragment = new ProductListFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_CGHS, isCghs);
        args.putString(ARG_ERROR_MSG, errorMessage);
        fragment.setArguments(args);
        return fragment;
    }

    public void setProducts(ArrayList products) {
        // Requires adapter to exist, which happens only after onCreateView built a non-empty list;
        // otherwise this throws. The new list is handed over as is, without the included-tests
        // strings or the exact flag that onCreate and onCreateView set.
        this.products = products;
        adapter.setProducts(this.products);
    }

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public ProductListFragment() {
    }

    /*A lifecycle method called when the activity (fragment's parent) is associated with the fragment
     *Ensures that the host context implements ProductListListener to handle product interactions.*/
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement ProductListListener fails here with a RuntimeException,
        // before the fragment is created.
        if (context instanceof ProductListListener) {
            listener = (ProductListListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnProductListListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Missing keys read as defaults: false for the flag, null for the message and lists, 0
            // for the column count.
            if (getArguments() != null) {
                isCghs = getArguments().getBoolean(ARG_IS_CGHS);
                errorMessage = getArguments().getString(ARG_ERROR_MSG);
                columnCount = getArguments().getInt(ARG_COLUMN_COUNT);
                products = getArguments().getParcelableArrayList(ARG_INPUT_TEXT);
                selectedSearchPackages = getArguments().getParcelableArrayList(ARG_SELECTED_SEARCH_PACKAGES);
                // Has its own try block, so a failure reading the add-on data leaves it null and
                // still lets the products be processed.
                try {
                    addOnData = getArguments().getParcelable(ARG_ADD_ON_DATA);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
                if (products != null)
                    for (int i = 0; i < products.size(); i++) {
                        // Builds the string only when it is empty and the product has at least one
                        // test, so a string already set is kept.
                        if (TextUtils.isEmpty(((Product) products.get(i)).getIncludedTestsString())
                                && ((Product) products.get(i)).getIncludedTestsList() != null && !((Product) products.get(i)).getIncludedTestsList().isEmpty()) {
                            StringBuilder keyWords = new StringBuilder();

                            int pos = 0;
                            int length = ((Product) products.get(i)).getIncludedTestsList().size();
                            for (int j = 0; j < length; j++) {
                                IncludedTests tests = ((Product) products.get(i)).getIncludedTestsList().get(j);
                                // Uses the abbreviation when present, else the test name. Example:
                                // a test with abbreviation "CBC" and one with no abbreviation
                                // named "Lipid Profile" give "CBC, Lipid Profile".
                                if (!TextUtils.isEmpty(tests.getAbbreviation())) {
                                    keyWords.append(tests.getAbbreviation());
                                } else {
                                    keyWords.append(tests.getTestName());
                                }
                                // pos counts tests already appended, so a separator follows every
                                // test except the last. With length 2: pos 0 adds ", ", pos 1
                                // equals 1 and adds nothing.
                                if (((length - 1) != pos++)) {
                                    keyWords.append(", ");
                                }
                            }
                            ((Product) products.get(i)).setIncludedTestsString(keyWords.toString());
                        }
                    }
            }
            // Runs even without arguments, but is skipped if any earlier step in this try block
            // throws.
            AppUtils.trackScreenEvent(requireActivity(), "user landed on pathology result page", "search_result_path_landing", "SEARCH_RESULTS");
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    // Inflates the product list, or shows the error layout when there are no products
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            rootView = inflater.inflate(R.layout.fragment_product_list, container, false);
            recyclerView = (RecyclerView) rootView.findViewById(R.id.list);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            searchErrorLayout = (ConstraintLayout) rootView.findViewById(R.id.searchErrorLayout);
            errorText = (TextView) rootView.findViewById(R.id.error_txt);
            messageText = (TextView) rootView.findViewById(R.id.txt);
            errorImage = (ImageView) rootView.findViewById(R.id.image);
            try {
                // bindContactButtons catches its own errors; this outer try block is a second
                // guard.
                bindContactButtons(rootView);
            } catch (Exception e) {
                AppUtils.logException(e);
            }
            if (products != null && products.size() > 0) {
                searchErrorLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                if (columnCount <= 1) {
                    RecyclerView.LayoutManager lm = new LinearLayoutManager(requireActivity());
                    lm.setAutoMeasureEnabled(true);
                    recyclerView.setLayoutManager(lm);
                } else {
                    RecyclerView.LayoutManager lm = new GridLayoutManager(requireActivity(), columnCount);
                    lm.setAutoMeasureEnabled(true);
                    recyclerView.setLayoutManager(lm);
                }
                try {
                    // Every product is flagged with setExact(true) before the adapter sees them. A
                    // failed cast stops the loop, is logged, and the adapter is still created.
                    for (int i = 0; i < products.size(); i++) {
                        ((Product) products.get(i)).setExact(true);
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

                adapter = new FreeTextProductAdapter(requireActivity(),
                        products,
                        listener,
                        addOnData,
                        isCghs,
                        0);

                recyclerView.setAdapter(adapter);
            } else {
                searchErrorLayout.setVisibility(View.VISIBLE);
                // Only CGHS mode changes the error layout: it hides the image and message and
                // shows errorMessage, or "No record found." when that is empty. Other modes keep
                // the layout's own content.
                if (isCghs) {
                    errorImage.setVisibility(View.GONE);
                    messageText.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(errorMessage)) {
                        errorText.setVisibility(View.VISIBLE);
                        errorText.setText("No record found.");
                    } else {
                        errorText.setText(errorMessage);
                    }
                }
                // INVISIBLE rather than GONE, so the list keeps its space in the layout.
                recyclerView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        // If inflation throws, rootView keeps its earlier value, which is null on a first
        // creation.
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the host so the fragment does not keep a detached activity.
        listener = null;
    }
}
