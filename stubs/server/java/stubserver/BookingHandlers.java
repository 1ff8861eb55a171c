// Stand-in server handlers for the bookings part: bookings (list, detail, tracking, cancel, reschedule, add-ons), reports, live and smart reports, PDF reports, health records and prescriptions.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * Bookings are the records book_order_v2 made. A report is ready once a confirmed booking's collection time has
 * passed (or a test marks the booking "sample_collected"); each test of the booking gives one report entry.
 */
final class BookingHandlers {

    private static final String[] REASONS = {"Booked by mistake", "Want to change the tests", "Not available at the slot time",
            "Found a better price", "Other"};

    private BookingHandlers() {
    }

    static void register() {
        // The booking list: the app names no list call of its own, MyBookingActivity posts here (user_id, year, list_type).
        StubServer.route(BookingHandlers::bookingList, "customer/account/my_bookings");
        StubServer.route(BookingHandlers::orderTracking, "webv1/commonservice/order_tracking");
        StubServer.route(BookingHandlers::addonReview, "v2/phlebos_rest_api/addonReview");
        StubServer.route(BookingHandlers::addonConfirm, "v2/phlebos_rest_api/addon_package_ca");
        StubServer.route(BookingHandlers::liveBookings, "customer/account/get_live_report_booking");
        StubServer.route(BookingHandlers::liveMembers, "customer/account/get_live_report_member");
        StubServer.route(BookingHandlers::liveReport, "customer/account/get_live_report_data");
        StubServer.route(BookingHandlers::invoice, "webv1/commonservice/getTrfInvoicePdf");
        StubServer.route(BookingHandlers::healthScore, "customer/account/getCustomersHealthScore");
        StubServer.route(BookingHandlers::reportSummary, "customer/Consumer_api/smartReportEvaluationSummary");
        StubServer.route(BookingHandlers::summaryFeedback, "customer/Consumer_api/feedbackForAIGeneratedResponse");
        StubServer.route(BookingHandlers::reportRemedies, "customer/Consumer_api/smart_report_herbved_recommendation");
        StubServer.route(BookingHandlers::homeRemedies, "customer/consumer_api/smart_report_herbved_recommendation_home");
        StubServer.route(BookingHandlers::resendPrescriptionOtp, "webv1/commonservice/resend_otp_for_callback");
        StubServer.route(BookingHandlers::validatePrescriptionOtp, "webv1/commonservice/validate_otp_for_callback");
        StubServer.route(BookingHandlers::uploadPrescription, "service/LeadActionController/uploadDoctorPrescription");
        StubServer.route(BookingHandlers::pdfList, "webv1/pdf_parser/listCustomerThirdPartyReports");
        StubServer.route(BookingHandlers::pdfData, "webv1/pdf_parser/pdfParserData");
        StubServer.route(BookingHandlers::pdfAddParameter, "webv1/pdf_parser/addPdfdata");
        StubServer.route(BookingHandlers::pdfUpdateParameter, "webv1/pdf_parser/updatePdfData");
        StubServer.route(BookingHandlers::pdfComplete, "webv1/pdf_parser/updatePDFDataParserStatus");
        StubServer.route(BookingHandlers::videoReportStatus, "customer/consumer_api/getVideoReportStatus");
        StubServer.route(BookingHandlers::videoReportUpdate, "customer/consumer_api/updateVideoReportData");
        StubServer.route(BookingHandlers::memberParameters, "customer/account/customerParameters");
        StubServer.route(BookingHandlers::parameterTrend, "customer/account/parameterDigitalData");
        StubServer.route(BookingHandlers::bookingDetail, "customer/account/my_bookings_details", "customer/consumer_api/booking_details_archive");
        StubServer.route(BookingHandlers::cancel, "customer/account/cancel_confirm");
        StubServer.route(BookingHandlers::cancelReasons, "customer/consumer_api/b2cCancelReason");
        StubServer.route(BookingHandlers::yearList, "customer/consumer_api/getBookingYearList");
        StubServer.route(BookingHandlers::reschedule, "webv1/commonservice/reschedule_booking");
        StubServer.route(BookingHandlers::reports, "customer/account/my_reports_v5");
        StubServer.route(BookingHandlers::reportUrl, "customer/account/getReportSignedUrl");
        StubServer.route(BookingHandlers::activeBooking, "webv1/commonservice/getUserActiveBooking");
        StubServer.route(BookingHandlers::scheduleConsultation, "webv1/web_api/scheduleConsultation");
        StubServer.route(BookingHandlers::recordCategories, "customer/HealthRecords/get_health_record_categories");
        StubServer.route(BookingHandlers::healthRecords, "customer/HealthRecords/get_customer_health_record");
        StubServer.route(BookingHandlers::uploadRecord, "webv1/commonservice/uploadHealthRecords");
        StubServer.route(BookingHandlers::recordFileUrl, "webv1/commonservice/getHealthRecordImgURL");
    }

    /** Saves an uploaded record (multipart fields record_type_id, record_name, record_date, customer_id, file1..). */
    private static JsonElement uploadRecord(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        int type = r.i(0, "record_type_id");
        JsonArray files = new JsonArray();
        for (int i = 1; r.params.has("file" + i); i++) {
            String id = r.store.nextId();
            files.add(Json.obj("id", id, "img", r.s("file" + i), "path", r.server.baseUrl() + "/records/" + id));
        }
        if (type < 1 || type > RECORD_TYPES.length || files.size() == 0 || r.s("record_name").trim().isEmpty()) {
            return Json.fail("Please choose the record type, a name and at least one file");
        }
        String customerId = r.s("customer_id").isEmpty() ? Json.text(user.get("user_id")) : r.s("customer_id");
        JsonObject record = Json.obj("record_id", r.store.nextId(), "record_name", r.s("record_name"), "record_date", r.s("record_date"),
                "customer_id", customerId, "record_category_id", Integer.toString(type), "record_type_name", RECORD_TYPES[type - 1],
                "record_type_image", "", "attachment_count", Integer.toString(files.size()), "health_record_data", files);
        r.store.list(Json.text(user.get("user_id")), "health_records").add(0, record);
        return Json.ok("Record uploaded", record.deepCopy());
    }

    /** The link of one file of the user's record (record_id, image_id). */
    private static JsonElement recordFileUrl(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        JsonObject record = r.store.find(Json.text(user.get("user_id")), "health_records", "record_id", r.s("record_id"));
        if (record != null) {
            for (JsonElement file : record.getAsJsonArray("health_record_data")) {
                if (Json.text(file.getAsJsonObject().get("id")).equals(r.s("image_id"))) {
                    return Json.ok("Record file", Json.obj("s_url", file.getAsJsonObject().get("path")));
                }
            }
        }
        return Json.fail("This file is no longer available");
    }

    private static final String[] RECORD_TYPES = {"Lab report", "Prescription", "Scan", "Bill", "Other"};

    private static JsonElement recordCategories(Req r) {
        JsonArray types = new JsonArray();
        for (int i = 0; i < RECORD_TYPES.length; i++) {
            types.add(Json.obj("id", Integer.toString(i + 1), "record_type_name", RECORD_TYPES[i], "record_type_image", ""));
        }
        return Json.ok("Record types", types);
    }

    /** The member's uploaded records (list "health_records"), optionally of one record type. */
    private static JsonElement healthRecords(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        String customerId = r.s("customer_id").isEmpty() ? Json.text(user.get("user_id")) : r.s("customer_id");
        JsonArray records = new JsonArray();
        for (JsonObject record : r.store.list(Json.text(user.get("user_id")), "health_records")) {
            if (Json.text(record.get("customer_id")).equals(customerId)
                    && (r.s("record_type_id").isEmpty() || r.s("record_type_id").equals(Json.text(record.get("record_category_id"))))) {
                records.add(record.deepCopy());
            }
        }
        return Json.ok(records.size() == 0 ? "No records yet" : "Records", records);
    }

    /** Books the free report review call for a booking whose reports are ready, on a future date. */
    private static JsonElement scheduleConsultation(Req r) {
        JsonObject booking = booking(r);
        if (booking == null || !collected(booking)) {
            return Json.fail("A consultation can be scheduled once the reports are ready");
        }
        try {
            if (!LocalDate.parse(r.s("schedule_date").substring(0, 10)).isAfter(LocalDate.now().minusDays(1))) {
                return Json.fail("Please choose a date from today");
            }
        } catch (RuntimeException e) {
            return Json.fail("Please choose a date");
        }
        booking.addProperty("consultation_date", r.s("schedule_date"));
        return Json.ok("Our doctor will call you on " + r.s("schedule_date"), Json.obj("booking_id", booking.get("booking_id"),
                "schedule_date", r.s("schedule_date")));
    }

    private static boolean collected(JsonObject booking) {
        if (!"confirmed".equals(Json.text(booking.get("booking_status")))) {
            return false;
        }
        return booking.has("sample_collected") && booking.get("sample_collected").getAsBoolean()
                || LocalDateTime.parse(Json.text(booking.get("sample_date")) + "T" + Json.text(booking.get("sample_end_time")))
                .isBefore(LocalDateTime.now());
    }

    private static String statusText(JsonObject booking) {
        String status = Json.text(booking.get("booking_status"));
        return "cancelled".equals(status) ? "Cancelled" : "pending".equals(status) ? "Payment Pending"
                : collected(booking) ? "Report Generated" : "Order Booked";
    }

    /** The app's status codes: 0 payment pending, 2 booked, 3 cancelled, 15 report generated. */
    private static String statusId(JsonObject booking) {
        String status = Json.text(booking.get("booking_status"));
        return "cancelled".equals(status) ? "3" : "pending".equals(status) ? "0" : collected(booking) ? "15" : "2";
    }

    /** What is still to be paid: nothing once paid online or cancelled, else the order price. */
    private static int due(JsonObject booking) {
        if ("paid".equals(Json.text(booking.get("payment_status"))) || "cancelled".equals(Json.text(booking.get("booking_status")))) {
            return 0;
        }
        return Integer.parseInt(Json.text(booking.has("updatedAmount") ? booking.get("updatedAmount") : booking.get("order_price")));
    }

    /** Upcoming (list_type 1): pending or booked and not collected yet; past (list_type 2): cancelled or collected. */
    private static boolean upcoming(JsonObject booking) {
        return !"cancelled".equals(Json.text(booking.get("booking_status"))) && !collected(booking);
    }

    /** The booking in the app's OrderList.Booking shape, members grouped with their orders. */
    private static JsonObject listEntry(JsonObject booking) {
        JsonObject entry = booking.deepCopy();
        entry.remove("sub_orders");
        entry.addProperty("booking_status", statusText(booking));
        entry.addProperty("booking_status_id", statusId(booking));
        entry.addProperty("encryted_booking_id", Json.text(booking.get("booking_id")));
        entry.addProperty("booking_type", "pathology");
        entry.addProperty("channel_type", "0");
        entry.addProperty("is_subscribed", 0);
        entry.addProperty("symptoms", true);
        entry.addProperty("payatcollection", Integer.toString(due(booking)));
        entry.addProperty("amount_to_collect", Integer.toString(due(booking)));
        entry.addProperty("collection_end_time", Json.text(booking.get("sample_end_time")));
        entry.addProperty("collection_time", Json.text(booking.get("sample_date")) + " " + Json.text(booking.get("collection_time")));
        entry.addProperty("order_price", Json.text(booking.get("order_price")));
        entry.addProperty("time", Json.text(booking.get("collection_time")));
        entry.addProperty("archive", false);
        entry.addProperty("edit_address_flag", "pending".equals(Json.text(booking.get("booking_status"))));
        entry.add("booking_details", customers(booking));
        return entry;
    }

    /** "14:00:00" as the app shows a slot time, "02:00 PM". */
    private static String clockTime(String time) {
        try {
            return java.time.LocalTime.parse(time).format(java.time.format.DateTimeFormatter.ofPattern("hh:mm a", java.util.Locale.ENGLISH));
        } catch (RuntimeException e) {
            return time;
        }
    }

    private static JsonArray customers(JsonObject booking) {
        JsonArray customers = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonElement element : booking.getAsJsonArray("sub_orders")) {
            String customerId = Json.text(element.getAsJsonObject().get("customer_id"));
            if (seen.contains(customerId)) {
                continue;
            }
            seen.add(customerId);
            JsonArray orders = new JsonArray();
            for (JsonElement other : booking.getAsJsonArray("sub_orders")) {
                JsonObject order = other.getAsJsonObject();
                if (Json.text(order.get("customer_id")).equals(customerId)) {
                    JsonObject copy = order.deepCopy();
                    copy.addProperty("order_status", statusText(booking));
                    copy.addProperty("gross_amount", Json.text(order.get("tortarex_price")));
                    copy.addProperty("package_mrp", Json.text(order.get("package_price")));
                    copy.addProperty("payment_type", Json.text(booking.get("payment_type")));
                    orders.add(copy);
                }
            }
            JsonObject first = element.getAsJsonObject();
            customers.add(Json.obj("customer_id", customerId, "customer_name", first.get("customer_name"),
                    "customer_age", first.get("customer_age"), "customer_gender", initial(Json.text(first.get("customer_gender"))),
                    "order_status_id", statusId(booking), "order_status", statusText(booking),
                    "fasting", booking.get("fasting"), "fasting_time", Json.text(booking.get("fasting_time")),
                    "startTime", booking.get("collection_time"), "endTime", booking.get("sample_end_time"),
                    "order_details", orders, "test_details", orders));
        }
        return customers;
    }

    private static JsonElement bookingList(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        JsonArray bookings = new JsonArray();
        List<JsonObject> all = r.store.list(Json.text(user.get("user_id")), "bookings");
        String year = r.s("year");
        String listType = r.s("list_type");
        for (int i = all.size() - 1; i >= 0; i--) {
            boolean inList = listType.isEmpty() || upcoming(all.get(i)) == "1".equals(listType);
            if (inList && (year.isEmpty() || Json.text(all.get(i).get("booking_date")).startsWith(year))) {
                bookings.add(listEntry(all.get(i)));
            }
        }
        return Json.ok(all.isEmpty() ? "You have no bookings yet" : bookings.size() == 0 ? "No bookings in this list" : "Bookings", bookings);
    }

    private static JsonObject booking(Req r) {
        JsonObject user = r.user();
        return user == null ? null : r.store.find(Json.text(user.get("user_id")), "bookings", "booking_id", r.s("booking_id"));
    }

    private static JsonElement bookingDetail(Req r) {
        JsonObject booking = booking(r);
        if (booking == null) {
            return Json.fail("Booking not found");
        }
        JsonObject details = listEntry(booking);
        details.remove("booking_details");
        details.addProperty("order_date", Json.text(booking.get("booking_date")));
        details.addProperty("collection_date", Json.text(booking.get("sample_date")));
        details.addProperty("collection_start_time", clockTime(Json.text(booking.get("collection_time"))));
        details.addProperty("collection_end_time", clockTime(Json.text(booking.get("sample_end_time"))));
        details.addProperty("sample_collection_time", Json.text(booking.get("sample_date")) + " " + Json.text(booking.get("collection_time")));
        details.addProperty("name", Json.text(booking.get("billing_name")));
        details.addProperty("contact_number", Json.text(booking.get("mobile")));
        details.addProperty("billing_email", Json.text(booking.get("email")));
        details.addProperty("is_sample_collected", collected(booking) ? "1" : "0");
        details.addProperty("order_id", Json.text(booking.get("booking_id")));
        details.addProperty("amount_to_collect", due(booking));
        details.addProperty("paidAmount", booking.has("paidAmount") ? Json.text(booking.get("paidAmount")) : "0");
        details.addProperty("order_type", "Home Collection");
        JsonArray payments = new JsonArray();
        if ("paid".equals(Json.text(booking.get("payment_status")))) {
            payments.add(Json.obj("booking_id", booking.get("booking_id"), "recieved_amount", booking.get("paidAmount"),
                    "created_at", booking.get("booking_date"), "transaction_id", "", "gateway_type", booking.get("payment_type"),
                    "type_of_payment", "online"));
        }
        JsonObject answer = Json.ok("Booking details", Json.obj("orders", customers(booking), "booking_details", details,
                "payment_details", payments, "payment_hide", !"pending".equals(Json.text(booking.get("booking_status"))),
                "appointment_booking", false));
        answer.addProperty("donation_amount", Integer.parseInt(Json.text(booking.get("convenience_amount"))));
        answer.addProperty("online_discount", 0);
        answer.addProperty("ecash_used", 0);
        return answer;
    }

    /** Cancels the whole booking, or the chosen members' orders (customer_id, comma separated), before the sample is collected. */
    private static JsonElement cancel(Req r) {
        JsonObject booking = booking(r);
        if (booking == null) {
            return Json.fail("Booking not found");
        }
        if ("cancelled".equals(Json.text(booking.get("booking_status"))) || collected(booking)) {
            return Json.fail("This booking can no longer be cancelled");
        }
        if (r.s("cancel_reason").isEmpty()) {
            return Json.fail("Please select a reason");
        }
        String customerId = r.s("customer_id");
        boolean all = "1".equals(r.s("is_all_selected")) || "true".equalsIgnoreCase(r.s("is_all_selected")) || customerId.isEmpty();
        JsonArray orders = booking.getAsJsonArray("sub_orders");
        if (!all) {
            JsonArray kept = new JsonArray();
            List<String> cancelled = java.util.Arrays.asList(customerId.split(","));
            for (JsonElement order : orders) {
                if (!cancelled.contains(Json.text(order.getAsJsonObject().get("customer_id")))) {
                    kept.add(order);
                }
            }
            all = kept.size() == 0;
            if (!all) {
                booking.add("sub_orders", kept);
            }
        }
        if (all) {
            booking.addProperty("booking_status", "cancelled");
        }
        booking.addProperty("cancel_reason", r.s("cancel_reason") + " " + r.s("cancel_remark"));
        return Json.ok(all ? "Your booking has been cancelled" : "The member's tests have been cancelled", listEntry(booking));
    }

    private static JsonElement cancelReasons(Req r) {
        JsonArray reasons = new JsonArray();
        for (int i = 0; i < REASONS.length; i++) {
            reasons.add(Json.obj("id", Integer.toString(i + 1), "name", REASONS[i], "title", REASONS[i],
                    "sub_title", "Are you sure you want to cancel your booking?"));
        }
        return Json.ok("Cancel reasons", reasons);
    }

    private static JsonElement yearList(Req r) {
        JsonObject user = r.user();
        List<String> years = new ArrayList<>();
        if (user != null) {
            for (JsonObject booking : r.store.list(Json.text(user.get("user_id")), "bookings")) {
                String year = Json.text(booking.get("booking_date")).substring(0, 4);
                if (!years.contains(year)) {
                    years.add(0, year);
                }
            }
        }
        String current = Integer.toString(LocalDate.now().getYear());
        if (!years.contains(current)) {
            years.add(0, current);
        }
        return Json.ok("Years", Json.obj("year_list", years, "current_year", current));
    }

    /** Moves a booking that is not collected yet to another free slot. */
    private static JsonElement reschedule(Req r) {
        JsonObject user = r.user();
        JsonObject booking = user == null ? null
                : r.store.find(Json.text(user.get("user_id")), "bookings", "booking_id", r.s("booking_id", "order_id"));
        if (booking == null) {
            return Json.fail("Booking not found");
        }
        if ("cancelled".equals(Json.text(booking.get("booking_status"))) || collected(booking)) {
            return Json.fail("This booking can no longer be rescheduled");
        }
        String slotId = r.s("slot_id", "time_slot_id");
        List<JsonObject> holds = r.store.list(Json.text(user.get("user_id")), "slot_holds");
        if (holds.isEmpty() || !Json.text(holds.get(0).get("slot_id")).equals(slotId)) {
            return Json.fail("Please choose a new slot first");
        }
        holds.clear();
        int hour = Integer.parseInt(slotId.substring(8));
        booking.addProperty("slot_id", slotId);
        booking.addProperty("sample_date", slotId.substring(0, 4) + "-" + slotId.substring(4, 6) + "-" + slotId.substring(6, 8));
        booking.addProperty("collection_time", String.format("%02d:00:00", hour));
        booking.addProperty("sample_end_time", String.format("%02d:00:00", hour + 1));
        return Json.ok("Your booking has been rescheduled", null);
    }

    /** Reports of collected bookings, grouped by member (optionally one member). */
    private static JsonElement reports(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        String only = r.s("customer_id");
        JsonArray customers = new JsonArray();
        for (JsonObject member : ProfileHandlers.members(r.store, user)) {
            String customerId = Json.text(member.get("customer_id"));
            if (!only.isEmpty() && !only.equals(customerId)) {
                continue;
            }
            JsonArray orders = new JsonArray();
            for (JsonObject booking : r.store.list(Json.text(user.get("user_id")), "bookings")) {
                if (!collected(booking) || !r.s("booking_id").isEmpty() && !r.s("booking_id").equals(Json.text(booking.get("booking_id")))) {
                    continue;
                }
                for (JsonElement element : booking.getAsJsonArray("sub_orders")) {
                    JsonObject order = element.getAsJsonObject();
                    if (Json.text(order.get("customer_id")).equals(customerId)) {
                        orders.add(Json.obj("order_detail", Json.obj("order_id", order.get("order_id"), "booking_id", booking.get("booking_id"),
                                "package_price", order.get("package_price"), "package_name", order.get("package_name"),
                                "order_date", booking.get("booking_date"), "deal_id", order.get("package_id"),
                                "billing_city", booking.get("billing_city"), "locality_id", booking.get("locality_id"),
                                "locality", booking.get("locality"), "tortarex_price", order.get("tortarex_price"),
                                "address_id", booking.get("address_id")),
                                "report", Json.obj("report_id", reportId(order), "booking_id", booking.get("booking_id"),
                                "customer_id", customerId, "customer_name", member.get("customer_name"),
                                "display_name", order.get("package_name"), "customer_age", member.get("customer_age"),
                                "order_date", booking.get("booking_date"), "added_date", booking.get("sample_date"),
                                "relationship_status", member.get("relation"), "deal_type_category", "pathology",
                                "isdigitalstatus", true, "archive_booking", false, "score", 0,
                                "encryted_booking_id", booking.get("booking_id"), "billing_cust_name", booking.get("billing_name"),
                                "billing_cust_email", booking.get("email"), "billing_cust_tel", booking.get("mobile"),
                                "tortarex_price", order.get("tortarex_price"),
                                "report_details", Json.arr(List.of(Json.obj("report_id", reportId(order),
                                        "order_id", order.get("order_id"), "display_name", order.get("package_name"),
                                        "added_date", booking.get("sample_date"), "created_at", booking.get("sample_date"),
                                        "verified", "1", "verified_at", booking.get("sample_date"), "isdigitalstatus", "1",
                                        "deal_type_category", "pathology", "score", 0))))));
                    }
                }
            }
            if (orders.size() > 0) {
                customers.add(Json.obj("customer_name", member.get("customer_name"), "customer_id", customerId,
                        "customer_age", member.get("customer_age"), "customer_gender", member.get("customer_gender"), "orders_new", orders));
            }
        }
        return Json.ok(customers.size() == 0 ? "No reports yet" : "Reports", customers);
    }

    private static JsonElement reportUrl(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        String reportId = r.s("report_id");
        JsonObject booking = r.store.find(Json.text(user.get("user_id")), "bookings", "booking_id", r.s("booking_id"));
        if (booking == null || !collected(booking) || reportOrder(r, reportId) == null) {
            return Json.fail("The report is not ready yet");
        }
        String url = r.server.baseUrl() + "/reports/" + reportId + ".pdf";
        JsonObject answer = Json.ok("Report link", null);
        answer.addProperty("signedUrl", url);
        answer.addProperty("signedUrlForSharing", url);
        answer.addProperty("subject", "Your report for booking " + r.s("booking_id"));
        answer.addProperty("body", "Your report is ready: " + url);
        return answer;
    }

    /** The user's next confirmed booking that is not collected yet. */
    private static JsonElement activeBooking(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        for (JsonObject booking : r.store.list(Json.text(user.get("user_id")), "bookings")) {
            if ("confirmed".equals(Json.text(booking.get("booking_status"))) && !collected(booking)) {
                return Json.ok("Active booking", listEntry(booking));
            }
        }
        return Json.fail("No active booking");
    }

    /** The steps of each member's order so far: booked, collection scheduled, sample collected, report generated. */
    private static JsonElement orderTracking(Req r) {
        JsonObject user = r.user();
        JsonObject booking = user == null ? null
                : r.store.find(Json.text(user.get("user_id")), "bookings", "booking_id", r.s("order_id", "booking_id"));
        if (booking == null) {
            JsonObject answer = Json.fail("Booking not found");
            answer.addProperty("status", "false");
            return answer;
        }
        boolean cancelled = "cancelled".equals(Json.text(booking.get("booking_status")));
        boolean confirmed = !"pending".equals(Json.text(booking.get("booking_status")));
        boolean done = collected(booking);
        JsonArray suborders = new JsonArray();
        for (JsonElement element : customers(booking)) {
            JsonObject customer = element.getAsJsonObject();
            JsonArray steps = new JsonArray();
            // each step's date in the app's "yyyy-MM-dd HH:mm:ss"; the booking keeps only the day it was made
            steps.add(step("2", "Order Booked", Json.text(booking.get("booking_date")) + " 00:00:00", true, cancelled));
            if (cancelled) {
                steps.get(0).getAsJsonObject().addProperty("terminal", false);
                steps.add(step("3", "Cancelled", "", true, true));
            } else {
                steps.add(step("5", "Sample collection scheduled", Json.text(booking.get("sample_date")) + " "
                        + Json.text(booking.get("collection_time")), confirmed, false));
                steps.add(step("7", "Sample Collected", Json.text(booking.get("sample_date")) + " "
                        + Json.text(booking.get("collection_time")), done, false));
                steps.add(step("15", "Report Generated", "", done, true));
            }
            int price = 0;
            for (JsonElement order : customer.getAsJsonArray("order_details")) {
                price += Integer.parseInt(Json.text(order.getAsJsonObject().get("tortarex_price")));
            }
            suborders.add(Json.obj("cust_id", customer.get("customer_id"), "customer_name", customer.get("customer_name"),
                    "customer_age", customer.get("customer_age"), "customer_gender", customer.get("customer_gender"),
                    "fasting_required", Json.text(booking.get("fasting")), "fasting_time", booking.get("fasting_time"),
                    "phlebo_name", "", "phlebo_mobile", Json.text(booking.get("phlebo_mobile")),
                    "total_package_price", Integer.toString(price), "total_tortarex_price", Integer.toString(price),
                    "order_status", steps));
        }
        JsonObject answer = Json.ok("Order tracking", Json.obj("customer_name", booking.get("billing_name"),
                "booking_id", booking.get("booking_id"), "suborders", suborders));
        answer.addProperty("status", "true");
        return answer;
    }

    private static JsonObject step(String id, String name, String date, boolean reached, boolean terminal) {
        return Json.obj("status_id", id, "status_name", name, "date", date, "flag", reached, "terminal", terminal, "source", "app");
    }

    /**
     * The add-on the collection agent suggests: the package group_id for each chosen member of a booking not collected
     * yet (data: user_id, booking_id, customer_id comma list, group_id). Answers what would be added, with prices.
     */
    private static JsonElement addonReview(Req r) {
        JsonObject booking = addonBooking(r);
        if (booking == null) {
            return Json.fail("Add-ons can be added to a booking before its sample is collected");
        }
        JsonObject product = CartHandlers.product(r.store, r.s("group_id"));
        if (product == null || r.s("customer_id").isEmpty()) {
            return Json.fail("Please choose the test and the members");
        }
        JsonArray details = new JsonArray();
        for (JsonObject member : addonMembers(r)) {
            details.add(Json.obj("name", Json.text(product.get("product_name")) + " for " + Json.text(member.get("customer_name")),
                    "price", Json.text(product.get("price"))));
        }
        if (details.size() == 0) {
            return Json.fail("Please choose the members");
        }
        return Json.ok("Review your add-on", Json.obj("order_details", details));
    }

    /** Adds the reviewed add-on to the booking: one order per chosen member, and its price to what is due. */
    private static JsonElement addonConfirm(Req r) {
        JsonObject booking = addonBooking(r);
        JsonObject product = CartHandlers.product(r.store, r.s("group_id"));
        if (booking == null || product == null) {
            return Json.fail("This add-on can no longer be added");
        }
        List<JsonObject> members = addonMembers(r);
        if (members.isEmpty()) {
            return Json.fail("Please choose the members");
        }
        int price = product.get("price").getAsInt();
        for (JsonObject member : members) {
            booking.getAsJsonArray("sub_orders").add(Json.obj("customer_id", member.get("customer_id"),
                    "customer_name", member.get("customer_name"), "customer_age", member.get("customer_age"),
                    "customer_gender", member.get("customer_gender"), "order_status", "Order Booked", "order_type", "home_collection",
                    "order_id", "O" + r.store.nextId(), "booking_id", booking.get("booking_id"), "package_price", Json.text(product.get("mrp")),
                    "package_name", product.get("product_name"), "package_id", product.get("product_id"), "merchant_id", "0",
                    "tortarex_price", Integer.toString(price), "discount_amount", "0", "type_of_order", product.get("product_type")));
        }
        int added = price * members.size();
        booking.addProperty("order_price", booking.get("order_price").getAsInt() + added);
        if (booking.has("updatedAmount")) {
            booking.addProperty("updatedAmount", Integer.toString(Integer.parseInt(Json.text(booking.get("updatedAmount"))) + added));
        }
        if ("paid".equals(Json.text(booking.get("payment_status")))) {
            booking.addProperty("payment_status", "unpaid");
            booking.addProperty("updatedAmount", Integer.toString(added));
        }
        return Json.ok("The add-on has been added to your booking", null);
    }

    private static JsonObject addonBooking(Req r) {
        JsonObject booking = booking(r);
        return booking == null || "cancelled".equals(Json.text(booking.get("booking_status"))) || collected(booking) ? null : booking;
    }

    private static List<JsonObject> addonMembers(Req r) {
        List<JsonObject> chosen = new ArrayList<>();
        List<String> ids = java.util.Arrays.asList(r.s("customer_id").split(","));
        for (JsonObject member : ProfileHandlers.members(r.store, r.user())) {
            if (ids.contains(Json.text(member.get("customer_id")))) {
                chosen.add(member);
            }
        }
        return chosen;
    }

    /**
     * The stand-in lab's parameters of each seeded test: name, unit and normal range. A result is read inside or
     * just outside the range, the same for the same booking and parameter.
     */
    private static final Object[][] PARAMETERS = {
            {"101", "HbA1c", "%", 4.0, 5.6},
            {"102", "Fasting Blood Sugar", "mg/dL", 70.0, 100.0},
            {"103", "Total Cholesterol", "mg/dL", 125.0, 200.0}, {"103", "HDL Cholesterol", "mg/dL", 40.0, 60.0},
            {"103", "LDL Cholesterol", "mg/dL", 50.0, 100.0}, {"103", "Triglycerides", "mg/dL", 50.0, 150.0},
            {"103", "VLDL Cholesterol", "mg/dL", 5.0, 40.0}, {"103", "Total Cholesterol / HDL Ratio", "", 3.0, 5.0},
            {"103", "LDL / HDL Ratio", "", 1.5, 3.5}, {"103", "Non-HDL Cholesterol", "mg/dL", 80.0, 130.0},
            {"104", "T3 Total", "ng/dL", 80.0, 200.0}, {"104", "T4 Total", "ug/dL", 5.1, 14.1}, {"104", "TSH", "uIU/mL", 0.27, 4.2},
            {"105", "25-OH Vitamin D", "ng/mL", 30.0, 100.0},
            {"106", "Vitamin B12", "pg/mL", 211.0, 911.0},
            {"107", "Haemoglobin", "g/dL", 13.0, 17.0}, {"107", "RBC Count", "mill/uL", 4.5, 5.5},
            {"107", "WBC Count", "cells/uL", 4000.0, 11000.0}, {"107", "Platelet Count", "lakh/uL", 1.5, 4.5},
            {"107", "Haematocrit", "%", 40.0, 50.0}, {"107", "MCV", "fL", 83.0, 101.0},
            {"108", "Bilirubin Total", "mg/dL", 0.3, 1.2}, {"108", "SGOT (AST)", "U/L", 5.0, 40.0}, {"108", "SGPT (ALT)", "U/L", 7.0, 56.0},
            {"108", "Alkaline Phosphatase", "U/L", 44.0, 147.0}, {"108", "Albumin", "g/dL", 3.5, 5.2},
            {"109", "Creatinine", "mg/dL", 0.7, 1.3}, {"109", "Urea", "mg/dL", 17.0, 43.0}, {"109", "Uric Acid", "mg/dL", 3.5, 7.2},
            {"109", "Blood Urea Nitrogen", "mg/dL", 7.0, 20.0}};

    private static List<Object[]> parametersOf(String testId) {
        List<Object[]> found = new ArrayList<>();
        for (Object[] parameter : PARAMETERS) {
            if (parameter[0].equals(testId)) {
                found.add(parameter);
            }
        }
        return found;
    }

    /** The result of one parameter for a booking: from 10% below to 20% above the range, by a hash of both. */
    private static double result(String bookingId, Object[] parameter) {
        double low = (Double) parameter[3];
        double high = (Double) parameter[4];
        int spread = Math.floorMod((bookingId + parameter[1]).hashCode(), 130);
        double value = low - (high - low) * 0.1 + (high - low) * spread / 100.0;
        return Math.round(value * 100) / 100.0;
    }

    private static String format(double value) {
        return value == Math.rint(value) ? Long.toString((long) value) : Double.toString(value);
    }

    /** The seeded tests one order stands for (a package's included tests, or the test itself). */
    private static List<JsonObject> testsOf(Req r, JsonObject order) {
        JsonObject product = CartHandlers.product(r.store, Json.text(order.get("package_id")));
        return product == null ? new ArrayList<>() : CartHandlers.includedTests(r.store, product);
    }

    private static JsonObject memberBooking(Req r) {
        JsonObject user = r.user();
        return user == null ? null : r.store.find(Json.text(user.get("user_id")), "bookings", "booking_id", r.s("booking_id"));
    }

    /** Confirmed bookings: their samples can be followed live. */
    private static JsonElement liveBookings(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        JsonArray bookings = new JsonArray();
        for (JsonObject booking : r.store.list(Json.text(user.get("user_id")), "bookings")) {
            if ("confirmed".equals(Json.text(booking.get("booking_status")))) {
                bookings.add(Json.obj("encrypted_booking_id", booking.get("booking_id"), "booking_id", booking.get("booking_id"),
                        "booking_date", booking.get("booking_date")));
            }
        }
        return Json.ok(bookings.size() == 0 ? "No live reports" : "Live reports", Json.obj("count", bookings.size(), "bookings", bookings));
    }

    private static JsonElement liveMembers(Req r) {
        JsonObject booking = memberBooking(r);
        if (booking == null || !"confirmed".equals(Json.text(booking.get("booking_status")))) {
            return Json.fail("The live report of this booking is not available");
        }
        JsonArray members = new JsonArray();
        for (JsonElement element : customers(booking)) {
            JsonObject customer = element.getAsJsonObject();
            members.add(Json.obj("customer_id", customer.get("customer_id"), "customer_name", customer.get("customer_name"),
                    "customer_age", customer.get("customer_age"), "customer_gender", customer.get("customer_gender")));
        }
        return Json.ok("Members", Json.obj("members", members));
    }

    /** One member's tests of a booking; results show once the sample is collected. */
    private static JsonElement liveReport(Req r) {
        JsonObject booking = memberBooking(r);
        if (booking == null || !"confirmed".equals(Json.text(booking.get("booking_status")))) {
            return Json.fail("The live report of this booking is not available");
        }
        boolean done = collected(booking);
        String bookingId = Json.text(booking.get("booking_id"));
        JsonArray packages = new JsonArray();
        JsonArray looseParameters = new JsonArray();
        int total = 0;
        for (JsonElement element : booking.getAsJsonArray("sub_orders")) {
            JsonObject order = element.getAsJsonObject();
            if (!Json.text(order.get("customer_id")).equals(r.s("customer_id"))) {
                continue;
            }
            List<JsonObject> tests = testsOf(r, order);
            JsonArray profiles = new JsonArray();
            for (JsonObject test : tests) {
                JsonArray parameters = new JsonArray();
                for (Object[] parameter : parametersOf(Json.text(test.get("product_id")))) {
                    parameters.add(liveParameter(bookingId, parameter, done));
                }
                total += parameters.size();
                if (!"package".equals(Json.text(order.get("type_of_order")))) {
                    looseParameters.addAll(parameters);
                    continue;
                }
                profiles.add(Json.obj("profile_name", test.get("product_name"),
                        "count_of_completed", (done ? parameters.size() : 0) + "/" + parameters.size(),
                        "profile_in_progress", !done, "is_completed", done, "parameter_details", parameters));
            }
            if (profiles.size() > 0) {
                packages.add(Json.obj("package_name", order.get("package_name"), "profile", profiles, "parameter", new JsonArray()));
            }
        }
        if (total == 0) {
            return Json.fail("No tests of this member in the booking");
        }
        return Json.ok(done ? "All your results are ready" : "Your sample is on its way to the lab",
                Json.obj("booking_id", bookingId, "total_parameters_count", Integer.toString(total), "rejected_test_count", "0",
                        "reject_message", "tests could not be processed", "packages", packages, "profile", new JsonArray(),
                        "parameter", looseParameters));
    }

    private static JsonObject liveParameter(String bookingId, Object[] parameter, boolean done) {
        double value = result(bookingId, parameter);
        boolean normal = value >= (Double) parameter[3] && value <= (Double) parameter[4];
        return Json.obj("parameter_name", parameter[1], "isLiveReport", done, "value", done ? format(value) : "",
                "unit", parameter[2], "status", done ? (normal ? "normal" : "abnormal") : "pending");
    }

    /** The booking's invoice as a PDF link (order_id is the booking id). */
    private static JsonElement invoice(Req r) {
        JsonObject user = r.user();
        JsonObject booking = user == null ? null
                : r.store.find(Json.text(user.get("user_id")), "bookings", "booking_id", r.s("order_id", "booking_id"));
        if (booking == null || !"confirmed".equals(Json.text(booking.get("booking_status")))) {
            JsonObject answer = Json.fail("The invoice is available once the booking is confirmed");
            answer.addProperty("status", "failed");
            return answer;
        }
        String name = "invoice_" + Json.text(booking.get("booking_id")) + ".pdf";
        JsonObject answer = Json.ok("Invoice", Json.obj("fileName", name, "invoiceFile", r.server.baseUrl() + "/invoices/" + name,
                "order_id", booking.get("booking_id"), "user_id", user.get("user_id")));
        answer.addProperty("status", "success");
        return answer;
    }

    /**
     * The smart report of one member's collected booking: every parameter with its range and what it indicates,
     * grouped by package and test, and a health score from the share of parameters in range.
     */
    private static JsonElement healthScore(Req r) {
        JsonObject booking = memberBooking(r);
        if (booking == null || !collected(booking)) {
            return Json.fail("The smart report is ready once the reports are generated");
        }
        String bookingId = Json.text(booking.get("booking_id"));
        JsonObject member = null;
        for (JsonObject candidate : ProfileHandlers.members(r.store, r.user())) {
            if (Json.text(candidate.get("customer_id")).equals(r.s("customer_id"))) {
                member = candidate;
            }
        }
        if (member == null) {
            return Json.fail("Member not found");
        }
        JsonArray packages = new JsonArray();
        JsonArray looseParameters = new JsonArray();
        JsonArray recommended = new JsonArray();
        List<String> recommendedIds = new ArrayList<>();
        int total = 0;
        int inRange = 0;
        for (JsonElement element : booking.getAsJsonArray("sub_orders")) {
            JsonObject order = element.getAsJsonObject();
            if (!Json.text(order.get("customer_id")).equals(r.s("customer_id"))) {
                continue;
            }
            JsonArray profiles = new JsonArray();
            for (JsonObject test : testsOf(r, order)) {
                JsonArray parameters = new JsonArray();
                for (Object[] parameter : parametersOf(Json.text(test.get("product_id")))) {
                    JsonObject entry = smartParameter(bookingId, parameter);
                    total++;
                    boolean normal = "Normal".equals(Json.text(entry.get("indication")));
                    inRange += normal ? 1 : 0;
                    parameters.add(entry);
                    // A test with a result out of range is recommended again, to follow it up.
                    if (!normal && !recommendedIds.contains(Json.text(test.get("product_id")))) {
                        recommendedIds.add(Json.text(test.get("product_id")));
                        recommended.add(Json.obj("type", test.get("product_type"), "product_name", test.get("product_name"),
                                "id", Json.text(test.get("product_id")), "mrp", Json.text(test.get("mrp")), "price", Json.text(test.get("price"))));
                    }
                }
                if ("package".equals(Json.text(order.get("type_of_order")))) {
                    profiles.add(Json.obj("profileName", test.get("product_name"), "profileDescription", test.get("aka"),
                            "parameterDetails", parameters));
                } else {
                    looseParameters.addAll(parameters);
                }
            }
            if (profiles.size() > 0) {
                packages.add(Json.obj("packageName", order.get("package_name"), "profile", profiles, "parameter", new JsonArray()));
            }
        }
        if (total == 0) {
            return Json.fail("No results for this member in the booking");
        }
        int score = inRange * 100 / total;
        return Json.ok("Smart report", Json.obj("package", packages, "profile", new JsonArray(), "parameter", looseParameters,
                "recommanedTest", recommended, "healthScore", score, "floorVal", 0,
                "color", score >= 80 ? "#2E7D32" : score >= 50 ? "#F9A825" : "#C62828", "name", member.get("customer_name"),
                "age", Json.text(member.get("customer_age")), "gender", initial(Json.text(member.get("customer_gender"))),
                "shortLink", r.server.baseUrl() + "/smart/" + bookingId + "/" + r.s("customer_id"),
                "healthMessage", "Your health score is " + score));
    }

    /** The gender as the app reads it (smart report, members): "M" or "F" for "Male" or "Female". */
    static String initial(String gender) {
        return gender.isEmpty() ? "" : gender.substring(0, 1).toUpperCase();
    }

    private static JsonObject smartParameter(String bookingId, Object[] parameter) {
        double value = result(bookingId, parameter);
        double low = (Double) parameter[3];
        double high = (Double) parameter[4];
        String indication = value < low ? "Low" : value > high ? "High" : "Normal";
        return Json.obj("parameterId", parameterId(parameter),
                "parameterName", parameter[1], "value", format(value), "unit", parameter[2], "start_range", format(low),
                "end_range", format(high), "indication", indication, "status", value > high ? 0 : value < low ? 1 : 2,
                "recommendation", "Normal".equals(indication) ? "Your result is within the normal range."
                        : "Your result is " + indication.toLowerCase() + "; please consult your doctor.");
    }

    /** A plain summary of a report: which parameters are out of range (report_id is R + order id). */
    private static JsonElement reportSummary(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        String reportId = r.s("report_id");
        for (JsonObject booking : r.store.list(Json.text(user.get("user_id")), "bookings")) {
            for (JsonElement element : booking.getAsJsonArray("sub_orders")) {
                JsonObject order = element.getAsJsonObject();
                if (!reportId(order).equals(reportId) && !Json.text(order.get("order_id")).equals(reportId)) {
                    continue;
                }
                if (!collected(booking)) {
                    return Json.fail("The summary is ready once the report is generated");
                }
                StringBuilder html = new StringBuilder("<p>Summary of " + Json.text(order.get("package_name")) + "</p><ul>");
                for (JsonObject test : testsOf(r, order)) {
                    for (Object[] parameter : parametersOf(Json.text(test.get("product_id")))) {
                        JsonObject entry = smartParameter(Json.text(booking.get("booking_id")), parameter);
                        html.append("<li>").append(parameter[1]).append(": ").append(Json.text(entry.get("value"))).append(' ')
                                .append(parameter[2]).append(" (").append(Json.text(entry.get("indication"))).append(")</li>");
                    }
                }
                html.append("</ul>");
                String responseId = r.store.nextId();
                // the smart report shows its summary entry only with a banner
                return Json.ok("Summary", Json.obj("response_id", responseId, "banner_image", r.server.baseUrl() + "/banners/summary.png",
                        "disclaimer", "This summary is generated from your values and is not a diagnosis.", "html_content_eng", html.toString()));
            }
        }
        return Json.fail("Report not found");
    }

    private static JsonElement summaryFeedback(Req r) {
        JsonObject user = r.user();
        if (user == null || r.s("response_id").isEmpty()) {
            return Json.fail("Please choose a summary to rate");
        }
        r.store.list(Json.text(user.get("user_id")), "summary_feedback").add(Json.obj("response_id", r.s("response_id"),
                "feedback", r.s("feedback")));
        return Json.ok("Thank you for your feedback", Json.obj("response_id", r.s("response_id")));
    }

    /** The tests whose results out of range point to a risk a Herbved remedy is for (CareHandlers.HERBS). */
    private static final String[][] REMEDY_RISKS = {{"101", "Diabetes"}, {"102", "Diabetes"}, {"103", "Heart disease"},
            {"104", "Thyroid disorder"}};

    /** Herbved remedies for the risks the member's reported results point to (HerbvedRequestModel, HerbvedProductModel). */
    private static JsonElement reportRemedies(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        List<String> risks = new ArrayList<>();
        for (JsonObject booking : r.store.list(Json.text(user.get("user_id")), "bookings")) {
            risks.addAll(remedyRisks(r, booking, r.s("customer_id")));
        }
        JsonArray products = remedies(risks, false);
        return Json.ok(products.size() == 0 ? "No remedies needed" : "Recommended for your report", products);
    }

    /**
     * The Home tab's remedies (HerbvedProductHomeModel): those of the user's own latest smart report, the member "Self"
     * in their latest collected booking, with the ids that open it; status false when it needs none.
     */
    private static JsonElement homeRemedies(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        String userId = Json.text(user.get("user_id"));
        List<JsonObject> bookings = r.store.list(userId, "bookings");
        for (int i = bookings.size() - 1; i >= 0; i--) {
            JsonObject booking = bookings.get(i);
            for (JsonElement element : booking.getAsJsonArray("sub_orders")) {
                JsonObject order = element.getAsJsonObject();
                if (!collected(booking) || !Json.text(order.get("customer_id")).equals(userId)) {
                    continue;
                }
                JsonArray products = remedies(remedyRisks(r, booking, userId), true);
                if (products.size() == 0) {
                    return Json.fail("No remedies needed");
                }
                return Json.ok("Recommended for your report", Json.obj("display_heding", "Remedies for your smart report",
                        "customer_id", userId, "report_id", reportId(order), "booking_id", booking.get("booking_id"),
                        "recommendation", products));
            }
        }
        return Json.fail("No smart report yet");
    }

    /** The risks the member's results out of range in a collected booking point to (REMEDY_RISKS). */
    private static List<String> remedyRisks(Req r, JsonObject booking, String customerId) {
        List<String> risks = new ArrayList<>();
        for (JsonElement element : booking.getAsJsonArray("sub_orders")) {
            JsonObject order = element.getAsJsonObject();
            if (!collected(booking) || !Json.text(order.get("customer_id")).equals(customerId)) {
                continue;
            }
            for (JsonObject test : testsOf(r, order)) {
                for (Object[] parameter : parametersOf(Json.text(test.get("product_id")))) {
                    for (String[] risk : REMEDY_RISKS) {
                        if (risk[0].equals(parameter[0]) && !"Normal".equals(Json.text(smartParameter(
                                Json.text(booking.get("booking_id")), parameter).get("indication")))) {
                            risks.add(risk[1]);
                        }
                    }
                }
            }
        }
        return risks;
    }

    /** The Herbved remedies (CareHandlers.HERBS) for those risks, as HerbvedProductModel's items (html: for the Home tab's rows). */
    private static JsonArray remedies(List<String> risks, boolean html) {
        JsonArray products = new JsonArray();
        for (Object[] herb : CareHandlers.HERBS) {
            if (risks.contains(herb[1])) {
                products.add(CareHandlers.remedy(herb, html));
            }
        }
        return products;
    }

    /** Sends a new OTP for the prescription callback to the given mobile. */
    private static JsonElement resendPrescriptionOtp(Req r) {
        String mobile = r.s("mobile_number", "mobile");
        if (!mobile.matches("\\d{10}")) {
            return Json.fail("Please enter a valid 10 digit mobile number");
        }
        StartHandlers.issueOtp(r.store, mobile);
        return Json.ok("OTP sent to +91 " + mobile, null);
    }

    /** Checks the OTP sent for the prescription callback; the mobile may then upload prescriptions. */
    private static JsonElement validatePrescriptionOtp(Req r) {
        String mobile = r.s("mobile_number", "mobile");
        String issued = r.store.otps.get(mobile);
        if (issued == null) {
            return Json.fail("Please request an OTP first");
        }
        if (!issued.equals(r.s("otp"))) {
            return Json.fail("The OTP you entered is incorrect");
        }
        r.store.otps.remove(mobile);
        r.store.list("prescription", "verified_mobiles").add(Json.obj("mobile", mobile));
        return Json.ok("Mobile number verified", null);
    }

    /** Keeps an uploaded prescription (name, mobile, image1..3) as a callback lead, from a signed-in user or a verified mobile. */
    private static JsonElement uploadPrescription(Req r) {
        String mobile = r.s("mobile", "mobile_number");
        if (r.user() == null && r.store.find("prescription", "verified_mobiles", "mobile", mobile) == null) {
            return Json.fail("Please verify your mobile number first");
        }
        if (!mobile.matches("\\d{10}")) {
            return Json.fail("Please enter a valid 10 digit mobile number");
        }
        if (r.s("image1").isEmpty()) {
            return Json.fail("Please add a photo of the prescription");
        }
        int images = 0;
        for (int i = 1; i <= 3; i++) {
            images += r.s("image" + i).isEmpty() ? 0 : 1;
        }
        String leadId = r.store.nextId();
        r.store.list("prescription", "uploads").add(Json.obj("lead_id", leadId, "name", r.s("name"), "mobile", mobile,
                "user_id", r.s("user_id"), "city_id", r.s("city_id"), "images", images));
        return Json.ok("Prescription uploaded. Our team will call you on " + mobile + " to book the tests", Json.obj("lead_id", leadId));
    }

    /**
     * Third-party PDF reports are the lab-report records (type 1) the user uploaded to the health records vault, one
     * entry a file. The stand-in reads no PDF: the user enters the parameters, and once they confirm, the report is
     * "completed" and has a smart report built from those values and ranges (state in the list "pdf_reports").
     */
    private static JsonObject pdfState(Req r, String pdfId) {
        String userId = Json.text(r.user().get("user_id"));
        JsonObject state = r.store.find(userId, "pdf_reports", "pdf_id", pdfId);
        if (state == null) {
            state = Json.obj("pdf_id", pdfId, "parsing_status", "parsed", "parameters", new JsonArray());
            r.store.list(userId, "pdf_reports").add(state);
        }
        return state;
    }

    private static JsonObject pdfRecord(Req r, String pdfId) {
        for (JsonObject record : r.store.list(Json.text(r.user().get("user_id")), "health_records")) {
            for (JsonElement file : record.getAsJsonArray("health_record_data")) {
                if ("1".equals(Json.text(record.get("record_category_id"))) && Json.text(file.getAsJsonObject().get("id")).equals(pdfId)) {
                    return record;
                }
            }
        }
        return null;
    }

    private static JsonElement pdfList(Req r) {
        if (r.user() == null) {
            return Json.fail("Please login again");
        }
        JsonArray pdfs = new JsonArray();
        for (JsonObject record : r.store.list(Json.text(r.user().get("user_id")), "health_records")) {
            if (!"1".equals(Json.text(record.get("record_category_id")))) {
                continue;
            }
            for (JsonElement element : record.getAsJsonArray("health_record_data")) {
                JsonObject file = element.getAsJsonObject();
                JsonObject state = pdfState(r, Json.text(file.get("id")));
                pdfs.add(Json.obj("pdf_id", file.get("id"), "pdf_name", record.get("record_name"), "pdf_path", file.get("path"),
                        "uploaded_at", record.get("record_date"), "parsing_status", state.get("parsing_status"),
                        "health_score", pdfScore(state)));
            }
        }
        JsonObject answer = Json.ok(pdfs.size() == 0 ? "No reports uploaded yet" : "Reports", pdfs.size() == 0 ? null : pdfs);
        answer.addProperty("code", 200);
        return answer;
    }

    private static boolean inRange(JsonObject parameter) {
        try {
            double value = Double.parseDouble(Json.text(parameter.get("value")));
            String low = Json.text(parameter.get("start_range"));
            String high = Json.text(parameter.get("end_range"));
            return (low.isEmpty() || value >= Double.parseDouble(low)) && (high.isEmpty() || value <= Double.parseDouble(high));
        } catch (NumberFormatException e) {
            return true;
        }
    }

    private static boolean pdfHigh(JsonObject parameter) {
        try {
            return !Json.text(parameter.get("end_range")).isEmpty()
                    && Double.parseDouble(Json.text(parameter.get("value"))) > Double.parseDouble(Json.text(parameter.get("end_range")));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static int pdfScore(JsonObject state) {
        JsonArray parameters = state.getAsJsonArray("parameters");
        int normal = 0;
        for (JsonElement parameter : parameters) {
            normal += inRange(parameter.getAsJsonObject()) ? 1 : 0;
        }
        return parameters.size() == 0 ? 0 : normal * 100 / parameters.size();
    }

    /** The report's parameters as entered, each with what its value indicates against its range. */
    private static JsonElement pdfData(Req r) {
        if (r.user() == null) {
            return Json.fail("Please login again");
        }
        JsonObject record = pdfRecord(r, r.s("pdf_id"));
        if (record == null) {
            return Json.fail("Report not found");
        }
        JsonObject state = pdfState(r, r.s("pdf_id"));
        JsonArray parameters = new JsonArray();
        for (JsonElement element : state.getAsJsonArray("parameters")) {
            JsonObject parameter = element.getAsJsonObject().deepCopy();
            boolean normal = inRange(parameter);
            parameter.addProperty("indication", normal ? "Normal" : "Out of range");
            parameter.addProperty("status", normal ? 2 : pdfHigh(parameter) ? 0 : 1);
            parameter.addProperty("recommendation", normal ? "Your result is within the range of the report."
                    : "Your result is outside the range of the report; please consult your doctor.");
            parameters.add(parameter);
        }
        int score = pdfScore(state);
        return Json.ok("Report parameters", Json.obj("package", new JsonArray(), "profile", new JsonArray(), "parameter", parameters,
                "recommanedTest", new JsonArray(), "healthScore", score, "floorVal", 0,
                "color", score >= 80 ? "#2E7D32" : score >= 50 ? "#F9A825" : "#C62828", "name", r.user().get("name"),
                "age", Json.text(r.user().get("age")), "gender", initial(Json.text(r.user().get("gender"))),
                "shortLink", "", "healthMessage", Json.text(record.get("record_name"))));
    }

    private static JsonElement pdfAddParameter(Req r) {
        if (r.user() == null || pdfRecord(r, r.s("pdf_id")) == null) {
            return Json.fail("Report not found");
        }
        if (r.s("test_name").trim().isEmpty() || r.s("test_value").trim().isEmpty()) {
            return Json.fail("Please enter the parameter name and its value");
        }
        String tdgId = r.store.nextId();
        pdfState(r, r.s("pdf_id")).getAsJsonArray("parameters").add(Json.obj("tdg_id", tdgId, "parameterId", tdgId,
                "parameterName", r.s("test_name").trim(), "value", r.s("test_value").trim(), "unit", r.s("test_unit"),
                "start_range", r.s("test_min_value"), "end_range", r.s("test_max_value")));
        return Json.ok("Parameter added", Json.obj("tdg_id", tdgId));
    }

    private static JsonElement pdfUpdateParameter(Req r) {
        if (r.user() == null || pdfRecord(r, r.s("pdf_id")) == null) {
            return Json.fail("Report not found");
        }
        for (JsonElement element : pdfState(r, r.s("pdf_id")).getAsJsonArray("parameters")) {
            JsonObject parameter = element.getAsJsonObject();
            if (Json.text(parameter.get("tdg_id")).equals(r.s("tdg_id"))) {
                if (r.s("test_value").trim().isEmpty()) {
                    return Json.fail("Please enter the value");
                }
                if (!r.s("parameter_name", "test_name").trim().isEmpty()) {
                    parameter.addProperty("parameterName", r.s("parameter_name", "test_name").trim());
                }
                parameter.addProperty("value", r.s("test_value").trim());
                // Optional fields left out of the request keep their values.
                String[][] optional = {{"test_unit", "unit"}, {"test_min_value", "start_range"}, {"test_max_value", "end_range"}};
                for (String[] field : optional) {
                    if (r.params.has(field[0])) {
                        parameter.addProperty(field[1], r.s(field[0]));
                    }
                }
                return Json.ok("Parameter updated", Json.obj("tdg_id", parameter.get("tdg_id")));
            }
        }
        return Json.fail("Parameter not found");
    }

    private static JsonElement pdfComplete(Req r) {
        if (r.user() == null || pdfRecord(r, r.s("pdf_id")) == null) {
            return Json.fail("Report not found");
        }
        JsonObject state = pdfState(r, r.s("pdf_id"));
        if (state.getAsJsonArray("parameters").size() == 0) {
            return Json.fail("Please add the parameters of your report first");
        }
        state.addProperty("parsing_status", "completed");
        return Json.ok("Your smart report is ready", Json.obj("pdf_id", r.s("pdf_id")));
    }

    private static final String[][] VIDEO_QUESTIONS = {{"1", "Do you have any existing health condition?"},
            {"2", "Are you taking any medicines regularly?"}, {"3", "How often do you exercise in a week?"}};

    /** The collected booking order a report id (R + order id) names, or null. */
    /** An order's report id: the digits of its order id (the app reads report ids as numbers). */
    private static String reportId(JsonObject order) {
        return Json.text(order.get("order_id")).replaceAll("\\D", "");
    }

    private static JsonObject reportOrder(Req r, String reportId) {
        for (JsonObject booking : r.store.list(Json.text(r.user().get("user_id")), "bookings")) {
            for (JsonElement element : booking.getAsJsonArray("sub_orders")) {
                if (reportId(element.getAsJsonObject()).equals(reportId) && collected(booking)) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * A report's video: made once the pre-evaluation questions are answered (state in the list "video_reports");
     * question_flag asks for the questions as well.
     */
    private static JsonElement videoReportStatus(Req r) {
        if (r.user() == null) {
            return Json.fail("Please login again");
        }
        String reportId = r.s("report_id");
        if (reportOrder(r, reportId) == null) {
            return Json.fail("The video report is available once the report is generated");
        }
        return Json.ok("Video report", videoData(r, reportId, "true".equals(r.s("question_flag"))));
    }

    private static JsonObject videoData(Req r, String reportId, boolean withQuestions) {
        JsonObject state = r.store.find(Json.text(r.user().get("user_id")), "video_reports", "report_id", reportId);
        boolean generated = state != null;
        JsonArray questions = new JsonArray();
        if (withQuestions) {
            for (String[] question : VIDEO_QUESTIONS) {
                questions.add(Json.obj("id", question[0], "ques", question[1], "answer", ""));
            }
        }
        return Json.obj("link", generated ? r.server.baseUrl() + "/videos/" + reportId + "_" + Json.text(state.get("language")) + ".mp4" : "",
                "thumbnail", generated ? r.server.baseUrl() + "/videos/" + reportId + ".png" : "", "generated", generated,
                "video_button_text", generated ? "Watch your video report" : "Get your video report", "questions", questions);
    }

    /** Saves the answers to the pre-evaluation questions and the chosen language; the video is then made. */
    private static JsonElement videoReportUpdate(Req r) {
        if (r.user() == null) {
            return Json.fail("Please login again");
        }
        String reportId = r.s("report_id");
        if (reportOrder(r, reportId) == null) {
            return Json.fail("The video report is available once the report is generated");
        }
        JsonElement answers = r.params.get("questions");
        if (answers == null || !answers.isJsonArray() || answers.getAsJsonArray().size() < VIDEO_QUESTIONS.length) {
            return Json.fail("Please answer all the questions");
        }
        for (JsonElement answer : answers.getAsJsonArray()) {
            if (Json.text(answer.getAsJsonObject().get("answer")).trim().isEmpty()) {
                return Json.fail("Please answer all the questions");
            }
        }
        List<JsonObject> states = r.store.list(Json.text(r.user().get("user_id")), "video_reports");
        states.removeIf(state -> Json.text(state.get("report_id")).equals(reportId));
        states.add(Json.obj("report_id", reportId, "language", r.s("language").isEmpty() ? "English" : r.s("language"),
                "answers", answers.deepCopy()));
        return Json.ok("Your video report is ready", videoData(r, reportId, false));
    }

    private static String parameterId(Object[] parameter) {
        return Integer.toString(Math.floorMod(((String) parameter[1]).hashCode(), 100000));
    }

    /** Each collected booking's tests of one member (customerId), oldest first: {booking, test}. */
    private static List<JsonObject[]> memberTests(Req r, String customerId) {
        List<JsonObject[]> found = new ArrayList<>();
        for (JsonObject booking : r.store.list(Json.text(r.user().get("user_id")), "bookings")) {
            if (!collected(booking)) {
                continue;
            }
            for (JsonElement element : booking.getAsJsonArray("sub_orders")) {
                if (Json.text(element.getAsJsonObject().get("customer_id")).equals(customerId)) {
                    for (JsonObject test : testsOf(r, element.getAsJsonObject())) {
                        found.add(new JsonObject[]{booking, test});
                    }
                }
            }
        }
        found.sort((a, b) -> Json.text(a[0].get("sample_date")).compareTo(Json.text(b[0].get("sample_date"))));
        return found;
    }

    /** The tests a member has results for, with their parameters. */
    private static JsonElement memberParameters(Req r) {
        if (r.user() == null) {
            return Json.fail("Please login again");
        }
        String customerId = r.s("customerId", "customer_id");
        JsonArray tests = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject[] bookingTest : memberTests(r, customerId)) {
            String testId = Json.text(bookingTest[1].get("product_id"));
            if (seen.contains(testId)) {
                continue;
            }
            seen.add(testId);
            JsonArray parameters = new JsonArray();
            for (Object[] parameter : parametersOf(testId)) {
                parameters.add(Json.obj("parameter_id", parameterId(parameter), "parameter_name", parameter[1]));
            }
            tests.add(Json.obj("id", testId, "name", bookingTest[1].get("product_name"), "type", "profile", "parameters", parameters));
        }
        if (tests.size() == 0) {
            return Json.fail("No results yet");
        }
        return Json.ok("Parameters", Json.obj("customer_id", customerId, "report_data", tests));
    }

    /** One parameter's results for a member over time, with its normal range. */
    private static JsonElement parameterTrend(Req r) {
        if (r.user() == null) {
            return Json.fail("Please login again");
        }
        String customerId = r.s("customerId", "customer_id");
        JsonArray series = new JsonArray();
        Object[] found = null;
        for (JsonObject[] bookingTest : memberTests(r, customerId)) {
            for (Object[] parameter : parametersOf(Json.text(bookingTest[1].get("product_id")))) {
                if (parameterId(parameter).equals(r.s("parameterId", "parameter_id"))) {
                    found = parameter;
                    series.add(Json.obj("TortarexID", bookingTest[0].get("booking_id"), "date", bookingTest[0].get("sample_date"),
                            "value", result(Json.text(bookingTest[0].get("booking_id")), parameter)));
                }
            }
        }
        if (found == null) {
            return Json.fail("No results of this parameter yet");
        }
        return Json.ok("Parameter trend", Json.obj("customer_id", customerId, "parameter_id", r.s("parameterId", "parameter_id"),
                "test_min_value", format((Double) found[3]), "test_max_value", format((Double) found[4]), "series", series));
    }
}
