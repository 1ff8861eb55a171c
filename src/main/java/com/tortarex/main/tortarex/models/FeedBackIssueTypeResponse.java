/*
 * Wraps a list of feedback issue types that Gson parses from the data key, each with an id, name,
 * department id and a booking-required flag.
 */
package com.tortarex.main.tortarex.models;

import java.util.ArrayList;

public class FeedBackIssueTypeResponse {

    ArrayList<IssueType> data;

    public ArrayList<IssueType> getData() {
        return data;
    }

    public void setData(ArrayList<IssueType> data) {
        this.data = data;
    }

    public static class IssueType {
        private String id;
        private String name;
        private String dept_id;
        private boolean is_booking_req = false;

        /**
         * Sets only the name, so id and dept_id stay null and the booking flag stays false until
         * changed.
         */
        public IssueType(String name){
            this.name = name;
        }

        public String getDept_id() {
            return dept_id;
        }

        public String getId() {
            return id;
        }

        public boolean getIs_booking_req() {
            return is_booking_req;
        }

        public void setIs_booking_req(boolean is_booking_req) {
            this.is_booking_req = is_booking_req;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns the name, so anything that renders items through toString shows it.
         */
        public String toString() {
            return name;
        }
    }
}
