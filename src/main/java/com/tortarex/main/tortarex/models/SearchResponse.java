/*
 * Gson maps the search reply into nested objects, and Data splits the results into Pathology and
 * Radiology. Pathology keeps two PathologyPackage lists, under tortarex_package and
 * non_tortarex_package. Radiology has only a tortarex_package list of RadiologySearchPackage.
 */
package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;
import com.tortarex.main.tortarex.adpaters.PathologyPackage;

import java.util.ArrayList;

/**
 * Reply of the search service: pathology packages (own and others') and radiology packages.
 */
public class SearchResponse {

    /**
     * Kept as the raw string the server sends, so callers compare text, not a boolean.
     */
    @SerializedName("status")
    private String status;

    /**
     * Null when absent, so getData().getPathology() needs a null check at each level.
     */
    @SerializedName("data")
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    /**
     * The results by kind.
     */
    public static class Data {

        @SerializedName("pathology")
        private Pathology pathology;

        @SerializedName("radiology")
        private Radiology radiology;

        public Pathology getPathology() {
            return pathology;
        }

        public Radiology getRadiology() {
            return radiology;
        }
    }

    /**
     * Pathology results.
     */
    public static class Pathology {

        /**
         * Null, not empty, when the key is missing, like the other lists and objects here, so
         * check it before iterating.
         */
        @SerializedName("tortarex_package")
        private ArrayList<PathologyPackage> tortarexPackage;

        @SerializedName("non_tortarex_package")
        private ArrayList<PathologyPackage> nonTortarexPackage;

        public ArrayList<PathologyPackage> getTortarexPackage() {
            return tortarexPackage;
        }

        public ArrayList<PathologyPackage> getNonTortarexPackage() {
            return nonTortarexPackage;
        }
    }

    /**
     * Radiology results.
     */
    public static class Radiology {

        @SerializedName("tortarex_package")
        private ArrayList<RadiologySearchPackage> tortarexPackage;

        public ArrayList<RadiologySearchPackage> getTortarexPackage() {
            return tortarexPackage;
        }
    }
}
