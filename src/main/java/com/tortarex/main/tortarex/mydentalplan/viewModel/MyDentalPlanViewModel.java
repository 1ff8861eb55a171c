/*
 * Gives dental-plan screens one place to start requests and to share state. Five request methods
 * delegate to MyDentalPlanRepository.INSTANCE, and each returns a new LiveData per call. Three
 * held values (the chosen clinic, the customer and a progress flag) are written through setters
 * and read as LiveData by any observer of this ViewModel.
 */
package com.tortarex.main.tortarex.mydentalplan.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tortarex.main.tortarex.home.models.ApiPostRequest;
import com.tortarex.main.tortarex.models.CustomerResponse;
import com.tortarex.main.tortarex.mydentalplan.models.ClinicResponseModel;
import com.tortarex.main.tortarex.mydentalplan.repositories.MyDentalPlanRepository;
import com.tortarex.main.tortarex.ui.repositories.Resource;

public final class MyDentalPlanViewModel extends ViewModel {

    public final MutableLiveData<Resource<?>> bookAppointment(ApiPostRequest apiPostRequest) {
        // Passes a null path with mask 1, so the $default helper swaps it for an empty string
        // before calling the repository; the other request methods here do the same.
        return MyDentalPlanRepository.bookAppointment$default(MyDentalPlanRepository.INSTANCE, null, apiPostRequest, 1, null);
    }

    public final MutableLiveData<Resource<?>> getAppointmentDetails(ApiPostRequest apiPostRequest) {
        return MyDentalPlanRepository.getAppointmentDetails$default(MyDentalPlanRepository.INSTANCE, null, apiPostRequest, 1, null);
    }

    public final MutableLiveData<Resource<?>> getClinicsByRdis(ApiPostRequest apiPostRequest) {
        return MyDentalPlanRepository.getClinicsByRdis$default(MyDentalPlanRepository.INSTANCE, null, apiPostRequest, 1, null);
    }

    public final LiveData<ClinicResponseModel.Clnlist> getClinicLiveData() {
        return clinicLiveData;
    }

    public final LiveData<CustomerResponse.Customer> getCustomerLiveData() {
        return customerLiveData;
    }

    public final MutableLiveData<Resource<?>> getServiceDetails(ApiPostRequest apiPostRequest) {
        return MyDentalPlanRepository.getServiceDetails$default(MyDentalPlanRepository.INSTANCE, null, apiPostRequest, 1, null);
    }

    public final MutableLiveData<Resource<?>> getSlotsByClinic(ApiPostRequest apiPostRequest) {
        return MyDentalPlanRepository.getSlotsByClinic$default(MyDentalPlanRepository.INSTANCE, null, apiPostRequest, 1, null);
    }

    public final LiveData<Boolean> getProgressLiveData() {
        return progressLiveData;
    }

    public final void setProgress(Boolean progress) {
        // LiveData.setValue must run on the main thread, so these setters are for main-thread
        // callers.
        progressLiveData.setValue(progress);
    }

    public final void setClinic(ClinicResponseModel.Clnlist clnlist) {
        clinicLiveData.setValue(clnlist);
    }

    public final void setCustomer(CustomerResponse.Customer customer) {
        customerLiveData.setValue(customer);
    }
    /**
     * Raw types let the setters accept their model objects. Field initializers run at
     * construction, before any getter or setter, even though these fields are declared last.
     */
    private final MutableLiveData customerLiveData = new MutableLiveData();
    private final MutableLiveData clinicLiveData = new MutableLiveData();
    private final MutableLiveData progressLiveData = new MutableLiveData();
}
