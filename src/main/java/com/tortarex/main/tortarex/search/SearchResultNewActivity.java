/*
 * Hosts SearchFragment as a bare result list and routes its taps onward. The activity reads the
 * picked products, the CGHS flag and the add-on data from its launching intent, gives them to the
 * fragment on first creation, and keeps the flag and add-on data to forward with each tap. A
 * detail tap opens ProductDetailActivity. Both add-to-cart taps go through openMemberSelection,
 * which sends signed-out users to SignInActivity and signed-in users to SelectMemberActivity.
 * Setup, the detail tap and member selection log their exceptions instead of throwing them.
 */
package com.tortarex.main.tortarex.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.login.SignInActivity;
import com.tortarex.main.tortarex.models.AddOnData;
import com.tortarex.main.tortarex.product.ProductDetailActivity;
import com.tortarex.main.tortarex.product.ProductListListener;
import com.tortarex.main.tortarex.product.model.Product;
import com.tortarex.main.tortarex.ui.SelectMemberActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open search for the tests picked on the search, scan, health-score and product screens
 * ("selected_search_packages", "is_cghs", "add_on_data"): SearchFragment lists the exact matches
 * and suggestions, a tap opens the detail and booking goes through member selection.
 */
public class SearchResultNewActivity extends BaseActivity implements ProductListListener {

    /**
     * Kept as a field so initNavigationAndActionBar, called after the lookup, can install it as
     * the action bar.
     */
    private Toolbar toolbar;
    /**
     * The launching screen's CGHS flag is ORed with each product's own flag when a later screen is
     * opened, so either source can turn it on.
     */
    private boolean isCghs;
    /**
     * Forwarded to the detail screen; the add-to-cart path uses the add-on passed with the click
     * instead.
     */
    private AddOnData addOnData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_search);
            toolbar = findViewById(R.id.toolbar);
            // Only the result list is shown here; the search field and the picked tests belong to
            // SearchActivity.
            findViewById(R.id.search_view).setVisibility(View.GONE);
            findViewById(R.id.selected_tests_bottom_sheet).setVisibility(View.GONE);
            findViewById(R.id.selected_test_recycler).setVisibility(View.GONE);
            findViewById(R.id.loader).setVisibility(View.GONE);
            // Must follow the toolbar lookup, since it hands toolbar to setupActionBar.
            initNavigationAndActionBar();
            setToolbarTitle(getString(R.string.search_result));

            ArrayList<Product> selectedProducts = getIntent().getParcelableArrayListExtra("selected_search_packages");
            // The extras are read again on every creation, so isCghs and addOnData survive
            // recreation even though the fragment is not rebuilt.
            isCghs = getIntent().getBooleanExtra("is_cghs", false);
            addOnData = getIntent().getParcelableExtra("add_on_data");
            // On recreation the restored SearchFragment is kept, so a new one is created only on
            // first launch.
            if (savedInstanceState == null) {
                pushFragment(SearchFragment.Companion.newInstance(selectedProducts, isCghs, addOnData), R.id.container);
            }
        } catch (Exception e) {
            // A failure here is only logged; the activity stays open with whatever part of the
            // layout was already set.
            AppUtils.logException(e);
        }
    }

    @Override
    protected void initNavigationAndActionBar() {
        try {
            setupActionBar(toolbar);
            // A null action bar throws here; it is logged and the screen has no up arrow.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow just finishes, returning to whichever screen started the search.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDetailClick(List data, int parentPosition) {
        try {
            // The fragment's list must hold a Product at parentPosition; anything else throws
            // ClassCastException, which is logged.
            Product product = (Product) data.get(parentPosition);
            Intent intent = new Intent(this, ProductDetailActivity.class);
            intent.putExtra("PRODUCT", (Parcelable) product);
            intent.putExtra("add_on_data", addOnData);
            // Example: a non-CGHS product opened from a CGHS search still gets true, because the
            // activity flag is true.
            intent.putExtra("is_cghs", product.isCGHS() || isCghs);
            startActivity(intent);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onAddToCartClick(List data, int parentPosition) {
        // Plain add-to-cart carries no add-on, so member selection gets a null add_on_data.
        openMemberSelection((Product) data.get(parentPosition), null);
    }

    @Override
    public void onAddOnAddToCartClick(List data, int parentPosition, AddOnData addOnData) {
        // Uses the add-on chosen on the row, not the activity's addOnData field.
        openMemberSelection((Product) data.get(parentPosition), addOnData);
    }

    /**
     * Signed-in users pick the members the test is booked for; others sign in first.
     */
    private void openMemberSelection(Product product, AddOnData memberAddOn) {
        try {
            if (!TortarexApplication.isLoggedIn()) {
                // The product is not stored anywhere in this class, so it is not carried through
                // the sign-in screen.
                startActivityForResult(new Intent(this, SignInActivity.class), 9000);
                return;
            }
            Intent intent = new Intent(this, SelectMemberActivity.class);
            // SelectMemberActivity receives the product under the key "param1".
            intent.putExtra("param1", (Parcelable) product);
            intent.putExtra("add_on_data", memberAddOn);
            intent.putExtra("is_cghs", product.isCGHS() || isCghs);
            startActivity(intent);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
