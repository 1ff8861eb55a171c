/*
 * Singleton that starts four free-text network calls: chat question, feedback, static screen data
 * and lead saving. Each call builds the matching request subclass with the payload and a response
 * class, then returns the MutableLiveData that the request's getData$app_release yields. The
 * static $default helpers take an instance, an optional request id and a mask; when bit 0 of the
 * mask is set they replace the request id with an empty string before calling the instance method.
 * Feedback and lead saving both decode into FreeTextFeedbackResponse.
 */
package com.tortarex.main.tortarex.freeText.repositories;

import androidx.lifecycle.MutableLiveData;

import com.tortarex.main.tortarex.freeText.models.FreeTextChatResponse;
import com.tortarex.main.tortarex.freeText.models.FreeTextFeedbackResponse;
import com.tortarex.main.tortarex.freeText.models.FreeTextStaticResponse;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;

public final class FreeTextRepository {
    /**
     * Sole instance; the constructor is private, so callers reach every method through this field.
     */
    public static final FreeTextRepository INSTANCE = new FreeTextRepository();

    private FreeTextRepository() {
    }

    public static MutableLiveData askChat$default(FreeTextRepository freeTextRepository, String requestId, ApiPostRequest apiPostRequest, int mask, Object obj) {
        // Mask example: 1 gives 1 & 1 = 1, so the passed id is replaced; 2 gives 2 & 1 = 0, so the
        // caller's id is kept.
        if ((mask & 1) != 0) {
            requestId = "";
        }
        return freeTextRepository.askChat(requestId, apiPostRequest);
    }

    public static MutableLiveData sendFeedback$default(FreeTextRepository freeTextRepository, String requestId, ApiPostRequest apiPostRequest, int mask, Object obj) {
        if ((mask & 1) != 0) {
            requestId = "";
        }
        return freeTextRepository.sendFeedback(requestId, apiPostRequest);
    }

    public static MutableLiveData fetchStaticData$default(FreeTextRepository freeTextRepository, String requestId, ApiPostRequest apiPostRequest, int mask, Object obj) {
        if ((mask & 1) != 0) {
            requestId = "";
        }
        return freeTextRepository.fetchStaticData(requestId, apiPostRequest);
    }

    public static MutableLiveData saveLead$default(FreeTextRepository freeTextRepository, String requestId, ApiPostRequest apiPostRequest, int mask, Object obj) {
        if ((mask & 1) != 0) {
            requestId = "";
        }
        return freeTextRepository.saveLead(requestId, apiPostRequest);
    }

    public final MutableLiveData askChat(String requestId, ApiPostRequest apiPostRequest) {
        // A fresh request object is built on every call, and its getData$app_release result is
        // returned as is.
        return new AskChatRequest(apiPostRequest, FreeTextChatResponse.class).getData$app_release();
    }

    public final MutableLiveData sendFeedback(String requestId, ApiPostRequest apiPostRequest) {
        return new SendFeedbackRequest(apiPostRequest, FreeTextFeedbackResponse.class).getData$app_release();
    }

    public final MutableLiveData fetchStaticData(String requestId, ApiPostRequest apiPostRequest) {
        return new StaticDataRequest(apiPostRequest, FreeTextStaticResponse.class).getData$app_release();
    }

    public final MutableLiveData saveLead(String requestId, ApiPostRequest apiPostRequest) {
        return new SaveLeadRequest(apiPostRequest, FreeTextFeedbackResponse.class).getData$app_release();
    }
}
