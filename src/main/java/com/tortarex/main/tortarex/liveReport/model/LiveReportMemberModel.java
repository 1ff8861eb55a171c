package com.tortarex.main.tortarex.liveReport.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of customer/account/get_live_report_member: the members of a booking whose report can be
 * followed live.
 */
public class LiveReportMemberModel {

    private boolean status;
    private String message;
    @SerializedName("data")
    public LiveReportData liveReportData;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public static class LiveReportData {
        @SerializedName("members")
        public ArrayList<LiveReportMember> liveReportMember;
    }

    /** isSelected marks the member whose report is shown; it is not sent by the server. */
    public static class LiveReportMember {
        public String customer_id;
        public String customer_name;
        public String customer_age;
        public String customer_gender;
        public boolean isSelected;
    }
}
