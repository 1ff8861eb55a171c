/*
 * Binds a date card with day, date and month texts to a DateModel held in mDateModel. Setting the
 * model is left to the subclass, and getDateModel returns whatever that setter stored.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.doctorConsultation.models.DateModel;

public abstract class DateItemBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView rootCard;
    @NonNull
    public final TextView dayText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView monthText;
    /**
     * Null until setDateModel is called; getDateModel returns it as is.
     */
    protected DateModel mDateModel;

    protected DateItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialCardView rootCard, TextView dayText, TextView dateText, TextView monthText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootCard = rootCard;
        this.dayText = dayText;
        this.dateText = dateText;
        this.monthText = monthText;
    }

    /**
     * Abstract so the concrete binding can store the model and schedule its view updates together.
     */
    public abstract void setDateModel(@Nullable DateModel dateModel);

    @androidx.annotation.Nullable
    public DateModel getDateModel() {
      return mDateModel;
    }
}
