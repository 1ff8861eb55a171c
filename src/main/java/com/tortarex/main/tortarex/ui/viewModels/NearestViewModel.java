/*
 * Passes UI lookups to two repositories: loadBookingAddress forwards a raw parameter map to the
 * booking-address repository, and loadNearest forwards a request object to the nearest-locality
 * repository. Each returns the repository's LiveData unchanged for the caller to observe.
 */
package com.tortarex.main.tortarex.ui.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.tortarex.main.tortarex.ui.models.NearestApiRequest;
import com.tortarex.main.tortarex.ui.repositories.BookingAddressRepository;
import com.tortarex.main.tortarex.ui.repositories.NearestLocalityRepository;

import java.util.HashMap;

public class NearestViewModel extends ViewModel {

    private final BookingAddressRepository repository;

    private final NearestLocalityRepository nearestRepository;

    /**
     * Both repositories are fetched once, at construction, and kept for the life of the view
     * model.
     */
    public NearestViewModel() {
        repository = BookingAddressRepository.getInstance();
        nearestRepository = NearestLocalityRepository.instance;
    }

    public LiveData loadBookingAddress(HashMap params) {
        return repository.fetchBookingAddress(params);
    }

    public LiveData loadNearest(NearestApiRequest params) {
        return nearestRepository.getNearestLocality("", params);
    }

}
