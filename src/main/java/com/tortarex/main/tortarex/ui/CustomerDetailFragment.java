/*
 * Collects a customer's name, email, age, gender, date of birth, height and weight, checks them,
 * and passes them on to the next step of a health score flow. Arguments given to newInstance are
 * read in onCreate, written into the views and spinners in onCreateView, and then edited by the
 * user through click handlers and a date picker. Fields such as customerDob, customerAge, gender
 * and the date flags are shared between the picker callback, validateInput and onClick. When
 * "continue" passes validation, the values are converted to centimetres, kilograms and a
 * yyyy-MM-dd date and handed to a HealthScoreQueFragment through the hosting BaseActivity.
 */
package com.tortarex.main.tortarex.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.login.SignInActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class CustomerDetailFragment extends Fragment implements View.OnClickListener {
    /**
     * Static handle to the most recent fragment built by newInstance; onDestroy clears it only
     * when it still points at the instance being destroyed.
     */
    static CustomerDetailFragment instance;
    private String customerId, customerName, customerAge, customerGender, customerEmail, customerWeight,
            customerHeight, customerDob;
    private Spinner weightSpinner, weightUnitSpinner, heightSpinner, heightUnitSpinner;
    ArrayAdapter feetAdapter, metersAdapter;
    ArrayAdapter libsAdapter, kgAdapter;
    private CustomerDetailListener listener;
    private DatePickerDialog datePickerDialog;
    private Date dob;
    /**
     * Once true, customerDob holds the dd-MM-yyyy text written by the picker instead of the value
     * from the arguments, and onClick converts it back before sending it.
     */
    private boolean isDobSelected;
    private Calendar todayCalendar;
    private Calendar yearCalendar;
    private MaterialCardView maleCard;
    private MaterialCardView femaleCard;
    private EditText nameEdit, emailEdit;
    private TextView ageView, dobView;
    private ImageView maleIcon;
    private ImageView femaleIcon;
    private TextView maleLabel;
    private TextView femaleLabel;
    private TextView genderErrorView, heightWeightErrorView;
    /**
     * Set to "actual" when the user picks a date; the code here never reads it.
     */
    private String dobSource = "";
    private SimpleDateFormat dobFormatter = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Start date for the date picker, filled from dob or customerDob; month is zero-based, as both
     * Date.getMonth and DatePickerDialog use it.
     */
    int day = 0;
    int month = 0;
    int year = 0;
    private boolean isDobAdjusted;
    /**
     * "M" or "F" once a gender card is chosen or prefilled; an empty value makes validateInput
     * fail and show the gender error.
     */
    private String gender = "";

    /**
     * Builds the fragment with all values passed as strings in its arguments. The static instance
     * field keeps the last one created until it is destroyed. Returns null if building fails.
     */
    public static CustomerDetailFragment newInstance(String customerId, String name, String email, String age, String gender, String height, String weight, String dob) {
        try {
            instance = new CustomerDetailFragment();
            Bundle b = new Bundle();
            b.putString("customer_id", customerId);
            b.putString("customer_name", name);
            b.putString("customer_age", age);
            b.putString("customer_gender", gender);
            b.putString("customer_email", email);
            b.putString("customer_height", height);
            b.putString("customer_weight", weight);
            b.putString("customer_dob", dob);
            // onCreate reads these values back under the same keys.
            instance.setArguments(b);
            return instance;
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;
    }


    /**
     * Runs when the user confirms a date: it stores the date in yearCalendar, shows it as
     * dd-MM-yyyy, recalculates the age against todayCalendar, and keeps the Date so that a later
     * showDatePicker opens on it.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            isDobSelected = true;
            isDobAdjusted = false;
            dobSource = "actual";
            yearCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            yearCalendar.set(Calendar.MONTH, monthOfYear);
            yearCalendar.set(Calendar.YEAR, year);
            // Calendar months are zero-based, so one is added. The built text has no zero padding
            // (7 March 1990 gives "1990-3-7"), and it is reparsed with the yyyy-MM-dd pattern and
            // written out as dd-MM-yyyy.
            customerDob = AppUtils.reformatDateWithPattern(yearCalendar.get(Calendar.YEAR) + "-"
                    + ((yearCalendar.get(Calendar.MONTH) + 1)) + "-" + yearCalendar.get(Calendar.DAY_OF_MONTH), "yyyy-MM-dd", "dd-MM-yyyy");
            dobView.setText(customerDob);
            // A negative result leaves the previous age text and customerAge unchanged.
            int age = AppUtils.calculateAge(isDobSelected, yearCalendar, todayCalendar);
            if (age >= 0) {
                customerAge = String.valueOf(age);
                ageView.setText(customerAge + " years");
            }
            // dob becomes non-null here, so showDatePicker stops parsing customerDob, which now
            // holds dd-MM-yyyy text that the yyyy-MM-dd parser there would not read as intended.
            if (yearCalendar != null && yearCalendar.getTime() != null) {
                dob = yearCalendar.getTime();
            }


        }
    };

    /**
     * Opens a DatePickerDialog on the last picked or received date, limited to birthdays between
     * 99 and 5 years before today.
     */
    private void showDatePicker() {
        try {

            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = dob;
            // Used only before any pick; customerDob is then still the yyyy-MM-dd value from the
            // arguments. If parsing fails, the exception is printed and day, month and year keep
            // their earlier values, which start at 0.
            if (date == null)
                date = dateFormat.parse(customerDob);
            day = date.getDate();
            month = date.getMonth();
            // Date.getYear counts years from 1900, so 90 becomes 1990.
            year = date.getYear() + 1900;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            datePickerDialog = new DatePickerDialog(requireActivity(), dateSetListener, year,
                    month, day);
            // Latest allowed date: today minus five years, moved to the last millisecond of that
            // day so that the whole day can be chosen.
            Calendar calmax = Calendar.getInstance();
            calmax.add(Calendar.YEAR, -5);

            Calendar calmin = Calendar.getInstance();
            // Earliest allowed date: today minus 99 years, moved to the first millisecond of that
            // day.
            calmin.add(Calendar.YEAR, -99);

            calmax.set(Calendar.HOUR_OF_DAY, calmax.getMaximum(Calendar.HOUR_OF_DAY));
            calmax.set(Calendar.MINUTE, calmax.getMaximum(Calendar.MINUTE));
            calmax.set(Calendar.SECOND, calmax.getMaximum(Calendar.SECOND));
            calmax.set(Calendar.MILLISECOND, calmax.getMaximum(Calendar.MILLISECOND));


            calmin.set(Calendar.HOUR_OF_DAY, calmin.getMinimum(Calendar.HOUR_OF_DAY));
            calmin.set(Calendar.MINUTE, calmin.getMinimum(Calendar.MINUTE));
            calmin.set(Calendar.SECOND, calmin.getMinimum(Calendar.SECOND));
            calmin.set(Calendar.MILLISECOND, calmin.getMinimum(Calendar.MILLISECOND));


            datePickerDialog.getDatePicker().setMinDate(calmin.getTimeInMillis());
            datePickerDialog.getDatePicker().setMaxDate(calmax.getTimeInMillis());
            datePickerDialog.show();
        } catch (Exception e) {
            AppUtils.logException(e);
        }


    }

    /**
     * Returns true only if the name is non-empty, the age is 5 to 120, the email is present and
     * well formed when logged in, a height past the first entry is chosen, the weight is at least
     * 5 kg, and a gender is set. Each failure marks the matching view and returns at once, except
     * a missing gender, which shows its error and falls through to false.
     */
    private boolean validateInput() {
        if (nameEdit.getText().toString().equalsIgnoreCase("")) {
            nameEdit.setError(getString(R.string.enter_name));
            nameEdit.requestFocus();
            return false;
        }
        // customerAge comes from the arguments or from the picker's age calculation and must parse
        // as an integer here.
        if (TextUtils.isEmpty(customerAge) || Integer.parseInt(customerAge) < 5) {
            ageView.setError(getString(R.string.enter_correct_age));
            ageView.requestFocus();
            return false;
        }
        if (Integer.parseInt(customerAge) > 120) {
            ageView.setError(getString(R.string.age_limit));
            ageView.requestFocus();
            return false;
        }
        // The email is checked only when logged in, matching onCreateView, which hides the email
        // field otherwise.
        if (TortarexApplication.isLoggedIn()) {
            if (emailEdit.getText().toString().equalsIgnoreCase("")) {

                emailEdit.setError(getString(R.string.enter_email));
                emailEdit.requestFocus();
                return false;
            } else if (!emailEdit.getText()
                    .toString()
                    .matches("^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w-]+\\.)+[\\w]+[\\w]$") && TortarexApplication.isLoggedIn()) {
                emailEdit.setError(getString(R.string.enter_valid_email));
                emailEdit.requestFocus();

                return false;
            }
        }
        // Selection position 0 is treated as "no height chosen", so it gives the height error even
        // when a weight is set.
        if (heightSpinner != null && heightSpinner.getSelectedItemPosition() > 0) {
            if (getWeightKg() < 5) {
                heightWeightErrorView.setVisibility(View.VISIBLE);
                heightWeightErrorView.setText("Please enter weight above 5 kg.");
                return false;
            }
            // Height and weight are fine at this point, so the gender decides the result.
            if (gender != null && !gender.isEmpty()) {
                return true;
            } else {
                genderErrorView.setVisibility(View.VISIBLE);
            }
        } else {
            heightWeightErrorView.setVisibility(View.VISIBLE);
            heightWeightErrorView.setText("Please enter height above 60cm");
            return false;
        }
        // Reached only when the gender is missing.
        return false;
    }

    /**
     * Marks a gender card as chosen with the accent background and white label and icon; onClick
     * and onCreateView always pair it with unhighlightGender on the other card.
     */
    private void highlightGender(MaterialCardView card, TextView label, ImageView icon) {
        card.setCardBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        label.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        icon.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white));
    }

    private void initLayout() {
    }

    private void showWhyDetailsDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setMessage("These details are required for determining your health risks and recommendations!")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.create().show();
    }

    /**
     * Returns a gender card to its unchosen colours: white background, secondary text colour and a
     * black icon.
     */
    private void unhighlightGender(MaterialCardView card, TextView label, ImageView icon) {
        card.setCardBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        label.setTextColor(ContextCompat.getColor(getActivity(), R.color.secondary_txt_color));
        icon.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
    }


    /**
     * Unit position 0 reads the entry as feet and inches, taking the foot digit at index 0 and two
     * inch digits at indices 2 and 3; 5 and 07 give 5 × 30.48 + 7 × 2.54 = 170.18 cm. Any other
     * unit reads the entry as metres, so "1.70" gives 170.
     */
    public float getHeightCm() {
        String heightString = (String) heightSpinner.getSelectedItem();
        if (heightUnitSpinner.getSelectedItemPosition() == 0)
            return (float) (Float.parseFloat(heightString.substring(0, 1)) * 30.48) + (float) (Float.parseFloat(heightString.substring(2, 4)) * 2.54);
        else
            return Float.parseFloat(heightString) * 100;
    }

    /**
     * Unit position 0 reads the entry as kilograms; any other unit reads it as pounds times 0.454,
     * so 150 gives 68.1 kg.
     */
    public float getWeightKg() {
        String weightString = (String) weightSpinner.getSelectedItem();
        if (weightUnitSpinner.getSelectedItemPosition() == 0)
            return Float.parseFloat(weightString);
        else
            return (float) (Float.parseFloat(weightString) * 0.454);
    }

    /**
     * Rounds the given height to a whole number and returns the closest value in intHeightArray.
     * With values 150, 152, 155 and input "153.6", the input becomes 154 with distances 4, 2 and
     * 1, so 155 is returned.
     */
    int nearestHeightCm(String height) {
        try {
            int heightarray[] = getResources().getIntArray(R.array.intHeightArray);
            // Math.round gives a long, so it goes through a String to reach an int.
            int input = Integer.parseInt(String.valueOf(Math.round(Float.parseFloat(height))));
            int output = 0;
            int dist = Math.abs(heightarray[output] - input);
            for (int index = 1; index < heightarray.length; index++) {
                int c = Math.abs(heightarray[index] - input);
                // The strict comparison keeps the earlier entry on a tie, so with 150 and 152 an
                // input of 151 returns 150.
                if (c < dist) {
                    dist = c;
                    output = index;
                }
            }
            return heightarray[output];
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        // Reached when the text does not parse or the array cannot be read; callers then get 0.
        return 0;
    }

    /**
     * Builds the four spinner adapters. The kilogram and pound lists both have 201 entries, where
     * index i stands for i kg in each list, so a position can be looked up in one list and applied
     * to the other.
     */
    public void initAdapters() {

        try {
            String libsArr[] = new String[201];
            int pos = 0;
            String kgArr[] = new String[201];
            for (int i = 0; i < 201; i++) {
                // The pound label is i × 2.20462 with two decimals in the default locale, so i =
                // 100 gives "220.46".
                libsArr[pos] = String.format("%.2f", (double) i * 2.20462);
                kgArr[pos] = String.valueOf(i);
                pos++;
            }

            libsAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, libsArr);
            kgAdapter = new ArrayAdapter(this.getActivity(), android.R.layout.simple_spinner_item, kgArr);

            String heightvVluesInFt[] = getResources().getStringArray(R.array.heightinfeets);
            feetAdapter = new ArrayAdapter(this.getActivity(), android.R.layout.simple_spinner_item, heightvVluesInFt);
            String heightvVluesInMeter[] = getResources().getStringArray(R.array.heightinmeters);
            metersAdapter = new ArrayAdapter(this.getActivity(), android.R.layout.simple_spinner_item, heightvVluesInMeter);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

    }

    /**
     * Puts the feet list on the height spinner and selects the index at which the given text
     * appears in the metres list.
     */
    public void selectHeightFromMeters(String height) {

        heightSpinner.setAdapter(feetAdapter);
        DebugLog.debug("Jordan Blake", "mHeightMetersAdapter.getPosition(s) " + metersAdapter.getPosition(height) + " s:" + height);
        heightSpinner.setSelection(metersAdapter.getPosition(height));

    }


    /**
     * Snaps the height to the nearest known centimetre value, then finds its index in the
     * heightInCem list and selects that index on the spinner, which now holds the feet list.
     */
    public void selectHeight(String height) {
        try {
            heightSpinner.setAdapter(feetAdapter);
            DebugLog.debug("Height::", height);
            DebugLog.debug("height_d_6", " " + metersAdapter.getPosition(height));
            String heightForEm[] = getContext().getResources().getStringArray(R.array.heightInCem);
            System.out.println("Height lis is_::" + Arrays.asList(heightForEm));
            // From here the height is the snapped whole number, or "0" when nearestHeightCm
            // failed.
            height = String.valueOf(nearestHeightCm(height));
            int position = -1;
            if (height != "" && height != "0") {
                position = 0;
                for (int i = 0; i < heightForEm.length; i++) {
                    System.out.println("Position Is::" + i);

                    if (height.equals(heightForEm[i])) {
                        System.out.println("If condition called::" + i);
                        position = i;
                        break;
                    } else if (Integer.parseInt(height) < Integer.parseInt(heightForEm[i])) {
                        System.out.println("else condition called::" + i);
                        position = i - 1;
                        break;
                    }
                }
            }

            System.out.println("Height lis is::" + Arrays.asList(heightForEm));
            System.out.println("Height position is::" + position);
            // Any parse failure in the loop skips this call and only logs the exception.
            heightSpinner.setSelection(position);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }


    /**
     * Puts the kilogram list on the weight spinner but takes the position from the pound list;
     * both lists share the same index per kilogram. The lookup is exact string equality against
     * the two-decimal labels.
     */
    public void selectWeight(String weight) {
        DebugLog.debug("Casey", "mWeightLibsAdapter.getPosition(s) " + libsAdapter.getPosition(weight) + " s:" + weight);
        weightSpinner.setAdapter(kgAdapter);
        weightSpinner.setSelection(libsAdapter.getPosition(weight));
    }


    /**
     * 9000 is the request code used when "login" opens SignInActivity. After a successful sign-in,
     * the host is told through onLoginResult with 1001.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 9000 && TortarexApplication.isLoggedIn()) {
                if (listener != null)
                    listener.onLoginResult(1001);
            }
        }
    }

    /**
     * The host activity must implement CustomerDetailListener; any other host makes attaching
     * throw.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CustomerDetailListener) {
            listener = (CustomerDetailListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }


    /**
     * Dispatches every click wired in onCreateView: the info dialog, continue, login, the two
     * gender cards and the date field.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_why_details:
                showWhyDetailsDialog();
                break;
            case R.id.button_continue:
                if (validateInput()) {
                    // validateInput has ensured that gender is "M" or "F", so the lowercase code
                    // sent is "f" or "m".
                    String genderReq = gender.equalsIgnoreCase("F") ? "f" : "m";
                    String customerHeightReq = String.valueOf(getHeightCm());

                    String dob = customerDob;
                    // A picked date is stored as dd-MM-yyyy and is converted back to yyyy-MM-dd;
                    // an unpicked one is still the yyyy-MM-dd value from the arguments and is sent
                    // as it is.
                    String formattedDOB = isDobSelected
                            ? AppUtils.reformatDateWithPattern(dob, "dd-MM-yyyy", "yyyy-MM-dd") : dob;

                    // The host is also required to be a BaseActivity, as onResume assumes too.
                    BaseActivity activity = (BaseActivity) getActivity();
                    activity.pushFragmentWithBackStack(HealthScoreQueFragment.newInstance(1, customerId,
                            nameEdit.getText().toString().trim(), customerAge,
                            emailEdit.getText().toString().trim(), genderReq, String.valueOf(getWeightKg()), customerHeightReq, formattedDOB));
                    DebugLog.debug("Help", "customer dob::3" + formattedDOB);
                    DebugLog.debug("Help", "customer dob::4" + dobFormatter.format(yearCalendar.getTime()));
                }
                break;
            case R.id.button_login:
                // The result comes back through onActivityResult with the same 9000 code.
                startActivityForResult(new Intent(getActivity(), SignInActivity.class), 9000);
                break;
            case R.id.radioFemale:
                // The gender string is set before the cards are restyled, and hiding the error
                // here clears one raised by validateInput.
                gender = "F";
                unhighlightGender(maleCard, maleLabel, maleIcon);
                highlightGender(femaleCard, femaleLabel, femaleIcon);
                genderErrorView.setVisibility(View.GONE);
                break;
            case R.id.radioMale:
                gender = "M";
                highlightGender(maleCard, maleLabel, maleIcon);
                unhighlightGender(femaleCard, femaleLabel, femaleIcon);
                genderErrorView.setVisibility(View.GONE);
                break;
            case R.id.txv_dob:
                showDatePicker();
                break;
        }
    }

    /**
     * Copies the eight argument strings into fields; any may be null if newInstance got null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            if (getArguments() != null) {
                customerId = getArguments().getString("customer_id");
                customerName = getArguments().getString("customer_name");
                customerAge = getArguments().getString("customer_age");
                customerGender = getArguments().getString("customer_gender");
                customerEmail = getArguments().getString("customer_email");
                customerHeight = getArguments().getString("customer_height");
                customerWeight = getArguments().getString("customer_weight");
                customerDob = getArguments().getString("customer_dob");
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Inflates the form, wires clicks, then fills it from the argument fields. The order matters:
     * todayCalendar and yearCalendar must exist before the picker runs, and the adapters must
     * exist before the spinner selections at the end.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calculate_health_score, container, false);
        view.findViewById(R.id.button_continue).setOnClickListener(this);
        Button button = (Button) view.findViewById(R.id.button_login);
        button.setOnClickListener(this);
        view.findViewById(R.id.tv_why_details).setOnClickListener(this);
        nameEdit = (EditText) view.findViewById(R.id.edt_name);
        ageView = (TextView) view.findViewById(R.id.edt_age);
        emailEdit = (EditText) view.findViewById(R.id.edt_email);
        dobView = view.findViewById(R.id.txv_dob);
        dobView.setOnClickListener(this);
        maleCard = view.findViewById(R.id.radioMale);
        femaleCard = view.findViewById(R.id.radioFemale);
        genderErrorView = view.findViewById(R.id.txv_gender_error);
        heightWeightErrorView = view.findViewById(R.id.txv_height_weight_error);
        maleIcon = view.findViewById(R.id.img_male);
        femaleIcon = view.findViewById(R.id.img_female);
        maleLabel = view.findViewById(R.id.txt_form_male);
        femaleLabel = view.findViewById(R.id.txt_form_female);
        maleCard.setOnClickListener(this);
        femaleCard.setOnClickListener(this);
        // Both calendars start at today, so pressing continue without picking a date still has a
        // yearCalendar to format.
        todayCalendar = Calendar.getInstance();
        todayCalendar.add(Calendar.DATE, 0);
        yearCalendar = Calendar.getInstance();
        yearCalendar.set(Calendar.DAY_OF_MONTH, todayCalendar.get(Calendar.DAY_OF_MONTH));
        yearCalendar.set(Calendar.MONTH, todayCalendar.get(Calendar.MONTH));
        yearCalendar.set(Calendar.YEAR, todayCalendar.get(Calendar.YEAR));
        // The logged-in user's own email cannot be edited here
        if (TortarexApplication.getCurrentUserData().getUser().getUserId().equalsIgnoreCase(customerId)) {

            emailEdit.setFocusableInTouchMode(false);
            emailEdit.setFocusable(false);
            emailEdit.setEnabled(false);
        }

        weightSpinner = (Spinner) view.findViewById(R.id.spinner1);
        weightUnitSpinner = (Spinner) view.findViewById(R.id.spinner2);
        heightSpinner = (Spinner) view.findViewById(R.id.spinner3);
        heightUnitSpinner = (Spinner) view.findViewById(R.id.spinner4);
        // initAdapters must run before selectWeight and selectHeight, which read the adapters it
        // builds.
        try {
            initLayout();
            initAdapters();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

        // If customer ID is present and the user is logged in, hide the login button
        if (customerId != null && !customerId.isEmpty() && TortarexApplication.isLoggedIn()) {
            // With a customer already known and the user logged in, the login button and the "or"
            // text are hidden, and the title asks for confirmation.
            button.setVisibility(View.GONE);
            view.findViewById(R.id.tv_or).setVisibility(View.GONE);
            TextView tv_title = view.findViewById(R.id.tv_title);
            tv_title.setText(R.string.please_confirm_your_details);
        }
        // Guests never see the email field, which matches validateInput skipping the email when
        // not logged in.
        if (!TortarexApplication.isLoggedIn()) {
            emailEdit.setVisibility(View.GONE);
        }

        if (customerName != null && !customerName.isEmpty())
            nameEdit.setText(AppUtils.toLowerCaseWords(customerName));

        if (customerEmail != null && !customerEmail.isEmpty() && TortarexApplication.isLoggedIn())
            emailEdit.setText(customerEmail);

        if (customerAge != null && !customerAge.isEmpty())
            ageView.setText(customerAge + " " + "years");

        // The received gender is compared, ignoring case, with the m and f string resources; any
        // other value leaves gender empty, so validateInput asks for one.
        if (customerGender != null && !customerGender.isEmpty()) {

            if (getString(R.string.m).equalsIgnoreCase(customerGender)) {
                gender = "M";
                highlightGender(maleCard, maleLabel, maleIcon);
                unhighlightGender(femaleCard, femaleLabel, femaleIcon);
                genderErrorView.setVisibility(View.GONE);
            } else if (getString(R.string.f).equalsIgnoreCase(customerGender)) {
                gender = "F";
                highlightGender(femaleCard, femaleLabel, femaleIcon);
                unhighlightGender(maleCard, maleLabel, maleIcon);
                genderErrorView.setVisibility(View.GONE);
            }
        }
        DebugLog.debug("Help", "customer dob::1" + customerDob);
        // The received date is expected as yyyy-MM-dd and is shown as dd-MM-yyyy; customerDob
        // itself keeps the original form until a date is picked.
        if (customerDob != null && !customerDob.isEmpty()) {
            DebugLog.debug("Help", "customer dob::2" + customerDob);
            dobView.setText(AppUtils.reformatDateWithPattern(customerDob, "yyyy-MM-dd", "dd-MM-yyyy"));
        }

        try {

            if (!TextUtils.isEmpty(customerWeight)) {

                // The weight is truncated to whole kilograms, so "72.8" selects the entry "72".
                int customerWeightInt = (int) Double.parseDouble(customerWeight);
                weightSpinner.setAdapter(kgAdapter);
                weightSpinner.setSelection(kgAdapter.getPosition(String.valueOf(customerWeightInt)));
            } else {

                // No weight received, so the default selection goes through the pound-list lookup.
                selectWeight("0.0");
            }

            if (!TextUtils.isEmpty(customerHeight)) {
                // A received height is snapped to the nearest listed value; with none, the metres
                // lookup with "0.0" is used instead.
                selectHeight(customerHeight);
            } else {

                selectHeightFromMeters("0.0");
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

        return view;

    }

    /**
     * The host reference is dropped so that a late onActivityResult does not call a detached host.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * The check keeps a newer fragment, built by a later newInstance, in the static field.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Sets the toolbar title each time the fragment returns to the foreground; the activity check
     * skips this while detached.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).setToolbarTitle(getString(R.string.title_activity_health_score));
        }
    }


    /**
     * Callback the host activity must implement; onActivityResult passes 1001 through it after a
     * successful sign-in.
     */
    public interface CustomerDetailListener {
        void onLoginResult(int requestCode);
    }
}
