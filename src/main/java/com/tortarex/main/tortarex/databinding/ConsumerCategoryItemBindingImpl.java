/*
 * Binds a consumer category to a card row. setConsumerCategory, or setVariable with id 4, stores
 * the category, sets dirty bit 0x1 and requests a rebind. executeBindings copies the title and
 * subtitle into text views, passes the image string to BindingAdapters.loadRoundedBlogImage, and
 * shows or hides outerCard depending on the subtitle. dirtyFlags, guarded by synchronized(this),
 * is shared by the setter, invalidateAll and executeBindings, which snapshots and clears it before
 * binding. invalidateAll in the constructor guarantees one full pass.
 */
package com.tortarex.main.tortarex.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tortarex.main.tortarex.R;

public class ConsumerCategoryItemBindingImpl extends ConsumerCategoryItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only constraintLayout7 is resolved by id, into slot 5; the constructor reads every other
        // slot by its fixed index.
        sViewsWithIds.put(R.id.constraintLayout7, 5);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll sets 0x2; bit 0x1 means a
     * new category has been set.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final android.widget.TextView subtitleView;

    public ConsumerCategoryItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Fills 8 slots from the root. subtitleView, in slot 3, is the only view this class keeps
        // itself; the rest go to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ConsumerCategoryItemBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (com.google.android.material.card.MaterialCardView) bindings[5]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1], (com.google.android.material.card.MaterialCardView) bindings[2]
            , (android.widget.TextView) bindings[4], (android.widget.LinearLayout) bindings[6], (android.widget.TextView) bindings[7]);
        // Clears the binding markers on each bound view; subtitleView's marker is cleared just
        // after it is read from slot 3.
        this.rootLayout.setTag(null);
        this.iconImage.setTag(null);
        this.cardView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[3];
        this.subtitleView.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the full-refresh bit 0x2.
                dirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is the only accepted variable; any other id returns false and the value is ignored.
        if (4 == variableId) {
            setConsumerCategory((com.tortarex.main.tortarex.models.ConfigResponceModel.ConsumerCategory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConsumerCategory(@Nullable com.tortarex.main.tortarex.models.ConfigResponceModel.ConsumerCategory ConsumerCategory) {
        this.mConsumerCategory = ConsumerCategory;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Observers of property 4 are notified before the rebind is scheduled.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String consumerCategoryImage = null;
        java.lang.String consumerCategorySubtitle = null;
        com.tortarex.main.tortarex.models.ConfigResponceModel.ConsumerCategory mConsumerCategory = this.mConsumerCategory;
        boolean emptyConsumerCategorySubtitle = false;
        java.lang.String consumerCategoryTitle = null;

        // Mask 0x3 is either a new category or a full refresh.
        if ((dirtyFlags & 0x3L) != 0) {

                if (mConsumerCategory != null) {
                    // read consumerCategory.image
                    consumerCategoryImage = mConsumerCategory.getImage();
                    // read consumerCategory.sub_title
                    consumerCategorySubtitle = mConsumerCategory.getSub_title();
                    // read consumerCategory.title
                    consumerCategoryTitle = mConsumerCategory.getTitle();
                }


                // read consumerCategory.sub_title == ""
                emptyConsumerCategorySubtitle = "".equals(consumerCategorySubtitle);
            // Only an exactly empty subtitle hides the card. "" gives GONE, while a null subtitle,
            // a null category or " " all give false here and so VISIBLE.
            if((dirtyFlags & 0x3L) != 0) {
                if(emptyConsumerCategorySubtitle) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read consumerCategory.sub_title == "" ? View.GONE : View.VISIBLE
                consumerCategorySubtitleBooleanGoneViewVisible = ((emptyConsumerCategorySubtitle) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Visibility, image and both texts are applied together whenever bit 0x1 or 0x2 was set.
        if ((dirtyFlags & 0x3L) != 0) {

            this.outerCard.setVisibility(consumerCategorySubtitleBooleanGoneViewVisible);
            // When no category is set, the image string is null and is passed on as is.
            com.tortarex.main.tortarex.bloodDonation.bindingadapter.BindingAdapters.loadRoundedBlogImage(this.iconImage, consumerCategoryImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, consumerCategorySubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, consumerCategoryTitle);
        }
    }
    /**
     * Holds the visibility computed in the current pass. It is always written before setVisibility
     * reads it.
     */
    private  int consumerCategorySubtitleBooleanGoneViewVisible;/* flag mapping
        flag 0 (0x1L): mConsumerCategory
        flag 1 (0x2L): null
        flag 2 (0x4L): mConsumerCategory.sub_title == "" ? View.GONE : View.VISIBLE == false
        flag 3 (0x8L): mConsumerCategory.sub_title == "" ? View.GONE : View.VISIBLE == true
      flag mapping end*/
}
