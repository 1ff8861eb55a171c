/*
 * Lets the user pick and save an end date for one medicine. Tapping the date field opens a
 * DatePickerDialog limited to days from the medicine's start up to today, and the chosen day is
 * shown in the display date format. Tapping save reads that text back, turns it into an ISO date
 * string and hands it, with the medicine, to the OnEndDateSetListener. The listener must be set
 * before save is tapped, and onCreate must have run before either click so that endDateView
 * exists.
 */
package com.tortarex.main.tortarex.healthTracker.Medicine;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;

import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.apiClientHandler.AppConstants;
import com.tortarex.main.tortarex.models.MedicineResponse;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class EndDateDialog extends Dialog implements View.OnClickListener {
    private static final String LOG_TAG = "a";
    /**
     * Receives the ISO end date on save; while it is null, tapping save does nothing and the
     * dialog stays open.
     */
    private OnEndDateSetListener listener;
    private TextView endDateView;
    private final Context context;
    private MedicineResponse.Medicine medicine;

    public EndDateDialog(Context context, int themeResId, MedicineResponse.Medicine medicine) {
        super(context, themeResId);
        this.context = context;
        this.medicine = medicine;
    }

    /**
     * Opens the picker on the date already in the field, or on today when the field is empty or
     * its text fails to parse.
     */
    private void showDatePicker() {
        Calendar today = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        try {
            startDate.setTime(AppConstants.isoDateFormat.parse(medicine.getMedicine_start()));
        } catch (ParseException e) {
            DebugLog.error(LOG_TAG, e.getMessage());
        }
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(endDateView.getText().toString())) {
            try {
                calendar.setTime(AppConstants.displayDateFormat.parse(endDateView.getText().toString()));
            } catch (ParseException e) {
                DebugLog.error(LOG_TAG, e.getMessage());
            }
        }

        calendar.set(Calendar.HOUR_OF_DAY, calendar.getMaximum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, calendar.getMaximum(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, calendar.getMaximum(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, calendar.getMaximum(Calendar.MILLISECOND));

        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months start at 0, so picking the fifth of March arrives as month 2
                // and gives the unpadded string year-3-5, which the ISO parser then reads back.
                month += 1;
                try {
                    String monthOfYear = year + "-" + month + "-" + dayOfMonth;
                    Date currentDate = AppConstants.isoDateFormat.parse(monthOfYear);
                    endDateView.setText(AppConstants.displayDateFormat.format(currentDate));
                } catch (ParseException e) {
                    DebugLog.error(LOG_TAG, e.getMessage());
                }
            }
        };

        DatePickerDialog dialog = new DatePickerDialog(context, dateSetListener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Today is the upper bound and the medicine's start is the lower bound, so an end date
        // can't come before the start or lie in the future.
        dialog.getDatePicker().setMaxDate(today.getTimeInMillis());
        dialog.getDatePicker().setMinDate(startDate.getTimeInMillis());
        dialog.show();
    }

    public void setListener(OnEndDateSetListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.txv_end_date:
                showDatePicker();
                break;

            // An empty or blank field gets an error instead of closing the dialog. Otherwise the
            // display text is parsed, the dialog is closed and the date is passed on as an ISO
            // string. If parsing fails, the failure is only logged and the dialog stays open.
            case R.id.txt_save:
                if (listener != null) {
                    if (TextUtils.isEmpty(endDateView.getText().toString().trim())) {
                        endDateView.requestFocus();
                        endDateView.setError(context.getString(R.string.error_date_missing));
                    } else {
                        try {
                            Date endDate = AppConstants.displayDateFormat.parse(endDateView.getText().toString());
                            dismiss();
                            listener.onEndDateSet(AppConstants.isoDateFormat.format(endDate), medicine);
                        } catch (ParseException e) {
                            DebugLog.error(LOG_TAG, e.getMessage());
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_medication_end);
        endDateView = findViewById(R.id.txv_end_date);
        endDateView.setOnClickListener(this);

        TextView save = findViewById(R.id.txt_save);
        save.setOnClickListener(this);
    }

    /**
     * endDate arrives in the ISO date format, converted from the field's display text.
     */
    public interface OnEndDateSetListener {
        void onEndDateSet(String endDate, MedicineResponse.Medicine medicine);
    }
}
