/*
 * Gson-mapped reply with a status flag, a message and a list of past sugar readings; each reading
 * keeps its date, time, level, unit and event as strings, with no parsing.
 */
package com.tortarex.main.tortarex.models;

import java.util.ArrayList;

public class SugarHistoryResponse {
    private boolean status;
    private String message;
    /**
     * Starts as an empty list, so a reply without a "data" key yields an empty list; an explicit
     * JSON null still replaces it with null.
     */
    private ArrayList<SugarDetails> data = new ArrayList<>();

    public ArrayList<SugarDetails> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }

    public class SugarDetails {
        private String date;
        private String time;
        /**
         * Gson matches the key "sugar_level" to this field by name.
         */
        private String sugar_level;
        private String unit;
        private String eventId;
        private String eventName;

        public String getDate() {
            return date;
        }

        public String getEventId() {
            return eventId;
        }

        public String getEventName() {
            return eventName;
        }

        public String getSugar_level() {
            return sugar_level;
        }

        public String getTime() {
            return time;
        }

        public String getUnit() {
            return unit;
        }
    }
}
