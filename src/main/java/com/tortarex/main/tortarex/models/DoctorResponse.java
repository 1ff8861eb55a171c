/*
 * Gson maps the doctors reply into a list of Doctor objects, each with a list of Speciality
 * entries. Both nested types implement Parcelable, so a doctor and its specialities can be passed
 * whole to the add/edit screen and rebuilt there. The getters for both lists swap a missing list
 * for a new empty one. Speciality adds a checked flag that equality ignores.
 */
package com.tortarex.main.tortarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Reply to the calls on the user's own doctors (their list in data), and the Doctor that the add/edit screen takes.
 */
public class DoctorResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private ArrayList<Doctor> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The member's doctors; empty when the reply holds none.
     */
    public ArrayList<Doctor> getData() {
        // The empty list is new on each call while data is null and is never stored, so items
        // added to it are lost. Add to the list only when the reply actually held one.
        return data == null ? new ArrayList<>() : data;
    }

    /**
     * One of the user's doctors, with the specialities chosen for it.
     */
    public static class Doctor implements Parcelable {

        @SerializedName("doctor_detail_id")
        private String doctor_detail_id;

        @SerializedName("doctor_name")
        private String doctor_name;

        @SerializedName("doctor_email")
        private String doctor_email;

        @SerializedName("doctor_mobile")
        private String doctor_mobile;

        @SerializedName("hospital_name")
        private String hospital_name;

        @SerializedName("consultant_status")
        private String consultant_status;

        @SerializedName("speciality")
        private ArrayList<Speciality> speciality;

        /**
         * Reads fields in writeToParcel's order. The specialities come last and are rebuilt
         * through Speciality.CREATOR, and a null list read back stays null.
         */
        protected Doctor(Parcel in) {
            doctor_detail_id = in.readString();
            doctor_name = in.readString();
            doctor_email = in.readString();
            doctor_mobile = in.readString();
            hospital_name = in.readString();
            consultant_status = in.readString();
            speciality = in.createTypedArrayList(Speciality.CREATOR);
        }

        public static final Creator<Doctor> CREATOR = new Creator<Doctor>() {
            @Override
            public Doctor createFromParcel(Parcel in) {
                return new Doctor(in);
            }

            @Override
            public Doctor[] newArray(int size) {
                return new Doctor[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(doctor_detail_id);
            dest.writeString(doctor_name);
            dest.writeString(doctor_email);
            dest.writeString(doctor_mobile);
            dest.writeString(hospital_name);
            dest.writeString(consultant_status);
            // Each Speciality writes itself, checked flag included, so a selection made before
            // parcelling survives.
            dest.writeTypedList(speciality);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getDoctor_detail_id() {
            return doctor_detail_id;
        }

        public String getDoctor_name() {
            return doctor_name;
        }

        public String getDoctor_email() {
            return doctor_email;
        }

        public String getDoctor_mobile() {
            return doctor_mobile;
        }

        public String getHospital_name() {
            return hospital_name;
        }

        public String getConsultant_status() {
            return consultant_status;
        }

        public ArrayList<Speciality> getSpeciality() {
            // Uses the same null guard as getData: a fresh empty list on each call when none was
            // parsed, never stored back.
            return speciality == null ? new ArrayList<>() : speciality;
        }

        /**
         * A speciality; two are equal when their ids are.
         */
        public static class Speciality implements Parcelable {

            @SerializedName("id")
            private String id;

            @SerializedName("name")
            private String name;

            /**
             * Has no SerializedName, so Gson maps it to a checked key if the reply has one and
             * otherwise leaves it false. setChecked changes it locally.
             */
            private boolean checked;

            protected Speciality(Parcel in) {
                id = in.readString();
                name = in.readString();
                // Any nonzero byte reads as true, and writeToParcel only writes 1 or 0.
                checked = in.readByte() != 0;
            }

            public static final Creator<Speciality> CREATOR = new Creator<Speciality>() {
                @Override
                public Speciality createFromParcel(Parcel in) {
                    return new Speciality(in);
                }

                @Override
                public Speciality[] newArray(int size) {
                    return new Speciality[size];
                }
            };

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(name);
                dest.writeByte((byte) (checked ? 1 : 0));
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            @Override
            public boolean equals(Object other) {
                // Only id counts, so a checked and an unchecked copy of the same speciality are
                // equal, and two entries with null ids are equal too. contains or remove on a list
                // finds a speciality from another list by its id.
                return other instanceof Speciality && Objects.equals(id, ((Speciality) other).id);
            }

            @Override
            public int hashCode() {
                // Hashes the id alone to stay consistent with equals, so HashSet and HashMap treat
                // specialities with the same id as one key.
                return Objects.hashCode(id);
            }
        }
    }
}
