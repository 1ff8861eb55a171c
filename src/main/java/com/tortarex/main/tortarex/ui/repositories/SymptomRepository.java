/*
 * Eagerly created singleton grouping the five symptom-booking calls. Each method builds a new
 * request subclass for one endpoint, pairs it with the model class the reply is parsed into, and
 * returns that request's LiveData. Repeated calls therefore send repeated requests, and no result
 * is cached here. The tag argument is accepted but never read.
 */
package com.tortarex.main.tortarex.ui.repositories;

import androidx.lifecycle.MutableLiveData;

import com.tortarex.main.tortarex.home.models.ApiPostRequest;
import com.tortarex.main.tortarex.ui.models.BookingDetailResponse;
import com.tortarex.main.tortarex.ui.models.PreferredFoodResponse;
import com.tortarex.main.tortarex.ui.models.ReasonsResponse;
import com.tortarex.main.tortarex.ui.models.SymptomsResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SymptomRepository {

    private SymptomRepository() {
    }

    @NotNull
    public final MutableLiveData<Resource<?>> getSymptomBookingData(@Nullable String tag, @Nullable ApiPostRequest params) {
        // Reading and saving both parse into BookingDetailResponse, so observers of either handle
        // the same model.
        return (new SymptomBookingDataApiRequest(params, BookingDetailResponse.class)).getData$app_release();
    }

    @NotNull
    public final MutableLiveData<Resource<?>> getReasonForTest(@Nullable String tag, @Nullable ApiPostRequest params) {
        // Sent with every superclass flag false, unlike the booking-data and symptoms-list
        // requests.
        return (new ReasonsForTestApiRequest(params, ReasonsResponse.class)).getData$app_release();
    }

    @NotNull
    public final MutableLiveData<Resource<?>> getSymptomsList(@Nullable String tag, @Nullable ApiPostRequest params) {
        return (new SymptomsListApiRequest(params, SymptomsResponse.class)).getData$app_release();
    }

    @NotNull
    public final MutableLiveData<Resource<?>> getPreferredFoodTypes(@Nullable String tag, @Nullable ApiPostRequest params) {
        return (new PreferredFoodTypeApiRequest(params, PreferredFoodResponse.class)).getData$app_release();
    }

    @NotNull
    public final MutableLiveData<Resource<?>> saveSymptomBookingData(@Nullable String tag, @Nullable ApiPostRequest params) {
        return (new SaveSymptomBookingApiRequest(params, BookingDetailResponse.class)).getData$app_release();
    }

    public static final SymptomRepository instance = new SymptomRepository();
}
