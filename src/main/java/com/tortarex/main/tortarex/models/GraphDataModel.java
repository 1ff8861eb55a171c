/*
 * Models a graph response for one customer and one test parameter. Gson fills the envelope's data,
 * message and status, then a Data block with min and max reference values and a series of dated
 * points. Inside this class, the name Data means the nested class, not the package-level Data
 * model, so the getter and setter here use the nested type.
 */
package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GraphDataModel {
 @SerializedName("data")
    private Data data;
    @SerializedName("message")
    private String message;
    /**
     * Boxed Boolean, so a missing status key leaves null rather than false. Callers that unbox it
     * must expect that.
     */
    @SerializedName("status")
    private Boolean status;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Inner, not static, so each instance belongs to an enclosing GraphDataModel. The test limits
     * arrive as strings and are not converted here.
     */
    public class Data {

        @SerializedName("customer_id")
        private String customerId;
        @SerializedName("parameter_id")
        private String parameterId;
        @SerializedName("test_max_value")
        private String testMaxValue;
        @SerializedName("test_min_value")
        private String testMinValue;
        /**
         * Stays null when the JSON has no series key. An empty JSON array gives an empty list
         * instead.
         */
        @SerializedName("series")
        private List<Series> series = null;

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getParameterId() {
            return parameterId;
        }

        public void setParameterId(String parameterId) {
            this.parameterId = parameterId;
        }

        public String getTestMaxValue() {
            return testMaxValue;
        }

        public void setTestMaxValue(String testMaxValue) {
            this.testMaxValue = testMaxValue;
        }

        public String getTestMinValue() {
            return testMinValue;
        }

        public void setTestMinValue(String testMinValue) {
            this.testMinValue = testMinValue;
        }

        public List<Series> getSeries() {
            return series;
        }

        public void setSeries(List<Series> series) {
            this.series = series;
        }

    }

    public class Series {

        @SerializedName("TortarexID")
        private String tortarexID;
        @SerializedName("date")
        private String date;
        /**
         * Float is boxed, so a point whose value is null or missing keeps null here.
         */
        @SerializedName("value")
        private Float value;

        public String getTortarexID() {
            return tortarexID;
        }

        public void setTortarexID(String tortarexID) {
            this.tortarexID = tortarexID;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public Float getValue() {
            return value;
        }

        public void setValue(Float value) {
            this.value = value;
        }

    }
}
