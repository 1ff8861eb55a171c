package com.tortarex.main.tortarex.hrebved.models;

/**
 * Answer of Add_to_herbved_cart. data.rdr_url is the address of the cart page to open.
 */
public class HerbvedCartResponse {

    private Boolean status;
    private String message;
    private Data data;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private String rdr_url;

        public String getRdr_url() {
            return rdr_url;
        }
    }
}
