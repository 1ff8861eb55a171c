package com.tortarex.main.tortarex.doctorConsultation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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
import com.tortarex.main.tortarex.doctorConsultation.ui.DoctorConsultationActivity;
import com.tortarex.main.tortarex.doctorConsultation.ui.DoctorConsultationHomeFragment;
import com.tortarex.main.tortarex.doctorConsultation.ui.DoctorListFragment;
import com.tortarex.main.tortarex.doctorConsultation.ui.MyDoctorConsultationListFragment;
import com.tortarex.main.tortarex.ui.PaymentSelectionFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The doctor consultation jobs, from a signed-in user's way in. */
@RunWith(RobolectricTestRunner.class)
public class ConsultJobsTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
        TortarexApplication.clearSession();
    }

    /** Opens the consultation screens as the home page's doctor-consultation category does (navigation "speciality"). */
    private static Activity openConsultation(String navigation) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorConsultationActivity.class);
        intent.putExtra("navigation", navigation);
        return AppDriver.launch(intent);
    }

    private static Fragment current(Activity activity) {
        Fragment host = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragmentDoctorNavHost);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static View find(Activity activity, java.util.function.Predicate<View> which) {
        AppDriver.layout(activity);
        return find(activity.getWindow().getDecorView(), which);
    }

    private static View find(View v, java.util.function.Predicate<View> which) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (which.test(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), which);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View text(Activity activity, String text) {
        return find(activity, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text));
    }

    private static View byId(Activity activity, int id) {
        return find(activity, v -> v.getId() == id);
    }

    /** A view of the screen the consultation graph shows now. */
    private static View shown(Activity activity, int id) {
        AppDriver.layout(activity);
        View root = current(activity).getView();
        return root == null ? null : find(root, v -> v.getId() == id);
    }

    private static boolean shows(Activity activity, Class<?> fragment) {
        return fragment.isInstance(current(activity));
    }

    private static void waitFor(Activity activity, java.util.function.BooleanSupplier condition) {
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
        assertEquals("General Physician", ((TextView) find((View) byId(screen, R.id.card).getParent(), v -> v.getId() == R.id.title)).getText().toString());
        byId(screen, R.id.card).performClick();
        waitFor(screen, () -> shows(screen, DoctorListFragment.class) && byId(screen, R.id.viewProfileBtn) != null);
        byId(screen, R.id.viewProfileBtn).performClick();
        waitFor(screen, () -> byId(screen, R.id.detailLayout) != null);
        waitFor(screen, () -> "Dr. Meera Iyer".equals(((TextView) byId(screen, R.id.nameText)).getText().toString()));
        byId(screen, R.id.bookButton).performClick();
        waitFor(screen, () -> text(screen, "\u20b9399") != null && byId(screen, R.id.slotTime) != null);
        return screen;
    }

    @Test
    public void findSpecialityDoctorDetailAndPrice() {
        Activity screen = openDoctorBooking("9876510001");
        assertEquals("\u20b9399", ((TextView) byId(screen, R.id.consultationFee)).getText().toString());
    }

    /** Picks the user as the patient and tomorrow's first free slot on the booking screen. */
    private static void pickPatientAndSlot(Activity screen) {
        byId(screen, R.id.add_patient).performClick();
        FragmentActivity host = (FragmentActivity) screen;
        assertTrue(AppDriver.waitUntil(() -> host.getSupportFragmentManager().findFragmentByTag("memberFragment") != null, 5000));
        View sheet = ((androidx.fragment.app.DialogFragment) host.getSupportFragmentManager().findFragmentByTag("memberFragment"))
                .requireDialog().getWindow().getDecorView();
        assertTrue(AppDriver.waitUntil(() -> find(sheet, v -> v.getId() == R.id.member_row) != null, 5000));
        find(sheet, v -> v.getId() == R.id.member_row).performClick();
        waitFor(screen, () -> text(screen, "Ravi Kumar") != null);
        RecyclerView dates = (RecyclerView) byId(screen, R.id.dateRecyclerView);
        find(dates.getChildAt(1), v -> v.getId() == R.id.rootCard).performClick();
        AppDriver.waitUntil(() -> false, 1000);
        waitFor(screen, () -> byId(screen, R.id.slotTime) != null);
        ((View) byId(screen, R.id.slotTime).getParent()).performClick();
    }

    private String consultation(JsonObject user, String field) {
        java.util.List<JsonObject> list = server.store().list(user.get("user_id").getAsString(), "consultations");
        return list.isEmpty() ? null : list.get(list.size() - 1).get(field) == null ? null : list.get(list.size() - 1).get(field).getAsString();
    }

    @Test
    public void bookConsultationForMemberAndSlotThenSeeItInMyConsultations() {
        Activity screen = openDoctorBooking("9876510002");
        JsonObject user = server.store().userBy("mobile", "9876510002");
        pickPatientAndSlot(screen);
        byId(screen, R.id.continueBtn).performClick();
        FragmentManager navFragments = ((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentById(R.id.fragmentDoctorNavHost).getChildFragmentManager();
        assertTrue(AppDriver.waitUntil(() -> navFragments.getFragments().get(navFragments.getFragments().size() - 1)
                instanceof PaymentSelectionFragment, 5000));
        View sheet = ((PaymentSelectionFragment) navFragments.getFragments().get(navFragments.getFragments().size() - 1))
                .requireDialog().getWindow().getDecorView();
        assertTrue(AppDriver.waitUntil(() -> find(sheet, v -> v.getId() == R.id.optionRadio) != null, 5000));
        find(sheet, v -> v.getId() == R.id.optionRadio).performClick();
        find(sheet, v -> v.getId() == R.id.bv_confirm).performClick();
        assertTrue(AppDriver.waitUntil(() -> "failed".equals(consultation(user, "payment_status")), 10000));
        assertEquals("pending", consultation(user, "state"));
        assertEquals("301", consultation(user, "doctor_id"));

        while (!shows(screen, DoctorConsultationHomeFragment.class)) {
            ((AppCompatActivity) screen).onSupportNavigateUp();
            AppDriver.waitUntil(() -> false, 300);
        }
        byId(screen, R.id.continueButton).performClick();
        waitFor(screen, () -> shows(screen, MyDoctorConsultationListFragment.class) && shown(screen, R.id.scheduleDate) != null);
        assertTrue(((TextView) shown(screen, R.id.scheduleDate)).getText().toString().contains("10:00 AM"));
    }

    @Test
    public void couponWaitsForAPatientAndBelowItsMinimumOrderIsRefused() {
        Activity screen = openDoctorBooking("9876510003");
        ((TextView) byId(screen, R.id.edtCoupon)).setText("FIRST10");
        byId(screen, R.id.applyButton).performClick();
        waitFor(screen, () -> text(screen, "Please select patient") != null);
        pickPatientAndSlot(screen);
        byId(screen, R.id.applyButton).performClick();
        waitFor(screen, () -> text(screen, "at least Rs 500") != null);
        assertEquals("\u20b9399", ((TextView) byId(screen, R.id.totalPay)).getText().toString());
    }
}
