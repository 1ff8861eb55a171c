/*
 * Gives home screens one ViewModel for their network calls and shared values. Most methods pass
 * their argument to a call on the BackendDrivenRepository, HomeRepo or HealthInsightRepository
 * singletons and return that call's MutableLiveData for the caller to observe. Two calls also keep
 * their result in a field: fetchUpdateData stores it in updateData, and fetchCartItems stores it
 * in homePageData, which getHomePageData returns. Because of this, getHomePageData only gives
 * repository data after fetchCartItems has run. Fragments that share this ViewModel can set and
 * observe a coupon code and a package list held in local LiveData.
 */
package com.tortarex.main.tortarex.home.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tortarex.main.tortarex.backendDriven.repositories.BackendDrivenRepository
import com.tortarex.main.tortarex.checkout.models.ActiveBookingRequest
import com.tortarex.main.tortarex.checkout.models.OnlinePaymentOfferRequest
import com.tortarex.main.tortarex.healthInsight.repo.HealthInsightRepository
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.home.models.CouponPopupRequest
import com.tortarex.main.tortarex.home.models.GAEventRequest
import com.tortarex.main.tortarex.home.repo.HomeRepo
import com.tortarex.main.tortarex.homePages.models.HomePageFirstRequest
import com.tortarex.main.tortarex.personalised.models.PersonalisedStatusRequest
import com.tortarex.main.tortarex.ui.repositories.Resource

class HomeScreenViewModel : ViewModel() {

    /**
     * Starts as an empty LiveData that nothing in this class posts to. fetchCartItems swaps in the
     * repository's LiveData, so an observer attached through getHomePageData before that call
     * keeps watching the old, empty instance.
     */
    private var homePageData: MutableLiveData<Resource<*>> = MutableLiveData()
    /**
     * Replaced on every fetchUpdateData call, so it only ever holds the LiveData of the latest
     * call; nothing else in this class reads it.
     */
    private var updateData: MutableLiveData<Resource<*>> = MutableLiveData()
    /**
     * Holds the coupon code passed to setCouponCode; null is an allowed value and reaches
     * observers unchanged.
     */
    private val couponData = MutableLiveData<String?>()
    /**
     * Holds whatever list setPackagesData last received; its element type is not checked, and null
     * is allowed.
     */
    private val packagesData = MutableLiveData<List<*>?>()
    private val emptyData = MutableLiveData<Any?>()

    fun getHomePageData(): MutableLiveData<Resource<*>> {
        return homePageData
    }

    fun fetchUpdateData(request: ApiPostRequest): MutableLiveData<Resource<*>> {
        // The field is reassigned on each call, so callers must observe the instance returned
        // here, not one from an earlier call.
        updateData = HomeRepo.fetchWalletBalance(params = request)
        return updateData
    }

    fun setCouponCode(value: String?) {
        // Uses LiveData's setValue, which must run on the main thread; calling it from a
        // background thread throws IllegalStateException.
        couponData.value = value
    }

    fun getCouponData(): MutableLiveData<String?> {
        return couponData
    }

    fun getPackagesData(): MutableLiveData<List<*>?> {
        return packagesData
    }

    fun setPackagesData(list: List<*>?) {
        // Same main-thread rule as setCouponCode; passing null clears the stored list for
        // observers.
        packagesData.value = list
    }

    fun fetchTests(params: ApiPostRequest): MutableLiveData<Resource<*>> {
        // This method and most fetch methods below return the repository's LiveData without
        // keeping a reference, so the caller alone must hold and observe it.
        return BackendDrivenRepository.getFamilyMember(productRequest = params)
    }


    fun fetchTrending(request: ApiPostRequest?): MutableLiveData<Resource<*>> {
        return BackendDrivenRepository.saveEmailCampaignData(productRequest = request)
    }

    fun fetchCities(request: ApiPostRequest?): MutableLiveData<Resource<*>> {
        return BackendDrivenRepository.getProductsByRiskHabit(productRequest = request)
    }

    fun fetchSpecialOffers(request: ApiPostRequest): MutableLiveData<Resource<*>> {
        return HomeRepo.fetchRadiologyCashback(params = request)
    }

    fun fetchHomePageSections(request: HomePageFirstRequest?): MutableLiveData<Resource<*>> {
        return BackendDrivenRepository.getVoucherPreviouslyBooked(productRequest = request)
    }

    /**
     * The URL is built by plain string concatenation. For section "Pune" and userId "42" the query
     * reads city=Pune&resource_type=consumer_app&app_version=352&user_id=42, and a null argument
     * is written as the text null.
     */
    fun fetchPopularPackages(section: String?, userId: String?): MutableLiveData<Resource<*>> {
        val url = "eagle/v1/eagle/getPopularPackages?city=" + section +
                "&resource_type=consumer_app&app_version=352&user_id=" + userId
        return BackendDrivenRepository.getProductDetail(url)
    }

    fun fetchRecommendations(request: ApiPostRequest?): MutableLiveData<Resource<*>> {
        return BackendDrivenRepository.saveUserSuggestionData(productRequest = request)
    }

    fun fetchFaqs(request: ApiPostRequest?): MutableLiveData<Resource<*>> {
        return BackendDrivenRepository.getDerangedCashbackData(productRequest = request)
    }

    fun fetchWallet(): MutableLiveData<Resource<*>> {
        // Passes a null request, so this call sends the repository no request object.
        return BackendDrivenRepository.getRiskHabitKey(productRequest = null)
    }

    fun fetchBanners(request: ApiPostRequest?): MutableLiveData<Resource<*>> {
        return BackendDrivenRepository.getUserAppScreen(productRequest = request)
    }

    fun fetchBannerByUrl(request: String): MutableLiveData<Resource<*>> {
        // The URL string is passed through unchanged, with null as the second argument.
        return BackendDrivenRepository.getProductByUrl(request, null)
    }

    fun fetchHealthInsights(request: ApiPostRequest): MutableLiveData<Resource<*>> {
        // Passes an empty string as the first argument. The cast only checks that the result is a
        // MutableLiveData, because the Resource type argument is erased at run time. Any other
        // LiveData subclass would throw ClassCastException here.
        return HealthInsightRepository.INSTANCE.createLeadInsights("", request) as MutableLiveData<Resource<*>>
    }

    fun fetchProfile(request: ApiPostRequest): MutableLiveData<Resource<*>> {
        return HomeRepo.confirmWalletPayment(params = request)
    }

    fun fetchAppointments(request: ApiPostRequest?): MutableLiveData<Resource<*>> {
        return BackendDrivenRepository.getBackgroundImage(productRequest = request)
    }

    fun fetchReports(request: ApiPostRequest): MutableLiveData<Resource<*>> {
        return HomeRepo.failWalletPayment(params = request)
    }

    fun fetchAddressList(): MutableLiveData<Resource<*>> {
        return HomeRepo.fetchDiscountFreeCoupon()
    }

    fun fetchHealthPackages(request: ApiPostRequest?): MutableLiveData<Resource<*>> {
        return BackendDrivenRepository.getMaleFemaleComplete(productRequest = request)
    }

    fun fetchAllPackages(request: ApiPostRequest?): MutableLiveData<Resource<*>> {
        return BackendDrivenRepository.addToCartR(productRequest = request)
    }

    fun fetchCategories(request: ApiPostRequest?): MutableLiveData<Resource<*>> {
        return BackendDrivenRepository.getQuickBooking(productRequest = request)
    }

    fun fetchWithParams(params: Map<*, *>): MutableLiveData<Resource<*>> {
        // The map-based methods pass the raw map through, so its keys and value types are not
        // checked here.
        return HomeRepo.updateCityName(params)
    }
    fun fetchFeatured(request: ApiPostRequest): MutableLiveData<Resource<*>> {
        return HomeRepo.updateNotificationAction(params = request)
    }

    fun fetchLabTests(request: ApiPostRequest?): MutableLiveData<Resource<*>> {
        return BackendDrivenRepository.getCustomerAddress(productRequest = request)
    }

    fun fetchDoctors(request: ApiPostRequest?): MutableLiveData<Resource<*>> {
        return BackendDrivenRepository.setUserDndSetting(productRequest = request)
    }

    fun fetchSlots(request: ApiPostRequest): MutableLiveData<Resource<*>> {
        return BackendDrivenRepository.getQuickBookingSection(productRequest = request)
    }

    fun fetchOffers(request: ApiPostRequest): MutableLiveData<Resource<*>> {
        return HomeRepo.fetchWalletFamilyList(params = request)
    }

    fun fetchPrescriptions(params: Map<*, *>): MutableLiveData<Resource<*>> {
        return HomeRepo.fetchCart(params)
    }

    fun fetchAppointmentHistory(params: Map<*, *>): MutableLiveData<Resource<*>> {
        return HomeRepo.fetchCghsMenu(params)
    }

    fun fetchCartSummary(params: Map<*, *>): MutableLiveData<Resource<*>> {
        return HomeRepo.fetchCghsProfileParams(params)
    }

    fun fetchUserProfile(request: ApiPostRequest?): MutableLiveData<Resource<*>> {
        return BackendDrivenRepository.getCheckUserNewOld(productRequest = request)
    }

    fun fetchHomePageByUrl(request: HomePageFirstRequest?, url: String): MutableLiveData<Resource<*>> {
        // The repository takes the URL first and the request second, the reverse of this method's
        // parameter order.
        return BackendDrivenRepository.getHomePageDataV3(url, request)
    }

    fun fetchHomePage(request: HomePageFirstRequest?): MutableLiveData<Resource<*>> {
        return BackendDrivenRepository.getLastVisitData(productRequest = request)
    }

    fun fetchNotifications(request: ApiPostRequest): MutableLiveData<Resource<*>> {
        return HomeRepo.fetchPackageRecommendation(params = request)
    }

    fun fetchHomeContent(request: ApiPostRequest): MutableLiveData<Resource<*>> {
        return HomeRepo.fetchBookingStatus(params = request)
    }

    fun trackEvent(request: GAEventRequest?): MutableLiveData<Resource<*>> {
        return BackendDrivenRepository.createGAEventData(gaEventRequest = request)
    }

    fun fetchCartItems(request: ApiPostRequest): MutableLiveData<Resource<*>> {
        // Stores the result in homePageData so that getHomePageData returns this same instance
        // afterwards; each call drops the previous instance.
        homePageData =
            HomeRepo.fetchHCashHistory(params = request)
        return homePageData
    }

    fun fetchCouponPopup(couponPopupRequest: CouponPopupRequest): MutableLiveData<Resource<*>> {
        return HomeRepo.fetchPromoPopup(params = couponPopupRequest)
    }

    fun fetchActiveBooking(request: ActiveBookingRequest?): MutableLiveData<Resource<*>> {
        return BackendDrivenRepository.getActiveBooking(productRequest = request)
    }

    fun fetchConfig(request: String): MutableLiveData<Resource<*>> {
        return HomeRepo.fetchNotifications(request)
    }

    fun fetchOnlinePaymentOffers(request: OnlinePaymentOfferRequest?): MutableLiveData<Resource<*>> {
        return BackendDrivenRepository.onlinePaymentOffer(onlinePaymentOfferRequest = request)
    }

    fun fetchPersonalisedStatus(request: PersonalisedStatusRequest?): MutableLiveData<Resource<*>> {
        return BackendDrivenRepository.getMyTortarexData(myHealthianRequest = request)
    }

    /**
     * Built by concatenation like fetchPopularPackages. For userId "42" the query ends
     * user_id=42&app_version=352&source=consumer_app, and a null userId is sent as the text null.
     */
    fun fetchUnreadNotificationCount(userId: String?): MutableLiveData<Resource<*>> {
        val query =
            "customer/Consumer_api/countUnreadNotifications?user_id=" + userId + "&app_version=352&source=consumer_app"
        return HomeRepo.fetchNotificationCount(query)
    }
}
