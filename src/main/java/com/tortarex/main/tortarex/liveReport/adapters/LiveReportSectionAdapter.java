/*
 * Lists live-report sections in a RecyclerView and picks one of two row layouts per section: with
 * a header when package_name is set, without one when it is not. Both holder types bind the
 * section as the layout's data and fill a nested vertical list using LiveReportAdapter over the
 * section's liveReportCustomModelList. setSections swaps the whole list and redraws every row.
 * Errors while binding are logged instead of thrown.
 */
package com.tortarex.main.tortarex.liveReport.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.BR;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.databinding.LiveReportItemBinding;
import com.tortarex.main.tortarex.databinding.RecyclerOnlyBinding;
import com.tortarex.main.tortarex.liveReport.model.LiveReportModel;

import java.util.ArrayList;
import java.util.List;

public class LiveReportSectionAdapter extends RecyclerView.Adapter {

    private ImageView imageView = null;
    private TextView textView = null;
    /**
     * Replaced wholesale by setSections and never changed in place by this adapter.
     */
    private ArrayList<LiveReportModel> sections;
    private final Context context;

    public LiveReportSectionAdapter(Context context, ArrayList<LiveReportModel> sections) {
        this.sections = sections;
        this.context = context;
    }

    /**
     * Redraws every row through notifyDataSetChanged, since the new list may differ in length and
     * in header kinds.
     */
    public void setSections(ArrayList<LiveReportModel> sections) {
        try {
            this.sections = sections;
            notifyDataSetChanged();
        }
        catch (Exception e){
            AppUtils.logException(e);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so getItemViewType and onBindViewHolder are never reached
        // with a null list.
        return sections == null ? 0 : sections.size();
    }

    // 1 when the section has a package name header, 0 otherwise
    @Override
    public int getItemViewType(int position) {
        // TextUtils.isEmpty treats both null and "" as empty, so a section with either gets the
        // header-less layout.
        if(TextUtils.isEmpty(sections.get(position).package_name)){
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // Dispatches on the holder's class, which onCreateViewHolder chose from the view type
            // of this position.
            if (holder instanceof SectionViewHolder) {
                LiveReportModel section = sections.get(position);
                ((SectionViewHolder) holder).bind(section, context, section.liveReportCustomModelList);
            }
            else if(holder instanceof NoHeaderSectionViewHolder){
                LiveReportModel section = sections.get(position);
                ((NoHeaderSectionViewHolder)holder).bind(section,context,section.liveReportCustomModelList);
            }
        }
        catch (Exception e){
            AppUtils.logException(e);
        }
    }

    public static class SectionViewHolder extends RecyclerView.ViewHolder {
        LiveReportItemBinding binding;

        public SectionViewHolder(LiveReportItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(LiveReportModel liveReportModel, Context context, List mainList) {
            try {
                binding.setVariable(BR.data, liveReportModel);
                binding.executePendingBindings();
                // A new child adapter is built on every bind, so a recycled row shows the new
                // section's items and none of the old ones.
                LiveReportAdapter reportAdapter = new LiveReportAdapter(context, mainList);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,
                        LinearLayoutManager.VERTICAL, false);
                // With nested scrolling off, the inner list sizes to its content and scrolls
                // together with the outer list.
                binding.reportList.setNestedScrollingEnabled(false);
                binding.reportList.setLayoutManager(linearLayoutManager);
                binding.reportList.setAdapter(reportAdapter);
            }
            catch (Exception e){
                AppUtils.logException(e);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The case values must match the 0 and 1 returned by getItemViewType.
        switch (viewType){
            case 0:
                // Type 0 uses the header-less layout, which binds only data and itemList.
                RecyclerOnlyBinding recyclerOnlyBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_live_report_without_header_main, parent, false);
                return new NoHeaderSectionViewHolder(recyclerOnlyBinding);
            case 1:
                // Type 1 uses the layout with a header, which holds the package header and
                // reportList.
                LiveReportItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent
                        .getContext()), R.layout.row_live_report_main, parent, false);
                return new SectionViewHolder(binding);
        }
        return null;
    }

    public static class NoHeaderSectionViewHolder extends RecyclerView.ViewHolder {
        RecyclerOnlyBinding binding;

        public NoHeaderSectionViewHolder(RecyclerOnlyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Same steps as SectionViewHolder.bind, but it fills itemList, the only list in the
         * header-less layout.
         */
        public void bind(LiveReportModel liveReportModel, Context context, List mainList) {
            try {
                binding.setVariable(BR.data, liveReportModel);
                binding.executePendingBindings();
                // A fresh child adapter per bind keeps a recycled row from showing the previous
                // section's items.
                LiveReportAdapter adapter = new LiveReportAdapter(context, mainList);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                // With nested scrolling off, the inner list sizes to its content and scrolls
                // together with the outer list.
                binding.itemList.setNestedScrollingEnabled(false);
                binding.itemList.setLayoutManager(linearLayoutManager);
                binding.itemList.setAdapter(adapter);
            }
            catch (Exception e){
                AppUtils.logException(e);
            }
        }

    }

}
