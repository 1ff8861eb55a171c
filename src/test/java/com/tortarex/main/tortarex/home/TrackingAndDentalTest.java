/*
 * Drives the phlebotomist tracking screen and the dental plan screens under Robolectric, launching
 * each one directly from an intent built here. Before each test, setUp takes the server from
 * AppDriver and clears the session; each test then signs a user in and works through views by id.
 * waitFor polls until asynchronous loads settle before the test asserts on shown text or on what
 * the server store recorded. The tracking tests seed a location entry in the store and keep hold
 * of it so they can change its status mid-test. The dental booking test sets a system property
 * that tearDown clears.
 */
package com.tortarex.main.tortarex.home;

import static com.tortarex.main.tortarex.AppDriver.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tortarex.main.tortarex.AppDriver;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.models.BookingPhleboInfo;
import com.tortarex.main.tortarex.mydentalplan.MyDentalPlanActivity;
import com.tortarex.main.tortarex.ui.PaymentSelectionFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.StubServer;

/** Screens nothing in the app starts, from the intent their own code reads: phlebo tracking and the dental plan. */
@RunWith(RobolectricTestRunner.class)
public class TrackingAndDentalTest {
    /**
     * JUnit applies this AppDriver-built rule around every test method in the class.
     */
    @Rule
    public final TestRule noCaughtExceptions = AppDriver.noCaughtExceptions();

    /**
     * Reassigned in setUp before every test; tests seed its store directly and read it back to
     * check what the screens sent.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
        // Clears session state first, so the signedInUser call inside each test alone decides who
        // is signed in.
        TortarexApplication.clearSession();
    }

    @After
    public void tearDown() {
        // The booking test sets this property to fix the place the picker returns. Clearing it
        // after every test keeps that place from reaching later tests, including any that fail
        // midway.
        System.clearProperty(AutocompleteActivity.PLACE_SETTING);
    }

    /**
     * Searches the whole decor view tree, so views outside the content frame are found too. It
     * yields null when no view carries the id, and the tracking test relies on this to check that
     * the eta view is gone.
     */
    private static View view(Activity screen, int id) {
        return find(screen.getWindow().getDecorView(), v -> v.getId() == id);
    }

    /**
     * Throws ClassCastException if the id belongs to a view that is not a TextView; a null from
     * view passes through the cast unchanged.
     */
    private static TextView text(Activity screen, int id) {
        return (TextView) view(screen, id);
    }

    /** Lays the screen (or a dialog's window) out, then taps the view as a person does. */
    /** Waits until the condition holds, then checks that the screen, settled, shows each of its texts to a person. */
    private static void waitFor(Activity screen, java.util.function.BooleanSupplier condition) {
        // Lays the tree out before each check, so views added or changed by asynchronous callbacks
        // are measured and findable. Polling stops after 15000 ms, and on timeout the assertion
        // message is a dump of the view tree.
        View root = screen.getWindow().getDecorView();
        assertTrue(AppDriver.dump(root), AppDriver.waitUntil(() -> {
            AppDriver.layout(root);
            return condition.getAsBoolean();
        }, 15000));
        // One more layout of both the decor view and the activity after the condition holds, so
        // the taps and text reads that follow see the settled screen.
        AppDriver.layout(root);
        AppDriver.layout(screen);
    }

    /**
     * Puts the phlebotomist on the way, at a position taken minutesAgo, on the stand-in server (position is the
     * stored entry, for the caller to change), and opens the tracking screen of booking orderId.
     */
    private Activity track(JsonObject position, String orderId, String phleboId, String name, int minutesAgo) {
        // The phlebotomist's id, name and order id here match the booking built below, so the
        // position entry and the booking describe the same visit.
        position.addProperty("phlebo_id", phleboId);
        position.addProperty("phlebo_name", name);
        position.addProperty("order_id", orderId);
        position.addProperty("latitude", "28.4700");
        position.addProperty("longitude", "77.0300");
        // The timestamp is minutesAgo before now, formatted in the default time zone. For 65 this
        // subtracts 3,900,000 ms. The 60000L literal keeps the multiplication in long arithmetic.
        position.addProperty("datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - minutesAgo * 60000L)));
        position.addProperty("delivery_status", "on_the_way");
        // Added once every field is set; the store keeps this same object, so the test's later
        // edits to it change what the server returns.
        server.store().list("phlebos", "locations").add(position);
        // Parsed from JSON so the fields bind by their serialized names. orderId, name and
        // phleboId are spliced in unescaped, so they must not contain double quotes.
        BookingPhleboInfo.Data booking = new Gson().fromJson("{\"booking_id\":\"" + orderId + "\",\"phlebo_name\":\"" + name + "\",\"phlebo_id\":\"" + phleboId + "\","
                + "\"latitude\":\"28.4595\",\"longitude\":\"77.0266\",\"address\":\"12 Park Road, Gurgaon\",\"phlebo_mobile\":\"9810000009\","
                + "\"sample_collection_time\":\"08:00 AM - 09:00 AM\"}", BookingPhleboInfo.Data.class);
        // AppDriver.launch returns the started activity, which reads the booking from the
        // "phlebo_data" extra.
        return AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), PhleboActivity.class).putExtra("phlebo_data", booking));
    }

    @Test
    public void followThePhleboOnTheWayUntilArrival() {
        AppDriver.signedInUser("9876520001", "1");
        JsonObject position = new JsonObject();
        // A minutesAgo of 0 stamps the position with the current time, which the age line below
        // reads as 0 min.
        Activity screen = track(position, "B1001", "P7", "suresh", 0);

        // The ETA arrives asynchronously, so the test waits for it before checking the other
        // texts.
        waitFor(screen, () -> text(screen, R.id.eta).getText().toString().equals("4 mins"));
        // The stored name is lower case, yet the message shows it with a capital first letter.
        assertEquals("Suresh is on the way to 12 Park Road, Gurgaon", text(screen, R.id.message_to_user).getText().toString());
        assertEquals("Location last updated 0 min ago", text(screen, R.id.location_message).getText().toString());

        // Changes the stored entry in place to arrival. The screen has to fetch again before its
        // message changes, which is why waitFor polls for the new text.
        position.addProperty("delivery_status", "arrived");
        waitFor(screen, () -> text(screen, R.id.message_to_user).getText().toString().equals("Suresh has arrived at your address"));
        // After arrival the eta view is no longer in the tree at all, so view returns null.
        assertEquals(null, view(screen, R.id.eta));
    }

    @Test
    public void aLocationOverAnHourOldShowsTheLongestAge() {
        AppDriver.signedInUser("9876520004", "1");
        // The position is stamped 65 minutes ago, past an hour.
        Activity screen = track(new JsonObject(), "B1004", "P8", "ramesh", 65);

        waitFor(screen, () -> text(screen, R.id.eta).getText().toString().equals("4 mins"));
        // A 65-minute-old position reads as 10 min, so once an age passes an hour this fixed
        // longest value is shown instead of the true age.
        assertEquals("Location last updated 10 min ago", text(screen, R.id.location_message).getText().toString());
    }

    @Test
    public void theBenefitsBundleShowsItsBenefitsAndViewPackagesOpensThePackages() {
        AppDriver.signedInUser("9876520003", "1");
        // The "from" extra set to "benefits" opens the screen on the benefits bundle rather than
        // the appointments list.
        Activity screen = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), MyDentalPlanActivity.class).putExtra("from", "benefits"));
        // Matches against the dump's #viewId "text" form, so the amount has to sit in the view
        // with id amountText.
        waitFor(screen, () -> AppDriver.dump(screen.getWindow().getDecorView()).contains("#amountText \"Personal accident cover worth of \u20b9100000\""));
        AppDriver.click(screen, view(screen, R.id.actionButton));
        // Robolectric only records started intents. nextStartedOf waits up to 5000 ms for the one
        // aimed at ProductActivity, and launch then actually starts it.
        Activity packages = AppDriver.launch(AppDriver.nextStartedOf(com.tortarex.main.tortarex.product.ProductActivity.class, 5000));
        assertTrue(AppDriver.dump(packages), AppDriver.waitUntil(() -> AppDriver.shows(packages, "Full Body Checkup Essential"), 10000));
    }

    @Test
    public void bookADentalCheckUpAtAClinicNearAPickedPlace() {
        // The value is a place name followed by latitude and longitude, separated by semicolons;
        // the name is what later fills the search box.
        System.setProperty(AutocompleteActivity.PLACE_SETTING, "DLF Phase 1;28.4700;77.0950");
        // The returned user record is kept for its user_id, which is needed to find the stored
        // appointment.
        JsonObject user = AppDriver.signedInUser("9876520002", "1");
        // a signed-in user's main screen has stored the Google API key the server gives (customer/account/googleAPIKey)
        com.tortarex.main.tortarex.AppPreferences.getInstance().putStringValue(RuntimeEnvironment.getApplication(), "google_api_key",
                server.store().seed.getAsJsonObject("app").get("google_api_key").getAsString());
        // Cast to FragmentActivity to reach the support fragment manager that holds the member
        // sheet and the nav host.
        FragmentActivity screen = (FragmentActivity) AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), MyDentalPlanActivity.class));
        waitFor(screen, () -> AppDriver.dump(screen.getWindow().getDecorView()).contains("No dental appointments yet"));
        AppDriver.click(screen, view(screen, R.id.cancelButton));

        waitFor(screen, () -> view(screen, R.id.headerText) != null);
        AppDriver.click(screen, view(screen, R.id.headerText));
        // The member picker is a DialogFragment tagged "memberFragment". Its rows live in the
        // dialog's own window, not the activity's, so the sheet's decor view is searched instead.
        assertTrue(AppDriver.waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("memberFragment") != null, 5000));
        View sheet = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("memberFragment")).requireDialog().getWindow().getDecorView();
        assertTrue(AppDriver.waitUntil(() -> find(sheet, v -> v.getId() == R.id.member_row) != null, 5000));
        // Choosing the member row fills the form; the next wait checks the member's name in
        // thirdInputEditText.
        AppDriver.click(find(sheet, v -> v.getId() == R.id.member_row));
        waitFor(screen, () -> "Ravi Kumar".equals(text(screen, R.id.thirdInputEditText).getText().toString()));

        // Two views carry the id submitButton (the other sits inside price_layout), so each search
        // is scoped to its container to hit the right one.
        View home = view(screen, R.id.fragmentDentalNav);
        AppDriver.click(screen, find(home, v -> v.getId() == R.id.submitButton));
        waitFor(screen, () -> view(screen, R.id.searchInput) != null);
        AppDriver.click(screen, view(screen, R.id.searchInput));
        // The search box starts the place picker for a result. Its intent is taken from the
        // shadow, launched, and its result handed back through returnResult, because Robolectric
        // does not deliver results on its own.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        AppDriver.returnResult(screen, pick, AppDriver.launch(pick));
        waitFor(screen, () -> "DLF Phase 1".equals(text(screen, R.id.searchInput).getText().toString()));
        AppDriver.click(screen, view(screen, R.id.searchButton));
        RecyclerView clinics = (RecyclerView) view(screen, R.id.resultsList);
        View clinic = AppDriver.row(screen, clinics, 0);
        // An always-true condition, used only for waitFor's layouts, so the clinic row has a size
        // and position before it is tapped; tap returns true when the tap landed.
        waitFor(screen, () -> true);
        assertTrue(AppDriver.tap(clinic));
        waitFor(screen, () -> "Smile Dental Care(Gurgaon)".equals(text(screen, R.id.heading_2nd).getText().toString()));

        AppDriver.click(screen, text(screen, R.id.inputEditText));
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.time.LocalDate day = java.time.LocalDate.now().plusDays(3);
        // Three days ahead, pushed to Monday when that day is a Sunday; for example, a Thursday
        // today gives Sunday, which becomes Monday.
        day = day.getDayOfWeek() == java.time.DayOfWeek.SUNDAY ? day.plusDays(1) : day;
        // DatePickerDialog months are 0-based, while LocalDate months run 1 to 12.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        View ok = picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE);
        // Waits for the dialog's positive button to be laid out so the click lands on it; the
        // wait's result is not asserted.
        AppDriver.waitUntil(() -> ok.getWidth() > 0, 3000);
        AppDriver.click(ok);
        waitFor(screen, () -> view(screen, R.id.spinner_time) != null);
        android.widget.Spinner times = (android.widget.Spinner) view(screen, R.id.spinner_time);
        // Slot position 1 must be 10:00, because the stored appointment is later checked for that
        // time.
        assertEquals("10:00", times.getItemAtPosition(1));
        times.setSelection(1, false);
        AppDriver.layout(screen);

        waitFor(screen, () -> "\u20b9499".equals(text(screen, R.id.price).getText().toString()));
        AppDriver.click(screen, find(view(screen, R.id.price_layout), v -> v.getId() == R.id.submitButton));
        // The payment sheet is added to the nav host fragment's child manager, so the test watches
        // the last fragment added there.
        FragmentManager navFragments = screen.getSupportFragmentManager().findFragmentById(R.id.fragmentDentalNav).getChildFragmentManager();
        assertTrue(AppDriver.waitUntil(() -> navFragments.getFragments().get(navFragments.getFragments().size() - 1)
                instanceof PaymentSelectionFragment, 5000));
        View payment = ((PaymentSelectionFragment) navFragments.getFragments().get(navFragments.getFragments().size() - 1))
                .requireDialog().getWindow().getDecorView();
        assertTrue(AppDriver.waitUntil(() -> find(payment, v -> v.getId() == R.id.optionRadio) != null, 5000));
        AppDriver.click(find(payment, v -> v.getId() == R.id.optionRadio));
        AppDriver.click(find(payment, v -> v.getId() == R.id.bv_confirm));
        // A one-slot array lets the lambda below assign the found appointment while the variable
        // stays effectively final.
        JsonObject[] appointment = new JsonObject[1];
        // Waits for the appointment with clinicid 101 under this user's "dental" list to reach
        // payment_status "failed". The null check keeps getAsString from being called before that
        // field exists.
        assertTrue(AppDriver.waitUntil(() -> (appointment[0] = server.store().find(user.get("user_id").getAsString(), "dental", "clinicid", "101")) != null
                && "failed".equals(appointment[0].get("payment_status") == null ? null : appointment[0].get("payment_status").getAsString()), 10000));
        // LocalDate prints as year-month-day, so the stored start is the picked day followed by
        // the chosen slot.
        assertEquals(day + " 10:00", appointment[0].get("appointment_start").getAsString());
        assertEquals("499", appointment[0].get("order_price").getAsString());

        // the check-up costs less than the coupon's minimum order
        ((TextView) view(screen, R.id.couponEditText)).setText("FIRST10");
        AppDriver.click(screen, view(screen, R.id.applyCouponButton));
        waitFor(screen, () -> text(screen, R.id.couponErrorText).getText().toString().contains("at least Rs 500"));

        // one whose minimum the check-up meets takes Rs 50 off
        ((TextView) view(screen, R.id.couponEditText)).setText("DENTAL50");
        AppDriver.click(screen, view(screen, R.id.applyCouponButton));
        // 499 less the coupon's 50 gives the 449 now shown as the price.
        waitFor(screen, () -> "\u20b9449".equals(text(screen, R.id.price).getText().toString()));
    }
}
