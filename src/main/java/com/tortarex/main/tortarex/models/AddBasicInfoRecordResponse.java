/*
 * Read-only response holder that pairs a status flag and message with one
 * CustomerResponse.Customer record.
 */
package com.tortarex.main.tortarex.models;

public class AddBasicInfoRecordResponse {

    boolean status;
    String message;
    CustomerResponse.Customer data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public CustomerResponse.Customer getData() {
        return data;
    }
}
