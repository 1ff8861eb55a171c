/*
 * Wraps a Gson-parsed account reply: a status flag, a message, a sign-up flag and a nested User.
 * User stores profile, address, session, count and health fields and implements Parcelable so it
 * can travel in an Intent or Bundle. writeToParcel and the Parcel constructor must walk the same
 * fields in the same order, since a Parcel is read back by position, not by name. Fields left out
 * of that walk return to their defaults after a round trip.
 */
package com.tortarex.main.tortarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * <h1>UserData Model Class</h1>
 * This class contains the user related information like (email, name, mobile, address etc)
 *
 *
 */
public class UserData {
    /**
     * The "status" key fills this flag; a reply without it leaves the flag false.
     */
    @SerializedName("status")
    private boolean isSuccess;
    private String message;
    @SerializedName("data")
    private User mUser;
    /**
     * Read from the "signUp" key and returned by isSignUp; it stays false when the key is absent.
     */
    @SerializedName("signUp")
    private boolean signUp;

    public String getMessage() {
        return message;
    }

    public User getUser() {
        return mUser;
    }

    public boolean isSignUp() {
        return signUp;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSignUp(boolean signUp) {
        this.signUp = signUp;
    }

    public void setUser(User mUser) {
        this.mUser = mUser;
    }

    /**
     * User related data details are in this model class
     *
     *
     */
    public static class User implements Parcelable {

        private String name;
        private String mobile;
        private String countryCode;
        @SerializedName("image_path")
        private String profileImageUrl;
        private String house_number;
        /**
         * The session token is filled from "token" and is written to parcels with the other
         * strings, so any parceled User carries it.
         */
        @SerializedName("token")
        private String sessionToken;
        /**
         * userId comes from "user_id"; like every id here it is kept as a string.
         */
        @SerializedName("user_id")
        private String userId;
        @SerializedName("dob")
        private String dob;
        public String email;
        private String age;
        private String gender;
        @SerializedName("address_count")
        private String addressCount;
        /**
         * Filled from "referCode". writeToParcel does not write this field, so a User rebuilt from
         * a parcel has it null.
         */
        @SerializedName("referCode")
        private String referralCode;
        @SerializedName("locality_name")
        private String locality;
        @SerializedName("locality_id")
        private String localityId;
        @SerializedName("sub_locality")
        private String sublocation;
        private String pincode;
        private String city;
        /**
         * An int, so a missing "cart_count" key leaves it 0. It is parceled with writeInt between
         * the strings and the two flags.
         */
        @SerializedName("cart_count")
        private int cartCount;
        /**
         * Not written by writeToParcel, so after a parcel round trip it reads 0 whatever the
         * server sent.
         */
        @SerializedName("lifeStyleScore")
        private int lifeStyleScore;
        /**
         * Starts false; it has no key annotation and is changed here only by setMainUser or by
         * reading a parcel.
         */
        private boolean isMainUser = false;
        @SerializedName("opt_in_status")
        private boolean opt_in_status;
        /**
         * height and weight are strings and are the last two values in the parcel layout.
         */
        @SerializedName("height")
        private String height;
        @SerializedName("weight")
        private String weight;

        public String getAddressCount() {
            return addressCount;
        }

        public String getAge() {
            return age;
        }

        public int getCartCount() {
            return cartCount;
        }

        public String getCity() {
            return city;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getDob() {
            return dob;
        }

        public String getEmail() {
            return email;
        }

        public String getGender() {
            return gender;
        }

        public String getHeight() {
            return height;
        }

        public String getHouse_number() {
            return house_number;
        }

        public int getLifeStyleScore() {
            return lifeStyleScore;
        }

        public String getLocality() {
            return locality;
        }

        public String getLocalityId() {
            return localityId;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getPincode() {
            return pincode;
        }

        public String getProfileImageUrl() {
            return profileImageUrl;
        }

        public String getReferralCode() {
            return referralCode;
        }

        public String getSessionToken() {
            return sessionToken;
        }

        public String getSublocation() {
            return sublocation;
        }

        public String getUserId() {
            return userId;
        }

        public String getWeight() {
            return weight;
        }

        public boolean isMainUser() {
            return isMainUser;
        }

        public boolean isOpt_in_status() {
            return opt_in_status;
        }

        public void setAddressCount(String addressCount) {
            this.addressCount = addressCount;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setCartCount(int cartCount) {
            this.cartCount = cartCount;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public void setDob(String dob) {
            this.dob = dob;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setHouse_number(String house_number) {
            this.house_number = house_number;
        }

        public void setLifeStyleScore(int lifeStyleScore) {
            this.lifeStyleScore = lifeStyleScore;
        }

        public void setLocality(String locality) {
            this.locality = locality;
        }

        public void setLocalityId(String localityId) {
            this.localityId = localityId;
        }

        public void setMainUser(boolean mainUser) {
            isMainUser = mainUser;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOpt_in_status(boolean opt_in_status) {
            this.opt_in_status = opt_in_status;
        }

        public void setPincode(String pincode) {
            this.pincode = pincode;
        }

        public void setProfileImageUrl(String profileImageUrl) {
            this.profileImageUrl = profileImageUrl;
        }

        public void setReferralCode(String referralCode) {
            this.referralCode = referralCode;
        }

        public void setSessionToken(String sessionToken) {
            this.sessionToken = sessionToken;
        }

        public void setSublocation(String sublocation) {
            this.sublocation = sublocation;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(mobile);
            dest.writeString(countryCode);
            dest.writeString(profileImageUrl);
            dest.writeString(house_number);
            dest.writeString(sessionToken);
            dest.writeString(userId);
            dest.writeString(dob);
            dest.writeString(email);
            dest.writeString(age);
            dest.writeString(gender);
            dest.writeString(addressCount);
            dest.writeString(locality);
            dest.writeString(localityId);
            dest.writeString(sublocation);
            dest.writeString(pincode);
            dest.writeString(city);
            dest.writeInt(cartCount);
            // Each boolean is stored as one byte, 1 for true and 0 for false; the reader treats
            // any nonzero byte as true.
            dest.writeByte((byte) (isMainUser ? 1 : 0));
            dest.writeByte((byte) (opt_in_status ? 1 : 0));
            dest.writeString(height);
            dest.writeString(weight);
        }

        /**
         * Leaves every field at its Java default (null, 0 or false), so a User can be built empty
         * and filled through setters.
         */
        public User() {
        }

        /**
         * Must read in exactly the writeToParcel order. Reading mobile before name, for example,
         * would put the mobile number into name and the name into mobile, and every later value
         * would stay shifted the same way.
         */
        protected User(Parcel in) {
            name = in.readString();
            mobile = in.readString();
            countryCode = in.readString();
            profileImageUrl = in.readString();
            house_number = in.readString();
            sessionToken = in.readString();
            userId = in.readString();
            dob = in.readString();
            email = in.readString();
            age = in.readString();
            gender = in.readString();
            addressCount = in.readString();
            locality = in.readString();
            localityId = in.readString();
            sublocation = in.readString();
            pincode = in.readString();
            city = in.readString();
            cartCount = in.readInt();
            isMainUser = in.readByte() != 0;
            opt_in_status = in.readByte() != 0;
            height = in.readString();
            weight = in.readString();
        }

        /**
         * Android looks up this public static CREATOR field to rebuild User objects;
         * createFromParcel delegates to the Parcel constructor and newArray only allocates an
         * empty typed array.
         */
        public static final Creator<User> CREATOR = new Creator<User>() {
            @Override
            public User createFromParcel(Parcel in) {
                return new User(in);
            }

            @Override
            public User[] newArray(int size) {
                return new User[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
