/*
 * Connects the three clickable cards of a risk screen to a HerbvedRiskFragment and hands the
 * screen's other views to the parent class. The click listeners are attached in executeBindings
 * only on a full rebind (bit 0x2). The fragment is read from the listener field each time a card
 * is clicked, so setListener changes where clicks go without reattaching anything. The order
 * needed is construction, which builds the callbacks and calls invalidateAll, then the queued
 * rebind, which attaches them.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.tortarex.main.tortarex.R;

/**
 * Wires three cards to a HerbvedRiskFragment listener. Each click goes through a ClickCallback
 * whose source id selects the fragment method in onCallback.
 */
public class HealthKarmaBinding extends com.tortarex.main.tortarex.databinding.FragmentCareBinding implements com.tortarex.main.tortarex.generated.callback.ClickCallback.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts;
    private static final android.util.SparseIntArray sViewIdsMap;
    static {
        sIncludedLayouts = null;
        sViewIdsMap = new android.util.SparseIntArray();
        // These layout ids fill slots 4 to 61. Slots 0 to 3 hold the four views whose tags the
        // constructor clears.
        sViewIdsMap.put(R.id.linearLayout27, 4);
        sViewIdsMap.put(R.id.nameLayout, 5);
        sViewIdsMap.put(R.id.name, 6);
        sViewIdsMap.put(R.id.recheck, 7);
        sViewIdsMap.put(R.id.exploreHealthKarma, 8);
        sViewIdsMap.put(R.id.hTxt, 9);
        sViewIdsMap.put(R.id.htxt1, 10);
        sViewIdsMap.put(R.id.imageView25, 11);
        sViewIdsMap.put(R.id.calculateScore, 12);
        sViewIdsMap.put(R.id.yourHealthKarma, 13);
        sViewIdsMap.put(R.id.yourHealthKarmaTxt, 14);
        sViewIdsMap.put(R.id.progress_bar_layout, 15);
        sViewIdsMap.put(R.id.progress_bar, 16);
        sViewIdsMap.put(R.id.score, 17);
        sViewIdsMap.put(R.id.lastUpdatedDate, 18);
        sViewIdsMap.put(R.id.risktext, 19);
        sViewIdsMap.put(R.id.materialCardView16, 20);
        sViewIdsMap.put(R.id.riskTypeConstraintLayout, 21);
        sViewIdsMap.put(R.id.textHigh, 22);
        sViewIdsMap.put(R.id.highNoCard, 23);
        sViewIdsMap.put(R.id.highNoTxt, 24);
        sViewIdsMap.put(R.id.highImage, 25);
        sViewIdsMap.put(R.id.textMedium, 26);
        sViewIdsMap.put(R.id.mediumNoCard, 27);
        sViewIdsMap.put(R.id.mediumNoTxt, 28);
        sViewIdsMap.put(R.id.mediumImage, 29);
        sViewIdsMap.put(R.id.textLow, 30);
        sViewIdsMap.put(R.id.lowNoCard, 31);
        sViewIdsMap.put(R.id.lowNoTxt, 32);
        sViewIdsMap.put(R.id.lowImage, 33);
        sViewIdsMap.put(R.id.riskAreaRecyclerView, 34);
        sViewIdsMap.put(R.id.peers_txt, 35);
        sViewIdsMap.put(R.id.textView95, 36);
        sViewIdsMap.put(R.id.herbved_recyclerview, 37);
        sViewIdsMap.put(R.id.riskGroup, 38);
        sViewIdsMap.put(R.id.healthHistoryLayout, 39);
        sViewIdsMap.put(R.id.scoreGroup, 40);
        sViewIdsMap.put(R.id.htxt2, 41);
        sViewIdsMap.put(R.id.txt12, 42);
        sViewIdsMap.put(R.id.imageView26, 43);
        sViewIdsMap.put(R.id.recyclerViewHerb, 44);
        sViewIdsMap.put(R.id.trackOrder, 45);
        sViewIdsMap.put(R.id.exploreHerbved, 46);
        sViewIdsMap.put(R.id.generalPhysician, 47);
        sViewIdsMap.put(R.id.txt15, 48);
        sViewIdsMap.put(R.id.txt16, 49);
        sViewIdsMap.put(R.id.imageView28, 50);
        sViewIdsMap.put(R.id.imageView29, 51);
        sViewIdsMap.put(R.id.expertDietitians, 52);
        sViewIdsMap.put(R.id.txt17, 53);
        sViewIdsMap.put(R.id.txt18, 54);
        sViewIdsMap.put(R.id.imageView30, 55);
        sViewIdsMap.put(R.id.imageView31, 56);
        sViewIdsMap.put(R.id.progressLayout, 57);
        sViewIdsMap.put(R.id.guideline, 58);
        sViewIdsMap.put(R.id.animationLottie, 59);
        sViewIdsMap.put(R.id.upTxt, 60);
        sViewIdsMap.put(R.id.lowerTxt, 61);
    }
    /**
     * There is one listener per card, built once in the constructor and reused on every rebind.
     * Field names and source ids do not line up: mCallback24 carries id 1, mCallback26 id 3 and
     * mCallback25 id 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;

    public HealthKarmaBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 66, sIncludedLayouts, sViewIdsMap));
    }
    private HealthKarmaBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the parent in its own parameter order, not slot order. A type change in the
        // layout must be made at the matching position here.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[59]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (androidx.constraintlayout.widget.Guideline) bindings[58]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[39]
            , (androidx.recyclerview.widget.RecyclerView) bindings[37]
            , (android.widget.ImageView) bindings[25]
            , (com.google.android.material.card.MaterialCardView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[41]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[33]
            , (com.google.android.material.card.MaterialCardView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextSwitcher) bindings[61]
            , (com.google.android.material.card.MaterialCardView) bindings[20]
            , (android.widget.ImageView) bindings[29]
            , (com.google.android.material.card.MaterialCardView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[35]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.FrameLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[57]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[44]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (androidx.constraintlayout.widget.Group) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.Group) bindings[40]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[36]
            , (com.google.android.material.button.MaterialButton) bindings[45]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextSwitcher) bindings[60]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[62], (com.google.android.material.button.MaterialButton) bindings[63], (androidx.recyclerview.widget.RecyclerView) bindings[64], (androidx.constraintlayout.widget.ConstraintLayout) bindings[65]);
        // The four views located through layout tags have those tags cleared after mapping.
        this.cardPrimary.setTag(null);
        this.cardSecondary.setTag(null);
        this.cardTertiary.setTag(null);
        this.layoutTop.setTag(null);
        // Stores this binding on the root so it can be retrieved from that view.
        setRootTag(root);
        // listeners
        mCallback24 = new com.tortarex.main.tortarex.generated.callback.ClickCallback(this, 1);
        mCallback26 = new com.tortarex.main.tortarex.generated.callback.ClickCallback(this, 3);
        mCallback25 = new com.tortarex.main.tortarex.generated.callback.ClickCallback(this, 2);
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2 under the lock. Since executeBindings checks only that bit,
     * calling this method again reattaches all three click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 10 is accepted, and it is cast to HerbvedRiskFragment. Other ids return
        // false, and a value of another type throws ClassCastException.
        boolean variableSet = true;
        if (10 == variableId) {
            setListener((com.tortarex.main.tortarex.hrebved.ui.HerbvedRiskFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable com.tortarex.main.tortarex.hrebved.ui.HerbvedRiskFragment Listener) {
        // Sets bit 0x1 and queues a rebind, but executeBindings acts only on 0x2, so no listener
        // is reattached. Clicks still reach the new fragment because onCallback reads
        // this.listener when it runs.
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never cause a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A setListener or invalidateAll made during
        // this pass therefore schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only on a full rebind. cardPrimary gets source id 1, cardSecondary id 3 and
        // cardTertiary id 2.
        if ((dirtyFlags & 0x2L) != 0) {

            this.cardPrimary.setOnClickListener(mCallback24);
            this.cardSecondary.setOnClickListener(mCallback26);
            this.cardTertiary.setOnClickListener(mCallback25);
        }
    }
    // callback impls
    @Override
    public final void onCallback(int sourceId , android.view.View callbackArg_0) {
        // Branches on the source id fixed when the callback was built. Id 1 (cardPrimary) calls
        // showHighRiskState, 3 (cardSecondary) calls showLowRiskState, and 2 (cardTertiary) calls
        // showMediumRiskState. Any other id does nothing, and the clicked view argument is not
        // passed on.
        switch(sourceId) {
            case 1: {
                // listener
                com.tortarex.main.tortarex.hrebved.ui.HerbvedRiskFragment listener = this.listener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                // The field is copied into a local so the null check and the call use the same
                // reference even if setListener runs in between. A click before any listener is
                // set, or after it is set to null, is ignored instead of throwing.
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.showHighRiskState();
                }
                break;
            }
            // The card built with id 3, cardSecondary, leads here, following the same
            // copy-then-check pattern.
            case 3: {
                // listener
                com.tortarex.main.tortarex.hrebved.ui.HerbvedRiskFragment listener = this.listener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.showLowRiskState();
                }
                break;
            }
            // The card built with id 2, cardTertiary, leads here, and a null fragment again makes
            // the click do nothing.
            case 2: {
                // listener
                com.tortarex.main.tortarex.hrebved.ui.HerbvedRiskFragment listener = this.listener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.showMediumRiskState();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): null
    flag mapping end*/
}
