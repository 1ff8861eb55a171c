/*
 * Holds the tracking view of one booking as plain mutable data. It has booking-level customer,
 * payment, discount, contact and sample-collector fields, plus a list of sub-orders. Each
 * sub-order carries its own person details, fasting info, two price totals, a status list and a
 * list of ordered items, each item with a name and two prices. Every field is public and also has
 * a getter and setter, so a direct field write and a setter call change the same value. Nothing
 * here validates, parses or computes: amounts, dates, percentages and flags are all kept as the
 * strings they were set to.
 */
package com.tortarex.main.tortarex.models;

import java.util.List;

public class OrderTrackDetails {
    /**
     * Booking-level name. Each SubOrderTrack keeps its own customer_name, so the two can differ,
     * and setting one never updates the other.
     */
    public String customer_name;
    public String booking_id;
    /**
     * All fifteen of these are strings, including the money amounts, the percentage and the dates.
     * A caller that needs arithmetic or comparison must parse them and handle null or non-numeric
     * text itself.
     */
    public String payment_date,coupon_code,order_date,amount_paid,total_amount,discounted_amount,discounted_percent,address,contact_number,email_address,hard_copy,order_type,phlebo_mobile,phlebo_name,online_payment_discount;
    /**
     * Starts as null, not an empty list, until setSuborders or a direct write assigns it.
     */
    public List<SubOrderTrack> suborders;

    public String getCustomer_name() {
        return customer_name;
    }

    public String getBooking_id() {
        return booking_id;
    }

    public String getPayment_date() {
        return payment_date;
    }

    public String getCoupon_code() {
        return coupon_code;
    }

    public String getOrder_date() {
        return order_date;
    }

    public String getAmount_paid() {
        return amount_paid;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getDiscounted_amount() {
        return discounted_amount;
    }

    public String getDiscounted_percent() {
        return discounted_percent;
    }

    public String getAddress() {
        return address;
    }

    public String getContact_number() {
        return contact_number;
    }

    public String getEmail_address() {
        return email_address;
    }

    public String getHard_copy() {
        return hard_copy;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getPhlebo_mobile() {
        return phlebo_mobile;
    }

    public String getPhlebo_name() {
        return phlebo_name;
    }

    public String getOnline_payment_discount() {
        return online_payment_discount;
    }

    public List<SubOrderTrack> getSuborders() {
        return suborders;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public void setBooking_id(String booking_id) {
        this.booking_id = booking_id;
    }

    public void setPayment_date(String payment_date) {
        this.payment_date = payment_date;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public void setAmount_paid(String amount_paid) {
        this.amount_paid = amount_paid;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public void setDiscounted_amount(String discounted_amount) {
        this.discounted_amount = discounted_amount;
    }

    public void setDiscounted_percent(String discounted_percent) {
        this.discounted_percent = discounted_percent;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public void setEmail_address(String email_address) {
        this.email_address = email_address;
    }

    public void setHard_copy(String hard_copy) {
        this.hard_copy = hard_copy;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public void setPhlebo_mobile(String phlebo_mobile) {
        this.phlebo_mobile = phlebo_mobile;
    }

    public void setPhlebo_name(String phlebo_name) {
        this.phlebo_name = phlebo_name;
    }

    public void setOnline_payment_discount(String online_payment_discount) {
        this.online_payment_discount = online_payment_discount;
    }

    /**
     * Stores the given reference with no copy, so later edits to the caller's list, or to the list
     * returned by getSuborders, are seen here.
     */
    public void setSuborders(List<SubOrderTrack> suborders) {
        this.suborders = suborders;
    }

    /**
     * Non-static inner class, so each instance is bound to an enclosing OrderTrackDetails. Code
     * outside this class must create one as outer.new SubOrderTrack().
     */
    public class SubOrderTrack
    {
        /**
         * Per-person copies of name, age, gender and the collector's name and number. They are
         * separate from the booking-level fields of the same names, and age and fasting values are
         * strings too.
         */
        public String cust_id,customer_name,customer_age,customer_gender,fasting_required,fasting_time,phlebo_name,phlebo_mobile;
        /**
         * Two totals for this sub-order, held as strings and set independently of the orders list.
         * Nothing here keeps them in step with the item prices.
         */
        public String total_package_price,total_tortarex_price;
        /**
         * Both lists stay null until their setters or a direct write assign them.
         */
        public List<OrderStatus> order_status;
        public List<Orders> orders;

        public String getCust_id() {
            return cust_id;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public String getCustomer_age() {
            return customer_age;
        }

        public String getCustomer_gender() {
            return customer_gender;
        }

        public String getFasting_required() {
            return fasting_required;
        }

        public String getFasting_time() {
            return fasting_time;
        }

        public String getPhlebo_name() {
            return phlebo_name;
        }

        public String getPhlebo_mobile() {
            return phlebo_mobile;
        }

        public String getTotal_package_price() {
            return total_package_price;
        }

        public String getTotal_tortarex_price() {
            return total_tortarex_price;
        }

        public List<OrderStatus> getOrder_status() {
            return order_status;
        }

        public List<Orders> getOrders() {
            return orders;
        }

        public void setCust_id(String cust_id) {
            this.cust_id = cust_id;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public void setCustomer_age(String customer_age) {
            this.customer_age = customer_age;
        }

        public void setCustomer_gender(String customer_gender) {
            this.customer_gender = customer_gender;
        }

        public void setFasting_required(String fasting_required) {
            this.fasting_required = fasting_required;
        }

        public void setFasting_time(String fasting_time) {
            this.fasting_time = fasting_time;
        }

        public void setPhlebo_name(String phlebo_name) {
            this.phlebo_name = phlebo_name;
        }

        public void setPhlebo_mobile(String phlebo_mobile) {
            this.phlebo_mobile = phlebo_mobile;
        }

        public void setTotal_package_price(String total_package_price) {
            this.total_package_price = total_package_price;
        }

        public void setTotal_tortarex_price(String total_tortarex_price) {
            this.total_tortarex_price = total_tortarex_price;
        }

        public void setOrder_status(List<OrderStatus> order_status) {
            this.order_status = order_status;
        }

        public void setOrders(List<Orders> orders) {
            this.orders = orders;
        }

        /**
         * Private, so only code inside OrderTrackDetails can name this type. Meanwhile getOrders
         * and setOrders expose List<Orders> publicly.
         */
        private class Orders
        {
            /**
             * Both prices are strings, and nothing in this class compares or adds them.
             */
            public String display_name, actual_price, tortarex_price;

            public String getDisplay_name() {
                return display_name;
            }

            public String getActual_price() {
                return actual_price;
            }

            public String getTortarex_price() {
                return tortarex_price;
            }

            public void setDisplay_name(String display_name) {
                this.display_name = display_name;
            }

            public void setActual_price(String actual_price) {
                this.actual_price = actual_price;
            }

            public void setTortarex_price(String tortarex_price) {
                this.tortarex_price = tortarex_price;
            }
        }
    }
}
