/*
 * Gives callers one method per consultation endpoint: each method builds the matching call class
 * from its request body and the response model class, then returns that object's data cast to
 * MutableLiveData of Resource of the model. The object holds no fields, so the methods can be
 * called in any order, and each call constructs a new call object. The class passed as
 * responseClass and the type named in the cast must stay in step. At runtime the cast checks only
 * MutableLiveData, because the Resource type argument is erased.
 */
package com.tortarex.main.tortarex.doctorConsultation.repositories

import androidx.lifecycle.MutableLiveData
import com.tortarex.main.tortarex.doctorConsultation.models.BookConsultationRequest
import com.tortarex.main.tortarex.doctorConsultation.models.BookingConfirmationResponse
import com.tortarex.main.tortarex.doctorConsultation.models.CancelRequest
import com.tortarex.main.tortarex.doctorConsultation.models.ConsultationRequestSlotModel
import com.tortarex.main.tortarex.doctorConsultation.models.ConsultationSlotModel
import com.tortarex.main.tortarex.doctorConsultation.models.ConsultationSpecialityResponse
import com.tortarex.main.tortarex.doctorConsultation.models.DietServiceDetail
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorConsultationDocumentList
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorConsultationDocumentReq
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorConsultationList
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorConsultationListRequest
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorDetailModel
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorListModel
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorPriceModel
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorPriceRequest
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorSpecialityListRequest
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorSpecialityModel
import com.tortarex.main.tortarex.doctorConsultation.models.DocumentsDeletionReq
import com.tortarex.main.tortarex.doctorConsultation.models.ReportRequest
import com.tortarex.main.tortarex.doctorConsultation.models.ReportResponse
import com.tortarex.main.tortarex.doctorConsultation.models.RescheduleRequest
import com.tortarex.main.tortarex.doctorConsultation.models.ServiceDetailRequest
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.mydentalplan.models.MDPConfirmationResponse
import com.tortarex.main.tortarex.ui.repositories.Resource
import java.util.HashMap

object DoctorConsultationRepository {
    /**
     * Reads the doctors of a speciality as DoctorListModel. params has no default, so a caller
     * must pass it, either by name or after an explicit path.
     */
    fun getSpecialityDoctorList(
        path: String? = "",
        params: ApiPostRequest?
    ): MutableLiveData<Resource<DoctorListModel>> {
        return SpecialityDoctorListCall(params, DoctorListModel::class.java).data as MutableLiveData<Resource<DoctorListModel>>
    }

    /**
     * Reads a consultation report as ReportResponse. With no arguments, the call is built with a
     * null request.
     */
    fun getConsultationReport(
        path: String? = "",
        params: ReportRequest? = null
    ): MutableLiveData<Resource<ReportResponse>> {
        return ConsultationReportCall(params, ReportResponse::class.java).data as MutableLiveData<Resource<ReportResponse>>
    }

    /**
     * Builds ServiceDetailsCall and exposes its data as DietServiceDetail; params defaults to
     * null.
     */
    fun getServiceDetails(
        path: String? = "",
        params: ServiceDetailRequest? = null
    ): MutableLiveData<Resource<DietServiceDetail>> {
        return ServiceDetailsCall(params, DietServiceDetail::class.java).data as MutableLiveData<Resource<DietServiceDetail>>
    }

    /**
     * params must be supplied, as in getSpecialityDoctorList; the result type is
     * DoctorSpecialityModel.
     */
    fun getSpecialityList(
        path: String? = "",
        params: DoctorSpecialityListRequest?
    ): MutableLiveData<Resource<DoctorSpecialityModel>> {
        return SpecialityListCall(params, DoctorSpecialityModel::class.java).data as MutableLiveData<Resource<DoctorSpecialityModel>>
    }

    /**
     * Shares MDPConfirmationResponse with confirmDentalPlanService, so the same observer type fits
     * the failure reply and the confirmation reply.
     */
    fun getMdpPaymentFail(
        path: String? = "",
        params: ApiPostRequest?
    ): MutableLiveData<Resource<MDPConfirmationResponse>> {
        return MdpPaymentFailCall(params, MDPConfirmationResponse::class.java).data as MutableLiveData<Resource<MDPConfirmationResponse>>
    }

    /**
     * This is the only method whose params is non-null, so a reschedule cannot be built without a
     * RescheduleRequest.
     */
    fun rescheduleConsultation(
        path: String? = "",
        params: RescheduleRequest
    ): MutableLiveData<Resource<ReportResponse>> {
        return RescheduleConsultationCall(params, ReportResponse::class.java).data as MutableLiveData<Resource<ReportResponse>>
    }

    /**
     * The map is handed to UploadPrescriptionCall as it is, and the caller chooses its keys; it
     * defaults to null.
     */
    fun uploadPrescription(
        path: String? = "",
        params: HashMap<String, Any>? = null
    ): MutableLiveData<Resource<ReportResponse>> {
        return UploadPrescriptionCall(params, ReportResponse::class.java).data as MutableLiveData<Resource<ReportResponse>>
    }

    /**
     * Returns DoctorPriceModel, the same type as applyDentalPlanCoupon and getDoctorPrice.
     */
    fun applyServiceCoupon(
        path: String? = "",
        params: ApiPostRequest?
    ): MutableLiveData<Resource<DoctorPriceModel>> {
        return ApplyServiceCouponCall(params, DoctorPriceModel::class.java).data as MutableLiveData<Resource<DoctorPriceModel>>
    }

    /**
     * Uses the same request and result types as applyServiceCoupon, but its call posts to the
     * MyDentalPlanApi endpoint.
     */
    fun applyDentalPlanCoupon(
        path: String? = "",
        params: ApiPostRequest?
    ): MutableLiveData<Resource<DoctorPriceModel>> {
        return ApplyDentalPlanCouponCall(params, DoctorPriceModel::class.java).data as MutableLiveData<Resource<DoctorPriceModel>>
    }

    /**
     * Its result type, BookingConfirmationResponse, is also the result type of bookConsultation.
     */
    fun confirmServiceBooking(
        path: String? = "",
        params: ApiPostRequest?
    ): MutableLiveData<Resource<BookingConfirmationResponse>> {
        return ConfirmServiceBookingCall(params, BookingConfirmationResponse::class.java).data as MutableLiveData<Resource<BookingConfirmationResponse>>
    }

    /**
     * The dental plan counterpart of confirmServiceBooking; it reads the reply as
     * MDPConfirmationResponse instead.
     */
    fun confirmDentalPlanService(
        path: String? = "",
        params: ApiPostRequest?
    ): MutableLiveData<Resource<MDPConfirmationResponse>> {
        return ConfirmDentalPlanServiceCall(params, MDPConfirmationResponse::class.java).data as MutableLiveData<Resource<MDPConfirmationResponse>>
    }

    /**
     * Builds BookConsultationCall from a BookConsultationRequest, which is nullable and has no
     * default.
     */
    fun bookConsultation(
        path: String? = "",
        params: BookConsultationRequest?
    ): MutableLiveData<Resource<BookingConfirmationResponse>> {
        return BookConsultationCall(params, BookingConfirmationResponse::class.java).data as MutableLiveData<Resource<BookingConfirmationResponse>>
    }

    /**
     * params defaults to null, and the reply is read as ReportResponse.
     */
    fun cancelConsultation(
        path: String? = "",
        params: CancelRequest? = null
    ): MutableLiveData<Resource<ReportResponse>> {
        return CancelConsultationCall(params, ReportResponse::class.java).data as MutableLiveData<Resource<ReportResponse>>
    }

    /**
     * Goes through RemovePrescriptionCall with a DocumentsDeletionReq that defaults to null; the
     * reply is ReportResponse.
     */
    fun removePrescription(
        path: String? = "",
        params: DocumentsDeletionReq? = null
    ): MutableLiveData<Resource<ReportResponse>> {
        return RemovePrescriptionCall(params, ReportResponse::class.java).data as MutableLiveData<Resource<ReportResponse>>
    }

    /**
     * params is required but may be null; the result is DoctorConsultationList.
     */
    fun getConsultationList(
        path: String? = "",
        params: DoctorConsultationListRequest?
    ): MutableLiveData<Resource<DoctorConsultationList>> {
        return ConsultationListCall(params, DoctorConsultationList::class.java).data as MutableLiveData<Resource<DoctorConsultationList>>
    }


    /**
     * This is the only method that forwards path, which becomes the call's URL. For that reason it
     * has no default here, and the caller picks the endpoint; every other method's call carries a
     * fixed endpoint.
     */
    fun getConsultationSlots(
        path: String?,
        params: ConsultationRequestSlotModel?
    ): MutableLiveData<Resource<ConsultationSlotModel>> {
        return ConsultationSlotsCall(path, params, ConsultationSlotModel::class.java).data as MutableLiveData<Resource<ConsultationSlotModel>>
    }

    /**
     * Reads doctor detail as DoctorDetailModel; params defaults to null.
     */
    fun getDoctorDetail(
        path: String? = "",
        params: ApiPostRequest? = null
    ): MutableLiveData<Resource<DoctorDetailModel>> {
        return DoctorDetailCall(params, DoctorDetailModel::class.java).data as MutableLiveData<Resource<DoctorDetailModel>>
    }

    /**
     * The only method that reads DoctorConsultationDocumentList, from the prescription download
     * call.
     */
    fun downloadPrescription(
        path: String? = "",
        params: DoctorConsultationDocumentReq? = null
    ): MutableLiveData<Resource<DoctorConsultationDocumentList>> {
        return DownloadPrescriptionCall(params, DoctorConsultationDocumentList::class.java).data as MutableLiveData<Resource<DoctorConsultationDocumentList>>
    }

    /**
     * The invoice comes back as ReportResponse, like the report, from a general ApiPostRequest.
     */
    fun getConsultationInvoice(
        path: String? = "",
        params: ApiPostRequest? = null
    ): MutableLiveData<Resource<ReportResponse>> {
        return ConsultationInvoiceCall(params, ReportResponse::class.java).data as MutableLiveData<Resource<ReportResponse>>
    }

    /**
     * Reads the price for a doctor from a required but nullable DoctorPriceRequest.
     */
    fun getDoctorPrice(
        path: String? = "",
        params: DoctorPriceRequest?
    ): MutableLiveData<Resource<DoctorPriceModel>> {
        return DoctorPriceCall(params, DoctorPriceModel::class.java).data as MutableLiveData<Resource<DoctorPriceModel>>
    }

    /**
     * Reads speciality sections as ConsultationSpecialityResponse; params defaults to null.
     */
    fun getSpecialitySections(
        path: String? = "",
        params: ApiPostRequest? = null
    ): MutableLiveData<Resource<ConsultationSpecialityResponse>> {
        return SpecialitySectionCall(params, ConsultationSpecialityResponse::class.java).data as MutableLiveData<Resource<ConsultationSpecialityResponse>>
    }

}
