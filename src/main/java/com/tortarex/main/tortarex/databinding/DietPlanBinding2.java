/*
 * Fills the diet and health-tracking screen from two data objects and forwards taps on mealCard to
 * a HealthTrackFragment. Each setter stores its value in the TrackBinding field, sets its own bit
 * in mDirtyFlags and schedules a rebind. executeBindings later takes and clears the bits under the
 * lock, builds display strings only for the groups whose bits are set, and writes them to the
 * TextViews. The fragment is not bound to any view: onCallback reads it, together with the current
 * tracker data, at tap time. invalidateAll sets only bit 0x8, which every test mask in
 * executeBindings includes, so a full bind refreshes everything.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.generated.callback.ClickCallback;

public class DietPlanBinding2 extends TrackBinding implements ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // IDs map to slots 9 to 43 of the array from mapBindings. Slot 0 is the root, and slots 1
        // to 8 and 44 have no entry in this table. The 45 passed to mapBindings is the array
        // length, one above slot 44.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.diet_plan_layout, 9);
        viewsWithIds.put(R.id.card_2, 10);
        viewsWithIds.put(R.id.your_sugges, 11);
        viewsWithIds.put(R.id.text_sugar, 12);
        viewsWithIds.put(R.id.text_fat, 13);
        viewsWithIds.put(R.id.text_Omega_, 14);
        viewsWithIds.put(R.id.text_MonoUnsaturatedFat, 15);
        viewsWithIds.put(R.id.duration, 16);
        viewsWithIds.put(R.id.edit, 17);
        viewsWithIds.put(R.id.track_plan, 18);
        viewsWithIds.put(R.id.cal_image, 19);
        viewsWithIds.put(R.id.imageView7, 20);
        viewsWithIds.put(R.id.health_plan, 21);
        viewsWithIds.put(R.id.activity_layout, 22);
        viewsWithIds.put(R.id.tick_image, 23);
        viewsWithIds.put(R.id.loader, 24);
        viewsWithIds.put(R.id.diet_genration_cardview, 25);
        viewsWithIds.put(R.id.get_a_free_, 26);
        viewsWithIds.put(R.id.get_a_free_7, 27);
        viewsWithIds.put(R.id.btn_genrate_diet, 28);
        viewsWithIds.put(R.id.health_trac, 29);
        viewsWithIds.put(R.id.steps_layout, 30);
        viewsWithIds.put(R.id.steps_image, 31);
        viewsWithIds.put(R.id.sugar_layout, 32);
        viewsWithIds.put(R.id.sugar_image, 33);
        viewsWithIds.put(R.id.weight_layout, 34);
        viewsWithIds.put(R.id.weight_image, 35);
        viewsWithIds.put(R.id.bp_layout, 36);
        viewsWithIds.put(R.id.bp_image, 37);
        viewsWithIds.put(R.id.medicine_layout, 38);
        viewsWithIds.put(R.id.medicine_image, 39);
        viewsWithIds.put(R.id.doctor_layout, 40);
        viewsWithIds.put(R.id.doctor_image, 41);
        viewsWithIds.put(R.id.bpm_layout, 42);
        viewsWithIds.put(R.id.heartbpm_image, 43);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Bit 0x1 marks a new fragment, 0x2 new customer detail, 0x4 new tracker data and 0x8 a full
     * invalidate. The initial -1 sets all bits, so hasPendingBindings is true until the
     * constructor's invalidateAll narrows the flags to 0x8.
     */
    private long mDirtyFlags = -1L;

    // setters
    @Override
    public void setCustomerDetail(@Nullable com.tortarex.main.tortarex.dietPlanner.model.DietCustomerDetail.Data CustomerDetail) {
        // The field is written before the bit is set, so a bind that picks up bit 0x2 reads the
        // new object. notifyPropertyChanged(4) uses the same id that setVariable routes to this
        // setter.
        this.mCustomerDetail = CustomerDetail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setTrackerData(@Nullable com.tortarex.main.tortarex.dietPlanner.model.DataTrackerResponse.Data TrackerData) {
        // Bit 0x4 drives only the calorie texts in titleText and headerText. Property id 6 matches
        // the one setVariable routes here.
        this.mTrackerData = TrackerData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setHealthTrackFragment(@Nullable com.tortarex.main.tortarex.home.HealthTrackFragment TrackPlanListener) {
        // Bit 0x1 appears in no test mask in executeBindings, so a new fragment repaints nothing;
        // the fragment is only read when mealCard is tapped.
        this.mHealthTrackFragment = TrackPlanListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes by property id: 10 goes to the fragment, 4 to the customer detail and 6 to the
        // tracker data. Any other id returns false and changes nothing. A value of the wrong type
        // fails the cast with ClassCastException.
        if (10 == variableId) {
            setHealthTrackFragment((com.tortarex.main.tortarex.home.HealthTrackFragment) variable);
        }
        else if (4 == variableId) {
            setCustomerDetail((com.tortarex.main.tortarex.dietPlanner.model.DietCustomerDetail.Data) variable);
        }
        else if (6 == variableId) {
            setTrackerData((com.tortarex.main.tortarex.dietPlanner.model.DataTrackerResponse.Data) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the bits and clears them inside the lock. A setter that runs while
        // views are being written then sets fresh bits and triggers another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String customerDetailLifeStyleFoodType = null;
        java.lang.String customerDetailLifeStyleFoodTypeName = null;
        java.lang.Double customerDetailDemographicSuggestedWeight = null;
        java.lang.Integer customerDetailLifeStyleCalories = null;
        java.lang.Double customerDetailDemographicBmi = null;
        java.lang.Integer customerDetailDemographicCurrentWeight = null;
        java.lang.Integer trackerDataCalConsumed = null;
        java.lang.Integer trackerDataCalTarget = null;
        // Both fields are read once into locals, so the whole pass uses one object each even if a
        // setter replaces a field meanwhile.
        com.tortarex.main.tortarex.dietPlanner.model.DietCustomerDetail.Data mCustomerDetail = this.mCustomerDetail;
        java.lang.String customerDetailDemographicCategory = null;
        java.lang.String customerDetailLifeStyleCalCaloriesKcal = null;
        com.tortarex.main.tortarex.dietPlanner.model.DietCustomerDetail.Demographic customerDetailDemographic = null;
        com.tortarex.main.tortarex.dietPlanner.model.DataTrackerResponse.Data mTrackerData = this.mTrackerData;
        java.lang.String customerDetailDemographicSuggestedWeightJavaLangDoubleInlineMe = null;
        java.lang.String customerDetailDemographicCurrentWeightJavaLangIntegerInlineMe = null;
        java.lang.String customerDetailDemographicBmiJavaLangDoubleInlineMe = null;
        java.lang.String customerDetailLifeStyleCaloriesJavaLangIntegerInlineMe = null;
        java.lang.String todaysGoalText = null;
        com.tortarex.main.tortarex.dietPlanner.model.DietCustomerDetail.LifeStyle customerDetailLifeStyle = null;

        // Mask 0xa means customer detail or full invalidate. Each level of the object graph is
        // null-checked, so a missing detail, demographic or lifestyle leaves the matching locals
        // null instead of throwing.
        if ((dirtyFlags & 0xaL) != 0) {



                if (mCustomerDetail != null) {
                    // read CustomerDetail.demographic
                    customerDetailDemographic = mCustomerDetail.getDemographic();
                    // read CustomerDetail.lifeStyle
                    customerDetailLifeStyle = mCustomerDetail.getLifeStyle();
                }
                if (customerDetailDemographic != null) {
                    // read CustomerDetail.demographic.suggestedWeight
                    customerDetailDemographicSuggestedWeight = customerDetailDemographic.getSuggestedWeight();
                    // read CustomerDetail.demographic.currentWeight
                    customerDetailDemographicCurrentWeight = customerDetailDemographic.getCurrentWeight();
                    // read CustomerDetail.demographic.category
                    customerDetailDemographicCategory = customerDetailDemographic.getCategory();
                    // read CustomerDetail.demographic.bmi
                    customerDetailDemographicBmi = customerDetailDemographic.getBmi();

                }


                // Lifestyle supplies the food type code, its display name and the calories.
                // Calories of 1800 later read "1800 kcal".
                if (customerDetailLifeStyle != null) {
                    // read CustomerDetail.lifeStyle.foodType
                    customerDetailLifeStyleFoodType = customerDetailLifeStyle.getFoodType();
                    // read CustomerDetail.lifeStyle.calories
                    customerDetailLifeStyleCalories = customerDetailLifeStyle.getCalories();
                    // read CustomerDetail.lifeStyle.foodTypeName
                    customerDetailLifeStyleFoodTypeName = customerDetailLifeStyle.getFoodTypeName();
                }




                // read (CustomerDetail.demographic.suggestedWeight) + (" ")
                customerDetailDemographicSuggestedWeightJavaLangDoubleInlineMe = (customerDetailDemographicSuggestedWeight) + (" ");
                // read (CustomerDetail.demographic.currentWeight) + (" ")
                customerDetailDemographicCurrentWeightJavaLangIntegerInlineMe = (customerDetailDemographicCurrentWeight) + (" ");
                // read (CustomerDetail.demographic.bmi) + ("(")
                customerDetailDemographicBmiJavaLangDoubleInlineMe = (customerDetailDemographicBmi) + ("(");
                // read ("" + CustomerDetail.lifeStyle.calories) + (" kcal")
                customerDetailLifeStyleCaloriesJavaLangIntegerInlineMe = ("" + customerDetailLifeStyleCalories) + (" kcal");


            java.lang.String customerDetailDemographicWeightJavaLangString = null;
            com.tortarex.main.tortarex.dietPlanner.model.DietCustomerDetail.Weight customerDetailDemographicWeight = null;

                // The weight unit is looked up once and shared by both the suggested-weight and
                // the current-weight text.
                if (customerDetailDemographic != null) {
                    // read CustomerDetail.demographic.weight
                    customerDetailDemographicWeight = customerDetailDemographic.getWeight();
                }


                if (customerDetailDemographicWeight != null) {
                    // read CustomerDetail.demographic.weight.unit
                    customerDetailDemographicWeightJavaLangString = customerDetailDemographicWeight.getUnit();
                }




                // read ((CustomerDetail.demographic.suggestedWeight) + (" ")) + (CustomerDetail.demographic.weight.unit)
                java.lang.StringBuilder completeSuggestedWeightWithUnit = new java.lang.StringBuilder();
                // For a suggestedWeight of 65.5 and a unit of kg, this builds "65.5 kg". String
                // concatenation turns a null value into the text null, so with no demographic the
                // result reads "null null".
                completeSuggestedWeightWithUnit.append(customerDetailDemographicSuggestedWeightJavaLangDoubleInlineMe);
                completeSuggestedWeightWithUnit.append(customerDetailDemographicWeightJavaLangString);


            customerDetailDemographicSuggestedWeightJavaLangDoubleInlineMe = completeSuggestedWeightWithUnit.toString();
            // read (((CustomerDetail.demographic.currentWeight) + (" ")) + (CustomerDetail.demographic.weight.unit))
            java.lang.StringBuilder completeCurrentWeightWithUnit = new java.lang.StringBuilder();
            // A current weight of 70 with unit kg gives "70 kg".
            completeCurrentWeightWithUnit.append(customerDetailDemographicCurrentWeightJavaLangIntegerInlineMe);
            completeCurrentWeightWithUnit.append(customerDetailDemographicWeightJavaLangString);


            customerDetailDemographicCurrentWeightJavaLangIntegerInlineMe = completeCurrentWeightWithUnit.toString();
            // read ((((CustomerDetail.demographic.bmi) + ("(")) + (CustomerDetail.demographic.category)) + (")"))
            java.lang.StringBuilder completeBmiText = new java.lang.StringBuilder();
            // A BMI of 24.2 with category Normal ends up as "24.2(Normal)" once the closing
            // parenthesis is added below.
            completeBmiText.append(customerDetailDemographicBmiJavaLangDoubleInlineMe);
            completeBmiText.append(customerDetailDemographicCategory);


            // read (((CustomerDetail.demographic.bmi) + ("(")) + (CustomerDetail.demographic.category)) + (")")
            customerDetailDemographicBmiJavaLangDoubleInlineMe = (completeBmiText.toString()) + (")");
        }

        // Mask 0xc means tracker data or full invalidate. A null tracker leaves both counts null,
        // and they then print as null in the texts.
        if ((dirtyFlags & 0xcL) != 0) {



                if (mTrackerData != null) {
                    // read TrackerData.cal_consumed
                    trackerDataCalConsumed = mTrackerData.getCalConsumed();
                    // read TrackerData.cal_target
                    trackerDataCalTarget = mTrackerData.getCalTarget();
                }




                // read ("" + TrackerData.cal_consumed)
                java.lang.StringBuilder completeCaloriesConsumedString = new java.lang.StringBuilder();
                // Consumed 1200 becomes "1200 kcal Eaten", and a target of 2000 becomes "Today's
                // Goal 2000 kcal".
                completeCaloriesConsumedString.append("");
                completeCaloriesConsumedString.append(trackerDataCalConsumed);


                // read ("" + TrackerData.cal_consumed) + (" kcal Eaten")
                customerDetailLifeStyleCalCaloriesKcal = (completeCaloriesConsumedString.toString()) + (" kcal Eaten");
                // read (("Today's Goal ") + (TrackerData.cal_target)) + (" kcal")
                java.lang.StringBuilder todaysGoalString = new java.lang.StringBuilder();
                todaysGoalString.append("Today's Goal ");
                todaysGoalString.append(trackerDataCalTarget);


            todaysGoalText = (todaysGoalString.toString()) + (" kcal");
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // titleText shows the goal and headerText the consumed amount. Both come from the
            // tracker data, even though the consumed text sits in a local named after customer
            // detail.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, todaysGoalText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, customerDetailLifeStyleCalCaloriesKcal);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener is attached only on a full invalidate (bit 0x8). The callback reads the
            // current fragment and tracker data at tap time, so it needs no re-attaching when they
            // change.
            this.mealCard.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The food type name fills sleepText, and the food type code is also passed to
            // setStatusTextAndIcon for the same view. stepsText, mealText, heightText and dateText
            // receive the suggested weight, BMI, current weight and calories, in that order.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sleepText, customerDetailLifeStyleFoodTypeName);
            com.tortarex.main.tortarex.bloodDonation.bindingadapter.BindingAdapters.setStatusTextAndIcon(this.sleepText, customerDetailLifeStyleFoodType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stepsText, customerDetailDemographicSuggestedWeightJavaLangDoubleInlineMe);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mealText, customerDetailDemographicBmiJavaLangDoubleInlineMe);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.heightText, customerDetailDemographicCurrentWeightJavaLangIntegerInlineMe);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, customerDetailLifeStyleCaloriesJavaLangIntegerInlineMe);
        }
    }

    public DietPlanBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 45-slot array from the view tree using the ID table. The private
        // constructor then hands each slot to TrackBinding in its parameter order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, includes, viewsWithIds));
    }
    private DietPlanBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[22]
            , (android.widget.ImageView) bindings[37]
            , (com.google.android.material.card.MaterialCardView) bindings[36]
            , (com.google.android.material.card.MaterialCardView) bindings[42]
            , (com.google.android.material.button.MaterialButton) bindings[28]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[10]
            , (com.google.android.material.card.MaterialCardView) bindings[25]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[41]
            , (com.google.android.material.card.MaterialCardView) bindings[40]
            , (android.widget.TextView) bindings[16]
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[29]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ImageView) bindings[39]
            , (com.google.android.material.card.MaterialCardView) bindings[38]
            , (android.widget.ImageView) bindings[31]
            , (com.google.android.material.card.MaterialCardView) bindings[30]
            , (android.widget.ImageView) bindings[33]
            , (com.google.android.material.card.MaterialCardView) bindings[32]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[35]
            , (com.google.android.material.card.MaterialCardView) bindings[34]
            , (android.widget.TextView) bindings[11], (android.widget.LinearLayout) bindings[44]);
        // Clears the tags on the bound views and the root before setRootTag links the root view to
        // this binding.
        this.titleText.setTag(null);
        this.headerText.setTag(null);
        this.mealCard.setTag(null);
        this.sleepText.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.stepsText.setTag(null);
        this.mealText.setTag(null);
        this.heightText.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.tortarex.main.tortarex.generated.callback.ClickCallback(this, 1);
        // The click callback is created above before invalidateAll, because the first bind (bit
        // 0x8) attaches it to mealCard.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits rather than ORing them in. 0x8 alone satisfies every mask in
                // executeBindings, so the individual setter bits are not needed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set, including the initial -1 before the first bind.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, since the superclass was given 0 observed fields.
        return false;
    }

	@Override
	public final void onCallback(int sourceId, android.view.View callbackArg_0) {
		// sourceId is not checked, as mealCard holds the only callback here. A null fragment makes
		// the tap do nothing, while null tracker data is passed on as is.
		com.tortarex.main.tortarex.home.HealthTrackFragment mHealthTrackFragment = this.mHealthTrackFragment;
		com.tortarex.main.tortarex.dietPlanner.model.DataTrackerResponse.Data mTrackerData = this.mTrackerData;
		if (mHealthTrackFragment != null) {
			mHealthTrackFragment.onDietTrackerClick(mTrackerData);
		}
	}
}
