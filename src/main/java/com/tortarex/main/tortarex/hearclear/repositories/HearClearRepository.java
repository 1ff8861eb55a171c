/*
 * Gives one shared entry point for the hearing-check flow's six server calls: questions, banner
 * data, slots and address, submitting answers, booking an order and confirming. Each instance
 * method builds a new call object from its request and a response class, then returns the
 * MutableLiveData that the object's getData$app_release gives. The static helpers take the
 * repository as their first argument and a bit mask, then forward to the matching instance method.
 * The tag argument is not passed to any call object.
 */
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

public final class HearClearRepository {
    /**
     * The constructor is private, so this field holds the only instance.
     */
    public static final HearClearRepository INSTANCE = new HearClearRepository();

    private HearClearRepository() {
    }

    /**
     * A new call object is built on every invocation, so two calls return two separate LiveData
     * objects that are not shared.
     */
    public final MutableLiveData getHearClearQuestions(String tag, HearClearQuestionRequest hearClearQuestionRequest) {
        return new HearClearQuestionsCall(hearClearQuestionRequest, HearClearQuestionResponse.class).getData$app_release();
    }

    public final MutableLiveData getHearClearData(String tag, HearClearDataRequest hearClearDataRequest) {
        return new HearClearDataCall(hearClearDataRequest, HearClearDataResponse.class).getData$app_release();
    }

    public final MutableLiveData getHearClearSlots(String tag, HearClearSlotAddressRequest hearClearSlotAddressRequest) {
        return new HearClearSlotAddressCall(hearClearSlotAddressRequest, HearClearSlotAddressResponse.class).getData$app_release();
    }

    public final MutableLiveData submitHearClearAnswers(String tag, HearClearSubmitRequest hearClearSubmitRequest) {
        return new SubmitHearClearAnswersCall(hearClearSubmitRequest, HearClearSubmitResponse.class).getData$app_release();
    }

    public final MutableLiveData bookHearClearOrder(String tag, HearClearBookingOrderRequest hearClearBookingOrderRequest) {
        return new BookHearClearOrderCall(hearClearBookingOrderRequest, HearClearBookingOrderResponse.class).getData$app_release();
    }

    public final MutableLiveData confirmHearClear(String tag, HearClearConfirmRequest hearClearConfirmRequest) {
        // The reply class passed here is the same one the banner-data call uses.
        return new ConfirmHearClearCall(hearClearConfirmRequest, HearClearDataResponse.class).getData$app_release();
    }

    /**
     * The static helper's tag is replaced when bit 0 of the mask is set. obj is never read. It
     * then delegates to the instance method.
     */
    public static MutableLiveData getHearClearQuestions$default(HearClearRepository hearClearRepository, String tag, HearClearQuestionRequest hearClearQuestionRequest, int mask, Object obj) {
        if ((mask & 1) != 0) {
            tag = "";
        }
        return hearClearRepository.getHearClearQuestions(tag, hearClearQuestionRequest);
    }

    /**
     * As in the questions helper, only bit 0 is tested: a mask of 1 or 3 replaces tag, while a
     * mask of 2 keeps the caller's tag.
     */
    public static MutableLiveData getHearClearData$default(HearClearRepository hearClearRepository, String tag, HearClearDataRequest hearClearDataRequest, int mask, Object obj) {
        if ((mask & 1) != 0) {
            tag = "";
        }
        return hearClearRepository.getHearClearData(tag, hearClearDataRequest);
    }

    /**
     * Same mask rule, forwarding to getHearClearSlots.
     */
    public static MutableLiveData getHearClearSlots$default(HearClearRepository hearClearRepository, String tag, HearClearSlotAddressRequest hearClearSlotAddressRequest, int mask, Object obj) {
        if ((mask & 1) != 0) {
            tag = "";
        }
        return hearClearRepository.getHearClearSlots(tag, hearClearSlotAddressRequest);
    }

    /**
     * Same mask rule, forwarding to submitHearClearAnswers.
     */
    public static MutableLiveData submitHearClearAnswers$default(HearClearRepository hearClearRepository, String tag, HearClearSubmitRequest hearClearSubmitRequest, int mask, Object obj) {
        if ((mask & 1) != 0) {
            tag = "";
        }
        return hearClearRepository.submitHearClearAnswers(tag, hearClearSubmitRequest);
    }

    /**
     * Same mask rule, forwarding to bookHearClearOrder.
     */
    public static MutableLiveData bookHearClearOrder$default(HearClearRepository hearClearRepository, String tag, HearClearBookingOrderRequest hearClearBookingOrderRequest, int mask, Object obj) {
        if ((mask & 1) != 0) {
            tag = "";
        }
        return hearClearRepository.bookHearClearOrder(tag, hearClearBookingOrderRequest);
    }

    /**
     * Same mask rule, forwarding to confirmHearClear.
     */
    public static MutableLiveData confirmHearClear$default(HearClearRepository hearClearRepository, String tag, HearClearConfirmRequest hearClearConfirmRequest, int mask, Object obj) {
        if ((mask & 1) != 0) {
            tag = "";
        }
        return hearClearRepository.confirmHearClear(tag, hearClearConfirmRequest);
    }
}
