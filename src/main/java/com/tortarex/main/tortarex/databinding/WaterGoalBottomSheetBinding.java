/*
 * Binds a water-goal bottom sheet: a goal count shown as text, and four buttons that send clicks
 * to a WaterGoalBottomFragment. setGoal, setFragment and setViewModel, also reachable through
 * setVariable with ids 22, 10 and 8, store their values; the first two also set dirty bits and
 * request a rebind. executeBindings writes the count text when the goal has changed and attaches
 * the four ClickCallback listeners on a full pass, and onCallback then reads the goal and the
 * fragment at click time. The constructor resolves 15 slots, creates the listeners and calls
 * invalidateAll, which starts the first full pass.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.dietPlanner.ui.WaterGoalBottomFragment;
import com.tortarex.main.tortarex.dietPlanner.viewmodel.DietPlanViewModel;
import com.tortarex.main.tortarex.generated.callback.ClickCallback;

public class WaterGoalBottomSheetBinding extends FragmentWaterGoalBottomBinding implements ClickCallback.Listener {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    /**
     * ClickCallback id 1, attached to backButton.
     */
    @Nullable
    private final View.OnClickListener decreaseClickListener;
    /**
     * ClickCallback id 2, attached to infoButton.
     */
    @Nullable
    private final View.OnClickListener increaseClickListener;
    /**
     * ClickCallback id 4, attached to incrementButton, so that button dismisses the sheet.
     */
    @Nullable
    private final View.OnClickListener dismissClickListener;
    /**
     * ClickCallback id 3, attached to saveButton.
     */
    @Nullable
    private final View.OnClickListener confirmClickListener;
    /**
     * Bit 2 marks a fragment change, bit 4 a goal change and bit 8 a full pass; all bits stay set
     * until the constructor's invalidateAll makes it 8.
     */
    private long dirtyFlags = -1L;

    public WaterGoalBottomSheetBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root
    ) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includedLayouts, viewIdMap));
    }

    /**
     * Source 1 (back button) lowers the goal and source 2 (info button) raises it, through
     * adjustWaterTarget's flag. Source 3 (save button) saves the goal and 4 (close button) dismisses the
     * sheet. Goal and fragment are read at click time, so the latest setGoal value is used and a
     * click with no fragment set does nothing.
     */
    @Override
    public final void onCallback(int sourceId, View callbackArg0) {
        Integer mGoal;
        WaterGoalBottomFragment fragment;
        switch (sourceId) {
            case 1:
                mGoal = this.mGoal;
                fragment = this.fragment;
                if (fragment != null) {
                    fragment.adjustWaterTarget(mGoal, false);
                }
                break;
            case 2:
                mGoal = this.mGoal;
                fragment = this.fragment;
                if (fragment != null) {
                    fragment.adjustWaterTarget(mGoal, true);
                }
                break;
            case 3:
                mGoal = this.mGoal;
                fragment = this.fragment;
                if (fragment != null) {
                    fragment.saveWaterTarget(mGoal);
                }
                break;
            case 4:
                // The fragment is used here as a BottomSheetDialogFragment, since only dismiss()
                // is needed.
                BottomSheetDialogFragment sheet = this.fragment;
                if (sheet != null) {
                    sheet.dismiss();
                }
        }
    }

    @Override
    public void setViewModel(@Nullable DietPlanViewModel dietPlanViewModel) {
        // Stores the view model only; it sets no bit, and executeBindings does not read it.
        this.viewModel = dietPlanViewModel;
    }

    @Override
    public void setFragment(@Nullable WaterGoalBottomFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            // A fragment change alone writes nothing in executeBindings, because the listeners
            // read the fragment at click time.
            this.dirtyFlags |= 2L;
        }

        // Property id 10 matches the fragment id in setVariable.
        this.notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Flags are taken and cleared in one locked step, so a setGoal made during the pass
            // raises a fresh bit and another pass follows.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Integer mGoal = this.mGoal;

        // Bit 4 marks a goal change, bit 8 a full rebind.
        String goalText = null;
        // Mask 12 covers bits 4 and 8, so the text is written on a goal change and on a full pass.
        // Example: setGoal(8) sets bit 4, flags & 12 is 4, and the count shows "8".
        long goalChanged = flags & 12L;
        if (goalChanged != 0L) {
            // String concatenation turns a null goal into the text "null".
            goalText = "" + mGoal;
        }

        long fullRebind = flags & 8L;
        if (fullRebind != 0L) {
            // The listeners are attached only on a full pass; setGoal and setFragment do not
            // attach them again.
            this.incrementButton.setOnClickListener(this.dismissClickListener);
            this.backButton.setOnClickListener(this.decreaseClickListener);
            this.infoButton.setOnClickListener(this.increaseClickListener);
            this.saveButton.setOnClickListener(this.confirmClickListener);
        }

        if (goalChanged != 0L) {
            TextViewBindingAdapter.setText(this.countText, goalText);
        }

    }

    @Override
    public void setGoal(@Nullable Integer mGoal) {
        this.mGoal = mGoal;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }

        // Property id 22 matches the goal id in setVariable.
        this.notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        // 8 is the view model, 10 the fragment and 22 the goal; other ids return false. A value of
        // the wrong type for its id fails the cast with ClassCastException.
        if (8 == variableId) {
            this.setViewModel((DietPlanViewModel) variable);
        } else if (10 == variableId) {
            this.setFragment((WaterGoalBottomFragment) variable);
        } else {
            if (22 != variableId) {
                handled = false;
                return handled;
            }

            this.setGoal((Integer) variable);
        }

        return handled;
    }

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Ids without binding tags go to slots 6 to 14; slots 0 to 5 are tagged in the layout, and
        // their tags are cleared in the constructor.
        WaterGoalBottomSheetBinding.viewIdMap.put(R.id.progress_bar_layout, 6);
        WaterGoalBottomSheetBinding.viewIdMap.put(R.id.progressIndicator, 7);
        WaterGoalBottomSheetBinding.viewIdMap.put(R.id.daily_water, 8);
        WaterGoalBottomSheetBinding.viewIdMap.put(R.id.recommended_txt, 9);
        WaterGoalBottomSheetBinding.viewIdMap.put(R.id.edit_text_layout, 10);
        WaterGoalBottomSheetBinding.viewIdMap.put(R.id.glass, 11);
        WaterGoalBottomSheetBinding.viewIdMap.put(R.id.ml_each_gla, 12);
        WaterGoalBottomSheetBinding.viewIdMap.put(R.id.toast_card, 13);
        WaterGoalBottomSheetBinding.viewIdMap.put(R.id.toast_txt, 14);
    }

    private WaterGoalBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class order, not slot order; the six tagged slots 0 to 5 are
        // the views whose tags are cleared below.
        super(bindingComponent, root, 0, (ImageButton) bindings[5], (TextView) bindings[8], (MaterialCardView) bindings[10], (TextView) bindings[11], (ImageButton) bindings[1], (TextView) bindings[12], (ImageButton) bindings[3], (FrameLayout) bindings[6], (CircularProgressIndicator) bindings[7], (TextView) bindings[9], (MaterialButton) bindings[4], (CardView) bindings[13], (TextView) bindings[14], (ConstraintLayout) bindings[0], (TextView) bindings[2]);
        this.incrementButton.setTag((Object) null);
        this.backButton.setTag((Object) null);
        this.infoButton.setTag((Object) null);
        this.saveButton.setTag((Object) null);
        this.contentLayout.setTag((Object) null);
        this.countText.setTag((Object) null);
        this.setRootTag(root);
        // The listeners must exist before invalidateAll, whose full pass attaches them.
        this.decreaseClickListener = new ClickCallback(this, 1);
        this.dismissClickListener = new ClickCallback(this, 4);
        this.increaseClickListener = new ClickCallback(this, 2);
        this.confirmClickListener = new ClickCallback(this, 3);
        // Runs last so the listeners and the view fields are set before the first pass.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
}
