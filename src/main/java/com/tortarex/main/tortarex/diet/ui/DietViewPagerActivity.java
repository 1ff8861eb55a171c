/*
 * Shows diet plans fetched from the server and lets the user rate them from a footer. onCreate
 * binds the footer views, reads the plan filters from the intent, and queues two independent
 * requests. The diet-plan response pushes the pager fragment and records the schedule and whether
 * a rating already exists. The dislike-reason response fills a two-column grid. Scroll callbacks
 * from the fragment reveal the footer, like and dislike clicks post the rating through
 * saveDietPreference, and its response slides the popups and footer away. The request callbacks
 * and click handlers share dietLike, likeDislikeExist, scheduleJson and dislikeReasons.
 */
package com.tortarex.main.tortarex.diet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.BuildConfig;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.apiClientHandler.ApiConfig;
import com.tortarex.main.tortarex.apiClientHandler.ApiRequest;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.diet.adapter.DislikeReasonAdapter;
import com.tortarex.main.tortarex.diet.model.DietPlanData;
import com.tortarex.main.tortarex.diet.model.DietPlansResponse;
import com.tortarex.main.tortarex.diet.model.Schedule;
import com.tortarex.main.tortarex.diet.model.dislikeReasons.DataItem;
import com.tortarex.main.tortarex.diet.model.dislikeReasons.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements DietPlanFragment.ScrollListener so scrolling inside the plan pages can call
 * onNestedScroll and reveal the rating footer.
 */
public class DietViewPagerActivity extends BaseActivity implements View.OnClickListener, DietPlanFragment.ScrollListener {

    private String foodType, caloriePlan;
    /**
     * Parcelable list read from the "param1" extra; it may be null, in which case fetchDietPlans
     * omits disease_list from the request.
     */
    private ArrayList diseaseList;
    private View footerView;
    LinearLayout footer, likeButton, dislikeButton, likePopup, dislikePopup;
    ImageView closeLikeButton, closeDislikeButton;
    TextView didntLikeText, likedText, submitText;
    /**
     * JSON of the first plan's schedules, set in fetchDietPlans and sent as doctor_diet_detail; it
     * stays null if a rating is saved before the plan response arrives.
     */
    String scheduleJson;
    /**
     * After fetchDislikeReasons succeeds, this and sharedDislikeReasons refer to the same list,
     * which the adapter also receives; tvSubmit reads the selection flags from it.
     */
    public List dislikeReasons;
    /**
     * Static, so it outlives this instance; onCreate replaces it with an empty list before the
     * reasons are fetched.
     */
    public static List<DataItem> sharedDislikeReasons;
    /**
     * Rating sent as diet_like: 1 after a like click, 0 after a dislike click.
     */
    int dietLike = 0;
    /**
     * Parsed from the plan response; onNestedScroll shows the footer only while this is 0.
     */
    int likeDislikeExist = 0;
    DislikeReasonAdapter reasonsAdapter;
    RecyclerView reasonsRecycler;
    private View loader;
    /**
     * Runs the delayed hide of the like popup; onDestroy removes its pending callbacks.
     */
    private final Handler likePopupHandler = new Handler();


    /**
     * Slides the footer in only when it is currently gone and the server reported no existing
     * rating, so later scrolls do nothing once it is visible.
     */
    @Override
    public void onNestedScroll() {
        DebugLog.verbose("On_Scrolled", "On_Scrolled");
        if (footer.getVisibility() == View.GONE){
            if(likeDislikeExist == 0) {
                if (footer.getVisibility() == View.GONE) {
                    Animation animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_fade_in_from_bottom);

                    footer.setVisibility(View.VISIBLE);
                    footer.startAnimation(animSlideUp);
                }
            }

        }
    }

    /**
     * Restores the neutral icons and black text on both toggles after a popup is closed; dietLike
     * keeps its last value.
     */
    private void resetToggleStyles() {
        // Reset drawables
        likedText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_default, 0, 0, 0);
        didntLikeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike_default, 0, 0, 0);

        // Reset text colors
        likedText.setTextColor(ContextCompat.getColor(this, R.color.black));
        didntLikeText.setTextColor(ContextCompat.getColor(this, R.color.black));
    }

    /**
     * Visibility is set in onAnimationStart, so the view becomes visible exactly when the slide-in
     * begins.
     */
    private void showWithAnimation(final View view) {
        Animation animSlideUp = AnimationUtils.loadAnimation(this, R.anim.slide_out_fade_in_from_bottom);
        animSlideUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animSlideUp);
    }

    /**
     * The view is set to GONE only in onAnimationEnd, so it keeps reporting VISIBLE while it
     * slides out.
     */
    private void hideWithAnimation(final View view) {
        Animation animSlideDown = AnimationUtils.loadAnimation(this, R.anim.slideout_fadeout_to_bottom);
        animSlideDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animSlideDown);
    }

    private void fetchDietPlans() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", AppPreferences.getInstance().getUserId(this));
        params.put("source", "consumer_app");
        params.put("food_type", foodType);
        params.put("calorie_plans", caloriePlan);
        // The app version is sent as the integer version code rendered as a string.
        params.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));
        DebugLog.verbose("DietPlan_log_API", AppPreferences.getInstance().getUserId(this)+"--consumer_app--"+foodType+caloriePlan);


        // The disease list is serialized to a JSON string inside the map, and the whole map is
        // serialized again below, so disease_list arrives as an escaped JSON string within the
        // body.
        if (diseaseList != null) {
            Gson gson = new Gson();
            String jsonString = gson.toJson(diseaseList);
            params.put("disease_list", jsonString);        // Array of Disease
        }

        ApiRequest request = new ApiRequest(Request.Method.POST, "https://crmapi.example/webv1/commonservice/getDietPlans", DietPlansResponse.class, new Gson().toJson(params), new com.android.volley.Response.Listener<DietPlansResponse>() {
            @Override
            public void onResponse(DietPlansResponse response) {
                try {
                    // A late response after the activity started finishing, or a null response, is
                    // ignored and leaves the loader as it was.
                    if (isFinishing() || response == null)
                        return;

                    loader.setVisibility(View.GONE);
                    if (response.isStatus()) {
                        // Only the first plan's schedules are kept for the rating payload; an
                        // empty data list throws here, and the outer catch logs it after the
                        // loader is already hidden.
                        List<Schedule> weeklyDiet = ((DietPlanData) response.getData().get(0)).getSchedules();
                        scheduleJson = new Gson().toJson(weeklyDiet);
                        if (response.getLikeDislikeExist() != null) {
                            // A non-numeric value throws and jumps to the outer catch, so the
                            // fragment below is not pushed for that response.
                            likeDislikeExist = Integer.parseInt(response.getLikeDislikeExist());
                            DebugLog.verbose("LikeDislikeExist", String.valueOf(likeDislikeExist));
                        } else {
                            DebugLog.verbose("LikeDislikeExist", "Null");
                        }

                        try {
                            // The pager fragment is pushed only if the container does not already
                            // hold one, so a repeated response does not stack duplicates on the
                            // back stack.
                            if (!(getSupportFragmentManager().findFragmentById(R.id.container) instanceof DietViewPagerFragment))
                                pushFragmentWithBackStack(DietViewPagerFragment.newInstance(response.getData(), caloriePlan, foodType, diseaseList));
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }

                    }


                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        }, new ErrorResponseListener(getActivity(), new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only the loader is hidden; no fragment is shown and likeDislikeExist
                // keeps its default of 0.
                DebugLog.error("VolleyError", "DietPlan ERROR : " + error.getLocalizedMessage());
                loader.setVisibility(View.GONE);
            }
        }));
        TortarexApplication.getRequestQueue().add(request);
    }

    /**
     * GET request with the user id in the query string and the shared headers from ApiConfig.
     */
    private void fetchDislikeReasons(){
        HashMap<String, String> params = new HashMap<>();
        HashMap headers = ApiConfig.getInstance().getHeaders();
        ApiRequest request = new ApiRequest(Request.Method.GET, "https://capi.example/customer/account/getDietDislikeReasons" +
                "?user_id=" + AppPreferences.getInstance().getUserId(this), Response.class,
                "", new com.android.volley.Response.Listener<Response>() {
            @Override
            public void onResponse(Response response) {
                if (response.isStatus()) {
                    dislikeReasons = response.getData();
                    sharedDislikeReasons = dislikeReasons;
                    // Every reason starts unselected, so the grid opens with nothing ticked and
                    // tvSubmit only counts the user's new choices.
                    for(int i=0; i < sharedDislikeReasons.size(); i++){
                        ((DataItem) sharedDislikeReasons.get(i)).setSelected(false);
                    }
                    reasonsAdapter = new DislikeReasonAdapter(DietViewPagerActivity.this,dislikeReasons);
                    // Two columns of reason items.
                    reasonsRecycler.setLayoutManager(new GridLayoutManager(DietViewPagerActivity.this, 2));
                    reasonsRecycler.setAdapter(reasonsAdapter);
                }
            }
        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed fetch leaves dislikeReasons as the empty list from onCreate, so a later
                // submit finds no selection and shows the toast.
                loader.setVisibility(View.GONE);
                AppUtils.showVolleyError(getActivity(), error);
            }
        }, headers);
        TortarexApplication.getRequestQueue().add(request);
    }

    /**
     * reasonId is a JSON array of reason ids as a string; a like passes "[]". The same stored user
     * id fills both customer_id and user_id, and diet_like comes from the dietLike field set by
     * the click handler.
     */
    private void saveDietPreference(String reasonId){
        HashMap<String, String> params = new HashMap<>();
        params.put("customer_id",AppPreferences.getInstance().getUserId(this));
        params.put("diet_like",String.valueOf(dietLike));
        params.put("source","consumer_app");
        params.put("doctor_diet_detail",scheduleJson);
        params.put("dislike_reason_id",reasonId);
        params.put("user_id",AppPreferences.getInstance().getUserId(this));

        GsonPostRequest likeDislikeRequest = new GsonPostRequest("customer/account/saveDietLikeDislikeData", com.tortarex.main.tortarex.diet.model.GetDietPrefrences.Response.class,
                new com.android.volley.Response.Listener<com.tortarex.main.tortarex.diet.model.GetDietPrefrences.Response>() {

                    @Override
                    public void onResponse(com.tortarex.main.tortarex.diet.model.GetDietPrefrences.Response response) {
                        DebugLog.verbose("JsonResponse_New_SDiet", "new Gson().toJson(response) " + new Gson().toJson(response));

                        try {
                            if (isFinishing() || response == null)
                                return;

                            loader.setVisibility(View.GONE);
                            if (response.isStatus()) {
                                DebugLog.verbose("Data Saved","Data Saved");
                                // After a successful save the like button stops responding to
                                // taps.
                                likeButton.setClickable(false);
                            }
                            // A dislike submission hides its popup and the footer right away.
                            if (dislikePopup.getVisibility() == View.VISIBLE){
                                dislikePopup.bringToFront();
                                hideWithAnimation(dislikePopup);
                                hideWithAnimation(footer);
                            }
                            // A like keeps its confirmation popup on screen for 3000 ms before
                            // hiding it and the footer; the delay runs on likePopupHandler so
                            // onDestroy can cancel it.
                            if (likePopup.getVisibility() == View.VISIBLE){
                                likePopupHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        likePopup.bringToFront();
                                        hideWithAnimation(likePopup);
                                        hideWithAnimation(footer);
                                    }
                                }, 3000);
                            }


                        } catch (Exception ex) {
                            AppUtils.logException(ex);

                        }

                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // Errors arriving after the activity began finishing are dropped without touching
                // the views.
                if (!isFinishing()) {
                    loader.setVisibility(View.GONE);
                    AppUtils.showVolleyError(DietViewPagerActivity.this, error);
                }
            }
        }, params);

        TortarexApplication.getRequestQueue().add(likeDislikeRequest);
    }

    @Override
    protected void initNavigationAndActionBar() {
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            setupActionBar(toolbar);

            // Setup action bar elements
            TextView toolbarTitle = toolbar.findViewById(R.id.txv_title);
            toolbarTitle.setText(getString(R.string.txt_diet_planner));

            TextView actionMenu = toolbar.findViewById(R.id.action_add_member);
            actionMenu.setVisibility(View.VISIBLE);
            actionMenu.setText(getString(R.string.txt_edit_diet_plann));

            actionMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent dietIntent = new Intent(DietViewPagerActivity.this, DietPlannerActivity.class);
                    startActivity(dietIntent);
                }
            });
            getAppActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }


        try {
            View mainView = findViewById(R.id.top_view);

            setEdge_Edge(mainView, R.color.white, true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }


    @Override
    public void onClick(View view) {

        // One slide-up animation is loaded per click and shared by the cases below.
        Animation animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_fade_in_from_bottom);
        switch (view.getId()) {
            // Liking saves at once: any open dislike popup is hidden, the like toggle is
            // highlighted, the confirmation popup slides in, and the dislike button stops
            // responding.
            case R.id.llLiked:
                if (dislikePopup.getVisibility() == View.VISIBLE){
                    dislikePopup.bringToFront();
                    hideWithAnimation(dislikePopup);
                }
                dietLike = 1;
                likedText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_active, 0, 0, 0);
                didntLikeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike_default, 0, 0, 0);
                likedText.setTextColor(ContextCompat.getColor(this, R.color.plan_diet_green));
                didntLikeText.setTextColor(ContextCompat.getColor(this, R.color.black));
                dietLike = 1;
                likePopup.setVisibility(View.VISIBLE);
                likePopup.startAnimation(animSlideUp);
                // An empty JSON array marks that no dislike reason applies.
                saveDietPreference("[]");
                dislikeButton.setClickable(false);
                break;

            // Disliking only opens the reason popup and sets dietLike to 0; nothing is saved until
            // tvSubmit is tapped.
            case R.id.llDidntLike:
                if (likePopup.getVisibility() == View.VISIBLE){
                    hideWithAnimation(likePopup);
                    likePopup.bringToFront();
                }
                dietLike = 0;
                likedText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_default, 0, 0, 0);
                didntLikeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike_active, 0, 0, 0);
                likedText.setTextColor(ContextCompat.getColor(this, R.color.black));
                didntLikeText.setTextColor(ContextCompat.getColor(this, R.color.v2_smart_report_bold_red));

                showWithAnimation(dislikePopup);
                dislikePopup.startAnimation(animSlideUp);
                dislikePopup.setVisibility(View.VISIBLE);
                break;

            // Closing either popup only hides it and resets the toggle styles; dietLike and any
            // saved rating stay unchanged.
            case R.id.imgCloseLike:
                hideWithAnimation(likePopup);
                resetToggleStyles();
                break;

            case R.id.imgCloseDislike:
                hideWithAnimation(dislikePopup);
                resetToggleStyles();
                break;

            // Collects the ids of the ticked reasons and posts them as a JSON array. For example,
            // if the second and fourth reasons are ticked, the two ids are sent together with
            // diet_like 0. With nothing ticked, a toast appears and no request is sent.
            case R.id.tvSubmit:
                List selectedReasons = new ArrayList<>();
                for(int i=0;i < dislikeReasons.size();i++){
                    if(((DataItem) dislikeReasons.get(i)).getSelected()){
                        selectedReasons.add(((DataItem) dislikeReasons.get(i)).getReasonId());
                    }
                }
                Gson gson = new Gson();
                if(selectedReasons.size() > 0) {
                    String jsonString = gson.toJson(selectedReasons);
                    saveDietPreference(jsonString);
                } else {
                    Toast.makeText(this, "Please select alteast 1 reason", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_diet_view_pager);
            loader = findViewById(R.id.loader);
            loader.setVisibility(View.VISIBLE);
            // String.valueOf turns a missing extra into the text "null", which is then sent as
            // food_type; the same holds for calorie_plans.
            foodType = String.valueOf(getIntent().getStringExtra("param3"));
            caloriePlan = String.valueOf(getIntent().getStringExtra("param2"));
            diseaseList = getIntent().getParcelableArrayListExtra("param1");

            footerView = findViewById(R.id.footer);
            likeButton = footerView.findViewById(R.id.llLiked);
            dislikeButton = footerView.findViewById(R.id.llDidntLike);
            likePopup = footerView.findViewById(R.id.llLikedPopup);
            dislikePopup = footerView.findViewById(R.id.llDislikePopup);
            closeLikeButton = footerView.findViewById(R.id.imgCloseLike);
            closeDislikeButton = footerView.findViewById(R.id.imgCloseDislike);
            didntLikeText = footerView.findViewById(R.id.tvDidntLiked);
            likedText = footerView.findViewById(R.id.tvLiked);
            reasonsRecycler = footerView.findViewById(R.id.rvReasons);
            submitText = footerView.findViewById(R.id.tvSubmit);
            footer = footerView.findViewById(R.id.llFooter);
            // Both lists are replaced before the fetches so reasons left over from an earlier
            // instance are cleared and tvSubmit never iterates a null list.
            sharedDislikeReasons = new ArrayList();
            dislikeReasons = new ArrayList();

            likeButton.setOnClickListener(this);
            dislikeButton.setOnClickListener(this);
            closeLikeButton.setOnClickListener(this);
            closeDislikeButton.setOnClickListener(this);
            submitText.setOnClickListener(this);

            // The two requests are queued independently and their responses may arrive in either
            // order.
            fetchDietPlans();
            fetchDislikeReasons();

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops a pending delayed like-popup hide so it cannot animate views after the activity is
        // destroyed.
        likePopupHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow behaves like the back button, and the item is still passed on to
        // the superclass afterwards.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu; the only toolbar action is the custom edit text
        // set up in initNavigationAndActionBar.
        return true;
    }

}
