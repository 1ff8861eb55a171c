/*
 * Drives the app's first-run path under Robolectric against the StubServer returned by
 * AppDriver.server(). Each test launches a screen from an intent, waits for the next intent the
 * app starts, and launches that one in turn. Results are handed back by hand with
 * AppDriver.returnResult. setUp clears the session before every test, so sign-in state comes only
 * from what a test sets up, such as AppDriver.signedInUser. OTP tests read the code the server
 * issued through server.lastOtp and type it into the OTP fragment's binding, then check outcomes
 * on screen and in the server's store.
 */
package com.tortarex.main.tortarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.tortarex.main.tortarex.databinding.FragmentLoginOtpBinding;
import com.tortarex.main.tortarex.homeCollection.HomeCollectionActivity;
import com.tortarex.main.tortarex.inAppMessage.VideoPlayerActivity;
import com.tortarex.main.tortarex.location.ChooseLocationActivity;
import com.tortarex.main.tortarex.location.CitySelectionActivity;
import com.tortarex.main.tortarex.location.LocationPromptActivity;
import com.tortarex.main.tortarex.location.LocationSelectionActivity;
import com.tortarex.main.tortarex.login.OtpVerificationFragment;
import com.tortarex.main.tortarex.login.SignInActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The path every user takes first: splash, sign-in with mobile and OTP, profile, city, main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    /**
     * Built by AppDriver.noCaughtExceptions and applied by JUnit around each test method.
     */
    @Rule
    public final TestRule noCaughtExceptions = AppDriver.noCaughtExceptions();

    /**
     * Set afresh in setUp for each test; typeOtp and the assertions read issued OTPs and stored
     * users from this object.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
        // With the session cleared, the splash screen treats the user as new, which askOtp relies
        // on when it asserts that sign-in opens.
        TortarexApplication.clearSession();
    }

    private static Intent launcher() {
        // Builds the same ACTION_MAIN/CATEGORY_LAUNCHER intent a home screen sends, aimed
        // explicitly at SplashScreen.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), SplashScreen.class));
    }

    /** Opens sign-in from the splash screen and asks for an OTP for the number. */
    private static Activity askOtp(String mobile) {
        AppDriver.launch(launcher());
        // Waits up to 10000 ms for the splash screen to start SignInActivity; a null result fails
        // the assert below.
        Intent signIn = AppDriver.nextStartedOf(SignInActivity.class, 10000);
        assertNotNull("splash opens sign-in for a new user", signIn);
        Activity activity = AppDriver.launch(signIn);
        ((EditText) activity.findViewById(R.id.mobile_number)).setText(mobile);
        // Laid out after the number is typed, so the button has been measured and placed before it
        // is clicked.
        AppDriver.layout(activity);
        AppDriver.click(activity.findViewById(R.id.bv_book_now));
        // Returns sign-in still on the phone-number step; callers wait for the OTP fragment
        // themselves.
        return activity;
    }

    /** Types the OTP the server sent to the number, or another one when wrong is set. */
    private void typeOtp(Activity signIn, String mobile, boolean wrong) {
        // Polls until the fragment in R.id.container is an OtpVerificationFragment, which is the
        // sign that the number was accepted and the OTP step replaced it.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.fragmentIn(signIn, R.id.container) instanceof OtpVerificationFragment, 10000));
        // Read only after the OTP screen shows, because the request that leads there is what
        // issues the code.
        String otp = server.lastOtp(mobile);
        // The fragment's view was inflated through data binding, so getBinding returns its
        // FragmentLoginOtpBinding and the OTP input is reached as a field.
        FragmentLoginOtpBinding binding = DataBindingUtil.getBinding(AppDriver.fragmentIn(signIn, R.id.container).requireView());
        // A wrong code always differs from the real one: a real 1111 gives 2222, and any other
        // code gives 1111. No button is clicked afterwards, so the tests rely on setOTP to submit
        // the code.
        binding.otpInput.setOTP(!wrong ? otp : otp.equals("1111") ? "2222" : "1111");
    }

    @Test
    public void newUserSignsInCompletesProfilePicksCityAndReachesMain() {
        Activity signIn = askOtp("9876500001");
        typeOtp(signIn, "9876500001", false);

        // A correct OTP for a new user should lead to CustomerInformationActivity.
        Intent profileRequest = AppDriver.nextStartedOf(CustomerInformationActivity.class, 10000);
        assertNotNull("a new user completes the profile", profileRequest);
        // The caller is passed as signIn so that returnResult can later route this screen's result
        // back to sign-in.
        Activity profile = AppDriver.launch(profileRequest, signIn);
        AppDriver.layout(profile);
        // Gender is chosen by clicking its row, while the other fields are set directly on their
        // views.
        AppDriver.click(profile.findViewById(R.id.rly_edit_male));
        ((EditText) profile.findViewById(R.id.edt_name)).setText("Asha Rao");
        ((TextView) profile.findViewById(R.id.dob)).setText("01-01-1990");
        ((EditText) profile.findViewById(R.id.edt_email)).setText("asha@mail.example");
        ((TextView) profile.findViewById(R.id.autoCompleteTextView)).setText("Delhi");
        AppDriver.layout(profile);
        AppDriver.click(profile.findViewById(R.id.submit_info));
        // The profile finishing is taken as the sign that the save went through; the stored record
        // is then looked up by mobile number.
        assertTrue("the profile is saved", AppDriver.waitUntil(profile::isFinishing, 10000));
        JsonObject saved = server.store().userBy("mobile", "9876500001");
        assertEquals("Asha Rao", saved.get("name").getAsString());
        // Delivers the profile's result to sign-in so it can go on to the next screen it starts.
        AppDriver.returnResult(signIn, profileRequest, profile);

        Intent next = AppDriver.nextStarted(10000);
        assertNotNull(next);
        // Any screens between sign-in and MainActivity are launched in order. Each must start
        // another screen within 10000 ms or the assert fails, so a path that never reaches main
        // ends the test instead of looping.
        while (!next.getComponent().getClassName().equals(MainActivity.class.getName())) {
            AppDriver.launch(next);
            next = AppDriver.nextStarted(10000);
            assertNotNull("the app goes on to the main screen", next);
        }
        Activity main = AppDriver.launch(next);
        // A hidden bottom bar is taken as the cue that the app asked for a location. The test then
        // goes through the prompt, picks manually, chooses the first city, and returns each
        // result.
        if (main.findViewById(R.id.bottom_layout).getVisibility() != View.VISIBLE) {
            Intent prompt = AppDriver.nextStartedOf(LocationPromptActivity.class, 10000);
            Activity promptScreen = AppDriver.launch(prompt, main);
            AppDriver.layout(promptScreen);
            AppDriver.click(promptScreen.findViewById(R.id.tv_manual_location));
            Intent pick = AppDriver.nextStartedOf(LocationSelectionActivity.class, 10000);
            Activity picker = AppDriver.launch(pick, promptScreen);
            androidx.recyclerview.widget.RecyclerView cities = picker.findViewById(R.id.city_list);
            // The city list fills after the picker opens, so the picker is laid out on every poll
            // until the RecyclerView has a row.
            assertTrue(AppDriver.waitUntil(() -> {
                AppDriver.layout(picker);
                return cities.getChildCount() > 0;
            }, 10000));
            assertTrue(AppDriver.tap(AppDriver.row(picker, cities, 0)));
            assertTrue(AppDriver.waitUntil(picker::isFinishing, 10000));
            // Results go back innermost first, picker to prompt and then prompt to main, the
            // reverse of the order the screens were opened.
            AppDriver.returnResult(promptScreen, pick, picker);
            AppDriver.returnResult(main, prompt, promptScreen);
        }
        // Whichever branch ran, a city must now be stored and the bottom bar shown.
        assertFalse(AppPreferences.getInstance().getCity(main).isEmpty());
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottom_layout).getVisibility());
        // All five tabs must be visible, not only the bar that holds them.
        for (int id : new int[] {R.id.nav_home, R.id.nav_care, R.id.nav_call, R.id.nav_vitals, R.id.nav_profile}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
    }

    @Test
    public void invitedNewUserIsCreditedToTheFriendWhoInvited() {
        // The friend's server record supplies the referral code, which is stored on the device
        // before the new user signs in.
        JsonObject friend = server.store().newUser("9876500012", "friend@mail.example");
        AppPreferences.getInstance().setReferral(RuntimeEnvironment.getApplication(), friend.get("referCode").getAsString());
        Activity signIn = askOtp("9876500011");
        typeOtp(signIn, "9876500011", false);
        // The new user's record exists only once sign-up completes on the server, so the test
        // polls for it before reading referred_by.
        assertTrue(AppDriver.waitUntil(() -> server.store().userBy("mobile", "9876500011") != null, 10000));
        assertEquals(friend.get("referCode").getAsString(), server.store().userBy("mobile", "9876500011").get("referred_by").getAsString());
    }

    @Test
    public void wrongOtpIsRefusedWithTheServersMessage() {
        Activity signIn = askOtp("9876500002");
        typeOtp(signIn, "9876500002", true);
        // Waits for any toast, then checks that its text mentions otp in any letter case.
        assertTrue(AppDriver.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10000));
        assertTrue(ShadowToast.getTextOfLatestToast().toLowerCase().contains("otp"));
        // One second with no profile screen and no stored user shows that the wrong code neither
        // signed the user in nor created an account.
        assertNull(AppDriver.nextStartedOf(CustomerInformationActivity.class, 1000));
        assertNull(server.store().userBy("mobile", "9876500002"));
    }

    @Test
    public void tooShortMobileIsRefusedBeforeAnyCall() {
        Activity signIn = askOtp("98765");
        // A condition that is never true makes waitUntil simply let 1000 ms pass, which gives any
        // request time to reach the server.
        AppDriver.waitUntil(() -> false, 1000);
        // No OTP was issued for the five-digit number, so no request was made.
        assertNull(server.lastOtp("98765"));
        assertFalse(AppDriver.fragmentIn(signIn, R.id.container) instanceof OtpVerificationFragment);
    }

    @Test
    public void signedInUserGoesStraightToMain() {
        AppDriver.signedInUser("9876500003", "1");
        AppDriver.launch(launcher());
        Intent main = AppDriver.nextStartedOf(MainActivity.class, 10000);
        assertNotNull(main);
        Activity screen = AppDriver.launch(main);
        // Gives main 2000 ms to run its start-up work; no dialog may appear in that time.
        AppDriver.waitUntil(() -> false, 2000);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bottom_layout).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusedTokenSendsUserBackToSignIn() {
        JsonObject known = AppDriver.signedInUser("9876500004", "1");
        // issueToken is called on the server's copy of the user after signedInUser has set up the
        // device's session. The test then expects main's call to be refused.
        server.store().issueToken(known);
        // Started directly rather than through splash, so the refusal comes from main's own
        // requests.
        Activity main = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertTrue(AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 10000));
        // The session must already be cleared when the dialog shows, before its button is pressed.
        assertFalse(TortarexApplication.isLoggedIn());
        AlertDialog signOut = (AlertDialog) ShadowDialog.getLatestDialog();
        AppDriver.layout(signOut.getWindow().getDecorView());
        AppDriver.click(signOut.getButton(Dialog.BUTTON_POSITIVE));
        assertNotNull(AppDriver.nextStartedOf(SignInActivity.class, 5000));
    }

    @Test
    public void otpScreenInflatesThroughDataBinding() {
        // Wrapped in AppTheme so the layout inflates with the app's theme instead of the bare
        // application's.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        FragmentLoginOtpBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_otp, null, false);
        assertNotNull(binding.otpInput);
        assertNotNull(binding.submitButton);
        // The binding root is otpContainer's root view, so the container sits inside the inflated
        // layout.
        assertEquals(binding.getRoot(), binding.otpContainer.getRootView());
    }

    /** Choose location (nothing starts it), from the intent its code reads: the city tapped is marked and Confirm shows. */
    @Test
    public void choosingACityMarksItAndOffersToConfirm() {
        AppDriver.signedInUser("9876500005", "23");
        Activity screen = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), ChooseLocationActivity.class));
        View confirm = screen.findViewById(R.id.city_confirm);
        // Confirm stays hidden until a city is tapped.
        assertEquals(View.GONE, confirm.getVisibility());
        View city = AppDriver.row(screen, screen.findViewById(R.id.city_list), 1);
        assertTrue(AppDriver.tap(city));
        assertTrue(city.isSelected());
        AppDriver.layout(screen);
        assertEquals(View.VISIBLE, confirm.getVisibility());
    }

    /** Home collection's city field opens the city picker; the city picked fills the field. */
    @Test
    public void homeCollectionCityPickedFromTheList() {
        AppDriver.signedInUser("9876500006", "23");
        Activity form = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), HomeCollectionActivity.class));
        // Waits until the field is attached to the window, because a click on an unattached view
        // would be lost.
        assertTrue(AppDriver.waitUntil(() -> form.findViewById(R.id.nameInput).isAttachedToWindow(), 5000));
        AppDriver.click(form, form.findViewById(R.id.nameInput));
        Intent pick = AppDriver.nextStartedOf(CitySelectionActivity.class, 5000);
        Activity picker = AppDriver.launch(pick, form);
        View city = AppDriver.row(picker, picker.findViewById(R.id.city_list), 1);
        assertTrue(AppDriver.tap(city));
        assertTrue(AppDriver.waitUntil(picker::isFinishing, 5000));
        AppDriver.returnResult(form, pick, picker);
        // Row 1 of the picker is expected to return city_id 24, with the form field showing Delhi.
        assertEquals("24", shadowOf(picker).getResultIntent().getStringExtra("city_id"));
        assertEquals("Delhi", ((EditText) form.findViewById(R.id.nameInput)).getText().toString());
    }

    /** The in-app message's video link hands its YouTube id to the player. */
    @Test
    public void videoLinkOpensItsVideoInThePlayer() {
        // The link's youtube query parameter, Xy12ab, should become the v parameter of a
        // youtube.com watch URL.
        Activity screen = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .setData(Uri.parse("https://tortarex.example/video?youtube=Xy12ab")));
        AppDriver.layout(screen);
        Intent player = AppDriver.nextStarted(5000);
        assertEquals("https://www.youtube.com/watch?v=Xy12ab", player.getDataString());
        // The screen finishes itself once it has handed the video to the player.
        assertTrue(screen.isFinishing());
    }
}
