/*
 * Binds the health record list: each row shows the record's date, name, type and an attachment
 * label, and loads up to three attachment thumbnails through Glide. Rows whose type id differs
 * from the current filter are hidden. Tapping a thumbnail posts the record id and that
 * attachment's id to a service, shows a progress dialog meanwhile, and on success opens
 * ReportViewWebActivity with the URL the service returns. The record list and the filter are set
 * from outside through setItems and setFilterTypeId, and each call rebinds every row.
 */
package com.tortarex.main.tortarex.healthRecord.ui.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.apiClientHandler.JsonBodyRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.healthRecord.ui.main.bean.HealthRecordUrlResponse;
import com.tortarex.main.tortarex.healthRecord.ui.main.bean.TortarexCustomerHealthRequest;
import com.tortarex.main.tortarex.healthRecord.ui.main.bean.TortarexCustomerHealthResponse;

import java.util.ArrayList;

/**
 * Raw RecyclerView.Adapter, so onCreateViewHolder returns the concrete holder and onBindViewHolder
 * casts it back before binding.
 */
class HealthRecordAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private ArrayList<TortarexCustomerHealthResponse.HealthRecord> items;
    /**
     * Shared across requests: each requestRecordUrl call replaces it with a new dialog, and both
     * callbacks dismiss whichever dialog the field holds when they run.
     */
    private ProgressDialog progressDialog;
    /**
     * Type id to show; changed only through setFilterTypeId and compared to each record's type id
     * in bindRecordViewHolder.
     */
    private int filterTypeId = 0;

    public HealthRecordAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds the request body from the record and image ids, shows a progress dialog, and queues a
     * POST on the app-wide Volley queue; the result arrives later through one of the two callbacks
     * below.
     */
    private void requestRecordUrl(String recordID, String imgID) {
        TortarexCustomerHealthRequest request = new TortarexCustomerHealthRequest();
        request.setRecord_id(recordID);
        request.setImage_id(imgID);
        progressDialog = AppUtils.createProgressDialog(activity, activity.getString(R.string.loading_msg));
        progressDialog.show();
        JsonBodyRequest jsonBodyRequest = new JsonBodyRequest(
                Request.Method.POST,
                "https://crmapi.diagnostics.example/webv1/commonservice/getHealthRecordImgURL",
                HealthRecordUrlResponse.class, request,
                new Response.Listener<HealthRecordUrlResponse>() {
                    @Override
                    public void onResponse(HealthRecordUrlResponse response) {
                        if (progressDialog != null)
                            progressDialog.dismiss();
                        // A failed response shows the server's message as a toast and stays on the
                        // list; success passes the returned s_url to the web view activity under
                        // the "blog" extra.
                        if (!response.isSuccess()) {
                            AppUtils.showToast(activity, response.getMessage());
                        } else {
                            Intent intent = new Intent(activity, ReportViewWebActivity.class);
                            intent.putExtra("blog", response.getHealthRecordCategories().getS_url());
                            activity.startActivity(intent);
                        }
                    }
                }, new ErrorResponseListener(activity, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is dismissed before logging so an error does not leave it on screen;
                // this callback itself shows nothing to the user.
                if (progressDialog != null)
                    progressDialog.dismiss();
                AppUtils.logException(error);
            }
        })
        );
        TortarexApplication.getRequestQueue().add(jsonBodyRequest);
    }

    @Override
    public int getItemCount() {
        // Null until setItems is first called, which is treated as an empty list.
        if (items == null)
            return 0;
        return items.size();
    }

    /**
     * Keeps the caller's list itself rather than a copy, then rebinds every row.
     */
    void setItems(ArrayList<TortarexCustomerHealthResponse.HealthRecord> list) {
        items = list;
        notifyDataSetChanged();

    }

    /**
     * Fills one row from items at position; the attachment count string decides both the label and
     * how many thumbnails are shown.
     */
    public void bindRecordViewHolder(HealthRecordViewHolder parent, int position) {
        parent.dateView.setText(items.get(position).getRecord_date());
        parent.recordTypeView.setText(items.get(position).getRecord_name());
        parent.reportTypeView.setText(items.get(position).getRecord_type_name());

        // Chooses singular or plural, e.g. "3" gives "3 Attachments" while "1" gives "1
        // Attachment" and "0" gives "0 Attachment". parseInt throws if the count is not a plain
        // integer.
        if (Integer.parseInt(items.get(position).getAttachment_count()) > 1) {
            parent.attachmentCountView.setText(String.format("%s Attachments", items.get(position).getAttachment_count()));
        } else {
            parent.attachmentCountView.setText(String.format("%s Attachment", items.get(position).getAttachment_count()));
        }
        // Thumbnails are chosen by exact string match on the count, so "1" shows only the first
        // slot and reads attachment entry 0.
        if ("1".equalsIgnoreCase(items.get(position).getAttachment_count())) {
            parent.firstImage.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(activity)
                    .load(items.get(position).getHealth_record_data().get(0).getImg())
                    .placeholder(R.drawable.ic_avatar)
                    .into(parent.firstImage);
            // Unused slots are reset on each bind because a recycled holder may have shown them
            // for an earlier row; INVISIBLE keeps their space so the row layout does not shift.
            parent.secondImage.setVisibility(View.INVISIBLE);
            parent.thirdImage.setVisibility(View.INVISIBLE);
        } else if ("2".equalsIgnoreCase(items.get(position).getAttachment_count())) {
            com.bumptech.glide.Glide.with(activity)
                    .load(items.get(position).getHealth_record_data().get(0).getImg())
                    .placeholder(R.drawable.ic_avatar)
                    .into(parent.firstImage);
            com.bumptech.glide.Glide.with(activity)
                    .load(items.get(position).getHealth_record_data().get(1).getImg())
                    .placeholder(R.drawable.ic_avatar)
                    .into(parent.secondImage);
            parent.firstImage.setVisibility(View.VISIBLE);
            parent.secondImage.setVisibility(View.VISIBLE);
            parent.thirdImage.setVisibility(View.INVISIBLE);
        } else if ("0".equalsIgnoreCase(items.get(position).getAttachment_count())) {
            // A count of "0" hides all three slots and reads no attachment entries.
            parent.firstImage.setVisibility(View.INVISIBLE);
            parent.secondImage.setVisibility(View.INVISIBLE);
            parent.thirdImage.setVisibility(View.INVISIBLE);
        } else {
            // Any count other than "0", "1" or "2" shows all three slots and reads the first three
            // attachment entries. The attachment list therefore needs at least three items here.
            parent.firstImage.setVisibility(View.VISIBLE);
            parent.secondImage.setVisibility(View.VISIBLE);
            parent.thirdImage.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(activity)
                    .load(items.get(position).getHealth_record_data().get(0).getImg())
                    .placeholder(R.drawable.ic_avatar)
                    .into(parent.firstImage);
            com.bumptech.glide.Glide.with(activity)
                    .load(items.get(position).getHealth_record_data().get(1).getImg())
                    .placeholder(R.drawable.ic_avatar)
                    .into(parent.secondImage);
            com.bumptech.glide.Glide.with(activity)
                    .load(items.get(position).getHealth_record_data().get(2).getImg())
                    .placeholder(R.drawable.ic_avatar)
                    .into(parent.thirdImage);
        }
        // a filter of 0 shows records of every type
        if (filterTypeId == 0) {
            parent.completeCardView.setVisibility(View.VISIBLE);
        } else {
            // Type ids are strings, so the int filter is converted first; e.g. filter 4 matches a
            // record whose type id is "4". Hidden rows use GONE but still count in getItemCount.
            if (String.valueOf(filterTypeId).equalsIgnoreCase(items.get(position).getRecord_type_id())) {
                parent.completeCardView.setVisibility(View.VISIBLE);
            } else {
                parent.completeCardView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public HealthRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.health_record_item, parent, false);
        return new HealthRecordViewHolder(view);

    }

    /**
     * Visibility is decided at bind time, so a full rebind is needed for every row to re-check the
     * new filter.
     */
    void setFilterTypeId(int id) {
        filterTypeId = id;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder parent, int position) {
        bindRecordViewHolder((HealthRecordViewHolder) parent, position);
    }

    /**
     * Holds one row's views; the three thumbnails share this holder as their click listener, and
     * onClick maps the clicked view to attachment index 0, 1 or 2.
     */
    public class HealthRecordViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView dateView;
        private TextView detailsView;
        private ImageView firstImage, secondImage, thirdImage;
        private TextView recordTypeView, attachmentCountView, reportTypeView;
        private final ConstraintLayout completeCardView;

        public HealthRecordViewHolder(View view) {
            super(view);
            dateView = (TextView) view.findViewById(R.id.id_date);
            completeCardView = (ConstraintLayout) view.findViewById(R.id.id_complete_card_view);
            detailsView = (TextView) view.findViewById(R.id.id_view_details);
            recordTypeView = (TextView) view.findViewById(R.id.id_record_type);
            attachmentCountView = (TextView) view.findViewById(R.id.id_no_of_attachment);
            reportTypeView = (TextView) view.findViewById(R.id.id_report_type);
            firstImage = (ImageView) view.findViewById(R.id.image_first);
            secondImage = (ImageView) view.findViewById(R.id.image_second);
            thirdImage = (ImageView) view.findViewById(R.id.image_third);
            firstImage.setOnClickListener(this);
            secondImage.setOnClickListener(this);
            thirdImage.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current index in items. Any view other than the
            // first two images is treated as the third image and reads attachment entry 2.
            if (v.getId() == R.id.image_first) {
                requestRecordUrl(items.get(getAdapterPosition()).getRecord_id(), items.get(getAdapterPosition()).getHealth_record_data().get(0).getId());
            } else if (v.getId() == R.id.image_second) {
                requestRecordUrl(items.get(getAdapterPosition()).getRecord_id(), items.get(getAdapterPosition()).getHealth_record_data().get(1).getId());
            } else {
                requestRecordUrl(items.get(getAdapterPosition()).getRecord_id(), items.get(getAdapterPosition()).getHealth_record_data().get(2).getId());
            }
        }
    }
}
