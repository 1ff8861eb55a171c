package com.tortarex.main.tortarex.hearclear.repositories;

import androidx.lifecycle.MutableLiveData;

import com.tortarex.main.tortarex.hearclear.models.HearClearBookingOrderRequest;
import com.tortarex.main.tortarex.hearclear.models.HearClearBookingOrderResponse;
import com.tortarex.main.tortarex.hearclear.models.HearClearConfirmRequest;
import com.tortarex.main.tortarex.hearclear.models.HearClearDataRequest;
import com.tortarex.main.tortarex.hearclear.models.HearClearDataResponse;
import com.tortarex.main.tortarex.hearclear.models.HearClearQuestionRequest;
import com.tortarex.main.tortarex.hearclear.models.HearClearQuestionResponse;
import com.tortarex.main.tortarex.hearclear.models.HearClearSlotAddressRequest;
import com.tortarex.main.tortarex.hearclear.models.HearClearSlotAddressResponse;
import com.tortarex.main.tortarex.hearclear.models.HearClearSubmitRequest;
import com.tortarex.main.tortarex.hearclear.models.HearClearSubmitResponse;

/**
 * Single shared instance exposed as INSTANCE. The private constructor prevents any other instance.
 */
public final class HearClearRepository {
    public static final HearClearRepository INSTANCE = new HearClearRepository();

    private HearClearRepository() {
    }

    /**
     * Each call builds a new request object and returns its getData$app_release() result. Nothing
     * is shared or cached between calls.
     */
    public final MutableLiveData getHearClearQuestions(String str, HearClearQuestionRequest hearClearQuestionRequest) {
        return new HearClearQuestionsCall(hearClearQuestionRequest, HearClearQuestionResponse.class).getData$app_release();
    }

    public final MutableLiveData getHearClearData(String str, HearClearDataRequest hearClearDataRequest) {
        return new HearClearDataCall(hearClearDataRequest, HearClearDataResponse.class).getData$app_release();
    }

    public final MutableLiveData getHearClearSlots(String str, HearClearSlotAddressRequest hearClearSlotAddressRequest) {
        return new HearClearSlotAddressCall(hearClearSlotAddressRequest, HearClearSlotAddressResponse.class).getData$app_release();
    }

    public final MutableLiveData submitHearClearAnswers(String str, HearClearSubmitRequest hearClearSubmitRequest) {
        return new SubmitHearClearAnswersCall(hearClearSubmitRequest, HearClearSubmitResponse.class).getData$app_release();
    }

    public final MutableLiveData bookHearClearOrder(String str, HearClearBookingOrderRequest hearClearBookingOrderRequest) {
        return new BookHearClearOrderCall(hearClearBookingOrderRequest, HearClearBookingOrderResponse.class).getData$app_release();
    }

    public final MutableLiveData confirmHearClear(String str, HearClearConfirmRequest hearClearConfirmRequest) {
        // The response is read as HearClearDataResponse, the same type used by getHearClearData.
        return new ConfirmHearClearCall(hearClearConfirmRequest, HearClearDataResponse.class).getData$app_release();
    }

    /**
     * The static helper's str is replaced when bit 0 of the mask i is set. obj is never read. It
     * then delegates to the instance method.
     */
    public static MutableLiveData getHearClearQuestions$default(HearClearRepository hearClearRepository, String str, HearClearQuestionRequest hearClearQuestionRequest, int i, Object obj) {
        if ((i & 1) != 0) {
            str = "";
        }
        return hearClearRepository.getHearClearQuestions(str, hearClearQuestionRequest);
    }

    public static MutableLiveData getHearClearData$default(HearClearRepository hearClearRepository, String str, HearClearDataRequest hearClearDataRequest, int i, Object obj) {
        if ((i & 1) != 0) {
            str = "";
        }
        return hearClearRepository.getHearClearData(str, hearClearDataRequest);
    }

    public static MutableLiveData getHearClearSlots$default(HearClearRepository hearClearRepository, String str, HearClearSlotAddressRequest hearClearSlotAddressRequest, int i, Object obj) {
        if ((i & 1) != 0) {
            str = "";
        }
        return hearClearRepository.getHearClearSlots(str, hearClearSlotAddressRequest);
    }

    public static MutableLiveData submitHearClearAnswers$default(HearClearRepository hearClearRepository, String str, HearClearSubmitRequest hearClearSubmitRequest, int i, Object obj) {
        if ((i & 1) != 0) {
            str = "";
        }
        return hearClearRepository.submitHearClearAnswers(str, hearClearSubmitRequest);
    }

    public static MutableLiveData bookHearClearOrder$default(HearClearRepository hearClearRepository, String str, HearClearBookingOrderRequest hearClearBookingOrderRequest, int i, Object obj) {
        if ((i & 1) != 0) {
            str = "";
        }
        return hearClearRepository.bookHearClearOrder(str, hearClearBookingOrderRequest);
    }

    public static MutableLiveData confirmHearClear$default(HearClearRepository hearClearRepository, String str, HearClearConfirmRequest hearClearConfirmRequest, int i, Object obj) {
        if ((i & 1) != 0) {
            str = "";
        }
        return hearClearRepository.confirmHearClear(str, hearClearConfirmRequest);
    }
}
