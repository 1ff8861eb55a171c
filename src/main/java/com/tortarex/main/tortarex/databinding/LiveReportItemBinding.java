/*
 * Declares a binding for an item that shows a title, a nested recycler list of reports and a
 * divider, with a bindable LiveReportModel held in mLiveReport. It offers no setter or inflate
 * factory, so getting the model into the views is left to subclasses.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.liveReport.model.LiveReportModel;

public abstract class LiveReportItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RecyclerView reportList;
    @NonNull
    public final View divider;
    @Bindable
    protected LiveReportModel mLiveReport;

    protected LiveReportItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleText, RecyclerView reportList, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.reportList = reportList;
        this.divider = divider;
    }
}
