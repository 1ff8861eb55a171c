/*
 * Drives the app's health-tracker screens end to end under Robolectric. Each test signs in a fresh
 * user, opens the main screen's Vitals tab and walks taps, typing and screen launches through
 * AppDriver. It then checks what the screens show and what the StubServer's store, or the user's
 * JsonObject, now holds. The helpers chain into one another: trackerFor goes from tab to member
 * list to tracker pager, page finds the pager's shown fragment, and addNew, save and comeBack hand
 * form results back in device order. Some tests swap a server route through whileDropped so a
 * request fails, and the steps tests first put one walk into the Health Connect store.
 */
package com.tortarex.main.tortarex.healthTracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.tortarex.main.tortarex.AppDriver;
import com.tortarex.main.tortarex.MainActivity;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.TortarexApplication;
import android.app.Dialog;
import static org.robolectric.Shadows.shadowOf;
import android.Manifest;
import android.hardware.Camera;
import android.os.Looper;
import java.time.Duration;
import java.util.List;
import com.tortarex.main.tortarex.healthTracker.hbpm.HeartBeatActivity;
import com.tortarex.main.tortarex.healthTracker.hbpm.MeasuringFragment;
import android.widget.AutoCompleteTextView;
import com.tortarex.main.tortarex.healthTracker.Medicine.AddMedicineRecordActivity;
import com.tortarex.main.tortarex.mydoctors.AddEditDoctorActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import com.github.mikephil.charting.charts.LineChart;
import com.tortarex.main.tortarex.healthTracker.bloodPressure.AddBPRecordActivity;
import com.tortarex.main.tortarex.healthTracker.bloodPressure.BPGraphActivity;
import com.tortarex.main.tortarex.healthTracker.bloodPressure.BPHistoryActivity;
import com.tortarex.main.tortarex.healthTracker.weight.AddWeightRecordActivity;
import com.tortarex.main.tortarex.healthTracker.weight.WeightGraphActivity;
import com.tortarex.main.tortarex.healthTracker.weight.WeightHistoryActivity;
import com.tortarex.main.tortarex.healthTracker.sugar.AddSugarRecordActivity;
import com.tortarex.main.tortarex.healthTracker.sugar.SugarHistoryActivity;
import com.tortarex.main.tortarex.healthTracker.sugar.SugarGraphActivity;
import com.tortarex.main.tortarex.home.HealthTrackFragment;
import androidx.health.connect.client.HealthConnectClient;
import androidx.health.connect.client.records.StepsRecord;
import com.tortarex.main.tortarex.googlefit.ConnectWithGoogleFitActivity;
import com.tortarex.main.tortarex.googlefit.*;
import com.google.android.material.tabs.TabLayout;
import com.github.mikephil.charting.charts.BarChart;
import com.tortarex.main.tortarex.dietPlanner.ui.DietPlannerActivityNew;
import com.tortarex.main.tortarex.dietPlanner.ui.*;
import com.tortarex.main.tortarex.databinding.*;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;

import android.app.Notification;
import android.app.NotificationManager;
import com.google.gson.Gson;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.utils.GsonTypes;
import com.tortarex.main.tortarex.waterNotification.AlarmReceiver;
import com.tortarex.main.tortarex.waterNotification.model.NotificationInfo;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The vitals part's jobs, each from the Vitals tab of the main screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class VitalsJobsTest {
    /**
     * The rule object comes from AppDriver, so whatever it checks applies around every test in
     * this class.
     */
    @Rule
    public final TestRule noCaughtExceptions = AppDriver.noCaughtExceptions();

    /**
     * Set fresh in setUp. Tests read the user's lists from its store by user id and a kind key,
     * such as "bp:" followed by that id.
     */
    private StubServer server;
    /**
     * The signed-in user's record. Tests wait on it gaining fields such as height, age and
     * water_target after actions, so it is read live as the server changes it, not fetched again.
     */
    private JsonObject known;

    @Before
    public void setUp() {
        server = AppDriver.server();
        // Clears any session a previous test left, so the sign-in below starts from none.
        TortarexApplication.clearSession();
        // The id is "98765" followed by 10000 plus a random int below 89999, a five-digit tail
        // from 10000 to 99998, so tests rarely share a user and its stored readings.
        known = AppDriver.signedInUser("98765" + (10000 + (int) (Math.random() * 89999)), "1");
    }

    /** Opens the main screen and its Vitals tab. */
    private static Activity vitalsTab() {
        // Each call builds a new main screen, so a test that calls this twice gets a second
        // instance.
        Activity main = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppDriver.click(main.findViewById(R.id.nav_vitals));
        // Callers look tiles up right after this returns, so it waits up to 5 s for
        // HealthTrackFragment to fill R.id.container first.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.fragmentIn(main, R.id.container) instanceof HealthTrackFragment, 5000));
        // Lays the screen out so the tiles are measured and placed before anything clicks them.
        AppDriver.layout(main);
        return main;
    }

    /** Taps a list's row the way a finger does. */
    private static void tapRow(Activity screen, RecyclerView list, int row) {
        // Rows appear only after the adapter binds and a layout pass places them. Each poll
        // therefore lays the screen out again and waits, up to 10 s, for more children than the
        // row index.
        assertTrue(AppDriver.waitUntil(() -> {
            AppDriver.layout(screen);
            return list.getChildCount() > row;
        }, 10000));
        View child = list.getChildAt(row);
        // Child bounds are in the list's own coordinates, the space that dispatchTouchEvent on the
        // list expects, and the row's centre is aimed at.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        // Both events share one down time, and the up is stamped 50 ms later: a short press, well
        // under a long press, so the list's touch handling reads it as a tap.
        long now = SystemClock.uptimeMillis();
        // The events go to the list rather than a click on the child, so handlers that watch the
        // list's touches see the gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** From the Vitals tab, the tile opens the member list, and the user's own row opens the member's tracker pages. */
    private static Activity trackerFor(int tile) {
        Activity main = vitalsTab();
        AppDriver.click(main.findViewById(tile));
        // The tile only starts HealthTrackerActivity. The started intent is caught and launched
        // here, as the test drives each screen itself.
        Activity members = AppDriver.launch(AppDriver.nextStartedOf(HealthTrackerActivity.class, 5000));
        // Row 0 of the member list. The method relies on the user's own entry coming first.
        tapRow(members, members.findViewById(R.id.rcy_family_members), 0);
        // The pager screen is only started, not shown, until it is launched below. A null intent
        // means the tap never reached the row.
        Intent pages = AppDriver.nextStartedOf(HealthTrackerViewPagerActivity.class, 5000);
        assertNotNull("the member's row opens the tracker", pages);
        Activity tracker = AppDriver.launch(pages);
        // Lays the tracker out so the pager creates and attaches its page views before callers
        // search them.
        AppDriver.layout(tracker);
        return tracker;
    }

    /**
     * The sugar tile is used because its tracker opens on pager item 1, not the first page. The
     * wait for the add-new link then shows that the page's view is built.
     */
    @Test
    public void vitalsTilesOpenTheTrackerOfAMember() {
        Activity tracker = trackerFor(R.id.sugar_layout);
        ViewPager pager = tracker.findViewById(R.id.view_pager);
        assertEquals("the sugar tile opens the sugar page", 1, pager.getCurrentItem());
        assertTrue(AppDriver.waitUntil(() -> tracker.findViewById(R.id.txv_add_new) != null, 5000));
    }

    /** The shown page of the member's tracker. */
    private static View page(Activity tracker) {
        // Screens with one pager use R.id.view_pager. The steps graph passes its own pager id to
        // the overload below.
        return page(tracker, R.id.view_pager);
    }

    private static View page(Activity tracker, int pagerId) {
        ViewPager pager = tracker.findViewById(pagerId);
        // A one-slot array, because the lambda below cannot assign a local variable.
        View[] shown = new View[1];
        AppDriver.waitUntil(() -> {
            // Each poll lays the screen out first, so page views the pager adds in that pass can
            // match.
            AppDriver.layout(tracker);
            // the pages are the pager's host fragment's children (or the screen's own fragments)
            List<Fragment> all = new java.util.ArrayList<>(((FragmentActivity) tracker).getSupportFragmentManager().getFragments());
            // Only one level of child fragments is searched. That covers pages hosted by a
            // fragment that holds the pager.
            for (Fragment host : ((FragmentActivity) tracker).getSupportFragmentManager().getFragments()) {
                all.addAll(host.getChildFragmentManager().getFragments());
            }
            for (Fragment f : all) {
                // FragmentPagerAdapter marks only its primary item menu-visible, so of the
                // fragments attached to this pager only the shown one passes. A later match in the
                // loop overwrites an earlier one.
                if (f.isMenuVisible() && f.getView() != null && f.getView().getParent() == pager) {
                    shown[0] = f.getView();
                }
            }
            // Polled for up to 5 s. A timeout leaves the slot null, and the assertion below fails
            // with the pager's current item and child count.
            return shown[0] != null;
        }, 5000);
        assertNotNull("page " + pager.getCurrentItem() + " of " + pager.getChildCount(), shown[0]);
        return shown[0];
    }

    /** Hands the callee's result back, and the caller comes to the front again, as on a device. */
    private static void comeBack(Activity caller, Intent request, Activity callee) {
        // performPause and performResume are hidden Activity methods. They are called by
        // reflection so the caller runs its real pause and resume callbacks without a lifecycle
        // controller.
        ReflectionHelpers.callInstanceMethod(Activity.class, caller, "performPause");
        // The result is delivered between pause and resume, the order a device uses, so a screen
        // that reloads on resume already has the result. A null request skips this step.
        if (request != null) AppDriver.returnResult(caller, request, callee);
        // The two ClassParameters pick the performResume overload that takes a boolean and a
        // String; false and "test" fill them.
        ReflectionHelpers.callInstanceMethod(Activity.class, caller, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false), ReflectionHelpers.ClassParameter.from(String.class, "test"));
    }

    /** Taps "add new" on the tracker's shown page: the request for the add screen it starts. */
    private static Intent addNew(Activity tracker, Class<? extends Activity> type) {
        // The page is looked up at each call, so the link clicked is on the pager's currently
        // shown page.
        AppDriver.click(page(tracker).findViewById(R.id.txv_add_new));
        // Returns the started intent rather than an activity, so callers can launch it and later
        // pass the same request to save for the result.
        return AppDriver.nextStartedOf(type, 5000);
    }

    /** Saves the form, which closes, and hands its result back to the tracker (brought to the front again if it reloads on resume). */
    private static void save(Activity tracker, Intent request, Activity form, boolean resumes) {
        // The form finishes once saving succeeds. The wait of up to 5 s fails the test if the form
        // stays open.
        AppDriver.click(form.findViewById(R.id.txt_save));
        assertTrue(AppDriver.waitUntil(form::isFinishing, 5000));
        // Trackers that reload on resume get pause, then result, then resume. The rest get only
        // the result.
        if (resumes) comeBack(tracker, request, form); else AppDriver.returnResult(tracker, request, form);
    }

    /** Adds a reading from the tracker page the tile opens, then sees it on the page, in the history and on the graph. */
    private void addReading(int tile, Class<? extends Activity> addType, Class<? extends Activity> historyType,
            Class<? extends Activity> graphType, String kind, String shown, int... fields) {
        Activity tracker = trackerFor(tile);
        Intent addRequest = addNew(tracker, addType);
        Activity add = AppDriver.launch(addRequest);
        // fields holds id and value pairs, so the step is 2. An odd count would index past the end
        // for the last value.
        for (int i = 0; i < fields.length; i += 2) {
            ((TextView) add.findViewById(fields[i])).setText(Integer.toString(fields[i + 1]));
        }
        // A wait on a condition that never holds, used for the 500 ms it gives pending work before
        // the form is laid out and saved.
        AppDriver.waitUntil(() -> false, 500);
        AppDriver.layout(add);
        save(tracker, addRequest, add, false);
        // Readings are filed under the kind, a colon and the user id. Each kind's list starts
        // empty for the fresh user, so exactly one entry means the save reached the server.
        String user = known.get("user_id").getAsString();
        assertEquals(1, server.store().list(user, kind + ":" + user).size());
        // shown is the main value's text, for example "128" for pressure, looked for anywhere on
        // the tracker screen.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.shows(tracker, shown), 5000));

        // The history and graph links sit on the same shown page as add-new.
        AppDriver.click(page(tracker).findViewById(R.id.txv_history));
        Activity history = AppDriver.launch(AppDriver.nextStartedOf(historyType, 5000));
        assertTrue(AppDriver.waitUntil(() -> AppDriver.shows(history, shown), 5000));
        // Clicked on the tracker's page. The history screen was launched by hand and is simply
        // left open.
        AppDriver.click(page(tracker).findViewById(R.id.txv_graph));
        Activity graph = AppDriver.launch(AppDriver.nextStartedOf(graphType, 5000));
        LineChart chart = graph.findViewById(R.id.chart);
        // At least one chart entry means the saved reading reached the graph.
        assertTrue(AppDriver.waitUntil(() -> chart.getData() != null && chart.getData().getEntryCount() > 0, 5000));
        AppDriver.layout(graph);
    }

    @Test
    public void sugarPressureAndWeightReadingsAreAddedAndShown() {
        // All three readings belong to the one user from setUp. Each call opens its own main
        // screen and tracker.
        addReading(R.id.sugar_layout, AddSugarRecordActivity.class, SugarHistoryActivity.class, SugarGraphActivity.class,
                "sugar", "110", R.id.edt_sugar, 110);
        // Pressure fills three fields, and only the systolic 128 is looked for on screen.
        addReading(R.id.bp_layout, AddBPRecordActivity.class, BPHistoryActivity.class, BPGraphActivity.class,
                "bp", "128", R.id.edt_systolic, 128, R.id.edt_diastolic, 84, R.id.edt_pulse, 72);
        addReading(R.id.weight_layout, AddWeightRecordActivity.class, WeightHistoryActivity.class, WeightGraphActivity.class,
                "weight", "71", R.id.edt_weight, 71);
    }

    @Test
    public void basicInfoOfTheMemberIsSaved() {
        Activity tracker = trackerFor(R.id.sugar_layout);
        ViewPager pager = tracker.findViewById(R.id.view_pager);
        // The sugar tile opens on item 1, so the pager is moved to item 0, the page with the
        // member's info fields.
        pager.setCurrentItem(0);
        AppDriver.layout(tracker);
        View info = page(tracker);
        // The edit tap comes first, and a layout pass follows before the age is typed into the
        // page.
        AppDriver.click(info.findViewById(R.id.txt_edit));
        AppDriver.layout(tracker);
        ((TextView) info.findViewById(R.id.edt_age)).setText("41");
        AppDriver.click(info.findViewById(R.id.txt_save));
        // the server thread stores the height, then the age
        assertTrue(AppDriver.waitUntil(() -> known.has("height") && "41".equals(known.get("age").getAsString()), 5000));
        assertTrue(AppDriver.waitUntil(() -> AppDriver.shows(tracker, "41"), 5000));
    }

    @Test
    public void medicineIsLookedUpAddedListedAndEdited() {
        Activity tracker = trackerFor(R.id.medicine_layout);
        Intent addRequest = addNew(tracker, AddMedicineRecordActivity.class);
        Activity add = AppDriver.launch(addRequest);
        AutoCompleteTextView name = add.findViewById(R.id.ac_medicine);
        // Only a prefix is typed. An adapter holding at least one match shows that the lookup ran.
        name.setText("Parace");
        assertTrue("the name is looked up", AppDriver.waitUntil(() -> name.getAdapter() != null && name.getAdapter().getCount() > 0, 5000));
        // The first match is the full name, which is then typed in whole, as a user picking it
        // would.
        assertEquals("Paracetamol 500", name.getAdapter().getItem(0).toString());
        name.setText("Paracetamol 500");
        AppDriver.click(add.findViewById(R.id.img_tablet));
        AppDriver.layout(add);
        save(tracker, addRequest, add, false);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.shows(tracker, "Paracetamol"), 5000));

        // The medication list sits on the shown page, and its first row holds the medicine just
        // added.
        RecyclerView list = page(tracker).findViewById(R.id.rcy_medication);
        AppDriver.click(list.getChildAt(0).findViewById(R.id.edit));
        // Editing reuses AddMedicineRecordActivity. The assertion below checks that it arrives
        // filled with the saved name.
        Intent editRequest = AppDriver.nextStartedOf(AddMedicineRecordActivity.class, 5000);
        Activity edit = AppDriver.launch(editRequest);
        assertEquals("Paracetamol 500", ((TextView) edit.findViewById(R.id.ac_medicine)).getText().toString());
        ((TextView) edit.findViewById(R.id.ac_medicine)).setText("Paracip");
        AppDriver.layout(edit);
        // Edits go through the same save path, with the edit request as the key for the result.
        save(tracker, editRequest, edit, false);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.shows(tracker, "Paracip"), 5000));
    }

    @Test
    public void doctorIsAddedListedAndEdited() {
        Activity tracker = trackerFor(R.id.doctor_layout);
        Intent addRequest = addNew(tracker, AddEditDoctorActivity.class);
        Activity add = AppDriver.launch(addRequest);
        ((TextView) add.findViewById(R.id.edt_doc_name)).setText("Meera Iyer");
        ((TextView) add.findViewById(R.id.edt_hospital)).setText("City Clinic");
        // Gives the form 500 ms after typing before it is laid out and the picker is opened.
        AppDriver.waitUntil(() -> false, 500);
        AppDriver.layout(add);
        AppDriver.click(add.findViewById(R.id.spn_type));
        // The speciality picker is a plain Dialog, read as the latest one Robolectric recorded.
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView specialities = picker.findViewById(R.id.rcy_speciality);
        assertTrue(AppDriver.waitUntil(() -> {
            // The dialog's window lies outside the activity's layout. Its decor view is therefore
            // measured and laid out by hand, at 720 wide and up to 1280 high, until the list binds
            // a row.
            View root = picker.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, 720, root.getMeasuredHeight());
            return specialities.getChildCount() > 0;
        }, 5000));
        // The first speciality's checkbox is ticked, then the picker is submitted.
        AppDriver.click(specialities.getChildAt(0).findViewById(R.id.checkbox));
        AppDriver.click(picker.findViewById(R.id.txt_submit));
        // resumes is true, so the tracker gets pause, result and resume before its list is
        // checked.
        save(tracker, addRequest, add, true);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.shows(tracker, "Meera Iyer"), 5000));

        RecyclerView list = page(tracker).findViewById(R.id.rcy_doctors);
        // A row opens the edit screen through a tap on the row itself, unlike medicine's edit
        // button.
        AppDriver.tap(list.getChildAt(0));
        Intent editRequest = AppDriver.nextStartedOf(AddEditDoctorActivity.class, 5000);
        Activity edit = AppDriver.launch(editRequest);
        AppDriver.waitUntil(() -> false, 500);
        ((TextView) edit.findViewById(R.id.edt_hospital)).setText("Lake Hospital");
        AppDriver.layout(edit);
        save(tracker, editRequest, edit, true);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.shows(tracker, "Lake Hospital"), 5000));
    }

    /** A camera frame (NV21) of a fingertip over the torch, brighter or darker as the blood pulses. */
    private static byte[] frame(Camera camera, boolean bright) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 holds a full-size luma plane, then an interleaved chroma plane at half the width
        // and height, so width × height × 3 / 2 bytes. For a 640 × 480 preview that is 307200 +
        // 153600 = 460800.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Only luma changes between frames: 235 when bright and 225 when dark, a steady swing of
        // 10.
        java.util.Arrays.fill(frame, 0, size.width * size.height, (byte) (bright ? 235 : 225));
        // Chroma bytes of 128 are neutral in NV21, so the frames differ only in brightness.
        java.util.Arrays.fill(frame, size.width * size.height, frame.length, (byte) 128);
        return frame;
    }

    @Test
    public void heartRateMeasuredByCameraIsSaved() {
        // The heart tile is tapped on a fresh Vitals tab, and the started HeartBeatActivity is
        // launched by hand.
        AppDriver.click(vitalsTab().findViewById(R.id.bpm_layout));
        Activity heart = AppDriver.launch(AppDriver.nextStartedOf(HeartBeatActivity.class, 5000));
        // Granted before the measure tap, so any permission check made on that tap already passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppDriver.layout(heart);
        AppDriver.click(heart.findViewById(R.id.measure));
        assertTrue(AppDriver.waitUntil(() -> AppDriver.fragmentIn(heart, R.id.container) instanceof MeasuringFragment, 5000));
        // The fragment's static camera and its preview callback are read by reflection, so the
        // test can feed frames straight into the callback.
        Camera camera = ReflectionHelpers.getStaticField(MeasuringFragment.class, "camera");
        Camera.PreviewCallback preview = ReflectionHelpers.getField(AppDriver.fragmentIn(heart, R.id.container), "previewCallback");
        // a pulse of 75 a minute: 0.4 s brighter, 0.4 s darker, for the 15 s the measure takes
        for (int tick = 0; tick < 340 && AppDriver.fragmentIn(heart, R.id.container) instanceof MeasuringFragment; tick++) {
            // nanoTime divided by 400 ms flips parity every 0.4 s, so one bright-dark cycle takes
            // 0.8 s, and 60 / 0.8 = 75 beats a minute.
            preview.onPreviewFrame(frame(camera, System.nanoTime() / 400_000_000L % 2 == 0), camera);
            // Advances the main looper's clock by 50 ms, so timers the measuring screen posted can
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Each tick also lets 50 ms of real time pass. 340 ticks give about 17 s, more than
            // the 15 s measure, and the loop stops earlier once MeasuringFragment leaves the
            // container.
            java.util.concurrent.locks.LockSupport.parkNanos(50_000_000L); // the beat windows read the wall clock
        }
        // The result shows in a dialog once measuring ends.
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        int bpm = Integer.parseInt(((TextView) result.findViewById(R.id.heart_bpm)).getText().toString());
        // The 65 to 85 window allows the count to be a few beats off the 75 fed in.
        assertTrue("about 75 a minute: " + bpm, bpm >= 65 && bpm <= 85);
        AppDriver.layout(result.getWindow().getDecorView());
        AppDriver.click(result.findViewById(R.id.save));
        // The list is taken once and then polled, so this relies on it being the live list the
        // server appends to.
        List<JsonObject> saved = server.store().list(known.get("user_id").getAsString(), "heart_beats");
        assertTrue(AppDriver.waitUntil(() -> saved.size() == 1, 5000));
        assertEquals(Integer.toString(bpm), saved.get(0).get("heart_beat").getAsString());
        // The heart screen's last-reading text shows the saved value as well.
        assertTrue(((TextView) heart.findViewById(R.id.last_bpm)).getText().toString().contains(Integer.toString(bpm)));
        AppDriver.layout(heart);
    }

    /** A diet registration the server already holds for the user. */
    private void dietRegistered() {
        // Added straight into the store's diet_profile list and dated today, so screens that look
        // for a registration find one.
        server.store().list(known.get("user_id").getAsString(), "diet_profile").add(stubserver.Json.obj("name", "Ravi Kumar",
                "age", "40", "gender", "Male", "height", "172", "weight", "74", "activity_id", "2", "health_goal_id", "1",
                "food_type_id", "1", "updated", java.time.LocalDate.now().toString()));
    }

    /**
     * Static, so the count carries across tests. The offline test resets it inside its steps
     * before waiting on it.
     */
    private static int dropped;

    /** Runs the steps while the server drops each request to the path unanswered (a network error), counting them. */
    @SuppressWarnings("unchecked")
    private static void whileDropped(String path, Runnable steps) throws Exception {
        // ROUTES is private, so the map from path to handler is read by reflection to keep the
        // current handler for the restore.
        java.lang.reflect.Field field = StubServer.class.getDeclaredField("ROUTES");
        field.setAccessible(true);
        StubServer.Handler handler = ((java.util.Map<String, StubServer.Handler>) field.get(null)).get(path);
        // The replacement returns an anonymous JsonElement that is none of Gson's object, array,
        // primitive or null kinds. deepCopy, its only abstract method, returns itself.
        StubServer.route(r -> {
            // Counted before replying, so a test can wait on dropped > 0 as proof that the screen
            // asked.
            dropped++;
            return new com.google.gson.JsonElement() {
                @Override
                public com.google.gson.JsonElement deepCopy() {
                    return this;
                }
            };
        }, path);
        try {
            steps.run();
        } finally {
            // Restored in finally, so a failing assertion inside steps does not leave the path
            // broken for later tests.
            StubServer.route(handler, path);
        }
    }

    @Test
    public void vitalsTabKeepsTheSavedDietPlanWhenItsRefreshFails() throws Exception {
        // With a registration already on the server, the first tab's refresh succeeds and the plan
        // card shows.
        dietRegistered();
        View shown = AppDriver.fragmentIn(vitalsTab(), R.id.container).requireView().findViewById(R.id.dietPlanLayout);
        // This first successful load is what the later offline load has to fall back on.
        assertTrue(AppDriver.waitUntil(() -> shown.getVisibility() == View.VISIBLE, 5000));
        // offline: the plan saved by the last refresh shows, and the new refresh fails
        whileDropped("webv1/commonservice/getdietcustomerdetails", () -> {
            // Reset here, inside the swapped route, so only this second load's requests to the
            // dropped path count.
            dropped = 0;
            // A second main screen, whose tab loads the plan while each request to the path is
            // dropped.
            View plan = AppDriver.fragmentIn(vitalsTab(), R.id.container).requireView().findViewById(R.id.dietPlanLayout);
            // At least one dropped request proves the refresh was tried and failed.
            assertTrue(AppDriver.waitUntil(() -> dropped > 0, 5000));
            // One more second, so the failure's handling runs before visibility is checked.
            AppDriver.waitUntil(() -> false, 1000);
            assertEquals(View.VISIBLE, plan.getVisibility());
        });
    }

    /** The diet tracker the Vitals tab's meal card opens for a registered user, its water card at 0 of 8 glasses. */
    private Activity dietTracker() {
        dietRegistered();
        Activity main = vitalsTab();
        assertTrue(AppDriver.waitUntil(() -> main.findViewById(R.id.mealCard) != null, 5000));
        // the card shows, and hands on the day's tracker data, once the plan and the day's data have come from the server
        assertTrue(AppDriver.waitUntil(() -> AppDriver.find(main, v -> v.getId() == R.id.mealCard) != null, 10000));
        AppDriver.click(main.findViewById(R.id.mealCard));
        Activity planner = AppDriver.launch(AppDriver.nextStartedOf(DietPlannerActivityNew.class, 5000));
        // The water card starts at 0 of 8 for a day with nothing logged. If it never does, the
        // decor view's dump becomes the failure message.
        assertTrue(AppDriver.dump(planner.getWindow().getDecorView()), AppDriver.waitUntil(() -> AppDriver.shows(planner, "0/8 Glasses"), 5000));
        // the planner loads the day twice (its date and its resume): the later answer lands before the test goes on
        AppDriver.waitUntil(() -> false, 500);
        return planner;
    }

    @Test
    public void dietTrackerLogsWaterAndSetsItsTarget() {
        Activity planner = dietTracker();
        // nextButton on the water card logs one glass.
        AppDriver.click(planner.findViewById(R.id.nextButton));
        assertTrue(AppDriver.waitUntil(() -> AppDriver.shows(planner, "1/8 Glasses"), 5000));

        // submitButton opens the target dialog, awaited as Robolectric's latest dialog that is
        // showing.
        AppDriver.click(planner.findViewById(R.id.submitButton));
        assertTrue(AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        Dialog goal = ShadowDialog.getLatestDialog();
        // Short pauses around each dialog tap let its handlers run before the next tap.
        AppDriver.waitUntil(() -> false, 300);
        AppDriver.click(goal.findViewById(R.id.infoButton));
        AppDriver.waitUntil(() -> false, 300);
        // After infoButton, saving sets the user's water_target to 9, one above the 8 the card
        // showed.
        AppDriver.click(goal.findViewById(R.id.saveButton));
        assertTrue(AppDriver.waitUntil(() -> known.has("water_target"), 5000));
        assertEquals(9, known.get("water_target").getAsInt());
        // The card then counts the logged glass against the new target.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.shows(planner, "1/9 Glasses"), 5000));
    }

    @Test
    public void waterRemindersChosenInThePlannerAreShownWhenTheirAlarmGoesOff() {
        Activity planner = dietTracker();
        // retryButton moves the planner's nav host to the water reminder step.
        AppDriver.click(planner.findViewById(R.id.retryButton));
        assertTrue(AppDriver.waitUntil(() -> step(planner) instanceof DietWaterReminderNotificationFragment, 5000));
        // The step's view is taken once it is the reminder fragment, and the planner is laid out
        // so its switch and button can be clicked.
        View reminders = step(planner).requireView();
        AppDriver.layout(planner);
        AppDriver.click(reminders.findViewById(R.id.switchCompat)); // the switch, on while reminders are off, turns them on
        // After targetGlass, the active reminder times sit in AppPreferences as JSON, read back
        // next with the app's own list type.
        AppDriver.click(reminders.findViewById(R.id.targetGlass));
        // one reminder a glass of the target (8), from 6:00 to 22:00
        List<NotificationInfo> times = new Gson().fromJson(AppPreferences.getInstance().getNotificationActive(planner),
                GsonTypes.Companion.getTypeNotificationInfo());
        // Eight times for eight glasses. The first id is the minute of the day, 6 × 60 = 360 for
        // 6:00.
        assertEquals(8, times.size());
        assertEquals(6 * 60, (int) times.get(0).getId());
        // the alarm's broadcast, as the scheduler builds it, shows the reminder, which opens the diet planner
        planner.sendBroadcast(new Intent(planner, AlarmReceiver.class).putExtra("notification_info", times.get(0)));
        // Gives the receiver 300 ms to post the notification.
        AppDriver.waitUntil(() -> false, 300);
        // The receiver posts under the info's id, so notification 360 is the 6:00 reminder.
        Notification shown = shadowOf(planner.getSystemService(NotificationManager.class)).getNotification(6 * 60);
        assertNotNull(shown);
        assertEquals("water_reminder", shown.getChannelId());
        assertEquals(times.get(0).getTitle(), shadowOf(shown).getContentTitle().toString());
        // The pending intent's saved intent names the screen a tap on the reminder would open.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(DietPlannerActivityNew.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void sugarOutsideTheMetersRangeIsRefusedBeforeAnyCall() {
        Activity tracker = trackerFor(R.id.sugar_layout);
        Activity add = AppDriver.launch(addNew(tracker, AddSugarRecordActivity.class));
        TextView level = add.findViewById(R.id.edt_sugar);
        // 800 is outside what the form accepts, so save must be refused on the form itself.
        level.setText("800");
        AppDriver.waitUntil(() -> false, 500);
        AppDriver.layout(add);
        AppDriver.click(add.findViewById(R.id.txt_save));
        // A full second, so a server call, had one started, would have had time to store the
        // reading.
        AppDriver.waitUntil(() -> false, 1000);
        // The refusal shows as an error on the level field.
        assertNotNull(level.getError());
        assertTrue(!add.isFinishing());
        String user = known.get("user_id").getAsString();
        // An empty sugar list shows that no reading reached the server.
        assertTrue(server.store().list(user, "sugar:" + user).isEmpty());
    }

    @Test
    public void pressureTheServerRefusesKeepsTheFormOpenWithItsMessage() {
        Activity tracker = trackerFor(R.id.bp_layout);
        Activity add = AppDriver.launch(addNew(tracker, AddBPRecordActivity.class));
        ((TextView) add.findViewById(R.id.edt_systolic)).setText("80");
        ((TextView) add.findViewById(R.id.edt_diastolic)).setText("90");
        ((TextView) add.findViewById(R.id.edt_pulse)).setText("70");
        // Systolic 80 is below diastolic 90. Both are numbers, yet the pair is refused.
        AppDriver.click(add.findViewById(R.id.txt_save));
        // Allows 1.5 s for the request and its answer.
        AppDriver.waitUntil(() -> false, 1500);
        assertTrue(!add.isFinishing());
        String user = known.get("user_id").getAsString();
        assertTrue(server.store().list(user, "bp:" + user).isEmpty());
        // The refusal arrives as a toast while the form stays open and nothing is stored.
        assertEquals("Please enter valid systolic and diastolic values", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pressureThatIsNoNumberIsRefusedOnTheForm() {
        Activity tracker = trackerFor(R.id.bp_layout);
        Activity add = AppDriver.launch(addNew(tracker, AddBPRecordActivity.class));
        TextView systolic = add.findViewById(R.id.edt_systolic);
        // A lone "." does not parse as a number.
        systolic.setText(".");
        ((TextView) add.findViewById(R.id.edt_diastolic)).setText("80");
        ((TextView) add.findViewById(R.id.edt_pulse)).setText("70");
        AppDriver.layout(add);
        AppDriver.click(add.findViewById(R.id.txt_save));
        AppDriver.waitUntil(() -> false, 500);
        // The systolic field carries the error, the form stays open and nothing reaches the
        // server.
        assertNotNull(systolic.getError());
        assertTrue(!add.isFinishing());
        String user = known.get("user_id").getAsString();
        assertTrue(server.store().list(user, "bp:" + user).isEmpty());
    }

    /** Opens the graph of the tracker page the tile opens, once it has drawn the readings. */
    private static LineChart graph(int tile, Class<? extends Activity> graphType) {
        Activity tracker = trackerFor(tile);
        // The graph link on the shown tracker page. Each call opens its own main screen and
        // tracker.
        AppDriver.click(page(tracker).findViewById(R.id.txv_graph));
        Activity graph = AppDriver.launch(AppDriver.nextStartedOf(graphType, 5000));
        LineChart chart = graph.findViewById(R.id.chart);
        // Waits for drawn data, so the returned chart already holds the readings stored earlier.
        assertTrue(AppDriver.waitUntil(() -> chart.getData() != null && chart.getData().getEntryCount() > 0, 5000));
        return chart;
    }

    /** Two readings taken in the same minute of the noon hour: each graph labels them PM, each at its own x. */
    @Test
    public void graphsShowNoonReadingsAtPmEachAtItsOwnPlace() {
        String user = known.get("user_id").getAsString();
        String today = java.time.LocalDate.now().toString();
        // Two readings 30 s apart in the same minute, stored in this order with the time as their
        // id, go into each of the three kinds.
        for (String time : new String[]{"12:30:40", "12:30:10"}) {
            server.store().list(user, "bp:" + user).add(stubserver.Json.obj("id", time, "date", today, "time", time,
                    "systolic_value", "120", "diastolic_value", "80", "pulse", "72", "unit", "mmHg"));
            server.store().list(user, "sugar:" + user).add(stubserver.Json.obj("id", time, "date", today, "time", time,
                    "sugar_level", "110", "eventId", "1", "eventName", "Fasting", "unit", "mg/dL"));
            server.store().list(user, "weight:" + user).add(stubserver.Json.obj("id", time, "date", today, "time", time,
                    "weight", "71", "unit", "kg"));
        }
        // Labels are day and month plus a twelve-hour time, so 12:30 must read PM, not AM.
        String label = new java.text.SimpleDateFormat("dd MMM").format(new java.util.Date()) + " 12:30 PM";
        for (LineChart chart : new LineChart[]{graph(R.id.bp_layout, BPGraphActivity.class),
                graph(R.id.sugar_layout, SugarGraphActivity.class), graph(R.id.weight_layout, WeightGraphActivity.class)}) {
            com.github.mikephil.charting.components.XAxis axis = chart.getXAxis();
            // The label at x = 1, the second entry, is checked through the chart's own
            // ValueFormatter.
            assertEquals(label, ((com.github.mikephil.charting.formatter.ValueFormatter) axis.getValueFormatter()).getAxisLabel(1f, axis));
            // Entries are placed by index, 0 and 1, so readings in the same minute still get
            // separate points.
            assertEquals(0f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getX(), 0f);
            assertEquals(1f, chart.getData().getDataSetByIndex(0).getEntryForIndex(1).getX(), 0f);
        }
    }

    /** A reading whose time the server gives in twelve-hour form keeps its PM in the history. */
    @Test
    public void pressureHistoryKeepsTheAfternoonOfATwelveHourTime() {
        String user = known.get("user_id").getAsString();
        // The time is stored in twelve-hour form with PM, unlike the 24-hour times above.
        server.store().list(user, "bp:" + user).add(stubserver.Json.obj("id", "1", "date", java.time.LocalDate.now().toString(),
                "time", "02:30 PM", "systolic_value", "120", "diastolic_value", "80", "pulse", "72", "unit", "mmHg"));
        Activity tracker = trackerFor(R.id.bp_layout);
        AppDriver.click(page(tracker).findViewById(R.id.txv_history));
        Activity history = AppDriver.launch(AppDriver.nextStartedOf(BPHistoryActivity.class, 5000));
        // The history must show it as 02:30 PM. The dump of the screen is the failure message.
        assertTrue(AppDriver.dump(history), AppDriver.waitUntil(() -> AppDriver.shows(history, "02:30 PM"), 5000));
    }

    /**
     * Guards the insert so it runs at most once while the flag stays set, which keeps today's
     * total at one 4321-step walk.
     */
    private static boolean walked;

    /** With today's walk (4321 steps, put once in the device's health store), the Steps screen the Vitals tab opens once connected. */
    private static Activity stepsScreen() throws Exception {
        if (!walked) {
            java.time.Instant now = java.time.Instant.now();
            // One record from ten minutes ago to one minute ago, with null zone offsets.
            List<androidx.health.connect.client.records.Record> walk = java.util.Collections.singletonList(
                    new StepsRecord(now.minusSeconds(600), null, now.minusSeconds(60), null, 4321L));
            // insertRecords is a suspend function. runBlocking, given a lambda that takes the
            // continuation, calls it from Java and waits for the insert.
            kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> HealthConnectClient.getOrCreate(RuntimeEnvironment.getApplication()).insertRecords(walk, continuation));
            walked = true;
        }
        AppDriver.click(vitalsTab().findViewById(R.id.steps_layout));
        Activity connect = AppDriver.launch(AppDriver.nextStartedOf(ConnectWithGoogleFitActivity.class, 5000));
        AppDriver.waitUntil(() -> false, 500);
        AppDriver.layout(connect);
        // Connecting from this screen is what starts StepsActivity.
        AppDriver.click(connect.findViewById(R.id.connect_with_google_fit));
        Intent stepsRequest = AppDriver.nextStartedOf(StepsActivity.class, 5000);
        assertNotNull(stepsRequest);
        Activity steps = AppDriver.launch(stepsRequest);
        // The steps screen must show today's total, read from the health store.
        assertTrue(AppDriver.dump(steps), AppDriver.waitUntil(() -> AppDriver.shows(steps, "4321"), 5000));
        return steps;
    }

    @Test
    public void stepsConnectTodayHistoryGraphAndScreenshotShare() throws Exception {
        Activity steps = stepsScreen();
        TabLayout tabs = steps.findViewById(R.id.materialup_tabs);
        // Tab 1 holds the history, and its fragment is used once it is visible.
        tabs.getTabAt(1).select();
        assertTrue(AppDriver.waitUntil(() -> AppDriver.visible(steps, StepsHistoryFragment.class) != null, 5000));
        AppDriver.layout(steps);
        AppDriver.click(AppDriver.visible(steps, StepsHistoryFragment.class).requireView().findViewById(R.id.steps_graph));
        Activity graph = AppDriver.launch(AppDriver.nextStartedOf(StepsGraphActivity.class, 5000));
        // The graph's own pager id is passed, and the page shown is the day view.
        View day = page(graph, R.id.materialup_viewpager);
        BarChart chart = day.findViewById(R.id.chart);
        // The day's top bar equals the single walk's count.
        assertTrue(AppDriver.waitUntil(() -> chart.getData() != null && chart.getData().getYMax(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT) == 4321f, 5000));
        assertEquals("4321", ((TextView) day.findViewById(R.id.total)).getText().toString());
        // The week button switches the page to the week, whose total is still 4321, so 4321 / 7 =
        // 617.28 shows as 617.
        AppDriver.click(day.findViewById(R.id.week));
        // the week's total and its daily average (over 7 days)
        assertTrue(AppDriver.waitUntil(() -> "617".contentEquals(((TextView) day.findViewById(R.id.daily_avg)).getText()), 5000));

        // Back to tab 0 for the screenshot button.
        tabs.getTabAt(0).select();
        AppDriver.layout(steps);
        AppDriver.click(AppDriver.visible(steps, StepsFragment.class).requireView().findViewById(R.id.camera_screenshot));
        Intent shot = AppDriver.nextStartedOf(ShareScreenshotActivity.class, 5000);
        // The screenshot's file must exist and hold content before the share screen loads it.
        android.net.Uri image = shot.getParcelableExtra("image_uri");
        assertTrue(new java.io.File(image.getPath()).length() > 0);
        Activity share = AppDriver.launch(shot);
        // The loader hiding marks the image as loaded.
        assertTrue(AppDriver.waitUntil(() -> share.findViewById(R.id.loader).getVisibility() == View.GONE, 5000));
        AppDriver.layout(share);
        AppDriver.click(share.findViewById(R.id.share));
        // Share starts a chooser wrapping ACTION_SEND, whose EXTRA_STREAM must be the same image
        // uri.
        Intent chooser = AppDriver.nextStarted(5000);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(image, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** Sets the goal picked at that place of the goal sheet (2000, 5000, 10000, ...) and comes back to the Steps screen. */
    private static void setGoal(Activity steps, int place) {
        StepsFragment today = AppDriver.visible(steps, StepsFragment.class);
        AppDriver.click(today.requireView().findViewById(R.id.edit_goal));
        AppDriver.waitUntil(() -> false, 300);
        // The goal sheet is a StepsGoalDialog, the first child fragment of the visible
        // StepsFragment, and its Dialog holds the list.
        android.app.Dialog sheet = ((StepsGoalDialog) today.getChildFragmentManager().getFragments().get(0)).getDialog();
        RecyclerView goals = sheet.findViewById(R.id.list);
        // Asserts the sheet's list reaches 6 rows before one is tapped.
        assertTrue(AppDriver.rows(goals, 6));
        AppDriver.tap(goals.getChildAt(place));
        AppDriver.click(sheet.findViewById(R.id.set_goal));
        AppDriver.waitUntil(() -> false, 300);
        // Pause and resume with no result, so the screen reads the goal just set.
        comeBack(steps, null, null);
    }

    @Test
    public void stepsGoalReachedShowsOnceWhenTodaysStepsReachTheGoal() throws Exception {
        Activity steps = stepsScreen();
        // Place 1 is 5000, above today's 4321, so no goal-reached screen may start within 1.5 s.
        setGoal(steps, 1);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.shows(steps, "5000 Steps"), 5000));
        assertEquals("4321 of 5000: not reached", null, AppDriver.nextStartedOf(StepsGoalAchievedActivity.class, 1500));
        // Place 0 is 2000, below 4321, so this resume starts the goal-reached screen.
        setGoal(steps, 0);
        Activity reached = AppDriver.launch(AppDriver.nextStartedOf(StepsGoalAchievedActivity.class, 5000));
        assertTrue(AppDriver.shows(reached, "2000"));
        AppDriver.click(reached.findViewById(R.id.okay));
        assertTrue(reached.isFinishing());
        // A second resume on the same day must not start it again.
        comeBack(steps, null, null);
        assertEquals("once a day", null, AppDriver.nextStartedOf(StepsGoalAchievedActivity.class, 1500));
    }

    /** The planner's shown screen (the nav host's current fragment). */
    private static Fragment step(Activity planner) {
        // The planner's screens are the nav host's child fragments, and its first child is taken
        // as the one shown.
        List<Fragment> shown = ((FragmentActivity) planner).getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_new_navigation).getChildFragmentManager().getFragments();
        // Returns null while the nav host has no child yet, so instanceof checks simply fail and
        // polling goes on.
        return shown.isEmpty() ? null : shown.get(0);
    }

    private static DietPlannerDayWiseBinding header(Activity planner) {
        // The activity's layout root is the first child of android.R.id.content, and its data
        // binding gives the planner header's views.
        return DataBindingUtil.getBinding(((ViewGroup) planner.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The planner's action button (next, view your plan, weekly insights). */
    private static void next(Activity planner) {
        // btn's action changes with the step shown, so the same click moves the planner on.
        AppDriver.click(header(planner).btn);
    }

    /** From the Vitals tab a user with no plan creates one: weight 74 kg, 5 ft 8 in (the height stored, 173 cm), a region; then the health goal screen. */
    private Activity healthGoalStep() {
        // Set before the form loads, so the height arrives as 173 cm and shows as 5 ft 8 in, since
        // 173 / 2.54 ≈ 68.1 in.
        known.addProperty("height", "173");
        // The tab's generate button opens the planner for registration.
        AppDriver.click(vitalsTab().findViewById(R.id.btn_genrate_diet));
        Activity planner = AppDriver.launch(AppDriver.nextStartedOf(DietPlannerActivityNew.class, 5000));
        assertTrue(AppDriver.waitUntil(() -> step(planner) instanceof CustomerInformationFragment, 5000));
        View form = step(planner).requireView();
        // the form fills itself in from the server's answer: type only once that has come
        com.tortarex.main.tortarex.databinding.CustomerInformationBinding loaded = DataBindingUtil.getBinding(form);
        // Text typed earlier would be overwritten by the server's answer, so the wait is on the
        // binding's progress view hiding.
        assertTrue(AppDriver.waitUntil(() -> loaded.progress.getVisibility() == View.GONE, 5000));
        AppDriver.waitUntil(() -> false, 300);
        AppDriver.layout(planner);
        ((TextView) form.findViewById(R.id.weightInput)).setText("74");
        // The height splits across nameInput and phoneInput as feet and inches.
        assertEquals("5 8", loaded.nameInput.getText() + " " + loaded.phoneInput.getText());
        ((TextView) form.findViewById(R.id.ageInput)).setText("South Indian");
        next(planner);
        assertTrue(AppDriver.waitUntil(() -> step(planner) instanceof HealthGoalFragment, 5000));
        AppDriver.layout(planner);
        return planner;
    }

    /** Taps the first item of the given grids of the health goal row (goal, food type, activity). */
    private static void chooseFirst(Activity planner, int... grids) {
        // The goal list's first row holds the grids.
        View row = firstRow(planner, step(planner).requireView().findViewById(R.id.goalList));
        for (int grid : grids) {
            // Each grid's first item is tapped like a finger once it is laid out.
            AppDriver.tap(firstRow(planner, row.findViewById(grid)));
        }
    }

    @Test
    public void dietPlanIsRegisteredFromTheVitalsTabAndItsPlanListed() {
        String user = known.get("user_id").getAsString();
        Activity planner = healthGoalStep();
        // All three choices are made before moving on.
        chooseFirst(planner, R.id.health_goal_recyclerview, R.id.health_recyclerview_food, R.id.health_recyclerview_activities);
        next(planner);
        assertTrue(AppDriver.waitUntil(() -> step(planner) instanceof DietPlanUnlockFragment, 10000));
        AppDriver.layout(planner);
        // The registration stored the form's weight and the height the user already had.
        JsonObject profile = server.store().list(user, "diet_profile").get(0);
        assertEquals("74", profile.get("weight").getAsString());
        assertEquals("173", profile.get("height").getAsString());
        // Mifflin-St Jeor for 74 kg, 173 cm, 40 years, male: 1626 kcal, x1.2 sedentary, -500 to lose weight
        List<JsonObject> plans = server.store().list(user, "diet_plans");
        // 1626.25 × 1.2 = 1951.5, and less 500 that is 1451.5. The one stored plan reads 1450.
        assertEquals(1, plans.size());
        assertEquals("1450", plans.get(0).get("calories").getAsString());
        next(planner);
        assertTrue(AppDriver.waitUntil(() -> step(planner) instanceof DietPlanListFragment, 5000));
        // The list marks the current plan with its calories followed by a plus.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.shows(planner, "Current Plan: 1450+ kcal"), 5000));
    }

    @Test
    public void dietRegistrationWithoutFoodTypeAndActivityIsRefused() {
        Activity planner = healthGoalStep();
        // Only the health goal is chosen, leaving food type and activity unset.
        chooseFirst(planner, R.id.health_goal_recyclerview);
        next(planner);
        assertTrue(AppDriver.waitUntil(() -> "Please choose your activity, health goal and food type".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Nothing is registered, and the planner stays on the goal step.
        assertTrue(server.store().list(known.get("user_id").getAsString(), "diet_profile").isEmpty());
        assertTrue(step(planner) instanceof HealthGoalFragment);
    }

    @Test
    public void dietRegistrationThatFailsStaysOnTheHealthGoalStep() throws Exception {
        Activity planner = healthGoalStep();
        chooseFirst(planner, R.id.health_goal_recyclerview, R.id.health_recyclerview_food, R.id.health_recyclerview_activities);
        // Each request to the register path is dropped while next is tapped.
        whileDropped("webv1/commonservice/diet_plan_register", () -> {
            next(planner);
            // A dropped request surfaces as this toast within 8 s.
            assertTrue(AppDriver.waitUntil(() -> "No Internet Connection".equals(ShadowToast.getTextOfLatestToast()), 8000));
        });
        // Once the route is restored and 300 ms have passed, the step must still be the goal
        // screen.
        AppDriver.waitUntil(() -> false, 300);
        assertTrue(step(planner) instanceof HealthGoalFragment);
    }

    @Test
    public void diseasesChosenAfterTheFormTurnsReachTheForm() {
        AppDriver.click(vitalsTab().findViewById(R.id.btn_genrate_diet));
        Intent open = AppDriver.nextStartedOf(DietPlannerActivityNew.class, 5000);
        // Built with Robolectric's controller rather than AppDriver, so the test can drive pause,
        // stop, save and destroy itself.
        org.robolectric.android.controller.ActivityController<DietPlannerActivityNew> screen = org.robolectric.Robolectric
                .buildActivity(DietPlannerActivityNew.class, open).setup();
        assertTrue(AppDriver.waitUntil(() -> step(screen.get()) instanceof CustomerInformationFragment
                && ((CustomerInformationBinding) DataBindingUtil.getBinding(step(screen.get()).requireView())).progress.getVisibility() == View.GONE, 5000));
        // addressInput opens the disease list as a DialogFragment tagged "mydialog".
        AppDriver.click(screen.get(), step(screen.get()).requireView().findViewById(R.id.addressInput));
        // the phone turns while the disease list is open: the screen is built again from its saved state
        android.os.Bundle state = new android.os.Bundle();
        // The order a rotation takes: the state is saved after stop, then the instance is
        // destroyed.
        screen.pause().stop().saveInstanceState(state).destroy();
        // A new instance from the same intent and the saved state, so its fragments, the dialog
        // included, come back from that state.
        Activity planner = org.robolectric.Robolectric.buildActivity(DietPlannerActivityNew.class, open).setup(state).get();
        assertTrue(AppDriver.waitUntil(() -> step(planner).getChildFragmentManager().findFragmentByTag("mydialog") != null, 5000));
        android.app.AlertDialog diseases = (android.app.AlertDialog) ((androidx.fragment.app.DialogFragment)
                step(planner).getChildFragmentManager().findFragmentByTag("mydialog")).getDialog();
        AppDriver.layout(diseases.getWindow().getDecorView());
        android.widget.ListView items = diseases.getListView();
        // performItemClick picks the first disease as a tap would.
        items.performItemClick(items.getChildAt(0), 0, items.getItemIdAtPosition(0));
        // Positive confirms, and the choice has to reach the rebuilt form's list, not the
        // destroyed one.
        AppDriver.click(diseases.getWindow().getDecorView(), diseases.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        RecyclerView chosen = ((CustomerInformationBinding) DataBindingUtil.getBinding(step(planner).requireView())).recyclerView;
        assertTrue(AppDriver.rows(chosen, 1));
        // The dump of the chosen list must name Diabetes, the first disease offered.
        assertTrue(AppDriver.dump(chosen), AppDriver.dump(chosen).contains("Diabetes"));
    }

    /** The first row of a list, once it is laid out. */
    private static View firstRow(Activity screen, RecyclerView list) {
        // Lays out and polls for up to 5 s, then returns child 0.
        assertTrue(AppDriver.waitUntil(() -> { AppDriver.layout(screen); return list.getChildCount() > 0; }, 5000));
        return list.getChildAt(0);
    }

    @Test
    public void dietTrackPushOpensTodaysPlanWhereFoodIsLoggedAndRemoved() {
        dietRegistered();
        String user = known.get("user_id").getAsString();
        // The splash screen given navigate set to diet_track acts like the push and starts the
        // planner.
        AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), com.tortarex.main.tortarex.SplashScreen.class).putExtra("navigate", "diet_track"));
        Activity planner = AppDriver.launch(AppDriver.nextStartedOf(DietPlannerActivityNew.class, 8000));
        assertTrue(AppDriver.waitUntil(() -> step(planner) instanceof DietPlannerFragment, 5000));
        // The planner fragment's binding holds the list of meal slots.
        RecyclerView slots = ((DietPlannerFragmentBinding2) DataBindingUtil.getBinding(step(planner).requireView())).recyclerView;
        assertTrue(AppDriver.waitUntil(() -> AppDriver.shows(planner, "Poha"), 5000));
        // Slot row 0 is breakfast.
        View breakfast = firstRow(planner, slots);
        assertEquals("Breakfast", ((TextView) breakfast.findViewById(R.id.titleText)).getText().toString());
        // "+" on the first suggestion (Poha, 250 kcal a bowl) logs one portion for breakfast
        View poha = firstRow(planner, breakfast.findViewById(R.id.itemsList));
        // removeButton is the binding field behind the suggestion's "+".
        AppDriver.click(((DietDataItemBinding) DataBindingUtil.getBinding(poha)).removeButton);
        List<JsonObject> log = server.store().list(user, "diet_log");
        assertTrue(AppDriver.waitUntil(() -> log.size() == 1, 5000));
        // Breakfast is logged as slot 1, with 250 calories.
        assertEquals(1, log.get(0).get("slot").getAsInt());
        assertEquals(250.0, log.get(0).get("calories").getAsDouble(), 0.01);
        // the meal's add button searches the foods: one bowl of oats with milk (220 kcal)
        AppDriver.click(((DayWiseDietBinding) DataBindingUtil.getBinding(firstRow(planner, slots))).actionButton);
        // The add button starts DietPlannerOtherActivity on its food search.
        Activity search = AppDriver.launch(AppDriver.nextStartedOf(DietPlannerOtherActivity.class, 5000));
        AppDriver.waitUntil(() -> false, 300);
        // The search screen's nav host child is the calorie counter form.
        Fragment counter = ((FragmentActivity) search).getSupportFragmentManager().findFragmentById(R.id.nav_host_other_activity).getChildFragmentManager().getFragments().get(0);
        CalorieCounterBinding form = DataBindingUtil.getBinding(counter.requireView());
        form.searchInput.setText("Oats");
        assertTrue(AppDriver.waitUntil(() -> AppDriver.dump(firstRow(search, form.recycler)).contains("Oats with milk"), 5000));
        // iconImage on the first result opens a portion dialog.
        AppDriver.click(((DietDayBinding) DataBindingUtil.getBinding(firstRow(search, form.recycler))).iconImage);
        android.app.AlertDialog portion = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        AppDriver.layout(portion.getWindow().getDecorView());
        // Confirming logs the oats and closes the search. The second log entry carries its item
        // code.
        AppDriver.click(portion.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertTrue(AppDriver.waitUntil(() -> log.size() == 2 && search.isFinishing(), 5000));
        assertEquals("F5", log.get(1).get("itemCode").getAsString());

        // On this step, next opens the weekly insights.
        next(planner);
        Activity insights = AppDriver.launch(AppDriver.nextStartedOf(DietPlannerOtherActivity.class, 5000));
        // 470 = 250 for the poha + 220 for the oats.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.shows(insights, "470"), 5000));
        // today's card (the last) opens the day's tracker: breakfast, 470 kcal
        assertTrue(AppDriver.tap(AppDriver.row(insights, insights.findViewById(R.id.calorie_intake_recyclerview), 6)));
        // The day's tracker lists breakfast at 470 kcal.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.dump(AppDriver.row(insights, insights.findViewById(R.id.tracker_recycler_view), 0)).matches("(?s).*Breakfast.*470 kcal.*"), 5000));

        // Finishing insights and resuming the planner brings it to the front as on a device.
        insights.finish();
        comeBack(planner, null, insights);
        // Breakfast's mealsList must show both eaten foods once reloaded.
        assertTrue(AppDriver.waitUntil(() -> { AppDriver.layout(planner); return slots.getChildCount() > 0 && ((RecyclerView) slots.getChildAt(0).findViewById(R.id.mealsList)).getChildCount() == 2; }, 5000));
        View eaten = ((RecyclerView) slots.getChildAt(0).findViewById(R.id.mealsList)).getChildAt(0);
        assertTrue(AppDriver.dump(eaten), AppDriver.dump(eaten).contains("Poha"));
        // Removing the poha leaves one log entry, the oats.
        AppDriver.click(((ConsumedDietItemBinding) DataBindingUtil.getBinding(eaten)).removeButton);
        assertTrue(AppDriver.waitUntil(() -> log.size() == 1, 5000));
        assertEquals("F5", log.get(0).get("itemCode").getAsString());
    }

    @Test
    public void dietTrackerSuggestionShowsItsNameCaloriesAndPortion() {
        dietRegistered();
        AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), com.tortarex.main.tortarex.SplashScreen.class).putExtra("navigate", "diet_track"));
        Activity planner = AppDriver.launch(AppDriver.nextStartedOf(DietPlannerActivityNew.class, 8000));
        assertTrue(AppDriver.waitUntil(() -> step(planner) instanceof DietPlannerFragment, 5000));
        RecyclerView slots = ((DietPlannerFragmentBinding2) DataBindingUtil.getBinding(step(planner).requireView())).recyclerView;
        // Waits for the suggestions to load before reading the first one.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.shows(planner, "Poha"), 5000));
        // breakfast's first suggestion: Poha, 250 kcal a bowl, each in its own text
        DietDataItemBinding poha = DataBindingUtil.getBinding(firstRow(planner, firstRow(planner, slots).findViewById(R.id.itemsList)));
        // Name, calories and portion are each read from their own text view.
        assertEquals("Poha", poha.titleText.getText().toString());
        assertEquals("250 kcal", poha.caloriesText.getText().toString());
        assertEquals("1 bowl", poha.quantityText.getText().toString());
    }

    @Test
    public void stepTrackerIntroOpensTheDietPlannerAndCloses() {
        // Launched on its own, not from the Vitals tab.
        Activity intro = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), StepTrackerIntroActivity.class));
        // This click variant takes the activity as well as the view.
        AppDriver.click(intro, intro.findViewById(R.id.planYourDiet));
        assertNotNull(AppDriver.nextStartedOf(DietPlannerActivityNew.class, 5000));
        // Close finishes the intro.
        AppDriver.click(intro, intro.findViewById(R.id.imgClose));
        assertTrue(intro.isFinishing());
    }
}
