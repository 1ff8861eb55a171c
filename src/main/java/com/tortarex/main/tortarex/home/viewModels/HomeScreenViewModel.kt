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

class HomeScreenViewModel : ViewModel() {

    /**
     * getHomePageData returns whichever instance is current when it is called. fetchCartItems
     * replaces it, so observers attached before that call keep the old LiveData and never see the
     * cart result.
     */
    private var homePageData: MutableLiveData<*> = MutableLiveData<Any?>()
    /**
     * Replaced on every fetchUpdateData call and read nowhere else, so it only ever holds the
     * latest repository LiveData.
     */
    private var updateData: MutableLiveData<*> = MutableLiveData<Any?>()
    /**
     * couponData and packagesData are written with setValue, so setCouponCode and setPackagesData
     * must run on the main thread. A null value is stored and delivered to observers as is.
     */
    private val couponData = MutableLiveData<String?>()
    private val packagesData = MutableLiveData<List<*>?>()
    private val emptyData = MutableLiveData<Any?>()

    fun getHomePageData(): MutableLiveData<*> {
        return homePageData
    }

    /**
     * Observe the returned instance; a later call swaps the stored field for a new one.
     */
    fun fetchUpdateData(request: ApiPostRequest): MutableLiveData<*> {
        updateData = HomeRepo.getUpdateData(request = request)
        return updateData
    }

    fun setCouponCode(value: String?) {
        couponData.value = value
    }

    fun getCouponData(): MutableLiveData<String?> {
        return couponData
    }

    fun getPackagesData(): MutableLiveData<List<*>?> {
        return packagesData
    }

    fun setPackagesData(list: List<*>?) {
        packagesData.value = list
    }

    fun fetchTests(params: ApiPostRequest): MutableLiveData<*> {
        return BackendDrivenRepository.getTests(request = params)
    }


    fun fetchTrending(request: ApiPostRequest?): MutableLiveData<*> {
        return BackendDrivenRepository.getTrending(request = request)
    }

    fun fetchCities(request: ApiPostRequest?): MutableLiveData<*> {
        return BackendDrivenRepository.getCities(request = request)
    }

    fun fetchSpecialOffers(request: ApiPostRequest): MutableLiveData<*> {
        return HomeRepo.getSpecialOffers(request = request)
    }

    fun fetchHomePageSections(request: HomePageFirstRequest?): MutableLiveData<*> {
        return BackendDrivenRepository.getHomePageSections(request = request)
    }

    /**
     * The section argument is sent as the city parameter, and both arguments are concatenated
     * unchanged. app_version 352 and resource_type consumer_app are fixed in the path.
     */
    fun fetchPopularPackages(section: String?, userId: String?): MutableLiveData<*> {
        val url = "eagle/v1/eagle/getPopularPackages?city=" + section +
                "&resource_type=consumer_app&app_version=352&user_id=" + userId
        return BackendDrivenRepository.getPopularPackages(url)
    }

    fun fetchRecommendations(request: ApiPostRequest?): MutableLiveData<*> {
        return BackendDrivenRepository.getRecommendations(request = request)
    }

    fun fetchFaqs(request: ApiPostRequest?): MutableLiveData<*> {
        return BackendDrivenRepository.getFaqs(request = request)
    }

    fun fetchWallet(): MutableLiveData<*> {
        // No request is built for the wallet; null is always passed.
        return BackendDrivenRepository.getWallet(request = null)
    }

    fun fetchBanners(request: ApiPostRequest?): MutableLiveData<*> {
        return BackendDrivenRepository.getBanners(request = request)
    }

    fun fetchBannerByUrl(request: String): MutableLiveData<*> {
        // The string is the full address to fetch; the second argument is always null from here.
        return BackendDrivenRepository.fetchProductByUrl(request, null)
    }

    fun fetchHealthInsights(request: ApiPostRequest): MutableLiveData<*> {
        return HealthInsightRepository.createInsightLead(request = request)
    }

    fun fetchProfile(request: ApiPostRequest): MutableLiveData<*> {
        return HomeRepo.getProfile(request = request)
    }

    fun fetchAppointments(request: ApiPostRequest?): MutableLiveData<*> {
        return BackendDrivenRepository.getAppointments(request = request)
    }

    fun fetchReports(request: ApiPostRequest): MutableLiveData<*> {
        return HomeRepo.getReports(request = request)
    }

    fun fetchAddressList(): MutableLiveData<*> {
        return HomeRepo.getAddressList()
    }

    fun fetchHealthPackages(request: ApiPostRequest?): MutableLiveData<*> {
        return BackendDrivenRepository.getHealthPackages(request = request)
    }

    fun fetchAllPackages(request: ApiPostRequest?): MutableLiveData<*> {
        return BackendDrivenRepository.getAllPackages(request = request)
    }

    fun fetchCategories(request: ApiPostRequest?): MutableLiveData<*> {
        return BackendDrivenRepository.getCategories(request = request)
    }

    fun fetchWithParams(params: HashMap<String?, Any?>): MutableLiveData<*> {
        return HomeRepo.updateCityName(params)
    }
    fun fetchFeatured(request: ApiPostRequest): MutableLiveData<*> {
        return HomeRepo.getFeatured(request = request)
    }

    fun fetchLabTests(request: ApiPostRequest?): MutableLiveData<*> {
        return BackendDrivenRepository.getLabTests(request = request)
    }

    fun fetchDoctors(request: ApiPostRequest?): MutableLiveData<*> {
        return BackendDrivenRepository.getDoctors(request = request)
    }

    fun fetchSlots(request: ApiPostRequest): MutableLiveData<*> {
        return BackendDrivenRepository.getSlots(request = request)
    }

    fun fetchOffers(request: ApiPostRequest): MutableLiveData<*> {
        return HomeRepo.getOffers(request = request)
    }

    fun fetchPrescriptions(params: HashMap<String?, Any?>): MutableLiveData<*> {
        return HomeRepo.fetchCart(params)
    }

    fun fetchAppointmentHistory(params: HashMap<String?, Any?>): MutableLiveData<*> {
        return HomeRepo.fetchCghsMenu(params)
    }

    fun fetchCartSummary(params: HashMap<String?, Any?>): MutableLiveData<*> {
        return HomeRepo.fetchCghsProfileParams(params)
    }

    fun fetchUserProfile(request: ApiPostRequest?): MutableLiveData<*> {
        return BackendDrivenRepository.getMyProfile(request = request)
    }

    /**
     * The repository takes the url first and the request second, the reverse of this signature.
     */
    fun fetchHomePageByUrl(request: HomePageFirstRequest?, url: String): MutableLiveData<*> {
        return BackendDrivenRepository.getHomePage(url, request)
    }

    fun fetchHomePage(request: HomePageFirstRequest?): MutableLiveData<*> {
        return BackendDrivenRepository.getHomePageFirst(request = request)
    }

    fun fetchNotifications(request: ApiPostRequest): MutableLiveData<*> {
        return HomeRepo.getNotifications(request = request)
    }

    fun fetchHomeContent(request: ApiPostRequest): MutableLiveData<*> {
        return HomeRepo.getHomeContent(request = request)
    }

    fun trackEvent(request: GAEventRequest?): MutableLiveData<*> {
        return BackendDrivenRepository.createGaEvent(request = request)
    }

    /**
     * Reassigns homePageData, so getHomePageData returns this result only when it is called after
     * this method.
     */
    fun fetchCartItems(request: ApiPostRequest): MutableLiveData<*> {
        homePageData =
            HomeRepo.getCartItems(request = request)
        return homePageData
    }

    fun fetchCouponPopup(couponPopupRequest: CouponPopupRequest): MutableLiveData<*> {
        return HomeRepo.getCouponPopup(request = couponPopupRequest)
    }

    fun fetchActiveBooking(request: ActiveBookingRequest?): MutableLiveData<*> {
        return BackendDrivenRepository.getActiveBooking(request = request)
    }

    fun fetchConfig(request: String): MutableLiveData<*> {
        return HomeRepo.getConfig(request)
    }

    fun fetchOnlinePaymentOffers(request: OnlinePaymentOfferRequest?): MutableLiveData<*> {
        return BackendDrivenRepository.getOnlinePaymentOffers(request = request)
    }

    fun fetchPersonalisedStatus(request: PersonalisedStatusRequest?): MutableLiveData<*> {
        return BackendDrivenRepository.getPersonalisedStatus(request = request)
    }

    /**
     * user_id is inserted unchanged, while app_version 352 and source consumer_app are fixed in
     * the query, as in fetchPopularPackages.
     */
    fun fetchUnreadNotificationCount(userId: String?): MutableLiveData<*> {
        val query =
            "customer/Consumer_api/countUnreadNotifications?user_id=" + userId + "&app_version=352&source=consumer_app"
        return HomeRepo.getUnreadNotificationCount(query)
    }
}
