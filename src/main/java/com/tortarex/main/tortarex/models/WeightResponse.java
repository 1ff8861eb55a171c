/*
 * Holds a parsed weight reply made of a message, a status flag and a nested Data record whose
 * values are all kept as strings. No code here assigns any field, so each value stays null (false
 * for status) until something fills the private fields from outside, such as reflection-based JSON
 * mapping.
 */
package com.tortarex.main.tortarex.models;

public class WeightResponse {
    private String message;
    private boolean status;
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

    /**
     * Inner rather than static, so every Data instance belongs to an enclosing WeightResponse
     * instance.
     */
    public class Data {
        private String interval;
        private String date;
        /**
         * The weight and the range bounds below are strings, so callers must parse them before
         * comparing.
         */
        private String weight;
        private String overWeight;
        private String unit;
        private String time;
        private String underWeightStartValue;
        private String underWeightEndValue;
        private String normalWeightStartValue;
        private String normalWeightEndtValue;

        public String getDate() {
            return date;
        }

        public String getInterval() {
            return interval;
        }

        public String getNormalWeightEndtValue() {
            return normalWeightEndtValue;
        }

        public String getNormalWeightStartValue() {
            return normalWeightStartValue;
        }

        public String getOverWeight() {
            return overWeight;
        }

        public String getTime() {
            return time;
        }

        public String getUnderWeightEndValue() {
            return underWeightEndValue;
        }

        public String getUnderWeightStartValue() {
            return underWeightStartValue;
        }

        public String getUnit() {
            return unit;
        }

        public String getWeight() {
            return weight;
        }
    }
}
