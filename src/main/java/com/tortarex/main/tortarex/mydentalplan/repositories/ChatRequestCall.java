package com.tortarex.main.tortarex.mydentalplan.repositories;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;

/**
 * Posts a chat assistant message to the Wellio bot host; the path is the caller's (empty by
 * default, the bot's base address).
 */
public final class ChatRequestCall extends NetworkFetchRequest {
    ChatRequestCall(String path, ApiPostRequest apiPostRequest, Class clazz) {
        super(path, apiPostRequest, clazz, true, false, false, true, false);
    }
}
