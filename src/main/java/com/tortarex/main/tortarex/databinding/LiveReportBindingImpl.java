/*
 * Binds the live report layout, which embeds a TextImageBinding2 as headerLayout through an
 * include and shows a rejection summary in emptyText. Setting data marks a dirty bit and requests
 * a rebind. executeBindings then builds the text from the rejected-test count and the reject
 * message, and always finishes by running the header's own pending bindings. Invalidation, pending
 * checks and the lifecycle owner are forwarded to headerLayout so the two bindings stay in step.
 * setView only stores a view and triggers nothing.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

public class LiveReportBindingImpl extends LiveReportBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Sized to match the 12 binding slots. The root (slot 0) holds one include whose child
        // binding lands in slot 2, the headerLayout passed to super.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"report_error_layout"},
                new int[]{2}, new int[]{R.layout.report_error_layout});
        // Slots 3 to 11 are found by resource id. Slot 2 comes from the include, and slots 0 and 1
        // come from their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nested_layout, 3);
        sViewsWithIds.put(R.id.lottieLiveReport, 4);
        sViewsWithIds.put(R.id.viewPagerLiveReport, 5);
        sViewsWithIds.put(R.id.tabLayout, 6);
        sViewsWithIds.put(R.id.textview_second, 7);
        sViewsWithIds.put(R.id.completedCheckBox, 8);
        sViewsWithIds.put(R.id.report_recycler_view, 9);
        sViewsWithIds.put(R.id.completedError, 10);
        sViewsWithIds.put(R.id.disclaimer_txt, 11);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    public LiveReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LiveReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observable local field, headerLayout, which onFieldChange handles as
        // local field 0.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.tortarex.main.tortarex.databinding.TextImageBinding2) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        // Makes this binding the header's container, so rebind requests from the header go through
        // this binding.
        setContainedBinding(this.headerLayout);
        this.emptyText.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the full-invalidate bit 0x8, which executeBindings tests through mask 0xc. It also
     * invalidates the header so both bind in the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        headerLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if this binding has dirty bits or, failing that, if the included header still has
     * work to do.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Id 21 stores a view through setView and id 4 binds the report data; both return true, and
     * any other id returns false. Each cast throws ClassCastException on a value of the wrong
     * type.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (21 == variableId) {
            setView((android.view.View) variable);
        }
        else if (4 == variableId) {
            bindData((com.tortarex.main.tortarex.liveReport.model.LiveReportModelNew.Data) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x4, which executeBindings picks up through mask 0xc. Null data is allowed and
     * produces the text traced there.
     */
    @Override
    public void bindData(com.tortarex.main.tortarex.liveReport.model.LiveReportModelNew.Data data) {
        this.data = data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Only stores the view. No dirty bit, notification or rebind follows, so nothing on screen
     * changes from this call alone.
     */
    public void setView(android.view.View view) {
        this.rootView = view;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderLayout((com.tortarex.main.tortarex.databinding.TextImageBinding2) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 of the header sets bit 0x1 and reports a change; other ids return false.
     * executeBindings never tests bit 0x1, but it runs the header's bindings on every pass anyway.
     */
    private boolean onChangeHeaderLayout(com.tortarex.main.tortarex.databinding.TextImageBinding2 HeaderLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Forwards the owner so the header's observers follow the same lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataRejected_test_countReject_message = null;
        com.tortarex.main.tortarex.liveReport.model.LiveReportModelNew.Data data = this.data;
        java.lang.String dataRejected_test_count = null;
        java.lang.String dataRejected_test_countSpaceDataReject_message = null;
        java.lang.String dataReject_message = null;

        // Mask 0xc is bit 0x4 (data) or bit 0x8 (full invalidate), so the text is rebuilt when
        // either one is set.
        if ((dirtyFlags & 0xcL) != 0) {



                // With null data both parts stay null, and string concatenation then yields "null
                // null". Example: count "3" and message "tests rejected" give "3 tests rejected".
                if (data != null) {
                    // read data.rejected_test_count
                    dataRejected_test_count = data.getRejected_test_count();
                    // read data.reject_message
                    dataReject_message = data.getReject_message();
                }


                // read (data.rejected_test_count) + (" ")
                dataRejected_test_countSpaceDataReject_message = (dataRejected_test_count) + (" ");


                // read ((data.rejected_test_count) + (" ")) + (data.reject_message)
                dataRejected_test_countReject_message = (dataRejected_test_countSpaceDataReject_message) + (dataReject_message);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, dataRejected_test_countReject_message);
        }
        // Runs the header's pending bindings in the same pass, after this binding's own text has
        // been set.
        executeBindingsOn(headerLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerLayout
        flag 2 (0x4L): data
        flag 3 (0x8L): null
    flag mapping end*/
}
