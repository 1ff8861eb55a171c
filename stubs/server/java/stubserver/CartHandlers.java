// Stand-in server handlers for the cart part: cart items per family member, slots, coupons, order and payment.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The cart is a list of {customer_id, product_id} per user. An order (book_order_v2) takes the cart, a frozen
 * slot and an address and is "pending" until booking_confirm; cash on delivery confirms, online payment needs a
 * collected amount (the payment stand-ins never collect one, so those orders stay unpaid).
 */
final class CartHandlers {

    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int SLOT_CAPACITY = 2;

    private CartHandlers() {
    }

    static void register() {
        StubServer.route(CartHandlers::addItem, "customer/account/add_item_in_cart");
        StubServer.route(CartHandlers::deleteItem, "customer/account/delete_item_from_cart");
        StubServer.route(CartHandlers::fetchCart, "customer/account/fetch_cart_v2");
        StubServer.route(CartHandlers::deleteCompleteCart, "customer/Account/delete_complete_cart");
        StubServer.route(CartHandlers::convenienceFee, "Common_api/getConvenienceFee");
        StubServer.route(CartHandlers::slots, "webv1/timeslot/getAlltimeSlot_v2", "webv1/timeslot/getAlltimeSlot_v3", "Common_api/getMySlots");
        StubServer.route(CartHandlers::freezeSlot, "customer/account/freeze_slot_v2");
        StubServer.route(CartHandlers::applyCoupon, "customer/account/apply_coupon");
        StubServer.route(CartHandlers::bookOrder, "customer/account/book_order_v2");
        StubServer.route(CartHandlers::confirmBooking, "customer/account/booking_confirm");
        StubServer.route(CartHandlers::paymentFail, "customer/account/payment_fail");
        StubServer.route(CartHandlers::hardCopyPrice, "customer/account/get_hard_copy_price_v1");
        StubServer.route(CartHandlers::preferredSlots, "customer/account/prefer_slots");
        StubServer.route(CartHandlers::myCoupons, "customer/account/my_coupon");
        StubServer.route(CartHandlers::activeCoupons, "Common_api/listCustomerActiveCoupon");
        StubServer.route(CartHandlers::gyftrBalance, "webv1/VoucherApi/getGyftrWalletBalance");
        StubServer.route(CartHandlers::gyftrOtp, "webv1/VoucherApi/getGyftrWalletGenerateOtp");
        StubServer.route(CartHandlers::gyftrLoad, "webv1/VoucherApi/getGyftrWalletLoadWallet");
        StubServer.route(CartHandlers::gyftrRecharge, "webv1/VoucherApi/getGyftrWalletRechargeWallet");
        StubServer.route(CartHandlers::gyftrRedeem, "webv1/VoucherApi/getGyftrWalletRedemption");
        StubServer.route(CartHandlers::giftCardBalance, "webv1/VoucherApi/getValueGiftBalance");
        StubServer.route(CartHandlers::redeemGiftCard, "webv1/VoucherApi/redeemValueGiftCard");
        StubServer.route(CartHandlers::cancelGiftCard, "webv1/VoucherApi/cancelValueGiftCard");
        StubServer.route(CartHandlers::radiologySlots, "webv1/commonservice/get_radiology_time_slot");
        StubServer.route(CartHandlers::subscriptionSetting, "customer/subscription_api/getSubscriptionSetting");
        StubServer.route(CartHandlers::subscriptionThankYou, "customer/account/showSubscriptionsThankyou");
        StubServer.route(CartHandlers::excludedPackages, "customer/Consumer_api/get_coupon_product_cust_wise_discount");
    }

    /** The seeded coupons in the CouponModel shape; each runs to the end of the month. */
    private static JsonElement myCoupons(Req r) {
        JsonArray list = new JsonArray();
        int total = 0;
        String monthEnd = LocalDate.now().withDayOfMonth(LocalDate.now().lengthOfMonth()).format(DateTimeFormatter.ofPattern("dd MMM yyyy"));
        for (JsonElement element : r.store.seeded("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            boolean percentage = coupon.get("percentage").getAsInt() > 0;
            total += coupon.get("max_discount").getAsInt();
            list.add(Json.obj("id", coupon.get("coupon_code"), "coupon_code", coupon.get("coupon_code"),
                    "co_discount_type", percentage ? "percentage" : "flat", "co_percentage_value", coupon.get("percentage"),
                    "co_min_booking", coupon.get("min_amount"), "co_max_discount", coupon.get("max_discount"),
                    "co_value", Json.text(coupon.get("flat")), "coupon_display_title", coupon.get("description"),
                    "co_to_date", monthEnd, "terms", List.of(Json.text(coupon.get("description")))));
        }
        JsonObject answer = Json.ok("Coupons", Json.obj("no_of_coupons", list.size(), "total_coupon_amount", total, "coupon_list", list));
        answer.addProperty("code", 200);
        return answer;
    }

    /** The user's Gyftr wallet: the gift cards added to it and not yet spent (none until one is added). */
    private static JsonElement gyftrBalance(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        return Json.ok("Gyftr wallet", Json.obj("balance", Integer.toString(gyftrLeft(r.store, Json.text(user.get("user_id"))))));
    }

    private static int gyftrLeft(Store store, String userId) {
        int balance = 0;
        for (JsonObject card : store.list(userId, "gyftr_cards")) {
            balance += card.get("balance").getAsInt();
        }
        return balance;
    }

    /** Sends an OTP to the user's mobile, asked before the wallet is opened or spent from. */
    private static JsonElement gyftrOtp(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        String mobile = Json.text(user.get("mobile"));
        StartHandlers.issueOtp(r.store, mobile);
        return Json.ok("OTP sent to +91 " + mobile, null);
    }

    /** Opens the wallet with the OTP; vouchers are added to it by number (none are kept on the user's mobile). */
    private static JsonElement gyftrLoad(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        String problem = BloodHandlers.checkOtp(r, user);
        if (problem != null) {
            return Json.fail(problem);
        }
        user.addProperty("gyftr_open", true);
        return Json.ok("Your Gyftr wallet", new JsonArray());
    }

    /** Adds what is left on a seeded gift card, by its number, to the opened wallet; the card is spent. */
    private static JsonElement gyftrRecharge(Req r) {
        JsonObject user = r.user();
        if (user == null || !user.has("gyftr_open")) {
            return Json.fail("Please verify the OTP to open your Gyftr wallet");
        }
        JsonObject card = null;
        for (JsonElement element : r.store.seeded("gift_cards")) {
            card = Json.text(element.getAsJsonObject().get("card_number")).equals(r.s("voucher_number").trim()) ? element.getAsJsonObject() : card;
        }
        int left = card == null ? 0 : giftCardLeft(r.store, card);
        if (left <= 0) {
            return Json.fail(card == null ? "This voucher number is not valid" : "This voucher has already been used");
        }
        String userId = r.userId();
        String id = "GY" + r.store.nextId();
        r.store.list(userId, "gift_redemptions").add(Json.obj("card_number", card.get("card_number"), "amount", left, "gc_trnx_id", id, "status", "spent"));
        r.store.list(userId, "gyftr_cards").add(Json.obj("card_number", card.get("card_number"), "balance", left));
        String balance = Integer.toString(gyftrLeft(r.store, userId));
        return Json.ok("Rs " + left + " added to your Gyftr wallet", Json.obj("CODE", "0", "MESSAGE", "Success", "MOBILE", user.get("mobile"),
                "TXNID", id, "VOUCHERTYPE", r.s("type"), "AMOUNT", Integer.toString(left), "BALANCE", balance, "TXNDATE", System.currentTimeMillis()));
    }

    /** Spends an amount of the wallet with the OTP, held for the user's next booking, which takes it off the bill. */
    private static JsonElement gyftrRedeem(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        String problem = BloodHandlers.checkOtp(r, user);
        String userId = r.userId();
        int amount = r.i(0, "amount");
        int balance = gyftrLeft(r.store, userId);
        if (problem != null || amount <= 0 || amount > balance) {
            return Json.fail(problem != null ? problem : "You can spend up to Rs " + balance + " from your Gyftr wallet");
        }
        for (JsonObject card : r.store.list(userId, "gyftr_cards")) {
            int spent = Math.min(amount, card.get("balance").getAsInt());
            card.addProperty("balance", card.get("balance").getAsInt() - spent);
            amount -= spent;
        }
        String id = "GR" + r.store.nextId();
        r.store.list(userId, "gyftr_redemptions").add(Json.obj("redeem_id", id, "amount", r.i(0, "amount"), "status", "held"));
        return Json.ok("Paid from your Gyftr wallet", Json.obj("redeem_id", id));
    }

    /** The plan a cart can be subscribed to: the same tests 4 times a year, 10% off each visit. */
    private static final String PLAN_ID = "Q4";
    private static final int PLAN_FREQUENCY = 4;
    private static final int PLAN_DISCOUNT = 10;

    private static JsonElement subscriptionSetting(Req r) {
        JsonArray footer = new JsonArray();
        for (String label : new String[]{"Free home collection", "Reminder before each visit", "Reports tracked together", "Cancel any time"}) {
            footer.add(Json.obj("label", label, "img", ""));
        }
        return Json.ok("Subscription plans", Json.obj("id", "1", "key", "subscription", "header", "Subscribe and save",
                "label", "Book these tests " + PLAN_FREQUENCY + " times a year and save " + PLAN_DISCOUNT + "% on every visit",
                "test_label", "Tests", "footer_label", "Choose your plan", "convenience_fee", true, "footer_detail", footer,
                "value", List.of(Json.obj("id", PLAN_ID, "frequency", PLAN_FREQUENCY, "discount", PLAN_DISCOUNT,
                        "is_percentage", true, "duration", "12 months"))));
    }

    /** The subscription a booking started, as the thank-you screen shows it. */
    private static JsonElement subscriptionThankYou(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        String userId = Json.text(user.get("user_id"));
        JsonObject subscription = r.store.find(userId, "subscriptions", "id", r.s("subscription_id"));
        JsonObject booking = subscription == null ? null : r.store.find(userId, "bookings", "booking_id", Json.text(subscription.get("booking_id")));
        if (booking == null) {
            return Json.fail("Subscription not found");
        }
        JsonObject first = booking.getAsJsonArray("sub_orders").get(0).getAsJsonObject();
        return Json.ok("Subscription confirmed", Json.obj("booking_id", booking.get("booking_id"), "customer_name", first.get("customer_name"),
                "contact_number", user.get("mobile"), "country_code", "+91", "email_address", user.get("email"),
                "address", booking.get("billing_address"), "pincode", booking.get("pincode"), "order_date", booking.get("booking_date"),
                "order_price", booking.get("order_price"), "payatcollection", booking.get("order_price"), "payed_amount", 0,
                "tortarex_price", booking.get("tortarex_price"), "slot_id", booking.get("slot_id"), "slot_date", booking.get("sample_date"),
                "slot_start_time", booking.get("collection_time"), "slot_end_time", booking.get("sample_end_time"),
                "booking_status", booking.get("booking_status"), "order_type", "subscription", "package_name", first.get("package_name"),
                "convenience_fee", booking.get("convenience_amount")));
    }

    /** A seeded gift card whose number and pin match, or null. */
    private static JsonObject giftCard(Store store, String number, String pin) {
        for (JsonElement element : store.seeded("gift_cards")) {
            JsonObject card = element.getAsJsonObject();
            if (Json.text(card.get("card_number")).equals(number.trim()) && Json.text(card.get("pin")).equals(pin.trim())) {
                return card;
            }
        }
        return null;
    }

    /** What is left on a card: its seeded balance less what any user holds on it for a booking or has spent. */
    private static int giftCardLeft(Store store, JsonObject card) {
        int left = card.get("balance").getAsInt();
        for (String userId : store.users.keySet()) {
            for (JsonObject redemption : store.list(userId, "gift_redemptions")) {
                if (Json.text(redemption.get("card_number")).equals(Json.text(card.get("card_number")))
                        && !"cancelled".equals(Json.text(redemption.get("status")))) {
                    left -= redemption.get("amount").getAsInt();
                }
            }
        }
        return left;
    }

    private static JsonElement giftCardBalance(Req r) {
        if (r.user() == null) {
            return Json.fail("Please login again");
        }
        JsonObject card = giftCard(r.store, r.s("card_number"), r.s("card_number_pin"));
        if (card == null) {
            return Json.fail("The card number or pin is not right");
        }
        int left = giftCardLeft(r.store, card);
        if (left <= 0) {
            return Json.fail("This gift card has no balance left");
        }
        return Json.obj("status", true, "message", "Balance Rs " + left, "balance", left);
    }

    /** Holds an amount of the card for the user's next booking; it is spent when that booking is confirmed. */
    private static JsonElement redeemGiftCard(Req r) {
        if (r.user() == null) {
            return Json.fail("Please login again");
        }
        JsonObject card = giftCard(r.store, r.s("card_number"), r.s("card_number_pin"));
        if (card == null) {
            return Json.fail("The card number or pin is not right");
        }
        int amount = r.i(0, "card_number_amount");
        int left = giftCardLeft(r.store, card);
        if (amount <= 0 || amount > left) {
            return Json.fail("You can redeem up to Rs " + Math.max(0, left) + " from this card");
        }
        String id = r.store.nextId();
        r.store.list(r.userId(), "gift_redemptions").add(Json.obj("card_number", card.get("card_number"), "amount", amount,
                "gc_trnx_id", "GC" + id, "log_id", "L" + id, "status", "held"));
        return Json.obj("status", true, "message", "Rs " + amount + " of your gift card is applied", "balance", left - amount,
                "redeemAmount", amount, "gc_trnx_id", "GC" + id, "log_id", "L" + id);
    }

    /** A held redemption of the user, or null. */
    private static JsonObject heldRedemption(Req r) {
        JsonObject redemption = r.store.find(r.userId(), "gift_redemptions", "gc_trnx_id", r.s("gc_trnx_id"));
        return redemption != null && "held".equals(Json.text(redemption.get("status")))
                && Json.text(redemption.get("log_id")).equals(r.s("log_id")) ? redemption : null;
    }

    /** Gives a held amount back to the card. */
    private static JsonElement cancelGiftCard(Req r) {
        if (r.user() == null) {
            return Json.fail("Please login again");
        }
        JsonObject redemption = heldRedemption(r);
        if (redemption == null) {
            return Json.fail("Nothing is held on this gift card");
        }
        redemption.addProperty("status", "cancelled");
        JsonObject card = giftCard(r.store, Json.text(redemption.get("card_number")), r.s("card_number_pin"));
        return Json.obj("status", true, "message", "The gift card is removed from this booking",
                "balance", card == null ? null : giftCardLeft(r.store, card));
    }

    /** The coupon offered on cash on delivery: the first seeded one, flagged for users with no booking yet. */
    private static JsonElement activeCoupons(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        JsonArray seeded = r.store.seeded("coupons");
        if (seeded.size() == 0) {
            return Json.ok("No coupons", new JsonObject());
        }
        JsonObject coupon = seeded.get(0).getAsJsonObject();
        boolean percentage = coupon.get("percentage").getAsInt() > 0;
        JsonObject cod = Json.obj("couponId", coupon.get("coupon_code"), "id", coupon.get("coupon_code"),
                "coupon_code", coupon.get("coupon_code"), "percentage_value", Json.text(coupon.get("percentage")),
                "min_booking", Json.text(coupon.get("min_amount")), "max_discount", Json.text(coupon.get("max_discount")),
                "discount_type", percentage ? "percentage" : "flat", "discountAmount", coupon.get(percentage ? "max_discount" : "flat"),
                "newUser", r.store.list(Json.text(user.get("user_id")), "bookings").isEmpty());
        return Json.ok("Coupons", Json.obj("cod", cod));
    }

    /** The hourly collection windows of a serviceable city, for picking a preferred time. */
    private static JsonElement preferredSlots(Req r) {
        JsonObject city = StartHandlers.city(r.store, r.s("city_id"));
        if (city == null || !city.get("serviceable").getAsBoolean()) {
            return Json.fail("Home collection is not available in this city");
        }
        JsonArray slots = new JsonArray();
        for (int hour = 6; hour < 18; hour++) {
            slots.add(Json.obj("slot_id", Integer.toString(hour), "time", String.format("%02d:00:00", hour),
                    "end_time", String.format("%02d:00:00", hour + 1), "slot_time", String.format("%02d:00 - %02d:00", hour, hour + 1),
                    "end_time_text", String.format("%02d:00", hour + 1), "isAvailable", true));
        }
        return Json.ok("Preferred slots", slots);
    }

    /** A seeded test, package or scan by id, or null; a scan comes in the shape of a test of type radiology. */
    static JsonObject product(Store store, String id) {
        for (String kind : new String[]{"tests", "packages"}) {
            for (JsonElement element : store.seeded(kind)) {
                if (Json.text(element.getAsJsonObject().get("product_id")).equals(id.substring(id.indexOf('_') + 1))) {
                    return element.getAsJsonObject();
                }
            }
        }
        for (JsonElement category : store.seeded("scans")) {
            for (JsonElement element : category.getAsJsonObject().getAsJsonArray("tests")) {
                JsonObject scan = element.getAsJsonObject();
                if (Json.text(scan.get("product_id")).equals(id.substring(id.indexOf('_') + 1))) {
                    String name = Json.text(scan.get("deal_name"));
                    return Json.obj("product_id", scan.get("product_id"), "product_name", name.substring(0, 1).toUpperCase() + name.substring(1),
                            "product_type", "radiology", "category_id", "scan_" + Json.text(category.getAsJsonObject().get("scan_cat_id")),
                            "price", scan.get("tortarex_price"), "mrp", scan.get("actual_price"), "test_count", 1, "fasting", false,
                            "fasting_time", 0, "reporting_time", 24, "gender", "both", "minAge", 0, "maxAge", 99);
                }
            }
        }
        return null;
    }

    /** The scan centre that does the scans: the company's own, at its address. */
    private static JsonObject scanCentre(Store store) {
        return Json.obj("merchant_id", "1", "company_name", "Scan centre", "facilities_address",
                store.seed.getAsJsonObject("company").get("address"));
    }

    private static final DateTimeFormatter SLOT_DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    /** The scan centre's hourly slots 08:00-20:00 of slot_date, within the coming week; past hours are not offered. */
    private static JsonElement radiologySlots(Req r) {
        JsonObject scan = product(r.store, r.s("product_id"));
        if (scan == null || !"radiology".equals(Json.text(scan.get("product_type")))) {
            return Json.fail("This scan is not available");
        }
        LocalDate date;
        try {
            date = LocalDate.parse(r.s("slot_date"), SLOT_DATE);
        } catch (RuntimeException e) {
            return Json.fail("Please select a date");
        }
        if (date.isBefore(LocalDate.now()) || date.isAfter(LocalDate.now().plusDays(6))) {
            return Json.fail("Scans can be booked for the coming week only");
        }
        JsonArray slots = new JsonArray();
        for (int hour = 8; hour < 20; hour++) {
            if (date.atTime(hour, 0).isAfter(LocalDateTime.now().plusHours(1))) {
                slots.add(Json.obj("timeslots", String.format("%02d:00 - %02d:00", hour, hour + 1), "slot_id", hour, "isSelected", false));
            }
        }
        JsonObject answer = Json.obj("status", true, "code", 200, "message", slots.size() == 0 ? "No slots left on this day" : "Time slots",
                "timeslot", slots, "slot_date", r.s("slot_date"));
        return answer;
    }

    /** The tests a product stands for: itself for a test, its included tests for a package. */
    static List<JsonObject> includedTests(Store store, JsonObject product) {
        List<JsonObject> tests = new ArrayList<>();
        if (!product.has("includes")) {
            tests.add(product);
        } else {
            for (JsonElement id : product.getAsJsonArray("includes")) {
                tests.add(product(store, id.getAsString()));
            }
        }
        return tests;
    }

    /** What a make-your-own package leaves out of its search: the ready-made packages (it is built from single tests). */
    private static JsonElement excludedPackages(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        Set<String> excluded = new LinkedHashSet<>();
        for (JsonElement element : r.store.seeded("packages")) {
            JsonObject product = element.getAsJsonObject();
            excluded.add(Json.text(product.get("product_type")) + "_" + Json.text(product.get("product_id")));
        }
        return Json.ok("Excluded products", Json.obj("products", new ArrayList<>(excluded)));
    }

    private static JsonElement addItem(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login to add tests to your cart");
        }
        String userId = Json.text(user.get("user_id"));
        String customerId = r.s("customer_id");
        if (ProfileHandlers.member(r.store, user, customerId) == null) {
            return Json.fail("Please select a member");
        }
        List<JsonObject> cart = r.store.list(userId, "cart");
        boolean subscribe = "true".equals(r.s("is_subscribed"));
        if (subscribe && !PLAN_ID.equals(r.s("subscription_id"))) {
            return Json.fail("This plan is not available");
        }
        for (String productId : r.s("group_id", "deal_id", "product_id", "product_ids").split(",")) {
            JsonObject product = product(r.store, productId.trim());
            if (product == null) {
                return Json.fail("This test is not available");
            }
            JsonObject existing = null;
            for (JsonObject item : cart) {
                if (Json.text(item.get("customer_id")).equals(customerId) && Json.text(item.get("product_id")).equals(productId.trim())) {
                    existing = item;
                }
            }
            // the subscription screen subscribes the member's cart items, and sending them again takes it off
            if (existing != null && (subscribe || existing.has("subscription_id"))) {
                if (subscribe) {
                    existing.addProperty("subscription_id", PLAN_ID);
                } else {
                    existing.remove("subscription_id");
                }
            } else if (existing != null) {
                return Json.fail(Json.text(product.get("product_name")) + " is already in the cart for this member");
            } else if (subscribe) {
                return Json.fail("Please add " + Json.text(product.get("product_name")) + " to the cart first");
            } else {
                cart.add(Json.obj("customer_id", customerId, "product_id", productId.trim()));
            }
        }
        user.addProperty("cart_count", cart.size());
        JsonObject answer = Json.ok("Added to cart", null);
        answer.addProperty("data", cart.size());
        return answer;
    }

    /** Removes one product of one member, or the member's whole cart when isCustomerDelete is set. */
    private static JsonElement deleteItem(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        String userId = Json.text(user.get("user_id"));
        String customerId = r.s("customer_id");
        boolean wholeMember = "1".equals(r.s("isCustomerDelete")) || "true".equalsIgnoreCase(r.s("isCustomerDelete"));
        String productId = r.s("group_id", "deal_id", "product_id");
        boolean removed = r.store.list(userId, "cart").removeIf(item -> Json.text(item.get("customer_id")).equals(customerId)
                && (wholeMember || Json.text(item.get("product_id")).equals(productId)));
        if (!removed) {
            return Json.fail("This item is not in your cart");
        }
        user.addProperty("cart_count", r.store.list(userId, "cart").size());
        return cartAnswer(r.store, user, "Removed from cart");
    }

    private static JsonElement deleteCompleteCart(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        r.store.list(Json.text(user.get("user_id")), "cart").clear();
        user.addProperty("cart_count", 0);
        return Json.ok("Cart cleared", new JsonArray());
    }

    private static JsonElement fetchCart(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login to see your cart");
        }
        return cartAnswer(r.store, user, r.store.list(Json.text(user.get("user_id")), "cart").isEmpty() ? "Your cart is empty" : "Cart");
    }

    private static JsonObject cartAnswer(Store store, JsonObject user, String message) {
        JsonObject cart = cart(store, user);
        JsonObject answer = Json.ok(message, cart);
        answer.add("radiology", cart.get("radiology"));
        return answer;
    }

    /** The cart in the app's Cart shape: members with their deals, and the totals. */
    static JsonObject cart(Store store, JsonObject user) {
        String userId = Json.text(user.get("user_id"));
        JsonArray customers = new JsonArray();
        Set<String> productIds = new LinkedHashSet<>();
        int price = 0;
        int mrp = 0;
        boolean subscribed = false;
        boolean radiology = false;
        boolean pathology = false;
        List<String> names = new ArrayList<>();
        int parameters = 0;
        for (JsonObject member : ProfileHandlers.members(store, user)) {
            JsonArray deals = new JsonArray();
            JsonArray scans = new JsonArray();
            JsonArray tests = new JsonArray();
            boolean memberSubscribed = false;
            for (JsonObject item : store.list(userId, "cart")) {
                if (!Json.text(item.get("customer_id")).equals(Json.text(member.get("customer_id")))) {
                    continue;
                }
                memberSubscribed |= item.has("subscription_id");
                JsonObject product = product(store, Json.text(item.get("product_id")));
                deals.add(cartPackage(store, product));
                ("radiology".equals(Json.text(product.get("product_type"))) ? scans : tests).add(cartPackage(store, product));
                names.add(Json.text(product.get("product_name")));
                parameters += includedTests(store, product).size();
                productIds.add(Json.text(product.get("product_id")));
                price += product.get("price").getAsInt();
                mrp += product.get("mrp").getAsInt();
            }
            if (deals.size() > 0) {
                JsonObject customer = member.deepCopy();
                customer.addProperty("is_subscribed", memberSubscribed);
                subscribed |= memberSubscribed;
                customer.add("deals", deals);
                customer.add("packagesPathology", tests);
                customer.add("packagesRadiology", scans);
                customers.add(customer);
                radiology |= scans.size() > 0;
                pathology |= tests.size() > 0;
            }
        }
        JsonObject wallet = ProfileHandlers.wallet(store, userId);
        return Json.obj("customer_detail", customers, "customersPathlogy", customers, "total_price", Integer.toString(price),
                "total_mrp", Integer.toString(mrp), "totalSaving", Integer.toString(mrp - price),
                "cart_id", Json.obj("id", "C" + userId, "booking_id", ""), "pathology", pathology, "radiology", radiology,
                "allow_to_proceed", customers.size() > 0, "allow_to_proceed_message", customers.size() > 0 ? "" : "Your cart is empty",
                "package_ids", String.join(",", productIds), "restrict_hcash", false, "restrict_coupon", false,
                "hwallet_balance", wallet.get("balance"), "hwallet_hide", false, "discount", subscribed ? PLAN_DISCOUNT : 0,
                "frequency", subscribed ? PLAN_FREQUENCY : 1, "reporting_tat", "24 hours",
                "subscription_discount", Integer.toString(price * PLAN_DISCOUNT / 100),
                "subscribed_customerId", customers.size() == 1 ? Json.text(customers.get(0).getAsJsonObject().get("customer_id")) : "",
                "subscribed_package_names", String.join(", ", names), "subscribed_package_parameters", Integer.toString(parameters));
    }

    /** What the subscribed items of the cart add to its price: each is booked PLAN_FREQUENCY times at PLAN_DISCOUNT off. */
    private static int subscriptionExtra(Store store, String userId) {
        int extra = 0;
        for (JsonObject item : store.list(userId, "cart")) {
            if (item.has("subscription_id")) {
                int price = product(store, Json.text(item.get("product_id"))).get("price").getAsInt();
                extra += price * (100 - PLAN_DISCOUNT) / 100 * PLAN_FREQUENCY - price;
            }
        }
        return extra;
    }

    static JsonObject cartPackage(Store store, JsonObject product) {
        JsonArray tests = new JsonArray();
        for (JsonObject test : includedTests(store, product)) {
            tests.add(Json.obj("id", test.get("product_id"), "name", test.get("product_name"), "fasting", Json.text(test.get("fasting")),
                    "fasting_time", Json.text(test.get("fasting_time")), "reporting_time", Json.text(test.get("reporting_time"))));
        }
        int price = product.get("price").getAsInt();
        int mrp = product.get("mrp").getAsInt();
        boolean scan = "radiology".equals(Json.text(product.get("product_type")));
        return Json.obj("merchant_details", scan ? scanCentre(store) : null, "id", product.get("product_id"), "name", product.get("product_name"), "actual_price", Integer.toString(mrp),
                "tortarex_price", Integer.toString(price), "cost_id", product.get("product_id"),
                "parameterCount", Integer.toString(tests.size() == 1 ? product.get("test_count").getAsInt() : tests.size()),
                "merchant_id", scan ? "1" : "0", "type", product.get("product_type"), "discount_price", 0,
                "deal_report_time", product.get("reporting_time") + " hours", "parameters", tests, "ptype", product.get("product_type"),
                "discount_percentage", mrp == 0 ? 0 : (mrp - price) * 100 / mrp);
    }

    /** A collection fee below the free-collection amount. */
    private static JsonElement convenienceFee(Req r) {
        JsonObject app = r.store.seed.getAsJsonObject("app");
        int amount = r.i(0, "orderAmount", "order_amount", "order_price");
        int fee = amount < app.get("free_collection_above").getAsInt() ? app.get("convenience_fee").getAsInt() : 0;
        String info = fee == 0 ? "Free home collection" : "Home collection fee of Rs " + fee
                + " applies below Rs " + app.get("free_collection_above").getAsInt();
        return Json.ok(info, Json.obj("convenienceFee", fee, "convenienceFeeInfo", info, "convenience_fee", fee,
                "conv_fee_breakup", Json.obj("transport_charges", fee, "consumable_charges", 0, "total_charges", fee)));
    }

    /** Hourly home-collection slots 06:00-18:00 of collection_date; past, full or frozen slots are unavailable. */
    private static JsonElement slots(Req r) {
        LocalDate date;
        try {
            date = LocalDate.parse(r.s("collection_date", "date"));
        } catch (RuntimeException e) {
            return Json.fail("Please select a collection date");
        }
        if (r.s("locality_id").isEmpty() && r.s("address_id").isEmpty() && r.s("order_id").isEmpty()) {
            return Json.fail("Please select an address first");
        }
        JsonArray slots = new JsonArray();
        LocalDateTime now = LocalDateTime.now();
        for (int hour = 6; hour < 18; hour++) {
            String slotId = date.toString().replace("-", "") + String.format("%02d", hour);
            int taken = taken(r.store, slotId);
            boolean available = date.atTime(hour, 0).isAfter(now.plusHours(2)) && taken < SLOT_CAPACITY;
            String start = String.format("%02d:00:00", hour);
            String end = String.format("%02d:00:00", hour + 1);
            slots.add(Json.obj("slot_id", slotId, "start_time", start, "end_time", end, "time", start,
                    "isavailable", available ? "1" : "0", "fillingFast", available && taken == SLOT_CAPACITY - 1,
                    "message", available ? "" : "Not available"));
        }
        return Json.ok("Time slots", slots);
    }

    /** Bookings and unexpired holds on a slot, across all users. */
    private static int taken(Store store, String slotId) {
        int taken = 0;
        for (String userId : store.users.keySet()) {
            for (JsonObject hold : store.list(userId, "slot_holds")) {
                if (Json.text(hold.get("slot_id")).equals(slotId)
                        && LocalDateTime.parse(Json.text(hold.get("until")), STAMP).isAfter(LocalDateTime.now())) {
                    taken++;
                }
            }
            for (JsonObject booking : store.list(userId, "bookings")) {
                if (Json.text(booking.get("slot_id")).equals(slotId) && !"cancelled".equals(Json.text(booking.get("booking_status")))) {
                    taken++;
                }
            }
        }
        return taken;
    }

    /** Holds a slot for the user for 10 minutes (one hold per user). */
    private static JsonElement freezeSlot(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        String slotId = r.s("slot_id");
        List<JsonObject> holds = r.store.list(Json.text(user.get("user_id")), "slot_holds");
        holds.clear();
        if (!slotId.matches("\\d{10}") || taken(r.store, slotId) >= SLOT_CAPACITY) {
            return Json.fail("This slot is no longer available, please choose another");
        }
        LocalDateTime until = LocalDateTime.now().plusMinutes(10);
        holds.add(Json.obj("slot_id", slotId, "until", until.format(STAMP)));
        int hour = Integer.parseInt(slotId.substring(8));
        return Json.ok("Slot reserved for 10 minutes", Json.obj("freeze_time", until.format(STAMP), "slot_id", slotId,
                "end_time", String.format("%02d:00:00", hour + 1), "current_time", LocalDateTime.now().format(STAMP)));
    }

    /** Checks a seeded coupon against the amount; percentage coupons are capped. */
    static JsonObject coupon(Store store, String code, int amount) {
        for (JsonElement element : store.seeded("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            if (Json.text(coupon.get("coupon_code")).equalsIgnoreCase(code)) {
                if (amount < coupon.get("min_amount").getAsInt()) {
                    return Json.fail("This coupon needs an order of at least Rs " + coupon.get("min_amount").getAsInt());
                }
                int percentage = coupon.get("percentage").getAsInt();
                int discount = Math.min(coupon.get("max_discount").getAsInt(),
                        percentage > 0 ? amount * percentage / 100 : coupon.get("flat").getAsInt());
                return Json.ok("Coupon applied, you save Rs " + discount, Json.obj("discount", Integer.toString(discount),
                        "coupon_code", coupon.get("coupon_code"), "coupon_id", coupon.get("coupon_code"), "coupon_percentage", percentage,
                        "flat_discount", percentage > 0 ? 0 : discount, "flat_discount_txt", coupon.get("description"),
                        "special_discount", 0, "allow_with_wallet", "1", "total", amount - discount, "isOnline", 0));
            }
        }
        return Json.fail("Invalid coupon code");
    }

    private static JsonElement applyCoupon(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        int amount = r.i(-1, "billing_amount", "amount", "order_amount");
        if (amount < 0) {
            amount = Integer.parseInt(Json.text(cart(r.store, user).get("total_price")));
        }
        return coupon(r.store, r.s("coupon", "coupon_code"), amount);
    }

    /** Turns the cart into a pending booking on the held (or named) slot and the chosen address. */
    private static JsonElement bookOrder(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        String userId = Json.text(user.get("user_id"));
        JsonObject cart = cart(r.store, user);
        if (cart.getAsJsonArray("customer_detail").size() == 0) {
            return Json.fail("Your cart is empty");
        }
        // scans are done at the scan centre on the slots picked per scan (radiology_info); only tests need a home visit
        boolean pathology = cart.get("pathology").getAsBoolean();
        JsonObject address = r.store.find(userId, "addresses", "id", r.s("address_id"));
        if (address == null && pathology) {
            return Json.fail("Please select an address");
        } else if (address == null) {
            address = Json.obj("address", scanCentre(r.store).get("facilities_address"));
        }
        JsonElement info = r.params.get("radiology_info");
        JsonArray scanSlots = info == null ? new JsonArray()
                : info.isJsonArray() ? info.getAsJsonArray() : com.google.gson.JsonParser.parseString(info.getAsString()).getAsJsonArray();
        String slotId = r.s("time_slot_id", "slot_id");
        List<JsonObject> holds = r.store.list(userId, "slot_holds");
        boolean held = !holds.isEmpty() && Json.text(holds.get(0).get("slot_id")).equals(slotId);
        if (pathology && !held && (!slotId.matches("\\d{10}") || taken(r.store, slotId) >= SLOT_CAPACITY)) {
            JsonObject answer = Json.fail("The selected slot is taken, please choose another");
            answer.add("data", Json.obj("slot_taken", true, "slot_taken_message", "The selected slot is taken, please choose another"));
            return answer;
        }
        String bookingId = "B" + r.store.nextId();
        JsonObject firstScan = null;
        JsonArray subOrders = new JsonArray();
        boolean fasting = false;
        int fastingHours = 0;
        for (JsonElement element : cart.getAsJsonArray("customer_detail")) {
            JsonObject customer = element.getAsJsonObject();
            for (JsonElement dealElement : customer.getAsJsonArray("deals")) {
                JsonObject deal = dealElement.getAsJsonObject();
                JsonObject product = product(r.store, Json.text(deal.get("id")));
                fasting |= product.get("fasting").getAsBoolean();
                fastingHours = Math.max(fastingHours, product.get("fasting_time").getAsInt());
                JsonArray details = new JsonArray();
                for (JsonElement test : deal.getAsJsonArray("parameters")) {
                    details.add(Json.obj("name", test.getAsJsonObject().get("name")));
                }
                JsonObject scanSlot = null;
                for (JsonElement slot : "radiology".equals(Json.text(deal.get("type"))) ? scanSlots : new JsonArray()) {
                    JsonObject o = slot.getAsJsonObject();
                    if (Json.text(o.get("cust_id")).equals(Json.text(customer.get("customer_id"))) && Json.text(o.get("deal_id")).equals(Json.text(deal.get("id")))
                            && !Json.text(o.get("slot_date")).isEmpty() && !Json.text(o.get("slot_id")).isEmpty()) {
                        scanSlot = o;
                    }
                }
                if (scanSlot == null && "radiology".equals(Json.text(deal.get("type")))) {
                    return Json.fail("Please pick a slot at the scan centre for " + Json.text(deal.get("name")));
                }
                firstScan = firstScan == null ? scanSlot : firstScan;
                subOrders.add(Json.obj("slot_date", scanSlot == null ? null : scanSlot.get("slot_date"),
                        "slot_time", scanSlot == null ? null : scanSlot.get("slot_time"), "scan_slot_id", scanSlot == null ? null : scanSlot.get("slot_id"),"customer_id", customer.get("customer_id"), "customer_name", customer.get("customer_name"),
                        "customer_age", customer.get("customer_age"), "customer_gender", customer.get("customer_gender"),
                        "order_status", "Order Booked", "order_type", scanSlot == null ? "home_collection" : "lab_visit", "order_id", "O" + r.store.nextId(),
                        "booking_id", bookingId, "parameterCount", deal.get("parameterCount"), "package_price", deal.get("actual_price"),
                        "package_name", deal.get("name"), "package_id", deal.get("id"), "merchant_id", deal.get("merchant_id"),
                        "tortarex_price", deal.get("tortarex_price"), "costId", deal.get("id"), "discount_amount", "0",
                        "package_detail", details, "type_of_order", deal.get("type"), "fasting", product.get("fasting"),
                        "fasting_time", Json.text(product.get("fasting_time"))));
            }
        }
        int extra = subscriptionExtra(r.store, userId);
        int total = Integer.parseInt(Json.text(cart.get("total_price"))) + extra;
        holds.clear();
        int fee = pathology && total < r.store.seed.getAsJsonObject("app").get("free_collection_above").getAsInt()
                ? r.store.seed.getAsJsonObject("app").get("convenience_fee").getAsInt() : 0;
        int walletUse = Math.max(0, Math.min(ProfileHandlers.wallet(r.store, userId).get("balance").getAsInt(),
                Math.min(total, r.i(0, "eCashAmount", "hwallet_redeem_amt"))));
        JsonObject redemption = r.s("gc_trnx_id").isEmpty() ? null : heldRedemption(r);
        if (!r.s("gc_trnx_id").isEmpty() && redemption == null) {
            return Json.fail("The gift card is no longer applied, please apply it again");
        }
        int giftUse = redemption == null ? 0 : Math.min(redemption.get("amount").getAsInt(), total + fee - walletUse);
        JsonObject gyftr = r.s("redeem_id").isEmpty() ? null : r.store.find(userId, "gyftr_redemptions", "redeem_id", r.s("redeem_id"));
        if (!r.s("redeem_id").isEmpty() && (gyftr == null || !"held".equals(Json.text(gyftr.get("status"))))) {
            return Json.fail("The Gyftr amount is no longer held, please redeem it again");
        }
        int gyftrUse = gyftr == null ? 0 : Math.min(gyftr.get("amount").getAsInt(), total + fee - walletUse - giftUse);
        int hour = pathology ? Integer.parseInt(slotId.substring(8)) : Integer.parseInt(Json.text(firstScan.get("slot_id")));
        String date = pathology ? slotId.substring(0, 4) + "-" + slotId.substring(4, 6) + "-" + slotId.substring(6, 8)
                : LocalDate.parse(Json.text(firstScan.get("slot_date")), SLOT_DATE).toString();
        JsonObject booking = Json.obj("booking_id", bookingId, "user_id", userId, "booking_date", LocalDate.now().toString(),
                "collection_time", String.format("%02d:00:00", hour), "sample_date", date,
                "sample_end_time", String.format("%02d:00:00", hour + 1), "slot_id", pathology ? slotId : "", "booking_status", "pending",
                "lat", address.get("lat"), "long", address.get("long"), "locality", address.get("locality_name"),
                "locality_id", address.get("locality_id"), "sub_locality", address.get("sub_locality"),
                "fasting", fasting, "fasting_time", Integer.toString(fastingHours), "slot_taken", false, "slot_taken_message", "",
                "order_price", total + fee - walletUse - giftUse - gyftrUse, "ecash_used", walletUse, "gift_card_used", giftUse,
                "gyftr_used", gyftrUse, "redeem_id", r.s("redeem_id"), "gc_trnx_id", r.s("gc_trnx_id"), "convenience_amount", Integer.toString(fee), "billing_address", address.get("address"),
                "billing_name", user.get("name"), "billing_city", address.get("city"), "total_amount", Integer.toString(total + fee),
                "email", user.get("email"), "pincode", address.get("pincode"), "phlebo_mobile", "", "mobile", user.get("mobile"),
                "sub_orders", subOrders, "opt_in_status", user.get("opt_in_status"), "payment_status", "unpaid",
                "actual_price", cart.get("total_mrp"), "tortarex_price", cart.get("total_price"), "address_id", address.get("id"));
        if (extra != 0) {
            booking.addProperty("subscription_plan", PLAN_ID);
        }
        if (firstScan != null) {
            booking.addProperty("radiology_booking_id", bookingId);
        }
        r.store.list(userId, "bookings").add(booking);
        return Json.ok("Order created", booking.deepCopy());
    }

    /**
     * Confirms a pending booking: cash on delivery confirms at once; any online payment type needs the
     * collected amount to cover the order. Applies a coupon and empties the cart.
     */
    private static JsonElement confirmBooking(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        String userId = Json.text(user.get("user_id"));
        JsonObject booking = r.store.find(userId, "bookings", "booking_id", r.s("booking_id"));
        if (booking == null) {
            return Json.fail("Booking not found");
        }
        if (!"pending".equals(Json.text(booking.get("booking_status")))) {
            return Json.fail("This booking is already " + Json.text(booking.get("booking_status")));
        }
        int due = booking.get("order_price").getAsInt();
        if (!r.s("coupon").isEmpty()) {
            JsonObject coupon = coupon(r.store, r.s("coupon"), Integer.parseInt(Json.text(booking.get("tortarex_price"))));
            if (!coupon.get("status").getAsBoolean()) {
                return coupon;
            }
            int discount = Integer.parseInt(Json.text(coupon.getAsJsonObject("data").get("discount")));
            due -= discount;
            booking.addProperty("coupon_code", r.s("coupon"));
            booking.addProperty("discountAmount", Integer.toString(discount));
        }
        String type = r.s("payment_type").toLowerCase();
        if (!type.equals("cod")) {
            double collected;
            try {
                collected = Double.parseDouble(r.s("amount_collected"));
            } catch (NumberFormatException e) {
                collected = 0;
            }
            if (collected < due) {
                return Json.fail("Payment not received for this booking");
            }
            booking.addProperty("payment_status", "paid");
            booking.addProperty("paidAmount", Integer.toString(due));
        }
        JsonObject redemption = r.store.find(userId, "gift_redemptions", "gc_trnx_id", Json.text(booking.get("gc_trnx_id")));
        if (redemption != null) {
            redemption.addProperty("status", "spent");
        }
        JsonObject gyftr = r.store.find(userId, "gyftr_redemptions", "redeem_id", Json.text(booking.get("redeem_id")));
        if (gyftr != null) {
            gyftr.addProperty("status", "spent");
        }
        int walletUse = booking.get("ecash_used").getAsInt();
        if (walletUse > 0) {
            JsonObject wallet = ProfileHandlers.wallet(r.store, userId);
            wallet.addProperty("balance", Math.max(0, wallet.get("balance").getAsInt() - walletUse));
            r.store.list(userId, "wallet_history").add(0, Json.obj("type", "debit", "amount", Integer.toString(walletUse),
                    "source", "booking", "eventType", "Used for booking", "bookingId", booking.get("booking_id"),
                    "created_at", ProfileHandlers.now()));
        }
        booking.addProperty("payment_type", type);
        booking.addProperty("booking_status", "confirmed");
        booking.addProperty("updatedAmount", Integer.toString(due));
        booking.addProperty("hard_copy", "yes".equals(r.s("hard_copy")));
        r.store.list(userId, "cart").clear();
        user.addProperty("cart_count", 0);
        HomeHandlers.notify(r.store, userId, "Booking confirmed", "Your booking " + Json.text(booking.get("booking_id"))
                + " on " + Json.text(booking.get("sample_date")) + " at " + Json.text(booking.get("collection_time")) + " is confirmed");
        JsonObject first = booking.getAsJsonArray("sub_orders").get(0).getAsJsonObject();
        JsonObject confirmed = Json.obj("deal_id", first.get("package_id"), "fasting", booking.get("fasting").getAsBoolean() ? "1" : "0",
                "fasting_time", booking.get("fasting_time"), "prolactin_text", "");
        if (booking.has("subscription_plan")) {
            // the booking is the first visit of a subscription that starts now, as one bought from the profile does
            String subscriptionId = "S" + r.store.nextId();
            JsonArray members = new JsonArray();
            for (JsonElement order : booking.getAsJsonArray("sub_orders")) {
                JsonObject o = order.getAsJsonObject();
                members.add(Json.obj("customer_id", o.get("customer_id"), "customer_name", o.get("customer_name"),
                        "customer_gender", o.get("customer_gender"), "customer_age", o.get("customer_age")));
            }
            r.store.list(userId, "subscriptions").add(Json.obj("id", subscriptionId, "plan_id", first.get("package_id"),
                    "status", "active", "customers", members, "start_date", booking.get("sample_date"), "booking_id", booking.get("booking_id")));
            r.store.list(userId, "subscription_orders").add(Json.obj("unique_subs_id", subscriptionId + "-" + Json.text(first.get("customer_id")),
                    "order_id", first.get("order_id"), "order_date", booking.get("sample_date"), "slot_id", booking.get("slot_id"),
                    "address_id", booking.get("address_id")));
            confirmed.addProperty("subscription_id", subscriptionId);
        }
        return Json.ok("Your booking " + booking.get("booking_id").getAsString() + " is confirmed", confirmed);
    }

    /** Records a failed online payment of a booking or consultation; it stays pending and unpaid. */
    private static JsonElement paymentFail(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        JsonObject booking = r.store.find(Json.text(user.get("user_id")), "bookings", "booking_id", r.s("booking_id"));
        if (booking == null) {
            booking = r.store.find(Json.text(user.get("user_id")), "consultations", "consultation_id", r.s("booking_id"));
        }
        if (booking == null) {
            return Json.fail("Booking not found");
        }
        booking.addProperty("payment_status", "failed");
        booking.addProperty("failed_txnid", r.s("txnid", "paytmOrderId"));
        return Json.ok("Payment failed, you can retry or pay on collection", null);
    }

    private static JsonElement hardCopyPrice(Req r) {
        int price = r.store.seed.getAsJsonObject("app").get("hard_copy_price").getAsInt();
        return Json.ok("Hard copy of the report costs Rs " + price, Json.obj("price", price, "hard_copy_price", price));
    }
}
