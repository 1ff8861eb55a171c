/*
 * Drives the app's bookings, reports, smart-report, live-report and prescription-upload flows
 * under Robolectric, with a new signed-in user set up before every test and data written straight
 * into the StubServer store. The helpers open screens the same way each time: launch MainActivity,
 * click through it, take the next started intent of the expected class, then launch that intent.
 * Robolectric only records started activities, so each hop is launched by hand. Tests check either
 * what a screen shows or the store's JSON objects, which the app's requests are expected to change
 * in place.
 */
package com.tortarex.main.tortarex.ui;

import static com.tortarex.main.tortarex.AppDriver.find;
import static com.tortarex.main.tortarex.AppDriver.shows;
import static com.tortarex.main.tortarex.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tortarex.main.tortarex.AppDriver;
import com.tortarex.main.tortarex.MainActivity;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.WebActivity;
import com.tortarex.main.tortarex.checkout.CartActivity;
import com.tortarex.main.tortarex.liveReport.view.LiveReportActivity;
import com.tortarex.main.tortarex.reports.MyReportsActivity;
import com.tortarex.main.tortarex.reports.ReportActivity;
import com.tortarex.main.tortarex.smartReport.PreEvaluationQuestionsActivity;
import com.tortarex.main.tortarex.smartReport.SmartReportActivity;
import com.tortarex.main.tortarex.smartReport.VideoReportActivity;
import com.tortarex.main.tortarex.uploadPrescription.ThankuActivity;
import com.tortarex.main.tortarex.uploadPrescription.UploadPrescriptionActivity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import stubserver.StubServer;

/** The bookings and reports jobs, each from the signed-in user's main screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BookingJobsTest {
    @Rule
    public final TestRule noCaughtExceptions = AppDriver.noCaughtExceptions();

    /**
     * A fresh handle is taken in setUp for each test, and every seeded booking and store lookup
     * goes through it.
     */
    private StubServer server;
    private JsonObject user;
    private String userId;
    /**
     * It is static, so it keeps counting across tests in the same run and each test signs in with
     * a mobile number no earlier test used.
     */
    private static int mobiles = 100;
    /**
     * openSmartReport sets this, and the video test relaunches it to reopen the smart report. It
     * stays null until openSmartReport has run.
     */
    private Intent smartIntent;

    @Before
    public void setUp() {
        server = AppDriver.server();
        // Clears any session left over, so the sign-in below starts with no session.
        TortarexApplication.clearSession();
        // The counter is padded to five digits, so 100 gives 9876600100 and the next test gets
        // 9876600101. The number stays ten digits only while the counter is below 100000.
        String mobile = "98766" + String.format("%05d", mobiles++);
        user = AppDriver.signedInUser(mobile, "1");
        // The store's per-user lists ("bookings", "cart", "summary_feedback") are keyed by this
        // id.
        userId = user.get("user_id").getAsString();
    }

    /** A confirmed booking made earlier (in the shape checkout stores), of the user, for a test, on a day from today. */
    private JsonObject seedBooking(String productId, String name, int days) {
        // Ids come from the store's counter, with "B" in front for bookings and "O" for orders.
        // The reports test strips that first character to get the number used in the PDF path.
        String id = "B" + server.store().nextId();
        JsonArray orders = new JsonArray();
        JsonObject order = new JsonObject();
        // Each pair becomes a string property, so numbers such as the prices are stored as strings
        // as well.
        for (String[] field : new String[][]{{"customer_id", userId}, {"customer_name", "Ravi Kumar"}, {"customer_age", "40"},
                {"customer_gender", "Male"}, {"order_id", "O" + server.store().nextId()}, {"booking_id", id}, {"package_id", productId},
                {"package_name", name}, {"package_price", "700"}, {"tortarex_price", "450"}, {"type_of_order", "test"}}) {
            order.addProperty(field[0], field[1]);
        }
        // The order carries an empty package_detail array.
        order.add("package_detail", new JsonArray());
        orders.add(order);
        JsonObject booking = new JsonObject();
        // A positive days value puts the sample in the future and a negative one in the past. With
        // days = 2 the sample is two days ahead. With days = -1 it was yesterday.
        LocalDate date = LocalDate.now().plusDays(days);
        // booking_date is today for future samples and equals the sample date for past ones, so it
        // is never later than the sample. The slot_id is the sample date without its dashes
        // followed by "09", matching the 09:00:00 collection time.
        for (String[] field : new String[][]{{"booking_id", id}, {"user_id", userId}, {"booking_date", LocalDate.now().minusDays(Math.max(0, -days)).toString()},
                {"collection_time", "09:00:00"}, {"sample_end_time", "10:00:00"}, {"sample_date", date.toString()},
                {"slot_id", date.toString().replace("-", "") + "09"}, {"booking_status", "confirmed"}, {"payment_status", "unpaid"},
                {"payment_type", "cod"}, {"tortarex_price", "450"}, {"order_price", "450"}, {"updatedAmount", "450"}, {"convenience_amount", "0"},
                {"billing_name", "Ravi Kumar"}, {"billing_address", "12 Park Street"}, {"billing_city", "Delhi"}, {"locality_id", "1"},
                {"locality", "Park Street"}, {"email", user.get("email").getAsString()}, {"mobile", user.get("mobile").getAsString()},
                {"address_id", "1"}, {"lat", "28.6"}, {"long", "77.2"}, {"pincode", "110001"}, {"fasting_time", "0"}, {"ecash_used", "0"}}) {
            booking.addProperty(field[0], field[1]);
        }
        // fasting is the only boolean field; every other field added above is a string.
        booking.addProperty("fasting", false);
        booking.add("sub_orders", orders);
        // The same object is returned, so tests can later read the server's changes to it, such as
        // booking_status or slot_id. This holds only as long as the store keeps this very object
        // in its list.
        server.store().list(userId, "bookings").add(booking);
        return booking;
    }

    /** Main screen, Profile tab, and the row of that label: the screen it starts. */
    private Activity openFromProfile(String label, Class<? extends Activity> screen) {
        // A fresh MainActivity is launched each time, so every helper starts on the signed-in
        // user's main screen.
        Activity main = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppDriver.click(main.findViewById(R.id.nav_profile));
        // The row is waited for before it is clicked, because withText has nothing to return until
        // a view with that label is on screen.
        assertTrue(AppDriver.waitUntil(() -> withText(main.getWindow().getDecorView(), TextView.class, label) != null, 10000));
        AppDriver.click(withText(main.getWindow().getDecorView(), TextView.class, label));
        // The started intent is only recorded, so it is asserted and then launched here to get the
        // real screen.
        Intent next = AppDriver.nextStartedOf(screen, 10000);
        assertNotNull(label + " opens " + screen.getSimpleName(), next);
        return AppDriver.launch(next);
    }

    /** The next link the app opens (a view intent), past other screens it starts meanwhile. */
    private static Intent nextLink() {
        Intent next = AppDriver.nextStarted(10000);
        // Intents started meanwhile that are not ACTION_VIEW are skipped. The loop ends with null
        // once nextStarted finds nothing within its timeout.
        while (next != null && !Intent.ACTION_VIEW.equals(next.getAction())) {
            next = AppDriver.nextStarted(10000);
        }
        return next;
    }

    /**
     * Prints the view tree and returns false, so `wait(...) || dumped(x)` still fails the
     * assertion but leaves the screen's contents in the output.
     */
    private static boolean dumped(Activity activity) {
        System.out.println(AppDriver.dump(activity.getWindow().getDecorView()));
        return false;
    }

    @Test
    public void listsBookingsAndOpensOneWithItsMembersAndTests() {
        JsonObject booking = seedBooking("101", "HbA1c", 2);
        Activity bookings = openFromProfile("My bookings", MyBookingActivity.class);
        String id = booking.get("booking_id").getAsString();
        // Only one booking is seeded, so once its id shows, row 0 of the list is that booking.
        assertTrue(AppDriver.waitUntil(() -> shows(bookings, id), 10000));
        ListView list = find(bookings.getWindow().getDecorView(), ListView.class);
        AppDriver.click(list.getChildAt(0).findViewById(R.id.booking_list_card));
        // The result of this wait is not asserted; the two asserts below do the checking.
        AppDriver.waitUntil(() -> shows(bookings, "HbA1c"), 5000);
        assertTrue(shows(bookings, "Ravi Kumar"));
        assertTrue(shows(bookings, "HbA1c"));
    }

    /** My bookings from the Profile tab, the booking's row opened: the host with the detail shown. */
    private Activity openBooking(String bookingId) {
        Activity bookings = openFromProfile("My bookings", MyBookingActivity.class);
        assertTrue(AppDriver.waitUntil(() -> shows(bookings, bookingId), 10000));
        // Callers seed a single booking, so row 0 is the one asked for.
        AppDriver.click(find(bookings.getWindow().getDecorView(), ListView.class).getChildAt(0).findViewById(R.id.booking_list_card));
        // The "Reschedule" text is taken as the sign that the detail view has replaced the list.
        assertTrue(AppDriver.waitUntil(() -> shows(bookings, "Reschedule"), 10000));
        return bookings;
    }

    @Test
    public void cancelsABookingWithAReason() {
        JsonObject booking = seedBooking("101", "HbA1c", 2);
        Activity bookings = openBooking(booking.get("booking_id").getAsString());
        AppDriver.click(bookings.findViewById(R.id.btn_cancel));
        // The cancel button opens a sheet of reasons, and this waits until it is showing.
        assertTrue(AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000));
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet is measured and laid out so its rows exist and can be clicked.
        layoutDialog(sheet);
        RecyclerView reasons = find(sheet.getWindow().getDecorView(), RecyclerView.class);
        // Picks the first reason in the list.
        AppDriver.click(reasons.getChildAt(0).findViewById(R.id.reasons_text));
        AppDriver.click(withText(sheet.getWindow().getDecorView(), TextView.class, "Proceed"));
        // Proceed replaces the sheet with a confirm dialog, detected as a latest dialog other than
        // the sheet.
        assertTrue(AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != sheet, 5000));
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        AppDriver.layout(confirm.getWindow().getDecorView());
        AppDriver.click(confirm.findViewById(R.id.cancel_btn));
        // The cancellation must reach the store and set the seeded booking's status, not just
        // change the screen.
        assertTrue(AppDriver.waitUntil(() -> "cancelled".equals(booking.get("booking_status").getAsString()), 10000));
        assertTrue(AppDriver.waitUntil(() -> shows(bookings, "Cancelled"), 10000));
    }

    @Test
    public void reschedulesABookingToAnotherSlot() {
        JsonObject booking = seedBooking("101", "HbA1c", 2);
        // The seeded slot_id is kept to check later that the reschedule changed it.
        String before = booking.get("slot_id").getAsString();
        Activity bookings = openBooking(booking.get("booking_id").getAsString());
        AppDriver.click(bookings.findViewById(R.id.btn_reschedule));
        assertTrue(AppDriver.waitUntil(() -> bookings.findViewById(R.id.container_reschedule) != null, 5000));
        View reschedule = bookings.findViewById(R.id.container_reschedule);
        // tomorrow on the date strip: late in the day, today has no slot left
        assertTrue(AppDriver.tap(AppDriver.row(bookings, reschedule.findViewById(R.id.slotList), 1)));
        // Lays out again on each poll so the slot list's rows get created once the day's slots
        // arrive.
        assertTrue(AppDriver.waitUntil(() -> {
            AppDriver.layout(bookings);
            RecyclerView slots = reschedule.findViewById(R.id.time_slots_list);
            return slots != null && slots.isShown() && slots.getChildCount() > 1; // hidden while the day's slots load
        }, 10000) || dumped(bookings));
        RecyclerView slots = reschedule.findViewById(R.id.time_slots_list);
        // Picks the last slot shown for that day.
        AppDriver.click(slots.getChildAt(slots.getChildCount() - 1).findViewById(R.id.slotItem));
        // The confirm button is looked up in the container's parent, the screen holding the date
        // and slot pickers.
        AppDriver.click(((View) reschedule.getParent()).findViewById(R.id.btn_reschedule));
        // Passes only once the store's slot_id differs from the seeded one.
        assertTrue(AppDriver.waitUntil(() -> !before.equals(booking.get("slot_id").getAsString()), 10000));
        // After rescheduling, the screen returns to the bookings list.
        assertTrue(AppDriver.waitUntil(() -> shows(bookings, "My Bookings"), 10000));
    }

    private static void layoutDialog(android.app.Dialog dialog) {
        View root = dialog.getWindow().getDecorView();
        // Width is fixed at 720 and height is capped at 1280, so a tall sheet is laid out at its
        // measured height rather than stretched.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 720, root.getMeasuredHeight());
        // The condition is always false, so this is a pause of 200 timeout units and its result is
        // ignored.
        AppDriver.waitUntil(() -> false, 200);
        // unreached must return an empty string, otherwise the message and the returned text show
        // what is out of reach.
        assertEquals("a person reaches all the sheet shows", "", AppDriver.unreached(root));
    }

    @Test
    public void listsReportsOfBookedTestsOpensOneItsPdfAndInvoiceAndBooksAConsultation() {
        // The sample day is yesterday, so the report of this order is listed. The reportsWait test
        // shows that a future sample lists none.
        JsonObject booking = seedBooking("101", "HbA1c", -1);
        String orderId = booking.getAsJsonArray("sub_orders").get(0).getAsJsonObject().get("order_id").getAsString();
        Activity reports = openFromProfile("My reports", MyReportsActivity.class);
        assertTrue(AppDriver.waitUntil(() -> shows(reports, orderId), 10000) || dumped(reports));
        AppDriver.click(reports.findViewById(R.id.download));
        Intent pdf = nextLink();
        assertNotNull(pdf);
        // The PDF link ends with the order's number, which is the order id without its leading
        // "O". For example, order O57 gives /reports/57.pdf.
        assertTrue(pdf.getDataString().endsWith("/reports/" + orderId.substring(1) + ".pdf"));
        AppDriver.click(reports.findViewById(R.id.report_detail_btn));
        Intent detailIntent = AppDriver.nextStartedOf(ReportActivity.class, 10000);
        assertNotNull(detailIntent);
        Activity detail = AppDriver.launch(detailIntent);
        // The detail screen shows the booking's id.
        assertTrue(AppDriver.waitUntil(() -> shows(detail, booking.get("booking_id").getAsString()), 5000));
        AppDriver.click(detail.findViewById(R.id.downloadInvoice));
        Intent invoice = nextLink();
        // The invoice link is built from the full booking id, "B" prefix included.
        assertTrue(invoice.getDataString().endsWith("/invoices/invoice_" + booking.get("booking_id").getAsString() + ".pdf"));
        AppDriver.click(detail.findViewById(R.id.scheduleConsultation));
        // Schedule consultation opens a DatePickerDialog, and its OK button is clicked once it has
        // been laid out, that is, once it has a width.
        View ok = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE);
        assertTrue(AppDriver.waitUntil(() -> ok.getWidth() > 0, 5000));
        AppDriver.click(ok);
        assertTrue(AppDriver.waitUntil(() -> booking.has("consultation_date"), 10000));
        // Accepting the picker without changing it must store tomorrow's date on the booking.
        assertEquals(LocalDate.now().plusDays(1).toString(), booking.get("consultation_date").getAsString());
    }

    @Test
    public void aDigitalReportOffersTheChatEntryWhenChatIsOnAndItOpensTheSmartReport() {
        seedBooking("103", "Lipid Profile", -1);
        // Chat display is set as the string "true".
        com.tortarex.main.tortarex.AppPreferences.getInstance().setChatDisplay(RuntimeEnvironment.getApplication(), "true");
        // The chat text is a JSON string, and the test expects its gpt_home value to appear on the
        // reports list.
        com.tortarex.main.tortarex.AppPreferences.getInstance().setChatText(RuntimeEnvironment.getApplication(), "{\"gpt_home\":\"Ask about your report\"}");
        Activity reports = openFromProfile("My reports", MyReportsActivity.class);
        assertTrue(AppDriver.waitUntil(() -> shows(reports, "Ask about your report"), 10000) || dumped(reports));
        AppDriver.click(reports, reports.findViewById(R.id.ai_layout));
        assertNotNull(AppDriver.nextStartedOf(SmartReportActivity.class, 10000));
    }

    @Test
    public void followsTheLiveReportOfABookingFromHome() {
        JsonObject booking = seedBooking("103", "Lipid Profile", -1);
        Activity main = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertTrue(AppDriver.waitUntil(() -> main.findViewById(R.id.live_report) != null
                && main.findViewById(R.id.live_report).getVisibility() == View.VISIBLE, 10000) || dumped(main));
        // The array holds the intent because the lambda cannot assign a local variable.
        Intent[] live = new Intent[1];
        // Clicks on every poll and checks briefly for a start each time, so clicks made before the
        // button acts are simply repeated.
        assertTrue(AppDriver.waitUntil(() -> {
            AppDriver.click(main.findViewById(R.id.live_report));
            return (live[0] = AppDriver.nextStartedOf(LiveReportActivity.class, 300)) != null;
        }, 10000));
        Activity report = AppDriver.launch(live[0]);
        assertTrue(AppDriver.waitUntil(() -> shows(report, "All your results are ready"), 10000) || dumped(report));
        // The report greets the user's customer_name, seeded as "Ravi Kumar".
        assertTrue(shows(report, "Ravi"));
        // Matches a unitText view followed by its quoted text, in the same form as the other
        // checks that include an id.
        assertTrue(AppDriver.waitUntil(() -> shows(report, "#unitText \""), 10000) || dumped(report));
        AppDriver.click(report, withText(report.getWindow().getDecorView(), TextView.class, "Terms and conditions"));
        Activity terms = AppDriver.launch(AppDriver.nextStartedOf(WebActivity.class, 5000));
        // The terms screen's WebView must have loaded a URL ending in /terms-condition.
        assertTrue(org.robolectric.Shadows.shadowOf((android.webkit.WebView) terms.findViewById(R.id.web_view))
                .getLastLoadedUrl().endsWith("/terms-condition"));
    }

    @Test
    public void liveReportOpensOnTheUsersOwnEntryWhenAFamilyMemberIsListedFirst() {
        JsonObject booking = seedBooking("103", "Lipid Profile", -1);
        // The member's order starts as a copy of the user's order and then gets its own customer,
        // order id and HbA1c test.
        JsonObject member = booking.getAsJsonArray("sub_orders").get(0).getAsJsonObject().deepCopy();
        for (String[] field : new String[][]{{"customer_id", "F" + server.store().nextId()}, {"customer_name", "Meena Kumar"},
                {"order_id", "O" + server.store().nextId()}, {"package_id", "101"}, {"package_name", "HbA1c"}}) {
            member.addProperty(field[0], field[1]);
        }
        JsonArray orders = new JsonArray();
        orders.add(member);
        // The member's order is placed first and the user's order after it, on the same stored
        // booking object.
        orders.addAll(booking.getAsJsonArray("sub_orders"));
        booking.add("sub_orders", orders);
        Activity main = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Intent[] live = new Intent[1];
        assertTrue(AppDriver.waitUntil(() -> {
            // Clicks only when the live report entry is visible, but checks for a started screen
            // on every poll.
            if (main.findViewById(R.id.live_report) != null && main.findViewById(R.id.live_report).getVisibility() == View.VISIBLE) {
                AppDriver.click(main.findViewById(R.id.live_report));
            }
            return (live[0] = AppDriver.nextStartedOf(LiveReportActivity.class, 300)) != null;
        }, 10000) || dumped(main));
        Activity report = AppDriver.launch(live[0]);
        // The user's Lipid Profile has eight parameters; the family member's HbA1c has one.
        assertTrue(AppDriver.waitUntil(() -> report.findViewById(R.id.report_inner_recycler_view) instanceof RecyclerView
                && ((RecyclerView) report.findViewById(R.id.report_inner_recycler_view)).getAdapter() != null
                && ((RecyclerView) report.findViewById(R.id.report_inner_recycler_view)).getAdapter().getItemCount() == 8, 10000) || dumped(report));
    }

    @Test
    public void liveReportOfOneOfTwoBookingsIsPickedFromTheirList() {
        JsonObject first = seedBooking("103", "Lipid Profile", -1);
        seedBooking("101", "HbA1c", -1);
        Activity main = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        FragmentManager fragments = ((FragmentActivity) main).getSupportFragmentManager();
        // Looks up the LiveBookingListDialog only once it has a view, and returns null until then.
        java.util.function.Supplier<View> sheet = () -> fragments.getFragments().stream()
                .filter(f -> f instanceof com.tortarex.main.tortarex.liveReport.view.LiveBookingListDialog && f.getView() != null)
                .map(Fragment::getView).findFirst().orElse(null);
        assertTrue(AppDriver.waitUntil(() -> {
            if (main.findViewById(R.id.live_report) != null && main.findViewById(R.id.live_report).getVisibility() == View.VISIBLE) {
                AppDriver.click(main.findViewById(R.id.live_report));
            }
            return sheet.get() != null;
        }, 10000) || dumped(main));
        RecyclerView rows = sheet.get().findViewById(R.id.list);
        assertTrue(AppDriver.waitUntil(() -> {
            // The sheet's list is measured and laid out on each poll so the RecyclerView creates
            // child rows.
            rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 720, 1280);
            // Both seeded bookings must be listed before the first row is tapped.
            return rows.getAdapter().getItemCount() == 2 && rows.getChildCount() > 0;
        }, 5000));
        // The first row is expected to be the first seeded booking, the Lipid Profile one.
        AppDriver.tap(rows.getChildAt(0));
        Intent live = AppDriver.nextStartedOf(LiveReportActivity.class, 5000);
        assertNotNull(live);
        // The booking passed under "data" carries the first booking's plain id in its
        // encrypted_booking_id field.
        assertEquals(first.get("booking_id").getAsString(), ((com.tortarex.main.tortarex.liveReport.model.LiveReportBookingListModel.Booking)
                live.getParcelableExtra("data")).encrypted_booking_id);
    }

    /** My reports, the booking's report row, its Smart report button: the smart report screen. */
    private Activity openSmartReport(JsonObject booking) {
        // The report row is recognised by the first sub-order's id.
        String orderId = booking.getAsJsonArray("sub_orders").get(0).getAsJsonObject().get("order_id").getAsString();
        Activity reports = openFromProfile("My reports", MyReportsActivity.class);
        assertTrue(AppDriver.waitUntil(() -> shows(reports, orderId), 10000));
        AppDriver.click(reports.findViewById(R.id.smartReport));
        // The intent is kept in the field so a test can relaunch the smart report later.
        smartIntent = AppDriver.nextStartedOf(SmartReportActivity.class, 10000);
        assertNotNull(smartIntent);
        return AppDriver.launch(smartIntent);
    }

    @Test
    public void smartReportShowsParametersWithRanges() {
        Activity smart = openSmartReport(seedBooking("103", "Lipid Profile", -1));
        // The quote after Cholesterol anchors the match to the end of a shown text.
        assertTrue(AppDriver.waitUntil(() -> shows(smart, "Cholesterol\""), 10000) || dumped(smart));
        assertTrue(shows(smart, "#parameter_unit \"mg/dL\""));
        assertTrue(shows(smart, "#min_range \""));
        assertTrue(shows(smart, "#gender_age \"Male, 40\"")); // the stand-in sends the gender as the app reads it: M or F
    }

    @Test
    public void smartReportRecommendsATestAndARemedyForAResultOutOfRangeAndCartsThem() {
        JsonObject booking = seedBooking("101", "HbA1c", -1);
        booking.addProperty("booking_id", "B912"); // the HbA1c result of this booking falls below its range
        Activity smart = openSmartReport(booking);
        TabLayout tabs = smart.findViewById(R.id.materialup_tabs);
        // The recommendations tab appears only when a result is out of range, which makes three
        // tabs. Index 2 is the third.
        assertTrue(AppDriver.waitUntil(() -> tabs.getTabCount() == 3, 10000) || dumped(smart));
        tabs.getTabAt(2).select();
        assertTrue(AppDriver.waitUntil(() -> smart.findViewById(R.id.rcy_tests) != null, 5000));
        RecyclerView tests = smart.findViewById(R.id.rcy_tests);
        assertTrue(AppDriver.rows(tests, 1) && AppDriver.dump(tests).contains("HbA1c"));
        AppDriver.click(smart.findViewById(R.id.txt_book_test));
        // Booking before any test is ticked is refused with a toast.
        assertEquals("Please select atleast one test.", ShadowToast.getTextOfLatestToast());
        AppDriver.tap(tests.getChildAt(0));
        AppDriver.click(smart.findViewById(R.id.txt_book_test));
        assertNotNull(AppDriver.nextStartedOf(CartActivity.class, 10000));
        // The cart entry is keyed "test_" plus the package id, so package 101 gives test_101.
        assertNotNull(server.store().find(userId, "cart", "product_id", "test_101"));
        RecyclerView remedies = smart.findViewById(R.id.herbved_recyclerview); // the tab's HerbVed page: remedies for the risk
        assertTrue(AppDriver.rows(remedies, 1) && AppDriver.dump(remedies).contains("Glucose Balance"));
        AppDriver.click(withText(remedies.getChildAt(0), TextView.class, "Select"));
        // Selecting a remedy makes the proceed button visible, and the screen is laid out again
        // before it is clicked.
        assertEquals(View.VISIBLE, smart.findViewById(R.id.proceedBtn).getVisibility());
        AppDriver.layout(smart);
        AppDriver.click(smart.findViewById(R.id.proceedBtn));
        assertNotNull(AppDriver.nextStartedOf(WebActivity.class, 10000));
        // The remedy with product_id 1 is put into the separate herbved_cart list.
        assertNotNull(server.store().find(userId, "herbved_cart", "product_id", "1"));
    }

    @Test
    public void smartReportSummaryTakesFeedback() {
        Activity smart = openSmartReport(seedBooking("103", "Lipid Profile", -1));
        FragmentManager fragments = ((FragmentActivity) smart).getSupportFragmentManager();
        // the entry opens the summary once it has come from the server
        assertTrue(AppDriver.waitUntil(() -> fragments.findFragmentByTag("smart_parameter") != null
                || !AppDriver.click(smart.findViewById(R.id.alLayout)), 10000));
        View sheet = fragments.findFragmentByTag("smart_parameter").getView();
        assertTrue(AppDriver.dump(sheet).contains("Total Cholesterol"));
        // The fragment's dialog is laid out so the feedback buttons can be clicked.
        layoutDialog(((androidx.fragment.app.DialogFragment) fragments.findFragmentByTag("smart_parameter")).getDialog());
        AppDriver.click(sheet.findViewById(R.id.positiveButton));
        assertTrue(AppDriver.waitUntil(() -> "Thank you for your feedback".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The positive button is stored as feedback "1" in the user's summary_feedback list.
        assertEquals("1", server.store().list(userId, "summary_feedback").get(0).get("feedback").getAsString());
        // After feedback, the group holding the feedback controls is hidden.
        assertEquals(View.GONE, sheet.findViewById(R.id.all_group).getVisibility());
    }

    @Test
    public void videoReportAsksPreEvaluationQuestionsThenShowsTheVideo() {
        Activity smart = openSmartReport(seedBooking("101", "HbA1c", -1));
        assertTrue(AppDriver.waitUntil(() -> smart.findViewById(R.id.videoReport).getVisibility() == View.VISIBLE, 10000) || dumped(smart));
        Intent[] started = new Intent[1];
        // the button acts once the video report's state has come from the server
        assertTrue(AppDriver.waitUntil(() -> {
            AppDriver.click(smart.findViewById(R.id.videoReport));
            return (started[0] = AppDriver.nextStartedOf(PreEvaluationQuestionsActivity.class, 200)) != null;
        }, 10000));
        Intent questions = started[0];
        Activity ask = AppDriver.launch(questions);
        assertTrue(AppDriver.waitUntil(() -> shows(ask, "existing health condition"), 10000) || dumped(ask));
        RecyclerView rows = find(ask.findViewById(R.id.container), RecyclerView.class);
        // Answers "No" in every question row that currently has a view.
        for (int i = 0; i < rows.getChildCount(); i++) {
            ((TextView) rows.getChildAt(i).findViewById(R.id.questionEditText)).setText("No");
        }
        AppDriver.click(ask.findViewById(R.id.actionButton));
        assertTrue(AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        android.app.Dialog languages = ShadowDialog.getLatestDialog();
        layoutDialog(languages);
        // Choosing the first option and Next leads to the video screen. The "_English.mp4" link
        // checked later ties that option to English.
        AppDriver.click(languages.findViewById(R.id.optionOneButton));
        AppDriver.click(languages.findViewById(R.id.nextButton));
        Intent video = AppDriver.nextStartedOf(VideoReportActivity.class, 10000);
        assertNotNull(video);
        // Status "2" is expected on this first entry, before the video exists, and status "3"
        // after the relaunch below, when the video can be watched.
        assertEquals("2", video.getStringExtra("videoStatus"));
        AppDriver.launch(video);
        // Relaunching the saved smart report intent shows the updated video state.
        Activity again = AppDriver.launch(smartIntent);
        assertTrue(AppDriver.waitUntil(() -> shows(again, "Watch your video report"), 10000));
        AppDriver.click(again.findViewById(R.id.videoReport));
        Intent watch = AppDriver.nextStartedOf(VideoReportActivity.class, 10000);
        assertEquals("3", watch.getStringExtra("videoStatus"));
        assertTrue(watch.getStringExtra("videoLink").endsWith("_English.mp4"));
        AppDriver.launch(watch);
    }

    @Test
    public void upcomingAndPastBookingsAreListedApart() {
        String upcoming = seedBooking("101", "HbA1c", 2).get("booking_id").getAsString();
        String past = seedBooking("106", "Vitamin B12", -1).get("booking_id").getAsString();
        Activity bookings = openFromProfile("My bookings", MyBookingActivity.class);
        assertTrue(AppDriver.waitUntil(() -> shows(bookings, upcoming), 10000));
        // The past booking must not be in the first tab, and the upcoming one must not be in the
        // second.
        assertFalse(shows(bookings, past));
        find(bookings.getWindow().getDecorView(), TabLayout.class).getTabAt(1).select();
        assertTrue(AppDriver.waitUntil(() -> shows(bookings, past), 10000));
        assertFalse(shows(bookings, upcoming));
    }

    @Test
    public void rescheduleWithoutASlotIsRefusedOnTheScreen() {
        JsonObject booking = seedBooking("101", "HbA1c", 2);
        Activity bookings = openBooking(booking.get("booking_id").getAsString());
        AppDriver.click(bookings.findViewById(R.id.btn_reschedule));
        assertTrue(AppDriver.waitUntil(() -> bookings.findViewById(R.id.container_reschedule) != null, 5000));
        // Confirms with no date or slot chosen.
        AppDriver.click(((View) bookings.findViewById(R.id.container_reschedule).getParent()).findViewById(R.id.btn_reschedule));
        assertEquals("Please select Date and Time.", ShadowToast.getTextOfLatestToast());
        // A pause so that any request the click started has time to reach the store before the
        // check.
        AppDriver.waitUntil(() -> false, 1000);
        // The booking keeps its seeded collection time.
        assertEquals("09:00:00", booking.get("collection_time").getAsString());
    }

    @Test
    public void aCollectedBookingCanNeitherBeCancelledNorRescheduled() {
        String past = seedBooking("101", "HbA1c", -1).get("booking_id").getAsString();
        Activity bookings = openFromProfile("My bookings", MyBookingActivity.class);
        // The collected booking is listed under the second tab.
        find(bookings.getWindow().getDecorView(), TabLayout.class).getTabAt(1).select();
        assertTrue(AppDriver.waitUntil(() -> shows(bookings, past), 20000) || dumped(bookings));
        AppDriver.click(find(bookings.getWindow().getDecorView(), ListView.class).getChildAt(0).findViewById(R.id.booking_list_card));
        // A slot_date view showing is taken as the sign that the booking's detail is open.
        assertTrue(AppDriver.waitUntil(() -> shows(bookings, "#slot_date"), 10000));
        // the buttons follow the booking's status once its detail has come from the server
        assertTrue(AppDriver.waitUntil(() -> bookings.findViewById(R.id.btn_cancel).getVisibility() == View.GONE
                && bookings.findViewById(R.id.btn_reschedule).getVisibility() == View.GONE, 10000));
    }

    @Test
    public void reportsWaitForTheSampleToBeCollected() {
        seedBooking("101", "HbA1c", 2);
        Activity reports = openFromProfile("My reports", MyReportsActivity.class);
        // A booking whose sample is still ahead lists no reports, and the empty view is shown.
        assertTrue(AppDriver.waitUntil(() -> shows(reports, "No Reports Found"), 10000) || dumped(reports));
        assertEquals(View.VISIBLE, reports.findViewById(R.id.empty_reports_view).getVisibility());
    }

    /** Home tab, its Scans section's upload button: the upload screen. */
    private Activity openUpload() {
        Activity main = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        View scans = main.findViewById(R.id.scan_container_home);
        // The upload button inside the Scans section is waited for before it is clicked.
        assertTrue(AppDriver.waitUntil(() -> scans.findViewById(R.id.book_test_from_prescription) != null, 10000));
        AppDriver.click(scans.findViewById(R.id.book_test_from_prescription));
        return AppDriver.launch(AppDriver.nextStartedOf(UploadPrescriptionActivity.class, 5000));
    }

    /** Gallery: the app's own picker intent, answered with a photo file. */
    private static void pickPhoto(Activity upload) throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The image permission is granted first so the gallery click goes on to start a picker.
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        AppDriver.click(upload.findViewById(R.id.lly_gallery));
        // Whatever intent starts next is taken as the picker, and its result is answered below.
        Intent picker = AppDriver.nextStarted(5000);
        assertNotNull(picker);
        // Writes a 40 by 40 JPEG at quality 90 to rx.jpg in the cache directory as the picked
        // photo.
        java.io.File photo = new java.io.File(app.getCacheDir(), "rx.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Feeds the file's URI back as the picker's OK result to the upload screen.
        org.robolectric.Shadows.shadowOf(upload).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(photo)));
        // The customer details section appears once a photo is accepted.
        assertTrue(AppDriver.waitUntil(() -> upload.findViewById(R.id.customer_detail).getVisibility() == View.VISIBLE, 5000));
    }

    @Test
    public void uploadsAPrescriptionFromHomesScansSection() throws Exception {
        Activity upload = openUpload();
        pickPhoto(upload);
        AppDriver.click(upload.findViewById(R.id.bv_action_button));
        assertNotNull(AppDriver.nextStartedOf(ThankuActivity.class, 10000));
        // Uploads are stored under the "prescription" owner's "uploads" list and found by the
        // user's mobile number.
        JsonObject lead = server.store().find("prescription", "uploads", "mobile", user.get("mobile").getAsString());
        assertNotNull(lead);
        // One picked photo is recorded as one image.
        assertEquals(1, lead.get("images").getAsInt());
    }

    @Test
    public void anUploadNeedsAPhotoAndATenDigitMobile() throws Exception {
        Activity upload = openUpload();
        AppDriver.click(upload.findViewById(R.id.bv_action_button));
        // With no photo, the action is refused with the empty-prescription toast.
        assertEquals(upload.getString(R.string.error_empty_prescription), ShadowToast.getTextOfLatestToast());
        pickPhoto(upload);
        TextView mobile = upload.findViewById(R.id.edt_mobile);
        // Five digits is short of the ten the screen requires.
        mobile.setText("98765");
        AppDriver.click(upload.findViewById(R.id.bv_action_button));
        // The range error is set on the mobile field itself, not shown as a toast.
        assertEquals(upload.getString(R.string.error_range_mobile), mobile.getError().toString());
        // Neither the thank-you screen nor a stored upload may follow the refused submit.
        assertTrue(AppDriver.nextStartedOf(ThankuActivity.class, 2000) == null);
        assertTrue(server.store().find("prescription", "uploads", "mobile", "98765") == null);
    }
}
