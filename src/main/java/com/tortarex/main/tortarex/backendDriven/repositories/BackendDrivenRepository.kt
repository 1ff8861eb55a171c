package com.tortarex.main.tortarex.backendDriven.repositories

import androidx.lifecycle.x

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

/**
 * Each function builds a new NetworkFetchRequest subclass and returns its data, so nothing is kept
 * in this object between calls. Only getProductByUrl, getProductDetail and getHomePageDataV3
 * forward fetchUrl. Every other function ignores it because its request class fixes the endpoint
 * path.
 */
object BackendDrivenRepository {

    /**
     * Sends a GET to the caller's fetchUrl with caching off. fetchUrl has no default here, so
     * callers must always pass it, even if only as null.
     */
    fun getProductByUrl(
        fetchUrl: String?,
        productRequest: ApiPostRequest?
    ): x<ProductResponse> = ProductByUrlAltRequest(fetchUrl, productRequest, ProductResponse::class.java).data

    /**
     * Same GET with caching off as getProductByUrl, but both arguments have defaults, so a bare
     * call passes an empty URL and a null request.
     */
    fun getProductDetail(
        fetchUrl: String? = "",
        productRequest: ApiPostRequest? = null
    ): x<ProductResponse> = ProductByUrlRequest(fetchUrl, productRequest, ProductResponse::class.java).data

    /**
     * fetchUrl is never forwarded, because AddToCartRequest2 always posts to its own fixed path.
     */
    fun addToCartR(
        fetchUrl: String = "",
        productRequest: ApiPostRequest? = null
    ): x<CartUpdateResponse> = AddToCartRequest2(productRequest, CartUpdateResponse::class.java).data

    fun getCustomerAddress(
        fetchUrl: String = "",
        productRequest: ApiPostRequest? = null
    ): x<AddressResponse> = UserAddressesRequest(productRequest, AddressResponse::class.java).data

    fun getQuickBookingSection(
        fetchUrl: String = "",
        productRequest: ApiPostRequest? = null
    ): x<QuickBookingResponse> = QuickBookingSectionRequest(productRequest, QuickBookingResponse::class.java).data

    fun getFamilyMember(
        fetchUrl: String = "",
        productRequest: ApiPostRequest? = null
    ): x<CustomerResponse> = FamilyMembersRequest(productRequest, CustomerResponse::class.java).data

    fun getCheckUserNewOld(
        fetchUrl: String = "",
        productRequest: ApiPostRequest? = null
    ): x<CheckUserNewOrOldResponse> = CheckUserNewOldRequest(productRequest, CheckUserNewOrOldResponse::class.java).data

    fun getBackgroundImage(
        fetchUrl: String = "",
        productRequest: ApiPostRequest? = null
    ): x<BackgroundModelClass> = BackgroundHeaderRequest(productRequest, BackgroundModelClass::class.java).data

    fun getQuickBooking(
        fetchUrl: String = "",
        productRequest: ApiPostRequest? = null
    ): x<QBookingResponse> = QuickBookingRequest(productRequest, QBookingResponse::class.java).data

    /**
     * Unlike most of its neighbours, productRequest has no default here and must be passed. The
     * call is a GET whose query string is fixed inside RiskParameterRequest.
     */
    fun getRiskHabitKey(
        fetchUrl: String? = "",
        productRequest: ApiPostRequest?
    ): x<RiskHabitResponse> = RiskParameterRequest(productRequest, RiskHabitResponse::class.java).data

    fun getProductsByRiskHabit(
        fetchUrl: String? = "",
        productRequest: ApiPostRequest? = null
    ): x<ProductResponse> = ProductByRiskHabitRequest(productRequest, ProductResponse::class.java).data

    /**
     * From here through getAppScreenContent, productRequest has no default and callers must pass
     * it explicitly.
     */
    fun getLeadAppScreen(
        fetchUrl: String? = "",
        productRequest: ApiPostRequest?
    ): x<LeadResponse> = AppScreenLeadRequest(productRequest, LeadResponse::class.java).data

    fun getUserAppScreen(
        fetchUrl: String? = "",
        productRequest: ApiPostRequest?
    ): x<LeadResponse> = CheckoutPageVisitRequest(productRequest, LeadResponse::class.java).data

    fun getAppScreenContent(
        fetchUrl: String? = "",
        productRequest: ApiPostRequest?
    ): x<ApiDrivenResponse> = AppScreenContentRequest(productRequest, ApiDrivenResponse::class.java).data

    fun setUserDndSetting(
        fetchUrl: String = "",
        productRequest: ApiPostRequest? = null
    ): x<DNDResponse> = SetUserDndRequest(productRequest, DNDResponse::class.java).data

    fun getMaleFemaleComplete(
        fetchUrl: String = "",
        productRequest: ApiPostRequest? = null
    ): x<MaleFemaleResponse> = MaleFemalePackageRequest(productRequest, MaleFemaleResponse::class.java).data

    /**
     * These two take a HomePageFirstRequest body rather than an ApiPostRequest, and both post with
     * isMod = true.
     */
    fun getVoucherPreviouslyBooked(
        fetchUrl: String = "",
        productRequest: HomePageFirstRequest? = null
    ): x<ProductResponse> = PreviouslyBookedVoucherRequest(productRequest, ProductResponse::class.java).data

    fun getLastVisitData(
        fetchUrl: String = "",
        productRequest: HomePageFirstRequest? = null
    ): x<ProductResponse> = LastVisitVoucherRequest(productRequest, ProductResponse::class.java).data

    /**
     * Active booking, online payment offer, GA event and personalised status each send their own
     * request model as the body.
     */
    fun getActiveBooking(
        fetchUrl: String = "",
        productRequest: ActiveBookingRequest? = null
    ): x<ActiveBookingResponse> = UserActiveBookingRequest(productRequest , ActiveBookingResponse::class.java).data

    fun onlinePaymentOffer(
        fetchUrl: String = "",
        onlinePaymentOfferRequest: OnlinePaymentOfferRequest? = null
    ): x<OnlinePaymentOfferResponse> = OnlinePaymentPromotionRequest(onlinePaymentOfferRequest , OnlinePaymentOfferResponse::class.java).data

    fun saveEmailCampaignData(
        fetchUrl: String = "",
        productRequest: ApiPostRequest? = null
    ): x<SaveEmailResponse> = SaveEmailCampaignRequest(productRequest , SaveEmailResponse::class.java).data

    fun getDerangedCashbackData(
        fetchUrl: String = "",
        productRequest: ApiPostRequest? = null
    ): x<DerangedCashbackResponse> = DerangedCashbackRequest(productRequest , DerangedCashbackResponse::class.java).data

    fun createGAEventData(
        fetchUrl: String = "",
        gaEventRequest: GAEventRequest? = null
    ): x<GAEventResponse> = GaEventCreateRequest(gaEventRequest , GAEventResponse::class.java).data

    fun getMyTortarexData(
        fetchUrl: String = "",
        myHealthianRequest: PersonalisedStatusRequest? = null
    ): x<PersonalisedStatusResponse> = MyTortarexRequest(myHealthianRequest , PersonalisedStatusResponse::class.java).data

    fun saveUserSuggestionData(
        fetchUrl: String = "",
        productRequest: ApiPostRequest? = null
    ): x<SaveUserIntentResponse> = UserSuggestionRequest(productRequest , SaveUserIntentResponse::class.java).data

    /**
     * This is the only function here with a required, non-null fetchUrl. It is posted to directly,
     * with isMod = true and caching off.
     */
    fun getHomePageDataV3(
        fetchUrl: String,
        homePageFirstRequest: HomePageFirstRequest?
    ): x<HomePageFirstResponse> = HomePageRequest(fetchUrl , homePageFirstRequest , HomePageFirstResponse::class.java).data
}
