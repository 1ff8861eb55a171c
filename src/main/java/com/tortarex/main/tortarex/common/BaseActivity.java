/*
 * Shared base for the app's screens. It manages fragment containers (by default R.id.container)
 * and their back stack, the toolbar and cart badge, edge-to-edge padding on newer Android
 * versions, a checkout stepper header, and a session check that logs the user out when the server
 * rejects their token. onCreate caches the fragment manager that the fragment helpers rely on.
 * onPause and onResume toggle a flag that blocks back-stack transactions while paused. Every
 * onResume rebuilds navigation, refreshes the options menu and, for logged-in users, re-verifies
 * the token. Many helpers catch exceptions and only log them, so failures show up in logs rather
 * than as crashes.
 */
package com.tortarex.main.tortarex.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.login.LoginManager;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.checkout.CartActivity;
import com.tortarex.main.tortarex.login.SignInActivity;
import com.tortarex.main.tortarex.models.CommonModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses supply initNavigationAndActionBar, which runs on every resume. Fragment helpers that
 * take no container id assume the layout has a view with id container.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private static final String TAG = BaseActivity.class.getSimpleName();
    private ActionBar mActionBar;


    /**
     * True between onPause and the next onResume or onResumeFragments. The back-stack helpers do
     * nothing while it is set, so a fragment requested then is simply not shown.
     */
    private boolean isPause = false;

    /**
     * Assigned in onCreate and used by findFragmentById, getCurrentFragment, getBackStackFragment,
     * popFragment and the back-stack helpers, so none of them can be used before onCreate.
     */
    private FragmentManager mFragmentManager;
    /**
     * Assigned here only in onCreateOptionsMenu, when the menu is inflated for a logged-in user.
     * updateCartCount reads it to find the cart badge.
     */
    protected Menu mMenu;
    /**
     * Set by setupActionBar together with mActionBar. setToolbarTitle needs it.
     */
    private Toolbar mToolbar;

    /**
     * Package-level entry point that ends the session and shows the blocking logged-out dialog on
     * the given activity. verifyToken calls it when the server reports the token as invalid.
     */
    static void forceLogout(BaseActivity baseActivity) {
        baseActivity.showLoggedOutDialog();
    }

    /**
     * Clears all local sign-in state first, then shows a dialog that cannot be cancelled. The only
     * way on is OK, which restarts the app at the sign-in screen.
     */
    private void showLoggedOutDialog() {
        TortarexApplication.clearCart();
        // Google sign-out is only attempted on a connected client. The session and the Facebook
        // login below are cleared either way.
        if (TortarexApplication.getGoogleSignInClient().isConnected()) {
            com.google.android.gms.auth.api.Auth.GoogleSignInApi.signOut(TortarexApplication.getGoogleSignInClient());
            TortarexApplication.getGoogleSignInClient().disconnect();
        }

        TortarexApplication.clearSession();

        LoginManager.getInstance().logOut();


        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.TortarexDialogTheme);
        builder.setTitle(getString(R.string.ooops));
        // The leading newline adds a blank line between the title and the message.
        builder.setMessage("\n" + getString(R.string.you_have_been_logged_out));
        builder.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AnalyticsManager.getInstance().trackEvent(BaseActivity.this, EventsData.getInstance("main", "invalid_token_logout_okmain"));
                Intent intent = new Intent(BaseActivity.this, SignInActivity.class);
                // CLEAR_TASK together with NEW_TASK removes every activity in the task, so
                // pressing back from sign-in cannot return to screens of the ended session.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        Dialog dialog = builder.create();
        // Neither a back press nor an outside tap can dismiss it; the user must press OK.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Posts the stored user id to the token-expiration endpoint through the app's shared Volley
     * queue. The callbacks run later. Only a response with isSuccess false forces a logout; a
     * network or server error is only recorded in analytics.
     */
    private void verifyToken() {
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("user_id", AppPreferences.getInstance().getUserId(this));
        requestParams.put("source", "consumer_app");
        // Shared by both callbacks, which add status or error fields to it before sending it as
        // the analytics event's parameters.
        final Map<String, Object> eventParams = new HashMap<>();
        eventParams.put("api", "customer/account/verifyTokenExpiration");
        GsonPostRequest request = new GsonPostRequest("customer/account/verifyTokenExpiration", CommonModel.class,
                new com.android.volley.Response.Listener<CommonModel>() {

                    @Override
                    public void onResponse(CommonModel model) {
                        try {
                            // Skips handling when the activity is already finishing, for example
                            // when the user left before the response arrived.
                            if (BaseActivity.this == null || BaseActivity.this.isFinishing()) {
                                return;
                            }
                            // isSuccess false means the server rejected the token. The server
                            // message is appended to the analytics status text before the logout.
                            if (!model.isSuccess()) {
                                eventParams.put("status", false);
                                eventParams.put("status_message", "invalid token " + model.getMessage());
                                AnalyticsManager.getInstance().trackEvent(BaseActivity.this, EventsData.getInstance("base", "verify_token_api_base", eventParams));
                                forceLogout(BaseActivity.this);
                            } else {
                                eventParams.put("status", true);
                                eventParams.put("status_message", "valid token " + model.getMessage());
                                AnalyticsManager.getInstance().trackEvent(BaseActivity.this, EventsData.getInstance("base", "verify_token_api_base", eventParams));

                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                },
                new ErrorResponseListener(this, new com.android.volley.Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(com.android.volley.VolleyError error) {
                        try {
                            if (BaseActivity.this == null || BaseActivity.this.isFinishing()) {
                                return;
                            }
                            // An error keeps the user signed in. Only the failure and its message
                            // are tracked.
                            eventParams.put("api_failed", true);
                            eventParams.put("error_message", ApiErrorHelper.getErrorMessage(error));
                            AnalyticsManager.getInstance().trackEvent(BaseActivity.this, EventsData.getInstance("base", "verify_token_api_base", eventParams));

                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                }), requestParams);

        // The request only runs once it is queued. Nothing waits for it, so onResume returns at
        // once.
        TortarexApplication.getRequestQueue().add(request);
    }

    public BaseActivity() {

    }

    /**
     * implements this method to initialise any navigation drawer or bottom navigation drawer
     */
    protected abstract void initNavigationAndActionBar();

    /**
     * @param fragment which needs to be opened on top of current fragment with animation
     */
    public void addFragmentWithBackStack(Fragment fragment) {

        try {
            // Skipped when the activity is finishing, paused or has saved its state, because
            // commit() throws once state is saved. The fragment is then silently not added.
            if (!isFinishing() && !isPause && !mFragmentManager.isStateSaved()) {
                if (!getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.DESTROYED)) {
                    return;
                }

                // The entry count before the add becomes part of the back-stack name. For example,
                // a class named StepFragment added onto two existing entries is recorded as
                // StepFragment2.
                int backStackSize = mFragmentManager.getBackStackEntryCount();
                FragmentTransaction transaction = mFragmentManager.beginTransaction();
                // The same slide animations are used for enter, exit, pop-enter and pop-exit.
                transaction.setCustomAnimations(R.anim.slide_in_top, R.anim.slide_out_top, R.anim.slide_in_top, R.anim.slide_out_top);
                // add keeps the current fragment underneath the new one. No tag is given, so
                // getBackStackFragment cannot find this fragment by its back-stack name.
                transaction.add(R.id.container, fragment).addToBackStack(fragment.getClass().getSimpleName() + String.valueOf(backStackSize)).commit();
                // Runs the commit now, so the back-stack count and the current fragment are
                // already updated when this returns.
                mFragmentManager.executePendingTransactions();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Highlights a checkout stepper. totalSteps from 0 to 4 selects how many steps and connecting
     * lines are coloured and made bold, in the order add member, cart, lab visit, pickup, payment.
     * Values outside 0 to 4 change nothing except lab visit visibility. Styles are only added,
     * never reset, so a later call with a smaller value leaves earlier highlights in place. Every
     * highlighted label copies add_member's typeface with bold style.
     */
    public void addSteps(int totalSteps, boolean isLabVisitShow) {

        TextView add_member, my_cart, pickup, payment, labVisit;
        View add_member_line, my_cart_line, pickup_line, lab_line;

        // initialise the views

        add_member = findViewById(R.id.add_member);
        my_cart = findViewById(R.id.my_cart);
        pickup = findViewById(R.id.pickup);
        payment = findViewById(R.id.payment);
        labVisit = findViewById(R.id.labVisit);


        add_member_line = findViewById(R.id.add_member_line);
        my_cart_line = findViewById(R.id.my_cart_line);
        pickup_line = findViewById(R.id.pickup_line);
        lab_line = findViewById(R.id.lab_line);



        // Hiding the lab visit step removes both its label and its line. The label is still
        // coloured for totalSteps 2 and above even while hidden.
        if (!isLabVisitShow) {
            labVisit.setVisibility(View.GONE);
            lab_line.setVisibility(View.GONE);
        } else {
            labVisit.setVisibility(View.VISIBLE);
            lab_line.setVisibility(View.VISIBLE);
        }

        // Step 0 highlights only add member, with no line.
        if (totalSteps == 0) {
            add_member.setTextColor(getResources().getColor(R.color.stepper_txt_highlight_color));
            add_member.setTypeface(add_member.getTypeface(), Typeface.BOLD);
        } else if (totalSteps == 1) {
            add_member.setTextColor(getResources().getColor(R.color.stepper_txt_highlight_color));
            add_member.setTypeface(add_member.getTypeface(), Typeface.BOLD);

            my_cart.setTextColor(getResources().getColor(R.color.stepper_txt_highlight_color));
            my_cart.setTypeface(add_member.getTypeface(), Typeface.BOLD);


            add_member_line.setBackgroundResource(R.drawable.stepper_height_line);


        } else if (totalSteps == 2) {

            // Step 2 is step 1 plus the lab visit label and the cart line.
            add_member.setTextColor(getResources().getColor(R.color.stepper_txt_highlight_color));
            add_member.setTypeface(add_member.getTypeface(), Typeface.BOLD);

            my_cart.setTextColor(getResources().getColor(R.color.stepper_txt_highlight_color));
            my_cart.setTypeface(add_member.getTypeface(), Typeface.BOLD);

            labVisit.setTextColor(getResources().getColor(R.color.stepper_txt_highlight_color));
            labVisit.setTypeface(add_member.getTypeface(), Typeface.BOLD);

            add_member_line.setBackgroundResource(R.drawable.stepper_height_line);
            my_cart_line.setBackgroundResource(R.drawable.stepper_height_line);
        } else if (totalSteps == 3) {

            // Step 3 also highlights pickup and fills the lab line.
            add_member.setTextColor(getResources().getColor(R.color.stepper_txt_highlight_color));
            add_member.setTypeface(add_member.getTypeface(), Typeface.BOLD);
            my_cart.setTextColor(getResources().getColor(R.color.stepper_txt_highlight_color));
            my_cart.setTypeface(add_member.getTypeface(), Typeface.BOLD);

            pickup.setTextColor(getResources().getColor(R.color.stepper_txt_highlight_color));
            pickup.setTypeface(add_member.getTypeface(), Typeface.BOLD);


            labVisit.setTextColor(getResources().getColor(R.color.stepper_txt_highlight_color));
            labVisit.setTypeface(add_member.getTypeface(), Typeface.BOLD);

            add_member_line.setBackgroundResource(R.drawable.stepper_height_line);
            my_cart_line.setBackgroundResource(R.drawable.stepper_height_line);
            lab_line.setBackgroundResource(R.drawable.stepper_height_line);
        } else if (totalSteps == 4) {
            add_member.setTextColor(getResources().getColor(R.color.stepper_txt_highlight_color));
            add_member.setTypeface(add_member.getTypeface(), Typeface.BOLD);
            my_cart.setTextColor(getResources().getColor(R.color.stepper_txt_highlight_color));
            my_cart.setTypeface(add_member.getTypeface(), Typeface.BOLD);
            pickup.setTextColor(getResources().getColor(R.color.stepper_txt_highlight_color));
            pickup.setTypeface(add_member.getTypeface(), Typeface.BOLD);
            payment.setTextColor(getResources().getColor(R.color.stepper_txt_highlight_color));
            payment.setTypeface(add_member.getTypeface(), Typeface.BOLD);

            labVisit.setTextColor(getResources().getColor(R.color.stepper_txt_highlight_color));
            labVisit.setTypeface(add_member.getTypeface(), Typeface.BOLD);


            add_member_line.setBackgroundResource(R.drawable.stepper_height_line);
            my_cart_line.setBackgroundResource(R.drawable.stepper_height_line);
            pickup_line.setBackgroundResource(R.drawable.stepper_height_line);
            pickup_line.setBackgroundResource(R.drawable.stepper_height_line);
            lab_line.setBackgroundResource(R.drawable.stepper_height_line);

        }
    }

    /**
     * Forces fontScale to 1 so the device's font-size setting does not enlarge text on any
     * subclass screen. applyOverrideConfiguration has to run here, before resources are first
     * used.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        try {
            Configuration configuration = new Configuration();
            configuration.fontScale = (float) 1;
            applyOverrideConfiguration(configuration);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Uses a freshly fetched manager instead of the cached field. The pop is queued, not
     * immediate, so the back stack is unchanged when this returns.
     */
    public void clearBackStack() {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        mFragmentManager.popBackStack(null, 1);
    }

    /**
     * Looks up whatever fragment is in the given container, using the manager cached in onCreate.
     */
    public Fragment findFragmentById(int resId) {
        return mFragmentManager.findFragmentById(resId);
    }

    /**
     * return back stack attached fragment of container
     *
     * @return fragment instance
     */
    public Fragment getBackStackFragment() {
        // With an empty back stack there is no entry name to look up, so null is returned.
        if (mFragmentManager.getBackStackEntryCount() > 0) {
            int backStackSize = mFragmentManager.getBackStackEntryCount() - 1;
            // Reads the newest entry's name and looks for a fragment with that tag. Only the
            // pushFragmentWithBackStack overloads without a tag argument use the same string for
            // both, so fragments added in other ways are not found and null comes back.
            String tag = mFragmentManager.getBackStackEntryAt(backStackSize).getName();
            return mFragmentManager.findFragmentByTag(tag);
        }
        return null;
    }

    /**
     * returns current fragment of container
     *
     * @return fragment instance
     */
    public Fragment getCurrentFragment() {
        // Returns what is in R.id.container, whether or not it was put on the back stack.
        return mFragmentManager.findFragmentById(R.id.container);

    }

    /**
     * With exactly one back-stack entry the activity finishes instead of popping, so the screen is
     * never left with an empty container. With zero or several entries the default handling runs,
     * which pops the top entry or finishes.
     */
    @Override

    public void onBackPressed() {

        try {
            DebugLog.debug("devuser_fragmnet", "3333");
            AppUtils.trackScreenEvent(getActivity(), "user clicked on back button", "back_click", getActivity().toString());
            if (mFragmentManager.getBackStackEntryCount() == 1) {
                DebugLog.debug("devuser_fragmnet", "4444");

                finish();
            } else {
                DebugLog.debug("devuser_fragmnet", "5555");

                super.onBackPressed();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // Locks the orientation so it ignores the device's rotation sensor.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
            // Must follow super.onCreate. Every helper that uses mFragmentManager depends on this
            // assignment.
            mFragmentManager = getSupportFragmentManager();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Builds the cart icon with a count badge, but only for logged-in users. For anyone else it
     * returns true with an empty menu, and mMenu is not set by this call.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            if (!TortarexApplication.isLoggedIn()) {
                return true;
            }
            mMenu = menu;
            getMenuInflater().inflate(R.menu.menu_common, menu);
            // The cart item shows a custom layout. The badge text lives inside that layout, and
            // taps on it are handled by the listener set below.
            RelativeLayout notifCount = (RelativeLayout) menu.findItem(R.id.action_cart).getActionView();
            TextView tv = notifCount.findViewById(R.id.actionbar_notify_text);

            int count = TortarexApplication.getCartCount();
            // The badge shows for counts of 1 and up, for example a count of 3 shows the text 3.
            // Zero or a negative count hides it.
            if (count > 0) {
                tv.setText("" + count);
                tv.setVisibility(View.VISIBLE);
            } else {
                tv.setVisibility(View.GONE);
            }
            // define click listener on cart button
            notifCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), CartActivity.class);
                    startActivity(intent);
                }
            });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        DebugLog.debug("MenuItem", item.getTitle() + "base");
        // Handles the cart item when the menu dispatches its selection. Other items fall through
        // to the default handling.
        if (item.getItemId() == R.id.action_cart) {
            DebugLog.debug("MenuItem", "from base");
            Intent cartIntent = new Intent(getActivity(), CartActivity.class);
            cartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(cartIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set after super.onPause, so back-stack helpers called from then on are ignored until the
        // next resume.
        this.isPause = true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        this.isPause = false;
        // Subclasses rebuild their navigation on every resume, not only at creation, so their
        // implementation must tolerate repeated calls.
        initNavigationAndActionBar();
        // Makes onCreateOptionsMenu run again, which rereads the cart count and login state for
        // the badge.
        invalidateOptionsMenu();
        // The token is checked on each resume while logged in, so a rejected session is caught
        // when the user returns to any screen built on this class.
        if (TortarexApplication.isLoggedIn()) {
            verifyToken();
        }
    }


    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Cleared here as well as in onResume, so fragment transactions are allowed again once
        // fragments resume.
        isPause = false;

    }

    public void popFragment() {
        try {
            // A finishing activity skips the pop. The pop itself is queued and does not run
            // immediately.
            if (isFinishing()) {
                return;
            }
            mFragmentManager.popBackStack();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Pops synchronously with no lifecycle guard and no catch, so any exception from the manager
     * reaches the caller.
     */
    public void popFragmentImmediate() {
        mFragmentManager.popBackStackImmediate();
    }

    /**
     * Replaces the container's content without adding a back-stack entry, so pressing back does
     * not restore the previous fragment.
     */
    public void pushFragment(Fragment fragment, int containerId) {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(containerId, fragment);
            // commitAllowingStateLoss does not throw after state is saved, but such a change may
            // be lost if the activity is recreated.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Same as the overload above, but it tags the fragment so it can later be found with
     * findFragmentByTag.
     */
    public void pushFragment(Fragment fragment, int containerId, String fragmentTag) {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(containerId, fragment, fragmentTag);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Replaces the content of R.id.container and records the change on the back stack. The tag and
     * the back-stack name are both the class name plus the current entry count. Unlike the other
     * overloads it has no try/catch, so exceptions reach the caller.
     */
    public void pushFragmentWithBackStack(Fragment fragment) {
        if ((!isFinishing()) && (!isPause) && !mFragmentManager.isStateSaved()) {
            if (!getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.DESTROYED)) {
                return;
            }

            int backStackSize = mFragmentManager.getBackStackEntryCount();
            FragmentTransaction transaction = mFragmentManager.beginTransaction();

            transaction.replace(R.id.container, fragment, fragment.getClass().getSimpleName() + String.valueOf(backStackSize)).addToBackStack(fragment.getClass().getSimpleName() + String.valueOf(backStackSize)).commitAllowingStateLoss();
            // Runs the transaction now, so the new fragment and entry count are in place when this
            // returns.
            mFragmentManager.executePendingTransactions();
        }

    }

    /**
     * Same as the overload above but for any container id, and exceptions are caught and logged.
     */
    public void pushFragmentWithBackStack(Fragment fragment, int containerId) {
        try {
            if ((!isFinishing()) && (!isPause) && !mFragmentManager.isStateSaved()) {
                if (!getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.DESTROYED)) {
                    return;
                }

                int backStackSize = mFragmentManager.getBackStackEntryCount();
                FragmentTransaction transaction = mFragmentManager.beginTransaction();

                transaction.replace(containerId, fragment, fragment.getClass().getSimpleName() + String.valueOf(backStackSize)).addToBackStack(fragment.getClass().getSimpleName() + String.valueOf(backStackSize)).commitAllowingStateLoss();
                mFragmentManager.executePendingTransactions();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Uses the caller's tag for the fragment but still names the back-stack entry with the class
     * name plus count. getBackStackFragment will not find this fragment unless the two strings
     * match.
     */
    public void pushFragmentWithBackStack(Fragment fragment, String fragmentTag) {
        try {
            if ((!isFinishing()) && (!isPause) && !mFragmentManager.isStateSaved()) {
                if (!getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.DESTROYED)) {
                    return;
                }

                int backStackSize = mFragmentManager.getBackStackEntryCount();
                FragmentTransaction transaction = mFragmentManager.beginTransaction();
                transaction.replace(R.id.container, fragment, fragmentTag).addToBackStack(fragment.getClass().getSimpleName() + String.valueOf(backStackSize)).commitAllowingStateLoss();
                mFragmentManager.executePendingTransactions();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Returns this activity, for calls such as analytics and intents that need a plain Activity.
     */
    protected Activity getActivity() {
        return this;
    }

    /**
     * Null until setupActionBar has run.
     */
    protected ActionBar getAppActionBar() {
        return mActionBar;
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    /**
     * On API 35 and later, where apps are drawn edge to edge, pads the view by the system bars'
     * top and bottom insets; on older versions it does nothing. Each insets dispatch also applies
     * the given status bar colour resource and light or dark status icons.
     */
    protected void setEdge_Edge(View view, int setBarColor, boolean isLight) {

        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                // The listener replaces any earlier insets listener on the view and runs on every
                // insets change, not just once.
                ViewCompat.setOnApplyWindowInsetsListener(view, new OnApplyWindowInsetsListener() {
                    @Override

                    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {

                        try {
                            getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(BaseActivity.this, setBarColor));
                            WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(getWindow(), view);
                            controller.setAppearanceLightStatusBars(isLight);

                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                        try {
                            // Left and right padding become 0, replacing any padding from the
                            // layout. For example, a 96 px status bar and a 48 px navigation bar
                            // give padding 0, 96, 0, 48.
                            v.setPadding(0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).top, 0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
                            return insets;
                        } catch (Exception e) {
                            AppUtils.logException(e);
                            return null;
                        }
                    }
                });
            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Variant for screens with separate top and bottom views. The listener sits on topView, which
     * gets the top inset, while bottomView gets the bottom inset as its bottom padding.
     */
    protected void setEdge_Edge(View topView, int setBarColor, boolean isLight, View bottomView) {

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                ViewCompat.setOnApplyWindowInsetsListener(topView, new OnApplyWindowInsetsListener() {
                    @Override

                    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {

                        try {
                            getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(BaseActivity.this, setBarColor));
                            WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(getWindow(), topView);
                            controller.setAppearanceLightStatusBars(isLight);

                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                        try {
                            int topPadding = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
                            int bottomPadding = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
                            // Each view gets only its own inset, and all other padding on both
                            // views is set to 0.
                            v.setPadding(0, topPadding, 0, 0);
                            bottomView.setPadding(0, 0, 0, bottomPadding);

                            return insets;
                        } catch (Exception e) {
                            AppUtils.logException(e);
                            return null;
                        }
                    }
                });
            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Adds the fragment only when the container is empty, so a container restored after recreation
     * keeps its fragment instead of getting a second one. The tag is the class's simple name and
     * no back-stack entry is created.
     */
    public void setRootFragment(Fragment fragment, int containerId) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment mFragment = fragmentManager.findFragmentById(containerId);
            if (mFragment == null) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(containerId, fragment, fragment.getClass().getSimpleName());
                // commit() throws once state is saved. The catch below then logs the error and the
                // fragment is not added.
                fragmentTransaction.commit();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public void setToolbarTitle(String string) {
        try {
            // Needs setupActionBar first: with no toolbar this lookup throws and the error is only
            // logged. A null title, or a toolbar without txv_title, leaves the text unchanged.
            TextView txv_title = (TextView) mToolbar.findViewById(R.id.txv_title);
            if (txv_title != null && string != null) {
                txv_title.setText(string);
            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Installs the given toolbar as the action bar and keeps it and the resulting ActionBar for
     * getToolbar, getAppActionBar and setToolbarTitle.
     */
    protected void setupActionBar(Toolbar mActionBarToolbar) {
        try {
            setSupportActionBar(mActionBarToolbar);
            mToolbar = mActionBarToolbar;

            mActionBar = getSupportActionBar();
            // The up button is shown only for logged-in users.
            if (TortarexApplication.isLoggedIn()) {
                mActionBar.setDisplayHomeAsUpEnabled(true);
                mActionBar.setDisplayShowHomeEnabled(true);
            }
            // The built-in title is hidden because titles go into the toolbar's own txv_title
            // view.
            mActionBar.setDisplayShowTitleEnabled(false);

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Stores the new count and updates the badge, but only when a menu exists. With mMenu null it
     * returns before saving, so the stored count stays unchanged.
     */
    public void updateCartCount(int cartCount) {
        if (mMenu == null) return;
        AppPreferences.getInstance().setCartCount(this,cartCount);
        RelativeLayout notifCount = (RelativeLayout) mMenu.findItem(R.id.action_cart).getActionView();
        TextView tv = notifCount.findViewById(R.id.actionbar_notify_text);
        // Same badge rule as onCreateOptionsMenu: the badge is shown only for counts above 0.
        if (cartCount > 0) {
            tv.setText("" + cartCount);
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
    }
}
