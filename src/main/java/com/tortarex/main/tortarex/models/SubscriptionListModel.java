/*
 * Gson-mapped models for a plan listing reply: a status flag, a message and a list of plans. Each
 * plan holds deal details, which nest child items, and the customers enrolled in it. Datum,
 * DealDetail, Child and SubscriptionCustomer also implement Parcelable, so a plan and everything
 * under it can be passed between Android components. Each writeToParcel writes its fields in a
 * fixed order, and the matching Parcel constructor must read them back in that same order. Datum
 * carries its deal details and customers through each nested type's CREATOR, but some Gson-only
 * fields are not written and come back null after unparceling.
 */
package com.tortarex.main.tortarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.tortarex.main.tortarex.apiClientHandler.AppConstants;

import java.util.List;

public class SubscriptionListModel {

    /**
     * A boxed Boolean, so a reply without a "status" key leaves it null rather than false; callers
     * that unbox it must check for null first.
     */
    @SerializedName("status")
    private Boolean status;
    @SerializedName("data")
    private List<Datum> data = null;
    @SerializedName("message")
    private String message;

    public List<Datum> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public static class Child implements Parcelable {

        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("ptype")
        private String ptype;

        /**
         * Reads id, name and ptype in the order writeToParcel writes them; swapping two reads
         * would silently exchange those strings, since all three are plain strings.
         */
        protected Child(Parcel in) {
            id = in.readString();
            name = in.readString();
            ptype = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(ptype);
        }

        /**
         * Zero tells Android the Parcel holds no file descriptors; the same holds for every
         * Parcelable in this model.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this public static field named CREATOR to rebuild a Child, and
         * DealDetail's constructor uses it for its child list; newArray only allocates, leaving
         * every slot null.
         */
        public static final Creator<Child> CREATOR = new Creator<Child>() {
            @Override
            public Child createFromParcel(Parcel in) {
                return new Child(in);
            }

            @Override
            public Child[] newArray(int size) {
                return new Child[size];
            }
        };

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPtype() {
            return ptype;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPtype(String ptype) {
            this.ptype = ptype;
        }
    }

    public static class DealDetail implements Parcelable {

        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("ptype")
        private String ptype;
        @SerializedName("price")
        private String price;
        @SerializedName("total_param")
        private Integer totalParam;
        @SerializedName("children")
        private List<Child> children = null;

        /**
         * Mirrors writeToParcel: four strings, one int, then the child list rebuilt element by
         * element with Child.CREATOR. A null children list is written as a null marker and comes
         * back null rather than empty.
         */
        protected DealDetail(Parcel in) {
            id = in.readString();
            name = in.readString();
            ptype = in.readString();
            price = in.readString();
            totalParam = in.readInt();
            children = in.createTypedArrayList(Child.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(ptype);
            dest.writeString(price);
            // writeInt unboxes totalParam, so it must be set before the object is parceled, or
            // this throws NullPointerException; on the read side it always comes back as a
            // non-null Integer.
            dest.writeInt(totalParam);
            dest.writeTypedList(children);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DealDetail> CREATOR = new Creator<DealDetail>() {
            @Override
            public DealDetail createFromParcel(Parcel in) {
                return new DealDetail(in);
            }

            @Override
            public DealDetail[] newArray(int size) {
                return new DealDetail[size];
            }
        };

        public List<Child> getChildren() {
            return children;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getPtype() {
            return ptype;
        }

        public Integer getTotalParam() {
            return totalParam;
        }

        public void setChildren(List<Child> children) {
            this.children = children;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPtype(String ptype) {
            this.ptype = ptype;
        }

        public void setTotalParam(Integer totalParam) {
            this.totalParam = totalParam;
        }
    }

    public static class Datum implements Parcelable {

        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("desc")
        private String desc;
        @SerializedName("frequency")
        private String frequency;
        @SerializedName("frequencyMessage")
        private String frequencyMessage;
        @SerializedName("count")
        private String count;
        @SerializedName("price")
        private String price;

        @SerializedName("search_string")
        private String searchString;

        @SerializedName("total_parameters")
        private Integer totalParameters;
        @SerializedName("deal_detail")
        private List<DealDetail> dealDetail = null;

        /**
         * Not written to the Parcel, so it is null on any Datum rebuilt through CREATOR, whatever
         * the sending side held.
         */
        private AppConstants.PaymentMode paymentMode;

        private List<SubscriptionCustomer> subscriptionCustomers = null;

        /**
         * Reads the same nine values, in the same order, that writeToParcel writes.
         * frequencyMessage, searchString and paymentMode are not part of the Parcel, so a Datum
         * rebuilt here has them null even if the original had them set.
         */
        protected Datum(Parcel in) {
            id = in.readString();
            name = in.readString();
            desc = in.readString();
            frequency = in.readString();
            count = in.readString();
            price = in.readString();
            totalParameters = in.readInt();
            // The two nested lists must be read in the order they are written at the end of
            // writeToParcel, deal details first and then customers, each through its own CREATOR;
            // a null list comes back null.
            dealDetail = in.createTypedArrayList(DealDetail.CREATOR);
            subscriptionCustomers = in.createTypedArrayList(SubscriptionCustomer.CREATOR);
        }

        /**
         * Delegates to Object's default, so the result is the class name and hash code, not any
         * field values.
         */
        @Override
        public String toString() {
            return super.toString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(desc);
            dest.writeString(frequency);
            dest.writeString(count);
            dest.writeString(price);
            // writeInt unboxes totalParameters; it must be non-null when the Datum is parceled, or
            // this throws NullPointerException.
            dest.writeInt(totalParameters);
            dest.writeTypedList(dealDetail);
            dest.writeTypedList(subscriptionCustomers);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Datum> CREATOR = new Creator<Datum>() {
            @Override
            public Datum createFromParcel(Parcel in) {
                return new Datum(in);
            }

            @Override
            public Datum[] newArray(int size) {
                return new Datum[size];
            }
        };

        public String getCount() {
            return count;
        }

        public List<DealDetail> getDealDetail() {
            return dealDetail;
        }

        public String getDesc() {
            return desc;
        }

        public String getFrequency() {
            return frequency;
        }

        public String getFrequencyMessage() {
            return frequencyMessage;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public AppConstants.PaymentMode getPaymentMode() {
            return paymentMode;
        }

        public String getPrice() {
            return price;
        }

        public String getSearchString() {
            return searchString;
        }

        public List<SubscriptionCustomer> getSubscriptionCustomers() {
            return subscriptionCustomers;
        }

        public Integer getTotalParameters() {
            return totalParameters;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setDealDetail(List<DealDetail> dealDetail) {
            this.dealDetail = dealDetail;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setFrequency(String frequency) {
            this.frequency = frequency;
        }

        public void setFrequencyMessage(String frequencyMessage) {
            this.frequencyMessage = frequencyMessage;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPaymentMode(AppConstants.PaymentMode paymentMode) {
            this.paymentMode = paymentMode;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSearchString(String searchString) {
            this.searchString = searchString;
        }

        public void setSubscriptionCustomers(List<SubscriptionCustomer> subscriptionCustomers) {
            this.subscriptionCustomers = subscriptionCustomers;
        }

        public void setTotalParameters(Integer totalParameters) {
            this.totalParameters = totalParameters;
        }
    }


    /**
     * A customer enrolled in a plan. The Parcel order is userId, customerId, customerName,
     * customerAge as a nullable value, customerGender, subscriptionIdFk as a nullable value,
     * preferDay, preferFullDay,
     * preferTime, source.
     */
    public static class SubscriptionCustomer implements Parcelable {

        @SerializedName("user_id")
        private String userId;
        @SerializedName("customer_id")
        private String customerId;
        @SerializedName("customer_name")
        private String customerName;
        @SerializedName("customer_age")
        private Integer customerAge;
        @SerializedName("customer_gender")
        private String customerGender;
        @SerializedName("subscription_id_fk")
        private Integer subscriptionIdFk;
        @SerializedName("prefer_day")
        private String preferDay;
        private String preferFullDay;

        @SerializedName("prefer_time")
        private String preferTime;

        /**
         * Not written to the Parcel, so it is null on a SubscriptionCustomer rebuilt by CREATOR.
         */
        @SerializedName("prefer_time_id")
        private String preferTimeId;

        @SerializedName("source")
        private String source;

        /**
         * No-arg constructor for building a customer in code; Gson also uses it when it
         * deserializes the reply.
         */
        public SubscriptionCustomer() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userId);
            dest.writeString(customerId);
            dest.writeString(customerName);
            // Both Integer values sit between strings. The constructor must read them at the same
            // positions, or every later string shifts.
            dest.writeValue(customerAge);
            dest.writeString(customerGender);
            dest.writeValue(subscriptionIdFk);
            dest.writeString(preferDay);
            dest.writeString(preferFullDay);
            dest.writeString(preferTime);
            dest.writeString(source);
        }

        protected SubscriptionCustomer(Parcel in) {
            userId = in.readString();
            customerId = in.readString();
            customerName = in.readString();
            // readValue reads the type tag that writeValue stored, so a null age comes back as
            // null instead of failing the way an unboxed int read would; subscriptionIdFk below
            // works the same way.
            customerAge = (Integer) in.readValue(Integer.class.getClassLoader());
            customerGender = in.readString();
            subscriptionIdFk = (Integer) in.readValue(Integer.class.getClassLoader());
            preferDay = in.readString();
            preferFullDay = in.readString();
            preferTime = in.readString();
            source = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Datum's Parcel constructor relies on this creator to rebuild its customer list, one
         * element at a time.
         */
        public static final Creator<SubscriptionCustomer> CREATOR = new Creator<SubscriptionCustomer>() {
            @Override
            public SubscriptionCustomer createFromParcel(Parcel in) {
                return new SubscriptionCustomer(in);
            }

            @Override
            public SubscriptionCustomer[] newArray(int size) {
                return new SubscriptionCustomer[size];
            }
        };

        public Integer getCustomerAge() {
            return customerAge;
        }

        public String getCustomerGender() {
            return customerGender;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getPreferDay() {
            return preferDay;
        }

        public String getPreferFullDay() {
            return preferFullDay;
        }

        public String getPreferTime() {
            return preferTime;
        }

        public String getPreferTimeId() {
            return preferTimeId;
        }

        public String getSource() {
            return source;
        }

        public Integer getSubscriptionIdFk() {
            return subscriptionIdFk;
        }

        public String getUserId() {
            return userId;
        }

        public void setCustomerAge(Integer customerAge) {
            this.customerAge = customerAge;
        }

        public void setCustomerGender(String customerGender) {
            this.customerGender = customerGender;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setPreferDay(String preferDay) {
            this.preferDay = preferDay;
        }

        public void setPreferFullDay(String preferFullDay) {
            this.preferFullDay = preferFullDay;
        }

        public void setPreferTime(String preferTime) {
            this.preferTime = preferTime;
        }

        public void setPreferTimeId(String preferTimeId) {
            this.preferTimeId = preferTimeId;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setSubscriptionIdFk(Integer subscriptionIdFk) {
            this.subscriptionIdFk = subscriptionIdFk;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

}
