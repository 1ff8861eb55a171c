/*
 * Sends home-screen, wallet, booking, cart, coupon and CGHS requests to the server and returns
 * each result as a LiveData holding Resource values for callers to observe. Most public methods
 * build one of the nested NetworkFetchRequest subclasses, which each fix an endpoint path (the two
 * notification ones take the URL from the caller), and return that request's data field. The four
 * methods that take a Map build a GsonPostRequest themselves: they publish loading at once, add
 * the request to the application's request queue, and later replace that value with success or
 * error from the callbacks. Nothing is cached here, so every call builds a fresh request object.
 */
package com.tortarex.main.tortarex.home.repo

import androidx.lifecycle.MutableLiveData
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest
import com.tortarex.main.tortarex.cghs.model.CghsPanelModel
import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.dietPlanner.model.SmartDietRequest
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.home.models.BookingStatusResponse
import com.tortarex.main.tortarex.home.models.CityDetail
import com.tortarex.main.tortarex.home.models.CouponPopupRequest
import com.tortarex.main.tortarex.home.models.DiscountFreeCouponModel
import com.tortarex.main.tortarex.home.models.NotificationCountResponse
import com.tortarex.main.tortarex.home.models.NotificationResponse
import com.tortarex.main.tortarex.home.models.PromoPopUp
import com.tortarex.main.tortarex.home.models.RadiologyCashbackResponse
import com.tortarex.main.tortarex.models.CartResponse
import com.tortarex.main.tortarex.product.model.ProductResponseNew
import com.tortarex.main.tortarex.smartPackagePlanner.models.SmartSuggestionModel
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.wallet.models.HCashHistoryResponse
import com.tortarex.main.tortarex.wallet.models.WalletBalanceResponse
import com.tortarex.main.tortarex.wallet.models.WalletCustomerBalanceResponse
import com.tortarex.main.tortarex.wallet.models.WalletPaymentResponse

/**
 * Holds no fields, so a caller must keep the LiveData a method returns to see its later success or
 * error value.
 */
object HomeRepo {
    // The first argument is used as the request URL.
    fun fetchNotificationCount(
        apiVersion: String = "",
        params: ApiPostRequest? = null
    ): MutableLiveData<Resource<*>> = NotificationCountFetch(
        apiVersion,
        params,
        NotificationCountResponse::class.java
    ).data

    // The first argument is used as the request URL.
    fun fetchNotifications(
        apiVersion: String = "",
        params: ApiPostRequest? = null
    ): MutableLiveData<Resource<*>> = NotificationFetch(
        apiVersion,
        params,
        NotificationResponse::class.java
    ).data

    /**
     * The body is a CouponPopupRequest rather than an ApiPostRequest, and the endpoint comes from
     * PromoPopupFetch.
     */
    fun fetchPromoPopup(
        apiVersion: String = "",
        params: CouponPopupRequest?
    ): MutableLiveData<Resource<*>> = PromoPopupFetch(
        params,
        PromoPopUp::class.java
    ).data

    /**
     * The reply is parsed as RadiologyCashbackResponse at the path fixed in
     * RadiologyCashbackFetch.
     */
    fun fetchRadiologyCashback(
        apiVersion: String = "",
        params: ApiPostRequest?
    ): MutableLiveData<Resource<*>> = RadiologyCashbackFetch(
        params,
        RadiologyCashbackResponse::class.java
    ).data

    /**
     * Each Resource delivered to the observer carries an HCashHistoryResponse on success.
     */
    fun fetchHCashHistory(
        apiVersion: String = "",
        params: ApiPostRequest?
    ): MutableLiveData<Resource<*>> =
        HCashHistoryFetch(params, HCashHistoryResponse::class.java).data

    /**
     * Hands the map to GsonPostRequest for the city-name endpoint and reports the parsed
     * CityDetail through the returned LiveData.
     */
    fun updateCityName(params: Map<*, *>): MutableLiveData<Resource<*>> {
        val data = MutableLiveData<Resource<*>>()
        // Loading is set before the request is queued, so an observer attached right after this
        // call sees loading until a callback replaces it.
        data.setValue(Resource.loading(null))
        
        val url = "customer/account/UpdateUserCityName"
        val postRequest = GsonPostRequest<CityDetail>(
            url,
            CityDetail::class.java,
            {
                // LiveData.setValue throws when called off the main thread, so this try keeps such
                // a failure inside the response callback, where it is only logged.
                try {
                    data.setValue(Resource.success(it))
                } catch (e: Exception) {
                    try {
                        // If logging the first failure throws, that second exception is logged in
                        // turn; anything thrown from there leaves the callback.
                        AppUtils.logException(e)
                    } catch (e2: Exception) {
                        AppUtils.logException(e2)
                    }
                }
            },
            {
                try {
                    // The error Resource carries the message from ApiErrorHelper and no data; the
                    // cast to Any? gives the data type argument a concrete type so the call
                    // compiles.
                    data.setValue(Resource.error(ApiErrorHelper.getErrorMessage(it), null as Any?))
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                // The original error is logged whether or not publishing the error state
                // succeeded.
                AppUtils.logException(it)
            },
            params
        )
        
        // Adding the request to the queue is the only send step, and this method returns before
        // any reply, so success or error reaches observers later through the callbacks.
        TortarexApplication.getRequestQueue().add(postRequest)
        return data
    }

    /**
     * The reply is parsed as NotificationCountResponse, the same type fetchNotificationCount uses.
     */
    fun updateNotificationAction(
        apiVersion: String = "",
        params: ApiPostRequest?
    ): MutableLiveData<Resource<*>> = NotificationActionUpdate(
        params,
        NotificationCountResponse::class.java
    ).data

    // ── Wallet ─────────────────────────────────────────

    fun fetchWalletBalance(
        apiVersion: String = "",
        params: ApiPostRequest?
    ): MutableLiveData<Resource<*>> = WalletBalanceFetch(
        params,
        WalletBalanceResponse::class.java
    ).data

    /**
     * Family-member balances are parsed as WalletCustomerBalanceResponse, not the
     * WalletBalanceResponse of fetchWalletBalance.
     */
    fun fetchWalletFamilyList(
        apiVersion: String = "",
        params: ApiPostRequest?
    ): MutableLiveData<Resource<*>> = WalletFamilyListFetch(
        params,
        WalletCustomerBalanceResponse::class.java
    ).data

    /**
     * Confirm and fail both parse WalletPaymentResponse and differ only in the endpoint fixed in
     * their wrapper classes.
     */
    fun confirmWalletPayment(
        apiVersion: String = "",
        params: ApiPostRequest?
    ): MutableLiveData<Resource<*>> = WalletConfirmFetch(
        params,
        WalletPaymentResponse::class.java
    ).data

    fun failWalletPayment(
        apiVersion: String = "",
        params: ApiPostRequest?
    ): MutableLiveData<Resource<*>> = WalletPaymentFailFetch(
        params,
        WalletPaymentResponse::class.java
    ).data

    // ── Booking Status ──────────────────────────────

    fun fetchBookingStatus(
        apiVersion: String = "",
        params: ApiPostRequest?
    ): MutableLiveData<Resource<*>> = BookingStatusFetch(
        params,
        BookingStatusResponse::class.java
    ).data

    // ── Cart ─────────────────────────────────────────

    fun fetchCart(params: Map<*, *>): MutableLiveData<Resource<*>> {
        // Follows the same loading, queue and callback sequence as updateCityName, with the reply
        // parsed as CartResponse.
        val data = MutableLiveData<Resource<*>>()
        data.setValue(Resource.loading(null))

        val url = "customer/account/fetch_cart_v2"
        val postRequest = GsonPostRequest<CartResponse>(
            url,
            CartResponse::class.java,
            {
                try {
                    data.setValue(Resource.success(it))
                } catch (e: Exception) {
                    // A failure while logging is logged once more, as in updateCityName.
                    try { AppUtils.logException(e) } catch (e2: Exception) { AppUtils.logException(e2) }
                }
            },
            {
                try {
                    data.setValue(Resource.error(ApiErrorHelper.getErrorMessage(it), null as Any?))
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                AppUtils.logException(it)
            },
            params
        )

        // Each call queues its own request and returns its own LiveData, so two calls in a row
        // give two independent results.
        TortarexApplication.getRequestQueue().add(postRequest)
        return data
    }

    // ── Package Recommendation ────────

    fun fetchPackageRecommendation(
        apiVersion: String = "",
        params: ApiPostRequest?
    ): MutableLiveData<Resource<*>> = PackageRecommendationFetch(
        params,
        ProductResponseNew::class.java
    ).data

    // ── Discount Coupons ─────────────────────

    fun fetchDiscountFreeCoupon(
        apiVersion: String = "",
        params: SmartDietRequest? = null
    ): MutableLiveData<Resource<*>> = DiscountFreeCouponFetch(
        params,
        DiscountFreeCouponModel::class.java
    ).data

    // ── CGHS ───────────────────────────────────────────

    fun fetchCghsProfileParams(params: Map<*, *>): MutableLiveData<Resource<*>> {
        // Same sequence as fetchCart; the reply from getCGHSProfileParams is parsed as
        // SmartSuggestionModel.
        val data = MutableLiveData<Resource<*>>()
        data.setValue(Resource.loading(null))

        val url = "webv1/web_api/getCGHSProfileParams"
        val postRequest = GsonPostRequest<SmartSuggestionModel>(
            url,
            SmartSuggestionModel::class.java,
            {
                try {
                    data.setValue(Resource.success(it))
                } catch (e: Exception) {
                    try { AppUtils.logException(e) } catch (e2: Exception) { AppUtils.logException(e2) }
                }
            },
            {
                try {
                    data.setValue(Resource.error(ApiErrorHelper.getErrorMessage(it), null as Any?))
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                AppUtils.logException(it)
            },
            params
        )

        TortarexApplication.getRequestQueue().add(postRequest)
        return data
    }

    /**
     * Differs from fetchCghsProfileParams only in its endpoint and in parsing the reply as
     * CghsPanelModel.
     */
    fun fetchCghsMenu(params: Map<*, *>): MutableLiveData<Resource<*>> {
        val data = MutableLiveData<Resource<*>>()
        data.setValue(Resource.loading(null))

        val url = "customer/consumer_api/cghs_menu"
        val postRequest = GsonPostRequest<CghsPanelModel>(
            url,
            CghsPanelModel::class.java,
            {
                try {
                    data.setValue(Resource.success(it))
                } catch (e: Exception) {
                    try { AppUtils.logException(e) } catch (e2: Exception) { AppUtils.logException(e2) }
                }
            },
            {
                try {
                    data.setValue(Resource.error(ApiErrorHelper.getErrorMessage(it), null as Any?))
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                AppUtils.logException(it)
            },
            params
        )

        TortarexApplication.getRequestQueue().add(postRequest)
        return data
    }

    /**
     * This class and NotificationFetch are the only wrappers that take the URL from the caller.
     * Both pass false as the fourth argument. The fixed-path wrappers pass true there, except
     * DiscountFreeCouponFetch.
     */
    class NotificationCountFetch(
        url: String,
        params: ApiPostRequest?,
        responseClass: Class<*>
    ) : NetworkFetchRequest(url, params, responseClass, false, false)

    /**
     * Like every wrapper below, this class adds no members: it fixes the endpoint path and passes
     * the positional flags through to NetworkFetchRequest, whose data the repository method
     * returns.
     */
    class WalletConfirmFetch(
        params: ApiPostRequest?,
        responseClass: Class<*>
    ) : NetworkFetchRequest(
        "customer/consumer_api/hwallet_confirm",
        params,
        responseClass,
        true,
        false
    )

    class WalletPaymentFailFetch(
        params: ApiPostRequest?,
        responseClass: Class<*>
    ) : NetworkFetchRequest(
        "customer/consumer_api/hwallet_payment_fail",
        params,
        responseClass,
        true,
        false
    )

    /**
     * The booking tracking endpoint is fixed here, and replies are parsed into the
     * BookingStatusResponse class passed by fetchBookingStatus.
     */
    class BookingStatusFetch(
        params: ApiPostRequest?,
        responseClass: Class<*>
    ) : NetworkFetchRequest(
        "customer/consumer_api/getAppBookingTrackingView",
        params,
        responseClass,
        true,
        false
    )

    class NotificationFetch(
        url: String,
        params: ApiPostRequest?,
        responseClass: Class<*>
    ) : NetworkFetchRequest(url, params, responseClass, false, false)

    /**
     * This is the only wrapper that passes a sixth argument, true, to NetworkFetchRequest, and its
     * params are typed as CouponPopupRequest.
     */
    class PromoPopupFetch(
        params: CouponPopupRequest?,
        responseClass: Class<*>
    ) : NetworkFetchRequest(
        "webv1/promotional_popups_app/getpromoPopupApp",
        params,
        responseClass,
        true,
        false,
        true
    )

    class RadiologyCashbackFetch(
        params: ApiPostRequest?,
        responseClass: Class<*>
    ) : NetworkFetchRequest(
        "customer/Consumer_api/getRadiologyCashbackAmount",
        params,
        responseClass,
        true,
        false
    )

    /**
     * HCash history uses the customer/account prefix, like fetchCart and updateCityName, rather
     * than consumer_api.
     */
    class HCashHistoryFetch(
        params: ApiPostRequest?,
        responseClass: Class<*>
    ) : NetworkFetchRequest(
        "customer/account/hcash_history_log",
        params,
        responseClass,
        true,
        false
    )

    /**
     * Used only by updateNotificationAction, which supplies NotificationCountResponse as the class
     * to parse into.
     */
    class NotificationActionUpdate(
        params: ApiPostRequest?,
        responseClass: Class<*>
    ) : NetworkFetchRequest(
        "customer/Consumer_api/updateNotificationAction",
        params,
        responseClass,
        true,
        false
    )

    /**
     * Wallet balance and family-list wrappers share the same flags and differ only in path and in
     * the response class their callers supply.
     */
    class WalletBalanceFetch(
        params: ApiPostRequest?,
        responseClass: Class<*>
    ) : NetworkFetchRequest(
        "customer/consumer_api/getTortarexWalletBalance",
        params,
        responseClass,
        true,
        false
    )

    class WalletFamilyListFetch(
        params: ApiPostRequest?,
        responseClass: Class<*>
    ) : NetworkFetchRequest(
        "customer/consumer_api/getTortarexWalletFamilyList",
        params,
        responseClass,
        true,
        false
    )


    /**
     * Replies are parsed into ProductResponseNew, the class passed by fetchPackageRecommendation.
     */
    class PackageRecommendationFetch(
        params: ApiPostRequest?,
        responseClass: Class<*>
    ) : NetworkFetchRequest("eagle/v1/Eagle/packageRecommendationForDerangedParameters", params, responseClass, true, false)

    /**
     * The query string is part of the fixed path, so source=consumer_app goes with every request
     * made through this class, whatever the SmartDietRequest params hold.
     */
    class DiscountFreeCouponFetch(
        params: SmartDietRequest?,
        responseClass: Class<*>
    ) : NetworkFetchRequest("webv1/web_api/getWebDiscountPackageExclude?source=consumer_app", params, responseClass, false, false)

}
