package com.tortarex.main.tortarex.models;

import java.util.ArrayList;

/**
 * Gson-mapped reply for sugar readings: a status flag, a message and a Data block with the
 * customer name, a unit and a list of readings. Each reading carries its level, a state, an
 * interval, an event name and start and end bounds for three bands, all as strings that callers
 * must parse before comparing. No annotations are used, so every JSON key must match a field name
 * exactly.
 */
public class SugarResponse {
    private boolean status;
    private String message;
    private Data data;

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }

    public class Data {
        /**
         * Empty by default, so a Data block without a "sugarDetails" key gives an empty list
         * rather than null.
         */
        private ArrayList<SugarDetails> sugarDetails = new ArrayList<>();
        private String unit;
        private String customerName;

        public String getCustomerName() {
            return customerName;
        }

        public ArrayList<SugarDetails> getSugarDetails() {
            return sugarDetails;
        }

        public String getUnit() {
            return unit;
        }
    }

    public class SugarDetails {
        private String date;
        private String time;
        private String sugarLevel;
        private String sugarState;
        private String interval;

        private String unit;
        /**
         * The capital N means Gson expects the keys "NormalStartValue" and "NormalEndValue"
         * exactly, unlike the lowercase keys of the other two bands.
         */
        private String NormalStartValue;
        private String NormalEndValue;
        private String diabaticStartValue;
        private String diabaticEndValue;
        private String preDiabaticStartValue;
        private String preDiabaticEndValue;

        private String eventName;

        public String getDate() {
            return date;
        }

        public String getDiabaticEndValue() {
            return diabaticEndValue;
        }

        public String getDiabaticStartValue() {
            return diabaticStartValue;
        }

        public String getEventName() {
            return eventName;
        }

        public String getInterval() {
            return interval;
        }

        public String getNormalEndValue() {
            return NormalEndValue;
        }

        public String getNormalStartValue() {
            return NormalStartValue;
        }

        public String getPreDiabaticEndValue() {
            return preDiabaticEndValue;
        }

        public String getPreDiabaticStartValue() {
            return preDiabaticStartValue;
        }

        public String getSugarLevel() {
            return sugarLevel;
        }

        public String getSugarState() {
            return sugarState;
        }

        public String getTime() {
            return time;
        }

        public String getUnit() {
            return unit;
        }
    }

}
