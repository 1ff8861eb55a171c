/*
 * Robolectric tests that drive the scans flow against a stub server. A signed-in user's home
 * screen lists scan categories, and a category opens a bottom sheet of its tests. Ticking one and
 * proceeding starts search results, and adding from there through member choice lands one cart
 * entry on the server. Each test starts from a cleared session. Helpers find viewed fragments in
 * nested managers and gather logged warnings so a failed assertion shows what the app reported.
 */
package com.tortarex.main.tortarex.scans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.AppDriver;
import com.tortarex.main.tortarex.MainActivity;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.models.RadiologyData;
import com.tortarex.main.tortarex.product.model.Product;
import com.tortarex.main.tortarex.radiology.ScanDetailActivity;
import com.tortarex.main.tortarex.scans.ui.ScanBottomSheetFragment;
import com.tortarex.main.tortarex.scans.ui.ScanCategoryFragment;
import com.tortarex.main.tortarex.search.SearchResultNewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import stubserver.StubServer;

/** Scans from a signed-in user's Home tab: categories from the server, a category's tests, proceed with the chosen ones to the cart. */
@RunWith(RobolectricTestRunner.class)
public class ScansJobsTest {
    /**
     * JUnit applies this rule around every test in the class.
     */
    @Rule
    public final TestRule noCaughtExceptions = AppDriver.noCaughtExceptions();

    /**
     * Replaced before each test; the first test reads the cart its taps wrote through this
     * server's store.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
        // Clears whatever session an earlier test left, so each test signs in from scratch.
        TortarexApplication.clearSession();
    }

    /** Signs a user the server knows in, with the given city, and opens the main screen on its Home tab. */
    private Activity home(String mobile, String city) {
        AppDriver.signedInUser(mobile, city);
        return AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** The first fragment of type under manager, searching child managers too. */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // Depth-first, so a fragment is checked before its children and an outer match wins over a
        // nested one.
        for (Fragment f : manager.getFragments()) {
            // A fragment with no view yet is passed over, since callers call requireView on the
            // result.
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
            // Only added fragments are searched inside; a fragment with no host makes
            // getChildFragmentManager throw.
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * Polls up to 10000 ms, then looks once more, so a timeout becomes an AssertionError carrying
     * a window dump rather than a null result.
     */
    private static <T extends Fragment> T waitFor(Activity screen, Class<T> type) {
        FragmentManager manager = ((FragmentActivity) screen).getSupportFragmentManager();
        AppDriver.waitUntil(() -> find(manager, type) != null, 10000);
        T found = find(manager, type);
        if (found == null) {
            throw new AssertionError(type.getSimpleName() + " not shown\n" + AppDriver.dump(screen.getWindow().getDecorView()));
        }
        return found;
    }

    /** The errors the app logged, for a failure's message. */
    private static String errors() {
        StringBuilder out = new StringBuilder();
        for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogs()) {
            // Log levels rise from VERBOSE to ASSERT, so WARN, ERROR and ASSERT entries are kept;
            // a null throwable is appended as the text null.
            if (item.type >= android.util.Log.WARN) {
                out.append(item.tag).append(": ").append(item.msg).append(' ').append(item.throwable).append('\n');
            }
        }
        return out.toString();
    }

    @Test
    public void scanCategoriesOnHomeOpenTheirTestsAndProceedWithTheChosenOneToTheCart() {
        // The returned user_id later keys the server-side cart lookup.
        String userId = AppDriver.signedInUser("9876530001", "23").get("user_id").getAsString();
        Activity main = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ScanCategoryFragment categories = waitFor(main, ScanCategoryFragment.class);
        RecyclerView list = categories.requireView().findViewById(R.id.recyclerView);
        // Logged errors become the failure message if the rows never show; the count check then
        // requires exactly three items.
        assertTrue(errors(), AppDriver.rows(list, 3));
        assertEquals(3, list.getAdapter().getItemCount());
        // Tapping the first category's card opens the bottom sheet of its tests.
        AppDriver.click(AppDriver.row(main, list, 0).findViewById(R.id.scanCard));
        ScanBottomSheetFragment sheet = waitFor(main, ScanBottomSheetFragment.class);
        View root = sheet.requireView();
        RecyclerView tests = root.findViewById(R.id.scanPackageRecyclerView);
        assertTrue(errors(), AppDriver.rows(tests, 2));
        View done = root.findViewById(R.id.proceedBtn);
        // Proceed must stay disabled until a test is ticked.
        assertFalse("nothing chosen yet", done.isEnabled());
        // The second row, index 1, must be the knee MRI, because its checkbox is the one ticked
        // and product 602 is expected from it.
        assertTrue(AppDriver.dump(tests.getChildAt(1)), AppDriver.dump(tests.getChildAt(1)).contains("\"Mri Knee Joint\""));
        AppDriver.click(tests.getChildAt(1).findViewById(R.id.checkBox));
        assertTrue(done.isEnabled());
        AppDriver.click(done);
        Intent results = AppDriver.nextStartedOf(SearchResultNewActivity.class, 8000);
        assertNotNull(results);
        // One tick gives a one-item list under this key: id 602, type radiology.
        ArrayList<Product> chosen = results.getParcelableArrayListExtra("selected_search_packages");
        assertEquals(1, chosen.size());
        assertEquals("602", chosen.get(0).getProductId());
        assertEquals("radiology", chosen.get(0).getProductType());
        // The captured intent is launched by hand so the results screen actually runs.
        Activity found = AppDriver.launch(results);
        boolean listed = AppDriver.waitUntil(() -> found.findViewById(R.id.recycler_view_search) != null
                && AppDriver.rows(found.findViewById(R.id.recycler_view_search), 1), 10000);
        assertTrue(errors() + AppDriver.dump(found), listed);
        RecyclerView resultList = found.findViewById(R.id.recycler_view_search);
        // The results row spells the name in a different case than the sheet did, and the match is
        // case-sensitive.
        assertTrue(AppDriver.dump(resultList.getChildAt(0)), AppDriver.dump(resultList.getChildAt(0)).contains("Mri knee joint"));
        AppDriver.click(AppDriver.row(found, resultList, 0).findViewById(R.id.addToCartButton));
        Intent pick = AppDriver.nextStartedOf(com.tortarex.main.tortarex.ui.SelectMemberActivity.class, 8000);
        assertNotNull(errors(), pick);
        Activity members = AppDriver.launch(pick);
        assertTrue(AppDriver.waitUntil(() -> members.findViewById(R.id.list) != null
                && AppDriver.rows(members.findViewById(R.id.list), 1), 10000));
        AppDriver.click(AppDriver.row(members, members.findViewById(R.id.list), 0).findViewById(R.id.member_row));
        AppDriver.layout(members);
        AppDriver.click(members.findViewById(R.id.bv_add_to_cart));
        // The wait below polls this same list object, so it relies on the list reflecting entries
        // added after this call.
        java.util.List<com.google.gson.JsonObject> cart = server.store().list(userId, "cart");
        assertTrue(errors() + AppDriver.dump(members), AppDriver.waitUntil(() -> cart.size() == 1, 8000));
        // Type and id joined: radiology and 602 give radiology_602.
        assertEquals("radiology_602", cart.get(0).get("product_id").getAsString());
    }

    @Test
    public void aCityWithoutScanCentresHidesTheScansSection() {
        // Same setup as the first test apart from the mobile number and city 25.
        Activity main = home("9876530002", "25");
        ScanCategoryFragment categories = waitFor(main, ScanCategoryFragment.class);
        View header = categories.requireView().findViewById(R.id.headerLayout);
        // Polls until the category header is GONE, failing with a window dump after 10000 ms.
        assertTrue(AppDriver.dump(main.getWindow().getDecorView()),
                AppDriver.waitUntil(() -> header.getVisibility() == View.GONE, 10000));
    }

    @Test
    public void aScansDetailShowsAndSubmitHandsTheScanBack() {
        AppDriver.signedInUser("9876530003", "23");
        // The screen is driven only by this parcelled scan, with no server fetch for it.
        RadiologyData scan = new RadiologyData();
        scan.setDisplay_name("Mri brain");
        scan.setCompany_name("Scan centre");
        scan.setActual_price("6000");
        scan.setHealthian_price("4500");
        scan.setMerchant_id("1");
        Activity detail = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), ScanDetailActivity.class)
                .putExtra("data_scan", scan));
        assertTrue(AppDriver.dump(detail.getWindow().getDecorView()),
                AppDriver.waitUntil(() -> AppDriver.shows(detail, "#displayNameText \"Mri brain\""), 5000));
        assertTrue(AppDriver.shows(detail, "#scanBenefitTitle \"100% money back\""));
        AppDriver.click(detail, detail.findViewById(R.id.submitButton));
        // Submit must finish with RESULT_OK and return the scan under the same data_scan key, with
        // name and merchant id intact after the parcel round trip.
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(detail).getResultCode());
        RadiologyData back = org.robolectric.Shadows.shadowOf(detail).getResultIntent().getParcelableExtra("data_scan");
        assertEquals("Mri brain", back.getDisplay_name());
        assertEquals("1", back.getMerchant_id());
    }
}
