/*
 * Gson maps a report reply into nested holders. At the top are a message and a Boolean status,
 * plus a Data object with the customer id and a list of ReportDatum entries. Under each entry is a
 * list of Param pairs, each with an id and a name. The three nested classes are inner, not static,
 * so building one in code needs an enclosing ReportProfileParams instance, as in outer.new Data().
 */
package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportProfileParams {

    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private Boolean status;
    @SerializedName("data")
    private Data data;

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {

        @SerializedName("customer_id")
        private String customerId;
        @SerializedName("report_data")
        private List<ReportDatum> reportData = null;

        public String getCustomerId() {
            return customerId;
        }

        public List<ReportDatum> getReportData() {
            return reportData;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public void setReportData(List<ReportDatum> reportData) {
            this.reportData = reportData;
        }

    }

    public class ReportDatum {

        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("type")
        private String type;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns the list read from the "parameters" key, declared just below; it is null if that
         * key was absent.
         */
        public List<Param> getParams() {
            return params;
        }

        @SerializedName("parameters")
        private List<Param> params = null;

        public String getType() {
            return type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParams(List<Param> params) {
            this.params = params;
        }

        public void setType(String type) {
            this.type = type;
        }

    }

    /**
     * One parameter of a report entry: its id and name, both strings as sent in the JSON.
     */
    public class Param {

        @SerializedName("parameter_id")
        private String parameterId;
        @SerializedName("parameter_name")
        private String parameterName;

        public String getParameterId() {
            return parameterId;
        }

        public String getParameterName() {
            return parameterName;
        }

        public void setParameterId(String parameterId) {
            this.parameterId = parameterId;
        }

        public void setParameterName(String parameterName) {
            this.parameterName = parameterName;
        }

    }

}
