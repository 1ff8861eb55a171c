// Stand-in server handlers for phlebo tracking: a phlebo's last reported position, and driving directions (the
// directions host's reply, worked out as a straight line in town traffic).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Phlebos' positions are the records of the list "locations" kept under the owner "phlebos" (phlebo_id, phlebo_name,
 * order_id, latitude, longitude, datetime, delivery_status), as the phlebos' devices report them.
 */
final class TrackingHandlers {
    /** Town driving speeds in km/h, without and with the traffic at the departure time. */
    private static final double SPEED = 25;
    private static final double SPEED_IN_TRAFFIC = 18;

    private TrackingHandlers() {
    }

    static void register() {
        StubServer.route(TrackingHandlers::location, "v2/phlebos_rest_api/phlebo_location");
        StubServer.route(TrackingHandlers::directions, "maps/api/directions/json");
    }

    private static JsonElement location(Req request) {
        JsonObject location = request.store.find("phlebos", "locations", "phlebo_id", request.s("phlebo_id"));
        if (location == null) {
            return Json.fail("No location for this phlebo yet");
        }
        JsonObject answer = location.deepCopy();
        answer.addProperty("status", true);
        return answer;
    }

    /** Origin and destination as "latitude,longitude"; a destination given by name is not found. */
    private static JsonElement directions(Req request) {
        double[] from = point(request.s("origin"));
        double[] to = point(request.s("destination"));
        JsonObject answer = new JsonObject();
        JsonArray routes = new JsonArray();
        answer.add("routes", routes);
        if (from == null || to == null) {
            answer.addProperty("status", "NOT_FOUND");
            return answer;
        }
        StringBuilder line = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (int i = 0; i <= 10; i++) {
            long lat = Math.round((from[0] + (to[0] - from[0]) * i / 10) * 1e5);
            long lng = Math.round((from[1] + (to[1] - from[1]) * i / 10) * 1e5);
            encode(lat - lastLat, line);
            encode(lng - lastLng, line);
            lastLat = lat;
            lastLng = lng;
        }
        double km = StartHandlers.distanceKm(from[0], from[1], to[0], to[1]);
        JsonObject leg = Json.obj("distance", Json.obj("text", String.format("%.1f km", km), "value", Math.round(km * 1000)),
                "duration", minutes(km / SPEED));
        if (!request.s("departure_time").isEmpty()) {
            leg.add("duration_in_traffic", minutes(km / SPEED_IN_TRAFFIC));
        }
        JsonArray legs = new JsonArray();
        legs.add(leg);
        routes.add(Json.obj("overview_polyline", Json.obj("points", line.toString()), "legs", legs));
        answer.addProperty("status", "OK");
        return answer;
    }

    private static double[] point(String text) {
        String[] parts = text.split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonObject minutes(double hours) {
        long minutes = Math.max(1, Math.round(hours * 60));
        return Json.obj("text", minutes + (minutes == 1 ? " min" : " mins"), "value", minutes * 60);
    }

    /** One value of the encoded polyline format: sign in the lowest bit, then 5-bit chunks plus 63, low first. */
    private static void encode(long value, StringBuilder out) {
        long rest = value < 0 ? ~(value << 1) : value << 1;
        while (rest >= 0x20) {
            out.append((char) ((0x20 | (rest & 0x1f)) + 63));
            rest >>= 5;
        }
        out.append((char) (rest + 63));
    }
}
