// In-memory state of the stand-in server: users, OTPs, per-user lists and the seeded catalogue.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Users are JsonObjects keyed by user_id, holding the profile fields the app's User model reads plus "token".
 * Each part keeps its own per-user records (addresses, cart items, bookings, ...) through {@link #list}.
 */
public final class Store {

    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** Mobile number to the OTP issued for it and not yet used. */
    public final Map<String, String> otps = new HashMap<>();
    /** The seed data file catalogue.json (tests, packages, cities, app and company settings). */
    public final JsonObject seed = load("/catalogue.json");
    private final Map<String, Map<String, List<JsonObject>>> lists = new HashMap<>();
    private int lastId = 1000;

    /** A new id, unique within this server run. */
    public String nextId() {
        return Integer.toString(++lastId);
    }

    /** The named list of records of one user (created empty on first use). */
    public List<JsonObject> list(String userId, String name) {
        return lists.computeIfAbsent(userId, key -> new HashMap<>()).computeIfAbsent(name, key -> new ArrayList<>());
    }

    /** The record of the named list whose field equals the value, or null. */
    public JsonObject find(String userId, String name, String field, String value) {
        for (JsonObject item : list(userId, name)) {
            if (Json.text(item.get(field)).equals(value)) {
                return item;
            }
        }
        return null;
    }

    public JsonObject userByToken(String token) {
        return token == null || token.isEmpty() ? null : userBy("token", token);
    }

    public JsonObject userBy(String field, String value) {
        for (JsonObject user : users.values()) {
            if (!value.isEmpty() && Json.text(user.get(field)).equalsIgnoreCase(value)) {
                return user;
            }
        }
        return null;
    }

    /** Creates a user with an id, a referral code and empty profile fields. */
    public JsonObject newUser(String mobile, String email) {
        String id = nextId();
        JsonObject user = Json.obj("user_id", id, "mobile", mobile, "countryCode", "91", "name", "", "email", email,
                "gender", "", "dob", "", "age", "", "city", "", "image_path", "", "house_number", "",
                "address_count", "0", "referCode", "TRX" + id, "locality_name", "", "locality_id", "",
                "sub_locality", "", "pincode", "", "cart_count", 0, "lifeStyleScore", 0, "isMainUser", true,
                "opt_in_status", false, "height", "", "weight", "", "token", "");
        users.put(id, user);
        return user;
    }

    /** Gives the user a new session token; earlier tokens stop being valid. */
    public String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        user.addProperty("token", token);
        return token;
    }

    /** A seeded array by name (e.g. "cities", "tests", "packages"); empty when absent. */
    public JsonArray seeded(String name) {
        JsonElement value = seed.get(name);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject load(String resource) {
        try (InputStream in = Store.class.getResourceAsStream(resource)) {
            if (in == null) {
                System.err.println("stub server: seed data " + resource + " not on the class path");
                return new JsonObject();
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("stub server: cannot read " + resource, e);
        }
    }
}
