/*
 * Concrete binding for a prescription-upload sheet. It maps four views from the root, attaches
 * three click listeners, and forwards each click to the UploadPrescriptionSheet held as the bound
 * variable. Construction wires the views, creates one ClickCallback per source id, and calls
 * invalidateAll. invalidateAll sets flag 0x2 and requests a rebind; executeBindings then attaches
 * the listeners when it sees that flag. Setting a new sheet only stores it and raises flag 0x1,
 * because onCallback reads mPrescriptionUploader at click time. mDirtyFlags is the state shared
 * between these methods, and it is read and written inside synchronized blocks on this binding.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class UploadPrescriptionBinding extends UploadPrescriptionBottomSheetBinding implements com.tortarex.main.tortarex.generated.callback.ClickCallback.Listener {

    /**
     * Both tables are null: the layout has no included layouts and no views bound only by id, so
     * mapBindings needs neither.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;

    /**
     * mapBindings walks the root and collects 4 views into an array indexed 0 to 3, which the
     * private constructor reads.
     */
    public UploadPrescriptionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UploadPrescriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are tracked, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked this view for mapBindings, so the view's tag is free
        // afterwards. The same happens for each bound view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view, so the binding can later be found from the root.
        setRootTag(root);
        // listeners
        mCallback41 = new com.tortarex.main.tortarex.generated.callback.ClickCallback(this, 2);
        mCallback42 = new com.tortarex.main.tortarex.generated.callback.ClickCallback(this, 3);
        mCallback40 = new com.tortarex.main.tortarex.generated.callback.ClickCallback(this, 1);
        // Replaces the all-ones initial value with just 0x2 and requests a rebind. The first
        // executeBindings therefore attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending 0x1 is dropped. executeBindings
                // takes no action on 0x1 anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag is set, including 0x1 after a new sheet, even though that flag
            // leads to no view work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 is the only variable id handled here. Any other id returns false so the caller knows
        // it was not consumed. A value of the wrong type throws ClassCastException at the cast.
        if (11 == variableId) {
            setPrescriptionUploader((com.tortarex.main.tortarex.uploadPrescription.UploadPrescriptionSheet) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPrescriptionUploader(@Nullable com.tortarex.main.tortarex.uploadPrescription.UploadPrescriptionSheet PrescriptionUploader) {
        // The sheet is stored before the flag and notification, so observers notified with id 11,
        // and any click after this line, see the new sheet.
        this.mPrescriptionUploader = PrescriptionUploader;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        // The rebind finds only 0x1 set and attaches nothing. The new sheet takes effect on the
        // next click because onCallback reads the field directly.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so flags set while the view work below runs are
            // kept for the next pass instead of lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only flag 0x2 leads to listener attachment; a new sheet alone never reaches this block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback40);
            this.mboundView2.setOnClickListener(mCallback41);
            this.mboundView3.setOnClickListener(mCallback42);
        }
    }
    // callback impls
    @SuppressWarnings("Duplicates")
    @Override
    public final void onCallback(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mPrescriptionUploader once and calls it only when it is not null. A
        // click before a sheet is set, or after it is set to null, does nothing, and an id outside
        // 1 to 3 also does nothing.
        switch(sourceId) {
            case 1: {
                // prescriptionUploader != null
                boolean prescriptionUploaderJavaLangObjectNull = false;
                // prescriptionUploader
                com.tortarex.main.tortarex.uploadPrescription.UploadPrescriptionSheet prescriptionUploader = mPrescriptionUploader;



                prescriptionUploaderJavaLangObjectNull = (prescriptionUploader) != (null);
                if (prescriptionUploaderJavaLangObjectNull) {




                    // Reached from clicks on mboundView1, through mCallback40 with id 1.
                    prescriptionUploader.confirmSelection();
                }
                break;
            }
            case 2: {
                // prescriptionUploader != null
                boolean prescriptionUploaderJavaLangObjectNull = false;
                // prescriptionUploader
                com.tortarex.main.tortarex.uploadPrescription.UploadPrescriptionSheet prescriptionUploader = mPrescriptionUploader;



                prescriptionUploaderJavaLangObjectNull = (prescriptionUploader) != (null);
                if (prescriptionUploaderJavaLangObjectNull) {




                    // Reached from clicks on mboundView2, through mCallback41 with id 2.
                    prescriptionUploader.cancelSelection();
                }
                break;
            }
            case 3: {
                // prescriptionUploader != null
                boolean prescriptionUploaderJavaLangObjectNull = false;
                // prescriptionUploader
                com.tortarex.main.tortarex.uploadPrescription.UploadPrescriptionSheet prescriptionUploader = mPrescriptionUploader;



                prescriptionUploaderJavaLangObjectNull = (prescriptionUploader) != (null);
                if (prescriptionUploaderJavaLangObjectNull) {




                    // Reached from clicks on mboundView3, through mCallback42 with id 3.
                    prescriptionUploader.dismissSheet();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): prescriptionUploader
        flag 1 (0x2L): null
    flag mapping end*/
}
