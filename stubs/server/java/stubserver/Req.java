// One request to the stand-in server: its parameters from query, form or JSON body merged into one object.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Parameters: query string, form fields and JSON body members all land in {@link #params}. A "data" member that
 * holds a JSON object (or a string of one) is also merged in, so handlers read e.g. "mobileNumber" directly.
 * The header x-api-token names the signed-in user.
 */
public final class Req {

    public final StubServer server;
    public final Store store;
    public final String method;
    public final String token;
    public final JsonObject params = new JsonObject();

    Req(StubServer server, HttpExchange exchange) throws IOException {
        this.server = server;
        this.store = server.store();
        this.method = exchange.getRequestMethod();
        this.token = exchange.getRequestHeaders().getFirst("x-api-token");
        addForm(exchange.getRequestURI().getRawQuery());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1).trim();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data") && type.contains("boundary=")) {
            addMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (body.startsWith("{") || body.startsWith("\"") || body.startsWith("[")) {
            addJson(JsonParser.parseString(new String(body.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)));
        } else {
            addForm(body);
        }
        JsonElement data = params.get("data");
        if (data != null && data.isJsonPrimitive() && data.getAsString().trim().startsWith("{")) {
            data = JsonParser.parseString(data.getAsString());
        }
        if (data != null && data.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject().entrySet()) {
                params.add(entry.getKey(), entry.getValue());
            }
        }
    }

    private void addForm(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int equals = pair.indexOf('=');
            String key = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8);
            String value = equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8);
            params.addProperty(key, value);
        }
    }

    /** Text parts become parameters; a file part becomes its field name holding the file name and size. */
    private void addMultipart(String body, String boundary) {
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find()) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            content = content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content;
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            params.addProperty(name.group(1), file.find() ? file.group(1) + " (" + content.length() + " bytes)"
                    : new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private void addJson(JsonElement body) {
        if (body.isJsonPrimitive() && body.getAsString().trim().startsWith("{")) {
            body = JsonParser.parseString(body.getAsString());
        }
        if (body.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : body.getAsJsonObject().entrySet()) {
                params.add(entry.getKey(), entry.getValue());
            }
        }
    }

    /** The first of these parameters that is present and not empty, as text; "" when none is. */
    public String s(String... keys) {
        for (String key : keys) {
            String value = Json.text(params.get(key));
            if (!value.isEmpty()) {
                return value;
            }
        }
        return "";
    }

    /** The first of these parameters that reads as a whole number, else the default. */
    public int i(int defaultValue, String... keys) {
        for (String key : keys) {
            try {
                return (int) Double.parseDouble(Json.text(params.get(key)));
            } catch (NumberFormatException e) {
                // try the next key
            }
        }
        return defaultValue;
    }

    /** The signed-in user: by the token header, else by a user id parameter; null when neither matches. */
    public JsonObject user() {
        JsonObject user = store.userByToken(token);
        return user != null ? user : store.users.get(s("user_id", "userId", "userid", "UserId"));
    }

    /** The user's id as {@link #user()} finds it, or "" without one. */
    public String userId() {
        JsonObject user = user();
        return user == null ? "" : Json.text(user.get("user_id"));
    }
}
