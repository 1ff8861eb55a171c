/*
 * Maps a JSON reports response onto plain Java objects through Gson field annotations, and lets
 * the nested records be passed between Android components as Parcels. The top level carries a
 * status flag, message texts, two signed URLs and a list of customers. Each customer holds orders,
 * each order pairs order details with a report, and each report holds a list of inner report
 * entries. Only the nested classes are Parcelable. Each of them writes its fields in exactly the
 * order its Parcel constructor reads them, so the two sides must change together.
 */
package com.tortarex.main.tortarex.reports.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson fills this from the response through the implicit no-argument constructor. A key absent
 * from the JSON leaves its field at the Java default (false or null), so callers must null-check
 * the lists and strings.
 */
public class ReportList {

    /**
     * Bound to the JSON key status; a response without that key reads as false through isSuccess.
     */
    @SerializedName("status")
    private boolean isSuccess;
    /**
     * Carries no annotation, so Gson matches it by the field name message itself.
     */
    private String message;
    /**
     * Body, subject and the two signed URLs have getters but no setters, so once parsed they are
     * set only by reflection such as Gson's.
     */
    @SerializedName("body")
    private String body;
    @SerializedName("subject")
    private String subject;
    @SerializedName("signedUrl")
    private String signedUrl;
    @SerializedName("signedUrlForSharing")
    private String signedUrlForSharing;
    /**
     * The data array. Each element becomes a ReportCustomer, and an absent key leaves this null
     * rather than empty.
     */
    @SerializedName("data")
    private ArrayList<ReportCustomer> reportCustomers;


    public String getBody() {
        return body;
    }


    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by callers show in this object.
     */
    public ArrayList<ReportCustomer> getReportCustomers() {
        return reportCustomers;
    }

    public String getSignedUrl() {
        return signedUrl;
    }

    public String getSignedUrlForSharing() {
        return signedUrlForSharing;
    }

    public String getSubject() {
        return subject;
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

    public void setReportCustomers(ArrayList<ReportCustomer> reportCustomers) {
        this.reportCustomers = reportCustomers;
    }

    /**
     * Pairs one order's details with its report, read from the JSON keys order_detail and report.
     */
    public static class Ordersnew implements Parcelable {

        @SerializedName("order_detail")
        private OrderDetail orderdetail;
        @SerializedName("report")
        private ReportDetail reportdetail;

        /**
         * Reads both members with readValue, which uses the type tag written by writeToParcel and
         * the given class loader to find each class's CREATOR. The read order must match the write
         * order.
         */
        protected Ordersnew(Parcel in) {
            orderdetail = (OrderDetail) in.readValue(OrderDetail.class.getClassLoader());
            reportdetail = (ReportDetail) in.readValue(ReportDetail.class.getClassLoader());
        }

        /**
         * Android looks up this static field by its name CREATOR when it rebuilds an Ordersnew,
         * for example while readList restores a customer's orders.
         */
        public static final Creator<Ordersnew> CREATOR = new Creator<Ordersnew>() {
            @Override
            public Ordersnew createFromParcel(Parcel in) {
                return new Ordersnew(in);
            }

            @Override
            public Ordersnew[] newArray(int size) {
                return new Ordersnew[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue stores a type tag before each value, so a null detail comes back as null
            // and a Parcelable one is rebuilt through its own CREATOR.
            dest.writeValue(orderdetail);
            dest.writeValue(reportdetail);
        }

        @Override
        public int describeContents() {
            // Zero means none of the fields hold file descriptors; the other classes here return
            // zero for the same reason.
            return 0;
        }


        /**
         * Null when the JSON lacked order_detail or the Parcel carried a null value; the report
         * getter below behaves the same for the report key.
         */
        public OrderDetail getOrderdetail() {
            return orderdetail;
        }

        public ReportDetail getReportdetail() {
            return reportdetail;
        }

        public void setOrderdetail(OrderDetail orderdetail) {
            this.orderdetail = orderdetail;
        }

        public void setReportdetail(ReportDetail reportdetail) {
            this.reportdetail = reportdetail;
        }

    }

    /**
     * One customer in the data array, with the orders under orders_new and a selection flag.
     */
    public static class ReportCustomer implements Parcelable {

        @SerializedName("customer_name")
        private String customerName;
        @SerializedName("customer_id")
        private String customerId;
        @SerializedName("customer_age")
        private String age;
        @SerializedName("customer_gender")
        private String gender;
        @SerializedName("orders_new")
        private ArrayList<Ordersnew> ordersnews;
        /**
         * Has no annotation, so Gson binds it by the name isSelected if the JSON has that key.
         * Otherwise it stays false until setSelected changes it.
         */
        private boolean isSelected;

        /**
         * Mirrors writeToParcel: four strings, a presence byte for the order list, then the
         * selection byte.
         */
        protected ReportCustomer(Parcel in) {
            customerName = in.readString();
            customerId = in.readString();
            age = in.readString();
            gender = in.readString();
            // Only a byte of exactly 1 rebuilds the list, and 0 yields null, so a null list stays
            // distinct from an empty one. For a customer with two orders, the stream holds the
            // byte 1 followed by the list with size 2. With no list, it holds only 0.
            if (in.readByte() == 1) {
                ordersnews = new ArrayList<>();
                // readList appends into the fresh list and resolves each element with the
                // Ordersnew class loader.
                in.readList(ordersnews, Ordersnew.class.getClassLoader());
            } else {
                ordersnews = null;
            }
            // Any nonzero byte means selected, matching the 1 or 0 that writeToParcel writes.
            isSelected = in.readByte() != 0;
        }

        public static final Creator<ReportCustomer> CREATOR = new Creator<ReportCustomer>() {
            @Override
            public ReportCustomer createFromParcel(Parcel in) {
                return new ReportCustomer(in);
            }

            @Override
            public ReportCustomer[] newArray(int size) {
                return new ReportCustomer[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(customerName);
            dest.writeString(customerId);
            dest.writeString(age);
            dest.writeString(gender);
            // The presence byte lets the reader restore null instead of an empty list.
            if (ordersnews == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                // writeList writes the size and then each Ordersnew through writeValue, which the
                // reader's readList undoes.
                dest.writeList(ordersnews);
            }
            // A boolean travels as one byte, 1 for true and 0 for false.
            dest.writeByte((byte) (isSelected ? 1 : 0));
        }


        /**
         * The age is kept as the text received, not as a number.
         */
        public String getAge() {
            return age;
        }


        public String getCustomerId() {
            return customerId;
        }


        public String getCustomerName() {
            return customerName;
        }


        public String getGender() {
            return gender;
        }


        /**
         * Returns the stored list itself, or null when neither the JSON nor the Parcel supplied
         * one.
         */
        public ArrayList<Ordersnew> getOrdersnews() {
            return ordersnews;
        }


        public boolean isSelected() {
            return isSelected;
        }


        public void setAge(String age) {
            this.age = age;
        }


        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }


        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }


        public void setGender(String gender) {
            this.gender = gender;
        }


        public void setOrdersnews(ArrayList<Ordersnew> ordersnews) {
            this.ordersnews = ordersnews;
        }


        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }


    /**
     * One report as sent under the report key, with billing contact data, a score, two flags and a
     * list of inner report entries.
     */
    public static class ReportDetail implements Parcelable {

        @SerializedName("report_id")
        private String reportId;
        @SerializedName("booking_id")
        private String bookingId;
        @SerializedName("encryted_booking_id")
        private String encryted_booking_id;
        @SerializedName("customer_id")
        private String customerId;
        @SerializedName("billing_cust_name")
        private String billingCustName;

        @SerializedName("display_name")
        private String displayName;


        @SerializedName("customer_name")
        private String customer_name;

        @Expose
        @SerializedName("billing_cust_email")
        private String billingCustomerEmail;
        @SerializedName("archive_booking")
        private boolean archiveBooking;
        @Expose
        @SerializedName("billing_cust_tel")
        private String billingCustomerMobile;
        @SerializedName("customer_age")
        private String customerAge;
        /**
         * Kept as the text received, so any arithmetic needs the caller to parse it first.
         */
        @SerializedName("tortarex_price")
        private String tortarexPrice;
        /**
         * An int that defaults to 0, so a report without a score key reads the same as a score of
         * 0.
         */
        @SerializedName("score")
        private int score;
        @SerializedName("isdigitalstatus")
        private boolean isDigitalStatus;
        /**
         * The JSON key order_date is stored as reportDate, so getReportDate returns the order date
         * text.
         */
        @SerializedName("order_date")
        private String reportDate;
        @SerializedName("added_date")
        private String addedDate;
        @SerializedName("relationship_status")
        private String relationShip;

        @SerializedName("deal_type_category")
        private String deal_type_category;

        /**
         * Parcelled with writeTypedList, which writes no class names, so the reader rebuilds every
         * element with InnerReportDetails.CREATOR.
         */
        @SerializedName("report_details")
        private ArrayList<InnerReportDetails> report_details;

        /**
         * Reads the nineteen fields in the order writeToParcel writes them. The two flags come
         * back from single bytes and score from an int.
         */
        protected ReportDetail(Parcel in) {
            reportId = in.readString();
            bookingId = in.readString();
            encryted_booking_id = in.readString();
            customerId = in.readString();
            billingCustName = in.readString();
            displayName = in.readString();
            customer_name = in.readString();
            billingCustomerEmail = in.readString();
            archiveBooking = in.readByte() != 0;
            billingCustomerMobile = in.readString();
            customerAge = in.readString();
            tortarexPrice = in.readString();
            score = in.readInt();
            isDigitalStatus = in.readByte() != 0;
            reportDate = in.readString();
            addedDate = in.readString();
            relationShip = in.readString();
            deal_type_category = in.readString();
            // createTypedArrayList returns null when the writer recorded a null list, so a null
            // report_details survives as null.
            report_details = in.createTypedArrayList(InnerReportDetails.CREATOR);
        }

        public static final Creator<ReportDetail> CREATOR = new Creator<ReportDetail>() {
            @Override
            public ReportDetail createFromParcel(Parcel in) {
                return new ReportDetail(in);
            }

            @Override
            public ReportDetail[] newArray(int size) {
                return new ReportDetail[size];
            }
        };

        /**
         * To add a field, insert it at the same position here and in the Parcel constructor. A
         * mismatch shifts every later read and garbles or breaks the rebuilt object.
         */
        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(reportId);
            dest.writeString(bookingId);
            dest.writeString(encryted_booking_id);
            dest.writeString(customerId);
            dest.writeString(billingCustName);
            dest.writeString(displayName);
            dest.writeString(customer_name);
            dest.writeString(billingCustomerEmail);
            dest.writeByte((byte) (archiveBooking ? 1 : 0));
            dest.writeString(billingCustomerMobile);
            dest.writeString(customerAge);
            dest.writeString(tortarexPrice);
            // Written as a full int, so any score value, including a negative one, is kept
            // exactly.
            dest.writeInt(score);
            dest.writeByte((byte) (isDigitalStatus ? 1 : 0));
            dest.writeString(reportDate);
            dest.writeString(addedDate);
            dest.writeString(relationShip);
            dest.writeString(deal_type_category);
            dest.writeTypedList(report_details);
        }

        @Override
        public int describeContents() {
            return 0;
        }


        public String getAddedDate() {
            return addedDate;
        }


        public String getBillingCustName() {
            return billingCustName;
        }

        public String getBillingCustomerEmail() {
            return billingCustomerEmail;
        }

        public String getBillingCustomerMobile() {
            return billingCustomerMobile;
        }


        public String getBookingId() {
            return bookingId;
        }


        public String getCustomerAge() {
            return customerAge;
        }


        public String getCustomerId() {
            return customerId;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public String getDeal_type_category() {
            return deal_type_category;
        }


        public String getDisplayName() {
            return displayName;
        }


        public String getEncryted_booking_id() {
            return encryted_booking_id;
        }


        public String getTortarexPrice() {
            return tortarexPrice;
        }

        public boolean getIsDigitalStatus() {
            return isDigitalStatus;
        }

        public String getRelationShip() {
            return relationShip;
        }

        public String getReportDate() {
            return reportDate;
        }


        public String getReportId() {
            return reportId;
        }

        public ArrayList<InnerReportDetails> getReport_details() {
            return report_details;
        }

        public int getScore() {
            return score;
        }

        public boolean isArchiveBooking() {
            return archiveBooking;
        }

        public void setAddedDate(String addedDate) {
            this.addedDate = addedDate;
        }


        public void setArchiveBooking(boolean archiveBooking) {
            this.archiveBooking = archiveBooking;
        }


        public void setBillingCustName(String billingCustName) {
            this.billingCustName = billingCustName;
        }

        public void setBillingCustomerEmail(String billingCustomerEmail) {
            this.billingCustomerEmail = billingCustomerEmail;
        }


        public void setBillingCustomerMobile(String billingCustomerMobile) {
            this.billingCustomerMobile = billingCustomerMobile;
        }


        public void setBookingId(String bookingId) {
            this.bookingId = bookingId;
        }


        public void setCustomerAge(String customerAge) {
            this.customerAge = customerAge;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }


        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public void setDeal_type_category(String deal_type_category) {
            this.deal_type_category = deal_type_category;
        }


        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setEncryted_booking_id(String encryted_booking_id) {
            this.encryted_booking_id = encryted_booking_id;
        }


        public void setTortarexPrice(String tortarexPrice) {
            this.tortarexPrice = tortarexPrice;
        }


        public void setRelationShip(String relationShip) {
            this.relationShip = relationShip;
        }


        public void setReportDate(String reportDate) {
            this.reportDate = reportDate;
        }

        public void setReport_details(ArrayList<InnerReportDetails> report_details) {
            this.report_details = report_details;
        }

        public void setScore(int score) {
            this.score = score;
        }


    }

    /**
     * One entry inside report_details, carrying verification text, dates, ids, a display name and
     * a health score.
     */
    public static class InnerReportDetails implements Parcelable {

        @SerializedName("verified")
        private String verified;
        @SerializedName("added_date")
        private String added_date;
        @SerializedName("order_id")
        private String order_id;
        /**
         * The same key isdigitalstatus that ReportDetail holds as a boolean is kept here as text,
         * so callers compare strings rather than test a flag.
         */
        @SerializedName("isdigitalstatus")
        private String isdigitalstatus;
        @SerializedName("verified_at")
        private String verified_at;
        @SerializedName("report_id")
        private String report_id;

        @SerializedName("deal_type_category")
        private String deal_type_category;

        @SerializedName("display_name")
        private String displayName;

        @SerializedName("created_at")
        private String createdAt;

        /**
         * Bound to the JSON key score but stored as healthScore; it travels last in the Parcel as
         * an int.
         */
        @SerializedName("score")
        private int healthScore;

        /**
         * The nine strings and then the int are read in the same order writeToParcel writes them.
         */
        protected InnerReportDetails(Parcel in) {
            verified = in.readString();
            added_date = in.readString();
            order_id = in.readString();
            isdigitalstatus = in.readString();
            verified_at = in.readString();
            report_id = in.readString();
            deal_type_category = in.readString();
            displayName = in.readString();
            createdAt = in.readString();
            healthScore = in.readInt();
        }

        /**
         * Used by createFromParcel and also directly by ReportDetail's createTypedArrayList call.
         */
        public static final Creator<InnerReportDetails> CREATOR = new Creator<InnerReportDetails>() {
            @Override
            public InnerReportDetails createFromParcel(Parcel in) {
                return new InnerReportDetails(in);
            }

            @Override
            public InnerReportDetails[] newArray(int size) {
                return new InnerReportDetails[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(verified);
            dest.writeString(added_date);
            dest.writeString(order_id);
            dest.writeString(isdigitalstatus);
            dest.writeString(verified_at);
            dest.writeString(report_id);
            dest.writeString(deal_type_category);
            dest.writeString(displayName);
            dest.writeString(createdAt);
            dest.writeInt(healthScore);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getAdded_date() {
            return added_date;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getDeal_type_category() {
            return deal_type_category;
        }

        public String getDisplayName() {
            return displayName;
        }

        public int getHealthScore() {
            return healthScore;
        }

        public String getIsdigitalstatus() {
            return isdigitalstatus;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getReport_id() {
            return report_id;
        }

        public String getVerified() {
            return verified;
        }

        public String getVerified_at() {
            return verified_at;
        }

        public void setAdded_date(String added_date) {
            this.added_date = added_date;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setDeal_type_category(String deal_type_category) {
            this.deal_type_category = deal_type_category;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setHealthScore(int healthScore) {
            this.healthScore = healthScore;
        }

        public void setIsdigitalstatus(String isdigitalstatus) {
            this.isdigitalstatus = isdigitalstatus;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setReport_id(String report_id) {
            this.report_id = report_id;
        }

        public void setVerified(String verified) {
            this.verified = verified;
        }

        public void setVerified_at(String verified_at) {
            this.verified_at = verified_at;
        }
    }

    /**
     * The order half of an Ordersnew: eleven text fields keyed as in the JSON, with prices and ids
     * all held as strings.
     */
    public static class OrderDetail implements Parcelable {

        @SerializedName("order_id")
        private String orderId;
        @SerializedName("booking_id")
        private String bookingId;
        @SerializedName("package_price")
        private String packagePrice;
        @SerializedName("package_name")
        private String packageName;
        @SerializedName("order_date")
        private String orderDate;
        @SerializedName("deal_id")
        private String dealId;
        @SerializedName("billing_city")
        private String billingCity;
        @SerializedName("locality_id")
        private String localityId;
        @SerializedName("locality")
        private String localityName;
        /**
         * Uses the same JSON key tortarex_price as ReportDetail, but is held separately for the
         * order.
         */
        @SerializedName("tortarex_price")
        private String tortarexPrice;
        @SerializedName("address_id")
        private String addressId;


        /**
         * Eleven readString calls in the same order writeToParcel uses; a null string that was
         * written comes back as null.
         */
        protected OrderDetail(Parcel in) {
            orderId = in.readString();
            bookingId = in.readString();
            packagePrice = in.readString();
            packageName = in.readString();
            orderDate = in.readString();
            dealId = in.readString();
            billingCity = in.readString();
            localityId = in.readString();
            localityName = in.readString();
            tortarexPrice = in.readString();
            addressId = in.readString();
        }

        public static final Creator<OrderDetail> CREATOR = new Creator<OrderDetail>() {
            @Override
            public OrderDetail createFromParcel(Parcel in) {
                return new OrderDetail(in);
            }

            @Override
            public OrderDetail[] newArray(int size) {
                return new OrderDetail[size];
            }
        };

        /**
         * All fields are strings, so this writes eleven strings and nothing else. Adding a field
         * needs a matching read at the same position in the constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(orderId);
            dest.writeString(bookingId);
            dest.writeString(packagePrice);
            dest.writeString(packageName);
            dest.writeString(orderDate);
            dest.writeString(dealId);
            dest.writeString(billingCity);
            dest.writeString(localityId);
            dest.writeString(localityName);
            dest.writeString(tortarexPrice);
            dest.writeString(addressId);
        }

        @Override
        public int describeContents() {
            return 0;
        }


        public String getAddressId() {
            return addressId;
        }

        public String getBillingCity() {
            return billingCity;
        }


        public String getBookingId() {
            return bookingId;
        }


        public String getDealId() {
            return dealId;
        }


        public String getTortarexPrice() {
            return tortarexPrice;
        }


        public String getLocalityId() {
            return localityId;
        }

        public String getLocalityName() {
            return localityName;
        }


        public String getOrderDate() {
            return orderDate;
        }


        public String getOrderId() {
            return orderId;
        }


        public String getPackageName() {
            return packageName;
        }


        public String getPackagePrice() {
            return packagePrice;
        }


        public void setBillingCity(String billingCity) {
            this.billingCity = billingCity;
        }

        public void setBookingId(String bookingId) {
            this.bookingId = bookingId;
        }

        public void setDealId(String dealId) {
            this.dealId = dealId;
        }

        public void setTortarexPrice(String tortarexPrice) {
            this.tortarexPrice = tortarexPrice;
        }

        public void setLocalityId(String localityId) {
            this.localityId = localityId;
        }


        public void setLocalityName(String localityName) {
            this.localityName = localityName;
        }


        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }


        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }


        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }


        public void setPackagePrice(String packagePrice) {
            this.packagePrice = packagePrice;
        }
    }

}
