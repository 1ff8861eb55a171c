/*
 * Displays one day's diet plan as a header with food type, calorie level and date, above a list of
 * meal slots rendered by DietScheduleAdapter. onCreate copies the plan, calorie code, food type
 * and disease list from the arguments. onCreateView then maps the numeric codes to labels and
 * background images and decides whether to show the slots. When the adapter reports a combo
 * selection, fetchDietPlan posts the same filters plus the slot and combo ids through the
 * application's Volley queue, and the first plan returned updates only that slot. Scroll changes
 * of the nested scroll view are forwarded to the host if it implements ScrollListener.
 */
package com.tortarex.main.tortarex.diet.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.apiClientHandler.ApiRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.diet.adapter.DietScheduleAdapter;
import com.tortarex.main.tortarex.diet.model.DietPlanData;
import com.tortarex.main.tortarex.diet.model.DietPlansResponse;
import com.tortarex.main.tortarex.diet.model.Schedule;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment may implement the
 * {@link DietPlanFragment.ScrollListener} interface
 * to handle scroll events.
 * Use the {@link DietPlanFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DietPlanFragment extends Fragment implements DietScheduleAdapter.OnComboClickListener {
    /**
     * Bundle keys: param1 holds the plan, param2 the calorie code, param3 the food type and param4
     * the disease list.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";

    /**
     * Numeric string code; "1", "2" and "3" map to Vegetarian, Non-Veg and Eggetarian in
     * onCreateView, and the same string is sent as food_type.
     */
    private String foodType;

    private DietPlanData dietPlan; // param1
    /**
     * Numeric string code; "1", "2" and "3" map to 1200, 1500 and 1800 Kcal labels, and the same
     * string is sent as calorie_plans.
     */
    private String calorieCode; // param2
    private ScrollListener scrollListener;
    /**
     * Null when no list was passed, in which case disease_list is left out of the request.
     */
    private ArrayList diseaseList;
    /**
     * Created only when the slot list is shown; fetchDietPlan's response updates this instance.
     */
    private DietScheduleAdapter adapter;
    /**
     * Assigned in onCreateView before loadBackground draws into it.
     */
    ImageView foodTypeBg;


    public DietPlanFragment() {
        // Required empty public constructor
    }


    /**
     * The codes are stored as strings and parsed as integers only in onCreateView, so non-numeric
     * values reach the request unchanged.
     */
    public static DietPlanFragment newInstance(DietPlanData dietPlan, String param2, String param3, ArrayList param4) {
        DietPlanFragment fragment = new DietPlanFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, dietPlan);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        args.putParcelableArrayList(ARG_PARAM4, param4);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onComboSelected(DietPlanData dietPlan, int position) {
        fetchDietPlan(dietPlan, position);
    }

    /**
     * position must index an entry of dietPlan's schedules, because the slot id and combo id are
     * read from it.
     */
    private void fetchDietPlan(DietPlanData dietPlan, int position) {
        HashMap<String, String> param = new HashMap<>();
        param.put("user_id", AppPreferences.getInstance().getUserId(getActivity()));
        param.put("source", "consumer_app");
        param.put("food_type", foodType);
        param.put("calorie_plans",calorieCode);
        if(diseaseList != null)
        {
            Gson gson = new Gson();
            // The list is serialised separately, so it is sent as a JSON string inside the body,
            // e.g. "disease_list":"[{...}]", not as a nested array.
            param.put("disease_list",gson.toJson(diseaseList));
        }
        param.put("slot_id",dietPlan.getSchedules().get(position).getId());
        param.put("combo_id",dietPlan.getSchedules().get(position).getCombo().getComboId());

        Gson gson = new Gson();
        // POSTs the whole parameter map as a JSON object of string fields and parses the reply as
        // DietPlansResponse; it runs once added to the application's request queue.
        ApiRequest<DietPlansResponse> dietPlansResponseApiRequest = new ApiRequest<DietPlansResponse>(Request.Method.POST, "https://crmapi.example/webv1/commonservice/getDietPlans", DietPlansResponse.class,
                gson.toJson(param),
                new Response.Listener<DietPlansResponse>() {
                    @Override
                    public void onResponse(DietPlansResponse dietPlansResponse) {
                        try {
                            // The reply can arrive after the view is gone; then nothing is
                            // updated.
                            if (getView() != null && isAdded())
                                if (dietPlansResponse != null) {
                                    if (dietPlansResponse.isStatus()) {
                                        // Only the first returned plan is used; an empty data list
                                        // throws here and is logged, leaving the slot unchanged.
                                        DietPlanData dietPlanData = dietPlansResponse.getData().get(0);
                                        adapter.updateSchedule(dietPlanData, position);
                                    }
                                }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                }, new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DebugLog.debug("VolleyError","VolleyError");
            }
        }));
        TortarexApplication.getRequestQueue().add(dietPlansResponseApiRequest);
    }

    private void loadBackground(int id) {
        // Loads the drawable through Glide, tied to the activity, into the header background.
        com.bumptech.glide.Glide.with(requireActivity())
                .load(id)
                .into(foodTypeBg);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host may skip ScrollListener; scroll events are then not forwarded.
        if (context instanceof ScrollListener) {
            this.scrollListener = (ScrollListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Missing arguments leave all fields null, which onCreateView tolerates through its
            // catches and null checks.
            if (getArguments() != null) {
                try {
                    dietPlan = getArguments().getParcelable(ARG_PARAM1);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
                calorieCode = getArguments().getString(ARG_PARAM2);
                foodType = getArguments().getString(ARG_PARAM3);
                diseaseList = getArguments().getParcelableArrayList(ARG_PARAM4);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        DebugLog.debug("Dev_deit","hello");
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_diet, container, false);

        TextView date = (TextView) view.findViewById(R.id.date);
        TextView foodTypeView = (TextView) view.findViewById(R.id.tvFoodType);
        TextView calorie = (TextView) view.findViewById(R.id.tvCalorie);
        foodTypeBg = (ImageView) view.findViewById(R.id.imgFoodTypeBg);

        try {
            // A null or non-numeric code throws NumberFormatException, which is caught and logged,
            // so the label and background stay at their layout defaults; numbers other than 1 to 3
            // also leave them unchanged.
            int foodType = Integer.valueOf(this.foodType);

            switch (foodType) {
                case 1:
                    foodTypeView.setText("Vegetarian");
                    loadBackground(R.drawable.vegetarian_diet_bg);
                    break;
                case 2:
                    foodTypeView.setText("Non-Veg");
                    loadBackground(R.drawable.noveg_diet_bg);
                    break;
                case 3:
                    foodTypeView.setText("Eggetarian");
                    loadBackground(R.drawable.eggtarian_diet_bg);
                    break;
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        try {
            // Same parsing as the food type: for example "2" shows "• 1500 Kcal", and an
            // unparsable code leaves the view unchanged.
            int calorieCode = Integer.valueOf(this.calorieCode);

            switch (calorieCode) {
                case 1:
                    calorie.setText("\u2022 1200 Kcal");
                    break;
                case 2:
                    calorie.setText("\u2022 1500 Kcal");
                    break;
                case 3:
                    calorie.setText(" \u2022 1800 Kcal");
                    break;
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        try {
            // Shows the date formatted by AppUtils.formatDateLong; if formatting throws, the catch
            // falls back to the raw date string.
            if(dietPlan != null)
                date.setText(AppUtils.formatDateLong(dietPlan.getDate()));
        } catch (Exception e) {
            AppUtils.logException(e);
            try {
                if(dietPlan != null)
                date.setText(dietPlan.getDate());
            } catch (Exception e1) {
                AppUtils.logException(e1);
            }
        }

        TextView tvAfterSevenPm = (TextView) view.findViewById(R.id.tvAfterSeven);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.list);
        list.setHasFixedSize(true);
        list.setNestedScrollingEnabled(false);
        final NestedScrollView scrollView = (NestedScrollView) view.findViewById(R.id.nestedScrollView);
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        try {

            // Any scroll change notifies the host without the offsets.
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                    if (scrollListener != null)
                        scrollListener.onNestedScroll();
                }
            });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        try {

            // If the plan or its afterSeven value is null, neither branch runs: no adapter is
            // created and the views keep their layout visibility.
            if (dietPlan != null && dietPlan.getAfterSeven() != null) {

                // Slots are hidden behind the tvAfterSeven message unless afterSeven is "1" or the
                // display name is "Today" in any case; e.g. afterSeven "0" with "Tomorrow" shows
                // the message.
                if (!dietPlan.getAfterSeven().equals("1") && !dietPlan.getDisplayName().equalsIgnoreCase("Today")) {
                    list.setNestedScrollingEnabled(false);
                    list.setVisibility(View.GONE);
                    tvAfterSevenPm.setVisibility(View.VISIBLE);
                    tvAfterSevenPm.bringToFront();


                } else {
                    // Passing this as the listener routes combo picks to onComboSelected.
                    adapter = new DietScheduleAdapter(getActivity(), dietPlan, this);
                    list.setAdapter(adapter);
                    scrollView.setVisibility(View.VISIBLE);
                    scrollView.bringToFront();
                    tvAfterSevenPm.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);

        }

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so scroll events after detach are not sent to the old host.
        this.scrollListener = null;
    }

    public interface ScrollListener {
        void onNestedScroll();
    }
}
