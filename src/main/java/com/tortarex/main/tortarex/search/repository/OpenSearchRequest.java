/*
 * Request for the open search endpoint. It passes the fixed path, the caller's post body and the
 * response class to NetworkFetchRequest, along with fixed flag values.
 */
package com.tortarex.main.tortarex.search.repository;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;

public final class OpenSearchRequest extends NetworkFetchRequest {
  OpenSearchRequest(ApiPostRequest apiPostRequest, Class clazz) {
    super("customer/HealthRecords/b2c_open_search", apiPostRequest, clazz, true, false, false, false, false);
  }
}
