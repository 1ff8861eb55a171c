/*
 * Holds an app version reply: a success flag, a message and VersionData with the version code and
 * name, last hard-update code, last update date, release notes and force-update flag. Only
 * lastHardUpdateVerCode has a setter; the other VersionData fields are read-only here.
 */
package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for receiving the version related information from the server.
 *
 *
 */
public class VersionDetails {

    @SerializedName("status")
    private boolean isSuccess;
    private String message;
    @SerializedName("data")
    private VersionData versionData;

    public String getMessage() {
        return message;
    }

    public VersionData getVersionData() {
        return versionData;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public static class VersionData {
        /**
         * versionCode is an int while lastHardUpdateVerCode is a string, so comparing the two
         * needs a parse first.
         */
        @SerializedName("version_code")
        private int versionCode;
        @SerializedName("last_hard_update_ver_code")
        private String lastHardUpdateVerCode;

        @SerializedName("last_update_date")
        private String lastUpdateDate;

        @SerializedName("version_name")
        private String versionName;

        @SerializedName("whats_new")
        private String whatsNew;

        @SerializedName("force_update")
        private String forceUpdate;

        /**
         * Parses the string with Integer.parseInt and compares it to 1: "1" gives true, while "0"
         * or "2" give false. A null or non-numeric value such as "yes" throws
         * NumberFormatException.
         */
        public Boolean getForceUpdate() {
            return Integer.parseInt(forceUpdate) == 1;
        }

        public String getLastHardUpdateVerCode() {
            return lastHardUpdateVerCode;
        }

        public String getLastUpdateDate() {
            return lastUpdateDate;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getWhatsNew() {
            return whatsNew;
        }

        public void setLastHardUpdateVerCode(String lastHardUpdateVerCode) {
            this.lastHardUpdateVerCode = lastHardUpdateVerCode;
        }
    }
}
