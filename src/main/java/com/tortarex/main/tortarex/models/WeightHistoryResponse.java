package com.tortarex.main.tortarex.models;

import java.util.ArrayList;

/**
 * Gson model for weight history, in the shape of SugarHistoryResponse.
 */
public class WeightHistoryResponse {
    private boolean status;
    private String message;
    private ArrayList<WeightDetails> data = new ArrayList<>();

    public ArrayList<WeightDetails> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }

    /**
     * One weight reading; field names match the JSON keys.
     */
    public static class WeightDetails {
        private String date;
        private String time;
        private String weight;
        private String unit;

        public String getDate() {
            return date;
        }

        public String getTime() {
            return time;
        }

        public String getWeight() {
            return weight;
        }

        public String getUnit() {
            return unit;
        }
    }
}
