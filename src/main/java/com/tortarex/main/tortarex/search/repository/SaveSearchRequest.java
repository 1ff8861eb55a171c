/*
 * Request for the save-search endpoint. It hands NetworkFetchRequest the fixed path, the caller's
 * post body and the class that replies are parsed into.
 */
package com.tortarex.main.tortarex.search.repository;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;

public final class SaveSearchRequest extends NetworkFetchRequest {
  SaveSearchRequest(ApiPostRequest apiPostRequest, Class clazz) {
    super("customer/consumer_api/saveSearchData", apiPostRequest, clazz, true, false, false, false, false);
  }
}
