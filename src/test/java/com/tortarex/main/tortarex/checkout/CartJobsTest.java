/*
 * Robolectric tests drive the app's cart, coupon, slot, payment, wallet and make-your-own-package
 * flows screen by screen against a stub server shared by the tests, checking both on-screen text
 * and the records the server stores. Each test seeds a signed-in user and server data through
 * small helpers, then opens the main screen. It picks up each started intent with
 * AppDriver.nextStartedOf, launches it itself, and hands results back with AppDriver.returnResult.
 * A static slot counter gives each slot-picking test its own day and hour on the shared server.
 * Waits poll with AppDriver.waitUntil; those whose condition is a constant false simply let their
 * timeout pass.
 */
package com.tortarex.main.tortarex.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tortarex.main.tortarex.AppDriver;
import com.tortarex.main.tortarex.MainActivity;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.home.HomeFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The cart, checkout and payment jobs, each from a signed-in user's main screen. */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {
    /**
     * Built by AppDriver and applied by JUnit around every test method of this class.
     */
    @Rule
    public final TestRule noCaughtExceptions = AppDriver.noCaughtExceptions();

    /**
     * Taken from AppDriver before each test. Its store holds lists keyed by a user id and a list
     * name such as "cart", "bookings" or "slot_holds"; tests seed data into them and read what the
     * app sent.
     */
    private StubServer server;
    /**
     * Static, so the count carries over between the separate instances JUnit creates for each
     * test. pickSlot and the package booking test both advance it, so tests that book do not ask
     * for the same day and hour. At 0 the choice is tomorrow's first hour; at 12 it is the day
     * after's first hour.
     */
    private static int nextSlot;
    /** The slot the last pickSlot chose: tomorrow (then the day after), a different hour each time. */
    private String slotId;

    @Before
    public void setUp() {
        // The server is fetched again before each test, but its store is not reset here, which is
        // why slots and mobile numbers differ between tests.
        server = AppDriver.server();
        // Drops any session an earlier test left behind, so only the user a test signs in is seen
        // by the app.
        TortarexApplication.clearSession();
    }

    /** A user the server knows, signed in on this device with a city stored, with products in the cart. */
    private JsonObject signedInUser(String mobile, String... productIds) {
        // The city id "23" matches the city_id that savedAddress stores, so the user's stored city
        // and saved address agree.
        JsonObject known = AppDriver.signedInUser(mobile, "23");
        // Each product id becomes one cart row on the server holding the user's id and that
        // product id. Duplicate ids would add duplicate rows.
        for (String id : productIds) {
            JsonObject item = new JsonObject();
            item.addProperty("customer_id", known.get("user_id").getAsString());
            item.addProperty("product_id", id);
            cart(known).add(item);
        }
        // With no product ids, as in the package tests, the count is set to zero and the server
        // cart starts empty.
        TortarexApplication.setCartCount(productIds.length); // the app keeps the count as it adds each product
        return known;
    }

    /** A saved home address in Gurgaon, as the address screens store it. */
    private JsonObject savedAddress(JsonObject user) {
        JsonObject address = new JsonObject();
        // Every value is stored as a JSON string, including ids, pincode and coordinates. Only the
        // id varies between calls, taken from the store's nextId.
        String[][] fields = {{"id", server.store().nextId()}, {"user_id", user.get("user_id").getAsString()},
            {"house_number", "12"}, {"sub_locality", "Block A"}, {"pincode", "122002"}, {"locality_id", "501"},
            {"locality_name", "DLF Phase 1"}, {"city", "Gurgaon"}, {"city_id", "23"}, {"state_id", "6"},
            {"state_name", "Haryana"}, {"address_type", "Home"}, {"lat", "28.4720"}, {"long", "77.0960"},
            {"name", "Ravi Kumar"}, {"landmark", ""}, {"default_status", "1"}, {"address", "12, Block A, DLF Phase 1, Gurgaon, 122002"}};
        // Copies each pair in order; a repeated key would overwrite the earlier value.
        for (String[] field : fields) {
            address.addProperty(field[0], field[1]);
        }
        // The address is added to the user's "addresses" list. checkout calls this itself, so
        // callers of checkout must not add a second address.
        server.store().list(user.get("user_id").getAsString(), "addresses").add(address);
        return address;
    }

    /**
     * Tests read the server cart through this after the app acts, for example expecting one row
     * after a deletion or an empty list after a booking.
     */
    private List<JsonObject> cart(JsonObject user) {
        return server.store().list(user.get("user_id").getAsString(), "cart");
    }

    /** Main screen, then the home page's cart row, as a user reaches the cart. */
    private Activity openCart() {
        // The test launches the main screen itself rather than through a real activity stack.
        Activity main = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        FragmentManager fragments = ((FragmentActivity) main).getSupportFragmentManager();
        // Waits up to ten seconds for the home fragment to fill the container. Before then the
        // fragment, and so its binding, is not there to read.
        assertTrue(AppDriver.waitUntil(() -> fragments.findFragmentById(R.id.container) instanceof HomeFragment, 10000));
        // The cart row lives in the home fragment's binding and has to be laid out and shown
        // before a click reaches it, hence tapOnHome.
        tapOnHome(main, ((HomeFragment) fragments.findFragmentById(R.id.container)).getBinding().labelRow);
        // The tap only starts CartActivity. The test takes the started intent and launches that
        // screen itself on the next line.
        Intent cartIntent = AppDriver.nextStartedOf(CartActivity.class, 10000);
        assertNotNull(cartIntent);
        Activity cartScreen = AppDriver.launch(cartIntent);
        // Lays the screen out on every poll. The member name view is only found once the cart's
        // content has been inflated, so its presence marks the cart as loaded.
        assertTrue(AppDriver.waitUntil(() -> {
            AppDriver.layout(cartScreen);
            return cartScreen.findViewById(R.id.member_name) != null;
        }, 10000));
        return cartScreen;
    }

    /**
     * Casts to TextView. A missing id makes findViewById return null and the call fails with a
     * NullPointerException.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Collects views whose text matches, using Android's text search over the whole tree below
     * root. It fails with the searched text in the message when nothing matches, and otherwise
     * returns the first match.
     */
    private static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("shown: " + text, found.isEmpty());
        return found.get(0);
    }

    /**
     * Assumes the matched text view sits directly inside its list row, so the parent is the row
     * holding sibling controls such as delete or optionRadio.
     */
    private static View rowOf(View root, String text) {
        return (View) withText(root, text).getParent();
    }

    private static void confirmDialog() {
        // Waits up to five seconds for the newest dialog to be showing before clicking its
        // positive button through the dialog's own decor view.
        assertTrue(AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        AppDriver.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn));
    }

    private static void tap(Activity screen, int id) {
        // Clicks inside the given screen; a missing id passes null on to AppDriver.click.
        AppDriver.click(screen, screen.findViewById(id));
    }

    /** Taps a view (of the home page, or in a bar still sliding up) once it shows inside the screen laid out at a phone's size. */
    private static void tapOnHome(Activity main, View view) {
        // Polls for up to ten seconds, laying the screen out each time, until the view is shown
        // with a nonzero height. This covers bars that are still sliding into place.
        assertTrue(AppDriver.waitUntil(() -> {
            AppDriver.layout(main);
            return view.isShown() && view.getHeight() > 0;
        }, 10000));
        AppDriver.click(view);
    }

    @Test
    public void cartShowsMembersItemsRemovesOneAndTakesACoupon() {
        // Products 101 and 201 together total 1949; 201 alone totals 1499, as the payment tests
        // also expect.
        JsonObject user = signedInUser("9876510001", "101", "201");
        Activity cartScreen = openCart();
        assertEquals("Ravi Kumar", text(cartScreen, R.id.member_name));
        assertEquals("\u20b91949", text(cartScreen, R.id.grossTotalAmount));

        // Deletes the row showing "HbA1c". The total then drops from 1949 to 1499, so that product
        // accounts for 450.
        AppDriver.click(cartScreen.getWindow().getDecorView(), rowOf(cartScreen.findViewById(R.id.list), "HbA1c").findViewById(R.id.delete));
        // Deleting asks for confirmation; nothing changes until the dialog's positive button is
        // pressed.
        confirmDialog();
        assertTrue(AppDriver.waitUntil(() -> text(cartScreen, R.id.grossTotalAmount).equals("\u20b91499"), 5000));
        // The deletion reaches the server too: one cart row is left.
        assertEquals(1, cart(user).size());

        tap(cartScreen, R.id.apply_coupon_layout);
        // The coupon screen is started for a result. The test keeps the request intent so it can
        // deliver the result back to the cart.
        Intent couponRequest = AppDriver.nextStartedOf(CouponActivity.class, 5000);
        Activity coupons = AppDriver.launch(couponRequest);
        ((EditText) coupons.findViewById(R.id.couponEditText)).setText("FIRST10");
        tap(coupons, R.id.applyButton);
        // A valid coupon closes the coupon screen, and only then is its result returned to the
        // cart screen.
        assertTrue(AppDriver.waitUntil(coupons::isFinishing, 5000));
        AppDriver.returnResult(cartScreen, couponRequest, coupons);
        // 1499 minus the coupon's 149 discount gives 1350. The discount is also shown on its own
        // with a leading minus.
        assertTrue(AppDriver.waitUntil(() -> text(cartScreen, R.id.grossTotalAmount).equals("\u20b91350"), 5000));
        assertEquals("-\u20b9149", text(cartScreen, R.id.couponDiscount));

        // Removing the coupon restores the undiscounted 1499.
        tap(cartScreen, R.id.remove_button);
        assertTrue(AppDriver.waitUntil(() -> text(cartScreen, R.id.grossTotalAmount).equals("\u20b91499"), 5000));
    }

    /** From the cart: Continue, then a slot tomorrow on the slot screen, then Continue. */
    private Activity pickSlot(Activity cartScreen) {
        // No extra step before Continue.
        return pickSlot(cartScreen, () -> { });
    }

    private Activity pickSlot(Activity cartScreen, Runnable beforeContinue) {
        // Continue is the confirm button unless a caller names another view.
        return pickSlot(cartScreen, beforeContinue, R.id.bv_confirm);
    }

    /** As pickSlot, going on by the view with that id (Continue, or the subscribe card). */
    private Activity pickSlot(Activity cartScreen, Runnable beforeContinue, int continueId) {
        // The book-now button becomes selected once the cart is ready; tapping it sooner may not
        // start the slot screen.
        assertTrue(AppDriver.waitUntil(() -> cartScreen.findViewById(R.id.bv_book_now).isSelected(), 5000));
        tap(cartScreen, R.id.bv_book_now);
        Intent slotRequest = AppDriver.nextStartedOf(SelectAddressTimeSlotActivity.class, 5000);
        // The slot screen's day strip has to show rows before a day can be tapped.
        Activity slots = AppDriver.launch(slotRequest);
        assertTrue(AppDriver.waitUntil(() -> {
            AppDriver.layout(slots);
            return ((RecyclerView) slots.findViewById(R.id.slotList)).getChildCount() > 0;
        }, 10000));
        int day = 1 + nextSlot / 12; // twelve hours a day: once tomorrow's are all taken, the day after
        // Row 1 of the day strip is tomorrow and row 2 the day after, matching the day computed
        // above.
        assertTrue(AppDriver.tap(AppDriver.row(slots, slots.findViewById(R.id.slotList), day)));
        RecyclerView times = slots.findViewById(R.id.time_slots_list);
        assertTrue(AppDriver.waitUntil(() -> {
            AppDriver.layout(slots);
            return times.isShown() && times.getChildCount() > 0; // hidden while the day's slots load
        }, 10000));
        int position = nextSlot++ % 12; // tests share the server, and a slot takes two bookings
        layoutLong(slots); // every hour's row is laid out
        // Predicts the server's id for the chosen slot: the day's ISO date without dashes, then
        // the hour 6 + position as two digits. For example, position 3 gives tomorrow's date
        // followed by "09", since the first row is the 06 hour.
        slotId = java.time.LocalDate.now().plusDays(day).toString().replace("-", "") + String.format("%02d", 6 + position);
        assertTrue(AppDriver.tap(AppDriver.row(slots, times, position)));
        // Continue has to be enabled once both an address and a slot are chosen.
        assertTrue(slots.findViewById(R.id.bv_confirm).isEnabled());
        // The hook runs after the slot is chosen but before Continue, so a test can change the
        // server state at exactly that moment.
        beforeContinue.run();
        tap(slots, continueId);
        return slots;
    }

    @Test
    public void addressAndSlotArePickedForTheCollection() {
        JsonObject user = signedInUser("9876510002", "201");
        savedAddress(user);
        Activity cartScreen = openCart();
        Activity slots = pickSlot(cartScreen);
        // Continue goes on to the payment screen when the slot is free.
        Intent confirm = AppDriver.nextStartedOf(ConfirmPaymentActivity.class, 10000);
        assertNotNull(confirm);
        String tomorrow = java.time.LocalDate.now().plusDays(1).toString();
        // The payment request carries the chosen day in ISO form; this test expects that to be
        // tomorrow.
        assertEquals(tomorrow, confirm.getStringExtra("selectedDate"));
        // The server holds the slot pickSlot predicted as the user's first hold.
        assertEquals(slotId,
                server.store().list(user.get("user_id").getAsString(), "slot_holds").get(0).get("slot_id").getAsString());

        tap(slots, R.id.select_address_layout);
        Intent listRequest = AppDriver.nextStartedOf(com.tortarex.main.tortarex.ui.AddressListActivity.class, 5000);
        Activity list = AppDriver.launch(listRequest);
        assertTrue(AppDriver.waitUntil(() -> {
            AppDriver.layout(list);
            return list.findViewById(R.id.txv_home_number) != null;
        }, 5000));
        // Marks the list as started for a result from the slot screen; choosing a card then
        // finishes it with that result.
        org.robolectric.Shadows.shadowOf(list).setCallingActivity(slots.getComponentName()); // started for a result
        tap(list, R.id.addressCard);
        assertTrue(AppDriver.waitUntil(list::isFinishing, 5000));
        AppDriver.returnResult(slots, listRequest, list);
        // The returned address is the saved Home address.
        assertEquals("Home", text(slots, R.id.addressType));
        // Changing the address clears the chosen slot, so Continue is disabled again until a new
        // slot is picked.
        assertFalse("a new address asks for a new slot", slots.findViewById(R.id.bv_confirm).isEnabled());
    }

    @Test
    public void aSlotTappedAfterTheSlotsScrolledAwayAndBackIsTheOnlyOneChosen() {
        // The signed-in user gets one product and a saved address, so the book-now button leads to
        // the slot screen.
        savedAddress(signedInUser("9876510023", "201"));
        Activity cartScreen = openCart();
        assertTrue(AppDriver.waitUntil(() -> cartScreen.findViewById(R.id.bv_book_now).isSelected(), 5000));
        tap(cartScreen, R.id.bv_book_now);
        // The slot screen's intent is launched directly; no slot is predicted or held in this
        // test.
        Activity slots = AppDriver.launch(AppDriver.nextStartedOf(SelectAddressTimeSlotActivity.class, 5000));
        // the strip's last day: the other tests hold their slots tomorrow and the day after
        assertTrue(AppDriver.tap(AppDriver.row(slots, slots.findViewById(R.id.slotList), 6)));
        RecyclerView times = slots.findViewById(R.id.time_slots_list);
        assertTrue(AppDriver.waitUntil(() -> {
            AppDriver.layout(slots);
            return times.isShown() && times.getChildCount() > 0;
        }, 10000));
        // Chooses the first hour; the rows fetched for 11 and then 0 bring that hour out of view
        // and back again.
        assertTrue(AppDriver.tap(AppDriver.row(slots, times, 0)));
        AppDriver.row(slots, times, 11); // the slots scrolled to the last hour, then back to the first
        AppDriver.row(slots, times, 0);
        // Choosing the second hour afterwards has to leave only it selected.
        assertTrue(AppDriver.tap(AppDriver.row(slots, times, 1)));
        // The recycled first row must no longer keep its earlier selection.
        assertFalse("the first slot is no longer shown chosen", AppDriver.row(slots, times, 0).findViewById(R.id.txv_id).isSelected());
        assertTrue(AppDriver.row(slots, times, 1).findViewById(R.id.txv_id).isSelected());
    }

    /** From a cart of the products to the payment screen, with a slot tomorrow held. */
    private Activity checkout(JsonObject user) {
        // Adds the saved address itself, then follows the cart and slot screens with the default
        // Continue.
        savedAddress(user);
        Activity slots = pickSlot(openCart());
        Intent confirm = AppDriver.nextStartedOf(ConfirmPaymentActivity.class, 10000);
        assertNotNull(confirm);
        Activity pay = AppDriver.launch(confirm);
        // A constant-false condition, so this waits the full 1.5 seconds for the payment screen to
        // settle before it is laid out.
        AppDriver.waitUntil(() -> false, 1500);
        AppDriver.layout(pay);
        return pay;
    }

    /** Lays a long screen out at once, so the lists at its end create their rows too. */
    private static void layoutLong(Activity activity) {
        // 12000 pixels of height fits the whole long page, so lists near its end create their rows
        // and can be searched.
        layoutAt(activity, 12000);
        // Waits the full 100 ms after the layout.
        AppDriver.waitUntil(() -> false, 100);
    }

    private static void layoutAt(Activity activity, int height) {
        // Measures and lays out the decor view at exactly 720 wide and the given height, placed at
        // the origin.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, height);
    }

    /** Picks the payment option with that name and accepts the terms. */
    private static void choosePayment(Activity pay, String option) {
        // Lays the page out at full length first, so the payment option rows exist to be found by
        // text.
        layoutLong(pay);
        // Finds the option row by its visible name and clicks the radio inside that row.
        View radio = rowOf(pay.findViewById(R.id.paymentOptionRecyclerView), option);
        AppDriver.click(radio.findViewById(R.id.optionRadio));
        android.widget.CheckBox terms = pay.findViewById(R.id.checkBox);
        // Taps the terms box only when it is unchecked, since a tap toggles it and a second tap
        // would clear it.
        if (!terms.isChecked()) {
            tap(pay, R.id.checkBox);
        }
        // Waits the full 300 ms so the choice can take effect before the caller confirms.
        AppDriver.waitUntil(() -> false, 300);
    }

    @Test
    public void cashOnDeliveryBooksTheCartAndEmptiesIt() {
        // Two products, so the booking should carry two sub-orders.
        JsonObject user = signedInUser("9876510003", "101", "201");
        Activity pay = checkout(user);
        // The payment screen's subtotal matches the cart's 1949 with no coupon and no fee.
        assertEquals("\u20b91949", text(pay, R.id.sub_total));
        choosePayment(pay, "Cash/Card on Sample Collection");
        tap(pay, R.id.bv_confirm);
        Intent done = AppDriver.nextStartedOf(OrderCompletedActivity.class, 10000);
        assertNotNull(done);
        // The user's first booking on the server; this user has no other bookings.
        JsonObject booking = server.store().list(user.get("user_id").getAsString(), "bookings").get(0);
        assertEquals("confirmed", booking.get("booking_status").getAsString());
        assertEquals("cod", booking.get("payment_type").getAsString());
        assertEquals(2, booking.getAsJsonArray("sub_orders").size());
        // Booking with cash empties the server cart.
        assertTrue("the cart is emptied", cart(user).isEmpty());

        Activity thanks = AppDriver.launch(done);
        // The thanks screen shows the server's booking id.
        withText(thanks.getWindow().getDecorView(), "Booking ID: " + booking.get("booking_id").getAsString());
        AppDriver.click(thanks.getWindow().getDecorView(), withText(thanks.getWindow().getDecorView(), "View my bookings"));
        Activity detail = AppDriver.launch(AppDriver.nextStartedOf(com.tortarex.main.tortarex.ui.MyBookingActivity.class, 5000));
        // The bookings detail screen loads its data later, so the id view is polled until it holds
        // the same booking id.
        assertTrue(AppDriver.waitUntil(() -> {
            AppDriver.layout(detail);
            View id = detail.findViewById(R.id.txv_booking_id);
            return id != null && ((TextView) id).getText().toString().equals(booking.get("booking_id").getAsString());
        }, 10000));
    }

    @Test
    public void onlinePaymentEndsUnpaidAndCanBeRetried() {
        JsonObject user = signedInUser("9876510004", "201");
        Activity pay = checkout(user);
        choosePayment(pay, "Netbanking/Paytm Wallet/Postpaid");
        tap(pay, R.id.bv_confirm);
        List<JsonObject> bookings = server.store().list(user.get("user_id").getAsString(), "bookings");
        // The online attempt does not complete in the test: the server records a booking whose
        // transaction failed, marked with failed_txnid.
        assertTrue(AppDriver.waitUntil(() -> !bookings.isEmpty() && bookings.get(0).has("failed_txnid"), 10000));
        assertEquals("failed", bookings.get(0).get("payment_status").getAsString());
        assertEquals("pending", bookings.get(0).get("booking_status").getAsString());
        // The user is told the payment was cancelled through a toast.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("cancelled"));

        // The user stays on the same payment screen and retries by choosing cash instead.
        choosePayment(pay, "Cash/Card on Sample Collection");
        tap(pay, R.id.bv_confirm);
        Intent done = AppDriver.nextStartedOf(OrderCompletedActivity.class, 10000);
        assertNotNull("the user retries with cash on collection", done);
        // The retry adds a later booking, the last in the list, which is confirmed, while the
        // first booking keeps its failed payment.
        assertEquals("confirmed", bookings.get(bookings.size() - 1).get("booking_status").getAsString());
        assertEquals("failed", bookings.get(0).get("payment_status").getAsString());
        assertTrue(cart(user).isEmpty());
    }

    @Test
    public void couponBelowItsMinimumOrderIsRefused() {
        // Product 101 alone comes to 450, below the coupon's 999 minimum order.
        JsonObject user = signedInUser("9876510005", "101");
        Activity cartScreen = openCart();
        tap(cartScreen, R.id.apply_coupon_layout);
        Activity coupons = AppDriver.launch(AppDriver.nextStartedOf(CouponActivity.class, 5000));
        ((EditText) coupons.findViewById(R.id.couponEditText)).setText("FLAT150");
        tap(coupons, R.id.applyButton);
        // Waits for any toast, then checks it names the minimum.
        assertTrue(AppDriver.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("at least Rs 999"));
        // A refused coupon leaves the coupon screen open.
        assertFalse(coupons.isFinishing());
    }

    @Test
    public void slotTakenMeanwhileIsRefusedAndNothingIsHeld() {
        JsonObject user = signedInUser("9876510006", "101");
        savedAddress(user);
        // After the slot is chosen, two other new users get confirmed bookings on that same slot
        // id, which fills it, since a slot takes two bookings.
        Activity slots = pickSlot(openCart(), () -> {
            for (String mobile : new String[] {"9876510016", "9876510026"}) {
                JsonObject booking = new JsonObject();
                booking.addProperty("slot_id", slotId);
                booking.addProperty("booking_status", "confirmed");
                server.store().list(server.store().newUser(mobile, "").get("user_id").getAsString(), "bookings").add(booking);
            }
        });
        // Continuing on a full slot shows a dialog instead of moving on.
        assertTrue(AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        // No payment screen is started within one second.
        assertNull(AppDriver.nextStartedOf(ConfirmPaymentActivity.class, 1000));
        // The refused slot leaves no hold for this user.
        assertTrue(server.store().list(user.get("user_id").getAsString(), "slot_holds").isEmpty());
        assertFalse(slots.isFinishing());
    }

    @Test
    public void smallOrderPaysTheCollectionFee() {
        // Product 102 is a small order: the 220 subtotal is 120 of product plus the 100 collection
        // fee.
        JsonObject user = signedInUser("9876510007", "102");
        Activity pay = checkout(user);
        // The fee and subtotal rows are far down the page and only exist after the long layout.
        layoutLong(pay);
        assertEquals("\u20b9100", text(pay, R.id.convenience_fee));
        assertEquals("\u20b9220", text(pay, R.id.sub_total));
    }

    @Test
    public void subscribingInsteadOfBookingOnceStartsTheSubscriptionOnCashPayment() {
        JsonObject user = signedInUser("9876510008", "201");
        savedAddress(user);
        // Goes on through the subscribe card instead of Continue, so no direct payment request
        // follows.
        Activity slots = pickSlot(openCart(), () -> { }, R.id.shimmer_layout);
        assertTrue(slots.findViewById(R.id.shimmer_layout).isShown());
        // The card offers a saving of 149 on the booking.
        assertEquals("Save additional \u20b9149 on this booking.", text(slots, R.id.subs_txt));
        // The subscribe card starts the plan list screen, which the test launches itself.
        Activity plans = AppDriver.launch(AppDriver.nextStartedOf(com.tortarex.main.tortarex.subscription.SubscriptionPlanListActivity.class, 10000));
        // Waits until the bottom bar is shown and the plan price reads 5396.
        assertTrue(AppDriver.waitUntil(() -> {
            AppDriver.layout(plans);
            return plans.findViewById(R.id.subscription_bottom_layout).isShown() && plans.findViewById(R.id.pck_price) != null
                    && text(plans, R.id.pck_price).equals("\u20b95396");
        }, 10000));
        tap(plans, R.id.subscribeBtn);
        Intent confirm = AppDriver.nextStartedOf(ConfirmPaymentActivity.class, 10000);
        assertNotNull(confirm);
        // Subscribing marks the server cart row with the chosen subscription id before payment.
        assertEquals("Q4", cart(user).get(0).get("subscription_id").getAsString());

        Activity pay = AppDriver.launch(confirm);
        AppDriver.waitUntil(() -> false, 1500);
        choosePayment(pay, "Cash/Card on Sample Collection");
        // The payment screen charges the plan price of 5396, not the cart's 1499.
        assertEquals("\u20b95396", text(pay, R.id.sub_total));
        tap(pay, R.id.bv_confirm);
        Intent done = AppDriver.nextStartedOf(OrderCompletedActivity.class, 10000);
        assertNotNull(done);
        // The completion request carries the subscription data, and the server's first
        // subscription for the user is active on plan 201.
        assertTrue(done.hasExtra("subscription_data"));
        List<JsonObject> subscriptions = server.store().list(user.get("user_id").getAsString(), "subscriptions");
        assertEquals("active", subscriptions.get(0).get("status").getAsString());
        assertEquals("201", subscriptions.get(0).get("plan_id").getAsString());
        withText(AppDriver.launch(done).getWindow().getDecorView(), "Your subscription is confirmed.");
    }

    @Test
    public void aScanInTheCartIsBookedOnTheScanCentreSlotPicked() {
        // Product 602 is a scan, so book-now leads to the scan centre's slot screen instead of the
        // home-collection one.
        JsonObject user = signedInUser("9876510009", "602");
        savedAddress(user);
        Activity cartScreen = openCart();
        assertTrue(AppDriver.waitUntil(() -> cartScreen.findViewById(R.id.bv_book_now).isSelected(), 5000));
        tap(cartScreen, R.id.bv_book_now);
        Activity scan = AppDriver.launch(AppDriver.nextStartedOf(RadiologyTimeSlotActivity.class, 10000));
        // Lays the page out in full on each poll until the date strip shows more than one row,
        // since row 1 is tapped next.
        assertTrue(AppDriver.waitUntil(() -> {
            layoutLong(scan);
            return scan.findViewById(R.id.dateRecyclerView) != null && ((RecyclerView) scan.findViewById(R.id.dateRecyclerView)).getChildCount() > 1;
        }, 10000));
        // The scan's name is shown on the slot screen.
        withText(scan.getWindow().getDecorView(), "Mri knee joint");
        // Row 1 of the scan date strip is tomorrow, as the date check at the end relies on.
        assertTrue(AppDriver.tap(AppDriver.row(scan, scan.findViewById(R.id.dateRecyclerView), 1)));
        RecyclerView times = scan.findViewById(R.id.time_slots_list);
        assertTrue(AppDriver.waitUntil(() -> {
            layoutLong(scan);
            return times.getChildCount() > 0;
        }, 10000));
        // The first time on that day runs from 08:00 to 09:00.
        assertEquals("08:00 - 09:00", ((TextView) times.getChildAt(0).findViewById(R.id.txv_id)).getText().toString());
        assertTrue(AppDriver.tap(AppDriver.row(scan, times, 0)));
        // Choosing a time enables the button that books the scan.
        assertTrue(scan.findViewById(R.id.bv_book_now).isEnabled());
        tap(scan, R.id.bv_book_now);

        Intent confirm = AppDriver.nextStartedOf(ConfirmPaymentActivity.class, 10000);
        assertNotNull("a scan-only cart goes on to payment", confirm);
        // Sub-orders store their date as day-month-year, unlike the ISO date the slot screen
        // passes on.
        String tomorrow = java.time.LocalDate.now().plusDays(1).format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        Activity pay = AppDriver.launch(confirm);
        AppDriver.waitUntil(() -> false, 1500);
        choosePayment(pay, "Cash/Card on Sample Collection");
        tap(pay, R.id.bv_confirm);
        assertNotNull(AppDriver.nextStartedOf(OrderCompletedActivity.class, 10000));
        JsonObject order = server.store().list(user.get("user_id").getAsString(), "bookings").get(0)
                .getAsJsonArray("sub_orders").get(0).getAsJsonObject();
        // The booked scan is a visit to the centre, on tomorrow's date, with scan slot id 8,
        // matching the 08:00 time chosen.
        assertEquals("lab_visit", order.get("order_type").getAsString());
        assertEquals(tomorrow, order.get("slot_date").getAsString());
        assertEquals("8", order.get("scan_slot_id").getAsString());
    }

    /** From the payment screen: the gift card row, the card's number and pin, then the amount to redeem. */
    private Activity redeemGiftCard(Activity pay, String number, String pin, String amount) {
        // Clears earlier toasts, so a toast seen below can only come from this card.
        ShadowToast.reset();
        // Opens the gift card screen through the payment screen's binding. The launch is tied to
        // the payment screen so the result can be returned there.
        AppDriver.click(pay.getWindow().getDecorView(), ConfirmPaymentActivity.getBinding((ConfirmPaymentActivity) pay).fourthCard);
        Intent request = AppDriver.nextStartedOf(GiftCardActivity.class, 5000);
        Activity gift = AppDriver.launch(request, pay);
        ((EditText) gift.findViewById(R.id.inputField)).setText(number);
        ((EditText) gift.findViewById(R.id.secondInputField)).setText(pin);
        tap(gift, R.id.giftButton);
        // The amount label appears only for an accepted card; a toast without it means the card
        // was refused. A timeout with neither is treated the same way.
        if (!AppDriver.waitUntil(() -> gift.findViewById(R.id.labelText) != null || ShadowToast.getTextOfLatestToast() != null, 5000)
                || gift.findViewById(R.id.labelText) == null) {
            return gift; // the card was refused
        }
        ((EditText) gift.findViewById(R.id.inputField)).setText(amount);
        tap(gift, R.id.redeemButton);
        // Redeeming finishes the gift screen, and only then is its result handed back to the
        // payment screen.
        AppDriver.waitUntil(gift::isFinishing, 5000);
        if (gift.isFinishing()) {
            AppDriver.returnResult(pay, request, gift);
        }
        return gift;
    }

    @Test
    public void aGiftCardRedeemedOnThePaymentScreenPaysPartOfTheBill() {
        JsonObject user = signedInUser("9876510010", "201");
        Activity pay = checkout(user);
        // Redeems 1000 of this card on a 1499 bill.
        Activity gift = redeemGiftCard(pay, "6001220000001001", "482913", "1000");
        assertTrue(gift.isFinishing());
        layoutLong(pay);
        // The payment screen shows the redeemed 1000 as a deduction.
        assertEquals("- \u20b91000", text(pay, R.id.giftCardAmountText));
        choosePayment(pay, "Cash/Card on Sample Collection");
        tap(pay, R.id.bv_confirm);
        assertNotNull(AppDriver.nextStartedOf(OrderCompletedActivity.class, 10000));
        JsonObject booking = server.store().list(user.get("user_id").getAsString(), "bookings").get(0);
        // 1499 minus the 1000 from the card leaves 499 to pay.
        assertEquals(499, booking.get("order_price").getAsInt());
        assertEquals(1000, booking.get("gift_card_used").getAsInt());

        JsonObject other = signedInUser("9876510011", "201");
        // A second user tries the same card after the first booking has spent it; the redemption
        // is refused.
        Activity spent = redeemGiftCard(checkout(other), "6001220000001001", "482913", "1");
        assertFalse("a spent card has no balance left", spent.isFinishing());
        // The refusal comes as a toast, and the gift screen stays open.
        assertEquals("This gift card has no balance left", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGiftCardRedeemedOnThePaymentScreenGoesBackToTheCardWhenTheUserLeaves() {
        JsonObject user = signedInUser("9876510014", "201");
        Activity pay = checkout(user);
        // Redeems 250, which the server records as a redemption for this user.
        assertTrue(redeemGiftCard(pay, "6001220000001002", "731540", "250").isFinishing());
        // The test keeps the stored redemption and watches its status change.
        JsonObject held = server.store().list(user.get("user_id").getAsString(), "gift_redemptions").get(0);
        // Leaving the payment screen cancels the held redemption.
        pay.onBackPressed();
        assertTrue(pay.isFinishing());
        assertTrue(AppDriver.waitUntil(() -> "cancelled".equals(held.get("status").getAsString()), 5000));
        // The slot hold from checkout still stands, so the same payment request opens the payment
        // screen again.
        Activity again = AppDriver.launch(pay.getIntent()); // the held slot still stands: back to the payment screen
        AppDriver.waitUntil(() -> false, 1500);
        // The full 250 can be redeemed again after the cancellation.
        assertTrue("the whole card is there again", redeemGiftCard(again, "6001220000001002", "731540", "250").isFinishing());
    }

    /** Gives the user health cash on the server; the returned wallet shows what is left after a booking. */
    private JsonObject healthCash(JsonObject user, int amount) {
        // Seeds one wallet record with the balance. The tests keep this object and read its
        // balance after booking to see what the server spent.
        JsonObject wallet = new JsonObject();
        wallet.addProperty("balance", amount);
        server.store().list(user.get("user_id").getAsString(), "wallet").add(wallet);
        return wallet;
    }

    @Test
    public void healthCashTickedOnThePaymentScreenPaysPartOfTheBillAndIsSpent() {
        JsonObject user = signedInUser("9876510012", "201");
        // 300 of health cash against a 1499 bill, so it pays only part.
        JsonObject wallet = healthCash(user, 300);
        Activity pay = checkout(user);
        layoutLong(pay);
        // The balance still to pay before ticking health cash.
        String before = text(pay, R.id.net_balance_after_ecash);
        tap(pay, R.id.check_ecash);
        AppDriver.waitUntil(() -> false, 300);
        layoutLong(pay);
        // Ticking health cash shows all 300 as a deduction.
        assertEquals("- \u20b9300", text(pay, R.id.hcashAmountText));
        // Strips every non-digit, including the currency sign, before comparing. For example, a
        // shown 1499 must become 1199.
        assertEquals(Integer.parseInt(before.replaceAll("\\D", "")) - 300, Integer.parseInt(text(pay, R.id.net_balance_after_ecash).replaceAll("\\D", "")));
        choosePayment(pay, "Cash/Card on Sample Collection");
        tap(pay, R.id.bv_confirm);
        assertNotNull(AppDriver.nextStartedOf(OrderCompletedActivity.class, 10000));
        JsonObject booking = server.store().list(user.get("user_id").getAsString(), "bookings").get(0);
        // The booking records 300 of health cash used, and the wallet is left at zero.
        assertEquals(300, booking.get("ecash_used").getAsInt());
        assertEquals(0, wallet.get("balance").getAsInt());
    }

    @Test
    public void healthCashCoveringTheWholeBillBooksWithNothingLeftToPay() {
        JsonObject user = signedInUser("9876510013", "201");
        // 5000 of health cash more than covers the 1499 bill.
        JsonObject wallet = healthCash(user, 5000);
        Activity pay = checkout(user);
        layoutLong(pay);
        tap(pay, R.id.check_ecash);
        AppDriver.waitUntil(() -> false, 300);
        layoutLong(pay);
        // Nothing is left to pay once health cash is ticked.
        assertEquals("\u20b90", text(pay, R.id.net_balance_after_ecash));
        // No payment option is chosen here; only the terms box is ticked, and only when it is
        // unchecked.
        android.widget.CheckBox terms = pay.findViewById(R.id.checkBox);
        if (!terms.isChecked()) {
            tap(pay, R.id.checkBox);
        }
        AppDriver.waitUntil(() -> false, 300);
        tap(pay, R.id.bv_confirm);
        assertNotNull(AppDriver.nextStartedOf(OrderCompletedActivity.class, 10000));
        JsonObject booking = server.store().list(user.get("user_id").getAsString(), "bookings").get(0);
        // The whole 1499 comes from health cash, the booking's price to pay is zero, and its
        // payment type is still cash.
        assertEquals(0, booking.get("order_price").getAsInt());
        assertEquals(1499, booking.get("ecash_used").getAsInt());
        assertEquals("cod", booking.get("payment_type").getAsString());
        // The wallet keeps 5000 - 1499 = 3501.
        assertEquals(5000 - 1499, wallet.get("balance").getAsInt());
    }

    /** Types the OTP sent to the mobile (or, when not right, another code) into the OTP dialog once it shows, and verifies it. */
    private void enterOtp(String mobile, boolean right) {
        // Waits for a showing dialog that holds the OTP view.
        assertTrue(AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.otp_view) != null, 5000));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // A wrong code must differ from the one sent: "0000" unless that was the real code, in
        // which case "1111".
        String otp = right ? server.lastOtp(mobile) : server.lastOtp(mobile).equals("0000") ? "1111" : "0000";
        ((in.aabhasjindal.otptextview.OtpTextView) dialog.findViewById(R.id.otp_view)).setOTP(otp);
        // Verifies through the dialog's own button.
        AppDriver.click(dialog.getWindow().getDecorView(), dialog.findViewById(R.id.verify_btn));
    }

    @Test
    public void aGyftrWalletLoadedFromAGiftCardPaysPartOfTheBillAndIsSpent() {
        JsonObject user = signedInUser("9876510015", "201");
        // The card is added to the server's seeded card list, not to any one user's lists.
        JsonObject card = new JsonObject(); // a gift card issued on the server for this test
        card.addProperty("card_number", "6001220000001015");
        card.addProperty("pin", "100215");
        card.addProperty("balance", 500);
        server.store().seeded("gift_cards").add(card);
        ConfirmPaymentActivity pay = (ConfirmPaymentActivity) checkout(user);
        com.tortarex.main.tortarex.databinding.LargeFormViewBinding gyftr = ConfirmPaymentActivity.getBinding(pay);
        // The wallet section is visible on the payment screen and starts with a zero balance.
        assertEquals(View.VISIBLE, gyftr.itemGroup.getVisibility());
        assertEquals("\u20b90", gyftr.fourteenthTitleText.getText().toString());

        AppDriver.click(pay.getWindow().getDecorView(), gyftr.primaryButton); // open the wallet: an OTP to the user's mobile
        // Opening the wallet asks for the OTP sent to this user's mobile; the right code opens it.
        enterOtp("9876510015", true);
        // Once verified, the newest dialog is the wallet dialog with its card-number field.
        assertTrue(AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.edt_giftr_txt) != null, 5000));
        android.app.Dialog wallet = ShadowDialog.getLatestDialog();
        ((EditText) wallet.findViewById(R.id.edt_giftr_txt)).setText("6001220000001015");
        AppDriver.click(wallet.getWindow().getDecorView(), wallet.findViewById(R.id.add_giftr_btn));
        // Adding the card loads its whole 500 balance into the wallet.
        assertTrue(AppDriver.waitUntil(() -> "Rs 500 added to your Gyftr wallet".equals(((TextView) wallet.findViewById(R.id.error_msg_add)).getText().toString()), 5000));
        AppDriver.click(wallet.getWindow().getDecorView(), wallet.findViewById(R.id.refresh_btn));
        // Refreshing shows the 500 balance on the payment screen.
        assertTrue(AppDriver.waitUntil(() -> "\u20b9500".equals(gyftr.fourteenthTitleText.getText().toString()), 5000));
        AppDriver.click(wallet.getWindow().getDecorView(), wallet.findViewById(R.id.close));

        // Ticks the wallet box and waits the full 300 ms before typing the amount to use.
        AppDriver.click(pay.getWindow().getDecorView(), gyftr.thirdCheckBox);
        AppDriver.waitUntil(() -> false, 300);
        gyftr.secondInputEditText.setText("300");
        AppDriver.click(pay.getWindow().getDecorView(), gyftr.seventhButton); // Redeem
        layoutLong(pay);
        // Redeeming shows 300 as a deduction in the footer.
        assertEquals("-\u20b9300", gyftr.footerSection.gyftrAmountText.getText().toString());
        choosePayment(pay, "Cash/Card on Sample Collection");
        tap(pay, R.id.bv_confirm);
        enterOtp("9876510015", true); // spending from the wallet asks for an OTP again
        assertNotNull(AppDriver.nextStartedOf(OrderCompletedActivity.class, 10000));
        String userId = user.get("user_id").getAsString();
        JsonObject booking = server.store().list(userId, "bookings").get(0);
        // 1499 minus the 300 from the wallet leaves 1199 to pay.
        assertEquals(1499 - 300, booking.get("order_price").getAsInt());
        assertEquals(300, booking.get("gyftr_used").getAsInt());
        // 200 of the 500 stays on the user's wallet card, and the redemption is marked spent.
        assertEquals(200, server.store().list(userId, "gyftr_cards").get(0).get("balance").getAsInt());
        assertEquals("spent", server.store().list(userId, "gyftr_redemptions").get(0).get("status").getAsString());
    }

    @Test
    public void aWrongOtpDoesNotOpenTheGyftrWallet() {
        JsonObject user = signedInUser("9876510017", "201");
        ConfirmPaymentActivity pay = (ConfirmPaymentActivity) checkout(user);
        // Opening the wallet starts the OTP dialog.
        AppDriver.click(pay.getWindow().getDecorView(), ConfirmPaymentActivity.getBinding(pay).primaryButton);
        enterOtp("9876510017", false);
        // The dialog stays open and shows the incorrect-OTP message.
        assertTrue(AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog().isShowing() && AppDriver.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                v -> v instanceof TextView && ((TextView) v).getText().toString().equals("The OTP you entered is incorrect")) != null, 5000));
        // The wallet-open field stays absent from the user record.
        assertFalse(user.has("gyftr_open"));
    }

    /** The home header's make-your-own-package image, its search, each test added for the user, then Continue. */
    private Activity myopCheckout(JsonObject user, String... tests) {
        // Starts from the main screen as openCart does, but taps the header image that leads to
        // the package search.
        Activity main = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        FragmentManager fragments = ((FragmentActivity) main).getSupportFragmentManager();
        assertTrue(AppDriver.waitUntil(() -> fragments.findFragmentById(R.id.container) instanceof HomeFragment, 10000));
        tapOnHome(main, ((HomeFragment) fragments.findFragmentById(R.id.container)).getBinding().bannerAnimation);
        Activity search = AppDriver.launch(AppDriver.nextStartedOf(com.tortarex.main.tortarex.myop.ui.MYOPSearchActivity.class, 10000));
        for (String name : tests) {
            // The cart should hold one more row after each pick.
            int inCart = cart(user).size() + 1;
            ((EditText) search.findViewById(R.id.search_field)).setText(name.substring(0, 5));
            assertTrue("found " + name, AppDriver.waitUntil(() -> {
                AppDriver.layout(search);
                // The search is typed with the first five letters of the name and polled until the
                // full name shows.
                return AppDriver.shows(search, name);
            }, 10000));
            // Ready-made packages are not offered in this search.
            assertFalse("a ready-made package is left out", AppDriver.shows(search, "Vitamin Check Package"));
            View row = withText(search.getWindow().getDecorView(), name);
            // Walks up from the matched text to the row whose id is details_layout. That row holds
            // the title to tap.
            while (row.getId() != R.id.details_layout) {
                row = (View) row.getParent();
            }
            tapOnHome(search, row.findViewById(R.id.title_text)); // the bar may still slide up after the last pick
            // Waits until the server cart has one more row before the next pick.
            assertTrue(AppDriver.waitUntil(() -> cart(user).size() == inCart, 10000));
        }
        // The bar counts the picks, for example "2 Tests Selected" for two tests.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.shows(search, tests.length + " Tests Selected"), 5000));
        tapOnHome(search, search.findViewById(R.id.txv_continue)); // the bar slides up after the pick's cart answer
        // Continue opens the package payment screen, which also holds the day and time lists.
        Activity pay = AppDriver.launch(AppDriver.nextStartedOf(com.tortarex.main.tortarex.myop.ui.MYOPConfirmPaymentActivity.class, 10000));
        // Waits the full 1.5 seconds for the payment screen to settle.
        AppDriver.waitUntil(() -> false, 1500);
        return pay;
    }

    @Test
    public void makeYourOwnPackageBooksTheTestsAddedForAMember() {
        // No products, so the cart starts empty and holds only the package tests.
        JsonObject user = signedInUser("9876510041");
        savedAddress(user);
        Activity pay = myopCheckout(user, "Vitamin D Total", "Vitamin B12");
        RecyclerView days = pay.findViewById(R.id.slotList);
        assertTrue(AppDriver.waitUntil(() -> {
            AppDriver.layout(pay);
            return days.getChildCount() > 0;
        }, 10000));
        // Uses the same shared counter as pickSlot: day 1 + slot / 12 and hour slot % 12.
        int slot = nextSlot++; // as pickSlot: tests share the server, and a slot takes two bookings
        assertTrue(AppDriver.tap(AppDriver.row(pay, days, 1 + slot / 12)));
        RecyclerView times = pay.findViewById(R.id.time_slots_list);
        assertTrue(AppDriver.waitUntil(() -> {
            layoutLong(pay);
            return times.isShown() && times.getChildCount() > 0;
        }, 10000));
        assertTrue(AppDriver.tap(AppDriver.row(pay, times, slot % 12)));
        // Laying out the long page at once creates the payment rows.
        View root = pay.getWindow().getDecorView(); // the long page laid out at once, so its payment rows exist
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(12000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 12000);
        View cod = rowOf(root, "Cash/Card on Sample Collection");
        AppDriver.click(cod.findViewById(R.id.optionRadio));
        // Taps the terms box once, without checking whether it is already ticked.
        tap(pay, R.id.checkBox);
        tap(pay, R.id.bv_confirm);
        assertNotNull(AppDriver.nextStartedOf(OrderCompletedActivity.class, 10000));
        JsonObject booking = server.store().list(user.get("user_id").getAsString(), "bookings").get(0);
        assertEquals("confirmed", booking.get("booking_status").getAsString());
        assertEquals("cod", booking.get("payment_type").getAsString());
        // Each added test becomes one sub-order, in the order the tests were added.
        assertEquals(2, booking.getAsJsonArray("sub_orders").size());
        assertEquals("Vitamin D Total", booking.getAsJsonArray("sub_orders").get(0).getAsJsonObject().get("package_name").getAsString());
        assertTrue("the cart is emptied", cart(user).isEmpty());
    }

    @Test
    public void makeYourOwnPackagePaymentAddsAMemberAndListsItBack() {
        JsonObject user = signedInUser("9876510042");
        savedAddress(user);
        Activity pay = myopCheckout(user, "Vitamin D Total", "Vitamin B12");
        RecyclerView members = pay.findViewById(R.id.memberRecycler);
        assertTrue(AppDriver.waitUntil(() -> members.getAdapter() != null, 10000));
        // The last row of the member list is the add-member row.
        int added = members.getAdapter().getItemCount() - 1; // the last row adds a member
        assertTrue(AppDriver.tap(AppDriver.row(pay, members, added)));
        Intent request = AppDriver.nextStartedOf(com.tortarex.main.tortarex.myop.ui.AddMemberActivity.class, 5000);
        // The form is tied to the payment screen so its result can be returned there.
        Activity form = AppDriver.launch(request, pay);
        // Waits until the relation spinner holds more than one entry before selecting entry 2.
        assertTrue(AppDriver.waitUntil(() -> ((android.widget.Spinner) form.findViewById(R.id.spn_relation)).getCount() > 1, 8000));
        ((EditText) form.findViewById(R.id.edt_name)).setText("Meera Kumar");
        ((android.widget.Spinner) form.findViewById(R.id.spn_relation)).setSelection(2);
        AppDriver.click(form, form.findViewById(R.id.radioFemale));
        AppDriver.click(form, form.findViewById(R.id.txv_dob));
        // Tapping the birth date opens a date picker; months count from zero, so 0 is January.
        android.app.DatePickerDialog birthDate = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        birthDate.updateDate(1992, 0, 1);
        // Waits the full 200 ms after setting the date, before confirming it.
        AppDriver.waitUntil(() -> false, 200);
        AppDriver.click(birthDate.getWindow().getDecorView(), birthDate.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        AppDriver.click(form, form.findViewById(R.id.txv_action_button));
        // Saving finishes the form, and the member is then stored on the server under the user.
        assertTrue(AppDriver.waitUntil(form::isFinishing, 8000));
        assertEquals("Meera Kumar", server.store().list(user.get("user_id").getAsString(), "members").get(0).get("customer_name").getAsString());
        AppDriver.returnResult(pay, request, form);
        // One member is added, so the count grows by one. The new member sits where the add row
        // was, and the add row moves to the end.
        assertEquals(added + 2, members.getAdapter().getItemCount());
        assertTrue(AppDriver.dump(AppDriver.row(pay, members, added)).contains("Meera Kumar"));
    }
}
