/*
 * Single entry point for Indigo network calls: each method builds a fresh endpoint call and
 * returns its LiveData, parsed into IndigoResponse or IndigoVerifyResponse.
 */
package com.tortarex.main.tortarex.indigo.repositories;

import androidx.lifecycle.MutableLiveData;

import com.tortarex.main.tortarex.indigo.models.IndigoRequest;
import com.tortarex.main.tortarex.indigo.models.IndigoResponse;
import com.tortarex.main.tortarex.indigo.models.IndigoVerifyRequest;
import com.tortarex.main.tortarex.indigo.models.IndigoVerifyResponse;

public final class IndigoRepository {

    /**
     * Sole instance; the private constructor keeps other code from creating more.
     */
    public static final IndigoRepository INSTANCE = new IndigoRepository();

    private IndigoRepository() {
    }

    public final MutableLiveData getStartedWithIndigo(String sort, IndigoRequest request) {
        return new GetStartedWithIndigoCall(request, IndigoResponse.class).getData$app_release();
    }

    public final MutableLiveData linkDelinkIbcAccount(String sort, IndigoVerifyRequest request) {
        return new LinkDelinkIbcAccountCall(request, IndigoVerifyResponse.class).getData$app_release();
    }
}
