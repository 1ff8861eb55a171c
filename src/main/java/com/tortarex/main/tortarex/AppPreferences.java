/*
 * Keeps the app's small persisted values, such as profile fields, tokens, location, counters,
 * flags and popup timing, in the default SharedPreferences of whatever Context is passed in. Most
 * values have a fixed string key with its own getter and setter. Generic key-based methods
 * (putString, putInt, putBoolean, getInt, readBoolean, getFlag, contains, removeKey) reach the
 * same store, so a value written one way can be read the other way. Getters return a default
 * chosen per method when a key is absent; it may be null, "", "0", 0, -1, 6, true or false, so
 * check each method before comparing. Most setters use apply, while a few use commit, and the
 * object itself caches no values.
 */
package com.tortarex.main.tortarex;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.Set;

public class AppPreferences {


    /**
     * The one shared object handed out by getInstance; it stays null until the first call and
     * holds no preference data, because every method fetches the store again through its Context
     * argument.
     */
    private static AppPreferences instance;


    /**
     * Private so that instances only come from getInstance; there is no state to set up.
     */
    private AppPreferences() {
    }


    public static AppPreferences getInstance() {
        // Creates the object on the first call only; later calls return that same object.
        if (instance == null) {
            instance = new AppPreferences();
        }

        return instance;
    }

    /**
     * Writes a string under any caller-chosen key. The argument order is key, context, value,
     * which differs from putStringValue's context, key, value even though both store the same way.
     */
    public void putString(String key, Context context, String value) {

        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, value);
        // apply updates the in-memory store at once, so a getter called right after sees the
        // value; the disk write happens in the background and reports no result.
        editor.apply();
    }


    /**
     * Returns null when the key is absent, whereas getStringForKey returns "" in that case;
     * callers that test for null must use this method.
     */
    public String getStoredString(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key,null);
    }

     /**
      * Returns "" for both an absent key and a stored empty string; use contains when the two must
      * be told apart.
      */
     public String getStringForKey(String key,Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key,"");
    }

    public boolean getNotificationOnOff(Context context) {
        // Defaults to true, so notifications count as on until false is stored through
        // setNotificationOnOff.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("notification_on_off",true);
    }

    public void setNotificationOnOff(Context context, boolean val) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("notification_on_off", val);
        editor.apply();

    }

    /**
     * Starts at 0 when never stored. The setter below replaces the value outright, so a caller
     * that wants to increment must read, add and write back.
     */
    public int getPendingNotificationCount(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pending_notification_count", 0);
    }

    public void setPendingNotificationCount(Context context, int val) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt("pending_notification_count", val);
        editor.apply();

    }

    /**
     * The cart count also reads 0 until something is stored, for example setCartCount(ctx, 3)
     * makes this return 3.
     */
    public int getCartCount(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("cart_count", 0);
    }

    public void setCartCount(Context context, int val) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt("cart_count", val);
        editor.apply();

    }

    /**
     * Paired with getBlogCategory further down, which returns "" until this has been called.
     */
    public void setBlogCategory(Context context, String val) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("blog_category", val);
        editor.apply();

    }

    public String getAutoDietCharge(Context context) {
        // The flag is kept as text and defaults to the string "false" rather than a boolean, so
        // callers compare strings, for example "true".equals(getAutoDietCharge(ctx)).
        return PreferenceManager.getDefaultSharedPreferences(context).getString("auto_diet_charge", "false");
    }

    public void setAutoDietCharge(Context context, String val) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("auto_diet_charge", val);
        editor.apply();

    }

    public String getBlogCategory(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("blog_category", "");
    }

    /**
     * Read back by getPaymentOption, which gives "" when nothing has been chosen yet.
     */
    public void setPaymentOption(Context context, String val) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("payment_option", val);
        editor.apply();

    }

    public String getPaymentOption(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("payment_option", "");
    }

    /**
     * Read back by getManualConfig, which defaults to "".
     */
    public void setManualConfig(Context context, String val) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("manual_config", val);
        editor.apply();

    }

    public String getManualConfig(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("manual_config", "");
    }
    /**
     * Stored under "personalised_ib_call"; this is a different key from "ib_call", which setIbCall
     * and getIbCall use.
     */
    public void setPersonalisedIbCall(Context context, String val) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("personalised_ib_call", val);
        editor.apply();

    }
    public String getPersonalisedIbCall(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("personalised_ib_call", "");
    }

    /**
     * Read back by getPreviousPageName, which gives "" until this is first called.
     */
    public void setPreviousPageName(Context context, String val) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("previous_page_name", val);
        editor.apply();

    }

    public String getPreviousPageName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("previous_page_name", "");
    }

    public void setLifestyleScore(Context context, String val) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // Keys are case-sensitive, so a generic reader such as getStringForKey must use
        // "Lifestyle_Score" with exactly this capitalisation.
        editor.putString("Lifestyle_Score", val);
        editor.apply();

    }

    /**
     * Read back by getIbCall, which defaults to "".
     */
    public void setIbCall(Context context, String val) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("ib_call", val);
        editor.apply();

    }

    /**
     * Only a setter exists for this key here; readBoolean(ctx, "whatsapp_status") reads it back
     * and gives false when absent.
     */
    public void setWhatsappStatus(Context context, boolean val) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("whatsapp_status", val);
        editor.apply();

    }

    public boolean getPersonalisedStatus(Context context) {
        // Defaults to false. setPersonalisedStatus writes this key with commit rather than apply.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("personalised_status", false);
    }



    public boolean getIcFirstTimeCallbackPopup(Context context) {
        // Defaults to true, so the very first read, before anything is stored, reports that the
        // popup has not been shown yet.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("ic_firsttime_callback_popup", true);
    }

    public void setIcFirstTimeCallbackPopup(Context context, boolean val) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("ic_firsttime_callback_popup", val);
        editor.apply();

    }


    public boolean getOldNewUser(Context context) {
        // The two keys default in opposite ways: "is_old_new_user" to false and
        // "is_old_new_user_first_time" to true.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_old_new_user", false);
    }

    public boolean getOldNewUserFirstTime(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_old_new_user_first_time", true);
    }

    public void setOldNewUserFirstTime(Context context, boolean val) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("is_old_new_user_first_time", val);
        editor.apply();

    }

    public void setOldNewUser(Context context, boolean val) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("is_old_new_user", val);
        editor.apply();

    }

    public String getWhatsAppNumber(Context context) {
        // Returns "" until setWhatsAppNumber stores a number.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("whats_app_number", "");
    }

    public String getIbCall(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("ib_call", "");
    }

    public void setWhatsAppNumber(Context context, String val) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("whats_app_number", val);
        editor.apply();

    }

    public void setSublmitQuestion(Context context, boolean val) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // Stored under "sublmit_question" exactly as spelled; readBoolean or getFlag must be given
        // the same spelling to read it back.
        editor.putBoolean("sublmit_question", val);
        editor.apply();

    }

    /**
     * Read back by getAddressCount, which gives 0 when the key is absent.
     */
    public void setAddressCount(Context context, int val) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt("address_count", val);
        editor.apply();

    }

    /**
     * Read back by getMemberImageFlag, which defaults to false.
     */
    public void setMemberImageFlag(Context context, boolean val) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("member_image_flag", val);
        editor.apply();

    }

    public String getMaternalKey (Context context) {
        // Returns "" when nothing is stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("maternal_key", "");
    }

    public void setMaternalKey(Context context, String val) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("maternal_key", val);
        editor.apply();

    }

    public boolean getMemberImageFlag(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("member_image_flag", false);
    }

    public int getAddressCount(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("address_count", 0);
    }

    /**
     * Generic int writer. Its matching reader getInt defaults to -1, unlike the named int getters,
     * which default to 0 or 6.
     */
    public void putInt(Context context, String key, int value) {

        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void setPersonalisedStatus(Context context, boolean val) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("personalised_status", val);
        // commit writes to disk on the calling thread and returns whether it succeeded; that
        // result is ignored here, and the new value is visible in memory just as with apply.
        editor.commit();

    }

    /**
     * Stored under "scan_txt_offer"; getStringForKey("scan_txt_offer", ctx) reads it back, or
     * gives "" if it was never set.
     */
    public void setScanTxtOffer(Context context, String val) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("scan_txt_offer", val);
        editor.apply();
    }


    public int getInt(Context context, String key) {
        // The -1 default tells an absent key apart from a stored 0: after putInt(ctx, "k", 0) this
        // returns 0, while an unset "k" returns -1, unless -1 itself was stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, -1);
    }

    /**
     * Generic boolean writer, read back by readBoolean or getFlag, which both default to false.
     */
    public void putBoolean(Context context, String key, boolean value) {
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean contains(Context context, String key) {
        // Returns true whenever the key holds any value, even "" or false, so it separates "never
        // stored" from a stored value that matches a getter's default.
        return PreferenceManager.getDefaultSharedPreferences(context).contains(key);
    }

    public void setUserId(Context context, String userId) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("user_id", userId);
        editor.apply();

    }

    public String getUserId(Context context) {
        // Returns "" when no user id is stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("user_id", "");
    }

    public void setImage(Context context, String image) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("KEY_IMAGE", image);
        editor.apply();

    }

    public String getImage(Context context) {
        // Defaults to null, so callers must null-check before using the stored image string.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("KEY_IMAGE", null);
    }

    public void setAge(Context context, String age) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("KEY_AGE", age);
        editor.apply();

    }

    public String getAge(Context context) {
        // The age is kept as a string and reads as null until setAge is called.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("KEY_AGE", null);
    }

    public void setFromSplash(Context context, boolean val) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("from_splash", val);
        editor.apply();

    }

    public boolean getFromSplash(Context context) {
        // Defaults to false until setFromSplash(ctx, true) is stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("from_splash", false);
    }

    public void setName(Context context, String name) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("name", name);
        editor.apply();

    }

    public String getName(Context context) {
        // Returns "" when no name is stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("name", "");
    }

    public void setBookingId(Context context, String bookingId) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // The key is spelled "booing_id"; any reader must use that exact spelling, for example
        // getStringForKey("booing_id", ctx).
        editor.putString("booing_id", bookingId);
        editor.apply();

    }


    public void setCghs(Context context, boolean cghs) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("cghs", cghs);
        editor.apply();

    }

    public boolean getCghs(Context context) {
        // Defaults to false when never set.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("cghs", false);
    }

    public void setCghsUserChannel(Context context, String channel) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("cghs_user_channel", channel);
        editor.apply();

    }

    public String getCghsUserChannel(Context context) {
        // Unlike the other cghs strings, this one defaults to null, so callers must null-check it.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("cghs_user_channel", null);
    }

    public void setCghsName(Context context, String name) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("cghs_name", name);
        editor.apply();

    }

    public String getCghsName(Context context) {
        // Returns "" until setCghsName is called.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("cghs_name", "");
    }

    public void setCghsId(Context context, String cghsId) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("cghs_id", cghsId);
        editor.apply();

    }

    public String getCghsId(Context context) {
        // Returns "" until setCghsId is called.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("cghs_id", "");
    }

    /**
     * The active state is stored as a string, not a boolean, and read back by
     * getNotificationActive with a "" default.
     */
    public void setNotificationActive(Context context, String val) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("notification_active", val);
        editor.apply();

    }

    /**
     * Read back by getNotificationType, which gives "" until something is stored.
     */
    public void setNotificationType(Context context, String val) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("notification_type", val);
        editor.apply();

    }

    public String getNotificationActive(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("notification_active", "");
    }

    public String getNotificationType(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("notification_type", "");
    }

    public String getCity(Context context) {
        // Defaults to the string "0", not "" or null, so callers test for "0" to detect an unset
        // city; getCityZero and getCurrentCity use the same default.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("KEY_CITY", "0");
    }


    public void setCity(Context context, String city) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("KEY_CITY", city);
        editor.apply();

    }

    public String getCityZero(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("KEY_CITY_ZERO", "0");
    }


    /**
     * "KEY_CITY_ZERO" is a key of its own, separate from "KEY_CITY" and "KEY_CURRENT_CITY";
     * writing one leaves the other two unchanged.
     */
    public void setCityZero(Context context, String city) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("KEY_CITY_ZERO", city);
        editor.apply();

    }

    public String getCurrentCity(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("KEY_CURRENT_CITY", "0");
    }


    /**
     * Read back by getCurrentCity, which returns "0" until this is first called.
     */
    public void setCurrentCity(Context context, String city) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("KEY_CURRENT_CITY", city);
        editor.apply();

    }


    public boolean getFirstLocationPrompt(Context context) {
        // Defaults to false, so the prompt reads as not yet shown on a fresh install.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("KEY_FIRST_LOCATION_PROMPT", false);
    }

    public void setFirstLocationPrompt(Context context, boolean firstLocationPrompt) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("KEY_FIRST_LOCATION_PROMPT", firstLocationPrompt);
        editor.apply();

    }


    public boolean getServiceableArea(Context context) {
        // Defaults to false until setServiceableArea stores true.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("KEY_SERVICEABLE_AREA", false);
    }

    public void setServiceableArea(Context context, boolean serviceableArea) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("KEY_SERVICEABLE_AREA", serviceableArea);
        editor.apply();

    }

    public String getReferral(Context context) {
        // Defaults to null; its setter, like the other referral setters below, writes with commit.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("KEY_REFERRAL", null);
    }


    public void setReferral(Context context, String referralCode) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("KEY_REFERRAL", referralCode);
        // commit makes the write synchronous on the calling thread; its returned success flag is
        // not checked.
        editor.commit();

    }

    public String getReferralUserId(Context context) {
        // Defaults to null, while the two UTM getters below default to "".
        return PreferenceManager.getDefaultSharedPreferences(context).getString("KEY_REFERRAL_USER_ID", null);
    }


    public void setReferralUserId(Context context, String userId) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("KEY_REFERRAL_USER_ID", userId);
        editor.commit();

    }

    public String getReferralUtmSource(Context context) {
        // Returns "" when no UTM source has been stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("KEY_REFERRAL_UTM_SOURCE", "");
    }


    public void setReferralUtmSource(Context context, String utmSource) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("KEY_REFERRAL_UTM_SOURCE", utmSource);
        editor.commit();

    }


    public String getReferralUtmMedium(Context context) {
        // Returns "" when no UTM medium has been stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("KEY_REFERRAL_UTM_MEDIUM", "");
    }

    public void setReferralUtmMedium(Context context, String utmMedium) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("KEY_REFERRAL_UTM_MEDIUM", utmMedium);
        editor.commit();

    }


    public String getAndroidDeviceId(Context context) {
        // Returns "" until setAndroidDeviceId stores an id.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("android_device_id", "");
    }


    public void setAndroidDeviceId(Context context, String id) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("android_device_id", id);
        editor.apply();

    }

    public String getUserEmail(Context context) {
        // Email, date of birth and gender all default to null rather than "", so callers must
        // null-check them.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("user_email", null);
    }


    public void setUserEmail(Context context, String email) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("user_email", email);
        editor.apply();

    }


    public String getUserDob(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("user_dob", null);
    }


    public void setUserDob(Context context, String dob) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("user_dob", dob);
        editor.apply();

    }

    public String getUserGender(Context context) {
        // Returns null until setUserGender stores a non-empty value.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("user_gender", null);
    }


    public void setUserGender(Context context, String gender) {
        // TextUtils.isEmpty is true for null and for "", so a null context or an empty gender
        // leaves the previously stored gender unchanged instead of clearing it.
        if (context == null || TextUtils.isEmpty(gender)) {
            return;
        }

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("user_gender", gender);
        editor.apply();

    }

    public void setPopupNextTime(Context context, long value) {
        // The long is set and applied in one chained call; getPopupNextTime reads it back,
        // returning 0L when it was never set.
        PreferenceManager
                .getDefaultSharedPreferences(context)
                .edit()
                .putLong("popup_next_time", value)
                .apply();
    }

    public long getPopupNextTime(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong("popup_next_time", 0L);
    }

    /**
     * Stored under "user_address"; getStringForKey("user_address", ctx) reads it back.
     */
    public void setUserAddress(Context context, String address) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("user_address", address);
        editor.apply();

    }


    public String getUserHeight(Context context) {
        // Height and weight are kept as strings and read as "" until set.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("user_height", "");
    }


    public void setUserHeight(Context context, String height) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("user_height", height);
        editor.apply();

    }

    public String getUserWeight(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("user_weight", "");
    }


    public void setUserWeight(Context context, String weight) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("user_weight", weight);
        editor.apply();

    }


    public String getMobile(Context context) {
        // Defaults to null; getTrackingIdentity returns this same value.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("mobile", null);
    }


    public void setMobile(Context context, String mobile) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("mobile", mobile);
        editor.apply();

    }

    public boolean getCouponShown(Context context) {
        // Stored under "isCouponShow" and defaults to false.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isCouponShow", false);
    }

    public void setCouponShown(Context context, boolean isShown) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("isCouponShow", isShown);
        editor.apply();

    }


    public void setReview(Context context, boolean status) {
        // Any exception thrown while getting the store or the editor is passed to
        // AppUtils.logException and then swallowed, so this setter does not throw and the flag
        // keeps its old value.
        try {
            final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putBoolean("is_review", status);
            editor.apply();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public boolean getReview(Context context) {
        // Defaults to false until setReview stores true.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_review", false);
    }


    public boolean readBoolean(Context context, String key) {
        // Gives the same result as getFlag but without taking the lock on the Context.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    // Boolean Flag will always return False until it is manually set through put Boolean
    public boolean getFlag(Context context, String key) {

        // Locks on the Context object passed in, so it only waits for other code that synchronizes
        // on that same Context instance; the read is the same as in readBoolean.
        synchronized (context) {

            return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);

        } // end synchronized
    }


    public SharedPreferences.Editor putDouble(final SharedPreferences.Editor edit, final String key, final double value) {
        // SharedPreferences has no double type, so the 64 IEEE 754 bits are stored as a long; for
        // example 1.5 becomes 0x3FF8000000000000L. The editor is returned for chaining, and the
        // caller still has to apply or commit it.
        return edit.putLong(key, Double.doubleToRawLongBits(value));
    }


    public double getDoubleValue(final SharedPreferences prefs, final String key, final double def) {
        // contains is checked first so that an absent key yields def; otherwise getLong's 0 would
        // decode to 0.0. The key must have been written through putDouble, because reading a key
        // stored with another type makes getLong throw ClassCastException.
        return !prefs.contains(key) ? def : Double.longBitsToDouble(prefs.getLong(key, 0));
    }

    /**
     * 0.0 comes back both when nothing is stored and when 0.0 was stored. contains with
     * "current_location_lat" tells the two apart; the same holds for longitude.
     */
    public double getCurrentLocationLat(final Context context) {
        return getDoubleValue(PreferenceManager.getDefaultSharedPreferences(context), "current_location_lat", 0.0);
    }

    public void setCurrentLocationLat(Context context, double lat) {

        // The bits go through putDouble into this editor, and apply then saves them;
        // getCurrentLocationLat decodes them again.
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        putDouble(editor, "current_location_lat", lat);
        editor.apply();

    }

    public double getCurrentLocationLong(Context context) {
        // Returns 0.0 when absent, the same as when 0.0 was stored.
        return getDoubleValue(PreferenceManager.getDefaultSharedPreferences(context), "current_location_long", 0.0);
    }


    public void setCurrentLocationLong(Context context, double longi) {

        // Longitude is a separate key written in its own apply, apart from latitude.
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        putDouble(editor, "current_location_long", longi);
        editor.apply();

    }


    public String getCurrentLocationName(Context context) {
        // Defaults to null, whereas "current_location_name_save" below is a different key that
        // defaults to "".
        return PreferenceManager.getDefaultSharedPreferences(context).getString("current_location_name", null);
    }


    public void setCurrentLocationName(Context context, String location) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("current_location_name", location);
        editor.apply();

    }

    public String getCurrentLocationNameSave(Context context) {
        // Returns "" until setCurrentLocationNameSave is called.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("current_location_name_save", "");
    }


    public void setCurrentLocationNameSave(Context context, String location) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("current_location_name_save", location);
        editor.apply();

    }

    public String getCurrentState(Context context) {
        // Defaults to null when no state has been stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("current_state", null);
    }


    public void setCurrentState(Context context, String state) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("current_state", state);
        editor.apply();

    }

    public int getWaterTarget(Context context) {
        // Returns 6 when no target has been stored; any stored value replaces that default.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("water_target", 6);
    }

    public void setWaterTarget(Context context, int waterGlass) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt("water_target", waterGlass);
        editor.apply();

    }

    public String getDocConsFee(Context context) {
        // The fee and price are kept as strings and read as "" until set.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("doc_cons_fee", "");
    }

    public void setDocConsFee(Context context, String val) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("doc_cons_fee", val);
        editor.apply();
    }

    public String getDocPrice(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("doc_price", "");
    }

    public void setDocPrice(Context context, String val) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("doc_price", val);
        editor.apply();
    }

    public void setIsFromPersonalised(Context context, boolean val) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // putBoolean returns the same editor, so commit here writes the value synchronously; the
        // returned success flag is discarded.
        editor.putBoolean("is_from_personalised", val).commit();

    }

    public boolean getFromPersonalised(Context context) {
        // Defaults to false; it reads the key that setIsFromPersonalised commits.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_from_personalised", false);
    }

    /**
     * Only a setter exists for this key here; readBoolean(ctx, "coupon_popup") reads it back.
     */
    public void setCouponPopup(Context context, boolean coupon) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("coupon_popup", coupon);
        editor.apply();

    }

    /**
     * The package, parameter and profile MRP flags are three independent keys; readBoolean with
     * each key name reads them back, defaulting to false.
     */
    public void setPackageMrpOnly(Context context, boolean mrpOnly) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("package_mrp_only", mrpOnly);
        editor.apply();

    }

    public void setParameterMrpOnly(Context context, boolean mrpOnly) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("parameter_mrp_only", mrpOnly);
        editor.apply();

    }

    public void setProfileMrpOnly(Context context, boolean mrpOnly) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("profile_mrp_only", mrpOnly);
        editor.apply();

    }

    /**
     * Read back by getCouponPercentage, which gives 0 when absent.
     */
    public void setCouponPercentage(Context context, int coupon) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt("coupon_percentage", coupon);
        editor.apply();

    }

    public void setFirstTimeInstall(Context context, boolean val) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("first_time_install", val);
        editor.apply();

    }

    public boolean getFirstTimeInstall(Context context) {
        // Defaults to false. This key is separate from "first_launch", which isFirstLaunch reads
        // and clears.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("first_time_install", false);
    }

    public int getCouponPercentage(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("coupon_percentage", 0);
    }

    /**
     * Takes a raw Set that is handed to putStringSet, so its elements are expected to be Strings.
     */
    public void setCouponPopupExclude(Context context, Set couponPopupExclude) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putStringSet("coupon_popup_exclude", couponPopupExclude);
        editor.apply();

    }

    public void setCouponFirst(Context context, String couponFirst) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("coupon_first", couponFirst);
        editor.apply();

    }

    public Set getCouponPopupExclude(Context context) {
        // Returns null when never stored, so callers must null-check before iterating. A set
        // returned by getStringSet should not be changed in place; store a new set through
        // setCouponPopupExclude instead.
        return PreferenceManager.getDefaultSharedPreferences(context).getStringSet("coupon_popup_exclude", null);
    }

    public void setFirstProfilePrompt(Context context, boolean profilePrompt) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // Stored under "FIRST_PROFILE_PROMPT_HKARMA"; readBoolean with that exact key reads it
        // back.
        editor.putBoolean("FIRST_PROFILE_PROMPT_HKARMA", profilePrompt);
        editor.apply();

    }

    public void setProminentDisclosure(Context context, boolean val) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("prominent_disclosure", val);
        editor.apply();

    }

    public boolean getProminentDisclosure(Context context) {
        // Defaults to false until setProminentDisclosure stores true.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("prominent_disclosure", false);
    }

    public void setCompanyInfo(Context context, String companyInfo) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // Stored under "KEY_COMPANY_INFO"; getStringForKey with that key reads it back.
        editor.putString("KEY_COMPANY_INFO", companyInfo);
        editor.apply();

    }

    public void setGclId(Context context, String gclId) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("gcl_id", gclId);
        editor.apply();

    }

    public String getGclId(Context context) {
        // Returns "" until setGclId is called.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("gcl_id", "");
    }

    public boolean getBookTestViaRx(Context context) {
        // Defaults to false; putBoolean(ctx, "book_test_via_rx", true) sets it.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("book_test_via_rx", false);
    }

    public String getHCouponTerms(Context context) {
        // Returns "" until setHCouponTerms is called.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("h_coupon_terms", "");
    }

    public void setHCouponTerms(Context context, String val) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("h_coupon_terms", val);
        editor.apply();
    }

    public String getSessionToken(Context aContext) {
        // Returns null when no session token is stored, so a null result means there is no token.
        return PreferenceManager.getDefaultSharedPreferences(aContext).getString("session_token", null);
    }

    public void setSessionToken(Context aContext, final String sessionToken) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(aContext).edit();
        editor.putString("session_token", sessionToken);
        editor.apply();
    }

    public String getHealthToken(Context aContext) {

        // Returns null until setHealthToken stores a token.
        return PreferenceManager.getDefaultSharedPreferences(aContext).getString("KEY_HEALTH_TOKEN", null);
    }

    public void setHealthToken(Context aContext, final String health_token) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(aContext).edit();
        editor.putString("KEY_HEALTH_TOKEN", health_token);
        editor.apply();
    }

    public void setChatDisplay(Context aContext, String val) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(aContext).edit();
        // Stored under "isChatDiaplay" exactly as spelled, and kept as a string rather than a
        // boolean; getChatDisplay reads the same key.
        editor.putString("isChatDiaplay", val);
        editor.apply();
    }

    public String getChatDisplay(Context aContext) {

        return PreferenceManager.getDefaultSharedPreferences(aContext).getString("isChatDiaplay", "");
    }

    public void setChatText(Context aContext, String val) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(aContext).edit();
        // Read back by getChatText, which defaults to "".
        editor.putString("chatText", val);
        editor.apply();
    }

    public void setValueDesign(Context aContext, String val) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(aContext).edit();
        // Stored as a string under "is_value_design"; getStringForKey with that key reads it back.
        editor.putString("is_value_design", val);
        editor.apply();
    }

    public String getCart(Context aContext) {

        // Defaults to null; putStringValue(ctx, "cart", json) or putString writes this key.
        return PreferenceManager.getDefaultSharedPreferences(aContext).getString("cart", null);
    }

    public String getChatText(Context aContext) {

        return PreferenceManager.getDefaultSharedPreferences(aContext).getString("chatText", "");
    }

    public void resetFirstLaunch(Context context) {
        // Both changes go through one editor in a single apply: the next isFirstLaunch returns
        // true, and last_popup_time 0 makes isPopupIntervalElapsed return true at once.
        PreferenceManager
                .getDefaultSharedPreferences(context)
                .edit()
                .putBoolean("first_launch", true)
                .putLong("last_popup_time", 0L)
                .apply();
    }

    /**
     * Reads the flag and then clears it. The first call after install or after resetFirstLaunch
     * returns true and stores false, so every later call returns false until the flag is reset.
     */
    public boolean isFirstLaunch(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        boolean isFirstLaunch = prefs.getBoolean("first_launch", true);
        if(isFirstLaunch) {
            // Writes only when the flag was still true, so later calls do no disk work.
            prefs.edit().putBoolean("first_launch", false).apply();
        }
        return isFirstLaunch;
    }

    /**
     * Compares the wall-clock time with the stored last popup time. With last = 1,000,000 ms, now
     * = 1,600,000 gives a gap of 600,000 and false, while now = 1,900,000 gives 900,000 and true.
     */
    public boolean isPopupIntervalElapsed(Context context) {
        long lastPopupTime = getLastPopupTime(context);
        long currentTime = System.currentTimeMillis();
        // 15 * 60 * 1000 = 900,000 is computed in int arithmetic, well within range, and then
        // widened to long.
        long fifteenMinutesInMillis = 15 * 60 * 1000; // 15 minutes in milliseconds

        // If the clock is earlier than the stored time, the difference is negative and the result
        // is false.
        return (currentTime - lastPopupTime) >= fifteenMinutesInMillis;
    }

    public long getLastPopupTime(Context context) {
        // Defaults to 0, so before any popup is recorded the interval check always passes.
        return PreferenceManager.getDefaultSharedPreferences(context).getLong("last_popup_time", 0);
    }

    public void updateLastPopupTime(Context context) {
        // Stores the current time; calling this after showing a popup makes isPopupIntervalElapsed
        // false for the next 15 minutes.
        PreferenceManager
                .getDefaultSharedPreferences(context)
                .edit()
                .putLong("last_popup_time", System.currentTimeMillis())
                .apply();
    }

    public void setOtpFlowFlag(Context context, boolean val) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("otp_flow_flag", val);
        editor.apply();
    }

    public boolean getOtpFlowFlag(Context context) {
        // Defaults to true until setOtpFlowFlag(ctx, false) is stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("otp_flow_flag", true);
    }

    /**
     * Stored as a string under "pa_insurance"; getStringForKey with that key reads it back.
     */
    public void setPaInsurance(Context context, String val) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("pa_insurance", val);
        editor.apply();
    }

    /**
     * After removal, every getter for this key returns its own default, for example true for
     * "first_launch" or -1 from getInt.
     */
    public void removeKey(Context context, String key) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // Removing a key that does not exist leaves the store as it was.
        editor.remove(key);
        editor.apply();
    }

    /**
     * Does the same as putString but takes context first; both store the string with apply.
     */
    public void putStringValue(Context context, String key, String value) {

        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * The WhatsApp opt-in status that the last booking answered.
     */
    public void setOptInStatus(Context context, boolean val) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // readBoolean(ctx, "opt_in_status") reads this back and gives false when it was never set.
        editor.putBoolean("opt_in_status", val);
        editor.apply();
    }

    /**
     * The Google API key that the main screen fetches from the server and stores ("" until then).
     */
    public String getGoogleMapsKey(Context context) {
        // Goes through getStringForKey, so the result is "" rather than null when the key is
        // absent.
        return getStringForKey("google_api_key", context);
    }

    /**
     * The identity sent with tracked user events: the signed-in user's mobile number.
     */
    public String getTrackingIdentity(Context context) {
        // Delegates to getMobile, so the result is null until setMobile stores a number and
        // follows every later change to it.
        return getMobile(context);
    }
}
