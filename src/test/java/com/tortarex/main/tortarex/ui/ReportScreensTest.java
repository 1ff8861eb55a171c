/*
 * Drives report, booking, health-record and PDF screens under Robolectric against the StubServer
 * that AppDriver provides, launching each screen straight from an intent. setUp signs in a new
 * user for each test. The seed helpers put bookings, health records and parsed-PDF state into the
 * server's store under that user's id, and the screens are expected to show them. To move from one
 * screen to the next, a test takes the intent a screen started, using AppDriver.nextStartedOf or
 * nextStarted, and launches it itself. Picked files come through the Picker provider plus a
 * registered input stream, so the app reads a name, a type and bytes from a content URI.
 */
package com.tortarex.main.tortarex.ui;

import static com.tortarex.main.tortarex.AppDriver.shows;
import static com.tortarex.main.tortarex.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tortarex.main.tortarex.AppDriver;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.healthRecord.HealthRecordMainActivity;
import com.tortarex.main.tortarex.healthRecord.HealthRecordMemberActivity;
import com.tortarex.main.tortarex.healthRecord.ui.main.ReportViewWebActivity;
import com.tortarex.main.tortarex.models.AddOnData;
import com.tortarex.main.tortarex.pdfParser.PDFListActivity;
import com.tortarex.main.tortarex.pdfParser.PDFParsedParametersActivity;
import com.tortarex.main.tortarex.pdfParser.PDFUploadActivity;
import com.tortarex.main.tortarex.product.model.Product;
import com.tortarex.main.tortarex.smartReport.ReportVideoPlayerActivity;
import com.tortarex.main.tortarex.smartReport.SmartReportActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;

import stubserver.StubServer;

/** Report and booking screens that nothing in the app starts, each from the intent its own code builds or reads. */
@RunWith(RobolectricTestRunner.class)
public class ReportScreensTest {
    @Rule
    public final TestRule noCaughtExceptions = AppDriver.noCaughtExceptions();

    private StubServer server;
    private JsonObject user;
    private String userId;
    /**
     * Static, so each test in the run gets a new mobile number. The first is "98767" plus 100
     * padded by %05d, giving 9876700100, then 9876700101, and so on; the padding keeps ten digits
     * while the counter stays under 100000.
     */
    private static int mobiles = 100;

    @Before
    public void setUp() {
        server = AppDriver.server();
        TortarexApplication.clearSession();
        user = AppDriver.signedInUser("98767" + String.format("%05d", mobiles++), "1");
        // Every seed helper files its rows under this id, and the tests pass the same id as the
        // customer_id or userId extra.
        userId = user.get("user_id").getAsString();
    }

    /** A confirmed HbA1c booking of the user, its sample taken on a day from today. */
    private JsonObject seedBooking(int days) {
        // Every value goes in as a string, age and price included, and package_detail stays an
        // empty array.
        JsonObject order = new JsonObject();
        for (String[] field : new String[][]{{"customer_id", userId}, {"customer_name", "Ravi Kumar"}, {"customer_age", "40"},
                {"customer_gender", "Male"}, {"order_id", "O" + server.store().nextId()}, {"package_id", "101"},
                {"package_name", "HbA1c"}, {"tortarex_price", "450"}, {"type_of_order", "test"}}) {
            order.addProperty(field[0], field[1]);
        }
        order.add("package_detail", new JsonArray());
        JsonArray orders = new JsonArray();
        orders.add(order);
        JsonObject booking = new JsonObject();
        for (String[] field : new String[][]{{"booking_id", "B" + server.store().nextId()}, {"user_id", userId},
                {"sample_date", LocalDate.now().plusDays(days).toString()}, {"collection_time", "09:00:00"},
                {"sample_end_time", "10:00:00"}, {"booking_status", "confirmed"}, {"payment_status", "unpaid"},
                {"order_price", "450"}, {"updatedAmount", "450"}}) {
            booking.addProperty(field[0], field[1]);
        }
        booking.add("sub_orders", orders);
        // The object itself is added to the store list. The returned reference therefore sees
        // anything the server later adds to it, which the add-on test relies on when it counts
        // sub_orders.
        server.store().list(userId, "bookings").add(booking);
        return booking;
    }

    /** The system's file picker as the app reads it: a content:// URI with the file's type and name. */
    public static class Picker extends android.content.ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // The type is chosen by the URI's last segment alone: report.pdf gives
            // application/pdf, and any other name, scan.jpg included, gives image/jpeg.
            return uri.getLastPathSegment().endsWith(".pdf") ? "application/pdf" : "image/jpeg";
        }

        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{android.provider.OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            // The picker only serves reads; insert returns null, and delete and update report 0
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A file the user picks (a photo when bytes is null), as the picker hands it. */
    private static Uri picked(String name, byte[] bytes) throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // With no bytes given, a 40x40 JPEG is written at quality 90, so the app receives a
            // decodable image rather than an empty file.
            if (bytes == null) {
                android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                out.write(bytes);
            }
        }
        // The authority "picker" is the one the URI built below uses, so the app's resolver
        // queries reach this provider.
        org.robolectric.Robolectric.setupContentProvider(Picker.class, "picker");
        // Robolectric's MimeTypeMap knows no extensions until they are added, so lookups of pdf
        // and jpg would otherwise give no type.
        Shadows.shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
        Shadows.shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        // Granted on the shadow application, so the app's check for partial media access passes.
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        Uri uri = Uri.parse("content://picker/" + name);
        // openInputStream on this URI gets a new FileInputStream from the supplier on every call,
        // so the app can read the file more than once.
        Shadows.shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new java.io.FileInputStream(file);
            } catch (java.io.FileNotFoundException e) {
                // The supplier cannot throw a checked exception, so a missing file is rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
        });
        return uri;
    }

    /** A lab report PDF the user uploaded to the health records: its file id. */
    private String seedPdf(String name) {
        // The returned file id is what the PDF screens are checked against as pdf_id and
        // uploaded_pdf_id; the path points at /records/<id> on the stub server.
        String fileId = server.store().nextId();
        JsonArray files = new JsonArray();
        JsonObject file = new JsonObject();
        file.addProperty("id", fileId);
        file.addProperty("path", server.baseUrl() + "/records/" + fileId);
        files.add(file);
        JsonObject record = new JsonObject();
        for (String[] field : new String[][]{{"record_id", server.store().nextId()}, {"record_name", name},
                {"record_date", LocalDate.now().toString()}, {"customer_id", userId}, {"record_category_id", "1"}}) {
            record.addProperty(field[0], field[1]);
        }
        record.add("health_record_data", files);
        server.store().list(userId, "health_records").add(record);
        return fileId;
    }

    @Test
    public void addOnForABookingIsReviewedAndConfirmed() {
        JsonObject booking = seedBooking(2);
        Product product = new Product();
        product.setProductId("test_106");
        product.setProductName("Vitamin B12");
        AddOnData addOn = new AddOnData();
        addOn.setBooking_id(booking.get("booking_id").getAsString());
        addOn.setMemberAdd(true);
        // The cast selects the Parcelable overload of putExtra for the product.
        Activity members = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), SelectMemberActivity.class)
                .putExtra("param1", (android.os.Parcelable) product).putExtra("add_on_data", addOn).putExtra("is_cghs", false));
        RecyclerView people = members.findViewById(R.id.list);
        assertTrue(AppDriver.rows(people, 1));
        AppDriver.click(people.getChildAt(0).findViewById(R.id.member_row));
        AppDriver.click(members.findViewById(R.id.bv_add_to_cart));
        Intent reviewIntent = AppDriver.nextStartedOf(ReviewAddOnActivity.class, 10000);
        assertNotNull(reviewIntent);
        Activity review = AppDriver.launch(reviewIntent);
        assertTrue(AppDriver.waitUntil(() -> shows(review, "Vitamin B12 for "), 5000) || dumped(review));
        AppDriver.click(review.findViewById(R.id.confirmButton));
        assertNotNull(AppDriver.nextStartedOf(MyBookingActivity.class, 10000));
        // The booking started with one sub-order; a second one shows the add-on was appended to
        // this same stored booking.
        assertEquals(2, booking.getAsJsonArray("sub_orders").size());
    }

    @Test
    public void parameterTrendsListAMembersTestsAndDrawAParameter() {
        // A booking with a sample date in the past, unlike the add-on test's, which is two days
        // ahead.
        seedBooking(-1);
        Activity trends = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), ParamListAnalyticsActivity.class)
                .putExtra("customer_id", userId));
        assertTrue(AppDriver.waitUntil(() -> shows(trends, "#txv_param_name \"Hba1c"), 10000) || dumped(trends));
        ExpandableListView list = trends.findViewById(R.id.elv_report_params);
        // The click uses flat position 1, the row after the first, with the id the list reports
        // for that position; this row is expected to open GraphActivity.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        Intent graphIntent = AppDriver.nextStartedOf(GraphActivity.class, 5000);
        assertNotNull(graphIntent);
        Activity graph = AppDriver.launch(graphIntent);
        assertTrue(AppDriver.waitUntil(() -> shows(graph, "#chart"), 10000) || dumped(graph));
    }

    @Test
    public void healthRecordsUploadAnImageAndAPdfListThemAndOpenOne() throws Exception {
        Activity records = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), HealthRecordMainActivity.class));
        ViewPager pager = records.findViewById(R.id.view_pager);
        // Waits until the pager's adapter is set and has at least one page, since pages arrive
        // after the screen loads.
        assertTrue(AppDriver.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0, 10000) || dumped(records));
        AppDriver.click(records.findViewById(R.id.bv_confirm));
        Activity member = AppDriver.launch(AppDriver.nextStartedOf(HealthRecordMemberActivity.class, 5000));
        RecyclerView people = member.findViewById(R.id.member_recyclervie);
        assertTrue(AppDriver.rows(people, 1));
        AppDriver.tap(people.getChildAt(0));
        AppDriver.click(member.findViewById(R.id.id_next_button));
        // This is a different list from member_recyclervie above: it is the record-type list shown
        // after id_next_button, and its adapter is set later, hence the wait.
        RecyclerView types = member.findViewById(R.id.member_recyclerview);
        assertTrue(AppDriver.waitUntil(() -> types.getAdapter() != null, 10000));
        AppDriver.tap(AppDriver.row(member, types, 0));
        AppDriver.click(member.findViewById(R.id.id_button_next));
        assertTrue(AppDriver.waitUntil(() -> member.findViewById(R.id.id_choose_gallary) != null, 5000) || dumped(member));
        // An image and then a PDF are attached in turn. Each pass taps the gallery button, takes
        // the intent it started and answers it with RESULT_OK and the content URI, as the system
        // picker would.
        for (Uri file : new Uri[]{picked("scan.jpg", null), picked("report.pdf", "%PDF-1.4 report".getBytes())}) {
            AppDriver.click(member.findViewById(R.id.id_choose_gallary));
            Intent picker = AppDriver.nextStarted(5000);
            assertNotNull(picker);
            Shadows.shadowOf(member).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(file));
        }
        ((TextView) member.findViewById(R.id.record_name_edittext)).setText("Blood test");
        AppDriver.click(member.findViewById(R.id.record_date_edittext));
        // Tapping the date field opens a DatePickerDialog; its positive button is taken from the
        // latest dialog shown.
        View ok = ((android.app.DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(android.app.DatePickerDialog.BUTTON_POSITIVE);
        // The button has no size until it has been laid out, so the test waits for a width before
        // clicking.
        assertTrue(AppDriver.waitUntil(() -> ok.getWidth() > 0, 5000));
        AppDriver.click(ok);
        TextView date = member.findViewById(R.id.record_date_edittext);
        assertTrue(AppDriver.waitUntil(() -> date.getText().length() > 0, 5000));
        AppDriver.click(member.findViewById(R.id.bv_confirm));
        assertTrue(AppDriver.waitUntil(() -> member.findViewById(R.id.id_view_health_record) != null, 10000) || dumped(member));
        JsonObject record = server.store().find(userId, "health_records", "record_name", "Blood test");
        // Both picks were uploaded into the one record named Blood test, so the server counts two
        // attachments.
        assertEquals("2", record.get("attachment_count").getAsString());
        AppDriver.layout(member);
        AppDriver.click(member.findViewById(R.id.id_view_health_record));
        // The view button starts the records screen anew, and that new instance is the one checked
        // for the record.
        Activity listed = AppDriver.launch(AppDriver.nextStartedOf(HealthRecordMainActivity.class, 5000));
        assertTrue(AppDriver.waitUntil(() -> shows(listed, "Blood test"), 10000) || dumped(listed));
        // image_first is found anywhere in the view tree, and its click is expected to open the
        // web viewer.
        AppDriver.click(AppDriver.find(listed, v -> v.getId() == R.id.image_first));
        Intent open = AppDriver.nextStartedOf(ReportViewWebActivity.class, 10000);
        assertNotNull(open);
        Activity web = AppDriver.launch(open);
        assertTrue(AppDriver.waitUntil(() -> shows(web, "My Health Record"), 5000));
    }

    /** The health records screen, once it lists the record "Old scan" the server holds with these files. */
    private Activity listedOldScan(JsonObject... files) {
        JsonObject record = new JsonObject();
        for (String[] field : new String[][]{{"record_id", server.store().nextId()}, {"record_name", "Old scan"}, {"record_date", LocalDate.now().toString()},
                {"customer_id", userId}, {"record_category_id", "3"}, {"attachment_count", Integer.toString(files.length)}}) {
            record.addProperty(field[0], field[1]);
        }
        record.add("health_record_data", new JsonArray());
        for (JsonObject file : files) record.getAsJsonArray("health_record_data").add(file);
        server.store().list(userId, "health_records").add(record);
        Activity listed = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), HealthRecordMainActivity.class));
        assertTrue(AppDriver.waitUntil(() -> shows(listed, "Old scan"), 10000) || dumped(listed));
        return listed;
    }

    @Test
    public void aHealthRecordWhoseFilesAreAllGoneIsStillListed() {
        // listedOldScan has already asserted that the record is listed with no files; layout then
        // lays out the screen holding that empty record.
        AppDriver.layout(listedOldScan());
    }

    @Test
    public void aHealthRecordFileWithNoLinkOpensItsViewerEmpty() {
        JsonObject file = new JsonObject();
        // The file has an img name but an empty path, and the viewer is still expected to open
        // with its title.
        for (String[] field : new String[][]{{"id", server.store().nextId()}, {"img", "scan.jpg"}, {"path", ""}}) {
            file.addProperty(field[0], field[1]);
        }
        Activity listed = listedOldScan(file);
        AppDriver.click(AppDriver.find(listed, v -> v.getId() == R.id.image_first));
        Activity web = AppDriver.launch(AppDriver.nextStartedOf(ReportViewWebActivity.class, 10000));
        assertTrue(AppDriver.waitUntil(() -> shows(web, "My Health Record"), 5000));
    }

    @Test
    public void aChosenRecordTypeStaysChosenWhenTheTypesAreScrolledBackTo() {
        Activity listed = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), HealthRecordMainActivity.class));
        // A one-element array, because the lambda below can only assign into an effectively final
        // variable.
        RecyclerView[] types = new RecyclerView[1];
        assertTrue(AppDriver.waitUntil(() -> (types[0] = (RecyclerView) AppDriver.find(listed, v -> v.getId() == R.id.id_records_type_list)) != null
                && types[0].getAdapter() != null && types[0].getAdapter().getItemCount() == 5, 10000) || dumped(listed));
        AppDriver.tap(AppDriver.row(listed, types[0], 2));
        // Rows 3, 4, 0 and 1 are each brought up in that order, so row 2 has been moved away from
        // before it is asked for again.
        for (int position : new int[]{3, 4, 0, 1}) {
            AppDriver.row(listed, types[0], position);
        }
        // The chosen row's name is black, and an unchosen one such as row 0 is #8c8c8c.
        assertEquals(android.graphics.Color.BLACK, ((TextView) AppDriver.row(listed, types[0], 2).findViewById(R.id.id_type_name)).getCurrentTextColor());
        assertEquals(android.graphics.Color.parseColor("#8c8c8c"), ((TextView) AppDriver.row(listed, types[0], 0).findViewById(R.id.id_type_name)).getCurrentTextColor());
    }

    @Test
    public void aProblemIsReportedFromItsForm() {
        Activity form = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), ReportProblemActivity.class)
                .putExtra("userId", userId).putExtra("mobile", user.get("mobile").getAsString()).putExtra("email", "ravi@mail.example"));
        ((TextView) form.findViewById(R.id.edt_remarks)).setText("The report of my last booking does not open from the list of reports.");
        AppDriver.click(form.findViewById(R.id.report_button));
        TextView response = form.findViewById(R.id.response);
        // The response view becoming visible is taken as the sign that the server answered the
        // report.
        assertTrue(AppDriver.waitUntil(() -> response.getVisibility() == View.VISIBLE, 10000) || dumped(form));
        AppDriver.layout(form);
    }

    @Test
    public void uploadedPdfReportsAreListedAndOneOpensItsParameters() {
        String pdfId = seedPdf("Thyroid report");
        Activity list = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), PDFListActivity.class));
        assertTrue(AppDriver.waitUntil(() -> shows(list, "Thyroid report"), 10000) || dumped(list));
        AppDriver.tap(AppDriver.row(list, list.findViewById(R.id.list), 0));
        Intent parameters = AppDriver.nextStartedOf(PDFParsedParametersActivity.class, 5000);
        // The list is expected to pass the file id from health_record_data, not the record_id, as
        // pdf_id.
        assertEquals(pdfId, parameters.getStringExtra("pdf_id"));
    }

    @Test
    public void pdfReportsAreListedAgainWhenAPollAfterAnEmptyOneHasThem() {
        seedPdf("Thyroid report");
        Activity list = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), PDFListActivity.class));
        assertTrue(AppDriver.waitUntil(() -> shows(list, "Thyroid report"), 10000) || dumped(list));
        JsonObject record;
        // The store's list is changed under the store's lock, as the server also works with it
        // while the screen is open.
        synchronized (server.store()) {
            record = server.store().list(userId, "health_records").remove(0);
        }
        // The intro layout showing is the screen's empty state after it fetches the list with the
        // record removed.
        assertTrue(AppDriver.waitUntil(() -> list.findViewById(R.id.intro_pdf_parser_layout).getVisibility() == View.VISIBLE, 10000));
        synchronized (server.store()) {
            // The same record is put back, and the list has to show it again on a later fetch
            // without being relaunched.
            server.store().list(userId, "health_records").add(record);
        }
        assertTrue(AppDriver.waitUntil(() -> shows(list, "Thyroid report"), 10000) || dumped(list));
    }

    @Test
    public void aPdfReportIsUploadedFromThePicker() throws Exception {
        Activity upload = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), PDFUploadActivity.class));
        assertTrue(AppDriver.waitUntil(() -> shows(upload, "Choose PDF"), 5000));
        AppDriver.click(withText(upload.getWindow().getDecorView(), TextView.class, "Choose PDF"));
        Intent picker = AppDriver.nextStarted(5000);
        Shadows.shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked("lipid.pdf", "%PDF-1.4".getBytes())));
        // The screen finishing marks a completed upload; the record is then looked up by the
        // picked file's name.
        assertTrue(AppDriver.waitUntil(upload::isFinishing, 10000) || dumped(upload));
        assertEquals("1", server.store().find(userId, "health_records", "record_name", "lipid.pdf").get("record_category_id").getAsString());
    }

    @Test
    public void aPdfReportsParametersAreEnteredAndMakeItsSmartReport() {
        String pdfId = seedPdf("Sugar report");
        Activity parameters = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), PDFParsedParametersActivity.class)
                .putExtra("pdf_id", pdfId));
        RecyclerView list = parameters.findViewById(R.id.list);
        AppDriver.tap(AppDriver.row(parameters, list, 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edt_name)).setText("Fasting Blood Sugar");
        ((TextView) dialog.findViewById(R.id.value)).setText("130");
        ((TextView) dialog.findViewById(R.id.max_range)).setText("100");
        // The dialog's views are laid out before its save button is clicked.
        AppDriver.layout(dialog.getWindow().getDecorView());
        AppDriver.click(dialog.findViewById(R.id.save));
        assertTrue(AppDriver.waitUntil(() -> shows(parameters, "Fasting Blood Sugar"), 10000) || dumped(parameters));
        AppDriver.click(parameters.findViewById(R.id.bv_continue));
        // Continue is expected to open the smart report for the same PDF, passing the seeded file
        // id as uploaded_pdf_id.
        Intent smart = AppDriver.nextStartedOf(SmartReportActivity.class, 10000);
        assertNotNull(smart);
        assertEquals(pdfId, smart.getStringExtra("uploaded_pdf_id"));
    }

    @Test
    public void aPdfReportsSmartReportShowsItsParameters() {
        String pdfId = seedPdf("Sugar report");
        JsonObject parameter = new JsonObject();
        for (String[] field : new String[][]{{"tdg_id", "1"}, {"parameterId", "1"}, {"parameterName", "Fasting Blood Sugar"},
                {"value", "90"}, {"unit", "mg/dL"}, {"start_range", "70"}, {"end_range", "100"}}) {
            parameter.addProperty(field[0], field[1]);
        }
        JsonArray entered = new JsonArray();
        entered.add(parameter);
        JsonObject state = new JsonObject();
        state.addProperty("pdf_id", pdfId);
        state.addProperty("parsing_status", "completed");
        state.add("parameters", entered);
        // The parsed state sits in pdf_reports under the user's id, keyed by pdf_id, with parsing
        // completed and one parameter of 90 inside 70 to 100.
        server.store().list(userId, "pdf_reports").add(state);
        Activity smart = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), SmartReportActivity.class)
                .putExtra("uploaded_pdf_data", true).putExtra("uploaded_pdf_id", pdfId));
        assertTrue(AppDriver.waitUntil(() -> shows(smart, "Fasting Blood Sugar\""), 10000) || dumped(smart));
    }

    @Test
    public void aSmartReportGivenAnotherPdfReportShowsThatReport() {
        String first = seedPdf("Sugar report");
        String second = seedPdf("Kidney report");
        Activity smart = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), SmartReportActivity.class)
                .putExtra("uploaded_pdf_data", true).putExtra("uploaded_pdf_id", first));
        assertTrue(AppDriver.waitUntil(() -> shows(smart, "Sugar report"), 10000) || dumped(smart));
        // The second intent goes to the running activity without recreating it, so the screen has
        // to switch reports from onNewIntent.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(smart,
                new Intent(RuntimeEnvironment.getApplication(), SmartReportActivity.class).putExtra("uploaded_pdf_data", true).putExtra("uploaded_pdf_id", second));
        assertTrue(AppDriver.waitUntil(() -> shows(smart, "Kidney report"), 10000) || dumped(smart));
    }

    @Test
    public void aVideoReportPlaysItsLinkAndItsCloseButtonLeaves() {
        String link = server.baseUrl() + "/videos/R1_English.mp4";
        Activity player = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), ReportVideoPlayerActivity.class)
                .putExtra("videoLink", link));
        android.widget.VideoView video = player.findViewById(R.id.videoView);
        // The shadow reports the URI set on the VideoView, which must be the link from the intent
        // extra unchanged.
        assertEquals(link, Shadows.shadowOf(video).getVideoURIString());
        // START means start() was called on the view, so playback begins without the user having
        // to act.
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, Shadows.shadowOf(video).getCurrentVideoState());
        AppDriver.click(player, player.findViewById(R.id.imageView));
        assertTrue(player.isFinishing());
    }

    /**
     * Prints the view tree and returns false. In `waitUntil(...) || dumped(x)`, it runs only when
     * the wait failed, so the assert still fails but the output shows the screen as it was.
     */
    private static boolean dumped(Activity activity) {
        System.out.println(AppDriver.dump(activity.getWindow().getDecorView()));
        return false;
    }
}
