/*
 * Models the JSON reply to an invoice request: a message, a status string and a nested data object
 * naming the invoice file and the order and user it belongs to. Gson fills the fields through the
 * @SerializedName keys. Every value is a plain string with a getter and setter, and nothing is
 * parsed or checked here, so any key missing from the JSON leaves its field null.
 */
package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

public class InvoiceResponse {

    @SerializedName("data")
    private InvoiceData data;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private String status;

    public InvoiceData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the status text exactly as received, a String rather than a boolean; null when the
     * "status" key was absent.
     */
    public String isStatus() {
        return status;
    }

    public void setData(InvoiceData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Filled from the JSON "data" object; fileName and invoiceFile are kept as given, with no
     * decoding or path handling here.
     */
    public static class InvoiceData {

        @SerializedName("fileName")
        private String fileName;

        @SerializedName("invoiceFile")
        private String invoiceFile;

        @SerializedName("order_id")
        private String order_id;

        @SerializedName("user_id")
        private String user_id;

        public String getFileName() {
            return fileName;
        }

        public String getInvoiceFile() {
            return invoiceFile;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setInvoiceFile(String invoiceFile) {
            this.invoiceFile = invoiceFile;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
