// Stand-in server handlers for the vitals part: BP, sugar and weight trackers, basic info, heart rate, steps, medicines,
// doctors, the diet planners and water.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Readings are kept per user and member (customerId) in the lists "bp", "sugar" and "weight", newest first.
 * Bands are the usual adult reference ranges; the latest reading is classed against them.
 */
final class VitalsHandlers {

    private static final String[] SUGAR_EVENTS = {"Fasting", "After meal", "Random"};

    private VitalsHandlers() {
    }

    static void register() {
        StubServer.route(r -> addReading(r, "bp"), "customer/healthTrackerManagement/setHealthTrackerBP");
        StubServer.route(r -> addReading(r, "sugar"), "customer/healthTrackerManagement/setHealthTrackerSugar");
        StubServer.route(r -> addReading(r, "weight"), "customer/healthTrackerManagement/setHealthTrackerWeight");
        StubServer.route(VitalsHandlers::bp, "customer/healthTrackerManagement/getHealthTrackerBP");
        StubServer.route(VitalsHandlers::sugar, "customer/healthTrackerManagement/getHealthTrackerSugar");
        StubServer.route(VitalsHandlers::weight, "customer/healthTrackerManagement/getHealthTrackerWeight");
        StubServer.route(r -> log(r, "bp"), "customer/healthTrackerManagement/getHealthTrackerBPLog");
        StubServer.route(r -> log(r, "sugar"), "customer/healthTrackerManagement/getHealthTrackerSugarLog");
        StubServer.route(r -> log(r, "weight"), "customer/healthTrackerManagement/getHealthTrackerWeightLog");
        StubServer.route(VitalsHandlers::foodEvents, "customer/healthTrackerManagement/getFoodEvent");
        StubServer.route(VitalsHandlers::basicInfo, "customer/healthTrackerManagement/setCustomerBasicInfo");
        StubServer.route(r -> dailyLog(r, "heart_beats", "heart_beat"), "customer/account/saveHeartBeatLog");
        StubServer.route(r -> dailyLog(r, "steps", "total_steps"), "customer/account/saveStepTrackerDailyLog");
        StubServer.route(r -> dailyLog(r, "fit_signup", "api"), "customer/account/stepTrackerGoogleFitSignup");
        StubServer.route(VitalsHandlers::medicines, "customer/UserMedicineManagement/getUserMedicineDetails");
        StubServer.route(VitalsHandlers::saveMedicine, "customer/UserMedicineManagement/setUserMedicineDetails",
                "customer/UserMedicineManagement/updateUserMedicineDetails");
        StubServer.route(VitalsHandlers::stopMedicine, "customer/UserMedicineManagement/stopUserMedication");
        StubServer.route(VitalsHandlers::deleteMedicine, "customer/UserMedicineManagement/deleteUserMedicineDetails");
        StubServer.route(VitalsHandlers::waterConsumed, "webv1/dietplanapi/waterConsumed");
        StubServer.route(VitalsHandlers::waterTarget, "webv1/dietplanapi/setWaterTarget");
        StubServer.route(r -> r.user() == null ? Json.fail("Please login again") : dayTrack(r, r.s("date")), "webv1/dietplanapi/getDietTrackData");
        StubServer.route(VitalsHandlers::specialities, "customer/UserDoctorManagement/getDoctorSpeciality");
        StubServer.route(VitalsHandlers::doctors, "customer/UserDoctorManagement/getUserDoctorDetails");
        StubServer.route(VitalsHandlers::saveDoctor, "customer/UserDoctorManagement/setUserDoctorDetails",
                "customer/UserDoctorManagement/updateUserDoctorDetails");
        StubServer.route(VitalsHandlers::healthOsToken, "customer/UserMedicineManagement/getHealthOsAccessToken");
        StubServer.route(VitalsHandlers::medicineBrands, "api/v1/autocomplete/medicines/brands");
        StubServer.route(VitalsHandlers::dietMasters, "webv1/commonservice/getDietMasters");
        StubServer.route(VitalsHandlers::dietRegister, "webv1/commonservice/diet_plan_register");
        StubServer.route(VitalsHandlers::dietGenerate, "webv1/commonservice/smartDietGenerateReport");
        StubServer.route(VitalsHandlers::dietUpload, "webv1/commonservice/smartDietReportUploadOnS3");
        StubServer.route(r -> r.user() == null ? dietAnswer(false, "Please login again") : dietPlanList(r, "Diet plans"),
                "webv1/commonservice/getGeneratedDietPlans");
        StubServer.route(VitalsHandlers::dietCustomerDetails, "webv1/commonservice/getDietCustomerDetails");
        StubServer.route(r -> dietDay(r, r.s("date")), "webv1/dietplanapi/getDietPlanDaywise");
        StubServer.route(VitalsHandlers::dietSearch, "webv1/dietplanapi/dietSearchFood_v3");
        StubServer.route(r -> dietConsume(r, false), "webv1/dietplanapi/dietConsumeFood");
        StubServer.route(r -> dietConsume(r, true), "webv1/dietplanapi/dietConsumeFoodRemove");
        StubServer.route(VitalsHandlers::calorieIntake, "webv1/dietplanapi/getCaloryIntake");
        StubServer.route(VitalsHandlers::dailyConsumed, "webv1/dietplanapi/getDailyConsumedDetails");
        StubServer.route(VitalsHandlers::dietPreference, "customer/account/getCalorieAndFoodType");
        StubServer.route(VitalsHandlers::saveDietPreference, "customer/account/saveCustomerDietPreference");
        StubServer.route(VitalsHandlers::dietPlans, "webv1/commonservice/getDietPlans");
        StubServer.route(VitalsHandlers::dislikeReasons, "customer/account/getDietDislikeReasons");
        StubServer.route(VitalsHandlers::likeDislike, "customer/account/saveDietLikeDislikeData");
        StubServer.route(VitalsHandlers::symptomsList, "customer/Consumer_api/getSymptomsList");
    }

    /** Glasses of water per day (list "water"), against the user's daily target (default 8). */
    private static JsonObject dayTrack(Req r, String date) {
        int intake = 0;
        for (JsonObject entry : r.store.list(r.userId(), "water")) {
            if (Json.text(entry.get("date")).equals(date)) {
                intake += entry.get("portion").getAsInt();
            }
        }
        JsonObject user = r.user();
        int target = user.has("water_target") ? user.get("water_target").getAsInt() : 8;
        JsonObject profile = dietProfile(r);
        JsonObject answer = Json.ok("Water tracker", Json.obj("date", date, "waterIntake", intake, "waterTarget", target,
                "consumedCalories", consumed(dietLog(r, date)), "targetCalories", profile == null ? 0.0 : (double) dailyCalories(profile)));
        answer.addProperty("code", 200);
        return answer;
    }

    /** Sets the day's glasses of water: the app sends the new count (one more or one less than shown). */
    private static JsonElement waterConsumed(Req r) {
        if (r.user() == null) {
            return Json.fail("Please login again");
        }
        int glasses = r.i(-1, "portion");
        if (glasses < 0 || r.s("date").isEmpty()) {
            return Json.fail("Please choose the day and the glasses of water");
        }
        List<JsonObject> water = r.store.list(r.userId(), "water");
        water.removeIf(entry -> Json.text(entry.get("date")).equals(r.s("date")));
        water.add(Json.obj("date", r.s("date"), "portion", glasses));
        return dayTrack(r, r.s("date"));
    }

    private static JsonElement waterTarget(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        int target = r.i(0, "target");
        if (target < 1 || target > 30) {
            return Json.fail("Please set a target between 1 and 30 glasses");
        }
        user.addProperty("water_target", target);
        return dayTrack(r, java.time.LocalDate.now().toString());
    }

    /** The member the request names (customerId / customer_id, default the user), or null. */
    private static JsonObject member(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return null;
        }
        String customerId = r.s("customerId", "customer_id");
        return ProfileHandlers.member(r.store, user, customerId.isEmpty() ? Json.text(user.get("user_id")) : customerId);
    }

    private static List<JsonObject> readings(Req r, JsonObject member, String kind) {
        return r.store.list(r.userId(), kind + ":" + Json.text(member.get("customer_id")));
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static JsonElement addReading(Req r, String kind) {
        JsonObject member = member(r);
        if (member == null) {
            return Json.fail("Please login again");
        }
        if (r.s("date").isEmpty() || r.s("time").isEmpty()) {
            return Json.fail("Please select the date and time");
        }
        String time;
        try {
            // the app sends "HH:mm" and reads a reading's time back as "HH:mm:ss" (its graphs' pattern)
            time = java.time.LocalTime.parse(r.s("time")).format(java.time.format.DateTimeFormatter.ofPattern("HH:mm:ss"));
        } catch (java.time.format.DateTimeParseException e) {
            return Json.fail("Please select the date and time");
        }
        JsonObject reading = Json.obj("id", r.store.nextId(), "date", r.s("date"), "time", time);
        if (kind.equals("bp")) {
            double systolic = number(r.s("systolicValue"));
            double diastolic = number(r.s("diastolicValue"));
            if (systolic < 50 || systolic > 250 || diastolic < 30 || diastolic > 150 || diastolic >= systolic) {
                return Json.fail("Please enter valid systolic and diastolic values");
            }
            reading.addProperty("systolic_value", r.s("systolicValue"));
            reading.addProperty("diastolic_value", r.s("diastolicValue"));
            reading.addProperty("pulse", r.s("pulse"));
            reading.addProperty("unit", "mmHg");
        } else if (kind.equals("sugar")) {
            double level = number(r.s("sugarLevel"));
            if (level < 20 || level > 600) {
                return Json.fail("Please enter a valid sugar level");
            }
            int event = Math.max(1, Math.min(SUGAR_EVENTS.length, (int) number(r.s("eventId"))));
            reading.addProperty("sugar_level", r.s("sugarLevel"));
            reading.addProperty("eventId", Integer.toString(event));
            reading.addProperty("eventName", SUGAR_EVENTS[event - 1]);
            reading.addProperty("unit", "mg/dL");
        } else {
            double weight = number(r.s("weight"));
            if (weight < 2 || weight > 300) {
                return Json.fail("Please enter a valid weight");
            }
            reading.addProperty("weight", r.s("weight"));
            reading.addProperty("unit", "kg");
        }
        List<JsonObject> readings = readings(r, member, kind);
        readings.add(0, reading);
        readings.sort((a, b) -> (Json.text(b.get("date")) + Json.text(b.get("time"))).compareTo(Json.text(a.get("date")) + Json.text(a.get("time"))));
        JsonArray data = new JsonArray();
        data.add(reading);
        return Json.ok("Record saved", data);
    }

    private static JsonElement log(Req r, String kind) {
        JsonObject member = member(r);
        if (member == null) {
            return Json.fail("Please login again");
        }
        List<JsonObject> readings = readings(r, member, kind);
        return Json.ok(readings.isEmpty() ? "No records yet" : "Records", Json.arr(readings));
    }

    private static JsonElement bp(Req r) {
        JsonObject member = member(r);
        if (member == null) {
            return Json.fail("Please login again");
        }
        List<JsonObject> readings = readings(r, member, "bp");
        JsonObject details = Json.obj("normalSysStartValue", "90", "normalSysEndValue", "120", "highSysStartValue", "140",
                "lowSysStartValue", "70", "lowSysEndValue", "90", "normalDiaStartValue", "60", "normalDiaEndValue", "80",
                "highDiaStartValue", "90", "lowDiaStartValue", "40", "lowDiaEndValue", "60", "normalPulseStartValue", "60",
                "normalPulseEndValue", "100", "highPulseStartValue", "100", "lowPulseStartValue", "40", "lowPulseEndValue", "60",
                "pulseUnit", "bpm", "bpUnit", "mmHg");
        if (!readings.isEmpty()) {
            JsonObject last = readings.get(0);
            details.add("userSystolicValue", last.get("systolic_value"));
            details.add("userDiastolicValue", last.get("diastolic_value"));
            details.add("userPulse", last.get("pulse"));
            details.add("date", last.get("date"));
            details.add("time", last.get("time"));
            double systolic = number(Json.text(last.get("systolic_value")));
            double diastolic = number(Json.text(last.get("diastolic_value")));
            details.addProperty("interval", systolic >= 140 || diastolic >= 90 ? "High" : systolic < 90 || diastolic < 60 ? "Low" : "Normal");
        }
        return Json.ok(readings.isEmpty() ? "No records yet" : "Blood pressure", Json.obj("customerName", member.get("customer_name"),
                "unit", "mmHg", "bpDetails", details));
    }

    private static JsonElement sugar(Req r) {
        JsonObject member = member(r);
        if (member == null) {
            return Json.fail("Please login again");
        }
        JsonArray details = new JsonArray();
        for (JsonObject reading : readings(r, member, "sugar")) {
            boolean fasting = "1".equals(Json.text(reading.get("eventId")));
            double level = number(Json.text(reading.get("sugar_level")));
            int normalEnd = fasting ? 99 : 139;
            int diabeticStart = fasting ? 126 : 200;
            details.add(Json.obj("date", reading.get("date"), "time", reading.get("time"), "sugarLevel", reading.get("sugar_level"),
                    "sugarState", level >= diabeticStart ? "Diabetic" : level > normalEnd ? "Pre-diabetic" : level < 70 ? "Low" : "Normal",
                    "interval", reading.get("eventName"), "unit", "mg/dL", "NormalStartValue", "70", "NormalEndValue", Integer.toString(normalEnd),
                    "preDiabaticStartValue", Integer.toString(normalEnd + 1), "preDiabaticEndValue", Integer.toString(diabeticStart - 1),
                    "diabaticStartValue", Integer.toString(diabeticStart), "diabaticEndValue", "600", "eventName", reading.get("eventName")));
        }
        return Json.ok(details.size() == 0 ? "No records yet" : "Sugar", Json.obj("sugarDetails", details, "unit", "mg/dL",
                "customerName", member.get("customer_name")));
    }

    /** The latest weight, classed by BMI against the member's height (cm). */
    private static JsonElement weight(Req r) {
        JsonObject member = member(r);
        if (member == null) {
            return Json.fail("Please login again");
        }
        List<JsonObject> readings = readings(r, member, "weight");
        double height = number(Json.text(member.get("height"))) / 100;
        JsonObject data = Json.obj("unit", "kg");
        if (height > 0.5) {
            // the app reads the start value as the under-weight bound ("<50")
            data.addProperty("underWeightStartValue", String.format("%.1f", 18.5 * height * height));
            data.addProperty("underWeightEndValue", String.format("%.1f", 18.5 * height * height));
            data.addProperty("normalWeightStartValue", String.format("%.1f", 18.5 * height * height));
            data.addProperty("normalWeightEndtValue", String.format("%.1f", 24.9 * height * height));
            data.addProperty("overWeight", String.format("%.1f", 25 * height * height));
        }
        if (!readings.isEmpty()) {
            JsonObject last = readings.get(0);
            data.add("weight", last.get("weight"));
            data.add("date", last.get("date"));
            data.add("time", last.get("time"));
            if (height > 0.5) {
                double bmi = number(Json.text(last.get("weight"))) / (height * height);
                data.addProperty("interval", bmi < 18.5 ? "Underweight" : bmi < 25 ? "Normal" : "Overweight");
            }
        }
        return Json.ok(readings.isEmpty() ? "No records yet" : "Weight", readings.isEmpty() ? null : data);
    }

    private static JsonElement foodEvents(Req r) {
        JsonArray events = new JsonArray();
        for (int i = 0; i < SUGAR_EVENTS.length; i++) {
            events.add(Json.obj("id", Integer.toString(i + 1), "name", SUGAR_EVENTS[i]));
        }
        return Json.ok("Events", events);
    }

    /** Saves a member's height (and name, age, gender when given) for the trackers. */
    private static JsonElement basicInfo(Req r) {
        JsonObject user = r.user();
        JsonObject member = member(r);
        if (member == null) {
            return Json.fail("Please login again");
        }
        double height = number(r.s("height"));
        if (height < 50 || height > 250) {
            return Json.fail("Please enter a valid height in cm");
        }
        String customerId = Json.text(member.get("customer_id"));
        JsonObject stored = customerId.equals(Json.text(user.get("user_id"))) ? user
                : r.store.find(Json.text(user.get("user_id")), "members", "customer_id", customerId);
        boolean self = stored == user;
        stored.addProperty("height", r.s("height"));
        if (!r.s("age").isEmpty()) {
            stored.addProperty(self ? "age" : "customer_age", r.s("age"));
        }
        if (!r.s("gender").isEmpty()) {
            stored.addProperty(self ? "gender" : "customer_gender", r.s("gender").equalsIgnoreCase("f") ? "Female" : "Male");
        }
        return Json.ok("Basic info saved", ProfileHandlers.member(r.store, user, customerId));
    }

    private static JsonElement dailyLog(Req r, String list, String valueKey) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        if (r.s(valueKey).isEmpty()) {
            return Json.fail("Nothing to save");
        }
        JsonObject entry = r.params.deepCopy();
        entry.remove("data");
        entry.addProperty("saved_at", java.time.LocalDateTime.now().toString());
        r.store.list(Json.text(user.get("user_id")), list).add(entry);
        return Json.ok("Saved", entry);
    }

    private static JsonElement medicines(Req r) {
        JsonObject member = member(r);
        if (member == null) {
            return Json.fail("Please login again");
        }
        List<JsonObject> medicines = readings(r, member, "medicines");
        return Json.ok(medicines.isEmpty() ? "No medicines added" : "Medicines", Json.arr(medicines));
    }

    private static JsonElement saveMedicine(Req r) {
        JsonObject member = member(r);
        if (member == null) {
            return Json.fail("Please login again");
        }
        if (r.s("medicine_name").trim().isEmpty() || r.s("medicine_start").isEmpty()) {
            return Json.fail("Please enter the medicine name and start date");
        }
        List<JsonObject> medicines = readings(r, member, "medicines");
        JsonObject medicine;
        if (r.s("medicine_id").isEmpty()) {
            medicine = Json.obj("medicine_id", r.store.nextId(), "status", "1", "onoff_status", "1");
            medicines.add(0, medicine);
        } else {
            medicine = r.store.find(r.userId(), "medicines:" + Json.text(member.get("customer_id")), "medicine_id", r.s("medicine_id"));
            if (medicine == null) {
                return Json.fail("Medicine not found");
            }
        }
        for (String key : new String[]{"medicine_type", "medicine_name", "medicine_start", "medicine_end", "quantity", "medicine_dosage",
                "routine", "medicine_form", "medicine_manufacture"}) {
            medicine.addProperty(key, r.s(key));
        }
        return Json.ok("Medicine saved", Json.arr(medicines));
    }

    /** Deletes a medicine of any member of the user. */
    private static JsonElement deleteMedicine(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        for (JsonObject member : ProfileHandlers.members(r.store, user)) {
            List<JsonObject> medicines = readings(r, member, "medicines");
            if (medicines.removeIf(medicine -> Json.text(medicine.get("medicine_id")).equals(r.s("medicine_id")))) {
                return Json.ok("Medicine deleted", Json.arr(medicines));
            }
        }
        return Json.fail("Medicine not found");
    }

    /** Stops a medicine: its end date becomes the given one, or today. */
    private static JsonElement stopMedicine(Req r) {
        JsonObject member = member(r);
        if (member == null) {
            return Json.fail("Please login again");
        }
        List<JsonObject> medicines = readings(r, member, "medicines");
        JsonObject medicine = r.store.find(r.userId(), "medicines:" + Json.text(member.get("customer_id")), "medicine_id", r.s("medicine_id"));
        if (medicine == null) {
            return Json.fail("Medicine not found");
        }
        medicine.addProperty("medicine_end", r.s("medicine_end").isEmpty() ? java.time.LocalDate.now().toString() : r.s("medicine_end"));
        medicine.addProperty("status", "0");
        medicine.addProperty("onoff_status", "0");
        return Json.ok("Medicine stopped", Json.arr(medicines));
    }

    // ---- My doctors (customer/UserDoctorManagement) ----

    private static final String[] SPECIALITIES = {"General Physician", "Cardiologist", "Diabetologist", "Endocrinologist",
            "Dermatologist", "Orthopaedician", "Gynaecologist", "Paediatrician", "ENT Specialist", "Neurologist"};

    private static JsonElement specialities(Req r) {
        JsonArray data = new JsonArray();
        for (int i = 0; i < SPECIALITIES.length; i++) {
            data.add(Json.obj("id", Integer.toString(i + 1), "name", SPECIALITIES[i]));
        }
        return Json.ok("Specialities", data);
    }

    private static JsonElement doctors(Req r) {
        JsonObject member = member(r);
        if (member == null) {
            return Json.fail("Please login again");
        }
        List<JsonObject> doctors = readings(r, member, "doctors");
        return Json.ok(doctors.isEmpty() ? "No doctors added" : "Doctors", Json.arr(doctors));
    }

    /** Adds a doctor, or updates the one named by doctor_detail_id; specialities come as "[1,3]". */
    private static JsonElement saveDoctor(Req r) {
        JsonObject member = member(r);
        if (member == null) {
            return Json.fail("Please login again");
        }
        if (r.s("doctor_name").trim().isEmpty()) {
            return Json.fail("Please enter the doctor's name");
        }
        JsonArray speciality = new JsonArray();
        for (String id : r.s("doctor_specility").replace("[", "").replace("]", "").replace("\"", "").split(",")) {
            int index = (int) number(id.trim());
            if (index >= 1 && index <= SPECIALITIES.length) {
                speciality.add(Json.obj("id", Integer.toString(index), "name", SPECIALITIES[index - 1]));
            }
        }
        if (speciality.size() == 0) {
            return Json.fail("Please select a speciality");
        }
        List<JsonObject> doctors = readings(r, member, "doctors");
        JsonObject doctor;
        if (r.s("doctor_detail_id").isEmpty()) {
            doctor = Json.obj("doctor_detail_id", r.store.nextId());
            doctors.add(0, doctor);
        } else {
            doctor = r.store.find(r.userId(), "doctors:" + Json.text(member.get("customer_id")), "doctor_detail_id", r.s("doctor_detail_id"));
            if (doctor == null) {
                return Json.fail("Doctor not found");
            }
        }
        doctor.addProperty("doctor_name", r.s("doctor_name").trim());
        doctor.addProperty("hospital_name", r.s("hospital_name"));
        doctor.addProperty("doctor_mobile", r.s("doctor_mobile"));
        doctor.addProperty("doctor_email", r.s("doctor_email"));
        doctor.addProperty("consultant_status", r.s("consultant_status").equals("1") ? "1" : "0");
        doctor.add("speciality", speciality);
        return Json.ok(r.s("doctor_detail_id").isEmpty() ? "Doctor added" : "Doctor updated", Json.arr(doctors));
    }

    // ---- Medicine names (HealthOS brand look-up and its access token) ----

    private static final String[][] MEDICINE_BRANDS = {{"Paracetamol 500", "Tablet"}, {"Paracip", "Tablet"},
            {"Pantoprazole 40", "Tablet"}, {"Metformin 500", "Tablet"}, {"Amlodipine 5", "Tablet"}, {"Amoxicillin 500", "Capsule"},
            {"Azithromycin 500", "Tablet"}, {"Atorvastatin 10", "Tablet"}, {"Cetirizine 10", "Tablet"}, {"Benadryl", "Syrup"},
            {"Betadine", "Ointment"}, {"Omeprazole 20", "Capsule"}, {"Vitamin D3 60K", "Capsule"}, {"Telmisartan 40", "Tablet"}};

    /** Gives the signed-in user a token for the brand look-up. */
    private static JsonElement healthOsToken(Req r) {
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", "healthos-" + r.store.nextId());
        return answer;
    }

    /** Brands whose name starts with the letters in the last path segment (an array, as the service answers). */
    private static JsonElement medicineBrands(Req r) {
        String letters = r.s("path_rest", "brand").toLowerCase(java.util.Locale.ROOT);
        JsonArray brands = new JsonArray();
        for (String[] brand : MEDICINE_BRANDS) {
            if (!letters.isEmpty() && brand[0].toLowerCase(java.util.Locale.ROOT).replaceAll("[^a-z]", "").startsWith(letters)) {
                brands.add(Json.obj("name", brand[0], "form", brand[1]));
            }
        }
        return brands;
    }

    // ---- Diet planner (webv1/commonservice diet_* and webv1/dietplanapi) ----

    /** Food items: code, name, unit, kcal, protein, carbs, fat, fibre (per portion), slots (1-4) it suits, veg. */
    private static final Object[][] FOODS = {
            {"F1", "Poha", "bowl", 250, 5, 45, 6, 3, "1", true}, {"F2", "Idli with sambar", "plate", 210, 7, 40, 2, 4, "1", true},
            {"F3", "Vegetable upma", "bowl", 230, 6, 38, 7, 4, "1", true}, {"F4", "Boiled eggs", "piece", 78, 6, 1, 5, 0, "1", false},
            {"F5", "Oats with milk", "bowl", 220, 9, 35, 5, 5, "1", true}, {"F6", "Roti", "piece", 100, 3, 20, 1, 3, "2,4", true},
            {"F7", "Dal", "bowl", 180, 9, 28, 3, 6, "2,4", true}, {"F8", "Steamed rice", "bowl", 200, 4, 44, 0, 1, "2,4", true},
            {"F9", "Mixed vegetable curry", "bowl", 150, 4, 18, 7, 5, "2,4", true}, {"F10", "Chicken curry", "bowl", 290, 25, 8, 17, 2, "2,4", false},
            {"F11", "Curd", "bowl", 100, 6, 8, 5, 0, "2,3", true}, {"F12", "Green salad", "plate", 50, 2, 10, 0, 4, "2,4", true},
            {"F13", "Apple", "piece", 95, 0, 25, 0, 4, "3", true}, {"F14", "Roasted chana", "cup", 180, 10, 29, 3, 8, "3", true},
            {"F15", "Green tea", "cup", 2, 0, 0, 0, 0, "3", true}, {"F16", "Paneer tikka", "plate", 260, 18, 8, 18, 1, "4", true},
            {"F17", "Grilled fish", "piece", 200, 26, 0, 10, 0, "4", false}, {"F18", "Vegetable soup", "bowl", 90, 3, 15, 2, 3, "3,4", true}};

    private static final String[] SLOT_NAMES = {"Breakfast", "Lunch", "Evening snack", "Dinner"};
    private static final double[] SLOT_SHARE = {0.25, 0.35, 0.1, 0.3};
    private static final String[][] FOOD_TYPES = {{"1", "Vegetarian"}, {"2", "Non vegetarian"}, {"3", "Eggetarian"}};
    private static final String[][] ACTIVITIES = {{"1", "Sedentary"}, {"2", "Lightly active"}, {"3", "Moderately active"}, {"4", "Very active"}};
    private static final double[] ACTIVITY_FACTOR = {1.2, 1.375, 1.55, 1.725};
    private static final String[][] GOALS = {{"1", "Lose weight"}, {"2", "Maintain weight"}, {"3", "Gain weight"}};
    private static final int[] GOAL_CHANGE = {-500, 0, 400};
    private static final String[][] REGIONS = {{"1", "North Indian"}, {"2", "South Indian"}, {"3", "East Indian"}, {"4", "West Indian"}};
    private static final String[] DISEASES = {"Diabetes", "Hypertension", "Thyroid", "High cholesterol", "PCOD", "Fatty liver"};

    private static JsonObject food(String code) {
        for (Object[] food : FOODS) {
            if (food[0].equals(code)) {
                return foodJson(food);
            }
        }
        return null;
    }

    private static JsonObject foodJson(Object[] food) {
        return Json.obj("itemCode", food[0], "name", food[1], "portion", "1", "portionUnit", food[2], "calories", ((Integer) food[3]).doubleValue(),
                "protien", food[4].toString(), "carbs", food[5].toString(), "fat", food[6].toString(), "fiber", food[7].toString());
    }

    /** The user's diet registration, or null before diet_plan_register. */
    private static JsonObject dietProfile(Req r) {
        List<JsonObject> profile = r.store.list(r.userId(), "diet_profile");
        return profile.isEmpty() ? null : profile.get(0);
    }

    private static int option(JsonObject profile, String key, int count) {
        return Math.max(1, Math.min(count, (int) number(Json.text(profile.get(key)))));
    }

    /** Daily calories: Mifflin-St Jeor BMR times the activity factor, moved by the health goal. */
    private static int dailyCalories(JsonObject profile) {
        double weight = number(Json.text(profile.get("weight")));
        double height = number(Json.text(profile.get("height")));
        double age = number(Json.text(profile.get("age")));
        boolean male = Json.text(profile.get("gender")).toLowerCase(java.util.Locale.ROOT).startsWith("m");
        double bmr = 10 * weight + 6.25 * height - 5 * age + (male ? 5 : -161);
        double calories = bmr * ACTIVITY_FACTOR[option(profile, "activity_id", ACTIVITIES.length) - 1]
                + GOAL_CHANGE[option(profile, "health_goal_id", GOALS.length) - 1];
        return (int) Math.max(1200, Math.round(calories / 10.0) * 10);
    }

    private static List<JsonObject> dietLog(Req r, String date) {
        List<JsonObject> day = new java.util.ArrayList<>();
        for (JsonObject entry : r.store.list(r.userId(), "diet_log")) {
            if (Json.text(entry.get("date")).equals(date)) {
                day.add(entry);
            }
        }
        return day;
    }

    private static double consumed(List<JsonObject> entries) {
        double total = 0;
        for (JsonObject entry : entries) {
            total += entry.get("calories").getAsDouble();
        }
        return total;
    }

    private static JsonObject categoryItems(String[][] options, JsonObject profile, String key) {
        JsonArray items = new JsonArray();
        for (String[] item : options) {
            items.add(Json.obj("id", item[0], "name", item[1], "selected", profile != null && item[0].equals(Json.text(profile.get(key)))));
        }
        JsonObject holder = new JsonObject();
        holder.add("items", items);
        return holder;
    }

    private static JsonElement dietMasters(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Json.fail("Please login again");
        }
        JsonObject profile = dietProfile(r);
        JsonObject source = profile != null ? profile : user;
        JsonObject details = Json.obj("name", source.get("name"), "email", source.get("email"), "dob", source.get("dob"),
                "age", Json.text(source.get("age")), "gender", source.get("gender"), "height", Json.text(source.get("height")));
        String chosenRegion = profile == null ? "" : Json.text(profile.get("communities"));
        JsonArray regions = new JsonArray();
        for (String[] region : REGIONS) {
            regions.add(Json.obj("id", region[0], "name", region[1], "selected", region[0].equals(chosenRegion)));
        }
        List<String> chosenDiseases = java.util.Arrays.asList(profile == null ? new String[0] : Json.text(profile.get("diseases")).split(","));
        JsonArray diseases = new JsonArray();
        for (int i = 0; i < DISEASES.length; i++) {
            diseases.add(Json.obj("code", i + 1, "name", DISEASES[i], "selected", chosenDiseases.contains(Integer.toString(i + 1))));
        }
        JsonArray healthGoals = new JsonArray();
        healthGoals.add(Json.obj("category", "Your health goal", "categoryitems", categoryItems(GOALS, profile, "health_goal_id").get("items")));
        return Json.ok("Diet masters", Json.obj("customerDetails", details, "regions", regions, "diseases", diseases,
                "healthGoals", healthGoals, "foodTypes", categoryItems(FOOD_TYPES, profile, "food_type_id").get("items"),
                "activities", categoryItems(ACTIVITIES, profile, "activity_id").get("items")));
    }

    private static JsonObject dietAnswer(boolean ok, String message) {
        JsonObject answer = ok ? Json.ok(message, null) : Json.fail(message);
        answer.addProperty("code", ok ? 200 : 400);
        return answer;
    }

    private static JsonElement dietRegister(Req r) {
        if (r.user() == null) {
            return dietAnswer(false, "Please login again");
        }
        double height = number(r.s("height"));
        double weight = number(r.s("weight"));
        double age = number(r.s("age"));
        if (height < 50 || height > 250 || weight < 10 || weight > 300 || age < 5 || age > 110) {
            return dietAnswer(false, "Please enter a valid height, weight and age");
        }
        if (r.i(0, "activity_id") < 1 || r.i(0, "health_goal_id") < 1 || r.i(0, "food_type_id") < 1) {
            return dietAnswer(false, "Please choose your activity, health goal and food type");
        }
        JsonObject profile = Json.obj("user_id", r.userId(), "name", r.s("name"), "email", r.s("email"), "dob", r.s("dob"),
                "age", r.s("age"), "gender", r.s("gender"), "height", r.s("height"), "weight", r.s("weight"),
                "activity_id", r.s("activity_id"), "health_goal_id", r.s("health_goal_id"), "food_type_id", r.s("food_type_id"),
                "diseases", r.s("diseases"), "communities", r.s("communities"), "prefWorkOutTime", r.s("prefWorkOutTime"),
                "updated", java.time.LocalDate.now().toString());
        List<JsonObject> list = r.store.list(r.userId(), "diet_profile");
        list.clear();
        list.add(profile);
        return dietAnswer(true, "Diet plan registered");
    }

    /** Makes the plan from the registration: daily calories and the macro split (50% carbs, 20% protein, 30% fat). */
    private static JsonElement dietGenerate(Req r) {
        JsonObject profile = r.user() == null ? null : dietProfile(r);
        if (profile == null) {
            return dietAnswer(false, "Please register for a diet plan first");
        }
        int calories = dailyCalories(profile);
        JsonObject plan = Json.obj("diet_plan_name", GOALS[option(profile, "health_goal_id", GOALS.length) - 1][1] + " plan",
                "calories", Integer.toString(calories), "carb", Integer.toString(calories / 2 / 4),
                "protien", Integer.toString(calories / 5 / 4), "fat", Integer.toString(calories * 3 / 10 / 9), "fiber", "30",
                "food_type", FOOD_TYPES[option(profile, "food_type_id", FOOD_TYPES.length) - 1][1],
                "activity", ACTIVITIES[option(profile, "activity_id", ACTIVITIES.length) - 1][1],
                "health_goal", GOALS[option(profile, "health_goal_id", GOALS.length) - 1][1]);
        JsonObject answer = dietAnswer(true, "Diet plan generated");
        answer.addProperty("filename", "diet_plan_" + r.userId() + "_" + r.store.nextId() + ".pdf");
        answer.addProperty("sourcePath", "diet-plans/" + r.userId());
        answer.addProperty("jsonData", Json.GSON.toJson(plan));
        return answer;
    }

    private static JsonElement dietPlanList(Req r, String message) {
        JsonObject answer = dietAnswer(true, message);
        answer.add("data", Json.arr(r.store.list(r.userId(), "diet_plans")));
        return answer;
    }

    /** Keeps the generated plan (newest first) under its report path. */
    private static JsonElement dietUpload(Req r) {
        if (r.user() == null) {
            return dietAnswer(false, "Please login again");
        }
        JsonObject plan;
        try {
            plan = com.google.gson.JsonParser.parseString(r.s("jsonData")).getAsJsonObject();
        } catch (RuntimeException e) {
            return dietAnswer(false, "The diet plan could not be read");
        }
        if (r.s("filename").isEmpty()) {
            return dietAnswer(false, "The diet plan has no file name");
        }
        plan.addProperty("user_id", r.userId());
        plan.addProperty("report_path", r.s("sourcePath") + "/" + r.s("filename"));
        plan.addProperty("created_on", java.time.LocalDate.now().toString());
        r.store.list(r.userId(), "diet_plans").add(0, plan);
        return dietPlanList(r, "Diet plan saved");
    }

    private static JsonElement dietCustomerDetails(Req r) {
        JsonObject profile = r.user() == null ? null : dietProfile(r);
        if (profile == null) {
            return dietAnswer(false, "No diet plan yet");
        }
        int calories = dailyCalories(profile);
        double weight = number(Json.text(profile.get("weight")));
        double height = number(Json.text(profile.get("height"))) / 100;
        double bmi = Math.round(weight / (height * height) * 10) / 10.0;
        JsonObject demographic = Json.obj("gender", Json.obj("code", profile.get("gender"), "gender", profile.get("gender")),
                "height", Json.obj("unit", "cm", "value", (int) number(Json.text(profile.get("height")))),
                "weight", Json.obj("unit", "kg", "value", (int) weight), "age", Json.obj("code", profile.get("age"), "label", profile.get("age")),
                "bmi", bmi, "suggestedWeight", Math.round(22 * height * height * 10) / 10.0, "currentWeight", (int) weight,
                "weightInKg", (int) weight, "heightInCM", (int) number(Json.text(profile.get("height"))),
                "category", bmi < 18.5 ? "Underweight" : bmi < 25 ? "Normal" : "Overweight", "updatedDate", profile.get("updated"));
        JsonArray diseases = new JsonArray();
        for (String code : Json.text(profile.get("diseases")).split(",")) {
            int index = (int) number(code.trim());
            if (index >= 1 && index <= DISEASES.length) {
                diseases.add(DISEASES[index - 1]);
            }
        }
        JsonObject lifeStyle = Json.obj("diseases", diseases, "activities", Json.obj("code", profile.get("activity_id"),
                        "data", ACTIVITY_FACTOR[option(profile, "activity_id", ACTIVITIES.length) - 1]),
                "prefWorkOutTime", profile.get("prefWorkOutTime"), "foodType", profile.get("food_type_id"),
                "foodTypeName", FOOD_TYPES[option(profile, "food_type_id", FOOD_TYPES.length) - 1][1],
                "dietPlanName", GOALS[option(profile, "health_goal_id", GOALS.length) - 1][1] + " plan", "calories", calories,
                "carb", calories / 2 / 4, "protien", calories / 5 / 4, "fat", calories * 3 / 10 / 9, "fiber", 30, "updatedDate", profile.get("updated"));
        JsonObject answer = dietAnswer(true, "Diet customer details");
        answer.add("data", Json.obj("_id", r.userId(), "profile", Json.obj("email", profile.get("email"), "createdDate", profile.get("updated"),
                "dietPlanType", "smart"), "demographic", demographic, "lifeStyle", lifeStyle));
        return answer;
    }

    /** One day of the plan: per slot the suggested foods (by food type) and what was eaten. */
    private static JsonElement dietDay(Req r, String date) {
        JsonObject profile = r.user() == null ? null : dietProfile(r);
        if (profile == null) {
            return Json.fail("Please register for a diet plan first");
        }
        if (date.isEmpty()) {
            return Json.fail("Please choose a date");
        }
        boolean veg = option(profile, "food_type_id", FOOD_TYPES.length) == 1;
        int target = dailyCalories(profile);
        List<JsonObject> eaten = dietLog(r, date);
        JsonArray diets = new JsonArray();
        for (int slot = 1; slot <= SLOT_NAMES.length; slot++) {
            JsonArray suggested = new JsonArray();
            for (Object[] food : FOODS) {
                if (((String) food[8]).contains(Integer.toString(slot)) && (!veg || (Boolean) food[9])) {
                    suggested.add(foodJson(food));
                }
            }
            JsonArray consumedItems = new JsonArray();
            for (JsonObject entry : eaten) {
                if (entry.get("slot").getAsInt() == slot) {
                    consumedItems.add(Json.obj("itemCode", entry.get("itemCode"), "name", entry.get("name"), "portion", entry.get("portion"),
                            "portionUnit", entry.get("portionUnit"), "calories", entry.get("calories")));
                }
            }
            diets.add(Json.obj("slot", slot, "name", SLOT_NAMES[slot - 1], "data", suggested, "itemsConsumedInSlot", consumedItems));
        }
        return Json.ok("Diet plan", Json.obj("date", date, "recommendedCal", target, "totalCal", (double) target,
                "totalCaloriesConsumedInDay", consumed(eaten), "diets", diets));
    }

    /** Logs a food eaten (or, with remove, takes it off) on the day the screen shows (real_date). */
    private static JsonElement dietConsume(Req r, boolean remove) {
        if (r.user() == null) {
            return Json.fail("Please login again");
        }
        String date = r.s("real_date", "date");
        JsonObject food = food(r.s("food_id"));
        int slot = r.i(0, "slot");
        if (food == null || slot < 1 || slot > SLOT_NAMES.length) {
            return Json.fail("Please choose a food and a meal");
        }
        List<JsonObject> log = r.store.list(r.userId(), "diet_log");
        if (remove) {
            boolean removed = false;
            for (java.util.Iterator<JsonObject> it = log.iterator(); it.hasNext(); ) {
                JsonObject entry = it.next();
                if (Json.text(entry.get("date")).equals(date) && entry.get("slot").getAsInt() == slot
                        && Json.text(entry.get("itemCode")).equals(r.s("food_id"))) {
                    it.remove();
                    removed = true;
                    break;
                }
            }
            if (!removed) {
                return Json.fail("This food is not in the meal");
            }
        } else {
            double portion = number(r.s("portion"));
            if (portion <= 0 || portion > 20) {
                return Json.fail("Please choose a quantity");
            }
            JsonObject entry = food.deepCopy();
            entry.addProperty("date", date);
            entry.addProperty("slot", slot);
            entry.addProperty("portion", portion == Math.floor(portion) ? Integer.toString((int) portion) : Double.toString(portion));
            entry.addProperty("calories", food.get("calories").getAsDouble() * portion);
            log.add(entry);
        }
        JsonElement day = dietDay(r, date);
        if (day.getAsJsonObject().get("status").getAsBoolean()) {
            day.getAsJsonObject().addProperty("message", remove ? "Food removed" : "Food added");
        }
        return day;
    }

    /** Foods whose name contains the search text, a page at a time. */
    private static JsonElement dietSearch(Req r) {
        if (r.user() == null) {
            return Json.fail("Please login again");
        }
        String text = r.s("search").trim().toLowerCase(java.util.Locale.ROOT);
        List<JsonObject> found = new java.util.ArrayList<>();
        for (Object[] food : FOODS) {
            if (((String) food[1]).toLowerCase(java.util.Locale.ROOT).contains(text)) {
                found.add(foodJson(food));
            }
        }
        int limit = Math.max(1, r.i(10, "limit"));
        int page = Math.max(1, r.i(1, "page"));
        int pages = (found.size() + limit - 1) / limit;
        if (found.isEmpty() || page > pages) {
            return Json.fail("No food found for \"" + r.s("search") + "\"");
        }
        return Json.ok("Foods", Json.obj("search", Json.arr(found.subList((page - 1) * limit, Math.min(found.size(), page * limit))),
                "total_pages", pages));
    }

    private static java.time.LocalDate dietDate(String date) {
        try {
            return java.time.LocalDate.parse(date, java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        } catch (RuntimeException e) {
            return java.time.LocalDate.now();
        }
    }

    /** Calories eaten against the target for the seven days up to the given one. */
    private static JsonElement calorieIntake(Req r) {
        JsonObject profile = r.user() == null ? null : dietProfile(r);
        if (profile == null) {
            return Json.fail("Please register for a diet plan first");
        }
        java.time.LocalDate last = dietDate(r.s("date"));
        JsonArray days = new JsonArray();
        for (int back = 6; back >= 0; back--) {
            java.time.LocalDate day = last.minusDays(back);
            String date = day.format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy"));
            days.add(Json.obj("date", date, "date1", day.format(java.time.format.DateTimeFormatter.ofPattern("MMM dd, yyyy", java.util.Locale.ENGLISH)),
                    "weekday", day.getDayOfWeek().getDisplayName(java.time.format.TextStyle.SHORT, java.util.Locale.ENGLISH),
                    "calories_consumed", consumed(dietLog(r, date)), "target_calories", (double) dailyCalories(profile)));
        }
        JsonObject answer = Json.ok("Calorie intake", days);
        answer.addProperty("code", 200);
        return answer;
    }

    /** One day's eating by meal against the target. */
    private static JsonElement dailyConsumed(Req r) {
        JsonObject profile = r.user() == null ? null : dietProfile(r);
        if (profile == null) {
            return Json.fail("Please register for a diet plan first");
        }
        List<JsonObject> eaten = dietLog(r, r.s("date"));
        JsonArray slots = new JsonArray();
        for (int slot = 1; slot <= SLOT_NAMES.length; slot++) {
            double total = 0;
            StringBuilder items = new StringBuilder();
            for (JsonObject entry : eaten) {
                if (entry.get("slot").getAsInt() == slot) {
                    total += entry.get("calories").getAsDouble();
                    items.append(items.length() == 0 ? "" : ", ").append(Json.text(entry.get("name")));
                }
            }
            slots.add(Json.obj("name", SLOT_NAMES[slot - 1], "totalCaloriesConsumed", total, "items", items.toString()));
        }
        double target = dailyCalories(profile);
        double total = consumed(eaten);
        JsonObject answer = Json.ok("Daily consumption", Json.obj("totalCalories", target, "totalConsumed", total,
                "remaining", target - total, "slotData", slots));
        answer.addProperty("code", 200);
        return answer;
    }

    // ---- Older diet planner (customer/account diet preference, plans, likes) ----

    private static final String[] CALORIE_PLANS = {"1200", "1500", "1800", "2000", "2200"};
    private static final String[][] DISLIKE_REASONS = {{"1", "I don't like the taste"}, {"2", "Not available near me"},
            {"3", "Takes too long to cook"}, {"4", "Too expensive"}};

    private static JsonElement dietPreference(Req r) {
        if (r.user() == null) {
            return Json.fail("Please login again");
        }
        JsonArray calories = new JsonArray();
        for (int i = 0; i < CALORIE_PLANS.length; i++) {
            calories.add(Json.obj("id", Integer.toString(i + 1), "calorie", CALORIE_PLANS[i]));
        }
        JsonArray plans = new JsonArray();
        for (String[] type : FOOD_TYPES) {
            plans.add(Json.obj("id", type[0], "foodType", type[1]));
        }
        // no choice yet is null: the app reads the first choice of any list it gets
        JsonArray choice = null;
        JsonArray diseases = new JsonArray();
        List<JsonObject> saved = r.store.list(r.userId(), "diet_preference");
        if (!saved.isEmpty()) {
            JsonObject preference = saved.get(0);
            choice = new JsonArray();
            choice.add(Json.obj("id", "1", "food_type_id", preference.get("food_type_id"), "calorie_plan_id", preference.get("calorie_plan_id")));
            diseases = preference.getAsJsonArray("diseases");
        }
        return Json.ok("Diet preferences", Json.obj("calories", calories, "diet_plans", plans, "customers_choice", choice,
                "customers_disease", diseases));
    }

    private static JsonElement saveDietPreference(Req r) {
        if (r.user() == null) {
            return Json.fail("Please login again");
        }
        int foodType = r.i(0, "food_type_id");
        int plan = r.i(0, "calorie_plan_id");
        if (foodType < 1 || foodType > FOOD_TYPES.length || plan < 1 || plan > CALORIE_PLANS.length) {
            return Json.fail("Please choose a food type and a calorie plan");
        }
        JsonArray diseases = new JsonArray();
        try {
            JsonElement list = com.google.gson.JsonParser.parseString(r.s("disease_list"));
            if (list.isJsonArray()) {
                for (JsonElement disease : list.getAsJsonArray()) {
                    diseases.add(Json.obj("id", disease.getAsJsonObject().get("id"), "name", disease.getAsJsonObject().get("name")));
                }
            }
        } catch (RuntimeException e) {
            return Json.fail("The disease list could not be read");
        }
        List<JsonObject> saved = r.store.list(r.userId(), "diet_preference");
        saved.clear();
        saved.add(Json.obj("food_type_id", Integer.toString(foodType), "calorie_plan_id", Integer.toString(plan),
                "notification_status", r.s("notification_status"), "diseases", diseases));
        return Json.ok("Diet preference saved", null);
    }

    /** A week of plans from today: per day the four meals, each a food of the chosen type sized to the calorie plan. */
    private static JsonElement dietPlans(Req r) {
        if (r.user() == null) {
            return Json.fail("Please login again");
        }
        int foodType = r.i(1, "food_type");
        int plan = Math.max(1, Math.min(CALORIE_PLANS.length, r.i(2, "calorie_plans")));
        double calories = number(CALORIE_PLANS[plan - 1]);
        JsonArray days = new JsonArray();
        java.time.LocalDate today = java.time.LocalDate.now();
        for (int day = 0; day < 7; day++) {
            JsonArray schedules = new JsonArray();
            for (int slot = 1; slot <= SLOT_NAMES.length; slot++) {
                List<Object[]> choices = new java.util.ArrayList<>();
                for (Object[] food : FOODS) {
                    if (((String) food[8]).contains(Integer.toString(slot)) && (foodType != 1 || (Boolean) food[9])) {
                        choices.add(food);
                    }
                }
                Object[] food = choices.get((day + slot) % choices.size());
                double portions = Math.max(1, Math.round(calories * SLOT_SHARE[slot - 1] / (Integer) food[3]));
                String comboId = day + "-" + slot;
                schedules.add(Json.obj("id", comboId, "active", "1", "slot_name", SLOT_NAMES[slot - 1], "remarks", "",
                        "combo", Json.obj("combo_id", comboId, "combo_name", food[1], "food_type_id", Integer.toString(foodType),
                                "food_id", food[0], "food_name", food[1], "display_name", food[1], "amount", Integer.toString((int) portions),
                                "unit", food[2], "food_description", (int) portions + " " + food[2] + " of " + food[1], "remarks", "", "optionT", food[1]),
                        "image_path", ""));
            }
            JsonObject liked = r.store.find(r.userId(), "diet_likes", "day", today.plusDays(day).toString());
            days.add(Json.obj("id", Integer.toString(day + 1), "like_dislike_exist", liked != null,
                    "display_name", day == 0 ? "Today" : today.plusDays(day).getDayOfWeek().getDisplayName(java.time.format.TextStyle.SHORT, java.util.Locale.ENGLISH),
                    "date", today.plusDays(day).toString(), "after_seven", day == 1 && java.time.LocalTime.now().getHour() >= 19 ? "1" : "0", "schedules", schedules));
        }
        JsonObject answer = Json.ok("Diet plans", days);
        answer.addProperty("code", 200);
        answer.addProperty("like_dislike_exist", r.store.list(r.userId(), "diet_likes").isEmpty() ? "0" : "1");
        return answer;
    }

    /** The diseases a diet can be planned for, those whose name holds search_keyword. */
    private static JsonElement symptomsList(Req r) {
        JsonArray diseases = new JsonArray();
        for (int i = 0; i < DISEASES.length; i++) {
            if (DISEASES[i].toLowerCase(java.util.Locale.ROOT).contains(r.s("search_keyword").toLowerCase(java.util.Locale.ROOT))) {
                diseases.add(Json.obj("id", Integer.toString(i + 1), "name", DISEASES[i]));
            }
        }
        return Json.ok("Diseases", diseases);
    }

    private static JsonElement dislikeReasons(Req r) {
        JsonArray reasons = new JsonArray();
        for (String[] reason : DISLIKE_REASONS) {
            reasons.add(Json.obj("reason_id", reason[0], "description", reason[1], "selected", false));
        }
        return Json.ok("Reasons", reasons);
    }

    /** Records a like (diet_like 1) or a dislike with a reason for a dish. */
    private static JsonElement likeDislike(Req r) {
        if (r.user() == null) {
            return Json.fail("Please login again");
        }
        boolean like = r.s("diet_like").equals("1");
        if (!like && r.s("dislike_reason_id").isEmpty()) {
            return Json.fail("Please tell us why you disliked it");
        }
        JsonObject entry = r.params.deepCopy();
        entry.addProperty("day", java.time.LocalDate.now().toString());
        r.store.list(r.userId(), "diet_likes").add(entry);
        return Json.ok(like ? "Thanks for liking it" : "Thanks for your feedback", null);
    }
}
