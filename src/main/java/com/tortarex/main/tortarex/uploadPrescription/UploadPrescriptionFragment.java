/*
 * Lets the user attach up to three prescription photos from the camera or the system photo picker,
 * enter a name and mobile number, and pass everything to the host activity for submission. Each
 * captured or picked image ends up as a file path. addImage decodes that path, stores a Base64
 * JPEG string in encodedImages and the path in imagePaths at the same index, and updateImageViews
 * redraws the thumbnail cards from imagePaths. The fromCamera flag, set on each camera or gallery
 * tap, decides which permissions onConfirm requests and whether a granted permission result opens
 * the camera. On submit, validateInputs gates a parameter map that is handed to the
 * UploadPrescriptionActivity host, the only host onAttach accepts.
 */
package com.tortarex.main.tortarex.uploadPrescription;

import android.app.Activity;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.BuildConfig;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.common.AppPermissions;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.common.FilePathResolver;
import com.tortarex.main.tortarex.common.SvgLoader;
import com.tortarex.main.tortarex.doctorConsultation.ui.DoctorConsultationActivity;
import com.tortarex.main.tortarex.models.UserData;
import com.tortarex.main.tortarex.utils.PermissionCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Implements View.OnClickListener so every tappable view in the layout routes through one onClick
 * switch. Implements PermissionCallback so the fragment itself can be handed to the permission
 * alert as its callback.
 */
public class UploadPrescriptionFragment extends Fragment implements View.OnClickListener, PermissionCallback {

    public final String TAG = UploadPrescriptionFragment.class.getSimpleName();
    /**
     * Request code that onActivityResult compares against for a gallery result arriving through
     * startActivityForResult. The photo picker launcher reports through processPickedUri instead.
     * The field is static and not final, so the comparison uses whatever value it holds at that
     * moment.
     */
    public static int galleryRequestCode = 13;
    /**
     * Holds the host while attached: set in onAttach and cleared in onDetach.
     */
    private UploadPrescriptionListener listener;
    private Button submitButton;
    private ConstraintLayout emptyStateLayout;
    private ConstraintLayout imageLayout;
    private ConstraintLayout customerDetailLayout;
    private EditText nameEditText;
    private EditText mobileEditText;
    private ImageView firstImageView;
    private ImageView secondImageView;
    private ImageView thirdImageView;
    private MaterialCardView firstCard;
    private MaterialCardView secondCard;
    private MaterialCardView thirdCard;
    private ImageView firstCrossIcon;
    /**
     * Absolute path of the file the camera app is told to write into. createImageFile sets it
     * before the camera starts, and onActivityResult reads it for request code 12.
     */
    private String currentPhotoPath;
    /**
     * Base64 JPEG strings of the attached images, kept parallel to imagePaths: index i in both
     * lists is the same picture. That is why addImage adds to both together and removeImage
     * removes from both together. These are raw lists, so each read casts to String.
     */
    private ArrayList encodedImages = new ArrayList();
    /**
     * File paths of the attached images. Its size, 0 to 3, drives the thumbnail layout, the
     * three-image limit in onClick and the empty check in validateInputs.
     */
    private ArrayList imagePaths = new ArrayList();
    /**
     * Prepended to each encoded image in the submit parameters, turning the bare Base64 text into
     * a data URI for a JPEG.
     */
    private String base64Prefix = "data:image/jpeg;base64,";
    private boolean fromCamera = false;
    private boolean hasPendingUpload = false;
    /**
     * Copied from the is_from argument in onCreate; when true, the submit parameters gain a utmid
     * entry.
     */
    public boolean isFrom = false;
    /**
     * Photo picker launcher, registered once in onCreate and reused by pickFromGallery and by
     * request code 15 in onRequestPermissionsResult.
     */
    private ActivityResultLauncher<PickVisualMediaRequest> galleryLauncher;

    /**
     * Creates the fragment with no arguments, so isFrom stays false.
     */
    public static UploadPrescriptionFragment newInstance() {
        return new UploadPrescriptionFragment();
    }

    /**
     * Stores the flag in the argument bundle rather than a field, because fragment arguments
     * survive the system recreating the fragment. onCreate copies it back into isFrom.
     */
    public static UploadPrescriptionFragment newInstanceWithFlag(boolean isFrom) {
        UploadPrescriptionFragment fragment = new UploadPrescriptionFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_from", isFrom);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an UploadPrescriptionActivity host is accepted and any other context throws. This
        // is what lets onClick later cast getActivity() to that class for submission.
        if (context instanceof UploadPrescriptionActivity) {
            listener = (UploadPrescriptionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement UploadPresFragListener");
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // getArguments is null when the fragment came from newInstance; isFrom then keeps its
            // default of false.
            if (getArguments() != null) {
                isFrom = getArguments().getBoolean("is_from");
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        // The launcher has to be registered while the fragment is being created. AndroidX throws
        // if registerForActivityResult is called once the fragment is further along, for example
        // from a click handler.
        registerGalleryLauncher();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Any failure while inflating or binding views is logged and null is returned, so the
        // fragment then shows no view. The fields assigned below would stay null in that case.
        try {
            View view = inflater.inflate(R.layout.fragment_upload_prescription_new, container, false);

            // The contact links have their own try, so a layout without them, or a failure there,
            // does not stop the rest of the view from being bound.
            try {
                setupContactListeners(view);
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }

            view.findViewById(R.id.lly_camera).setOnClickListener(this);
            view.findViewById(R.id.lly_gallery).setOnClickListener(this);
            view.findViewById(R.id.book_doctor_consultation).setOnClickListener(this);
            emptyStateLayout = (ConstraintLayout) view.findViewById(R.id.valid_prescription_detail);
            imageLayout = (ConstraintLayout) view.findViewById(R.id.prescription_image_layout);
            customerDetailLayout = (ConstraintLayout) view.findViewById(R.id.customer_detail);
            // Starting state: only the empty-state explanation shows until at least one image is
            // added; updateImageViews switches these three layouts from then on.
            emptyStateLayout.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.GONE);
            customerDetailLayout.setVisibility(View.GONE);

            firstCrossIcon = (ImageView) view.findViewById(R.id.cross1);
            firstCrossIcon.setOnClickListener(this);
            ImageView secondCross = (ImageView) view.findViewById(R.id.cross2);
            secondCross.setOnClickListener(this);
            ImageView thirdCross = (ImageView) view.findViewById(R.id.cross3);
            thirdCross.setOnClickListener(this);

            nameEditText = (EditText) view.findViewById(R.id.edt_customer);
            mobileEditText = (EditText) view.findViewById(R.id.edt_mobile);

            // Pre-fills name and mobile from the logged-in user, trimmed. Either field stays blank
            // when the stored value is empty, and the user can still edit both before submitting.
            if (TortarexApplication.isLoggedIn()) {
                UserData.User user = TortarexApplication.getCurrentUserData().getUser();
                if (!TextUtils.isEmpty(user.getName())) {
                    nameEditText.setText(user.getName().trim());
                }
                if (!TextUtils.isEmpty(user.getMobile())) {
                    mobileEditText.setText(user.getMobile().trim());
                }
            }

            firstImageView = (ImageView) view.findViewById(R.id.img_pres1);
            secondImageView = (ImageView) view.findViewById(R.id.img_pres2);
            thirdImageView = (ImageView) view.findViewById(R.id.img_pres3);

            firstCard = (MaterialCardView) view.findViewById(R.id.fl_pres1);
            secondCard = (MaterialCardView) view.findViewById(R.id.fl_pres2);
            thirdCard = (MaterialCardView) view.findViewById(R.id.fl_pres3);

            // Placeholder drawing for the first slot. updateImageViews draws it again when the
            // last image is removed.
            SvgLoader.load(firstImageView, "defaultprescription.svg", getActivity());
            SvgLoader.load(firstCrossIcon, "remove_attachment.svg", getActivity());
            SvgLoader.load(secondCross, "remove_attachment.svg", getActivity());
            SvgLoader.load(thirdCross, "remove_attachment.svg", getActivity());

            submitButton = (Button) view.findViewById(R.id.bv_action_button);
            submitButton.setSelected(true);
            submitButton.setOnClickListener(this);


            return view;
        } catch (Exception ex) {
            AppUtils.logException(ex);
            return null;
        }

    }

    /**
     * Binds the call and chat links when the layout has them. Each view is null-checked and
     * wrapped separately, so one missing or failing link does not affect the other.
     * requireActivity inside the click handlers throws when the fragment is detached, and that is
     * caught and logged.
     */
    private void setupContactListeners(@NonNull View view) {
        try {
            TextView callNow = (TextView) view.findViewById(R.id.callNow);
            if (callNow != null) {
                callNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            AppUtils.callNumber(requireActivity(), "");
                        } catch (Exception ex) {
                            AppUtils.logException(ex);
                        }
                    }
                });
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

        try {
            TextView chatNow = (TextView) view.findViewById(R.id.chatNow);
            if (chatNow != null) {
                chatNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            AppUtils.openWhatsApp(requireActivity(), "http://api.whatsapp.com/send?phone=");
                        } catch (Exception ex) {
                            AppUtils.logException(ex);
                        }
                    }
                });
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Decodes the image at a file path, records it in both parallel lists, then refreshes the
     * thumbnails. Both the camera path and the picker path end here.
     */
    private void addImage(String imagePath) {
        File imageFile = new File(imagePath);
        DebugLog.debug("devon_file_path", "" + imageFile);
        // A path that no longer exists, or a file the decoder cannot read, leaves both lists
        // untouched, but the thumbnails are still redrawn below.
        if (imageFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888. A 4000×3000 photo then
            // takes about 24 MB in memory rather than 48 MB, at the cost of dropping alpha.
            options.inPreferredConfig = Bitmap.Config.RGB_565;

            Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);

            if (bitmap != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);

                // Both lists grow in the same branch, which keeps their indices aligned. The limit
                // of three is enforced in onClick before the camera or picker opens, not here.
                encodedImages.add(AppUtils.bitmapToBase64(bitmap));
                imagePaths.add(imageFile.getAbsolutePath());
            } else {
                DebugLog.error("UploadPrescriptionFragment", "Bitmap Not Found filePath : " + imagePath);
            }

        }
        updateImageViews();

    }

    /**
     * Rebuilds the whole thumbnail area from the current imagePaths count. It is called after
     * every add and every remove, so the cards always reflect the lists rather than tracking
     * changes one by one.
     */
    private void updateImageViews() {
        try {
            if (getActivity().isFinishing()) return; // host activity is closing
            firstCrossIcon.setVisibility(View.VISIBLE);
            // Shared by all thumbnails: crop to fill the card, then round the corners with a 12 px
            // radius.
            RequestOptions requestOptions = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(12));

            // One branch per count, each showing cards for the filled slots. For example, with two
            // paths, cards one and two are visible and card three is INVISIBLE, and Glide loads
            // paths 0 and 1 into them.
            if (imagePaths.size() == 3) {
                //Three Images
                firstCard.setVisibility(View.VISIBLE);
                secondCard.setVisibility(View.VISIBLE);
                thirdCard.setVisibility(View.VISIBLE);
                emptyStateLayout.setVisibility(View.GONE);
                imageLayout.setVisibility(View.VISIBLE);
                customerDetailLayout.setVisibility(View.VISIBLE);
                // override asks Glide to decode at the image view's current measured width and
                // height instead of the full photo size.
                Glide.with(getActivity())
                        .load(new File((String) imagePaths.get(0)))
                        .override(firstImageView.getWidth(), firstImageView.getHeight())
                        .apply(requestOptions)
                        .into(firstImageView);
                Glide.with(getActivity())
                        .load(new File((String) imagePaths.get(1)))
                        .override(secondImageView.getWidth(), secondImageView.getHeight())
                        .apply(requestOptions)
                        .into(secondImageView);

                Glide.with(getActivity())
                        .load(new File((String) imagePaths.get(2)))
                        .override(thirdImageView.getWidth(), thirdImageView.getHeight())
                        .apply(requestOptions)
                        .into(thirdImageView);
            } else if (imagePaths.size() == 2) {
                //Two Images
                firstCard.setVisibility(View.VISIBLE);
                secondCard.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the empty slot's space in the layout, so the
                // filled cards stay in their positions.
                thirdCard.setVisibility(View.INVISIBLE);
                emptyStateLayout.setVisibility(View.GONE);
                imageLayout.setVisibility(View.VISIBLE);
                customerDetailLayout.setVisibility(View.VISIBLE);
                Glide.with(getActivity())
                        .load(new File((String) imagePaths.get(0)))
                        .override(firstImageView.getWidth(), firstImageView.getHeight())
                        .apply(requestOptions)
                        .into(firstImageView);
                Glide.with(getActivity())
                        .load(new File((String) imagePaths.get(1)))
                        .override(secondImageView.getWidth(), secondImageView.getHeight())
                        .apply(requestOptions)
                        .into(secondImageView);

            } else if (imagePaths.size() == 1) {
                //One Image
                firstCard.setVisibility(View.VISIBLE);
                secondCard.setVisibility(View.INVISIBLE);
                thirdCard.setVisibility(View.INVISIBLE);
                emptyStateLayout.setVisibility(View.GONE);
                imageLayout.setVisibility(View.VISIBLE);
                customerDetailLayout.setVisibility(View.VISIBLE);
                Glide.with(getActivity())
                        .load(new File((String) imagePaths.get(0)))
                        .override(firstImageView.getWidth(), firstImageView.getHeight())
                        .apply(requestOptions)
                        .into(firstImageView);
            } else {
                // Zero images: back to the starting state. The first cross is hidden again, and
                // the placeholder is redrawn in the first slot, which Glide had filled with a
                // photo.
                emptyStateLayout.setVisibility(View.VISIBLE);
                imageLayout.setVisibility(View.GONE);
                customerDetailLayout.setVisibility(View.GONE);
                firstCrossIcon.setVisibility(View.GONE);
                SvgLoader.load(firstImageView, "defaultprescription.svg", getActivity());
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the host so the detached fragment does not keep the activity
        // reachable.
        listener = null;
    }


    /**
     * Wires the image-only picker result to processPickedUri. A registration failure is only
     * logged, leaving galleryLauncher null; the later launch calls sit inside try blocks that log
     * the resulting exception.
     */
    private void registerGalleryLauncher() {
        try {
            galleryLauncher = registerForActivityResult(
                    new ActivityResultContracts.PickVisualMedia(),
                    uri -> processPickedUri(uri)
            );
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    private void processPickedUri(@Nullable Uri uri) {
        // The picker delivers null when the user closes it without choosing, so nothing is added.
        if (uri == null) return;
        try {
            // addImage works on file paths, so the content URI is converted to one first. A null
            // or empty result is dropped without a message.
            String imagePath = FilePathResolver.getPath(getActivity(), uri);
            if (imagePath != null && !TextUtils.isEmpty(imagePath)) {
                addImage(imagePath);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Opens the image-only photo picker at once when gallery permission is already held.
     */
    private void pickFromGallery() {
        try {
            // Without permission, the dialog is shown instead. Its callback ends in
            // onConfirm, which requests with code 15 because fromCamera is false on
            // this path.
            if (AppPermissions.hasGalleryPermission(requireActivity())) {
                galleryLauncher.launch(new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                        .build());
            } else {
                showPermissionDialog();
                AnalyticsManager.getInstance().trackEvent(requireActivity(), EventsData.getInstance("upload_prescription", "requesting_user_permissions_upload_prescription"));
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }


    private void openCamera() {
        // The permission check uses the Kotlin utils helper, a different AppUtils from the Java
        // one imported at the top, with the group name camera.
        if (com.tortarex.main.tortarex.utils.AppUtils.Companion.hasPermissionGroup(requireActivity(), "camera")) {
            launchCameraIntent();
            DebugLog.debug("devon_camera", "camera_2");
        } else {
            DebugLog.debug("devon_camera", "camera_not");
            AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("upload_prescription", "requesting_user_permissions_upload_prescription"));
            showPermissionDialog();
        }
    }

    /**
     * Creates the output file, shares it through a content URI and starts the capture app with
     * request code 12. Any failure along the way is logged and the camera simply does not open.
     */
    private void launchCameraIntent() {
        try {
            Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");

            // resolveActivity returns null when no installed app handles image capture; then
            // nothing happens and no file is created.
            if (takePictureIntent.resolveActivity(requireActivity().getPackageManager()) != null) {
                File photoFile = null;
                try {
                    // An IOException while creating the file is only logged. photoFile then stays
                    // null, so the camera is not started.
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    DebugLog.info(TAG, ex.getMessage());
                }

                if (photoFile != null) {
                    try {
                        // The capture app cannot write to this app's files by raw path. The file
                        // is therefore shared through FileProvider under the authority "package
                        // name plus .provider", which has to match a provider declared for the
                        // app.
                        Uri photoURI = FileProvider.getUriForFile(requireActivity(), requireActivity().getApplicationContext().getPackageName() + ".provider", new File(String.valueOf(photoFile)));
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // Request code 12 is matched in onActivityResult, where currentPhotoPath
                        // supplies the image location instead of the result intent.
                        startActivityForResult(takePictureIntent, 12);
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                }
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

    }

    @Override
    public void onClick(View v) {
        // Filled only by the cross cases, to report which slot was removed.
        Map<String, Object> extras = new HashMap<>();
        switch (v.getId()) {
            case R.id.lly_camera:

                AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("upload_prescription", "camera_upload_prescription"));
                // New images are refused once three are attached; a toast explains the limit
                // instead of opening the camera.
                if (imagePaths.size() < 3) {
                    // This flag tells onConfirm and onRequestPermissionsResult
                    // whether a granted permission leads to the camera or to the gallery.
                    fromCamera = true;
                    DebugLog.debug("devon_camera", "camera1");
                    openCamera();
                } else {
                    AppUtils.showToast(getActivity(), getString(R.string.range_no_pres));
                }
                break;
            case R.id.lly_gallery:

                AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("upload_prescription", "gallery_upload_prescription"));
                if (imagePaths.size() < 3) {
                    fromCamera = false;
                    pickFromGallery();
                } else {
                    AppUtils.showToast(getActivity(), getString(R.string.range_no_pres));
                }
                break;
            // Each cross removes the image at its slot index. That index matches list order
            // because updateImageViews fills the slots from index 0 upward. After removing index 0
            // of three images, the old second and third images move to slots one and two.
            case R.id.cross1:
                extras.put("status_message", "1");
                AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("upload_prescription", "removed_image_upload_prescription", extras));

                removeImage(0);
                updateImageViews();
                break;
            case R.id.cross2:
                extras.put("status_message", "2");
                AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("upload_prescription", "removed_image_upload_prescription", extras));
                removeImage(1);
                updateImageViews();
                break;
            case R.id.cross3:
                extras.put("status_message", "3");
                AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("upload_prescription", "removed_image_upload_prescription", extras));
                removeImage(2);
                updateImageViews();
                break;
            case R.id.bv_action_button:
                AppUtils.hideSoftKeyboard(v);
                AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("upload_prescription", "continue_upload_prescription"));

                // Nothing is built or sent unless validateInputs passes. It also guarantees that
                // at least one encoded image exists for image1 below.
                if (validateInputs()) {
                    AppUtils.trackScreenEvent(getContext(),"user uploaded prescription and prescription submited" ,"medicine_prescription_upload","upload_prescription");
                    HashMap params = new HashMap<>();
                    params.put("name", nameEditText.getText().toString().trim());
                    params.put("mobile", mobileEditText.getText().toString().trim());
                    // user_id and city_id come from stored preferences rather than from the form
                    // fields.
                    params.put("user_id", AppPreferences.getInstance().getUserId(requireActivity()));

                    params.put("city_id", AppPreferences.getInstance().getCity(requireActivity()));
                    if (isFrom) {
                        params.put("utmid", "medicine_upload_prescription");
                    }
                    params.put("source", "consumer_app");
                    params.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));
                    // image1 is always present once validation has passed. image2 is added for two
                    // or three images and image3 only for three. For example, three images give
                    // image1, image2 and image3, each as base64Prefix followed by the stored
                    // string.
                    params.put("image1", base64Prefix + (String) encodedImages.get(0));
                    if (encodedImages.size() == 2) {
                        params.put("image2", base64Prefix + (String) encodedImages.get(1));
                    }
                    if (encodedImages.size() == 3) {
                        params.put("image3", base64Prefix + (String) encodedImages.get(2));
                        params.put("image2", base64Prefix + (String) encodedImages.get(1));
                    }
                    ((UploadPrescriptionActivity) getActivity()).submitPrescription(params);
                }
                break;
            case R.id.book_doctor_consultation:
                AppUtils.trackScreenEvent(requireActivity(),"user clicked on banner of doctor consultation on home page" ,"doctor_conslt_home_click","upload_prescription");

                openDoctorConsultation("speciality");
                break;
        }
    }

    /**
     * Declares no methods; onAttach casts the host to it only after confirming the host is an
     * UploadPrescriptionActivity.
     */
    public interface UploadPrescriptionListener {
    }

    /**
     * Removes the same index from both parallel lists so they stay aligned. The index must be
     * below the current count, since ArrayList.remove throws IndexOutOfBoundsException otherwise.
     */
    private void removeImage(int index) {
        encodedImages.remove(index);
        imagePaths.remove(index);
    }

    /**
     * Creates an empty file whose name is JPEG_, a timestamp down to the second and an underscore,
     * then a random part added by File.createTempFile, then the .jpeg suffix. It sits in the
     * app-specific external Pictures directory, and the random part keeps two captures in the same
     * second from colliding.
     */
    private File createImageFile() throws IOException {
        String timeStamp =
                new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpeg",         /* suffix */
                storageDir      /* directory */
        );

        // Remember the path so the camera result can be read back
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Opens DoctorConsultationActivity, passing the given value as the navigation extra; a failure
     * to start it is logged.
     */
    private void openDoctorConsultation(final String navigation) {
        try {
            Intent intent = new Intent(requireActivity(), DoctorConsultationActivity.class);
            intent.putExtra("navigation", navigation);
            startActivity(intent);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Each request code maps to a flow. 16 shows an OtpDialog when granted. 14 and 12 open the
     * camera when granted and fromCamera is still set, and show a settings dialog when denied. 15
     * opens the photo picker. Permission results and activity results arrive through separate
     * callbacks, so code 12 here does not clash with the camera's activity request code 12.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 16:
                // An empty grantResults, which the platform delivers when the request is
                // interrupted, is treated the same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    OtpDialog smsDialog = new OtpDialog(getActivity());
                    smsDialog.show();
                } else {
                    AppUtils.showToast(getActivity(), getString(R.string.error_external_read_sms));
                }
                break;
            case 14:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (fromCamera) {
                        launchCameraIntent();
                    }
                } else {
                    com.tortarex.main.tortarex.utils.AppUtils.Companion.showSettingsDialog(requireActivity(), "Storage Permission Denied!", getString(R.string.permission_text));
                }
                break;
            case 12:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (fromCamera) {
                        launchCameraIntent();
                        DebugLog.debug("devon_camera", "camera_intent");
                    }
                } else {
                    com.tortarex.main.tortarex.utils.AppUtils.Companion.showSettingsDialog(requireActivity(), "Camera Permission Denied!", getString(R.string.permission_text));
                }
                break;
            // This case reads no grant result: the picker is launched whether or not the requested
            // permissions were granted.
            case 15: {
                try {
                    galleryLauncher.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
            }
            break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK, such as a cancelled capture, add nothing.
        if (resultCode == Activity.RESULT_OK) {
            try {
                String imagePath = null;
                if (requestCode == galleryRequestCode) {
                    // data and its URI are dereferenced directly here; if either is missing, the
                    // exception is thrown inside the try and only logged.
                    if (!TextUtils.isEmpty(data.getData().toString())) {
                        imagePath = FilePathResolver.getPath(getActivity(), data.getData());
                    }
                } else if (requestCode == 12) {
                    // The capture app wrote into the file created before launch, so its remembered
                    // path is used as the image location.
                    imagePath = currentPhotoPath;
                    DebugLog.debug("devon_camera", "heeloo");
                    DebugLog.debug("devon_camera", "" + currentPhotoPath);
                }
                if (imagePath != null && !TextUtils.isEmpty(imagePath)) {
                    addImage(imagePath);
                }
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }
        }
    }

    @Override
    public void onConfirm() {
        try {
            if (fromCamera) {
                requestPermissions(com.tortarex.main.tortarex.utils.AppUtils.Companion.getCameraPermissions(), 12);
            } else {
                requestPermissions(com.tortarex.main.tortarex.utils.AppUtils.Companion.getStoragePermissionList(), 15);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Checks in a fixed order and stops at the first failure: images, then name, then mobile
     * presence, then mobile length. Only one error is shown at a time, and focus moves to the
     * field at fault.
     */
    public boolean validateInputs() {

        if (imagePaths.size() == 0) {
            AppUtils.showToast(getActivity(), getString(R.string.error_empty_prescription));
            return false;
        }

        // The emptiness checks use the untrimmed text, so a value of only spaces passes here and
        // is trimmed when the parameters are built.
        if (TextUtils.isEmpty(nameEditText.getText().toString())) {
            nameEditText.setError(getString(R.string.error_missing_name));
            nameEditText.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(mobileEditText.getText().toString())) {
            mobileEditText.setError(getString(R.string.error_missing_mobile));
            mobileEditText.requestFocus();
            return false;
        }

        // Length is counted after trimming, so " 9876543210 " passes with 10 characters while a
        // 9-digit entry fails. Any characters count, not only digits.
        if (mobileEditText.getText().toString().trim().length() != 10) {
            mobileEditText.setError(getString(R.string.error_range_mobile));
            mobileEditText.requestFocus();
            return false;
        }

        // Clears errors left by an earlier failed attempt once every check passes.
        mobileEditText.setError(null);
        nameEditText.setError(null);

        return true;
    }

    /**
     * Lets the host show or hide the submit button. submitButton is set only after onCreateView
     * has run, so calling this earlier throws a NullPointerException.
     */
    public void setSubmitVisible(boolean visible) {
        if (visible) {
            submitButton.setVisibility(View.VISIBLE);
        } else {
            submitButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar title is set only when the host is a BaseActivity; other hosts keep their
        // own title.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setToolbarTitle(getString(R.string.upload_pres_title));
        }
    }

    /**
     * Shows the permission explanation with this fragment as the PermissionCallback. A failure
     * such as a detached fragment in requireActivity is logged and no dialog appears.
     */
    public void showPermissionDialog() {
        try {
            com.tortarex.main.tortarex.utils.AppUtils.Companion.showPermissionAlert(requireActivity(), this, "Permissions Needed", getString(R.string.permission_text_file));
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }


}
