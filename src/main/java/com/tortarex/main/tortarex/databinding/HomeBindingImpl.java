/*
 * Binds the home screen layout. The constructor maps every view into a 120-slot array, hands most
 * of them to HomeBinding2, keeps the root coordinator and one linear layout itself, and builds two
 * ClickCallback listeners that report back through onCallback. A single long, mDirtyFlags, records
 * what needs rebinding; the setters, invalidateAll, hasPendingBindings and executeBindings share
 * it under the object's lock. Only the full-invalidate bit makes executeBindings attach the two
 * listeners. Setting the HomeFragment handler marks a bit but changes no view, because each click
 * reads homeHandler at the moment it happens and forwards to it only when it is not null.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.generated.callback.ClickCallback;

/**
 * Clicks on the two listener-bearing views arrive through ClickCallback.Listener as
 * onCallback, with the source id given when each callback was built.
 */
public class HomeBindingImpl extends HomeBinding2 implements ClickCallback.Listener {

    /**
     * No included layouts take part, so null is passed as the includes table to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view's resource id to its slot in the bindings array. Slots 0 to 4 are absent
     * here, so mapBindings finds those views through their binding tags instead, which is why some
     * of their tags are cleared after mapping.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots run from 5 up to 119 with no gaps, so together with slots 0 to 4 they fill exactly
        // the 120 entries the constructor asks mapBindings for. Adding a view means adding an
        // entry here and raising that count.
        sViewsWithIds.put(R.id.appbar, 5);
        sViewsWithIds.put(R.id.toolbar_layout, 6);
        sViewsWithIds.put(R.id.toolBarImage, 7);
        sViewsWithIds.put(R.id.location_layout, 8);
        sViewsWithIds.put(R.id.name, 9);
        sViewsWithIds.put(R.id.location_txt, 10);
        sViewsWithIds.put(R.id.location, 11);
        sViewsWithIds.put(R.id.walletLayout, 12);
        sViewsWithIds.put(R.id.wallet_icon, 13);
        sViewsWithIds.put(R.id.wallet_amount_txt, 14);
        sViewsWithIds.put(R.id.searchBar, 15);
        sViewsWithIds.put(R.id.company_logo, 16);
        sViewsWithIds.put(R.id.search, 17);
        sViewsWithIds.put(R.id.search_txt, 18);
        sViewsWithIds.put(R.id.search_txt_anim, 19);
        sViewsWithIds.put(R.id.linearLayout17, 20);
        sViewsWithIds.put(R.id.v_line, 21);
        sViewsWithIds.put(R.id.mic_search, 22);
        sViewsWithIds.put(R.id.smart_planner, 23);
        sViewsWithIds.put(R.id.homeNestedScroll, 24);
        sViewsWithIds.put(R.id.homeConslayout, 25);
        sViewsWithIds.put(R.id.homeImage, 26);
        sViewsWithIds.put(R.id.categoryContainer, 27);
        sViewsWithIds.put(R.id.prescription_layout, 28);
        sViewsWithIds.put(R.id.book_test_from_prescription, 29);
        sViewsWithIds.put(R.id.homeCollectionBookingLayout, 30);
        sViewsWithIds.put(R.id.live_report, 31);
        sViewsWithIds.put(R.id.imagelive, 32);
        sViewsWithIds.put(R.id.textView46, 33);
        sViewsWithIds.put(R.id.textView47, 34);
        sViewsWithIds.put(R.id.phelbo_layout, 35);
        sViewsWithIds.put(R.id.phelbo_layout_main, 36);
        sViewsWithIds.put(R.id.leftImage, 37);
        sViewsWithIds.put(R.id.status_title, 38);
        sViewsWithIds.put(R.id.booking_status_layout, 39);
        sViewsWithIds.put(R.id.booking_id, 40);
        sViewsWithIds.put(R.id.status_sub_title, 41);
        sViewsWithIds.put(R.id.phelbo_info_layout, 42);
        sViewsWithIds.put(R.id.phelboName, 43);
        sViewsWithIds.put(R.id.phelboExperience, 44);
        sViewsWithIds.put(R.id.collection_count, 45);
        sViewsWithIds.put(R.id.callImage, 46);
        sViewsWithIds.put(R.id.trackButton, 47);
        sViewsWithIds.put(R.id.rightImage, 48);
        sViewsWithIds.put(R.id.users_report_container, 49);
        sViewsWithIds.put(R.id.corona_banner, 50);
        sViewsWithIds.put(R.id.herbved_container, 51);
        sViewsWithIds.put(R.id.deranged_container, 52);
        sViewsWithIds.put(R.id.corporate_container, 53);
        sViewsWithIds.put(R.id.popular_product_container, 54);
        sViewsWithIds.put(R.id.banner_container_new, 55);
        sViewsWithIds.put(R.id.food_tolerance_image, 56);
        sViewsWithIds.put(R.id.scroller_layout, 57);
        sViewsWithIds.put(R.id.banner_scroller, 58);
        sViewsWithIds.put(R.id.page_indicator_new, 59);
        sViewsWithIds.put(R.id.myopImage, 60);
        sViewsWithIds.put(R.id.ist_row_linear_layout, 61);
        sViewsWithIds.put(R.id.food_intolenrance_container_home, 62);
        sViewsWithIds.put(R.id.scan_container_home, 63);
        sViewsWithIds.put(R.id.home_page_second_recycler_view, 64);
        sViewsWithIds.put(R.id.previously_booked_container, 65);
        sViewsWithIds.put(R.id.last_visited_container, 66);
        sViewsWithIds.put(R.id.quickBooking, 67);
        sViewsWithIds.put(R.id.collectionTxt, 68);
        sViewsWithIds.put(R.id.quickBookingMedia, 69);
        sViewsWithIds.put(R.id.healthInsightBtn, 70);
        sViewsWithIds.put(R.id.textView89, 71);
        sViewsWithIds.put(R.id.textView88, 72);
        sViewsWithIds.put(R.id.uspImageLayout, 73);
        sViewsWithIds.put(R.id.uspImage, 74);
        sViewsWithIds.put(R.id.derangedCashBackLayout, 75);
        sViewsWithIds.put(R.id.impv_txt, 76);
        sViewsWithIds.put(R.id.txtArrowLayout, 77);
        sViewsWithIds.put(R.id.testResult, 78);
        sViewsWithIds.put(R.id.rewards_txt, 79);
        sViewsWithIds.put(R.id.knowMore, 80);
        sViewsWithIds.put(R.id.lottieAnimationView2, 81);
        sViewsWithIds.put(R.id.health_insurance, 82);
        sViewsWithIds.put(R.id.imageView12, 83);
        sViewsWithIds.put(R.id.health_general_txt, 84);
        sViewsWithIds.put(R.id.health_sub_txt, 85);
        sViewsWithIds.put(R.id.arrowImage, 86);
        sViewsWithIds.put(R.id.dnd_layout, 87);
        sViewsWithIds.put(R.id.textView93, 88);
        sViewsWithIds.put(R.id.dndCheckBox, 89);
        sViewsWithIds.put(R.id.referEarn, 90);
        sViewsWithIds.put(R.id.referEarnImage, 91);
        sViewsWithIds.put(R.id.banner_container, 92);
        sViewsWithIds.put(R.id.banner_loader, 93);
        sViewsWithIds.put(R.id.page_indicator, 94);
        sViewsWithIds.put(R.id.users_report_container_bottom, 95);
        sViewsWithIds.put(R.id.journeyImageLayout, 96);
        sViewsWithIds.put(R.id.journeyImage, 97);
        sViewsWithIds.put(R.id.top_stories_container, 98);
        sViewsWithIds.put(R.id.diagnosisImage, 99);
        sViewsWithIds.put(R.id.stay_left, 100);
        sViewsWithIds.put(R.id.cart_floating_button, 101);
        sViewsWithIds.put(R.id.cart_img, 102);
        sViewsWithIds.put(R.id.txt_layout, 103);
        sViewsWithIds.put(R.id.view_cart_cart, 104);
        sViewsWithIds.put(R.id.cart_count_txt, 105);
        sViewsWithIds.put(R.id.right_img, 106);
        sViewsWithIds.put(R.id.chat_call_frame, 107);
        sViewsWithIds.put(R.id.extFloatingActionButton, 108);
        sViewsWithIds.put(R.id.constraint_layout_couon, 109);
        sViewsWithIds.put(R.id.popupImage, 110);
        sViewsWithIds.put(R.id.user_name, 111);
        sViewsWithIds.put(R.id.card_coupon, 112);
        sViewsWithIds.put(R.id.linearLayout8, 113);
        sViewsWithIds.put(R.id.copyBtnLayout, 114);
        sViewsWithIds.put(R.id.coupon_txt, 115);
        sViewsWithIds.put(R.id.view11, 116);
        sViewsWithIds.put(R.id.copyBtn, 117);
        sViewsWithIds.put(R.id.terms_txt, 118);
        sViewsWithIds.put(R.id.closeImage, 119);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mCoordinator;
    /**
     * Slot-2 view, kept here instead of in HomeBinding2. Like mCoordinator (slot 0), the shown
     * code touches it only in the constructor, to clear its mapping tag.
     */
    private final android.widget.LinearLayout mLinear;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Each listener is a ClickCallback built with this binding and a source id (1 here, 2 for
     * mCallback2). A click calls onCallback with that id, which selects the handler method to
     * call.
     */
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Public entry point: mapBindings walks the view tree under root and returns a 120-slot array
     * indexed by sViewsWithIds and by binding tags. The private constructor then casts and
     * distributes those views.
     */
    public HomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 120, sIncludes, sViewsWithIds));
    }
    /**
     * The views passed to super must follow HomeBinding2's constructor parameters one by one. Each
     * cast assumes the view in that slot has that type, and a mismatch throws ClassCastException
     * during construction.
     */
    private HomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable local fields are tracked, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (android.widget.ImageView) bindings[86]
            , (android.widget.FrameLayout) bindings[92]
            , (android.widget.FrameLayout) bindings[55]
            , (android.widget.ProgressBar) bindings[93]
            , (androidx.viewpager2.widget.ViewPager2) bindings[58]
            , (com.airbnb.lottie.LottieAnimationView) bindings[29]
            , (android.widget.TextView) bindings[40]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.LinearLayout) bindings[112]
            , (android.widget.TextView) bindings[105]
            , (android.widget.LinearLayout) bindings[101]
            , (android.widget.ImageView) bindings[102]
            , (androidx.fragment.app.FragmentContainerView) bindings[27]
            , (android.widget.FrameLayout) bindings[107]
            , (android.widget.ImageView) bindings[119]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[68]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[109]
            , (android.widget.ImageView) bindings[117]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[114]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.FrameLayout) bindings[53]
            , (android.widget.TextView) bindings[115]
            , (com.google.android.material.card.MaterialCardView) bindings[75]
            , (android.widget.FrameLayout) bindings[52]
            , (android.widget.ImageView) bindings[99]
            , (androidx.appcompat.widget.SwitchCompat) bindings[89]
            , (com.google.android.material.card.MaterialCardView) bindings[87]
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[108]
            , (com.tortarex.main.tortarex.customView.MediaTypeView) bindings[4]
            , (android.widget.FrameLayout) bindings[62]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.TextView) bindings[84]
            , (com.google.android.material.card.MaterialCardView) bindings[70]
            , (com.google.android.material.card.MaterialCardView) bindings[82]
            , (android.widget.TextView) bindings[85]
            , (androidx.fragment.app.FragmentContainerView) bindings[51]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (com.tortarex.main.tortarex.customView.MediaTypeView) bindings[26]
            , (androidx.core.widget.NestedScrollView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[64]
            , (android.widget.ImageView) bindings[83]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[76]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.ImageView) bindings[97]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[96]
            , (android.widget.ImageView) bindings[80]
            , (android.widget.FrameLayout) bindings[66]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[113]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[81]
            , (android.widget.ImageView) bindings[22]
            , (com.airbnb.lottie.LottieAnimationView) bindings[60]
            , (android.widget.TextView) bindings[9]
            , (com.tortarex.main.tortarex.common.BubbleViewPagerIndicator) bindings[94]
            , (com.tortarex.main.tortarex.common.BubbleViewPagerIndicator) bindings[59]
            , (android.widget.TextView) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[35]
            , (com.google.android.material.card.MaterialCardView) bindings[36]
            , (android.widget.TextView) bindings[43]
            , (android.widget.FrameLayout) bindings[54]
            , (com.tortarex.main.tortarex.customView.MediaTypeView) bindings[110]
            , (com.google.android.material.card.MaterialCardView) bindings[28]
            , (android.widget.FrameLayout) bindings[65]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[67]
            , (com.tortarex.main.tortarex.customView.MediaTypeView) bindings[69]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[90]
            , (com.tortarex.main.tortarex.customView.MediaTypeView) bindings[91]
            , (android.widget.TextView) bindings[79]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[106]
            , (android.widget.FrameLayout) bindings[63]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.LinearLayout) bindings[17]
            , (com.google.android.material.card.MaterialCardView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[38]
            , (android.widget.LinearLayout) bindings[100]
            , (android.widget.TextView) bindings[118]
            , (android.widget.TextView) bindings[78]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[88]
            , (com.tortarex.main.tortarex.customView.MediaTypeView) bindings[7]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[98]
            , (com.google.android.material.button.MaterialButton) bindings[47]
            , (android.widget.LinearLayout) bindings[77]
            , (android.widget.LinearLayout) bindings[103]
            , (android.widget.TextView) bindings[111]
            , (android.widget.FrameLayout) bindings[49]
            , (android.widget.FrameLayout) bindings[95]
            , (android.widget.ImageView) bindings[74]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[73]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[116]
            , (android.widget.TextView) bindings[104]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            );
        // These views come from slots without an id entry and were found by their tags. The tags
        // are cleared once the views are captured.
        this.videoView.setTag(null);
        this.secondIcon.setTag(null);
        this.gridRowB.setTag(null);
        this.mCoordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mCoordinator.setTag(null);
        this.mLinear = (android.widget.LinearLayout) bindings[2];
        this.mLinear.setTag(null);
        // Marks root as belonging to this binding so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.tortarex.main.tortarex.generated.callback.ClickCallback(this, 2);
        // Both callbacks must exist before the first executeBindings attaches them. They are built
        // here, before invalidateAll schedules that pass.
        mCallback1 = new com.tortarex.main.tortarex.generated.callback.ClickCallback(this, 1);
        // Replaces the all-ones initial flags, set by the field initializer right after super
        // returned, with the full-invalidate bit 0x2, then requests the first binding pass.
        invalidateAll();
    }

    /**
     * Assigns the flags rather than ORing into them, so a pending 0x1 handler bit is dropped. This
     * costs nothing because executeBindings only acts on 0x2. Example: flags 0x1 become 0x2, and
     * the next pass reattaches both listeners.
     */
    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags happens under this object's lock, so a bit set by a
        // setter is not lost between executeBindings reading the flags and clearing them.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Asks the base class to run executeBindings later rather than binding the views inline
        // here.
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set, until executeBindings clears the flags. Examples:
     * right after construction (0x2) or after setHomeHandler (0x1).
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter keyed by variable id. Id 10 sets the handler and returns true; any other id
     * returns false and stores nothing. The value is cast to HomeFragment, so a value of another
     * type for id 10 throws ClassCastException, while null is accepted.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setHomeHandler((com.tortarex.main.tortarex.home.HomeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler, then sets bit 0x1, notifies observers of id 10 and requests a rebind.
     * The rebind changes no view, since onCallback reads homeHandler at click time. A handler set
     * or replaced after the listeners are attached takes effect on the next click.
     */
    @Override
    public void setHomeHandler(com.tortarex.main.tortarex.home.HomeFragment HomeHandler) {
        this.homeHandler = HomeHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * The constructor registered no observable local fields (count 0), so no change can mark this
     * binding dirty through this method.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Snapshots and zeroes the flags under the lock, then binds outside it. A setter that runs
     * meanwhile sets fresh bits and requests a new pass, and those bits are not wiped by this one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full invalidate (0x2), so a lone 0x1 from
        // setHomeHandler skips this block. Example: flags 0x3, from construction plus a handler
        // being set, still pass the 0x2 test and attach both listeners.
        if ((dirtyFlags & 0x2L) != 0) {

            // mCallback2 (source id 2) goes to videoView and mCallback1 (source id 1) to
            // secondIcon. onCallback's switch relies on this pairing.
            this.videoView.setOnClickListener(mCallback2);
            this.secondIcon.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onCallback(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the id given to each ClickCallback. The clicked view argument is not used,
        // and an id other than 1 or 2 does nothing.
        switch(sourceId) {
            // secondIcon click: forwards to the handler with a fixed string argument.
            case 1: {
                // homeHandler != null
                boolean homeHandlerJavaLangObjectNull = false;
                // homeHandler
                com.tortarex.main.tortarex.home.HomeFragment homeHandler = null;


                // The field is read once into a local, so the null check and the call use the same
                // reference.
                homeHandler = this.homeHandler;
                homeHandlerJavaLangObjectNull = (homeHandler) != (null);
                // With no handler set, the click is ignored rather than throwing.
                if (homeHandlerJavaLangObjectNull) {
                    homeHandler.onHomeCollectionBookClicked("app_home_book_hc");
                }
                break;
            }
            // videoView click: forwards to onVideoClicked on the same null-guarded handler.
            case 2: {
                // homeHandler != null
                boolean homeHandlerJavaLangObjectNull = false;
                // homeHandler
                com.tortarex.main.tortarex.home.HomeFragment homeHandler = null;


                homeHandler = this.homeHandler;
                homeHandlerJavaLangObjectNull = (homeHandler) != (null);
                if (homeHandlerJavaLangObjectNull) {
                    homeHandler.onVideoClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): homeHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
