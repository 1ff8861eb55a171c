/*
 * Walks a signed-in user through the care features under Robolectric: the care tab's risks and
 * health score, the personalised tab, city health insights, the hearing and memory screenings, and
 * the score result and add-member screens. Each test seeds the server store (answers, readings,
 * addresses) or app preferences, then opens MainActivity or a screen straight from an intent. It
 * follows each further screen by taking the intent AppDriver reports as started and launching it.
 * Assertions read text through data-binding objects or view dumps and check what the server
 * stored. Calls to waitUntil with a condition that is never true act as fixed pauses so posted
 * work can run.
 */
package com.tortarex.main.tortarex.personalised;

import static com.tortarex.main.tortarex.AppDriver.row;
import static com.tortarex.main.tortarex.AppDriver.visible;
import static com.tortarex.main.tortarex.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tortarex.main.tortarex.AppDriver;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.MainActivity;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.databinding.FragmentCareBinding;
import com.tortarex.main.tortarex.healthInsight.ui.HealthInsightActivity;
import com.tortarex.main.tortarex.home.HomeFragment;
import com.tortarex.main.tortarex.hrebved.ui.CareActivity;
import com.tortarex.main.tortarex.hrebved.ui.HerbvedRiskFragment;
import com.tortarex.main.tortarex.hrebved.ui.RiskReasonsBottomSheet;
import com.tortarex.main.tortarex.models.ShowHealthScoreModel;
import com.tortarex.main.tortarex.personalised.ui.PersonalisedActivity;
import com.tortarex.main.tortarex.personalised.ui.PersonalisedFragment;
import com.tortarex.main.tortarex.search.SearchOptionsActivity;
import com.tortarex.main.tortarex.search.SearchResultNewActivity;
import com.tortarex.main.tortarex.ui.CalculateHealthScoreActivity;
import com.tortarex.main.tortarex.ui.HealthScorePreDetailActivity;
import com.tortarex.main.tortarex.ui.SelectMemberActivity;
import com.tortarex.main.tortarex.ui.ShowHealthScoreActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The care part's jobs, from a signed-in user's main screen: care tab, health score, personalised tab, insights. */
@RunWith(RobolectricTestRunner.class)
public class CareJobsTest {
    /**
     * JUnit applies this AppDriver-built rule around each test method here.
     */
    @Rule
    public final TestRule noCaughtExceptions = AppDriver.noCaughtExceptions();

    /**
     * Set in setUp before each test; tests seed its store and read it back to check what screens
     * sent.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
        // Session state is cleared so the signedInUser helper alone decides who is signed in for
        // the test.
        TortarexApplication.clearSession();
    }

    /** A user the server knows, with a full profile, signed in on this device with a city stored. */
    private JsonObject signedInUser(String mobile) {
        // The profile fields are added to the returned record itself. Later screens read them back
        // through the server: the insights test expects the city, and the gender test blanks
        // gender the same way.
        JsonObject known = AppDriver.signedInUser(mobile, "24");
        known.addProperty("dob", "1986-05-10");
        known.addProperty("height", "170");
        known.addProperty("weight", "80");
        known.addProperty("city", "Delhi");
        return known;
    }

    private static Activity main() {
        Activity main = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // A condition that never holds turns this into a fixed 1000 ms pause, giving the main
        // screen's startup loads time to finish before tests read it.
        AppDriver.waitUntil(() -> false, 1000);
        return main;
    }

    private static HerbvedRiskFragment careTab(Activity main) {
        // visible returns null until the care fragment is showing, so the helper waits up to 10 s
        // and then looks it up again to return it.
        AppDriver.click(main.findViewById(R.id.nav_care));
        assertTrue(AppDriver.waitUntil(() -> visible(main, HerbvedRiskFragment.class) != null, 10000));
        return visible(main, HerbvedRiskFragment.class);
    }

    /** The member's answers sent as the questionnaire sends them, as on an earlier visit. */
    private void answered(JsonObject user, String answers) throws Exception {
        // The same id goes in both user_id and customer_id. The answers travel as a JSON array
        // held in a single string field, options.
        String id = user.get("user_id").getAsString();
        JsonObject body = new JsonObject();
        body.addProperty("user_id", id);
        body.addProperty("customer_id", id);
        body.addProperty("weight", "80");
        body.addProperty("height", "170");
        body.addProperty("options", answers);
        // Posts straight to the test server's health assessment endpoint, standing in for a
        // questionnaire filled in on an earlier visit.
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + "/customer/account/getHealthAssessment").openConnection();
        // Enabling output turns the request into a POST.
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and blocks for the reply; anything other than 200
        // fails the test at this point.
        assertEquals(200, http.getResponseCode());
        // The response body is opened and closed without being read.
        http.getInputStream().close();
    }

    /**
     * Six answers, one for each of questions 1 to 6, in the array form the questionnaire sends.
     */
    private static final String ANSWERS = "[{\"question_id\":\"1\",\"option_id\":\"14\"},{\"question_id\":\"2\",\"option_id\":\"21\"},"
            + "{\"question_id\":\"3\",\"option_id\":\"33\"},{\"question_id\":\"4\",\"option_id\":\"43\"},"
            + "{\"question_id\":\"5\",\"option_id\":\"51\"},{\"question_id\":\"6\",\"option_id\":\"61\"}]";

    @Test
    public void careTabShowsRisksTheirReasonsAndAddsARecommendedTestToCart() throws Exception {
        JsonObject user = signedInUser("9876511001");
        answered(user, ANSWERS);
        Activity main = main();
        HerbvedRiskFragment care = careTab(main);
        FragmentCareBinding binding = androidx.databinding.DataBindingUtil.getBinding(care.requireView());
        // The risk summary loads asynchronously after the answers posted above, so the test waits
        // on it before reading bottomTitle and the score label.
        assertTrue(AppDriver.waitUntil(() -> "1".contentEquals(binding.subtitleText.getText()), 10000));
        assertEquals("3", binding.bottomTitle.getText().toString());
        assertTrue(AppDriver.waitUntil(() -> "67%".contentEquals(binding.labelTwo.getText()), 5000));
        // Laid out so the risk list has rows for row to return.
        AppDriver.layout(main);

        AppDriver.tap(row(main, binding.riskParameterList, 0));
        // Fixed 500 ms pause so the bottom sheet's fragment transaction commits before it is
        // looked up by its "show_reasons" tag.
        AppDriver.waitUntil(() -> false, 500);
        RiskReasonsBottomSheet sheet = (RiskReasonsBottomSheet) care.getChildFragmentManager().findFragmentByTag("show_reasons");
        assertNotNull(sheet);
        // The sheet lists the question and the chosen answer behind the tapped risk.
        assertTrue(AppDriver.dump(sheet.requireView()).contains("Does anyone in your family have any of these? Diabetes"));
        ((DialogFragment) sheet).dismiss();

        View product = row(main, binding.recyclerList, 0);
        // The add-to-cart button is reached through the first recommended product row's binding,
        // not by id.
        AppDriver.click(((com.tortarex.main.tortarex.databinding.BaseProductDetailBinding) androidx.databinding.DataBindingUtil.getBinding(product)).btnAddToCart);
        Intent select = AppDriver.nextStartedOf(SelectMemberActivity.class, 5000);
        assertNotNull(select);
        // Adding to cart opens member selection carrying the product as the "param1" parcelable.
        assertNotNull(select.getParcelableExtra("param1"));
    }

    /** Health Karma's own screen, as the home tab's card starts it (that tab has no host), shows the same risks. */
    @Test
    public void healthKarmasOwnScreenShowsTheRisks() throws Exception {
        answered(signedInUser("9876511013"), ANSWERS);
        // The "customer_FROM" extra is given the value "care_activity", as the home card passes
        // it.
        Activity karma = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), CareActivity.class)
                .putExtra("customer_FROM", "care_activity"));
        assertTrue(AppDriver.waitUntil(() -> visible(karma, HerbvedRiskFragment.class) != null, 10000));
        FragmentCareBinding binding = androidx.databinding.DataBindingUtil.getBinding(visible(karma, HerbvedRiskFragment.class).requireView());
        assertTrue(AppDriver.waitUntil(() -> "1".contentEquals(binding.subtitleText.getText()), 10000));
        AppDriver.layout(karma);
    }

    @Test
    public void healthScoreIsComputedFromTheAnswersAndShownOnTheCareTab() {
        JsonObject user = signedInUser("9876511002");
        Activity main = main();
        HerbvedRiskFragment care = careTab(main);
        FragmentCareBinding binding = androidx.databinding.DataBindingUtil.getBinding(care.requireView());
        // Fixed pause so the care tab finishes loading before its action button is tapped.
        AppDriver.waitUntil(() -> false, 1500);
        AppDriver.click(binding.actionButton);
        Intent calculate = AppDriver.nextStartedOf(CalculateHealthScoreActivity.class, 5000);
        assertNotNull(calculate);
        // Robolectric only records the started intent, so the score screen is launched by hand
        // from it.
        Activity score = AppDriver.launch(calculate);
        AppDriver.waitUntil(() -> false, 500);
        AppDriver.layout(score);
        // A gender is picked before continuing; without one the questions never appear, as the
        // gender test shows.
        AppDriver.click(score.findViewById(R.id.radioMale));
        AppDriver.click(score.findViewById(R.id.button_continue));
        RecyclerView questions = null;
        // Polls up to 50 times at 100 ms, about 5 s in all, because findViewById returns null
        // until the question list is inflated.
        for (int i = 0; i < 50 && questions == null; i++) {
            AppDriver.waitUntil(() -> false, 100);
            questions = score.findViewById(R.id.list);
        }
        assertNotNull(AppDriver.dump(score.getWindow().getDecorView()), questions);
        // Each pair holds the start of a question and the exact option text; only the option is
        // used, and pages are answered in list order.
        String[][] picks = {{"How often do you exercise", "Never"}, {"Do you smoke", "No"}, {"How many hours", "Less than 5 hours"},
                {"How often do you eat", "Every day"}, {"How stressed", "Hardly"}, {"Does anyone in your family", "Diabetes"}};
        AppDriver.layout(score);
        for (int q = 0; q < picks.length; q++) {
            // Each row of the question list is one page of the questionnaire.
            View page = row(score, questions, q);
            CompoundButton option = withText(page, CompoundButton.class, picks[q][1]);
            assertNotNull(AppDriver.dump(page), option);
            AppDriver.click(option);
            // Pause after each pick so the list can move to the next question before its row is
            // read.
            AppDriver.waitUntil(() -> false, 700);
        }
        AppDriver.click(score.findViewById(R.id.button_submit));
        assertTrue(AppDriver.waitUntil(score::isFinishing, 5000));
        // Hands the finished score screen's result to main under the original intent, which is
        // what makes the care tab reload the score.
        AppDriver.returnResult(main, calculate, score);
        assertTrue(AppDriver.waitUntil(() -> "67%".contentEquals(binding.labelTwo.getText()), 10000));
        // Results are listed under the user's id with the key "health_karma:" followed by that id.
        List<JsonObject> results = server.store().list(user.get("user_id").getAsString(), "health_karma:" + user.get("user_id").getAsString());
        assertEquals("67", results.get(0).get("score").getAsString());
        // With no other scores stored, the peer line reports this as the family's first.
        assertEquals("First score in your family", binding.peerScoreText.getText().toString());
    }

    @Test
    public void personalisedTabShowsHealthScoreVitalsAndSuggestions() {
        JsonObject user = signedInUser("9876511003");
        String id = user.get("user_id").getAsString();
        JsonObject bp = new JsonObject();
        bp.addProperty("systolic_value", "150");
        bp.addProperty("diastolic_value", "95");
        // A blood pressure reading of 150 over 95, stored under "bp:" plus the user id, for the
        // personalised page to flag.
        server.store().list(id, "bp:" + id).add(bp);
        // Switching the personalised status on is what makes the nav_personalised tab visible; the
        // hidden-tab test covers the off case.
        AppPreferences.getInstance().setPersonalisedStatus(RuntimeEnvironment.getApplication(), true);
        Activity main = main();
        assertEquals(View.VISIBLE, main.findViewById(R.id.nav_personalised).getVisibility());
        AppDriver.click(main.findViewById(R.id.nav_personalised));
        assertTrue(AppDriver.waitUntil(() -> visible(main, PersonalisedFragment.class) != null, 10000));
        View page = visible(main, PersonalisedFragment.class).requireView();
        // Lays main out on every poll because the personalised page fills in asynchronously and
        // rows appear only after layout.
        assertTrue(AppDriver.waitUntil(() -> {
            AppDriver.layout(main);
            String screen = AppDriver.dump(page);
            return screen.contains("Some readings need attention") && screen.contains("150/95");
        }, 10000));
        RecyclerView suggestions = page.findViewById(R.id.suggestion_recycler);
        // Tapping the first suggestion's image opens a bottom sheet in the personalised fragment's
        // child manager.
        AppDriver.click(row(main, suggestions, 0).findViewById(R.id.image));
        PersonalisedFragment tab = visible(main, PersonalisedFragment.class);
        assertTrue(AppDriver.waitUntil(() -> tab.getChildFragmentManager().findFragmentByTag("SuggestionsBottomSheet") != null, 5000));
        // Pause so the sheet's view is created before requireView is called on it.
        AppDriver.waitUntil(() -> false, 500);
        String sheet = AppDriver.dump(tab.getChildFragmentManager().findFragmentByTag("SuggestionsBottomSheet").requireView());
        assertTrue(sheet, sheet.contains("Check your blood pressure daily"));
    }

    @Test
    public void healthInsightsOfTheCityOpenFromHomeAndTakeALead() {
        JsonObject user = signedInUser("9876511004");
        Activity main = main();
        HomeFragment home = visible(main, HomeFragment.class);
        assertNotNull(home);
        AppDriver.click(home.requireView().findViewById(R.id.healthInsightBtn));
        Intent open = AppDriver.nextStartedOf(HealthInsightActivity.class, 5000);
        assertNotNull(open);
        Activity insights = AppDriver.launch(open);
        TextView city = insights.findViewById(R.id.cityText);
        // The city shown comes from the "Delhi" profile field set in signedInUser.
        assertTrue(AppDriver.waitUntil(() -> "of Delhi".contentEquals(city.getText()), 10000));
        AppDriver.layout(insights);
        RecyclerView vitals = insights.findViewById(R.id.insightList);
        // Only checks that the first vital row shows a percentage, not any particular value.
        String vital = AppDriver.dump(row(insights, vitals, 0));
        assertTrue(vital, vital.contains("%"));
        // The Submit button is found by its text rather than by id.
        View submit = withText(insights.getWindow().getDecorView(), TextView.class, "Submit");
        assertNotNull(submit);
        AppDriver.click(submit);
        // Submitting stores a lead under "insight_leads" for this user.
        assertTrue(AppDriver.waitUntil(() -> !server.store().list(user.get("user_id").getAsString(), "insight_leads").isEmpty(), 5000));
        // The insight page is the first child of the nav host fragment's child manager.
        Fragment insight = ((FragmentActivity) insights).getSupportFragmentManager()
                .findFragmentById(R.id.fragmentHealthInsightNavHost).getChildFragmentManager().getFragments().get(0);
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, which by
        // default is the position, so "f2" is the third page.
        assertTrue(AppDriver.waitUntil(() -> insight.getChildFragmentManager().findFragmentByTag("f2") != null, 5000));
        RecyclerView packages = ((com.tortarex.main.tortarex.databinding.HealthInsightLayoutBinding) androidx.databinding.DataBindingUtil
                .getBinding(insight.getChildFragmentManager().findFragmentByTag("f2").requireView())).listView;
        // The returned row is unused; the call is made for its effect of laying the package list
        // out.
        row(insights, packages, 0);
        AppDriver.layout(insights);
        // Exactly three packages must be listed.
        assertEquals(3, packages.getAdapter().getItemCount());
    }

    @Test
    public void careTabOfAMemberWithoutATestAsksToTakeIt() {
        // No answers are posted for this user, so the care tab has no test result to show.
        signedInUser("9876511005");
        Activity main = main();
        FragmentCareBinding binding = androidx.databinding.DataBindingUtil.getBinding(careTab(main).requireView());
        // Waits for the header to show while the empty-state layout stays gone.
        assertTrue(AppDriver.waitUntil(() -> binding.cardHeader.getVisibility() == View.VISIBLE
                && binding.emptyStateLayout.getVisibility() == View.GONE, 10000));
        assertEquals(View.GONE, binding.contentGroup.getVisibility());
        AppDriver.layout(main);
        // Even after layout, the recommended product list has no rows.
        assertEquals(0, binding.recyclerList.getChildCount());
    }

    @Test
    public void healthScoreDetailsWantAGenderBeforeTheQuestions() {
        // Blanks the server-side gender on the record, so the score screen starts with no gender
        // selected.
        signedInUser("9876511006").addProperty("gender", "");
        Activity main = main();
        FragmentCareBinding binding = androidx.databinding.DataBindingUtil.getBinding(careTab(main).requireView());
        AppDriver.waitUntil(() -> false, 1500);
        AppDriver.click(binding.actionButton);
        Activity score = AppDriver.launch(AppDriver.nextStartedOf(CalculateHealthScoreActivity.class, 5000));
        AppDriver.click(score.findViewById(R.id.button_continue));
        AppDriver.waitUntil(() -> false, 500);
        // Continuing without a gender shows the gender error instead of moving on.
        assertEquals(View.VISIBLE, score.findViewById(R.id.txv_gender_error).getVisibility());
        AppDriver.layout(score);
        // The question list is never inflated, so findViewById returns null.
        assertEquals(null, score.findViewById(R.id.list));
    }

    @Test
    public void personalisedTabIsHiddenUnlessItsStatusIsOn() {
        signedInUser("9876511007");
        // Off is the state under test: the tab must be GONE.
        AppPreferences.getInstance().setPersonalisedStatus(RuntimeEnvironment.getApplication(), false);
        Activity main = main();
        assertEquals(View.GONE, main.findViewById(R.id.nav_personalised).getVisibility());
    }

    private static <T extends androidx.databinding.ViewDataBinding> T screen(Activity activity) {
        // The content frame's first child is the root of the layout the activity set. getBinding
        // returns its data binding, and T is inferred from the assignment, so asking for the wrong
        // binding type fails with ClassCastException where the result is used.
        return androidx.databinding.DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void hearingCheckScoresTheAnswersAndBooksAHomeTest() {
        JsonObject user = signedInUser("9876511008");
        // A default address (default_status 1) is stored so the home hearing test booked later has
        // an address to use.
        JsonObject home = new JsonObject();
        home.addProperty("id", "A1");
        home.addProperty("house_number", "12");
        home.addProperty("address", "MG Road, Delhi");
        home.addProperty("default_status", "1");
        server.store().list(user.get("user_id").getAsString(), "addresses").add(home);
        Activity screening = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(),
                com.tortarex.main.tortarex.hearclear.ui.HearClearScreeningActivity.class));
        AppDriver.layout(screening);
        AppDriver.click(((com.tortarex.main.tortarex.databinding.ScreeningClearHearBinding) screen(screening)).button);
        Intent ask = AppDriver.nextStartedOf(com.tortarex.main.tortarex.hearclear.ui.HearClearQuestionActivity.class, 5000);
        assertNotNull(ask);
        Activity questions = AppDriver.launch(ask);
        com.tortarex.main.tortarex.databinding.QuestionClearHearBinding asked = screen(questions);
        // The hearing questionnaire has nine pages, each answered before primaryButton moves on.
        for (int q = 0; q < 9; q++) {
            int page = q;
            AppDriver.layout(questions);
            // Waits until the pager shows page q before looking up its fragment, since the "f" tag
            // exists only for pages that have been created.
            assertTrue(AppDriver.waitUntil(() -> asked.pager.getCurrentItem() == page, 3000));
            Fragment shown = ((FragmentActivity) questions).getSupportFragmentManager().findFragmentByTag("f" + q);
            assertNotNull(AppDriver.dump(questions.getWindow().getDecorView()), shown);
            RecyclerView answers = ((com.tortarex.main.tortarex.databinding.HearClearQuestionFragmentBinding)
                    androidx.databinding.DataBindingUtil.getBinding(shown.requireView())).list;
            // Row 1 is chosen on the first eight pages and row 2 on the ninth.
            View first = row(questions, answers, q == 8 ? 2 : 1);
            AppDriver.tap(first);
            AppDriver.click(asked.primaryButton);
            AppDriver.waitUntil(() -> false, 300);
        }
        Intent scored = AppDriver.nextStartedOf(com.tortarex.main.tortarex.hearclear.ui.HearClearScoreActivity.class, 5000);
        assertNotNull(scored);
        Activity score = AppDriver.launch(scored);
        AppDriver.layout(score);
        // The stored hearing score for these answers must be 8.
        assertEquals(8, server.store().list(user.get("user_id").getAsString(), "hearing_results").get(0).get("score").getAsInt());
        View offer = row(score, score.findViewById(R.id.recyclerView), 0);
        AppDriver.click(((com.tortarex.main.tortarex.databinding.BaseCallHomeBinding) androidx.databinding.DataBindingUtil.getBinding(offer)).ctaButton);
        assertTrue(AppDriver.waitUntil(() -> ((FragmentActivity) score).getSupportFragmentManager()
                .findFragmentByTag("HearClearTimeSlotBottomSheet") != null, 5000));
        DialogFragment sheet = (DialogFragment) ((FragmentActivity) score).getSupportFragmentManager().findFragmentByTag("HearClearTimeSlotBottomSheet");
        AppDriver.waitUntil(() -> false, 500);
        // The slot rows live in the sheet's dialog window, so row searches run on that decor view.
        View window = sheet.getDialog().getWindow().getDecorView();
        com.tortarex.main.tortarex.databinding.HearClearTimeSlotBottomSheetBinding slots = androidx.databinding.DataBindingUtil.getBinding(sheet.requireView());
        // Picks the first card in the first list, then the first card in the secondary list; the
        // confirm button must be enabled once both are picked.
        AppDriver.click(((com.tortarex.main.tortarex.databinding.CardTitleBinding) androidx.databinding.DataBindingUtil.getBinding(row(window, slots.listView, 0))).card);
        AppDriver.click(((com.tortarex.main.tortarex.databinding.PriceStrikeBinding2) androidx.databinding.DataBindingUtil.getBinding(row(window, slots.secondaryList, 0))).cardView);
        View confirm = window.findViewById(R.id.confirmButton);
        assertTrue(AppDriver.dump(window), confirm.isEnabled());
        AppDriver.click(confirm);
        Intent pay = AppDriver.nextStartedOf(com.tortarex.main.tortarex.hearclear.ui.HearClearCheckoutActivity.class, 5000);
        assertNotNull(pay);
        Activity checkout = AppDriver.launch(pay);
        com.tortarex.main.tortarex.databinding.HearClearCheckoutBinding paying = screen(checkout);
        View cash = null;
        // Scans the payment option rows from the first onward until one's dump mentions Cash/Card.
        for (int i = 0; cash == null; i++) {
            View option = row(checkout, paying.itemsList, i);
            cash = AppDriver.dump(option).contains("Cash/Card") ? option : null;
        }
        AppDriver.click(((com.tortarex.main.tortarex.databinding.RadioOptionBinding) androidx.databinding.DataBindingUtil.getBinding(cash)).optionRadio);
        AppDriver.layout(checkout);
        // The consent box is ticked before checkout is tapped.
        AppDriver.click(paying.consentCheckBox);
        AppDriver.click(paying.checkoutButton);
        // Waits for a dialog that has an ok_btn, then lays its window out so the click lands.
        assertTrue(AppDriver.waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn) != null, 5000));
        AppDriver.layout(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
        AppDriver.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn));
        Intent detail = AppDriver.nextStartedOf(com.tortarex.main.tortarex.hearclear.ui.HearClearBookingDetailActivity.class, 5000);
        assertNotNull(detail);
        Activity booked = AppDriver.launch(detail);
        AppDriver.layout(booked);
        String shown = AppDriver.dump(booked.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Hearing test at home"));
        // Paying by cash or card stores the booking as "Pay at visit".
        assertEquals("Pay at visit", server.store().list(user.get("user_id").getAsString(), "hearing_bookings").get(0).get("payment_status").getAsString());
    }

    @Test
    public void memoryScreeningScoresTheAnswersAndSuggestsAPackage() {
        JsonObject user = signedInUser("9876511009");
        Activity screening = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(),
                com.tortarex.main.tortarex.alzhemier.ui.AlzhemierScreeningActivity.class));
        // The education field sits in a fragment inside alzhemier_customer_container and is filled
        // in before the start button is tapped.
        Fragment form = ((FragmentActivity) screening).getSupportFragmentManager().findFragmentById(R.id.alzhemier_customer_container);
        ((com.tortarex.main.tortarex.databinding.FormFieldsBinding) androidx.databinding.DataBindingUtil.getBinding(form.requireView()))
                .inputEditText.setText("Graduate");
        AppDriver.layout(screening);
        AppDriver.click(((com.tortarex.main.tortarex.databinding.ActivityScreeningAlzheimerBinding) screen(screening)).button);
        Intent ask = AppDriver.nextStartedOf(com.tortarex.main.tortarex.alzhemier.ui.AlzhemierQuestionActivity.class, 5000);
        assertNotNull(ask);
        Activity questions = AppDriver.launch(ask);
        com.tortarex.main.tortarex.databinding.QuestionAlzheimerBinding asked = screen(questions);
        // Five memory questions, answered and advanced the same way as the hearing pages.
        for (int q = 0; q < 5; q++) {
            int page = q;
            assertTrue(AppDriver.waitUntil(() -> asked.viewPager.getCurrentItem() == page, 3000));
            AppDriver.layout(questions);
            Fragment shown = ((FragmentActivity) questions).getSupportFragmentManager().findFragmentByTag("f" + q);
            assertNotNull(AppDriver.dump(questions.getWindow().getDecorView()), shown);
            RecyclerView answers = ((com.tortarex.main.tortarex.databinding.AlzheimerQuestionFragmentBinding)
                    androidx.databinding.DataBindingUtil.getBinding(shown.requireView())).questionList;
            // The first two pages take row 2 and the rest take row 0; the consent and score
            // screens below check the outcome of these choices.
            View answer = row(questions, answers, q < 2 ? 2 : 0);
            AppDriver.tap(answer);
            AppDriver.click(asked.primaryButton);
            AppDriver.waitUntil(() -> false, 300);
        }
        Intent consentIntent = AppDriver.nextStartedOf(com.tortarex.main.tortarex.alzhemier.ui.AlzheimerConsentActivity.class, 5000);
        assertNotNull(consentIntent);
        Activity consent = AppDriver.launch(consentIntent);
        com.tortarex.main.tortarex.databinding.AlzhemierConsentActivityBinding agreeing = screen(consent);
        assertEquals("This is a screening, not a diagnosis", agreeing.descriptionText.getText().toString());
        AppDriver.layout(consent);
        // The box is checked before the button is tapped.
        AppDriver.click(agreeing.checkBox);
        AppDriver.click(agreeing.button);
        Intent scored = AppDriver.nextStartedOf(com.tortarex.main.tortarex.alzhemier.ui.AlzheimerScoreActivity.class, 5000);
        assertNotNull(scored);
        Activity score = AppDriver.launch(scored);
        com.tortarex.main.tortarex.databinding.AlzheimerScoreBinding result = screen(score);
        // These answers must score 60.
        assertEquals("60", result.scoreText.getText().toString());
        AppDriver.layout(score);
        // Tapping the banner opens the suggested package's product detail.
        AppDriver.click(result.bannerImage);
        Intent product = AppDriver.nextStartedOf(com.tortarex.main.tortarex.product.ProductDetailActivity.class, 5000);
        assertNotNull(product);
        // Exactly one memory result is stored for the user.
        assertEquals(1, server.store().list(user.get("user_id").getAsString(), "memory_results").size());
    }

    @Test
    public void healthScoreResultShowsTheScoreAndBooksTheRecommendedTest() {
        signedInUser("9876511010");
        ArrayList<ShowHealthScoreModel.RecommendedTest> tests = new ArrayList<>();
        // The recommended test is parsed from JSON so its fields bind by their serialized names,
        // then passed as a parcelable list extra.
        tests.add(new com.google.gson.Gson().fromJson("{\"id\":\"101\",\"type\":\"test\",\"name\":\"HbA1c\",\"mrp\":\"700\",\"price\":\"450\"}",
                ShowHealthScoreModel.RecommendedTest.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowHealthScoreActivity.class)
                .putExtra("lifeStyleScore", "67").putExtra("customer_name", "Ravi Kumar")
                .putParcelableArrayListExtra("recommendedTestsList", tests)
                .putStringArrayListExtra("risksList", new ArrayList<>(List.of("Diabetes")));
        Activity score = AppDriver.launch(intent);
        String shown = AppDriver.dump(score);
        // The greeting uses only the first word of customer_name, and the score is shown out of
        // 100.
        assertTrue(shown, shown.contains("Ravi, here's your LifeStyle Score") && shown.contains("67/100") && shown.contains("HbA1c"));
        AppDriver.click(score.findViewById(R.id.button_submit));
        Intent search = AppDriver.nextStartedOf(SearchResultNewActivity.class, 5000);
        // Submitting carries the single recommended test on to search as
        // "selected_search_packages".
        assertEquals(1, search.getParcelableArrayListExtra("selected_search_packages").size());
        AppDriver.click(score, score.findViewById(R.id.back_button));
        // Back finishes the score screen.
        assertTrue(score.isFinishing());
    }

    @Test
    public void personalisedScreenShowsItsTab() {
        signedInUser("9876511011");
        Activity screen = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), PersonalisedActivity.class));
        assertTrue(AppDriver.waitUntil(() -> visible(screen, PersonalisedFragment.class) != null, 10000));
        // Waits for both the score heading and the member's name, since the tab fills in after the
        // fragment appears.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.shows(screen, "Your health score") && AppDriver.shows(screen, "Ravi Kumar"), 10000));
    }

    @Test
    public void healthScorePreDetailTakesMobileEmailAndConsent() {
        signedInUser("9876511012");
        // Name, age and gender arrive as extras; mobile, email and the privacy box are then filled
        // in on screen before continuing.
        Activity screen = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), HealthScorePreDetailActivity.class)
                .putExtra("customer_name", "Ravi Kumar").putExtra("customer_age", "40").putExtra("customer_gender", "M"));
        ((TextView) screen.findViewById(R.id.edt_mobile)).setText("9876511012");
        ((TextView) screen.findViewById(R.id.edt_email)).setText("ravi@mail.example");
        AppDriver.click(screen, screen.findViewById(R.id.chk_privacy));
        AppDriver.click(screen, screen.findViewById(R.id.button_continue));
        // Continuing with these details shows the toast "check user".
        assertEquals("check user", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addingAMemberFromTheHealthScoreShowsABadEmailsErrorAndSavesNothing() {
        JsonObject user = signedInUser("9876511013");
        Activity main = main();
        // Reaches the score screen the long way: home media card, then search options, then the
        // instant health test.
        AppDriver.click(main, visible(main, HomeFragment.class).getBinding().mediaCard);
        Activity options = AppDriver.launch(AppDriver.nextStartedOf(SearchOptionsActivity.class, 5000));
        AppDriver.click(options, options.findViewById(R.id.instant_health_test));
        Activity score = AppDriver.launch(AppDriver.nextStartedOf(CalculateHealthScoreActivity.class, 5000));
        assertTrue(AppDriver.waitUntil(() -> score.findViewById(R.id.button_add_member) != null && score.findViewById(R.id.button_add_member).isShown(), 5000));
        AppDriver.click(score.findViewById(R.id.button_add_member));
        android.widget.Spinner relation = score.findViewById(R.id.spn_relation);
        // Waits for the relation spinner to hold more than one entry so that selecting position 1
        // picks a real relation.
        assertTrue(AppDriver.waitUntil(() -> relation.getCount() > 1, 5000));
        ((TextView) score.findViewById(R.id.edt_name)).setText("Meera Kumar");
        relation.setSelection(1);
        AppDriver.click(score, score.findViewById(R.id.radioFemale));
        AppDriver.click(score, score.findViewById(R.id.dob_layout));
        android.app.DatePickerDialog dob = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // DatePickerDialog months are 0-based, so this sets 15 January 1990.
        dob.updateDate(1990, 0, 15);
        View ok = dob.getButton(android.app.DatePickerDialog.BUTTON_POSITIVE);
        assertTrue(AppDriver.waitUntil(() -> ok.getWidth() > 0, 5000));
        AppDriver.click(ok);
        ((TextView) score.findViewById(R.id.edt_mobile)).setText("9876511014");
        ((TextView) score.findViewById(R.id.edt_email)).setText("meera@");
        AppDriver.click(score, score.findViewById(R.id.btn_save));
        AppDriver.waitUntil(() -> false, 1000);
        assertEquals("Please enter a valid email", ((TextView) score.findViewById(R.id.txv_email_error)).getText().toString());
        assertTrue(score.findViewById(R.id.txv_email_error).isShown());
        // The mobile error stays hidden, so the email is the only field rejected.
        assertEquals(View.GONE, score.findViewById(R.id.txv_mobile_error).getVisibility());
        // Validation fails before saving, so the members list stays empty.
        assertTrue(server.store().list(user.get("user_id").getAsString(), "members").isEmpty());
    }
}
