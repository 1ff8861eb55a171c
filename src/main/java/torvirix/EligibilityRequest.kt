/*
 * Builds the JSON payload for each eligibility call made to the app. Every request subclass starts
 * from the shared list returned by buildConstraints and appends its own constraints. The shared
 * list holds the merchant app id, flow id, SDK version, merchant app version and merchant id.
 * toJson flattens the list into one JSON object keyed by constraint name, and
 * MerchantServiceConnection sends methodName separately alongside it.
 */
package torvirix

import lorrelio.ObjectFactory
import org.json.JSONObject
import appcontext.AppContextProvider
import torvirix.Constraint.*

internal sealed class EligibilityRequest(val methodName: String) {
    abstract fun constraints(): List<Constraint>
        // Keys are put in list order; if two constraints shared a name, the later put would
        // replace the earlier value. For example, ShouldShowPhonePeRequest yields seven keys: the
        // five shared ones plus loggedIn and singlePaymentInstrumentAvailable.
        fun toJson(): String {
            val jsonObject = JSONObject()
            constraints().forEach {
                jsonObject.put(it.name, it.getValue())
            }
            return jsonObject.toString()
        }
        companion object {
            /**
             * Returns a new mutable list on each call so a subclass can append to it without
             * touching other requests. Metadata entries that are absent fall back to an empty
             * string.
             */
            fun buildConstraints(objectFactory: ObjectFactory) = mutableListOf<Constraint>(
                MerchantAppIdConstraint(
                    value = ObjectFactory.getMetaData("com.valdano.android.sdk.AppId") as String? ?: ""
                ),
                SdkFlowIdConstraint(
                    value = ObjectFactory.getMetaData("flowId") as String? ?: ""
                ),
                SdkVersionConstraint(),
                MerchantAppVersionConstraint(
                    value = (objectFactory.getService(AppContextProvider::class.java)?.let {
                        // Starts as "unknown" so a failing package lookup still yields a value. If
                        // the lookup succeeds but versionName is null, the elvis operator below
                        // turns it into an empty string, and a missing AppContextProvider also
                        // gives an empty string.
                        var appVersion: String? = "unknown"
                        try {
                            appVersion =
                                it.getContext().packageManager.getPackageInfo(it.getContext().packageName, 0).versionName
                        } catch (e: Exception) {
                        }
                        appVersion
                    }
                        ?: "")
                ),
                MerchantIdConstraint(
                    value = ObjectFactory.getMetaData("com.valdano.android.sdk.MerchantId") as String?
                        ?: ""
                ))
        }

        class ShouldShowPhonePeRequest(val objectFactory: ObjectFactory) :
            EligibilityRequest(methodName = "shouldShowPhonePe") {
            /**
             * toList copies the list into a read-only one, while the other two requests return the
             * mutable list itself.
             */
            override fun constraints() =
                buildConstraints(objectFactory).apply {
                    add(LoggedInConstraint(true))
                    add(SinglePaymentInstrumentConstraint(true))
                }.toList()
        }

        class UpiMandateRequest(val objectFactory: ObjectFactory) :
            EligibilityRequest(methodName = "checkUpiMandateSupported") {
            override fun constraints() = buildConstraints(objectFactory).apply {
                add(LoggedInConstraint(true))
                add(LinkedUpiBankAccountConstraint(true))
                add(SingleMandateConstraint(true))
                add(RecurringMandateConstraint(true))
            }
        }

        // The hashed number is appended after the shared constraints and sent unchanged, with no
        // hashing done here.
        class PhoneNumberValidityRequest(val objectFactory: ObjectFactory, val hashedPhoneNumber: String) :
            EligibilityRequest(methodName = "checkPhoneNumberValidity") {
            override fun constraints() =
                buildConstraints(objectFactory).apply {
                    add(HashedPhoneNumberConstraint(hashedPhoneNumber))
                }
        }
    }
