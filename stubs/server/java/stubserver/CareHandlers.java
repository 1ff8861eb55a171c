// Stand-in server handlers for the care part: the personalised tab's booking grid, health stats, score and advice.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Built from the member's bookings and tracker readings (VitalsHandlers' lists "bp:", "sugar:", "weight:"). */
final class CareHandlers {

    private CareHandlers() {
    }

    static void register() {
        StubServer.route(CareHandlers::orderGrid, "hapi/v1/my_tortarex/order_grid");
        StubServer.route(CareHandlers::healthStats, "hapi/v1/my_tortarex/health_stats");
        StubServer.route(CareHandlers::healthScore, "hapi/v1/my_tortarex/health_score");
        StubServer.route(CareHandlers::advice, "hapi/v1/my_tortarex/auto_diagonistics");
        StubServer.route(CareHandlers::hearQuestions, "webv1/commonservice/getHearClearQuestions");
        StubServer.route(CareHandlers::hearSubmit, "webv1/commonservice/submitHearClearAnswers");
        StubServer.route(CareHandlers::memoryQuestions, "webv1/commonservice/getStartedWithAlzhiemer");
        StubServer.route(CareHandlers::memoryScore, "webv1/commonservice/getAlzhiemerScoreData");
    }

    private static final String[] HEARING = {"Do you ask people to repeat themselves?", "Do you find phone calls hard to follow?",
            "Do you turn the TV volume up more than others like?", "Is it hard to follow talk in a noisy place?",
            "Do you hear ringing or buzzing in your ears?", "Do you miss the doorbell or phone ringing?",
            "Do others say you speak too loudly?", "Do you find women's or children's voices hard to hear?"};
    private static final String[] FREQUENCY = {"Never", "Sometimes", "Often"};
    private static final String[] MEMORY = {"Do you forget recent conversations?", "Do you misplace things more than before?",
            "Is it harder to follow a conversation or a TV programme?", "Have you got lost in a familiar place recently?",
            "Do others notice changes in your memory?"};
    private static final String[] YES_NO = {"No", "Sometimes", "Yes"};

    /** Eight hearing questions (q1..q8) answered Never / Sometimes / Often, plus the age. */
    private static JsonElement hearQuestions(Req r) {
        JsonArray questions = new JsonArray();
        for (int i = 0; i < HEARING.length; i++) {
            questions.add(Json.obj("id", "q" + (i + 1), "question", HEARING[i], "answers", List.of(FREQUENCY), "isAnswer", false));
        }
        questions.add(Json.obj("id", "age", "question", "What is your age?", "answers", List.of("Below 40", "40-60", "Above 60"), "isAnswer", false));
        return Json.ok("Questions", questions);
    }

    /** Scores 0 / 1 / 2 per answer (Never / Sometimes / Often, or its index); 6 or more is a high risk. */
    private static JsonElement hearSubmit(Req r) {
        if (r.user() == null) {
            return Json.fail("Please login again");
        }
        int score = 0;
        for (int i = 1; i <= HEARING.length; i++) {
            String answer = r.s("q" + i);
            int points = List.of(FREQUENCY).indexOf(answer);
            if (points < 0) {
                points = r.i(-1, "q" + i);
            }
            if (points < 0 || points > 2) {
                return Json.fail("Please answer question " + i);
            }
            score += points;
        }
        String risk = score >= 6 ? "High" : score >= 3 ? "Moderate" : "Low";
        String advice = score >= 3 ? "We recommend a hearing test with an audiologist" : "Your hearing looks fine, check again in a year";
        r.store.list(r.userId(), "hearing_results").add(0, Json.obj("score", score, "risk_level", risk));
        return Json.ok("Your hearing check is complete", Json.obj("total_score", score, "risk_level", risk, "advice", advice,
                "success", true, "user_id", r.userId(), "message", advice, "ackno", "H" + r.store.nextId()));
    }

    private static JsonElement memoryQuestions(Req r) {
        JsonArray questions = new JsonArray();
        for (int i = 0; i < MEMORY.length; i++) {
            JsonArray answers = new JsonArray();
            for (String answer : YES_NO) {
                answers.add(Json.obj("name", answer, "image_url", ""));
            }
            questions.add(Json.obj("id", i + 1, "question", MEMORY[i], "answers", answers, "selection_type", "single",
                    "input_type", "option", "isAnswer", false, "max_selection", 1));
        }
        return Json.ok("Questions", Json.obj("questionnaire", questions,
                "tnc", Json.obj("title", "This is a screening, not a diagnosis",
                        "subtitle", "Talk to a doctor about any worry")));
    }

    /** 100 less 10 per "Sometimes" and 20 per "Yes" over the answered questions. */
    private static JsonElement memoryScore(Req r) {
        if (r.user() == null) {
            return Json.fail("Please login again");
        }
        JsonElement responses = r.params.get("user_response");
        if (responses == null || !responses.isJsonArray() || responses.getAsJsonArray().size() < MEMORY.length) {
            return Json.fail("Please answer all the questions");
        }
        int score = 100;
        for (JsonElement response : responses.getAsJsonArray()) {
            JsonElement answer = response.getAsJsonObject().get("answer");
            String text = answer != null && answer.isJsonArray() && answer.getAsJsonArray().size() > 0
                    ? answer.getAsJsonArray().get(0).getAsString() : Json.text(answer);
            score -= 10 * Math.max(0, List.of(YES_NO).indexOf(text));
        }
        String title = score >= 80 ? "Your memory looks healthy" : score >= 50 ? "Some signs to watch" : "Please consult a neurologist";
        return Json.ok("Score", Json.obj("score", score, "title", title,
                "subtitle", "Based on your answers to " + MEMORY.length + " questions", "score_indicators", "0-49,50-79,80-100"));
    }

    private static String customerId(Req r) {
        return r.s("customer_id").isEmpty() ? r.userId() : r.s("customer_id");
    }

    private static JsonObject latest(Req r, String kind) {
        List<JsonObject> readings = r.store.list(r.userId(), kind + ":" + customerId(r));
        return readings.isEmpty() ? null : readings.get(0);
    }

    private static double number(JsonObject reading, String key) {
        try {
            return Double.parseDouble(Json.text(reading.get(key)));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** One grid card per booked package of the member, newest first. */
    private static JsonElement orderGrid(Req r) {
        if (r.user() == null) {
            return Json.fail("Please login again");
        }
        JsonArray grid = new JsonArray();
        List<JsonObject> bookings = new ArrayList<>(r.store.list(r.userId(), "bookings"));
        for (int i = bookings.size() - 1; i >= 0; i--) {
            JsonObject booking = bookings.get(i);
            for (JsonElement element : booking.getAsJsonArray("sub_orders")) {
                JsonObject order = element.getAsJsonObject();
                if (!Json.text(order.get("customer_id")).equals(customerId(r))) {
                    continue;
                }
                JsonObject product = CartHandlers.product(r.store, Json.text(order.get("package_id")));
                boolean cancelled = "cancelled".equals(Json.text(booking.get("booking_status")));
                grid.add(Json.obj("title", order.get("package_name"), "order_date", booking.get("booking_date"),
                        "package_name", order.get("package_name"), "order_id", order.get("order_id"), "grid_type", "booking",
                        "rebook_btn_display", true, "report_btn_display", !cancelled && "confirmed".equals(Json.text(booking.get("booking_status"))),
                        "book_btn", true, "book_btn_text", "Book again", "sub_title", cancelled ? "Cancelled" : "Booked",
                        "redirect_to_product", product.get("link_rewrite"), "default_package_details", Json.obj("id", product.get("product_id"),
                                "package_name", product.get("product_name"), "package_price", Json.text(product.get("price")),
                                "actual_price", Json.text(product.get("mrp")), "link_rewrite", product.get("link_rewrite"))));
            }
        }
        JsonObject help = Json.obj("title", "Need help?", "h1", "Talk to our care team", "chat_btn", false, "call_btn", true,
                "call_btn_text", "Call us", "grid_type", "quick_help");
        return Json.ok(grid.size() == 0 ? "No bookings yet" : "Bookings", Json.obj("quick_help", help, "booking_grid", grid));
    }

    private static JsonElement healthStats(Req r) {
        if (r.user() == null) {
            return Json.fail("Please login again");
        }
        JsonArray vitals = new JsonArray();
        JsonArray suggestions = new JsonArray();
        JsonObject bp = latest(r, "bp");
        JsonObject sugar = latest(r, "sugar");
        JsonObject weight = latest(r, "weight");
        if (bp != null) {
            vitals.add(Json.obj("vital_name", "Blood pressure", "value", Json.text(bp.get("systolic_value")) + "/"
                    + Json.text(bp.get("diastolic_value")), "unit", "mmHg", "index", 1));
        } else {
            suggestions.add(Json.obj("title", "Track your blood pressure", "h1", "Add a reading to see your trend", "check_now", true, "grid_type", "bp"));
        }
        if (sugar != null) {
            vitals.add(Json.obj("vital_name", "Blood sugar", "value", Json.text(sugar.get("sugar_level")), "unit", "mg/dL", "index", 2));
        } else {
            suggestions.add(Json.obj("title", "Track your blood sugar", "h1", "Add a reading to see your trend", "check_now", true, "grid_type", "sugar"));
        }
        if (weight != null) {
            vitals.add(Json.obj("vital_name", "Weight", "value", Json.text(weight.get("weight")), "unit", "kg", "index", 3));
        }
        return Json.ok("Health stats", Json.obj("vital", Json.obj("title", "Your vitals", "vital_details", vitals), "suggestions", suggestions));
    }

    /** 100 less 15 for each latest reading outside its normal band. */
    private static JsonElement healthScore(Req r) {
        if (r.user() == null) {
            return Json.fail("Please login again");
        }
        List<String> flags = flags(r);
        int score = 100 - 15 * flags.size();
        return Json.ok(flags.isEmpty() ? "Your readings are in the normal range" : "Some readings need attention",
                Json.obj("score", score, "flags", flags));
    }

    private static List<String> flags(Req r) {
        List<String> flags = new ArrayList<>();
        JsonObject bp = latest(r, "bp");
        JsonObject sugar = latest(r, "sugar");
        if (bp != null && (number(bp, "systolic_value") >= 140 || number(bp, "diastolic_value") >= 90)) {
            flags.add("high_bp");
        }
        if (sugar != null && number(sugar, "sugar_level") >= ("1".equals(Json.text(sugar.get("eventId"))) ? 100 : 140)) {
            flags.add("high_sugar");
        }
        return flags;
    }

    private static JsonElement advice(Req r) {
        if (r.user() == null) {
            return Json.fail("Please login again");
        }
        List<String> dos = new ArrayList<>(List.of("Walk for 30 minutes a day", "Drink enough water"));
        List<String> donts = new ArrayList<>(List.of("Skip meals"));
        for (String flag : flags(r)) {
            if (flag.equals("high_bp")) {
                dos.add("Check your blood pressure daily");
                donts.add("Add extra salt to food");
            } else {
                dos.add("Prefer whole grains and vegetables");
                donts.add("Have sugary drinks");
            }
        }
        return Json.ok("Advice", Json.obj("dos", dos, "donts", donts));
    }
}
