/*
 * Binds the day-wise diet planner screen: three variables (view model, activity and the day's
 * data) each set one dirty bit, and executeBindings reads and clears the bits to decide which
 * views to refresh. The day's data drives a calorie goal text, an eaten-calories text and the
 * visibility of a container. The view model and activity are forwarded to an included bottom-bar
 * binding that is executed, invalidated and given the lifecycle owner together with this one.
 * Variable ids 4, 8 and 10 route through setVariable to the matching setters.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.dietPlanner.model.DayWiseResponse;
import com.tortarex.main.tortarex.dietPlanner.ui.DietPlannerActivityNew;
import com.tortarex.main.tortarex.dietPlanner.viewmodel.DietPlanViewModel;

public class DietPlannerFragmentBinding extends DietPlannerDayWiseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // Slot 4 hosts an included layout whose own binding occupies slot 5, so mapBindings
        // creates that child binding in slot 5 instead of a plain view.
        includedLayouts = new ViewDataBinding.IncludedLayouts(19);
        includedLayouts.setIncludes(4,
                new String[]{"water_added_layout"},
                new int[]{5},
                new int[]{R.layout.water_added_layout});
        viewIdMap = new SparseIntArray();
        // Each id is located under the root and stored at the given slot of the array the private
        // constructor reads.
        viewIdMap.put(R.id.collapsingToolbar, 6);
        viewIdMap.put(R.id.progress_bar, 7);
        viewIdMap.put(R.id.insight_button, 8);
        viewIdMap.put(R.id.toolbar, 9);
        viewIdMap.put(R.id.txv_title, 10);
        viewIdMap.put(R.id.date_layout, 11);
        viewIdMap.put(R.id.left_button, 12);
        viewIdMap.put(R.id.date_txt_l, 13);
        viewIdMap.put(R.id.day_name, 14);
        viewIdMap.put(R.id.date_txt, 15);
        viewIdMap.put(R.id.right_button, 16);
        viewIdMap.put(R.id.diet_time_slot_recycler_view, 17);
        viewIdMap.put(R.id.btn, 18);
    }

    /**
     * Kept so its tag can be cleared in the constructor; no binding expression writes to it.
     */
    private final LinearLayout headerLayout2;
    /**
     * Bits used in this class: 1 from an observed-field change, 2 view model, 4 activity, 8 day
     * data, 16 full invalidation. It starts at -1 and the constructor's invalidateAll replaces it
     * with 16, which also satisfies every check in executeBindings.
     */
    private long bindingFlags = -1L;

    public DietPlannerFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, includedLayouts, viewIdMap));
    }

    /**
     * Only field 0 of the observed object counts as a change; it sets bit 1 and returns true so a
     * rebind is scheduled, while any other field id returns false.
     */
    private boolean markFieldDirty(DietPlannerActivityBinding flag, int fieldIndex) {
        if (fieldIndex == 0) {
            synchronized (this) {
                bindingFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setDayWiseData(@Nullable DayWiseResponse.Data dayWiseData) {
        this.dayWiseData = dayWiseData;
        synchronized (this) {
            // The bit is set under the lock before requestRebind so the scheduled pass sees it;
            // property id 4 is the same id setVariable routes here.
            bindingFlags |= 8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable DietPlanViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 selects the view-model branch in executeBindings; id 8 matches setVariable.
            bindingFlags |= 2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setActivity(@Nullable DietPlannerActivityNew activity) {
        this.activity = activity;
        synchronized (this) {
            // Bit 4 selects the activity branch in executeBindings; id 10 matches setVariable.
            bindingFlags |= 4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long currentFlags;
        synchronized (this) {
            // Copies and clears the flags in one locked step, so setters called while this pass
            // runs set fresh bits for the next pass instead of being lost.
            currentFlags = this.bindingFlags;
            this.bindingFlags = 0L;
        }
        // Fields are read once into locals so the whole pass works from one set of values even if
        // a setter runs meanwhile.
        final DietPlanViewModel viewModelRef = this.viewModel;
        final DietPlannerActivityNew activityRef = this.activity;
        final DayWiseResponse.Data dayWiseDataRef = this.dayWiseData;

        Object caloriesConsumed = null;
        Integer totalCalorie = null;
        String eatenText = null;
        String totalCaloriesText = null;

        // 24 is 8 plus 16, so the text block runs after setDayWiseData or a full invalidation.
        // Example: after only setViewModel the flags are 2, and 2 & 24 is 0, so the texts are left
        // alone.
        if ((currentFlags & 24L) != 0L) {
            if (dayWiseDataRef != null) {
                caloriesConsumed = dayWiseDataRef.getCaloriesConsumedInDay();
                totalCalorie = dayWiseDataRef.getTotalCalorie();
            }
            // With no data both values stay null and string concatenation writes the word null
            // into each text, while the container is set to GONE.
            boolean dataIsMissing = dayWiseDataRef == null;
            if ((currentFlags & 24L) != 0L) {
                currentFlags |= dataIsMissing ? 64L : 32L;
            }
            // Example: consumed 1200 and goal 1800 give "1200 kcal Eaten" and "Today's Goal 1800
            // kcal".
            eatenText = String.valueOf(caloriesConsumed) + " kcal Eaten";
            totalCaloriesText = "Today's Goal " + totalCalorie + " kcal";
            int visibility = dataIsMissing ? View.GONE : View.VISIBLE;
            this.container.setVisibility(visibility);
            TextViewBindingAdapter.setText(this.title, totalCaloriesText);
            TextViewBindingAdapter.setText(this.emptyText, eatenText);
        }

        // 18 is 2 plus 16 and 20 is 4 plus 16, so each value reaches the bottom bar only when its
        // own setter ran or everything was invalidated.
        if ((currentFlags & 18L) != 0L) {
            this.bottomBar.setViewModel(viewModelRef);
        }
        if ((currentFlags & 20L) != 0L) {
            this.bottomBar.setActivity(activityRef);
        }
        // Runs on every pass so the included binding flushes whatever it has pending, including
        // values pushed just above.
        ViewDataBinding.executeBindingsOn(this.bottomBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.bindingFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included binding counts here too, since this binding's pass is what
        // executes it.
        if (this.bottomBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.bindingFlags = 16L;
        }
        // The child is invalidated as well so both redo all their work on the next pass.
        this.bottomBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int field) {
        // Slot 0 is the only observed field, matching the local field count of 1 passed to the
        // parent constructor.
        switch (index) {
            case 0:
                return markFieldDirty((DietPlannerActivityBinding) object, field);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same lifecycle owner as this one.
        this.bottomBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns false for an unknown id so the caller can tell the variable does not belong to
        // this layout.
        boolean variableSet = true;
        if (8 == variableId) {
            setViewModel((DietPlanViewModel) value);
        } else if (10 == variableId) {
            setActivity((DietPlannerActivityNew) value);
        } else if (4 == variableId) {
            setDayWiseData((DayWiseResponse.Data) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Casts each mapped slot into the parent's typed fields; slot 0 is the root coordinator and
     * slot 5 is the included child binding.
     */
    private DietPlannerFragmentBinding(DataBindingComponent bindingComponent, @NonNull View rootView, @NonNull Object[] bindings) {
        super(bindingComponent, rootView, 1,
                (com.google.android.material.button.MaterialButton) bindings[18],
                (android.widget.LinearLayout) bindings[1],
                (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[6],
                (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0],
                (android.widget.TextView) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[11],
                (android.widget.TextView) bindings[15],
                (android.widget.LinearLayout) bindings[13],
                (android.widget.TextView) bindings[14],
                (androidx.recyclerview.widget.RecyclerView) bindings[17],
                (com.google.android.material.button.MaterialButton) bindings[8],
                (android.widget.TextView) bindings[2],
                (android.widget.ImageView) bindings[12],
                (android.widget.ProgressBar) bindings[7],
                (android.widget.ImageView) bindings[16],
                (androidx.appcompat.widget.Toolbar) bindings[9],
                (android.widget.TextView) bindings[10],
                (DietPlannerActivityBinding) bindings[5], (DietPlannerActivityBinding) bindings[5], (android.widget.ProgressBar) bindings[7], (com.google.android.material.button.MaterialButton) bindings[18]);
        this.container.setTag(null);
        this.coordinator.setTag(null);
        this.title.setTag(null);
        this.emptyText.setTag(null);
        this.headerLayout2 = (android.widget.LinearLayout) bindings[4];
        this.headerLayout2.setTag(null);
        // Registers the child so it follows this binding's lifecycle and rebinding.
        setContainedBinding(this.bottomBar);
        setRootTag(rootView);
        // Called last so the first pass runs only after every field is assigned.
        invalidateAll();
    }
}
