/*
 * Turns each dental-plan operation into a fresh request object and returns that object's
 * MutableLiveData, so each call gets its own holder and observers of one call never see another
 * call's result. One shared instance is reached through INSTANCE. The $default helpers serve
 * callers that leave out path. Apart from postRequest, the endpoint is fixed by the call class,
 * and path does not reach the request.
 */
package com.tortarex.main.tortarex.mydentalplan.repositories;

import androidx.lifecycle.MutableLiveData;

import com.tortarex.main.tortarex.chatbot.model.ChatResponse;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;
import com.tortarex.main.tortarex.models.CustomerResponse;
import com.tortarex.main.tortarex.mydentalplan.models.BookAppointmentResponse;
import com.tortarex.main.tortarex.mydentalplan.models.ClinicResponseModel;
import com.tortarex.main.tortarex.mydentalplan.models.DentalBookingListResponse;
import com.tortarex.main.tortarex.mydentalplan.models.DentalTimeSlot;
import com.tortarex.main.tortarex.mydentalplan.models.ServicePriceResponse;

public final class MyDentalPlanRepository {

    /**
     * Created once when the class loads; with the private constructor below, this is the only
     * instance.
     */
    public static final MyDentalPlanRepository INSTANCE = new MyDentalPlanRepository();

    /**
     * Private so no second repository can be made; all access goes through INSTANCE.
     */
    private MyDentalPlanRepository() {
    }

    /**
     * If bit 1 of the mask is set, the caller left out path and it is replaced with an empty
     * string. The view model always passes a mask of 1.
     */
    public static /* synthetic */ MutableLiveData bookAppointment$default(MyDentalPlanRepository myDentalPlanRepository, String path, ApiPostRequest apiPostRequest, int mask, Object obj) {
        // Worked example: mask 1 (binary 01) has bit 1 set, so path becomes empty; mask 2 (binary
        // 10) leaves path as passed.
        if ((mask & 1) != 0) {
            path = "";
        }
        return myDentalPlanRepository.bookAppointment(path, apiPostRequest);
    }

    public static /* synthetic */ MutableLiveData getAppointmentDetails$default(MyDentalPlanRepository myDentalPlanRepository, String path, ApiPostRequest apiPostRequest, int mask, Object obj) {
        if ((mask & 1) != 0) {
            path = "";
        }
        return myDentalPlanRepository.getAppointmentDetails(path, apiPostRequest);
    }

    public static /* synthetic */ MutableLiveData getClinicsByRdis$default(MyDentalPlanRepository myDentalPlanRepository, String path, ApiPostRequest apiPostRequest, int mask, Object obj) {
        if ((mask & 1) != 0) {
            path = "";
        }
        return myDentalPlanRepository.getClinicsByRdis(path, apiPostRequest);
    }

    public static /* synthetic */ MutableLiveData getFamilyMembers$default(MyDentalPlanRepository myDentalPlanRepository, String path, ApiPostRequest apiPostRequest, int mask, Object obj) {
        if ((mask & 1) != 0) {
            path = "";
        }
        return myDentalPlanRepository.getFamilyMembers(path, apiPostRequest);
    }

    public static /* synthetic */ MutableLiveData getServiceDetails$default(MyDentalPlanRepository myDentalPlanRepository, String path, ApiPostRequest apiPostRequest, int mask, Object obj) {
        if ((mask & 1) != 0) {
            path = "";
        }
        return myDentalPlanRepository.getServiceDetails(path, apiPostRequest);
    }

    public static /* synthetic */ MutableLiveData getSlotsByClinic$default(MyDentalPlanRepository myDentalPlanRepository, String path, ApiPostRequest apiPostRequest, int mask, Object obj) {
        if ((mask & 1) != 0) {
            path = "";
        }
        return myDentalPlanRepository.getSlotsByClinic(path, apiPostRequest);
    }

    /**
     * Called with mask 1, this helper makes postRequest receive an empty path, which it forwards
     * to ChatRequestCall.
     */
    public static /* synthetic */ MutableLiveData postRequest$default(MyDentalPlanRepository myDentalPlanRepository, String path, ApiPostRequest apiPostRequest, int mask, Object obj) {
        if ((mask & 1) != 0) {
            path = "";
        }
        return myDentalPlanRepository.postRequest(path, apiPostRequest);
    }

    /**
     * The only method that forwards path, handing it to ChatRequestCall with ChatResponse as the
     * result type. The methods below build their endpoint from the call class alone.
     */
    public final MutableLiveData postRequest(String path, ApiPostRequest apiPostRequest) {
        return new ChatRequestCall(path, apiPostRequest, ChatResponse.class).getData$app_release();
    }

    /**
     * Each method below pairs one call class with a response type. Booking yields
     * BookAppointmentResponse, details yield DentalBookingListResponse, clinics
     * ClinicResponseModel, family members CustomerResponse, services ServicePriceResponse and
     * slots DentalTimeSlot.
     */
    public final MutableLiveData bookAppointment(String path, ApiPostRequest apiPostRequest) {
        return new BookAppointmentCall(apiPostRequest, BookAppointmentResponse.class).getData$app_release();
    }

    public final MutableLiveData getAppointmentDetails(String path, ApiPostRequest apiPostRequest) {
        return new AppointmentDetailsCall(apiPostRequest, DentalBookingListResponse.class).getData$app_release();
    }

    public final MutableLiveData getClinicsByRdis(String path, ApiPostRequest apiPostRequest) {
        return new ClinicListCall(apiPostRequest, ClinicResponseModel.class).getData$app_release();
    }

    public final MutableLiveData getFamilyMembers(String path, ApiPostRequest apiPostRequest) {
        return new FamilyMembersCall(apiPostRequest, CustomerResponse.class).getData$app_release();
    }

    public final MutableLiveData getServiceDetails(String path, ApiPostRequest apiPostRequest) {
        return new ServiceDetailsCall(apiPostRequest, ServicePriceResponse.class).getData$app_release();
    }

    public final MutableLiveData getSlotsByClinic(String path, ApiPostRequest apiPostRequest) {
        return new SlotsByClinicCall(apiPostRequest, DentalTimeSlot.class).getData$app_release();
    }
}
