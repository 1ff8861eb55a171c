package com.tortarex.main.tortarex.home.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A directions reply: its routes, each with the encoded overview line and its legs' durations.
 */
public class GoogleMapDirectionsModel {

    @SerializedName("routes")
    private List<Route> routes;

    public List<Route> getRoutes() {
        return routes;
    }

    public static class Route {
        @SerializedName("overview_polyline")
        private OverviewPolyline overviewPolyline;
        @SerializedName("legs")
        private List<Leg> legs;

        public OverviewPolyline getOverviewPolyline() {
            return overviewPolyline;
        }

        public List<Leg> getLegs() {
            return legs;
        }
    }

    public static class OverviewPolyline {
        @SerializedName("points")
        private String points;

        public String getPoints() {
            return points;
        }
    }

    /** One leg of a route; duration_in_traffic comes only when the request gives a departure time. */
    public static class Leg {
        @SerializedName("duration")
        private TextValue duration;
        @SerializedName("duration_in_traffic")
        private TextValue durationInTraffic;

        public TextValue getDuration() {
            return duration;
        }

        public TextValue getDurationInTraffic() {
            return durationInTraffic;
        }
    }

    public static class TextValue {
        @SerializedName("text")
        private String text;

        public String getText() {
            return text;
        }
    }
}
