/*
 * Binds a water-intake card to a DietPlanViewModel and routes four button clicks to a
 * DietPlannerActivityNew. The setters record the view model or activity and set a dirty bit.
 * executeBindings reads those bits, registers an observer on the view model's result LiveData and
 * writes an intake/target Glasses string into subtitleText. When that LiveData changes,
 * onFieldChange sets bit 1 so the next pass rebuilds the text. Clicks go through ClickCallback
 * objects whose source ids onCallback switches on, and each click reads the current result value
 * rather than one cached by the last bind.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.dietPlanner.model.DataTrackerResponse;
import com.tortarex.main.tortarex.dietPlanner.ui.DietPlannerActivityNew;
import com.tortarex.main.tortarex.dietPlanner.viewmodel.DietPlanViewModel;
import com.tortarex.main.tortarex.generated.callback.ClickCallback;

public class DietPlannerWaterBinding extends DietPlannerActivityBinding implements ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indexes 6 to 10 of the bindings array are views found by id. Indexes 0 to 5 are the
        // views whose tags the constructor clears, and the 11 given to mapBindings is the array
        // size covering both ranges.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.daily_water, 6);
        sViewsWithIds.put(R.id.progress_bar_layout, 7);
        sViewsWithIds.put(R.id.progressIndicator, 8);
        sViewsWithIds.put(R.id.animationGlass, 9);
        sViewsWithIds.put(R.id.ml_each_gla, 10);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView rootCard;
    /**
     * Built once in the constructor and attached in executeBindings only when bit 8 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener addGlassListener;
    @Nullable
    private final android.view.View.OnClickListener editTargetListener;
    @Nullable
    private final android.view.View.OnClickListener removeGlassListener;
    @Nullable
    private final android.view.View.OnClickListener openLogListener;
    // dirty flags: 1 = view model result, 2 = view model, 4 = activity, 8 = listeners
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DietPlannerWaterBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills an 11-slot array, which the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DietPlannerWaterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because exactly one observable, the result LiveData,
        // is tracked as local field 0.
        super(bindingComponent, root, 1
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.FrameLayout) bindings[7]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            );
        // Clearing the tags mapBindings used to locate these views frees them for ordinary use.
        this.submitButton.setTag(null);
        this.subtitleText.setTag(null);
        this.rootCard = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.rootCard.setTag(null);
        this.backButton.setTag(null);
        this.nextButton.setTag(null);
        this.retryButton.setTag(null);
        // Tags the root with this binding so DataBindingUtil can look the binding up from its
        // view.
        setRootTag(root);
        // listeners
        addGlassListener = new ClickCallback(this, 3);
        // Source ids decide the action in onCallback: 1 opens the goal editor, 2 and 3 call
        // changeWaterIntake with false and true, and 4 opens the reminder.
        editTargetListener = new ClickCallback(this, 4);
        removeGlassListener = new ClickCallback(this, 2);
        openLogListener = new ClickCallback(this, 1);
        // Replaces the all-ones starting flags with 0x8 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 8 alone is enough for a full refresh, because both branches of
                // executeBindings test masks that contain 8.
                mDirtyFlags = 0x8L;
        }
        // requestRebind schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including bit 4 for the activity, even though bit
            // 4 alone updates no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 8 and 10 match the ids setViewModel and setActivity pass to notifyPropertyChanged.
        // Any other id returns false, meaning the variable is not part of this layout.
        if (8 == variableId) {
            setViewModel((com.tortarex.main.tortarex.dietPlanner.viewmodel.DietPlanViewModel) variable);
        }
        else if (10 == variableId) {
            setActivity((com.tortarex.main.tortarex.dietPlanner.ui.DietPlannerActivityNew) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tortarex.main.tortarex.dietPlanner.viewmodel.DietPlanViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 falls inside mask 0xb, so a new view model re-runs the LiveData registration
            // and the text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.tortarex.main.tortarex.dietPlanner.ui.DietPlannerActivityNew Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 4 is outside both masks because the activity is read only at click time, so this
            // rebind changes no view. Example: with flags 0x4, 0x4 & 0xb = 0 and 0x4 & 0x8 = 0.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData registered in executeBindings; no other id is tracked.
        switch (localFieldId) {
            case 0 :
                return onLiveDataChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged(androidx.lifecycle.MutableLiveData object, int fieldId) {
        // Returning true tells the base class to schedule a rebind. Bit 1 is in 0xb but not in
        // 0x8, so only the text branch reruns and the listeners are left alone.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change arriving while views
            // are updated sets fresh bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData liveData = null;
        java.lang.String androidXDataBindingBaseUtilToStringWaterTargetBAndroidXDataBindingBaseUtilToStringWaterIntakeBGlasses = null;
        java.lang.Integer viewModelResultGetValueGetWaterTarget = null;
        java.lang.String androidXDataBindingBaseUtilToStringWaterTarget = null;
        DietPlanViewModel viewModel = mViewModel;
        java.lang.Integer viewModelResultGetValueGetWaterIntake = null;
        java.lang.String androidXDataBindingBaseUtilToStringWaterTargetBAndroidXDataBindingBaseUtilToStringWaterIntake = null;
        java.lang.String androidXDataBindingBaseUtilToStringWaterIntake = null;
        DataTrackerResponse.Data viewModelResultValue = null;

        // Mask 0xb covers bits 1, 2 and 8: a result change, a new view model, or a full
        // invalidation.
        if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    // read viewModel.result
                    liveData = viewModel.getResult();
                }
                // Runs even with a null LiveData, so dropping the view model unregisters the old
                // observer; a new LiveData replaces the previous registration in slot 0.
                updateLiveDataRegistration(0, liveData);

                if (liveData != null) {
                    // read viewModel.result.getValue()
                    viewModelResultValue = (DataTrackerResponse.Data) liveData.getValue();
                }

                // Example: waterIntake 3 and waterTarget 8 give the text "3/8 Glasses" below.
                if (viewModelResultValue != null) {
                    // read viewModel.result.value.waterIntake
                    viewModelResultGetValueGetWaterIntake = viewModelResultValue.getWaterIntake();
                    // read viewModel.result.value.waterTarget
                    viewModelResultGetValueGetWaterTarget = viewModelResultValue.getWaterTarget();
                }

                // read (viewModel.result.value.waterIntake) != (null) ? (viewModel.result.value.waterIntake).toString() : null
                androidXDataBindingBaseUtilToStringWaterIntake = (viewModelResultGetValueGetWaterIntake) != (null) ? (viewModelResultGetValueGetWaterIntake).toString() : null;
                // read (viewModel.result.value.waterTarget) != (null) ? (viewModel.result.value.waterTarget).toString() : null
                androidXDataBindingBaseUtilToStringWaterTarget = (viewModelResultGetValueGetWaterTarget) != (null) ? (viewModelResultGetValueGetWaterTarget).toString() : null;

                // "<intake>/<target>"
                androidXDataBindingBaseUtilToStringWaterTargetBAndroidXDataBindingBaseUtilToStringWaterIntake = ((androidXDataBindingBaseUtilToStringWaterIntake) + ("/")) + (androidXDataBindingBaseUtilToStringWaterTarget);
                // "<intake>/<target> Glasses"
                androidXDataBindingBaseUtilToStringWaterTargetBAndroidXDataBindingBaseUtilToStringWaterIntakeBGlasses = (androidXDataBindingBaseUtilToStringWaterTargetBAndroidXDataBindingBaseUtilToStringWaterIntake) + (" Glasses");
        }
        // Listeners never change after construction, so they are set only on bit 8, that is, after
        // invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            // Pairing: submitButton uses id 1, backButton id 2, nextButton id 3 and retryButton id
            // 4.
            this.submitButton.setOnClickListener(this.openLogListener);
            this.backButton.setOnClickListener(this.removeGlassListener);
            this.nextButton.setOnClickListener(this.addGlassListener);
            this.retryButton.setOnClickListener(this.editTargetListener);
        }
        // Same mask as the computation above, so the text is written only in a pass that just
        // rebuilt it.
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, androidXDataBindingBaseUtilToStringWaterTargetBAndroidXDataBindingBaseUtilToStringWaterIntakeBGlasses);
        }
    }

    @Override
    public final void onCallback(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mViewModel and mActivity at click time and does nothing if either is
        // null.
        switch(sourceId) {
            case 1: {
                DietPlanViewModel viewModel = mViewModel;
                DietPlannerActivityNew activity = mActivity;
                if (activity != null && viewModel != null) {
                    // read viewModel.result
                    LiveData viewModelResult = viewModel.getResult();
                    if (viewModelResult != null) {
                        // Unlike cases 2 to 4, this passes the value unchecked, so the activity
                        // receives null when the LiveData holds none.
                        activity.openWaterGoalEditor((DataTrackerResponse.Data) viewModelResult.getValue());
                    }
                }
                break;
            }
            case 2: {
                DietPlanViewModel viewModel = mViewModel;
                DietPlannerActivityNew activity = mActivity;
                if (activity != null && viewModel != null) {
                    LiveData viewModelResult = viewModel.getResult();
                    if (viewModelResult != null) {
                        DataTrackerResponse.Data viewModelResultValue = (DataTrackerResponse.Data) viewModelResult.getValue();
                        if (viewModelResultValue != null) {
                            // The false here and the true in case 3 are the only difference
                            // between the two intake buttons; both pass the current waterIntake.
                            activity.changeWaterIntake(viewModelResultValue.getWaterIntake(), false);
                        }
                    }
                }
                break;
            }
            case 3: {
                DietPlanViewModel viewModel = mViewModel;
                DietPlannerActivityNew activity = mActivity;
                if (activity != null && viewModel != null) {
                    LiveData viewModelResult = viewModel.getResult();
                    if (viewModelResult != null) {
                        DataTrackerResponse.Data viewModelResultValue = (DataTrackerResponse.Data) viewModelResult.getValue();
                        if (viewModelResultValue != null) {
                            activity.changeWaterIntake(viewModelResultValue.getWaterIntake(), true);
                        }
                    }
                }
                break;
            }
            case 4: {
                DietPlanViewModel viewModel = mViewModel;
                DietPlannerActivityNew activity = mActivity;
                if (activity != null && viewModel != null) {
                    LiveData viewModelResult = viewModel.getResult();
                    if (viewModelResult != null) {
                        DataTrackerResponse.Data viewModelResultValue = (DataTrackerResponse.Data) viewModelResult.getValue();
                        if (viewModelResultValue != null) {
                            // Passes the target, not the intake, to openWaterReminder.
                            activity.openWaterReminder(viewModelResultValue.getWaterTarget());
                        }
                    }
                }
                break;
            }
        }
    }
}
