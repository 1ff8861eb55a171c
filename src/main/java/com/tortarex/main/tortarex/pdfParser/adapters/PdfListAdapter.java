/*
 * Shows a list of PDF report entries, kept in the adapter's own copy, which updateItems replaces
 * wholesale. Binding writes the name, the upload time and a status line, chosen by comparing the
 * parsing status to PARSING_COMPLETED without regard to case. A click repeats that check on the
 * current item to choose between the two listener callbacks. Each callback gets the adapter's
 * internal list and the clicked position.
 */
package com.tortarex.main.tortarex.pdfParser.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.pdfParser.models.PDFList;

import java.util.ArrayList;
import java.util.List;

/**
 * The uploaded third-party PDF reports, one row each: name, upload time and parsing status. A
 * report whose parsing is completed opens its smart report; any other is opened to review the
 * parameters read from it.
 */
public class PdfListAdapter extends RecyclerView.Adapter<PdfListAdapter.PdfViewHolder> {

    /**
     * Compared with equalsIgnoreCase, so "Completed" or "COMPLETED" also count; a null status
     * counts as not completed.
     */
    public static final String PARSING_COMPLETED = "completed";

    private final Context context;
    /**
     * Filled from whatever the constructor and updateItems receive, so later changes to the
     * caller's list do not show until updateItems is called again.
     */
    private final List<PDFList.PDFData> items = new ArrayList<>();
    private final PdfItemListener listener;

    public PdfListAdapter(Context context, List<PDFList.PDFData> items, PdfItemListener listener) {
        this.context = context;
        this.listener = listener;
        // A null list leaves the adapter empty.
        if (items != null) {
            this.items.addAll(items);
        }
    }

    /** Replaces the rows with the latest list from the server. */
    public void updateItems(List<PDFList.PDFData> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        // Whole-list refresh, since no per-item difference is computed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PdfViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        return new PdfViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull PdfViewHolder holder, int position) {
        PDFList.PDFData pdf = items.get(position);
        holder.nameText.setText(pdf.getPdfName());
        holder.dateText.setText(pdf.getUploadedAt());
        // Example: status "completed" shows "Smart report ready"; "pending" or null shows the
        // review line.
        boolean completed = PARSING_COMPLETED.equalsIgnoreCase(pdf.getParsingStatus());
        holder.statusText.setText(completed ? "Smart report ready" : "Review the parameters read from this report");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current position is read at click time, because the item under this holder
                // may have shifted since it was bound.
                int pos = holder.getAbsoluteAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // The status is read again rather than captured at bind time, so after updateItems
                // the click routes by the new item at that position.
                if (PARSING_COMPLETED.equalsIgnoreCase(items.get(pos).getParsingStatus())) {
                    listener.onOpenSmartReport(items, pos);
                } else {
                    listener.onGenerateSmartReport(items, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Three stacked text lines built in code, with no layout file.
     */
    static class PdfViewHolder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final TextView dateText;
        final TextView statusText;

        PdfViewHolder(LinearLayout row) {
            super(row);
            nameText = new TextView(row.getContext());
            nameText.setTextColor(Color.parseColor("#212121"));
            nameText.setTextSize(16);
            dateText = new TextView(row.getContext());
            dateText.setTextColor(Color.parseColor("#616161"));
            statusText = new TextView(row.getContext());
            statusText.setTextColor(Color.parseColor("#1565C0"));
            row.addView(nameText);
            row.addView(dateText);
            row.addView(statusText);
        }
    }

    public interface PdfItemListener {
        void onOpenSmartReport(List<PDFList.PDFData> data, int pos);

        void onGenerateSmartReport(List<PDFList.PDFData> data, int pos);
    }
}
