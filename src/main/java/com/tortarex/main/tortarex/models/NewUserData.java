/*
 * Carries a new user's name, mobile and email, plus optional social-login details, between Android
 * components as a Parcelable. The three-argument constructor leaves the social fields null, while
 * the eight-argument constructor sets all of them. writeToParcel and the Parcel constructor must
 * handle the eight fields in the same order. The nested SocialResponse holds only an id and is
 * written and read through its own CREATOR.
 */
package com.tortarex.main.tortarex.models;

import android.os.Parcel;
import android.os.Parcelable;

public class NewUserData implements Parcelable{

    private String name;
    private String mobile;
    private String email;

    // For Social Login

    private String social_login;
    private String image_path;
    private String age;
    private String gender;
    /**
     * Null when the object was built with the three-argument constructor.
     */
    private SocialResponse social_response;

    public NewUserData(String name, String mobile, String email) {
        this.name = name;
        this.mobile = mobile;
        this.email = email;
    }


    /**
     * Writes seven strings and then the SocialResponse. A null social_response is written as a
     * null marker, so readParcelable returns null on the other side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeString(email);
        dest.writeString(social_login);
        dest.writeString(image_path);
        dest.writeString(age);
        dest.writeString(gender);
        dest.writeParcelable(social_response, flags);
    }


    public NewUserData(String name, String mobile, String email, String social_login, String image_path, String age, String gender, SocialResponse social_response) {
        this.name = name;
        this.mobile = mobile;
        this.email = email;
        this.social_login = social_login;
        this.image_path = image_path;
        this.age = age;
        this.gender = gender;
        this.social_response = social_response;
    }

    /**
     * Reads the fields in writeToParcel's order. The SocialResponse class loader is passed so that
     * readParcelable can find that nested class's CREATOR.
     */
    protected NewUserData(Parcel in) {
        name = in.readString();
        mobile = in.readString();
        email = in.readString();
        social_login = in.readString();
        image_path = in.readString();
        age = in.readString();
        gender = in.readString();
        social_response = in.readParcelable(SocialResponse.class.getClassLoader());
    }

    /**
     * Android reads this static field to recreate NewUserData objects, and arrays of them, from a
     * Parcel.
     */
    public static final Creator<NewUserData> CREATOR = new Creator<NewUserData>() {
        @Override
        public NewUserData createFromParcel(Parcel in) {
            return new NewUserData(in);
        }

        @Override
        public NewUserData[] newArray(int size) {
            return new NewUserData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAge() {
        return age;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getImage_path() {
        return image_path;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns social_response, even though the getter's name differs from the field. It is null
     * when the object came from the three-argument constructor or was parcelled without a social
     * response.
     */
    public SocialResponse getResponse() {
        return social_response;
    }

    public String getSocial_login() {
        return social_login;
    }

    /**
     * Only name, mobile and email have setters. The social-login fields are fixed once the
     * constructor or the Parcel has set them.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Parcels a single id string. The public no-argument constructor leaves id null until setId is
     * called.
     */
    public static class SocialResponse implements Parcelable {

        private String id;

        @Override
        public int describeContents() {
            return 0;
        }

        public SocialResponse(){
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
        }

        public static final Creator<SocialResponse> CREATOR = new Creator<SocialResponse>() {
            @Override
            public SocialResponse createFromParcel(Parcel in) {
                return new SocialResponse(in);
            }

            @Override
            public SocialResponse[] newArray(int size) {
                return new SocialResponse[size];
            }
        };

        /**
         * Reads back the one string that writeToParcel wrote.
         */
        protected SocialResponse(Parcel in) {
            id = in.readString();
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

}
