/*
 * Holds one report parameter. Gson fills the eight annotated text fields, while graphData, status,
 * tdg_id, type and the two flags are set by app code. Only the eight text fields and status travel
 * through a Parcel, so graphData, tdg_id, type, isAnimationRunning and isExecutingRequest come
 * back as null or false after unparceling. The getters trim text, and the getDouble* methods turn
 * that text into numbers, giving -999999.99999 when parsing fails.
 */
package com.tortarex.main.tortarex.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.tortarex.main.tortarex.apiClientHandler.AppConstants;

public class Parameter implements Parcelable {

    @SerializedName("parameterId")
    public String parameterId;

    @SerializedName("parameterName")
    public String parameterName;

    @SerializedName("value")
    public String value;

    @SerializedName("unit")
    public String unit;

    @SerializedName("start_range")
    public String startRange;

    @SerializedName("end_range")
    public String endRange;

    @SerializedName("indication")
    public String indication;

    @SerializedName("recommendation")
    public String recommendation;



    public GraphDataModel.Data graphData;
    /**
     * Starts at the position of StatusColor.Gray. It keeps that value unless JSON carries a
     * "status" key, which Gson matches by field name, or setStatus changes it.
     */
    public int status = AppConstants.StatusColor.Gray.getPosition();
    public String tdg_id;

    public boolean isAnimationRunning;

    public Integer type;



    public boolean isExecutingRequest;

    /**
     * Reads in the same order writeToParcel writes. Fields not in the parcel keep their defaults.
     */
    protected Parameter(Parcel in) {
        parameterId = in.readString();
        parameterName = in.readString();
        value = in.readString();
        unit = in.readString();
        startRange = in.readString();
        endRange = in.readString();
        indication = in.readString();
        recommendation = in.readString();
        status = in.readInt();
    }
public boolean isAnimationRunning() {
        return isAnimationRunning;
    }

    public void setAnimationRunning(boolean animationRunning) {
        isAnimationRunning = animationRunning;
    }

    public boolean isExecutingRequest() {
        return isExecutingRequest;
    }

    public void setExecutingRequest(boolean executingRequest) {
        isExecutingRequest = executingRequest;
    }

    public GraphDataModel.Data getGraphData() {
        return graphData;
    }

    public void setGraphData(GraphDataModel.Data graphData) {
        this.graphData = graphData;
    }

    public String getTdg_id() {
        return tdg_id;
    }

    public void setTdg_id(String tdg_id) {
        this.tdg_id = tdg_id;
    }
    /**
     * The no-arg constructor lets Gson and callers create instances with the Gray status
     * initializer applied.
     */
    public Parameter() {
    }

    /**
     * getEndRange returns null or "" when nothing is set. Double.parseDouble throws on both, and
     * the catch turns that into -999999.99999. For example, " 12.5 " is trimmed to "12.5" and
     * returns 12.5.
     */
    public Double getDoubleEndRange() {
        Double d = -999999.99999;
        try {
            d = Double.parseDouble(getEndRange());
        } catch (Exception e) {
            // not a number: keep the error value
        }
        return d;
    }

    /**
     * Unlike the end range, an empty start range becomes "0.0" through getStartRange and parses to
     * 0.0. Only text that is not a number, such as "abc", gives -999999.99999 here.
     */
    public Double getDoubleStartRange() {
        Double d = -999999.99999;
        try {
            d = Double.parseDouble(getStartRange());
        } catch (Exception e) {
            // not a number: keep the error value
        }
        return d;
    }

    /**
     * Same pattern as getDoubleEndRange: null, empty or non-numeric value text gives
     * -999999.99999.
     */
    public Double getDoubleValue() {
        Double d = -999999.99999;
        try {
            d = Double.parseDouble(getValue());
        } catch (Exception e) {
            // not a number: keep the error value
        }
        return d;
    }

    public String getEndRange() {
        // TextUtils.isEmpty is true for both null and "", so those are returned untrimmed as they
        // are.
        if (!TextUtils.isEmpty(endRange))
            return endRange.trim();
        return endRange;
    }

    public String getStartRange() {
        if (!TextUtils.isEmpty(startRange))
            return startRange.trim();
        // An empty or missing start range is reported as "0.0", not null.
        return "0.0";
    }

    public String getValue() {
        if (!TextUtils.isEmpty(value))
            return value.trim();
        return value;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Writes the raw fields, not the trimmed getter results, so surrounding spaces survive the
     * Parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(parameterId);
        dest.writeString(parameterName);
        dest.writeString(value);
        dest.writeString(unit);
        dest.writeString(startRange);
        dest.writeString(endRange);
        dest.writeString(indication);
        dest.writeString(recommendation);
        // status goes last as an int. The constructor reads it last with readInt.
        dest.writeInt(status);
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

    public String getIndication() {
        return indication;
    }

    public String getParameterId() {
        return parameterId;
    }

    public String getParameterName() {
        return parameterName;
    }

    public String getRecommendation() {
        return recommendation;
    }

    public int getStatus() {
        return status;
    }

    public String getUnit() {
        return unit;
    }

    public void setEndRange(String endRange) {
        this.endRange = endRange;
    }

    public void setParameterName(String parameterName) {
        this.parameterName = parameterName;
    }

    public void setStartRange(String startRange) {
        this.startRange = startRange;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
