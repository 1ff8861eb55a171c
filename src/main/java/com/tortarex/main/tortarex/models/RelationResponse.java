/*
 * Gson maps a reply with a boolean "status", a message and a "data" array of Relation objects,
 * each wrapping a single string value.
 */
package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RelationResponse {

    @SerializedName("status")
    private boolean success;

    private String message;

    @SerializedName("data")
    private ArrayList<Relation> relations;

    public String getMessage() {
        return message;
    }

    public ArrayList<Relation> getRelations() {
        return relations;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRelations(ArrayList<Relation> relations) {
        this.relations = relations;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class Relation {

        /**
         * Read from each element's "value" key; getName and setName read and write this same
         * field.
         */
        private String value;

        public Relation(String value) {
            this.value = value;
        }

        public String getName() {
            return value;
        }

        public void setName(String value) {
            this.value = value;
        }

        /**
         * Returns the raw value, so printing or concatenating a Relation yields the value itself.
         */
        @Override
        public String toString() {
            return value;
        }
    }

}
