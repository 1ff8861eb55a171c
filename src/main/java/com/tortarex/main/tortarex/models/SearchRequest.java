package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

/**
 * The search sent to the search service, read back for its filters.
 */
public class SearchRequest {

    @SerializedName("filters")
    private Filters filters;

    public Filters getFilters() {
        return filters;
    }

    /**
     * The search filters: the city searched in.
     */
    public static class Filters {

        @SerializedName("cities")
        private Cities cities;

        public Cities getCities() {
            return cities;
        }
    }

    /**
     * The city filter.
     */
    public static class Cities {

        @SerializedName("city_id")
        private String cityId;

        public String getCityId() {
            return cityId;
        }
    }
}
