/*
 * Describes one product item view: a card with an image, a title, the current price, an original
 * price shown with StrikeTextView, a discount label, a badge area and a view-product control. A
 * subclass inflates the layout and passes each view to the protected constructor, which stores it
 * in a public final field. The item's data is supplied through setHerbvedData, which fills the
 * bindable herbvedData property the layout reads.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.common.StrikeTextView;
import com.tortarex.main.tortarex.hrebved.models.HerbvedProductModelNew;

public abstract class HerbvedProductItemBinding3 extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final LinearLayout detailsLayout;

    @NonNull
    public final ImageView productImage;

    @NonNull
    public final LinearLayout badgeLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView priceText;

    /**
     * Typed as the app's StrikeTextView rather than a plain TextView, so code that sets the
     * original price must go through that class.
     */
    @NonNull
    public final StrikeTextView originalPriceText;

    @NonNull
    public final TextView discountText;

    /**
     * Declared as a plain View, so only View methods such as click listeners and visibility are
     * available without a cast.
     */
    @NonNull
    public final View viewProductButton;

    /**
     * Bindable so the layout can read the current item from it. Only subclasses assign it, through
     * setHerbvedData.
     */
    @Bindable
    protected HerbvedProductModelNew.HerbvedData herbvedData;

    /**
     * Each view argument is copied into the field of the same name. Several are TextViews, so
     * swapping two of them when calling this constructor still compiles but shows text in the
     * wrong place.
     */
    protected HerbvedProductItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
                                         ConstraintLayout rootLayout,
                                         MaterialCardView cardView,
                                         LinearLayout detailsLayout,
                                         ImageView productImage,
                                         LinearLayout badgeLayout,
                                         TextView titleText,
                                         TextView priceText,
                                         StrikeTextView originalPriceText,
                                         TextView discountText,
                                         View viewProductButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.detailsLayout = detailsLayout;
        this.productImage = productImage;
        this.badgeLayout = badgeLayout;
        this.titleText = titleText;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.discountText = discountText;
        this.viewProductButton = viewProductButton;
    }

    /**
     * Accepts null per its annotation. A subclass implements the actual storing and rebind.
     */
    public abstract void setHerbvedData(@Nullable HerbvedProductModelNew.HerbvedData data);
}
