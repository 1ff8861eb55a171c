/*
 * Exercises the doctor consultation flows inside DoctorConsultationActivity as a signed-in user:
 * finding a doctor and price, booking, listing, rescheduling, cancelling, uploading documents,
 * reports, invoices and the video call rating. Helpers locate the current screen as the primary
 * navigation fragment of fragmentDoctorNavHost and poll it with layouts between checks. A
 * consultation is set up in one of two ways. bookThroughAppAndOpenMyConsultations books through
 * the UI and pays with the gateway, leaving payment failed and state pending.
 * confirmedConsultation POSTs to the server's booking endpoints and pays cash. Assertions read
 * consultations back from server.store() lists keyed by user_id.
 */
package com.tortarex.main.tortarex.doctorConsultation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.tortarex.main.tortarex.AppDriver.find;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tortarex.main.tortarex.AppDriver;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.doctorConsultation.ui.AppointmentDetailFragment;
import com.tortarex.main.tortarex.doctorConsultation.ui.DoctorConsultationActivity;
import com.tortarex.main.tortarex.doctorConsultation.ui.DoctorConsultationHomeFragment;
import com.tortarex.main.tortarex.doctorConsultation.ui.DoctorListFragment;
import com.tortarex.main.tortarex.doctorConsultation.ui.MyDoctorConsultationListFragment;
import com.tortarex.main.tortarex.doctorConsultation.ui.SearchSymptomsFragment;
import com.tortarex.main.tortarex.doctorConsultation.ui.ThankYouUploadFragment;
import com.tortarex.main.tortarex.doctorConsultation.ui.UploadDocumentFragment;
import com.tortarex.main.tortarex.ui.PaymentSelectionFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The doctor consultation jobs, from a signed-in user's way in. */
@RunWith(RobolectricTestRunner.class)
public class ConsultJobsTest {
    @Rule
    public final TestRule noCaughtExceptions = AppDriver.noCaughtExceptions();

    /**
     * Set in setUp before every test; consultation, stored, post and confirmedConsultation all
     * read the store or baseUrl through it.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
        TortarexApplication.clearSession();
    }

    /** Opens the consultation screens as the home page's doctor-consultation category does (navigation "speciality"). */
    private static Activity openConsultation(String navigation) {
        // The "navigation" extra chooses where the consultation graph starts; every test here
        // passes "speciality".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorConsultationActivity.class);
        intent.putExtra("navigation", navigation);
        return AppDriver.launch(intent);
    }

    private static Fragment current(Activity activity) {
        // The nav host's child manager tracks the destination shown now as its primary navigation
        // fragment; a missing host fragment makes this throw.
        Fragment host = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragmentDoctorNavHost);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static View text(Activity activity, String text) {
        // Matches by substring, so a view whose text only contains the given text also matches.
        return find(activity, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text));
    }

    private static View byId(Activity activity, int id) {
        return find(activity, v -> v.getId() == id);
    }

    /** A view of the screen the consultation graph shows now. */
    private static View shown(Activity activity, int id) {
        // Laying out first attaches views of a destination that was just navigated to. A fragment
        // without a view yet gives null rather than throwing.
        AppDriver.layout(activity);
        View root = current(activity).getView();
        return root == null ? null : find(root, v -> v.getId() == id);
    }

    private static boolean shows(Activity activity, Class<?> fragment) {
        return fragment.isInstance(current(activity));
    }

    private static void waitFor(Activity activity, java.util.function.BooleanSupplier condition) {
        // The decor view dump is the failure message, so a timeout shows the view tree. A layout
        // runs before every poll, for up to 10000 ms.
        assertTrue(AppDriver.dump(activity.getWindow().getDecorView()), AppDriver.waitUntil(() -> {
            AppDriver.layout(activity);
            return condition.getAsBoolean();
        }, 10000));
    }

    /** From the consultation home to a doctor of a speciality, opened on the booking screen with the price. */
    private Activity openDoctorBooking(String mobile) {
        AppDriver.signedInUser(mobile, "1");
        Activity screen = openConsultation("speciality");
        waitFor(screen, () -> byId(screen, R.id.card) != null);
        // The title that sits beside the first speciality card must read General Physician.
        assertEquals("General Physician", ((TextView) find((View) byId(screen, R.id.card).getParent(), v -> v.getId() == R.id.title)).getText().toString());
        AppDriver.click(byId(screen, R.id.card));
        // The doctor list destination must be shown and hold a profile button before it is
        // clicked.
        waitFor(screen, () -> shows(screen, DoctorListFragment.class) && byId(screen, R.id.viewProfileBtn) != null);
        AppDriver.click(byId(screen, R.id.viewProfileBtn));
        waitFor(screen, () -> byId(screen, R.id.detailLayout) != null);
        waitFor(screen, () -> "Dr. Meera Iyer".equals(((TextView) byId(screen, R.id.nameText)).getText().toString()));
        // bookButton on the doctor's profile opens the booking screen.
        AppDriver.click(byId(screen, R.id.bookButton));
        // the date strip, not today's slots: late in the day none is left (pickPatientAndSlot takes tomorrow)
        waitFor(screen, () -> text(screen, "\u20b9399") != null && byId(screen, R.id.dateRecyclerView) != null);
        return screen;
    }

    @Test
    public void findSpecialityDoctorDetailAndPrice() {
        Activity screen = openDoctorBooking("9876510001");
        assertEquals("\u20b9399", ((TextView) byId(screen, R.id.consultationFee)).getText().toString());
        assertEquals("Dr. Meera Iyer", ((TextView) byId(screen, R.id.bookingDoctorName)).getText().toString());
    }

    /** Picks the user as the patient and tomorrow's first free slot on the booking screen. */
    private static void pickPatientAndSlot(Activity screen) {
        // add_patient opens a DialogFragment tagged memberFragment. Its rows live in the dialog's
        // own window, so they are searched from that decor view and not from the activity.
        AppDriver.click(byId(screen, R.id.add_patient));
        FragmentActivity host = (FragmentActivity) screen;
        assertTrue(AppDriver.waitUntil(() -> host.getSupportFragmentManager().findFragmentByTag("memberFragment") != null, 5000));
        View sheet = ((androidx.fragment.app.DialogFragment) host.getSupportFragmentManager().findFragmentByTag("memberFragment"))
                .requireDialog().getWindow().getDecorView();
        assertTrue(AppDriver.waitUntil(() -> find(sheet, v -> v.getId() == R.id.member_row) != null, 5000));
        AppDriver.layout(sheet);
        AppDriver.click(find(sheet, v -> v.getId() == R.id.member_row));
        // Ravi Kumar is expected to show once the first member row has been picked.
        waitFor(screen, () -> text(screen, "Ravi Kumar") != null);
        RecyclerView dates = (RecyclerView) byId(screen, R.id.dateRecyclerView);
        // Child 1 of the date strip, the second day shown, is tapped through its rootCard.
        AppDriver.click(find(dates.getChildAt(1), v -> v.getId() == R.id.rootCard));
        // the loader, shown when the tapped day is bound, hides once tomorrow's slots have replaced today's
        waitFor(screen, () -> byId(screen, R.id.timeLoader) == null && byId(screen, R.id.slotTime) != null);
        // The slot row is the parent of the slotTime text, and the click goes there.
        AppDriver.click((View) byId(screen, R.id.slotTime).getParent());
    }

    private String consultation(JsonObject user, String field) {
        // The last entry of the user's consultations list is the latest one. The result is null
        // when the list is empty or that entry lacks the field; otherwise it is the field as a
        // string.
        java.util.List<JsonObject> list = server.store().list(user.get("user_id").getAsString(), "consultations");
        return list.isEmpty() ? null : list.get(list.size() - 1).get(field) == null ? null : list.get(list.size() - 1).get(field).getAsString();
    }

    /** Books Dr. Meera Iyer tomorrow at the first free slot for the user through the app, pays with the gateway, and opens my consultations. */
    private Activity bookThroughAppAndOpenMyConsultations(String mobile) {
        Activity screen = openDoctorBooking(mobile);
        // openDoctorBooking returns only the activity, so the user is looked up in the store by
        // mobile.
        JsonObject user = server.store().userBy("mobile", mobile);
        pickPatientAndSlot(screen);
        AppDriver.click(byId(screen, R.id.continueBtn));
        // The payment sheet is added to the nav host's child manager. It is taken as the last
        // fragment there, and its options live in its dialog window.
        FragmentManager navFragments = ((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentById(R.id.fragmentDoctorNavHost).getChildFragmentManager();
        assertTrue(AppDriver.waitUntil(() -> navFragments.getFragments().get(navFragments.getFragments().size() - 1)
                instanceof PaymentSelectionFragment, 5000));
        View sheet = ((PaymentSelectionFragment) navFragments.getFragments().get(navFragments.getFragments().size() - 1))
                .requireDialog().getWindow().getDecorView();
        assertTrue(AppDriver.waitUntil(() -> find(sheet, v -> v.getId() == R.id.optionRadio) != null, 5000));
        AppDriver.layout(sheet);
        AppDriver.click(find(sheet, v -> v.getId() == R.id.optionRadio));
        AppDriver.layout(sheet);
        AppDriver.click(find(sheet, v -> v.getId() == R.id.bv_confirm));
        // The gateway's answer marks payment failed. The booking stays pending, for doctor 301,
        // the doctor booked above.
        assertTrue(AppDriver.waitUntil(() -> "failed".equals(consultation(user, "payment_status")), 10000));
        assertEquals("pending", consultation(user, "state"));
        assertEquals("301", consultation(user, "doctor_id"));

        // Navigates up one destination at a time until the consultation home shows, pausing 300 ms
        // after each step; waitUntil with a condition that is never true serves as the pause.
        while (!shows(screen, DoctorConsultationHomeFragment.class)) {
            ((AppCompatActivity) screen).onSupportNavigateUp();
            AppDriver.waitUntil(() -> false, 300);
        }
        // continueButton on the consultation home leads to my consultations.
        AppDriver.click(byId(screen, R.id.continueButton));
        waitFor(screen, () -> shows(screen, MyDoctorConsultationListFragment.class) && shown(screen, R.id.scheduleDate) != null);
        return screen;
    }

    @Test
    public void bookConsultationForMemberAndSlotThenSeeItInMyConsultations() {
        Activity screen = bookThroughAppAndOpenMyConsultations("9876510002");
        String at = consultation(server.store().userBy("mobile", "9876510002"), "schedule_date_time");
        // Checks for tomorrow's date followed by an hour starting with 1. For example, tomorrow
        // followed by " 10:00" passes, which with two-digit hours covers 10 to 19.
        assertTrue(at.startsWith(java.time.LocalDate.now().plusDays(1) + " 1"));
        // The space is swapped for T so LocalDateTime can parse the value. For example,
        // "2030-01-16 14:30" formats as "02:30 PM", which the row must contain.
        assertTrue(((TextView) shown(screen, R.id.scheduleDate)).getText().toString().contains(
                java.time.LocalDateTime.parse(at.replace(' ', 'T')).format(java.time.format.DateTimeFormatter.ofPattern("hh:mm a", java.util.Locale.ENGLISH))));
        assertEquals("Dr. Meera Iyer", ((TextView) shown(screen, R.id.consultRowDoctorName)).getText().toString());
    }

    @Test
    public void aTimeTheServerGivesInUtcShowsInThePhonesZone() throws Exception {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        // The default zone is changed for this test only and restored in finally. Otherwise the
        // formatting in every later test would use Asia/Kolkata.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            JsonObject user = AppDriver.signedInUser("9876510018", "1");
            // The stored time is overwritten with a UTC instant. 07:30Z plus Kolkata's 5:30 offset
            // is 13:00, so the row must read 01:00 PM.
            stored(user, confirmedConsultation(user, "1530")).addProperty("schedule_date_time", "2030-01-15T07:30:00.000Z");
            Activity screen = openMyConsultations();
            assertEquals("TUE, 15 JAN 2030, 01:00 PM", ((TextView) shown(screen, R.id.scheduleDate)).getText().toString());
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    @Test
    public void couponWaitsForAPatientAndBelowItsMinimumOrderIsRefused() {
        Activity screen = openDoctorBooking("9876510003");
        ((TextView) byId(screen, R.id.edtCoupon)).setText("FIRST10");
        AppDriver.click(byId(screen, R.id.applyButton));
        waitFor(screen, () -> text(screen, "Please select patient") != null);
        pickPatientAndSlot(screen);
        AppDriver.click(byId(screen, R.id.applyButton));
        // With a patient and slot chosen, the coupon is refused for its minimum of Rs 500; the fee
        // is 399, so the total to pay stays unchanged.
        waitFor(screen, () -> text(screen, "at least Rs 500") != null);
        assertEquals("\u20b9399", ((TextView) byId(screen, R.id.totalPay)).getText().toString());
    }

    /** A request to the stand-in server with a JSON body, as the app's request classes send it. */
    private JsonObject post(String path, JsonObject body) throws Exception {
        // Uses java.net directly rather than Volley, posting a JSON body to the server's baseUrl
        // joined with the path.
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.getOutputStream().write(body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // getInputStream sends the request and reads the answer. An HTTP error status makes it
        // throw, so the test fails there rather than parsing an error page.
        try (java.io.Reader in = new java.io.InputStreamReader(connection.getInputStream(), java.nio.charset.StandardCharsets.UTF_8)) {
            return com.google.gson.JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /**
     * Dr. Meera Iyer the day after tomorrow at hhmm for the user, booked and paid in cash through the server's booking endpoints
     * (the app offers consultations only the gateway, whose stand-in answers unpaid); the consultation's id.
     */
    private String confirmedConsultation(JsonObject user, String hhmm) throws Exception {
        JsonObject booking = new JsonObject();
        booking.addProperty("user_id", user.get("user_id").getAsString());
        booking.addProperty("doctor_id", "301");
        booking.addProperty("customer_id", user.get("user_id").getAsString());
        // The slot id is the doctor id, a dash, the date without dashes and the time. For example,
        // 2030-01-17 and "1000" give "301-203001171000".
        booking.addProperty("service_slot_id", "301-" + java.time.LocalDate.now().plusDays(2).toString().replace("-", "") + hhmm);
        // The new consultation's id comes back under data.consultation_id.
        String id = post("webv1/static_page_content/book_consultation", booking).getAsJsonObject("data").get("consultation_id").getAsString();
        JsonObject confirm = new JsonObject();
        confirm.addProperty("user_id", user.get("user_id").getAsString());
        confirm.addProperty("booking_id", id);
        confirm.addProperty("payment_type", "cod");
        // Confirming with payment_type cod must answer status true. This is what makes the booking
        // confirmed, unlike the failed gateway payment.
        assertTrue(post("customer/consumer_api/service_confirmv2", confirm).get("status").getAsBoolean());
        return id;
    }

    /** My consultations, opened from the consultation home's button. */
    private static Activity openMyConsultations() {
        Activity screen = openConsultation("speciality");
        waitFor(screen, () -> byId(screen, R.id.card) != null);
        AppDriver.click(byId(screen, R.id.continueButton));
        // Waits for the list destination to show at least one row with a scheduleDate.
        waitFor(screen, () -> shows(screen, MyDoctorConsultationListFragment.class) && shown(screen, R.id.scheduleDate) != null);
        return screen;
    }

    /** The first consultation's detail, opened from its row. */
    private static void openDetail(Activity screen) {
        // The first row's uploadButton leads to its detail. Arrival is confirmed by footerText
        // showing the doctor's name.
        AppDriver.click(shown(screen, R.id.uploadButton));
        waitFor(screen, () -> shows(screen, AppointmentDetailFragment.class) && shown(screen, R.id.footerText) != null
                && "Dr. Meera Iyer".equals(((TextView) shown(screen, R.id.footerText)).getText().toString()));
    }

    private static FragmentManager navFragments(Activity screen) {
        return ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.fragmentDoctorNavHost).getChildFragmentManager();
    }

    /** In the detail's reschedule dialog, picks the day in three days and its first free slot (read as expected, if given) and submits. */
    private static void rescheduleToFirstFreeSlotInThreeDays(Activity screen, String expected) {
        AppDriver.click(shown(screen, R.id.rescheduleButton));
        // The reschedule dialog is tagged "TAG" and lives in the nav host's child manager, not in
        // the activity's manager.
        assertTrue(AppDriver.waitUntil(() -> navFragments(screen).findFragmentByTag("TAG") != null, 5000));
        View sheet = ((androidx.fragment.app.DialogFragment) navFragments(screen).findFragmentByTag("TAG")).requireDialog().getWindow().getDecorView();
        assertTrue(AppDriver.waitUntil(() -> find(sheet, v -> v.getId() == R.id.inputField) != null, 5000));
        AppDriver.layout(sheet);
        AppDriver.click(find(sheet, v -> v.getId() == R.id.inputField));
        // Tapping inputField opens a DatePickerDialog, taken as Robolectric's latest dialog.
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.time.LocalDate day = java.time.LocalDate.now().plusDays(3);
        // DatePickerDialog months start at zero, hence getMonthValue() - 1; March (3) becomes 2.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        AppDriver.waitUntil(() -> false, 200);
        AppDriver.layout(picker.getWindow().getDecorView());
        AppDriver.click(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // Slot index 1 is the one read and picked, so the wait lasts until the spinner holds more
        // than one entry, polling with layouts for up to 10000 ms.
        assertTrue(AppDriver.waitUntil(() -> {
            AppDriver.layout(sheet);
            View spinner = find(sheet, v -> v.getId() == R.id.timeSpinner);
            return spinner != null && ((android.widget.Spinner) spinner).getCount() > 1;
        }, 10000));
        android.widget.Spinner slots = (android.widget.Spinner) find(sheet, v -> v.getId() == R.id.timeSpinner);
        // A null expected skips the check on the slot's label.
        assertTrue(expected == null || expected.equals(slots.getItemAtPosition(1)));
        // Passing false sets the selection without animation.
        slots.setSelection(1, false);
        AppDriver.layout(sheet);
        AppDriver.waitUntil(() -> false, 200);
        AppDriver.click(find(sheet, v -> v.getId() == R.id.reschedule_dialog_btn));
    }

    @Test
    public void rescheduleAConsultationFromItsDetailAndSeeTheNewSlot() throws Exception {
        JsonObject user = AppDriver.signedInUser("9876510004", "1");
        confirmedConsultation(user, "1000");
        Activity screen = openMyConsultations();
        openDetail(screen);
        // Booked at 10:00 two days out, then moved to the first free slot three days out, which is
        // expected to be "10:00 - 10:30".
        rescheduleToFirstFreeSlotInThreeDays(screen, "10:00 - 10:30");
        waitFor(screen, () -> shows(screen, MyDoctorConsultationListFragment.class) && shown(screen, R.id.scheduleDate) != null
                && ((TextView) shown(screen, R.id.scheduleDate)).getText().toString().contains("10:00 AM"));
        assertEquals(java.time.LocalDate.now().plusDays(3) + " 10:00", consultation(user, "schedule_date_time"));
        // After a reschedule the stored status_id is expected to be "13".
        assertEquals("13", consultation(user, "status_id"));
    }

    @Test
    public void cancelABookedConsultationFromItsDetail() {
        Activity screen = bookThroughAppAndOpenMyConsultations("9876510005");
        JsonObject user = server.store().userBy("mobile", "9876510005");
        openDetail(screen);
        AppDriver.click(shown(screen, R.id.cancelButton));
        // The cancel button opens a confirmation dialog, taken as Robolectric's latest dialog, and
        // its positive_btn confirms.
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppDriver.waitUntil(() -> find(dialog, v -> v.getId() == R.id.positive_btn) != null, 5000));
        AppDriver.layout(dialog);
        AppDriver.click(find(dialog, v -> v.getId() == R.id.positive_btn));
        // The row's status icon must be built from ic_cancelled; Robolectric's drawable shadow
        // records the resource id a drawable came from.
        waitFor(screen, () -> shows(screen, MyDoctorConsultationListFragment.class) && shown(screen, R.id.statusIcon) != null
                && shadowOf(((android.widget.ImageView) shown(screen, R.id.statusIcon)).getDrawable()).getCreatedFromResId() == R.drawable.ic_cancelled);
        assertEquals("cancelled", consultation(user, "state"));
    }

    private JsonObject stored(JsonObject user, String consultationId) {
        // Returns the stored consultation whose consultation_id matches. Tests change the returned
        // object with addProperty before opening screens.
        return server.store().find(user.get("user_id").getAsString(), "consultations", "consultation_id", consultationId);
    }

    @Test
    public void uploadAPrescriptionSeeItListedAndRemoveIt() throws Exception {
        JsonObject user = AppDriver.signedInUser("9876510006", "1");
        String id = confirmedConsultation(user, "1100");
        Activity screen = openMyConsultations();
        openDetail(screen);
        AppDriver.click(shown(screen, R.id.mapCard));
        waitFor(screen, () -> shows(screen, UploadDocumentFragment.class) && shown(screen, R.id.fab_gallery) != null);
        AppDriver.click(shown(screen, R.id.bv_upload_button));
        // Uploading before any file is added is refused with a toast.
        assertEquals("Please add a prescription to upload", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        AppDriver.click(shown(screen, R.id.fab_gallery));
        // The gallery button starts an activity for a result. Its intent is captured, and a result
        // carrying a file Uri is fed back to the screen.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "prescription.pdf");
        // Three bytes are enough, since the .pdf name is what this test checks downstream.
        java.nio.file.Files.write(file.toPath(), new byte[]{1, 2, 3});
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        waitFor(screen, () -> "1".equals(((TextView) shown(screen, R.id.count_txt)).getText().toString()));
        // A PDF gets the default prescription thumbnail rather than a preview.
        assertEquals(R.drawable.ic_defaultprescription, shadowOf(((ImageView) shown(screen, R.id.thumbnail)).getDrawable()).getCreatedFromResId());
        AppDriver.click(shown(screen, R.id.bv_upload_button));
        waitFor(screen, () -> shows(screen, ThankYouUploadFragment.class));
        // The server keeps the file's name as the document's img.
        assertEquals("prescription.pdf", stored(user, id).getAsJsonArray("documents").get(0).getAsJsonObject().get("img").getAsString());

        ((AppCompatActivity) screen).onSupportNavigateUp();
        waitFor(screen, () -> shows(screen, UploadDocumentFragment.class) && shown(screen, R.id.documentImage) != null);
        assertEquals(R.drawable.ic_pdf_default, shadowOf(((ImageView) shown(screen, R.id.documentImage)).getDrawable()).getCreatedFromResId());
        AppDriver.click(shown(screen, R.id.actionButton));
        // actionButton must start an activity whose data string contains type=prescription.
        assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().contains("type=prescription"));
        AppDriver.click(shown(screen, R.id.documentImage));
        waitFor(screen, () -> shown(screen, R.id.uploaded_document_layout) == null);
        // Tapping the document image removes it: its layout goes away and the stored documents
        // array becomes empty.
        assertEquals(0, stored(user, id).getAsJsonArray("documents").size());
    }

    @Test
    public void aPhotoPickedFromTheGalleryShowsAsItsThumbnail() throws Exception {
        JsonObject user = AppDriver.signedInUser("9876510013", "1");
        confirmedConsultation(user, "1500");
        Activity screen = openMyConsultations();
        openDetail(screen);
        AppDriver.click(shown(screen, R.id.mapCard));
        waitFor(screen, () -> shows(screen, UploadDocumentFragment.class) && shown(screen, R.id.fab_gallery) != null);
        AppDriver.click(shown(screen, R.id.fab_gallery));
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            // A real 40 by 40 JPEG, so the picked photo can be decoded into a thumbnail.
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // the gallery hands the photo as a content:// URI
        android.net.Uri photo = android.net.Uri.parse("content://gallery/photo.jpg");
        // Robolectric's content resolver shadow serves the file for that Uri, opening a new stream
        // on each call to the supplier.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(photo, () -> {
            try {
                return new java.io.FileInputStream(file);
            } catch (java.io.FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // The thumbnail must be a BitmapDrawable not built from the default prescription resource,
        // meaning it shows the photo itself.
        waitFor(screen, () -> ((ImageView) shown(screen, R.id.thumbnail)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && shadowOf(((ImageView) shown(screen, R.id.thumbnail)).getDrawable()).getCreatedFromResId() != R.drawable.ic_defaultprescription);
    }

    @Test
    public void aMemberWithoutConsultationsShowsNoneOfTheUsers() throws Exception {
        JsonObject user = AppDriver.signedInUser("9876510012", "1");
        confirmedConsultation(user, "1130");
        JsonObject member = new JsonObject();
        // The member gets a fresh id from the store's nextId and is added straight to the user's
        // members list, with no consultations of its own.
        for (String[] field : new String[][]{{"customer_id", server.store().nextId()}, {"customer_name", "Meera Kumar"},
                {"customer_gender", "F"}, {"customer_age", "32"}, {"relation", "Spouse"}}) {
            member.addProperty(field[0], field[1]);
        }
        server.store().list(user.get("user_id").getAsString(), "members").add(member);
        Activity screen = openMyConsultations();
        // Row 1 of historyList is tapped, and the expected outcome is an empty list with "No
        // consultations yet".
        AppDriver.tap(AppDriver.row(screen, (RecyclerView) shown(screen, R.id.historyList), 1));
        waitFor(screen, () -> shown(screen, R.id.scheduleDate) == null && shown(screen, R.id.emptyText) != null
                && "No consultations yet".equals(((TextView) shown(screen, R.id.emptyText)).getText().toString()));
    }

    @Test
    public void searchBySymptomFromViewAllAndPickOneToSeeItsDoctors() {
        AppDriver.signedInUser("9876510011", "1");
        Activity screen = openConsultation("speciality");
        waitFor(screen, () -> text(screen, "Search by symptom") != null);
        // viewAll is searched for within the parent of the "Search by symptom" heading, so the
        // button of that section is clicked.
        AppDriver.click(find((View) text(screen, "Search by symptom").getParent(), v -> v.getId() == R.id.viewAll));
        waitFor(screen, () -> shows(screen, SearchSymptomsFragment.class) && shown(screen, R.id.rootLayout) != null);
        assertEquals("Fever", ((TextView) shown(screen, R.id.titleText)).getText().toString());
        // a search that finds nothing, once cleared, gives every symptom back
        TextView search = (TextView) byId(screen, R.id.search_text);
        search.setText("no such symptom");
        // Text matching no symptom empties the list and shows the not-found message.
        waitFor(screen, () -> shown(screen, R.id.rootLayout) == null && text(screen, "Specialty/Symptom Not Found!") != null);
        search.setText("");
        // Clearing the text must bring rows back and remove the not-found message.
        waitFor(screen, () -> shown(screen, R.id.rootLayout) != null && text(screen, "Specialty/Symptom Not Found!") == null);
        AppDriver.click(shown(screen, R.id.rootLayout));
        waitFor(screen, () -> shows(screen, DoctorListFragment.class) && text(screen, "Dr. Meera Iyer") != null);
    }

    @Test
    public void aConsultationThatTookPlaceOpensItsReportAndInvoice() throws Exception {
        JsonObject user = AppDriver.signedInUser("9876510007", "1");
        JsonObject consultation = stored(user, confirmedConsultation(user, "1200"));
        // the consultation's day has passed
        String yesterday = java.time.LocalDate.now().minusDays(1).toString();
        // Both slot_id and schedule_date_time are moved to yesterday, in the same formats the
        // booking wrote, so the consultation counts as past.
        consultation.addProperty("slot_id", "301-" + yesterday.replace("-", "") + "1200");
        consultation.addProperty("schedule_date_time", yesterday + " 12:00");
        Activity screen = openMyConsultations();
        AppDriver.click(shown(screen, R.id.detailsButton));
        // The fixed 1000 ms pause lets the screen start its activity before the next started one
        // is read.
        AppDriver.waitUntil(() -> false, 1000);
        assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().contains("type=report"));
        openDetail(screen);
        // A past consultation offers neither cancel nor reschedule.
        assertTrue(shown(screen, R.id.cancelButton) == null && shown(screen, R.id.rescheduleButton) == null);
        AppDriver.click(shown(screen, R.id.notesCard));
        AppDriver.waitUntil(() -> false, 1000);
        assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().contains("type=invoice"));
    }

    @Test
    public void theReportOfAConsultationStillAheadIsRefused() throws Exception {
        JsonObject user = AppDriver.signedInUser("9876510008", "1");
        confirmedConsultation(user, "1300");
        Activity screen = openMyConsultations();
        AppDriver.click(shown(screen, R.id.detailsButton));
        AppDriver.waitUntil(() -> false, 1000);
        assertEquals("The report is ready once the consultation is over", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // A refused report starts no activity.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void anUnpaidConsultationIsNotRescheduled() {
        Activity screen = bookThroughAppAndOpenMyConsultations("9876510009");
        JsonObject user = server.store().userBy("mobile", "9876510009");
        // The slot is kept and must still be the same after the refused reschedule.
        String slot = consultation(user, "slot_id");
        openDetail(screen);
        // null skips the slot label check, since only the refusal matters here.
        rescheduleToFirstFreeSlotInThreeDays(screen, null);
        AppDriver.waitUntil(() -> false, 1000);
        assertEquals("Only a confirmed consultation can be rescheduled", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(slot, consultation(user, "slot_id"));
        assertTrue(shows(screen, AppointmentDetailFragment.class));
    }

    @Test
    public void aVideoConsultationEndsWithTheUsersRating() throws Exception {
        JsonObject user = AppDriver.signedInUser("9876510010", "1");
        String id = confirmedConsultation(user, "1400");
        Activity call = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(),
                com.tortarex.main.tortarex.teleCare.VideoCallActivity.class).putExtra("type", "video_call"));
        waitFor(call, () -> text(call, "Video consultation Dr. Meera Iyer") != null);
        AppDriver.click(find(call, v -> v instanceof android.widget.Button && "End call".contentEquals(((TextView) v).getText())));
        // Ending the call starts the thank-you page. The test takes that Intent, waiting up to
        // 5000 ms, and launches it itself.
        Activity thanks = AppDriver.launch(AppDriver.nextStartedOf(com.tortarex.main.tortarex.teleCare.VideoCallThankyouPage.class, 5000));
        AppDriver.layout(thanks);
        ((android.widget.RatingBar) byId(thanks, R.id.ratingBar)).setRating(4f);
        ((TextView) byId(thanks, R.id.txt_feedback)).setText("Clear advice");
        AppDriver.click(byId(thanks, R.id.submit_btn));
        assertTrue(AppDriver.waitUntil(() -> stored(user, id).has("rating"), 10000));
        // The 4-star rating must be stored as exactly 4.0, with a delta of 0.
        assertEquals(4.0, stored(user, id).get("rating").getAsDouble(), 0);
        assertEquals("Clear advice", stored(user, id).get("remarks").getAsString());
        // After submitting, the app is expected to start MainActivity.
        assertTrue(AppDriver.nextStartedOf(com.tortarex.main.tortarex.MainActivity.class, 5000) != null);
    }
}
