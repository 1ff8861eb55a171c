package com.tortarex.main.tortarex

import android.app.Application
import android.text.TextUtils
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.Volley
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.GoogleApiClient
import com.google.gson.Gson
import com.tortarex.main.tortarex.apiClientHandler.ApiConfig
import com.tortarex.main.tortarex.googlefit.healthConnect.data.HealthConnectManager
import com.tortarex.main.tortarex.models.UserData

/**
 * The application: holds the Volley queue, the signed-in user and the session token, and sets up
 * ApiConfig (context, base URL, headers) for the request classes.
 *
 * The user and token persist in AppPreferences. When the system property "tortarex.server" is set
 * (for example "http://127.0.0.1:8123"), every request to a host ending in ".example" (and to the
 * medicine name look-up host www.healthos.co and the directions host maps.googleapis.com) is sent to that
 * server instead, keeping its path and query.
 */
class TortarexApplication : Application() {

    private var healthConnectManager: HealthConnectManager? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
        val apiConfig = ApiConfig.getInstance()
        apiConfig.setContext(this)
        apiConfig.setBaseUrl(BASE_URL)
        updateHeaders()
    }

    /**
     * Adds the request to the app's queue.
     */
    fun <T> addToRequestQueue(request: Request<T>?) {
        if (request != null) getRequestQueue().add(request)
    }

    /**
     * Created on first use, so Health Connect is only looked up by the screens that need it.
     */
    fun getHealthConnectHelper(): HealthConnectManager {
        if (healthConnectManager == null) {
            healthConnectManager = HealthConnectManager(this)
        }
        return healthConnectManager!!
    }

    companion object {
        private const val BASE_URL = "https://capi.diagnostics.example/"
        private const val SERVER_PROPERTY = "tortarex.server"
        private const val KEY_USER_DATA = "user_data"
        private const val KEY_CART = "cart"
        private const val KEY_GOOGLE_API_KEY = "google_api_key"
        private const val HEADER_API_TOKEN = "x-api-token"
        private const val MEDICINE_HOST = "www.healthos.co"
        private const val DIRECTIONS_HOST = "maps.googleapis.com"
        private val HOST_PATTERN = Regex("^[a-zA-Z][a-zA-Z0-9+.-]*://([^/?#:]+)(:[0-9]+)?(.*)$", RegexOption.DOT_MATCHES_ALL)
        private const val PAYTM_MERCHANT_ID = "YOUR_PAYTM_MERCHANT_ID"
        private const val EXPEDIA_MERCHANT_ID = "YOUR_EXPEDIA_MERCHANT_ID"

        private lateinit var instance: TortarexApplication
        private var requestQueueInstance: RequestQueue? = null
        private var currentUser: UserData.User? = null
        private var googleApiClient: GoogleApiClient? = null

        @JvmStatic
        fun getInstance(): TortarexApplication = instance

        /**
         * The same object serves as the request handler.
         */
        @JvmStatic
        fun getRequestHandler(): TortarexApplication = instance

        @JvmStatic
        @Synchronized
        fun getRequestQueue(): RequestQueue {
            if (requestQueueInstance == null) {
                val server = System.getProperty(SERVER_PROPERTY)
                requestQueueInstance = if (TextUtils.isEmpty(server)) {
                    Volley.newRequestQueue(instance)
                } else {
                    Volley.newRequestQueue(instance, HurlStack { url -> rewriteUrl(url, server!!) })
                }
            }
            return requestQueueInstance!!
        }

        @get:JvmName("requestQueueProperty")
        val requestQueue: RequestQueue
            get() = getRequestQueue()

        /**
         * Sends a URL whose host ends in ".example" (or the medicine look-up or directions host) to the given server,
         * keeping path and query.
         */
        private fun rewriteUrl(url: String, server: String): String {
            val match = HOST_PATTERN.matchEntire(url) ?: return url
            val host = match.groupValues[1]
            if (!host.lowercase().endsWith(".example") && !host.equals(MEDICINE_HOST, ignoreCase = true)
                && !host.equals(DIRECTIONS_HOST, ignoreCase = true)) return url
            val rest = match.groupValues[3]
            return server.trimEnd('/') + (if (rest.isEmpty() || rest.startsWith("/")) rest else "/$rest")
        }

        @JvmStatic
        fun isLoggedIn(): Boolean {
            val user = getCurrentUserData().user
            return user != null && !TextUtils.isEmpty(user.userId)
        }

        @JvmStatic
        fun isUserLoggedIn(): Boolean = isLoggedIn()

        /**
         * The signed-in user wrapped in UserData; its user is null when nobody is signed in.
         */
        @JvmStatic
        fun getCurrentUserData(): UserData {
            if (currentUser == null) {
                val json = AppPreferences.getInstance().getStoredString(instance, KEY_USER_DATA)
                if (!TextUtils.isEmpty(json)) {
                    try {
                        currentUser = Gson().fromJson(json, UserData.User::class.java)
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            }
            val userData = UserData()
            userData.setUser(currentUser)
            userData.setIsSuccess(currentUser != null)
            return userData
        }

        @JvmStatic
        fun getSession(): UserData = getCurrentUserData()

        @JvmStatic
        fun getUserData(): UserData = getCurrentUserData()

        /**
         * Stores the user as the signed-in user, with its token as the API token, and keeps the
         * single values that screens read from AppPreferences in step.
         */
        @JvmStatic
        fun setUser(user: UserData.User?) {
            if (user == null) return
            val preferences = AppPreferences.getInstance()
            val context: Application = instance
            if (TextUtils.isEmpty(user.sessionToken)) {
                user.sessionToken = preferences.getSessionToken(context)
            }
            currentUser = user
            preferences.putStringValue(context, KEY_USER_DATA, Gson().toJson(user))
            preferences.setUserId(context, user.userId)
            preferences.setName(context, user.name)
            preferences.setMobile(context, user.mobile)
            preferences.setUserEmail(context, user.email)
            preferences.setUserGender(context, user.gender)
            preferences.setUserDob(context, user.dob)
            preferences.setAge(context, user.age)
            preferences.setImage(context, user.profileImageUrl)
            setApiToken(user.sessionToken)
        }

        @JvmStatic
        fun saveUserData(user: UserData.User?) = setUser(user)

        /**
         * Stores the session token and sends it as the x-api-token header from now on.
         */
        @JvmStatic
        fun setApiToken(token: String?) {
            if (TextUtils.isEmpty(token)) return
            AppPreferences.getInstance().setSessionToken(instance, token)
            currentUser?.sessionToken = token
            updateHeaders()
        }

        /**
         * Signs the user out: forgets the user and the token.
         */
        @JvmStatic
        fun clearSession() {
            val preferences = AppPreferences.getInstance()
            val context: Application = instance
            currentUser = null
            for (key in arrayOf(KEY_USER_DATA, "session_token", "user_id", "name", "mobile", "user_email",
                    "user_gender", "user_dob", "KEY_AGE", "KEY_IMAGE")) {
                preferences.removeKey(context, key)
            }
            updateHeaders()
        }

        private fun updateHeaders() {
            val headers = HashMap<String, String>()
            val token = AppPreferences.getInstance().getSessionToken(instance)
            if (!TextUtils.isEmpty(token)) {
                headers[HEADER_API_TOKEN] = token
            }
            ApiConfig.getInstance().setHeaders(headers)
        }

        @JvmStatic
        fun getCartCount(): Int = AppPreferences.getInstance().getCartCount(instance)

        @JvmStatic
        fun setCartCount(count: Int) {
            AppPreferences.getInstance().setCartCount(instance, count)
        }

        @JvmStatic
        fun getCart(): String? = AppPreferences.getInstance().getCart(instance)

        @JvmStatic
        fun clearCart() {
            AppPreferences.getInstance().removeKey(instance, KEY_CART)
            setCartCount(0)
        }

        @JvmStatic
        fun getGoogleSignInClient(): GoogleApiClient {
            if (googleApiClient == null) {
                googleApiClient = GoogleApiClient.Builder(instance).addApi(Auth.GOOGLE_SIGN_IN_API, GoogleSignInOptions.DEFAULT_SIGN_IN).build()
            }
            return googleApiClient!!
        }

        /**
         * The Google API key that the main screen fetches from the server and stores.
         */
        @JvmStatic
        fun getGoogleMapsKey(): String =
            AppPreferences.getInstance().getStringForKey(KEY_GOOGLE_API_KEY, instance)

        @JvmStatic
        fun getPlacesKey(): String = getGoogleMapsKey()

        @JvmStatic
        fun getExpediaId(): String = EXPEDIA_MERCHANT_ID

        @JvmStatic
        fun getPaytmMerchantId(): String = PAYTM_MERCHANT_ID

        @JvmStatic
        fun getPaytmMid(): String = PAYTM_MERCHANT_ID

        @JvmStatic
        fun getMerchantId(): String = PAYTM_MERCHANT_ID
    }
}
