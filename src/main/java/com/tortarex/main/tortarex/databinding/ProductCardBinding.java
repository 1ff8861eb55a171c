/*
 * Keeps references to the views of a product card: a MaterialCardView holding a title, a subtitle,
 * a current price, a struck-through price, an icon and a divider, arranged in left and right
 * layouts. A subclass inflates the layout and passes each view to the protected constructor. The
 * constructor stores it in a public final field of the same name. The card has no bindable
 * variables.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.common.StrikeTextView;

public abstract class ProductCardBinding extends ViewDataBinding {

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final LinearLayout rightLayout;

    /**
     * Uses the app's StrikeTextView, so the struck-through price is drawn by that class rather
     * than a plain TextView.
     */
    @NonNull
    public final StrikeTextView strikePriceText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final View dividerView;

    /**
     * The parameters follow the field order. Three TextViews and two LinearLayouts share types, so
     * a swapped argument still compiles but binds the wrong view.
     */
    protected ProductCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 MaterialCardView cardView,
                                 TextView titleText,
                                 TextView subtitleText,
                                 LinearLayout leftLayout,
                                 LinearLayout rightLayout,
                                 StrikeTextView strikePriceText,
                                 TextView priceText,
                                 ImageView iconImage,
                                 View dividerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.strikePriceText = strikePriceText;
        this.priceText = priceText;
        this.iconImage = iconImage;
        this.dividerView = dividerView;
    }
}
