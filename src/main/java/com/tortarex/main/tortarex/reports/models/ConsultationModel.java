package com.tortarex.main.tortarex.reports.models;

/**
 * Answer of webv1/web_api/scheduleConsultation: whether the report review call was booked, and the
 * message to show.
 */
public class ConsultationModel {

    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
