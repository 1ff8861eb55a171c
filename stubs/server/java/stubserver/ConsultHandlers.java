// Stand-in server handlers for the doctor consultation part: specialities, doctors, slots, bookings, cancel and reschedule.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Locale;

/**
 * Doctors and specialities are seeded. Consultations are per user in the list "consultations"; a consultation is
 * "pending" after book_consultation and "confirmed" after service_confirmv2 with payment collected or type cod.
 * Each doctor has half-hour slots 10:00-19:00; a slot holds one consultation.
 */
final class ConsultHandlers {

    private ConsultHandlers() {
    }

    static void register() {
        StubServer.route(ConsultHandlers::specialities, "webv1/static_page_content/getDocSpecialityList");
        StubServer.route(ConsultHandlers::doctors, "vdoc_service_consultation/speciality_doctor_list");
        StubServer.route(ConsultHandlers::doctorDetail, "vdoc_service_consultation/doctor_detail");
        StubServer.route(ConsultHandlers::price, "webv1/static_page_content/getDoctorPrice", "vdoc_service_consultation/applyServiceCoupon");
        StubServer.route(ConsultHandlers::slots, "webv1/static_page_content/get_slot_for_consultation",
                "webv1/static_page_content/get_slot_for_speclity_doctor");
        StubServer.route(ConsultHandlers::book, "webv1/static_page_content/book_consultation");
        StubServer.route(ConsultHandlers::confirm, "customer/consumer_api/service_confirmv2");
        StubServer.route(ConsultHandlers::list, "webv1/static_page_content/get_consultation_list");
        StubServer.route(ConsultHandlers::cancel, "webv1/static_page_content/postCancelServiceConsultation");
        StubServer.route(ConsultHandlers::reschedule, "webv1/static_page_content/rescheduleServiceConsultation");
        StubServer.route(ConsultHandlers::clinics, "webv1/MyDentalPlanApi/getClinicbyRdis");
        StubServer.route(ConsultHandlers::clinicSlots, "webv1/MyDentalPlanApi/getSlotByClinic");
        StubServer.route(ConsultHandlers::bookDental, "webv1/MyDentalPlanApi/bookAppointment");
        StubServer.route(ConsultHandlers::confirmDental, "webv1/MyDentalPlanApi/service_mdp_confirmv2");
        StubServer.route(ConsultHandlers::dentalPaymentFail, "webv1/MyDentalPlanApi/mdp_payment_fail");
        StubServer.route(ConsultHandlers::dentalList, "webv1/MyDentalPlanApi/getAppointmentDetails");
        StubServer.route(ConsultHandlers::dentalCoupon, "webv1/MyDentalPlanApi/applyCoupon");
        StubServer.route(ConsultHandlers::dentalPrice, "webv1/MyDentalPlanApi/serviceDetails");
        StubServer.route(ConsultHandlers::specialitySection, "vdoc_service_consultation/speciality_section");
        StubServer.route(ConsultHandlers::serviceDetails, "webv1/static_page_content/get_service_details");
        StubServer.route(ConsultHandlers::invoice, "vdoc_service_consultation/consultationUserInvoiceAndReport");
        StubServer.route(ConsultHandlers::invoiceFile, "vdoc_service_consultation/consultation_file");
        StubServer.route(ConsultHandlers::report, "webv1/static_page_content/download_consultaion_report");
        StubServer.route(ConsultHandlers::uploadPrescription, "webv1/webinternal_api/uploadVdocDoctorPrescription");
        StubServer.route(ConsultHandlers::prescriptions, "webv1/webinternal_api/downloadVdocDoctorPrescription");
        StubServer.route(ConsultHandlers::removePrescription, "webv1/webinternal_api/removeVdocDoctorPrescription");
        StubServer.route(ConsultHandlers::session, "teleconsultation/teleconsultation/getSession");
        StubServer.route(ConsultHandlers::callFeedback, "teleconsultation/teleconsultation/callFeedback");
        StubServer.route(ConsultHandlers::chat, "wellio");
    }

    /** Consultation services the app books without choosing a doctor: id 9 is the dietitian consultation. */
    private static final String[][] SERVICES = {{"9", "dietitian", "Dietitian consultation"}};

    /** The dental check-up price (ServicePriceResponse). */
    private static JsonElement dentalPrice(Req r) {
        String price = Json.text(r.store.seed.getAsJsonObject("app").get("dental_checkup_price"));
        JsonObject clinic = r.store.seeded("clinics").size() == 0 ? null : r.store.seeded("clinics").get(0).getAsJsonObject();
        return Json.ok("Service price", Json.obj("total", price, "doctor_id", clinic == null ? "" : Json.text(clinic.get("providerid")),
                "service_id", "dental_checkup"));
    }

    private static JsonObject card(JsonObject speciality, String name, String section, int fee) {
        return Json.obj("id", Json.text(speciality.get("doc_spec_id")), "name", name, "speciality", Json.text(speciality.get("speciality")),
                "image_path", "", "description", Json.text(speciality.get("description")), "link_rewrite", Json.text(speciality.get("link_rewrite")),
                "vdoc_payout", Integer.toString(fee), "walkin_price", Integer.toString(fee), "vdoc_at_home_payout", Integer.toString(fee),
                "sequence", Json.text(speciality.get("doc_spec_id")), "section_type", section);
    }

    /** The lowest fee among the doctors of a speciality link, 0 when it has none. */
    private static int lowestFee(Store store, String link) {
        int fee = 0;
        for (JsonElement element : store.seeded("doctors")) {
            JsonObject doctor = element.getAsJsonObject();
            if (Json.text(doctor.get("speclity_link")).equals(link) && (fee == 0 || doctor.get("price").getAsInt() < fee)) {
                fee = doctor.get("price").getAsInt();
            }
        }
        return fee;
    }

    /**
     * The consultation home: the specialities (view all "speciality_all") and the symptoms they treat (view all
     * "symptoms_all", also the search list). search_by keeps the cards whose name, speciality or description holds it.
     */
    private static JsonElement specialitySection(Req r) {
        String search = r.s("search_by").toLowerCase(Locale.ROOT);
        JsonArray specialities = new JsonArray();
        JsonArray symptoms = new JsonArray();
        for (JsonElement element : r.store.seeded("specialities")) {
            JsonObject speciality = element.getAsJsonObject();
            int fee = lowestFee(r.store, Json.text(speciality.get("link_rewrite")));
            JsonObject card = card(speciality, Json.text(speciality.get("speciality")), "speciality", fee);
            if (matches(card, search)) {
                specialities.add(card);
            }
            for (String part : Json.text(speciality.get("description")).split(",| and ")) {
                String symptom = part.trim();
                if (!symptom.isEmpty()) {
                    JsonObject symptomCard = card(speciality, Character.toUpperCase(symptom.charAt(0)) + symptom.substring(1), "symptom", fee);
                    if (matches(symptomCard, search)) {
                        symptoms.add(symptomCard);
                    }
                }
            }
        }
        JsonArray categories = new JsonArray();
        categories.add(Json.obj("card_type", "category", "card_title", "Consult a specialist", "card_num", 3,
                "card_view_all", "speciality_all", "card_data", specialities, "doctorPrice", ""));
        categories.add(Json.obj("card_type", "category", "card_title", "Search by symptom", "card_num", 3,
                "card_view_all", "symptoms_all", "card_data", symptoms, "doctorPrice", ""));
        if (specialities.size() == 0 && symptoms.size() == 0) {
            return Json.fail("No speciality or symptom matches " + r.s("search_by"));
        }
        return Json.ok("Specialities", Json.obj("bannar_section", new JsonArray(), "category", categories, "search_section", symptoms));
    }

    private static boolean matches(JsonObject card, String search) {
        return search.isEmpty() || (Json.text(card.get("name")) + " " + Json.text(card.get("speciality")) + " "
                + Json.text(card.get("description"))).toLowerCase(Locale.ROOT).contains(search);
    }

    private static JsonElement serviceDetails(Req r) {
        JsonArray services = new JsonArray();
        for (String[] service : SERVICES) {
            services.add(Json.obj("service_id", Integer.parseInt(service[0]), "service_type", service[1], "name", service[2]));
        }
        JsonObject answer = Json.ok("Services", services);
        answer.addProperty("code", 200);
        return answer;
    }

    /** The consultation's invoice (type "invoice") or report as the address of its document. */
    private static JsonElement invoice(Req r) {
        JsonObject consultation = consultation(r, "consultation_id");
        if (consultation == null) {
            return report(false, "Consultation not found");
        }
        if (!"confirmed".equals(Json.text(consultation.get("state"))) && !"completed".equals(Json.text(consultation.get("state")))) {
            return report(false, "The invoice is ready once the consultation is confirmed");
        }
        String type = r.s("type").isEmpty() ? "invoice" : r.s("type");
        return report(true, "https://capi.diagnostics.example/vdoc_service_consultation/consultation_file?type=" + type
                + "&consultation_id=" + Json.text(consultation.get("consultation_id")) + "&user_id=" + r.userId());
    }

    /** The document behind an invoice or report address: the consultation's billing and its prescriptions. */
    private static JsonElement invoiceFile(Req r) {
        JsonObject consultation = consultation(r, "consultation_id");
        if (consultation == null) {
            return Json.fail("Consultation not found");
        }
        return Json.ok(r.s("type"), Json.obj("consultation_id", consultation.get("consultation_id"), "doctor_name", consultation.get("doctor_name"),
                "patient", consultation.get("customer_name"), "schedule_date_time", consultation.get("schedule_date_time"),
                "order_price", consultation.get("order_price"), "discount_value", consultation.get("discount_value"),
                "total_amount", consultation.get("total_amount"), "payment", consultation.get("payment_gateway"),
                "status", consultation.get("status_name"), "prescriptions", documents(consultation)));
    }

    private static JsonArray documents(JsonObject consultation) {
        if (!consultation.has("documents")) {
            consultation.add("documents", new JsonArray());
        }
        return consultation.getAsJsonArray("documents");
    }

    /** The consultation report: available once the consultation is over. */
    private static JsonElement report(Req r) {
        JsonObject consultation = consultation(r, "booking_service_management_id", "consultation_id");
        if (consultation == null) {
            return report(false, "Consultation not found");
        }
        if (!"completed".equals(Json.text(consultation.get("state")))) {
            return report(false, "The report is ready once the consultation is over");
        }
        return report(true, "https://capi.diagnostics.example/vdoc_service_consultation/consultation_file?type=report&consultation_id="
                + Json.text(consultation.get("consultation_id")) + "&user_id=" + r.userId());
    }

    /** Adds a prescription file (file_name, content in base64 as "file") to the user's consultation. */
    private static JsonElement uploadPrescription(Req r) {
        JsonObject consultation = consultation(r, "consultation_id", "booking_service_management_id");
        String file = r.s("file_name", "image", "prescription", "document");
        if (consultation == null) {
            return report(false, "Consultation not found");
        }
        if (file.isEmpty() || r.s("file").isEmpty()) {
            return report(false, "Please choose a file to upload");
        }
        String id = r.store.nextId();
        String type = file.toLowerCase(Locale.ROOT).contains(".pdf") ? "pdf" : "image";
        documents(consultation).add(Json.obj("file_id", id, "file_url", "https://capi.diagnostics.example/vdoc_service_consultation/consultation_file?type=prescription&file_id="
                + id + "&consultation_id=" + Json.text(consultation.get("consultation_id")) + "&user_id=" + r.userId(), "img", file, "file_type", type));
        consultation.addProperty("uploadcount", Integer.toString(documents(consultation).size()));
        consultation.addProperty("display_prescription", "1");
        return report(true, "Prescription uploaded");
    }

    private static JsonElement prescriptions(Req r) {
        JsonObject consultation = consultation(r, "consultation_id");
        if (consultation == null) {
            return Json.fail("Consultation not found");
        }
        JsonArray files = documents(consultation);
        return files.size() == 0 ? Json.ok("No prescriptions uploaded yet", new JsonArray()) : Json.ok("Prescriptions", files.deepCopy());
    }

    private static JsonElement removePrescription(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return report(false, "Please login again");
        }
        for (JsonObject consultation : r.store.list(Json.text(user.get("user_id")), "consultations")) {
            JsonArray files = documents(consultation);
            for (int i = 0; i < files.size(); i++) {
                if (Json.text(files.get(i).getAsJsonObject().get("file_id")).equals(r.s("file_id"))) {
                    files.remove(i);
                    consultation.addProperty("uploadcount", Integer.toString(files.size()));
                    consultation.addProperty("display_prescription", files.size() == 0 ? "0" : "1");
                    return report(true, "Prescription removed");
                }
            }
        }
        return report(false, "Prescription not found");
    }

    /** The user's video session: the confirmed consultation that starts soonest from 30 minutes ago on. */
    private static JsonElement session(Req r) {
        JsonObject user = r.user();
        JsonObject answer = new JsonObject();
        if (user == null) {
            answer.addProperty("success", false);
            answer.addProperty("message", "Please login again");
            return answer;
        }
        JsonObject next = null;
        LocalDateTime from = LocalDateTime.now().minusMinutes(30);
        for (JsonObject consultation : r.store.list(Json.text(user.get("user_id")), "consultations")) {
            LocalDateTime start = slotStart(Json.text(consultation.get("slot_id")));
            if ("confirmed".equals(Json.text(consultation.get("state"))) && start.isAfter(from)
                    && (next == null || start.isBefore(slotStart(Json.text(next.get("slot_id")))))) {
                next = consultation;
            }
        }
        answer.addProperty("success", next != null);
        answer.addProperty("message", next == null ? "You have no video consultation scheduled" : "Session ready");
        if (next != null) {
            next.addProperty("session_id", "S" + Json.text(next.get("consultation_id")));
            answer.add("data", Json.obj("session_id", next.get("session_id"), "doctor_name", next.get("doctor_name")));
        }
        return answer;
    }

    /** Keeps the rating (0-5) and remarks on the session's consultation. */
    private static JsonElement callFeedback(Req r) {
        JsonObject user = r.user();
        JsonObject answer = new JsonObject();
        JsonObject consultation = user == null ? null
                : r.store.find(Json.text(user.get("user_id")), "consultations", "session_id", r.s("session_id"));
        double rating;
        try {
            rating = Double.parseDouble(r.s("rating"));
        } catch (NumberFormatException e) {
            rating = -1;
        }
        boolean sent = consultation != null && rating >= 0 && rating <= 5;
        if (sent) {
            consultation.addProperty("rating", rating);
            consultation.addProperty("remarks", r.s("remarks"));
        }
        answer.addProperty("success", sent);
        answer.addProperty("feedback_sent", sent);
        answer.addProperty("message", sent ? "Thank you for your feedback" : consultation == null ? "Session not found" : "Please give a rating");
        return answer;
    }

    /** Words that name no particular test. */
    private static final java.util.Set<String> COMMON_WORDS = java.util.Set.of("test", "tests", "the", "and", "for", "package",
            "packages", "check", "checkup", "want", "need", "book", "please", "what", "which", "with", "profile");

    /**
     * The chat assistant (ChatResponse, no envelope): without a message it greets; otherwise it offers the
     * seeded tests and packages whose name or other name holds a word of the message.
     */
    private static JsonElement chat(Req r) {
        String message = r.s("message", "query", "text", "question").toLowerCase(Locale.ROOT);
        JsonArray tests = new JsonArray();
        for (String kind : new String[]{"tests", "packages"}) {
            for (JsonElement element : r.store.seeded(kind)) {
                JsonObject product = element.getAsJsonObject();
                String names = (Json.text(product.get("product_name")) + " " + Json.text(product.get("aka"))).toLowerCase(Locale.ROOT);
                for (String word : message.split("[^a-z0-9]+")) {
                    if (word.length() >= 3 && !COMMON_WORDS.contains(word) && names.contains(word)) {
                        tests.add(Json.obj("test_id", Json.text(product.get("product_id")), "test_name", Json.text(product.get("product_name")),
                                "test_type", Json.text(product.get("product_type"))));
                        break;
                    }
                }
            }
        }
        String reply = message.isEmpty() ? "Hello, how can I help you today?"
                : tests.size() == 0 ? "I could not find a test for that. You can talk to our team." : "These tests match what you asked:";
        return Json.obj("message", reply, "sender", "bot", "timestamp", LocalDateTime.now().toString(),
                "product", Json.obj("display", tests.size() > 0, "tests", tests),
                "customer_support", Json.obj("display", !message.isEmpty() && tests.size() == 0, "link", "tel:", "button_text", "Talk to us"),
                "sales_support", Json.obj("display", false, "link", "", "button_text", ""), "first_message", message.isEmpty());
    }

    private static final String[] CLINIC_HOURS = {"10:00", "10:30", "11:00", "11:30", "12:00", "14:00", "14:30", "15:00", "15:30", "16:00", "16:30", "17:00"};

    private static JsonObject clinic(Store store, String id) {
        for (JsonElement element : store.seeded("clinics")) {
            if (Json.text(element.getAsJsonObject().get("clinicid")).equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** Seeded dental clinics within radius km (default 10) of the origin, nearest first. */
    private static JsonElement clinics(Req r) {
        double lat;
        double lon;
        try {
            lat = Double.parseDouble(r.s("originlat"));
            lon = Double.parseDouble(r.s("originlong"));
        } catch (NumberFormatException e) {
            return Json.fail("Location not received");
        }
        int radius = r.i(10, "radius");
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement element : r.store.seeded("clinics")) {
            JsonObject clinic = element.getAsJsonObject().deepCopy();
            double km = StartHandlers.distanceKm(lat, lon, clinic.get("latitude").getAsDouble(), clinic.get("longitude").getAsDouble());
            if (km <= radius) {
                clinic.addProperty("distance", String.format("%.1f", km));
                clinic.addProperty("name", Json.text(clinic.get("practicename")));
                clinic.addProperty("location", Json.text(clinic.get("practiceaddress")));
                clinic.addProperty("available", true);
                clinic.addProperty("unit", "km");
                found.add(clinic);
            }
        }
        found.sort((a, b) -> Double.compare(Double.parseDouble(Json.text(a.get("distance"))), Double.parseDouble(Json.text(b.get("distance")))));
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        return Json.ok(list.size() == 0 ? "No clinics near you" : "Clinics", Json.obj("list", Json.obj("clnlist", list, "originlat", lat,
                "originlong", lon, "radius", radius, "unit", "km", "result", list.size() == 0 ? "failure" : "success",
                "error_message", list.size() == 0 ? "No clinics near you" : "")));
    }

    private static boolean dentalTaken(Store store, String clinicId, String start) {
        for (String userId : store.users.keySet()) {
            for (JsonObject appointment : store.list(userId, "dental")) {
                if (Json.text(appointment.get("clinicid")).equals(clinicId) && Json.text(appointment.get("appointment_start")).equals(start)
                        && !"cancelled".equals(Json.text(appointment.get("service_status")))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The app sends a dental appointment's day as dd-MM-yyyy, and its time apart (slot). */
    private static LocalDate dentalDay(String day) {
        return LocalDate.parse(day, java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy"));
    }

    private static JsonElement clinicSlots(Req r) {
        JsonObject clinic = clinic(r.store, r.s("clinicid"));
        LocalDate date;
        try {
            date = dentalDay(r.s("appointment_date"));
        } catch (RuntimeException e) {
            return Json.fail("Please select a date");
        }
        if (clinic == null) {
            return Json.fail("Clinic not found");
        }
        JsonArray open = new JsonArray();
        for (String time : CLINIC_HOURS) {
            LocalDateTime start = LocalDateTime.parse(date + "T" + time);
            if (start.isAfter(LocalDateTime.now()) && !dentalTaken(r.store, Json.text(clinic.get("clinicid")), start.toString().replace('T', ' '))) {
                open.add(time);
            }
        }
        return Json.ok(open.size() == 0 ? "No slots left on this day" : "Slots", Json.obj("list", Json.obj("list_open_slots", open,
                "appointment_date", date.toString(), "result", open.size() == 0 ? "failure" : "success")));
    }

    /** Books a dental check-up at a clinic slot for a member; it waits for payment. */
    private static JsonElement bookDental(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        JsonObject clinic = clinic(r.store, r.s("clinicid"));
        String customerId = r.s("customer_id").isEmpty() ? Json.text(user.get("user_id")) : r.s("customer_id");
        JsonObject member = ProfileHandlers.member(r.store, user, customerId);
        String start;
        try {
            start = dentalDay(r.s("appointment_start")) + " " + r.s("slot");
        } catch (RuntimeException e) {
            return Json.fail("Please choose a date");
        }
        if (clinic == null || member == null) {
            return Json.fail("Please select the clinic and the patient");
        }
        try {
            if (!LocalDateTime.parse(start.replace(' ', 'T')).isAfter(LocalDateTime.now())) {
                return Json.fail("Please choose a future slot");
            }
        } catch (RuntimeException e) {
            return Json.fail("Please choose a slot");
        }
        if (dentalTaken(r.store, r.s("clinicid"), start)) {
            return Json.fail("This slot is no longer available, please choose another");
        }
        int price = r.store.seed.getAsJsonObject("app").get("dental_checkup_price").getAsInt();
        int discount = 0;
        if (!r.s("coupon_code_new").isEmpty()) {
            JsonObject coupon = CartHandlers.coupon(r.store, r.s("coupon_code_new"), price);
            if (!coupon.get("status").getAsBoolean()) {
                return coupon;
            }
            discount = Integer.parseInt(Json.text(coupon.getAsJsonObject("data").get("discount")));
        }
        String id = "D" + r.store.nextId();
        JsonObject appointment = Json.obj("order_id", id, "appointmentid", id, "patientid", customerId, "patientname", member.get("customer_name"),
                "gender", member.get("customer_gender"), "age", member.get("customer_age"), "email", user.get("email"),
                "cell", r.s("cell").isEmpty() ? Json.text(user.get("mobile")) : r.s("cell"), "clinicid", Json.text(clinic.get("clinicid")),
                "clinic_name", clinic.get("practicename"), "location", clinic.get("practiceaddress"), "docname", clinic.get("providername"),
                "appointment_start", start, "apptdatetime", start, "order_price", Integer.toString(price - discount),
                "discount_value", Integer.toString(discount), "service_status", "pending", "status", "Payment pending");
        r.store.list(Json.text(user.get("user_id")), "dental").add(appointment);
        JsonObject list = Json.obj("order_id", id, "cell", appointment.get("cell"), "appointment_start", start, "result", "success",
                "email", user.get("email"), "order_price", appointment.get("order_price"), "discount_value", appointment.get("discount_value"),
                "message", "Appointment reserved, complete the payment to confirm");
        return Json.ok("Appointment reserved", Json.obj("list", list));
    }

    private static JsonObject dental(Req r) {
        JsonObject user = r.user();
        return user == null ? null : r.store.find(Json.text(user.get("user_id")), "dental", "order_id", r.s("booking_id", "order_id"));
    }

    private static JsonElement confirmDental(Req r) {
        JsonObject appointment = dental(r);
        if (appointment == null) {
            return Json.fail("Appointment not found");
        }
        if (!"pending".equals(Json.text(appointment.get("service_status")))) {
            return Json.fail("This appointment is already " + Json.text(appointment.get("service_status")));
        }
        double collected;
        try {
            collected = Double.parseDouble(r.s("amount_collected"));
        } catch (NumberFormatException e) {
            collected = 0;
        }
        if (collected < Integer.parseInt(Json.text(appointment.get("order_price")))) {
            return Json.fail("Payment not received for this appointment");
        }
        appointment.addProperty("service_status", "confirmed");
        appointment.addProperty("status", "Confirmed");
        return Json.ok("Your dental appointment is confirmed", null);
    }

    private static JsonElement dentalPaymentFail(Req r) {
        JsonObject appointment = dental(r);
        if (appointment == null) {
            return Json.fail("Appointment not found");
        }
        appointment.addProperty("payment_status", "failed");
        appointment.addProperty("service_status", "cancelled");
        return Json.ok("Payment failed, the slot is released", null);
    }

    private static JsonElement dentalList(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        JsonArray list = new JsonArray();
        int booked = 0;
        for (JsonObject appointment : r.store.list(Json.text(user.get("user_id")), "dental")) {
            if (!"failed".equals(Json.text(appointment.get("payment_status")))) {
                list.add(appointment.deepCopy());
                booked += "confirmed".equals(Json.text(appointment.get("service_status"))) ? 1 : 0;
            }
        }
        return Json.ok(list.size() == 0 ? "No appointments yet" : "Appointments", Json.obj("list", list,
                "appointment", Json.obj("allow_appointment", true, "total_appointment", booked)));
    }

    private static JsonElement dentalCoupon(Req r) {
        int price = r.i(r.store.seed.getAsJsonObject("app").get("dental_checkup_price").getAsInt(), "order_price");
        JsonObject coupon = CartHandlers.coupon(r.store, r.s("coupon_code_new", "coupon_code"), price);
        if (!coupon.get("status").getAsBoolean()) {
            return coupon;
        }
        int discount = Integer.parseInt(Json.text(coupon.getAsJsonObject("data").get("discount")));
        return Json.ok(Json.text(coupon.get("message")), Json.obj("total", price - discount, "discount", discount,
                "coupon_code", r.s("coupon_code_new", "coupon_code").toUpperCase(Locale.ROOT), "new_coupon", 0));
    }

    private static JsonElement specialities(Req r) {
        return Json.ok("Specialities", r.store.seeded("specialities").deepCopy());
    }

    private static JsonObject doctor(Store store, String id) {
        for (JsonElement element : store.seeded("doctors")) {
            if (Json.text(element.getAsJsonObject().get("doctor_id")).equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String name(JsonObject doctor) {
        return Json.text(doctor.get("salutation")) + " " + Json.text(doctor.get("first_name")) + " " + Json.text(doctor.get("last_name"));
    }

    /** Doctors of a speciality (link_rewrite), optionally matching search_by, sorted by sort_by "price" or experience. */
    private static JsonElement doctors(Req r) {
        String speciality = r.s("link_rewrite");
        String search = r.s("search_by").toLowerCase(Locale.ROOT);
        JsonArray doctors = new JsonArray();
        for (JsonElement element : r.store.seeded("doctors")) {
            JsonObject doctor = element.getAsJsonObject();
            if ((speciality.isEmpty() || Json.text(doctor.get("speclity_link")).equals(speciality))
                    && (search.isEmpty() || name(doctor).toLowerCase(Locale.ROOT).contains(search))) {
                JsonObject copy = doctor.deepCopy();
                copy.addProperty("id", Json.text(doctor.get("doctor_id")));
                copy.addProperty("next_slot", nextSlot(r.store, Json.text(doctor.get("doctor_id"))));
                doctors.add(copy);
            }
        }
        String sort = r.s("sort_by").contains("price") ? "price" : "experience";
        java.util.List<JsonElement> sorted = new java.util.ArrayList<>();
        doctors.forEach(sorted::add);
        sorted.sort((a, b) -> sort.equals("price")
                ? Integer.compare(a.getAsJsonObject().get("price").getAsInt(), b.getAsJsonObject().get("price").getAsInt())
                : Integer.compare(b.getAsJsonObject().get("experience").getAsInt(), a.getAsJsonObject().get("experience").getAsInt()));
        JsonArray result = new JsonArray();
        sorted.forEach(result::add);
        return result.size() == 0 ? Json.fail("No doctors found") : Json.ok("Doctors", result);
    }

    private static JsonElement doctorDetail(Req r) {
        JsonObject doctor = doctor(r.store, r.s("doctor_id"));
        if (doctor == null) {
            return Json.fail("Doctor not found");
        }
        JsonObject copy = doctor.deepCopy();
        copy.addProperty("id", Json.text(doctor.get("doctor_id")));
        copy.addProperty("next_slot", nextSlot(r.store, Json.text(doctor.get("doctor_id"))));
        return Json.ok("Doctor", copy);
    }

    /** The doctor's fee, less a seeded coupon when one is given. */
    private static JsonElement price(Req r) {
        JsonObject doctor = doctor(r.store, r.s("doctor_id"));
        int serviceFee = r.s("doctor_id").isEmpty() ? lowestFee(r.store, service(r.s("service_type", "service_added"))) : 0;
        if (doctor == null && serviceFee == 0) {
            return Json.fail("Doctor not found");
        }
        int fee = doctor == null ? serviceFee : doctor.get("price").getAsInt();
        String code = r.s("coupon_code", "coupon");
        if (code.isEmpty()) {
            return Json.ok("Price", Json.obj("total", fee, "discount", 0, "coupon_code", "", "coupon_id", ""));
        }
        JsonObject coupon = CartHandlers.coupon(r.store, code, fee);
        if (!coupon.get("status").getAsBoolean()) {
            return coupon;
        }
        int discount = Integer.parseInt(Json.text(coupon.getAsJsonObject("data").get("discount")));
        return Json.ok(Json.text(coupon.get("message")), Json.obj("total", fee - discount, "discount", discount,
                "coupon_code", code.toUpperCase(Locale.ROOT), "coupon_id", code.toUpperCase(Locale.ROOT), "new_coupon", 0));
    }

    private static boolean slotTaken(Store store, String slotId) {
        for (String userId : store.users.keySet()) {
            for (JsonObject consultation : store.list(userId, "consultations")) {
                if (Json.text(consultation.get("slot_id")).equals(slotId) && !"cancelled".equals(Json.text(consultation.get("state")))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String nextSlot(Store store, String doctorId) {
        LocalDateTime now = LocalDateTime.now();
        for (int day = 0; day < 7; day++) {
            LocalDate date = now.toLocalDate().plusDays(day);
            for (int half = 20; half < 38; half++) {
                LocalDateTime start = date.atTime(half / 2, half % 2 * 30);
                if (start.isAfter(now) && !slotTaken(store, slotId(doctorId, start))) {
                    return start.toString().replace('T', ' ');
                }
            }
        }
        return "";
    }

    private static String slotId(String doctorId, LocalDateTime start) {
        return doctorId + "-" + start.toLocalDate().toString().replace("-", "") + String.format("%02d%02d", start.getHour(), start.getMinute());
    }

    private static LocalDateTime slotStart(String slotId) {
        String stamp = slotId.substring(slotId.indexOf('-') + 1);
        return LocalDateTime.of(Integer.parseInt(stamp.substring(0, 4)), Integer.parseInt(stamp.substring(4, 6)),
                Integer.parseInt(stamp.substring(6, 8)), Integer.parseInt(stamp.substring(8, 10)), Integer.parseInt(stamp.substring(10, 12)));
    }

    /**
     * Free half-hour slots of one doctor (doctor_id), or without a doctor of the first free doctor of the service
     * (service_master_id, e.g. "dietitian") at each time; each slot names its doctor.
     */
    private static JsonElement slots(Req r) {
        JsonObject doctor = doctor(r.store, r.s("doctor_id"));
        LocalDate date;
        try {
            date = LocalDate.parse(r.s("collection_date", "date"));
        } catch (RuntimeException e) {
            return Json.fail("Please select a date");
        }
        java.util.List<JsonObject> pool = new java.util.ArrayList<>();
        if (doctor != null) {
            pool.add(doctor);
        } else {
            for (JsonElement element : r.store.seeded("doctors")) {
                if (Json.text(element.getAsJsonObject().get("speclity_link")).equals(service(r.s("service_master_id", "type")))) {
                    pool.add(element.getAsJsonObject());
                }
            }
        }
        if (pool.isEmpty()) {
            return Json.fail("Doctor not found");
        }
        JsonArray slots = new JsonArray();
        for (int half = 20; half < 38; half++) {
            LocalDateTime start = date.atTime(half / 2, half % 2 * 30);
            for (JsonObject candidate : pool) {
                String id = slotId(Json.text(candidate.get("doctor_id")), start);
                if (start.isAfter(LocalDateTime.now()) && !slotTaken(r.store, id)) {
                    slots.add(Json.obj("stm_id", id, "time", String.format("%02d:%02d", start.getHour(), start.getMinute()),
                            "end_time", String.format("%02d:%02d", start.plusMinutes(30).getHour(), start.plusMinutes(30).getMinute()),
                            "date", date.toString(), "isavailable", "1", "isactive", "1", "doctor_id", Json.text(candidate.get("doctor_id"))));
                    break;
                }
            }
        }
        return slots.size() == 0 ? Json.fail("No slots left on this day") : Json.ok("Slots", slots);
    }

    /** The speciality link a service type or id names ("9" and "dietitian" name the dietitian service). */
    private static String service(String typeOrId) {
        for (String[] service : SERVICES) {
            if (service[0].equals(typeOrId) || service[1].equalsIgnoreCase(typeOrId)) {
                return service[1];
            }
        }
        return typeOrId;
    }

    /** Books a slot with the doctor for a member; the consultation waits for payment. */
    private static JsonElement book(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        JsonObject doctor = doctor(r.store, r.s("doctor_id"));
        String customerId = r.s("customer_id").isEmpty() ? Json.text(user.get("user_id")) : r.s("customer_id");
        JsonObject member = ProfileHandlers.member(r.store, user, customerId);
        String slotId = r.s("service_slot_id");
        if (doctor == null || member == null) {
            return Json.fail("Please select the doctor and the patient");
        }
        if (!slotId.startsWith(Json.text(doctor.get("doctor_id")) + "-") || slotTaken(r.store, slotId)) {
            return Json.fail("This slot is no longer available, please choose another");
        }
        int fee = doctor.get("price").getAsInt();
        int discount = 0;
        if (!r.s("coupon_code").isEmpty()) {
            JsonObject coupon = CartHandlers.coupon(r.store, r.s("coupon_code"), fee);
            if (!coupon.get("status").getAsBoolean()) {
                return coupon;
            }
            discount = Integer.parseInt(Json.text(coupon.getAsJsonObject("data").get("discount")));
        }
        String id = "V" + r.store.nextId();
        JsonObject consultation = Json.obj("consultation_id", id, "order_id", id, "service_booking_id", id, "random_booking_id", id,
                "booking_service_management_id_fk", id, "doctor_id", doctor.get("doctor_id"), "doctor_name", name(doctor),
                "customer_id", customerId, "customer_name", member.get("customer_name"), "name", member.get("customer_name"),
                "billing_cust_id", user.get("user_id"), "contact_number", user.get("mobile"), "email", user.get("email"),
                "service_name", Json.text(doctor.get("speciality")) + " consultation", "slot_id", slotId,
                "schedule_date_time", slotStart(slotId).toString().replace('T', ' '), "order_price", Math.max(fee - discount, 0), "price", fee - discount,
                "total_amount", Integer.toString(fee - discount), "discount_value", Integer.toString(discount), "coupon_code", r.s("coupon_code"),
                "created_at", LocalDateTime.now().toString(), "state", "pending", "status_id", "1", "status_name", "Payment pending",
                "service_status", "pending", "refund_status", "", "source", "consumer_app", "reschedule_count", "0",
                "display_prescription", "0", "uploadcount", "0");
        r.store.list(Json.text(user.get("user_id")), "consultations").add(consultation);
        if (fee - discount <= 0) {
            consultation.addProperty("state", "confirmed");
            consultation.addProperty("status_id", "2");
            consultation.addProperty("status_name", "Confirmed");
            consultation.addProperty("service_status", "confirmed");
            consultation.addProperty("payment_gateway", "free");
            return Json.ok("Your consultation is confirmed", consultation.deepCopy());
        }
        return Json.ok("Consultation booked, complete the payment to confirm", consultation.deepCopy());
    }

    private static JsonObject consultation(Req r, String... keys) {
        JsonObject user = r.user();
        return user == null ? null : settled(r.store.find(Json.text(user.get("user_id")), "consultations", "consultation_id", r.s(keys)));
    }

    /** A confirmed consultation whose half-hour slot has ended is completed (status 15). */
    private static JsonObject settled(JsonObject consultation) {
        if (consultation != null && "confirmed".equals(Json.text(consultation.get("state")))
                && slotStart(Json.text(consultation.get("slot_id"))).plusMinutes(30).isBefore(LocalDateTime.now())) {
            consultation.addProperty("state", "completed");
            consultation.addProperty("status_id", "15");
            consultation.addProperty("status_name", "Completed");
            consultation.addProperty("service_status", "completed");
        }
        return consultation;
    }

    private static JsonElement confirm(Req r) {
        JsonObject consultation = consultation(r, "booking_id", "consultation_id");
        if (consultation == null) {
            return Json.fail("Consultation not found");
        }
        if (!"pending".equals(Json.text(consultation.get("state")))) {
            return Json.fail("This consultation is already " + Json.text(consultation.get("state")));
        }
        double collected;
        try {
            collected = Double.parseDouble(r.s("amount_collected"));
        } catch (NumberFormatException e) {
            collected = 0;
        }
        if (!"cod".equalsIgnoreCase(r.s("payment_type")) && collected < consultation.get("price").getAsInt()) {
            return Json.fail("Payment not received for this consultation");
        }
        consultation.addProperty("state", "confirmed");
        consultation.addProperty("status_id", "2");
        consultation.addProperty("status_name", "Confirmed");
        consultation.addProperty("service_status", "confirmed");
        consultation.addProperty("payment_gateway", r.s("payment_type"));
        HomeHandlers.notify(r.store, r.userId(), "Consultation confirmed", "Your consultation with "
                + Json.text(consultation.get("doctor_name")) + " is on " + Json.text(consultation.get("schedule_date_time")));
        return Json.ok("Your consultation is confirmed", consultation.deepCopy());
    }

    private static JsonElement list(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        JsonArray list = new JsonArray();
        for (JsonObject consultation : r.store.list(Json.text(user.get("user_id")), "consultations")) {
            if (r.s("customer_id").isEmpty() || r.s("customer_id").equals(Json.text(consultation.get("customer_id")))) {
                list.add(settled(consultation).deepCopy());
            }
        }
        return Json.ok(list.size() == 0 ? "No consultations yet" : "Consultations", list);
    }

    private static JsonObject report(boolean ok, String message) {
        JsonObject answer = ok ? Json.ok(message, null) : Json.fail(message);
        answer.addProperty("code", ok ? 200 : 400);
        answer.addProperty("data", message);
        return answer;
    }

    private static JsonElement cancel(Req r) {
        JsonObject consultation = consultation(r, "consultation_id", "booking_service_id");
        if (consultation == null) {
            return report(false, "Consultation not found");
        }
        if ("cancelled".equals(Json.text(consultation.get("state"))) || slotStart(Json.text(consultation.get("slot_id"))).isBefore(LocalDateTime.now())) {
            return report(false, "This consultation can no longer be cancelled");
        }
        boolean paidOnline = "confirmed".equals(Json.text(consultation.get("state")))
                && !"cod".equalsIgnoreCase(Json.text(consultation.get("payment_gateway")));
        consultation.addProperty("state", "cancelled");
        consultation.addProperty("status_id", "3");
        consultation.addProperty("status_name", "Cancelled");
        consultation.addProperty("cancel_reason", r.s("cancel_reason_text", "cancel_reason_id"));
        consultation.addProperty("refund_status", paidOnline ? "initiated" : "");
        return report(true, "Your consultation has been cancelled");
    }

    private static JsonElement reschedule(Req r) {
        JsonObject consultation = consultation(r, "consultation_id", "booking_service_id");
        String slotId = r.s("service_slot_id");
        if (consultation == null) {
            return report(false, "Consultation not found");
        }
        if (!"confirmed".equals(Json.text(consultation.get("state")))) {
            return report(false, "Only a confirmed consultation can be rescheduled");
        }
        if (!slotId.startsWith(Json.text(consultation.get("doctor_id")) + "-") || slotTaken(r.store, slotId)) {
            return report(false, "This slot is no longer available, please choose another");
        }
        consultation.addProperty("slot_id", slotId);
        consultation.addProperty("schedule_date_time", slotStart(slotId).toString().replace('T', ' '));
        consultation.addProperty("reschedule_count", Integer.toString(consultation.get("reschedule_count").getAsInt() + 1));
        consultation.addProperty("status_id", "13");
        consultation.addProperty("status_name", "Rescheduled");
        return report(true, "Your consultation has been rescheduled");
    }
}
