/*
 * Exposes the diet plan list screen's ten views: a title, add and save buttons, a summary card
 * with calorie, protein and carb texts, a meal image, a progress bar and a meal list. The layout
 * is inflated through inflateInternal, and the concrete subclass sets each final field once. No
 * variables are declared, so the owner writes the nutrient texts and fills the list directly.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;

public abstract class FragmentDietPlanListBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final MaterialButton addButton;
    @NonNull
    public final MaterialCardView summaryCard;
    @NonNull
    public final TextView caloriesText;
    @NonNull
    public final TextView proteinText;
    @NonNull
    public final TextView carbsText;
    @NonNull
    public final ImageView mealImage;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView mealList;
    @NonNull
    public final MaterialButton saveButton;

    /**
     * Parameters are assigned to fields in declaration order; a subclass passing views in a
     * different order would bind the wrong widgets without a compile error wherever two parameters
     * share a type, as the three nutrient TextViews do.
     */
    protected FragmentDietPlanListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, MaterialButton addButton, MaterialCardView summaryCard,
            TextView caloriesText, TextView proteinText, TextView carbsText, ImageView mealImage,
            ProgressBar progressBar, RecyclerView mealList, MaterialButton saveButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.addButton = addButton;
        this.summaryCard = summaryCard;
        this.caloriesText = caloriesText;
        this.proteinText = proteinText;
        this.carbsText = carbsText;
        this.mealImage = mealImage;
        this.progressBar = progressBar;
        this.mealList = mealList;
        this.saveButton = saveButton;
    }

    @NonNull
    public static FragmentDietPlanListBinding inflate(@NonNull LayoutInflater inflater) {
        // Supplies the default binding component and defers to the full helper.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDietPlanListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Detached inflation with no parent; the caller attaches the root.
        return (FragmentDietPlanListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_diet_plan_list, null, false, component);
    }
}
