/*
 * Stateless helpers live in the companion object of an abstract class, so callers use them as
 * AppUtils.x without creating an instance. They cover runtime and Health Connect permission
 * checks, turning search responses into Product lists, dd-MM-yyyy date arithmetic and formatting,
 * price and percentage math, Material dialogs, a popup, and intents built from a navigation key.
 * The only shared state is the permission arrays and keyword lists, fixed when the companion
 * loads. Most helpers wrap their body in try/catch, log through CommonUtils.logException and
 * return a neutral value such as "", false, 0, null or the input. Callers must therefore treat
 * those values as a possible failure as well as a real result.
 */
package com.tortarex.main.tortarex.utils

import android.Manifest
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Html
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Patterns
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord
import androidx.health.connect.client.records.DistanceRecord
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.tortarex.main.tortarex.AppUtils as CommonUtils
import com.tortarex.main.tortarex.DebugLog
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.WebActivity
import com.tortarex.main.tortarex.backendDriven.ui.BackendPromotionalActivity
import com.tortarex.main.tortarex.blog.BlogDetailActivity
import com.tortarex.main.tortarex.corporateRegistration.adapter.TermsAdapter
import com.tortarex.main.tortarex.dietPlanner.ui.DietPlannerActivityNew
import com.tortarex.main.tortarex.googlefit.models.PermissionCheckCallback
import com.tortarex.main.tortarex.googlefit.models.PermissionCheckCallbackSingle
import com.tortarex.main.tortarex.healthTracker.HealthTrackerActivity
import com.tortarex.main.tortarex.home.adapters.MultiMemberPackageAdapter
import com.tortarex.main.tortarex.home.models.MultiMemberResponse
import com.tortarex.main.tortarex.models.CartResponse
import com.tortarex.main.tortarex.models.ConfigResponceModel
import com.tortarex.main.tortarex.models.CustomerResponse
import com.tortarex.main.tortarex.product.model.Product
import com.tortarex.main.tortarex.reports.MyReportsActivity
import com.tortarex.main.tortarex.search.models.ProductData
import com.tortarex.main.tortarex.search.models.SearchResultResponse
import com.tortarex.main.tortarex.ui.MyBookingActivity
import com.tortarex.main.tortarex.ui.ProductLinkDispatcherActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds no instance state; every member sits in the companion, so behaviour does not depend on any
 * object.
 */
abstract class AppUtils() {

    companion object {
        private val cameraPermission = arrayOf(Manifest.permission.CAMERA)

        /**
         * Each entry starts with a space and carries its own quotes, while searchSuggestions holds
         * complete "Search for ..." phrases.
         */
        val testKeywords = listOf(
            " 'CBC'",
            " 'LFT'",
            " 'KFT'",
            " 'HbA1c'",
            " 'X-Ray'",
            " 'Full Body Package'",
            " 'MRI Brain'"
        )
        val searchSuggestions = listOf(

            "Search for 'CBC'",
            "Search for 'LFT'",
            "Search for 'KFT'",
            "Search for 'X-Ray'",
            "Search for 'Full Body Package'",
            "Search for 'MRI Brain'"

        )
        private val specialistSuggestions = listOf(

            "Search for 'X-Ray Chest'",
            "Search for 'MRI Brain'",
            "Search for 'ultrasound'"
        )
        val xrayKeywords = listOf(" 'XRay'", " 'ECG'", " 'ultrasound'", " 'CT scan'")
        val imagingSuggestions = listOf(
            "Search for 'Neurologist'",
            "Search for 'Cardiologist'",
            "Search for 'Orthopedic surgeon'",
            "Search for 'Ophthalmologist'"
        )

        /**
         * The three Health Connect read permissions are steps, total calories burned and distance.
         * checkHealthConnectPermissionSingle treats the user as connected when any one of them is
         * granted.
         */
        private val healthConnectPermissions = setOf(
            HealthPermission.getReadPermission(StepsRecord::class),
            HealthPermission.getReadPermission(TotalCaloriesBurnedRecord::class),
            HealthPermission.getReadPermission(DistanceRecord::class)
        )


        /**
         * Chosen once when the companion initialises. On API 33 (TIRAMISU) and up only CAMERA is
         * listed; below it both external-storage permissions are added. On an older device,
         * hasPermissionGroup("camera") therefore needs all three granted.
         */
        private val cameraStoragePermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.CAMERA)
        } else {
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        /**
         * Always both storage permissions, whatever the API level, unlike the camera set above.
         */
        private val storagePermissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)



        /**
         * The getter returns the same array object on every read, so writing into the returned
         * array changes every later check.
         */
        val storagePermissionList: Array<String>
            get() = storagePermissions


        val cameraPermissions: Array<String>
            get() = cameraStoragePermissions



        /**
         * Maps a group name to its permission array, ignoring case: "Camera" and "camera" both
         * give the camera set, and any other name gives null.
         */
        private fun getPermissionsForGroup(type: String): Array<String>? {
            return when {
                type.equals("camera", ignoreCase = true) -> cameraPermissions
                type.equals("storage", ignoreCase = true) -> storagePermissionList
                else -> null
            }
        }



        /**
         * True only when the group is known and every permission in it is granted. An unknown
         * group name yields null, which the elvis turns into false.
         */
        fun hasPermissionGroup(context: Context, type: String): Boolean {

           return getPermissionsForGroup(type)?.all {
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            } ?: false
        }




        /**
         * Checks one Health Connect permission on the IO dispatcher and reports on the main
         * thread. getOrCreate throws when Health Connect is not available on the device; that, and
         * any other failure, is reported as false rather than as an error. The scopes are created
         * per call and nothing here cancels them, so callers must cope with a callback that
         * arrives after their screen has gone.
         */
        fun checkHealthConnectPermission(context: Context, permission: String, callback: PermissionCheckCallback) {

            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val healthConnectClient = HealthConnectClient.getOrCreate(context)
                    val granted = healthConnectClient.permissionController.getGrantedPermissions()

                    val isGranted = granted.contains(permission)
                    // Launches a separate main-thread coroutine, so the IO coroutine finishes
                    // without waiting for the callback to run.
                    CoroutineScope(Dispatchers.Main).launch {
                        callback.onResult(permission, isGranted)
                    }
                } catch (e: Exception) {
                    CoroutineScope(Dispatchers.Main).launch {
                        callback.onResult(permission, false) // assume not granted
                    }
                }
            }
        }


        /**
         * Same flow as checkHealthConnectPermission, but over the whole set, switching to Main
         * with withContext inside the IO coroutine. Example: steps granted, calories and distance
         * denied gives true, because any() needs only one match.
         */
        fun checkHealthConnectPermissionSingle(context: Context, callback: PermissionCheckCallbackSingle) {

            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val healthConnectClient = HealthConnectClient.getOrCreate(context)
                    val granted = healthConnectClient.permissionController.getGrantedPermissions()
                    val isGranted = healthConnectPermissionSet.any { granted.contains(it) }

                    withContext(Dispatchers.Main) {
                        callback.onResult(isGranted)
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        callback.onResult(false)
                    }
                }
            }
        }

        /**
         * Requires both fine and coarse location, so a user who granted only approximate location
         * gets false.
         */
        fun hasLocationPermission(context: Context): Boolean {
            return try {
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            }catch (e: Exception){
                CommonUtils.logException(e)
                false

            }
        }



        /**
         * Each of these getters builds its permission string again on every read. The three
         * strings match the entries of healthConnectPermissions.
         */
        val secondHealthPermission: String
            get() = HealthPermission.getReadPermission(TotalCaloriesBurnedRecord::class)

        val healthConnectPermissionSet: Set<String>
            get() = healthConnectPermissions

        val firstHealthPermission: String
            get() = HealthPermission.getReadPermission(StepsRecord::class)

        val thirdHealthPermission: String
            get() = HealthPermission.getReadPermission(DistanceRecord::class)


        /**
         * Flattens a search response into Products, exact matches first and suggestions after,
         * mapping each field in turn. An exception inside the outer try stops the loop, and only
         * the products built so far are returned. Examples are a null id or name hitting !!, or a
         * fasting or reporting time that is not an integer.
         */
        suspend fun convertSearchResults(response: SearchResultResponse.Response
        ): ArrayList<Product> {
            val products = ArrayList<Product>()
            try {
                val allSearchData = ArrayList<ProductData>()

                // Mark every exact-match item as exact before adding it
                response.exact?.let { exactList ->
                    exactList
                        .filter { !it.isExact }
                        .forEach { it.isExact = true }
                    // The flag is set on the response's own objects, and exact items are added
                    // ahead of suggestions, so they keep the front of the result list.
                    allSearchData.addAll(exactList)
                }

                // Add all suggestions
                response.suggestion?.let {suggs ->
                    allSearchData.addAll(suggs)
                }

                if (allSearchData.size > 0) {
                    for (item in allSearchData) {
                        val product = Product()
                        // Example: id "pkg_12||pkg_15" gives productId "pkg_12,pkg_15" and
                        // productType "pkg", the text before the first underscore. An id with no
                        // underscore becomes its own type.
                        product.productId = item.id!!.replace("||", ",")
                        product.productType = item.id!!.split("_")[0]
                        // Names joined by "||" become a readable list: "CBC||LFT" turns into "CBC,
                        // LFT".
                        product.productName = item.name!!.replace("||", ", ")
                        if (item.price != null) {
                            product.healthianPrice = item.price
                        }
                        if (item.mrp != null) {
                            product.actualPrice = item.mrp
                        }
                        val requiredFasting = item.fastingTime
                        // Fasting is true only for a non-empty time that parses above zero. "0"
                        // gives false and "8" gives true. "" leaves fasting false and fastingTime
                        // unset. "8.5" throws and ends the whole conversion.
                        product.fasting = requiredFasting != null && !TextUtils.isEmpty(requiredFasting) && requiredFasting.toInt() > 0
                        if (requiredFasting != null && !TextUtils.isEmpty(requiredFasting)) {
                            product.fastingTime = requiredFasting.toInt()
                        }
                        if (item.parameterCount != null) {
                            product.testCount = item.parameterCount
                        }
                        // As with fastingTime, a null or empty reporting time leaves the Product's
                        // default value in place.
                        val reportTime = item.reportingTime
                        if (reportTime != null && !TextUtils.isEmpty(reportTime)) {
                            product.reportingTime = reportTime.toInt()
                        }
                        // This inner try isolates the discount assignment, so a failure there is
                        // logged and the item is still added to the list.
                        try {
                            if (item.discountPrice != null) {
                                product.discount_price = item.discountPrice!!
                            }
                        } catch (e: Exception) {
                            CommonUtils.logException(e)
                        }
                        // An item whose searchData has two or more entries is marked customised;
                        // one or none is not.
                        product.isCustomized = item.searchData.size > 1
                        product.gender = item.gender
                        product.ageGroup = ""
                        product.isExact = item.isExact
                        // Inclusions become one comma-separated string, which is empty when there
                        // are none.
                        if (item.inclusions.size > 0) {
                            product.includedTestsString = item.inclusions.joinToString(", ") { it }
                        } else {
                            product.includedTestsString = ""
                        }


                        products.add(product)
                    }
                }
            } catch (e: Exception) {
                // Logs the failure and falls through to return the partial list, so callers get no
                // signal that conversion stopped early.
                CommonUtils.logException(e)
                DebugLog.debug("jordan_data_errrr", e.message)
            }
            return products
        }



        /**
         * ACTION_DIAL only opens the dialer with the number filled in; it places no call and needs
         * no call permission. If no app handles the intent, startActivity throws, and the
         * exception is logged and ignored.
         */
        fun dialPhoneNumber(context: Context, phoneNumber: String) {
            try {
                val dialIntent = Intent(Intent.ACTION_DIAL)
                dialIntent.data = "tel: $phoneNumber".toUri()
                context.startActivity(dialIntent)
            } catch (e: Exception) {
                CommonUtils.logException(e)
            }
        }

        /**
         * Trims each entry and joins with the default ", " separator: [" a ", "b "] gives "a, b".
         * A null list gives null, and an empty list gives an empty string.
         */
        fun joinTrimmedTexts(list: ArrayList<String>?): String? {

            return try {
                list?.joinToString {
                    it.trim()
                }
            } catch (e: Exception) {
                CommonUtils.logException(e)
                ""
            }
        }


        /**
         * Null or blank input is rejected before the regex runs. Patterns.WEB_URL does not require
         * a scheme, so a bare host name can pass as well as a full http or https address.
         */
        fun isValidUrl(url: String?): Boolean {
            return try {

                !url.isNullOrBlank() && Patterns.WEB_URL.matcher(url).matches()

            }catch (e: Exception){
                CommonUtils.logException(e)
                false

            }
        }

        /**
         * Builds new Customer objects that hold only the name and the packages whose type equals
         * filterType exactly, with case counted. Customers with no match are dropped. Every list
         * entry must be non-null, since !! throws and nothing here catches it. Example: a customer
         * with packages of types A, B and A, filtered by "A", comes back with just the two A
         * packages.
         */
        fun filterCustomersByPackageType(customers: ArrayList<CustomerResponse.Customer?>, filterType: String
        ): ArrayList<CustomerResponse.Customer?> {

            val filteredCustomers = ArrayList<CustomerResponse.Customer?>()

            for (i in customers.indices) {
                val packages = customers[i]!!.packages
                val filteredCustomer = CustomerResponse.Customer()
                val filteredPackages = ArrayList<CartResponse.CartPackage>()
                var hasMatch = false

                for (j in packages.indices) {
                    if (packages[j].type.equals(filterType)) {
                        filteredPackages.add(packages[j])
                        filteredCustomer.packages = filteredPackages
                        hasMatch = true
                    }
                }

                if (hasMatch) {
                    filteredCustomer.customerName = customers[i]!!.customerName
                    filteredCustomers.add(filteredCustomer)
                }
            }

            return filteredCustomers
        }


        /**
         * Parses dd-MM-yyyy, adds one day and formats back in the same pattern. Calendar.add
         * carries into month and year, so a month's last day becomes the 1st of the next month.
         * SimpleDateFormat is lenient by default, so an out-of-range day such as 32 rolls into the
         * next month instead of failing. Text that does not parse gives "".
         */
        fun getNextDay(inputDate: String): String {
            return try {
                // Input date format dd-MM-yyyy

                val inputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.US)
                val calendar = Calendar.getInstance()
                calendar.time = inputFormat.parse(inputDate)!!
                calendar.add(Calendar.DAY_OF_MONTH, 1)

                val outputFormat = inputFormat
                Date(calendar.timeInMillis).let { outputFormat.format(it) }
            } catch (e: Exception) {
                CommonUtils.logException(e)
                ""
            }
        }

        // Returns the day before the given dd-MM-yyyy date
        fun getPreviousDay(inputDate: String): String {
            // Mirror of getNextDay: a 1st becomes the last day of the previous month, and
            // unparseable text gives "".
            return try {
                val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.US)
                val calendar = Calendar.getInstance()
                calendar.time = dateFormat.parse(inputDate)!!

                // Subtract one day
                calendar.add(Calendar.DAY_OF_MONTH, -1)

                // Format and return
                val formatter = SimpleDateFormat("dd-MM-yyyy", Locale.US)
                return formatter.format(Date(calendar.timeInMillis))
            } catch (e: Exception) {
                CommonUtils.logException(e)
                ""
            }

        }

        /**
         * Returns the date seven days after the input (getNextDay's one day plus six more), so the
         * result falls on the same weekday a week later. If getNextDay returns "", parsing it
         * throws and this method also returns "".
         */
        fun getNextWeekEnd(date: String): String {
            return try {
                val nextDay = getNextDay(date)
                val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                val calendar = Calendar.getInstance()
                calendar.time = dateFormat.parse(nextDay)!!
                calendar.add(Calendar.DAY_OF_MONTH, 6)

                return SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Date(calendar.timeInMillis))
            } catch (e: Exception) {
                CommonUtils.logException(e)
                ""
            }

        }

        /**
         * Returns the date seven days before the input (one day from getPreviousDay plus six
         * more), landing on the same weekday a week earlier. Empty or bad input fails the parse
         * and gives "".
         */
        fun getPreviousWeekStart(dateNew: String): String {
            return try {
                val previousDay = getPreviousDay(dateNew)
                val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                val calendar = Calendar.getInstance()
                calendar.time = dateFormat.parse(previousDay)!!
                calendar.add(Calendar.DAY_OF_MONTH, -6)

                return SimpleDateFormat("dd-MM-yyyy", Locale.US).format(Date(calendar.timeInMillis))
            } catch (e: Exception) {
                CommonUtils.logException(e)
                ""
            }

        }

        // Check if the selected date is BEFORE the current system date
        fun isDateBefore(dateFormat: String, selectedDate: String): Boolean {
            return try {
                if (TextUtils.isEmpty(selectedDate)) {
                    return false
                }

                // Today is formatted with the same pattern and parsed back, which drops any time
                // fields the pattern lacks. With "dd-MM-yyyy" the check is per day: a selected
                // date of today gives false and yesterday gives true. An empty string, a bad
                // pattern or an unparseable date all give false.
                val sdf = SimpleDateFormat(dateFormat, Locale.getDefault())
                val currentDate = sdf.parse(getCurrentDate(dateFormat))!!
                val selected = sdf.parse(selectedDate)!!

                currentDate.after(selected)  // 🔥 Return true if current date is AFTER selected date
            } catch (e: Exception) {
                CommonUtils.logException(e)
                false
            }
        }


        /**
         * Counts whole days from a yyyy-MM-dd date, taken at local midnight, up to now, truncating
         * any remainder: 36 hours later gives 1. A null or unparseable date, or an entry date that
         * is not before now, returns 4 instead of a count.
         */
        fun daysSince(entryDate: String?): Int {
            return try {
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val eDate: Date = dateFormat.parse(entryDate!!)!!
                val currentDate = Calendar.getInstance()
                val currentTime = currentDate.time
                if (currentTime.time > eDate.time) {
                    // The divisor 1000*60*60*24 is 86,400,000 and fits in Int. The difference is a
                    // Long, so the division happens in Long before toInt.
                    val difference = currentTime.time - eDate.time
                    (difference / (1000 * 60 * 60 * 24)).toInt()
                }else{
                    4
                }
            } catch (e: Exception) {
                CommonUtils.logException(e)
                4

            }

        }

        /**
         * Keeps only options whose gateway_type is exactly "cod"; null entries and null types
         * compare unequal and are dropped. A null list gives null, and an empty list gives an
         * empty one.
         */
        fun filterCodPayments(paymentOptions: ArrayList<ConfigResponceModel.PaymentOptions?>?
        ): MutableList<ConfigResponceModel.PaymentOptions?>? {
            return try {
                paymentOptions?.filterTo(mutableListOf()) {

                    it?.gateway_type.equals("cod")
                }
            }catch (e: Exception){
                CommonUtils.logException(e)
                null
            }

        }

        /**
         * single() throws unless exactly one non-null option is flagged default. With none, or
         * with two, the exception is caught and null comes back, as it does for a null list.
         */
        fun getDefaultPaymentGateway(paymentOptions: ArrayList<ConfigResponceModel.PaymentOptions?>?): String? {
            return try {
                paymentOptions?.single {
                    it != null && it.isDefaultStatus

                }?.gateway_type
            }catch (e: Exception){
                CommonUtils.logException(e)
                null
            }
        }

        /**
         * Formats the current time in the caller's pattern and the device locale. An invalid
         * pattern throws IllegalArgumentException and yields "".
         */
        fun getCurrentDate(dateFormat: String): String {
            return try {
                val dateFormat = SimpleDateFormat( dateFormat, Locale.getDefault())
                dateFormat.format(Date())
            } catch (e: Exception) {
                CommonUtils.logException(e)
                ""

            }
        }

        /**
         * Treats the parsed dd-MM-yyyy date as the last day of a seven-day span and returns "MMM
         * dd - MMM dd", with the start six days earlier. For the 10th of a month the range runs
         * from the 4th to the 10th; near a month's start, the start falls in the previous month.
         * Month names follow the device locale.
         */
        fun formatWeekRange(dateString: String): String {
            try {
                val calendar = Calendar.getInstance()
                calendar[Calendar.DAY_OF_WEEK] = Calendar.MONDAY

                val inputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                calendar.time = inputFormat.parse(dateString)!!
                val endDate = calendar.time

                calendar.add(Calendar.DATE, -6)
                val startDate = calendar.time

                val outputFormat = SimpleDateFormat("MMM dd", Locale.getDefault())
                val startDateStr = outputFormat.format(startDate)
                val endDateStr = outputFormat.format(endDate)
                return "$startDateStr - $endDateStr"
            } catch (e: Exception) {
                CommonUtils.logException(e)

                return ""
            }
        }

        /**
         * Checks the last two digits first, so 11, 12, 13, 111 and 112 all take "th". Otherwise
         * the last digit picks st, nd or rd: 21 gives "21st" and 102 gives "102nd".
         */
        fun getOrdinalSuffix(day: Int): String {
            return if (day % 100 in 11..13) {
                "${day}th"  // Special case for 11th, 12th, 13th
            } else {
                when (day % 10) {
                    1 -> "${day}st"
                    2 -> "${day}nd"
                    3 -> "${day}rd"
                    else -> "${day}th"
                }
            }
        }

        /**
         * epochTime is in seconds and is widened to milliseconds as a Long. An unknown zone ID
         * makes TimeZone.getTimeZone fall back to GMT instead of failing. This method has no try,
         * so a null or invalid pattern throws to the caller.
         */
        fun formatEpochTime(epochTime: Long, pattern: String?, zone: String): String {
            val date = Date(epochTime * 1000L) // Convert seconds to milliseconds
            val sdf = SimpleDateFormat(pattern, Locale.getDefault())
            sdf.timeZone = TimeZone.getTimeZone(zone) // Set the requested timezone
            return sdf.format(date)
        }
        /**
         * Treats the Int as epoch seconds and renders a 12-hour clock with seconds and an AM/PM
         * marker in the given zone. Any exception thrown while formatting gives "". The value is
         * widened to Long before the multiply by 1000, so large second counts do not overflow.
         */
        fun formatTimeInZone(timestamp: Int, zone: String): String {
            return try {
            val time = timestamp.toLong()
            val reportingTime = formatEpochTime(time, "hh:mm:ss a", zone)
            reportingTime
            } catch (e: Exception) {
                CommonUtils.logException(e)
                ""
            }
        }

        /**
         * Turns yyyy-MM-dd into the day number with an English suffix, followed by the short
         * English month: a 22nd of March gives "22nd Mar". A day is at most 31, so checking 11..13
         * directly is enough here. On any failure the input string comes back unchanged.
         */
        fun formatOrdinalDate(input: String): String {
            return try {
                val parser = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                val date = parser.parse(input)

                val dayFormat = SimpleDateFormat("d", Locale.ENGLISH)
                val day = dayFormat.format(date).toInt()

                val suffix = when {
                    day in 11..13 -> "th"
                    day % 10 == 1 -> "st"
                    day % 10 == 2 -> "nd"
                    day % 10 == 3 -> "rd"
                    else -> "th"
                }

                val monthFormat = SimpleDateFormat("MMM", Locale.ENGLISH)
                val month = monthFormat.format(date)

                "$day$suffix $month"
            }catch (e:Exception){
                CommonUtils.logException(e)
                input
            }

        }

        /**
         * Gives the percent off the market price, truncated by integer division: 750 against 1000
         * gives 25, and 333 against 1000 gives 66. Either price being zero gives 0, and a market
         * price below the other gives a negative value. A non-integer string such as "499.00"
         * throws NumberFormatException and gives 0.
         */
        fun calculateDiscountPercent(tortarexPrice: String, marketPrice: String): Int {
            return try {
                val tortarex = tortarexPrice.toInt()
                val market = marketPrice.toInt()
                if (tortarex == 0 || market == 0) 0
                else ((market - tortarex) * 100) / market
            }catch (e: Exception){
                CommonUtils.logException(e)
                0

            }

        }

        /**
         * Integer arithmetic truncates the 5% before subtracting: 199 gives 199 - 9 = 190. amount
         * * 5 is Int math, so above about 429 million it wraps without throwing and the catch
         * never sees it.
         */
        fun reduceByFivePercent(amount: Int): Int {
           return try {
               amount - (amount * 5 / 100)
           }catch (e: Exception){
               CommonUtils.logException(e)
               amount
           }
        }

        /**
         * Replaces the system's primary clip with plain text and confirms with a short "Copied!"
         * toast.
         */
        fun copyToClipboard(context: Context, label: String?, text: String?) {
            try {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(label, text)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(context, "Copied!", Toast.LENGTH_SHORT).show()
            }catch (e: Exception){
                CommonUtils.logException(e)
            }

        }

        /**
         * Counterpart of reduceByFivePercent, with the same truncation and Int range: 199 gives
         * 199 + 9 = 208. Applying one after the other need not restore the start value: reducing
         * 208 gives 198.
         */
        fun increaseByFivePercent(price: Int): Int {
           return try {
               price + (price * 5 / 100)
           }catch (e: Exception){
               CommonUtils.logException(e)
               price
           }
        }

        /**
         * Drops every non-digit and keeps the first ten digits: "(012) 345-6789 x1" gives
         * "0123456789". A leading country code is kept and the trailing digits are cut instead.
         * Null input gives null.
         */
        fun extractDigits(phone: String?): String? {
            return try {
                phone?.filter { it.isDigit() }?.take(10)
            }catch (e: Exception){
                CommonUtils.logException(e)
                null
            }

        }

        /**
         * Scales max by 100 because animateProgress also multiplies by 100, giving fine steps; the
         * two methods must keep the same factor. Example: max 8 becomes 800, and progress 6 then
         * animates to 600, three quarters full.
         */
        fun setProgressMax(pb: ProgressBar, progress: Int) {
            try {
                val multiplied = progress * 100
                pb.max = multiplied
            }catch (e: Exception){
                CommonUtils.logException(e)
            }
        }

        /**
         * Animates from the bar's current value to progress × 100 over 1.5 seconds, slowing near
         * the end. setAutoCancel lets a newer animation on the same bar and property cancel this
         * one rather than both running.
         */
        fun animateProgress(
            pb: ProgressBar, max: Int, progress: Int
        ) {
            try {
                val animation = ObjectAnimator.ofInt(pb, "progress", pb.progress, progress * 100)
                animation.duration = 1500
                animation.setAutoCancel(true)
                animation.interpolator = DecelerateInterpolator()
                animation.start()
            }catch (e: Exception){
                CommonUtils.logException(e)
            }
        }

        /**
         * Shows a Material dialog with a bold custom title, an HTML message with clickable links,
         * and up to two buttons. ctx must be an Activity: otherwise the cast for the layout
         * inflater throws, the exception is logged and no dialog is shown. An empty button name
         * hides that button, so with both empty the dialog has no buttons. Each click calls the
         * listener first and then dismisses the dialog.
         */
        fun showCustomDialog(ctx: Context, title:String = "Example Labs!", message: String
                          , isOutsideTouchAble:Boolean=true, positiveBtnName:String="", negativeBtnName:String="",
                             listener: DialogCallback? = null){
             val titleTextView = TextView(ctx).apply {
                 text = title
                 setTypeface(typeface, Typeface.BOLD)
                 setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                 setTextColor(ContextCompat.getColor(ctx, R.color.black))
                 // These padding values are raw pixels, not dp, so the title's inset changes with
                 // screen density.
                 setPadding(64, 32, 32, 16) // Add some padding
             }
             try {
              val builder:MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(ctx, R.style.MaterialAlertDialog_Rounded)
              builder.setCustomTitle(titleTextView)
              val  dialogView = (ctx as Activity).layoutInflater.inflate(R.layout.custom_alert_dialog_new_ui, null);
              val messageTextView:TextView = dialogView.findViewById(R.id.permission_text)
              messageTextView.setMovementMethod(LinkMovementMethod.getInstance());
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
             messageTextView.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
              } else {
             messageTextView.setText(Html.fromHtml(message));
              }
              val positiveBtn:MaterialButton = dialogView.findViewById(R.id.positive_btn)
              val negativeBtn:MaterialButton = dialogView.findViewById(R.id.negative_btn)
              if(!negativeBtnName.equals("")){
              negativeBtn.setText(negativeBtnName)
              }else{
              negativeBtn.setVisibility(View.GONE)
              }
                 if(!positiveBtnName.equals("")){
              positiveBtn.setText(positiveBtnName)
              }else{
              positiveBtn.setVisibility(View.GONE)
              }

              builder.setView(dialogView);
              val dialog:Dialog = builder.create();
              // setCanceledOnTouchOutside(true) also makes the dialog cancelable again. So when
              // isOutsideTouchAble is true, Back dismisses the dialog too; only with false are
              // both blocked. Swapping these two calls changes that outcome.
              dialog.setCancelable(false);
              dialog.setCanceledOnTouchOutside(isOutsideTouchAble);
              positiveBtn.setOnClickListener {
                listener?.onPositiveClick()
                dialog.dismiss()
              }
              negativeBtn.setOnClickListener {
                listener?.onNegativeClick()
                dialog.dismiss()
              }
              dialog.show();

             }catch (e:Exception){
              CommonUtils.logException(e)

         }

        }

        /**
         * Shows a 300 dp wide focusable popup listing the package slabs, with a header naming the
         * selected slab's member count. The popup is placed toward the screen's right edge at the
         * anchor's height. The adapter is given the popup window and the non-null slabs. The
         * declared return type is Any: a completed call returns the Boolean from View.post, and a
         * failure returns Unit.
         */
        fun showMemberPopup(anchorView: View, context: Context, packageSlabs: ArrayList<MultiMemberResponse.MultiCouponPackageSlab?>?, listener: MultiMemberPackageAdapter.SlabSelectListener?, packagePosition: Int?,marginEnd:Int
        ): Any {
           return  try {
               val inflater = LayoutInflater.from(context)
               val popupView = inflater.inflate(R.layout.bottom_sheet_spinner, null)

               // Example: at density 2.0 the width is 600 px.
               val width = (300 * context.resources.displayMetrics.density).toInt()
               val popupWindow = PopupWindow(popupView, width, LinearLayout.LayoutParams.WRAP_CONTENT, true)

               val recyclerView = popupView.findViewById<RecyclerView>(R.id.listView)
               val memberCount = popupView.findViewById<TextView>(R.id.memberCount)
               val topButton = popupView.findViewById<LinearLayout>(R.id.topButton)
               topButton.setOnClickListener {
               popupWindow.dismiss()
               }
                 try {
                     if (packageSlabs != null && packageSlabs.size > 0) {
                         for (i in packageSlabs.indices) {
                             // The header reads "1 Member" or "N Members" from a selected slab; if
                             // several are selected, the last one wins. A null slab entry throws
                             // through !! and is caught here, leaving the header as inflated while
                             // the rest of the popup still shows.
                             if (packageSlabs.get(i)!!.isSelected == true) {
                                 val capacity = packageSlabs.get(i)?.customerCount
                                 var member = if (capacity == 1) "Member" else "Members"
                                 memberCount.text = capacity.toString() + " " + member
                             }
                         }
                     }
                 }catch (e: Exception){
                     CommonUtils.logException(e)

                 }

               val adapter = MultiMemberPackageAdapter(context, packageSlabs?.filterNotNull(), listener, popupWindow, packagePosition)
               recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
               recyclerView.adapter = adapter

               popupWindow.elevation = 30f

               // The position is computed inside post, so it runs after the anchor is laid out and
               // its screen location is real. x puts the popup's right edge marginEnd dp from the
               // screen edge. Example: screen 1080 px, popup 600 px and marginEnd 16 at density
               // 2.0 give 1080 − 600 − 32 = 448. y is the anchor's top, so the popup covers the
               // anchor.
               anchorView.post {
                   val location = IntArray(2)
                   anchorView.getLocationOnScreen(location)
                   val y = location[1]

                   val screenWidth = context.resources.displayMetrics.widthPixels
                   val popupWidth = width
                   val marginEndValue =  (marginEnd * context.resources.displayMetrics.density).toInt()


                   popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, screenWidth-popupWidth-marginEndValue, y)
               }
           }catch (e: Exception){
               CommonUtils.logException(e)
           }
           }

        /**
         * A modal notice whose only exit is OK, since Back and outside touches are both disabled.
         * OK calls listener.onConfirm, then the builder's button dismisses the dialog. ctx must be
         * an Activity for the inflater cast.
         */
        fun showPermissionAlert(ctx: Context, listener: PermissionCallback, title:String, message: String){
            try {
                val builder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(ctx, R.style.MaterialAlertDialog_Rounded)
                builder.setTitle(title)
                val dialogView = (ctx as Activity).layoutInflater.inflate(R.layout.permission_alert_dialog, null)
                val messageTextView: TextView = dialogView.findViewById(R.id.permission_text)
                messageTextView.setMovementMethod(LinkMovementMethod.getInstance())
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    messageTextView.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY))
                } else {
                    messageTextView.setText(Html.fromHtml(message))
                }
                builder.setView(dialogView)
                builder.setPositiveButton("OK", DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int -> listener.onConfirm() })
                val dialog: Dialog = builder.create()
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
            } catch (e: Exception) {
                CommonUtils.logException(e)

            }
        }

        @JvmOverloads
        fun showAlertDialog(ctx: Context, title: String, message: String, isOutSideClickable: Boolean = true, buttonText: String = "OK") {
            try {
                val builder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(ctx, R.style.MaterialAlertDialog_Rounded)
                builder.setTitle(title)
                val dialogView = (ctx as Activity).layoutInflater.inflate(R.layout.alert_dialog, null)
                val messageTextView: TextView = dialogView.findViewById(R.id.permission_text)
                messageTextView.setMovementMethod(LinkMovementMethod.getInstance())
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    messageTextView.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY))
                } else {
                    messageTextView.setText(Html.fromHtml(message))
                }
                builder.setView(dialogView)
                builder.setPositiveButton(buttonText, DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int -> })
                val dialog: Dialog = builder.create()
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(isOutSideClickable)
                dialog.show()
            } catch (e: Exception) {
                CommonUtils.logException(e)

            }
        }

        /**
         * Tells the user, at the foot of the activity's screen, that the gift card given is still
         * theirs to claim; the title replaces the plain wording when given. A long message stays
         * until the user taps OK.
         */
        fun showClaimGiftCardSnackbar(ctx: Activity, title: String, giftCardNumber: String, isLong: Boolean) {
            try {
                val text = if (!TextUtils.isEmpty(title)) title
                    else "Gift card $giftCardNumber is not used yet: you can claim it on your next booking."
                // Snackbar.make searches upward from the activity's content view for a suitable
                // parent. Without isLong, the bar hides itself after the standard long duration
                // and has no action.
                val snackbar = Snackbar.make(ctx.findViewById<View>(android.R.id.content), text,
                    if (isLong) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG)
                if (isLong) snackbar.setAction("OK") { snackbar.dismiss() }
                snackbar.show()
            } catch (e: Exception) {
                CommonUtils.logException(e)
            }
        }

        /**
         * Shows the terms as a list in a Material dialog, where an empty title or subtitle hides
         * its view instead of leaving blank space. ctx must be an Activity for the inflater cast.
         * The OK button only closes the dialog, and Back follows isOutSideClickable, as in
         * showAlertDialog.
         */
        fun showTermsDialog(ctx: Context, title:String, subTitle: String, terms: ArrayList<String>, isOutSideClickable:Boolean){
            try{
            val builder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(ctx, R.style.MaterialAlertDialog_Rounded)
            val dialogView = (ctx as Activity).layoutInflater.inflate(R.layout.terms_alert_dialog_recyclerview, null)
            val titleTextView: TextView = dialogView.findViewById(R.id.title)
            val subTitleTextView: TextView = dialogView.findViewById(R.id.subTitle)
            if(!TextUtils.isEmpty(title)){
              titleTextView.setVisibility(View.VISIBLE)
              titleTextView.setText(title)
            }else{
              titleTextView.setVisibility(View.GONE)
            }
            if(!TextUtils.isEmpty(subTitle)) {
              subTitleTextView.setVisibility(View.VISIBLE)
              subTitleTextView.setText(subTitle)
            }else{
              subTitleTextView.setVisibility(View.GONE)
            }

            val recyclerView: RecyclerView? = dialogView.findViewById(R.id.permission_recyclerView)
            val adapter = TermsAdapter(ctx, terms);
             recyclerView?.adapter = adapter
            recyclerView?.layoutManager = LinearLayoutManager(ctx, androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false)
            // Turns off nested scrolling, so the list does not pass its scrolling to an enclosing
            // scrolling parent in the layout.
            recyclerView?.isNestedScrollingEnabled = false

            builder.setView(dialogView)
            builder.setPositiveButton("OK", DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int -> })
            val dialog: Dialog = builder.create()
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(isOutSideClickable)
            dialog.show()
        }catch (e: Exception) {
                CommonUtils.logException(e)

            }
        }

        /**
         * Maps a navigation key, compared ignoring case, to an Intent for the matching screen; an
         * unknown, empty or null key gives null. Every non-null result also carries the raw
         * "navigate" and "id" extras, added after the when. Example: "Weight_Track" opens the
         * health tracker with arg_track 3, navigate "Weight_Track" and the given id.
         */
        fun buildDeepLinkIntent(ctx:Context,navigate: String?, id: String?): Intent? {
            var nextIntent: Intent? = null
            try {
                when {
                    !navigate.isNullOrEmpty() && navigate.equals("diet_creation", ignoreCase = true) -> {
                        nextIntent = Intent(ctx, DietPlannerActivityNew::class.java)
                    }

                    !navigate.isNullOrEmpty() && navigate.equals("diet_track", ignoreCase = true) -> {
                        nextIntent = Intent(ctx, DietPlannerActivityNew::class.java)
                        nextIntent.putExtra("diet_plan", "diet_planner")
                    }

                    !navigate.isNullOrEmpty() && navigate.equals("weight_track", ignoreCase = true) -> {
                        nextIntent = Intent(ctx, HealthTrackerActivity::class.java)
                        nextIntent.putExtra("arg_track", 3)
                    }

                    // The blogs branch puts "id" here, and the shared step below writes the same
                    // value again.
                    !navigate.isNullOrEmpty() && navigate.equals("blogs", ignoreCase = true) -> {
                        nextIntent = Intent(ctx, BlogDetailActivity::class.java)
                        nextIntent.putExtra("id", id)
                    }

                    // The web screen receives the id under the "blog" key.
                    !navigate.isNullOrEmpty() && navigate.equals("web", ignoreCase = true) -> {
                        nextIntent = Intent(ctx, WebActivity::class.java)
                        nextIntent.putExtra("blog", id)
                    }

                    !navigate.isNullOrEmpty() && navigate.equals("booking_history", ignoreCase = true) -> {
                        nextIntent = Intent(ctx, MyBookingActivity::class.java)
                    }

                    !navigate.isNullOrEmpty() && navigate.equals("report", ignoreCase = true) -> {
                        nextIntent = Intent(ctx, MyReportsActivity::class.java)
                    }

                    // All four product keys produce the same dispatcher intent with from_push;
                    // they differ only in the "navigate" extra added below.
                    !navigate.isNullOrEmpty() && (navigate.equals("package", ignoreCase = true) ||
                            navigate.equals("profile", ignoreCase = true) ||
                            navigate.equals("test", ignoreCase = true) ||
                            navigate.equals("parameter", ignoreCase = true)) -> {
                        nextIntent =  Intent(ctx, ProductLinkDispatcherActivity::class.java)
                        nextIntent.putExtra("from_push", true)
                    }

                    !navigate.isNullOrEmpty() && navigate.equals("lead_page1", ignoreCase = true) -> {
                  nextIntent =  Intent(ctx, BackendPromotionalActivity::class.java)
                    }
                }



            } catch (e: Exception) {
                // If building failed, whatever intent exists so far is returned, without the
                // navigate and id extras.
                CommonUtils.logException(e)
                return nextIntent
            }

            try {
                // With a null intent these calls do nothing, and null is returned.
                nextIntent?.putExtra("navigate", navigate)
                nextIntent?.putExtra("id", id)
                return nextIntent

            } catch (e: Exception) {
                CommonUtils.logException(e)
            }
            return nextIntent
        }

        /**
         * Explains a denied permission and offers to open this app's system details page, where
         * the user can grant it. Unlike the other dialogs here, it keeps the default cancel
         * behaviour, so Back and outside touches close it. ctx must be an Activity.
         */
        fun showSettingsDialog(ctx: Context, title: String,message: String) {
            try {
                val builder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(ctx, R.style.MaterialAlertDialog_Rounded)
                builder.setTitle(title)
                val dialogView: View = (ctx as Activity).layoutInflater.inflate(R.layout.permission_alert_dialog, null)
                val messageTextView: TextView = dialogView.findViewById(R.id.permission_text)
                messageTextView.setMovementMethod(LinkMovementMethod.getInstance())
                messageTextView.setText(CommonUtils.fromHtml(message))

                builder.setView(dialogView)
                builder.setPositiveButton(
                    "Go to Settings",
                    DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->

                        try {
                            // The "package:" URI selects this app's page, and NEW_TASK lets
                            // startActivity launch the settings screen in its own task.
                            val intent =
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:" + (ctx as Activity).packageName)
                                )
                            intent.addCategory(Intent.CATEGORY_DEFAULT)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            ctx.startActivity(intent)

                        } catch (e: Exception) {
                            CommonUtils.logException(e)

                        }
                    })
                val dialog: Dialog = builder.create()
                dialog.show()
            } catch (e: Exception) {
                CommonUtils.logException(e)

            }
        }


        /**
         * Opens a date picker preset to dateString in dd-MM-yyyy, or to today when the string is
         * empty or CommonUtils.parseDate returns null. A null context throws at !!, which is
         * caught, so nothing shows. Calendar's 0-based month is the form DatePickerDialog expects.
         */
        fun showDatePicker(context: Context?, listener: DatePickerDialog.OnDateSetListener, dateString:String) {
            try {
                val calendar = Calendar.getInstance()
                if(!TextUtils.isEmpty(dateString)) {
                    val selectedDate = CommonUtils.parseDate(dateString, "dd-MM-yyyy")
                    if (selectedDate != null) {
                        calendar.setTime(selectedDate)
                    }
                }
                val year = calendar[Calendar.YEAR]
                val month = calendar[Calendar.MONTH]
                val day = calendar[Calendar.DAY_OF_MONTH]
                val datePickerDialog = DatePickerDialog(
                    context!!,R.style.MyDatePicker_calender, listener,  year, month, day
                )

                // Set the maximum date to today's date
                datePickerDialog.datePicker.maxDate = System.currentTimeMillis() - 1000
                datePickerDialog.show()
            }catch (e: Exception){
                CommonUtils.logException(e)

            }
        }
    }
}
