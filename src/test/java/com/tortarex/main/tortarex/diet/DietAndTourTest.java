/*
 * Drives the older diet planner, its plan viewer, the app tour and the forgot-password screen
 * under Robolectric. Each test launches its screen from an Intent built by intent(), acts through
 * AppDriver, and checks the result in one of three places: started intents, the server store
 * reached through AppDriver.server(), or Volley request bodies. setUp runs before every test, so
 * each one starts from a freshly cleared session. Tests share no fields, and each signs in or
 * registers with its own mobile number.
 */
package com.tortarex.main.tortarex.diet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tortarex.main.tortarex.AppDriver;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.ForgetPasswordActivity;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.TourActivity;
import com.tortarex.main.tortarex.diet.model.Disease;
import com.tortarex.main.tortarex.diet.ui.DietPlannerActivity;
import com.tortarex.main.tortarex.diet.ui.DietSelectDiseaseActivity;
import com.tortarex.main.tortarex.diet.ui.DietViewPagerActivity;
import com.tortarex.main.tortarex.login.SignInActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The older diet planner, the app tour (with and without a referral) and forgot password, each from its own intent. */
@RunWith(RobolectricTestRunner.class)
public class DietAndTourTest {
    @Rule
    public final TestRule noCaughtExceptions = AppDriver.noCaughtExceptions();


    @Before
    public void setUp() {
        // Only called for its effect, and the result is dropped; tests that need the store call
        // AppDriver.server() again.
        AppDriver.server();
        TortarexApplication.clearSession();
    }

    /**
     * The returned Intent is explicit and bound to the Robolectric application. Callers chain
     * setAction, setData or putExtra onto it, since those setters return the same Intent.
     */
    private static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void olderDietPlannerPlansTheChosenFoodForADiseaseAndTakesALike() {
        // Kept because its user_id keys the diet_likes list that is checked at the end of the
        // test.
        JsonObject user = AppDriver.signedInUser("9876522001", "23");
        Activity planner = AppDriver.launch(intent(DietPlannerActivity.class));
        AppDriver.click(planner.findViewById(R.id.tvSearchDisease));
        // Clicking tvSearchDisease only starts DietSelectDiseaseActivity; the test takes that
        // started Intent, waiting up to 5000 ms, and launches it itself.
        Activity diseases = AppDriver.launch(AppDriver.nextStartedOf(DietSelectDiseaseActivity.class, 5000));
        RecyclerView list = diseases.findViewById(R.id.list_test);
        AppDriver.tap(AppDriver.row(diseases, list, 0));
        AppDriver.layout(diseases);
        // Closing the picker hands control back to the planner, whose Non-Veg option and button2
        // are used next.
        diseases.finish();

        AppDriver.click(AppDriver.withText(planner.getWindow().getDecorView(), TextView.class, "Non-Veg"));
        AppDriver.click(planner.findViewById(R.id.button2));
        Intent plan = AppDriver.nextStartedOf(DietViewPagerActivity.class, 5000);
        // Under "param1" the planner sends the chosen diseases as Parcelables; the row tapped
        // above must arrive first, named Diabetes.
        ArrayList<Disease> chosen = plan.getParcelableArrayListExtra("param1");
        assertEquals("Diabetes", chosen.get(0).getName());
        Activity viewer = AppDriver.launch(plan);
        // today's plan, and tomorrow's from seven in the evening, list their dishes
        assertTrue(AppDriver.waitUntil(() -> AppDriver.find(viewer, v -> v.getId() == R.id.textView30 && ((TextView) v).length() > 0) != null, 10000));
        ViewPager days = viewer.findViewById(R.id.view_pager);
        // The viewer's pager is expected to hold seven day pages.
        assertEquals(7, days.getAdapter().getCount());

        // the dislike dialog asks for reasons, and its close art puts it away; then a like, its dialog closed at once
        AppDriver.click(viewer, viewer.findViewById(R.id.llDidntLike));
        AppDriver.click(viewer, viewer.findViewById(R.id.imgCloseDislike));
        assertTrue(AppDriver.waitUntil(() -> viewer.findViewById(R.id.llDislikePopup).getVisibility() == View.GONE, 5000));
        AppDriver.click(viewer, viewer.findViewById(R.id.llLiked));
        AppDriver.click(viewer, viewer.findViewById(R.id.imgCloseLike));
        assertTrue(AppDriver.waitUntil(() -> viewer.findViewById(R.id.llLikedPopup).getVisibility() == View.GONE, 5000));
        // A like is checked on the server, not the screen: the wait ends once the user's
        // diet_likes list in the store is no longer empty.
        assertTrue(AppDriver.waitUntil(() -> !AppDriver.server().store().list(user.get("user_id").getAsString(), "diet_likes").isEmpty(), 5000));
    }

    @Test
    public void olderDietPlannerOpenedFromALinkOpensTheSavedCaloriePlan() {
        AppDriver.signedInUser("9876522004", "23");
        Activity planner = AppDriver.launch(intent(DietPlannerActivity.class));
        AppDriver.click(AppDriver.withText(planner.getWindow().getDecorView(), TextView.class, "Non-Veg"));
        AppDriver.click(planner.findViewById(R.id.button2));
        // The "param2" value of the first plan is kept so the plan reopened from the link can be
        // compared to it.
        String chosen = AppDriver.nextStartedOf(DietViewPagerActivity.class, 5000).getStringExtra("param2");
        planner.finish();
        // opened again from a link, the planner goes straight to the plan saved above
        AppDriver.launch(intent(DietPlannerActivity.class).setAction(Intent.ACTION_VIEW).setData(android.net.Uri.parse("https://www.tortarex.com/diet")));
        Intent plan = AppDriver.nextStartedOf(DietViewPagerActivity.class, 5000);
        assertNotNull(plan);
        assertEquals(chosen, plan.getStringExtra("param2"));
    }

    @Test
    public void olderDietPlannerSendsADiseaseNameWithAnApostropheAndAnAmpersandAsItIs() {
        AppDriver.signedInUser("9876522005", "23");
        // The Disease is built by hand and passed straight to DietViewPagerActivity, skipping the
        // planner, so its name reaches the request as set here.
        Disease disease = new Disease();
        disease.setId("7");
        disease.setName("Crohn's & colitis");
        ArrayList<Disease> chosen = new ArrayList<>();
        chosen.add(disease);
        // A thread-safe list, because the listener adds to it while the waitUntil loop reads it.
        List<String> sent = new CopyOnWriteArrayList<>();
        RequestQueue.RequestEventListener listener = (request, event) -> {
            try {
                // Only queued requests whose URL ends in getDietPlans are recorded. getBody can
                // throw AuthFailureError, and that is turned into an AssertionError so the test
                // fails.
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && request.getUrl().endsWith("getDietPlans")) {
                    sent.add(new String(request.getBody(), StandardCharsets.UTF_8));
                }
            } catch (AuthFailureError e) {
                throw new AssertionError(e);
            }
        };
        TortarexApplication.getRequestQueue().addRequestEventListener(listener);
        try {
            AppDriver.launch(intent(DietViewPagerActivity.class).putParcelableArrayListExtra("param1", chosen)
                    .putExtra("param2", "3").putExtra("param3", "2"));
            assertTrue(AppDriver.waitUntil(() -> !sent.isEmpty(), 5000));
        } finally {
            // The listener is removed in finally so it does not stay on the shared request queue
            // when the wait fails.
            TortarexApplication.getRequestQueue().removeRequestEventListener(listener);
        }
        // disease_list holds a JSON string, not an array, so it is parsed twice: once from the
        // body and again from that string. The name must come out exactly as "Crohn's & colitis".
        String diseases = JsonParser.parseString(sent.get(0)).getAsJsonObject().get("disease_list").getAsString();
        assertEquals("Crohn's & colitis", JsonParser.parseString(diseases).getAsJsonArray().get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void tourWithAReferralOpensOnTheInvitationAndEndsOnSignIn() {
        JsonObject friend = AppDriver.server().store().newUser("9876522002", "friend@mail.example");
        // The name is set on the object returned by newUser, and the tour's "Asha invited you"
        // text is expected to show it.
        friend.addProperty("name", "Asha");
        // The friend's referCode is stored as the referral before the tour launches, which is what
        // makes the tour open on the invitation.
        AppPreferences.getInstance().setReferral(RuntimeEnvironment.getApplication(), friend.get("referCode").getAsString());
        Activity tour = AppDriver.launch(intent(TourActivity.class));
        assertTrue(AppDriver.waitUntil(() -> AppDriver.shows(tour, "Asha invited you"), 5000));
        // Five skips here, against the four-page count checked in the tour without a referral.
        for (int page = 0; page < 5; page++) {
            AppDriver.click(tour.findViewById(R.id.txv_skip));
        }
        assertNotNull(AppDriver.nextStartedOf(SignInActivity.class, 5000));
    }

    @Test
    public void tourWithoutAReferralWalksFourPagesToSignIn() {
        Activity tour = AppDriver.launch(intent(TourActivity.class));
        ViewPager pages = tour.findViewById(R.id.pgv_tour);
        // The wait ends once the pager has child views; the layout call then precedes reading the
        // adapter count.
        assertTrue(AppDriver.waitUntil(() -> pages.getChildCount() > 0, 5000));
        AppDriver.layout(tour);
        assertEquals(4, pages.getAdapter().getCount());
        for (int page = 0; page < 4; page++) {
            AppDriver.click(tour.findViewById(R.id.txv_skip));
            AppDriver.layout(tour);
        }
        assertNotNull(AppDriver.nextStartedOf(SignInActivity.class, 5000));
    }

    @Test
    public void forgotPasswordChecksTheAddressAndSendsHelpToARegisteredOne() {
        AppDriver.server().store().newUser("9876522003", "meera@mail.example");
        Activity screen = AppDriver.launch(intent(ForgetPasswordActivity.class));
        TextView email = screen.findViewById(R.id.edt_email);
        // An address with no dot after the @ must be refused, with the message set as the field's
        // error.
        email.setText("meera@mail");
        AppDriver.click(screen.findViewById(R.id.btn_continue));
        assertEquals("Please enter a valid email address", email.getError().toString());
        email.setText("meera@mail.example");
        AppDriver.click(screen.findViewById(R.id.btn_continue));
        // Robolectric's latest toast is polled until it names the registered address.
        assertTrue(AppDriver.waitUntil(() -> "Login help has been sent to meera@mail.example".equals(ShadowToast.getTextOfLatestToast()), 5000));
        AppDriver.layout(screen);
    }
}
