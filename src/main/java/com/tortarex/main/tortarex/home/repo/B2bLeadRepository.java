/*
 * A singleton, reached through instance, that starts four network calls. Each method builds a
 * fresh request object for its endpoint, with B2BServiceResponse as the response class, and
 * returns the MutableLiveData that request exposes. The $default statics let callers leave out the
 * tag, and an empty string is used in its place.
 */
package com.tortarex.main.tortarex.home.repo;

import androidx.lifecycle.MutableLiveData;

import com.tortarex.main.tortarex.home.models.ApiPostRequest;
import com.tortarex.main.tortarex.home.models.B2BServiceResponse;

public final class B2bLeadRepository {

    public static final B2bLeadRepository instance = new B2bLeadRepository();

    /**
     * The private constructor keeps instance as the only object.
     */
    private B2bLeadRepository() {}

    // Default-argument bridges: bit 0 of mask replaces tag with "".
    public static MutableLiveData fetchB2bLeadForUser$default(B2bLeadRepository repository, String tag, ApiPostRequest request, int mask, Object marker) {
        return repository.fetchB2bLeadForUser((mask & 1) != 0 ? "" : tag, request);
    }

    public static MutableLiveData fetchPushNotificationLead$default(B2bLeadRepository repository, String tag, ApiPostRequest request, int mask, Object marker) {
        return repository.fetchPushNotificationLead((mask & 1) != 0 ? "" : tag, request);
    }

    public static MutableLiveData checkB2bNonServiceableCity$default(B2bLeadRepository repository, String tag, ApiPostRequest request, int mask, Object marker) {
        return repository.checkB2bNonServiceableCity((mask & 1) != 0 ? "" : tag, request);
    }

    public static MutableLiveData fetchUserPackageDetails$default(B2bLeadRepository repository, String tag, ApiPostRequest request, int mask, Object marker) {
        return repository.fetchUserPackageDetails((mask & 1) != 0 ? "" : tag, request);
    }

    /**
     * Each call makes a new request and a new LiveData, so observers must attach to the returned
     * object, not to one from an earlier call.
     */
    public final MutableLiveData fetchB2bLeadForUser(String tag, ApiPostRequest request) {
        return new B2bLeadRequest(request, B2BServiceResponse.class).getData$app_release();
    }

    public final MutableLiveData fetchPushNotificationLead(String tag, ApiPostRequest request) {
        return new PushNotificationLeadRequest(request, B2BServiceResponse.class).getData$app_release();
    }

    public final MutableLiveData checkB2bNonServiceableCity(String tag, ApiPostRequest request) {
        return new NonServiceableCityRequest(request, B2BServiceResponse.class).getData$app_release();
    }

    public final MutableLiveData fetchUserPackageDetails(String tag, ApiPostRequest request) {
        return new UserPackageDetailsRequest(request, B2BServiceResponse.class).getData$app_release();
    }
}
