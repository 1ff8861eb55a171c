package com.tortarex.main.tortarex.doctorConsultation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.tortarex.main.tortarex.doctorConsultation.models.BookConsultationRequest
import com.tortarex.main.tortarex.doctorConsultation.models.CancelRequest
import com.tortarex.main.tortarex.doctorConsultation.models.ConsultationRequestSlotModel
import com.tortarex.main.tortarex.doctorConsultation.models.ConsultationSlotModel
import com.tortarex.main.tortarex.doctorConsultation.models.DietServiceDetail
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorConsultationDocumentReq
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorConsultationListRequest
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorPriceRequest
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorSpecialityListRequest
import com.tortarex.main.tortarex.doctorConsultation.models.DocumentsDeletionReq
import com.tortarex.main.tortarex.doctorConsultation.models.ReportRequest
import com.tortarex.main.tortarex.doctorConsultation.models.RescheduleRequest
import com.tortarex.main.tortarex.doctorConsultation.models.ServiceDetailRequest
import com.tortarex.main.tortarex.doctorConsultation.repositories.DoctorConsultationRepository
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.ui.repositories.Resource

/**
 * Every request method here passes its argument unchanged to DoctorConsultationRepository and
 * returns the LiveData that call produces. Nothing is cached or merged in this class, so a screen
 * must observe the value returned by each call it makes. Because this is a ViewModel, the holders
 * below live as long as the ViewModel is retained, including across configuration changes.
 */
class DoctorConsultationViewModel : ViewModel() {
    /**
     * These holders are created once with the ViewModel. No method in this class sets a value on
     * them or passes them to the repository. An observer of one of them sees only values that some
     * caller sets through the MutableLiveData returned by the matching getter, never the responses
     * returned by the request methods.
     */
    private val slotsResult = MutableLiveData<Resource<Any?>>()
    private val symptomSearchText = MutableLiveData<String?>()
    private val consultationType = MutableLiveData<String>()
    private val rescheduleResult = MutableLiveData<String?>()
    private var selectedDate = MutableLiveData<String?>()
    private var documentResult = MutableLiveData<ConsultationSlotModel.SlotsData?>()
    private var priceResult = MutableLiveData<Resource<Any?>>()
    private var reportResult = MutableLiveData<Resource<Any?>>()
    private var testsResult = MutableLiveData<Resource<Any?>>()
    val selectedSlot = MutableLiveData<ConsultationSlotModel.SlotsData?>()

    /**
     * Reports a failed or cancelled dental plan payment (mdp_payment_fail).
     */
    fun reportMdpPaymentFail(request: ApiPostRequest?) = DoctorConsultationRepository.getMdpPaymentFail(params = request)

    /**
     * Sends a reschedule request for a doctor consultation.
     *
     * This function triggers an API call to reschedule an existing consultation
     * based on the provided `RescheduleRequest`. The response is handled via a `Resource` wrapper.
     *
     * @param request The request object containing consultation details for rescheduling.
     * @return LiveData that emits the API response wrapped in `Resource<Any?>`.
     */
    fun rescheduleConsultation(request: RescheduleRequest) = DoctorConsultationRepository.rescheduleConsultation(params = request)

    /**
     * Uploads a prescription document (uploadVdocDoctorPrescription).
     */
    fun uploadPrescription(request: HashMap<String, Any>) = DoctorConsultationRepository.uploadPrescription(params = request)

    /**
     * Fetches a consultation's invoice and report (consultationUserInvoiceAndReport).
     */
    fun getConsultationInvoice(request: ApiPostRequest) = DoctorConsultationRepository.getConsultationInvoice(params = request)

    /**
     * Applies a coupon to a consultation (applyServiceCoupon).
     */
    fun applyServiceCoupon(request: ApiPostRequest?) = DoctorConsultationRepository.applyServiceCoupon(params = request)

    /**
     * Applies a coupon to a dental plan booking (MyDentalPlanApi/applyCoupon).
     */
    fun applyDentalPlanCoupon(request: ApiPostRequest?) = DoctorConsultationRepository.applyDentalPlanCoupon(params = request)

    /**
     * Books a doctor consultation appointment.
     *
     * @param request The [BookConsultationRequest] object containing booking details.
     * @return A [MutableLiveData] object wrapping the [Resource] result from the repository.
     */
    fun bookConsultation(request: BookConsultationRequest?) =
        DoctorConsultationRepository.bookConsultation(params = request)

    /**
     * Confirms a paid consultation booking (service_confirmv2).
     */
    fun confirmServiceBooking(request: ApiPostRequest?) = DoctorConsultationRepository.confirmServiceBooking(params = request)

    /**
     * Confirms a paid dental plan booking (service_mdp_confirmv2).
     */
    fun confirmDentalPlanService(request: ApiPostRequest?) = DoctorConsultationRepository.confirmDentalPlanService(params = request)

    /**
     * Fetches the list of doctor consultations based on the provided request parameters.
     *
     * This function interacts with the `DoctorConsultationRepository` to retrieve
     * the consultation list using the given `DoctorConsultationListRequest`.
     *
     * @param request The request object containing the necessary parameters
     *                to fetch consultation details.
     * @return A LiveData object wrapping a `Resource` that holds the API response.
     *         The `Resource` can indicate success, error, or loading states.
     */
    fun fetchConsultationList(request: DoctorConsultationListRequest?) = DoctorConsultationRepository.getConsultationList(params = request)

    /**
     * Cancels a doctor consultation appointment.
     *
     * @param request The [CancelRequest] object containing cancellation details.
     * @return LiveData containing the API response as [Resource].
     */
    fun cancelConsultation(request: CancelRequest) = DoctorConsultationRepository.cancelConsultation(params = request)

    /**
     * Deletes documents from the server.
     *
     * This function sends a request to delete documents using the provided document request details.
     * The result of the deletion operation is managed using [Resource], which wraps the response or error.
     *
     * @param request The request model containing necessary details to delete documents.
     * @return LiveData object holding the [Resource] result.
     */
    fun deleteDocuments(request: DocumentsDeletionReq) = DoctorConsultationRepository.removePrescription(params = request)

    /**
     * Fetches a doctor's details (doctor_detail).
     */
    fun getDoctorDetail(request: ApiPostRequest) =
        DoctorConsultationRepository.getDoctorDetail(params = request)

    /**
     * Fetches the speciality sections (speciality_section).
     */
    fun getSpecialitySections(request: ApiPostRequest) =
        DoctorConsultationRepository.getSpecialitySections(params = request)

    /**
     * Fetches consultation slots from the given endpoint url.
     */
    fun getConsultationSlots(model: ConsultationRequestSlotModel?, url: String) =
        (DoctorConsultationRepository.getConsultationSlots(url, model))

    /**
     * Returns the LiveData holding the picked consultation date.
     */
    fun getSelectedDate(): MutableLiveData<String?> {
        // The same instance is returned on every call, so several observers share one stream.
        // Because the type is MutableLiveData, any caller can set a value that all of those
        // observers then receive. Setting value must happen on the main thread; postValue can be
        // used from other threads.
        return selectedDate
    }

    /**
     * Returns the LiveData holding the consultation reschedule result.
     */
    fun getRescheduleResult(): MutableLiveData<String?> {
        // This is kept apart from rescheduleConsultation, which returns its own LiveData. A value
        // appears here only if a caller sets it through this reference.
        return rescheduleResult
    }

    /**
     * Fetches the doctors of a speciality (speciality_doctor_list).
     */
    fun getSpecialityDoctorList(request: ApiPostRequest?) = DoctorConsultationRepository.getSpecialityDoctorList(params = request)

    /**
     * Fetches the doctor price for the given request.
     *
     * @param request The [DoctorPriceRequest] containing the price request parameters.
     * @return A LiveData containing a [Resource] object that holds the response
     */
    fun fetchDoctorPrice(request: DoctorPriceRequest?) = DoctorConsultationRepository.getDoctorPrice(params = request)

    /**
     * Fetches a consultation's report for download (download_consultaion_report).
     */
    fun getConsultationReport(request: ReportRequest) =
        DoctorConsultationRepository.getConsultationReport(params = request)

    /**
     * Returns the LiveData holding the symptom search text.
     */
    fun getSymptomSearchText(): MutableLiveData<String?> {
        // Like the other getters, this hands out the stored instance itself rather than a
        // read-only LiveData view, so anyone holding the reference can write to it.
        return symptomSearchText
    }

    /**
     * Fetches service details.
     *
     * This function sends a request to retrieve details of a service.
     * It returns a LiveData wrapping the result of the request, wrapped in a [Resource].
     * @param request The [ServiceDetailRequest] describing the service.
     * @return LiveData containing the result wrapped in a [Resource].
     */
    fun fetchServiceDetail(request: ServiceDetailRequest): MutableLiveData<Resource<DietServiceDetail>> =
        DoctorConsultationRepository.getServiceDetails(params = request)

    /**
     * Returns the LiveData holding the consultation type.
     */
    fun getConsultationType(): MutableLiveData<String> {
        // cancelConsultation does not write here. Its response arrives only on the LiveData it
        // returns.
        return consultationType
    }

    /**
     * Returns the LiveData holding the consultation documents result.
     */
    fun getDocumentResult(): MutableLiveData<ConsultationSlotModel.SlotsData?> {
        // downloadPrescription and deleteDocuments each return their own LiveData, and this holder is
        // separate from both.
        return documentResult
    }

    /**
     * Fetches the list of available specialities.
     *
     * @param request The request containing necessary data for fetching speciality list.
     * @return LiveData containing the API response resource.
     */
    fun fetchSpecialityList(request: DoctorSpecialityListRequest?) =
        DoctorConsultationRepository.getSpecialityList(params = request)

    /**
     * Fetches a consultation's prescription documents (downloadVdocDoctorPrescription).
     */
    fun downloadPrescription(request: DoctorConsultationDocumentReq) =
        DoctorConsultationRepository.downloadPrescription(params = request)
}
