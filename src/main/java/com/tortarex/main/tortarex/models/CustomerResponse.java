/*
 * Gson-mapped model of a customer list reply: a status flag, a message and a list of Customer
 * records under "data". Customer nests a Suggestion and a SuggestionDetails, and SuggestionDetails
 * holds AddOn lists. All four nested types are Parcelable, so a whole Customer can be passed
 * through a Parcel. Each writeToParcel writes its fields in a fixed order, and the matching Parcel
 * constructor reads them back in that same order, so the two must always be edited together.
 * Fields without @SerializedName are matched to JSON keys by their own Java names.
 */
package com.tortarex.main.tortarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CustomerResponse
{
    /**
     * Filled from the JSON "status" key; it stays false when that key is absent.
     */
    @SerializedName("status")
    private boolean isSuccess;

    /**
     * Has no annotation, so Gson fills it from a JSON key named exactly "message".
     */
    private String message;

    /**
     * Holds the "data" array and stays null, not empty, when the key is missing, so callers of
     * getCustomers must check for null.
     */
    @SerializedName("data")
    private ArrayList<Customer> customers;

    public ArrayList<Customer> getCustomers() {
        return customers;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setCustomers(ArrayList<Customer> customers) {
        this.customers = customers;
    }

    public void setIsSuccess(boolean success) {
        isSuccess = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * One customer record whose equality rests on customerId alone, so two records with the same
     * id but different details compare equal and collapse to one entry in a HashSet.
     */
    public static class Customer implements Parcelable
    {
        /**
         * Every field keeps its Java default here: null for objects and the boxed isFasting, false
         * for the primitive booleans.
         */
        public Customer() {
        }

        /**
         * The only field used by equals and hashCode; changing it on an object already stored in a
         * HashSet or used as a HashMap key leaves that object in the wrong bucket.
         */
        @SerializedName("customer_id")
        private String customerId;

        @SerializedName("customer_name")
        private String customerName;

        /**
         * Age, height, weight and previouslyBookedCount all arrive as strings, so any numeric use
         * needs parsing first.
         */
        @SerializedName("customer_age")
        private String age;

        @SerializedName("dob")
        private String dob;

        @SerializedName("customer_gender")
        private String gender;

        @SerializedName("contact_number")
        private String mobile;

        @SerializedName("alternate_mobile")
        private String altMobile;

        @SerializedName("email")
        private String email;

        @SerializedName("alternate_email")
        private String altEmail;

        @SerializedName("height")
        private String height;

        @SerializedName("weight")
       private String weight;

        @SerializedName("relation")
        private String relation;

        @SerializedName("is_subscribed")
        private boolean is_subscribed;

        @SerializedName("sub_id")
        private String sub_id;

        /**
         * isEdit and edit_customer_flag are two separate flags read from the keys "isEdit" and
         * "edit_customer_flag", and each is parcelled as its own byte.
         */
        @SerializedName("isEdit")
        private boolean isEdit;

        @SerializedName("bookingId")
        private String bookingId;

        @SerializedName("lifeStyleScore")
        private String lifeStyleScore;

        /**
         * isSelected, disableCustomer, isMemberSelected and the preferred* fields carry no
         * annotation, so only JSON keys with these exact names fill them; they still travel
         * through the Parcel.
         */
        private boolean isSelected;

        @SerializedName("suggestion")
        private Suggestion suggestion;

        @SerializedName("previously_booked_count")
        private String previouslyBookedCount;

        @SerializedName("edit_customer_flag")
        private boolean edit_customer_flag;

        private boolean disableCustomer;

        private boolean isMemberSelected;

        @SerializedName("cghs_type")
        private String cghs_type;

        @SerializedName("suggestionDetails")
        private SuggestionDetails suggestionDetails;

        /**
         * The four preferred* strings are written to the Parcel between the isMemberSelected byte
         * and the fasting byte.
         */
        private String preferredDay;
        private String preferredFullDay;

        private String preferredSlotId;
        private String preferredSlot;

        /**
         * Boxed Boolean with three states: null when "fasting" is absent, otherwise true or false;
         * the Parcel code keeps all three apart.
         */
        @SerializedName("fasting")
        private Boolean isFasting;

        @SerializedName("fasting_time")
        private String fastingTime;

        /**
         * The "deals" array; packagesRadiology and packagesPathology below have no annotation and
         * are matched only by their field names.
         */
        @SerializedName("deals")
        private ArrayList<CartResponse.CartPackage> packages;

        private ArrayList<CartResponse.CartPackage> packagesRadiology;
        private ArrayList<CartResponse.CartPackage> packagesPathology;

        /**
         * cartPresent is the last boolean written to the Parcel, just before
         * previouslyBookedCount.
         */
        @SerializedName("cart_present")
        private boolean cartPresent;

        // Arguments are ignored; no field is set.
        public Customer(String customerId, String customerName, String age, String gender, String mobile, String altMobile, String email, String altEmail, String dob, String relation) {
        }

        /**
         * Sets the ten contact fields plus height and weight; every other field stays at its
         * default, with isFasting null and all three package lists null.
         */
        public Customer(String customerId, String customerName, String age, String gender, String mobile, String altMobile, String email, String altEmail, String dob, String relation, String height, String weight) {
            this.customerId = customerId;
            this.customerName = customerName;
            this.age = age;
            this.gender = gender;
            this.mobile = mobile;
            this.altMobile = altMobile;
            this.email = email;
            this.altEmail = altEmail;
            this.dob = dob;
            this.relation = relation;
            this.height = height;
            this.weight = weight;
        }

        /**
         * Minimal record holding just the id and name, which is already enough for equals and
         * hashCode because they use the id alone.
         */
        public Customer(String customerId, String customerName) {
            this.customerId = customerId;
            this.customerName = customerName;
        }

        /**
         * Reads values back in exactly the order writeToParcel wrote them; a field added to one
         * method but not the other shifts every later read and corrupts the rest of the object.
         * Each boolean is one byte, and any non-zero byte means true.
         */
        protected Customer(Parcel in) {
            customerId = in.readString();
            disableCustomer = in.readByte() != 0;
            cghs_type = in.readString();
            // A nested object that was written as null comes back as null.
            suggestion = in.readParcelable(Suggestion.class.getClassLoader());
            suggestionDetails = in.readParcelable(SuggestionDetails.class.getClassLoader());
            edit_customer_flag = in.readByte() != 0;
            customerName = in.readString();
            age = in.readString();
            dob = in.readString();
            isEdit = in.readByte() != 0;
            bookingId = in.readString();
            gender = in.readString();
            mobile = in.readString();
            altMobile = in.readString();
            email = in.readString();
            altEmail = in.readString();
            height = in.readString();
            weight = in.readString();
            relation = in.readString();
            is_subscribed = in.readByte() != 0;
            sub_id = in.readString();
            lifeStyleScore = in.readString();
            isSelected = in.readByte() != 0;
            isMemberSelected = in.readByte() != 0;
            preferredDay = in.readString();
            preferredFullDay = in.readString();
            preferredSlotId = in.readString();
            preferredSlot = in.readString();
            // Decodes the three-state byte: 0 gives null, 1 gives true, and any other value gives
            // false. Example: a customer written with isFasting = false stores 2, and 2 == 1 is
            // false, so it reads back as Boolean.FALSE rather than null.
            byte tmpIsFasting = in.readByte();
            isFasting = tmpIsFasting == 0 ? null : tmpIsFasting == 1;
            fastingTime = in.readString();
            // The three package lists are read in the order they were written; a list that was
            // written as null comes back as null, not empty.
            packages = in.createTypedArrayList(CartResponse.CartPackage.CREATOR);
            packagesRadiology = in.createTypedArrayList(CartResponse.CartPackage.CREATOR);
            packagesPathology = in.createTypedArrayList(CartResponse.CartPackage.CREATOR);
            cartPresent = in.readByte() != 0;
            previouslyBookedCount = in.readString();
        }

        /**
         * Two customers are equal when their ids match. Two null ids are equal, and a null id on
         * one side with a non-null id on the other just gives false.
         */
        @Override
        public boolean equals(Object obj) {
            return obj instanceof Customer
                    && (customerId == null ? ((Customer) obj).getCustomerId() == null
                    : customerId.equals(((Customer) obj).getCustomerId()));

        }

        /**
         * The hash is the String hash of the id, or 0 for a null id, so equal ids always give
         * equal hashes.
         */
        @Override
        public int hashCode() {
            return customerId == null ? 0 : customerId.hashCode();
        }

        /**
         * Booleans are written as one byte each (1 for true, 0 for false), strings with
         * writeString, nested objects with writeParcelable and lists with writeTypedList.
         */
        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(customerId);
            // disableCustomer is written second, right after the id, which is not field
            // declaration order; the constructor reads it at the same point.
            dest.writeByte((byte) (disableCustomer ? 1 : 0));
            dest.writeString(cghs_type);
            // writeParcelable also records the class name, which the reader resolves with the
            // matching class loader.
            dest.writeParcelable(suggestion, flags);
            dest.writeParcelable(suggestionDetails, flags);
            dest.writeByte((byte) (edit_customer_flag ? 1 : 0));
            dest.writeString(customerName);
            dest.writeString(age);
            dest.writeString(dob);
            dest.writeByte((byte) (isEdit ? 1 : 0));
            dest.writeString(bookingId);
            dest.writeString(gender);
            dest.writeString(mobile);
            dest.writeString(altMobile);
            dest.writeString(email);
            dest.writeString(altEmail);
            dest.writeString(height);
            dest.writeString(weight);
            dest.writeString(relation);
            dest.writeByte((byte) (is_subscribed ? 1 : 0));
            dest.writeString(sub_id);
            dest.writeString(lifeStyleScore);
            dest.writeByte((byte) (isSelected ? 1 : 0));
            dest.writeByte((byte) (isMemberSelected ? 1 : 0));
            dest.writeString(preferredDay);
            dest.writeString(preferredFullDay);
            dest.writeString(preferredSlotId);
            dest.writeString(preferredSlot);
            // Tri-state encoding for the boxed Boolean: null writes 0, true writes 1 and false
            // writes 2, so the reader can tell an unknown fasting state from false.
            dest.writeByte((byte) (isFasting == null ? 0 : isFasting ? 1 : 2));
            dest.writeString(fastingTime);
            // Each list is written as a length prefix followed by every element's own
            // writeToParcel, so CartPackage's format is part of this one.
            dest.writeTypedList(packages);
            dest.writeTypedList(packagesRadiology);
            dest.writeTypedList(packagesPathology);
            dest.writeByte((byte) (cartPresent ? 1 : 0));
            dest.writeString(previouslyBookedCount);
        }

        /**
         * No file descriptors are written, so the content flags are 0.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The Parcel framework looks up this public static field by name to rebuild Customer
         * objects and arrays.
         */
        public static final Creator<Customer> CREATOR = new Creator<Customer>() {
            @Override
            public Customer createFromParcel(Parcel in) {
                return new Customer(in);
            }

            @Override
            public Customer[] newArray(int size) {
                return new Customer[size];
            }
        };

        public String getAge() {
            return age;
        }

        public String getAltEmail() {
            return altEmail;
        }

        public String getAltMobile() {
            return altMobile;
        }

        public String getBookingId() {
            return bookingId;
        }

        public String getCghs_type() {
            return cghs_type;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getDob() {
            return dob;
        }

        public String getEmail() {
            return email;
        }

        /**
         * Returns the boxed value as it is, so the result may be null; unboxing it straight into a
         * boolean throws NullPointerException.
         */
        public Boolean getFasting() {
            return isFasting;
        }

        public String getFastingTime() {
            return fastingTime;
        }

        public String getGender() {
            return gender;
        }

        public String getHeight() {
            return height;
        }

        public String getLifeStyleScore() {
            return lifeStyleScore;
        }

        public String getMobile() {
            return mobile;
        }

        /**
         * Returns the stored list itself, so adding or removing items through it changes this
         * Customer.
         */
        public ArrayList<CartResponse.CartPackage> getPackages() {
            return packages;
        }

        public ArrayList<CartResponse.CartPackage> getPackagesPathology() {
            return packagesPathology;
        }

        public ArrayList<CartResponse.CartPackage> getPackagesRadiology() {
            return packagesRadiology;
        }

        public String getPreferredDay() {
            return preferredDay;
        }

        public String getPreferredFullDay() {
            return preferredFullDay;
        }

        public String getPreferredSlot() {
            return preferredSlot;
        }

        public String getPreferredSlotId() {
            return preferredSlotId;
        }

        public String getPreviouslyBookedCount() {
            return previouslyBookedCount;
        }

        public String getRelation() {
            return relation;
        }

        public String getSub_id() {
            return sub_id;
        }

        public Suggestion getSuggestion() {
            return suggestion;
        }

        public SuggestionDetails getSuggestionDetails() {
            return suggestionDetails;
        }

        public String getWeight() {
            return weight;
        }

        public boolean isCartPresent() {
            return cartPresent;
        }

        public boolean isDisableCustomer() {
            return disableCustomer;
        }

        public boolean isEdit() {
            return isEdit;
        }

        public boolean isEdit_customer_flag() {
            return edit_customer_flag;
        }

        public boolean isIs_subscribed() {
            return is_subscribed;
        }

        public boolean isMemberSelected() {
            return isMemberSelected;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setAltEmail(String altEmail) {
            this.altEmail = altEmail;
        }

        public void setAltMobile(String altMobile) {
            this.altMobile = altMobile;
        }

        public void setBookingId(String bookingId) {
            this.bookingId = bookingId;
        }

        public void setCartPresent(boolean cartPresent) {
            this.cartPresent = cartPresent;
        }

        public void setCghs_type(String cghs_type) {
            this.cghs_type = cghs_type;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setDisableCustomer(boolean disableCustomer) {
            this.disableCustomer = disableCustomer;
        }

        public void setDob(String dob) {
            this.dob = dob;
        }

        public void setEdit(boolean edit) {
            this.isEdit = edit;
        }

        public void setEdit_customer_flag(boolean edit_customer_flag) {
            this.edit_customer_flag = edit_customer_flag;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setFasting(Boolean fasting) {
            isFasting = fasting;
        }

        public void setFastingTime(String fastingTime) {
            this.fastingTime = fastingTime;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setIs_subscribed(boolean is_subscribed) {
            this.is_subscribed = is_subscribed;
        }

        public void setLifeStyleScore(String lifeStyleScore) {
            this.lifeStyleScore = lifeStyleScore;
        }

        public void setMemberSelected(boolean memberSelected) {
            isMemberSelected = memberSelected;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setPackages(ArrayList<CartResponse.CartPackage> packages) {
            this.packages = packages;
        }

        public void setPackagesPathology(ArrayList<CartResponse.CartPackage> packagesPathology) {
            this.packagesPathology = packagesPathology;
        }

        public void setPackagesRadiology(ArrayList<CartResponse.CartPackage> packagesRadiology) {
            this.packagesRadiology = packagesRadiology;
        }

        public void setPreferredDay(String preferredDay) {
            this.preferredDay = preferredDay;
        }

        public void setPreferredFullDay(String preferredFullDay) {
            this.preferredFullDay = preferredFullDay;
        }

        public void setPreferredSlot(String preferredSlot) {
            this.preferredSlot = preferredSlot;
        }

        public void setPreferredSlotId(String preferredSlotId) {
            this.preferredSlotId = preferredSlotId;
        }

        public void setPreviouslyBookedCount(String previouslyBookedCount) {
            this.previouslyBookedCount = previouslyBookedCount;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }

        public void setSelected(boolean selected) {
            this.isSelected = selected;
        }

        public void setSub_id(String sub_id) {
            this.sub_id = sub_id;
        }

        public void setSuggestion(Suggestion suggestion) {
            this.suggestion = suggestion;
        }

        public void setSuggestionDetails(SuggestionDetails suggestionDetails) {
            this.suggestionDetails = suggestionDetails;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        /**
         * The display text is just the name, and it is null when no name was set.
         */
        @Override
        public String toString() {
            return customerName;
        }
    }

    /**
     * Nested "suggestion" object of a Customer; its only declared constructor reads from a Parcel.
     */
    public static class Suggestion implements Parcelable {

        @SerializedName("group_id")
        String groupId;

        @SerializedName("one_plus_one")
        boolean onePlusOne;

        @SerializedName("name_text")
        String nameText;

        @SerializedName("sub_title")
        String subTitle;

        @SerializedName("title")
        String title;

        /**
         * Reads nameText, title, subTitle, groupId and then the onePlusOne byte, which is the
         * order writeToParcel uses, not the field declaration order.
         */
        protected Suggestion(Parcel in) {
            nameText = in.readString();
            title = in.readString();
            subTitle = in.readString();
            groupId = in.readString();
            onePlusOne = in.readByte() != 0;
        }

        public static final Creator<Suggestion> CREATOR = new Creator<Suggestion>() {
            @Override
            public Suggestion createFromParcel(Parcel in) {
                return new Suggestion(in);
            }

            @Override
            public Suggestion[] newArray(int size) {
                return new Suggestion[size];
            }
        };

        public String getGroupId() {
            return groupId;
        }

        public String getNameText() {
            return nameText;
        }

        public boolean getOnePlusOne() {
            return onePlusOne;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setNameText(String nameText) {
            this.nameText = nameText;
        }

        public void setOnePlusOne(boolean onePlusOne) {
            this.onePlusOne = onePlusOne;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Must stay in step with the Parcel constructor above; onePlusOne is written as 1 or 0.
         */
        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(nameText);
            dest.writeString(title);
            dest.writeString(subTitle);
            dest.writeString(groupId);
            dest.writeByte((byte) (onePlusOne ? 1 : 0));
        }
    }

    /**
     * Nested "suggestionDetails" object holding package and upgrade data plus two AddOn lists.
     */
    public static class SuggestionDetails implements Parcelable {

        @SerializedName("add_on")
        ArrayList<AddOn> addOn;

        @SerializedName("package_name")
        String packageName;
        /**
         * reportsWithin and upgradeTestCount are ints, so a missing key leaves them 0, and they
         * are parcelled with writeInt rather than writeString.
         */
        @SerializedName("reportsWithin")
        int reportsWithin;
        @SerializedName("fasting")
        String fasting;
        @SerializedName("forGender")
        String forGender;
        @SerializedName("upgradePrice")
        String upgradePrice;
        @SerializedName("upgradeTestCount")
        int upgradeTestCount;
        @SerializedName("selectedTests")
        ArrayList<AddOn> selectedTests;

        /**
         * Read order must mirror writeToParcel: packageName, upgradeTestCount, upgradePrice,
         * fasting, reportsWithin, forGender, addOn, selectedTests. The ints use readInt, the
         * strings use readString and the lists use createTypedArrayList.
         */
        protected SuggestionDetails(Parcel in) {
            packageName = in.readString();
            upgradeTestCount = in.readInt();
            upgradePrice = in.readString();
            fasting = in.readString();
            reportsWithin = in.readInt();
            forGender = in.readString();
            addOn = in.createTypedArrayList(AddOn.CREATOR);
            selectedTests = in.createTypedArrayList(AddOn.CREATOR);
        }

        public static final Creator<SuggestionDetails> CREATOR = new Creator<SuggestionDetails>() {
            @Override
            public SuggestionDetails createFromParcel(Parcel in) {
                return new SuggestionDetails(in);
            }

            @Override
            public SuggestionDetails[] newArray(int size) {
                return new SuggestionDetails[size];
            }
        };

        /**
         * May be null when "add_on" is absent, and a null list also survives the Parcel round trip
         * as null.
         */
        public ArrayList<AddOn> getAddOn() {
            return addOn;
        }

        public String getFasting() {
            return fasting;
        }

        public String getForGender() {
            return forGender;
        }

        public String getPackageName() {
            return packageName;
        }

        public int getReportsWithin() {
            return reportsWithin;
        }

        public ArrayList<AddOn> getSelectedTests() {
            return selectedTests;
        }

        /**
         * The price is kept as text, so any arithmetic on it needs parsing by the caller.
         */
        public String getUpgradePrice() {
            return upgradePrice;
        }

        public int getUpgradeTestCount() {
            return upgradeTestCount;
        }

        public void setAddOn(ArrayList<AddOn> addOn) {
            this.addOn = addOn;
        }

        public void setFasting(String fasting) {
            this.fasting = fasting;
        }

        public void setForGender(String forGender) {
            this.forGender = forGender;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setReportsWithin(int reportsWithin) {
            this.reportsWithin = reportsWithin;
        }

        public void setSelectedTests(ArrayList<AddOn> selectedTests) {
            this.selectedTests = selectedTests;
        }

        public void setUpgradePrice(String upgradePrice) {
            this.upgradePrice = upgradePrice;
        }

        public void setUpgradeTestCount(int upgradeTestCount) {
            this.upgradeTestCount = upgradeTestCount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Null addOn or selectedTests lists are written so that they read back as null rather than
         * empty.
         */
        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(packageName);
            dest.writeInt(upgradeTestCount);
            dest.writeString(upgradePrice);
            dest.writeString(fasting);
            dest.writeInt(reportsWithin);
            dest.writeString(forGender);
            dest.writeTypedList(addOn);
            dest.writeTypedList(selectedTests);
        }

    }

    /**
     * A name and count pair; count is a String, so arithmetic on it needs parsing.
     */
    public static class AddOn implements Parcelable
    {
        @SerializedName("name")
        String name;

        @SerializedName("count")
        String count;

        /**
         * Reads name and then count, the same order writeToParcel writes them.
         */
        protected AddOn(Parcel in) {
            name = in.readString();
            count = in.readString();
        }

        public static final Creator<AddOn> CREATOR = new Creator<AddOn>() {
            @Override
            public AddOn createFromParcel(Parcel in) {
                return new AddOn(in);
            }

            @Override
            public AddOn[] newArray(int size) {
                return new AddOn[size];
            }
        };

        public String getCount() {
            return count;
        }

        public String getName() {
            return name;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(count);
        }
    }
}
