/*
 * Holds a configuration response parsed from JSON through Gson annotations and lets it travel
 * between Android components as a Parcelable. The outer model carries a status flag, a message and
 * a Data object, and Data holds strings, string lists and objects of the nested static classes
 * below. Parcelling runs top-down: the outer writeToParcel writes Data, which writes its
 * DisplayMRP and typed lists, and each Parcel constructor reads the same values back in the same
 * order. HomePageConfig and RadiologyCashBack are not Parcelable and take no part in parcelling.
 */
package com.tortarex.main.tortarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Top-level wrapper in which status and message describe the outcome and data holds the
 * configuration payload. The getters and setters do no checking, so data is null whenever the JSON
 * has no data key or null was set.
 */
public class ConfigResponceModel implements Parcelable {
    @SerializedName("status")
    private boolean status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private Data data;

    /**
     * Reads the three values in exactly the order writeToParcel writes them: the status byte, the
     * message string, then the Data parcelable. Swapping any two reads would hand each field bytes
     * meant for another field.
     */
    protected ConfigResponceModel(Parcel in) {
        // Any byte other than 0 counts as true, so the 1 written for true comes back as true and
        // the 0 written for false comes back as false.
        status = in.readByte() != 0;
        message = in.readString();
        // readParcelable uses Data's class loader to find Data.CREATOR; a null data written out
        // comes back as null rather than as an empty Data.
        data = in.readParcelable(Data.class.getClassLoader());
    }

    /**
     * The framework looks up this static field by name to rebuild instances, so it must stay
     * public, static, final and named CREATOR.
     */
    public static final Creator<ConfigResponceModel> CREATOR = new Creator<ConfigResponceModel>() {
        @Override
        public ConfigResponceModel createFromParcel(Parcel in) {
            return new ConfigResponceModel(in);
        }

        @Override
        public ConfigResponceModel[] newArray(int size) {
            // Only allocates the array; every slot starts as null until the caller fills it.
            return new ConfigResponceModel[size];
        }
    };

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * The order of writes must mirror the Parcel constructor; a parcel holds no field names, only
     * values in sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans travel as a single byte, 1 for true and 0 for false, matching the readByte() !=
        // 0 test in the constructor.
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeString(message);
        // writeParcelable records the class name before the contents, which is what lets
        // readParcelable find Data.CREATOR again; flags are passed on unchanged.
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors; the nested Parcelable classes below
        // return the same value for the same reason.
        return 0;
    }

    /**
     * Configuration payload. Most fields are plain strings passed through as received, with no
     * parsing or validation here. Only the values written in writeToParcel below survive a parcel
     * round trip. Fields such as voucherTerms, b2cWhatsappChatLink, homePageConfig,
     * radiology_cashback, chatgpt_text, showAIChat and refer_earn_banner come back as null or
     * false after one.
     */
    public static class Data implements Parcelable{
        private ArrayList<ConsumerCategory> consumer_app_category_view = new ArrayList<>();
        @SerializedName("display_mrp_only")
        private DisplayMRP display_mrp_only;

        @SerializedName("tortarex_voucher_terms")
        private ArrayList<String> voucherTerms;
        @SerializedName("b2c_whatsapp_chat_link")
        private String b2cWhatsappChatLink;
        @SerializedName("b2c_user_journey")
        private String b2cUserJourney;
        @SerializedName("app_hide_hrecords")
        private String appHideHRecords;
        @SerializedName("b2c_lab_test_home_banner")
        private String b2cLabTestHomeBanner;
        @SerializedName("b2c_usp_image")
        private String b2cUspImage;

        @SerializedName("smart_suggestion_popup")
        private String smart_suggestion_popup;

        @SerializedName("suggestion_banner")
        private String suggestionBanner;
        /**
         * A primitive, so an absent key or an unset value reads as false rather than null.
         */
        @SerializedName("b2c_myop_banner_display")
        private boolean b2cMyopBannerDisplay;
        @SerializedName("cghs_channel_user")
        private String cghs_channel_user;
        @SerializedName("popular_blog_category")
        private String popular_blog_category;
        @SerializedName("app_buy_med_text")
        private String app_buy_med_text;
        @SerializedName("vdoc_dietician_and_doctor")
        private String vdoc_dietician_and_doctor;
        @SerializedName("vdoc_speciality_doctor")
        private String vdoc_speciality_doctor;
        @SerializedName("pa_insurance_upgrade_terms")
        private ArrayList<String> pa_insurance_upgrade_terms;
        @SerializedName("parameter_double_marker")
        private ArrayList<String> parameter_double_marker;
        @SerializedName("value_design")
        private String valueDesign;
        @SerializedName("vdoc_doctor_price")
        private String vdoc_doctor_price;

        /**
         * RadiologyCashBack is not Parcelable, so this object is never written to or read from a
         * parcel.
         */
        @SerializedName("radiology_cashback")
        private RadiologyCashBack radiology_cashback;
        @SerializedName("ib_inApp_call")
        private String ib_inApp_call;
        @SerializedName("manual_app_call_config")
        private String manual;

        @SerializedName("chatgpt_display")
        private String chatgpt_display;
        @SerializedName("chatgpt_text")
        private ChatText chatgpt_text;
        /**
         * Public as well as exposed through getHomePageConfig, so direct field access and the
         * getter read the same reference.
         */
        @SerializedName("homepage_data")
        public HomePageConfig homePageConfig;
        @SerializedName("auto_diet_charges")
        private String auto_diet_charges;

        /**
         * Has no annotation, so under Gson's default naming the key is the field name; it is not
         * parcelled.
         */
        private String ceo_promotional_video;

        @SerializedName("scan_category_test_listing_api_cashback_text")
        private String scanOffer;

        @SerializedName("showAIChatV2")
        private String showAIChat;

        private String refer_earn_banner;
        private String bg_colour_android;
        /**
         * Public, so callers may read or replace the list without the setter; either way the
         * parcel writes whatever list the field holds.
         */
        public ArrayList<PaymentOptions> app_payment_options_config;

        private String whatsapp_number;
        /**
         * Each element is a FoodTolerance, which is Parcelable, so the whole list travels through
         * writeTypedList.
         */
        @SerializedName("b2c_multiple_banner_data_home_screen")
        private ArrayList<FoodTolerance> b2c_multiple_banner_data_home_screen;

        @SerializedName("personalized_ib_inApp_call")
        private String personalizedIbInAppCall;


        /**
         * Must read exactly the 22 values writeToParcel writes, in the same order. If a new
         * writeString were added after smart_suggestion_popup without a matching read here,
         * cghs_channel_user would receive that string, and every later field would be one value
         * off. Typed-list reads would then misinterpret the stream.
         */
        protected Data(Parcel in) {
            // Reads back null when display_mrp_only was null at write time.
            display_mrp_only = in.readParcelable(DisplayMRP.class.getClassLoader());
            smart_suggestion_popup = in.readString();
            cghs_channel_user = in.readString();
            popular_blog_category = in.readString();
            app_buy_med_text = in.readString();
            vdoc_dietician_and_doctor = in.readString();
            vdoc_speciality_doctor = in.readString();
            // createStringArrayList returns null when a null list was written, so these lists are
            // null rather than empty after a round trip of a null value.
            pa_insurance_upgrade_terms = in.createStringArrayList();
            parameter_double_marker = in.createStringArrayList();
            valueDesign = in.readString();
            vdoc_doctor_price = in.readString();
            ib_inApp_call = in.readString();
            manual = in.readString();
            chatgpt_display = in.readString();
            // Overwrites the empty-list initializer. It yields null, not an empty list, when
            // writeTypedList was given null.
            consumer_app_category_view = in.createTypedArrayList(ConsumerCategory.CREATOR);
            auto_diet_charges = in.readString();
            scanOffer = in.readString();
            bg_colour_android = in.readString();
            // Each element is rebuilt through PaymentOptions.CREATOR, which reads its fields in
            // PaymentOptions' own order.
            app_payment_options_config = in.createTypedArrayList(PaymentOptions.CREATOR);
            whatsapp_number = in.readString();
            b2c_multiple_banner_data_home_screen = in.createTypedArrayList(FoodTolerance.CREATOR);
            personalizedIbInAppCall = in.readString();
        }

        /**
         * Lets Data be read back with readParcelable from the outer model; it must keep this exact
         * name and modifiers.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        public DisplayMRP getDisplay_mrp_only() {
            return display_mrp_only;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it change this model.
         */
        public ArrayList<String> getVoucherTerms() {
            return voucherTerms;
        }

        public String getB2cWhatsappChatLink() {
            return b2cWhatsappChatLink;
        }

        public boolean isB2cMyopBannerDisplay() {
            return b2cMyopBannerDisplay;
        }


        /**
         * Returns the same string as getValueDesign; despite the is prefix, no conversion to
         * boolean is made.
         */
        public String isValueDesign() {
            return valueDesign;
        }


        /**
         * Returns the raw string for app_hide_hrecords unchanged, null when the key was absent.
         */
        public String isAppHideHRecords() {
            return appHideHRecords;
        }


        /**
         * Returns the raw string mapped from showAIChatV2; it is not parcelled, so it is null on a
         * Data rebuilt from a parcel.
         */
        public String isShowAIChat() {
            return showAIChat;
        }


        public String getApp_buy_med_text() {
            return app_buy_med_text;
        }

        public String getVdoc_dietician_and_doctor() {
            return vdoc_dietician_and_doctor;
        }

        public String getVdoc_speciality_doctor() {
            return vdoc_speciality_doctor;
        }

        public ArrayList<String> getPa_insurance_upgrade_terms() {
            return pa_insurance_upgrade_terms;
        }

        public ArrayList<String> getParameter_double_marker() {
            return parameter_double_marker;
        }

        public String getValueDesign() {
            return valueDesign;
        }

        public String getVdoc_doctor_price() {
            return vdoc_doctor_price;
        }

        public String getIb_inApp_call() {
            return ib_inApp_call;
        }

        public String getManual() {
            return manual;
        }

        public String getChatgpt_display() {
            return chatgpt_display;
        }

        public void setRadiology_cashback(RadiologyCashBack radiology_cashback) {
            this.radiology_cashback = radiology_cashback;
        }

        public RadiologyCashBack getRadiology_cashback() {
            return radiology_cashback;
        }

        public void setApp_buy_med_text(String app_buy_med_text) {
            this.app_buy_med_text = app_buy_med_text;
        }

        public String getCeo_promotional_video() {
            return ceo_promotional_video;
        }


        public void setDisplay_mrp_only(DisplayMRP display_mrp_only) {
            this.display_mrp_only = display_mrp_only;
        }

        public void setVoucherTerms(ArrayList<String> voucherTerms) {
            this.voucherTerms = voucherTerms;
        }

        public void setB2cWhatsappChatLink(String b2cWhatsappChatLink) {
            this.b2cWhatsappChatLink = b2cWhatsappChatLink;
        }

        public void setAppHideHRecords(String appHideHRecords) {
            this.appHideHRecords = appHideHRecords;
        }

        public void setB2cLabTestHomeBanner(String b2cLabTestHomeBanner) {
            this.b2cLabTestHomeBanner = b2cLabTestHomeBanner;
        }

        public void setB2cMyopBannerDisplay(boolean b2cMyopBannerDisplay) {
            this.b2cMyopBannerDisplay = b2cMyopBannerDisplay;
        }

        public void setVdoc_doctor_price(String vdoc_doctor_price) {
            this.vdoc_doctor_price = vdoc_doctor_price;
        }

        public void setVdoc_speciality_doctor(String vdoc_speciality_doctor) {
            this.vdoc_speciality_doctor = vdoc_speciality_doctor;
        }

        public void setPa_insurance_upgrade_terms(ArrayList<String> pa_insurance_upgrade_terms) {
            this.pa_insurance_upgrade_terms = pa_insurance_upgrade_terms;
        }

        public void setParameter_double_marker(ArrayList<String> parameter_double_marker) {
            this.parameter_double_marker = parameter_double_marker;
        }

        public void setVdoc_dietician_and_doctor(String vdoc_dietician_and_doctor) {
            this.vdoc_dietician_and_doctor = vdoc_dietician_and_doctor;
        }

        public void setValueDesign(String valueDesign) {
            this.valueDesign = valueDesign;
        }

        public void setApp_payment_options_config(ArrayList<PaymentOptions> app_payment_options_config) {
            this.app_payment_options_config = app_payment_options_config;
        }

        public void setShowAIChat(String showAIChat) {
            this.showAIChat = showAIChat;
        }

        /**
         * Returns the same reference as the public homePageConfig field.
         */
        public HomePageConfig getHomePageConfig() {
            return homePageConfig;
        }

        public void setHomePageConfig(HomePageConfig homePageConfig) {
            this.homePageConfig = homePageConfig;
        }

        public String getAuto_diet_charges() {
            return auto_diet_charges;
        }

        public void setAuto_diet_charges(String auto_diet_charges) {
            this.auto_diet_charges = auto_diet_charges;
        }

        public String getB2cLabTestHomeBanner() {
            return b2cLabTestHomeBanner;
        }

        public void setCeo_promotional_video(String ceo_promotional_video) {
            this.ceo_promotional_video = ceo_promotional_video;
        }

        public String getSuggestionBanner() {
            return suggestionBanner;
        }

        public ChatText getChatgpt_text() {
            return chatgpt_text;
        }

        public void setChatgpt_text(ChatText chatgpt_text) {
            this.chatgpt_text = chatgpt_text;
        }

        public String getCghs_channel_user() {
            return cghs_channel_user;
        }

        public void setCghs_channel_user(String cghs_channel_user) {
            this.cghs_channel_user = cghs_channel_user;
        }

        public String getPopular_blog_category() {
            return popular_blog_category;
        }

        public void setPopular_blog_category(String popular_blog_category) {
            this.popular_blog_category = popular_blog_category;
        }

        public String getScanOffer() {
            return scanOffer;
        }

        public String getB2cUserJourney() {
            return b2cUserJourney;
        }

        public void setB2cUserJourney(String b2cUserJourney) {
            this.b2cUserJourney = b2cUserJourney;
        }

        public void setChatgpt_display(String chatgpt_display) {
            this.chatgpt_display = chatgpt_display;
        }

        public void setIb_inApp_call(String ib_inApp_call) {
            this.ib_inApp_call = ib_inApp_call;
        }

        public void setManual(String manual) {
            this.manual = manual;
        }

        public void setSuggestionBanner(String suggestionBanner) {
            this.suggestionBanner = suggestionBanner;
        }

        public void setB2cUspImage(String b2cUspImage) {
            this.b2cUspImage = b2cUspImage;
        }

        public void setSmart_suggestion_popup(String smart_suggestion_popup) {
            this.smart_suggestion_popup = smart_suggestion_popup;
        }

        public String getSmart_suggestion_popup() {
            return smart_suggestion_popup;
        }

        public String getB2cUspImage() {
            return b2cUspImage;
        }

        public void setScanOffer(String scanOffer) {
            this.scanOffer = scanOffer;
        }

        /**
         * Passing null here makes getConsumer_app_category_view return null, not an empty list,
         * and writeTypedList then writes a null marker.
         */
        public void setConsumer_app_category_view(ArrayList<ConsumerCategory> consumer_app_category_view) {
            this.consumer_app_category_view = consumer_app_category_view;
        }

        public ArrayList<ConsumerCategory> getConsumer_app_category_view() {
            return consumer_app_category_view;
        }

        public String getBg_colour_android() {
            return bg_colour_android;
        }

        public void setBg_colour_android(String bg_colour_android) {
            this.bg_colour_android = bg_colour_android;
        }

        public String getRefer_earn_banner() {
            return refer_earn_banner;
        }

        public void setRefer_earn_banner(String refer_earn_banner) {
            this.refer_earn_banner = refer_earn_banner;
        }


        public ArrayList<PaymentOptions> getApp_payment_options_config() {
            return app_payment_options_config;
        }

        public String getWhatsapp_number() {
            return whatsapp_number;
        }

        public void setWhatsapp_number(String whatsapp_number) {
            this.whatsapp_number = whatsapp_number;
        }

        public ArrayList<FoodTolerance> getB2c_multiple_banner_data_home_screen() {
            return b2c_multiple_banner_data_home_screen;
        }

        public void setB2c_multiple_banner_data_home_screen(ArrayList<FoodTolerance> b2c_multiple_banner_data_home_screen) {
            this.b2c_multiple_banner_data_home_screen = b2c_multiple_banner_data_home_screen;
        }

        public String getPersonalizedIbInAppCall() {
            return personalizedIbInAppCall;
        }

        public void setPersonalizedIbInAppCall(String personalizedIbInAppCall) {
            this.personalizedIbInAppCall = personalizedIbInAppCall;
        }

        /**
         * No file descriptors are written, so no content flags are set.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes 22 values, in the same order the Parcel constructor reads them. Fields left out
         * here, for example voucherTerms or homePageConfig, reach the receiving side as null or
         * false.
         */
        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            // Nested Parcelable written with its class name, so a null value is recorded as null
            // and read back as null.
            dest.writeParcelable(display_mrp_only, flags);
            dest.writeString(smart_suggestion_popup);
            dest.writeString(cghs_channel_user);
            dest.writeString(popular_blog_category);
            dest.writeString(app_buy_med_text);
            dest.writeString(vdoc_dietician_and_doctor);
            dest.writeString(vdoc_speciality_doctor);
            // writeStringList records the size before the strings, or a null marker for a null
            // list, which createStringArrayList turns back into null.
            dest.writeStringList(pa_insurance_upgrade_terms);
            dest.writeStringList(parameter_double_marker);
            dest.writeString(valueDesign);
            dest.writeString(vdoc_doctor_price);
            dest.writeString(ib_inApp_call);
            dest.writeString(manual);
            dest.writeString(chatgpt_display);
            // writeTypedList calls each ConsumerCategory's writeToParcel in list order after
            // writing the count, so the reader needs ConsumerCategory.CREATOR and not a class
            // name.
            dest.writeTypedList(consumer_app_category_view);
            dest.writeString(auto_diet_charges);
            dest.writeString(scanOffer);
            dest.writeString(bg_colour_android);
            dest.writeTypedList(app_payment_options_config);
            dest.writeString(whatsapp_number);
            dest.writeTypedList(b2c_multiple_banner_data_home_screen);
            // Last value written, matching the last read in the constructor; new fields must be
            // added at the same position on both sides.
            dest.writeString(personalizedIbInAppCall);
        }
    }

    /**
     * One category entry. The JSON keys image_new and id fill image and nav_id, so the Java names
     * differ from the keys.
     */
    public static class ConsumerCategory implements Parcelable{
        @SerializedName("title")
        private String title;
        @SerializedName("sub_title")
        private String sub_title;
        @SerializedName("image_new")
        private String image;
        @SerializedName("id")
        private String nav_id;


        /**
         * Reads the four strings in the order writeToParcel writes them: title, sub_title, image,
         * nav_id.
         */
        protected ConsumerCategory(Parcel in) {
            title = in.readString();
            sub_title = in.readString();
            image = in.readString();
            nav_id = in.readString();
        }

        /**
         * Used by Data's createTypedArrayList to rebuild each element of
         * consumer_app_category_view.
         */
        public static final Creator<ConsumerCategory> CREATOR = new Creator<ConsumerCategory>() {
            @Override
            public ConsumerCategory createFromParcel(Parcel in) {
                return new ConsumerCategory(in);
            }

            @Override
            public ConsumerCategory[] newArray(int size) {
                return new ConsumerCategory[size];
            }
        };

        public String getTitle() {
            return title;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getImage() {
            return image;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getNav_id() {
            return nav_id;
        }

        public void setNav_id(String nav_id) {
            this.nav_id = nav_id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order must match the constructor above; all four values are strings, so a mismatch
         * would swap values silently rather than fail.
         */
        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(sub_title);
            dest.writeString(image);
            dest.writeString(nav_id);
        }
    }

    /**
     * Home page display settings filled from the homepage_data object. It has no annotations, so
     * the JSON keys are the field names under Gson's default naming. It is not Parcelable, so it
     * does not survive Data's parcel round trip.
     */
    public static class HomePageConfig{
        String background;
        String aspect_ratio;
        String url;
        String action;
        String theme;
        String background_banner_1;
        String background_banner_2;

        public String getBackground_banner_1() {
            return background_banner_1;
        }

        public String getBackground_banner_2() {
            return background_banner_2;
        }

        public void setBackground_banner_1(String background_banner_1) {
            this.background_banner_1 = background_banner_1;
        }

        public void setBackground_banner_2(String background_banner_2) {
            this.background_banner_2 = background_banner_2;
        }

        public String getTheme() {
            return theme;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public String getAspect_ratio() {
            return aspect_ratio;
        }

        public void setAspect_ratio(String aspect_ratio) {
            this.aspect_ratio = aspect_ratio;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }
    }

    /**
     * One payment option entry, filled from JSON by field name except for defaultStatus, and
     * parcelled as four strings followed by one byte.
     */
    public static class PaymentOptions implements Parcelable{
        String display_name;
        String gateway_type;
        String image;
        String offers;
        /**
         * default is a Java keyword and cannot be a field name, so the annotation maps that JSON
         * key onto defaultStatus.
         */
        @SerializedName("default")
        boolean defaultStatus;

        /**
         * Public no-argument constructor, so code can build an instance directly and fill it
         * through the setters.
         */
        public PaymentOptions() {
        }

        public String getDisplay_name() {
            return display_name;
        }

        public String getGateway_type() {
            return gateway_type;
        }

        public String getImage() {
            return image;
        }

        public boolean isDefaultStatus() {
            return defaultStatus;
        }

        public String getOffers() {
            return offers;
        }

        public void setDefaultStatus(boolean defaultStatus) {
            this.defaultStatus = defaultStatus;
        }

        public void setOffers(String offers) {
            this.offers = offers;
        }

        public void setDisplay_name(String display_name) {
            this.display_name = display_name;
        }

        public void setGateway_type(String gateway_type) {
            this.gateway_type = gateway_type;
        }

        public void setImage(String image) {
            this.image = image;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Strings first, then the boolean as a byte; the Parcel constructor reads them in this
         * same sequence.
         */
        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(display_name);
            dest.writeString(gateway_type);
            dest.writeString(image);
            dest.writeString(offers);
            // 1 for true and 0 for false; any nonzero byte reads back as true.
            dest.writeByte((byte) (defaultStatus ? 1 : 0));
        }

        /**
         * Reads display_name, gateway_type, image, offers, then the default flag, mirroring
         * writeToParcel.
         */
        protected PaymentOptions(Parcel in) {
            display_name = in.readString();
            gateway_type = in.readString();
            image = in.readString();
            offers = in.readString();
            defaultStatus = in.readByte() != 0;
        }

        /**
         * Used by Data's createTypedArrayList to rebuild the app_payment_options_config elements.
         */
        public static final Creator<PaymentOptions> CREATOR = new Creator<PaymentOptions>() {
            @Override
            public PaymentOptions createFromParcel(Parcel in) {
                return new PaymentOptions(in);
            }

            @Override
            public PaymentOptions[] newArray(int size) {
                return new PaymentOptions[size];
            }
        };

    }

    /**
     * Cashback settings. The two int fields hold whatever numbers the JSON gives, with no bounds
     * check, and stay 0 when their keys are absent. It is not Parcelable, so Data does not write
     * it to a parcel.
     */
    public static class RadiologyCashBack {
        @SerializedName("percentage")
        private int percentage;
        @SerializedName("upto")
        private int upto;
        @SerializedName("msg_1")
        private String msg_1;
        @SerializedName("msg_2")
        private  String msg_2;

        public String getMsg_1() {
            return msg_1;
        }

        public String getMsg_2() {
            return msg_2;
        }

        /**
         * Returns the stored int as given; no range such as 0 to 100 is enforced here.
         */
        public int getPercentage() {
            return percentage;
        }

        public int getUpto() {
            return upto;
        }

        public void setMsg_1(String msg_1) {
            this.msg_1 = msg_1;
        }

        public void setMsg_2(String msg_2) {
            this.msg_2 = msg_2;
        }

        public void setPercentage(int percentage) {
            this.percentage = percentage;
        }

        public void setUpto(int upto) {
            this.upto = upto;
        }
    }

    /**
     * Three independent flags, each false unless the JSON sets it true, parcelled as three bytes.
     */
    public static class DisplayMRP implements Parcelable{
        @SerializedName("parameter_mrp_only")
        private boolean parameter_mrp_only;
        @SerializedName("profile_mrp_only")
        private boolean profile_mrp_only;
        /**
         * Gson matches the key by exact spelling, so the annotation and field name are used as
         * they stand; changing the annotation changes which JSON value fills this flag.
         */
        @SerializedName("pacakge_mrp_only")
        private boolean pacakge_mrp_only;

        /**
         * Reads parameter, profile, then package flag, each as readByte() != 0, in the same order
         * writeToParcel writes them.
         */
        protected DisplayMRP(Parcel in) {
            parameter_mrp_only = in.readByte() != 0;
            profile_mrp_only = in.readByte() != 0;
            pacakge_mrp_only = in.readByte() != 0;
        }

        /**
         * Used by readParcelable in Data's Parcel constructor through DisplayMRP's class loader.
         */
        public static final Creator<DisplayMRP> CREATOR = new Creator<DisplayMRP>() {
            @Override
            public DisplayMRP createFromParcel(Parcel in) {
                return new DisplayMRP(in);
            }

            @Override
            public DisplayMRP[] newArray(int size) {
                return new DisplayMRP[size];
            }
        };

        public boolean isPacakge_mrp_only() {
            return pacakge_mrp_only;
        }

        public boolean isParameter_mrp_only() {
            return parameter_mrp_only;
        }

        public boolean isProfile_mrp_only() {
            return profile_mrp_only;
        }

        public void setPacakge_mrp_only(boolean pacakge_mrp_only) {
            this.pacakge_mrp_only = pacakge_mrp_only;
        }

        public void setParameter_mrp_only(boolean parameter_mrp_only) {
            this.parameter_mrp_only = parameter_mrp_only;
        }

        public void setProfile_mrp_only(boolean profile_mrp_only) {
            this.profile_mrp_only = profile_mrp_only;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes three bytes in the order parameter, profile, package; for example, true, false,
         * true becomes 1, 0, 1.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (parameter_mrp_only ? 1 : 0));
            dest.writeByte((byte) (profile_mrp_only ? 1 : 0));
            dest.writeByte((byte) (pacakge_mrp_only ? 1 : 0));
        }
    }

    /**
     * One home screen banner entry, filled from JSON by field name and parcelled as one byte, four
     * strings and a string list.
     */
    public static class FoodTolerance implements Parcelable{
        boolean display;
        String image_url;
        String name;
        String test_type;
        String test_type_id;
        ArrayList<String> product_ids;

        /**
         * Reads the display flag byte first, then the four strings, then the product id list,
         * mirroring writeToParcel.
         */
        protected FoodTolerance(Parcel in) {
            display = in.readByte() != 0;
            image_url = in.readString();
            name = in.readString();
            test_type = in.readString();
            test_type_id = in.readString();
            // Returns null when a null list was written, so getProduct_ids can return null after a
            // round trip.
            product_ids = in.createStringArrayList();
        }

        /**
         * Used by Data's createTypedArrayList to rebuild each b2c_multiple_banner_data_home_screen
         * element.
         */
        public static final Creator<FoodTolerance> CREATOR = new Creator<FoodTolerance>() {
            @Override
            public FoodTolerance createFromParcel(Parcel in) {
                return new FoodTolerance(in);
            }

            @Override
            public FoodTolerance[] newArray(int size) {
                return new FoodTolerance[size];
            }
        };

        public boolean isDisplay() {
            return display;
        }

        public void setDisplay(boolean display) {
            this.display = display;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getTest_type() {
            return test_type;
        }

        public void setTest_type(String test_type) {
            this.test_type = test_type;
        }

        public String getTest_type_id() {
            return test_type_id;
        }

        public void setTest_type_id(String test_type_id) {
            this.test_type_id = test_type_id;
        }

        /**
         * Returns the stored list itself, so changes made by a caller show up in this object.
         */
        public ArrayList<String> getProduct_ids() {
            return product_ids;
        }

        public void setProduct_ids(ArrayList<String> product_ids) {
            this.product_ids = product_ids;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order must stay in step with the Parcel constructor: byte, image_url, name,
         * test_type, test_type_id, then the list.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (display ? 1 : 0));
            dest.writeString(image_url);
            dest.writeString(name);
            dest.writeString(test_type);
            dest.writeString(test_type_id);
            // writeStringList writes the element count before the strings, or a null marker for a
            // null list, which createStringArrayList turns back into null.
            dest.writeStringList(product_ids);
        }
    }
}
