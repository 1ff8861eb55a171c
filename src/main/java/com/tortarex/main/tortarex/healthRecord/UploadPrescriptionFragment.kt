/*
 * Lets the user attach up to three prescription files, from the camera or from a picker of images
 * and PDFs, preview them, give a record name and date, and send them all in one multipart POST.
 * Picked files return through onActivityResult under request code 0 and camera shots under 12.
 * Each accepted item is recorded in selectedPaths (what is deduplicated and uploaded), filePaths
 * (a preview path or the marker "Pdf") and encodedImages, and updatePreviews redraws the three
 * frames from filePaths. When a permission is missing, a rationale dialog calls back onConfirm,
 * which requests camera or storage permissions under code 12 or 15 according to isCameraRequest;
 * onRequestPermissionsResult then resumes the matching action. The confirm button runs
 * validateInputs and then uploadRecords, which needs the ISO date set by onDateSet and the
 * record_type and cust_id arguments.
 */
package com.tortarex.main.tortarex.healthRecord

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.DatePicker
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.DebugLog
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.apiClientHandler.ApiConfig
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.common.FileUtils
import com.tortarex.main.tortarex.common.FilePathResolver
import com.tortarex.main.tortarex.common.SvgLoader
import com.tortarex.main.tortarex.healthRecord.ui.main.bean.HealthUploadResponse
import com.tortarex.main.tortarex.utils.DialogUtils
import com.tortarex.main.tortarex.utils.PermissionCallback

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.UUID

import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.observer.request.RequestObserverDelegate
import net.gotev.uploadservice.protocols.multipart.MultipartUploadRequest

/**
 * Acts as its own listener. onClick handles every button and cross icon wired in onCreateView,
 * onDateSet receives the picker's date, and onConfirm is the PermissionCallback invoked from the
 * dialog shown by showPermissionRationale.
 */
class UploadPrescriptionFragment : Fragment(), View.OnClickListener,
    DatePickerDialog.OnDateSetListener, PermissionCallback {

    /**
     * newInstance passes no arguments, so the caller has to set cust_name, record_type and cust_id
     * for the header and the upload parameters to be filled.
     */
    companion object {
        @JvmStatic
        fun newInstance(): UploadPrescriptionFragment = UploadPrescriptionFragment()

        /**
         * Shared by all instances in the process rather than held per fragment. createImageFile
         * writes the camera target path here and the request-code-12 branch of onActivityResult
         * reads it back, so the value survives a change of fragment instance between launching the
         * camera and receiving its result.
         */
        private var capturedImagePath: String? = null
    }

    private lateinit var recordNameEdit: TextInputEditText
    /**
     * Recreated empty by showDatePicker each time the dialog opens and filled by onDateSet, which
     * dereferences it with !!, so the dialog has to come from showDatePicker.
     */
    private var dateBuilder: StringBuilder? = null
    private lateinit var recordDateEdit: TextInputEditText
    /**
     * ISO form of the chosen date, sent as record_date; null until onDateSet runs. validateInputs
     * checks only the visible date field, and uploadRecords dereferences this with !!, so a
     * missing value ends in the catch there.
     */
    private var recordDate: String? = null
    private var confirmButton: Button? = null
    /**
     * Remembers which button led to the permission rationale. When true, onConfirm requests camera
     * permissions under code 12; when false, it requests storage permissions under code 15.
     */
    private var isCameraRequest: Boolean = false
    /**
     * Copied in onCreate. The keys read are cust_name, record_type and cust_id, and the whole
     * bundle is handed on to the success screen.
     */
    private var fragmentArguments: Bundle? = null
    private var prescriptionImage1: ImageView? = null
    private var prescriptionImage2: ImageView? = null
    private var prescriptionImage3: ImageView? = null
    private var prescriptionFrame1: FrameLayout? = null
    private var prescriptionFrame2: FrameLayout? = null
    private var prescriptionFrame3: FrameLayout? = null
    private var removeIcon1: ImageView? = null
    private var formLayout: LinearLayout? = null
    private var hostActivity: Activity? = null
    private val jpegDataPrefix = "data:image/jpeg;base64,"
    private val pdfDataPrefix = "data:application/pdf;base64,"
    /**
     * Per item: the Base64 of the decoded bitmap for images, or the content URI string for PDFs,
     * stored at the same index as the matching filePaths entry.
     */
    private val encodedImages = ArrayList<String?>()
    /**
     * Per item: the absolute file path used for the preview, or the literal marker "Pdf". The
     * three-file limit, validateInputs and updatePreviews all count this list.
     */
    private val filePaths = ArrayList<String?>()
    /**
     * Source of each item, both as compared for duplicates and as handed to the uploader: the
     * content URI string for picked files and the absolute path for camera shots. removeFileAt
     * drops the same index here as in the other two lists.
     */
    private val selectedPaths = ArrayList<String?>()


    /**
     * Records a source unless an equal string is already present. On a duplicate it shows a toast
     * and returns false, and callers then skip registering the item. Equality is by string, so one
     * file reached through two different URIs counts as two items.
     */
    private fun addSelectedPath(selectedPath: String?): Boolean {
        return if (!selectedPaths.contains(selectedPath)) {
            selectedPaths.add(selectedPath)
            true
        } else {
            Toast.makeText(hostActivity, "you have already added this file", Toast.LENGTH_SHORT).show()
            false
        }
    }

    /**
     * On API 33 and later only CAMERA is required. On earlier levels the legacy storage read and
     * write permissions are requested along with it, and hasPermissions needs every entry granted.
     */
    private val cameraPermissions: Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf(Manifest.permission.CAMERA)
    } else {
        arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * API 34 and later ask for the partial media access permission. API 33 needs none:
     * hasPermissions returns true for the empty array, so the picker opens at once. Older levels
     * need READ_EXTERNAL_STORAGE.
     */
    private val storagePermissions: Array<String> = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
            arrayOf(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        }
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
            arrayOf()
        }
        else -> {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }


    /**
     * Decodes the file at the given path, appends its Base64 to encodedImages and its absolute
     * path to filePaths, then redraws the previews. A missing or undecodable file adds nothing,
     * which the caller detects by comparing filePaths.size before and after. Exceptions are
     * logged, not thrown.
     */
    private fun addImageFromPath(filePicturePath: String) {
        try {
            val imgFile = File(filePicturePath)
            if (imgFile.exists()) {
                val options = BitmapFactory.Options().apply {
                    inJustDecodeBounds = false
                    // RGB_565 stores two bytes per pixel instead of four, halving the memory of
                    // the full-size decode; any transparency in the source is dropped.
                    inPreferredConfig = Bitmap.Config.RGB_565
                }
                val bitmap = BitmapFactory.decodeFile(filePicturePath, options)
                if (bitmap != null) {
                    val outStream = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 60, outStream)
                    encodedImages.add(AppUtils.bitmapToBase64(bitmap))
                    filePaths.add(imgFile.absolutePath)
                } else {
                    DebugLog.error(
                        "UploadPrescriptionFragment",
                        "Bitmap Not Found filePath : $filePicturePath"
                    )
                }
            }
            // Runs even when nothing was added, so the form becomes visible even after a failed
            // decode.
            updatePreviews()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Returns true only if every listed permission is granted; an empty array yields true.
     */
    private fun hasPermissions(permissions: Array<String>): Boolean {
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * Redraws the preview strip from filePaths alone. Frames up to the list size become visible
     * and later ones INVISIBLE, which keeps their layout space. With an empty list the first frame
     * falls back to the default SVG and the first cross is hidden. Example: removing one of two
     * items leaves size 1, so frame 1 shows filePaths[0] and frames 2 and 3 are hidden. The
     * confirm button style and the form are switched on in every case, including the empty one.
     */
    private fun updatePreviews() {
        val activity = hostActivity!!
        // Stops before any view or Glide call once the host activity is finishing.
        if (activity.isFinishing) return

        removeIcon1!!.visibility = View.VISIBLE
        confirmButton!!.background = resources.getDrawable(R.drawable.background_app_button)
        formLayout!!.visibility = View.VISIBLE

        when (filePaths.size) {
            3 -> {
                prescriptionFrame1!!.visibility = View.VISIBLE
                prescriptionFrame2!!.visibility = View.VISIBLE
                prescriptionFrame3!!.visibility = View.VISIBLE
                prescriptionImage1!!.apply {
                    // Asks Glide for an image sized to the view's current width and height, with
                    // the prescription drawable shown while it loads.
                    Glide.with(activity).load(File(filePaths[0]!!))
                        .placeholder(R.drawable.book_test_via_rx_prescription)
                        .override(width, height).into(this)
                }
                prescriptionImage2!!.apply {
                    Glide.with(activity).load(File(filePaths[1]!!))
                        .placeholder(R.drawable.book_test_via_rx_prescription)
                        .override(width, height).into(this)
                }
                prescriptionImage3!!.apply {
                    Glide.with(activity).load(File(filePaths[2]!!))
                        .placeholder(R.drawable.book_test_via_rx_prescription)
                        .override(width, height).into(this)
                }
            }
            2 -> {
                prescriptionFrame1!!.visibility = View.VISIBLE
                prescriptionFrame2!!.visibility = View.VISIBLE
                prescriptionFrame3!!.visibility = View.INVISIBLE
                prescriptionImage1!!.apply {
                    Glide.with(activity).load(File(filePaths[0]!!))
                        .placeholder(R.drawable.book_test_via_rx_prescription)
                        .override(width, height).into(this)
                }
                prescriptionImage2!!.apply {
                    Glide.with(activity).load(File(filePaths[1]!!))
                        .placeholder(R.drawable.book_test_via_rx_prescription)
                        .override(width, height).into(this)
                }
            }
            1 -> {
                prescriptionFrame1!!.visibility = View.VISIBLE
                prescriptionFrame2!!.visibility = View.INVISIBLE
                prescriptionFrame3!!.visibility = View.INVISIBLE
                prescriptionImage1!!.apply {
                    Glide.with(activity).load(File(filePaths[0]!!))
                        .placeholder(R.drawable.book_test_via_rx_prescription)
                        .override(width, height).into(this)
                }
            }
            else -> {
                removeIcon1!!.visibility = View.GONE
                SvgLoader.loadSvg(
                    prescriptionImage1,
                    "defaultprescription.svg",
                    hostActivity
                )
            }
        }
    }

    /**
     * Creates an empty, uniquely named JPEG file in the app-specific external Pictures directory
     * and stores its path in capturedImagePath for onActivityResult. createTempFile appends a
     * random number after the timestamp prefix, so two shots taken in the same second still get
     * different files.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_${timeStamp}_"
        val storageDir: File? = requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(imageFileName, ".jpeg", storageDir).apply {
            capturedImagePath = absolutePath
        }
    }

    /**
     * Zero-pads to two digits: 3 gives "03" and 12 gives "12".
     */
    private fun formatTwoDigits(number: Int): String =
        DecimalFormat("00").format(number.toDouble())

    /**
     * Marks the flow as a camera request before checking, so that confirming the rationale asks
     * for camera permissions.
     */
    private fun onCameraChosen(fragment: UploadPrescriptionFragment) {
        fragment.isCameraRequest = true
        fragment.checkCameraPermission()
    }

    /**
     * Opens the camera straight away when all camera permissions are held; otherwise the rationale
     * dialog leads on to onConfirm.
     */
    private fun checkCameraPermission() {
        if (hasPermissions(cameraPermissions)) {
            launchCamera()
        } else {
            showPermissionRationale()
        }
    }

    /**
     * Starts the camera only when some app resolves ACTION_IMAGE_CAPTURE and a target file could
     * be created; otherwise nothing happens apart from logging. The file is exposed as a
     * FileProvider content URI under the authority "<package>.provider", and EXTRA_OUTPUT makes
     * the camera write the full-size photo there, to be read back under request code 12.
     */
    private fun launchCamera() {
        try {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (intent.resolveActivity(hostActivity!!.packageManager) != null) {

                var photoFile: File? = null

                try {
                    photoFile = createImageFile()
                } catch (ex: IOException) {
                    AppUtils.logException(ex)
                }

                if (photoFile != null) {
                    val photoURI = FileProvider.getUriForFile(
                        requireActivity(),
                        "${requireActivity().applicationContext.packageName}.provider",
                        File(photoFile.toString())
                    )
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    startActivityForResult(intent, 12)
                }
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * Drops the given index from all three lists together. Precondition: the index is below each
     * list's size, otherwise removeAt throws. onClick maps the three cross icons to indexes 0, 1
     * and 2.
     */
    private fun removeFileAt(index: Int) {
       encodedImages.removeAt(index);
       filePaths.removeAt(index);
       selectedPaths.removeAt(index);
    }

    /**
     * Used on API 23 and later. Registers the picked PDF by its URI string: after the duplicate
     * check it appends the URI to encodedImages and the marker "Pdf" to filePaths, without
     * redrawing, because the caller's later addImageFromPath call does the redraw. The file name
     * lookups only feed the debug log. A null uri becomes the string "null" through toString.
     */
    private fun renderPdfPostLollipop(uri: Uri?) {
        //begin pdf attach
        try {
            val pdfUri = uri.toString()
            val mSelectedFileNameStr = FileUtils.getFileName(hostActivity, uri)

            if(!addSelectedPath(pdfUri)) {
                return
            }
            encodedImages.add(pdfUri)
            filePaths.add("Pdf")
            DebugLog.debug(
                "mFileContentPathArrayList",
                "mFileContentPathArrayList added data renderPDFPostLollypop $pdfUri"
            )
            DebugLog.debug("Alex", "renderPDFPostLollypop mSelectedFileNameStr : $mSelectedFileNameStr")
            DebugLog.debug("Alex", "renderPDFPostLollypop PdfPathHolder : $pdfUri")
            DebugLog.debug(
                "Alex",
                "renderPDFPostLollypop : ${FileUtils.getFileName(hostActivity, uri)}"
            )
        } catch (e: Exception) {
            AppUtils.logException(e)
            AppUtils.showToast(hostActivity, getString(R.string.something_went_wrong))
        }
    }

    /**
     * Used below API 23. Registers the PDF the same way as renderPdfPostLollipop, except that a
     * null uri stays null, and addSelectedPath accepts null once.
     */
    private fun renderPdfPreLollipop(uri: Uri?) {
        try {
            val pdfUri: String? = if (uri != null) {
                val uriString = uri.toString()
                DebugLog.debug("Alex", "renderPDFPreLollypop : " + FileUtils.getFileName(hostActivity, uri))
                uriString
            } else {
                null
            }
            if (!addSelectedPath(pdfUri)) {
                return
            }
            encodedImages.add(pdfUri)
            filePaths.add("Pdf")
            DebugLog.debug(
                "mFileContentPathArrayList",
                "mFileContentPathArrayList added data renderPDFPreLollypop $pdfUri"
            )
            DebugLog.debug("Alex", "renderPDFPreLollypop mSelectedFileNameStr : $pdfUri")
        } catch (e: Exception) {
            AppUtils.logException(e)
            DebugLog.verbose("PDF_Exception", "${e.message}--${e.localizedMessage}")
            AppUtils.showToast(hostActivity, getString(R.string.something_went_wrong))
        }
    }

    /**
     * Shows the permission alert with this fragment as its callback, so confirming it reaches
     * onConfirm.
     */
    private fun showPermissionRationale() {
        try {
            DialogUtils.showPermissionAlert(
                requireActivity(),
                this,
                "Permissions Needed",
                getString(R.string.permission_text_file)
            )
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun openFilePicker() {
        val mimetypes = arrayOf(
            "image/*",
            "application/pdf"
        )
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes)

        try {
            startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), 0)
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(hostActivity, "Please install a File Manager.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Caches the arguments and the host activity once; the rest of the fragment reads these fields
     * instead of calling arguments or activity again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentArguments = arguments
        hostActivity = activity
    }


    /**
     * Inflates the form, builds the header, wires every click listener to this fragment and shows
     * the default preview, with the form hidden until a file is added. Any exception is logged and
     * the partly wired view is still returned.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_upload_document, container, false)

        try {

            val belongsText: TextView = view.findViewById(R.id.belongs_txt)

            // Names longer than 25 characters are cut to their first 25 inside the bold tag, so a
            // 30-character name shows only characters 0 to 24. Without cust_name the header stays
            // empty.
            var benName = ""
            if (fragmentArguments!!.getString("cust_name") != null) {
                benName = if (fragmentArguments!!.getString("cust_name")!!.length > 25) {
                    "Upload records for <b>" + fragmentArguments!!.getString("cust_name")!!.substring(0, 25) + "</b> "
                } else {
                    "Upload records for <b>" + fragmentArguments!!.getString("cust_name") + "</b> "

                }
            }
            belongsText.text = AppUtils.fromHtml(benName)

            removeIcon1 = view.findViewById(R.id.cross1)
            removeIcon1!!.setOnClickListener(this)
            val removeIcon2: ImageView = view.findViewById(R.id.cross2)
            removeIcon2.setOnClickListener(this)
            val removeIcon3: ImageView = view.findViewById(R.id.cross3)
            removeIcon3.setOnClickListener(this)
            prescriptionImage1 = view.findViewById(R.id.img_pres1) as ImageView
            prescriptionImage2 = view.findViewById(R.id.img_pres2) as ImageView
            prescriptionImage3 = view.findViewById(R.id.img_pres3) as ImageView
            prescriptionFrame1 = view.findViewById(R.id.fl_pres1) as FrameLayout
            prescriptionFrame2 = view.findViewById(R.id.fl_pres2) as FrameLayout
            prescriptionFrame3 = view.findViewById(R.id.fl_pres3) as FrameLayout

            // Placeholder shown until the first file is added; updatePreviews restores it when the
            // list becomes empty again.
            SvgLoader.loadSvg(
                prescriptionImage1,
                "defaultprescription.svg",
                hostActivity
            )

            SvgLoader.loadSvg(
                removeIcon1,
                "remove_attachment.svg",
                hostActivity
            )
            SvgLoader.loadSvg(
                removeIcon2,
                "remove_attachment.svg",
                hostActivity
            )
            SvgLoader.loadSvg(
                removeIcon3,
                "remove_attachment.svg",
                hostActivity
            )

            view.findViewById<MaterialCardView>(R.id.id_take_image).setOnClickListener(this)
            view.findViewById<MaterialCardView>(R.id.id_choose_gallary).setOnClickListener(this)
            confirmButton = view.findViewById(R.id.bv_confirm) as Button
            confirmButton!!.setOnClickListener(this)

            recordNameEdit = view.findViewById(R.id.record_name_edittext)
            recordDateEdit = view.findViewById(R.id.record_date_edittext)
            recordDateEdit.setOnClickListener(this)

            formLayout = view.findViewById(R.id.id_form_layout) as LinearLayout
            formLayout!!.visibility = View.GONE

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return view
    }


    /**
     * Handles request code 0 (file chooser) and 12 (camera). For a picked file, the
     * ContentResolver's MIME type is mapped to an extension: image/jpeg gives jpg and image/png
     * gives png, both handled as images; pdf takes the PDF path, and anything else, such as
     * image/webp, is rejected with a toast. A RESULT_OK that arrives without data or a URI throws
     * here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            0    // Pick file
            -> if (resultCode == Activity.RESULT_OK) {
                val uri = data!!.data
                DebugLog.debug("HealthUpload", "File Uri: $uri")

                val mUri: Uri = uri!!
                val mimetype = hostActivity!!.contentResolver.getType(mUri)

                val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimetype)

                DebugLog.debug("HealthUpload", "File Path type: $extension")
                if ("jpg".equals(extension, ignoreCase = true)
                    || "png".equals(extension, ignoreCase = true)
                ) {
                    // The file path is resolved only for a non-empty URI string; a null or empty
                    // path skips the decode below.
                    val path: String? = if (!TextUtils.isEmpty(data.data.toString())) {
                        FilePathResolver.getPath(hostActivity, data.data)
                    } else {
                        null
                    }
                    // The URI string, not the resolved file path, is deduplicated and uploaded.
                    // The resolved path is used only to decode the preview. The URI is dropped
                    // again when no preview could be added.
                    val pdfUri = data.data.toString()
                    if(!addSelectedPath(pdfUri)) {
                        return;
                    }
                    DebugLog.debug("mFileContentPathArrayList", "mFileContentPathArrayList added data $pdfUri")

                    val sizeBefore = filePaths.size
                    if (!path.isNullOrEmpty()) {
                        addImageFromPath(path)
                    }
                    if (filePaths.size == sizeBefore) {
                        selectedPaths.remove(pdfUri)
                    }
                } else if ("pdf".equals(extension, ignoreCase = true)) {
                    try {
                        // LOLLIPOP_MR1 is API 22, so API 23 and later take the post variant.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                            renderPdfPostLollipop(data.data)
                        } else {
                            renderPdfPreLollipop(data.data)
                        }
                        // addImageFromPath adds an entry only if the URI's path component names an
                        // existing, decodable file. Either way it ends in updatePreviews, which
                        // draws the PDF just registered. Any exception here is logged and ends the
                        // handling.
                        val imgUri = data.data!!
                        addImageFromPath(imgUri.path!!);
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                        DebugLog.verbose("PDF_Exception", "${e.message}--${e.localizedMessage}")
                        return
                    }

                } else {
                    Toast.makeText(hostActivity, "Please select image or pdf file", Toast.LENGTH_SHORT).show()
                    return
                }
            }
            // The camera wrote into the file made by createImageFile, so its absolute path is read
            // back from the companion. A null path ends the handling, and the path itself is what
            // gets deduplicated and uploaded.
            12 -> {
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        val path = capturedImagePath ?: return
                        if(!addSelectedPath(path)) {
                            return
                        }
                        if (!TextUtils.isEmpty(path)) {
                            addImageFromPath(path)
                        }
                    } catch (ex: Exception) {
                        AppUtils.logException(ex)
                    }
                }
            }
        }
        // Reached only when no branch returned early.
        super.onActivityResult(requestCode, resultCode, data)

    }

    /**
     * Dispatches every click wired in onCreateView. Adding more files is blocked once filePaths
     * holds three entries.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.id_take_image -> {
                if (filePaths.size < 3) {
                    // Posted to the main looper, so the camera flow runs only after this click has
                    // been fully handled.
                    Handler(Looper.getMainLooper()).post {
                        onCameraChosen(this)
                    }
                } else {
                    AppUtils.showToast(hostActivity, getString(R.string.range_no_pres))
                }
            }
            R.id.id_choose_gallary -> {
                try {
                    if (filePaths.size < 3) {
                        // Clears the flag so that confirming the rationale requests storage rather
                        // than camera permissions.
                        isCameraRequest = false
                        if (hasPermissions(storagePermissions)) {
                            openFilePicker()
                        } else {
                            showPermissionRationale()
                        }
                    } else {
                        AppUtils.showToast(hostActivity, getString(R.string.range_no_pres))
                    }
                } catch (exception: Exception) {
                    AppUtils.logException(exception)
                }
            }
            // Each cross removes the item in its slot and redraws; later items move down one slot.
            R.id.cross1 -> {
                removeFileAt(0)
                updatePreviews()
            }
            R.id.cross2 -> {
                removeFileAt(1)
                updatePreviews()
            }
            R.id.cross3 -> {
                removeFileAt(2)
                updatePreviews()
            }
            // Hides the keyboard, then uploads only if validation passes.
            R.id.bv_confirm -> {
                AppUtils.hideSoftKeyboard(v)
                if (validateInputs()) {
                    uploadRecords()
                }
            }
            R.id.record_date_edittext -> {
                showDatePicker()
            }
        }
    }


    /**
     * Resumes the action waiting on the request codes used in onConfirm: 12 launches the camera,
     * 15 opens the picker, and a denial shows a dialog pointing to the settings. Only the first
     * result is checked: below API 33 the camera request lists CAMERA first, so granting it
     * launches the camera whatever the storage answers.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            12 -> try {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchCamera()
                } else {
                    DialogUtils.showSettingsDialog(requireActivity(), "Camera Permission Denied!", getString(R.string.permission_text))
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            15 -> try {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openFilePicker()
                } else {
                    DialogUtils.showSettingsDialog(requireActivity(),"Storage Permission Denied!", getString(R.string.permission_text))
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }
    }


    /**
     * Opens a date picker on today's date, capped at the current time so no future date can be
     * picked. A fresh dateBuilder is created here for onDateSet to fill.
     */
    fun showDatePicker() {
        dateBuilder = StringBuilder()
        val cldr = Calendar.getInstance()
        val day = cldr[Calendar.DAY_OF_MONTH]
        val month = cldr[Calendar.MONTH]
        val year = cldr[Calendar.YEAR]

        val picker = DatePickerDialog(hostActivity!!, this, year, month, day)
        val todayCal = Calendar.getInstance()
        todayCal.add(Calendar.DATE, 0)
        picker.datePicker.maxDate = todayCal.timeInMillis
        picker.show()
    }


    /**
     * Validate Inputs
     *
     */
    fun validateInputs(): Boolean {
        // Checks in order for at least one file, a record name and a displayed date; the first
        // failure shows its toast and returns false. The date check reads the text field, which
        // onDateSet fills together with recordDate. A null text passes the check.
        when {

            filePaths.size == 0 -> {
                AppUtils.showToast(hostActivity, getString(R.string.error_empty_prescription))
                return false
            }
            recordNameEdit.text != null && recordNameEdit.text.toString().isEmpty() -> {
                AppUtils.showToast(hostActivity, "Please enter record name")
                return false
            }
            recordDateEdit.text != null && recordDateEdit.text.toString().isEmpty() -> {
                AppUtils.showToast(hostActivity, "Please enter record date")
                return false
            }
            else -> return true
        }

    }


    /**
     * Called when the user confirms the rationale dialog. Requests the permission set chosen by
     * isCameraRequest, under the code that onRequestPermissionsResult expects for it.
     */
    override fun onConfirm() {
        try {
            if (isCameraRequest) {
                requestPermissions(cameraPermissions, 12)
            } else {
                requestPermissions(storagePermissions, 15)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Builds a year-month-day string from the picker values. The month arrives zero-based, so
     * month 0 and day 5 give the suffix "-01-05". AppUtils turns the same string into the ISO
     * recordDate sent to the server and into the month-name text shown in the field.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {

        dateBuilder!!.append("").append(year).append("-")
            .append(formatTwoDigits(month + 1)).append("-")
            .append(formatTwoDigits(dayOfMonth))

        DebugLog.debug("Alex", "date_time $dateBuilder")

        recordDate = AppUtils.formatDateIso(dateBuilder.toString())
        recordDateEdit.setText(AppUtils.formatDateMonthName(dateBuilder.toString()))
    }

    /**
     * Sends every entry of selectedPaths plus the form data as one multipart POST, with a random
     * upload ID and up to five retries, while a progress dialog is shown. The token header comes
     * from ApiConfig's headers, the record type and customer id from the fragment arguments, and
     * record_date from recordDate. A failure while building the request is logged and the dialog
     * is dismissed.
     */
    private fun uploadRecords() {
        try {
            val uploadId = UUID.randomUUID().toString()
            AppUtils.showProgressDialog(hostActivity, "Please wait", R.color.white)
            val uploadRequest = MultipartUploadRequest(hostActivity!!, "https://erpapi.example/webv1/commonservice/uploadHealthRecords")
                    .setMethod("POST")
                    .addHeader("x-api-token", ApiConfig.getInstance().headers["x-api-token"]!!.toString())
                    .addParameter("user_id", AppPreferences.getInstance().getUserId(hostActivity))
                    .addParameter("source", "consumer_app")
                    .addParameter("record_type_id", fragmentArguments!!
                            .getString("record_type")!!)
                    .addParameter("record_name", recordNameEdit.text.toString())
                    .addParameter("record_date", recordDate!!)
                    .addParameter("customer_id", fragmentArguments!!.getString("cust_id")!!).setMaxRetries(5)
                    .setUploadID(uploadId)

            for (index in 0 until selectedPaths.size) {
                try {
                    // Files are sent as file1, file2 and file3 in the order they were added.
                    // Content URI strings and absolute paths are both passed as they are. A file
                    // that cannot be added is logged, and the rest are still sent.
                    uploadRequest.addFileToUpload(selectedPaths[index]!!, "file${index + 1}")
                } catch (e: IOException) {
                    AppUtils.logException(e)
                }
            }

            DebugLog.debug("URL", "https://erpapi.example/webv1/commonservice/uploadHealthRecords")

            // The observer is bound to this fragment as its lifecycle owner. onCompleted,
            // onProgress and onCompletedWhileNotObserving do nothing.
            uploadRequest.subscribe(hostActivity!!, this, object : RequestObserverDelegate {
                override fun onCompleted(context: Context, uploadInfo: UploadInfo) {
                }

                override fun onProgress(context: Context, uploadInfo: UploadInfo) {
                }

                // Parses the body as HealthUploadResponse. A response whose isSuccess is false
                // shows its message, if non-empty, in an alert and keeps the form. Any other
                // outcome, including a body that Gson parses to null, opens
                // HealthRecordUploadSuccessFragment.
                override fun onSuccess(context: Context, uploadInfo: UploadInfo,
                                       serverResponse: ServerResponse) {
                    try {
                        AppUtils.dismissProgressDialog()
                        val uploadResponse = Gson()
                                .fromJson(serverResponse.bodyString, HealthUploadResponse::class.java)
                        if (uploadResponse != null && !uploadResponse.isSuccess) {
                            try {
                                if (uploadResponse.message != null && uploadResponse.message.isNotEmpty())
                                    DialogUtils.showAlertDialog(requireActivity(), "Alert!", uploadResponse.message, true)
                            } catch (e: Exception) {
                                AppUtils.logException(e)
                            }

                        } else {
                            val successFragment = HealthRecordUploadSuccessFragment.newInstance()
                            // The success screen receives the same arguments this fragment was
                            // given.
                            successFragment.arguments = fragmentArguments
                            (hostActivity as BaseActivity).pushFragmentWithBackStack(successFragment)
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }


                }

                // Dismisses the progress dialog and shows a generic toast; the picked files stay
                // in the lists, so confirming again resends them.
                override fun onError(context: Context, uploadInfo: UploadInfo, exception: Throwable) {
                    try {
                        AppUtils.dismissProgressDialog()
                        AppUtils.showToast(hostActivity, "Upload Error")
                        DebugLog.error("PDF_Upload", "Error: ${exception.localizedMessage}")
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                override fun onCompletedWhileNotObserving() {

                }
            })
        } catch (e: Exception) {
            AppUtils.dismissProgressDialog()
            DebugLog.debug("Alex", "multiPath Exception: ${e.message}")
        }

    }
}
