/*
 * Holds an in-memory booking cart: a list of at most three customers, each owning a list of
 * packages, plus a running integer total and optional discounts. Callers change the contents
 * through addItem and removeCartItemByCustomer, which keep mCartTotal in step by adding or
 * subtracting each package's parsed tortarexPrice. The discount methods then shift that same
 * total. Customer is Parcelable and CustomerPackage is Serializable, so both can be passed between
 * Android components, and Gson annotations let both be filled from JSON. Lookups match customers
 * and packages by string id with equals, so stored ids must be non-null.
 */
package com.tortarex.main.tortarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Cart {

    /**
     * One person in the cart, with their contact details, scheduling choices and booked packages.
     * Identity for equals and hashCode is customerId alone.
     */
    public static class Customer implements Parcelable {

        /**
         * The Parcelable contract requires this creator; Android calls it to rebuild Customer
         * objects and arrays from a Parcel.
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
        /**
         * checked and isSelected are UI flags with no JSON key. checked is not written to the
         * Parcel, so an unparcelled Customer always has it false.
         */
        private boolean checked;

        @SerializedName("customer_id")
        private String customerId;

        @SerializedName("customer_name")
        private String customerName;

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

        @SerializedName("relation")
        private String relation;

        @SerializedName("lifeStyleScore")
        private String lifeStyleScore;

        /**
         * These scheduling fields carry no SerializedName, so Gson matches them by their field
         * names.
         */
        private String preferredDay;
        private String preferredFullDay;
        private String preferredSlotId;

        private String preferredSlot;

        @SerializedName("height")
        private String height;

        @SerializedName("weight")
        private String weight;

        private boolean isSelected;

        /**
         * A boxed Boolean, so it has three states: true, false and null. The Parcel code encodes
         * null as byte 2.
         */
        @SerializedName("fasting")
        private Boolean isFasting;

        @SerializedName("fasting_time")
        private String fastingTime;

        /**
         * Filled from the order_details JSON array. It may be null after deserialization or
         * unparcelling; getPackages and addPackage replace null with an empty list on demand.
         */
        @SerializedName("order_details")
        private ArrayList<CustomerPackage> packages;

        public Customer() {
        }

        /**
         * Leaves packages null and the scheduling, fasting, height and weight fields unset.
         */
        public Customer(String customerId, String customerName, String age, String gender, String mobile, String altMobile, String email, String altEmail, String dob, String relation) {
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
        }

        public Customer(String customerId, String customerName) {
            this.customerId = customerId;
            this.customerName = customerName;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. A change to one method must
         * be mirrored in the other, or every later field is read from the wrong slot.
         */
        protected Customer(Parcel in) {
            customerId = in.readString();
            customerName = in.readString();
            age = in.readString();
            dob = in.readString();
            gender = in.readString();
            mobile = in.readString();
            altMobile = in.readString();
            email = in.readString();
            altEmail = in.readString();
            relation = in.readString();
            lifeStyleScore = in.readString();
            preferredDay = in.readString();
            preferredFullDay = in.readString();
            preferredSlotId = in.readString();
            preferredSlot = in.readString();
            height = in.readString();
            weight = in.readString();
            isSelected = in.readByte() != 0;
            byte tmpIsFasting = in.readByte();
            // Byte 2 restores a null isFasting, 1 gives true and 0 gives false.
            isFasting = tmpIsFasting == 2 ? null : tmpIsFasting != 0;
            fastingTime = in.readString();
            // A leading byte of 1 means a list follows. 0 means packages was null when it was
            // written.
            if (in.readByte() == 0x01) {
                packages = new ArrayList();
                in.readList(packages, CartResponse.CartPackage.class.getClassLoader());
            } else {
                packages = null;
            }
        }

        /**
         * Adds the package unless one with the same packageId is already present, and returns
         * false in that case so the Cart does not count its price twice. For example, adding id
         * "7" to a customer holding "3" and "7" returns false and leaves the list unchanged.
         */
        public boolean addPackage(CustomerPackage healthPackage) {

            if (packages == null)
                packages = new ArrayList<>();

            for (CustomerPackage pkg : packages) {
                if (pkg.getPackageId().equals(healthPackage.getPackageId()))
                    return false;
            }

            packages.add(healthPackage);
            return true;
        }

        /**
         * Two customers are equal when their ids match, whatever their other fields hold.
         */
        @Override
        public boolean equals(Object obj) {
            return obj instanceof Customer && ((Customer) obj).getCustomerId().equals(this.customerId);
        }

        public String getAge() {
            return age;
        }

        public String getAltEmail() {
            return altEmail;
        }

        public String getAltMobile() {
            return altMobile;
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
         * Never returns null: a missing list is replaced by a new empty one stored in the field.
         * Callers can therefore iterate over the result, or add to it, directly.
         */
        public ArrayList<CustomerPackage> getPackages() {

            if (packages == null)
                packages = new ArrayList<>();

            return packages;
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

        public String getRelation() {
            return relation;
        }

        public String getWeight() {
            return weight;
        }

        /**
         * Uses the id as a number, so customerId must be a decimal int string such as "42". A
         * non-numeric or null id throws NumberFormatException. Equal ids give equal hashes, which
         * matches equals.
         */
        @Override
        public int hashCode() {
            return Integer.parseInt(customerId);
        }

        public boolean isChecked() {
            return checked;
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

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setDob(String dob) {
            this.dob = dob;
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

        public void setLifeStyleScore(String lifeStyleScore) {
            this.lifeStyleScore = lifeStyleScore;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        /**
         * Stores the given list object itself, so later changes to that list show up in this
         * customer.
         */
        public void setPackages(ArrayList<CustomerPackage> packages) {
            this.packages = packages;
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

        public void setRelation(String relation) {
            this.relation = relation;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        @Override
        public String toString() {
            return customerName;
        }

        /**
         * Removes the package with the given id and returns its tortarexPrice parsed as an int, so
         * the Cart can subtract it. Returns 0 when the id is absent. For example, removing a
         * package priced "1500" returns 1500.
         */
        public int removePackage(String packageId) {

            int deleted = 0;
            int position = getPackagePosition(packageId);

            if (position != -1) {
                CustomerPackage packageObj = this.packages.get(position);
                this.packages.remove(position);

                deleted = Integer.parseInt(packageObj.getTortarexPrice());
            }

            return deleted;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Booleans are written as single bytes. The nullable isFasting uses 0, 1 or 2, and the
         * package list is preceded by a 0/1 presence byte. The Parcel constructor decodes them in
         * the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(customerId);
            dest.writeString(customerName);
            dest.writeString(age);
            dest.writeString(dob);
            dest.writeString(gender);
            dest.writeString(mobile);
            dest.writeString(altMobile);
            dest.writeString(email);
            dest.writeString(altEmail);
            dest.writeString(relation);
            dest.writeString(lifeStyleScore);
            dest.writeString(preferredDay);
            dest.writeString(preferredFullDay);
            dest.writeString(preferredSlotId);
            dest.writeString(preferredSlot);
            dest.writeString(height);
            dest.writeString(weight);
            dest.writeByte((byte) (isSelected ? 0x01 : 0x00));
            if (isFasting == null) {
                dest.writeByte((byte) (0x02));
            } else {
                dest.writeByte((byte) (isFasting ? 0x01 : 0x00));
            }
            dest.writeString(fastingTime);
            if (packages == null) {
                dest.writeByte((byte) (0x00));
            } else {
                dest.writeByte((byte) (0x01));
                dest.writeList(packages);
            }
        }

        /**
         * A linear scan that returns the first index whose packageId equals the argument, or -1 if
         * none does.
         */
        private int getPackagePosition(String packageId) {

            for (int i = 0; i < this.packages.size(); i++) {
                if (this.packages.get(i).getPackageId().equals(packageId))
                    return i;
            }

            return -1;
        }
    }

    /**
     * The int codes returned by addItem. SUCCESS means the package was added, LIMIT_REACHED means
     * a fourth distinct customer was refused, and CUSTOMER_ALREADY_EXIST means that customer
     * already holds the package.
     */
    public static class ResultType {
        public static final int SUCCESS = 0;
        public static final int LIMIT_REACHED = 1;
        public static final int CUSTOMER_ALREADY_EXIST = 2;
    }

    /**
     * The total is in the same integer units as tortarexPrice. It stays correct only if every
     * change goes through the methods below.
     */
    private ArrayList<Customer> customers;
    /**
     * Starts at 0 for an empty cart. Each package price is added once when the package enters and
     * subtracted when it leaves, and the discounts move the total further.
     */
    private int mCartTotal = 0;
    private String couponCode;
    /**
     * The amount the current coupon has taken off mCartTotal, kept so a later coupon or a removal
     * can add it back first.
     */
    private int couponDiscount;
    /**
     * True while the fixed deduction of 30 from applyCopyDiscount is part of the total.
     */
    private boolean copyDiscountApplied;

    /**
     * tortarexPrice (amount_to_collect) is the price the cart sums, parsed with
     * Integer.parseInt. Prices are kept as strings.
     */
    @SuppressWarnings("SameParameterValue")
    public static class CustomerPackage implements Serializable {

        @SerializedName("order_id")
        private String orderId;

        @SerializedName("package_id")
        private String packageId;

        @SerializedName("package_name")
        private String packageName;

        @SerializedName("package_price")
        private String marketPrice;

        @SerializedName("amount_to_collect")
        private String tortarexPrice;

        /**
         * costId and totalTests have no SerializedName, so Gson uses these field names. checked is
         * a UI flag only.
         */
        private String costId;
        private ArrayList<String> totalTests;

        private boolean checked;

        /**
         * orderId is left null here; it is set only through setOrderId or from JSON.
         */
        public CustomerPackage(String packageId, String packageName, String marketPrice, String tortarexPrice, String costId, ArrayList<String> totalTests) {
            this.packageId = packageId;
            this.packageName = packageName;
            this.marketPrice = marketPrice;
            this.tortarexPrice = tortarexPrice;
            this.costId = costId;
            this.totalTests = totalTests;
        }

        public String getCostId() {
            return costId;
        }

        public String getTortarexPrice() {
            return tortarexPrice;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getPackageId() {
            return packageId;
        }

        public String getPackageName() {
            return packageName;
        }

        public ArrayList<String> getTotalTests() {
            return totalTests;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setCostId(String costId) {
            this.costId = costId;
        }

        public void setTortarexPrice(String tortarexPrice) {
            this.tortarexPrice = tortarexPrice;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setTotalTests(ArrayList<String> totalTests) {
            this.totalTests = totalTests;
        }
    }

    /**
     * Adds one package for one customer and raises the total by its parsed tortarexPrice. A new
     * customer is refused with LIMIT_REACHED once three are held; otherwise the given object
     * itself is stored. For a customer already in the cart, the package goes to the stored
     * instance, not the argument, and a duplicate packageId returns CUSTOMER_ALREADY_EXIST with no
     * change. Example: an empty cart plus a package priced "900" returns SUCCESS and a total of
     * 900.
     */
    public int addItem(Customer customer, CustomerPackage healthPackage) {

        if (!customerExist(customer.getCustomerId())) {

            if (customers.size() == 3)
                return ResultType.LIMIT_REACHED;

            // The package is attached before the customer is stored, so a newly added customer
            // never sits in the cart without packages.
            customer.addPackage(healthPackage);

            customers.add(customer);
            mCartTotal += Integer.parseInt(healthPackage.getTortarexPrice());

            return ResultType.SUCCESS;
        }

        // getCustomerById cannot return null here, because customerExist has just matched the same
        // id.
        if (getCustomerById(customer.getCustomerId()).addPackage(healthPackage)) {
            mCartTotal += Integer.parseInt(healthPackage.getTortarexPrice());
            return ResultType.SUCCESS;
        }

        return ResultType.CUSTOMER_ALREADY_EXIST;
    }

    /**
     * Subtracts a fixed 30 from the total once. A second call while the flag is set returns false
     * and leaves the total alone. removeCopyDiscount adds the 30 back.
     */
    public boolean applyCopyDiscount() {
        if (!isCopyDiscountApplied()) {
            this.mCartTotal -= 30;
            setCopyDiscountApplied(true);
            return true;
        } else {
            setCopyDiscountApplied(true);
            return false;
        }
    }

    /**
     * Swaps coupons in one step: the previous couponDiscount is added back and the new one taken
     * off. With a total of 950 after a coupon worth 50, switching to a coupon worth 80 gives 950 +
     * 50 - 80 = 920.
     */
    public boolean applyCouponDiscount(String coupon, int discount) {
        if (!isCopyDiscountApplied()) {
            this.mCartTotal += this.couponDiscount - discount;
            setCouponCode(coupon);
            setCouponDiscount(discount);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Matches by id and assumes customers is non-null.
     */
    public boolean customerExist(String id) {

        for (Customer customer : customers) {
            if (customer.getCustomerId().equals(id))
                return true;
        }

        return false;
    }

    /**
     * Counts packages across all customers, not customers: two customers with two packages each
     * give 4. A null customer list gives 0.
     */
    public int getCartCount() {

        int count = 0;

        if (customers != null) {
            for (Customer customer : customers) {
                for (CustomerPackage packageObj : customer.getPackages())
                    count++;
            }
        }

        return count;
    }

    /**
     * Returns the stored instance, so callers can change it in place. Returns null when no id
     * matches or the list is null.
     */
    private Customer getCustomerById(String customerId) {

        if (customers != null) {
            for (Customer customer : customers) {
                if (customer.getCustomerId().equals(customerId))
                    return customer;
            }
        }

        return null;
    }

    /**
     * Collects each customer who holds the package, once each; the break stops the inner scan at
     * the first match. The local list shadows the field, so the loop reads this.customers.
     */
    public ArrayList<Customer> getCustomersForPackage(String packageId) {

        ArrayList<Customer> customers = new ArrayList<>();

        for (Customer customer : this.customers) {
            for (CustomerPackage packageObj : customer.getPackages()) {
                if (packageObj.getPackageId().equals(packageId)) {
                    customers.add(customer);
                    break;
                }
            }
        }

        return customers;
    }

    /**
     * True if any customer in the cart holds the package.
     */
    public boolean isPackageAdded(String packageId) {

        for (Customer customer : this.customers) {
            for (CustomerPackage packageObj : customer.getPackages()) {
                if (packageObj.getPackageId().equals(packageId))
                    return true;
            }
        }

        return false;
    }

    /**
     * Performs the same id test as customerExist.
     */
    public boolean isPatientAdded(String id) {

        for (Customer customer : this.customers) {
            if (customer.getCustomerId().equals(id))
                return true;
        }

        return false;
    }

    /**
     * True only when the named customer holds that package; other customers holding it do not
     * count.
     */
    public boolean isPatientAddedForPackage(String packageId, String customerId) {

        for (Customer customer : this.customers) {
            if (customer.getCustomerId().equals(customerId)) {
                for (CustomerPackage healthPackage : customer.getPackages()) {
                    if (healthPackage.getPackageId().equals(packageId))
                        return true;
                }
            }
        }

        return false;
    }

    /**
     * Removes one package from the first customer with the given id, subtracts its price from the
     * total, and drops the customer once no packages remain. Removing by index and then breaking
     * means the loop never reads past the shifted elements. An unknown customer or package changes
     * nothing, because removePackage then returns 0.
     */
    public void removeCartItemByCustomer(String customerId, String packageId) {

        for (int i = 0; i < customers.size(); i++) {

            Customer customer = customers.get(i);

            if (customer.getCustomerId().equals(customerId)) {

                int deleted = customer.removePackage(packageId);
                mCartTotal -= deleted;

                // Remove customer as it is no longer required
                if (customer.getPackages() == null || customer.getPackages().size() == 0)
                    customers.remove(i);

                break;
            }
        }
    }

    /**
     * Adds the 30 back only if it was taken off, so calling this twice never lifts the total above
     * its undiscounted value.
     */
    public boolean removeCopyDiscount() {
        if (isCopyDiscountApplied()) {
            this.mCartTotal += 30;
            setCopyDiscountApplied(false);
            return true;
        } else {
            setCopyDiscountApplied(false);
            return false;
        }
    }

    /**
     * When a non-empty coupon is set, adds the stored couponDiscount back to the total. In either
     * case it then clears the code to "" and the discount to 0, so a later applyCouponDiscount
     * adds back nothing.
     */
    public boolean removeCouponDiscount() {
        if (couponCode != null && !couponCode.isEmpty()) {
            this.mCartTotal += this.couponDiscount;
            setCouponCode("");
            setCouponDiscount(0);
            return true;
        } else {
            setCouponCode("");
            setCouponDiscount(0);
            return false;
        }
    }

    /**
     * These setters are private, so the flag and coupon fields change only inside this class,
     * alongside mCartTotal.
     */
    private void setCopyDiscountApplied(boolean copyDiscountApplied) {
        this.copyDiscountApplied = copyDiscountApplied;
    }

    private void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    private void setCouponDiscount(int couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public String getAppliedCoupon() {
        return couponCode;
    }

    /**
     * Starts with an empty customer list, a zero total, no coupon and no copy discount.
     */
    public Cart() {
        this.customers = new ArrayList<>();
    }

    public int getCartTotal() {
        return mCartTotal;
    }

    public int getCouponDiscount() {
        return couponDiscount;
    }

    /**
     * Returns the live list, so adding or removing through it bypasses the total bookkeeping.
     */
    public ArrayList<Customer> getCustomers() {
        return customers;
    }

    public boolean isCopyDiscountApplied() {
        return copyDiscountApplied;
    }

    /**
     * Replaces the list without recomputing mCartTotal, so the total still reflects the previous
     * contents.
     */
    public void setCustomers(ArrayList<Customer> customers) {
        this.customers = customers;
    }
}
