/*
 * Shows the prescriptions of one consultation and uploads new ones. onCreate reads the
 * consultation from the arguments and registers the file picker. onCreateView builds two
 * three-column grids: one for picked files, which ends in an add tile, and one for files already
 * on the server. Each picked file goes into pickedDocuments, and the grid is refilled from that
 * list. The upload button sends the first picked file, and each accepted upload removes that file
 * and sends the next one, until the list is empty and the thank-you screen opens. Deleting a
 * server file asks the server and then reloads the uploaded list.
 */
package com.tortarex.main.tortarex.doctorConsultation.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.BaseDocumentUploadBinding
import com.tortarex.main.tortarex.doctorConsultation.adapters.DietitianDocumentAdapter
import com.tortarex.main.tortarex.doctorConsultation.adapters.UploadedImagesAdapter
import com.tortarex.main.tortarex.doctorConsultation.models.DietitianDocumentModel
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorConsultationDocumentList
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorConsultationDocumentReq
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorConsultationList
import com.tortarex.main.tortarex.doctorConsultation.models.DocumentsDeletionReq
import com.tortarex.main.tortarex.doctorConsultation.models.ReportResponse
import com.tortarex.main.tortarex.doctorConsultation.viewmodel.DoctorConsultationViewModel
import com.tortarex.main.tortarex.ui.repositories.Resource

/**
 * Prescriptions of one consultation (the "data" argument, as AppointmentDetailFragment sends it):
 * the uploaded ones, with preview and removal, and files picked from the gallery or camera that
 * the upload button sends.
 */
class UploadDocumentFragment : Fragment(), DietitianDocumentAdapter.DocumentActionListener,
    UploadedImagesAdapter.UploadedImageListener {

    private lateinit var binding: BaseDocumentUploadBinding
    private lateinit var viewModel: DoctorConsultationViewModel
    private var consultation: DoctorConsultationList.ConsultationList? = null
    /**
     * The files picked and not yet uploaded, in pick order. The adapter gets a copy of this list
     * with the add tile added at the end, so the tile is never stored here.
     */
    private val pickedDocuments = ArrayList<DietitianDocumentModel>()
    private var pickedAdapter: DietitianDocumentAdapter? = null
    private var uploadedAdapter: UploadedImagesAdapter? = null
    private lateinit var pickFile: ActivityResultLauncher<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        consultation = arguments?.getParcelable("data")
        // registerForActivityResult has to be called before the fragment is started, so the
        // launcher is created here rather than in a click handler. GetContent delivers a null uri
        // when the user backs out of the picker.
        pickFile = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> onFilePicked(uri) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_upload_dietitian_doc, container, false)
        try {
            // The view model is scoped to the activity, so other fragments of the same activity
            // that ask for DoctorConsultationViewModel get this same instance.
            viewModel = ViewModelProvider(requireActivity())[DoctorConsultationViewModel::class.java]
            // On a fresh screen pickedDocuments is empty, so this grid starts with only the add
            // tile.
            pickedAdapter = DietitianDocumentAdapter(requireActivity(), documentsWithAddTile(), this)
            binding.documentRecyclerview.layoutManager = GridLayoutManager(requireActivity(), 3)
            binding.documentRecyclerview.adapter = pickedAdapter
            uploadedAdapter = UploadedImagesAdapter(requireActivity(), ArrayList(), this)
            binding.uploadedDocumentRecyclerview.layoutManager = GridLayoutManager(requireActivity(), 3)
            binding.uploadedDocumentRecyclerview.adapter = uploadedAdapter
            // The gallery buttons accept any MIME type. The camera buttons open the same content
            // picker, limited to images.
            binding.fabGallery.setOnClickListener { pickFile.launch("*/*") }
            binding.llyGallery.setOnClickListener { pickFile.launch("*/*") }
            binding.fabCamera.setOnClickListener { pickFile.launch("image/*") }
            binding.llyCamera.setOnClickListener { pickFile.launch("image/*") }
            binding.bvUploadButton.setOnClickListener { uploadPicked() }
            loadUploaded()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        try {
            if (activity is BaseActivity) {
                (activity as BaseActivity).setToolbarTitle("Upload Prescription")
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /** The picked files followed by the add tile. */
    private fun documentsWithAddTile(): ArrayList<DietitianDocumentModel> {
        // This is a new list, so later changes to pickedDocuments do not change what the adapter
        // holds until updateData is called again. For example, with two picked files the adapter
        // gets three entries, and the last one has an empty name and type "extra".
        val list = ArrayList<DietitianDocumentModel>(pickedDocuments)
        list.add(DietitianDocumentModel("").apply { type = "extra" })
        return list
    }

    private fun onFilePicked(uri: Uri?) {
        if (uri == null) return
        try {
            val document = DietitianDocumentModel(fileName(uri))
            document.image = uri.toString()
            // getType can return null when the provider reports no type, and then "file" is stored
            // as the type.
            document.type = requireActivity().contentResolver.getType(uri) ?: "file"
            pickedDocuments.add(document)
            pickedAdapter?.updateData(documentsWithAddTile())
            // The counter shows only the picked files and never counts the add tile.
            binding.countTxt.text = "${pickedDocuments.size}"
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Takes the display name from the provider. If the query returns null or no row, it falls back
     * to the last path segment and then to "prescription". use closes the cursor even when the
     * name is returned from inside the block.
     */
    private fun fileName(uri: Uri): String {
        requireActivity().contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                return cursor.getString(0)
            }
        }
        return uri.lastPathSegment ?: "prescription"
    }

    private fun userId(): String = AppPreferences.getInstance().getUserId(requireActivity())

    private fun loadUploaded() {
        // consultationId is null when the fragment was opened without a "data" argument.
        val request = DoctorConsultationDocumentReq(consultation?.consultationId, userId())
        viewModel.downloadPrescription(request).observe(viewLifecycleOwner) { resource -> onUploadedList(resource) }
    }

    private fun onUploadedList(resource: Resource<DoctorConsultationDocumentList>) {
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                // A success reply with no data is treated as an empty list, which hides the
                // uploaded section.
                val files = resource.data?.data ?: ArrayList()
                uploadedAdapter?.updateData(files)
                binding.uploadedDocumentLayout.visibility = if (files.isEmpty()) View.GONE else View.VISIBLE
            }
            // LOADING falls into the empty branch, so no progress is shown while the list loads.
            Resource.Status.ERROR -> AppUtils.showToast(activity, resource.message)
            else -> {}
        }
    }

    /** Sends each picked file (name and content in base64) and then shows the thank-you screen. */
    private fun uploadPicked() {
        if (pickedDocuments.isEmpty()) {
            AppUtils.showToast(activity, "Please add a prescription to upload")
            return
        }
        // Only one file is sent per call. onUploaded calls this method again after each accepted
        // upload, so the files go up one at a time in pick order.
        val document = pickedDocuments.first()
        try {
            // The whole file is read into memory. If the provider returns no stream, the bytes are
            // empty and an empty file is sent.
            val bytes = requireActivity().contentResolver.openInputStream(Uri.parse(document.image))?.use { it.readBytes() } ?: ByteArray(0)
            val params = HashMap<String, Any>()
            params["consultation_id"] = consultation?.consultationId ?: ""
            params["user_id"] = userId()
            params["file_name"] = document.name ?: ""
            // NO_WRAP keeps the base64 text on one line, with no line breaks inserted.
            params["file"] = Base64.encodeToString(bytes, Base64.NO_WRAP)
            // The document is passed along so that the reply removes the entry that was actually
            // sent.
            viewModel.uploadPrescription(params).observe(viewLifecycleOwner) { resource -> onUploaded(document, resource) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun onUploaded(document: DietitianDocumentModel, resource: Resource<ReportResponse>) {
        when (resource.status) {
            // The progress dialog opens on LOADING and is dismissed on both SUCCESS and ERROR.
            Resource.Status.LOADING -> AppUtils.showProgressDialog(requireActivity(), "Uploading...", R.color.white)
            Resource.Status.SUCCESS -> {
                AppUtils.dismissProgressDialog()
                // A reply that arrives but has status false shows the server's message and stops
                // the chain. The remaining files stay picked, so the button can be pressed again.
                if (resource.data?.status == true) {
                    pickedDocuments.remove(document)
                    pickedAdapter?.updateData(documentsWithAddTile())
                    if (pickedDocuments.isEmpty()) {
                        // The thank-you screen opens only after the last picked file has been
                        // accepted.
                        Navigation.findNavController(binding.root).navigate(R.id.thankYouUploadFragment)
                    } else {
                        // This sends the new first entry, which is the next file in pick order.
                        uploadPicked()
                    }
                } else {
                    AppUtils.showToast(activity, resource.data?.message)
                }
            }
            Resource.Status.ERROR -> {
                AppUtils.dismissProgressDialog()
                AppUtils.showToast(activity, resource.message)
            }
            else -> {}
        }
    }

    override fun onAddDocument() {
        // A tap on the add tile opens the same any-type picker as the gallery buttons.
        pickFile.launch("*/*")
    }

    override fun onDocumentSelected(dataList: ArrayList<DietitianDocumentModel>, position: Int) {
        // dataList is the adapter's list, which is one entry longer than pickedDocuments because
        // of the add tile.
        if (position < 0 || position >= dataList.size) return
        pickedDocuments.remove(dataList[position])
        pickedAdapter?.updateData(documentsWithAddTile())
        binding.countTxt.text = "${pickedDocuments.size}"
    }

    override fun onImagePreview(dataList: ArrayList<DoctorConsultationDocumentList.ConsultationDocumentList>, position: Int) {
        try {
            if (position < 0 || position >= dataList.size) return
            // The server URL is opened by whatever app handles ACTION_VIEW for it. If no app can,
            // startActivity throws, and the exception is caught and logged.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(dataList[position].docFileUrl)))
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onImageRemove(dataList: ArrayList<DoctorConsultationDocumentList.ConsultationDocumentList>, position: Int) {
        if (position < 0 || position >= dataList.size) return
        // After the server confirms the deletion, the list is reloaded from the server instead of
        // being edited locally.
        val request = DocumentsDeletionReq(dataList[position].docFileId, userId())
        viewModel.deleteDocuments(request).observe(viewLifecycleOwner) { resource ->
            if (resource.status == Resource.Status.SUCCESS) {
                AppUtils.showToast(activity, resource.data?.message)
                loadUploaded()
            } else if (resource.status == Resource.Status.ERROR) {
                AppUtils.showToast(activity, resource.message)
            }
        }
    }
}
