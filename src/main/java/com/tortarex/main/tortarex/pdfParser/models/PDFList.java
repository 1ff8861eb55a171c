/*
 * Holds a JSON response that Gson maps through the @SerializedName keys: a numeric code, a
 * message, a status flag and a list of PDF entries. Each entry is a PDFData with an id, health
 * score, parsing status, name, path and upload time. The outer object is a plain holder with a
 * getter and setter for each field. PDFData has getters for all six fields but setters only for
 * id, name, path and upload time.
 */
package com.tortarex.main.tortarex.pdfParser.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PDFList {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private boolean status;
    @SerializedName("data")
    private List<PDFData> data = null;

    public int getCode() {
        return code;
    }

    public List<PDFData> getData() {
        return data;
    }


    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }


    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<PDFData> data) {
        this.data = data;
    }


    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * A non-static inner class, so code that creates one directly needs an enclosing PDFList
     * instance.
     */
    public class PDFData{

        @SerializedName("pdf_id")
        private String pdfId;

        @SerializedName("health_score")
        private int healthScore;

        @SerializedName("parsing_status")
        private String parsingStatus;

        @SerializedName("pdf_name")
        private String pdfName;

        @SerializedName("pdf_path")
        private String pdfPath;

        @SerializedName("uploaded_at")
        private String uploadedAt;

        public int getHealthScore() {
            return healthScore;
        }

        public String getParsingStatus() {
            return parsingStatus;
        }

        public String getPdfId() {
            return pdfId;
        }

        public String getPdfName() {
            return pdfName;
        }

        public String getPdfPath() {
            return pdfPath;
        }

        public String getUploadedAt() {
            return uploadedAt;
        }



        public void setPdfId(String pdfId) {
            this.pdfId = pdfId;
        }

        public void setPdfName(String pdfName) {
            this.pdfName = pdfName;
        }

        public void setPdfPath(String pdfPath) {
            this.pdfPath = pdfPath;
        }

        public void setUploadedAt(String uploadedAt) {
            this.uploadedAt = uploadedAt;
        }
    };
}
