/*
 * Maps the server's cart reply into Gson-annotated objects, and lets the cart and its parts be
 * flattened into Android Parcels. CartResponse wraps a success flag, a message, a radiology flag
 * and one Cart. Cart carries the cart totals as strings and the discounts as ints, along with
 * flags that hide or restrict payment options, the customer lists, coupon and subscription
 * details, and nested TextCheckout, SusbscriptionConfig and CGHSData objects. CartPackage
 * describes one package with its PackageTest list, chosen slot and merchant. Each Parcelable class
 * writes its fields in a fixed order in writeToParcel and reads them back in that same order in
 * its Parcel constructor, so the two lists must change together.
 */
package com.tortarex.main.tortarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.tortarex.main.tortarex.checkout.models.RadioTimeSlots;
import com.tortarex.main.tortarex.checkout.models.RadiologyRequestModel;
import com.tortarex.main.tortarex.giftCard.models.ValueGiftRedeemResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level reply wrapper; Gson fills it from JSON. It is not Parcelable, so only the nested
 * classes can be put in a Parcel.
 */
public class CartResponse {

    /**
     * The JSON key is "status", but the Java name is isSuccess. The getter is isSuccess() and the
     * setter is setIsSuccess(), not the usual setSuccess.
     */
    @SerializedName("status")
    private boolean isSuccess;
    /**
     * No SerializedName, so Gson matches it by the field name "message" unless the Gson instance
     * uses another naming policy.
     */
    private String message;
    /**
     * The JSON object under "data". If the key is missing, this stays null and getCart() returns
     * null, so callers must check before reading cart fields.
     */
    @SerializedName("data")
    private Cart cart;
    /**
     * A reply-level radiology flag. It is a separate field from Cart.radiology, which also maps a
     * "radiology" key but one level down, inside "data", so the two can differ.
     */
    @SerializedName("radiology")
    private boolean  radiology;

    public Cart getCart() {
        return cart;
    }

    public String getMessage() {
        return message;
    }

    public boolean isRadiology() {
        return radiology;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setCart(Cart cart) {
        this.cart = cart;
    }

    public void setIsSuccess(boolean success) {
        isSuccess = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRadiology(boolean radiology) {
        this.radiology = radiology;
    }


    /**
     * The cart payload. Its JSON field names are renamed through SerializedName, and its values
     * survive a Parcel round trip through CREATOR, the Parcel constructor and writeToParcel. Any
     * field added here must also be added to both Parcel methods at matching positions, or it is
     * lost when the cart passes through a Parcel.
     */
    public static class Cart  implements Parcelable {

        /**
         * The JSON key "text_for_checkout_flag" is only the boolean flag. The headings themselves
         * come separately under "text_for_checkout" into textCheckout, and getIsTextForCheckout
         * reads this flag.
         */
        @SerializedName("text_for_checkout_flag")
        private boolean isTextForCheckout;
        /**
         * Neither multi-slab field appears in writeToParcel or in the Parcel constructor, so a
         * Cart rebuilt from a Parcel has multiSlabCouponCode null and multiSlabDiscount false.
         */
        @SerializedName("multi_slab_coupon_code")
        private String multiSlabCouponCode;
        @SerializedName("multi_slab_discount")
        private boolean multiSlabDiscount;
        @SerializedName("covid")
        private boolean covid;
        @SerializedName("pathology")
        private boolean pathology;
        @SerializedName("cghs_booking")
        private boolean cghs_booking;
        @SerializedName("cghs_retired_total_price")
        private int cghs_retired_total_price;
        @SerializedName("cghs_price_display")
        private int cghs_price_display;
        /**
         * Has no SerializedName, so Gson matches it by its Java name. Its accessors are isIs_cghs
         * and setIs_cghs, whose names do not contain "retired".
         */
        private boolean is_cghs_retired;
        /**
         * The framework calls createFromParcel to rebuild a Cart from the bytes writeToParcel
         * produced. newArray only allocates the array, with every slot null.
         */
        public static final Creator<Cart> CREATOR = new Creator<Cart>() {
            @Override
            public Cart createFromParcel(Parcel in) {
                return new Cart(in);
            }

            @Override
            public Cart[] newArray(int size) {
                return new Cart[size];
            }
        };

        public String getAllowToProceedMessage() {
            return allowToProceedMessage;
        }

        public CouponResponse.CouponData getAppliedCouponData() {
            return appliedCouponData;
        }

        public String getAutoCouponCode() {
            return autoCouponCode;
        }

        public ArrayList<ConfigResponceModel.PaymentOptions> getPaymentOptions() {
            return paymentOptions;
        }

        public CartId getCartId() {
            return cartId;
        }

        public int getDiscount() {
            return discount;
        }

        public int getPackage_discount() {
            return package_discount;
        }

        public String getPackage_ids() {
            return package_ids;
        }

        public String getRadiologyDisclaimer() {
            return radiologyDisclaimer;
        }

        public ArrayList<RadiologyRequestModel> getRadiologyRequestModels() {
            return radiologyRequestModels;
        }

        public String getReportTat() {
            return reportTat;
        }

        public String getRestrictHCashMessage() {
            return restrictHCashMessage;
        }

        public String getSubscribed_customerId() {
            return subscribed_customerId;
        }

        public String getSubscribed_package_names() {
            return subscribed_package_names;
        }

        public String getSubscribed_package_parameters() {
            return subscribed_package_parameters;
        }

        public SusbscriptionConfig getSubscription_config() {
            return subscription_config;
        }

        public TextCheckout getTextCheckout() {
            return textCheckout;
        }

        public String getTotalActualPrice() {
            return totalActualPrice;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getTotalSaving() {
            return totalSaving;
        }

        public ValueGiftRedeemResponse getValueGift() {
            return valueGift;
        }

        /**
         * Balance as a whole int, from "hwallet_balance". Its separate visibility flag is
         * hWalletHide.
         */
        public int gethWalletBalance() {
            return hWalletBalance;
        }

        public boolean isAllowToProceed() {
            return allowToProceed;
        }

        public boolean isCouponApplied() {
            return isCouponApplied;
        }

        public boolean isPathology() {
            return pathology;
        }

        public boolean isPaymentGatewaysHide() {
            return paymentGatewaysHide;
        }

        public boolean isRadiology() {
            return radiology;
        }

        public boolean isRestrictCoupon() {
            return restrictCoupon;
        }

        public boolean isRestrictHCash() {
            return restrictHCash;
        }

        public boolean isShow_hide_sub_btn() {
            return show_hide_sub_btn;
        }

        public boolean ishWalletHide() {
            return hWalletHide;
        }

        public void setAppliedCouponData(CouponResponse.CouponData appliedCouponData) {
            this.appliedCouponData = appliedCouponData;
        }

        public void setAutoCouponCode(String autoCouponCode) {
            this.autoCouponCode = autoCouponCode;
        }

        public void setCouponApplied(boolean couponApplied) {
            isCouponApplied = couponApplied;
        }

        public void setPathology(boolean pathology) {
            this.pathology = pathology;
        }

        public void setPaymentGatewaysHide(boolean paymentGatewaysHide) {
            this.paymentGatewaysHide = paymentGatewaysHide;
        }

        public void setPaymentOptions(ArrayList<ConfigResponceModel.PaymentOptions> paymentOptions) {
            this.paymentOptions = paymentOptions;
        }

        public void setRadiology(boolean radiology) {
            this.radiology = radiology;
        }

        public void setRadiologyDisclaimer(String radiologyDisclaimer) {
            this.radiologyDisclaimer = radiologyDisclaimer;
        }

        public void setRadiologyRequestModels(ArrayList<RadiologyRequestModel> radiologyRequestModels) {
            this.radiologyRequestModels = radiologyRequestModels;
        }

        public void setReportTat(String reportTat) {
            this.reportTat = reportTat;
        }

        public void setShow_hide_sub_btn(boolean show_hide_sub_btn) {
            this.show_hide_sub_btn = show_hide_sub_btn;
        }

        public void setSubscribed_customerId(String subscribed_customerId) {
            this.subscribed_customerId = subscribed_customerId;
        }

        public void setSubscribed_package_names(String subscribed_package_names) {
            this.subscribed_package_names = subscribed_package_names;
        }

        public void setSubscribed_package_parameters(String subscribed_package_parameters) {
            this.subscribed_package_parameters = subscribed_package_parameters;
        }

        public void setSubscription_config(SusbscriptionConfig susbscriptionConfig) {
            this.subscription_config = susbscriptionConfig;
        }

        public void setSubscription_discount(String subscription_discount) {
            this.subscription_discount = subscription_discount;
        }

        public void setTextCheckout(TextCheckout textCheckout) {
            this.textCheckout = textCheckout;
        }

        public void setTotalActualPrice(String totalActualPrice) {
            this.totalActualPrice = totalActualPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public void setTotalSaving(String totalSaving) {
            this.totalSaving = totalSaving;
        }

        public void setValueGift(ValueGiftRedeemResponse valueGift) {
            this.valueGift = valueGift;
        }

        public void sethWalletBalance(int hWalletBalance) {
            this.hWalletBalance = hWalletBalance;
        }

        public void sethWalletHide(boolean hWalletHide) {
            this.hWalletHide = hWalletHide;
        }

        /**
         * The nested subscription settings object. If the key is missing it stays null, and then
         * writeParcelable and readParcelable carry that null through the Parcel.
         */
        @SerializedName("subscription_config")
        private SusbscriptionConfig subscription_config;
        /**
         * Kept as a string, unlike the int discount fields. It has no SerializedName, so Gson
         * matches it by the field name "subscription_discount".
         */
        private String subscription_discount;
        @SerializedName("radiology")
        private boolean radiology;
        @SerializedName("payment_gateways_hide")
        private boolean paymentGatewaysHide;
        @SerializedName("radiology_disclaimer")
        private String radiologyDisclaimer;
        /**
         * Payment option entries taken from "app_payment_options_config". In the Parcel they go
         * through writeTypedList and createTypedArrayList, so a null list comes back null and an
         * empty list comes back empty.
         */
        @SerializedName("app_payment_options_config")
        private ArrayList<ConfigResponceModel.PaymentOptions> paymentOptions;
        /**
         * These three have no SerializedName, so Gson matches them only by their Java names. Their
         * setters and the Parcel constructor are the other ways they get filled.
         */
        private boolean isCouponApplied;
        private CouponResponse.CouponData appliedCouponData;
        private ValueGiftRedeemResponse valueGift;
        /**
         * Per-customer CGHS entries. There is no annotation, so Gson uses the name "cghs_data".
         * These entries are parcelled through CGHSData.CREATOR.
         */
        private ArrayList<CGHSData> cghs_data;
        private ArrayList<RadiologyRequestModel> radiologyRequestModels;
        /**
         * Customers from "customer_detail". The separate customersPathlogy list below has no
         * annotation and is filled only under that exact field name or through its setter.
         */
        @SerializedName(value = "customer_detail")
        private ArrayList<CustomerResponse.Customer> customers;
        private ArrayList<CustomerResponse.Customer> customersPathlogy;
        /**
         * All three cart totals stay as text exactly as received. Any arithmetic on them needs
         * parsing first, and these fields may be null when their keys are absent.
         */
        @SerializedName("total_price")
        private String totalPrice;
        @SerializedName("total_mrp")
        private String totalActualPrice;
        @SerializedName("totalSaving")
        private String totalSaving;
        /**
         * A nested Parcelable id object rather than a plain string. It is written and read with
         * writeParcelable and readParcelable, which keep a null value null.
         */
        @SerializedName("cart_id")
        private CartId cartId;
        @SerializedName("restrict_hcash")
        private boolean restrictHCash;
        @SerializedName("restrict_coupon")
        private boolean restrictCoupon;
        /**
         * Whether checkout may continue. allowToProceedMessage, from "allow_to_proceed_message",
         * holds the text that goes with this flag.
         */
        @SerializedName("allow_to_proceed")
        private boolean allowToProceed;
        @SerializedName("allow_to_proceed_message")
        private String allowToProceedMessage;
        @SerializedName("restrict_hcash_message")
        private String restrictHCashMessage;
        @SerializedName("reporting_tat")
        private String reportTat;
        @SerializedName("package_ids")
        private String package_ids;
        @SerializedName("subscribed_customerId")
        private String subscribed_customerId;
        @SerializedName("subscribed_package_names")
        private String subscribed_package_names;
        @SerializedName("subscribed_package_parameters")
        private String subscribed_package_parameters;
        @SerializedName("show_hide_sub_btn")
        private boolean show_hide_sub_btn;

        public int getExpressDiscountAmount() {
            return expressDiscountAmount;
        }

        public String getExpressCouponCode() {
            return expressCouponCode;
        }

        public String getExpressCouponPercentage() {
            return expressCouponPercentage;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public void setExpressDiscountAmount(int expressDiscountAmount) {
            this.expressDiscountAmount = expressDiscountAmount;
        }

        public void setExpressCouponCode(String expressCouponCode) {
            this.expressCouponCode = expressCouponCode;
        }

        public void setExpressCouponPercentage(String expressCouponPercentage) {
            this.expressCouponPercentage = expressCouponPercentage;
        }

        public String getIndigoMsg() {
            return indigoMsg;
        }

        public boolean isIndigoStatus() {
            return indigoStatus;
        }

        public void setIndigoMsg(String indigoMsg) {
            this.indigoMsg = indigoMsg;
        }

        public void setIndigoStatus(boolean indigoStatus) {
            this.indigoStatus = indigoStatus;
        }

        /**
         * An int discount from "discount". It is distinct from package_discount and
         * expressDiscountAmount, which come from their own keys.
         */
        @SerializedName("discount")
        private int discount;
        @SerializedName("frequency")
        private int frequency;

        public int getFrequency() {
            return frequency;
        }

        public void setFrequency(int frequency) {
            this.frequency = frequency;
        }

        @SerializedName("package_discount")
        private int package_discount;
        @SerializedName("city_wise_tat_active")
        private boolean cityWiseTATActive;

        public boolean isCityWiseTATActive() {
            return cityWiseTATActive;
        }

        public void setCityWiseTATActive(boolean cityWiseTATActive) {
            this.cityWiseTATActive = cityWiseTATActive;
        }

        @SerializedName("express_discount_amount")
        private int expressDiscountAmount;
        @SerializedName("express_coupon_code")
        private String expressCouponCode;
        @SerializedName("express_coupon_percentage")
        private String expressCouponPercentage;
        @SerializedName("auto_coupon_code")
        private String autoCouponCode;
        @SerializedName("indigo_text")
        private String indigoMsg;
        @SerializedName("indigo_status")
        private boolean indigoStatus;

        public Cart() {
        }

        /**
         * Rebuilds a Cart by reading 49 values in exactly the order writeToParcel wrote them. Each
         * read takes the next bytes as the stated type, so one missing or reordered read misaligns
         * every field after it. For example, dropping the readString for radiologyDisclaimer would
         * make the typed list read a string's bytes as its length.
         */
        protected Cart(Parcel in) {
            // Booleans travel as one byte. writeToParcel stores 1 or 0, and here any non-zero byte
            // becomes true, so true gives 1, which reads back as true.
            isTextForCheckout = in.readByte() != 0;
            textCheckout = in.readParcelable(TextCheckout.class.getClassLoader());
            subscription_config = in.readParcelable(SusbscriptionConfig.class.getClassLoader());
            subscription_discount = in.readString();
            radiology = in.readByte() != 0;
            covid = in.readByte() != 0;
            pathology = in.readByte() != 0;
            cghs_booking = in.readByte() != 0;
            cghs_retired_total_price = in.readInt();
            cghs_price_display = in.readInt();
            hWalletBalance = in.readInt();
            hWalletHide = in.readByte() != 0;
            paymentGatewaysHide = in.readByte() != 0;
            radiologyDisclaimer = in.readString();
            // writeTypedList marks a null list specially, so createTypedArrayList returns null for
            // it. Otherwise it builds a new ArrayList, using the element class's CREATOR for each
            // item.
            paymentOptions = in.createTypedArrayList(ConfigResponceModel.PaymentOptions.CREATOR);
            isCouponApplied = in.readByte() != 0;
            appliedCouponData = in.readParcelable(CouponResponse.CouponData.class.getClassLoader());
            valueGift = in.readParcelable(ValueGiftRedeemResponse.class.getClassLoader());
            is_cghs_retired = in.readByte() != 0;
            cghs_data = in.createTypedArrayList(CGHSData.CREATOR);
            radiologyRequestModels = in.createTypedArrayList(RadiologyRequestModel.CREATOR);
            customers = in.createTypedArrayList(CustomerResponse.Customer.CREATOR);
            customersPathlogy = in.createTypedArrayList(CustomerResponse.Customer.CREATOR);
            totalPrice = in.readString();
            totalActualPrice = in.readString();
            totalSaving = in.readString();
            cartId = in.readParcelable(CartId.class.getClassLoader());
            restrictHCash = in.readByte() != 0;
            restrictCoupon = in.readByte() != 0;
            allowToProceed = in.readByte() != 0;
            allowToProceedMessage = in.readString();
            restrictHCashMessage = in.readString();
            reportTat = in.readString();
            package_ids = in.readString();
            subscribed_customerId = in.readString();
            subscribed_package_names = in.readString();
            subscribed_package_parameters = in.readString();
            show_hide_sub_btn = in.readByte() != 0;
            discount = in.readInt();
            frequency = in.readInt();
            package_discount = in.readInt();
            cityWiseTATActive = in.readByte() != 0;
            expressDiscountAmount = in.readInt();
            expressCouponCode = in.readString();
            expressCouponPercentage = in.readString();
            autoCouponCode = in.readString();
            indigoMsg = in.readString();
            indigoStatus = in.readByte() != 0;
            // This is the last read, matching the final writeInt in writeToParcel. New fields can
            // be appended after it on both sides.
            coupon_percentage = in.readInt();
        }

        public String getMultiSlabCouponCode() {
            return multiSlabCouponCode;
        }

        public void setMultiSlabCouponCode(String multiSlabCouponCode) {
            this.multiSlabCouponCode = multiSlabCouponCode;
        }

        public boolean isMultiSlabDiscount() {
            return multiSlabDiscount;
        }

        public void setMultiSlabDiscount(boolean multiSlabDiscount) {
            this.multiSlabDiscount = multiSlabDiscount;
        }

        /**
         * Despite the name, this returns is_cghs_retired, the same field that setIs_cghs writes.
         */
        public boolean isIs_cghs() {
            return is_cghs_retired;
        }

        public void setIs_cghs(boolean is_cghs) {
            this.is_cghs_retired = is_cghs;
        }

        public boolean isCghs_booking() {
            return cghs_booking;
        }

        public void setCghs_booking(boolean cghs_booking) {
            this.cghs_booking = cghs_booking;
        }

        public int getCghs_price_display() {
            return cghs_price_display;
        }

        public void setCghs_price_display(int cghs_price_display) {
            this.cghs_price_display = cghs_price_display;
        }

        public ArrayList<CGHSData> getCghs_data() {
            return cghs_data;
        }

        public void setCghs_data(ArrayList<CGHSData> cghs_data) {
            this.cghs_data = cghs_data;
        }

        public int getCghs_retired_total_price() {
            return cghs_retired_total_price;
        }

        public void setCghs_retired_total_price(int cghs_retired_total_price) {
            this.cghs_retired_total_price = cghs_retired_total_price;
        }

        /**
         * Returns the "text_for_checkout_flag" boolean. The heading text lives in textCheckout,
         * which getTextCheckout returns.
         */
        public boolean getIsTextForCheckout() {
            return isTextForCheckout;
        }

        public void setIsTextForCheckout(boolean isTextForCheckout) {
            this.isTextForCheckout = isTextForCheckout;
        }

        public ArrayList<CustomerResponse.Customer> getCustomers() {
            return customers;
        }

        public void setCustomers(ArrayList<CustomerResponse.Customer> customers) {
            this.customers = customers;
        }


        public ArrayList<CustomerResponse.Customer> getCustomersPathlogy() {
            return customersPathlogy;
        }

        public void setCustomersPathlogy(ArrayList<CustomerResponse.Customer> customersPathlogy) {
            this.customersPathlogy = customersPathlogy;
        }

        public boolean isCovid() {
            return covid;
        }

        public void setCovid(boolean covid) {
            this.covid = covid;
        }

        public String getSubscription_discount() {
            return subscription_discount;
        }

        @SerializedName("text_for_checkout")
        private TextCheckout textCheckout;

        public void setPackage_discount(int package_discount) {
            this.package_discount = package_discount;
        }

        public void setPackage_ids(String package_ids) {
            this.package_ids = package_ids;
        }

        @SerializedName("hwallet_balance")
        private int hWalletBalance;
        @SerializedName("hwallet_hide")
        private boolean hWalletHide;

        /**
         * Returns 0, meaning no special objects such as file descriptors are included in the
         * parceled data.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the 49 parceled fields in a fixed order that the Parcel constructor reads back
         * field for field. The multi-slab fields are left out. Booleans become 1 or 0 bytes,
         * nested objects go through writeParcelable with the same flags, and lists are written as
         * typed lists.
         */
        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            // A ternary turns each boolean into a byte, because this Parcel code stores flags with
            // writeByte rather than a boolean writer.
            dest.writeByte((byte) (isTextForCheckout ? 1 : 0));
            dest.writeParcelable(textCheckout, flags);
            dest.writeParcelable(subscription_config, flags);
            dest.writeString(subscription_discount);
            dest.writeByte((byte) (radiology ? 1 : 0));
            dest.writeByte((byte) (covid ? 1 : 0));
            dest.writeByte((byte) (pathology ? 1 : 0));
            dest.writeByte((byte) (cghs_booking ? 1 : 0));
            dest.writeInt(cghs_retired_total_price);
            dest.writeInt(cghs_price_display);
            dest.writeInt(hWalletBalance);
            dest.writeByte((byte) (hWalletHide ? 1 : 0));
            dest.writeByte((byte) (paymentGatewaysHide ? 1 : 0));
            dest.writeString(radiologyDisclaimer);
            // Writes the length followed by each element's own writeToParcel output, or a null
            // marker when the list is null. That is what createTypedArrayList at the same position
            // expects.
            dest.writeTypedList(paymentOptions);
            dest.writeByte((byte) (isCouponApplied ? 1 : 0));
            dest.writeParcelable(appliedCouponData, flags);
            dest.writeParcelable(valueGift, flags);
            dest.writeByte((byte) (is_cghs_retired ? 1 : 0));
            dest.writeTypedList(cghs_data);
            dest.writeTypedList(radiologyRequestModels);
            dest.writeTypedList(customers);
            dest.writeTypedList(customersPathlogy);
            dest.writeString(totalPrice);
            dest.writeString(totalActualPrice);
            dest.writeString(totalSaving);
            dest.writeParcelable(cartId, flags);
            dest.writeByte((byte) (restrictHCash ? 1 : 0));
            dest.writeByte((byte) (restrictCoupon ? 1 : 0));
            dest.writeByte((byte) (allowToProceed ? 1 : 0));
            dest.writeString(allowToProceedMessage);
            dest.writeString(restrictHCashMessage);
            dest.writeString(reportTat);
            dest.writeString(package_ids);
            dest.writeString(subscribed_customerId);
            dest.writeString(subscribed_package_names);
            dest.writeString(subscribed_package_parameters);
            dest.writeByte((byte) (show_hide_sub_btn ? 1 : 0));
            dest.writeInt(discount);
            dest.writeInt(frequency);
            dest.writeInt(package_discount);
            dest.writeByte((byte) (cityWiseTATActive ? 1 : 0));
            dest.writeInt(expressDiscountAmount);
            dest.writeString(expressCouponCode);
            dest.writeString(expressCouponPercentage);
            dest.writeString(autoCouponCode);
            dest.writeString(indigoMsg);
            dest.writeByte((byte) (indigoStatus ? 1 : 0));
            // This is the final write, and its matching readInt is the constructor's last line.
            dest.writeInt(coupon_percentage);
        }

        public int getCoupon_percentage() {
            return coupon_percentage;
        }

        public void setCoupon_percentage(int coupon_percentage) {
            this.coupon_percentage = coupon_percentage;
        }

        /**
         * An int percentage with no SerializedName, so Gson fills it only from a
         * "coupon_percentage" key under its field name. It sits apart from the string
         * expressCouponPercentage.
         */
        private int coupon_percentage;

    }

    /**
     * One package in a cart, with prices as text and an optional test list, chosen date and time,
     * merchant and radiology time slots. Unlike Cart, it parcels its two lists with a presence
     * byte followed by writeList and readList.
     */
    public static class CartPackage  implements Parcelable {

        public static final Creator<CartPackage> CREATOR = new Creator<CartPackage>() {
            @Override
            public CartPackage createFromParcel(Parcel in) {
                return new CartPackage(in);
            }

            @Override
            public CartPackage[] newArray(int size) {
                return new CartPackage[size];
            }
        };

        public String getDealReportTime() {
            return dealReportTime;
        }

        public void setDealReportTime(String dealReportTime) {
            this.dealReportTime = dealReportTime;
        }

        public String getDiscountTxt() {
            return discountTxt;
        }

        public void setDiscountTxt(String discountTxt) {
            this.discountTxt = discountTxt;
        }

        /**
         * JSON "id" and "name" become packageId and packageName. PackageTest maps those same keys
         * to testId and testName.
         */
        @SerializedName("id")
        private String packageId;
        @SerializedName("name")
        private String packageName;
        /**
         * marketPrice holds actual_price and tortarexPrice holds tortarex_price. Both are
         * text, not numbers.
         */
        @SerializedName("actual_price")
        private String marketPrice;
        @SerializedName("tortarex_price")
        private String tortarexPrice;
        @SerializedName("cost_id")
        private String costId;
        @SerializedName("parameterCount")
        private String parameterCount;
        @SerializedName("merchant_id")
        private String merchant_id;
        @SerializedName("type")
        private String type;
        /**
         * The chosen date, time and time-slot id, all plain strings. Parceling keeps them in this
         * order and does not check their format.
         */
        @SerializedName("selectedDate")
        private String selectedDate;
        @SerializedName("selectedTime")
        private String selectedTime;
        @SerializedName("selectedTimeId")
        private String selectedTimeId;
        @SerializedName("discount_coupon")
        private String discount_coupon;

        @SerializedName("deal_report_time")
        private String dealReportTime;

        @SerializedName(value = "discount_text")
        private String discountTxt;

        public int getDiscount_price() {
            return discount_price;
        }

        public void setDiscount_price(int discount_price) {
            this.discount_price = discount_price;
        }

        /**
         * One of only two int fields in this class, alongside discount_percentage. In the Parcel,
         * both come right after the time-slot list.
         */
        @SerializedName("discount_price")
        private int discount_price;
        public RadiologySearchPackage.MerchantDetails getMerchant_details() {
            return merchant_details;
        }

        public void setMerchant_details(RadiologySearchPackage.MerchantDetails merchant_details) {
            this.merchant_details = merchant_details;
        }

        public List<RadioTimeSlots.Timeslot> getRadioTimeSlots() {
            return radioTimeSlots;
        }

        public void setRadioTimeSlots(List<RadioTimeSlots.Timeslot> radioTimeSlots) {
            this.radioTimeSlots = radioTimeSlots;
        }

        /**
         * Slot entries under "radioTimeSlots". A null list and an empty list are told apart in the
         * Parcel by the presence byte.
         */
        @SerializedName("radioTimeSlots")
        private List<RadioTimeSlots.Timeslot> radioTimeSlots;
        @SerializedName("merchant_details")
        private RadiologySearchPackage.MerchantDetails merchant_details;

        public String getDiscount_coupon() {
            return discount_coupon;
        }

        public void setDiscount_coupon(String discount_coupon) {
            this.discount_coupon = discount_coupon;
        }

        public ArrayList<PackageTest> getPackageTests() {
            return packageTests;
        }

        public void setPackageTests(ArrayList<PackageTest> packageTests) {
            this.packageTests = packageTests;
        }

        public String getMerchant_id() {
            return merchant_id;
        }

        public void setMerchant_id(String merchant_id) {
            this.merchant_id = merchant_id;
        }

        /**
         * The tests inside the package, from the JSON key "parameters". parameterCount is a
         * separate string and is not computed from this list.
         */
        @SerializedName("parameters")
        private ArrayList<PackageTest> packageTests;
        /**
         * The key "ptype" is a different field from "type" above, and each has its own getter and
         * setter.
         */
        @SerializedName(value = "ptype")
        private String ptype;
        @SerializedName(value = "discount_percentage")
        private int discount_percentage;

        public String getPtype() {
            return ptype;
        }

        public void setPtype(String ptype) {
            this.ptype = ptype;
        }

        public int getDiscount_percentage() {
            return discount_percentage;
        }

        public void setDiscount_percentage(int discount_percentage) {
            this.discount_percentage = discount_percentage;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCostId() {
            return costId;
        }

        public void setCostId(String costId) {
            this.costId = costId;
        }

        /**
         * This read-only string has no setter, so it changes only through Gson or the Parcel
         * constructor.
         */
        public String getParameterCount() {
            return parameterCount;
        }

        public String getPackageId() {
            return packageId;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public String getTortarexPrice() {
            return tortarexPrice;
        }

        public void setTortarexPrice(String tortarexPrice) {
            this.tortarexPrice = tortarexPrice;
        }

        public String getSelectedDate() {
            return selectedDate;
        }

        public void setSelectedDate(String selectedDate) {
            this.selectedDate = selectedDate;
        }

        public String getSelectedTime() {
            return selectedTime;
        }

        public void setSelectedTime(String selectedTime) {
            this.selectedTime = selectedTime;
        }

        public String getSelectedTimeId() {
            return selectedTimeId;
        }

        public void setSelectedTimeId(String selectedTimeId) {
            this.selectedTimeId = selectedTimeId;
        }

        /**
         * Field order here mirrors CartPackage.writeToParcel: twelve strings, the tests list,
         * merchant_details, the time-slot list, two ints, then ptype, dealReportTime and
         * discountTxt.
         */
        protected CartPackage(Parcel in) {
            packageId = in.readString();
            packageName = in.readString();
            marketPrice = in.readString();
            tortarexPrice = in.readString();
            costId = in.readString();
            parameterCount = in.readString();
            merchant_id = in.readString();
            type = in.readString();
            selectedDate = in.readString();
            selectedTime = in.readString();
            selectedTimeId = in.readString();
            discount_coupon = in.readString();
            // Reads the presence byte from writeToParcel. Only 0x01 means a list follows, and any
            // other value leaves the field null without reading a list. For example, a null
            // packageTests writes 0x00, so the next read here is merchant_details.
            if (in.readByte() == 0x01) {
                packageTests = new ArrayList<PackageTest>();
                // Fills a new, empty ArrayList, so no stale entries can mix in. The PackageTest
                // class loader lets readList rebuild each element written by writeList.
                in.readList(packageTests, PackageTest.class.getClassLoader());
            } else {
                packageTests = null;
            }
            // The merchant object sits between the two optional lists in the byte order, and
            // writeToParcel writes it at the same position.
            merchant_details = in.readParcelable(RadiologySearchPackage.MerchantDetails.class.getClassLoader());
            if (in.readByte() == 0x01) {
                radioTimeSlots = new ArrayList<RadioTimeSlots.Timeslot>();
                in.readList(radioTimeSlots, RadioTimeSlots.Timeslot.class.getClassLoader());
            } else {
                radioTimeSlots = null;
            }
            // The two ints must be read after the slot list and before the three trailing strings,
            // matching writeToParcel.
            discount_price = in.readInt();
            discount_percentage = in.readInt();
            ptype = in.readString();
            dealReportTime = in.readString();
            discountTxt = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(packageId);
            dest.writeString(packageName);
            dest.writeString(marketPrice);
            dest.writeString(tortarexPrice);
            dest.writeString(costId);
            dest.writeString(parameterCount);
            dest.writeString(merchant_id);
            dest.writeString(type);
            dest.writeString(selectedDate);
            dest.writeString(selectedTime);
            dest.writeString(selectedTimeId);
            dest.writeString(discount_coupon);
            // The 0x00 or 0x01 marker comes first so the reader knows whether to expect a list. An
            // empty but non-null list writes 0x01 and comes back empty rather than null.
            if (packageTests == null) {
                dest.writeByte((byte) (0x00));
            } else {
                dest.writeByte((byte) (0x01));
                // writeList writes each element with its own type tag, which is why the reader
                // needs the element class loader rather than a CREATOR.
                dest.writeList(packageTests);
            }
            dest.writeParcelable(merchant_details, flags);
            if (radioTimeSlots == null) {
                dest.writeByte((byte) (0x00));
            } else {
                dest.writeByte((byte) (0x01));
                dest.writeList(radioTimeSlots);
            }
            dest.writeInt(discount_price);
            dest.writeInt(discount_percentage);
            dest.writeString(ptype);
            dest.writeString(dealReportTime);
            dest.writeString(discountTxt);
        }
    }

    /**
     * A single test inside a package. Five strings are parceled in the order id, name, fasting,
     * fasting time and reporting time.
     */
    public static class PackageTest  implements Parcelable {

        public static final Creator<PackageTest> CREATOR = new Creator<PackageTest>() {
            @Override
            public PackageTest createFromParcel(Parcel in) {
                return new PackageTest(in);
            }

            @Override
            public PackageTest[] newArray(int size) {
                return new PackageTest[size];
            }
        };

        public String getTestId() {
            return testId;
        }

        public void setTestId(String testId) {
            this.testId = testId;
        }

        public String getTestName() {
            return testName;
        }

        public void setTestName(String testName) {
            this.testName = testName;
        }

        public String getFastingReq() {
            return fastingReq;
        }

        public void setFastingReq(String fastingReq) {
            this.fastingReq = fastingReq;
        }

        public String getFastingTime() {
            return fastingTime;
        }

        public void setFastingTime(String fastingTime) {
            this.fastingTime = fastingTime;
        }

        public String getReportTime() {
            return reportTime;
        }

        public void setReportTime(String reportTime) {
            this.reportTime = reportTime;
        }

        @SerializedName("id")
        private String testId;
        @SerializedName("name")
        private String testName;
        /**
         * The fasting requirement, fasting time and reporting time are all kept as raw strings
         * from JSON, with no parsing.
         */
        @SerializedName("fasting")
        private String fastingReq;
        @SerializedName("fasting_time")
        private String fastingTime;
        @SerializedName("reporting_time")
        private String reportTime;

        /**
         * Reads the five strings in exactly the order that writeToParcel writes them.
         */
        protected PackageTest(Parcel in) {
            testId = in.readString();
            testName = in.readString();
            fastingReq = in.readString();
            fastingTime = in.readString();
            reportTime = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(testId);
            dest.writeString(testName);
            dest.writeString(fastingReq);
            dest.writeString(fastingTime);
            dest.writeString(reportTime);
        }

        /**
         * Returns only the test name, so any place that turns a PackageTest into text shows just
         * that name. When no name was set, this returns null.
         */
        @Override
        public String toString() {
            return testName;
        }
    }

    /**
     * Three heading strings for checkout, carried in Cart.textCheckout. Their fields have no
     * SerializedName, so Gson maps them by the names h1, h2 and h3.
     */
    public static class TextCheckout implements Parcelable {
        private String h1;
        private String h2;
        private String h3;

        /**
         * This class declares only this Parcel constructor. It reads h1, h2 and h3 in the same
         * order writeToParcel writes them.
         */
        protected TextCheckout(Parcel in) {
            h1 = in.readString();
            h2 = in.readString();
            h3 = in.readString();
        }

        public static final Creator<TextCheckout> CREATOR = new Creator<TextCheckout>() {
            @Override
            public TextCheckout createFromParcel(Parcel in) {
                return new TextCheckout(in);
            }

            @Override
            public TextCheckout[] newArray(int size) {
                return new TextCheckout[size];
            }
        };

        public String getH1() {
            return h1;
        }

        public String getH2() {
            return h2;
        }

        public String getH3() {
            return h3;
        }

        public void setH1(String h1) {
            this.h1 = h1;
        }

        public void setH2(String h2) {
            this.h2 = h2;
        }

        public void setH3(String h3) {
            this.h3 = h3;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(h1);
            dest.writeString(h2);
            dest.writeString(h3);
        }
    }

    /**
     * Subscription settings nested in Cart.subscription_config. Here id, is_percentage and
     * duration are strings, while frequency and discount are ints.
     */
    public static class SusbscriptionConfig implements Parcelable {
        @SerializedName(value = "id")
        private String id;
        @SerializedName(value = "frequency")
        private int frequency;
        @SerializedName(value = "discount")
        private int discount;
        /**
         * Kept as a string from JSON rather than a boolean, so callers compare its text
         * themselves.
         */
        @SerializedName(value = "is_percentage")
        private String is_percentage;
        @SerializedName(value = "duration")
        private String duration;

        /**
         * The order is string, int, int, string, string, the same as writeToParcel. Swapping the
         * two ints would silently exchange frequency and discount.
         */
        protected SusbscriptionConfig(Parcel in) {
            id = in.readString();
            frequency = in.readInt();
            discount = in.readInt();
            is_percentage = in.readString();
            duration = in.readString();
        }

        public static final Creator<SusbscriptionConfig> CREATOR = new Creator<SusbscriptionConfig>() {
            @Override
            public SusbscriptionConfig createFromParcel(Parcel in) {
                return new SusbscriptionConfig(in);
            }

            @Override
            public SusbscriptionConfig[] newArray(int size) {
                return new SusbscriptionConfig[size];
            }
        };

        public String getIs_percentage() {
            return is_percentage;
        }

        public void setIs_percentage(String is_percentage) {
            this.is_percentage = is_percentage;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getFrequency() {
            return frequency;
        }
        public int getDiscount() {
            return discount;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public String getDuration() {
            return duration;
        }

        public void setFrequency(int frequency) {
            this.frequency = frequency;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeInt(frequency);
            dest.writeInt(discount);
            dest.writeString(is_percentage);
            dest.writeString(duration);
        }
    }

    /**
     * A per-customer CGHS record: a customer id and a type string, with fields mapped by their
     * Java names.
     */
    public static class CGHSData implements Parcelable {
        private String cust_id;
        private String cghs_type;
        /**
         * This Parcel constructor is public, unlike the protected ones in the sibling classes. It
         * reads cust_id and then cghs_type.
         */
        public CGHSData(Parcel in) {
            cust_id = in.readString();
            cghs_type = in.readString();
        }

        public static final Creator<CGHSData> CREATOR = new Creator<CGHSData>() {
            @Override
            public CGHSData createFromParcel(Parcel in) {
                return new CGHSData(in);
            }

            @Override
            public CGHSData[] newArray(int size) {
                return new CGHSData[size];
            }
        };
        /**
         * An empty constructor, so code can build a record and fill it through the setters.
         */
        public CGHSData(){}

        public String getCust_id() {
            return cust_id;
        }

        public void setCust_id(String cust_id) {
            this.cust_id = cust_id;
        }

        public String getCghs_type() {
            return cghs_type;
        }

        public void setCghs_type(String cghs_type) {
            this.cghs_type = cghs_type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(cust_id);
            dest.writeString(cghs_type);
        }
    }
}
