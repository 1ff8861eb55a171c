/*
 * Robolectric tests that drive the app as a user would, through the AppDriver helpers, against a
 * stub server. They cover push notifications, app links and the blood donation flows: becoming a
 * donor, raising, answering and closing a request, and deregistering. Each test starts from a
 * fresh stub server and an empty session. The blood donation helpers build on each other:
 * bloodHome opens the home screen, pickGroupAndLocation and requestForm or donorFormUpToOtp fill a
 * form, and typeOtp finishes it. Results are checked by reading the server's store, and the later
 * waits poll the very JsonObjects that donorAndRequest put into it.
 */
package com.tortarex.main.tortarex.bloodDonation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.tortarex.main.tortarex.AppDriver.fragmentIn;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tortarex.main.tortarex.AppDriver;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.FcmMessageListenerService;
import com.tortarex.main.tortarex.MainActivity;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.SplashScreen;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.bloodDonation.model.BloodDonorModel;
import com.tortarex.main.tortarex.bloodDonation.model.BloodGroupModel;
import com.tortarex.main.tortarex.databinding.BaseConfirmReasonBinding;
import com.tortarex.main.tortarex.databinding.BloodDonationFormBinding;
import com.tortarex.main.tortarex.databinding.BloodLocationFormBindingBase;
import com.tortarex.main.tortarex.databinding.DialogActionButtonsBinding;
import com.tortarex.main.tortarex.databinding.OtpVerificationBinding;
import com.tortarex.main.tortarex.login.OtpVerifyBottomSheet;
import com.tortarex.main.tortarex.models.UserData;
import com.tortarex.main.tortarex.product.ProductDetailActivity;
import com.tortarex.main.tortarex.ui.ProductLinkDispatcherActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import stubserver.StubServer;

/** Push messages, app links and blood donation (donor, request, response, close, deregister). */
@RunWith(RobolectricTestRunner.class)
public class BloodJobsTest {
    /**
     * Applied to every test; the name says it makes a test fail when the app swallows an
     * exception.
     */
    @Rule
    public final TestRule noCaughtExceptions = AppDriver.noCaughtExceptions();

    /**
     * Set again before each test, so OTPs, users and stored donors or requests do not leak from
     * one test into another.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
        // Clearing the session here is what makes tests that never sign in run signed out, as the
        // signed-out push test needs.
        TortarexApplication.clearSession();
    }

    // ---- push messages and links ----

    private static Intent opensProductDetail(Intent dispatcher) {
        // Launches the dispatcher and waits up to 10 s for it to start the product detail screen.
        // It returns that screen's intent so callers can check its extras or launch it.
        assertNotNull("the link is handed to the product link dispatcher", dispatcher);
        AppDriver.launch(dispatcher);
        Intent detail = AppDriver.nextStartedOf(ProductDetailActivity.class, 10000);
        assertNotNull("the product's detail screen opens", detail);
        return detail;
    }

    @Test
    public void pushMessageShowsNotificationWhoseTapOpensTheProductOverMain() {
        // The push data carries a channel id. The test only checks that the result lands on the
        // Transactional channel and that this channel exists.
        AppDriver.signedInUser("9876511001", "23");
        Bundle data = new Bundle();
        data.putString("title", "Your checkup");
        data.putString("message", "Book the full body checkup today");
        data.putString("navigate", "package");
        data.putString("id", "201");
        data.putString("channel_id", "101");
        FcmMessageListenerService service = Robolectric.buildService(FcmMessageListenerService.class).create().get();
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Transactional", shown.get(0).getChannelId());
        assertNotNull(manager.getNotificationChannel("Transactional"));
        // The notification's PendingIntent holds a back stack of intents. Its first entry must be
        // the main screen and its last the dispatcher, so the product opens over the main screen.
        Intent[] stack = shadowOf(shown.get(0).contentIntent).getSavedIntents();
        assertEquals(MainActivity.class.getName(), stack[0].getComponent().getClassName());
        assertEquals(ProductLinkDispatcherActivity.class.getName(), stack[stack.length - 1].getComponent().getClassName());

        Intent detail = opensProductDetail(stack[stack.length - 1]);
        // Launching the detail intent the dispatcher produced, and seeing the screen not finish,
        // shows that the extras it carries are enough to show the product.
        Activity screen = AppDriver.launch(detail);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void signedOutPushWithOnlyADeepLinkOpensTheLinkOverSignInOnThePromotionalChannel() {
        Bundle data = new Bundle();
        data.putString("title", "Diabetes care");
        data.putString("deep_link", "https://www.tortarex.com/package/gurgaon/diabetes-care-package");
        // No user is signed in (setUp cleared the session), and the message has only a title and a
        // deep link, with no navigate/id pair.
        Robolectric.buildService(FcmMessageListenerService.class).create().get().onMessageReceived(new RemoteMessage(data));
        Notification shown = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Promotional", shown.getChannelId());
        Intent[] stack = shadowOf(shown.contentIntent).getSavedIntents();
        // When signed out, the stack starts at the sign-in screen instead of the main screen.
        assertEquals(com.tortarex.main.tortarex.login.SignInActivity.class.getName(), stack[0].getComponent().getClassName());
        Intent tap = stack[stack.length - 1];
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        // The tap is a plain VIEW intent. The manifest has to route it to the dispatcher, which is
        // checked by resolving it through the package manager.
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(tap, 0);
        assertEquals(ProductLinkDispatcherActivity.class.getName(), handler.activityInfo.name);
    }

    @Test
    public void newPushTokenIsStoredAsTheDeviceId() {
        FcmMessageListenerService service = Robolectric.buildService(FcmMessageListenerService.class).create().get();
        // The token handed over by the push service is stored and then read back as the device id.
        service.onNewToken("token-from-push-service");
        assertEquals("token-from-push-service",
                AppPreferences.getInstance().getAndroidDeviceId(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void splashPushExtrasOpenTheSameScreen() {
        AppDriver.signedInUser("9876511002", "23");
        // A launcher intent carrying the same navigate/id extras a push message would carry. The
        // splash screen has to forward them to the dispatcher.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), SplashScreen.class))
                .putExtra("navigate", "package").putExtra("id", "202");
        AppDriver.launch(launcher);
        Intent dispatcher = AppDriver.nextStartedOf(ProductLinkDispatcherActivity.class, 10000);
        Intent detail = opensProductDetail(dispatcher);
        // The dispatcher is marked as coming from a push, and the detail intent carries a
        // PACKAGE_DETAIL parcelable.
        assertTrue(dispatcher.getBooleanExtra("from_push", false));
        assertNotNull(detail.getParcelableExtra("PACKAGE_DETAIL"));
    }

    @Test
    public void productWebLinkOpensTheProductDetail() {
        AppDriver.signedInUser("9876511003", "23");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.tortarex.com/package/gurgaon/heart-health-package"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving through the package manager checks that the manifest declares a browsable
        // filter for the site's package URLs.
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertNotNull("the app handles its web links", handler);
        // The intent is made explicit for the resolved activity, so exactly the component the
        // manifest picked is launched.
        link.setComponent(new ComponentName(handler.activityInfo.packageName, handler.activityInfo.name));
        Intent detail = opensProductDetail(link);
        assertNotNull(detail.getParcelableExtra("PACKAGE_DETAIL"));
    }

    @Test
    public void unknownProductLinkFallsBackToTheWebPage() {
        AppDriver.signedInUser("9876511004", "23");
        // A slug the stub server does not know. The dispatcher must fall back to the web page
        // instead of the detail screen.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.tortarex.com/package/gurgaon/no-such-package"))
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), ProductLinkDispatcherActivity.class));
        AppDriver.launch(link);
        Intent web = AppDriver.nextStartedOf(com.tortarex.main.tortarex.WebActivity.class, 10000);
        assertNotNull(web);
        // The web screen gets the link in its "blog" extra, and the test checks that the extra
        // ends with the unknown slug.
        assertTrue(web.getStringExtra("blog").endsWith("no-such-package"));
    }

    // ---- blood donation ----

    private static final String GROUPS = "{\"status\":true,\"data\":[{\"blood_group_id\":\"1\",\"blood_group_name\":\"A+\"},"
            + "{\"blood_group_id\":\"2\",\"blood_group_name\":\"A-\"}],\"blood_guideline_donor\":\"<b>Donors</b> must be 18\","
            + "\"blood_guideline_requester\":\"Requests need a prescription\",\"how_it_works_donor\":[\"You get a call\"],"
            + "\"how_it_works_requester\":[\"Donors near you are told\"],\"how_it_works_home_page\":[{\"title\":\"Register\",\"desc\":\"as a donor\"}]}";

    /** The blood donation home with the blood groups and the user's donor state (nothing in the app opens it yet). */
    private static Activity bloodHome(boolean donor) {
        // Both models are parsed from JSON and passed as extras, so the home screen needs no
        // request to the server for them. The requester flag is the negation of the donor flag:
        // donor=true gives {"donor":true,"requester":false}.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BloodDonationActivity.class)
                .putExtra("arg_blood_group", new Gson().fromJson(GROUPS, BloodGroupModel.class))
                .putExtra("arg_donor", new Gson().fromJson("{\"status\":true,\"donor\":" + donor + ",\"requester\":" + !donor + "}",
                        BloodDonorModel.class));
        Activity home = AppDriver.launch(intent);
        // The condition never holds, so this call only serves as a wait of up to 200 ms before
        // layout; its result is ignored.
        AppDriver.waitUntil(() -> false, 200);
        AppDriver.layout(home);
        return home;
    }

    /** Picks the first blood group and the current location (Gurgaon), as a person would. */
    private static void pickGroupAndLocation(Activity form, View locationButton) {
        RecyclerView groups = form.findViewById(R.id.recyclerView);
        // Rows appear only after the adapter is filled and laid out, so each poll lays the form
        // out again before counting children.
        assertTrue(AppDriver.waitUntil(() -> {
            AppDriver.layout(form);
            return groups.getChildCount() > 0;
        }, 5000));
        AppDriver.click(groups.getChildAt(0).findViewById(R.id.blood_name));
        // The permission is granted and the GPS provider enabled before the location button is
        // clicked, so the button's handler finds both ready.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AppDriver.layout(form);
        AppDriver.click(locationButton);
        AppDriver.waitUntil(() -> false, 500);
        // The fix is reported after a short pause. The callers then wait up to 10 s for the city
        // field to read Gurgaon.
        AppDriver.reportPosition(28.4720, 77.0960);
    }

    /** Types the OTP the server sent into the OTP sheet and submits it. */
    private void typeOtp(Activity form, String mobile, String otp) {
        // Both a sheet fragment and its view are needed, because the binding below is looked up
        // from that view.
        assertTrue("the OTP sheet opens", AppDriver.waitUntil(() -> sheet(form) != null && sheet(form).getView() != null, 10000));
        OtpVerificationBinding binding = DataBindingUtil.getBinding(sheet(form).requireView());
        // A null otp means the right code, taken from what the stub server last issued for this
        // number. The wrong-OTP test passes an explicit code instead.
        binding.otpView.setOTP(otp == null ? server.lastOtp(mobile) : otp);
        AppDriver.layout(sheet(form).requireDialog().getWindow().getDecorView());
        // Clicking resendButton in this binding is what submits the typed code in these tests; the
        // success screen or error toast follows it.
        AppDriver.click(binding.resendButton);
    }

    /**
     * Returns the first login-package OTP sheet held by the activity's fragment manager, or null
     * when none is attached.
     */
    private static OtpVerifyBottomSheet sheet(Activity form) {
        for (Fragment f : ((FragmentActivity) form).getSupportFragmentManager().getFragments()) {
            if (f instanceof OtpVerifyBottomSheet) {
                return (OtpVerifyBottomSheet) f;
            }
        }
        return null;
    }

    /** Opens the donor form from the blood donation home and fills it in up to the OTP. */
    private Activity donorFormUpToOtp(String mobile) {
        // Opened as a non-donor, so the donate button leads to the donor form.
        Activity home = bloodHome(false);
        AppDriver.click(home.findViewById(R.id.donateButton));
        Intent formIntent = AppDriver.nextStartedOf(BecomeBloodDonorActivity.class, 5000);
        assertNotNull(formIntent);
        Activity form = AppDriver.launch(formIntent);
        // The donor form activity must host the donor fragment in its container; the request form
        // uses the same activity with a different fragment.
        assertTrue(fragmentIn(form, R.id.container) instanceof BecomeBloodDonorFragment);
        BloodLocationFormBindingBase fields = DataBindingUtil.getBinding(fragmentIn(form, R.id.container).requireView());
        pickGroupAndLocation(form, fields.currentLocationButton);
        // The city is filled in from the reported position. Ticking the terms and pressing the
        // button before this would submit without a city.
        assertTrue("the city is found from the location", AppDriver.waitUntil(() -> "Gurgaon".contentEquals(fields.cityInput.getText()), 10000));
        AppDriver.click(fields.termsCheckBox);
        AppDriver.layout(form);
        // Returns right after the submit, so callers decide whether to wait for the OTP sheet or
        // check an error.
        AppDriver.click(form.findViewById(R.id.button));
        return form;
    }

    @Test
    public void userBecomesABloodDonorWithTheOtpCheck() {
        AppDriver.signedInUser("9876512001", "23");
        Activity form = donorFormUpToOtp("9876512001");
        assertTrue(AppDriver.waitUntil(() -> sheet(form) != null && sheet(form).getView() != null, 10000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30)); // the countdown ends: the code can be asked for again
        View sheetWindow = sheet(form).requireDialog().getWindow().getDecorView();
        // The resend link is clicked through the sheet's window, and the stub server answers with
        // a call instead of an SMS, which the toast reports.
        AppDriver.click(sheetWindow, AppDriver.withText(sheetWindow, TextView.class, "Resend OTP"));
        assertTrue(AppDriver.waitUntil(() -> "You will receive a call with the OTP shortly".equals(ShadowToast.getTextOfLatestToast()), 10000));
        typeOtp(form, "9876512001", null);
        Intent success = AppDriver.nextStartedOf(BloodSuccessActivity.class, 10000);
        assertNotNull("the success screen opens", success);
        // The success screen is told which flow finished through its "type" extra: "donor" here,
        // "requester" in the request tests.
        assertEquals("donor", success.getStringExtra("type"));
        Activity done = AppDriver.launch(success);
        AppDriver.layout(done);
        // The server saved the donor under the signed-in user's id, with the group and the city
        // that the helpers picked.
        JsonObject donor = server.store().find("all", "blood_donors", "user_id", AppPreferences.getInstance().getUserId(RuntimeEnvironment.getApplication()));
        assertEquals("A+", donor.get("blood_group_name").getAsString());
        assertEquals("Gurgaon", donor.get("city_name").getAsString());
    }

    @Test
    public void wrongOtpKeepsTheFormAndSavesNoDonor() {
        AppDriver.signedInUser("9876512002", "23");
        Activity form = donorFormUpToOtp("9876512002");
        assertTrue(AppDriver.waitUntil(() -> sheet(form) != null, 10000));
        String otp = server.lastOtp("9876512002");
        // The typed code always differs from the issued one: if the server sent 1111 the test
        // types 2222, otherwise 1111.
        typeOtp(form, "9876512002", otp.equals("1111") ? "2222" : "1111");
        assertTrue(AppDriver.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10000));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("OTP"));
        assertFalse(form.isFinishing());
        // A rejected code must leave no donor record for the user.
        assertNull(server.store().find("all", "blood_donors", "user_id", AppPreferences.getInstance().getUserId(RuntimeEnvironment.getApplication())));
    }

    @Test
    public void donorFormsTermsLinkShowsTheGuidelineUntilOk() {
        AppDriver.signedInUser("9876512011", "23");
        Activity home = bloodHome(false);
        AppDriver.click(home.findViewById(R.id.donateButton));
        Activity form = AppDriver.launch(AppDriver.nextStartedOf(BecomeBloodDonorActivity.class, 5000));
        BloodLocationFormBindingBase fields = DataBindingUtil.getBinding(fragmentIn(form, R.id.container).requireView());
        AppDriver.layout(form);
        // The terms text holds a ClickableSpan. The first span's onClick is called directly on the
        // text view instead of clicking a position in the text.
        android.text.Spanned terms = (android.text.Spanned) fields.termsText.getText();
        terms.getSpans(0, terms.length(), android.text.style.ClickableSpan.class)[0].onClick(fields.termsText); // the link in the sentence
        Activity guideline = AppDriver.launch(AppDriver.nextStartedOf(BloodTermAndConditionActivity.class, 5000));
        // The guideline comes from GROUPS, with its HTML tags rendered away, so only the plain
        // sentence is matched.
        assertTrue(AppDriver.shows(guideline, "Donors must be 18"));
        AppDriver.click(guideline, AppDriver.withText(guideline.getWindow().getDecorView(), android.widget.Button.class, "OK"));
        assertTrue(guideline.isFinishing());
    }

    /** The request form, as a requester opens it from the blood donation home, with group and location picked, urgent or for the day picked on its date row. */
    private static Activity requestForm(BloodDonationFormBinding[] fields, Calendar day) {
        Activity home = bloodHome(false);
        AppDriver.click(home.findViewById(R.id.cardFour));
        Activity form = AppDriver.launch(AppDriver.nextStartedOf(BecomeBloodDonorActivity.class, 5000));
        // The same activity as the donor form, now hosting the search fragment for a request.
        assertTrue(fragmentIn(form, R.id.container) instanceof BloodDonorSearchFragment);
        fields[0] = DataBindingUtil.getBinding(fragmentIn(form, R.id.container).requireView());
        pickGroupAndLocation(form, fields[0].containerLayout);
        // In this binding the detected city shows up in phoneEdit; the test waits for it before
        // going on.
        assertTrue(AppDriver.waitUntil(() -> "Gurgaon".contentEquals(fields[0].phoneEdit.getText()), 10000));
        AppDriver.layout(form);
        if (day == null) {
            // With no day given, the footerLayout row is clicked; the request tests then expect
            // urgent to be "1".
            AppDriver.click(fields[0].footerLayout);
        } else {
            AppDriver.click(fields[0].submitButton);
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            assertTrue(AppDriver.waitUntil(() -> picker.getWindow().getDecorView().isAttachedToWindow(), 5000));
            // The picked day is set on the dialog's picker and confirmed with its positive button.
            // The later-day test expects urgent "0" and the date as yyyy-MM-dd.
            picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            AppDriver.click(picker.getWindow().getDecorView(), picker.getButton(DialogInterface.BUTTON_POSITIVE));
        }
        // The "2" typed into nameEdit comes back as blood_unit "2" in the stored request, and
        // emailEdit takes the address.
        fields[0].nameEdit.setText("2");
        fields[0].emailEdit.setText("221B Sector 14");
        AppDriver.click(fields[0].consentCheckBox);
        return form;
    }

    private static void chooseFirstReason(Activity screen, Spinner reasons) {
        // The deregister test gives one reason yet waits for more than one entry, so the adapter
        // holds one extra entry at position 0. Position 1 is therefore the first real reason, and
        // leaving the default makes a form count as having no reason.
        assertTrue(AppDriver.waitUntil(() -> reasons.getAdapter() != null && reasons.getAdapter().getCount() > 1, 10000));
        reasons.setSelection(1);
        AppDriver.layout(screen);
        // A short pause after the selection, so that its listener has run before the caller
        // submits.
        AppDriver.waitUntil(() -> false, 300);
    }

    @Test
    public void userRaisesABloodRequestWithTheOtpCheck() {
        AppDriver.signedInUser("9876512003", "23");
        BloodDonationFormBinding[] fields = new BloodDonationFormBinding[1];
        Activity form = requestForm(fields, null);
        // In this binding the reasons are in citySpinner; position 1 is stored as reason
        // "Surgery".
        chooseFirstReason(form, fields[0].citySpinner);
        AppDriver.click(form.findViewById(R.id.button));
        typeOtp(form, "9876512003", null);
        Intent success = AppDriver.nextStartedOf(BloodSuccessActivity.class, 10000);
        assertNotNull(success);
        assertEquals("requester", success.getStringExtra("type"));
        JsonObject request = server.store().find("all", "blood_requests", "user_id", AppPreferences.getInstance().getUserId(RuntimeEnvironment.getApplication()));
        assertEquals("2", request.get("blood_unit").getAsString());
        assertEquals("1", request.get("urgent").getAsString());
        assertEquals("Surgery", request.get("reason").getAsString());
    }

    @Test
    public void userRaisesABloodRequestForALaterDayPickedOnTheDateRow() {
        AppDriver.signedInUser("9876512012", "23");
        BloodDonationFormBinding[] fields = new BloodDonationFormBinding[1];
        // Two days from today, so the request is not for the current day.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 2);
        Activity form = requestForm(fields, day);
        chooseFirstReason(form, fields[0].citySpinner);
        AppDriver.click(form.findViewById(R.id.button));
        typeOtp(form, "9876512012", null);
        assertNotNull(AppDriver.nextStartedOf(BloodSuccessActivity.class, 10000));
        JsonObject request = server.store().find("all", "blood_requests", "user_id", AppPreferences.getInstance().getUserId(RuntimeEnvironment.getApplication()));
        assertEquals("0", request.get("urgent").getAsString());
        // The stored date is compared with the same calendar formatted as yyyy-MM-dd, so both
        // sides come from the same day.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()), request.get("request_date_time").getAsString());
    }

    @Test
    public void requestWithoutAReasonIsStoppedBeforeAnyOtp() {
        AppDriver.signedInUser("9876512004", "23");
        BloodDonationFormBinding[] fields = new BloodDonationFormBinding[1];
        Activity form = requestForm(fields, null);
        AppDriver.layout(form);
        AppDriver.click(form.findViewById(R.id.button));
        // The condition never holds, so this waits the full second to give a wrongly sent OTP
        // request time to show up.
        AppDriver.waitUntil(() -> false, 1000);
        // The form shows its subtitle text as the error, issues no OTP and opens no sheet.
        assertEquals(View.VISIBLE, fields[0].subtitleText.getVisibility());
        assertNull(server.lastOtp("9876512004"));
        assertNull(sheet(form));
    }

    /** A donor (A-, Gurgaon) and an open request of another user for the same group and city, kept by the server. */
    private JsonObject[] donorAndRequest(String donorMobile, String requesterMobile) {
        // The requester is created in the store first. The donor is signed in afterwards, so the
        // donor is the current user when this returns.
        JsonObject requester = server.store().newUser(requesterMobile, requesterMobile + "@mail.example");
        JsonObject request = new Gson().fromJson("{\"request_id\":\"r" + requesterMobile + "\",\"name\":\"Meena\",\"contact_number\":\""
                + requesterMobile + "\",\"blood_group_id\":\"2\",\"blood_group_name\":\"A-\",\"blood_unit\":\"1\",\"urgent\":\"1\","
                + "\"reason\":\"Surgery\",\"city_name\":\"Gurgaon\",\"open\":true,\"interested_donors\":[]}", JsonObject.class);
        // Both records are linked to their users through the user_id the store issued, not through
        // the mobile numbers.
        request.add("user_id", requester.get("user_id"));
        server.store().list("all", "blood_requests").add(request);
        JsonObject user = AppDriver.signedInUser(donorMobile, "23");
        JsonObject donor = new Gson().fromJson("{\"donor_id\":\"d" + donorMobile + "\",\"donor_name\":\"Ravi Kumar\",\"donor_mobile\":\""
                + donorMobile + "\",\"blood_group_id\":\"2\",\"blood_group_name\":\"A-\",\"city_name\":\"Gurgaon\",\"active\":true}", JsonObject.class);
        donor.add("user_id", user.get("user_id"));
        server.store().list("all", "blood_donors").add(donor);
        // Returned in a fixed order: the requester user, the request, then the donor. Tests index
        // it as state[0], state[1] and state[2].
        return new JsonObject[] {requester, request, donor};
    }

    private static RecyclerView listShown(Activity screen) {
        // The blood home shows its lists as a fragment in the content view; the first RecyclerView
        // under it is used.
        Fragment list = fragmentIn(screen, android.R.id.content);
        assertNotNull(list);
        return AppDriver.find(list.requireView(), RecyclerView.class);
    }

    private static View firstRow(Activity screen) {
        RecyclerView rows = listShown(screen);
        // The rows load asynchronously, so each poll lays the screen out before counting.
        assertTrue("the list shows its rows", AppDriver.waitUntil(() -> {
            AppDriver.layout(screen);
            return rows.getChildCount() > 0;
        }, 10000));
        return rows.getChildAt(0);
    }

    @Test
    public void donorRespondsToARequestAndTheRequesterSeesTheDonor() {
        JsonObject[] state = donorAndRequest("9876512005", "9876512006");
        Activity home = bloodHome(true);
        // On a donor's home, card five shows the requests addressed to donors.
        AppDriver.click(home.findViewById(R.id.cardFive));
        assertTrue(AppDriver.waitUntil(() -> fragmentIn(home, android.R.id.content) instanceof RequesterNotificationFragment, 5000));
        AppDriver.click(firstRow(home).findViewById(R.id.actionButton));
        assertTrue(AppDriver.waitUntil(() -> ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("Share Contact") != null, 5000));
        View share = ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("Share Contact").requireView();
        AppDriver.layout(share.getRootView());
        // In the Share Contact dialog the negativeButton is the one that records the donor's
        // interest. The test waits for the server to append to the request's interested_donors
        // list.
        AppDriver.click(((DialogActionButtonsBinding) DataBindingUtil.getBinding(share)).negativeButton);
        assertTrue("the donor's interest is saved", AppDriver.waitUntil(() -> state[1].getAsJsonArray("interested_donors").size() == 1, 10000));

        // The session switches to the requester, whose home, opened as a non-donor, lists the
        // donors who answered.
        TortarexApplication.clearSession();
        signedInUserFor(state[0]);
        Activity requesterHome = bloodHome(false);
        AppDriver.click(requesterHome.findViewById(R.id.cardFive));
        assertTrue(AppDriver.waitUntil(() -> fragmentIn(requesterHome, android.R.id.content) instanceof DonorNotificationFragment, 5000));
        View row = firstRow(requesterHome);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.dump(row).contains("Ravi Kumar"), 3000));
    }

    private void signedInUserFor(JsonObject known) {
        // Builds the session user from a record the store already holds. The name is fixed, and
        // the token comes from the stub store so that the server accepts this user's calls.
        UserData.User user = new UserData.User();
        user.setUserId(known.get("user_id").getAsString());
        user.setMobile(known.get("mobile").getAsString());
        user.setName("Meena");
        user.setSessionToken(server.store().issueToken(known));
        TortarexApplication.setUser(user);
    }

    @Test
    public void requesterClosesTheirRequestWithAReason() {
        JsonObject[] state = donorAndRequest("9876512007", "9876512008");
        TortarexApplication.clearSession();
        signedInUserFor(state[0]);
        Activity home = bloodHome(false);
        // Card one on the requester's home lists the user's own requests.
        AppDriver.click(home.findViewById(R.id.cardOne));
        assertTrue(AppDriver.waitUntil(() -> fragmentIn(home, android.R.id.content) instanceof MyRequestFragment, 5000));
        View row = firstRow(home);
        assertTrue("the row says which request it is", AppDriver.waitUntil(() -> AppDriver.dump(row).contains("A- blood required") && AppDriver.dump(row).contains("Meena"), 3000));
        AppDriver.click(row.findViewById(R.id.actionButton));
        // The row's action opens DeRegisterFragment, a different class from the donor's
        // DeregisterFragment, which differs only in letter case.
        assertTrue(AppDriver.waitUntil(() -> dialog(home, DeRegisterFragment.class) != null, 10000));
        View closeDialog = dialog(home, DeRegisterFragment.class).requireView();
        AppDriver.layout(closeDialog.getRootView());
        AppDriver.click(((BaseConfirmReasonBinding) DataBindingUtil.getBinding(closeDialog)).submitButton);
        // Submitting before a reason is picked must leave the request open.
        assertTrue("a reason is asked for first", state[1].get("open").getAsBoolean());
        chooseFirstReason(home, ((BaseConfirmReasonBinding) DataBindingUtil.getBinding(closeDialog)).reasonSpinner);
        AppDriver.click(((BaseConfirmReasonBinding) DataBindingUtil.getBinding(closeDialog)).submitButton);
        assertTrue(AppDriver.waitUntil(() -> !state[1].get("open").getAsBoolean(), 10000));
        // The first real reason on the list is stored as the close reason.
        assertEquals("Got blood from a donor", state[1].get("close_reason").getAsString());
    }

    /**
     * Returns the first fragment of the given type that still has a view, or null. A fragment
     * whose view is gone therefore counts as closed.
     */
    private static Fragment dialog(Activity screen, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void donorDeregistersWithAReason() {
        JsonObject[] state = donorAndRequest("9876512009", "9876512010");
        Activity home = bloodHome(true);
        // The deregister sheet is shown directly with a one-reason list, instead of being opened
        // from the home screen.
        DeregisterFragment.newInstance(new Gson().fromJson("{\"status\":true,\"data\":[{\"reason_id\":\"1\",\"name\":\"Moving away\"}]}",
                com.tortarex.main.tortarex.bloodDonation.model.ReasonsModel.class)).show(((FragmentActivity) home).getSupportFragmentManager(), "deregister");
        assertTrue(AppDriver.waitUntil(() -> dialog(home, DeregisterFragment.class) != null, 5000));
        View sheet = dialog(home, DeregisterFragment.class).requireView();
        chooseFirstReason(home, ((BaseConfirmReasonBinding) DataBindingUtil.getBinding(sheet)).reasonSpinner);
        AppDriver.layout(sheet.getRootView());
        AppDriver.click(((BaseConfirmReasonBinding) DataBindingUtil.getBinding(sheet)).submitButton);
        // The server marks the donor inactive and stores the reason's id, "1", as the deregister
        // reason.
        assertTrue(AppDriver.waitUntil(() -> !state[2].get("active").getAsBoolean(), 10000));
        assertEquals("1", state[2].get("deregister_reason").getAsString());
    }

    /** The user sends the app to the background (its state is saved), the reply arrives meanwhile, then the user comes back. */
    private static void replyWhileInTheBackground(Activity screen, java.util.function.BooleanSupplier replied) {
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Pausing and stopping the screen while a reply is in flight puts the app in the
        // background.
        instrumentation.callActivityOnPause(screen);
        instrumentation.callActivityOnStop(screen);
        assertTrue(AppDriver.waitUntil(replied, 10000));
        // After the reply, a further wait of up to 500 ms lets its handling finish while the
        // screen is still stopped.
        AppDriver.waitUntil(() -> false, 500);
        instrumentation.callActivityOnRestart(screen);
        instrumentation.callActivityOnStart(screen);
        instrumentation.callActivityOnResume(screen);
    }

    @Test
    public void reasonDialogsCloseOnAReplyThatArrivesWhileTheAppIsInTheBackground() {
        JsonObject[] state = donorAndRequest("9876512013", "9876512014");
        TortarexApplication.clearSession();
        signedInUserFor(state[0]);
        Activity home = bloodHome(false);
        AppDriver.click(home.findViewById(R.id.cardOne));
        assertTrue(AppDriver.waitUntil(() -> fragmentIn(home, android.R.id.content) instanceof MyRequestFragment, 5000));
        AppDriver.click(firstRow(home).findViewById(R.id.actionButton));
        assertTrue(AppDriver.waitUntil(() -> dialog(home, DeRegisterFragment.class) != null, 10000));
        BaseConfirmReasonBinding close = DataBindingUtil.getBinding(dialog(home, DeRegisterFragment.class).requireView());
        chooseFirstReason(home, close.reasonSpinner);
        // The submit is clicked through the dialog's own root view, and the request's reply is
        // then left to arrive while the home is stopped.
        AppDriver.click(close.getRoot().getRootView(), close.submitButton);
        replyWhileInTheBackground(home, () -> !state[1].get("open").getAsBoolean());
        // After coming back, the close dialog must be gone, though its reply arrived while the
        // screen was stopped.
        assertNull("the close dialog went with its reply", dialog(home, DeRegisterFragment.class));

        // the requester is no donor: the server turns the deregistration down, and that reply closes its dialog too
        DeregisterFragment.newInstance(new Gson().fromJson("{\"status\":true,\"data\":[{\"reason_id\":\"1\",\"name\":\"Moving away\"}]}",
                com.tortarex.main.tortarex.bloodDonation.model.ReasonsModel.class)).show(((FragmentActivity) home).getSupportFragmentManager(), "deregister");
        assertTrue(AppDriver.waitUntil(() -> dialog(home, DeregisterFragment.class) != null, 5000));
        BaseConfirmReasonBinding deregister = DataBindingUtil.getBinding(dialog(home, DeregisterFragment.class).requireView());
        chooseFirstReason(home, deregister.reasonSpinner);
        AppDriver.click(deregister.getRoot().getRootView(), deregister.submitButton);
        // Taken right after the submit, this latest dialog is the one whose closing marks that the
        // reply has arrived.
        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        replyWhileInTheBackground(home, () -> !progress.isShowing());
        // The turned-down reply has to close the deregister sheet as well.
        assertNull("the deregister dialog went with its reply", dialog(home, DeregisterFragment.class));
    }

    @Test
    public void bloodDonationOtpSheetShowsTheNumberAndTheCountdownInAnyActivity() {
        AppDriver.signedInUser("9876512015", "23");
        Activity home = bloodHome(false);
        // The blood donation package's own OTP sheet, not the login one that sheet() looks for. It
        // is shown directly on the home screen.
        com.tortarex.main.tortarex.bloodDonation.OtpVerifyBottomSheet otpSheet = new com.tortarex.main.tortarex.bloodDonation.OtpVerifyBottomSheet();
        Bundle args = new Bundle();
        // The sheet takes the mobile number under "otp_data", and its text shows it with a "+91 -
        // " prefix, as checked below.
        args.putString("otp_data", "9876512015");
        otpSheet.setArguments(args);
        otpSheet.show(((FragmentActivity) home).getSupportFragmentManager(), "otp");
        assertTrue("the sheet shows", AppDriver.waitUntil(() -> otpSheet.getView() != null && otpSheet.requireDialog().isShowing(), 5000));
        com.tortarex.main.tortarex.databinding.OtpBloodDonationBinding sheet = DataBindingUtil.getBinding(otpSheet.requireView());
        assertEquals("+91 - 9876512015", sheet.phoneNumberText.getText().toString());
        // The countdown text is only checked for its prefix, because the seconds left depend on
        // timing.
        assertTrue(sheet.resendTimerText.getText().toString().startsWith("Get OTP again in 00:"));
    }
}
