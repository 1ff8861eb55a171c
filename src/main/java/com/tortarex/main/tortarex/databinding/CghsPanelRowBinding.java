/*
 * Binds one cghs_panel_row card to a Data item and a row position. Subclasses implement the two
 * abstract setters. setData and setPosition forward to those setters so callers can use either
 * name, and the getters return the protected fields the subclass stores.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.cghs.model.Data;

public abstract class CghsPanelRowBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView rootCard;
    /**
     * Read by getData; it stays null until the subclass's setCghsData stores a value.
     */
    protected Data mCghsData;
    protected Integer mRowPosition;

    protected CghsPanelRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialCardView rootCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootCard = rootCard;
    }

    public abstract void setCghsData(@Nullable Data cghsData);

    public abstract void setRowPosition(@Nullable Integer rowPosition);

    /** The adapter sets the row's data as "data"; it is the cghsData variable. */
    @Nullable
    public Data getData() {
        return mCghsData;
    }

    public void setData(@Nullable Data data) {
        // Forwards to the abstract setter, so whatever the subclass does on set, such as updating
        // the field and requesting a rebind, also happens for this name.
        setCghsData(data);
    }

    /** The adapter sets the row's position as "position"; it is the rowPosition variable. */
    @Nullable
    public Integer getPosition() {
        return mRowPosition;
    }

    public void setPosition(@Nullable Integer position) {
        // Null is accepted and handed on unchanged; the Integer type is what allows it.
        setRowPosition(position);
    }

    @NonNull
    public static CghsPanelRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CghsPanelRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflated detached, as a list row must be, so the adapter's parent can attach it.
        return (CghsPanelRowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cghs_panel_row, null, false, component);
    }
}
