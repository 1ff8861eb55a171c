/*
 * Holds a response envelope that Gson fills from JSON: a success flag read from the status key, a
 * message, and one nested record of emergency and medical details read from the data key. The
 * nested UserInfo maps snake_case keys such as blood_group and user_id onto its fields. allergies
 * and message carry no annotation, so they bind to keys of the same name.
 */
package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

public class EmergencyDetails {

    /**
     * The JSON key is status, but the field and getter read as success, and the setter is named
     * setIsSuccess.
     */
    @SerializedName("status")
    private boolean isSuccess;
    private String message;
    @SerializedName("data")
    private UserInfo userInfos;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public UserInfo getUserInfos() {
        return userInfos;
    }

    public void setUserInfos(UserInfo userInfos) {
        this.userInfos = userInfos;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean value) {
        this.isSuccess = value;
    }

    /**
     * Static nested, so Gson can build it without an enclosing EmergencyDetails instance. Every
     * value is kept as a String, including user_id and the contact number.
     */
    public static class UserInfo {
        @SerializedName("blood_group")
        private String bloodgroup;
        @SerializedName("emergency_contact")
        private String emergencycontact;
        @SerializedName("emergency_relation")
        private String emergencyrelation;
        @SerializedName("known_element")
        private String knownelement;
        private String allergies;
        @SerializedName("user_id")
        private String userid;

        public String getBloodgroup() {
            return bloodgroup;
        }

        public void setBloodgroup(String bloodgroup) {
            this.bloodgroup = bloodgroup;
        }

        public String getEmergencycontact() {
            return emergencycontact;
        }

        public void setEmergencycontact(String emergencycontact) {
            this.emergencycontact = emergencycontact;
        }

        public String getEmergencyrelation() {
            return emergencyrelation;
        }

        public void setEmergencyrelation(String emergencyrelation) {
            this.emergencyrelation = emergencyrelation;
        }

        public String getKnownelement() {
            return knownelement;
        }

        public void setKnownelement(String knownelement) {
            this.knownelement = knownelement;
        }

        public String getAllergies() {
            return allergies;
        }

        public void setAllergies(String allergies) {
            this.allergies = allergies;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }
}
