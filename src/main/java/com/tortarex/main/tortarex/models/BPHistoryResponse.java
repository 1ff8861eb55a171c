/*
 * Response holder for a history of systolic, diastolic and pulse readings, with a status flag and
 * message.
 */
package com.tortarex.main.tortarex.models;

import java.util.ArrayList;

public class BPHistoryResponse {

    private boolean status;

    private String message;

    /**
     * Starts as an empty list, so a newly constructed instance returns an empty list instead of
     * null.
     */
    private ArrayList<BPDetails> data = new ArrayList<>();

    public ArrayList<BPDetails> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }

    /**
     * Non-static inner class. Every value, including date and time, is kept as text, so numbers
     * must be parsed before use.
     */
    public class BPDetails {

        private String
                systolic_value, pulse, diastolic_value, unit, date, time;

        public String getDate() {
            return date;
        }

        public String getDiastolic_value() {
            return diastolic_value;
        }

        public String getPulse() {
            return pulse;
        }

        public String getSystolic_value() {
            return systolic_value;
        }

        public String getTime() {
            return time;
        }

        public String getUnit() {
            return unit;
        }
    }
}
