package com.tortarex.main.tortarex.models;

import java.util.ArrayList;

/**
 * Gson model for the meal events a sugar reading is taken against (fasting, after lunch, ...).
 */
public class SugarEvents {
    private boolean status;
    private String message;
    private ArrayList<Datum> data = new ArrayList<>();

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<Datum> getData() {
        return data;
    }

    /**
     * One event; its name is what a spinner shows.
     */
    public static class Datum {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
