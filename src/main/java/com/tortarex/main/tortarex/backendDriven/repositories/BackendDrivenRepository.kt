/*
 * Gives callers one function per backend call: each builds a fresh NetworkFetchRequest subclass
 * from a request body and a response class, then returns that object's data, a LiveData of
 * Resource. Nothing is stored here, so every call constructs a new request object. The endpoint
 * path, HTTP method and cache flag are set inside each request class. The exceptions are three
 * functions that forward the caller's fetchUrl as the path. The response class passed in is the
 * type named after each endpoint, such as ProductResponse or CartUpdateResponse.
 */
package com.tortarex.main.tortarex.backendDriven.repositories

import androidx.lifecycle.MutableLiveData

import com.tortarex.main.tortarex.backendDriven.models.ApiDrivenResponse
import com.tortarex.main.tortarex.backendDriven.models.LeadResponse
import com.tortarex.main.tortarex.checkout.models.ActiveBookingRequest
import com.tortarex.main.tortarex.checkout.models.ActiveBookingResponse
import com.tortarex.main.tortarex.checkout.models.OnlinePaymentOfferRequest
import com.tortarex.main.tortarex.checkout.models.OnlinePaymentOfferResponse
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.home.models.DNDResponse
import com.tortarex.main.tortarex.home.models.DerangedCashbackResponse
import com.tortarex.main.tortarex.home.models.GAEventRequest
import com.tortarex.main.tortarex.home.models.GAEventResponse
import com.tortarex.main.tortarex.home.models.MaleFemaleResponse
import com.tortarex.main.tortarex.home.models.RiskHabitResponse
import com.tortarex.main.tortarex.homeCollection.models.SaveEmailResponse
import com.tortarex.main.tortarex.homePages.models.HomePageFirstRequest
import com.tortarex.main.tortarex.homePages.models.HomePageFirstResponse
import com.tortarex.main.tortarex.login.model.SaveUserIntentResponse
import com.tortarex.main.tortarex.models.AddressResponse
import com.tortarex.main.tortarex.models.BackgroundModelClass
import com.tortarex.main.tortarex.models.CartUpdateResponse
import com.tortarex.main.tortarex.models.CheckUserNewOrOldResponse
import com.tortarex.main.tortarex.models.CustomerResponse
import com.tortarex.main.tortarex.personalised.models.PersonalisedStatusRequest
import com.tortarex.main.tortarex.personalised.models.PersonalisedStatusResponse
import com.tortarex.main.tortarex.product.model.ProductResponse
import com.tortarex.main.tortarex.quickBooking.model.QBookingResponse
import com.tortarex.main.tortarex.quickBooking.model.QuickBookingResponse
import com.tortarex.main.tortarex.ui.repositories.Resource

/**
 * This is a Kotlin object, so all these functions run on one shared instance and keep no fields
 * between calls.
 */
object BackendDrivenRepository {

    /**
     * Forwards fetchUrl as the whole path of a GET request through ProductByUrlAltRequest; a null
     * fetchUrl or body is passed on unchanged.
     */
    fun getProductByUrl(
        fetchUrl: String?,
        productRequest: ApiPostRequest?
    ): MutableLiveData<Resource<*>> = ProductByUrlAltRequest(fetchUrl, productRequest, ProductResponse::class.java).data

    /**
     * Takes the same arguments and uses the same GET setup as getProductByUrl, but goes through
     * ProductByUrlRequest. It defaults to a null body when no arguments are given.
     */
    fun getProductDetail(
        fetchUrl: String? = "",
        productRequest: ApiPostRequest? = null
    ): MutableLiveData<Resource<*>> = ProductByUrlRequest(fetchUrl, productRequest, ProductResponse::class.java).data

    /**
     * From here on, fetchUrl is accepted but never read, because the endpoint is fixed inside each
     * request class. Passing a URL changes nothing; only the body and the response class reach the
     * request.
     */
    fun addToCartR(
        fetchUrl: String = "",
        productRequest: ApiPostRequest? = null
    ): MutableLiveData<Resource<*>> = AddToCartRequest2(productRequest, CartUpdateResponse::class.java).data

    fun getCustomerAddress(
        fetchUrl: String = "",
        productRequest: ApiPostRequest? = null
    ): MutableLiveData<Resource<*>> = UserAddressesRequest(productRequest, AddressResponse::class.java).data

    fun getQuickBookingSection(
        fetchUrl: String = "",
        productRequest: ApiPostRequest? = null
    ): MutableLiveData<Resource<*>> = QuickBookingSectionRequest(productRequest, QuickBookingResponse::class.java).data

    fun getFamilyMember(
        fetchUrl: String = "",
        productRequest: ApiPostRequest? = null
    ): MutableLiveData<Resource<*>> = FamilyMembersRequest(productRequest, CustomerResponse::class.java).data

    fun getCheckUserNewOld(
        fetchUrl: String = "",
        productRequest: ApiPostRequest? = null
    ): MutableLiveData<Resource<*>> = CheckUserNewOldRequest(productRequest, CheckUserNewOrOldResponse::class.java).data

    fun getBackgroundImage(
        fetchUrl: String = "",
        productRequest: ApiPostRequest? = null
    ): MutableLiveData<Resource<*>> = BackgroundHeaderRequest(productRequest, BackgroundModelClass::class.java).data

    fun getQuickBooking(
        fetchUrl: String = "",
        productRequest: ApiPostRequest? = null
    ): MutableLiveData<Resource<*>> = QuickBookingRequest(productRequest, QBookingResponse::class.java).data

    /**
     * productRequest has no default here, so callers must pass it even when it is null.
     * RiskParameterRequest sends a GET with its query string fixed in the path.
     */
    fun getRiskHabitKey(
        fetchUrl: String? = "",
        productRequest: ApiPostRequest?
    ): MutableLiveData<Resource<*>> = RiskParameterRequest(productRequest, RiskHabitResponse::class.java).data

    fun getProductsByRiskHabit(
        fetchUrl: String? = "",
        productRequest: ApiPostRequest? = null
    ): MutableLiveData<Resource<*>> = ProductByRiskHabitRequest(productRequest, ProductResponse::class.java).data

    /**
     * Uses the app screen lead endpoint and parses the result into LeadResponse.
     */
    fun getLeadAppScreen(
        fetchUrl: String? = "",
        productRequest: ApiPostRequest?
    ): MutableLiveData<Resource<*>> = AppScreenLeadRequest(productRequest, LeadResponse::class.java).data

    /**
     * Hits the checkout page visit endpoint, yet parses into the same LeadResponse class as
     * getLeadAppScreen.
     */
    fun getUserAppScreen(
        fetchUrl: String? = "",
        productRequest: ApiPostRequest?
    ): MutableLiveData<Resource<*>> = CheckoutPageVisitRequest(productRequest, LeadResponse::class.java).data

    fun getAppScreenContent(
        fetchUrl: String? = "",
        productRequest: ApiPostRequest?
    ): MutableLiveData<Resource<*>> = AppScreenContentRequest(productRequest, ApiDrivenResponse::class.java).data

    fun setUserDndSetting(
        fetchUrl: String = "",
        productRequest: ApiPostRequest? = null
    ): MutableLiveData<Resource<*>> = SetUserDndRequest(productRequest, DNDResponse::class.java).data

    fun getMaleFemaleComplete(
        fetchUrl: String = "",
        productRequest: ApiPostRequest? = null
    ): MutableLiveData<Resource<*>> = MaleFemalePackageRequest(productRequest, MaleFemaleResponse::class.java).data

    /**
     * This voucher call and getLastVisitData send a HomePageFirstRequest as the body rather than
     * an ApiPostRequest.
     */
    fun getVoucherPreviouslyBooked(
        fetchUrl: String = "",
        productRequest: HomePageFirstRequest? = null
    ): MutableLiveData<Resource<*>> = PreviouslyBookedVoucherRequest(productRequest, ProductResponse::class.java).data

    fun getLastVisitData(
        fetchUrl: String = "",
        productRequest: HomePageFirstRequest? = null
    ): MutableLiveData<Resource<*>> = LastVisitVoucherRequest(productRequest, ProductResponse::class.java).data

    /**
     * Bodies from here on have endpoint-specific types such as ActiveBookingRequest,
     * OnlinePaymentOfferRequest, GAEventRequest and PersonalisedStatusRequest. Each one matches
     * the constructor type of its request class.
     */
    fun getActiveBooking(
        fetchUrl: String = "",
        productRequest: ActiveBookingRequest? = null
    ): MutableLiveData<Resource<*>> = UserActiveBookingRequest(productRequest , ActiveBookingResponse::class.java).data

    fun onlinePaymentOffer(
        fetchUrl: String = "",
        onlinePaymentOfferRequest: OnlinePaymentOfferRequest? = null
    ): MutableLiveData<Resource<*>> = OnlinePaymentPromotionRequest(onlinePaymentOfferRequest , OnlinePaymentOfferResponse::class.java).data

    fun saveEmailCampaignData(
        fetchUrl: String = "",
        productRequest: ApiPostRequest? = null
    ): MutableLiveData<Resource<*>> = SaveEmailCampaignRequest(productRequest , SaveEmailResponse::class.java).data

    fun getDerangedCashbackData(
        fetchUrl: String = "",
        productRequest: ApiPostRequest? = null
    ): MutableLiveData<Resource<*>> = DerangedCashbackRequest(productRequest , DerangedCashbackResponse::class.java).data

    fun createGAEventData(
        fetchUrl: String = "",
        gaEventRequest: GAEventRequest? = null
    ): MutableLiveData<Resource<*>> = GaEventCreateRequest(gaEventRequest , GAEventResponse::class.java).data

    fun getMyTortarexData(
        fetchUrl: String = "",
        myHealthianRequest: PersonalisedStatusRequest? = null
    ): MutableLiveData<Resource<*>> = MyTortarexRequest(myHealthianRequest , PersonalisedStatusResponse::class.java).data

    fun saveUserSuggestionData(
        fetchUrl: String = "",
        productRequest: ApiPostRequest? = null
    ): MutableLiveData<Resource<*>> = UserSuggestionRequest(productRequest , SaveUserIntentResponse::class.java).data

    /**
     * Unlike the other functions, both parameters are required and fetchUrl is the path actually
     * requested, so the caller picks which home page endpoint is hit.
     */
    fun getHomePageDataV3(
        fetchUrl: String,
        homePageFirstRequest: HomePageFirstRequest?
    ): MutableLiveData<Resource<*>> = HomePageRequest(fetchUrl , homePageFirstRequest , HomePageFirstResponse::class.java).data
}
