/*
 * Defines a closed set of named values that EligibilityRequest.toJson writes into one JSON object.
 * Each constraint's name is the key and its getValue() result is the value. Each subclass fixes
 * its own key and passes a value to the base constructor, while its getValue() override decides
 * what is actually written.
 */
package torvirix

// A named value sent to the app as part of a request's constraint JSON.
sealed class Constraint(
        val name: String,
        private val value: Any?
) {

    /**
     * toJson reads this method rather than the constructor value, so each override alone decides
     * the JSON value written for its key.
     */
    abstract fun getValue(): Any?

    class LoggedInConstraint(private val value: Boolean) : Constraint(
            name = "loggedIn",
            value = value
    ) {
        override fun getValue(): Any = value
    }

    /**
     * Carries a caller-supplied hashed phone number string under hashedPhoneNumber; among the
     * shown requests only PhoneNumberValidityRequest adds it.
     */
    class HashedPhoneNumberConstraint(private val value: String) : Constraint(
            name = "hashedPhoneNumber",
            value = value
    ){
        override fun getValue(): Any = value

    }

    class SinglePaymentInstrumentConstraint(value: Boolean) : Constraint(
            name = "singlePaymentInstrumentAvailable",
            value = value
    ){
        override fun getValue(): Any = true

    }

    class LinkedUpiBankAccountConstraint(value: Boolean) : Constraint(
        name = "linkedUpiBankAccount",
        value = value
    ){
        override fun getValue(): Any = true

    }

    class SingleMandateConstraint(value: Boolean) : Constraint(
        name = "singleMandateSupportedAccountAvailable",
        value = value
    ){
        override fun getValue(): Any = true

    }

    class RecurringMandateConstraint(value: Boolean) : Constraint(
        name = "recurringMandateSupportedAccountAvailable",
        value = value
    ){
        override fun getValue(): Any = true

    }

    /**
     * Takes no argument, and the key sdkVersion is written with a fixed literal, the same one
     * handed to the base constructor.
     */
    class SdkVersionConstraint : Constraint(
            name = "sdkVersion",
            value = "3.1.1"
    ){
        override fun getValue(): Any = "3.1.1"
    }

    /**
     * Like the other string constraints below, it returns exactly what it was given;
     * buildConstraints passes an empty string when the source value is missing.
     */
    class MerchantAppVersionConstraint(private val value: String) : Constraint(
            name = "merchantAppVersion",
            value = value
    ){
        override fun getValue(): Any = value

    }

    class MerchantAppIdConstraint(private val value: String) : Constraint(
            name = "merchantAppId",
            value = value
    ){
        override fun getValue(): Any = value

    }

    class MerchantIdConstraint(private val value: String) : Constraint(
            name = "merchantId",
            value = value
    ){
        override fun getValue(): Any = value

    }

    /**
     * buildConstraints fills this from the flowId metadata entry.
     */
    class SdkFlowIdConstraint(private val value: String) : Constraint(
            name = "sdkFlowId",
            value = value
    ){
        override fun getValue(): Any = value

    }
}
