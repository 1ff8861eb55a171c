/*
 * Wraps a reply holding a status flag, a message and a list of profiles, each profile holding its
 * tests. Gson maps JSON keys onto differently named fields: status to success, data to profiles,
 * name and id to the profile fields, and id and ptype to the test fields.
 */
package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PackageDetailResponse {

    @SerializedName("status")
    private boolean success;

    private String message;

    @SerializedName("data")
    private ArrayList<Profile> profiles;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<Profile> getProfiles() {
        return profiles;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProfiles(ArrayList<Profile> profiles) {
        this.profiles = profiles;
    }

    /**
     * This nested type is distinct from the top-level Profile model in this package. Inside this
     * file, Profile means this nested one.
     */
    public static class Profile {

        @SerializedName("name")
        private String profileName;

        @SerializedName("id")
        private String profileId;

        @SerializedName("test")
        ArrayList<TestDetail> tests;

        /**
         * Has no SerializedName, so JSON uses the key isProfile, and a missing key leaves it
         * false. Its setter is named setIsProfile.
         */
        private boolean isProfile;

        public Profile(String profileName, String profileId, ArrayList<TestDetail> tests, boolean isProfile) {
            this.profileName = profileName;
            this.profileId = profileId;
            this.tests = tests;
            this.isProfile = isProfile;
        }

        public String getProfileId() {
            return profileId;
        }

        public String getProfileName() {
            return profileName;
        }

        public ArrayList<TestDetail> getTests() {
            return tests;
        }

        public boolean isProfile() {
            return isProfile;
        }

        public void setIsProfile(boolean profile) {
            isProfile = profile;
        }

        public void setProfileId(String profileId) {
            this.profileId = profileId;
        }

        public void setProfileName(String profileName) {
            this.profileName = profileName;
        }

        public void setTests(ArrayList<TestDetail> tests) {
            this.tests = tests;
        }
    }

    public static class TestDetail {

        /**
         * Leaves type null until setType is called or Gson reads a ptype key.
         */
        public TestDetail(String pid, String name) {
            this.pid = pid;
            this.name = name;
        }

        @SerializedName("id")
        private String pid;

        private String name;

        @SerializedName("ptype")
        private String type;

        public String getName() {
            return name;
        }

        public String getPid() {
            return pid;
        }

        public String getType() {
            return type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
