/*
 * Exposes questionnaire fetching and answer submission to the UI layer. Each method forwards its
 * request body to the shared repository instance and returns the live data that the repository
 * hands back. Both methods pass a mask of 1, so the repository replaces the tag with its empty
 * default before building the request.
 */
package com.tortarex.main.tortarex.alzhemier;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.tortarex.main.tortarex.alzhemier.models.AlzheimerAnswerRequest;
import com.tortarex.main.tortarex.alzhemier.models.AlzhemierQuestionRequest;
import com.tortarex.main.tortarex.alzhemier.models.AlzhemierQuestionResponse;
import com.tortarex.main.tortarex.alzhemier.models.AlzhemierScoreResponse;
import com.tortarex.main.tortarex.alzhemier.repo.AlzheimerRepository;
import com.tortarex.main.tortarex.ui.repositories.Resource;

public final class AlzheimerViewModel extends ViewModel {
    public final MutableLiveData<Resource<AlzhemierQuestionResponse>> fetchQuestions(AlzhemierQuestionRequest body) {
        return AlzheimerRepository.requestQuestionsDefault(AlzheimerRepository.INSTANCE, null, body, 1, null);
    }

    public final MutableLiveData<Resource<AlzhemierScoreResponse>> submitAnswers(AlzheimerAnswerRequest body) {
        return AlzheimerRepository.requestScoreDefault(AlzheimerRepository.INSTANCE, null, body, 1, null);
    }
}
