package com.tortarex.main.tortarex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tortarex.main.tortarex.models.UserData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import stubserver.StubServer;

/** Test helper: runs the stand-in server and drives the app's screens the way a person would. */
public final class AppDriver {
    private static StubServer server;

    private AppDriver() {
    }

    /** The in-process stand-in server; the app is pointed at it by the tortarex.server setting. */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("tortarex.server", server.baseUrl());
        }
        return server;
    }

    /**
     * A user the server knows, with a full profile, signed in on this device with a city (its id and name) stored; the
     * app has been started before in this version (a first start signs the user out).
     */
    public static JsonObject signedInUser(String mobile, String city) {
        JsonObject known = server().store().newUser(mobile, mobile + "@mail.example");
        known.addProperty("name", "Ravi Kumar");
        known.addProperty("gender", "M");
        known.addProperty("age", "40");
        UserData.User user = new UserData.User();
        user.setUserId(known.get("user_id").getAsString());
        user.setMobile(mobile);
        user.setName("Ravi Kumar");
        user.setEmail(mobile + "@mail.example");
        user.setGender("M");
        user.setAge("40");
        user.setSessionToken(server().store().issueToken(known));
        TortarexApplication.setUser(user);
        AppPreferences.getInstance().setCity(RuntimeEnvironment.getApplication(), city);
        // the city screen stores the city's name with its id (the address list offers a new address in it)
        for (com.google.gson.JsonElement seeded : server().store().seeded("cities")) {
            if (city.equals(seeded.getAsJsonObject().get("id").getAsString())) {
                AppPreferences.getInstance().setCurrentLocationName(RuntimeEnvironment.getApplication(),
                        seeded.getAsJsonObject().get("name").getAsString());
            }
        }
        AppPreferences.getInstance().putInt(RuntimeEnvironment.getApplication(), "logout_version", 352);
        return known;
    }

    /**
     * What the app catches and logs (AppUtils.logException) as its own fallback for input it checks, each with its
     * reason: a pattern over the logged exception (its text and stack), and why it is no fault.
     */
    private static final String[][] FALLBACKS = {
            {"NumberFormatException: For input string: \"\"[\\s\\S]*MYOPSearchActivity\\.searchProducts",
                    "make your own package: a city with no CGHS id sends the search its empty id, read as 0"},
            {"NumberFormatException: Cannot parse null string[\\s\\S]*SmartReportActivity\\.loadSmartSummary",
                    "smart report of an uploaded PDF: its callers (PDF list, parsed parameters) give no report id, so the summary is asked without one"},
    };

    /** Fails the test when the app caught and logged an exception on its way, other than the fallbacks above. */
    public static TestRule noCaughtExceptions() {
        return (base, description) -> new Statement() {
            @Override
            public void evaluate() throws Throwable {
                // The shared progress dialog of the last test's activity went with that test's window.
                org.robolectric.util.ReflectionHelpers.setStaticField(AppUtils.class, "progressDialog", null);
                base.evaluate();
                StringBuilder caught = new StringBuilder();
                for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tortarex")) {
                    if (item.type != android.util.Log.ERROR || item.throwable == null) {
                        continue;
                    }
                    StringWriter trace = new StringWriter();
                    item.throwable.printStackTrace(new PrintWriter(trace));
                    if (java.util.Arrays.stream(FALLBACKS).noneMatch(f -> java.util.regex.Pattern.compile(f[0]).matcher(trace.toString()).find())) {
                        caught.append(trace.toString().lines().limit(6).collect(java.util.stream.Collectors.joining("\n"))).append('\n');
                    }
                }
                if (caught.length() > 0) {
                    throw new AssertionError("the app caught and logged:\n" + caught);
                }
            }
        };
    }

    /** Runs the main looper (and its clock) until the condition holds; false after the timeout. */
    public static boolean waitUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                if (condition.getAsBoolean()) {
                    return true;
                }
            } catch (RuntimeException | AssertionError notYet) {
                // a view the condition reads is not there yet, or the screen is still changing: look again
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** Waits for the next activity the app starts and returns its intent, or null. */
    public static Intent nextStarted(long timeoutMillis) {
        Intent[] next = new Intent[1];
        waitUntil(() -> {
            // the main screen asks for the notification permission at its own time: the system's prompt is passed over
            do {
                next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            } while (next[0] != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next[0].getAction()));
            return next[0] != null;
        }, timeoutMillis);
        return next[0];
    }

    /** The phone's GPS reports this position now (the provider enabled and the permission granted beforehand). */
    public static void reportPosition(double latitude, double longitude) {
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.location.LocationManager.class)).simulateLocation(here);
    }

    /** Waits for the app to start an activity of that class, passing over others it starts first. */
    public static Intent nextStartedOf(Class<? extends Activity> type, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        for (Intent next; (next = nextStarted(Math.max(1, end - System.currentTimeMillis()))) != null; ) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /** Hands the result the callee set back to the caller that started it for a result. */
    public static void returnResult(Activity caller, Intent request, Activity callee) {
        shadowOf(caller).receiveResult(request, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        waitUntil(() -> false, 300);
    }

    /**
     * Lays the screen out at a phone's size, so lists create their rows; fails where a person can't see a shown text
     * or tap a shown view that listens for clicks, or where a text reads "null".
     */
    public static void layout(Activity activity) {
        layout(activity.getWindow().getDecorView(), activity.getClass().getName());
    }

    /**
     * What a person can't see or tap at a phone's size, one a line: shown texts with no width or height (or inside a
     * group that has none), or outside the window with no scrolling view above them; shown views that listen for
     * clicks and are so, or show nothing (no text and no image with a drawable); shown texts that read "null".
     */
    public static String unreached(View root) {
        StringBuilder out = new StringBuilder();
        unreached(root, out);
        return out.toString();
    }

    /** Whether some of the view lies inside each group above it, and so inside the window (as laid out, before a frame is drawn). */
    private static boolean inWindow(View v) {
        android.graphics.Rect rect = new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight());
        for (View child = v; child.getParent() instanceof View; child = (View) child.getParent()) {
            View parent = (View) child.getParent();
            rect.offset(child.getLeft() - parent.getScrollX(), child.getTop() - parent.getScrollY());
            if (!rect.intersect(0, 0, parent.getWidth(), parent.getHeight())) {
                return false;
            }
        }
        return true;
    }

    private static void unreached(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v.getLayoutParams() instanceof androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams
                && ((androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams) v.getLayoutParams()).getBehavior()
                instanceof com.google.android.material.bottomsheet.BottomSheetBehavior
                && com.google.android.material.bottomsheet.BottomSheetBehavior.from(v).getState()
                == com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN) {
            return; // a bottom sheet put away below the window, until the screen raises it
        }
        if (v.getId() == com.google.android.material.R.id.touch_outside) {
            return; // the dimmed window around a sheet: a tap there puts the sheet away
        }
        boolean text = v instanceof TextView && ((TextView) v).getText().length() > 0;
        String problem = text && NULL_WORD.matcher(((TextView) v).getText()).find() ? "reads null"
                : text || v.hasOnClickListeners() ? unreachable(v) : null;
        if (problem == null && v.hasOnClickListeners() && !showsSomething(v)) {
            problem = "listens and shows nothing";
        }
        if (problem != null) {
            out.append("  ").append(describe(v)).append(": ").append(problem).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                unreached(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static final java.util.regex.Pattern NULL_WORD = java.util.regex.Pattern.compile("\\bnull\\b",
            java.util.regex.Pattern.CASE_INSENSITIVE);

    /** Why a person can't reach the view as laid out (no size, or outside the window with no scrolling above), or null. */
    private static String unreachable(View v) {
        boolean scrolls = false;
        boolean sized = v.getWidth() > 0 && v.getHeight() > 0;
        for (android.view.ViewParent p = v.getParent(); p instanceof View && !scrolls; p = p.getParent()) {
            scrolls = p instanceof android.widget.ScrollView || p instanceof android.widget.HorizontalScrollView
                    || p instanceof androidx.core.widget.NestedScrollView || p instanceof android.widget.AdapterView
                    || p instanceof RecyclerView || p instanceof androidx.viewpager.widget.ViewPager
                    || p instanceof android.webkit.WebView;
            sized &= scrolls || (((View) p).getWidth() > 0 && ((View) p).getHeight() > 0);
        }
        return !sized ? "no size" : !scrolls && !inWindow(v) ? "outside the window" : null;
    }

    /** Whether the view, or a shown view in it, shows a text (or a field its hint) or an image with a drawable (its own or a placeholder background). */
    private static boolean showsSomething(View v) {
        return find(v, c -> c instanceof TextView && (((TextView) c).getText().length() > 0 || ((TextView) c).getHint() != null
                && ((TextView) c).getHint().length() > 0) || c instanceof android.widget.ImageView
                && (((android.widget.ImageView) c).getDrawable() != null || c.getBackground() != null)) != null;
    }

    /** The view's class, id name, text, size and place in the window. */
    private static String describe(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        String id = "";
        try {
            id = v.getId() == View.NO_ID ? "" : " #" + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException ignored) {
            // an id without a name
        }
        return v.getClass().getSimpleName() + id + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "")
                + " " + v.getWidth() + "x" + v.getHeight() + " at " + at[0] + "," + at[1];
    }

    /**
     * Taps the view as a person does: it must be shown, listen for clicks and pass the check that layout makes (as the
     * screen was last laid out), else the test fails.
     */
    public static boolean click(View v) {
        for (View shown = v; shown != null; shown = shown.getParent() instanceof View ? (View) shown.getParent() : null) {
            if (shown.getVisibility() != View.VISIBLE) {
                throw new AssertionError("can't tap a hidden view: " + describe(v));
            }
        }
        String problem = !v.hasOnClickListeners() && !v.isClickable() ? "does not listen" : unreachable(v);
        if (problem == null && !showsSomething(v)) {
            problem = "shows nothing";
        }
        if (problem != null) {
            throw new AssertionError("can't tap " + describe(v) + ": " + problem);
        }
        return v.performClick();
    }

    /** Lays the screen (or a dialog's window) out at a phone's size, with the check layout makes, then taps the view. */
    public static boolean click(View root, View v) {
        layout(root);
        return click(v);
    }

    /** As click(root, view), with the activity's screen laid out. */
    public static boolean click(Activity screen, View v) {
        return click(screen.getWindow().getDecorView(), v);
    }

    /** Lays a view tree (a dialog's window, a page) out at a phone's size, and checks it as layout(Activity) does. */
    public static void layout(View root) {
        layout(root, root.getClass().getName());
    }

    private static void layout(View root, String owner) {
        // what the looper ran after a pass (an answer shown, a fragment added) is laid out again before the check
        for (int pass = 0; pass < 5 && (pass == 0 || root.isLayoutRequested()); pass++) {
            measure(root);
        }
        String unreached = unreached(root);
        if (!unreached.isEmpty()) {
            throw new AssertionError("UNREACHED " + owner + ":\n" + unreached);
        }
    }

    private static void measure(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        // one frame runs, as on a phone before the screen is drawn (data bindings apply their pending values then)
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
    }

    /** Waits until the list has at least n rows, then lays the list out on its own so they are drawn (a sideways list the first). */
    public static boolean rows(RecyclerView list, int n) {
        return waitUntil(() -> {
            if (list.getAdapter() == null || list.getAdapter().getItemCount() < n) {
                return false;
            }
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 2560);
            return list.getChildCount() >= (list.getLayoutManager().canScrollHorizontally() ? 1 : n);
        }, 10000);
    }

    /** The row at the position of a list, waited for and scrolled into view, root (the screen) laid out. */
    public static View row(View root, RecyclerView list, int position) {
        if (!waitUntil(() -> {
            layout(root);
            return list.getAdapter() != null && list.getAdapter().getItemCount() > position;
        }, 10000)) {
            throw new AssertionError("no row " + position);
        }
        list.scrollToPosition(position);
        layout(root);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("row " + position + " is laid out");
        }
        return holder.itemView;
    }

    /** As row, with the activity's screen laid out. */
    public static View row(Activity screen, RecyclerView list, int position) {
        return row(screen.getWindow().getDecorView(), list, position);
    }

    /** Taps a list row where the row listens for clicks: the row itself or its first listening view. */
    public static boolean tap(View row) {
        if (row.hasOnClickListeners()) {
            return click(row);
        }
        if (row instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                if (tap(((ViewGroup) row).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The first view at or under root, of those shown (as dump lists them), for which the test holds; or null. */
    public static View find(View root, Predicate<View> test) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (test.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** As find, on the screen laid out first. */
    public static View find(Activity activity, Predicate<View> test) {
        layout(activity);
        return find(activity.getWindow().getDecorView(), test);
    }

    /** The first shown view of the type at or under root, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        return type.cast(find(root, type::isInstance));
    }

    /** The first shown T at or under root whose text is exactly text, or null. */
    public static <T extends TextView> T withText(View root, Class<T> type, String text) {
        return type.cast(find(root, v -> type.isInstance(v) && text.contentEquals(((TextView) v).getText())));
    }

    /** The fragment in that container of the screen. */
    public static Fragment fragmentIn(Activity activity, int container) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(container);
    }

    /** The first visible fragment of the type on the screen, or null. */
    public static <T extends Fragment> T visible(Activity activity, Class<T> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The screen, laid out, as dump lists it. */
    public static String dump(Activity activity) {
        layout(activity);
        return dump(activity.getWindow().getDecorView());
    }

    /** Whether the screen, laid out, shows the text (as dump lists it). */
    public static boolean shows(Activity activity, String text) {
        return dump(activity).contains(text);
    }

    /** Creates, starts and resumes the activity the intent names. */
    public static Activity launch(Intent intent) {
        return launch(intent, null);
    }

    /** As launch, for an activity the caller started for a result (getCallingActivity is the caller). */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent, Activity caller) {
        // frames run only as the clock moves, so endless animations (loaders, shimmers) do not hold up idle()
        ShadowChoreographer.setPaused(true);
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            if (caller != null) {
                shadowOf(controller.get()).setCallingActivity(caller.getComponentName());
            }
            Activity screen = controller.setup().get();
            // its first frame attaches it to the window, before a test lays it out at a phone's size (pages in a pager show then)
            waitUntil(() -> screen.getWindow().getDecorView().isAttachedToWindow(), 5000);
            return screen;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The visible views of a screen, one a line: class, id name, text. */
    public static String dump(View view) {
        StringBuilder out = new StringBuilder();
        dump(view, 0, out);
        return out.toString();
    }

    private static void dump(View v, int depth, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                out.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // an id without a name
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(" \"").append(((TextView) v).getText()).append('"');
        }
        out.append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), depth + 1, out);
            }
        }
    }
}
