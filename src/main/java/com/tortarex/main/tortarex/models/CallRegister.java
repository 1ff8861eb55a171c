/*
 * Models a call-registration reply whose values sit under a nested root object; Gson fills Root,
 * and callers read every result through getRoot().
 */
package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

public class CallRegister {
    /**
     * Unannotated, so Gson matches the key by the field name root; if that key is missing,
     * getRoot() returns null.
     */
    private Root root;

    public Root getRoot() {
        return root;
    }

    public void setRoot(Root root) {
        this.root = root;
    }

    public static class Root{

        /**
         * status, error and message have no annotation and depend on the field names matching the
         * keys exactly.
         */
        private String status;
        @SerializedName("callid")
        private String callId;
        private String error;
        private String message;
        /**
         * The Java names differ from the keys is_optin_agent and is_optin_caller; only the
         * annotations link them, and every value is kept as a string.
         */
        @SerializedName("is_optin_agent")
        private String isOptionalAgent;
        @SerializedName("is_optin_caller")
        private String isOptionalCaller;

        public String getCallId() {
            return callId;
        }

        public String getError() {
            return error;
        }

        public String getIsOptionalAgent() {
            return isOptionalAgent;
        }

        public String getIsOptionalCaller() {
            return isOptionalCaller;
        }

        public String getMessage() {
            return message;
        }

        public String getStatus() {
            return status;
        }

        public void setCallId(String callId) {
            this.callId = callId;
        }

        public void setError(String error) {
            this.error = error;
        }

        public void setIsOptionalAgent(String isOptionalAgent) {
            this.isOptionalAgent = isOptionalAgent;
        }

        public void setIsOptionalCaller(String isOptionalCaller) {
            this.isOptionalCaller = isOptionalCaller;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
