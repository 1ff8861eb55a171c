/*
 * Declares a binding for a product card layout: it holds the card's views and a bindable
 * HerbvedProductModel.HerbvedData variable. The views are a button, the card, name and price
 * texts, an image, tags, discount texts, a StrikeTextView for the original price, a description
 * and a report button. Subclasses implement setHerbvedData. getBind and setBind expose the same
 * variable under the name bind, reading mHerbvedData and forwarding to setHerbvedData.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.common.StrikeTextView;
import com.tortarex.main.tortarex.hrebved.models.HerbvedProductModel;

public abstract class HerbvedProductItemBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton addButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final LinearLayout detailsLayout;
    @NonNull
    public final ImageView productImage;
    @NonNull
    public final LinearLayout tagsLayout;
    @NonNull
    public final TextView discountLabel;
    @NonNull
    public final StrikeTextView originalPriceText;
    @NonNull
    public final TextView discountText;
    public final android.widget.TextView descriptionText;
    public final com.google.android.material.button.MaterialButton viewReportButton;
    /**
     * getBind returns this field as is, so it only reflects a product once a subclass's
     * setHerbvedData has stored one in it.
     */
    @Bindable
    protected HerbvedProductModel.HerbvedData mHerbvedData;

    protected HerbvedProductItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialButton addButton, ConstraintLayout rootLayout, MaterialCardView cardView
            , TextView nameText, TextView priceText, LinearLayout detailsLayout
            , ImageView productImage, LinearLayout tagsLayout, TextView discountLabel
            , StrikeTextView originalPriceText, TextView discountText, android.widget.TextView descriptionText, com.google.android.material.button.MaterialButton viewReportButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.nameText = nameText;
        this.priceText = priceText;
        this.detailsLayout = detailsLayout;
        this.productImage = productImage;
        this.tagsLayout = tagsLayout;
        this.discountLabel = discountLabel;
        this.originalPriceText = originalPriceText;
        this.discountText = discountText;
        this.descriptionText = descriptionText;
        this.viewReportButton = viewReportButton;
    }

    /**
     * Null is accepted; the subclass decides how the views are refreshed from the product.
     */
    public abstract void setHerbvedData(@Nullable HerbvedProductModel.HerbvedData herbvedData);

    /** The home adapter sets the product as "bind"; it is the herbvedData variable. */
    @Nullable
    public HerbvedProductModel.HerbvedData getBind() {
        return mHerbvedData;
    }

    /**
     * Forwards rather than writing mHerbvedData directly, so whatever the subclass does on set
     * happens for bind too.
     */
    public void setBind(@Nullable HerbvedProductModel.HerbvedData bind) {
        setHerbvedData(bind);
    }
}
