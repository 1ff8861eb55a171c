// Stand-in server handlers for the home part: product lists, search, product detail, home sections, notifications, wallet.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Lists and details come from the seeded catalogue; notifications and wallet are per user. */
final class HomeHandlers {

    private HomeHandlers() {
    }

    static void register() {
        StubServer.route(r -> products(r, r.store.seeded("packages")), "eagle/v1/eagle/getPopularPackages");
        // my reports shows the packages under a title of their own
        StubServer.route(r -> Json.ok("Products", Json.obj("title", "Packages for you",
                "list", forUser(r, r.store.seeded("packages")))),
                "eagle/v1/Eagle/packageRecommendationForDerangedParameters");
        StubServer.route(r -> products(r, r.store.seeded("tests")), "eagle/v1/eagle/getPopularTests");
        StubServer.route(HomeHandlers::byCategory, "eagle/v1/eagle/getProductListHomeCategory");
        StubServer.route(HomeHandlers::search, "api/search/product_suggestion");
        StubServer.route(HomeHandlers::previouslyBooked, "webv1/VoucherApi/b2c_previously_booked_test", "webv1/VoucherApi/b2c_last_visit_test");
        StubServer.route(HomeHandlers::dealDetail, "webv1/web_api/get_deal_details_for_seo");
        StubServer.route(HomeHandlers::riskHabits, "customer/RiskHabitManagement/getRiskParameter", "customer/RiskHabitManagement/getHabitParameter");
        StubServer.route(HomeHandlers::homeSections, "customer/consumer_api/home_page");
        StubServer.route(HomeHandlers::unreadCount, "customer/Consumer_api/countUnreadNotifications");
        StubServer.route(HomeHandlers::notifications, "customer/Consumer_api/pushNotificationCenter");
        StubServer.route(HomeHandlers::notificationAction, "customer/Consumer_api/updateNotificationAction");
        StubServer.route(HomeHandlers::walletBalance, "customer/consumer_api/getTortarexWalletBalance");
        // The app names no rule for a scan cashback, so a scan-only cart is answered with none.
        StubServer.route(r -> r.user() == null ? Json.fail("Please login again") : Json.ok("", null), "customer/Consumer_api/getRadiologyCashbackAmount");
        StubServer.route(HomeHandlers::blogs, "customer/account/getTortarexBlogs");
        StubServer.route(r -> Json.ok("Blog categories", r.store.seeded("blog_categories").deepCopy()), "customer/account/getTortarexBlogsCategory");
        StubServer.route(HomeHandlers::blogPost, "customer/account/getBlogPostDetails");
        StubServer.route(HomeHandlers::groupDetail, "webv1/commonservice/getTestDetailByGroupId");
        StubServer.route(HomeHandlers::quickBookingSection, "customer/Consumer_api/check_quick_booking_section");
        StubServer.route(HomeHandlers::quickBooking, "customer/account/quick_booking");
        StubServer.route(HomeHandlers::promoPopup, "webv1/promotional_popups_app/getpromoPopupApp");
        StubServer.route(HomeHandlers::setDnd, "customer/consumer_api/setUserDND");
        StubServer.route(HomeHandlers::appLead, "customer/Consumer_api/saveAppLead");
        StubServer.route(r -> visit(r, "viewed_tests", "test_id"), "customer/Consumer_api/userPackageDetailsData");
        StubServer.route(r -> visit(r, "viewed_deals", "deal_id"), "customer/Consumer_api/pushNotificationLead");
        StubServer.route(r -> visit(r, "checkout_visits", "user_id"), "customer/Consumer_api/userCheckoutPageVisit");
        StubServer.route(HomeHandlers::callBackLead, "customer/consumer_api/app_screen_content_lead");
        StubServer.route(HomeHandlers::screenContent, "customer/consumer_api/app_screen_content");
        StubServer.route(HomeHandlers::openSearch, "customer/HealthRecords/b2c_open_search");
        StubServer.route(HomeHandlers::saveSearch, "customer/consumer_api/saveSearchData");
        StubServer.route(HomeHandlers::askStaticData, "customer/Consumer_api/askAnythingStaticData");
        StubServer.route(HomeHandlers::askChat, "customer/Consumer_api/freeSearchChatGPTApi");
        StubServer.route(HomeHandlers::askFeedback, "customer/Consumer_api/freeSearchApiFeedback");
        StubServer.route(HomeHandlers::scanCategories, "customer/consumer_api/get_scan_category_test_listing");
        StubServer.route(HomeHandlers::b2bCity, "customer/Consumer_api/checkB2BinNonServiceableCity");
        StubServer.route(HomeHandlers::b2bLead, "customer/Consumer_api/b2bLeadForUser");
        StubServer.route(HomeHandlers::plannerSlabs, "webv1/web_api/getSmartSuggestionsSlabs");
        StubServer.route(HomeHandlers::plannerSuggestions, "webv1/web_api/getSmartSuggestions");
        // The catalogue holds no header art for any city, so the home header keeps its plain look.
        StubServer.route(r -> { JsonObject a = Json.fail("No header background for this city"); a.add("data", new JsonObject()); return a; },
                "customer/Consumer_api/background_header_app");
        discoveryRoutes();
    }

    /**
     * B2BRequest (user_id, city, lat, long): true, with the city, when the user is in a seeded city the labs don't
     * collect in but where booking requests are taken as leads (by its name, else the one within 50 km of lat/long).
     */
    private static JsonElement b2bCity(Req r) {
        JsonObject named = null;
        JsonObject near = null;
        for (JsonElement e : r.store.seeded("cities")) {
            JsonObject city = e.getAsJsonObject();
            if (Json.text(city.get("name")).equalsIgnoreCase(r.s("city").trim())) {
                named = city;
            }
            try {
                if (near == null && StartHandlers.distanceKm(Double.parseDouble(r.s("lat")), Double.parseDouble(r.s("long")),
                        city.get("latitude").getAsDouble(), city.get("longitude").getAsDouble()) <= 50) {
                    near = city;
                }
            } catch (NumberFormatException noPosition) {
                // the city name alone decides
            }
        }
        JsonObject found = named != null ? named : near;
        String name = r.s("city").isEmpty() ? "your area" : r.s("city");
        if (found == null) {
            return Json.fail("We do not take booking requests from " + name + " yet");
        }
        if (found.get("serviceable").getAsBoolean()) {
            return Json.fail("Sample collection is available in " + Json.text(found.get("name")));
        }
        return Json.ok("Booking requests are taken in " + Json.text(found.get("name")), Json.obj("b2b_message",
                "Our team will call you for tests in " + Json.text(found.get("name")), "city_id", found.get("id").getAsInt()));
    }

    /** B2BLeadRequest (user_id, city_id): a booking request from a city taken as leads, kept under the user. */
    private static JsonElement b2bLead(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        JsonObject city = StartHandlers.city(r.store, r.s("city_id"));
        if (city == null || city.get("serviceable").getAsBoolean()) {
            return Json.fail("Booking requests are not taken in this city");
        }
        r.store.list(Json.text(user.get("user_id")), "b2b_leads").add(Json.obj("city_id", city.get("id"),
                "city", city.get("name"), "date", LocalDate.now().toString()));
        return Json.ok("Booking query submitted", Json.obj("b2b_message", "Our team will call you for tests in "
                + Json.text(city.get("name")), "city_id", city.get("id").getAsInt()));
    }

    /** The seeded scan categories served in city_id (one when scan_id is given), each priced from its cheapest test. */
    private static JsonElement scanCategories(Req r) {
        String city = r.s("city_id");
        int scanId = r.i(0, "scan_id");
        JsonArray categories = new JsonArray();
        for (JsonElement e : r.store.seeded("scans")) {
            JsonObject scan = e.getAsJsonObject();
            int id = scan.get("scan_cat_id").getAsInt();
            if (!scan.getAsJsonArray("cities").contains(Json.GSON.toJsonTree(city)) || (scanId != 0 && scanId != id)) {
                continue;
            }
            int from = Integer.MAX_VALUE;
            for (JsonElement test : scan.getAsJsonArray("tests")) {
                from = Math.min(from, test.getAsJsonObject().get("tortarex_price").getAsInt());
            }
            categories.add(Json.obj("scan_cat_id", id, "category_name", scan.get("category_name"), "category_price", from,
                    "image", scan.get("image"), "test_mapped", scan.getAsJsonArray("tests").deepCopy()));
        }
        return categories.isEmpty() ? Json.fail("Scans are not available in your city yet") : Json.ok("Scan categories", categories);
    }

    /** A seeded test or package in the open-search shape (search.models.ProductData). */
    private static JsonObject searchProduct(Store store, JsonObject seed, boolean exact) {
        JsonArray inclusions = new JsonArray();
        for (JsonObject test : CartHandlers.includedTests(store, seed)) {
            inclusions.add(Json.text(test.get("product_name")));
        }
        int price = seed.get("price").getAsInt();
        int mrp = seed.get("mrp").getAsInt();
        return Json.obj("id", Json.text(seed.get("product_type")) + "_" + Json.text(seed.get("product_id")), "name", seed.get("product_name"),
                "product_type", seed.get("product_type"),
                "fasting_time", Json.text(seed.get("fasting_time")), "reporting_time", Json.text(seed.get("reporting_time")),
                "reporting_tat_display", seed.get("reporting_time") + " hours", "mrp", mrp, "price", price,
                "discount_price", 0, "parameter_count", inclusions.size(), "inclusions", inclusions,
                "search_data", Json.arr(List.of(Json.obj("other_info", seed.get("fasting").getAsBoolean()
                        ? "Fast for " + seed.get("fasting_time") + " hours before the test" : ""))),
                "isExact", exact, "gender_for", seed.get("gender"), "cust_count", 0,
                "multi_coupon_package", false, "multi_coupon_package_slab", new JsonArray());
    }

    /**
     * Open search (SearchResultRequest): the asked products (search_value, product ids) as exact matches, the other
     * tests and packages of their categories as suggestions (SearchResultResponse.response).
     */
    private static JsonElement openSearch(Req r) {
        List<String> ids = new ArrayList<>();
        JsonElement values = r.params.get("search_value");
        if (values != null && values.isJsonArray()) {
            for (JsonElement value : values.getAsJsonArray()) {
                // the app asks by its product ids, "<type>_<id>"
                ids.add(Json.text(value).substring(Json.text(value).indexOf('_') + 1));
            }
        }
        JsonArray exact = new JsonArray();
        List<String> categories = new ArrayList<>();
        for (String id : ids) {
            JsonObject seed = CartHandlers.product(r.store, id);
            if (seed != null) {
                exact.add(searchProduct(r.store, seed, true));
                categories.add(Json.text(seed.get("category_id")));
            }
        }
        if (exact.size() == 0) {
            JsonObject answer = Json.fail("Please pick a test to search");
            answer.addProperty("response_code", 404);
            return answer;
        }
        JsonArray suggestion = new JsonArray();
        for (String kind : new String[]{"packages", "tests"}) {
            for (JsonElement element : r.store.seeded(kind)) {
                JsonObject seed = element.getAsJsonObject();
                if (categories.contains(Json.text(seed.get("category_id"))) && !ids.contains(Json.text(seed.get("product_id")))) {
                    suggestion.add(searchProduct(r.store, seed, false));
                }
            }
        }
        JsonObject answer = Json.obj("status", true, "message", "Results", "response_code", 200,
                "response", Json.obj("exact", exact, "suggestion", suggestion), "count", exact.size() + suggestion.size());
        if (!r.s("user_id").isEmpty()) {
            r.store.list(r.s("user_id"), "searches").add(Json.obj("search_value", values, "date", LocalDate.now().toString()));
        }
        return answer;
    }

    /** Counts a visit of the search screen for the user (SearchDataSaveRequest). */
    private static JsonElement saveSearch(Req r) {
        if (r.s("user_id").isEmpty()) {
            return Json.fail("Please login again");
        }
        r.store.list(r.s("user_id"), "search_visits").add(Json.obj("city_id", r.s("city_id"), "date", LocalDate.now().toString()));
        return Json.ok("Saved", null);
    }

    /** The "ask anything" page (FreeTextStaticResponse): sample questions from the seeded categories. */
    private static JsonElement askStaticData(Req r) {
        JsonArray questions = new JsonArray();
        for (JsonElement element : r.store.seeded("categories")) {
            questions.add("Which tests should I take for " + Json.text(element.getAsJsonObject().get("name")).toLowerCase(Locale.ROOT) + "?");
        }
        return Json.ok("Ask anything", Json.obj("page_1_title", "Ask anything", "section_1_title", "Ask about your health",
                "section_1_data", "Type a question about symptoms, conditions or tests and get the tests that fit.",
                "section_1_image", "", "search_field_text", "Type your question", "section_2_title", "People also ask",
                "default_questions", questions, "terms_condition_name", "Terms of use",
                "terms_conditions", "Answers are suggestions from our catalogue, not a diagnosis. Please consult a doctor."));
    }

    /**
     * Answers a typed question (FreeTextChatRequest.user_search_query): the catalogue tests and packages whose name,
     * abbreviation, other name or category shares a word with the question (FreeTextChatResponse.data).
     */
    private static JsonElement askChat(Req r) {
        String query = r.s("user_search_query").toLowerCase(Locale.ROOT).trim();
        if (query.isEmpty()) {
            return Json.fail("Please type your question");
        }
        List<String> words = new ArrayList<>();
        for (String word : query.split("[^a-z0-9]+")) {
            if (word.length() > 2) {
                words.add(word);
            }
        }
        JsonObject categoryNames = new JsonObject();
        for (JsonElement element : r.store.seeded("categories")) {
            categoryNames.addProperty(Json.text(element.getAsJsonObject().get("id")), Json.text(element.getAsJsonObject().get("name")));
        }
        JsonArray recommended = new JsonArray();
        JsonArray exact = new JsonArray();
        JsonArray suggestion = new JsonArray();
        for (String kind : new String[]{"tests", "packages"}) {
            for (JsonElement element : r.store.seeded(kind)) {
                JsonObject seed = element.getAsJsonObject();
                String text = (Json.text(seed.get("product_name")) + " " + Json.text(seed.get("abbreviation")) + " " + Json.text(seed.get("aka"))
                        + " " + Json.text(categoryNames.get(Json.text(seed.get("category_id"))))).toLowerCase(Locale.ROOT);
                boolean match = false;
                for (String word : words) {
                    match |= text.contains(word);
                }
                if (match) {
                    if (kind.equals("tests")) {
                        recommended.add(Json.obj("test_name", seed.get("product_name"), "test_description",
                                "Part of " + Json.text(categoryNames.get(Json.text(seed.get("category_id")))) + " tests"));
                        exact.add(searchProduct(r.store, seed, true));
                    } else {
                        suggestion.add(searchProduct(r.store, seed, false));
                    }
                }
            }
        }
        if (recommended.size() == 0 && suggestion.size() == 0) {
            return Json.fail("We could not find tests for this question. Please try other words.");
        }
        String responseId = "Q" + r.store.nextId();
        if (!r.s("user_id").isEmpty()) {
            r.store.list(r.s("user_id"), "questions").add(Json.obj("response_id", responseId, "query", query));
        }
        return Json.ok("Answer", Json.obj("response_id", responseId, "page_2_title", "Answer",
                "paragraph_1_data", "These tests look at what you asked about: " + query + ".",
                "paragraph_3_data", recommended.size() + " tests and " + suggestion.size() + " packages fit your question.",
                "paragraph_4_description", "Book them from the list below; a doctor can tell you more.",
                "disclaimer_name", "Disclaimer", "disclaimer", "This is not medical advice.",
                "terms_conditions_name", "Terms of use", "terms_conditions", "Answers are suggestions from our catalogue.",
                "recommended_tests_by_chatgpt", recommended, "package_details", Json.obj("exact", exact, "suggestion", suggestion)));
    }

    /** Stores the user's rating of an answer (FreeTextFeedbackRequest: response_id, feedback, reason). */
    private static JsonElement askFeedback(Req r) {
        if (r.s("response_id").isEmpty()) {
            return Json.fail("Please ask a question first");
        }
        r.store.list(r.s("user_id").isEmpty() ? "guest" : r.s("user_id"), "answer_feedback").add(Json.obj("response_id",
                r.s("response_id"), "feedback", r.s("feedback"), "reason", r.s("reason")));
        return Json.ok("Thank you for your feedback", null);
    }

    /** Collection hours of a day, from 6 to 18, later than two hours from now. */
    private static JsonArray collectionSlots(LocalDate date, List<String> bookedSlots) {
        JsonArray slots = new JsonArray();
        for (int hour = 6; hour < 18; hour++) {
            String slotId = date.toString().replace("-", "") + String.format("%02d", hour);
            boolean available = date.atTime(hour, 0).isAfter(LocalDateTime.now().plusHours(2)) && !bookedSlots.contains(slotId);
            slots.add(Json.obj("slot_id", slotId, "start_time", String.format("%02d:00:00", hour),
                    "end_time", String.format("%02d:00:00", hour + 1), "isavailable", available ? "1" : "0",
                    "fillingFast", false, "message", available ? "" : "Not available"));
        }
        return slots;
    }

    /** Slots the user already has a booking in. */
    private static List<String> bookedSlots(Req r, String userId) {
        List<String> booked = new ArrayList<>();
        for (JsonObject booking : r.store.list(userId, "bookings")) {
            if (!"cancelled".equals(Json.text(booking.get("booking_status")))) {
                booked.add(Json.text(booking.get("slot_id")));
            }
        }
        return booked;
    }

    /**
     * The quick booking offer (QuickBookingResponse): shown to a signed-in user with a saved address (the sheet opens
     * on the first one), with the user's addresses and tomorrow's collection slots.
     */
    private static JsonElement quickBookingSection(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.ok("Quick booking", Json.obj("display", false));
        }
        String userId = Json.text(user.get("user_id"));
        LocalDate date = LocalDate.now().plusDays(1);
        List<JsonObject> addresses = r.store.list(userId, "addresses");
        return Json.ok("Quick booking", Json.obj("display", !addresses.isEmpty(), "address", Json.arr(addresses),
                "slot", collectionSlots(date, bookedSlots(r, userId)), "slot_date", date.toString(),
                "title", "Book a home sample collection", "sub_title", "Our phlebotomist collects the sample; choose the tests later",
                "popup_image", "", "banner_url", "", "banner_ratio", "16:9"));
    }

    /**
     * Books a home sample collection (QBookingRequest: user_id, time_slot_id, address_id, payment_type) at one of the
     * user's addresses in a free slot; the tests are chosen at the collection.
     */
    private static JsonElement quickBooking(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        String userId = Json.text(user.get("user_id"));
        JsonObject address = r.store.find(userId, "addresses", "id", r.s("address_id"));
        if (address == null) {
            return Json.fail("Please select an address");
        }
        String slotId = r.s("time_slot_id", "slot_id");
        if (!slotId.matches("\\d{10}")) {
            return Json.fail("Please select a time slot");
        }
        LocalDate date = LocalDate.parse(slotId.substring(0, 4) + "-" + slotId.substring(4, 6) + "-" + slotId.substring(6, 8));
        int hour = Integer.parseInt(slotId.substring(8));
        if (!date.atTime(hour, 0).isAfter(LocalDateTime.now().plusHours(2)) || bookedSlots(r, userId).contains(slotId)) {
            return Json.fail("This slot is no longer available, please choose another");
        }
        String bookingId = "B" + r.store.nextId();
        JsonObject booking = Json.obj("booking_id", bookingId, "user_id", userId, "booking_date", LocalDate.now().toString(),
                "collection_time", String.format("%02d:00:00", hour), "sample_date", date.toString(),
                "sample_end_time", String.format("%02d:00:00", hour + 1), "slot_id", slotId, "booking_status", "confirmed",
                "order_type", "quick_booking", "payment_type", r.s("payment_type").isEmpty() ? "cod" : r.s("payment_type"),
                "payment_status", "unpaid", "order_price", 0, "ecash_used", 0, "total_amount", "0",
                "billing_address", address.get("address"), "billing_name", user.get("name"), "mobile", user.get("mobile"),
                "locality", address.get("locality_name"), "address_id", address.get("id"), "sub_orders", new JsonArray());
        r.store.list(userId, "bookings").add(booking);
        notify(r.store, userId, "Sample collection booked", "Your home sample collection " + bookingId + " on " + date
                + " at " + String.format("%02d:00", hour) + " is booked");
        return Json.ok("Your booking " + bookingId + " is confirmed", Json.obj("booking_id", bookingId, "order_price", 0,
                "discount", 0, "cart_value", 0, "opt_in_status", user.get("opt_in_status")));
    }

    /** The first seeded coupon as the home pop-up (PromoPopUp). */
    private static JsonElement promoPopup(Req r) {
        JsonArray coupons = r.store.seeded("coupons");
        if (coupons.size() == 0) {
            return Json.fail("No offers");
        }
        JsonObject coupon = coupons.get(0).getAsJsonObject();
        return Json.ok(Json.text(coupon.get("description")), Json.obj("coupon", coupon.get("coupon_code"), "image", "",
                "terms", coupon.get("description")));
    }

    /** The seeded packages for the user's gender and age, cheapest first, each with its parameters (its tests' test_count summed). */
    private static List<JsonObject> plannerPackages(Req r, JsonObject user) {
        String gender = Json.text(user.get("gender")).toLowerCase(Locale.ROOT);
        int age = Json.text(user.get("age")).matches("\\d+") ? Integer.parseInt(Json.text(user.get("age"))) : -1;
        List<JsonObject> packages = new ArrayList<>();
        for (JsonElement element : r.store.seeded("packages")) {
            JsonObject seed = element.getAsJsonObject();
            String forGender = Json.text(seed.get("gender"));
            if ((gender.isEmpty() || forGender.equals("both") || forGender.equals(gender))
                    && (age < 0 || age >= seed.get("minAge").getAsInt() && age <= seed.get("maxAge").getAsInt())) {
                int parameters = 0;
                for (JsonObject test : CartHandlers.includedTests(r.store, seed)) {
                    parameters += test.get("test_count").getAsInt();
                }
                JsonObject fit = seed.deepCopy();
                fit.addProperty("parameters", parameters);
                packages.add(fit);
            }
        }
        packages.sort(java.util.Comparator.comparingInt(p -> p.get("price").getAsInt()));
        return packages;
    }

    /** SmartSlabsRequest (city_id, user_id): the parameter counts and the prices of the packages fitting the user (SmartSuggestionsSlabs). */
    private static JsonElement plannerSlabs(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        java.util.TreeSet<Integer> parameters = new java.util.TreeSet<>();
        java.util.TreeSet<Integer> prices = new java.util.TreeSet<>();
        for (JsonObject fit : plannerPackages(r, user)) {
            parameters.add(fit.get("parameters").getAsInt());
            prices.add(fit.get("price").getAsInt());
        }
        return parameters.isEmpty() ? Json.fail("No packages for you yet")
                : Json.ok("Slabs", Json.obj("param_slab", parameters, "price_slab", prices));
    }

    /** SmartSuggestionRequest (city_id, user_id, parameter_count): the user's packages with at least that many parameters, cheapest first (SmartSuggestionModel). */
    private static JsonElement plannerSuggestions(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        int count = r.i(0, "parameter_count");
        JsonArray suggested = new JsonArray();
        for (JsonObject fit : plannerPackages(r, user)) {
            if (fit.get("parameters").getAsInt() >= count) {
                suggested.add(product(r.store, fit));
            }
        }
        if (suggested.size() == 0) {
            return Json.fail("No package has " + count + " parameters");
        }
        int price = suggested.get(0).getAsJsonObject().get("price").getAsInt();
        return Json.ok("Suggestions", Json.obj("price", price, "display_message", "Packages with " + count
                + " or more parameters start at \u20b9" + price, "corporate_name", Json.text(user.get("corporate_name")), "package_list", suggested));
    }

    /** Stores the user's do-not-disturb choice (dnd_status) for promotional calls (DNDResponse). */
    private static JsonElement setDnd(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        boolean on = r.s("dnd_status").equalsIgnoreCase("true") || r.s("dnd_status").equals("1");
        user.addProperty("dnd_status", on);
        return Json.ok(on ? "You will not receive promotional calls" : "Promotional calls are on again", null);
    }

    /** Records a lead (AppLeadRequest: user_id, city_id, utm_id, ...) for a call back. */
    private static JsonElement appLead(Req r) {
        if (r.s("utm_id").isEmpty()) {
            return Json.fail("Please tell us what you need");
        }
        String userId = r.s("user_id");
        r.store.list(userId.isEmpty() ? "guest" : userId, "leads").add(Json.obj("utm_id", r.s("utm_id"),
                "city_id", r.s("city_id"), "city", r.s("lead_city_name"), "date", LocalDate.now().toString()));
        return Json.ok("Thank you! Our health advisor will call you shortly", null);
    }

    /** Records what the user looked at (a test's or deal's page, the checkout) under the user, for the sales team. */
    private static JsonElement visit(Req r, String list, String field) {
        if (r.s(field).isEmpty()) {
            return Json.fail(field + " is required");
        }
        String userId = r.s("user_id");
        r.store.list(userId.isEmpty() ? "guest" : userId, list).add(Json.obj(field, r.s(field),
                "city_id", r.s("city_id"), "date", LocalDate.now().toString()));
        return Json.ok("Saved", null);
    }

    /**
     * A call back asked from the promotional page (LeadRequest): for patient_count people, at date_time
     * ("yyyy-MM-dd HH:mm:ss", later than now) or at once when it is empty.
     */
    private static JsonElement callBackLead(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        int patients = r.i(0, "patient_count");
        if (patients < 1) {
            return Json.fail("Please choose how many people need the tests");
        }
        String when = r.s("date_time").trim();
        if (!when.isEmpty()) {
            try {
                if (!LocalDateTime.parse(when.replace(' ', 'T')).isAfter(LocalDateTime.now())) {
                    return Json.fail("Please choose a time later than now");
                }
            } catch (java.time.format.DateTimeParseException e) {
                return Json.fail("Please choose a date and time for the call");
            }
        }
        r.store.list(Json.text(user.get("user_id")), "leads").add(Json.obj("utm_id", "app_screen_content_lead",
                "patient_count", patients, "call_at", when, "city_id", r.s("city_id"), "date", LocalDate.now().toString()));
        return Json.ok(when.isEmpty() ? "Our health advisor will call you shortly" : "Our health advisor will call you at " + when, null);
    }

    /**
     * The promotional page (ApiDrivenRequest: user_id, cid, city_id) for a city the labs collect in: a header entry,
     * then one entry with the tests and packages of category cid (the packages when none) fitting the user.
     */
    private static JsonElement screenContent(Req r) {
        JsonObject city = StartHandlers.city(r.store, r.s("city_id"));
        if (city == null || !city.get("serviceable").getAsBoolean()) {
            return Json.fail("Sample collection is not available in your city yet");
        }
        String cid = r.s("cid");
        String title = "Health packages";
        JsonArray seeds = cid.isEmpty() ? ofCategory(r.store, cid, "packages") : ofCategory(r.store, cid, "packages", "tests");
        for (JsonElement category : r.store.seeded("categories")) {
            if (Json.text(category.getAsJsonObject().get("id")).equals(cid)) {
                title = Json.text(category.getAsJsonObject().get("name")) + " tests";
            }
        }
        JsonArray products = forUser(r, seeds);
        if (products.isEmpty()) {
            return Json.fail("No tests found for this offer");
        }
        title += " in " + Json.text(city.get("name"));
        // the catalogue holds no promotional art, so the header shows the page title
        JsonArray list = new JsonArray();
        list.add(Json.obj("image", "", "image_height", 0, "package", new JsonArray()));
        list.add(Json.obj("image", "", "image_height", 0, "package", products));
        return Json.ok(title, Json.obj("page_title", title, "cta_name", "Request a call back", "did_number",
                r.store.seed.getAsJsonObject("company").getAsJsonObject("contact_no").get("hyperlink_no"), "list", list));
    }

    /** Each product of group_id (comma separated ids) with its tests, in the customised-package shape. */
    private static JsonElement groupDetail(Req r) {
        JsonArray packages = new JsonArray();
        for (String id : r.s("group_id").split(",")) {
            JsonObject seed = CartHandlers.product(r.store, id.trim());
            if (seed == null) {
                return Json.fail("This test is not available");
            }
            JsonArray tests = new JsonArray();
            for (JsonObject test : CartHandlers.includedTests(r.store, seed)) {
                tests.add(Json.obj("id", test.get("product_id"), "name", test.get("product_name"), "ptype", "test"));
            }
            int price = seed.get("price").getAsInt();
            int mrp = seed.get("mrp").getAsInt();
            packages.add(Json.obj("deal", Json.obj("pid", seed.get("product_id"), "name", seed.get("product_name"),
                    "discount_price", 0, "discount_percentage", (mrp - price) * 100 / mrp, "ptype", seed.get("product_type"),
                    "gender", seed.get("gender"), "reporting_time", Json.text(seed.get("reporting_time")),
                    "fasting", Json.text(seed.get("fasting")), "age_group", seed.get("minAge") + "-" + seed.get("maxAge")), "tests", tests));
        }
        JsonObject answer = Json.ok("Tests", packages);
        answer.addProperty("reporting_tat", "Reports within 24 hours");
        return answer;
    }

    private static JsonObject blogPost(Req r, JsonObject seed) {
        JsonObject post = seed.deepCopy();
        post.addProperty("link", r.server.baseUrl() + "/blog/" + Json.text(seed.get("postId")));
        post.addProperty("imageUrl", "");
        return post;
    }

    /** Posts of a category (categoryId, "" or "0" for all), ten a page (pageNumber from 1). */
    private static JsonElement blogs(Req r) {
        String category = r.s("categoryId");
        int page = Math.max(1, r.i(1, "pageNumber"));
        JsonArray posts = new JsonArray();
        int index = 0;
        for (JsonElement element : r.store.seeded("blogs")) {
            JsonObject seed = element.getAsJsonObject();
            if (category.isEmpty() || category.equals("0") || category.equals(Json.text(seed.get("categoryId")))) {
                if (index++ / 10 == page - 1) {
                    posts.add(blogPost(r, seed));
                }
            }
        }
        return posts.size() == 0 ? Json.fail("No more articles") : Json.ok("Articles", posts);
    }

    private static JsonElement blogPost(Req r) {
        for (JsonElement element : r.store.seeded("blogs")) {
            if (Json.text(element.getAsJsonObject().get("postId")).equals(r.s("postId"))) {
                return Json.ok("Article", blogPost(r, element.getAsJsonObject()));
            }
        }
        return Json.fail("Article not found");
    }

    /** A seeded test or package in the app's Product shape. */
    static JsonObject product(Store store, JsonObject seed) {
        JsonObject product = seed.deepCopy();
        product.remove("includes");
        JsonArray includes = new JsonArray();
        for (JsonObject test : CartHandlers.includedTests(store, seed)) {
            includes.add(Json.obj("test_id", test.get("product_id"), "test_name", test.get("product_name"), "type", "test",
                    "abbreviation", test.get("abbreviation")));
        }
        int price = seed.get("price").getAsInt();
        int mrp = seed.get("mrp").getAsInt();
        product.add("test_includes", includes);
        if (seed.has("includes")) {
            product.addProperty("test_count", includes.size());
        }
        product.addProperty("discount_price", 0);
        product.addProperty("discount_percentage", (mrp - price) * 100 / mrp);
        product.addProperty("product_mode", "pathology");
        // the app's product ids are "<type>_<id>" (ProductDetailActivity reads the id after the '_')
        product.addProperty("product_id", Json.text(seed.get("product_type")) + "_" + Json.text(seed.get("product_id")));
        return product;
    }

    /** Products fitting the user's gender when signed in. */
    private static JsonElement products(Req r, JsonArray seeds) {
        return Json.ok("Products", forUser(r, seeds));
    }

    /** The seeded products for the asking user's gender, each as product lists it. */
    private static JsonArray forUser(Req r, JsonArray seeds) {
        JsonObject user = r.user();
        String gender = user == null ? "" : Json.text(user.get("gender")).toLowerCase(Locale.ROOT);
        JsonArray products = new JsonArray();
        for (JsonElement seed : seeds) {
            String forGender = Json.text(seed.getAsJsonObject().get("gender"));
            if (gender.isEmpty() || forGender.equals("both") || forGender.equals(gender)) {
                products.add(product(r.store, seed.getAsJsonObject()));
            }
        }
        return products;
    }

    /** Products of a category (id), tests and packages alike. */
    private static JsonElement byCategory(Req r) {
        JsonArray products = new JsonArray();
        for (JsonElement seed : ofCategory(r.store, r.s("id", "category_id"), "packages", "tests")) {
            products.add(product(r.store, seed.getAsJsonObject()));
        }
        return products.size() == 0 ? Json.fail("No tests found") : Json.ok("Products", products);
    }

    /** The seeded products of the kinds given whose category is one of id (comma separated; any when empty). */
    private static JsonArray ofCategory(Store store, String id, String... kinds) {
        JsonArray seeds = new JsonArray();
        for (String kind : kinds) {
            for (JsonElement seed : store.seeded(kind)) {
                if (id.isEmpty() || List.of(id.split(",")).contains(Json.text(seed.getAsJsonObject().get("category_id")))) {
                    seeds.add(seed);
                }
            }
        }
        return seeds;
    }

    /** Tests and packages whose name, abbreviation or also-known-as holds the term. */
    private static JsonElement search(Req r) {
        String term = r.s("term", "keyword", "search").toLowerCase(Locale.ROOT).trim();
        if (term.isEmpty()) {
            return Json.fail("Please type a test name");
        }
        JsonArray products = new JsonArray();
        for (String kind : new String[]{"tests", "packages"}) {
            for (JsonElement element : r.store.seeded(kind)) {
                JsonObject seed = element.getAsJsonObject();
                String text = (Json.text(seed.get("product_name")) + " " + Json.text(seed.get("abbreviation")) + " "
                        + Json.text(seed.get("aka"))).toLowerCase(Locale.ROOT);
                if (text.contains(term)) {
                    JsonObject product = product(r.store, seed);
                    product.addProperty("isExact", Json.text(seed.get("product_name")).equalsIgnoreCase(term));
                    products.add(product);
                }
            }
        }
        return Json.ok(products.size() == 0 ? "No results for " + term : "Results", products);
    }

    /** Products the user booked before, latest first. */
    private static JsonElement previouslyBooked(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        List<String> ids = new ArrayList<>();
        for (JsonObject booking : r.store.list(Json.text(user.get("user_id")), "bookings")) {
            for (JsonElement order : booking.getAsJsonArray("sub_orders")) {
                String id = Json.text(order.getAsJsonObject().get("package_id"));
                ids.remove(id);
                ids.add(0, id);
            }
        }
        JsonArray products = new JsonArray();
        for (String id : ids) {
            JsonObject product = product(r.store, CartHandlers.product(r.store, id));
            product.addProperty("previously_booked_count", "1");
            products.add(product);
        }
        return products.size() == 0 ? Json.fail("No previous bookings") : Json.ok("Previously booked", products);
    }

    /** One test or package by deal_id or link_rewrite, in the PackageDetails shape. */
    private static JsonElement dealDetail(Req r) {
        String id = r.s("deal_id");
        String link = r.s("link_rewrite");
        for (String kind : new String[]{"tests", "packages"}) {
            for (JsonElement element : r.store.seeded(kind)) {
                JsonObject seed = element.getAsJsonObject();
                if (Json.text(seed.get("product_id")).equals(id) || !link.isEmpty() && Json.text(seed.get("link_rewrite")).equals(link)) {
                    JsonArray tests = new JsonArray();
                    for (JsonObject test : CartHandlers.includedTests(r.store, seed)) {
                        tests.add(Json.obj("id", test.get("product_id"), "name", test.get("product_name"), "deal_type", "test"));
                    }
                    int price = seed.get("price").getAsInt();
                    int mrp = seed.get("mrp").getAsInt();
                    boolean fasting = seed.get("fasting").getAsBoolean();
                    return Json.ok("Deal details", Json.obj("id", seed.get("product_id"), "name", seed.get("product_name"),
                            "description", Json.text(seed.get("product_name")) + " (" + tests.size() + " tests)",
                            "deal_type", seed.get("product_type"), "costId", seed.get("product_id"), "tortarex_price", Integer.toString(price),
                            "mrp", Integer.toString(mrp), "gender", seed.get("gender"),
                            // whole hours, as PackageDetailFragment reads them ("0" when no fasting is needed)
                            "fasting_time", Json.text(seed.get("fasting_time")),
                            "reporting_time", seed.get("reporting_time") + " hours", "parameter_included", Integer.toString(tests.size()),
                            "page_title", seed.get("product_name"), "ageGroup", seed.get("minAge") + "-" + seed.get("maxAge") + " years",
                            "before_the_test", fasting ? "Fast for " + seed.get("fasting_time") + " hours before the test" : "No preparation needed",
                            "after_the_test", "Reports are shared on the app", "tests", tests, "discount_price", 0,
                            "discount_percentage", (mrp - price) * 100 / mrp, "reporting_tat_display", seed.get("reporting_time") + " hours"));
                }
            }
        }
        return Json.fail("This test is not available");
    }

    /** The seeded categories as risk or habit parameters, each with its tests. */
    private static JsonElement riskHabits(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement element : r.store.seeded("categories")) {
            JsonObject category = element.getAsJsonObject();
            JsonArray tests = new JsonArray();
            for (JsonElement test : r.store.seeded("tests")) {
                if (Json.text(test.getAsJsonObject().get("category_id")).equals(Json.text(category.get("id")))) {
                    tests.add(Json.obj("test_id", test.getAsJsonObject().get("product_id"), "test_name", test.getAsJsonObject().get("product_name")));
                }
            }
            list.add(Json.obj("id", category.get("id"), "Name", category.get("name"), "description", "Tests for " + Json.text(category.get("name")),
                    "image", "", "tests", tests));
        }
        return Json.ok("Parameters", list);
    }

    /**
     * Home page rows (HomePageFirstResponse): a care-plan card per seeded category (its products
     * are the category's tests and packages), then the packages and the tests fitting the user,
     * each row with its "see all" category ids. The row types are those HomePageAdapter draws.
     */
    private static JsonElement homeSections(Req r) {
        JsonArray sections = new JsonArray();
        JsonArray cards = new JsonArray();
        List<String> categoryIds = new ArrayList<>();
        for (JsonElement element : r.store.seeded("categories")) {
            JsonObject category = element.getAsJsonObject();
            categoryIds.add(Json.text(category.get("id")));
            cards.add(Json.obj("title", category.get("name"), "subtitle", "Tests for " + Json.text(category.get("name")),
                    "image_url", "", "product_type", "category", "product_id", category.get("id"), "products", category.get("id")));
        }
        String allCategories = String.join(",", categoryIds);
        sections.add(Json.obj("type", "b2c_app_care_plan_mapping", "title", "Care plans", "sub_title", "Tests picked for each need",
                "data_list", cards));
        String[][] kinds = {{"packages", "health_concerns", "Popular packages", "Checkups for the whole body"},
                {"tests", "b2c_seasonal_test_list", "Popular tests", "Tests booked most often"}};
        for (String[] kind : kinds) {
            JsonArray items = new JsonArray();
            for (JsonElement product : forUser(r, r.store.seeded(kind[0]))) {
                JsonObject seed = product.getAsJsonObject();
                items.add(Json.obj("title", seed.get("product_name"), "subtitle", seed.get("reporting_time") + " hours report",
                        "product_mode", "pathology", "product_type", seed.get("product_type"),
                        "product_id", Json.text(seed.get("product_id")).substring(Json.text(seed.get("product_type")).length() + 1),
                        "actual_price", seed.get("mrp"), "tortarex_price", seed.get("price"),
                        "discount_price", seed.get("discount_price"), "image_url", "", "products", seed.get("category_id")));
            }
            sections.add(Json.obj("type", kind[1], "title", kind[2], "sub_title", kind[3], "see_all_action", "see_all",
                    "see_all_packages", allCategories, "data_list", items));
        }
        return Json.ok("Home", sections);
    }

    /** Adds a notification for the user (parts call this when something happens to their bookings). */
    static void notify(Store store, String userId, String title, String message) {
        store.list(userId, "notifications").add(0, Json.obj("notification_id", store.nextId(),
                "notification_type", "booking", "notification_title", title, "notification_body", message,
                "notification_image", "", "notification_date", java.time.LocalDate.now().toString(),
                "notification_deep_link", "", "navigate", "", "navigate_id", "", "is_read", false));
    }

    private static JsonElement unreadCount(Req r) {
        JsonObject user = r.user();
        int unread = 0;
        if (user != null) {
            for (JsonObject notification : r.store.list(Json.text(user.get("user_id")), "notifications")) {
                unread += notification.get("is_read").getAsBoolean() ? 0 : 1;
            }
        }
        JsonObject answer = Json.ok("Unread notifications", null);
        answer.addProperty("data", unread);
        return answer;
    }

    /** The user's notifications (NotificationResponse.data), optionally of one type, with the types there are. */
    private static JsonElement notifications(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        String category = r.s("category", "notification_type");
        JsonArray list = new JsonArray();
        JsonArray categories = new JsonArray();
        for (JsonObject notification : r.store.list(Json.text(user.get("user_id")), "notifications")) {
            String type = Json.text(notification.get("notification_type"));
            if (!categories.contains(notification.get("notification_type"))) {
                categories.add(type);
            }
            if (category.isEmpty() || category.equalsIgnoreCase("all") || category.equalsIgnoreCase(type)) {
                list.add(notification.deepCopy());
            }
        }
        return Json.ok(list.size() == 0 ? "No notifications" : "Notifications", Json.obj("notifications", list, "all_categories", categories));
    }

    /** Marks one notification (id) or all of them read. */
    private static JsonElement notificationAction(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        String id = r.s("notification_id", "id");
        for (JsonObject notification : r.store.list(Json.text(user.get("user_id")), "notifications")) {
            if (id.isEmpty() || id.equals(Json.text(notification.get("notification_id")))) {
                notification.addProperty("is_read", true);
            }
        }
        return unreadCount(r);
    }

    private static JsonElement walletBalance(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        String userId = Json.text(user.get("user_id"));
        JsonObject wallet = ProfileHandlers.wallet(r.store, userId);
        // A family member's wallet (customer_id of a member) holds nothing: the money is kept on the user's wallet.
        boolean member = !r.s("customer_id").isEmpty() && !r.s("customer_id").equals(userId);
        int balance = member ? 0 : wallet.get("balance").getAsInt();
        List<String> terms = List.of("Wallet money can be used for bookings on the app");
        // The history, newest first, in the keys the app reads, each entry with the balance it left.
        JsonArray history = new JsonArray();
        int closing = balance;
        for (JsonObject entry : member ? List.<JsonObject>of() : r.store.list(userId, "wallet_history")) {
            JsonObject row = Json.obj("event_type", entry.get("eventType"), "booking_id", entry.get("bookingId"),
                    "closing_balance", Integer.toString(closing));
            entry.entrySet().forEach(e -> row.add(e.getKey(), e.getValue().deepCopy()));
            closing += ("debit".equals(Json.text(entry.get("type"))) ? 1 : -1) * Integer.parseInt(Json.text(entry.get("amount")));
            history.add(row);
        }
        return Json.ok("Wallet balance", Json.obj("balance", balance, "cust_balance", balance,
                "allow_payment", balance > 0, "txn_history", history, "terms", terms,
                "walletPoint", balance, "maxUsablePoints", Math.max(0, Math.min(balance, r.i(0, "order_price"))),
                "wallet_point_type", "cash", "walletTnC", terms,
                "show_family_txn", !r.store.list(userId, "members").isEmpty()));
    }

    // ---- discovery screens: the home collection lead, the products of a risk or habit ----

    private static void discoveryRoutes() {
        StubServer.route(HomeHandlers::saveCampaignLead, "webv1/web_api/saveEmailCompaignData");
        StubServer.route(HomeHandlers::byRiskHabit, "eagle/v1/eagle/getProductByRiskHabit");
    }

    /** Keeps a home collection lead (SaveEmailRequest: name, mobile, city, lead_city_name, utm_id, user_id). */
    private static JsonElement saveCampaignLead(Req r) {
        if (!r.s("mobile").matches("[6-9]\\d{9}") || r.s("name").isEmpty() || r.s("city").isEmpty()) {
            return Json.fail("Please give your name, a 10-digit mobile number and your city");
        }
        String userId = r.s("user_id");
        JsonObject lead = Json.obj("lead_id", r.store.nextId(), "utm_id", r.s("utm_id"), "name", r.s("name"), "mobile", r.s("mobile"),
                "city_id", r.s("city"), "city", r.s("lead_city_name"), "date", LocalDate.now().toString());
        r.store.list(userId.isEmpty() ? "guest" : userId, "leads").add(lead);
        JsonObject answer = Json.ok("Thank you! Our team will reach out to you shortly", null);
        answer.add("lead_id", lead.get("lead_id"));
        return answer;
    }

    /** Tests and packages holding any of the risk's or habit's tests (id: test ids, comma separated). */
    private static JsonElement byRiskHabit(Req r) {
        List<String> ids = List.of(r.s("id").split(","));
        JsonArray products = new JsonArray();
        for (String kind : new String[]{"packages", "tests"}) {
            for (JsonElement seed : r.store.seeded(kind)) {
                if (CartHandlers.includedTests(r.store, seed.getAsJsonObject()).stream().anyMatch(t -> ids.contains(Json.text(t.get("product_id"))))) {
                    products.add(product(r.store, seed.getAsJsonObject()));
                }
            }
        }
        return products.size() == 0 ? Json.fail("No tests found") : Json.ok("Products", products);
    }
}
