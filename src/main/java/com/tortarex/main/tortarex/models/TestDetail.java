/*
 * A Parcelable, Gson-mapped entry with an id, two name fields, an image path, a deal type and an
 * optional list of nested entries of the same type. writeToParcel writes the five strings and then
 * a flag byte ahead of the list, so the Parcel constructor can tell a null list from an empty one.
 * Nested entries are written and rebuilt recursively through TestDetail itself.
 */
package com.tortarex.main.tortarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TestDetail implements Parcelable {
    /**
     * pid is filled from the key "id", and type below from "deal_type".
     */
    @SerializedName("id")
    private String pid;
    private String name;
    @SerializedName("img_path")
    private String imgPath;
    /**
     * Gson keys are case-sensitive, so "name" and "NAME" fill two separate fields.
     */
    private String NAME;
    @SerializedName("deal_type")
    private String type;
    private List<TestDetail> tests;

    public TestDetail() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pid);
        dest.writeString(name);
        dest.writeString(imgPath);
        dest.writeString(NAME);
        dest.writeString(type);
        // 0x00 marks a null list and 0x01 a present one, possibly empty; the constructor treats
        // only 0x01 as present.
        if (tests == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(tests);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected TestDetail(Parcel in) {
        pid = in.readString();
        name = in.readString();
        imgPath = in.readString();
        NAME = in.readString();
        type = in.readString();
        if (in.readByte() == 0x01) {
            tests = new ArrayList<>();
            // readList rebuilds each nested TestDetail through this class's loader and CREATOR, so
            // a tree of tests is read back one level per recursive call.
            in.readList(tests, TestDetail.class.getClassLoader());
        } else {
            tests = null;
        }
    }

    public static final Creator<TestDetail> CREATOR = new Creator<TestDetail>() {
        @Override
        public TestDetail createFromParcel(Parcel in) {
            return new TestDetail(in);
        }

        @Override
        public TestDetail[] newArray(int size) {
            return new TestDetail[size];
        }
    };

    public String getImgPath() {
        return imgPath;
    }

    public String getNAME() {
        return NAME;
    }

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }

    public List<TestDetail> getTests() {
        return tests;
    }

    public String getType() {
        return type;
    }


    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setTests(List<TestDetail> tests) {
        this.tests = tests;
    }

    public void setType(String type) {
        this.type = type;
    }


}
