package com.tortarex.main.tortarex.alzhemier;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.x;

import com.tortarex.main.tortarex.alzhemier.models.AlzheimerAnswerRequest;
import com.tortarex.main.tortarex.alzhemier.models.AlzhemierQuestionRequest;
import com.tortarex.main.tortarex.alzhemier.repo.AlzheimerRepository;

public final class AlzheimerViewModel extends ViewModel {
    /**
     * Passes mask 1, so the repository swaps the tag for an empty string. Each call builds a new
     * request.
     */
    public final x fetchQuestions(AlzhemierQuestionRequest body) {
        return AlzheimerRepository.requestQuestionsDefault(AlzheimerRepository.INSTANCE, null, body, 1, null);
    }

    /**
     * Takes the same default-tag path as fetchQuestions, but posts the answers to the score
     * request.
     */
    public final x submitAnswers(AlzheimerAnswerRequest body) {
        return AlzheimerRepository.requestScoreDefault(AlzheimerRepository.INSTANCE, null, body, 1, null);
    }
}
