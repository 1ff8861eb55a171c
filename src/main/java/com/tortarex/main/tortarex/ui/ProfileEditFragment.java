/*
 * Shows an editable profile form (name, email, mobile, gender, birth date with age, height,
 * weight, photo), filled from the user given to newInstance or else the app's current user and
 * stored preferences. The action button validates the form and passes a newly built UserData.User
 * to the host's ProfileSubmitListener. A photo from the camera or the photo picker is decoded,
 * Base64-encoded and handed as a field map to ImageUploadListener. The host must be a
 * MyProfileActivity implementing both listeners. onCreate registers the picker launcher, and
 * onCreateView wires views, date picker, spinners and adapters before populateFields runs.
 * fromCamera, set from the picker dialog, steers the later permission flow.
 */
package com.tortarex.main.tortarex.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.AppConstants;
import com.tortarex.main.tortarex.common.AppPermissions;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.common.FilePathResolver;
import com.tortarex.main.tortarex.models.UserData;
import com.tortarex.main.tortarex.utils.PermissionCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class ProfileEditFragment extends Fragment implements View.OnClickListener, PermissionCallback {
    public final String TAG = ProfileEditFragment.class.getSimpleName();

    /**
     * Request code that onActivityResult treats as a picked gallery image; such a result is
     * resolved to a file path and sent on to cropImage rather than uploaded directly.
     */
    public static int galleryRequestCode = 13;

    private ProfileSubmitListener profileListener;
    private boolean dobEdited;
    private DatePickerDialog dobDialog;
    /**
     * Captured once in onCreateView; the date picker opens on this date and AppUtils.calculateAge
     * measures the chosen birth date against it.
     */
    private Calendar today;
    /**
     * Starts as today's day, month and year (keeping the current time of day) and is overwritten
     * field by field in onDateSet.
     */
    private Calendar selectedDob;
    /**
     * Becomes true once a birth date is picked or derived from a stored age; it is passed to
     * AppUtils.calculateAge along with the dates.
     */
    private boolean dateSelected;
    /**
     * Set by the camera and gallery options of the picker dialog before anything else runs, so
     * requestImagePermissions and onRequestPermissionsResult can tell which path asked for
     * permission.
     */
    private boolean fromCamera = false;
    private TextView ageText;
    private MaterialCardView dobCard;
    private TextView dobText;
    private MaterialCardView maleCard;
    private MaterialCardView femaleCard;
    private TextView mobileInput;
    private TextView maleLabel;
    private TextView femaleLabel;
    private ConstraintLayout imageLayout;
    private EditText nameInput;
    private EditText emailInput;
    private ImageView userImage;
    private UserData.User user;
    private Dialog imagePickerDialog;
    private String gender;
    private ActivityResultLauncher galleryLauncher;
    /**
     * File path reused by the crop and cancel branches of onActivityResult and by cropImage's
     * fallback; it holds the last gallery or camera path and stays null until one is set.
     */
    private String pendingImagePath = null;
    /**
     * Absolute path of the temp file handed to the camera app, written by createImageFile and read
     * back when request code 12 returns.
     */
    private String cameraImagePath;
    private ImageUploadListener imageUploadListener;

    /**
     * The four adapters are built in initAdapters and swapped onto the two value spinners by the
     * setWeight and setHeight methods.
     */
    ArrayAdapter poundsAdapter;
    ArrayAdapter kgAdapter;
    ArrayAdapter feetAdapter;
    ArrayAdapter metersAdapter;
    /**
     * Age as text; it stays empty until populateFields or onDateSet fills it, and validateForm
     * parses it as an integer for the 5 to 99 check.
     */
    String age = "";
    private ImageView maleIcon;
    private ImageView femaleIcon;
    private Spinner weightValueSpinner;
    private Spinner weightUnitSpinner;
    private Spinner heightValueSpinner;
    private Spinner heightUnitSpinner;
    /**
     * Set in onAttach and used for the date picker, toasts and preference reads, so these steps
     * must come after the fragment is attached.
     */
    private Activity hostActivity;

    // Listener: Profile update submitted
    public interface ProfileSubmitListener {
        /**
         * Implemented by the host activity; receives the user built by buildUser after
         * validateForm passes.
         */
        void onProfileSubmitted(UserData.User user);
    }

    // Listener: Image upload submitted
    public interface ImageUploadListener {
        /**
         * Implemented by MyProfileActivity; receives the map built in uploadProfileImage with
         * user_id, name, image and source keys.
         */
        void uploadImageData(HashMap dataToSend);
    }


    /**
     * Resets a gender card to the white background with secondary text colour and a black icon
     * tint; setSelectedStyle is its counterpart, and the two are always called in pairs so exactly
     * one or neither card looks chosen.
     */
    private void setUnselectedStyle(MaterialCardView card,
                                    TextView text,
                                    ImageView icon) {

        card.setCardBackgroundColor(
                ContextCompat.getColor(requireActivity(),
                        R.color.white));

        text.setTextColor(
                ContextCompat.getColor(requireActivity(),
                        R.color.secondary_txt_color));

        icon.setColorFilter(
                ContextCompat.getColor(requireActivity(),
                        R.color.black));
    }

    /**
     * Uploading Profile Image to the server
     *
     * @param encodedImage Encoded image data
     */
    private void uploadProfileImage(String encodedImage, String name) {

        // Shows a progress dialog before the upload is handed off; nothing in this class dismisses
        // it.
        AppUtils.showProgressDialog(getActivity(), "uploading profile picture",
                R.color.white);

        HashMap dataToSend = new HashMap<String, String>();
        // The id always comes from the app's current user, even when a different user was passed
        // to newInstance.
        dataToSend.put("user_id", TortarexApplication.getCurrentUserData().getUser().getUserId());
        dataToSend.put("name", name);
        // The Base64 text is prefixed so the value reads as a JPEG data URI, e.g.
        // data:image/jpeg;base64, followed by the encoded bytes.
        dataToSend.put("image", "data:image/jpeg;base64," + encodedImage);
        dataToSend.put("source", "consumer_app");

        DebugLog.debug("hello_1", "update called");

        // With no listener the map is built and the progress dialog shown, but nothing is sent.
        if (imageUploadListener != null) {
            DebugLog.debug("hello_1", "customerFragList called");

            imageUploadListener.uploadImageData(dataToSend);
        }


    }

    /**
     * Uploading bitmap to the server
     *
     * @param profileBitmap Bitmap Object
     * @param photoName     Photo Name
     */
    private void uploadBitmap(Bitmap profileBitmap, String photoName) {

        try {
            // A null bitmap, as BitmapFactory gives for a file it cannot decode, or an empty name
            // skips the upload silently.
            if (profileBitmap != null && !TextUtils.isEmpty(photoName)) {
                ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
                profileBitmap.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayBitmapStream);
                // The Base64 string sent on comes from AppUtils.bitmapToBase64 applied to the
                // bitmap itself.
                String encodedImage = AppUtils.bitmapToBase64(profileBitmap);
                uploadProfileImage(encodedImage, photoName);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Create image file
     *
     * @return image file
     * @throws IOException IO Exception
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // The prefix is JPEG_ plus a second-resolution timestamp and an underscore;
        // File.createTempFile appends a random part and the .jpeg suffix, so two captures within
        // one second still get distinct files.
        String imageFileName = "JPEG_" + timeStamp + "_";
        // App-specific external Pictures directory, which needs no storage permission and is the
        // directory the FileProvider URI in launchCameraIntent must cover.
        File storageDir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpeg",         /* suffix */
                storageDir      /* directory */
        );

        // Remembered here because the camera result intent does not carry the path;
        // onActivityResult request code 12 reads it back.
        cameraImagePath = image.getAbsolutePath();
        return image;
    }

    /**
     * Processing the Captured Image/ Selected Image Uri
     *
     * @param path Image path
     */
    private void processImageFile(String path) {
        try {
            // Null, missing files and empty paths all end without an upload; any decode or upload
            // exception is only logged.
            if (path != null) {
                File tempFile = new File(path);
                if (tempFile.exists()) {
                    if (!TextUtils.isEmpty(path)) {
                        Bitmap bitmap = BitmapFactory.decodeFile(path, new BitmapFactory.Options());
                        // The upload name is the current time as yyyyMMdd_HHmmss plus .jpg,
                        // independent of the source file's name.
                        uploadBitmap(bitmap, new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".jpg");
                    }
                }
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Builds a birth date exactly age years before today on today's day and month, e.g. age 30
     * gives today's day and month thirty years back. The text is assembled day-month-year with
     * hyphens and then parsed and reformatted with displayDateFormat, so the result carries that
     * format.
     */
    private String getDobFromAge(String age) {
        String inputDateString = null;

        try {
            int ageInt = Integer.parseInt(age);
            // Calculate the year
            int year = Calendar.getInstance().get(Calendar.YEAR) - ageInt;

            // Get the current month and day
            int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH runs 0 to 11, so the added 1 gives the human month number used in the
            // assembled string.
            int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1; // Add 1 as Calendar.MONTH is 0-based

            // Create the date string
            String dateString = currentDay + "-" + currentMonth + "-" + year;

            // Parse the date string and return it in the display format
            DateFormat sdf = AppConstants.displayDateFormat;
            // A non-numeric age or text that displayDateFormat cannot parse throws here, is caught
            // below, and leaves the result null.
            Date date = sdf.parse(dateString);
            inputDateString = sdf.format(date);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null signals failure; populateFields checks for it and shows the age-range toast.
        return inputDateString;
    }

    /**
     * Create a new instance of the fragment
     */
    public static Fragment newInstance(UserData.User user) {
        // The user travels in the arguments bundle under the key user, which onCreate reads back;
        // passing null selects the edit-profile mode that uses the app's current user.
        Fragment myFragment = new ProfileEditFragment();
        Bundle args = new Bundle();
        args.putParcelable("user", user);
        myFragment.setArguments(args);
        return myFragment;
    }

    /**
     * Reads the current form state into a new user. dobText must hold text that displayDateFormat
     * can parse, because the parsed date is reformatted with isoDateFormat for the dob field.
     * Height and weight are set only when non-zero, so a 0.0 reading leaves them unset on the new
     * user.
     */
    private UserData.User buildUser() {
        UserData.User newUser = new UserData.User();
        if (null == user) {
            newUser.setUserId(TortarexApplication.getCurrentUserData().getUser().getUserId());
        } else {
            newUser.setUserId(user.getUserId());
        }

        newUser.setName(nameInput.getText().toString().trim());
        newUser.setEmail(emailInput.getText().toString().trim());
        newUser.setMobile(mobileInput.getText().toString().trim());
        newUser.setGender(gender);

        Date newDate = null;
        try {
            newDate = AppConstants.displayDateFormat.parse(dobText.getText().toString());
        } catch (ParseException e) {
            AppUtils.logException(e);
        }

        newUser.setDob(AppConstants.isoDateFormat.format(newDate));

        try {
            // String.valueOf of a float zero is 0.0, so comparing the text against 0.0 detects the
            // zero entry at the top of the spinner lists.
            if (!"0.0".equalsIgnoreCase(String.valueOf(getHeightInCm()))) {
                newUser.setHeight(String.valueOf(getHeightInCm()));
            }
            if (!"0.0".equalsIgnoreCase(String.valueOf(getWeightInKg()))) {
                newUser.setWeight(String.valueOf(getWeightInKg()));
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return newUser;
    }


    /**
     * Date Setting Listener
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        // Stores the picked date, rewrites dobText as day-month-year with a 1-based month, and
        // recomputes the age shown in ageText. A negative age from AppUtils.calculateAge only
        // raises a toast and leaves the previous age value in place.
        public void onDateSet(DatePicker view,
                              int year,
                              int monthOfYear,
                              int dayOfMonth) {
            dateSelected = true;
            dobEdited = false;
            // Setting the three fields separately keeps the time of day that selectedDob already
            // held.
            selectedDob.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            selectedDob.set(Calendar.MONTH, monthOfYear);
            selectedDob.set(Calendar.YEAR, year);

            // update the text with the date
            dobText.setText(selectedDob.get(Calendar.DAY_OF_MONTH) + "-" + (selectedDob.get(Calendar.MONTH) + 1) + "-" + selectedDob.get(Calendar.YEAR));

            // dateSelected is set to true just above, so calculateAge always receives true from
            // this listener.
            int calculatedAge = AppUtils.calculateAge(dateSelected, selectedDob, today);
            if (calculatedAge < 0) {
                AppUtils.showToast(getActivity(), getString(R.string.error_age_missing));
            } else {
                age = String.valueOf(calculatedAge);
                ageText.setText(age + " years");
            }
        }
    };

    /**
     * Setting up the date picker dialog
     */
    private void setupDatePicker() {
        // The picker opens on today, but the limits set below confine the choice to between 99 and
        // 5 years ago, the same range validateForm enforces on the age.
        dobDialog = new DatePickerDialog(hostActivity,
                dateSetListener,
                today.get(Calendar.YEAR),
                today.get(Calendar.MONTH),
                today.get(Calendar.DAY_OF_MONTH));

        Calendar calendarTOValidate = Calendar.getInstance();
        // Upper limit: five years back, pushed to the last millisecond of that day so the whole
        // day remains selectable.
        calendarTOValidate.add(Calendar.YEAR, -5);

        final Calendar calendarFROMValidate = Calendar.getInstance();
        // Lower limit: 99 years back, pulled to the first millisecond of that day.
        calendarFROMValidate.add(Calendar.YEAR, -99);

        calendarTOValidate.set(Calendar.HOUR_OF_DAY, calendarTOValidate.getMaximum(Calendar.HOUR_OF_DAY));
        calendarTOValidate.set(Calendar.MINUTE, calendarTOValidate.getMaximum(Calendar.MINUTE));
        calendarTOValidate.set(Calendar.SECOND, calendarTOValidate.getMaximum(Calendar.SECOND));
        calendarTOValidate.set(Calendar.MILLISECOND, calendarTOValidate.getMaximum(Calendar.MILLISECOND));

        calendarFROMValidate.set(Calendar.HOUR_OF_DAY, calendarFROMValidate.getMinimum(Calendar.HOUR_OF_DAY));
        calendarFROMValidate.set(Calendar.MINUTE, calendarFROMValidate.getMinimum(Calendar.MINUTE));
        calendarFROMValidate.set(Calendar.SECOND, calendarFROMValidate.getMinimum(Calendar.SECOND));
        calendarFROMValidate.set(Calendar.MILLISECOND, calendarFROMValidate.getMinimum(Calendar.MILLISECOND));

        // Both limits are in epoch milliseconds.
        dobDialog.getDatePicker().setMinDate(calendarFROMValidate.getTimeInMillis());
        dobDialog.getDatePicker().setMaxDate(calendarTOValidate.getTimeInMillis());
    }


    /**
     * Validate the form
     *
     * @return Is form valid
     */
    private boolean validateForm() {

        // Checks run in a fixed order and stop at the first failure: name, mobile presence and
        // pattern, email presence and pattern, gender, age present and within 5 to 99, then
        // non-zero height and non-zero weight. Each failure sets an error on the field or shows a
        // toast and returns false.
        if (null == nameInput.getText() || nameInput.getText().toString().isEmpty()) {
            nameInput.setError(getString(R.string.error_name_missing));
            nameInput.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(mobileInput.getText())) {
            mobileInput.requestFocus();
            mobileInput.setError(getResources().getString(R.string.enter_mob));
            return false;
        } else {
            // The phone pattern is a string resource, so it can change without touching this code.
            String validPhone = getResources().getString(R.string.phone_regex);
            if (!mobileInput.getText().toString().matches(validPhone)) {
                mobileInput.requestFocus();
                mobileInput.setError(getResources().getString(R.string.valid_mob));
                return false;
            }
        }
        if (TextUtils.isEmpty(emailInput.getText())) {
            emailInput.requestFocus();
            emailInput.setError(getResources().getString(R.string.enter_email));
            return false;
        } else {
            // Accepts a local part of word characters, hyphens, underscores, dots and plus signs
            // that ends in a non-plus character, then @, one or more dot-terminated domain labels,
            // and a final label of at least two word characters.
            String validEmail = "^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w-]+\\.)+[\\w]+[\\w]$";
            if (!emailInput.getText().toString().matches(validEmail)) {
                emailInput.requestFocus();
                emailInput.setError(getResources().getString(R.string.enter_valid_email));
                return false;
            }
        }
        // gender is filled from the stored user in populateFields or by tapping a gender card, so
        // a user with no stored gender must tap one before the form passes.
        if (TextUtils.isEmpty(gender)) {
            AppUtils.showToast(getActivity(), getString(R.string.select_gender));
            return false;
        }

        // The age check uses the text shown in ageText for presence but the age field for the
        // numeric range test.
        if (TextUtils.isEmpty(ageText.getText().toString().trim())) {
            AppUtils.showToast(getActivity(), getString(R.string.error_dob_missing));
            dobText.requestFocus();
            return false;
        } else if (!TextUtils.isEmpty(ageText.getText().toString().trim())
                && (Integer.parseInt(age) > 99 || Integer.parseInt(age) < 5)) {
            AppUtils.showToast(getActivity(), getString(R.string.error_age_range));
            dobText.requestFocus();
            return false;
        } else if ("0.0".equalsIgnoreCase(String.valueOf(getHeightInCm()))) {
            Toast.makeText(getActivity(), "Please Select Your Height", Toast.LENGTH_SHORT).show();
            return false;
        } else if ("0.0".equalsIgnoreCase(String.valueOf(getWeightInKg()))) {
            Toast.makeText(getActivity(), "Please Select Your Weight", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            // Only these two errors are cleared; errors set earlier on other fields stay until
            // those fields change.
            ageText.setError(null);
            nameInput.setError(null);
            return true;
        }
    }

    /**
     * Processing the Gallery image uri
     *
     * @param tempUri Gallery Image Uri
     */
    private void onImageUriSelected(Uri tempUri) {
        // Receives the photo picker result; a null Uri, which the picker returns when the user
        // backs out, does nothing. The Uri is resolved to a file path and uploaded without
        // cropping.
        try {
            if (tempUri != null) {
                String filePathPrescription = FilePathResolver.getPath(getActivity(), tempUri);

                if (filePathPrescription != null && !TextUtils.isEmpty(filePathPrescription)) {
                    if (filePathPrescription != null && !TextUtils.isEmpty(filePathPrescription)) {
                        processImageFile(filePathPrescription);
                    }
                }
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

    }

    /**
     * Open gallery for image choosing
     */
    private void openGallery() {
        try {
            // With storage permission the image-only photo picker opens at once; otherwise the
            // permission explanation is shown and an analytics event recorded, and the picker
            // opens later from onRequestPermissionsResult code 15.
            if (AppPermissions.hasStoragePermission(requireActivity())) {
                galleryLauncher.launch(new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                        .build());
            } else {
                requestStoragePermission();
                AnalyticsManager.getInstance().trackEvent(requireActivity(),
                        EventsData.getInstance("upload_prescription", "requesting_user_permissions_upload_prescription"));
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Populate field with user data
     */
    private void populateFields() {
        // Falls back to the app's current user when none was passed. Stored age and dob come from
        // that user; weight, height and the photo come from AppPreferences.
        UserData.User userData = (null == user) ? (TortarexApplication.getCurrentUserData().getUser()) : (user);
        gender=userData.getGender();
        showProfileImage();
        nameInput.setText(AppUtils.toLowerCaseWords(userData.getName()));
        emailInput.setText(userData.getEmail());
        mobileInput.setText(userData.getMobile());

        // Zero or empty ages are skipped; a non-numeric stored age would throw here rather than be
        // caught.
        if (!TextUtils.isEmpty(userData.getAge()) && Integer.parseInt(userData.getAge()) != 0) {

            age = userData.getAge();
            ageText.setText(age + " years");
            // A birth date is derived from the age only when no dob is stored; a stored dob is
            // applied further down and overwrites this text.
            if (TextUtils.isEmpty(userData.getDob())) {
                // Only ages inside the date picker's 5 to 99 range get a derived date; others
                // clear dobText and show the range toast.
                if (Integer.parseInt(userData.getAge()) >= 5 && Integer.parseInt(userData.getAge()) <= 99) {
                    try {
                        if (userData.getAge().length() > 0) {
                            String result = getDobFromAge(userData.getAge());
                            if (result != null) {
                                DateFormat sdf = AppConstants.displayDateFormat;
                                Date date = sdf.parse(result);
                                dobText.setText(sdf.format(date));
                                dateSelected = true;
                            } else {
                                dateSelected = false;
                                Toast.makeText(hostActivity, getString(R.string.error_age_range), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            dobText.setText("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(hostActivity, "Unable to parse date", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    AppUtils.showToast(getActivity(), (getString(R.string.error_age_range)));
                    dobText.setText("");
                }
            }

        }

        // Case-insensitive M selects the male card; every other non-empty value selects the female
        // card, and an empty gender leaves both unselected.
        if (!TextUtils.isEmpty(userData.getGender())) {
            if (userData.getGender().equalsIgnoreCase("M")) {

                setSelectedStyle(
                        maleCard,
                        maleLabel,
                        maleIcon
                );

                setUnselectedStyle(
                        femaleCard,
                        femaleLabel,
                        femaleIcon
                );

            } else {

                setSelectedStyle(
                        femaleCard,
                        femaleLabel,
                        femaleIcon
                );

                setUnselectedStyle(
                        maleCard,
                        maleLabel,
                        maleIcon
                );

            }

        } else {

            setUnselectedStyle(
                    maleCard,
                    maleLabel,
                    maleIcon
            );

            setUnselectedStyle(
                    femaleCard,
                    femaleLabel,
                    femaleIcon
            );
        }

        // The stored dob is in the ISO format and is shown in the display format that buildUser
        // later parses back.
        if (!TextUtils.isEmpty(userData.getDob())) {
            try {
                Date date = AppConstants.isoDateFormat.parse(userData.getDob());
                String newFormat = AppConstants.displayDateFormat.format(date);
                dobText.setText(newFormat);
            } catch (ParseException e) {
                AppUtils.logException(e);
            }
        }

        int userWeight = 0;
        try {
            // A missing, empty or non-numeric stored weight falls back to 0.
            if (null != AppPreferences.getInstance().getUserWeight(hostActivity) && !TextUtils.isEmpty(AppPreferences.getInstance().getUserWeight(hostActivity))) {
                userWeight = Integer.parseInt(AppPreferences.getInstance().getUserWeight(hostActivity));
            } else {
                userWeight = 0;
            }

        } catch (Exception ex) {
            userWeight = 0;
            AppUtils.logException(ex);
        }


        weightValueSpinner.setAdapter(kgAdapter);
        // The kg list holds 0 to 200 at matching positions, so a stored 72 selects position 72;
        // anything outside 1 to 200 selects position 0, the zero entry.
        if (userWeight > 0 && userWeight <= 200) {
            weightValueSpinner.setSelection(kgAdapter.getPosition(String.valueOf(userWeight)));
        } else {
            weightValueSpinner.setSelection(0);
        }

        int userHeight = 0;
        try {
            if (null != AppPreferences.getInstance().getUserHeight(hostActivity) && !TextUtils.isEmpty(AppPreferences.getInstance().getUserHeight(hostActivity))) {
                userHeight = Integer.parseInt(AppPreferences.getInstance().getUserHeight(hostActivity));
            } else {
                userHeight = 0;
            }
        } catch (Exception ex) {
            userHeight = 0;
            AppUtils.logException(ex);
        }
        // Only stored heights from 60 to 226 cm are applied; other values leave the spinner on the
        // entry chosen in onCreateView.
        if (userHeight >= 60 && userHeight <= 226) {
            setHeightInCm(String.valueOf(userHeight));
        }
    }

    /**
     * Opening the camera for Image Capture
     */
    private void openCamera() {

        // Without the camera permission group the same explanation dialog as the gallery path is
        // shown; because fromCamera is true, confirming it then requests the camera permissions.
        if (com.tortarex.main.tortarex.utils.AppUtils.Companion.hasPermissionGroup(requireActivity(), "camera")) {

            launchCameraIntent();
        } else {

            requestStoragePermission();
        }
    }

    /**
     * Display image selection dialog
     */
    private void showImagePicker() {
        try {
            // A new dialog is built on each tap, with this fragment as click listener for both
            // options so onClick handles them and dismisses the dialog.
            imagePickerDialog = new Dialog(requireActivity());
            imagePickerDialog.setContentView(R.layout.pick_image);
            imagePickerDialog.setTitle(R.string.title_image_picker);
            TextView camera = imagePickerDialog.findViewById(R.id.camera);
            TextView gallery = imagePickerDialog.findViewById(R.id.gallery);
            camera.setOnClickListener(this);
            gallery.setOnClickListener(this);
            imagePickerDialog.show();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

    }

    /**
     * Launching the Intent for Camera
     */
    private void launchCameraIntent() {
        // Does nothing when no activity can handle image capture or the temp file cannot be
        // created.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                // Also records the file path in cameraImagePath, which onActivityResult relies on.
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                AppUtils.logException(ex);
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority is the package name plus .provider; FileProvider.getUriForFile
                // throws if no provider with that authority covers the file's directory.
                Uri photoURI = FileProvider.getUriForFile(
                        requireActivity(),
                        requireActivity().getApplicationContext().getPackageName() + ".provider",
                        new File(photoFile + ""));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                // Let the camera app access the output uri
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Code 12 routes the result to the camera branch of onActivityResult, which reads
                // the photo from cameraImagePath rather than from the returned intent.
                startActivityForResult(intent, 12);
            }
        }
    }

    private void registerGalleryLauncher() {
        try {
            // AndroidX requires registerForActivityResult before the fragment is started, which is
            // why this runs from onCreate; the callback forwards the picked Uri to
            // onImageUriSelected.
            galleryLauncher = registerForActivityResult(
                    new ActivityResultContracts.PickVisualMedia(),
                    uri -> onImageUriSelected((Uri) uri)
            );
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void onConfirm() {
        // Called when the user confirms the permission explanation shown by
        // requestStoragePermission.
        requestImagePermissions();
    }

    public void requestImagePermissions() {
        try {
            // Camera permissions use code 12 and storage permissions code 15;
            // onRequestPermissionsResult reacts to each code differently.
            if (fromCamera) {
                requestPermissions(com.tortarex.main.tortarex.utils.AppUtils.Companion.getCameraPermissions(), 12);
            } else {
                requestPermissions(com.tortarex.main.tortarex.utils.AppUtils.Companion.getStoragePermissionList(), 15);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is cast to Activity unconditionally. The host must implement
        // ProfileSubmitListener and be a MyProfileActivity, which is then cast to
        // ImageUploadListener; failing either check throws a RuntimeException that stops the
        // attach.
        hostActivity = (Activity) context;
        // Check: Profile data listener implemented
        if (context instanceof ProfileSubmitListener) {
            profileListener = (ProfileSubmitListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement CustomerEditFragListener");
        }

        // Check: Image listener implemented
        if (context instanceof MyProfileActivity) {
            // The check is on MyProfileActivity but the cast is to ImageUploadListener, so that
            // activity must implement the interface or the cast fails.
            imageUploadListener = (ImageUploadListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement customerEditFragImageListener");
        }
    }

    @Override
    public void onClick(View view) {
        // Hide Soft Keyboard
        AppUtils.hideSoftKeyboard(view);
        // One handler serves the photo area, the two picker dialog options, both gender cards, the
        // date of birth card and text, and the action button.
        switch (view.getId()) {
            case R.id.lly_img:
                showImagePicker();
                break;
            case R.id.camera:
                // fromCamera must be set before the permission flow starts, since onConfirm and
                // onRequestPermissionsResult read it later.
                fromCamera = true;
                imagePickerDialog.dismiss();
                openCamera();
                break;
            case R.id.gallery:
                fromCamera = false;
                imagePickerDialog.dismiss();
                openGallery();
                break;
            case R.id.rly_edit_male:

                // M and F are the same codes populateFields compares against, so a tapped choice
                // and a stored one style the cards alike.
                gender = "M";

                setSelectedStyle(
                        maleCard,
                        maleLabel,
                        maleIcon
                );

                setUnselectedStyle(
                        femaleCard,
                        femaleLabel,
                        femaleIcon
                );

                break;


            case R.id.rly_edit_female:

                gender = "F";

                setUnselectedStyle(
                        maleCard,
                        maleLabel,
                        maleIcon
                );

                setSelectedStyle(
                        femaleCard,
                        femaleLabel,
                        femaleIcon
                );

                break;

            case R.id.dob_layout:
            case R.id.txv_dob:
                dobEdited = false;
                // dobDialog exists only after setupDatePicker has run in onCreateView.
                dobDialog.show();
                break;
            case R.id.txv_action_button:
                // Nothing is built or sent unless every validateForm check passes.
                if (validateForm()) {
                    if (profileListener != null) {
                        UserData.User newUser = buildUser();
                        profileListener.onProfileSubmitted(newUser);
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (getArguments() != null) {
                // Arguments are optional; without them user stays null and the form edits the
                // app's current user.
                user = getArguments().getParcelable("user");
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

        // Registration here keeps the launcher ready before any click can call
        // galleryLauncher.launch.
        registerGalleryLauncher(); // Register: Image pick from Gallery
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragView = inflater.inflate(R.layout.fragment_new_profile_new_ui, container, false);
        // A passed user switches the button to the confirm text; otherwise the layout's own label
        // is kept.
        MaterialButton confirmAction = (MaterialButton) fragView.findViewById(R.id.txv_action_button);
        if (null != user) {
            confirmAction.setText(getString(R.string.txt_confirm));
        }
        confirmAction.setOnClickListener(this);
        ageText = (TextView) fragView.findViewById(R.id.edt_age);
        dobCard = (MaterialCardView) fragView.findViewById(R.id.dob_layout);
        dobCard.setOnClickListener(this);
        dobText = (TextView) fragView.findViewById(R.id.txv_dob);
        dobText.setOnClickListener(this);
        maleCard = (MaterialCardView) fragView.findViewById(R.id.rly_edit_male);
        femaleCard = (MaterialCardView) fragView.findViewById(R.id.rly_edit_female);
        maleLabel = (TextView) fragView.findViewById(R.id.txt_form_male);
        femaleLabel = (TextView) fragView.findViewById(R.id.txt_form_female);
        maleIcon = (ImageView) fragView.findViewById(R.id.img_male);
        femaleIcon = (ImageView) fragView.findViewById(R.id.img_female);
        nameInput = (EditText) fragView.findViewById(R.id.edt_name);
        emailInput = (EditText) fragView.findViewById(R.id.edt_email);
        mobileInput = (TextView) fragView.findViewById(R.id.edt_mobile);
        userImage = (ImageView) fragView.findViewById(R.id.img_user);
        imageLayout = (ConstraintLayout) fragView.findViewById(R.id.lly_img);
        weightValueSpinner = (Spinner) fragView.findViewById(R.id.spinner1);
        weightUnitSpinner = (Spinner) fragView.findViewById(R.id.spinner2);
        heightValueSpinner = (Spinner) fragView.findViewById(R.id.spinner3);
        heightUnitSpinner = (Spinner) fragView.findViewById(R.id.spinner4);
        // The unit spinners are disabled, so only code changes their selection and triggers the
        // listeners from setupSpinnerListeners.
        heightUnitSpinner.setEnabled(false);
        weightUnitSpinner.setEnabled(false);

        imageLayout.setOnClickListener(this);
        maleCard.setOnClickListener(this);
        femaleCard.setOnClickListener(this);

        // initiate user data members with defaults
        today = Calendar.getInstance();
        today.add(Calendar.DATE, 0);
        // selectedDob starts on today's date and keeps the current time of day.
        selectedDob = Calendar.getInstance();
        selectedDob.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH));
        selectedDob.set(Calendar.MONTH, today.get(Calendar.MONTH));
        selectedDob.set(Calendar.YEAR, today.get(Calendar.YEAR));

        try {
            // These steps share one try, so a failure in any of them skips the rest. Adapters are
            // built before the zero defaults are applied through them.
            setupDatePicker();
            setupSpinnerListeners();
            initAdapters();
            // 0.00 is the first pounds entry, so on locales formatting with a dot the weight
            // spinner starts on position 0.
            setWeightInPounds("0.00");
            setHeightInMeters("0.00");
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

        // Runs last because it needs the views, adapters and date picker set up above.
        populateFields();
        return fragView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 12 launches the camera when the first permission is granted and fromCamera is set,
        // otherwise offers the settings dialog. Code 14 does the same with a storage message. Code
        // 15 opens the photo picker without checking grantResults.
        switch (requestCode) {
            case 12:
                try {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // All Permissions Granted
                        if (fromCamera) {
                            launchCameraIntent();
                        }
                    } else {
                        com.tortarex.main.tortarex.utils.AppUtils.Companion.showSettingsDialog(requireActivity(), "Camera Permission Denied!", getString(R.string.permission_text));
                    }
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
                break;
            case 14:
                try {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // All Permissions Granted
                        if (fromCamera) {
                            launchCameraIntent();
                        }
                    } else {
                        com.tortarex.main.tortarex.utils.AppUtils.Companion.showSettingsDialog(requireActivity(), "Storage Permission Denied!", getString(R.string.permission_text));
                    }
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
                break;
            case 15:
                try {
                    galleryLauncher.launch(new PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                            .build());
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar title follows the same rule as the button text: confirm-details when a user
        // was passed, edit-profile otherwise.
        if (getActivity() instanceof BaseActivity) {
            if (null != user) {
                ((BaseActivity) getActivity()).setToolbarTitle(getString(R.string.confirm_details));
            } else {
                ((BaseActivity) getActivity()).setToolbarTitle(getString(R.string.title_edit_profile));
            }
        }
    }

    /**
     * Setting the default Weight
     *
     * @param lbs Weight in lbs
     */
    public void setWeightInPounds(String lbs) {
        // Installs the kg list on the value spinner and selects the index that lbs has in the
        // pounds list; both lists have 201 entries built from the same index, so index i means i
        // kg or about i times 2.2 pounds.
        weightValueSpinner.setAdapter(kgAdapter);
        weightValueSpinner.setSelection(poundsAdapter.getPosition(lbs));
    }

    /**
     * Setting the default Weight
     *
     * @param kg Weight in KG
     */
    public void setWeightInKg(String kg) {
        // Installs the pounds list and selects the index that kg has in the kg list, which equals
        // the kg number, e.g. kg 50 selects position 50.
        weightValueSpinner.setAdapter(poundsAdapter);
        weightValueSpinner.setSelection(kgAdapter.getPosition(kg));
    }

    /**
     * Setting the default Height
     *
     * @param foot Height in feet
     */
    public void setHeightInFeet(String foot) {
        // Installs the meters list and selects the index that foot has in the feet list.
        heightValueSpinner.setAdapter(metersAdapter);
        heightValueSpinner.setSelection(feetAdapter.getPosition(foot));
    }

    /**
     * Setting the default Height
     *
     * @param cm height in cm
     */
    public void setHeightInCm(String cm) {
        // Installs the feet list and chooses its position from heightInCem: the value is snapped
        // to the nearest intHeightArray entry, then matched against heightInCem. The index found
        // in heightInCem is used as the feet list position, so the code treats the two arrays as
        // being in the same order.
        heightValueSpinner.setAdapter(feetAdapter);
        DebugLog.debug("height_d_6", " " + metersAdapter.getPosition(cm));
        String[] heightInCm = requireActivity().getResources().getStringArray(R.array.heightInCem);
        // findClosestHeight rounds the text to an integer first, so cm can carry decimals such as
        // 175.3.
        String roundedHeight = String.valueOf(findClosestHeight(cm));
        int heightPosition = -1;

        // A snapped height of 0 leaves the position at -1.
        if (!roundedHeight.equals("") && !roundedHeight.equals("0")) {
            heightPosition = 0;
            for (int i = 0; i < heightInCm.length; i++) {
                if (roundedHeight.equals(heightInCm[i])) {
                    heightPosition = i;
                    break;
                } else if (Integer.parseInt(roundedHeight) < Integer.parseInt(heightInCm[i])) {
                    // No exact match: the entry just below the first larger one is used; a height
                    // below the first entry yields -1, and one above every entry leaves position
                    // 0.
                    heightPosition = i - 1;
                    break;
                }
            }
        }
        heightValueSpinner.setSelection(heightPosition);
    }

    /**
     * Setting the default Height
     *
     * @param meters Height in Meter
     */
    public void setHeightInMeters(String meters) {
        // Installs the feet list and selects the index that meters has in the meters list.
        heightValueSpinner.setAdapter(feetAdapter);
        heightValueSpinner.setSelection(metersAdapter.getPosition(meters));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result falls through to the last branch, which uploads whatever
        // pendingImagePath last held; when it is null nothing happens.
        if (resultCode == Activity.RESULT_OK) {
            // A gallery result is turned into a file path and cropped; the upload happens when the
            // crop returns with code 16.
            if (requestCode == galleryRequestCode) {
                try {

                    if (null != data && data.getData() != null) {
                        if (!TextUtils.isEmpty(data.getData().toString())) {
                            pendingImagePath = AppUtils.getFilePathFromUri(data.getData(), getActivity());
                            if (!TextUtils.isEmpty(pendingImagePath)) {
                                cropImage(Uri.fromFile(new File(pendingImagePath)));
                            }
                        }

                    }
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
            } else if (requestCode == 12) {
                try {
                    // The camera writes its photo to the file made in createImageFile, so the
                    // stored path is used and the returned intent ignored.
                    pendingImagePath = cameraImagePath;
                    if (!TextUtils.isEmpty(pendingImagePath)) {
                        processImageFile(pendingImagePath);
                    }
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }

            } else if (requestCode == 16) {

                if (data != null) {
                    Bundle extras = data.getExtras();
                    try {
                        // The crop app returns a small bitmap in the data extra when return-data
                        // is honoured; without it the uncropped file at pendingImagePath is
                        // uploaded instead.
                        if (extras != null && extras.getParcelable("data") != null) {
                            Bitmap photo = extras.getParcelable("data");
                            uploadBitmap(photo, new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".jpg");
                        } else {
                            processImageFile(pendingImagePath);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    processImageFile(pendingImagePath);
                }
            }
        } else {
            // A cancelled crop therefore still uploads the uncropped picture chosen earlier.
            processImageFile(pendingImagePath);
        }
    }

    /**
     * Crop image content for squared shape
     *
     * @param picUri Image Uri
     */
    private void cropImage(Uri picUri) {
        try {
            // Asks a crop activity for a square 128 by 128 result returned as a bitmap, which
            // arrives in onActivityResult under code 16.
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            cropIntent.setDataAndType(picUri, "image/*");
            cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cropIntent.putExtra("crop", true);
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);
            cropIntent.putExtra("outputX", 128);
            cropIntent.putExtra("outputY", 128);
            cropIntent.putExtra("return-data", true);
            startActivityForResult(cropIntent, 16);
        } catch (ActivityNotFoundException anfe) {
            // When no activity handles the crop action, the uncropped file is uploaded at once.
            processImageFile(pendingImagePath);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Show Profile Image
     */
    public void showProfileImage() {
        try {
            // A stored image Uri is loaded with Glide, circle-cropped and showing a placeholder
            // while loading; without one, a stored gender of M shows the boy drawable and anything
            // else the girl drawable.
            if (null != AppPreferences.getInstance().getImage(requireActivity()) && !TextUtils.isEmpty(AppPreferences.getInstance().getImage(getActivity()))) {
                Glide.with(requireActivity()).load(Uri.parse(AppPreferences.getInstance().getImage(getActivity()))).placeholder(R.drawable.profile_placeholder).apply(com.bumptech.glide.request.RequestOptions.circleCropTransform()).into(userImage);
            } else {
                // A null stored gender throws here and is only logged, leaving the image
                // unchanged.
                if (AppPreferences.getInstance().getUserGender(requireActivity()).equalsIgnoreCase("M")) {
                    userImage.setImageResource(R.drawable.img_boy);
                } else {
                    userImage.setImageResource(R.drawable.img_girl);
                }
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

    }

    /**
     * File request
     */
    public void requestStoragePermission() {
        try {
            // Shows the explanation alert with this fragment as PermissionCallback; confirming it
            // calls onConfirm, and the permissions asked for then depend on fromCamera.
            com.tortarex.main.tortarex.utils.AppUtils.Companion.showPermissionAlert(requireActivity(), this, "Permissions Needed", getString(R.string.permission_text_file));
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }


    /**
     * Picking the weight units
     */
    public void setupSpinnerListeners() {

        // Both units start at position 0; the false argument skips the selection animation.
        weightUnitSpinner.setSelection(0, false);
        heightUnitSpinner.setSelection(0, false);

        // The spinner's child views may not exist yet, so a null or non-TextView child throws here
        // and the colour change is skipped with only a log entry.
        try {
            ((TextView) heightUnitSpinner.getChildAt(0)).setTextColor(getResources().getColor(R.color.primary_txt_color));
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

        try {
            ((TextView) weightUnitSpinner.getChildAt(0)).setTextColor(getResources().getColor(R.color.primary_txt_color));
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

        weightUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View vw, int pos, long id) {
                // Unit position 0 routes to setWeightInPounds and any other position to
                // setWeightInKg, passing the currently selected value text.
                if (pos == 0) {
                    setWeightInPounds(weightValueSpinner.getSelectedItem().toString());
                } else {
                    setWeightInKg(weightValueSpinner.getSelectedItem().toString());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        heightUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View vw, int pos, long id) {
                // Unit position 0 routes to setHeightInMeters and any other position to
                // setHeightInFeet, passing the currently selected value text.
                if (pos == 0) {
                    setHeightInMeters(heightValueSpinner.getSelectedItem().toString());
                } else {
                    setHeightInFeet(heightValueSpinner.getSelectedItem().toString());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });


    }

    /**
     * Getting the height
     *
     * @return height
     */
    public float getHeightInCm() {
        // With the unit at position 0 the value text is read as feet and inches; any other
        // position reads it as meters. The cast assumes the spinner's items are Strings.
        String heightValue = (String) heightValueSpinner.getSelectedItem();

        if (heightUnitSpinner.getSelectedItemPosition() == 0) { // FEET
            // The first character is the feet digit and characters 2 to 3 the inches, so a value
            // with feet 5 and inches 10 gives 5 x 30.48 + 10 x 2.54 = 177.8 cm.
            String feetStr = heightValue.substring(0, 1);
            String inchStr = heightValue.substring(2, 4);
            double cmfeet = Float.parseFloat(feetStr) * 30.48;
            double cminch = Float.parseFloat(inchStr) * 2.54;
            return (float) cmfeet + (float) cminch;
        } else { // Meters
            // For example 1.75 becomes 175.0 cm.
            return Float.parseFloat(heightValue) * 100;
        }
    }


    /**
     * Getting the Weight
     *
     * @return weight
     */
    public float getWeightInKg() {
        // With the unit at position 0 the selected text is returned as is; any other position
        // converts from pounds.
        String weightValue = (String) weightValueSpinner.getSelectedItem();

        if (weightUnitSpinner.getSelectedItemPosition() == 0) { // KG
            return Float.parseFloat(weightValue);
        } else { // pounds
            // Pounds to kilograms with factor 0.454, e.g. 150 becomes about 68.1.
            return (float) (Float.parseFloat(weightValue) * 0.454);
        }
    }

    /**
     * Getting the Height based on the roudded height
     *
     * @param value converted height
     * @return closest height from the height array
     */
    int findClosestHeight(String value) {
        // Returns the intHeightArray entry nearest to value rounded to a whole number. Only a
        // strictly smaller difference replaces the current best, so ties keep the earlier entry:
        // with 150 and 152 in the array, 151.2 rounds to 151 and returns 150.
        int outputHeight = 0;
        int[] heightIntArray = requireActivity().getResources().getIntArray(R.array.intHeightArray);

        // Math.round of a float gives an int, so this yields the rounded value directly;
        // non-numeric text throws NumberFormatException to the caller.
        int roundedHeight = Integer.parseInt(String.valueOf(Math.round(Float.parseFloat(value))));
        int minDiff = Math.abs(heightIntArray[0] - roundedHeight);

        for (int i = 0; i < heightIntArray.length; i++) {
            int m = Math.abs(heightIntArray[i] - roundedHeight);
            if (m < minDiff) {
                minDiff = m;
                outputHeight = i;
                continue;
            }
        }
        return heightIntArray[outputHeight];
    }

    /**
     * Initialize the adapters
     */
    public void initAdapters() {
        try {
            // Builds 201 parallel entries where index i is i kg and i x 2.20462 pounds with two
            // decimals, e.g. index 10 gives 10 and 22.05; String.format uses the default locale,
            // so the decimal separator follows the device.
            String weightLbs[] = new String[201];
            String weightKg[] = new String[201];

            int i, j;
            for (i = 0, j = 0; i < 201; i++) {
                // Index 0 yields 0.00, the string onCreateView passes to setWeightInPounds for the
                // default selection.
                weightLbs[j] = String.format("%.2f", i * 2.20462);
                weightKg[j] = String.valueOf(i);
                j++;
            }

            poundsAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, weightLbs);
            kgAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, weightKg);

            String[] heightinfeets = getResources().getStringArray(R.array.heightinfeets);
            feetAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, heightinfeets);

            String[] heightinmeters = getResources().getStringArray(R.array.heightinmeters);
            metersAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, heightinmeters);

        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Marks a gender card as chosen with the accent background and white text and icon, undoing
     * setUnselectedStyle.
     */
    private void setSelectedStyle(MaterialCardView card,
                                  TextView text,
                                  ImageView icon) {

        card.setCardBackgroundColor(
                ContextCompat.getColor(requireActivity(),
                        R.color.colorAccent));

        text.setTextColor(
                ContextCompat.getColor(requireActivity(),
                        R.color.white));

        icon.setColorFilter(
                ContextCompat.getColor(requireActivity(),
                        R.color.white));
    }
}
