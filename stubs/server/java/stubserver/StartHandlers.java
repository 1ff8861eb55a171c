// Stand-in server handlers for the start path: version check, OTP sign-in, profile, cities and session checks.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;

/** Splash, sign-in (OTP and social), profile completion, city and locality, token and device endpoints. */
final class StartHandlers {

    private static final SecureRandom RANDOM = new SecureRandom();

    private StartHandlers() {
    }

    static void register() {
        StubServer.route(StartHandlers::appVersion, "webv1/web_api/get_app_version");
        StubServer.route(StartHandlers::sendOtp, "webv1/commonservice/generate_otp_for_callback");
        StubServer.route(StartHandlers::whatsappOtp, "webv1/commonservice/getWhatsappOtpInApp");
        StubServer.route(StartHandlers::checkLogin, "customer/account/checkLogin");
        StubServer.route(StartHandlers::socialLogin, "customer/account/social_login");
        StubServer.route(StartHandlers::updateLoginInfo, "customer/account/updateLoginInfo_v2");
        StubServer.route(StartHandlers::cityList, "webv1/web_api/getAllCityListFromDatabase");
        StubServer.route(StartHandlers::ncrCities, "customer/account/getNcrCityListAPP", "customer/account/getNcrCityList");
        StubServer.route(StartHandlers::nearestLocality, "webv1/commonservice/getnearestlocality");
        StubServer.route(StartHandlers::updateCity, "customer/account/UpdateUserCityName");
        StubServer.route(StartHandlers::deleteCart, "customer/account/delete_user_cart");
        StubServer.route(StartHandlers::verifyToken, "customer/account/verifyTokenExpiration");
        StubServer.route(StartHandlers::googleKey, "customer/account/googleAPIKey");
        StubServer.route(StartHandlers::deviceToken, "customer/account/updateDeviceToken");
        StubServer.route(StartHandlers::companyInfo, "webv1/web_api/getCompanyInfo");
        StubServer.route(StartHandlers::userNewOld, "customer/consumer_api/checkUserNewOld");
        StubServer.route(StartHandlers::personalisedStatus, "hapi/v1/my_tortarex/show_my_tortarex");
        StubServer.route(StartHandlers::referTracking, "customer/account/referTracking");
    }

    private static JsonElement appVersion(Req r) {
        JsonObject app = r.store.seed.getAsJsonObject("app");
        int latest = app.get("version_code").getAsInt();
        int asked = r.i(0, "app_version");
        JsonObject data = Json.obj("version_code", latest, "last_hard_update_ver_code", app.get("last_hard_update_ver_code"),
                "last_update_date", app.get("last_update_date"), "version_name", app.get("version_name"),
                "whats_new", app.get("whats_new"), "force_update", app.get("force_update"));
        return Json.ok(asked >= latest ? "App is up to date" : "A new version is available", data);
    }

    /** Issues a 4-digit OTP for a 10-digit mobile number; it stays valid until used or replaced. */
    private static JsonElement sendOtp(Req r) {
        String mobile = r.s("mobile_number", "mobileNumber", "mobile");
        if (!mobile.matches("\\d{10}")) {
            return Json.fail("Please enter a valid 10 digit mobile number");
        }
        issueOtp(r.store, mobile);
        JsonObject user = r.store.userBy("mobile", mobile);
        JsonObject answer = Json.ok("OTP sent to +91 " + mobile, null);
        answer.addProperty("wa_optin_display", String.valueOf(user != null && user.get("opt_in_status").getAsBoolean()));
        answer.addProperty("user_type", user != null);
        answer.addProperty("app_whatsapp_button", true);
        return answer;
    }

    private static JsonElement whatsappOtp(Req r) {
        String mobile = r.s("mobileNumber", "mobile_number", "mobile");
        if (!mobile.matches("\\d{10}")) {
            return Json.fail("Please enter a valid 10 digit mobile number");
        }
        issueOtp(r.store, mobile);
        return Json.ok("OTP sent on WhatsApp to +91 " + mobile, null);
    }

    static void issueOtp(Store store, String mobile) {
        String otp = String.format("%04d", RANDOM.nextInt(10000));
        store.otps.put(mobile, otp);
        System.err.println("stub server: OTP for " + mobile + " is " + otp);
    }

    /** Checks the OTP for the mobile number, then signs the user in (a new user is created and flagged signUp). */
    private static JsonElement checkLogin(Req r) {
        String mobile = r.s("mobileNumber", "mobile_number", "mobile");
        String otp = r.s("otp");
        String issued = r.store.otps.get(mobile);
        if (issued == null) {
            return Json.fail("Please request an OTP first");
        }
        if (!issued.equals(otp)) {
            return Json.fail("The OTP you entered is incorrect");
        }
        r.store.otps.remove(mobile);
        JsonObject user = r.store.userBy("mobile", mobile);
        boolean signUp = user == null;
        if (signUp) {
            user = r.store.newUser(mobile, "");
            creditReferrer(r.store, user, r.s("referral_code"));
        }
        if (!r.s("social_login").isEmpty()) {
            user.addProperty("social_login", r.s("social_login"));
        }
        return signIn(r.store, user, signUp, "Login successful");
    }

    /** Signs in by the e-mail of the social account the app's sign-in hands over. */
    private static JsonElement socialLogin(Req r) {
        JsonObject account = new JsonObject();
        String response = r.s("social_response");
        try {
            JsonElement parsed = JsonParser.parseString(response);
            if (parsed.isJsonObject()) {
                account = parsed.getAsJsonObject();
            }
        } catch (RuntimeException e) {
            // not JSON: read nothing from it
        }
        String email = Json.text(account.get("email"));
        if (!email.contains("@")) {
            return Json.fail("Could not read the e-mail of your " + r.s("social_login") + " account");
        }
        JsonObject user = r.store.userBy("email", email);
        boolean signUp = user == null;
        if (signUp) {
            user = r.store.newUser("", email);
            String name = Json.text(account.has("name") ? account.get("name") : account.get("displayName"));
            user.addProperty("name", name);
            user.addProperty("image_path", Json.text(account.get("photoUrl")));
        }
        user.addProperty("social_login", r.s("social_login"));
        return signIn(r.store, user, signUp, "Login successful");
    }

    private static JsonObject signIn(Store store, JsonObject user, boolean signUp, String message) {
        store.issueToken(user);
        user.addProperty("cart_count", store.list(Json.text(user.get("user_id")), "cart").size());
        JsonObject answer = Json.ok(message, user.deepCopy());
        answer.addProperty("signUp", signUp);
        return answer;
    }

    /** Saves the profile form: name, e-mail, gender, date of birth (yyyy-MM-dd) and city. */
    private static JsonElement updateLoginInfo(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Your session has expired, please login again");
        }
        String name = r.s("name").trim();
        String email = r.s("email").trim();
        String gender = r.s("gender").trim();
        if (name.isEmpty()) {
            return Json.fail("Please enter your name");
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Json.fail("Please enter a valid email address");
        }
        JsonObject other = r.store.userBy("email", email);
        if (other != null && other != user) {
            return Json.fail("This email address is already registered with another account");
        }
        if (gender.isEmpty()) {
            return Json.fail("Please select your gender");
        }
        String age;
        try {
            LocalDate dob = LocalDate.parse(r.s("dob"), DateTimeFormatter.ISO_LOCAL_DATE);
            age = Integer.toString(Period.between(dob, LocalDate.now()).getYears());
        } catch (RuntimeException e) {
            return Json.fail("Please enter your date of birth");
        }
        String referCode = r.s("referCode");
        if (!referCode.isEmpty()) {
            JsonObject referrer = r.store.userBy("referCode", referCode);
            if (referrer == null || referrer == user) {
                return Json.fail("The referral code is not valid");
            }
            creditReferrer(r.store, user, referCode);
        }
        user.addProperty("name", name);
        user.addProperty("email", email);
        user.addProperty("gender", gender);
        user.addProperty("dob", r.s("dob"));
        user.addProperty("age", age);
        if (!r.s("city_name").isEmpty()) {
            user.addProperty("city", r.s("city_name"));
            user.addProperty("city_id", r.s("city_id"));
        }
        if (!r.s("image_path").isEmpty()) {
            user.addProperty("image_path", r.s("image_path"));
        }
        return Json.ok("Your profile has been saved", user.deepCopy());
    }

    /** Records who referred a new user (once) and credits the referrer's wallet with the referral reward. */
    private static void creditReferrer(Store store, JsonObject user, String referCode) {
        JsonObject referrer = store.userBy("referCode", referCode);
        if (referrer == null || referrer == user || user.has("referred_by")) {
            return;
        }
        user.addProperty("referred_by", referCode);
        int reward = store.seed.getAsJsonObject("app").get("referral_reward").getAsInt();
        String referrerId = Json.text(referrer.get("user_id"));
        JsonObject wallet = ProfileHandlers.wallet(store, referrerId);
        wallet.addProperty("balance", wallet.get("balance").getAsInt() + reward);
        store.list(referrerId, "wallet_history").add(0, Json.obj("type", "credit", "amount", Integer.toString(reward),
                "source", "referral", "eventType", "Referral reward", "bookingId", "", "created_at", ProfileHandlers.now()));
    }

    private static JsonElement cityList(Req r) {
        JsonArray cities = new JsonArray();
        for (JsonElement element : r.store.seeded("cities")) {
            JsonObject city = element.getAsJsonObject();
            cities.add(Json.obj("city_id", city.get("id"), "city_name", city.get("name"),
                    "state_name", city.get("state_name"), "service_availability", city.get("serviceable")));
        }
        return Json.ok("City list", cities);
    }

    /** The cities the service covers, for the city pickers. */
    private static JsonElement ncrCities(Req r) {
        JsonArray cities = new JsonArray();
        for (JsonElement element : r.store.seeded("cities")) {
            JsonObject city = element.getAsJsonObject();
            if (city.get("serviceable").getAsBoolean()) {
                cities.add(Json.obj("id", city.get("id"), "name", city.get("name"), "latitude", city.get("latitude"),
                        "longitude", city.get("longitude"), "state_name", city.get("state_name"), "state_id", city.get("state_id")));
            }
        }
        return Json.ok("City list", cities);
    }

    /** The serviceable locality nearest to lat/long, if one lies within 50 km. */
    private static JsonElement nearestLocality(Req r) {
        double lat;
        double lon;
        try {
            lat = Double.parseDouble(r.s("lat", "latitude"));
            lon = Double.parseDouble(r.s("long", "lng", "longitude", "lon"));
        } catch (NumberFormatException e) {
            return Json.fail("Location not received");
        }
        JsonObject best = null;
        double bestKm = 50;
        for (JsonElement element : r.store.seeded("localities")) {
            JsonObject locality = element.getAsJsonObject();
            double km = distanceKm(lat, lon, locality.get("latitude").getAsDouble(), locality.get("longitude").getAsDouble());
            if (km <= bestKm) {
                best = locality;
                bestKm = km;
            }
        }
        if (best == null) {
            return Json.fail("We do not serve your location yet");
        }
        JsonObject city = city(r.store, Json.text(best.get("city_id")));
        JsonObject data = best.deepCopy();
        data.add("locality", best.get("locality_name"));
        data.add("city_name", city.get("name"));
        data.add("state_name", city.get("state_name"));
        data.add("state_id", city.get("state_id"));
        return Json.ok("Nearest locality", data);
    }

    static JsonObject city(Store store, String id) {
        for (JsonElement element : store.seeded("cities")) {
            if (Json.text(element.getAsJsonObject().get("id")).equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static JsonElement updateCity(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        JsonObject city = city(r.store, r.s("city_id", "cityId", "city"));
        String name = city != null ? Json.text(city.get("name")) : r.s("city_name", "cityName");
        if (name.isEmpty()) {
            return Json.fail("Please select a city");
        }
        user.addProperty("city", name);
        user.addProperty("city_id", city != null ? Json.text(city.get("id")) : "");
        return Json.ok("City updated", Json.obj("city_id", user.get("city_id"), "city_name", name));
    }

    /** Empties the user's cart (the app does this when the city changes). */
    private static JsonElement deleteCart(Req r) {
        String userId = r.userId();
        if (!userId.isEmpty()) {
            r.store.list(userId, "cart").clear();
            r.store.users.get(userId).addProperty("cart_count", 0);
        }
        return Json.ok("Cart cleared", null);
    }

    /** True only for the user's current token. */
    private static JsonElement verifyToken(Req r) {
        JsonObject user = r.store.users.get(r.s("user_id", "userId"));
        if (user == null || r.token == null || !r.token.equals(Json.text(user.get("token")))) {
            return Json.fail("Your session has expired, please login again");
        }
        return Json.ok("Token is valid", null);
    }

    private static JsonElement googleKey(Req r) {
        return Json.ok("Google API key", Json.obj("googleAPIKey", r.store.seed.getAsJsonObject("app").get("google_api_key")));
    }

    private static JsonElement deviceToken(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        user.addProperty("device_type", r.s("device_type"));
        user.addProperty("device_token", r.s("device_token"));
        return Json.ok("Device token updated", null);
    }

    private static JsonElement companyInfo(Req r) {
        return Json.obj("status", "success", "data", r.store.seed.getAsJsonObject("company"));
    }

    /** A user is new until their first booking. */
    private static JsonElement userNewOld(Req r) {
        String userId = r.userId();
        boolean newUser = userId.isEmpty() || r.store.list(userId, "bookings").isEmpty();
        return Json.ok(newUser ? "New user" : "Existing user", Json.obj("newUser", newUser));
    }

    /** The personalised tab shows once the user has a booking to personalise from. */
    private static JsonElement personalisedStatus(Req r) {
        String userId = r.userId();
        boolean show = !userId.isEmpty() && !r.store.list(userId, "bookings").isEmpty();
        return Json.ok("Personalised status", Json.obj("isShowPersonalised", show));
    }

    /** Records an install that came through a user's referral code. */
    private static JsonElement referTracking(Req r) {
        JsonObject referrer = r.store.userBy("referCode", r.s("referCode"));
        if (referrer == null) {
            return Json.fail("The referral code is not valid");
        }
        r.store.list(Json.text(referrer.get("user_id")), "referral_installs")
                .add(Json.obj("deviceId", r.s("deviceId"), "userId", r.s("userId")));
        return Json.ok("Referral recorded", null);
    }
}
