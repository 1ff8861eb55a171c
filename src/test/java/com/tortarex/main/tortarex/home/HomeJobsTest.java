/*
 * Robolectric tests that drive the app's home and discovery flows end to end against a stub
 * server. Each test signs a user in through AppDriver, launches a screen, taps views and follows
 * the activities the app starts. It then checks what the screen shows or what the stub server's
 * store holds for that user. The server field and a cleared session are set fresh before every
 * test. Private helpers chain screens together: home opens the main screen, open launches the next
 * started activity of a class, promotionalLanding and callBackSheet reach the promotional
 * call-back form, and addForFirstMember finishes a member selection into the cart.
 */
package com.tortarex.main.tortarex.home;

import static com.tortarex.main.tortarex.AppDriver.row;
import static com.tortarex.main.tortarex.AppDriver.rows;
import static com.tortarex.main.tortarex.AppDriver.tap;
import static com.tortarex.main.tortarex.AppDriver.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tortarex.main.tortarex.AppDriver;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.MainActivity;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.TortarexApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The home and discovery jobs, each from a signed-in user's main screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Each test in the class runs inside the rule that AppDriver builds.
     */
    @Rule
    public final TestRule noCaughtExceptions = AppDriver.noCaughtExceptions();

    /**
     * Reassigned in setUp before each test, so seeding and lookups through server.store() go to
     * the server this test got.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
        // Runs after the server is fetched and before any sign-in, so each test starts without an
        // earlier test's session and signs in its own user.
        TortarexApplication.clearSession();
    }

    /** Signs the user in and opens the main screen on its Home tab. */
    private Activity home(String mobile) {
        // Each caller passes its own mobile number, so the stub store's lists are read under a
        // user id that belongs to that test.
        AppDriver.signedInUser(mobile, "1");
        Activity main = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The later getBinding calls need a HomeFragment with a created view, so the helper fails
        // unless both appear within the 10000 limit.
        assertTrue(AppDriver.waitUntil(() -> homeFragment(main) != null && homeFragment(main).getView() != null, 10000));
        return main;
    }

    /**
     * Scans the main screen's support fragments and returns the first HomeFragment. It returns
     * null while none is attached, which the waitUntil conditions treat as not ready yet.
     */
    private static HomeFragment homeFragment(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        return null;
    }

    /**
     * Fails with a dump of the whole window's view tree rather than a bare false, so a failed
     * check shows what was on screen at that moment.
     */
    private static void check(boolean ok, Activity screen) {
        if (!ok) {
            throw new AssertionError(AppDriver.dump(screen.getWindow().getDecorView()));
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T first(ViewGroup list) {
        // Returns the list's first attached child, cast unchecked to the caller's type. That child
        // is the first laid-out row, not necessarily adapter position 0, and it is null when
        // nothing is attached.
        return (T) list.getChildAt(0);
    }

    /** Waits for a view of the screen that its fragments add. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T view(Activity screen, int id) {
        // The wait's result is ignored. After the limit the lookup runs once more and may still
        // give null, which is why callers such as products != null test the result in their own
        // check.
        AppDriver.waitUntil(() -> screen.findViewById(id) != null, 10000);
        return (T) screen.findViewById(id);
    }

    /** Lays the screen (or a dialog's window) out, then taps the view as a person does. */
    private static Activity open(Class<? extends Activity> type) {
        // A null intent means no start of that class was seen within the 8000 limit. It fails with
        // the class's simple name; otherwise the captured intent is launched and the new screen
        // returned.
        Intent intent = AppDriver.nextStartedOf(type, 8000);
        assertNotNull(type.getSimpleName() + " opens", intent);
        return AppDriver.launch(intent);
    }

    @Test
    public void homeShowsTheServersSectionsAndSeeAllOpensTheProducts() {
        Activity main = home("9876510001");
        RecyclerView sections = homeFragment(main).getBinding().listRecycler;
        // The home list must reach three rows before row 1 is read. Row 1's binding is the section
        // carrying a note title, an inner item list and the action button tapped next.
        check(rows(sections, 3), main);
        com.tortarex.main.tortarex.databinding.ListFooterBinding row = androidx.databinding.DataBindingUtil.getBinding(row(main, sections, 1));
        assertEquals("Popular packages", row.noteText.getText().toString().trim());
        assertTrue(rows(row.itemList, 1));
        AppDriver.click(main, row.actionButton);
        // The action button starts the product list. It is launched from the captured intent, and
        // its list is then checked for five rows.
        Activity list = open(com.tortarex.main.tortarex.product.ProductActivity.class);
        RecyclerView products = view(list, R.id.list);
        check(products != null && rows(products, 5), list);
    }

    @Test
    public void productDetailFromTheListAddsToCartThroughMemberSelection() {
        JsonObject user = AppDriver.signedInUser("9876510002", "1");
        // Opens the product list directly with the extras a home-care entry passes, skipping the
        // home screen.
        Intent listIntent = new Intent(RuntimeEnvironment.getApplication(), com.tortarex.main.tortarex.product.ProductActivity.class)
                .putExtra("KEY_PRODUCT_TYPE", 6).putExtra("KEY_HOME_CARE", "2").putExtra("KEY_HOME_CARE_TITLE", "Diabetes");
        Activity list = AppDriver.launch(listIntent);
        RecyclerView products = view(list, R.id.list);
        check(products != null && rows(products, 1), list);
        AppDriver.click(row(list, products, 0).findViewById(R.id.detailsButton));
        Intent detailIntent = AppDriver.nextStartedOf(com.tortarex.main.tortarex.product.ProductDetailActivity.class, 8000);
        // Read before launch, so the cart entry can later be matched against the exact product the
        // list handed to the detail screen.
        Object detailProduct = detailIntent.getParcelableExtra("PRODUCT");
        Activity detail = AppDriver.launch(detailIntent);
        // The condition never holds, so this call only ends when its 3000 limit runs out. This
        // gives the detail screen time to load before Book now is checked.
        AppDriver.waitUntil(() -> false, 3000);
        check(detail.findViewById(R.id.bv_book_now).isShown(), detail);
        // A one-slot array lets the lambda below store the fragment it finds, since a lambda may
        // only capture effectively final locals.
        Fragment[] concerns = new Fragment[1];
        // Each poll that finds no options sheet taps the AI area again. An early tap made before
        // the screen was ready therefore does not stall the test, and taps stop once the tag is
        // found.
        check(AppDriver.waitUntil(() -> {
            if ((concerns[0] = ((FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag("AIConcernOptionsBottomSheet")) == null) {
                AppDriver.click(detail, detail.findViewById(R.id.ai_layout));
            }
            return concerns[0] != null && concerns[0].getView() != null;
        }, 5000), detail);
        // Tapping the concern card inside the options sheet must add the nested concern sheet to
        // the options sheet's child fragment manager, not to the activity's.
        AppDriver.click(concerns[0].requireView().findViewById(R.id.cardView));
        check(AppDriver.waitUntil(() -> concerns[0].getChildFragmentManager().findFragmentByTag("AIConcernBottomSheet") != null, 5000), detail);
        AppDriver.click(detail, detail.findViewById(R.id.bv_book_now));
        // Book now leads to member selection, and addForFirstMember picks the first member there
        // and adds to cart.
        Activity members = addForFirstMember(AppDriver.nextStartedOf(com.tortarex.main.tortarex.ui.SelectMemberActivity.class, 8000));
        java.util.List<JsonObject> cart = server.store().list(user.get("user_id").getAsString(), "cart");
        // The user's cart list must reach exactly one entry. Its product_id must equal the id of
        // the product carried in the detail intent.
        check(AppDriver.waitUntil(() -> cart.size() == 1, 8000), members);
        assertEquals(((com.tortarex.main.tortarex.product.model.Product) detailProduct).getProductId(),
                cart.get(0).get("product_id").getAsString());
    }

    @Test
    public void searchByTextPicksATestAndShowsItsResults() {
        Activity main = home("9876510003");
        // On home, the media card is the way into search options; the search control inside its
        // search layout then opens text search.
        AppDriver.click(main, homeFragment(main).getBinding().mediaCard);
        Activity options = open(com.tortarex.main.tortarex.search.SearchOptionsActivity.class);
        AppDriver.click(options, options.findViewById(R.id.search_layout).findViewById(R.id.search));
        Activity search = open(com.tortarex.main.tortarex.search.SearchActivity.class);
        ((android.widget.EditText) search.findViewById(R.id.search_field)).setText("thyroid");
        RecyclerView results = search.findViewById(R.id.result_list);
        check(rows(results, 1), search);
        // Adding the first result selects a test. Tapping the selected-tests sheet then moves on
        // to the results screen.
        AppDriver.click(row(search, results, 0).findViewById(R.id.add_icon));
        AppDriver.click(search, search.findViewById(R.id.selected_tests_bottom_sheet));
        Activity found = open(com.tortarex.main.tortarex.search.SearchResultNewActivity.class);
        RecyclerView shown = view(found, R.id.recycler_view_search);
        check(shown != null && rows(shown, 2), found);
        // first() takes the topmost laid-out row; its product name must be the thyroid profile the
        // stub server returns.
        android.widget.TextView name = first(shown).findViewById(R.id.productName);
        assertEquals("Thyroid Profile Total", name.getText().toString());
    }

    @Test
    public void notificationsCentreListsAndMarksRead() {
        JsonObject user = AppDriver.signedInUser("9876510004", "1");
        // A single unread notification is built by hand and added to the user's notifications list
        // before the main screen starts, so the centre has exactly one row to list.
        JsonObject note = new JsonObject();
        note.addProperty("notification_id", "n1");
        note.addProperty("notification_type", "booking");
        note.addProperty("notification_title", "Sample collected");
        note.addProperty("notification_body", "Your sample reached the lab");
        note.addProperty("notification_date", "2026-12-01");
        note.addProperty("is_read", false);
        server.store().list(user.get("user_id").getAsString(), "notifications").add(note);
        // Personalised status is switched on before launch, so the personalised tab tapped below
        // leads to the personalised fragment.
        AppPreferences.getInstance().setPersonalisedStatus(RuntimeEnvironment.getApplication(), true);
        Activity main = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // A pause of 1000 whose condition never holds, letting the main screen settle before its
        // bottom navigation is tapped.
        AppDriver.waitUntil(() -> false, 1000);
        AppDriver.click(main, main.findViewById(R.id.nav_personalised));
        assertTrue(AppDriver.waitUntil(() -> visible(main, com.tortarex.main.tortarex.personalised.ui.PersonalisedFragment.class) != null, 8000));
        com.tortarex.main.tortarex.databinding.PersonalisedFragmentBinding care = androidx.databinding.DataBindingUtil.getBinding(
                visible(main, com.tortarex.main.tortarex.personalised.ui.PersonalisedFragment.class).requireView());
        // middleLayout in the personalised fragment's binding is the entry to the notification
        // centre.
        AppDriver.click(main, care.middleLayout);
        assertTrue(AppDriver.waitUntil(() -> visible(main, NotificationCenterFragment.class) != null, 5000));
        com.tortarex.main.tortarex.databinding.FragmentNotificationBinding centre = androidx.databinding.DataBindingUtil.getBinding(
                visible(main, NotificationCenterFragment.class).requireView());
        RecyclerView list = centre.notificationList;
        check(rows(list, 1), main);
        AppDriver.click(row(main, list, 0).findViewById(R.id.notification_item));
        // Polls the JsonObject that was added to the store, so the test passes only once tapping
        // the row makes the server set is_read on that stored notification.
        assertTrue(AppDriver.waitUntil(() -> note.get("is_read").getAsBoolean(), 5000));
    }

    @Test
    public void homeTopStoriesOpenTheArticlesWithTheirCategories() {
        Activity main = home("9876510005");
        // Waits for a top stories card to be added inside its container before tapping it.
        AppDriver.waitUntil(() -> main.findViewById(R.id.top_stories_container).findViewById(R.id.article_card) != null, 10000);
        AppDriver.click(main, main.findViewById(R.id.top_stories_container).findViewById(R.id.article_card));
        Activity blogs = open(com.tortarex.main.tortarex.blog.HomeBlogActivity.class);
        // Dumps the whole blog screen on each poll. It passes only when both the article title and
        // its category text appear somewhere in it.
        check(AppDriver.waitUntil(() -> {
            String screen = AppDriver.dump(blogs);
            return screen.contains("Understanding HbA1c") && screen.contains("Diabetes");
        }, 10000), blogs);
    }

    @Test
    public void blogPushOpensTheArticleAndKeepsItAsAFavourite() {
        AppDriver.signedInUser("9876510006", "1");
        // The splash screen is launched with the navigate and id extras a blog push carries, and
        // must go on to start the article screen.
        AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), com.tortarex.main.tortarex.SplashScreen.class)
                .putExtra("navigate", "blogs").putExtra("id", "9001"));
        Activity article = open(com.tortarex.main.tortarex.blog.BlogDetailActivity.class);
        android.widget.TextView title = article.findViewById(R.id.title);
        check(AppDriver.waitUntil(() -> "Understanding HbA1c".contentEquals(title.getText()), 10000), article);
        // Bookmarking must write the article to the blog content provider. The query reads it
        // back, so its first row's _id and title must match the article.
        AppDriver.click(article, article.findViewById(R.id.bookmark));
        android.database.Cursor saved = article.getContentResolver().query(
                com.tortarex.main.tortarex.data.TortarexContract.BlogEntry.CONTENT_URI, null, null, null, null);
        assertNotNull(saved);
        assertTrue(saved.moveToFirst());
        assertEquals(9001, saved.getInt(saved.getColumnIndexOrThrow("_id")));
        assertEquals("Understanding HbA1c", saved.getString(saved.getColumnIndexOrThrow("title")));
        // The cursor is closed only after the asserts pass.
        saved.close();
    }

    @Test
    public void pushTargetIsNotCoveredByTheMainScreen() {
        AppDriver.signedInUser("9876510051", "1");
        AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), com.tortarex.main.tortarex.SplashScreen.class)
                .putExtra("navigate", "blogs").putExtra("id", "9001"));
        java.util.List<String> started = new java.util.ArrayList<>();
        // Drains every intent the app starts until nextStarted gives null after its 5000 limit,
        // recording each target class name. An intent without a component is recorded as the text
        // null.
        for (Intent next; (next = AppDriver.nextStarted(5000)) != null; ) {
            started.add(String.valueOf(next.getComponent() == null ? null : next.getComponent().getClassName()));
        }
        assertTrue(started.contains(com.tortarex.main.tortarex.blog.BlogDetailActivity.class.getName()));
        // Counts main screen starts among all recorded intents: exactly one is allowed. A count of
        // two would mean the main screen was started again on top of the article.
        assertEquals("only the push's back stack holds the main screen", 1, java.util.Collections.frequency(started, MainActivity.class.getName()));
    }

    @Test
    public void promotionalPushOpensTheLandingAndAsksForACallBack() {
        JsonObject user = AppDriver.signedInUser("9876510007", "23");
        // The landing is reached through the splash screen, as a promotional push would reach it.
        FragmentActivity landing = promotionalLanding();
        RecyclerView entries = view(landing, R.id.backendDrivenRecyclerView);
        check(rows(entries, 1), landing);
        check(AppDriver.shows(landing, "Health packages in Gurgaon") && AppDriver.shows(landing, "Request a call back"), landing);
        // Row 0 of the landing is an image list whose own recycler holds product cards; the first
        // card is used below.
        com.tortarex.main.tortarex.databinding.ImageListBinding entry = androidx.databinding.DataBindingUtil.getBinding(row(landing, entries, 0));
        check(rows(entry.recyclerView, 1), landing);
        View card = row(landing, entry.recyclerView, 0);
        // The card's product name is read before the tap. The !name.isEmpty() guard fails the
        // check before the detail screen is searched for an empty string.
        String name = ((android.widget.TextView) card.findViewById(R.id.product_name)).getText().toString();
        AppDriver.click(landing, card.findViewById(R.id.bv_view_detail));
        Activity product = open(com.tortarex.main.tortarex.product.ProductDetailActivity.class);
        check(!name.isEmpty() && AppDriver.waitUntil(() -> AppDriver.shows(product, name), 8000), product);
        // Back on the landing after the product page, its button is tapped again to open the
        // call-back sheet.
        Fragment sheet = callBackSheet(landing);
        com.tortarex.main.tortarex.databinding.BookingScheduleBottomSheetListDialogBinding form =
                androidx.databinding.DataBindingUtil.getBinding(sheet.requireView());
        // Waits until the primary button has been measured with a width before it is tapped; the
        // wait's result is not asserted.
        AppDriver.waitUntil(() -> form.primaryButton.getWidth() > 0, 3000);
        AppDriver.click(form.primaryButton);
        // the product page's visit stores a lead of its own first
        java.util.List<JsonObject> leads = server.store().list(user.get("user_id").getAsString(), "leads");
        // Looks only at the last lead in the list and waits until it carries patient_count, which
        // must then be 1.
        assertTrue(AppDriver.waitUntil(() -> !leads.isEmpty() && leads.get(leads.size() - 1).has("patient_count"), 8000));
        assertEquals(1, leads.get(leads.size() - 1).get("patient_count").getAsInt());
        // Submitting must also dismiss the sheet, seen as the fragment no longer being added.
        assertTrue(AppDriver.waitUntil(() -> !sheet.isAdded(), 3000));
    }

    @Test
    public void callBackSheetSchedulesTheCallAtThePickedDateAndTime() {
        JsonObject user = AppDriver.signedInUser("9876514802", "23");
        FragmentActivity landing = promotionalLanding();
        androidx.fragment.app.DialogFragment sheet = callBackSheet(landing);
        com.tortarex.main.tortarex.databinding.BookingScheduleBottomSheetListDialogBinding form =
                androidx.databinding.DataBindingUtil.getBinding(sheet.requireView());
        View window = sheet.requireDialog().getWindow().getDecorView();
        // The slot button stays hidden until a date and time have been chosen.
        assertEquals(View.GONE, form.slotButton.getVisibility());
        // In this form cancelButton opens the date picker, as the latest dialog is then read as a
        // DatePickerDialog.
        AppDriver.click(window, form.cancelButton);
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The day is three days ahead. DatePickerDialog months are zero-based, so a day whose
        // getMonthValue is 3 is passed as month 2.
        java.time.LocalDate day = java.time.LocalDate.now().plusDays(3);
        date.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        View ok = date.getButton(android.app.Dialog.BUTTON_POSITIVE);
        // The positive button is tapped only after it has a width, so the tap lands on a laid-out
        // view.
        assertTrue(AppDriver.waitUntil(() -> ok.getWidth() > 0, 5000));
        AppDriver.click(ok);
        // Confirming the date must open a TimePickerDialog as the newest dialog, in which 10:30 is
        // then set and confirmed.
        assertTrue(AppDriver.waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.app.TimePickerDialog, 3000));
        android.app.TimePickerDialog time = (android.app.TimePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        time.updateTime(10, 30);
        AppDriver.click(time.getWindow().getDecorView(), time.getButton(android.app.Dialog.BUTTON_POSITIVE));
        // After both picks, cancelButton hides and the chosen values move onto other buttons.
        // confirmButton shows the day as dd MMM yyyy (two-digit day, short month, four-digit year)
        // and applyButton starts with the time.
        assertTrue(AppDriver.waitUntil(() -> form.cancelButton.getVisibility() == View.GONE, 3000));
        assertEquals(day.format(java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy")), form.confirmButton.getText().toString());
        assertTrue(form.applyButton.getText().toString().startsWith("10:30"));
        // With date and time picked, the now visible slot button submits the call-back request.
        AppDriver.click(window, form.slotButton);
        java.util.List<JsonObject> leads = server.store().list(user.get("user_id").getAsString(), "leads");
        assertTrue(AppDriver.waitUntil(() -> leads.size() == 1, 8000));
        // call_at joins LocalDate's ISO text (yyyy-MM-dd) with the picked time and zero seconds,
        // giving for instance a day text followed by " 10:30:00".
        assertEquals(day + " 10:30:00", leads.get(0).get("call_at").getAsString());
    }

    /** The landing a promotional push ("lead_page1") opens. */
    private static FragmentActivity promotionalLanding() {
        AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), com.tortarex.main.tortarex.SplashScreen.class)
                .putExtra("navigate", "lead_page1"));
        // The splash screen's start of the promotional activity is captured and launched. The cast
        // lets callers use its support fragment manager.
        return (FragmentActivity) open(com.tortarex.main.tortarex.backendDriven.ui.BackendPromotionalActivity.class);
    }

    /** Taps the promotional landing's button and returns the call-back sheet it opens. */
    private static androidx.fragment.app.DialogFragment callBackSheet(FragmentActivity landing) {
        // The page binding comes from the first child of the content frame, the root view the
        // activity's layout was set into.
        com.tortarex.main.tortarex.databinding.ActivityBackendPromotionalBinding page =
                androidx.databinding.DataBindingUtil.getBinding(((ViewGroup) landing.findViewById(android.R.id.content)).getChildAt(0));
        AppDriver.click(landing, page.button);
        // The call-back sheet is found by the "promotional" tag; the assert fails if it is not
        // added within 3000.
        assertTrue(AppDriver.waitUntil(() -> landing.getSupportFragmentManager().findFragmentByTag("promotional") != null, 3000));
        return (androidx.fragment.app.DialogFragment) landing.getSupportFragmentManager().findFragmentByTag("promotional");
    }

    /** Member selection the way a home card opens it, the member picked and the package added. */
    private Activity addFromHomeCard(String packageId) {
        // Builds the member selection intent directly, with a package id and is_cghs false, then
        // finishes it through addForFirstMember.
        return addForFirstMember(new Intent(RuntimeEnvironment.getApplication(), com.tortarex.main.tortarex.ui.SelectMemberActivity.class)
                .putExtra("selected_package_id", packageId).putExtra("is_cghs", false));
    }

    /** Member selection as the intent opens it, the first member picked and the product added. */
    private static Activity addForFirstMember(Intent intent) {
        Activity members = AppDriver.launch(intent);
        // The member list must show at least one row before the first row's member area is tapped.
        RecyclerView people = view(members, R.id.list);
        check(people != null && rows(people, 1), members);
        AppDriver.click(row(members, people, 0).findViewById(R.id.member_row));
        // Add to cart is tapped on the member screen itself after a member is picked. The screen
        // is returned so callers can read its messages or dump it when a check fails.
        AppDriver.click(members, members.findViewById(R.id.bv_add_to_cart));
        return members;
    }

    @Test
    public void theSamePackageTwiceForOneMemberIsRefusedWithTheServersMessage() {
        JsonObject user = AppDriver.signedInUser("9876510011", "1");
        java.util.List<JsonObject> cart = server.store().list(user.get("user_id").getAsString(), "cart");
        // The first add must land one cart entry before the second attempt, so the refusal is
        // about a package already in the cart.
        addFromHomeCard("package_202");
        assertTrue(AppDriver.waitUntil(() -> cart.size() == 1, 8000));
        Activity again = addFromHomeCard("package_202");
        android.widget.TextView message = again.findViewById(R.id.fasting_req_message);
        // The refusal text from the server appears in the fasting message view of the second
        // member screen.
        check(AppDriver.waitUntil(() -> message.getText().toString().contains("already in the cart"), 8000), again);
        // The cart still holds one entry after the refusal.
        assertEquals(1, cart.size());
    }

    @Test
    public void quickBookingFromHomeBooksACollectionAtTheSavedAddress() {
        JsonObject user = AppDriver.signedInUser("9876510008", "1");
        JsonObject address = new JsonObject();
        // Each pair is a property name and value. The id comes from the store's nextId, so the
        // booking's address_id can be compared with it below.
        String[][] fields = {{"id", server.store().nextId()}, {"user_id", user.get("user_id").getAsString()},
            {"house_number", "12"}, {"sub_locality", "Block A"}, {"pincode", "122002"}, {"locality_id", "501"},
            {"locality_name", "DLF Phase 1"}, {"city", "Gurgaon"}, {"city_id", "23"}, {"state_id", "6"},
            {"state_name", "Haryana"}, {"address_type", "Home"}, {"lat", "28.4720"}, {"long", "77.0960"},
            {"name", "Ravi Kumar"}, {"default_status", "1"}, {"address", "12, Block A, DLF Phase 1, Gurgaon, 122002"}};
        for (String[] field : fields) {
            address.addProperty(field[0], field[1]);
        }
        // The address is saved before the main screen starts; home only shows its quick booking
        // footer once an address exists.
        server.store().list(user.get("user_id").getAsString(), "addresses").add(address);
        Activity main = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertTrue(AppDriver.waitUntil(() -> homeFragment(main) != null && homeFragment(main).getBinding() != null
                && homeFragment(main).getBinding().footerLayout.getVisibility() == View.VISIBLE, 10000));
        // The video view on home opens the quick booking sheet, found next by its
        // "time_slot_sheet" tag.
        AppDriver.click(main, homeFragment(main).getBinding().videoView);
        FragmentActivity host = (FragmentActivity) main;
        assertTrue(AppDriver.waitUntil(() -> host.getSupportFragmentManager().findFragmentByTag("time_slot_sheet") != null, 5000));
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment) host.getSupportFragmentManager().findFragmentByTag("time_slot_sheet");
        AppDriver.waitUntil(() -> sheet.getView() != null && sheet.getView().findViewById(R.id.slotList) != null, 5000);
        RecyclerView dates = sheet.requireView().findViewById(R.id.slotList);
        assertTrue(rows(dates, 1));
        // Taps the date at position 1, the second in the strip, after checking that the strip has
        // rows.
        assertTrue(tap(row(dates, dates, 1)));
        RecyclerView times = sheet.requireView().findViewById(R.id.time_slots_list);
        View sheetRoot = sheet.requireDialog().getWindow().getDecorView();
        // the date strip asks for the day's slots when it binds the chosen date again, at its next layout; the
        // list is hidden until they come (before, it may hold today's)
        if (!AppDriver.waitUntil(() -> {
            // Layout is run inside each poll, so every poll gives the date strip another layout
            // pass.
            AppDriver.layout(dates);
            return times.getVisibility() == View.VISIBLE && times.getAdapter().getItemCount() > 0;
        }, 10000)) {
            // The dump is taken from the sheet's own dialog window, since the slot lists live
            // there and not in the main screen's window.
            throw new AssertionError(AppDriver.dump(sheetRoot));
        }
        assertTrue(rows(times, 1));
        assertTrue(tap(row(times, times, 0)));
        ViewGroup container = sheet.requireDialog().findViewById(R.id.container);
        // The booking bar is read as the last child of the dialog's container.
        com.tortarex.main.tortarex.databinding.QuickBookingFloatLayoutBinding bar =
                androidx.databinding.DataBindingUtil.getBinding(container.getChildAt(container.getChildCount() - 1));
        // The book button must already be enabled once a date and a time slot have been tapped.
        assertTrue(bar.bookButton.isEnabled());
        AppDriver.click(bar.bookButton);
        // Booking asks for confirmation in a new dialog. It is found as the latest dialog that
        // holds a btnYes view.
        assertTrue(AppDriver.waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btnYes) != null, 5000));
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        AppDriver.click(confirm.getWindow().getDecorView(), confirm.findViewById(R.id.btnYes));
        java.util.List<JsonObject> bookings = server.store().list(user.get("user_id").getAsString(), "bookings");
        assertTrue(AppDriver.waitUntil(() -> bookings.size() == 1, 8000));
        // The one stored booking must point at the seeded address by its id.
        assertEquals(address.get("id").getAsString(), bookings.get(0).get("address_id").getAsString());
        // The sheet must dismiss itself after the booking is stored.
        assertTrue(AppDriver.waitUntil(() -> !sheet.isAdded(), 5000));
    }

    @Test
    public void searchWithoutAMatchShowsNoResultsAndNothingToProceedWith() {
        AppDriver.signedInUser("9876510009", "1");
        Activity search = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), com.tortarex.main.tortarex.search.SearchActivity.class));
        ((android.widget.EditText) search.findViewById(R.id.search_field)).setText("thy");
        RecyclerView results = search.findViewById(R.id.result_list);
        assertTrue(rows(results, 1));
        ((android.widget.EditText) search.findViewById(R.id.search_field)).setText("zzqx");
        View none = search.findViewById(R.id.no_result_view);
        // Both must hold together: the no-result view is shown and the adapter holds zero items.
        assertTrue(AppDriver.waitUntil(() -> none.getVisibility() == View.VISIBLE && results.getAdapter().getItemCount() == 0, 8000));
        // With nothing selected, the bottom sheet that proceeds to results stays gone.
        assertEquals(View.GONE, search.findViewById(R.id.selected_tests_bottom_sheet).getVisibility());
    }

    @Test
    public void quickBookingIsOfferedOnlyWithASavedAddress() {
        JsonObject user = AppDriver.signedInUser("9876510010", "1");
        Activity main = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Only the fragment and its binding are waited on here, not the footer.
        assertTrue(AppDriver.waitUntil(() -> homeFragment(main) != null && homeFragment(main).getBinding() != null, 10000));
        // the quick booking sheet opens on the user's first saved address: without one, home offers none
        assertFalse(AppDriver.waitUntil(() -> homeFragment(main).getBinding().footerLayout.getVisibility() == View.VISIBLE, 5000));
        // No booking may exist for this user afterwards.
        assertTrue(server.store().list(user.get("user_id").getAsString(), "bookings").isEmpty());
    }

    /** The device's geocoder: it names the town at the position it is given (Shimla's, in the test below). */
    @org.robolectric.annotation.Implements(android.location.Geocoder.class)
    public static class DeviceGeocoder {
        @org.robolectric.annotation.Implementation
        protected static boolean isPresent() {
            // Reports a geocoder as present, so code that checks Geocoder.isPresent goes on to
            // call getFromLocation.
            return true;
        }

        @org.robolectric.annotation.Implementation
        protected java.util.List<android.location.Address> getFromLocation(double lat, double lon, int max) {
            android.location.Address town = new android.location.Address(java.util.Locale.getDefault());
            // Only positions within 0.1 degrees of both coordinates get a locality. For example,
            // 31.15, 77.20 is 0.045 and 0.027 away and gets Shimla, while 31.30 is 0.195 away and
            // gets null. The admin area is set in every case.
            town.setLocality(Math.abs(lat - 31.1048) < 0.1 && Math.abs(lon - 77.1734) < 0.1 ? "Shimla" : null);
            town.setAdminArea("Himachal Pradesh");
            // Returns a single address whatever max asks for.
            return java.util.Collections.singletonList(town);
        }
    }

    @Test
    @org.robolectric.annotation.Config(shadows = DeviceGeocoder.class)
    public void outsideTheServedAreaBookNowTakesTheBookingRequestAsALead() {
        JsonObject user = AppDriver.signedInUser("9876510012", "0");
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Fine location is granted and the GPS provider enabled before the main screen starts, so
        // the location prompt's detect path can proceed.
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.LocationManager locations = app.getSystemService(android.location.LocationManager.class);
        org.robolectric.Shadows.shadowOf(locations).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        Activity main = AppDriver.launch(new Intent(app, MainActivity.class));
        // The prompt intent is kept, so its result can later be handed back to the main screen
        // that started it.
        Intent asked = AppDriver.nextStartedOf(com.tortarex.main.tortarex.location.LocationPromptActivity.class, 8000);
        Activity prompt = AppDriver.launch(asked, main);
        AppDriver.click(prompt, prompt.findViewById(R.id.ll_detect_location));
        androidx.appcompat.app.AlertDialog allow = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Accepts the dialog that the detect-location tap opens.
        AppDriver.click(allow.getWindow().getDecorView(), allow.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // Delivers a granted fine-location result to the prompt's permission callback directly.
        prompt.onRequestPermissionsResult(9003, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        // A pause of 500 whose condition never holds, before a position is reported.
        AppDriver.waitUntil(() -> false, 500);
        // This position lies inside the shadow geocoder's box, so the prompt stores Shimla as the
        // current location name.
        AppDriver.reportPosition(31.1048, 77.1734);
        check(AppDriver.waitUntil(prompt::isFinishing, 8000), prompt);
        assertEquals("Shimla", AppPreferences.getInstance().getCurrentLocationName(app));
        // Hands the prompt's result back to the main screen, after which home must load for the
        // new location.
        AppDriver.returnResult(main, asked, prompt);
        assertTrue(AppDriver.waitUntil(() -> homeFragment(main) != null && homeFragment(main).getView() != null, 10000));
        RecyclerView sections = homeFragment(main).getBinding().listRecycler;
        check(rows(sections, 3), main);
        com.tortarex.main.tortarex.databinding.ListFooterBinding row = androidx.databinding.DataBindingUtil.getBinding(row(main, sections, 1));
        AppDriver.click(main, row.actionButton);
        Activity list = open(com.tortarex.main.tortarex.product.ProductActivity.class);
        RecyclerView products = view(list, R.id.list);
        check(products != null && rows(products, 1), list);
        AppDriver.click(row(list, products, 0).findViewById(R.id.detailsButton));
        Activity detail = open(com.tortarex.main.tortarex.product.ProductDetailActivity.class);
        android.widget.TextView addToCart = detail.findViewById(R.id.bv_book_now);
        // Waits until the detail button's label becomes the add-to-cart string before tapping it.
        check(AppDriver.waitUntil(() -> detail.getString(R.string.add_to_cart).contentEquals(addToCart.getText()), 8000), detail);
        AppDriver.click(detail, addToCart);
        Activity notServed = open(com.tortarex.main.tortarex.common.ServiceUnavailableActivity.class);
        android.widget.TextView title = notServed.findViewById(R.id.oops_txt);
        // Outside the served area, tapping it leads to the unavailable screen, whose title must
        // confirm the query was submitted.
        check(AppDriver.waitUntil(() -> "Booking query submitted!!".contentEquals(title.getText()), 8000), notServed);
        java.util.List<JsonObject> leads = server.store().list(user.get("user_id").getAsString(), "b2b_leads");
        assertTrue(AppDriver.waitUntil(() -> leads.size() == 1, 8000));
        // The request is stored as a single b2b lead, whose city_id must read "40".
        assertEquals("40", leads.get(0).get("city_id").getAsString());
    }

    /** The planner's suggested packages as listed, once the list holds this many. */
    private static RecyclerView suggested(Activity planner, int count) {
        // A one-slot array lets the condition keep the list it found, since a lambda may only
        // capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        // The list is looked up again on each poll and its count must match exactly. A list still
        // holding an earlier number of suggestions therefore keeps the wait going.
        check(AppDriver.waitUntil(() -> (list[0] = planner.findViewById(R.id.popular_product_container).findViewById(R.id.recycler_view)) != null
                && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == count, 8000), planner);
        return list[0];
    }

    private static String name(Activity planner, RecyclerView list, int position) {
        // Reads the product name on the row at the given position, letting row lay out and return
        // that row.
        return ((android.widget.TextView) row(planner, list, position).findViewById(R.id.product_name)).getText().toString();
    }

    @Test
    public void smartPlannerSuggestsPackagesWithTheChosenParametersAndOneGoesToTheCart() {
        JsonObject user = AppDriver.signedInUser("9876510013", "1");
        Activity main = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertTrue(AppDriver.waitUntil(() -> homeFragment(main) != null && homeFragment(main).getView() != null, 10000));
        View plannerLink = main.findViewById(R.id.smart_planner);
        // Lays the main screen out first, so isShown and the click below act on a measured link;
        // click's boolean result feeds the check.
        AppDriver.layout(main);
        check(plannerLink.isShown() && AppDriver.click(plannerLink), main);
        Activity planner = open(com.tortarex.main.tortarex.smartPackagePlanner.SmartPackagePlannerActivity.class);
        View copy = view(planner, R.id.copy_btn);
        check(AppDriver.waitUntil(copy::isShown, 8000), planner);
        AppDriver.click(planner, copy);
        // Copying must put the coupon code on the clipboard as the primary clip's first item.
        assertEquals("FIRST10", planner.getSystemService(android.content.ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        RecyclerView slabs = view(planner, R.id.parameterRecyclerView);
        // The parameter slabs must list four entries, and before any tap four packages are
        // suggested.
        check(rows(slabs, 1) && slabs.getAdapter().getItemCount() == 4, planner);
        suggested(planner, 4);
        // The slab at position 2 reads 33 tests. Tapping it narrows the suggestions from four to
        // two, led by a message for 33 or more parameters.
        View heart = row(planner, slabs, 2);
        assertEquals("33 Tests", ((android.widget.TextView) heart.findViewById(R.id.p_count)).getText().toString());
        assertTrue(tap(heart));
        RecyclerView packages = suggested(planner, 2);
        // The text pairs a view id with its quoted text, in the same form AppDriver's dumps use.
        check(AppDriver.shows(planner, "#suggestionMessageText \"Packages with 33 or more parameters"), planner);
        assertEquals("Heart Health Package", name(planner, packages, 0));
        assertEquals("Full Body Checkup Essential", name(planner, packages, 1));
        AppDriver.click(row(planner, packages, 0).findViewById(R.id.iv_book_now));
        Activity members = addForFirstMember(AppDriver.nextStartedOf(com.tortarex.main.tortarex.ui.SelectMemberActivity.class, 8000));
        java.util.List<JsonObject> cart = server.store().list(user.get("user_id").getAsString(), "cart");
        check(AppDriver.waitUntil(() -> cart.size() == 1, 8000), members);
        // The cart entry must be the heart package booked from the first suggestion.
        assertEquals("package_203", cart.get(0).get("product_id").getAsString());
    }

    @Test
    public void vitalsScreenShowsTheVitalsTrackers() {
        AppDriver.signedInUser("9876510020", "1");
        Activity vitals = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), VitalsActivity.class));
        // The container must hold a HealthTrackFragment within 5000.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.fragmentIn(vitals, R.id.container) instanceof HealthTrackFragment, 5000));
        assertTrue(AppDriver.shows(vitals, "#health_trac \"Health tracker\""));
    }

    @Test
    public void homeShowsTheSmartReportsRemediesAndViewReportOpensItsRecommendations() {
        String userId = AppDriver.signedInUser("9876510048", "1").get("user_id").getAsString();
        // a collected HbA1c booking of the user's own, whose result falls below its range (as in BookingJobsTest)
        server.store().list(userId, "bookings").add(com.google.gson.JsonParser.parseString(("{booking_id: B912, booking_status: confirmed,"
                + " sample_collected: true, sub_orders: [{customer_id: '" + userId + "', order_id: O9120,"
                + " package_id: '101', package_name: HbA1c, type_of_order: test}]}")).getAsJsonObject());
        // The lenient JSON above is seeded before launch, so home's first load already sees the
        // collected booking.
        Activity main = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        View section = view(main, R.id.herbved_container);
        check(AppDriver.waitUntil(() -> section.findViewById(R.id.articleList) != null, 10000), main);
        View remedy = row(main, section.findViewById(R.id.articleList), 0);
        // The remedies section must carry its title, and its first row's dump must name the
        // remedy.
        check(AppDriver.shows(main, "#titleText \"Remedies for your smart report\"") && AppDriver.dump(remedy).contains("Glucose Balance"), main);
        AppDriver.click(main, remedy.findViewById(R.id.viewReportButton));
        Activity smart = open(com.tortarex.main.tortarex.smartReport.SmartReportActivity.class);
        com.google.android.material.tabs.TabLayout tabs = smart.findViewById(R.id.materialup_tabs);
        // Three tabs with the tab at index 2, the last, selected is the page View report must open
        // on.
        check(AppDriver.waitUntil(() -> tabs.getTabCount() == 3 && tabs.getSelectedTabPosition() == 2, 10000), smart);
    }

    @Test
    public void homeListsAPreviouslyBookedPackageAndItsTapOpensTheProduct() {
        String userId = AppDriver.signedInUser("9876510049", "1").get("user_id").getAsString();
        // JsonParser.parseString is lenient, which is why unquoted names and values such as B913
        // are accepted.
        server.store().list(userId, "bookings").add(com.google.gson.JsonParser.parseString(("{booking_id: B913, booking_status: confirmed, sample_collected: true,"
                + " sub_orders: [{customer_id: '" + userId + "', order_id: O9130, package_id: '203', type_of_order: package}]}")).getAsJsonObject());
        Activity main = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        View section = view(main, R.id.previously_booked_container);
        check(AppDriver.waitUntil(() -> section.findViewById(R.id.innerRecycler) != null, 10000), main);
        // The tappable price layout of the first previously booked row is dumped for its name,
        // parameter count and price.
        View product = row(main, section.findViewById(R.id.innerRecycler), 0).findViewById(R.id.price_layout);
        check(AppDriver.dump(product).contains("Heart Health Package"), main);
        check(AppDriver.dump(product).contains("#inner_sub_title \"3 Parameters Included\""), main);
        check(AppDriver.dump(product).contains("#price \"\u20b91199\""), main);
        AppDriver.click(main, product);
        Intent detail = AppDriver.nextStartedOf(com.tortarex.main.tortarex.product.ProductDetailActivity.class, 8000);
        // The intent's Product must carry the id built from the booking's package_id, 203, as
        // package_203.
        assertEquals("package_203", ((com.tortarex.main.tortarex.product.model.Product) detail.getParcelableExtra("PRODUCT")).getProductId());
    }

    /** A home category row, made and bound as ConsumerCategoryAdapter does: an empty subtitle hides the bound card, not the tappable one. */
    @Test
    public void aCategoryWithAnEmptySubtitleHidesItsSubtitleCardAndKeepsItsTappableCard() {
        // The application is wrapped in the app theme, so inflating the row outside an activity
        // can resolve theme attributes.
        android.content.Context context = new android.view.ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        java.util.ArrayList<com.tortarex.main.tortarex.models.ConfigResponceModel.ConsumerCategory> categories = new java.util.ArrayList<>();
        // Lenient Gson parsing builds one category whose sub_title is the empty string.
        categories.add(new com.google.gson.Gson().fromJson("{title: 'Doctor consultation', sub_title: '', id: doc_consult}",
                com.tortarex.main.tortarex.models.ConfigResponceModel.ConsumerCategory.class));
        com.tortarex.main.tortarex.home.adapters.ConsumerCategoryAdapter adapter =
                new com.tortarex.main.tortarex.home.adapters.ConsumerCategoryAdapter(context, categories, null);
        RecyclerView grid = new RecyclerView(context);
        // A grid RecyclerView serves as the parent, so the holder's layout is inflated as it would
        // be on home; view type 0 is passed.
        grid.setLayoutManager(new androidx.recyclerview.widget.GridLayoutManager(context, 3));
        com.tortarex.main.tortarex.home.adapters.ConsumerCategoryAdapter.CategoryHolder holder = adapter.onCreateViewHolder(grid, 0);
        // Binding directly on the holder skips the adapter, so only bind decides the two cards'
        // visibility.
        holder.bind(categories.get(0));
        assertEquals(View.GONE, holder.getBinding().outerCard.getVisibility());
        assertEquals(View.VISIBLE, holder.getBinding().cardView.getVisibility());
    }
}
