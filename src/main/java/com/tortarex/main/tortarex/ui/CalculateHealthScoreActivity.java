/*
 * Hosts the health-score flow: it shows a family-member list or, when the intent carries a
 * customer id, that customer's detail screen, then routes fragment callbacks for adding members,
 * choosing a member and answering questions. Each callback looks at the fragment currently on top
 * of the back stack and acts only when it has the expected type. A user who is not logged in is
 * sent to sign-in and this activity finishes before any fragment is pushed. Back presses on the
 * question screen ask for confirmation once any answer has been given, because leaving loses that
 * progress.
 */
package com.tortarex.main.tortarex.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.family.AddEditMemberFragment;
import com.tortarex.main.tortarex.login.SignInActivity;
import com.tortarex.main.tortarex.models.CustomerResponse;
import com.tortarex.main.tortarex.models.HealthScoreQuestionsModel;

public class CalculateHealthScoreActivity extends BaseActivity implements HealthScoreQueFragment.OnListFragmentInteractionListener, FamilyMembersFragment.OnFamilyMemberListener, CustomerDetailFragment.CustomerDetailListener, AddEditMemberFragment.OnAddEditMemberFragListener {

    /**
     * Bound in onCreate from R.id.toolbar and later passed to setupActionBar in
     * initNavigationAndActionBar.
     */
    private Toolbar toolbar;

    /**
     * Page loader, hidden as soon as the layout is inflated.
     */
    private ProgressBar progressBar;

    @Override
    public void onQuestionSelected(final HealthScoreQuestionsModel.Datum item) {

        // The selection is forwarded only when the question fragment is on top; otherwise it is
        // dropped.
        if (getBackStackFragment() instanceof HealthScoreQueFragment) {
            ((HealthScoreQueFragment) getBackStackFragment()).onOptionSelected(item);
        }
    }

    @Override
    protected void initNavigationAndActionBar() {

        // Each setup step has its own try block, so a failure in the action bar setup still lets
        // the edge-to-edge styling run.
        try {
            setupActionBar(toolbar);
        } catch (final Exception e) {
            AppUtils.logException(e);
        }

        try {
            setEdge_Edge(findViewById(R.id.top_view), R.color.white, true);
        } catch (final Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * member added listener
     */
    @Override
    public void onMemberAdded(final CustomerResponse.Customer customer) {
        // The list reloads only if a FamilyMembersFragment is the back-stack fragment after the
        // popBackStackImmediate call.
        try {
            // Pops the add-member form at once, so the check below sees the fragment underneath
            // it.
            getSupportFragmentManager().popBackStackImmediate();
            if (getBackStackFragment() instanceof FamilyMembersFragment) {
                ((FamilyMembersFragment) getBackStackFragment()).loadFamilyMembers();
            }
        } catch (final Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onEditCancelled() {

    }

    @Override
    public void onFamilyMemberAction(final CustomerResponse.Customer customer, final String btnType) {

        try {
            // A non-null customer takes precedence: btnType is only checked when no customer is
            // given, and any other null-customer case does nothing.
            if (null != customer) {
                pushFragmentWithBackStack(CustomerDetailFragment.newInstance(customer.getCustomerId(), customer.getCustomerName(), customer.getEmail(),
                                                customer.getAge(),
                                                customer.getGender(),
                                                customer.getHeight(),
                                                customer.getWeight(),
                                                customer.getDob()
                                                )

                        );
            } else if (null != btnType && "add_new_family_member".equalsIgnoreCase(btnType)) {
                // A null argument opens the form for a new member rather than for editing one.
                final AddEditMemberFragment fragment = AddEditMemberFragment.newInstance(null);
                pushFragmentWithBackStack(fragment);
            }
        } catch (final Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onBackPressed() {

        if (getBackStackFragment() instanceof HealthScoreQueFragment) {

            // Confirmation is needed only when at least one question has been answered; with zero
            // answers back behaves normally.
            if (((HealthScoreQueFragment) getBackStackFragment()).getAnsweredCount() > 0) {
                final AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                alert.setMessage(R.string.loose_progress_message);
                alert.setPositiveButton(getString(R.string.alert_dialog_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int whichButton) {
                        // OK drops the question fragment and discards its answers.
                        popFragment();
                    }
                });

                alert.setNegativeButton(getString(R.string.alert_dialog_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int whichButton) {
                        // Cancel keeps the user on the questions with their answers intact.
                        dialog.dismiss();
                    }
                });
                alert.show();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_base_ui);

            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            progressBar = findViewById(R.id.loader);
            progressBar.setVisibility(View.GONE);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // A non-empty data URI on the launching intent is treated as an open from a
            // notification and logged as such.
            if (!TextUtils.isEmpty(getIntent().getDataString())) {
                AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance(CalculateHealthScoreActivity.class.getSimpleName(), "notification_received"));
            }

            // Without a login the activity hands off to sign-in and finishes, so no fragment is
            // ever pushed.
            if (!TortarexApplication.isLoggedIn()) {
                startActivity(new Intent(getActivity(), SignInActivity.class));
                finish();
            } else if (savedInstanceState == null) {
                // A non-empty customer_id skips the member list and opens that customer's details,
                // built from the other customer_* extras; missing extras arrive as null.
                if (null != getIntent() && null != getIntent().getStringExtra("customer_id") && !getIntent().getStringExtra("customer_id").isEmpty())
                 {
                    pushFragmentWithBackStack(CustomerDetailFragment.newInstance(getIntent().getStringExtra("customer_id"),
                            getIntent().getStringExtra("customer_name"), getIntent().getStringExtra("customer_email"),
                            getIntent().getStringExtra("customer_age"),
                            getIntent().getStringExtra("customer_gender"),
                            getIntent().getStringExtra("customer_height"),
                            getIntent().getStringExtra("customer_weight"),
                            getIntent().getStringExtra("customer_dob")));
                } else {
                    pushFragmentWithBackStack(FamilyMembersFragment.newInstance(1));
                }
            }
        } catch (final Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The cart action is hidden only for logged-in users; for guests it stays as the base menu
        // left it.
        if (TortarexApplication.isLoggedIn()) {
            menu.findItem(R.id.action_cart).setVisible(false);
        }
        // Returning true lets the menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation goes through onBackPressed, so the lose-progress prompt also applies to
        // it.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Every item is reported as handled, including those other than home.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onAddCancelled() {
        // Cancelling the add form only pops it; unlike onMemberAdded, the member list is not
        // reloaded.
        getSupportFragmentManager().popBackStackImmediate();
    }

    @Override
    public void onLoginResult(final int requestCode) {

        // Login results with request code 1001 replace a customer detail screen on top with a
        // fresh family-member list; any other code or top fragment is ignored.
        if (TortarexApplication.isLoggedIn() && 1001 == requestCode && getBackStackFragment() instanceof CustomerDetailFragment) {
            popFragment();
            pushFragmentWithBackStack(FamilyMembersFragment.newInstance(1));
        }
    }
}
