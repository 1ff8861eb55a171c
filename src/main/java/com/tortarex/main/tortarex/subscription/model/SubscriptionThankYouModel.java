/*
 * Holds the server's reply to a subscription booking. Gson fills each field from the JSON key
 * named in its @SerializedName annotation: a boolean status, a message and a Data object. Data
 * carries booking, slot, amount and customer fields. It nests one SubscriptionBookingDetail, one
 * TransactionDetail and a list of OrderDetail; each OrderDetail holds a list of Packages, and each
 * Packages holds a list of TestDetail. Data and every class under it implement Parcelable, the
 * form Android needs to put an object in an Intent or Bundle, and each is rebuilt through its
 * CREATOR; the outer wrapper does not implement it. Each Parcel constructor must read values in
 * exactly the order and types that its writeToParcel writes them, while accessors only store and
 * return fields with no checks or conversions.
 */
package com.tortarex.main.tortarex.subscription.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Top-level wrapper. Gson sets its three fields by reflection and does not call the setters. A key
 * missing from the JSON leaves status false and message or data null, so a caller must check data
 * for null before reaching into nested objects.
 */
public class SubscriptionThankYouModel
{

    /**
     * Maps a JSON boolean. An absent key leaves false, which cannot be told apart from an explicit
     * false sent by the server.
     */
    @SerializedName("status")
    private boolean status;
    @SerializedName("message")
    private String message;
    /**
     * The annotation binds to data even across the blank line, because a Java annotation attaches
     * to the next declaration. Unlike its siblings, data is public, so other code can read or
     * replace it without going through getData or setData.
     */
    @SerializedName("data")

    public Data data;

    public void setStatus(boolean status)
    {
        this.status = status;
    }

    public boolean getStatus()
    {
        return status;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public String getMessage()
    {
        return message;
    }

    /**
     * Stores the given reference as is, so changes the caller later makes to that Data object show
     * up here too.
     */
    public void setData(Data data)
    {
        this.data = data;
    }

    public Data getData()
    {
        return data;
    }

    /**
     * Returns the same field as getStatus, so the two can never disagree. The is-prefixed form is
     * the name that bean-style tools look for on a boolean property.
     */
    public boolean isStatus()
    {
        return status;
    }

    /**
     * The booking record. Amount fields use different types: payed_amount, payatcollection,
     * order_price, tortarex_price, donation_amount and wallet_amount_used are float, while
     * discounted_amount and convenience_fee are String. Any total that mixes them has to parse the
     * strings first. This is the object that is written to and read from a Parcel; the outer
     * wrapper cannot be.
     */
    public static class Data implements Parcelable
    {

        @SerializedName("booking_id")
        private String booking_id;
        @SerializedName("customer_name")
        private String customer_name;
        @SerializedName("contact_number")
        private String contact_number;
        @SerializedName("country_code")
        private String country_code;
        @SerializedName("email_address")
        private String email_address;
        @SerializedName("address")
        private String address;
        @SerializedName("pincode")
        private String pincode;
        @SerializedName("order_date")
        private String order_date;
        /**
         * Float amount. When the key is absent it stays 0.0f, so a response with no payed_amount
         * looks the same as one that reports zero paid.
         */
        @SerializedName("payed_amount")
        private float payed_amount;
        @SerializedName("payatcollection")
        private float payatcollection;
        @SerializedName("order_price")
        private float order_price;
        @SerializedName("tortarex_price")
        private float tortarex_price;
        @SerializedName("slot_id")
        private String slot_id;
        @SerializedName("slot_date")
        private String slot_date;
        @SerializedName("slot_start_time")
        private String slot_start_time;
        @SerializedName("slot_end_time")
        private String slot_end_time;
        @SerializedName("coupon_code")
        private String coupon_code;
        /**
         * Text rather than a number. Whatever the server sends, including an empty string, passes
         * through unchanged, so any parse of it must handle a NumberFormatException.
         */
        @SerializedName("discounted_amount")
        private String discounted_amount;
        @SerializedName("hard_copy")
        private String hard_copy;
        @SerializedName("booking_status_id")
        private String booking_status_id;
        @SerializedName("booking_status")
        private String booking_status;
        @SerializedName("order_type")
        private String order_type;
        @SerializedName("booked_from")
        private String booked_from;
        /**
         * Also kept as text, like discounted_amount. Adding it to a float amount needs a parse
         * step that copes with null when the key is missing.
         */
        @SerializedName("convenience_fee")
        private String convenience_fee;
        @SerializedName("donation_amount")
        private float donation_amount;
        @SerializedName("sample_date_time")
        private String sample_date_time;
        /**
         * The annotation holds the JSON key, so the Java field can be renamed freely as long as
         * the annotation string stays the same. Changing the string instead stops Gson from
         * filling this field, and it stays null.
         */
        @SerializedName("subscripion_booking_details")

        private SubscriptionBookingDetail subscripion_booking_details;
        /**
         * One nested TransactionDetail object, null when the key is missing from the response.
         */
        @SerializedName("transaction_detail")

        private TransactionDetail transaction_detail;
        @SerializedName("wallet_amount_used")
        private float wallet_amount_used;
        @SerializedName("package_name")
        private String package_name;
        /**
         * This key is camelCase, unlike the snake_case keys around it. Gson builds an ArrayList of
         * OrderDetail from a JSON array and leaves null when the key is absent.
         */
        @SerializedName("orderDetail")

        private ArrayList<OrderDetail> orderDetail;

        public void setBooking_id(String booking_id)
        {
            this.booking_id = booking_id;
        }

        public String getBooking_id()
        {
            return booking_id;
        }

        public void setCustomer_name(String customer_name)
        {
            this.customer_name = customer_name;
        }

        public String getCustomer_name()
        {
            return customer_name;
        }

        public void setContact_number(String contact_number)
        {
            this.contact_number = contact_number;
        }

        public String getContact_number()
        {
            return contact_number;
        }

        public void setCountry_code(String country_code)
        {
            this.country_code = country_code;
        }

        public String getCountry_code()
        {
            return country_code;
        }

        public void setEmail_address(String email_address)
        {
            this.email_address = email_address;
        }

        public String getEmail_address()
        {
            return email_address;
        }

        public void setAddress(String address)
        {
            this.address = address;
        }

        public String getAddress()
        {
            return address;
        }

        public void setPincode(String pincode)
        {
            this.pincode = pincode;
        }

        public String getPincode()
        {
            return pincode;
        }

        public void setOrder_date(String order_date)
        {
            this.order_date = order_date;
        }

        public String getOrder_date()
        {
            return order_date;
        }

        public void setPayed_amount(float payed_amount)
        {
            this.payed_amount = payed_amount;
        }

        public float getPayed_amount()
        {
            return payed_amount;
        }

        public void setPayatcollection(float payatcollection)
        {
            this.payatcollection = payatcollection;
        }

        public float getPayatcollection()
        {
            return payatcollection;
        }

        public void setOrder_price(float order_price)
        {
            this.order_price = order_price;
        }

        public float getOrder_price()
        {
            return order_price;
        }

        public void setTortarex_price(float tortarex_price)
        {
            this.tortarex_price = tortarex_price;
        }

        public float getTortarex_price()
        {
            return tortarex_price;
        }

        public void setSlot_id(String slot_id)
        {
            this.slot_id = slot_id;
        }

        public String getSlot_id()
        {
            return slot_id;
        }

        public void setSlot_date(String slot_date)
        {
            this.slot_date = slot_date;
        }

        public String getSlot_date()
        {
            return slot_date;
        }

        public void setSlot_start_time(String slot_start_time)
        {
            this.slot_start_time = slot_start_time;
        }

        public String getSlot_start_time()
        {
            return slot_start_time;
        }

        public void setSlot_end_time(String slot_end_time)
        {
            this.slot_end_time = slot_end_time;
        }

        public String getSlot_end_time()
        {
            return slot_end_time;
        }

        public void setCoupon_code(String coupon_code)
        {
            this.coupon_code = coupon_code;
        }

        public String getCoupon_code()
        {
            return coupon_code;
        }

        public void setDiscounted_amount(String discounted_amount)
        {
            this.discounted_amount = discounted_amount;
        }

        public String getDiscounted_amount()
        {
            return discounted_amount;
        }

        public void setHard_copy(String hard_copy)
        {
            this.hard_copy = hard_copy;
        }

        public String getHard_copy()
        {
            return hard_copy;
        }

        public void setBooking_status_id(String booking_status_id)
        {
            this.booking_status_id = booking_status_id;
        }

        public String getBooking_status_id()
        {
            return booking_status_id;
        }

        public void setBooking_status(String booking_status)
        {
            this.booking_status = booking_status;
        }

        public String getBooking_status()
        {
            return booking_status;
        }

        public void setOrder_type(String order_type)
        {
            this.order_type = order_type;
        }

        public String getOrder_type()
        {
            return order_type;
        }

        public void setBooked_from(String booked_from)
        {
            this.booked_from = booked_from;
        }

        public String getBooked_from()
        {
            return booked_from;
        }

        public void setConvenience_fee(String convenience_fee)
        {
            this.convenience_fee = convenience_fee;
        }

        public String getConvenience_fee()
        {
            return convenience_fee;
        }

        public void setDonation_amount(float donation_amount)
        {
            this.donation_amount = donation_amount;
        }

        public float getDonation_amount()
        {
            return donation_amount;
        }

        public void setSample_date_time(String sample_date_time)
        {
            this.sample_date_time = sample_date_time;
        }

        public String getSample_date_time()
        {
            return sample_date_time;
        }

        /**
         * The setter and getter keep the field's spelling, so a rename of the field should rename
         * both accessors to stay consistent.
         */
        public void setSubscripion_booking_details(SubscriptionBookingDetail subscripion_booking_details)
        {
            this.subscripion_booking_details = subscripion_booking_details;
        }

        public SubscriptionBookingDetail getSubscripion_booking_details()
        {
            return subscripion_booking_details;
        }

        public void setTransaction_detail(TransactionDetail transaction_detail)
        {
            this.transaction_detail = transaction_detail;
        }

        public TransactionDetail getTransaction_detail()
        {
            return transaction_detail;
        }

        public void setWallet_amount_used(float wallet_amount_used)
        {
            this.wallet_amount_used = wallet_amount_used;
        }

        public float getWallet_amount_used()
        {
            return wallet_amount_used;
        }

        public void setPackage_name(String package_name)
        {
            this.package_name = package_name;
        }

        public String getPackage_name()
        {
            return package_name;
        }

        /**
         * Stores the caller's list reference without copying, so later adds or removes on that
         * list also change this Data.
         */
        public void setOrderDetail(ArrayList<OrderDetail> orderDetail)
        {
            this.orderDetail = orderDetail;
        }

        /**
         * Returns the live list, not a copy, so edits through it change this object. It may be
         * null, as described at the field.
         */
        public ArrayList<OrderDetail> getOrderDetail()
        {
            return orderDetail;
        }

        /**
         * Rebuilds a Data by reading 31 values in the exact order writeToParcel wrote them: eight
         * strings, four floats, twelve strings, a float, a string, two nested objects, a float, a
         * string, then the order list. A Parcel stores no field names, so each read takes the next
         * bytes, and any read out of step assigns values to the wrong fields from that point on.
         */
        protected Data(Parcel in)
        {
            booking_id = in.readString();
            customer_name = in.readString();
            contact_number = in.readString();
            country_code = in.readString();
            email_address = in.readString();
            address = in.readString();
            pincode = in.readString();
            order_date = in.readString();
            // The four float amounts come right after the eight strings. If a float were read
            // where a string was written, or the reverse, the call would not fail cleanly; it
            // would misinterpret bytes and shift every later read.
            payed_amount = in.readFloat();
            payatcollection = in.readFloat();
            order_price = in.readFloat();
            tortarex_price = in.readFloat();
            slot_id = in.readString();
            slot_date = in.readString();
            slot_start_time = in.readString();
            slot_end_time = in.readString();
            coupon_code = in.readString();
            discounted_amount = in.readString();
            hard_copy = in.readString();
            booking_status_id = in.readString();
            booking_status = in.readString();
            order_type = in.readString();
            booked_from = in.readString();
            convenience_fee = in.readString();
            // A single float sits between the twelve strings above and sample_date_time below,
            // matching its spot in writeToParcel.
            donation_amount = in.readFloat();
            sample_date_time = in.readString();
            // readParcelable first reads the class name that writeParcelable stored, then uses the
            // given class loader to find that class's CREATOR. Passing the nested class's own
            // loader lets an app class be found. If the field was null when written, it reads back
            // as null.
            subscripion_booking_details = in.readParcelable(SubscriptionBookingDetail.class.getClassLoader());
            // Same mechanism as the line above. It must come after the subscription detail,
            // because that is where writeToParcel placed the transaction detail.
            transaction_detail = in.readParcelable(TransactionDetail.class.getClassLoader());
            wallet_amount_used = in.readFloat();
            package_name = in.readString();
            // Reads the count that writeTypedList stored, then builds each element with
            // OrderDetail.CREATOR. A null list was written as count -1 and reads back as null; an
            // empty list reads back as an empty ArrayList.
            orderDetail = in.createTypedArrayList(OrderDetail.CREATOR);
        }

        /**
         * Returns 0 because no field holds a file descriptor. The same is true for every
         * Parcelable class here.
         */
        @Override
        public int describeContents()
        {
            return 0;
        }

        /**
         * Must stay in step with Data(Parcel): adding, removing or changing the type of a field
         * means changing both methods at the same position. For example, if a string is inserted
         * after pincode here but not in the constructor, the constructor reads that string into
         * order_date. It then reads the bytes of order_date's string as the float payed_amount.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            // writeString accepts null, and readString returns null for it on the other side, so
            // the null string fields survive a round trip.
            dest.writeString(booking_id);
            dest.writeString(customer_name);
            dest.writeString(contact_number);
            dest.writeString(country_code);
            dest.writeString(email_address);
            dest.writeString(address);
            dest.writeString(pincode);
            dest.writeString(order_date);
            dest.writeFloat(payed_amount);
            dest.writeFloat(payatcollection);
            dest.writeFloat(order_price);
            dest.writeFloat(tortarex_price);
            dest.writeString(slot_id);
            dest.writeString(slot_date);
            dest.writeString(slot_start_time);
            dest.writeString(slot_end_time);
            dest.writeString(coupon_code);
            dest.writeString(discounted_amount);
            dest.writeString(hard_copy);
            dest.writeString(booking_status_id);
            dest.writeString(booking_status);
            dest.writeString(order_type);
            dest.writeString(booked_from);
            dest.writeString(convenience_fee);
            dest.writeFloat(donation_amount);
            dest.writeString(sample_date_time);
            // writeParcelable writes the class name before the object's own fields. It passes
            // flags through so the nested object is written in the same context.
            dest.writeParcelable(subscripion_booking_details, flags);
            dest.writeParcelable(transaction_detail, flags);
            dest.writeFloat(wallet_amount_used);
            dest.writeString(package_name);
            // writeTypedList writes the size and then each element through that element's own
            // writeToParcel, with a marker for null elements. This is the layout that
            // createTypedArrayList expects.
            dest.writeTypedList(orderDetail);
        }

        /**
         * Android finds this field by its name when rebuilding a Data, so it must stay public,
         * static, final and named CREATOR.
         */
        public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>()
        {
            @Override
            public Data createFromParcel(Parcel source)
            {
                // Delegates to the protected constructor, which is the only place the read order
                // is defined.
                return new Data(source);
            }

            @Override
            public Data[] newArray(int size)
            {
                return new Data[size];
            }
        };
    }

    /**
     * The payment record nested in Data. All five fields are strings, recieved_amount included, so
     * the amount arrives as text and needs parsing before any arithmetic.
     */
    public static class TransactionDetail implements Parcelable
    {

        @SerializedName("type_of_payment")
        private String type_of_payment;
        /**
         * The JSON key spells recieved, and it has to keep that spelling for Gson to fill this
         * field.
         */
        @SerializedName("recieved_amount")
        private String recieved_amount;
        @SerializedName("transaction_id")
        private String transaction_id;
        /**
         * Kept as the raw string from the response. No date parsing happens here, so the format is
         * whatever the server sends.
         */
        @SerializedName("created_at")
        private String created_at;
        @SerializedName("gateway_type")
        private String gateway_type;

        public void setType_of_payment(String type_of_payment)
        {
            this.type_of_payment = type_of_payment;
        }

        public String getType_of_payment()
        {
            return type_of_payment;
        }

        public void setRecieved_amount(String recieved_amount)
        {
            this.recieved_amount = recieved_amount;
        }

        public String getRecieved_amount()
        {
            return recieved_amount;
        }

        public void setTransaction_id(String transaction_id)
        {
            this.transaction_id = transaction_id;
        }

        public String getTransaction_id()
        {
            return transaction_id;
        }

        public void setCreated_at(String created_at)
        {
            this.created_at = created_at;
        }

        public String getCreated_at()
        {
            return created_at;
        }

        public void setGateway_type(String gateway_type)
        {
            this.gateway_type = gateway_type;
        }

        public String getGateway_type()
        {
            return gateway_type;
        }

        /**
         * Reads five strings in the order writeToParcel writes them. Because every field is a
         * string, a swapped order would not throw; it would silently exchange values, for example
         * putting the transaction id in created_at.
         */
        protected TransactionDetail(Parcel in)
        {
            type_of_payment = in.readString();
            recieved_amount = in.readString();
            transaction_id = in.readString();
            created_at = in.readString();
            gateway_type = in.readString();
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            // Write order for the constructor above: type_of_payment, recieved_amount,
            // transaction_id, created_at, gateway_type.
            dest.writeString(type_of_payment);
            dest.writeString(recieved_amount);
            dest.writeString(transaction_id);
            dest.writeString(created_at);
            dest.writeString(gateway_type);
        }

        /**
         * Data's constructor reaches this through readParcelable, which finds it from the
         * TransactionDetail class name stored by writeParcelable.
         */
        public static final Parcelable.Creator<TransactionDetail> CREATOR = new Parcelable.Creator<TransactionDetail>()
        {
            @Override
            public TransactionDetail createFromParcel(Parcel source)
            {
                return new TransactionDetail(source);
            }

            @Override
            public TransactionDetail[] newArray(int size)
            {
                return new TransactionDetail[size];
            }
        };
    }

    /**
     * The subscription record nested in Data: 25 string fields covering ids, prices, counts, dates
     * and customer details. used and available are text, so comparing them needs a parse first.
     * For example, the string "10" sorts before "3" with compareTo, even though the number 10 is
     * larger.
     */
    public static class SubscriptionBookingDetail implements Parcelable
    {
        @SerializedName("subscription_id")
        private String subscription_id;
        @SerializedName("unique_subs_id")
        private String unique_subs_id;
        @SerializedName("user_id")
        private String user_id;
        @SerializedName("subscription_detail")
        private String subscription_detail;
        @SerializedName("city_id")
        private String city_id;
        @SerializedName("tortarex_price")
        private String tortarex_price;
        @SerializedName("discount")
        private String discount;
        @SerializedName("subscription_price")
        private String subscription_price;
        @SerializedName("frequency")
        private String frequency;
        @SerializedName("duration")
        private String duration;
        @SerializedName("created_at")
        private String created_at;
        @SerializedName("expiry_date")
        private String expiry_date;
        /**
         * A String here, and separate from the outer wrapper's boolean status; the two are never
         * linked by this code.
         */
        @SerializedName("status")
        private String status;
        @SerializedName("used")
        private String used;
        @SerializedName("available")
        private String available;
        @SerializedName("order_id")
        private String order_id;
        /**
         * These customer fields are separate copies from the ones in Data and in OrderDetail.
         * Nothing here keeps them in agreement.
         */
        @SerializedName("customer_name")
        private String customer_name;
        @SerializedName("customer_age")
        private String customer_age;
        @SerializedName("customer_phone")
        private String customer_phone;
        @SerializedName("customer_email")
        private String customer_email;
        @SerializedName("customer_gender")
        private String customer_gender;
        @SerializedName("sample_collection_time")
        private String sample_collection_time;
        @SerializedName("delivery_status")
        private String delivery_status;
        @SerializedName("fasting_required")
        private String fasting_required;
        @SerializedName("order_date")
        private String order_date;

        public void setSubscription_id(String subscription_id)
        {
            this.subscription_id = subscription_id;
        }

        public String getSubscription_id()
        {
            return subscription_id;
        }

        public void setUnique_subs_id(String unique_subs_id)
        {
            this.unique_subs_id = unique_subs_id;
        }

        public String getUnique_subs_id()
        {
            return unique_subs_id;
        }

        public void setUser_id(String user_id)
        {
            this.user_id = user_id;
        }

        public String getUser_id()
        {
            return user_id;
        }

        public void setSubscription_detail(String subscription_detail)
        {
            this.subscription_detail = subscription_detail;
        }

        public String getSubscription_detail()
        {
            return subscription_detail;
        }

        public void setCity_id(String city_id)
        {
            this.city_id = city_id;
        }

        public String getCity_id()
        {
            return city_id;
        }

        public void setTortarex_price(String tortarex_price)
        {
            this.tortarex_price = tortarex_price;
        }

        public String getTortarex_price()
        {
            return tortarex_price;
        }

        public void setDiscount(String discount)
        {
            this.discount = discount;
        }

        public String getDiscount()
        {
            return discount;
        }

        public void setSubscription_price(String subscription_price)
        {
            this.subscription_price = subscription_price;
        }

        public String getSubscription_price()
        {
            return subscription_price;
        }

        public void setFrequency(String frequency)
        {
            this.frequency = frequency;
        }

        public String getFrequency()
        {
            return frequency;
        }

        public void setDuration(String duration)
        {
            this.duration = duration;
        }

        public String getDuration()
        {
            return duration;
        }

        public void setCreated_at(String created_at)
        {
            this.created_at = created_at;
        }

        public String getCreated_at()
        {
            return created_at;
        }

        public void setExpiry_date(String expiry_date)
        {
            this.expiry_date = expiry_date;
        }

        public String getExpiry_date()
        {
            return expiry_date;
        }

        public void setStatus(String status)
        {
            this.status = status;
        }

        public String getStatus()
        {
            return status;
        }

        public void setUsed(String used)
        {
            this.used = used;
        }

        public String getUsed()
        {
            return used;
        }

        public void setAvailable(String available)
        {
            this.available = available;
        }

        public String getAvailable()
        {
            return available;
        }

        public void setOrder_id(String order_id)
        {
            this.order_id = order_id;
        }

        public String getOrder_id()
        {
            return order_id;
        }

        public void setCustomer_name(String customer_name)
        {
            this.customer_name = customer_name;
        }

        public String getCustomer_name()
        {
            return customer_name;
        }

        public void setCustomer_age(String customer_age)
        {
            this.customer_age = customer_age;
        }

        public String getCustomer_age()
        {
            return customer_age;
        }

        public void setCustomer_phone(String customer_phone)
        {
            this.customer_phone = customer_phone;
        }

        public String getCustomer_phone()
        {
            return customer_phone;
        }

        public void setCustomer_email(String customer_email)
        {
            this.customer_email = customer_email;
        }

        public String getCustomer_email()
        {
            return customer_email;
        }

        public void setCustomer_gender(String customer_gender)
        {
            this.customer_gender = customer_gender;
        }

        public String getCustomer_gender()
        {
            return customer_gender;
        }

        public void setSample_collection_time(String sample_collection_time)
        {
            this.sample_collection_time = sample_collection_time;
        }

        public String getSample_collection_time()
        {
            return sample_collection_time;
        }

        public void setDelivery_status(String delivery_status)
        {
            this.delivery_status = delivery_status;
        }

        public String getDelivery_status()
        {
            return delivery_status;
        }

        public void setFasting_required(String fasting_required)
        {
            this.fasting_required = fasting_required;
        }

        public String getFasting_required()
        {
            return fasting_required;
        }

        public void setOrder_date(String order_date)
        {
            this.order_date = order_date;
        }

        public String getOrder_date()
        {
            return order_date;
        }

        /**
         * The 25 readString calls match writeToParcel one for one. Because every field is a
         * string, a mismatch in order never throws; it only shifts values, so swapping discount
         * and subscription_price would show each amount in the other's place.
         */
        protected SubscriptionBookingDetail(Parcel in)
        {
            subscription_id = in.readString();
            unique_subs_id = in.readString();
            user_id = in.readString();
            subscription_detail = in.readString();
            city_id = in.readString();
            // Read as a string here, while Data reads its own tortarex_price with readFloat; each
            // class's read has to match the type in its own write.
            tortarex_price = in.readString();
            discount = in.readString();
            subscription_price = in.readString();
            frequency = in.readString();
            duration = in.readString();
            created_at = in.readString();
            expiry_date = in.readString();
            status = in.readString();
            used = in.readString();
            available = in.readString();
            order_id = in.readString();
            customer_name = in.readString();
            customer_age = in.readString();
            customer_phone = in.readString();
            customer_email = in.readString();
            customer_gender = in.readString();
            sample_collection_time = in.readString();
            delivery_status = in.readString();
            fasting_required = in.readString();
            order_date = in.readString();
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        /**
         * Writes the same 25 fields in the same order the constructor reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeString(subscription_id);
            dest.writeString(unique_subs_id);
            dest.writeString(user_id);
            dest.writeString(subscription_detail);
            dest.writeString(city_id);
            dest.writeString(tortarex_price);
            dest.writeString(discount);
            dest.writeString(subscription_price);
            dest.writeString(frequency);
            dest.writeString(duration);
            dest.writeString(created_at);
            dest.writeString(expiry_date);
            dest.writeString(status);
            dest.writeString(used);
            dest.writeString(available);
            dest.writeString(order_id);
            dest.writeString(customer_name);
            dest.writeString(customer_age);
            dest.writeString(customer_phone);
            dest.writeString(customer_email);
            dest.writeString(customer_gender);
            dest.writeString(sample_collection_time);
            dest.writeString(delivery_status);
            dest.writeString(fasting_required);
            dest.writeString(order_date);
        }

        /**
         * Data's constructor uses this through readParcelable, after finding the class by the name
         * stored in the stream.
         */
        public static final Parcelable.Creator<SubscriptionBookingDetail> CREATOR = new Parcelable.Creator<SubscriptionBookingDetail>()
        {
            @Override
            public SubscriptionBookingDetail createFromParcel(Parcel source)
            {
                return new SubscriptionBookingDetail(source);
            }

            @Override
            public SubscriptionBookingDetail[] newArray(int size)
            {
                return new SubscriptionBookingDetail[size];
            }
        };
    }

    /**
     * One customer's entry in Data's order list, holding the Packages booked for that customer.
     */
    public static class OrderDetail implements Parcelable
    {

        @SerializedName("cust_name")
        private String cust_name;
        @SerializedName("cust_age")
        private String cust_age;
        @SerializedName("cust_gender")
        private String cust_gender;
        @SerializedName("fasting_required")
        private String fasting_required;
        @SerializedName("fasting_time")
        private String fasting_time;
        /**
         * An int count that stays 0 when the key is absent. Nothing here recomputes it from
         * packages, so it can differ from the number of tests actually in the list.
         */
        @SerializedName("all_package_parameter_count")
        private int all_package_parameter_count;
        /**
         * The field cannot be named package because that is a reserved word in Java, so the
         * annotation maps the JSON key "package" onto the field packages.
         */
        @SerializedName("package")
        private ArrayList<Packages> packages;

        public void setCust_name(String cust_name)
        {
            this.cust_name = cust_name;
        }

        public String getCust_name()
        {
            return cust_name;
        }

        public void setCust_age(String cust_age)
        {
            this.cust_age = cust_age;
        }

        public String getCust_age()
        {
            return cust_age;
        }

        public void setCust_gender(String cust_gender)
        {
            this.cust_gender = cust_gender;
        }

        public String getCust_gender()
        {
            return cust_gender;
        }

        public void setFasting_required(String fasting_required)
        {
            this.fasting_required = fasting_required;
        }

        public String getFasting_required()
        {
            return fasting_required;
        }

        public void setFasting_time(String fasting_time)
        {
            this.fasting_time = fasting_time;
        }

        public String getFasting_time()
        {
            return fasting_time;
        }

        public void setAll_package_parameter_count(int all_package_parameter_count)
        {
            this.all_package_parameter_count = all_package_parameter_count;
        }

        public int getAll_package_parameter_count()
        {
            return all_package_parameter_count;
        }

        /**
         * Stores the list reference, so the caller and this object share one ArrayList.
         */
        public void setPackages(ArrayList<Packages> packages)
        {
            this.packages = packages;
        }

        public ArrayList<Packages> getPackages()
        {
            return packages;
        }


        /**
         * Reads five strings, an int, then the packages list, in the same order writeToParcel
         * writes them. Each package is rebuilt by Packages.CREATOR, which in turn reads that
         * package's test list, so an order error in any of these nested classes corrupts
         * everything read after it.
         */
        protected OrderDetail(Parcel in)
        {
            cust_name = in.readString();
            cust_age = in.readString();
            cust_gender = in.readString();
            fasting_required = in.readString();
            fasting_time = in.readString();
            // readInt pairs with writeInt in writeToParcel. Switching either one to a float or a
            // long would throw every later read out of step.
            all_package_parameter_count = in.readInt();
            packages = in.createTypedArrayList(Packages.CREATOR);
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        /**
         * Mirrors the constructor above: five strings, the int count, then the typed list of
         * packages.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeString(cust_name);
            dest.writeString(cust_age);
            dest.writeString(cust_gender);
            dest.writeString(fasting_required);
            dest.writeString(fasting_time);
            dest.writeInt(all_package_parameter_count);
            dest.writeTypedList(packages);
        }

        /**
         * Data's constructor passes this to createTypedArrayList to build each OrderDetail in
         * turn.
         */
        public static final Parcelable.Creator<OrderDetail> CREATOR = new Parcelable.Creator<OrderDetail>()
        {
            @Override
            public OrderDetail createFromParcel(Parcel source)
            {
                return new OrderDetail(source);
            }

            @Override
            public OrderDetail[] newArray(int size)
            {
                return new OrderDetail[size];
            }
        };
    }

    /**
     * Package entry inside an OrderDetail. Prices here are int, while the same-named
     * tortarex_price is float in Data and String in SubscriptionBookingDetail, so conversions
     * differ by class.
     */
    public static class Packages implements Parcelable
    {

        @SerializedName("display_name")
        private String display_name;
        @SerializedName("package_id")
        private String package_id;
        @SerializedName("cost_id")
        private String cost_id;
        @SerializedName("tortarex_price")
        private int tortarex_price;
        /**
         * The JSON key spells actaul, and it has to keep that spelling for this int field to be
         * filled.
         */
        @SerializedName("actaul_price")
        private int actaul_price;
        @SerializedName("fasting")
        private String fasting;
        @SerializedName("fasting_time")
        private String fasting_time;
        /**
         * A ready-made text string from the server. Nothing here builds it from test_detail, so it
         * may not agree with that list.
         */
        @SerializedName("all_tests_of_package_string_name")
        private String all_tests_of_package_string_name;
        /**
         * A list of TestDetail built from a JSON array, left null when the key is absent.
         */
        @SerializedName("test_detail")
        private ArrayList<TestDetail> test_detail;

        public void setDisplay_name(String display_name)
        {
            this.display_name = display_name;
        }

        public String getDisplay_name()
        {
            return display_name;
        }

        public void setPackage_id(String package_id)
        {
            this.package_id = package_id;
        }

        public String getPackage_id()
        {
            return package_id;
        }

        public void setCost_id(String cost_id)
        {
            this.cost_id = cost_id;
        }

        public String getCost_id()
        {
            return cost_id;
        }

        public void setTortarex_price(int tortarex_price)
        {
            this.tortarex_price = tortarex_price;
        }

        public int getTortarex_price()
        {
            return tortarex_price;
        }

        public void setActaul_price(int actaul_price)
        {
            this.actaul_price = actaul_price;
        }

        public int getActaul_price()
        {
            return actaul_price;
        }

        public void setFasting(String fasting)
        {
            this.fasting = fasting;
        }

        public String getFasting()
        {
            return fasting;
        }

        public void setFasting_time(String fasting_time)
        {
            this.fasting_time = fasting_time;
        }

        public String getFasting_time()
        {
            return fasting_time;
        }

        public void setAll_tests_of_package_string_name(String all_tests_of_package_string_name)
        {
            this.all_tests_of_package_string_name = all_tests_of_package_string_name;
        }

        public String getAll_tests_of_package_string_name()
        {
            return all_tests_of_package_string_name;
        }

        public void setTest_detail(ArrayList<TestDetail> test_detail)
        {
            this.test_detail = test_detail;
        }

        public ArrayList<TestDetail> getTest_detail()
        {
            return test_detail;
        }


        /**
         * Reads nine values in write order: three strings, two ints, three strings, then the
         * test_detail list.
         */
        protected Packages(Parcel in)
        {
            display_name = in.readString();
            package_id = in.readString();
            cost_id = in.readString();
            tortarex_price = in.readInt();
            actaul_price = in.readInt();
            fasting = in.readString();
            fasting_time = in.readString();
            all_tests_of_package_string_name = in.readString();
            test_detail = in.createTypedArrayList(TestDetail.CREATOR);
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        /**
         * Writes nine values in the same order Packages(Parcel) reads them; both ints sit between
         * cost_id and fasting.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeString(display_name);
            dest.writeString(package_id);
            dest.writeString(cost_id);
            dest.writeInt(tortarex_price);
            dest.writeInt(actaul_price);
            dest.writeString(fasting);
            dest.writeString(fasting_time);
            dest.writeString(all_tests_of_package_string_name);
            dest.writeTypedList(test_detail);
        }

        /**
         * OrderDetail's constructor passes this to createTypedArrayList to rebuild each package.
         */
        public static final Parcelable.Creator<Packages> CREATOR = new Parcelable.Creator<Packages>()
        {
            @Override
            public Packages createFromParcel(Parcel source)
            {
                return new Packages(source);
            }

            @Override
            public Packages[] newArray(int size)
            {
                return new Packages[size];
            }
        };
    }

    /**
     * The bottom level of the tree: five strings describing one test inside a package, with no
     * nested objects. Packages can use this private class and its CREATOR because nested classes
     * share private access within the outer class.
     */
    private static class TestDetail implements Parcelable
    {

        @SerializedName("id")
        private String id;
        @SerializedName("ptype")
        private String ptype;
        @SerializedName("name")
        private String name;
        @SerializedName("link_rewrite")
        private String link_rewrite;
        @SerializedName("package_id")
        private String package_id;

        public void setId(String id)
        {
            this.id = id;
        }

        public String getId()
        {
            return id;
        }

        public void setPtype(String ptype)
        {
            this.ptype = ptype;
        }

        public String getPtype()
        {
            return ptype;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        public String getName()
        {
            return name;
        }

        public void setLink_rewrite(String link_rewrite)
        {
            this.link_rewrite = link_rewrite;
        }

        public String getLink_rewrite()
        {
            return link_rewrite;
        }

        public void setPackage_id(String package_id)
        {
            this.package_id = package_id;
        }

        public String getPackage_id()
        {
            return package_id;
        }

        /**
         * Reads the five strings in the order writeToParcel writes them: id, ptype, name,
         * link_rewrite, package_id.
         */
        protected TestDetail(Parcel in)
        {
            id = in.readString();
            ptype = in.readString();
            name = in.readString();
            link_rewrite = in.readString();
            package_id = in.readString();
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        /**
         * Because this class is a leaf with no nested writes, an order mismatch here only affects
         * the TestDetail values and anything the enclosing list reads after them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeString(id);
            dest.writeString(ptype);
            dest.writeString(name);
            dest.writeString(link_rewrite);
            dest.writeString(package_id);
        }

        /**
         * Packages' constructor passes this to createTypedArrayList to rebuild each entry in
         * test_detail.
         */
        public static final Parcelable.Creator<TestDetail> CREATOR = new Parcelable.Creator<TestDetail>()
        {
            @Override
            public TestDetail createFromParcel(Parcel source)
            {
                return new TestDetail(source);
            }

            @Override
            public TestDetail[] newArray(int size)
            {
                return new TestDetail[size];
            }
        };
    }
}
