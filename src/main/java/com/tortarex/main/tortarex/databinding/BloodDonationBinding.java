/*
 * Binds the blood donation screen to two variables, the hosting BloodDonationActivity and a
 * BloodDonorModel, and routes four clicks back to the activity. Setting either variable marks a
 * dirty bit and requests a rebind. executeBindings then reads the model once and updates texts,
 * visibility, clickability and the donor icon; click listeners are attached only on a full pass.
 * Each listener is a ClickCallback with an id that onCallback turns into an activity call. The
 * activity field is read at click time, so a later setActivity takes effect without a rebind.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.bloodDonation.BloodDonationActivity;
import com.tortarex.main.tortarex.bloodDonation.bindingadapter.BindingAdapters;
import com.tortarex.main.tortarex.bloodDonation.model.BloodDonorModel;
import com.tortarex.main.tortarex.generated.callback.ClickCallback;

public class BloodDonationBinding extends BloodDonationActivityBinding implements ClickCallback.Listener {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids map to slots 15–33. Slots 0–14 have no entry and are located by their layout tags,
        // which is why exactly those fifteen views get setTag(null) in the constructor.
        sViewsWithIds.put(R.id.top_cons, 15);
        sViewsWithIds.put(R.id.imageView, 16);
        sViewsWithIds.put(R.id.imageView4, 17);
        sViewsWithIds.put(R.id.blood_donation_viewpager, 18);
        sViewsWithIds.put(R.id.page_indicator, 19);
        sViewsWithIds.put(R.id.constraintLayout2, 20);
        sViewsWithIds.put(R.id.blood_txt, 21);
        sViewsWithIds.put(R.id.image, 22);
        sViewsWithIds.put(R.id.image_1, 23);
        sViewsWithIds.put(R.id.donation_txt, 24);
        sViewsWithIds.put(R.id.card_registered_donar, 25);
        sViewsWithIds.put(R.id.total_registered_txt, 26);
        sViewsWithIds.put(R.id.card_blood_units, 27);
        sViewsWithIds.put(R.id.total_request, 28);
        sViewsWithIds.put(R.id.my_request, 29);
        sViewsWithIds.put(R.id.blood_image, 30);
        sViewsWithIds.put(R.id.gray_image, 31);
        sViewsWithIds.put(R.id.how, 32);
        sViewsWithIds.put(R.id.how_works_recyclerview, 33);
    }

    /**
     * These six views are slots the parent does not expose. They are filled from the bindings
     * array and written only in executeBindings.
     */
    private final TextView donorCountText;
    private final TextView unitCountText;
    private final TextView requesterCountText;
    private final ImageView donorImage;
    private final TextView requestLabel;
    private final TextView donorLabel;
    /**
     * Created once with ids 1 to 4; onCallback uses the id to choose which activity method runs.
     */
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;
    private final View.OnClickListener fourthClickListener;
    private final ConstraintLayout rootLayout;
    /**
     * Bit 0x1 marks the activity, 0x2 the donor model and 0x4 a full invalidation. Starting at -1L
     * sets all of them.
     */
    private long dirtyFlags = -1L;

    public BloodDonationBinding(DataBindingComponent bindingComponent, View root) {
        // 34 slots cover indexes 0 through 33, the highest id entry above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, includedLayouts, sViewsWithIds));
    }

    private BloodDonationBinding(DataBindingComponent bindingComponent, View root, Object [] bindings) {
        // Arguments follow the parent's parameter order, so the slot numbers jump around. Each
        // cast must match the view type actually found at that slot.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[21]
            , (com.google.android.material.card.MaterialCardView) bindings[27]
            , (com.google.android.material.card.MaterialCardView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[29]
            , (com.google.android.material.card.MaterialCardView) bindings[13]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (com.tortarex.main.tortarex.common.BubbleViewPagerIndicator) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[26]
            , (com.google.android.material.card.MaterialCardView) bindings[28]
            , (com.google.android.material.card.MaterialCardView) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            );
        this.donateButton.setTag(null);
        this.infoCard.setTag(null);
        this.titleText.setTag(null);
        this.locationIcon.setTag(null);
        // Index 0 is the root ConstraintLayout, which is kept here rather than in the parent.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.donorCountText = (android.widget.TextView) bindings[10];
        this.donorCountText.setTag(null);
        this.unitCountText = (android.widget.TextView) bindings[11];
        this.unitCountText.setTag(null);
        this.requesterCountText = (android.widget.TextView) bindings[12];
        this.requesterCountText.setTag(null);
        this.donorImage = (android.widget.ImageView) bindings[2];
        this.donorImage.setTag(null);
        this.requestLabel = (android.widget.TextView) bindings[6];
        this.requestLabel.setTag(null);
        this.donorLabel = (android.widget.TextView) bindings[7];
        this.donorLabel.setTag(null);
        this.cardFive.setTag(null);
        this.cardFour.setTag(null);
        this.cardOne.setTag(null);
        this.cardTwo.setTag(null);
        setRootTag(root);
        // The listeners are built after the views are mapped but before invalidateAll, because the
        // first executeBindings attaches them.
        this.firstClickListener = new ClickCallback(this, 1);
        this.secondClickListener = new ClickCallback(this, 2);
        this.thirdClickListener = new ClickCallback(this, 3);
        this.fourthClickListener = new ClickCallback(this, 4);
        // Ends with a full invalidation (0x4), so the first pass attaches the listeners and fills
        // every model-driven view, even with a null model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags. 0x4 alone triggers both branches of
                // executeBindings, because the 0x6 mask includes it.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id other than 12 or 4 returns false, telling the caller the variable was not taken.
        if (12 == variableId) {
            setActivity((com.tortarex.main.tortarex.bloodDonation.BloodDonationActivity) variable);
        }
        else if (4 == variableId) {
            setDonorModel((com.tortarex.main.tortarex.bloodDonation.model.BloodDonorModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(com.tortarex.main.tortarex.bloodDonation.BloodDonationActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // With only 0x1 set, executeBindings has nothing to update, since no view reads the
            // activity; onCallback reads it when a click arrives.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setDonorModel(com.tortarex.main.tortarex.bloodDonation.model.BloodDonorModel DonorModel) {
        this.donorModel = DonorModel;
        synchronized(this) {
            // The model bit falls inside every 0x6 check in executeBindings, so all model-driven
            // views are refreshed.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock. A setter running during the pass then marks
        // a fresh bit and requests another rebind, instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works on one model reference even if
        // setDonorModel replaces the field meanwhile.
        BloodDonorModel donorModel = this.donorModel;
        boolean donorModelDonar = false;
        boolean donorModelIsRequester = false;
        boolean infoCardClickable = false;
        boolean requestCardClickable = false;
        int titleTextVisibility = 0;
        String donateLabelText = null;
        String requestLabelText = null;
        String donorLabelText = null;
        String donorModelDataGetBloodGroupName = null;
        String donorModelDataGetTotalBloodDonor = null;
        String donorModelDataGetTotalBloodUnit = null;
        String donorModelDataGetTotalBloodRequester = null;
        if ((dirtyFlags & 0x6L) != 0) {
            BloodDonorModel.Data donorModelData = null;
            // A null model leaves both flags false and the data null. Both cards become clickable,
            // the button reads "Become a", the blood group is hidden, the labels read "Need a" and
            // "Blood Donor", and the three counts get null text.
            if (donorModel != null) {
                donorModelDonar = donorModel.isDonar();
                donorModelData = donorModel.getData();
                donorModelIsRequester = donorModel.isRequester();
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (donorModelDonar) {
                        dirtyFlags |= 0x1500L;
                }
                else {
                        dirtyFlags |= 0xa80L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (donorModelIsRequester) {
                        dirtyFlags |= 0x4050L;
                }
                else {
                        dirtyFlags |= 0x2028L;
                }
            }
            // Example: a donor who has not made a request gets a non-clickable info card, "Already
            // a" on the button, a visible blood group, a clickable request card, and the labels
            // "Need a" and "Blood Donor".
            infoCardClickable = !donorModelDonar;
            donateLabelText = donorModelDonar ? "Already a" : "Become a";
            // the blood group is only shown to registered donors
            titleTextVisibility = donorModelDonar ? View.VISIBLE : View.GONE;
            // The request card stays clickable only for users who have not yet requested.
            // Requesters see "Blood" and "Already Requested" instead.
            requestCardClickable = !donorModelIsRequester;
            requestLabelText = donorModelIsRequester ? "Blood" : "Need a";
            donorLabelText = donorModelIsRequester ? "Already Requested" : "Blood Donor";
            // A model without data keeps the four strings null. The blood group and counts are
            // then cleared, while the flag-driven views still update.
            if (donorModelData != null) {
                donorModelDataGetBloodGroupName = donorModelData.getBlood_group_name();
                donorModelDataGetTotalBloodDonor = donorModelData.getTotal_blood_donor();
                donorModelDataGetTotalBloodUnit = donorModelData.getTotal_blood_unit();
                donorModelDataGetTotalBloodRequester = donorModelData.getTotal_blood_requester();
            }
        }
        // Listeners attach only on a full invalidation; later model or activity updates leave them
        // unchanged.
        if ((dirtyFlags & 0x4L) != 0) {
            this.donateButton.setOnClickListener(fourthClickListener);
            this.cardOne.setOnClickListener(thirdClickListener);
            this.cardFour.setOnClickListener(secondClickListener);
            this.cardFive.setOnClickListener(firstClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Focusability follows clickability, so a card that ignores taps is also left out of
            // focus navigation.
            this.infoCard.setClickable(infoCardClickable);
            this.infoCard.setFocusable(infoCardClickable);
            TextViewBindingAdapter.setText(this.titleText, donorModelDataGetBloodGroupName);
            this.titleText.setVisibility(titleTextVisibility);
            TextViewBindingAdapter.setText(this.donateButton, donateLabelText);
            TextViewBindingAdapter.setText(this.donorCountText, donorModelDataGetTotalBloodDonor);
            TextViewBindingAdapter.setText(this.unitCountText, donorModelDataGetTotalBloodUnit);
            TextViewBindingAdapter.setText(this.requesterCountText, donorModelDataGetTotalBloodRequester);
            // The donor flag alone decides the icon, through BindingAdapters.setDonorIcon.
            BindingAdapters.setDonorIcon(this.donorImage, donorModelDonar);
            TextViewBindingAdapter.setText(this.requestLabel, requestLabelText);
            TextViewBindingAdapter.setText(this.donorLabel, donorLabelText);
            this.cardTwo.setClickable(requestCardClickable);
            this.cardTwo.setFocusable(requestCardClickable);
        }
    }

    @Override
    public final void onCallback(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each ClickCallback in the constructor. Unknown ids fall to
        // the empty default and do nothing.
        switch(sourceId) {
            case 1: {
                // of activity != null && activity.onCardFiveClick()
                boolean ActivityNeNull = false;
                // activity
                com.tortarex.main.tortarex.bloodDonation.BloodDonationActivity activity = this.activity;
                // activity != null
                ActivityNeNull = activity != null;
                // Clicks that arrive before setActivity, or after the activity is set to null, are
                // ignored.
                if (ActivityNeNull) {
                    activity.onCardFiveClick();
                }
                break;
            }
            case 2: {
                // of activity != null && activity.onRegisterClick("0")
                boolean ActivityNeNull1 = false;
                // activity
                com.tortarex.main.tortarex.bloodDonation.BloodDonationActivity activity1 = activity;
                // activity != null
                ActivityNeNull1 = activity1 != null;
                if (ActivityNeNull1) {
                    // cardFour passes "0" and the donate button passes "1" to the same
                    // onRegisterClick method.
                    activity1.onRegisterClick("0");
                }
                break;
            }
            case 3: {
                // of activity != null && activity.onCardOneClick()
                boolean ActivityNeNull2 = false;
                // activity
                com.tortarex.main.tortarex.bloodDonation.BloodDonationActivity activity2 = activity;
                // activity != null
                ActivityNeNull2 = activity2 != null;
                if (ActivityNeNull2) {
                    // Reached from cardOne through the third listener.
                    activity2.onCardOneClick();
                }
                break;
            }
            case 4: {
                // of activity != null && activity.onRegisterClick("1")
                boolean ActivityNeNull3 = false;
                // activity
                com.tortarex.main.tortarex.bloodDonation.BloodDonationActivity activity3 = activity;
                // activity != null
                ActivityNeNull3 = activity3 != null;
                if (ActivityNeNull3) {
                    // Reached from the donate button through the fourth listener.
                    activity3.onRegisterClick("1");
                }
                break;
            }
            default: {
            }
        }
    }
}
