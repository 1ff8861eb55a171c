package com.tortarex.main.tortarex.liveReport.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of customer/account/get_live_report_data: a member's tests of one booking, as packages of
 * profiles of parameters plus loose profiles and parameters, and how many were rejected. It travels
 * to LiveReportFragment as a Parcelable.
 */
public class LiveReportModelNew implements Parcelable {

    public boolean status;
    public String message;
    public Data data;
    public ErrorData error_data;

    public LiveReportModelNew() {
    }

    protected LiveReportModelNew(Parcel in) {
        status = in.readByte() != 0;
        message = in.readString();
        data = in.readParcelable(Data.class.getClassLoader());
        error_data = in.readParcelable(ErrorData.class.getClassLoader());
    }

    public String getMessage() {
        return message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeString(message);
        dest.writeParcelable(data, flags);
        dest.writeParcelable(error_data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LiveReportModelNew> CREATOR = new Creator<LiveReportModelNew>() {
        @Override
        public LiveReportModelNew createFromParcel(Parcel in) {
            return new LiveReportModelNew(in);
        }

        @Override
        public LiveReportModelNew[] newArray(int size) {
            return new LiveReportModelNew[size];
        }
    };

    public static class Data implements Parcelable {
        public String booking_id;
        public String error_code;
        public String total_parameters_count;
        public String rejected_test_count;
        public String reject_message;
        public List<Package> packages;
        public List<Profile> profile;
        public List<Parameter> parameter;

        public Data() {
        }

        protected Data(Parcel in) {
            booking_id = in.readString();
            error_code = in.readString();
            total_parameters_count = in.readString();
            rejected_test_count = in.readString();
            reject_message = in.readString();
            packages = in.createTypedArrayList(Package.CREATOR);
            profile = in.createTypedArrayList(Profile.CREATOR);
            parameter = in.createTypedArrayList(Parameter.CREATOR);
        }

        public String getRejected_test_count() {
            return rejected_test_count;
        }

        public String getReject_message() {
            return reject_message;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(booking_id);
            dest.writeString(error_code);
            dest.writeString(total_parameters_count);
            dest.writeString(rejected_test_count);
            dest.writeString(reject_message);
            dest.writeTypedList(packages);
            dest.writeTypedList(profile);
            dest.writeTypedList(parameter);
        }

        @Override
        public int describeContents() {
            return 0;
        }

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
    }

    /** A package of the booking: its profiles and its tests outside any profile. */
    public static class Package implements Parcelable {
        @SerializedName("package_name")
        public String packageName;
        public List<Profile> profile;
        public List<Parameter> parameter;

        protected Package(Parcel in) {
            packageName = in.readString();
            profile = in.createTypedArrayList(Profile.CREATOR);
            parameter = in.createTypedArrayList(Parameter.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(packageName);
            dest.writeTypedList(profile);
            dest.writeTypedList(parameter);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Package> CREATOR = new Creator<Package>() {
            @Override
            public Package createFromParcel(Parcel in) {
                return new Package(in);
            }

            @Override
            public Package[] newArray(int size) {
                return new Package[size];
            }
        };
    }

    /** A profile (group of parameters) with how many of its parameters have a result. */
    public static class Profile implements Parcelable {
        @SerializedName("profile_name")
        public String profileName;
        @SerializedName("count_of_completed")
        public String countOfCompleted;
        @SerializedName("profile_in_progress")
        public Boolean profileInProgress;
        @SerializedName("is_completed")
        public Boolean isCompleted;
        @SerializedName("parameter_details")
        public List<Parameter> parameterDetails;

        protected Profile(Parcel in) {
            profileName = in.readString();
            countOfCompleted = in.readString();
            profileInProgress = (Boolean) in.readValue(Boolean.class.getClassLoader());
            isCompleted = (Boolean) in.readValue(Boolean.class.getClassLoader());
            parameterDetails = in.createTypedArrayList(Parameter.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(profileName);
            dest.writeString(countOfCompleted);
            dest.writeValue(profileInProgress);
            dest.writeValue(isCompleted);
            dest.writeTypedList(parameterDetails);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Profile> CREATOR = new Creator<Profile>() {
            @Override
            public Profile createFromParcel(Parcel in) {
                return new Profile(in);
            }

            @Override
            public Profile[] newArray(int size) {
                return new Profile[size];
            }
        };
    }

    /** One parameter: its value and unit once the lab has it (isLiveReport), and its status. */
    public static class Parameter implements Parcelable {
        public boolean isLiveReport;
        public String value;
        public String unit;
        public String status;

        protected Parameter(Parcel in) {
            isLiveReport = in.readByte() != 0;
            value = in.readString();
            unit = in.readString();
            status = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (isLiveReport ? 1 : 0));
            dest.writeString(value);
            dest.writeString(unit);
            dest.writeString(status);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Parameter> CREATOR = new Creator<Parameter>() {
            @Override
            public Parameter createFromParcel(Parcel in) {
                return new Parameter(in);
            }

            @Override
            public Parameter[] newArray(int size) {
                return new Parameter[size];
            }
        };
    }

    /** Shown in place of the report when the server explains why there is none yet. */
    public static class ErrorData implements Parcelable {
        public String title_heading;
        public String title_one;
        public String title_two;
        public String image_path;

        protected ErrorData(Parcel in) {
            title_heading = in.readString();
            title_one = in.readString();
            title_two = in.readString();
            image_path = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title_heading);
            dest.writeString(title_one);
            dest.writeString(title_two);
            dest.writeString(image_path);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ErrorData> CREATOR = new Creator<ErrorData>() {
            @Override
            public ErrorData createFromParcel(Parcel in) {
                return new ErrorData(in);
            }

            @Override
            public ErrorData[] newArray(int size) {
                return new ErrorData[size];
            }
        };
    }
}
