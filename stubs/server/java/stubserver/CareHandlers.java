// Stand-in server handlers for the care part: personalised tab, health karma, herbved, health insights, memory and hearing checks.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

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
        StubServer.route(CareHandlers::karmaQuestions, "customer/account/getQuestions");
        StubServer.route(CareHandlers::healthAssessment, "customer/account/getHealthAssessment");
        StubServer.route(CareHandlers::shareImage, "customer/account/getShareImage");
        StubServer.route(CareHandlers::herbvedRecommendation, "customer/Consumer_api/health_karma_herbved_recommendation");
        StubServer.route(CareHandlers::herbvedCart, "webv1/ShopRecommendation/Add_to_herbved_cart");
        StubServer.route(CareHandlers::cityInsights, "customer/consumer_api/get_health_city_insights");
        StubServer.route(CareHandlers::insightPackages, "customer/consumer_api/get_health_insights_vital_package");
        StubServer.route(CareHandlers::insightLead, "customer/consumer_api/create_lead_health_insights");
        StubServer.route(CareHandlers::insightPresence, "customer/consumer_api/get_city_or_state_present_status");
        StubServer.route(CareHandlers::hearBanner, "webv1/commonservice/showHearClearBannerWithDetails");
        StubServer.route(CareHandlers::hearSlots, "webv1/commonservice/hearCleatSlotsAndAddress");
        StubServer.route(CareHandlers::hearBook, "webv1/commonservice/hearClearBookOrder");
        StubServer.route(CareHandlers::hearConfirm, "webv1/commonservice/sendHearClearUserResponseToVendor");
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
        JsonArray offers = new JsonArray();
        if (score >= 3) {
            offers.add(Json.obj("title", "Hearing test at home", "sub_title", "By a certified audiologist", "certified_by", "Audiology board",
                    "price", HEARING_TEST_PRICE, "cta_text", "Book now", "type", "book_test"));
        }
        offers.add(Json.obj("title", "Talk to a hearing expert", "sub_title", "A free call back", "price", 0, "cta_text", "Call me", "type", "call_back"));
        return Json.ok("Your hearing check is complete", Json.obj("total_score", score, "risk_level", risk, "advice", advice,
                "success", true, "user_id", r.userId(), "message", advice, "ackno", "H" + r.store.nextId(), "hear_clear_banner", offers));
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
        JsonObject result = Json.obj("score", score, "title", title,
                "subtitle", "Based on your answers to " + MEMORY.length + " questions", "score_indicators", "0-49,50-79,80-100");
        if (score < 80) {
            // a vitamin B12 and D check is the first test for memory complaints
            result.addProperty("package_id", "package_205");
            result.addProperty("banner_url", "https://assets.tortarex.example/banners/vitamin-check.png");
        }
        r.store.list(r.userId(), "memory_results").add(0, result.deepCopy());
        return Json.ok("Score", result);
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
        JsonArray parameters = new JsonArray();
        JsonObject bp = latest(r, "bp");
        JsonObject sugar = latest(r, "sugar");
        if (bp != null) {
            parameters.add(Json.obj("parameter_name", "Blood pressure", "value", Json.text(bp.get("systolic_value")) + "/"
                    + Json.text(bp.get("diastolic_value")), "unit", "mmHg"));
        }
        if (sugar != null) {
            parameters.add(Json.obj("parameter_name", "Blood sugar", "value", Json.text(sugar.get("sugar_level")), "unit", "mg/dL"));
        }
        String summary = flags.isEmpty() ? "Your readings are in the normal range" : "Some readings need attention";
        return Json.ok(summary, Json.obj("score", score, "flags", flags, "title", "Your health score",
                "average_text", summary, "parameter_details", parameters));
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

    // ---- Health karma: questionnaire, assessment from the answers, share image ----

    /** One answer option: its text, the points it adds to a risk (none for 0) and whether it asks for a remark. */
    private static final class Choice {
        final String id;
        final String text;
        final String risk;
        final int points;
        final boolean remark;

        Choice(String id, String text, String risk, int points, boolean remark) {
            this.id = id;
            this.text = text;
            this.risk = risk;
            this.points = points;
            this.remark = remark;
        }
    }

    private static final class Question {
        final String id;
        final String text;
        final boolean lifestyle;
        final boolean multiple;
        final List<Choice> choices;

        Question(String id, String text, boolean lifestyle, boolean multiple, Choice... choices) {
            this.id = id;
            this.text = text;
            this.lifestyle = lifestyle;
            this.multiple = multiple;
            this.choices = List.of(choices);
        }
    }

    private static final String DIABETES = "Diabetes";
    private static final String HEART = "Heart disease";
    private static final String STRESS = "Stress and sleep";
    private static final String THYROID = "Thyroid disorder";
    private static final String WEIGHT = "Weight";

    private static final List<Question> KARMA = List.of(
            new Question("1", "How often do you exercise for 30 minutes or more?", true, false,
                    new Choice("11", "Every day", HEART, 0, false), new Choice("12", "Two or three times a week", HEART, 1, false),
                    new Choice("13", "Rarely", HEART, 2, false), new Choice("14", "Never", HEART, 3, false)),
            new Question("2", "Do you smoke?", true, false,
                    new Choice("21", "No", HEART, 0, false), new Choice("22", "Occasionally", HEART, 2, false),
                    new Choice("23", "Every day", HEART, 3, false)),
            new Question("3", "How many hours do you sleep at night?", true, false,
                    new Choice("31", "7 to 8 hours", STRESS, 0, false), new Choice("32", "5 to 6 hours", STRESS, 1, false),
                    new Choice("33", "Less than 5 hours", STRESS, 2, false)),
            new Question("4", "How often do you eat sweets or fried food?", true, false,
                    new Choice("41", "Rarely", DIABETES, 0, false), new Choice("42", "Every week", DIABETES, 1, false),
                    new Choice("43", "Every day", DIABETES, 2, false)),
            new Question("5", "How stressed do you feel most days?", true, false,
                    new Choice("51", "Hardly", STRESS, 0, false), new Choice("52", "Somewhat", STRESS, 1, false),
                    new Choice("53", "Very", STRESS, 2, false)),
            new Question("6", "Does anyone in your family have any of these?", false, true,
                    new Choice("61", "Diabetes", DIABETES, 2, false), new Choice("62", "Heart disease or high blood pressure", HEART, 2, false),
                    new Choice("63", "Thyroid disorder", THYROID, 2, false), new Choice("64", "Something else", "", 0, true),
                    new Choice("65", "None of these", "", 0, false)));

    /** The catalogue package that checks for each risk. */
    private static final Map<String, String> RISK_PACKAGE = Map.of(DIABETES, "202", HEART, "203", STRESS, "205",
            THYROID, "204", WEIGHT, "201");

    /** The health karma questions (customer/account/getQuestions, HealthScoreQuestionsModel). */
    private static JsonElement karmaQuestions(Req r) {
        JsonArray questions = new JsonArray();
        for (Question question : KARMA) {
            JsonArray options = new JsonArray();
            for (Choice choice : question.choices) {
                options.add(Json.obj("option_id", choice.id, "option", choice.text,
                        "dependent_option_type", choice.remark ? "textarea" : "", "text_option", ""));
            }
            questions.add(Json.obj("is_lifestyle_question", question.lifestyle ? "1" : "0", "question_id", question.id,
                    "question_type", question.multiple ? "1" : "0", "question", question.text, "options", options));
        }
        return Json.ok("Questions", questions);
    }

    private static Choice choice(String questionId, String optionId) {
        for (Question question : KARMA) {
            if (question.id.equals(questionId)) {
                for (Choice choice : question.choices) {
                    if (choice.id.equals(optionId.trim())) {
                        return choice;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Health karma (HerbvedPackageRequest, HerbvedRecommendResponse): with answers ("options", the JSON array the
     * questionnaire returns) it scores them with the member's body mass index and keeps the result for the member;
     * without answers it gives the member's last result.
     */
    private static JsonElement healthAssessment(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        String customerId = customerId(r);
        List<JsonObject> results = r.store.list(r.userId(), "health_karma:" + customerId);
        String options = r.s("options");
        if (options.isEmpty()) {
            return results.isEmpty() ? Json.fail("Take the health karma test to know your health risks")
                    : Json.ok("Your health karma", results.get(0).deepCopy());
        }
        JsonElement answers;
        try {
            answers = JsonParser.parseString(options);
        } catch (RuntimeException e) {
            return Json.fail("Please answer all the questions");
        }
        if (!answers.isJsonArray() || answers.getAsJsonArray().size() == 0) {
            return Json.fail("Please answer all the questions");
        }
        Map<String, Integer> points = new LinkedHashMap<>();
        Map<String, JsonArray> reasons = new LinkedHashMap<>();
        int lifestylePoints = 0;
        for (JsonElement element : answers.getAsJsonArray()) {
            JsonObject answer = element.getAsJsonObject();
            String questionId = Json.text(answer.get("question_id"));
            for (String optionId : Json.text(answer.get("option_id")).split(",")) {
                Choice choice = choice(questionId, optionId);
                if (choice == null) {
                    return Json.fail("Unknown answer " + optionId + " to question " + questionId);
                }
                if (choice.points > 0) {
                    points.merge(choice.risk, choice.points, Integer::sum);
                    reasons.computeIfAbsent(choice.risk, key -> new JsonArray()).add(reasonText(questionId, choice));
                    if (!"6".equals(questionId)) {
                        lifestylePoints += choice.points;
                    }
                }
            }
        }
        double weight = number(r.params, "weight");
        double height = number(r.params, "height");
        if (weight > 0 && height > 0) {
            double metres = height > 3 ? height / 100 : height;
            double bmi = weight / (metres * metres);
            if (bmi >= 25) {
                points.merge(WEIGHT, bmi >= 30 ? 4 : 2, Integer::sum);
                reasons.computeIfAbsent(WEIGHT, key -> new JsonArray()).add(String.format("Body mass index of %.1f", bmi));
            }
        }
        int total = 0;
        JsonArray risks = new JsonArray();
        JsonArray categoryRisks = new JsonArray();
        JsonArray products = new JsonArray();
        for (Map.Entry<String, Integer> entry : points.entrySet()) {
            total += entry.getValue();
            String category = entry.getValue() >= 4 ? "High" : entry.getValue() >= 2 ? "Medium" : "Low";
            risks.add(entry.getKey());
            categoryRisks.add(Json.obj("risk_name", entry.getKey(), "category", category, "reasons", reasons.get(entry.getKey())));
            JsonObject product = CartHandlers.product(r.store, RISK_PACKAGE.get(entry.getKey()));
            if (!"Low".equals(category) && product != null && !products.contains(product)) {
                products.add(product.deepCopy());
            }
        }
        int score = Math.max(10, 100 - 3 * total);
        int lifestyleScore = Math.max(10, 100 - 5 * lifestylePoints);
        JsonObject result = Json.obj("score", Integer.toString(score), "last_score_date", LocalDate.now().toString(),
                "lifeStyleScore", lifestyleScore, "risks", risks, "peer_score", peerScore(r, customerId, score),
                "category_risks", categoryRisks, "recommended_test", Json.obj("exact", new JsonArray(),
                        "suggestion", new JsonArray(), "products", products));
        results.add(0, result);
        user.addProperty("lifeStyleScore", lifestyleScore);
        return Json.ok("Your health karma is ready", result.deepCopy());
    }

    private static String reasonText(String questionId, Choice choice) {
        for (Question question : KARMA) {
            if (question.id.equals(questionId)) {
                return question.text + " " + choice.text;
            }
        }
        return choice.text;
    }

    /** How the score compares with the last scores of the user's other members. */
    private static String peerScore(Req r, String customerId, int score) {
        int others = 0;
        int below = 0;
        for (JsonObject member : ProfileHandlers.members(r.store, r.user())) {
            String id = Json.text(member.get("customer_id"));
            List<JsonObject> results = r.store.list(r.userId(), "health_karma:" + id);
            if (!id.equals(customerId) && !results.isEmpty()) {
                others++;
                if (Integer.parseInt(Json.text(results.get(0).get("score"))) < score) {
                    below++;
                }
            }
        }
        return others == 0 ? "First score in your family" : "Better than " + below + " of " + others + " family members";
    }

    /** A share card for a score (ShareImageModel): a PNG coloured by the score band, with the message to share. */
    private static JsonElement shareImage(Req r) {
        if (r.user() == null) {
            return Json.fail("Please login again");
        }
        int score = r.i(-1, "score");
        if (score < 0 || score > 100) {
            return Json.fail("No score to share");
        }
        Color colour = score >= 75 ? new Color(0x2E7D32) : score >= 50 ? new Color(0xF9A825) : new Color(0xC62828);
        BufferedImage image = new BufferedImage(600, 315, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            return Json.fail("Could not make the image");
        }
        String name = r.s("custName").isEmpty() ? "My" : r.s("custName") + "'s";
        String message = name + " health karma score is " + score + " out of 100. Know yours too.";
        return Json.ok("Share image", Json.obj("base64_image", Base64.getEncoder().encodeToString(png.toByteArray()),
                "message", message, "url", "https://www.tortarex.example/health-karma?score=" + score));
    }

    // ---- Herbved: remedies for the member's health karma risks, and their cart ----

    static final Object[][] HERBS = {
            {1, DIABETES, "Glucose Balance", "Bitter gourd and fenugreek capsules", 60, 699, 549},
            {2, HEART, "Heart Care", "Arjuna bark capsules", 60, 799, 629},
            {3, STRESS, "Calm Sleep", "Ashwagandha and brahmi capsules", 30, 499, 399},
            {4, THYROID, "Thyroid Support", "Kanchanar guggulu tablets", 60, 649, 519},
            {5, WEIGHT, "Metabolism Boost", "Triphala and garcinia capsules", 60, 599, 479}};

    /**
     * A Herbved remedy (HerbvedProductModel and its kin). The rows join description, cause content, causes and ingredients
     * with no separator, so each part that has text comes as its own paragraph (html) or line (the smart report's rows show
     * it as plain text); no ingredients of its own.
     */
    static JsonObject remedy(Object[] herb, boolean html) {
        int mrp = (Integer) herb[5];
        int price = (Integer) herb[6];
        String cause = "For " + herb[1].toString().toLowerCase();
        return Json.obj("id", herb[0], "name", herb[2], "capsule_no", herb[4] + " capsules", "title", herb[2],
                "description", html ? "<p>" + herb[3] + "</p>" : herb[3], "image", "",
                "cause_content", html ? "<p>" + cause + "</p>" : "\n" + cause, "causes", "", "ingredients_content", "",
                "mrp", Integer.toString(mrp), "price", Integer.toString(price),
                "percentage_discount", Integer.toString(100 * (mrp - price) / mrp), "isSelected", false);
    }

    /** Herbved products for the risks of the member's last health karma (HerbvedRequestModel, HerbvedProductModelNew). */
    private static JsonElement herbvedRecommendation(Req r) {
        if (r.user() == null) {
            return Json.fail("Please login again");
        }
        List<JsonObject> results = r.store.list(r.userId(), "health_karma:" + customerId(r));
        if (results.isEmpty()) {
            return Json.fail("Take the health karma test to get recommendations");
        }
        JsonArray products = new JsonArray();
        for (JsonElement risk : results.get(0).getAsJsonArray("risks")) {
            for (Object[] herb : HERBS) {
                if (herb[1].equals(risk.getAsString())) {
                    JsonObject product = remedy(herb, true);
                    product.addProperty("percentage_discount", product.get("percentage_discount").getAsString() + "% off");
                    product.addProperty("redirect_to_product", "https://herbved.example/product/" + herb[0]);
                    products.add(product);
                }
            }
        }
        return Json.ok(products.isEmpty() ? "No remedies needed" : "Recommended for you", Json.obj("product_list", products,
                "explore_herbved", "https://herbved.example/", "track_order", r.store.list(r.userId(), "herbved_cart").isEmpty()
                        ? null : "https://herbved.example/orders?user=" + r.userId()));
    }

    /** Puts the chosen Herbved products (HerbvedCartRequest: product_id list) in a cart and links to it (HerbvedCartResponse). */
    private static JsonElement herbvedCart(Req r) {
        if (r.user() == null) {
            return Json.fail("Please login again");
        }
        JsonElement ids = r.params.get("product_id");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            return Json.fail("Please select a product");
        }
        String cartId = r.store.nextId();
        for (JsonElement id : ids.getAsJsonArray()) {
            boolean known = false;
            for (Object[] herb : HERBS) {
                known |= herb[0].toString().equals(Json.text(id));
            }
            if (!known) {
                return Json.fail("This product is not available");
            }
            r.store.list(r.userId(), "herbved_cart").add(Json.obj("cart_id", cartId, "customer_id", customerId(r), "product_id", Json.text(id)));
        }
        return Json.ok("Added to cart", Json.obj("rdr_url", "https://herbved.example/cart/" + cartId));
    }

    // ---- Health insights of a city: vitals of the stand-in's members there, packages, leads ----

    private static JsonObject cityOf(Req r) {
        String asked = r.s("city", "city_id", "city_name");
        for (JsonElement element : r.store.seeded("cities")) {
            JsonObject city = element.getAsJsonObject();
            if (Json.text(city.get("id")).equals(asked) || Json.text(city.get("name")).equalsIgnoreCase(asked)
                    || Json.text(city.get("state_name")).equalsIgnoreCase(asked)) {
                return city;
            }
        }
        return null;
    }

    /**
     * The vitals of a city: name, how it is out of range and what (the app shows the two as "High blood sugar"), the
     * package for it, and the blog category about it (Heart health, Diabetes, Nutrition).
     */
    private static final String[][] CITY_VITALS = {{"Blood pressure", "High", "203", "2", "blood pressure"},
            {"Blood sugar", "High", "202", "1", "blood sugar"}, {"Body weight", "High", "201", "3", "BMI"}};

    /**
     * Per vital: how many of the members of the city's users have a latest reading, and how many are out of range;
     * people gets how many members have any reading and how many of them have one out of range. Only members of the
     * asking user's gender count.
     */
    private static JsonArray cityVitals(Req r, JsonObject city, int[] people) {
        String gender = genderOf(r);
        int[] sampled = new int[3];
        int[] deranged = new int[3];
        for (JsonObject user : r.store.users.values()) {
            if (!Json.text(user.get("city")).equalsIgnoreCase(Json.text(city.get("name")))
                    && !Json.text(user.get("city_id")).equals(Json.text(city.get("id")))) {
                continue;
            }
            String userId = Json.text(user.get("user_id"));
            for (JsonObject member : ProfileHandlers.members(r.store, user)) {
                String id = Json.text(member.get("customer_id"));
                if (!gender.isEmpty() && !gender.equalsIgnoreCase(Json.text(member.get("customer_gender")))) {
                    continue;
                }
                List<JsonObject> bp = r.store.list(userId, "bp:" + id);
                List<JsonObject> sugar = r.store.list(userId, "sugar:" + id);
                List<JsonObject> karma = r.store.list(userId, "health_karma:" + id);
                int before = deranged[0] + deranged[1] + deranged[2];
                if (!bp.isEmpty()) {
                    sampled[0]++;
                    deranged[0] += number(bp.get(0), "systolic_value") >= 140 || number(bp.get(0), "diastolic_value") >= 90 ? 1 : 0;
                }
                if (!sugar.isEmpty()) {
                    sampled[1]++;
                    deranged[1] += number(sugar.get(0), "sugar_level") >= 140 ? 1 : 0;
                }
                if (!karma.isEmpty()) {
                    sampled[2]++;
                    deranged[2] += karma.get(0).getAsJsonArray("risks").contains(new com.google.gson.JsonPrimitive(WEIGHT)) ? 1 : 0;
                }
                if (!bp.isEmpty() || !sugar.isEmpty() || !karma.isEmpty()) {
                    people[0]++;
                    people[1] += deranged[0] + deranged[1] + deranged[2] > before ? 1 : 0;
                }
            }
        }
        JsonArray vitals = new JsonArray();
        for (int i = 0; i < CITY_VITALS.length; i++) {
            double percentage = sampled[i] == 0 ? 0 : 100.0 * deranged[i] / sampled[i];
            vitals.add(Json.obj("vital_name", CITY_VITALS[i][0], "vital_image_path", "", "deranged_count", deranged[i],
                    "deranged_type", CITY_VITALS[i][1], "percentage", percentage, "total_sample_size", sampled[i],
                    "parameter_id", i + 1, "test_name_mapped", CITY_VITALS[i][4],
                    "blog_category_id", CITY_VITALS[i][3]));
        }
        return vitals;
    }

    /** The asking user's gender as an initial (M, F), or "" when not known. */
    private static String genderOf(Req r) {
        return r.user() == null ? "" : BookingHandlers.initial(Json.text(r.user().get("gender")));
    }

    /** The city's vitals (HealthInsightRequest, HealthCityResponse); the app reads a gender starting with "m" as men. */
    private static JsonElement cityInsights(Req r) {
        JsonObject city = cityOf(r);
        if (city == null) {
            return Json.fail("Health insights are not available for this city yet");
        }
        int[] people = new int[2];
        JsonArray vitals = cityVitals(r, city, people);
        // The app styles the title's start up to "are ", and the words "healthy" and "unhealthy" in it.
        long unhealthy = people[0] == 0 ? 0 : Math.round(100.0 * people[1] / people[0]);
        String title = "People of " + Json.text(city.get("name")) + " are " + (people[0] == 0 ? "not yet rated healthy or unhealthy"
                : (100 - unhealthy) + "% healthy and " + unhealthy + "% unhealthy");
        String initial = genderOf(r);
        String gender = initial.equals("M") ? "male" : initial.equals("F") ? "female" : "all";
        return Json.ok("Health insights", Json.obj("city_data", Json.obj("vitals", vitals, "gender", gender, "age_min", 18,
                "age_max", 99, "city_name", city.get("name"), "city_image", "", "title", title,
                "subtitle_1", "Based on the latest readings of " + people[0] + (people[0] == 1 ? " person" : " people"),
                "subtitle_2", Json.text(city.get("state_name")))));
    }

    /** Packages for the city's vitals, the most deranged first (TortarexInsightResponse). */
    private static JsonElement insightPackages(Req r) {
        JsonObject city = cityOf(r);
        if (city == null) {
            return Json.fail("Health insights are not available for this city yet");
        }
        List<JsonObject> vitals = new ArrayList<>();
        for (JsonElement vital : cityVitals(r, city, new int[2])) {
            vitals.add(vital.getAsJsonObject());
        }
        vitals.sort((a, b) -> Double.compare(b.get("percentage").getAsDouble(), a.get("percentage").getAsDouble()));
        JsonArray packages = new JsonArray();
        for (JsonObject vital : vitals) {
            String name = Json.text(CartHandlers.product(r.store, CITY_VITALS[vital.get("parameter_id").getAsInt() - 1][2]).get("product_name"));
            for (JsonElement element : r.store.seeded("packages")) {
                if (Json.text(element.getAsJsonObject().get("product_name")).equals(name)) {
                    packages.add(element.deepCopy());
                }
            }
        }
        return Json.ok("Packages", Json.obj("package_detail", packages));
    }

    /** Keeps a lead for the user's city (HealthInsightLeadRequest); one per option. */
    private static JsonElement insightLead(Req r) {
        if (r.user() == null) {
            return Json.fail("Please login again");
        }
        String leadId = r.s("lead_id");
        if (leadId.isEmpty()) {
            return Json.fail("Please choose an option");
        }
        List<JsonObject> leads = r.store.list(r.userId(), "insight_leads");
        if (r.store.find(r.userId(), "insight_leads", "lead_id", leadId) == null) {
            leads.add(Json.obj("lead_id", leadId, "city", r.s("city"), "date", LocalDate.now().toString()));
        }
        return Json.ok("Thank you, our health advisor will call you", null);
    }

    private static JsonElement insightPresence(Req r) {
        return cityOf(r) == null ? Json.fail("Health insights are not available here yet") : Json.ok("Available", null);
    }

    // ---- HearClear: last result and booking, slots and address, booking, vendor confirmation ----

    private static final int HEARING_TEST_PRICE = 499;

    /** The user's last hearing result and hearing test booking (HearClearDataRequest, HearClearDataResponse). */
    private static JsonElement hearBanner(Req r) {
        if (r.user() == null) {
            return Json.fail("Please login again");
        }
        List<JsonObject> results = r.store.list(r.userId(), "hearing_results");
        List<JsonObject> bookings = r.store.list(r.userId(), "hearing_bookings");
        JsonObject data = Json.obj("test_taken", !results.isEmpty(), "banner_title", "Check your hearing in 2 minutes",
                "banner_subtitle", "Eight quick questions", "banners", new JsonArray());
        if (!results.isEmpty()) {
            JsonObject last = results.get(0);
            data.addProperty("total_score", Json.text(last.get("score")));
            data.addProperty("risk_level", Json.text(last.get("risk_level")));
            data.addProperty("text", "Your last hearing check: " + Json.text(last.get("risk_level")) + " risk");
            data.addProperty("advice", Json.text(last.get("risk_level")).equals("Low") ? "Check again in a year"
                    : "Book a hearing test with an audiologist");
        }
        if (!bookings.isEmpty()) {
            JsonObject booking = bookings.get(0);
            for (String key : new String[]{"address", "appointment_time", "consultation_type", "hc_contact", "payment_mode", "payment_status"}) {
                data.add(key, booking.get(key));
            }
        }
        return Json.ok("Hearing check", data);
    }

    /** The next seven days, the day's slots and the user's default address (HearClearSlotAddressResponse). */
    private static JsonElement hearSlots(Req r) {
        if (r.user() == null) {
            return Json.fail("Please login again");
        }
        JsonArray dates = new JsonArray();
        for (int day = 1; day <= 7; day++) {
            dates.add(LocalDate.now().plusDays(day).toString());
        }
        JsonArray slots = new JsonArray();
        for (int hour = 9; hour < 18; hour += 2) {
            slots.add(String.format("%02d:00-%02d:00", hour, hour + 2));
        }
        JsonObject address = null;
        for (JsonObject saved : r.store.list(r.userId(), "addresses")) {
            if (address == null || "1".equals(Json.text(saved.get("default_status")))) {
                address = saved;
            }
        }
        return Json.ok("Slots", Json.obj("available_dates", dates, "time_slots", slots,
                "default_address", address == null ? null : address.deepCopy()));
    }

    private static String hearingSlotError(Req r) {
        if (r.s("slot_date").isEmpty() || r.s("slot_time").isEmpty()) {
            return "Please choose a date and a time";
        }
        if (r.s("user_response").toLowerCase().contains("book_test") && r.store.find(r.userId(), "addresses", "id", r.s("address_id")) == null) {
            return "Please choose an address";
        }
        return null;
    }

    /** Books a paid hearing test at home (HearClearBookingOrderRequest, HearClearBookingOrderResponse). */
    private static JsonElement hearBook(Req r) {
        if (r.user() == null) {
            return Json.fail("Please login again");
        }
        String error = hearingSlotError(r);
        if (error != null) {
            return Json.fail(error);
        }
        String bookingId = "HC" + r.store.nextId();
        r.store.list(r.userId(), "hearing_orders").add(Json.obj("booking_id", bookingId, "slot_date", r.s("slot_date"),
                "slot_time", r.s("slot_time"), "address_id", r.s("address_id"), "user_response", r.s("user_response"), "paid", false));
        return Json.ok("Order created", Json.obj("service_booking_id", bookingId, "order_price", HEARING_TEST_PRICE));
    }

    /**
     * Hands the user's choice to the hearing partner (HearClearConfirmRequest): a free call back, or a booked test,
     * paid in cash or online as its payment fields say. Answers with the booking as HearClearDataResponse.
     */
    private static JsonElement hearConfirm(Req r) {
        if (r.user() == null) {
            return Json.fail("Please login again");
        }
        String error = hearingSlotError(r);
        if (error != null) {
            return Json.fail(error);
        }
        boolean test = r.s("user_response").toLowerCase().contains("book_test");
        JsonObject address = r.store.find(r.userId(), "addresses", "id", r.s("address_id"));
        String mode = r.s("mode", "payment_type");
        boolean online = !mode.isEmpty() && !mode.equalsIgnoreCase("cod") && !mode.equalsIgnoreCase("cash");
        if (test && online && !"success".equalsIgnoreCase(r.s("status"))) {
            return Json.fail("Payment was not completed");
        }
        JsonObject booking = Json.obj("booking_id", r.s("booking_id"), "address", address == null ? "" : Json.text(address.get("address")),
                "appointment_time", r.s("slot_date") + " " + r.s("slot_time"), "consultation_type", test ? "Hearing test at home" : "Call back",
                "hc_contact", "1800-000-0000", "payment_mode", test ? (online ? "Online" : "Cash") : "Free",
                "payment_status", test ? (online ? "Paid" : "Pay at visit") : "Free");
        r.store.list(r.userId(), "hearing_bookings").add(0, booking);
        JsonObject data = booking.deepCopy();
        List<JsonObject> results = r.store.list(r.userId(), "hearing_results");
        data.addProperty("test_taken", !results.isEmpty());
        if (!results.isEmpty()) {
            data.addProperty("total_score", Json.text(results.get(0).get("score")));
            data.addProperty("risk_level", Json.text(results.get(0).get("risk_level")));
        }
        data.addProperty("text", test ? "Your hearing test is booked" : "Our hearing expert will call you");
        return Json.ok(Json.text(data.get("text")), data);
    }
}
