/*
 * Lets a logged-in user pick a food type and a calorie plan, review their diseases, and move on to
 * DietViewPagerActivity with those choices. At start, onNewIntent either applies preferences
 * passed in the launching intent or fetches them with fetchDietPreferences. applyPreferences then
 * mirrors the stored choice into the spinner and the three food views, and when the screen was
 * opened from a VIEW link, storeDietData jumps straight to the pager. Clicks update foodTypeId,
 * preferenceSelected and the action button, and the action button queues saveDietPreference before
 * opening the pager. The disease lists are public static, so they outlive this activity: onResume
 * merges them and onBackPressed clears them.
 */
package com.tortarex.main.tortarex.diet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.diet.adapter.CalorieSpinnerAdapter;
import com.tortarex.main.tortarex.diet.adapter.SelectedFilterAdapter;
import com.tortarex.main.tortarex.diet.model.Disease;
import com.tortarex.main.tortarex.diet.model.GetDietPrefrences.Data;
import com.tortarex.main.tortarex.diet.model.GetDietPrefrences.DietPrefCustomersChoiceItem;
import com.tortarex.main.tortarex.diet.model.GetDietPrefrences.DietPrefCustomersDiseaseItem;
import com.tortarex.main.tortarex.diet.model.GetDietPrefrences.Response;
import com.tortarex.main.tortarex.login.SignInActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listens for clicks on the food views, the action button and the disease search field, and for
 * spinner selections. The spinner callbacks do nothing; the selected position is read on click
 * instead.
 */
public class DietPlannerActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    TextView searchDiseaseView;
    RecyclerView selectedDiseasesView;
    ScrollView calculationLayout;
    NestedScrollView nestedScrollView;
    CheckBox subscribeCheckBox;
    Spinner calorieSpinner;
    /**
     * Spinner labels in order. Position p is sent as calorie plan id p + 1, so "1200" is 1, "1500"
     * is 2 and "1800" is 3, and applyPreferences maps stored ids back to positions the same way.
     */
    String[] calorieOptions = {"1200", "1500", "1800"};
    private List calories;
    private List dietPlans;
    private List customerChoices;
    private List customerDiseaseItems;
    private TextView foodOneView, foodTwoView, foodThreeView, howCalculateView;
    /**
     * Food type chosen by the user or restored from the server: 1 to 3 for the first, second and
     * third food view. It stays 0 until one is chosen.
     */
    private int foodTypeId;
    /**
     * Set once any food type is chosen or restored and never reset in this class. It gates the
     * save-and-continue path of the action button and keeps the button selected.
     */
    private boolean preferenceSelected;
    private Toolbar toolbar;
    private Button actionButton;
    private View loaderView;

    private CardView calorieCard1, calorieCard2, calorieCard3;

    /**
     * Diseases sent as disease_list on save, rebuilt in onResume from customerDiseases plus
     * diseaseSelection. Being static, it outlives this instance and is emptied in onBackPressed
     * and onDestroy.
     */
    public static ArrayList selectedDiseaseList;

    /**
     * Never assigned in this class. It is only read: copied into selectedDiseaseList in onResume,
     * passed as param1 to the pager, and cleared on back.
     */
    public static List diseaseSelection;
    /**
     * Diseases the server already holds for this customer, converted to Disease objects by
     * storeDietData. It is created empty in onCreate and appended to on each preference load.
     */
    public static ArrayList customerDiseases;
    /**
     * Spinner position captured on each click outside explanation mode. Adding one gives the
     * calorie plan id sent to the server and to the next screens.
     */
    int caloriePosition;
    /**
     * Sent as notification_status. It stays "1" until the subscribe checkbox changes, then follows
     * the checked state: "1" when checked, "0" when unchecked.
     */
    String notificationStatus = "1";
    /**
     * Set when the activity is started or re-delivered with a VIEW action carrying data. Nothing
     * resets it, so later intents keep the direct-open behaviour.
     */
    private boolean openedFromLink = false;

    /**
     * Binds the views and click handlers. It must run after setContentView and before
     * setupCalorieSpinner and onNewIntent, which use these fields. The loader shown here is hidden
     * only by the network callbacks.
     */
    private void initViews() {
        ((TextView) findViewById(R.id.textView12)).setText("Welcome " + AppPreferences.getInstance().getName(DietPlannerActivity.this));
        searchDiseaseView = (TextView) findViewById(R.id.tvSearchDisease);
        selectedDiseasesView = (RecyclerView) findViewById(R.id.rvSelectedDiseases);
        calculationLayout = (ScrollView) findViewById(R.id.llCalculation);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nsv1);
        subscribeCheckBox = (CheckBox) findViewById(R.id.cbSubscribe);
        foodOneView = (TextView) findViewById(R.id.textView23);
        foodTwoView = (TextView) findViewById(R.id.textView24);
        foodThreeView = (TextView) findViewById(R.id.textView25);
        howCalculateView = (TextView) findViewById(R.id.tvHowCalculateCals);
        actionButton = (Button) findViewById(R.id.button2);
        calorieCard1 = (CardView) findViewById(R.id.calorie1);
        calorieCard2 = (CardView) findViewById(R.id.calorie2);
        calorieCard3 = (CardView) findViewById(R.id.calorie3);
        calorieSpinner = (Spinner) findViewById(R.id.spCalories);

        loaderView = findViewById(R.id.loader);

        loaderView.setVisibility(View.VISIBLE);

        foodOneView.setOnClickListener(this);
        foodTwoView.setOnClickListener(this);
        foodThreeView.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        searchDiseaseView.setOnClickListener(this);

        // Shows the calorie explanation; the action button then acts as "OK" to close it
        howCalculateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.showSnackbar(DietPlannerActivity.this, actionButton, getString(R.string.please_select_preferred_food_and_calorie));
                calculationLayout.setVisibility(View.VISIBLE);
                nestedScrollView.setVisibility(View.INVISIBLE);
                actionButton.setSelected(true);
                actionButton.setText(getResources().getString(R.string.button_okey));
            }
        });
    }

    /**
     * Posts the user id to getCalorieAndFoodType and hands the returned data to applyPreferences
     * with fromLink, so a link launch can jump to the pager once the data arrives. Both callbacks
     * return early if the activity is finishing, so they never touch a screen that is going away.
     */
    private void fetchDietPreferences(final boolean fromLink) {

        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppPreferences.getInstance().getUserId(DietPlannerActivity.this));

        GsonPostRequest<Response> dietPreferenceRequest = new GsonPostRequest<>("customer/account/getCalorieAndFoodType",
                Response.class,
                new com.android.volley.Response.Listener<Response>() {
                    @Override
                    public void onResponse(Response response) {
                        DebugLog.verbose("JsonResponse_New_GDiet", "new Gson().toJson(response) " + new Gson().toJson(response));
                        try {
                            if (isFinishing() || response == null) {
                                return;
                            }
                            loaderView.setVisibility(View.GONE);
                            // On a false status nothing is applied, but the loader has already
                            // been hidden above.
                            if (response.isStatus()) {

                                Data data = response.getData();
                                applyPreferences(data, fromLink);


                            }

                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            if (isFinishing()) {
                                return;
                            }
                            loaderView.setVisibility(View.GONE);
                            AppUtils.showVolleyError(DietPlannerActivity.this, error);
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                }, params);

        TortarexApplication.getRequestQueue().add(dietPreferenceRequest);
    }

    /**
     * Posts the current choice to saveCustomerDietPreference. No caller waits for the reply:
     * onClick opens the pager right after queuing this request, and the success callback only
     * logs.
     */
    private void saveDietPreference() {

        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppPreferences.getInstance().getUserId(DietPlannerActivity.this));
        params.put("food_type_id", String.valueOf(foodTypeId));
        // Example: spinner position 2 ("1800") is sent as calorie_plan_id 3.
        params.put("calorie_plan_id", String.valueOf(caloriePosition + 1));
        params.put("source", "consumer_app");
        params.put("notification_status", notificationStatus);
        // With no selected diseases the field is the literal string "{}". Otherwise it is the Gson
        // JSON of the Disease objects in selectedDiseaseList.
        if (selectedDiseaseList != null && selectedDiseaseList.size() > 0) {
            params.put("disease_list", new Gson().toJson(selectedDiseaseList));
        } else {
            params.put("disease_list", "{}");
        }
        GsonPostRequest<Response> diseasePreferencesRequest = new GsonPostRequest<>("customer/account/saveCustomerDietPreference",
                Response.class,
                new com.android.volley.Response.Listener<Response>() {
                    @Override
                    public void onResponse(Response response) {
                        try {
                            DebugLog.verbose("JsonResponse_New_SDiet", "new Gson().toJson(response) " + new Gson().toJson(response));

                            if (isFinishing() || response == null) {
                                return;
                            }
                            loaderView.setVisibility(View.GONE);
                            if (response.isStatus()) {
                                DebugLog.verbose("Customer_Pref", "");
                            }

                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            if (isFinishing()) {
                                return;
                            }
                            loaderView.setVisibility(View.GONE);
                            AppUtils.showVolleyError(DietPlannerActivity.this, error);
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                }, params);

        TortarexApplication.getRequestQueue().add(diseasePreferencesRequest);
    }

    /**
     * Fills the spinner from calorieOptions and preselects position 1 ("1500", plan id 2) as the
     * default. applyPreferences may later move it to the stored plan.
     */
    private void setupCalorieSpinner() {
        calorieSpinner = (Spinner) findViewById(R.id.spCalories);
        calorieSpinner.setOnItemSelectedListener(this);

        CalorieSpinnerAdapter calorieSpinnerAdapter = new CalorieSpinnerAdapter(getApplicationContext(), calorieOptions);

        calorieSpinner.setAdapter(calorieSpinnerAdapter);
        calorieSpinner.setSelection(1);


    }

    /**
     * Keeps the lists from the server response and appends one Disease (name and id) to
     * customerDiseases for each customer disease item. The list is not cleared first, so items are
     * added to whatever it already holds. When openNow is true, the pager opens at once and this
     * activity finishes.
     */
    private void storeDietData(Data data, boolean openNow) {

        calories = data.getCalories();
        dietPlans = data.getDietPlans();
        customerChoices = data.getCustomersChoice();
        customerDiseaseItems = data.getCustomersDisease();
        if (customerDiseaseItems != null && customerDiseaseItems.size() > 0) {
            for (int i = 0; i < customerDiseaseItems.size(); i++) {
                Disease disease = new Disease();
                disease.setName(((DietPrefCustomersDiseaseItem) customerDiseaseItems.get(i)).getName());
                disease.setId(((DietPrefCustomersDiseaseItem) customerDiseaseItems.get(i)).getId());
                customerDiseases.add(disease);
            }


        }
        if (openNow) {
            openDietViewPager();
        }

    }

    /**
     * Restores a saved preference into the UI from the first customer choice. Calorie plan 1 to 3
     * selects spinner position 0 to 2, and food type 1 to 3 highlights the matching food view and
     * sets foodTypeId; other values leave them untouched. Null data does nothing. If storeDietData
     * opened the pager, the rest still runs while the activity finishes.
     */
    private void applyPreferences(Data data, boolean openNow) {
        if (data != null) {
            storeDietData(data, openNow);

            // Shows the server-side diseases in the horizontal list. onResume rebuilds that list
            // with diseaseSelection added whenever diseaseSelection exists.
            setupDiseaseList(customerDiseases);

            if (customerChoices != null) {

                // Example: a stored calorie plan id of 3 selects position 2, the "1800" entry.
                int calorie = Integer.valueOf(((DietPrefCustomersChoiceItem) customerChoices.get(0)).getCaloriePlanId());
                switch (calorie) {

                    case 1:
                        calorieSpinner.setSelection(0);
                        break;
                    case 2:
                        calorieSpinner.setSelection(1);
                        break;
                    case 3:
                        calorieSpinner.setSelection(2);
                        break;
                }

                int foodType = Integer.valueOf(((DietPrefCustomersChoiceItem) customerChoices.get(0)).getFoodTypeId());
                switch (foodType) {

                    // Each case mirrors the food-view branches in onClick, so any change to the
                    // selection look has to be made in both places.
                    case 1:
                        foodOneView.setSelected(true);
                        foodOneView.setBackgroundResource(R.drawable.item_selector_border_rounded);
                        foodTwoView.setBackgroundResource(R.drawable.item_selector_border_rounded_grey);
                        foodThreeView.setBackgroundResource(R.drawable.item_selector_border_rounded_grey);
                        foodTwoView.setSelected(false);
                        foodThreeView.setSelected(false);
                        preferenceSelected = true;
                        foodTypeId = 1;
                        break;
                    case 2:
                        foodOneView.setSelected(false);
                        foodOneView.setBackgroundResource(R.drawable.item_selector_border_rounded_grey);
                        foodTwoView.setBackgroundResource(R.drawable.item_selector_border_rounded);
                        foodThreeView.setBackgroundResource(R.drawable.item_selector_border_rounded_grey);
                        foodTwoView.setSelected(true);
                        foodThreeView.setSelected(false);
                        preferenceSelected = true;
                        foodTypeId = 2;
                        break;
                    case 3:
                        foodOneView.setSelected(false);
                        foodOneView.setBackgroundResource(R.drawable.item_selector_border_rounded_grey);
                        foodThreeView.setBackgroundResource(R.drawable.item_selector_border_rounded);
                        foodTwoView.setBackgroundResource(R.drawable.item_selector_border_rounded_grey);
                        foodTwoView.setSelected(false);
                        foodThreeView.setSelected(true);
                        preferenceSelected = true;
                        foodTypeId = 3;
                        break;
                }
                // The button is selected whenever a stored choice exists, even if the food type id
                // fell outside 1 to 3 and preferenceSelected stayed false.
                actionButton.setSelected(true);
            }

        }
    }

    /**
     * Shows the given Disease objects as a horizontal list through SelectedFilterAdapter. Each
     * call installs a new adapter, replacing the old one.
     */
    private void setupDiseaseList(ArrayList diseaseIds) {

        selectedDiseasesView.setVisibility(View.VISIBLE);
        selectedDiseasesView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));

        SelectedFilterAdapter foodTypeAdapter = new SelectedFilterAdapter(this.getApplicationContext(), diseaseIds);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // This second manager replaces the reversed one set above, so items lay out in normal
        // order.
        selectedDiseasesView.setLayoutManager(layoutManager);
        selectedDiseasesView.setAdapter(foodTypeAdapter);

    }

    /**
     * Forwards the stored choice straight to the pager for link launches. param1 carries
     * customerDiseases only when it is non-empty, and param2 and param3 carry the plan and food
     * type ids as strings. This activity then finishes, so back does not return here. Does nothing
     * when customerChoices is null.
     */
    private void openDietViewPager() {
        if (customerChoices != null) {
            int calorie = Integer.valueOf(((DietPrefCustomersChoiceItem) customerChoices.get(0)).getCaloriePlanId());
            int foodType = Integer.valueOf(((DietPrefCustomersChoiceItem) customerChoices.get(0)).getFoodTypeId());
            Intent dietViewPagerIntent = new Intent(getActivity(), DietViewPagerActivity.class);
            if (customerDiseases.size() > 0) {
                dietViewPagerIntent.putParcelableArrayListExtra("param1", customerDiseases);
            }
            dietViewPagerIntent.putExtra("param2", String.valueOf(calorie));
            dietViewPagerIntent.putExtra("param3", String.valueOf(foodType));
            dietViewPagerIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(dietViewPagerIntent);
            finish();

        }
    }

    /**
     * Override of the BaseActivity method. It applies setEdge_Edge to the top view with white, and
     * logs any failure instead of throwing, so the rest of the setup continues.
     */
    @Override
    protected void initNavigationAndActionBar() {
        try {
            setEdge_Edge(findViewById(R.id.top_view), R.color.white, true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Back first closes the calorie explanation if it is open, which is detected by the button
     * text being the OK string. Otherwise it empties the three static disease lists, so stale
     * selections are not carried into the next visit, and finishes.
     */
    @Override
    public void onBackPressed() {
        if (actionButton.getText().toString().equals(getResources().getString(R.string.button_okey))) {
            calculationLayout.setVisibility(View.GONE);
            nestedScrollView.setVisibility(View.VISIBLE);
            // The label is a literal "Continue", not a resource. onClick and onBackPressed compare
            // only against the OK resource, so any other text counts as normal mode.
            actionButton.setText("Continue");
        } else {
            if (selectedDiseaseList != null)
                selectedDiseaseList.clear();
            if (customerDiseases != null)
                customerDiseases.clear();
            if (diseaseSelection != null)
                diseaseSelection.clear();
            finish();
        }
    }

    /**
     * While the explanation is open, every click, including one on a food view, only closes it; no
     * food choice or navigation happens. Otherwise the spinner position is captured first, so
     * every branch below sees the current calorie choice.
     */
    @Override
    public void onClick(View view) {
        if (actionButton.getText().toString().equals(getResources().getString(R.string.button_okey))) {
            calculationLayout.setVisibility(View.GONE);
            nestedScrollView.setVisibility(View.VISIBLE);
            actionButton.setText("Continue");
            // With a preference chosen the button is deselected here, but the check at the end
            // selects it again, so it ends selected.
            if (preferenceSelected) {
                actionButton.setSelected(false);
            }
        } else {

            caloriePosition = calorieSpinner.getSelectedItemPosition();
            switch (view.getId()) {
                case R.id.textView23:
                    foodOneView.setSelected(true);
                    foodOneView.setBackgroundResource(R.drawable.item_selector_border_rounded);
                    foodTwoView.setBackgroundResource(R.drawable.item_selector_border_rounded_grey);
                    foodThreeView.setBackgroundResource(R.drawable.item_selector_border_rounded_grey);
                    foodTwoView.setSelected(false);
                    foodThreeView.setSelected(false);
                    preferenceSelected = true;
                    foodTypeId = 1;
                    break;
                case R.id.textView24:
                    foodOneView.setSelected(false);
                    foodOneView.setBackgroundResource(R.drawable.item_selector_border_rounded_grey);
                    foodTwoView.setBackgroundResource(R.drawable.item_selector_border_rounded);
                    foodThreeView.setBackgroundResource(R.drawable.item_selector_border_rounded_grey);
                    foodTwoView.setSelected(true);
                    foodThreeView.setSelected(false);
                    preferenceSelected = true;
                    foodTypeId = 2;
                    break;
                case R.id.textView25:
                    foodOneView.setSelected(false);
                    foodOneView.setBackgroundResource(R.drawable.item_selector_border_rounded_grey);
                    foodThreeView.setBackgroundResource(R.drawable.item_selector_border_rounded);
                    foodTwoView.setBackgroundResource(R.drawable.item_selector_border_rounded_grey);
                    foodTwoView.setSelected(false);
                    foodThreeView.setSelected(true);
                    preferenceSelected = true;
                    foodTypeId = 3;
                    break;
                case R.id.button2:

                    // With no food type chosen, the snackbar is shown and the return skips the
                    // final reselect.
                    if (!preferenceSelected) {
                        AppUtils.showSnackbar(DietPlannerActivity.this, actionButton, getString(R.string.please_select_preferred_food_and_calorie));
                        return;
                    } else {
                        // The save request is queued and the pager opens at once without waiting
                        // for the reply. This activity stays on the back stack.
                        saveDietPreference();
                        Intent dietViewPagerIntent = new Intent(this, DietViewPagerActivity.class);
                        if (diseaseSelection != null && !diseaseSelection.isEmpty()) {
                            // Only diseaseSelection is sent, not customerDiseases or the merged
                            // selectedDiseaseList.
                            dietViewPagerIntent.putParcelableArrayListExtra("param1", (ArrayList) diseaseSelection);
                        }
                        // Example: spinner position 0 with food type 2 sends param2 "1" and param3
                        // "2".
                        dietViewPagerIntent.putExtra("param2", String.valueOf(caloriePosition + 1));
                        dietViewPagerIntent.putExtra("param3", String.valueOf(foodTypeId));
                        startActivity(dietViewPagerIntent);
                    }
                    break;

                case R.id.tvSearchDisease:

                    // These extras are ints, plus the notification string, unlike the String
                    // extras sent to DietViewPagerActivity, so the receiver must read them with
                    // matching types.
                    Intent dietPlansActivityIntent = new Intent(this, DietSelectDiseaseActivity.class);
                    dietPlansActivityIntent.putExtra("param2", caloriePosition + 1);
                    dietPlansActivityIntent.putExtra("param3", foodTypeId);
                    dietPlansActivityIntent.putExtra("param4", notificationStatus);
                    startActivity(dietPlansActivityIntent);
                    break;

            }
        }
        // Runs after every branch except the early return, keeping the button selected once any
        // food type has been chosen.
        if (preferenceSelected) {
            actionButton.setSelected(true);
        }
    }

    /**
     * The login check runs before any view setup, and returning right after finish() keeps the
     * rest from touching a closing screen. Order matters below: the static lists must exist before
     * onNewIntent loads preferences into them, and initViews must run before the spinner setup and
     * the preference load use the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diet_planner);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (!TortarexApplication.isLoggedIn()) {
            Intent signIn = new Intent(DietPlannerActivity.this, SignInActivity.class);
            startActivity(signIn);
            finish();
            return;
        }else {

            // A non-empty data URI is recorded as a notification_received analytics event.
            if (!TextUtils.isEmpty(getIntent().getDataString())) {
                AnalyticsManager.getInstance().trackEvent(DietPlannerActivity.this, EventsData.getInstance(DietPlannerActivity.class.getSimpleName(), "notification_received"));
            }
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView txvTitle = toolbar.findViewById(R.id.txv_title);

        txvTitle.setText(getString(R.string.txt_diet_planner));

        // Recreated on every create, which replaces any lists left by an earlier instance.
        customerDiseases = new ArrayList();
        selectedDiseaseList = new ArrayList();

        initViews();
        setupCalorieSpinner();

        // The launch intent takes the same path as a re-delivered one, so link detection and
        // preference loading live in one place.
        onNewIntent(getIntent());


        // Registered after the preference load, and it fires only on changes, so
        // notificationStatus keeps its "1" default until the user toggles the box.
        subscribeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    notificationStatus = "1";

                } else {
                    notificationStatus = "0";

                }
            }
        });

    }

    /**
     * Only selectedDiseaseList is cleared here. customerDiseases and diseaseSelection are cleared
     * on back, not on destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (selectedDiseaseList != null) {
            selectedDiseaseList.clear();
        }
    }

    /**
     * Flags a VIEW intent with data as a link, then restores preferences: a DietPreference extra
     * is applied directly, otherwise the preferences are fetched from the server. The extra is
     * read from getIntent(), not from the intent argument.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String action = intent.getAction();
        String data = intent.getDataString();

        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            openedFromLink = true;
        }

        Data dietData = getIntent().getParcelableExtra("DietPreference");

        if (dietData != null) {
            applyPreferences(dietData, openedFromLink);
        } else {
            fetchDietPreferences(openedFromLink);
        }

    }

    /**
     * Home goes through onBackPressed, so the up arrow also closes the explanation first. The
     * super call still runs afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a new selectedDiseaseList: the entries of customerDiseases first, then a fresh
     * Disease copy of each diseaseSelection entry, and redraws the list. Example: customerDiseases
     * [A] and diseaseSelection [B] give [A, B], and an entry found in both appears twice. This is
     * skipped when diseaseSelection is null. On the first resume the fetch may not have returned
     * yet, so customerDiseases can still be empty.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (diseaseSelection != null) {
            selectedDiseaseList = new ArrayList();
            if (customerDiseases != null) {
                selectedDiseaseList = new ArrayList(customerDiseases);
            }
            for (int i = 0; i < diseaseSelection.size(); i++) {
                Disease disease = new Disease();
                disease.setId(((Disease) diseaseSelection.get(i)).getId());
                disease.setName(((Disease) diseaseSelection.get(i)).getName());
                selectedDiseaseList.add(disease);
            }
            setupDiseaseList(selectedDiseaseList);
        }
    }

    /**
     * Returns true without inflating anything, so the options menu stays empty.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Left empty: the calorie position is read from the spinner in onClick instead of being
     * tracked here.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
