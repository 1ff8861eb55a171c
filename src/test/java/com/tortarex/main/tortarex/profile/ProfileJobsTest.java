/*
 * Robolectric tests that drive the profile tab's screens of a signed-in user against a stub
 * server, each test checking what the screens show and what the server ends up storing. setUp
 * makes a fresh server and user for each test. Most tests seed that user's lists through
 * server.store().list(id(), name), open a screen with profileTab and open, then act on views
 * through AppDriver. Assertions then poll either the same store lists or the screen text with
 * waitUntil. One test replaces a static StubServer route and a system property and restores both
 * in a finally block, so later tests see the normal route.
 */
package com.tortarex.main.tortarex.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.app.Dialog;
import androidx.appcompat.app.AlertDialog;
import org.robolectric.shadows.ShadowDialog;
import com.tortarex.main.tortarex.login.SignInActivity;
import com.tortarex.main.tortarex.ui.MyProfileActivity;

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
import org.robolectric.shadows.ShadowLog;

import stubserver.StubServer;

/** The profile tab's jobs, each from a signed-in user's main screen through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * The rule comes from AppDriver and wraps every test in this class.
     */
    @Rule
    public final TestRule noCaughtExceptions = AppDriver.noCaughtExceptions();

    /**
     * Renewed in setUp for each test. store().list(userId, name) hands back that user's JSON list,
     * which tests fill before a screen loads and read again in assertions.
     */
    private StubServer server;
    /**
     * Assertions read name, mobile and indigo_member_id from this object after the app has acted,
     * so the tests depend on it being the record the server side changes.
     */
    private JsonObject user;

    @Before
    public void setUp() {
        // Sends Robolectric's log output to standard output so app logs show in the test run.
        ShadowLog.stream = System.out;
        server = AppDriver.server();
        // Clears the app's session first, so signedInUser starts from none.
        TortarexApplication.clearSession();
        // The mobile is "98765" followed by a number from 10000 to 99998, so it is always ten
        // digits. For example, Math.random() of 0.5 gives 10000 + 44999 = 54999 and the mobile
        // "9876554999".
        user = AppDriver.signedInUser("98765" + (10000 + (int) (Math.random() * 89999)), "24");
    }

    /** Main screen with the Profile tab open. */
    private Activity profileTab() {
        // The main screen is the entry point for every test that goes through the profile tab.
        Activity main = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The condition never holds, so this waits the full 500 ms as a fixed pause before the tab
        // is clicked.
        AppDriver.waitUntil(() -> false, 500);
        AppDriver.click(main.findViewById(R.id.nav_profile));
        // "Sign out" appearing is taken as proof the profile tab has loaded; if it does not show
        // within 5 s, the test fails here.
        assertTrue(AppDriver.waitUntil(() -> find(main, "Sign out") != null, 5000));
        return main;
    }

    /**
     * Lays out the window first, then searches its decor view for a TextView with the given text.
     * It returns null when none matches, which callers either wait on or assert against.
     */
    static View find(Activity activity, String text) {
        AppDriver.layout(activity);
        return AppDriver.withText(activity.getWindow().getDecorView(), TextView.class, text);
    }

    /** Clicks the row and opens the screen it starts. */
    private Activity open(Activity from, String row) {
        // Fails at once if the row text is not on screen. Otherwise it clicks the nearest ancestor
        // with a click listener, because the text view itself may not be the part that reacts.
        View v = find(from, row);
        assertNotNull(row + " is shown", v);
        AppDriver.click(clickable(v));
        Intent next;
        // Started intents with no component, such as implicit ones, are skipped. Each pass waits
        // up to 5 s and fails if nothing starts, so the first explicit intent is the one launched
        // and returned.
        do {
            next = AppDriver.nextStarted(5000);
            assertNotNull(row + " opens a screen", next);
        } while (next.getComponent() == null);
        return AppDriver.launch(next);
    }

    /** Waits until the screen shows the text; fails with what it shows. */
    private static void shows(Activity a, String wanted) {
        // Polls AppDriver.shows for up to 8 s. On timeout, the failure message carries the wanted
        // text and a dump of the whole screen.
        boolean seen = AppDriver.waitUntil(() -> AppDriver.shows(a, wanted), 8000);
        assertTrue("wanted '" + wanted + "' on\n" + AppDriver.dump(a), seen);
    }

    private String id() {
        // Read as a string; it keys every store list and forms codes such as "TRX" + id().
        return user.get("user_id").getAsString();
    }

    /**
     * Takes alternating key and value arguments. Keys must be Strings and the count must be even,
     * or the cast or pairs[i + 1] throws.
     */
    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            // Gson turns each value into its JSON form: strings stay strings, and ints and
            // booleans become primitives. Lists and Maps become arrays and objects, which
            // subscriptionBookingForm relies on for its customers array.
            o.add((String) pairs[i], new com.google.gson.Gson().toJsonTree(pairs[i + 1]));
        }
        return o;
    }

    @Test
    public void editMyProfileSavesOnTheServer() {
        // The row labelled with the user's name opens the profile editor.
        Activity profile = open(profileTab(), "Ravi Kumar");
        assertEquals(MyProfileActivity.class, profile.getClass());
        // Fixed pause so the editor can fill its fields before the test overwrites them.
        AppDriver.waitUntil(() -> false, 500);
        AppDriver.layout(profile);
        ((EditText) profile.findViewById(R.id.edt_name)).setText("Ravi Shankar");
        ((Spinner) profile.findViewById(R.id.spinner1)).setSelection(70);
        ((Spinner) profile.findViewById(R.id.spinner3)).setSelection(30);
        // Lays out again after the edits so the action button has a size and can take the click.
        AppDriver.layout(profile);
        AppDriver.click(profile.findViewById(R.id.txv_action_button));
        // The editor finishing is taken as the sign the save went through; if it does not finish
        // within 8 s, the dump explains why.
        assertTrue(AppDriver.dump(profile), AppDriver.waitUntil(profile::isFinishing, 8000));
        // Both the server record and the app's in-memory session must carry the new name.
        assertEquals("Ravi Shankar", user.get("name").getAsString());
        assertEquals("Ravi Shankar", TortarexApplication.getCurrentUserData().getUser().getName());
    }

    @Test
    public void profilePhotoIsTakenIntoTheAppsFileProvider() {
        // CAMERA is granted up front so choosing the camera does not stop at a permission request.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // Registering a resolve info for ACTION_IMAGE_CAPTURE gives the package manager an
        // activity that answers a capture intent. Without it, no camera app would resolve.
        android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "camera.example";
        camera.activityInfo.name = "Camera";
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), camera);
        Activity profile = open(profileTab(), "Ravi Kumar");
        AppDriver.waitUntil(() -> false, 500);
        AppDriver.layout(profile);
        // Tapping the photo area opens a picker dialog, which the test takes as the latest dialog
        // shown.
        AppDriver.click(profile.findViewById(R.id.lly_img));
        Dialog picker = ShadowDialog.getLatestDialog();
        AppDriver.layout(picker.getWindow().getDecorView());
        AppDriver.click(picker.findViewById(R.id.camera));
        // Choosing the camera must start a capture intent whose EXTRA_OUTPUT Uri has the app's own
        // FileProvider authority.
        Intent capture = AppDriver.nextStarted(5000);
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        android.net.Uri output = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        assertEquals("com.tortarex.main.tortarex.provider", output.getAuthority());
    }

    @Test
    public void signOutClearsTheSessionAndOpensSignIn() {
        Activity main = profileTab();
        // The "Sign out" text is clicked through its nearest clickable ancestor, and a confirm
        // dialog follows.
        AppDriver.click(clickable(find(main, "Sign out")));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        AppDriver.layout(dialog.getWindow().getDecorView());
        // Confirming must start the sign-in screen within 5 s, end the session and finish the main
        // screen.
        AppDriver.click(dialog.getButton(Dialog.BUTTON_POSITIVE));
        assertNotNull(AppDriver.nextStartedOf(SignInActivity.class, 5000));
        assertFalse(TortarexApplication.isLoggedIn());
        assertTrue(main.isFinishing());
    }

    @Test
    public void addressIsListedAndDeletedFromItsEditScreen() {
        // Seeds one non-default address (default_status "0") before the list screen fetches
        // addresses.
        server.store().list(id(), "addresses").add(obj("id", "7001", "user_id", id(), "name", "Ravi Kumar",
                "house_number", "12 Lake Road", "sub_locality", "Karol Bagh", "pincode", "110005", "city", "Delhi",
                "city_id", "24", "default_status", "0", "lat", "28.6519", "long", "77.1909",
                "address", "12 Lake Road, Karol Bagh, Delhi, 110005"));
        Activity list = open(profileTab(), "My addresses");
        // The address line showing means the list has loaded from the server.
        shows(list, "12 Lake Road");
        AppDriver.click(list.findViewById(R.id.edit_address));
        // The edit icon starts AddressActivityNew; the test waits for that intent and launches the
        // screen itself.
        Activity edit = AppDriver.launch(AppDriver.nextStartedOf(com.tortarex.main.tortarex.ui.AddressActivityNew.class, 5000));
        AppDriver.waitUntil(() -> false, 1000);
        AppDriver.layout(edit);
        // Fine location and an enabled GPS provider are set up so the current-location action can
        // ask for a fix.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(android.location.LocationManager.class);
        org.robolectric.Shadows.shadowOf(locations).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        AppDriver.click(edit.findViewById(R.id.textViewSix));
        AppDriver.waitUntil(() -> false, 500);
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(28.65);
        here.setLongitude(77.19);
        here.setTime(System.currentTimeMillis());
        // Feeds the shadow location manager one GPS fix near the seeded coordinates. It is stamped
        // with the current time so it is not stale.
        org.robolectric.Shadows.shadowOf(locations).simulateLocation(here);
        // The label reading "Use current location" again is taken as the sign the fix was handled;
        // the test gives it 5 s.
        assertTrue("use current location fetches a fix", AppDriver.waitUntil(() -> "Use current location".contentEquals(((TextView) edit.findViewById(R.id.textViewSix)).getText()), 5000));
        AppDriver.layout(edit);
        // buttonOne opens a confirm dialog, and its positive button deletes. The test passes once
        // the user's address list on the server is empty.
        AppDriver.click(edit.findViewById(R.id.buttonOne));
        Dialog confirm = ShadowDialog.getLatestDialog();
        AppDriver.layout(confirm.getWindow().getDecorView());
        AppDriver.click(confirm.findViewById(R.id.positive_btn));
        assertTrue(AppDriver.dump(edit), AppDriver.waitUntil(() -> server.store().list(id(), "addresses").isEmpty(), 8000));
    }

    @Test
    public void addressIsEditedOnTheServer() {
        // A default address (default_status "1") with a locality id and name, so the edit screen
        // opens with a locality already chosen.
        server.store().list(id(), "addresses").add(obj("id", "7002", "user_id", id(), "name", "Ravi Kumar",
                "house_number", "12 Lake Road", "sub_locality", "Janpath", "pincode", "110001", "city", "Delhi",
                "city_id", "24", "locality_id", "511", "locality_name", "Connaught Place", "default_status", "1",
                "lat", "28.6315", "long", "77.2167", "address", "12 Lake Road, Janpath, Connaught Place, Delhi, 110001"));
        // The city preference is set to the seeded address's city_id before the screens read it.
        AppPreferences.getInstance().setCity(RuntimeEnvironment.getApplication(), "24");
        Activity list = open(profileTab(), "My addresses");
        shows(list, "12 Lake Road");
        AppDriver.click(list.findViewById(R.id.edit_address));
        Activity edit = AppDriver.launch(AppDriver.nextStartedOf(com.tortarex.main.tortarex.ui.AddressActivityNew.class, 5000));
        // Fixed 1 s pause so the edit screen can fill from the address before its fields are
        // overwritten.
        AppDriver.waitUntil(() -> false, 1000);
        ((EditText) edit.findViewById(R.id.edt_building_no)).setText("14 Lake Road");
        ((EditText) edit.findViewById(R.id.edt_sub_locality)).setText("Janpath");
        ((EditText) edit.findViewById(R.id.edt_pincode)).setText("110001");
        AppDriver.layout(edit);
        // buttonTwo saves. The first stored address must end up with the new house number within 8
        // s.
        AppDriver.click(edit.findViewById(R.id.buttonTwo));
        assertTrue(AppDriver.dump(edit), AppDriver.waitUntil(() -> "14 Lake Road".equals(
                server.store().list(id(), "addresses").get(0).get("house_number").getAsString()), 8000));
    }

    @Test
    public void aFirstAddressIsAddedAndListed() {
        // No address is seeded, so this is the user's first.
        Activity list = open(profileTab(), "My addresses");
        AppDriver.click(list.findViewById(R.id.ll_add_address));
        Intent request = AppDriver.nextStartedOf(com.tortarex.main.tortarex.ui.AddressActivityNew.class, 5000);
        // The list is given as the screen that started the add screen, so the result can be handed
        // back to it below.
        Activity add = AppDriver.launch(request, list);
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.location.LocationManager.class))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        AppDriver.click(add.findViewById(R.id.textViewSix));
        AppDriver.waitUntil(() -> false, 500);
        // AppDriver reports this position as the device location after the current-location click.
        AppDriver.reportPosition(28.6315, 77.2167);
        // The locality text "Connaught Place" is awaited as the sign the position was turned into
        // a locality.
        assertTrue(AppDriver.waitUntil(() -> "Connaught Place".contentEquals(((TextView) add.findViewById(R.id.textViewFive)).getText()), 5000));
        ((EditText) add.findViewById(R.id.edt_building_no)).setText("14 Lake Road");
        ((EditText) add.findViewById(R.id.edt_sub_locality)).setText("Janpath");
        ((EditText) add.findViewById(R.id.edt_pincode)).setText("110001");
        AppDriver.layout(add);
        AppDriver.click(add.findViewById(R.id.buttonTwo));
        // The add screen finishing marks a successful save.
        assertTrue(AppDriver.dump(add), AppDriver.waitUntil(add::isFinishing, 8000));
        // Passes the add screen's result back to the list, which must then show the new address.
        AppDriver.returnResult(list, request, add);
        shows(list, "14 Lake Road");
    }

    @Test
    public void walletShowsTheBalanceAndHistory() {
        // Seeds a balance of 250 and one 250 credit from a scratch card.
        server.store().list(id(), "wallet").add(obj("balance", 250));
        server.store().list(id(), "wallet_history").add(obj("type", "credit", "amount", "250", "source", "referral",
                "eventType", "Scratch card", "bookingId", "", "created_at", "2026-12-01 10:30:00"));
        Activity wallet = open(profileTab(), "Wallet");
        shows(wallet, "250");
        // A credit is expected to read "Earned ₹" followed by its amount.
        shows(wallet, "Earned ₹250");
        shows(wallet, "Scratch card");
    }

    @Test
    public void loyaltyCashShowsADebitWithoutBookingAtItsNoonTime() {
        server.store().list(id(), "wallet").add(obj("balance", 150));
        server.store().list(id(), "wallet_history").add(obj("type", "debit", "amount", "100", "source", "wallet",
                "eventType", "gift_card", "bookingId", "", "created_at", "2026-12-01 12:30:00"));
        Activity wallet = open(profileTab(), "Wallet");
        // Waits for the "Loyalty Cash" label, then clicks its parent view, the part that switches
        // to that section.
        assertTrue(AppDriver.waitUntil(() -> find(wallet, "Loyalty Cash") != null, 8000));
        AppDriver.click((View) find(wallet, "Loyalty Cash").getParent());
        // The 24-hour created_at "2026-12-01 12:30:00" must show as "01 Dec, 2026 12:30 PM", so
        // the 12 o'clock hour counts as PM.
        shows(wallet, "01 Dec, 2026 12:30 PM");
        // The debit reads "Debited ₹100 via gift card": the eventType "gift_card" is shown with a
        // space, and the booking id is empty.
        shows(wallet, "Debited ₹100 via gift card");
    }

    @Test
    public void familyWalletListsTheMembersAndOpensAMembersWallet() {
        server.store().list(id(), "wallet").add(obj("balance", 250));
        server.store().list(id(), "wallet_history").add(obj("type", "credit", "amount", "250", "source", "referral",
                "eventType", "Scratch card", "bookingId", "", "created_at", "2026-12-01 10:30:00"));
        // One family member besides the user, with the relation "Mother" and no wallet data of
        // their own.
        server.store().list(id(), "members").add(obj("customer_id", "m77", "customer_name", "Sita Kumar", "relation", "Mother"));
        Activity wallet = open(profileTab(), "Wallet");
        assertTrue(AppDriver.waitUntil(() -> find(wallet, "Loyalty Cash") != null, 8000));
        AppDriver.click((View) find(wallet, "Loyalty Cash").getParent());
        shows(wallet, "Sita Kumar");
        // tap rather than click is used to open the member's wallet screen.
        AppDriver.tap(clickable(find(wallet, "Sita Kumar")));
        Activity member = AppDriver.launch(AppDriver.nextStartedOf(com.tortarex.main.tortarex.wallet.ui.WalletTransactionActivity.class, 5000));
        shows(member, "Mother");
        // The member shows ₹0 because no wallet is seeded under the member's id.
        shows(member, "₹0");
        // A fixed 1.5 s wait, because absence can only be checked once the screen has had time to
        // load what it would show.
        AppDriver.waitUntil(() -> false, 1500);
        assertFalse("the member's wallet holds none of the user's history", AppDriver.shows(member, "Scratch card"));
    }

    @Test
    public void referAndEarnShowsMyCode() {
        Activity refer = open(profileTab(), "Refer and earn");
        // The referral code is "TRX" followed by the user id.
        shows(refer, "TRX" + id());
        AppDriver.click(refer.findViewById(R.id.shareCode));
        // Sharing starts a chooser. The intent it wraps under EXTRA_INTENT must carry text
        // containing the code.
        Intent chooser = AppDriver.nextStarted(5000);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Use my code TRX" + id()));
    }

    @Test
    public void referrersAreRankedByFriendsWhoJoinedWithTheirCode() {
        // A second user whose referred_by holds this user's code.
        JsonObject friend = server.store().newUser("9812345670", "friend@mail.example");
        friend.addProperty("referred_by", "TRX" + id());
        String mobile = user.get("mobile").getAsString();
        Activity refer = open(profileTab(), "Refer and earn");
        // The expected entry masks the first six characters of the ten-digit mobile, so
        // "9876554999" shows as "XXXXXX4999".
        shows(refer, "XXXXXX" + mobile.substring(6));
    }

    @Test
    public void scratchingAJoinedFriendsCardPaysTheRewardIntoTheWallet() {
        // Registers the invited mobile as a user, so the invite counts as a friend who has joined.
        server.store().newUser("9812345671", "asha@mail.example");
        // An unscratched invite (scratch_status "0") that has not yet expired.
        server.store().list(id(), "invites").add(obj("id", "9001", "mobile", "9812345671", "scratch_status", "0",
                "expired_at", "2027-01-30 00:00:00"));
        Activity refer = open(profileTab(), "Refer and earn");
        shows(refer, "TRX" + id());
        AppDriver.click(refer.findViewById(R.id.banner_3));
        Activity rewards = AppDriver.launch(AppDriver.nextStartedOf(com.tortarex.main.tortarex.referEarn.ui.RewardsActivity.class, 5000));
        // The reward label shown on the card.
        shows(rewards, "100 Wallet Cash");
        // Clicking the container opens the scratch-card dialog.
        AppDriver.click(rewards.findViewById(R.id.frameContainer));
        Dialog card = ShadowDialog.getLatestDialog();
        AppDriver.layout(card.getWindow().getDecorView());
        // The layout call above gives the cover its measured size, which the loops below depend
        // on.
        View cover = card.findViewById(R.id.scratchView);
        // Drags across a 10 by 10 grid of points with ACTION_MOVE events, stepping a tenth of each
        // side. For example, a 400 px side gives 0, 40, …, 360. Each side must be at least 10 px
        // so the step is above 0.
        for (int y = 0; y < cover.getHeight(); y += cover.getHeight() / 10) {
            for (int x = 0; x < cover.getWidth(); x += cover.getWidth() / 10) {
                cover.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
            }
        }
        // Scratching must mark the invite as scratched ("1") on the server.
        assertTrue(AppDriver.waitUntil(() -> "1".equals(server.store().list(id(), "invites").get(0).get("scratch_status").getAsString()), 8000));
        // No wallet was seeded, so the first wallet entry must hold exactly the 100 reward.
        assertEquals(100, server.store().list(id(), "wallet").get(0).get("balance").getAsInt());
    }

    @Test
    public void subscribingCreatesThePlanForTheMemberAndAnUnpaidOneDoesNotStart() {
        // The city preference is set before the plans load.
        AppPreferences.getInstance().setCity(RuntimeEnvironment.getApplication(), "24");
        Activity plans = open(profileTab(), "My subscriptions");
        shows(plans, "Subscribe");
        AppDriver.click(clickable(find(plans, "Subscribe")));
        // Waits both for the "Mon" day choice and for at least one time slot view in the
        // container.
        assertTrue(AppDriver.waitUntil(() -> find(plans, "Mon") != null
                && ((android.view.ViewGroup) plans.findViewById(R.id.fly_time_container)).getChildCount() > 0, 8000));
        AppDriver.click(clickable(find(plans, "Mon")));
        AppDriver.layout(plans);
        // Picks the first time slot.
        AppDriver.click(((android.view.ViewGroup) plans.findViewById(R.id.fly_time_container)).getChildAt(0));
        AppDriver.layout(plans);
        // The first continue leads to the summary (summary_header); the second, below, opens the
        // payment sheet.
        AppDriver.click(plans.findViewById(R.id.btn_sub_continue));
        assertTrue(AppDriver.waitUntil(() -> plans.findViewById(R.id.summary_header) != null, 5000));
        AppDriver.layout(plans);
        AppDriver.click(plans.findViewById(R.id.btn_sub_continue));
        AppDriver.waitUntil(() -> false, 500);
        // The bottom sheet is taken as the latest dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        // the sheet itself, without the dimmed area around it that closes it
        View sheetView = sheet.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        AppDriver.layout(sheetView);
        // Picks the paytm option and then confirms; the layout calls between keep the views sized
        // for the clicks.
        AppDriver.click(sheet.findViewById(R.id.paytm));
        AppDriver.layout(sheetView);
        AppDriver.click(sheet.findViewById(R.id.btn_payment_confirm));
        // Waits up to 8 s for the subscription to be created on the server.
        assertTrue(AppDriver.waitUntil(() -> !server.store().list(id(), "subscriptions").isEmpty(), 8000));
        JsonObject subscription = server.store().list(id(), "subscriptions").get(0);
        // The first customer in the subscription is the user, with gender "M".
        assertEquals("Ravi Kumar", subscription.getAsJsonArray("customers").get(0).getAsJsonObject().get("customer_name").getAsString());
        assertEquals("M", subscription.getAsJsonArray("customers").get(0).getAsJsonObject().get("customer_gender").getAsString());
        // Fixed pause so any status change has time to land on the same object read above. The
        // plan must still be "pending" because no payment was completed.
        AppDriver.waitUntil(() -> false, 1500);
        assertEquals("pending", subscription.get("status").getAsString());
    }

    @Test
    public void myPoliciesListEachBookedMemberAndOpenTheirCertificate() {
        // One sub order for the user inside booking B77.
        JsonObject order = obj("customer_id", id(), "customer_name", "Ravi Kumar");
        com.google.gson.JsonArray orders = new com.google.gson.JsonArray();
        orders.add(order);
        JsonObject booking = obj("booking_id", "B77", "booking_date", "2026-12-01");
        booking.add("sub_orders", orders);
        server.store().list(id(), "bookings").add(booking);
        Activity policies = open(profileTab(), "My policy");
        // The policy number is expected as "PA" + booking_id + "-" + customer id, for example
        // "PAB77-" followed by the user id.
        shows(policies, "PAB77-" + id());
        AppDriver.click(policies.findViewById(R.id.download_btn));
        // Download must start an ACTION_VIEW intent whose data ends with the certificate PDF path
        // for that policy number.
        Intent certificate = AppDriver.nextStarted(8000);
        assertEquals(Intent.ACTION_VIEW, certificate.getAction());
        assertTrue(certificate.getDataString().endsWith("/certificate/PAB77-" + id() + ".pdf"));
    }

    @Test
    public void subscriptionPlansAreListed() {
        Activity plans = open(profileTab(), "My subscriptions");
        shows(plans, "Subscribe");
    }

    @Test
    public void feedbackRaisesATicket() {
        Activity feedback = open(profileTab(), "Feedback");
        Spinner types = feedback.findViewById(R.id.spn_type);
        // More than one spinner entry means the issue types have arrived beyond the first entry.
        assertTrue(AppDriver.waitUntil(() -> types.getCount() > 1, 8000));
        AppDriver.layout(feedback);
        // Position 2 sets an issue type; feedbackNeedsAnIssueType leaves it unset.
        types.setSelection(2);
        ((EditText) feedback.findViewById(R.id.edt_message)).setText("The report came late");
        AppDriver.layout(feedback);
        AppDriver.click(feedback.findViewById(R.id.txt_feedback));
        // Submitting must create a ticket carrying the typed message.
        assertTrue(AppDriver.waitUntil(() -> !server.store().list(id(), "tickets").isEmpty(), 8000));
        assertEquals("The report came late", server.store().list(id(), "tickets").get(0).get("message").getAsString());
    }

    @Test
    public void helpAsksForACallBack() {
        Activity help = open(profileTab(), "Help");
        // Just opening Help must create a call-back request on the server.
        assertTrue(AppDriver.waitUntil(() -> !server.store().list(id(), "call_backs").isEmpty(), 8000));
        AppDriver.layout(help);
    }

    /** The nearest view at or above v that reacts to a click. */
    private static View clickable(View v) {
        // Walks up the parents until one has a click listener. Callers must pass a view that has
        // such an ancestor, as casting a non-View parent would throw.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Opens My family and saves a new member's form, with the relation at that row of its list (0: none chosen) and the mobile. */
    private Activity addMember(int relation, String mobile) {
        Activity family = open(profileTab(), "My family");
        // "Self" showing means the family list has loaded with the user's own entry.
        shows(family, "Self");
        AppDriver.layout(family);
        AppDriver.click(family.findViewById(R.id.add_new_member));
        // Waits for the form's relation spinner to hold entries beyond its first.
        assertTrue(AppDriver.waitUntil(() -> family.findViewById(R.id.spn_relation) != null
                && ((Spinner) family.findViewById(R.id.spn_relation)).getCount() > 1, 8000));
        ((EditText) family.findViewById(R.id.edt_name)).setText("Meera Kumar");
        // A relation of 0 leaves the spinner at its first entry, so no relation is chosen.
        if (relation > 0) {
            ((Spinner) family.findViewById(R.id.spn_relation)).setSelection(relation);
        }
        AppDriver.layout(family);
        // Chooses female; familyMembersAreAddedAndEdited checks for gender "F" on the server.
        AppDriver.click(family.findViewById(R.id.radioFemale));
        ((TextView) family.findViewById(R.id.txv_dob)).setText("01-01-1992");
        ((EditText) family.findViewById(R.id.edt_mobile)).setText(mobile);
        AppDriver.layout(family);
        // Saves without waiting; each caller checks what the server stored or refused.
        AppDriver.click(family.findViewById(R.id.txv_action_button));
        return family;
    }

    @Test
    public void familyMembersAreAddedAndEdited() {
        // Relation row 1 and an empty mobile.
        Activity family = addMember(1, "");
        assertTrue(AppDriver.dump(family), AppDriver.waitUntil(() -> !server.store().list(id(), "members").isEmpty(), 8000));
        assertEquals("F", server.store().list(id(), "members").get(0).get("customer_gender").getAsString());
        shows(family, "Meera Kumar");

        // the row may show its name before it listens for clicks (one clean-clone run found it so)
        assertTrue(AppDriver.waitUntil(() -> clickable(find(family, "Meera Kumar")) != null, 5000));
        // Clicking the member's row opens the same form for editing.
        AppDriver.click(clickable(find(family, "Meera Kumar")));
        assertTrue(AppDriver.waitUntil(() -> family.findViewById(R.id.edt_name) != null, 5000));
        ((EditText) family.findViewById(R.id.edt_name)).setText("Meera Sharma");
        AppDriver.layout(family);
        AppDriver.click(family.findViewById(R.id.txv_action_button));
        // The rename must reach the stored member within 8 s.
        assertTrue(AppDriver.dump(family), AppDriver.waitUntil(() -> "Meera Sharma".equals(
                server.store().list(id(), "members").get(0).get("customer_name").getAsString()), 8000));
        // There is still one member, so saving an existing member's form updates it rather than
        // adding another.
        assertEquals(1, server.store().list(id(), "members").size());
    }

    @Test
    public void healthCashShowsTheWalletPoints() {
        // Seeds a balance of 340 points for the health-cash screen to show.
        server.store().list(id(), "wallet").add(obj("balance", 340));
        Activity hcash = open(profileTab(), "Health cash");
        shows(hcash, "340");
    }

    @Test
    public void airlinePointsAccountIsLinkedAndUnlinked() {
        // The main screen is kept so the row can be opened a second time from it.
        Activity main = profileTab();
        Activity indigo = open(main, "Airline points");
        assertTrue(AppDriver.waitUntil(() -> indigo.findViewById(R.id.indigoEId) != null, 8000));
        ((EditText) indigo.findViewById(R.id.indigoEId)).setText("BC1234567");
        AppDriver.layout(indigo);
        AppDriver.click(indigo.findViewById(R.id.btnLinkIndigo));
        // The user has no indigo_member_id until linked, so has() guards the read. The wait ends
        // once the stored ID equals the typed one.
        assertTrue(AppDriver.waitUntil(() -> "BC1234567".equals(
                user.has("indigo_member_id") ? user.get("indigo_member_id").getAsString() : ""), 8000));
        shows(indigo, "BC1234567 linked successfully");
        // Back must finish the screen before it is reopened.
        AppDriver.click(indigo.findViewById(R.id.ivBack));
        assertTrue(indigo.isFinishing());
        // opened again, the screen shows the linked ID with the way to unlink it
        Activity linked = open(main, "Airline points");
        shows(linked, "ID - BC1234567");
        AppDriver.click(linked.findViewById(R.id.tvDeLinkIndigo));
        // Unlinking must leave the stored ID as an empty string.
        assertTrue(AppDriver.waitUntil(() -> user.get("indigo_member_id").getAsString().isEmpty(), 8000));
    }

    private Activity sendCorporateEmail(String email) {
        // Returns the screen right after submitting; callers check the outcome.
        Activity corporate = open(profileTab(), "Corporate verification");
        assertTrue(AppDriver.waitUntil(() -> corporate.findViewById(R.id.email_edit_text) != null, 8000));
        ((EditText) corporate.findViewById(R.id.email_edit_text)).setText(email);
        AppDriver.layout(corporate);
        // The submit button is found as a MaterialButton inside the nav host fragment rather than
        // by id.
        AppDriver.click(AppDriver.find(corporate.findViewById(R.id.nav_host_fragment_content_new_navigation),
                com.google.android.material.button.MaterialButton.class));
        return corporate;
    }

    @Test
    public void corporateVerificationLinkIsSentAndItsStatusShown() {
        Activity corporate = sendCorporateEmail("ravi@acme.example");
        // The submitted address must be stored in the user's corporate list.
        assertTrue(AppDriver.waitUntil(() -> !server.store().list(id(), "corporate").isEmpty(), 8000));
        assertEquals("ravi@acme.example", server.store().list(id(), "corporate").get(0).get("email_address").getAsString());
        // Fixed 1 s pause, then the screen dump is printed to standard output; no assertion is
        // made on it.
        AppDriver.waitUntil(() -> false, 1000);
        System.out.println("CORP\n" + AppDriver.dump(corporate));
    }

    @Test
    public void verifiedCorporateUserSeesTheCorporatePackages() {
        // A verified corporate record is seeded so the screen opens straight on the packages.
        server.store().list(id(), "corporate").add(obj("email_address", "ravi@acme.example", "verification_status", true,
                "cashback_percentage", "10", "coupon_count", "1"));
        Activity corporate = open(profileTab(), "Corporate verification");
        shows(corporate, "Full Body Checkup Essential");
    }

    @Test
    public void corporateVerificationRefusesAPublicMailbox() {
        Activity corporate = sendCorporateEmail("ravi@gmail.example");
        // A public mailbox is refused with a message, and nothing is stored.
        shows(corporate, "Please use your work email address");
        assertTrue(server.store().list(id(), "corporate").isEmpty());
    }

    @Test
    public void feedbackNeedsAnIssueType() {
        // No issue type is chosen before submitting.
        Activity feedback = open(profileTab(), "Feedback");
        ((EditText) feedback.findViewById(R.id.edt_message)).setText("The report came late");
        AppDriver.layout(feedback);
        AppDriver.click(feedback.findViewById(R.id.txt_feedback));
        // Fixed pause before asserting that no ticket was created.
        AppDriver.waitUntil(() -> false, 1500);
        assertTrue(server.store().list(id(), "tickets").isEmpty());
    }

    @Test
    public void profileWithoutANameIsNotSaved() {
        Activity profile = open(profileTab(), "Ravi Kumar");
        AppDriver.waitUntil(() -> false, 500);
        ((EditText) profile.findViewById(R.id.edt_name)).setText("");
        AppDriver.layout(profile);
        AppDriver.click(profile.findViewById(R.id.txv_action_button));
        // Fixed pause. The editor staying open and the server name staying unchanged show the
        // empty name was refused.
        AppDriver.waitUntil(() -> false, 1500);
        assertFalse(profile.isFinishing());
        assertEquals("Ravi Kumar", user.get("name").getAsString());
    }

    @Test
    public void memberWithoutARelationIsNotAdded() {
        // A relation of 0 means none is chosen.
        addMember(0, "");
        // Fixed pause before asserting that no member was stored.
        AppDriver.waitUntil(() -> false, 1500);
        assertTrue(server.store().list(id(), "members").isEmpty());
    }

    @Test
    public void memberWithTheUsersOwnMobileIsRefused() {
        addMember(1, user.get("mobile").getAsString());
        // Waits for the latest dialog's text to name the user who already owns the mobile.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.dump(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("already used by Ravi Kumar"), 8000));
        assertTrue(server.store().list(id(), "members").isEmpty());
    }

    @Test
    public void termsLinkOfSignInOpensTheTermsPage() {
        // Clears the session so the splash screen leads to sign-in.
        TortarexApplication.clearSession();
        // Launched as the launcher would launch it, with ACTION_MAIN and CATEGORY_LAUNCHER.
        AppDriver.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new android.content.ComponentName(RuntimeEnvironment.getApplication(), com.tortarex.main.tortarex.SplashScreen.class)));
        Activity signIn = AppDriver.launch(AppDriver.nextStartedOf(SignInActivity.class, 10000));
        TextView terms = signIn.findViewById(R.id.agree_tnc_textView);
        android.text.style.ClickableSpan[] links = ((android.text.Spanned) terms.getText())
                .getSpans(0, terms.length(), android.text.style.ClickableSpan.class);
        // The terms text holds exactly two clickable spans; the first opens the terms page.
        assertEquals(2, links.length);
        links[0].onClick(terms);
        Activity page = AppDriver.launch(AppDriver.nextStartedOf(com.tortarex.main.tortarex.WebActivity.class, 5000));
        // The WebView's last loaded URL must end with the terms path.
        assertTrue(org.robolectric.Shadows.shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view))
                .getLastLoadedUrl().endsWith("/terms-condition"));
    }

    @Test
    public void referAndEarnsShareOpensTheContactsToInvite() {
        Activity refer = open(profileTab(), "Refer and earn");
        shows(refer, "TRX" + id());
        // Invite opens ExcitingPriceActivity. READ_CONTACTS is not granted in this test, so the
        // screen shows the contacts-permission text.
        AppDriver.click(refer, refer.findViewById(R.id.invite));
        Activity prize = AppDriver.launch(AppDriver.nextStartedOf(com.tortarex.main.tortarex.referEarn.ui.ExcitingPriceActivity.class, 5000));
        shows(prize, prize.getString(R.string.permission_of_contacts));
        assertTrue(prize.findViewById(R.id.searchInput).isShown());
    }

    @Test
    public void myReferralShowsTheUsersCode() {
        // Launched directly rather than through the profile tab.
        Activity referral = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), com.tortarex.main.tortarex.ui.MyReferralActivity.class));
        shows(referral, "TRX" + id());
    }

    /** The phone's address book with one friend, as the contacts provider answers the refer screen. */
    public static class PhoneContacts extends android.content.ContentProvider {
        /**
         * Returning true tells Android the provider has loaded.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // The path picks the table, and projection, selection and order are ignored.
            // "/contacts" returns one contact with id "1" and a phone, using the column names
            // ContactsContract uses for display name and has-phone-number.
            if ("/contacts".equals(uri.getPath())) {
                android.database.MatrixCursor contacts = new android.database.MatrixCursor(new String[]{"_id", "display_name", "has_phone_number"});
                contacts.addRow(new Object[]{"1", "Asha Verma", 1});
                return contacts;
            }
            // Any other path gets contact_id and data1, the phone kind's number column. Only
            // "/data/phones" gets a row, linking contact 1 to its number, so other paths return an
            // empty cursor.
            android.database.MatrixCursor rows = new android.database.MatrixCursor(new String[]{"contact_id", "data1"});
            if ("/data/phones".equals(uri.getPath())) {
                rows.addRow(new Object[]{"1", "+91 98123 45671"});
            }
            return rows;
        }

        @Override
        public String getType(android.net.Uri uri) {
            // Reports no MIME type; insert returns null and delete and update report 0 rows, so
            // nothing is ever written.
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void invitingAContactByMessageSendsTheUsersCode() {
        // Grants the contacts permission and registers the provider under the contacts authority,
        // so the app's contact queries reach PhoneContacts.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        org.robolectric.Robolectric.setupContentProvider(PhoneContacts.class, android.provider.ContactsContract.AUTHORITY);
        Activity refer = open(profileTab(), "Refer and earn");
        shows(refer, "TRX" + id());
        AppDriver.click(refer, refer.findViewById(R.id.invite));
        Activity prize = AppDriver.launch(AppDriver.nextStartedOf(com.tortarex.main.tortarex.referEarn.ui.ExcitingPriceActivity.class, 5000));
        shows(prize, "Asha Verma");
        // Clicks the message action on the contact's row.
        AppDriver.click(prize, AppDriver.find(prize, v -> v.getId() == R.id.message));
        Intent sms = AppDriver.nextStarted(8000);
        assertNotNull("the message app opens", sms);
        // The provider's "+91 98123 45671" must come out as "9812345671", with the country code
        // and spaces dropped before "smsto:".
        assertEquals("smsto:9812345671", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("Use my code TRX" + id()));
        // The invite is recorded on the server under the same ten-digit number.
        assertEquals("9812345671", server.store().list(id(), "invites").get(0).get("mobile").getAsString());
    }

    @Test
    public void myReferralListsTheDiscountOfAFriendWhoJoined() {
        // A friend who joined with the user's code.
        server.store().newUser("9812345672", "ravi@mail.example").addProperty("referred_by", "TRX" + id());
        Activity referral = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), com.tortarex.main.tortarex.ui.MyReferralActivity.class));
        shows(referral, "TRX" + id());
        // The friend's discount is shown as "100 | " followed by the code.
        shows(referral, "100 | TRX" + id());
    }

    @Test
    public void oldCheckoutsAddressListHandsThePickedAddressBack() {
        // Built in memory and passed in the intent; this screen gets its list from the intent
        // rather than from the server.
        com.tortarex.main.tortarex.models.AddressResponse.Address address = new com.tortarex.main.tortarex.models.AddressResponse.Address(1, "12 Lake Road");
        address.setId("7003");
        address.setCityId("24");
        address.setCity("Delhi");
        address.setSubLocality("Karol Bagh");
        address.setPincode("110005");
        java.util.ArrayList<com.tortarex.main.tortarex.models.AddressResponse.Address> addresses = new java.util.ArrayList<>(java.util.List.of(address));
        Activity list = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), com.tortarex.main.tortarex.ui.AddressActivity.class)
                .putParcelableArrayListExtra("address_list", addresses));
        // Sets the checkout screen as the caller, the case in which picking an address hands it
        // back.
        org.robolectric.Shadows.shadowOf(list).setCallingActivity(new android.content.ComponentName(list, "com.tortarex.main.tortarex.ui.CheckoutActivity"));
        View row = AppDriver.row(list, list.findViewById(R.id.address_list), 0);
        // Tapping the card must finish the screen with RESULT_OK and return the list, with the
        // picked address flagged as selected.
        AppDriver.click(list, row.findViewById(R.id.addressCard));
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(list).getResultCode());
        java.util.ArrayList<com.tortarex.main.tortarex.models.AddressResponse.Address> picked =
                org.robolectric.Shadows.shadowOf(list).getResultIntent().getParcelableArrayListExtra("address_list");
        assertEquals("7003", picked.get(0).getId());
        assertTrue(picked.get(0).isSelected());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPlaceWhoseLocalityCouldNotBeCheckedIsNotSavedWithTheOldLocality() throws Exception {
        // The server's copy of the address the screen is given below, with locality 511 and its
        // coordinates.
        server.store().list(id(), "addresses").add(obj("id", "7005", "user_id", id(), "name", "Ravi Kumar",
                "house_number", "12 Lake Road", "sub_locality", "Janpath", "pincode", "110001", "city", "Delhi",
                "city_id", "24", "locality_id", "511", "locality_name", "Connaught Place", "default_status", "1",
                "lat", "28.6315", "long", "77.2167"));
        com.tortarex.main.tortarex.models.AddressResponse.Address address = new com.tortarex.main.tortarex.models.AddressResponse.Address(1, "12 Lake Road");
        address.setId("7005");
        address.setCityId("24");
        address.setCity("Delhi");
        address.setLocalityId("511");
        address.setLocalityName("Connaught Place");
        address.setSubLocality("Janpath");
        address.setPincode("110001");
        address.setLat("28.6315");
        address.setLongg("77.2167");
        // Copies the API key from the server seed into preferences before the address screen reads
        // it.
        AppPreferences.getInstance().putStringValue(RuntimeEnvironment.getApplication(), "google_api_key",
                server.store().seed.getAsJsonObject("app").get("google_api_key").getAsString());
        Activity list = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), com.tortarex.main.tortarex.ui.AddressActivity.class)
                .putParcelableArrayListExtra("address_list", new java.util.ArrayList<>(java.util.List.of(address))));
        // Editing row 0 opens the form within the same screen.
        AppDriver.click(list, AppDriver.row(list, list.findViewById(R.id.address_list), 0).findViewById(R.id.edit_address));
        // The place for the autocomplete screen, given as name;latitude;longitude. It is cleared
        // in the finally block.
        System.setProperty(com.google.android.libraries.places.widget.AutocompleteActivity.PLACE_SETTING, "Sector 18;28.5700;77.3210");
        AppDriver.click(list, list.findViewById(R.id.edt_sub_locality));
        // The sub-locality click starts the autocomplete screen for a result; its intent is kept
        // so it can be launched and answered below.
        Intent pick = org.robolectric.Shadows.shadowOf(list).getNextStartedActivityForResult().intent;
        // the nearest-locality lookup meets a network error: the server drops the connection unanswered
        java.lang.reflect.Field field = StubServer.class.getDeclaredField("ROUTES");
        field.setAccessible(true);
        String path = "webv1/commonservice/getnearestlocality";
        StubServer.Handler nearest = ((java.util.Map<String, StubServer.Handler>) field.get(null)).get(path);
        // The replacement handler answers with a bare JsonElement subclass whose only override is
        // deepCopy.
        StubServer.route(r -> new com.google.gson.JsonElement() {
            @Override
            public com.google.gson.JsonElement deepCopy() {
                return this;
            }
        }, path);
        // The finally block restores the handler and clears the property even if the wait fails,
        // because ROUTES is static and shared with later tests.
        try {
            AppDriver.returnResult(list, pick, AppDriver.launch(pick));
            // The failed lookup is expected to end in a "No Internet Connection" toast.
            assertTrue(AppDriver.waitUntil(() -> "No Internet Connection".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 8000));
        } finally {
            StubServer.route(nearest, path);
            System.clearProperty(com.google.android.libraries.places.widget.AutocompleteActivity.PLACE_SETTING);
        }
        // Saving after the failed lookup must keep the stored latitude at the old "28.6315" and
        // ask for the locality again.
        AppDriver.click(list, list.findViewById(R.id.btn_save));
        AppDriver.waitUntil(() -> false, 1000);
        assertEquals("28.6315", server.store().list(id(), "addresses").get(0).get("lat").getAsString());
        shows(list, list.getString(R.string.choose_locality_again));
    }

    /** The booking form of an active subscription of the user's, with the address saved as the default. */
    private Activity subscriptionBookingForm(String subscriptionId, JsonObject address) {
        // An active subscription covering only the user; Gson turns the List of Map into a
        // customers array holding one object.
        server.store().list(id(), "subscriptions").add(obj("id", subscriptionId, "plan_id", "201", "status", "active",
                "start_date", "2026-01-05", "customers", java.util.List.of(java.util.Map.of("customer_id", id(),
                        "customer_name", "Ravi Kumar", "customer_gender", "M", "customer_age", "40"))));
        server.store().list(id(), "addresses").add(address);
        // Opened with NEW_TASK and CLEAR_TOP set.
        Activity orders = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), com.tortarex.main.tortarex.ui.SubscribedOrdersActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        // create_booking on row 0 opens the booking form; select_date appearing marks it as shown.
        View row = AppDriver.row(orders, orders.findViewById(R.id.list), 0);
        AppDriver.click(orders, row.findViewById(R.id.create_booking));
        assertTrue(AppDriver.waitUntil(() -> orders.findViewById(R.id.select_date) != null, 8000));
        return orders;
    }

    @Test
    public void subscriptionsTestIsBookedForTheChosenDateAndSlot() {
        Activity orders = subscriptionBookingForm("S900", obj("id", "7004", "user_id", id(), "name", "Ravi Kumar",
                "house_number", "12 Lake Road", "sub_locality", "Janpath", "pincode", "110001", "city", "Delhi",
                "city_id", "24", "locality_id", "511", "locality_name", "Connaught Place", "default_status", "1"));
        // Booking before a date and slot are chosen must show the prompt and create no order.
        AppDriver.click(orders, orders.findViewById(R.id.create_booking));
        shows(orders, orders.getString(R.string.please_select_date_time));
        assertTrue(server.store().list(id(), "subscription_orders").isEmpty());
        AppDriver.click(orders, orders.findViewById(R.id.select_date));
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // A date two days ahead. DatePickerDialog months start at 0, hence the -1; for example,
        // March 10 is passed as (year, 2, 10).
        java.time.LocalDate day = java.time.LocalDate.now().plusDays(2);
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        View ok = picker.getButton(Dialog.BUTTON_POSITIVE);
        // The OK button is clicked only once it has been laid out with a width.
        assertTrue(AppDriver.waitUntil(() -> ok.getWidth() > 0, 5000));
        AppDriver.click(ok);
        Spinner slots = orders.findViewById(R.id.spn_time);
        // Waits for slots beyond the first spinner entry, then picks entry 1.
        assertTrue(AppDriver.waitUntil(() -> slots.getCount() > 1, 8000));
        slots.setSelection(1);
        AppDriver.click(orders, orders.findViewById(R.id.create_booking));
        // The order must carry the default address id 7004.
        assertTrue(AppDriver.waitUntil(() -> !server.store().list(id(), "subscription_orders").isEmpty(), 8000));
        assertEquals("7004", server.store().list(id(), "subscription_orders").get(0).get("address_id").getAsString());
        // String.valueOf turns a missing toast into "null", so startsWith does not throw.
        assertTrue(AppDriver.waitUntil(() -> String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).startsWith("Your test is booked for "), 5000));
        shows(orders, "View booking details");
    }

    @Test
    public void subscriptionsSlotsAnsweredAfterThePhoneTurnsKeepTheScreen() {
        // an address saved with no locality: the server has no slots for it
        Activity orders = subscriptionBookingForm("S901", obj("id", "7005", "user_id", id(), "name", "Ravi Kumar",
                "house_number", "12 Lake Road", "pincode", "110001", "city", "Delhi", "city_id", "24",
                "locality_id", "", "default_status", "1"));
        // The date is accepted at the picker's default.
        AppDriver.click(orders, orders.findViewById(R.id.select_date));
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        View ok = picker.getButton(Dialog.BUTTON_POSITIVE);
        assertTrue(AppDriver.waitUntil(() -> ok.getWidth() > 0, 5000));
        AppDriver.click(ok);
        // the phone is turned while the slots load: the screen is made anew (its first frame attaches it)
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        orders.recreate();
        AppDriver.waitUntil(() -> false, 2000);
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // recreate makes a new instance while orders still refers to the old one, so the new
        // activity is read from the shadow's private "controller" field.
        Activity turned = ((org.robolectric.android.controller.ActivityController<?>) org.robolectric.util.ReflectionHelpers
                .getField(org.robolectric.Shadows.shadowOf(orders), "controller")).get();
        // The new instance must still show the address after the slot answer arrives.
        shows(turned, "12 Lake Road");
    }
}
