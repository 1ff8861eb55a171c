// Stand-in server handlers for the blood donation part: donors, blood requests, interest and reasons.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

/**
 * Donors and requests are shared by all users (list owner "all"). A donor sees the open requests of their blood
 * group in their city; a requester sees the donors who declared interest. Saving needs the OTP sent to the
 * user's mobile (generate_otp_for_callback).
 */
final class BloodHandlers {

    private static final String ALL = "all";
    /** Dates the app shows as they come (a donor's interest), in the form its own request form shows a date. */
    private static final DateTimeFormatter SHOWN_DATE = DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.ENGLISH);
    private static final String[] GROUPS = {"A+", "A-", "B+", "B-", "AB+", "AB-", "O+", "O-"};
    private static final String[] REQUEST_REASONS = {"Surgery", "Accident", "Thalassemia", "Cancer treatment", "Pregnancy", "Other"};
    private static final String[] CLOSE_REASONS = {"Got blood from a donor", "Got blood from a blood bank", "No longer needed", "Other"};

    private BloodHandlers() {
    }

    static void register() {
        StubServer.route(BloodHandlers::saveDonor, "customer/account/save_blood_donor_v1");
        StubServer.route(BloodHandlers::saveRequest, "customer/account/save_blood_request_v1");
        StubServer.route(r -> reasons(r.s("type").equals("request_closed") ? CLOSE_REASONS : REQUEST_REASONS),
                "customer/account/get_blood_reasons", "customer/account/getBloodDonationReasonList");
        StubServer.route(BloodHandlers::requestsForDonor, "customer/account/get_donate_requests_for_donor_v1");
        StubServer.route(BloodHandlers::interest, "customer/account/save_interest_donate_requests");
        StubServer.route(BloodHandlers::interestedDonors, "customer/account/get_interested_donor_list_v1");
        StubServer.route(BloodHandlers::myRequests, "customer/account/my_blood_request_list");
        StubServer.route(BloodHandlers::closeRequest, "customer/account/close_my_blood_request");
        StubServer.route(BloodHandlers::deregister, "customer/account/deregister_blood_donor");
        StubServer.route(BloodHandlers::otpOnCall, "customer/account/otp_on_call");
        StubServer.route(BloodHandlers::addressDetail, "webv1/commonservice/get_address_detail");
    }

    private static JsonElement reasons(String[] names) {
        JsonArray reasons = new JsonArray();
        for (int i = 0; i < names.length; i++) {
            reasons.add(Json.obj("reason_id", Integer.toString(i + 1), "name", names[i]));
        }
        return Json.ok("Reasons", reasons);
    }

    private static String group(String id) {
        try {
            return GROUPS[Integer.parseInt(id) - 1];
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Null when the OTP matches the one issued for the user's mobile (and uses it up), else the message. */
    static String checkOtp(Req r, JsonObject user) {
        String mobile = Json.text(user.get("mobile"));
        String otp = r.store.otps.get(mobile);
        if (otp == null || !otp.equals(r.s("otp"))) {
            return "The OTP you entered is incorrect";
        }
        r.store.otps.remove(mobile);
        return null;
    }

    private static JsonObject donor(Store store, String userId) {
        return store.find(ALL, "blood_donors", "user_id", userId);
    }

    private static JsonElement saveDonor(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        if (group(r.s("blood_group_id")).isEmpty() || r.s("city_name").isEmpty()) {
            return Json.fail("Please select your blood group and location");
        }
        String problem = checkOtp(r, user);
        if (problem != null) {
            return Json.fail(problem);
        }
        JsonObject donor = donor(r.store, Json.text(user.get("user_id")));
        if (donor == null) {
            donor = Json.obj("donor_id", r.store.nextId(), "user_id", user.get("user_id"));
            r.store.list(ALL, "blood_donors").add(donor);
        }
        donor.addProperty("donor_name", Json.text(user.get("name")));
        donor.addProperty("donor_mobile", Json.text(user.get("mobile")));
        donor.addProperty("blood_group_id", r.s("blood_group_id"));
        donor.addProperty("blood_group_name", group(r.s("blood_group_id")));
        donor.addProperty("city_name", r.s("city_name"));
        donor.addProperty("opt_free_bgroup_test", r.s("opt_free_bgroup_test"));
        donor.addProperty("active", true);
        return Json.ok("Thank you for registering as a blood donor", donor.deepCopy());
    }

    private static JsonElement saveRequest(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        if (group(r.s("blood_group_id")).isEmpty() || r.s("city_name").isEmpty() || r.i(0, "blood_unit") < 1) {
            return Json.fail("Please fill the blood group, units and location");
        }
        String problem = checkOtp(r, user);
        if (problem != null) {
            return Json.fail(problem);
        }
        int reason = r.i(REQUEST_REASONS.length, "reason_id");
        JsonObject request = Json.obj("request_id", r.store.nextId(), "user_id", user.get("user_id"), "name", user.get("name"),
                "contact_number", user.get("mobile"), "blood_group_id", r.s("blood_group_id"), "blood_group_name", group(r.s("blood_group_id")),
                "blood_unit", r.s("blood_unit"), "urgent", r.s("urgent"), "request_date_time", r.s("request_date_time"),
                "reason", REQUEST_REASONS[Math.max(1, Math.min(REQUEST_REASONS.length, reason)) - 1], "city_name", r.s("city_name"),
                "house_no", r.s("house_no"), "created_at", LocalDateTime.now().toString(), "open", true, "interested_donors", new JsonArray());
        r.store.list(ALL, "blood_requests").add(request);
        return Json.ok("Your blood request has been raised", request.deepCopy());
    }

    /** Open requests of other users matching the donor's blood group and city. */
    private static JsonElement requestsForDonor(Req r) {
        JsonObject donor = donor(r.store, r.userId());
        if (donor == null || !donor.get("active").getAsBoolean()) {
            return Json.fail("Please register as a donor first");
        }
        JsonArray requests = new JsonArray();
        for (JsonObject request : r.store.list(ALL, "blood_requests")) {
            if (request.get("open").getAsBoolean() && !Json.text(request.get("user_id")).equals(r.userId())
                    && Json.text(request.get("blood_group_id")).equals(Json.text(donor.get("blood_group_id")))
                    && Json.text(request.get("city_name")).equalsIgnoreCase(Json.text(donor.get("city_name")))) {
                JsonObject copy = request.deepCopy();
                copy.remove("interested_donors");
                copy.addProperty("interested", interested(request, donor) ? "1" : "0");
                copy.add("donor_id", donor.get("donor_id"));
                requests.add(copy);
            }
        }
        return Json.ok(requests.size() == 0 ? "No requests near you" : "Requests", requests);
    }

    private static boolean interested(JsonObject request, JsonObject donor) {
        for (JsonElement element : request.getAsJsonArray("interested_donors")) {
            if (Json.text(element.getAsJsonObject().get("donor_id")).equals(Json.text(donor.get("donor_id")))) {
                return true;
            }
        }
        return false;
    }

    private static JsonElement interest(Req r) {
        JsonObject donor = donor(r.store, r.userId());
        JsonObject request = r.store.find(ALL, "blood_requests", "request_id", r.s("request_id"));
        if (donor == null || request == null || !request.get("open").getAsBoolean()) {
            return Json.fail("This request is no longer open");
        }
        if (!interested(request, donor)) {
            request.getAsJsonArray("interested_donors").add(Json.obj("donor_id", donor.get("donor_id"), "donor_name", donor.get("donor_name"),
                    "donor_mobile", donor.get("donor_mobile"), "opt_free_bgroup_test", donor.get("opt_free_bgroup_test"),
                    "donor_interested_date", LocalDate.now().format(SHOWN_DATE), "donor_blood_group", donor.get("blood_group_name"),
                    "donor_city_name", donor.get("city_name"), "is_display_no", r.s("is_display_no")));
            HomeHandlers.notify(r.store, Json.text(request.get("user_id")), "A donor is interested",
                    Json.text(donor.get("donor_name")) + " can donate " + Json.text(request.get("blood_group_name")));
        }
        return requestsForDonor(r);
    }

    /** Donors interested in the user's open requests (donor numbers only where the donor shares them). */
    private static JsonElement interestedDonors(Req r) {
        JsonArray donors = new JsonArray();
        for (JsonObject request : r.store.list(ALL, "blood_requests")) {
            if (Json.text(request.get("user_id")).equals(r.userId()) && request.get("open").getAsBoolean()) {
                for (JsonElement element : request.getAsJsonArray("interested_donors")) {
                    JsonObject donor = element.getAsJsonObject().deepCopy();
                    if (!"1".equals(Json.text(donor.get("is_display_no")))) {
                        donor.addProperty("donor_mobile", "");
                    }
                    donors.add(donor);
                }
            }
        }
        return Json.ok(donors.size() == 0 ? "No donors yet" : "Interested donors", donors);
    }

    private static JsonElement myRequests(Req r) {
        JsonArray requests = new JsonArray();
        for (JsonObject request : r.store.list(ALL, "blood_requests")) {
            if (Json.text(request.get("user_id")).equals(r.userId()) && request.get("open").getAsBoolean()) {
                JsonObject copy = request.deepCopy();
                copy.addProperty("interested", Integer.toString(request.getAsJsonArray("interested_donors").size()));
                copy.remove("interested_donors");
                requests.add(copy);
            }
        }
        return Json.ok(requests.size() == 0 ? "You have no open requests" : "Your requests", requests);
    }

    private static JsonElement closeRequest(Req r) {
        List<JsonObject> requests = r.store.list(ALL, "blood_requests");
        for (JsonObject request : requests) {
            if (Json.text(request.get("user_id")).equals(r.userId()) && request.get("open").getAsBoolean()
                    && (r.s("request_id").isEmpty() || r.s("request_id").equals(Json.text(request.get("request_id"))))) {
                request.addProperty("open", false);
                request.addProperty("close_reason", CLOSE_REASONS[Math.max(1, Math.min(CLOSE_REASONS.length, r.i(1, "reason_id"))) - 1]);
                return Json.ok("Your request has been closed", null);
            }
        }
        return Json.fail("No open request to close");
    }

    private static JsonElement deregister(Req r) {
        JsonObject donor = donor(r.store, r.userId());
        if (donor == null || !donor.get("active").getAsBoolean()) {
            return Json.fail("You are not registered as a donor");
        }
        donor.addProperty("active", false);
        donor.addProperty("deregister_reason", r.s("reason_id"));
        return Json.ok("You have been removed from the donor list", null);
    }

    /** Sends (records) a fresh OTP for the mobile number as a voice call. */
    private static JsonElement otpOnCall(Req r) {
        String mobile = r.s("mobile", "mobile_number", "mobileNumber");
        if (!mobile.matches("\\d{10}")) {
            return Json.fail("Please enter a valid 10 digit mobile number");
        }
        StartHandlers.issueOtp(r.store, mobile);
        return Json.ok("You will receive a call with the OTP shortly", null);
    }

    /** The seeded city nearest to lat/long (reverse geocoding stand-in). */
    private static JsonElement addressDetail(Req r) {
        double lat;
        double lon;
        try {
            lat = Double.parseDouble(r.s("lat"));
            lon = Double.parseDouble(r.s("long", "lng"));
        } catch (NumberFormatException e) {
            return Json.fail("Location not received");
        }
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonElement element : r.store.seeded("cities")) {
            JsonObject city = element.getAsJsonObject();
            double distance = Math.hypot(city.get("latitude").getAsDouble() - lat, city.get("longitude").getAsDouble() - lon);
            if (distance < bestDistance) {
                best = city;
                bestDistance = distance;
            }
        }
        if (best == null || bestDistance > 1) {
            return Json.fail("Could not find your city");
        }
        JsonObject locality = null;
        double localityDistance = Double.MAX_VALUE;
        for (JsonElement element : r.store.seeded("localities")) {
            JsonObject place = element.getAsJsonObject();
            double distance = Math.hypot(place.get("latitude").getAsDouble() - lat, place.get("longitude").getAsDouble() - lon);
            if (Json.text(place.get("city_id")).equals(Json.text(best.get("id"))) && distance < localityDistance) {
                locality = place;
                localityDistance = distance;
            }
        }
        return Json.ok("Address", Json.obj("sublocality_level_1", locality == null ? best.get("name") : locality.get("locality_name"),
                "sublocality_level_2", locality == null ? "" : locality.get("pincode"), "city_name", best.get("name"), "state_name", best.get("state_name"), "city_id", best.get("id"),
                "state_id", best.get("state_id"), "country_id", "1", "address", Json.text(best.get("name")) + ", " + Json.text(best.get("state_name")),
                "alias_city_name", best.get("name"), "valid_city_id", best.get("id"), "is_metro", "1"));
    }
}
