/*
 * Passes radiology slot requests from the UI to the shared RadiologyTimeSlotRepository, obtained
 * once in the constructor, and returns its LiveData unchanged, so each call gives a new LiveData
 * with its own loading, success or error states.
 */
package com.tortarex.main.tortarex.checkout.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.tortarex.main.tortarex.checkout.models.RadioTimeSlots;
import com.tortarex.main.tortarex.checkout.repository.RadiologyTimeSlotRepository;
import com.tortarex.main.tortarex.ui.repositories.Resource;

import java.util.HashMap;

public class RadiologyViewModel extends ViewModel {

    private final RadiologyTimeSlotRepository repository;

    public RadiologyViewModel() {
        this.repository = RadiologyTimeSlotRepository.getInstance();
    }

    public MutableLiveData<Resource<RadioTimeSlots>> fetchRadiologyTimeSlots(HashMap<String, String> params) {
        return repository.fetchRadiologyTimeSlots(params);
    }
}
