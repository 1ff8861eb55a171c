/*
 * A single shared entry point that turns a request body into LiveData. Each call builds a fresh
 * NetworkFetchRequest subclass and returns its data holder. fetchRiskHabits takes its endpoint
 * from paramUrl, while the customer and excluded-package fetches go to the fixed path of their
 * request class.
 */
package com.tortarex.main.tortarex.myop.repo;

import androidx.lifecycle.MutableLiveData;

import com.tortarex.main.tortarex.home.models.ApiPostRequest;
import com.tortarex.main.tortarex.home.models.RiskHabitResponse;
import com.tortarex.main.tortarex.models.CustomerResponse;
import com.tortarex.main.tortarex.myop.model.ExcludePackageResponse;

public final class MyopRepository {

  /**
   * An eager singleton; the private constructor makes INSTANCE the only instance.
   */
  public static final MyopRepository INSTANCE = new MyopRepository();

  private MyopRepository() {
  }

  public final MutableLiveData fetchCustomer(String paramUrl, ApiPostRequest request) {
        return new CustomerRequest(request, CustomerResponse.class).getData$app_release();
  }

    public final MutableLiveData fetchExcludedPackages(String paramUrl, ApiPostRequest request) {
        return new CouponDiscountRequest(request, ExcludePackageResponse.class).getData$app_release();
    }

    public final MutableLiveData fetchRiskHabits(String paramUrl, ApiPostRequest request) {
        return new RiskHabitRequest(paramUrl, request, RiskHabitResponse.class).getData$app_release();
    }

  /**
   * Bit 0 of mask picks the url. With mask 1 the url is replaced by an empty string, and with mask
   * 0 the caller's url is kept; the request is passed on unchanged.
   */
  public static MutableLiveData fetchCustomer$default(MyopRepository repository, String url,
      ApiPostRequest request, int mask, Object marker) {
    if ((mask & 1) != 0) {
      url = "";
    }
    return repository.fetchCustomer(url, request);
  }

    /**
     * Uses the same mask rule as fetchCustomer$default, written as a single conditional.
     */
    public static MutableLiveData fetchExcludedPackages$default(MyopRepository repository, String url, ApiPostRequest request, int mask, Object marker) {
        return repository.fetchExcludedPackages((mask & 1) != 0 ? "" : url, request);
    }
}
