// Stand-in server handlers for the profile part: family, addresses, account, wallet, referrals, insurance, IndiGo, corporate and subscriptions.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;

/** Family members (the signed-in user is the member "Self", customer_id = user_id) and saved addresses. */
final class ProfileHandlers {

    private ProfileHandlers() {
    }

    static void register() {
        StubServer.route(ProfileHandlers::familyMembers, "customer/account/family_members");
        StubServer.route(ProfileHandlers::addMember, "customer/account/add_family_member");
        StubServer.route(ProfileHandlers::updateMember, "customer/account/update_member", "customer/account/setProfileByUserId");
        StubServer.route(ProfileHandlers::relations, "customer/account/getrelationship");
        StubServer.route(ProfileHandlers::validateMobile, "webv1/VoucherApi/validate_family_mobile");
        StubServer.route(ProfileHandlers::addresses, "customer/account/user_addresses", "customer/account/get_booking_address");
        StubServer.route(ProfileHandlers::saveAddress, "customer/account/add_address", "customer/account/update_address");
        StubServer.route(ProfileHandlers::deleteAddress, "customer/account/delete_address");
        StubServer.route(ProfileHandlers::forgotPassword, "customer/account/forgot_password");
        StubServer.route(ProfileHandlers::reportProblem, "customer/account/customerProblem");
        StubServer.route(ProfileHandlers::referrals, "customer/account/getReferList_v2");
        StubServer.route(ProfileHandlers::eWallet, "wallet_api/getUserEwallet");
        StubServer.route(ProfileHandlers::referralCode, "customer/Refferal/getReferralCode");
        StubServer.route(r -> issueTypes(), "service/ticket_management/getIssueTypes");
        StubServer.route(ProfileHandlers::createTicket, "service/ticket_management/createTicket");
        StubServer.route(ProfileHandlers::invite, "customer/Refferal/addRefferalForUser");
        StubServer.route(ProfileHandlers::invites, "customer/Refferal/getRefferalList");
        StubServer.route(ProfileHandlers::scratch, "customer/Refferal/changeScratchStausForRefferalId");
        StubServer.route(ProfileHandlers::uploadImage, "customer/account/upload_profile_image");
        StubServer.route(ProfileHandlers::insuranceBenefits, "customer/consumer_api/getInsuranceBenefits");
        StubServer.route(ProfileHandlers::myInsurance, "customer/consumer_api/getMyInsurance");
        StubServer.route(ProfileHandlers::certificate, "customer/consumer_api/downloadCertificate");
        StubServer.route(ProfileHandlers::insuranceSummary, "customer/consumer_api/getInsuranceBundleSummary");
        StubServer.route(ProfileHandlers::bajajPlans, "customer/Consumer_api/bajaj_plan_list");
        StubServer.route(ProfileHandlers::bajajAvailed, "customer/Consumer_api/bajaj_plan_availed");
        StubServer.route(ProfileHandlers::indigo, "webv1/commonservice/getStartedWithIndigo");
        StubServer.route(ProfileHandlers::indigoLink, "webv1/VoucherApi/indigo/link-delink-ibc-account");
        StubServer.route(ProfileHandlers::flier, "webv1/VoucherApi/indigo/flier-data");
        StubServer.route(ProfileHandlers::corporateDetail, "webv1/commonservice/getUserCorporateVerificationDetails");
        StubServer.route(ProfileHandlers::corporateLink, "webv1/commonservice/sendCorporateVerificationLink");
        StubServer.route(ProfileHandlers::corporateVerify, "corporate/verify");
        StubServer.route(ProfileHandlers::corporatePackages, "webv1/web_api/getCorporateVerifiedPackageDetails");
        StubServer.route(ProfileHandlers::familyWallet, "customer/consumer_api/getTortarexWalletFamilyList");
        StubServer.route(ProfileHandlers::hcashHistory, "customer/account/hcash_history_log");
        StubServer.route(ProfileHandlers::walletConfirm, "customer/consumer_api/hwallet_confirm");
        StubServer.route(ProfileHandlers::walletPaymentFail, "customer/consumer_api/hwallet_payment_fail");
        StubServer.route(ProfileHandlers::awards, "customer/Refferal/getAwardsList");
        StubServer.route(ProfileHandlers::subscriptionPlans, "customer/account/getSubscriptionBundleList");
        StubServer.route(ProfileHandlers::createSubscription, "customer/account/createSubscription");
        StubServer.route(ProfileHandlers::confirmSubscription, "customer/account/confirmSubscription");
        StubServer.route(ProfileHandlers::customerSubscriptions, "customer/account/showCustomerSubscriptions");
        StubServer.route(ProfileHandlers::subscribedOrderList, "customer/account/getSubscribedOrderList");
        StubServer.route(ProfileHandlers::cancelSubscription, "customer/account/cancel_subscription");
        StubServer.route(ProfileHandlers::subscriptionBooking, "customer/account/createSubscriptionBooking");
        StubServer.route(ProfileHandlers::callBack, "customer/account/clickToCallUrl");
        StubServer.route(ProfileHandlers::referSplash, "customer/account/referSplashScreen");
    }

    /** Invites a friend's mobile number; a scratch card pays the referral reward once that number signs up. */
    private static JsonElement invite(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        String mobile = r.s("refferal_number").replaceAll("\\D", "");
        mobile = mobile.length() > 10 ? mobile.substring(mobile.length() - 10) : mobile;
        String userId = Json.text(user.get("user_id"));
        if (!mobile.matches("\\d{10}") || mobile.equals(Json.text(user.get("mobile")))) {
            return Json.fail("Please choose a valid mobile number of a friend");
        }
        if (r.store.find(userId, "invites", "mobile", mobile) != null) {
            return Json.fail("You have already invited this number");
        }
        r.store.list(userId, "invites").add(Json.obj("id", r.store.nextId(), "mobile", mobile, "scratch_status", "0",
                "expired_at", java.time.LocalDate.now().plusDays(30).toString()));
        return Json.ok("Invitation sent", inviteList(r.store, userId));
    }

    private static JsonObject inviteList(Store store, String userId) {
        int reward = store.seed.getAsJsonObject("app").get("referral_reward").getAsInt();
        JsonArray list = new JsonArray();
        for (JsonObject invite : store.list(userId, "invites")) {
            boolean joined = store.userBy("mobile", Json.text(invite.get("mobile"))) != null;
            list.add(Json.obj("id", invite.get("id"), "is_expired", "0", "scratch_status", invite.get("scratch_status"),
                    "gift_type", "cash", "gift_earned", joined ? Integer.toString(reward) : "0", "expired_at", invite.get("expired_at")));
        }
        return Json.ok("Referrals", Json.obj("refferal_amount", reward, "refferal_list", list));
    }

    private static JsonElement invites(Req r) {
        return r.user() == null ? Json.fail("Please login again") : inviteList(r.store, r.userId());
    }

    /** Scratches a card of a friend who signed up, crediting the reward to the wallet once. */
    private static JsonElement scratch(Req r) {
        if (r.user() == null) {
            return Json.fail("Please login again");
        }
        JsonObject invite = r.store.find(r.userId(), "invites", "id", r.s("refferal_id"));
        if (invite == null || r.store.userBy("mobile", Json.text(invite.get("mobile"))) == null) {
            return Json.fail("This card unlocks when your friend signs up");
        }
        JsonObject friend = r.store.userBy("mobile", Json.text(invite.get("mobile")));
        if ("1".equals(Json.text(invite.get("scratch_status")))
                || Json.text(friend.get("referred_by")).equals(Json.text(r.user().get("referCode")))) {
            return Json.fail("The reward for this friend is already in your wallet");
        }
        invite.addProperty("scratch_status", "1");
        int reward = r.store.seed.getAsJsonObject("app").get("referral_reward").getAsInt();
        JsonObject wallet = wallet(r.store, r.userId());
        wallet.addProperty("balance", wallet.get("balance").getAsInt() + reward);
        r.store.list(r.userId(), "wallet_history").add(0, Json.obj("type", "credit", "amount", Integer.toString(reward),
                "source", "referral", "eventType", "Scratch card", "bookingId", "", "created_at", now()));
        return Json.ok("You won Rs " + reward + ", added to your wallet", null);
    }

    private static final String[] ISSUE_TYPES = {"Sample collection", "Report delay", "Payment and refund", "App problem", "Other"};

    private static JsonElement referralCode(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        int reward = r.store.seed.getAsJsonObject("app").get("referral_reward").getAsInt();
        String code = Json.text(user.get("referCode"));
        return Json.ok("Referral code", Json.obj("referCode", code, "shortLink", r.server.baseUrl() + "/refer/" + code,
                "appTerm", "The reward is added to your wallet after your friend signs up",
                "content", "Use my code " + code + " to sign up", "promo_amount", reward,
                "promo_note", "Earn Rs " + reward + " for each friend who signs up"));
    }

    private static JsonElement issueTypes() {
        JsonArray types = new JsonArray();
        for (int i = 0; i < ISSUE_TYPES.length; i++) {
            types.add(Json.obj("id", Integer.toString(i + 1), "name", ISSUE_TYPES[i], "dept_id", "1"));
        }
        return Json.ok("Issue types", types);
    }

    /** Files a support ticket for the signed-in user. */
    private static JsonElement createTicket(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        if (r.s("message").trim().isEmpty() || r.s("issue_type").isEmpty()) {
            return Json.fail("Please choose the issue and describe it");
        }
        String id = "T" + r.store.nextId();
        JsonObject ticket = r.params.deepCopy();
        ticket.addProperty("ticket_id", id);
        r.store.list(Json.text(user.get("user_id")), "tickets").add(ticket);
        return Json.ok("Your ticket " + id + " has been raised, we will get back to you soon", null);
    }

    /** The user's referral code and the users who signed up with it; each earns the referral reward. */
    private static JsonElement referrals(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        int reward = r.store.seed.getAsJsonObject("app").get("referral_reward").getAsInt();
        String code = Json.text(user.get("referCode"));
        JsonArray list = new JsonArray();
        for (JsonObject other : r.store.users.values()) {
            if (code.equals(Json.text(other.get("referred_by")))) {
                list.add(Json.obj("name", other.get("name"), "discount", Integer.toString(reward), "couponCode", code));
            }
        }
        return Json.ok("Referrals", Json.obj("referCode", code, "shortLink", r.server.baseUrl() + "/refer/" + code,
                "refererAmount", Integer.toString(reward), "earnAmount", Integer.toString(reward * list.size()),
                "refererMessage", "Share your code " + code + " and earn Rs " + reward + " for each friend who signs up",
                "appTerm", "The reward is added to your wallet after your friend signs up", "list", list));
    }

    private static JsonElement eWallet(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        int balance = wallet(r.store, Json.text(user.get("user_id"))).get("balance").getAsInt();
        return Json.ok("Wallet", Json.obj("walletPoint", balance, "maxUsablePoints", balance,
                "walletTnC", "Wallet points can be used for bookings on the app", "wallet_point_type", "cash",
                "donationMessage", ""));
    }

    /** The user's members, "Self" first, in the app's Customer shape. */
    static List<JsonObject> members(Store store, JsonObject user) {
        String userId = Json.text(user.get("user_id"));
        List<JsonObject> all = new ArrayList<>();
        all.add(Json.obj("customer_id", userId, "customer_name", user.get("name"), "customer_age", user.get("age"),
                "dob", user.get("dob"), "customer_gender", BookingHandlers.initial(Json.text(user.get("gender"))),
                "contact_number", user.get("mobile"),
                "email", user.get("email"), "height", user.get("height"), "weight", user.get("weight"),
                "relation", "Self", "alternate_mobile", "", "alternate_email", ""));
        all.addAll(store.list(userId, "members"));
        for (JsonObject member : all) {
            boolean inCart = store.find(userId, "cart", "customer_id", Json.text(member.get("customer_id"))) != null;
            member.addProperty("cart_present", inCart);
            member.addProperty("edit_customer_flag", true);
            member.addProperty("is_subscribed", false);
            member.addProperty("previously_booked_count",
                    Integer.toString(countBooked(store, userId, Json.text(member.get("customer_id")))));
            List<JsonObject> karma = store.list(userId, "health_karma:" + Json.text(member.get("customer_id")));
            member.addProperty("lifeStyleScore", karma.isEmpty() ? "0" : Json.text(karma.get(0).get("lifeStyleScore")));
        }
        return all;
    }

    /** The member with this customer id (the user for their own id), or null. */
    static JsonObject member(Store store, JsonObject user, String customerId) {
        for (JsonObject member : members(store, user)) {
            if (Json.text(member.get("customer_id")).equals(customerId)) {
                return member;
            }
        }
        return null;
    }

    private static int countBooked(Store store, String userId, String customerId) {
        int count = 0;
        for (JsonObject booking : store.list(userId, "bookings")) {
            for (JsonElement order : booking.getAsJsonArray("sub_orders")) {
                if (Json.text(order.getAsJsonObject().get("customer_id")).equals(customerId)) {
                    count++;
                }
            }
        }
        return count;
    }

    private static JsonElement familyMembers(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        return Json.ok("Family members", Json.arr(members(r.store, user)));
    }

    private static JsonElement addMember(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        String problem = checkMember(r);
        if (problem != null) {
            return Json.fail(problem);
        }
        JsonObject member = new JsonObject();
        member.addProperty("customer_id", r.store.nextId());
        fill(member, r);
        r.store.list(Json.text(user.get("user_id")), "members").add(member);
        List<JsonObject> all = members(r.store, user);
        all.add(0, all.remove(all.size() - 1)); // the new member first: the app takes the first customer as the one added
        return Json.ok("Member added", Json.arr(all));
    }

    /** Updates a member, or the user's own profile when the customer id is the user's id. */
    private static JsonElement updateMember(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        String customerId = r.s("customer_id", "customerId");
        String userId = Json.text(user.get("user_id"));
        if (customerId.isEmpty() || customerId.equals(userId)) {
            for (String[] field : new String[][]{{"name", "name"}, {"email", "email"}, {"gender", "gender"},
                    {"dob", "dob"}}) {
                if (!r.s(field[1]).isEmpty()) {
                    user.addProperty(field[0], r.s(field[1]));
                }
            }
            for (String measure : new String[]{"height", "weight"}) {
                if (!r.s(measure).isEmpty()) {
                    user.addProperty(measure, whole(r.s(measure)));
                }
            }
            user.addProperty("age", age(r.s("dob", "customer_dob"), Json.text(user.get("age"))));
        } else {
            JsonObject member = r.store.find(userId, "members", "customer_id", customerId);
            if (member == null) {
                return Json.fail("Member not found");
            }
            String problem = checkMember(r);
            if (problem != null) {
                return Json.fail(problem);
            }
            fill(member, r);
        }
        return Json.ok("Member updated", Json.arr(members(r.store, user)));
    }

    private static String checkMember(Req r) {
        if (r.s("name").trim().isEmpty()) {
            return "Please enter the member's name";
        }
        if (r.s("gender").isEmpty()) {
            return "Please select the member's gender";
        }
        String mobile = r.s("mobile");
        if (!mobile.isEmpty() && !mobile.matches("\\d{10}")) {
            return "Please enter a valid 10 digit mobile number";
        }
        return null;
    }

    private static void fill(JsonObject member, Req r) {
        member.addProperty("customer_name", r.s("name").trim());
        member.addProperty("customer_gender", r.s("gender"));
        member.addProperty("relation", r.s("relation"));
        member.addProperty("contact_number", r.s("mobile"));
        member.addProperty("email", r.s("email"));
        member.addProperty("dob", r.s("dob"));
        member.addProperty("customer_age", age(r.s("dob"), r.s("age")));
        member.addProperty("height", whole(r.s("height")));
        member.addProperty("weight", whole(r.s("weight")));
        member.addProperty("alternate_mobile", r.s("alternate_mobile"));
        member.addProperty("alternate_email", r.s("alternate_email"));
    }

    /** Height and weight are kept as whole centimetres and kilograms, as the member form reads them back. */
    static String whole(String value) {
        try {
            return value.isEmpty() ? "" : Long.toString(Math.round(Double.parseDouble(value)));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** A wallet entry's time, as the app's history rows read it (yyyy-MM-dd HH:mm:ss). */
    static String now() {
        return LocalDateTime.now().format(CartHandlers.STAMP);
    }

    /** Whole years since a yyyy-MM-dd date of birth, else the given age. */
    static String age(String dob, String fallback) {
        try {
            return Integer.toString(Period.between(LocalDate.parse(dob), LocalDate.now()).getYears());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static JsonElement relations(Req r) {
        JsonArray relations = new JsonArray();
        for (JsonElement relation : r.store.seeded("relations")) {
            relations.add(Json.obj("value", relation));
        }
        return Json.ok("Relations", relations);
    }

    /** A family member's mobile must not be the user's own number or another member's. */
    private static JsonElement validateMobile(Req r) {
        JsonObject user = r.user();
        String mobile = r.s("mobile", "mobile_number", "mobileNumber");
        if (user == null) {
            return Json.fail("Please login again");
        }
        if (!mobile.matches("\\d{10}")) {
            return Json.fail("Please enter a valid 10 digit mobile number");
        }
        for (JsonObject member : members(r.store, user)) {
            if (mobile.equals(Json.text(member.get("contact_number")))
                    && !Json.text(member.get("customer_id")).equals(r.s("cust_id", "customer_id"))) {
                return Json.fail("This mobile number is already used by " + Json.text(member.get("customer_name")));
            }
        }
        return Json.ok("Mobile number can be used", null);
    }

    private static JsonElement addresses(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        return Json.ok("Addresses", Json.arr(r.store.list(Json.text(user.get("user_id")), "addresses")));
    }

    /** Adds an address, or updates the one named by address_id; default_status "1" makes it the only default. */
    private static JsonElement saveAddress(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        String userId = Json.text(user.get("user_id"));
        if (r.s("house_number").isEmpty() || r.s("pincode").isEmpty()) {
            return Json.fail("Please fill the house number and pincode");
        }
        if (!r.s("pincode").matches("\\d{6}")) {
            return Json.fail("Please enter a valid 6 digit pincode");
        }
        JsonObject address;
        String addressId = r.s("address_id");
        if (addressId.isEmpty()) {
            address = Json.obj("id", r.store.nextId(), "user_id", userId);
            r.store.list(userId, "addresses").add(address);
        } else {
            address = r.store.find(userId, "addresses", "id", addressId);
            if (address == null) {
                return Json.fail("Address not found");
            }
        }
        JsonObject locality = locality(r.store, r.s("locality_id"));
        JsonObject city = StartHandlers.city(r.store, r.s("city_id"));
        for (String key : new String[]{"house_number", "sub_locality", "pincode", "landmark", "locality_id", "lat",
                "city", "city_id", "state_id", "state_name", "address_type", "booking_id"}) {
            address.addProperty(key, r.s(key));
        }
        address.addProperty("long", r.s("lon", "long"));
        address.addProperty("name", r.s("name").isEmpty() ? Json.text(user.get("name")) : r.s("name"));
        address.addProperty("locality_name", locality == null ? r.s("locality_name") : Json.text(locality.get("locality_name")));
        if (city != null && r.s("city").isEmpty()) {
            address.add("city", city.get("name"));
        }
        address.addProperty("isGPSVerified", "1".equals(r.s("is_gps_verified")));
        address.addProperty("address", String.join(", ", r.s("house_number"), r.s("sub_locality"),
                Json.text(address.get("locality_name")), Json.text(address.get("city")), r.s("pincode")).replace(", , ", ", "));
        List<JsonObject> all = r.store.list(userId, "addresses");
        if ("1".equals(r.s("default_status")) || all.size() == 1) {
            for (JsonObject other : all) {
                other.addProperty("default_status", other == address ? "1" : "0");
            }
        } else if (!address.has("default_status")) {
            address.addProperty("default_status", "0");
        }
        user.addProperty("address_count", Integer.toString(all.size()));
        JsonObject saved = address.deepCopy();
        saved.addProperty("address_id", Json.text(address.get("id")));
        saved.add("longg", address.get("long"));
        saved.add("defaultStatus", address.get("default_status"));
        saved.add("stateId", address.get("state_id"));
        saved.add("stateName", address.get("state_name"));
        return Json.ok(addressId.isEmpty() ? "Address added" : "Address updated", saved);
    }

    /** The user's wallet record (balance in rupees), created empty on first use. */
    static JsonObject wallet(Store store, String userId) {
        List<JsonObject> wallet = store.list(userId, "wallet");
        if (wallet.isEmpty()) {
            wallet.add(Json.obj("balance", 0));
        }
        return wallet.get(0);
    }

    static JsonObject locality(Store store, String id) {
        for (JsonElement element : store.seeded("localities")) {
            if (Json.text(element.getAsJsonObject().get("locality_id")).equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonElement deleteAddress(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        String userId = Json.text(user.get("user_id"));
        JsonObject address = r.store.find(userId, "addresses", "id", r.s("address_id"));
        if (address == null) {
            return Json.fail("Address not found");
        }
        List<JsonObject> all = r.store.list(userId, "addresses");
        all.remove(address);
        if ("1".equals(Json.text(address.get("default_status"))) && !all.isEmpty()) {
            all.get(0).addProperty("default_status", "1");
        }
        user.addProperty("address_count", Integer.toString(all.size()));
        return Json.ok("Address deleted", Json.arr(all));
    }

    private static JsonElement forgotPassword(Req r) {
        JsonObject user = r.store.userBy("email", r.s("email"));
        if (user == null) {
            return Json.fail("No account is registered with this email address");
        }
        return Json.ok("Login help has been sent to " + r.s("email"), null);
    }

    private static JsonElement reportProblem(Req r) {
        String userId = r.s("userId", "user_id");
        if (r.s("remarks").trim().isEmpty()) {
            return Json.fail("Please describe the problem");
        }
        r.store.list(userId, "problems").add(Json.obj("email", r.s("email"), "mobile", r.s("mobile"), "remarks", r.s("remarks")));
        return Json.ok("Thank you, our team will contact you soon", null);
    }

    /** Stores the uploaded photo (a data URI) and answers the user with its address. */
    private static JsonElement uploadImage(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        String image = r.s("image");
        if (!image.startsWith("data:image/") || !image.contains(";base64,")) {
            return Json.fail("Please choose a photo");
        }
        String userId = Json.text(user.get("user_id"));
        List<JsonObject> photos = r.store.list(userId, "photos");
        photos.clear();
        photos.add(Json.obj("image", image));
        user.addProperty("image_path", r.server.baseUrl() + "/profile/" + userId + "/" + r.store.nextId() + ".jpg");
        return Json.ok("Profile photo updated", Json.obj("user_id", userId, "image_path", user.get("image_path"),
                "name", user.get("name"), "email", user.get("email")));
    }

    private static final String[][] BENEFITS = {
            {"pa_insurance", "Personal accident cover", "Accident cover", "For the person tested, a year from the booking date"},
            {"mdp_benefits", "Dental check-ups", "Dental plan", "Free dental consultations at partner clinics"},
            {"dietician_benefits", "Diet consultation", "Dietician", "One consultation with a dietician"},
            {"cashback_benefits", "Cashback coupons", "Cashback", "Coupons for your next bookings"}};

    /** Every booking of the user covers its members with personal accident insurance for a year. */
    private static List<JsonObject> policies(Store store, String userId) {
        List<JsonObject> policies = new ArrayList<>();
        for (JsonObject booking : store.list(userId, "bookings")) {
            String date = Json.text(booking.get("booking_date"));
            LocalDate start;
            try {
                start = LocalDate.parse(date);
            } catch (RuntimeException e) {
                start = LocalDate.now();
            }
            for (JsonElement element : booking.getAsJsonArray("sub_orders")) {
                JsonObject order = element.getAsJsonObject();
                String id = Json.text(booking.get("booking_id")) + "-" + Json.text(order.get("customer_id"));
                policies.add(Json.obj("id", id, "policy_id", "PA" + id, "vendor_name", "Stand-in Insurance",
                        "booking_id", booking.get("booking_id"), "policy_type", "Personal accident cover",
                        "name", order.get("customer_name"), "insured_amount", "100000",
                        "policy_start", start.toString(), "policy_end", start.plusYears(1).toString()));
            }
        }
        return policies;
    }

    private static JsonElement insuranceBenefits(Req r) {
        String userId = r.userId();
        boolean insured = !userId.isEmpty() && !policies(r.store, userId).isEmpty();
        int amount = r.i(0, "amount");
        JsonArray list = new JsonArray();
        for (String[] benefit : BENEFITS) {
            boolean accident = "pa_insurance".equals(benefit[0]);
            list.add(Json.obj("type", benefit[0], "top_title", benefit[1], "title", benefit[2], "subtitle", benefit[3],
                    "value", accident ? 100000 : Math.max(amount / 10, 0), "availed", accident && insured,
                    "insurance_text", accident ? "Free with this booking" : ""));
        }
        return Json.ok("Benefits", Json.obj("list", list));
    }

    private static JsonElement myInsurance(Req r) {
        if (r.user() == null) {
            return Json.fail("Please login again");
        }
        List<JsonObject> policies = policies(r.store, r.userId());
        if (policies.isEmpty()) {
            return Json.fail("You have no insurance policies yet. Each booking covers its members for a year.");
        }
        return Json.ok("Policies", Json.obj("list", Json.arr(policies)));
    }

    private static JsonElement certificate(Req r) {
        if (r.user() == null) {
            return Json.fail("Please login again");
        }
        for (JsonObject policy : policies(r.store, r.userId())) {
            if (Json.text(policy.get("id")).equals(r.s("policy_id", "id"))) {
                return Json.ok("Certificate", Json.obj("policy_document_path",
                        r.server.baseUrl() + "/certificate/" + Json.text(policy.get("policy_id")) + ".pdf"));
            }
        }
        return Json.fail("Policy not found");
    }

    private static JsonElement insuranceSummary(Req r) {
        JsonArray list = new JsonArray();
        for (String[] benefit : BENEFITS) {
            list.add(Json.obj("type", benefit[0], "top_title", benefit[1], "title", benefit[2], "subtitle", benefit[3],
                    "icon", "", "terms", List.of(benefit[3]), "summary", new JsonArray()));
        }
        return Json.ok("Bundle of benefits", Json.obj("title", "Benefits with every booking", "list", list));
    }

    private static final Object[][] BAJAJ_PLANS = {{"1", "Health membership", 499}, {"2", "Health membership plus", 999}};

    private static JsonElement bajajPlans(Req r) {
        if (r.user() == null) {
            return Json.fail("Please login again");
        }
        JsonObject availed = r.store.find(r.userId(), "bajaj_plans", "status", "active");
        JsonArray plans = new JsonArray();
        for (Object[] plan : BAJAJ_PLANS) {
            plans.add(Json.obj("plan_id", plan[0], "plan_name", plan[1], "plan_price", plan[2],
                    "speciality_title", "Doctor consultations in every speciality", "title_membership", "<b>" + plan[1] + "</b> for a year",
                    "video_consultation_new", "Unlimited video consultations",
                    "benefit_activated", availed == null ? "" : Json.text(availed.get("voucher_code"))));
        }
        return Json.ok("Plans", Json.obj("plan_data", plans, "tnc", "The membership starts on payment and lasts a year",
                "note2", "Prices include GST"));
    }

    private static JsonElement bajajAvailed(Req r) {
        if (r.user() == null) {
            return Json.fail("Please login again");
        }
        for (Object[] plan : BAJAJ_PLANS) {
            if (plan[0].equals(r.s("plan_id", "bajaj_plan_id"))) {
                r.store.list(r.userId(), "bajaj_plans").add(Json.obj("plan_id", plan[0], "status", "active",
                        "voucher_code", "BJ" + r.store.nextId()));
                return Json.ok(plan[1] + " activated", null);
            }
        }
        return Json.fail("Plan not found");
    }

    /** The IndiGo BluChip account linked to the user, with the programme's FAQ and terms. */
    private static JsonElement indigo(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        JsonArray faq = new JsonArray();
        faq.add(Json.obj("question", "How do I earn BluChips?", "answer", "Link your BluChip ID; every paid booking earns BluChips."));
        faq.add(Json.obj("question", "Can I change the linked ID?", "answer", "Unlink the current ID, then link the new one."));
        return Json.ok("IndiGo BluChip", Json.obj("member_id", Json.text(user.get("indigo_member_id")), "main_banner", "",
                "secondary_banner", "", "faq", faq, "indigo_tnc", Json.obj("title", "Terms and conditions",
                        "subtitle", "BluChips are credited within 7 days of the report being delivered.")));
    }

    private static JsonElement indigoLink(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        boolean link = !"false".equalsIgnoreCase(r.s("link"));
        if (!link) {
            if (Json.text(user.get("indigo_member_id")).isEmpty()) {
                return Json.fail("No BluChip ID is linked");
            }
            user.addProperty("indigo_member_id", "");
            return Json.ok("Your BluChip ID is unlinked", null);
        }
        String memberId = r.s("member_id").trim();
        if (!memberId.matches("[A-Za-z0-9]{6,12}")) {
            return Json.fail("Please enter a valid IndiGo BluChip ID");
        }
        user.addProperty("indigo_member_id", memberId);
        return Json.ok("IndiGo BluChip ID " + memberId + " linked successfully.", null);
    }

    /** BluChips earned: one for every 100 rupees of each booking made while an ID is linked. */
    private static JsonElement flier(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        if (Json.text(user.get("indigo_member_id")).isEmpty()) {
            return Json.fail("Link your IndiGo BluChip ID to earn BluChips");
        }
        JsonArray bookings = new JsonArray();
        int total = 0;
        for (JsonObject booking : r.store.list(r.userId(), "bookings")) {
            long price = (long) Double.parseDouble(Json.text(booking.get("order_price")).isEmpty() ? "0" : Json.text(booking.get("order_price")));
            total += (int) (price / 100);
            bookings.add(Json.obj("booking_id", booking.get("booking_id"), "ibc_earned", price / 100, "order_price", price,
                    "created_at", booking.get("booking_date")));
        }
        return Json.ok("BluChips", Json.obj("flierData", List.of(Json.obj("name", user.get("name"),
                "total_bonus_point", total, "booking_list", bookings))));
    }

    private static final String[] PUBLIC_MAIL = {"gmail.", "yahoo.", "hotmail.", "outlook.", "rediffmail."};

    private static JsonObject corporate(Store store, String userId) {
        List<JsonObject> records = store.list(userId, "corporate");
        return records.isEmpty() ? null : records.get(0);
    }

    private static JsonElement corporateDetail(Req r) {
        if (r.user() == null) {
            return Json.fail("Please login again");
        }
        JsonObject record = corporate(r.store, r.userId());
        if (record == null) {
            JsonObject answer = Json.fail("Verify your work email to see your corporate packages");
            answer.addProperty("code", 404);
            return answer;
        }
        JsonObject answer = Json.ok("Corporate verification", record.deepCopy());
        answer.addProperty("code", 200);
        return answer;
    }

    /** Records the work email; the emailed link (corporate/verify) marks it verified. */
    private static JsonElement corporateLink(Req r) {
        if (r.user() == null) {
            return Json.fail("Please login again");
        }
        String email = r.s("corporate_email", "email", "email_address").trim().toLowerCase(java.util.Locale.ROOT);
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[a-z]{2,}")) {
            return Json.fail("Please enter a valid email address");
        }
        for (String domain : PUBLIC_MAIL) {
            if (email.substring(email.indexOf('@') + 1).startsWith(domain)) {
                return Json.fail("Please use your work email address");
            }
        }
        List<JsonObject> records = r.store.list(r.userId(), "corporate");
        records.clear();
        records.add(Json.obj("email_address", email, "verification_status", false, "cashback_percentage", "10",
                "coupon_count", "1"));
        JsonObject answer = Json.ok("A verification link has been sent to " + email
                + ". Please check your inbox or spam folder.", records.get(0).deepCopy());
        answer.addProperty("code", 200);
        return answer;
    }

    private static JsonElement corporateVerify(Req r) {
        JsonObject record = corporate(r.store, r.userId());
        if (record == null || !Json.text(record.get("email_address")).equalsIgnoreCase(r.s("email"))) {
            return Json.fail("This verification link is not valid");
        }
        record.addProperty("verification_status", true);
        return Json.ok("Your work email is verified", record.deepCopy());
    }

    private static JsonElement corporatePackages(Req r) {
        if (r.user() == null) {
            return Json.fail("Please login again");
        }
        JsonObject record = corporate(r.store, r.userId());
        if (record == null || !record.get("verification_status").getAsBoolean()) {
            return Json.fail("Verify your work email to see your corporate packages");
        }
        JsonArray packages = new JsonArray();
        for (JsonElement seed : r.store.seeded("packages")) {
            packages.add(HomeHandlers.product(r.store, seed.getAsJsonObject()));
        }
        int percent = Integer.parseInt(Json.text(record.get("cashback_percentage")));
        return Json.ok("Corporate packages", Json.obj("package_details", packages,
                "coupon_data", Json.obj("coupon_code", "CORP" + percent, "co_percentage_value", percent), "price_show", 1));
    }

    /** The wallet of each family member: money is kept on the user's wallet, members hold none of their own. */
    private static JsonElement familyWallet(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        int balance = wallet(r.store, r.userId()).get("balance").getAsInt();
        JsonArray list = new JsonArray();
        for (JsonObject member : members(r.store, user)) {
            boolean self = Json.text(member.get("customer_id")).equals(r.userId());
            list.add(Json.obj("name", member.get("customer_name"), "relationship", member.get("relation"),
                    "balance", self ? balance : 0, "customer_id", member.get("customer_id")));
        }
        return Json.ok("Family wallet", Json.obj("total_balance", balance, "customer_list", list));
    }

    /** Health cash: credits and debits of the user's wallet history, newest first. */
    private static JsonElement hcashHistory(Req r) {
        if (r.user() == null) {
            return Json.fail("Please login again");
        }
        JsonArray results = new JsonArray();
        for (JsonObject entry : r.store.list(r.userId(), "wallet_history")) {
            results.add(Json.obj("id", r.store.nextId(), "user_id", r.userId(), "event_code", entry.get("source"),
                    "point", entry.get("amount"), "hcash_point", entry.get("amount"), "transaction_type", entry.get("type"),
                    "hcash_type", "debit".equals(Json.text(entry.get("type"))) ? "Used" : "Earned", "hcash_detail", Json.text(entry.get("eventType")), "created_at", Json.text(entry.get("created_at"))));
        }
        return Json.ok("Health cash", Json.obj("total_hcash_point", wallet(r.store, r.userId()).get("balance"),
                "results", results));
    }

    /** Credits money added to the wallet once its payment is reported paid; an unpaid order adds nothing. */
    private static JsonElement walletConfirm(Req r) {
        if (r.user() == null) {
            return Json.fail("Please login again");
        }
        int amount = r.i(0, "amount", "amount_collected");
        String status = r.s("status", "STATUS", "payment_status");
        if (amount <= 0 || !("TXN_SUCCESS".equalsIgnoreCase(status) || "success".equalsIgnoreCase(status))) {
            return Json.fail("The payment was not completed, nothing was added to your wallet");
        }
        JsonObject wallet = wallet(r.store, r.userId());
        wallet.addProperty("balance", wallet.get("balance").getAsInt() + amount);
        r.store.list(r.userId(), "wallet_history").add(0, Json.obj("type", "credit", "amount", Integer.toString(amount),
                "source", "wallet", "eventType", "Added to wallet", "bookingId", "", "created_at", now()));
        return Json.ok("Rs " + amount + " added to your wallet", Json.obj("amount_collected", Integer.toString(amount),
                "payment_type", "online", "paytmOrderId", r.s("order_id", "ORDERID")));
    }

    private static JsonElement walletPaymentFail(Req r) {
        if (r.user() == null) {
            return Json.fail("Please login again");
        }
        r.store.list(r.userId(), "wallet_failed").add(r.params.deepCopy());
        return Json.ok("The payment failed, nothing was added to your wallet", null);
    }

    /** This month's referrers ranked by friends who signed up with their code. */
    private static JsonElement awards(Req r) {
        int reward = r.store.seed.getAsJsonObject("app").get("referral_reward").getAsInt();
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonObject other : r.store.users.values()) {
            int joined = 0;
            for (JsonObject friend : r.store.users.values()) {
                if (Json.text(other.get("referCode")).equals(Json.text(friend.get("referred_by"))) && !Json.text(other.get("referCode")).isEmpty()) {
                    joined++;
                }
            }
            if (joined > 0) {
                ranked.add(Json.obj("user_id", other.get("user_id"), "gift_type", "cash", "gift_earned", Integer.toString(joined * reward),
                        "booking_amount", "0", "user_name", other.get("name"), "user_number", Json.text(other.get("mobile")).replaceAll("\\d(?=\\d{4})", "X"),
                        "self", Json.text(other.get("user_id")).equals(r.userId()), "joined", joined));
            }
        }
        ranked.sort((a, b) -> b.get("joined").getAsInt() - a.get("joined").getAsInt());
        for (int i = 0; i < ranked.size(); i++) {
            ranked.get(i).addProperty("rank", Integer.toString(i + 1));
            ranked.get(i).remove("joined");
        }
        return Json.ok("Awards", Json.obj("banners", Json.obj("banner_1", "", "banner_2", "", "banner_3", "", "banner_4", ""),
                "current_month_heading", "Top referrers this month", "old_month_heading", "Last month",
                "old_month_cash_winners", "", "old_month_cash_winners_show", false, "old_month_gift", new JsonArray(),
                "current_month_gift", Json.arr(ranked)));
    }

    /** Each seeded package as a plan of four tests a year, one every three months. */
    private static JsonElement subscriptionPlans(Req r) {
        JsonArray plans = new JsonArray();
        for (JsonElement element : r.store.seeded("packages")) {
            JsonObject seed = element.getAsJsonObject();
            int price = seed.get("price").getAsInt();
            JsonArray children = new JsonArray();
            for (JsonObject test : CartHandlers.includedTests(r.store, seed)) {
                children.add(Json.obj("id", test.get("product_id"), "name", test.get("product_name"), "ptype", "test"));
            }
            plans.add(Json.obj("id", seed.get("product_id"), "name", seed.get("product_name"), "desc", "4 tests in a year",
                    "frequency", "3", "frequencyMessage", "Every 3 months", "count", "4", "price", Integer.toString(price * 4 * 9 / 10),
                    "search_string", seed.get("product_name"), "total_parameters", children.size(),
                    "deal_detail", List.of(Json.obj("id", seed.get("product_id"), "name", seed.get("product_name"), "ptype", "package",
                            "price", Integer.toString(price), "total_param", children.size(), "children", children))));
        }
        return Json.ok("Subscription plans", plans);
    }

    private static JsonObject plan(Store store, String id) {
        for (JsonElement element : store.seeded("packages")) {
            if (Json.text(element.getAsJsonObject().get("product_id")).equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A pending subscription for the chosen members (subData); it starts once its payment is confirmed. */
    private static JsonElement createSubscription(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        JsonArray customers;
        try {
            customers = com.google.gson.JsonParser.parseString(r.s("subData")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Json.fail("Please choose the members to subscribe");
        }
        if (customers.size() == 0) {
            return Json.fail("Please choose the members to subscribe");
        }
        String planId = Json.text(customers.get(0).getAsJsonObject().get("subscription_id_fk"));
        if (plan(r.store, planId) == null) {
            return Json.fail("This plan is not available");
        }
        for (JsonElement customer : customers) {
            JsonObject c = customer.getAsJsonObject();
            if (Json.text(c.get("prefer_day")).isEmpty() || Json.text(c.get("prefer_time_id")).isEmpty()) {
                return Json.fail("Please choose the preferred day and time for " + Json.text(c.get("customer_name")));
            }
        }
        String id = "S" + r.store.nextId();
        r.store.list(r.userId(), "subscriptions").add(Json.obj("id", id, "plan_id", planId, "status", "pending",
                "customers", customers, "start_date", LocalDate.now().toString()));
        return Json.ok("Subscription created", Json.obj("user_subscription_id", id));
    }

    /** Starts the subscription only when its payment is reported paid. */
    private static JsonElement confirmSubscription(Req r) {
        if (r.user() == null) {
            return Json.fail("Please login again");
        }
        JsonObject subscription = r.store.find(r.userId(), "subscriptions", "id", r.s("userSubscriptionId"));
        if (subscription == null) {
            return Json.fail("Subscription not found");
        }
        String status = r.s("status");
        if (!("success".equalsIgnoreCase(status) || "TXN_SUCCESS".equalsIgnoreCase(status))) {
            return Json.fail("The payment was not completed, the subscription has not started");
        }
        subscription.addProperty("status", "active");
        return Json.ok("Subscription started", Json.obj("subscription_id", subscription.get("id")));
    }

    /** Active subscriptions, one entry per member, with the tests left and the orders booked on them. */
    private static JsonElement customerSubscriptions(Req r) {
        if (r.user() == null) {
            return Json.fail("Please login again");
        }
        JsonArray list = new JsonArray();
        for (JsonObject subscription : r.store.list(r.userId(), "subscriptions")) {
            if (!"active".equals(Json.text(subscription.get("status")))) {
                continue;
            }
            JsonObject seed = plan(r.store, Json.text(subscription.get("plan_id")));
            int tests = seed == null ? 0 : CartHandlers.includedTests(r.store, seed).size();
            for (JsonElement element : subscription.getAsJsonArray("customers")) {
                JsonObject customer = element.getAsJsonObject();
                JsonArray orders = new JsonArray();
                for (JsonObject booking : r.store.list(r.userId(), "subscription_orders")) {
                    if (Json.text(booking.get("unique_subs_id")).equals(Json.text(subscription.get("id")) + "-" + Json.text(customer.get("customer_id")))) {
                        orders.add(Json.obj("order_id", booking.get("order_id"), "order_date", booking.get("order_date"),
                                "delivery_status", "booked"));
                    }
                }
                list.add(Json.obj("unique_subs_id", Json.text(subscription.get("id")) + "-" + Json.text(customer.get("customer_id")),
                        "name", seed == null ? "" : seed.get("product_name"), "subscription_date", subscription.get("start_date"),
                        "customer_subscription_status", "1", "frequency_message", "Every 3 months",
                        "customer_name", customer.get("customer_name"), "customer_mobile", "", "customer_email", "",
                        "customer_gender", customer.get("customer_gender"), "customer_age", Json.text(customer.get("customer_age")),
                        "total_parameters", tests, "tests_count_left", 4 - orders.size(),
                        "deal_detail", List.of(Json.obj("name", seed == null ? "" : seed.get("product_name"),
                                "price", seed == null ? "" : Json.text(seed.get("price")), "total_param", tests)),
                        "subscription_order_details", orders));
            }
        }
        if (list.size() == 0) {
            return Json.fail("You have no active subscriptions");
        }
        return Json.ok("Subscriptions", list);
    }

    private static JsonElement subscribedOrderList(Req r) {
        if (r.user() == null) {
            return Json.fail("Please login again");
        }
        JsonArray list = new JsonArray();
        for (JsonObject subscription : r.store.list(r.userId(), "subscriptions")) {
            if (!"active".equals(Json.text(subscription.get("status")))) {
                continue;
            }
            JsonObject seed = plan(r.store, Json.text(subscription.get("plan_id")));
            JsonArray customers = new JsonArray();
            for (JsonElement element : subscription.getAsJsonArray("customers")) {
                JsonObject customer = element.getAsJsonObject();
                customers.add(Json.obj("customer_id", customer.get("customer_id"), "customer_name", customer.get("customer_name"),
                        "customer_age", Json.text(customer.get("customer_age")), "customer_gender", customer.get("customer_gender"),
                        "deals", List.of(Json.obj("id", subscription.get("plan_id"), "name", seed == null ? "" : seed.get("product_name"),
                                "tortarex_price", seed == null ? "" : Json.text(seed.get("price")), "actual_price", seed == null ? "" : Json.text(seed.get("mrp"))))));
            }
            list.add(Json.obj("subscription_id", subscription.get("id"), "start_date", subscription.get("start_date"), "customer", customers));
        }
        return Json.ok("Subscriptions", list);
    }

    private static JsonElement cancelSubscription(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        JsonObject subscription = r.store.find(r.userId(), "subscriptions", "id", r.s("subscription_id"));
        if (subscription == null || !"active".equals(Json.text(subscription.get("status")))) {
            return Json.fail("Subscription not found");
        }
        subscription.addProperty("status", "cancelled");
        JsonObject answer = (JsonObject) subscribedOrderList(r);
        answer.addProperty("message", "Your subscription is cancelled");
        return answer;
    }

    /** Books the next test of a member's subscription at the chosen address and slot. */
    private static JsonElement subscriptionBooking(Req r) {
        if (r.user() == null) {
            return Json.fail("Please login again");
        }
        String unique = r.s("unique_subs_id");
        String subscriptionId = unique.contains("-") ? unique.substring(0, unique.indexOf('-')) : unique;
        JsonObject subscription = r.store.find(r.userId(), "subscriptions", "id", subscriptionId);
        if (subscription == null || !"active".equals(Json.text(subscription.get("status")))) {
            return Json.fail("Subscription not found");
        }
        if (r.store.find(r.userId(), "addresses", "id", r.s("address_id")) == null) {
            return Json.fail("Please choose an address");
        }
        if (r.s("slot_id").isEmpty() || r.s("collection_date").isEmpty()) {
            return Json.fail("Please choose the date and time");
        }
        int booked = 0;
        for (JsonObject order : r.store.list(r.userId(), "subscription_orders")) {
            if (Json.text(order.get("unique_subs_id")).equals(unique)) {
                booked++;
            }
        }
        if (booked >= 4) {
            return Json.fail("All tests of this subscription are booked");
        }
        r.store.list(r.userId(), "subscription_orders").add(Json.obj("unique_subs_id", unique, "order_id", "SO" + r.store.nextId(),
                "order_date", r.s("collection_date"), "slot_id", r.s("slot_id"), "address_id", r.s("address_id")));
        JsonElement answer = customerSubscriptions(r);
        ((JsonObject) answer).addProperty("message", "Your test is booked for " + r.s("collection_date"));
        return answer;
    }

    /** Queues a call back to the user's number; one open request at a time. */
    private static JsonElement callBack(Req r) {
        JsonObject user = r.user();
        String mobile = r.s("customer_mobile");
        if (user == null) {
            return Json.fail("Please login again");
        }
        if (!mobile.matches("\\d{10}")) {
            return Json.fail("Please add a valid mobile number to your profile");
        }
        List<JsonObject> calls = r.store.list(r.userId(), "call_backs");
        if (!calls.isEmpty() && "open".equals(Json.text(calls.get(calls.size() - 1).get("status")))) {
            return Json.ok("We already have your request, our team will call you on " + mobile + " shortly", null);
        }
        calls.add(Json.obj("mobile", mobile, "call_source", r.s("call_source"), "status", "open"));
        return Json.ok("Our team will call you on " + mobile + " shortly", null);
    }

    /** The invitation shown on the tour to a user who opened the app with a friend's code. */
    private static JsonElement referSplash(Req r) {
        JsonObject referrer = r.store.userBy("referCode", r.s("referCode"));
        if (referrer == null) {
            return Json.fail("This referral code is not valid");
        }
        int reward = r.store.seed.getAsJsonObject("app").get("referral_reward").getAsInt();
        return Json.ok("Referral", Json.obj("refer_message", Json.text(referrer.get("name"))
                + " invited you: sign up with code " + r.s("referCode") + " and get Rs " + reward + " in your wallet"));
    }
}
