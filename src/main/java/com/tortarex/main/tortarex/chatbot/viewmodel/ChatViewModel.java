/*
 * Forwards a chat request to the shared dental-plan repository's post call and returns the live
 * data that call gives back, for the caller to observe.
 */
package com.tortarex.main.tortarex.chatbot.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.tortarex.main.tortarex.home.models.ApiPostRequest;
import com.tortarex.main.tortarex.mydentalplan.repositories.MyDentalPlanRepository;

public final class ChatViewModel extends ViewModel {
    public final MutableLiveData sendChatRequest(ApiPostRequest request) {
        return MyDentalPlanRepository.postRequest$default(MyDentalPlanRepository.INSTANCE, null, request, 1, null);
    }
}
