/*
 * Launches app screens directly from intents built in the test, against the server from
 * AppDriver.server(), and checks what they show and what reaches the server's store. Some tests
 * first add rows to the server's seeded lists, so that a screen has enough items to scroll,
 * recycle row holders or page. Favourites are written straight into the app's content provider at
 * TortarexContract.BlogEntry.CONTENT_URI. removeFirstFavourite steps the favourites activity
 * through its lifecycle by hand so that it receives its post's result. setUp clears the session
 * before each test, so every test signs its own user in.
 */
package com.tortarex.main.tortarex.blog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tortarex.main.tortarex.AppDriver;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.WebActivity;
import com.tortarex.main.tortarex.blog.models.BlogCategories;
import com.tortarex.main.tortarex.data.TortarexContract;
import com.tortarex.main.tortarex.freeText.ui.FreeTextActivity;
import com.tortarex.main.tortarex.freeText.ui.FreeTextRecommendedActivity;
import com.tortarex.main.tortarex.home.RiskHabitCatalogActivity;
import com.tortarex.main.tortarex.home.models.RiskHabitResponse;
import com.tortarex.main.tortarex.homeCollection.HomeCollectionActivity;
import com.tortarex.main.tortarex.product.ProductActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Screens nothing in the app starts, each from the intent its own code builds: ask anything, home collection, blogs, risks. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryScreensTest {
    /**
     * JUnit applies this rule around each test method.
     */
    @Rule
    public final TestRule noCaughtExceptions = AppDriver.noCaughtExceptions();

    /**
     * The application context, used to build intents and to reach the content resolver.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Run before every test, so no session or stored city carries over from an earlier one.
        AppDriver.server();
        TortarexApplication.clearSession();
    }

    @Test
    public void askAnythingAnswersTheQuestionTyped() {
        // The returned user record supplies user_id, under which the server's store files the
        // answer feedback.
        JsonObject user = AppDriver.signedInUser("9876522001", "23");
        Activity ask = AppDriver.launch(new Intent(app, FreeTextActivity.class));
        // The sample-questions heading is taken as the sign that the screen has loaded and is
        // ready for input.
        assertTrue("the sample questions show", AppDriver.waitUntil(() -> AppDriver.shows(ask, "People also ask"), 10000));
        EditText question = ask.findViewById(R.id.searchView);
        question.setText("Which tests show diabetes?");
        // The question is submitted through the keyboard's Done action; no button is clicked.
        question.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Intent asked = AppDriver.nextStartedOf(FreeTextRecommendedActivity.class, 5000);
        assertNotNull("the question opens the answer screen", asked);
        Activity answer = AppDriver.launch(asked);
        // The expected text holds the typed question with its first letter lowered, after a fixed
        // lead-in.
        assertTrue("the answer shows", AppDriver.waitUntil(() -> AppDriver.shows(answer, "These tests look at what you asked about: which tests show diabetes?"), 10000));
        assertFalse("the loading text is gone", AppDriver.shows(answer, "Analyzing"));
        AppDriver.click(AppDriver.withText(answer.getWindow().getDecorView(), TextView.class, "Yes, this answer helped"));
        // The list is fetched once and then polled, so the test relies on it being the store's
        // live list, which fills as feedback arrives.
        List<JsonObject> feedback = AppDriver.server().store().list(user.get("user_id").getAsString(), "answer_feedback");
        assertTrue("the feedback is taken", AppDriver.waitUntil(() -> !feedback.isEmpty(), 10000));
    }

    @Test
    public void recommendedTestsKeepTheirPaddingAsTheListScrolls() {
        AppDriver.signedInUser("9876522009", "23");
        // Twelve copies of the first seeded test are added, with ids 9301 to 9312, names Zinc
        // Panel 1 to 12 and category 5. The test relies on the server answering from this same
        // array.
        JsonArray tests = AppDriver.server().store().seeded("tests");
        for (int i = 1; i <= 12; i++) {
            // deepCopy leaves the seeded first test unchanged while each copy gets its own id and
            // name.
            JsonObject test = tests.get(0).getAsJsonObject().deepCopy();
            test.addProperty("product_id", String.valueOf(9300 + i));
            test.addProperty("product_name", "Zinc Panel " + i);
            test.addProperty("abbreviation", "ZN" + i);
            test.addProperty("aka", "");
            test.addProperty("category_id", "5");
            tests.add(test);
        }
        // q_txt carries the question, so the answer's lead-in ends in zinc.
        Activity answer = AppDriver.launch(new Intent(app, FreeTextRecommendedActivity.class).putExtra("q_txt", "zinc"));
        assertTrue(AppDriver.waitUntil(() -> AppDriver.shows(answer, "These tests look at what you asked about: zinc."), 10000));
        // Clicking the footer should add a dialog fragment tagged free_txt that lists the
        // recommended tests.
        AppDriver.click(answer, answer.findViewById(R.id.footerText));
        FragmentManager fragments = ((FragmentActivity) answer).getSupportFragmentManager();
        // The fragment is found before its dialog exists, so the wait checks for both.
        assertTrue("the recommended tests show", AppDriver.waitUntil(() -> fragments.findFragmentByTag("free_txt") != null
                && ((DialogFragment) fragments.findFragmentByTag("free_txt")).getDialog() != null, 5000));
        RecyclerView list = ((DialogFragment) fragments.findFragmentByTag("free_txt")).getDialog().findViewById(R.id.testList);
        // the list at a phone's height, scrolled down to its last row and back up, so the last row's holder shows another
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        // At 720 by 1280 px only part of the list is attached at once, so scrolling makes the row
        // holders rebind to other positions.
        list.layout(0, 0, 720, 1280);
        // Twenty steps of 200 px down, 4000 px in all, then twenty steps up bring the list back to
        // its start after its holders have been rebound.
        for (int step = 0; step < 40; step++) {
            list.scrollBy(0, step < 20 ? 200 : -200);
        }
        // Every attached row must have zero bottom padding on para_3, whichever position its
        // holder now shows.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            assertEquals("row " + list.getChildAdapterPosition(row) + " has no bottom gap", 0,
                    row.findViewById(R.id.para_3).getPaddingBottom());
        }
    }

    @Test
    public void homeCollectionKeepsTheLeadSent() {
        JsonObject user = AppDriver.signedInUser("9876522002", "23");
        // The location name is set, but the lead is later checked for city id 23 from
        // signedInUser, not for this name.
        AppPreferences.getInstance().setCurrentLocationName(app, "Gurgaon");
        // utm_id travels in the intent and is expected to reach the stored lead unchanged.
        Activity form = AppDriver.launch(new Intent(app, HomeCollectionActivity.class).putExtra("utm_id", "app_test_process_banner"));
        assertTrue(AppDriver.waitUntil(() -> form.findViewById(R.id.submitButton).isAttachedToWindow(), 5000));
        ((EditText) form.findViewById(R.id.emailInput)).setText("Ravi Kumar");
        ((EditText) form.findViewById(R.id.phoneInput)).setText("9876522002");
        // The form is laid out before each click; the terms box is ticked before submitting.
        AppDriver.layout(form);
        AppDriver.click(form.findViewById(R.id.termsCheckBox));
        AppDriver.layout(form);
        AppDriver.click(form.findViewById(R.id.submitButton));
        // Leads are listed under the signed-in user's id and polled the same way as the feedback
        // list above.
        List<JsonObject> leads = AppDriver.server().store().list(user.get("user_id").getAsString(), "leads");
        assertTrue("the stand-in keeps the lead", AppDriver.waitUntil(() -> !leads.isEmpty(), 10000));
        assertEquals("app_test_process_banner", leads.get(0).get("utm_id").getAsString());
        assertEquals("23", leads.get(0).get("city_id").getAsString());
    }

    @Test
    public void blogPostOpensFromTheCategoryList() {
        AppDriver.signedInUser("9876522003", "23");
        // The category is built from JSON with Gson and passed to the screen as the blog_category
        // extra.
        BlogCategories category = new Gson().fromJson("{\"id\":\"1\",\"name\":\"Diabetes\"}", BlogCategories.class);
        Activity blogs = AppDriver.launch(new Intent(app, BlogActivity.class).putExtra("blog_category", category));
        RecyclerView list = blogs.findViewById(R.id.blog_list);
        // Row 0 of category 1 is expected to hold the seeded post with this short description.
        View post = AppDriver.row(blogs, list, 0);
        assertEquals("What your three-month sugar average tells you.", ((TextView) post.findViewById(R.id.description)).getText().toString());
        assertTrue("the post can be tapped", AppDriver.tap(post));
        Intent opened = AppDriver.nextStartedOf(WebActivity.class, 5000);
        assertNotNull("the post opens", opened);
        // The web screen receives the post's link in the blog extra, ending in post id 9001.
        assertTrue(opened.getStringExtra("blog").endsWith("/blog/9001"));
    }

    @Test
    public void onlyTheFavouritePostShowsTheHeartAsTheListScrolls() {
        AppDriver.signedInUser("9876522007", "23");
        // Ten copies of the first seeded post, ids 9100 to 9109, go into category 4 so the list
        // runs longer than the screen.
        JsonArray posts = AppDriver.server().store().seeded("blogs");
        for (int i = 0; i < 10; i++) {
            JsonObject post = posts.get(0).getAsJsonObject().deepCopy();
            post.addProperty("postId", String.valueOf(9100 + i));
            post.addProperty("categoryId", "4");
            posts.add(post);
        }
        // Only id 9100, the first copy, is stored as a favourite, so only its row should show the
        // heart.
        ContentValues favourite = new ContentValues();
        favourite.put("_id", 9100);
        favourite.put("title", "Understanding HbA1c");
        favourite.put("image_url", "");
        favourite.put("blog_link", "");
        favourite.put("author", "Care Team");
        favourite.put("time_to_read", "4 min read");
        favourite.put("modified_date", "2026-11-20");
        app.getContentResolver().insert(TortarexContract.BlogEntry.CONTENT_URI, favourite);
        BlogCategories category = new Gson().fromJson("{\"id\":\"4\",\"name\":\"Sleep\"}", BlogCategories.class);
        Activity blogs = AppDriver.launch(new Intent(app, BlogActivity.class).putExtra("blog_category", category));
        RecyclerView list = blogs.findViewById(R.id.blog_list);
        // A bookmark with a drawable is the heart, and row 0 must have one.
        assertNotNull("the favourite shows the heart", ((ImageView) AppDriver.row(blogs, list, 0).findViewById(R.id.bookmark)).getDrawable());
        // Twenty scrolls of 200 px, with a layout after each, take row 0 off screen and rebind its
        // holder to other posts.
        for (int step = 0; step < 20; step++) {
            list.scrollBy(0, 200);
            AppDriver.layout(blogs);
        }
        // No row still attached may carry a drawable; one would mean a rebound holder kept the
        // favourite's heart.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            assertNull("post " + list.getChildAdapterPosition(row) + " is no favourite", ((ImageView) row.findViewById(R.id.bookmark)).getDrawable());
        }
    }

    @Test
    public void scrollingToTheEndOfThePostsLoadsTheNextPage() {
        AppDriver.signedInUser("9876522008", "23");
        JsonArray posts = AppDriver.server().store().seeded("blogs");
        // Twelve posts, ids 9201 to 9212 with descriptions Post 1 to Post 12, fill category 5; the
        // test expects them to span more than one page.
        for (int i = 1; i <= 12; i++) {
            JsonObject post = posts.get(0).getAsJsonObject().deepCopy();
            post.addProperty("postId", String.valueOf(9200 + i));
            post.addProperty("categoryId", "5");
            post.addProperty("shortDescription", "Post " + i);
            posts.add(post);
        }
        BlogCategories category = new Gson().fromJson("{\"id\":\"5\",\"name\":\"Fitness\"}", BlogCategories.class);
        Activity blogs = AppDriver.launch(new Intent(app, BlogActivity.class).putExtra("blog_category", category));
        RecyclerView list = blogs.findViewById(R.id.blog_list);
        // Row 0 is fetched first so the list holds the first page before any scrolling.
        AppDriver.row(blogs, list, 0);
        for (int step = 0; step < 20; step++) {
            list.scrollBy(0, 200);
            AppDriver.layout(blogs);
        }
        // Row 11, the twelfth post, must show Post 12, which the test expects only after the next
        // page has loaded.
        assertEquals("the second page follows the first", "Post 12",
                ((TextView) AppDriver.row(blogs, list, 11).findViewById(R.id.description)).getText().toString());
    }

    /**
     * Saves the posts as the user's favourites, opens the first from the favourites list, removes its bookmark and
     * leaves the post by leave; returns the list once the post's result has reached it.
     */
    private FavBlogListActivity removeFirstFavourite(String mobile, String[] ids, java.util.function.Consumer<Activity> leave) {
        AppDriver.signedInUser(mobile, "23");
        // Each id becomes a favourite in the content provider, with created_date set to the id
        // itself. With 9001 and 9002, the caller expects row 0 to be 9002, since Post 9001 is what
        // remains.
        for (String id : ids) {
            ContentValues values = new ContentValues();
            values.put("_id", Integer.parseInt(id));
            values.put("title", "Post " + id);
            values.put("image_url", "");
            values.put("blog_link", "");
            values.put("author", "Care Team");
            values.put("time_to_read", "4 min read");
            values.put("modified_date", "2026-11-20");
            values.put("created_date", id);
            app.getContentResolver().insert(TortarexContract.BlogEntry.CONTENT_URI, values);
        }
        // Built through an ActivityController instead of AppDriver.launch, so the test can pause,
        // stop, restart and resume it by hand.
        ActivityController<FavBlogListActivity> screen = Robolectric.buildActivity(FavBlogListActivity.class).setup();
        FavBlogListActivity favourites = screen.get();
        RecyclerView list = favourites.findViewById(R.id.fav_blog_list);
        assertTrue(AppDriver.tap(AppDriver.row(favourites, list, 0)));
        Intent open = AppDriver.nextStartedOf(BlogDetailActivity.class, 5000);
        assertNotNull("the favourite opens its post", open);
        // Before the post is changed, the list holds every saved favourite.
        assertEquals(ids.length, list.getAdapter().getItemCount());
        // Pausing and stopping the list matches it going to the background while the post is open.
        screen.pause().stop();
        // Launched with favourites as the caller, so the post's result can be read back below.
        Activity post = AppDriver.launch(open, favourites);
        AppDriver.layout(post);
        AppDriver.click(post.findViewById(R.id.bookmark));
        // leave decides how the post is left: a back press or the back arrow.
        leave.accept(post);
        // The result is delivered between restart and resume, the order in which a returning
        // activity receives it. receiveResult passes on whatever code and intent the post set.
        screen.restart();
        shadowOf(favourites).receiveResult(open, shadowOf(post).getResultCode(), shadowOf(post).getResultIntent());
        screen.resume();
        return favourites;
    }

    @Test
    public void favouriteRemovedFromItsPostLeavesTheList() {
        // Of 9001 and 9002, removing row 0 should leave one favourite, expected to be Post 9001.
        FavBlogListActivity favourites = removeFirstFavourite("9876522004", new String[]{"9001", "9002"}, Activity::onBackPressed);
        RecyclerView list = favourites.findViewById(R.id.fav_blog_list);
        // The count is polled with a layout each time, because the list may update only after it
        // resumes.
        assertTrue("one favourite is left", AppDriver.waitUntil(() -> {
            AppDriver.layout(favourites);
            return list.getAdapter().getItemCount() == 1;
        }, 5000));
        assertEquals("Post 9001", ((TextView) AppDriver.row(favourites, list, 0).findViewById(R.id.txt_title)).getText().toString());
    }

    @Test
    public void favouriteRemovedAndLeftByTheBackArrowLeavesTheList() {
        // Here the post is left by its back arrow, which must finish it at once.
        FavBlogListActivity favourites = removeFirstFavourite("9876522006", new String[]{"9001"}, post -> {
            AppDriver.click(post.findViewById(R.id.back));
            assertTrue(post.isFinishing());
        });
        RecyclerView list = favourites.findViewById(R.id.fav_blog_list);
        assertTrue("the removed favourite leaves the list", AppDriver.waitUntil(() -> {
            AppDriver.layout(favourites);
            return list.getAdapter().getItemCount() == 0;
        }, 5000));
    }

    @Test
    public void tappedRiskListsTheProductsHoldingItsTests() throws Exception {
        AppDriver.signedInUser("9876522005", "23");
        String answer;
        // The risk list is fetched from the server over HTTP and parsed with the app's own
        // response model, so the catalog gets the parcelable risks its code reads from the intent.
        try (InputStream in = new URL(AppDriver.server().baseUrl() + "/customer/RiskHabitManagement/getRiskParameter").openStream()) {
            answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        ArrayList<RiskHabitResponse.RiskHabit> risks = new ArrayList<>(new Gson().fromJson(answer, RiskHabitResponse.class).getRiskHabitList());
        // The risks go in as a parcelable list, with the type extra set to risk.
        Activity catalog = AppDriver.launch(new Intent(app, RiskHabitCatalogActivity.class)
                .putParcelableArrayListExtra("KEY_RISK_HABIT_PARAMS", risks).putExtra("KEY_RISK_HABIT_TYPE", "risk"));
        RecyclerView rows = catalog.findViewById(R.id.list);
        View diabetes = AppDriver.row(catalog, rows, 1);
        long now = SystemClock.uptimeMillis();
        // The row's centre in the RecyclerView's own coordinates, since getLeft and getTop are
        // relative to the list that receives the events.
        float x = diabetes.getLeft() + diabetes.getWidth() / 2f;
        float y = diabetes.getTop() + diabetes.getHeight() / 2f;
        // A down and then an up 50 ms later at the same point are sent to the list itself, so the
        // tap goes through the list's own touch handling.
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent products = AppDriver.nextStartedOf(ProductActivity.class, 5000);
        assertNotNull("the risk opens its products", products);
        Activity list = AppDriver.launch(products);
        // Both products holding the risk's tests must show before the wait ends.
        assertTrue("the products holding the risk's tests show",
                AppDriver.waitUntil(() -> AppDriver.shows(list, "Diabetes Care Package") && AppDriver.shows(list, "Blood Tests For Diabetes"), 10000));
    }
}
