/*
 * Eagerly created singleton that looks up the nearest locality. Each call builds a new
 * NearestLocalityApiRequest typed to NearestLocality and returns its LiveData. The tag argument is
 * not read.
 */
package com.tortarex.main.tortarex.ui.repositories;

import androidx.lifecycle.MutableLiveData;

import com.tortarex.main.tortarex.models.NearestLocality;
import com.tortarex.main.tortarex.ui.models.NearestApiRequest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NearestLocalityRepository {

    private NearestLocalityRepository() {
    }

    @NotNull
    public final MutableLiveData<Resource<?>> getNearestLocality(@Nullable String tag, @Nullable NearestApiRequest params) {
        return (new NearestLocalityApiRequest(params, NearestLocality.class)).getData$app_release();
    }

    public static final NearestLocalityRepository instance = new NearestLocalityRepository();
}
