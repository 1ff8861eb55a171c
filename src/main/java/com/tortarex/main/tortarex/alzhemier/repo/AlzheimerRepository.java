/*
 * Singleton that wraps each questionnaire or answer body in a network request object and returns
 * that request's data holder. The static Default variants follow a bitmask convention: when bit 0
 * of the mask is set, the tag is replaced with an empty string before the matching instance method
 * runs.
 */
package com.tortarex.main.tortarex.alzhemier.repo;

import androidx.lifecycle.MutableLiveData;

import com.tortarex.main.tortarex.alzhemier.models.AlzheimerAnswerRequest;
import com.tortarex.main.tortarex.alzhemier.models.AlzhemierQuestionRequest;
import com.tortarex.main.tortarex.alzhemier.models.AlzhemierQuestionResponse;
import com.tortarex.main.tortarex.alzhemier.models.AlzhemierScoreResponse;

/**
 * Repository for Alzheimer's screening requests.
 */
public final class AlzheimerRepository {

    /**
     * The only instance; the private constructor forces callers to use this field.
     */
    public static final AlzheimerRepository INSTANCE = new AlzheimerRepository();

    private AlzheimerRepository() {
    }

    public final MutableLiveData requestQuestions(String tag, AlzhemierQuestionRequest body) {
        // A new request object is built on every call, and its data holder is what the caller
        // observes.
        return new QuestionsRequest(body, AlzhemierQuestionResponse.class).getData$app_release();
    }

    // Bit 0 of mask means the tag takes its default value
    public static MutableLiveData requestQuestionsDefault(AlzheimerRepository repo, String tag, AlzhemierQuestionRequest body, int mask, Object obj) {
        // Example: mask 1 gives 1 & 1 = 1, so the tag becomes empty; mask 0 keeps the tag the
        // caller passed.
        if ((mask & 1) != 0) {
            tag = "";
        }
        return repo.requestQuestions(tag, body);
    }

    public final MutableLiveData requestScore(String tag, AlzheimerAnswerRequest body) {
        return new AnswerScoreRequest(body, AlzhemierScoreResponse.class).getData$app_release();
    }

    // Bit 0 of mask means the tag takes its default value
    public static MutableLiveData requestScoreDefault(AlzheimerRepository repo, String tag, AlzheimerAnswerRequest body, int mask, Object obj) {
        // Same mask rule as the questionnaire variant: an odd mask resets the tag to an empty
        // string.
        if ((mask & 1) != 0) {
            tag = "";
        }
        return repo.requestScore(tag, body);
    }
}
