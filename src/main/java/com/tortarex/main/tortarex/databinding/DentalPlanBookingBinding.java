/*
 * Binds the dental plan booking screen. It resolves forty-seven view slots, passes them to
 * FragmentDentalPlanHomepageBinding and drives two of them from variables. A MyDentalHomeScreen
 * set through setHomeScreen gets onApplyCoupon when applyCouponButton is tapped, through a
 * ClickCallback that calls back into onCallback. A String set through setTitle is written to
 * inputEditText. Each setter sets its own dirty bit and invalidateAll sets a third;
 * executeBindings reads and clears them, attaching the click listener only on a full rebind and
 * rewriting the text on a title or full-rebind bit.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tortarex.main.tortarex.R;

public class DentalPlanBookingBinding extends FragmentDentalPlanHomepageBinding implements com.tortarex.main.tortarex.generated.callback.ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        // Each ID claims a fixed slot from 3 to 37. Slot 0 is the root, and slots 1 and 2 are
        // absent from this map, so mapBindings fills them from binding tags.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.screen_header, 3);
        viewsWithIds.put(R.id.text_layout, 4);
        viewsWithIds.put(R.id.heading_1st, 5);
        viewsWithIds.put(R.id.heading_2nd, 6);
        viewsWithIds.put(R.id.tooth_image, 7);
        viewsWithIds.put(R.id.member_layout, 8);
        viewsWithIds.put(R.id.choose_partner, 9);
        viewsWithIds.put(R.id.spinner, 10);
        viewsWithIds.put(R.id.member_input_layout, 11);
        viewsWithIds.put(R.id.select_member, 12);
        viewsWithIds.put(R.id.add_patient, 13);
        viewsWithIds.put(R.id.consultation_layout, 14);
        viewsWithIds.put(R.id.choose_center, 15);
        viewsWithIds.put(R.id.search_location, 16);
        viewsWithIds.put(R.id.tick_image, 17);
        viewsWithIds.put(R.id.error_txt, 18);
        viewsWithIds.put(R.id.my_dental_txt, 19);
        viewsWithIds.put(R.id.clinic_address, 20);
        viewsWithIds.put(R.id.clinic_distance, 21);
        viewsWithIds.put(R.id.dental_group, 22);
        viewsWithIds.put(R.id.slot_layout, 23);
        viewsWithIds.put(R.id.date_layout, 24);
        viewsWithIds.put(R.id.choose_date, 25);
        viewsWithIds.put(R.id.choose_date_layout, 26);
        viewsWithIds.put(R.id.time_layout, 27);
        viewsWithIds.put(R.id.choose_time, 28);
        viewsWithIds.put(R.id.choose_time_layout, 29);
        viewsWithIds.put(R.id.spinner_time, 30);
        viewsWithIds.put(R.id.date_error, 31);
        viewsWithIds.put(R.id.materialCardView_coupon, 32);
        viewsWithIds.put(R.id.textView68, 33);
        viewsWithIds.put(R.id.materialCardView5, 34);
        viewsWithIds.put(R.id.edt_coupon_layout, 35);
        viewsWithIds.put(R.id.edt_coupon, 36);
        viewsWithIds.put(R.id.coupon_error, 37);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    // bit 0: homeScreen changed, bit 1: title changed, bit 2: full rebind
    private long dirtyFlags = -1L;
    /**
     * The array has 47 slots, and the superclass call below reads up to index 46.
     */
    public DentalPlanBookingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 47,
                        includes, viewsWithIds));
    }

    private DentalPlanBookingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[13]
                , (com.google.android.material.button.MaterialButton) bindings[2]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[25]
                , (com.google.android.material.textfield.TextInputLayout) bindings[26]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[28]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[21]
                , (androidx.cardview.widget.CardView) bindings[14]
                , (android.widget.TextView) bindings[37]
                , (com.google.android.material.textfield.TextInputEditText) bindings[1]
                , (android.widget.TextView) bindings[31]
                , (android.widget.LinearLayout) bindings[24]
                , (androidx.constraintlayout.widget.Group) bindings[22]
                , (com.google.android.material.textfield.TextInputEditText) bindings[36]
                , (com.google.android.material.textfield.TextInputLayout) bindings[35]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (com.google.android.material.card.MaterialCardView) bindings[34]
                , (com.google.android.material.card.MaterialCardView) bindings[32]
                , (com.google.android.material.textfield.TextInputLayout) bindings[11]
                , (androidx.cardview.widget.CardView) bindings[8]
                , (android.widget.TextView) bindings[19]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (com.google.android.material.button.MaterialButton) bindings[16]
                , (com.google.android.material.textfield.TextInputEditText) bindings[12]
                , (androidx.cardview.widget.CardView) bindings[23]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (android.widget.Spinner) bindings[30]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.TextView) bindings[33]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.LinearLayout) bindings[27]
                , (android.widget.ImageView) bindings[7], (android.widget.EditText) bindings[38], (android.widget.TextView) bindings[39], (com.google.android.material.textfield.TextInputLayout) bindings[40], (android.widget.TextView) bindings[41], (android.widget.TextView) bindings[42], (android.widget.LinearLayout) bindings[43], (android.widget.TextView) bindings[44], (android.widget.TextView) bindings[45], (com.google.android.material.button.MaterialButton) bindings[46]);
        // The two views with bindings and the root have their layout binding tags cleared before
        // setRootTag runs.
        this.applyCouponButton.setTag(null);
        this.inputEditText.setTag(null);
        // The root ConstraintLayout is kept in this class because the superclass constructor does
        // not take it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        // setRootTag ties the binding to the root. The listener below is built before
        // invalidateAll, so the first bind pass has it to attach.
        setRootTag(root);
        // listeners
        mCallback1 = new com.tortarex.main.tortarex.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit. It replaces the flags, and the setters add the two
            // variable bits.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 10 goes to setHomeScreen and id 7 to setTitle; any other id returns false.
        if (10 == variableId) {
            setHomeScreen((com.tortarex.main.tortarex.mydentalplan.MyDentalHomeScreen) variable);
        } else if (7 == variableId) {
            setTitle((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHomeScreen(@Nullable com.tortarex.main.tortarex.mydentalplan.MyDentalHomeScreen HomeScreen) {
        // Only bit 0x1 is set, and nothing in executeBindings tests it. The click callback reads
        // mHomeScreen when the tap happens, so a new screen takes effect without reattaching the
        // listener.
        this.mHomeScreen = HomeScreen;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized (this) {
            // Bit 0x2 marks the title, and the next pass rewrites inputEditText.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing under the lock keeps setter calls made during this pass for the
            // next one.
            this.dirtyFlags = 0;
        }
        java.lang.String mTitle = this.mTitle;
        // The listener is attached only on a full rebind (0x4) and stays in place afterwards, so
        // setHomeScreen alone (0x1) does not reattach it.
        if ((dirtyFlags & 0x4L) != 0) {
            this.applyCouponButton.setOnClickListener(mCallback1);
        }
        // Mask 0x6 means the title bit or the full-rebind bit. After setTitle the flags are 0x2,
        // and 0x2 & 0x6 is nonzero, so the text is written. After setHomeScreen alone, 0x1 & 0x6
        // is 0 and the write is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.inputEditText, mTitle);
        }
    }

    @Override
    public final void onCallback(int sourceId , android.view.View callbackArg_0) {
        // sourceId is not consulted because the only callback is number 1. The home screen is read
        // at tap time, and if it is null the tap does nothing.
        com.tortarex.main.tortarex.mydentalplan.MyDentalHomeScreen homeScreen = mHomeScreen;
        boolean homeScreenJavaLangObjectNull = (homeScreen) != (null);
        if (homeScreenJavaLangObjectNull) {
            homeScreen.onApplyCoupon();
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
