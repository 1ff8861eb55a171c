/*
 * Response holder for one customer's systolic, diastolic and pulse readings together with the
 * reference bands for each measure. Data carries the customer name, a unit and one BPDetails.
 * BPDetails carries the user's values, the date, time and interval, start and end bounds for the
 * low and normal bands, and a start value for the high band.
 */
package com.tortarex.main.tortarex.models;

public class BPResponse {

    private boolean status;

    private String message;

    private Data data;

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }

    /**
     * Non-static inner class, so it can only be constructed through an enclosing BPResponse
     * instance.
     */
    public class Data {

        private String customerName, unit;
        private BPDetails bpDetails;

        public BPDetails getBPDetails() {
            return bpDetails;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getUnit() {
            return unit;
        }
    }


    /**
     * Also non-static, and a separate type from BPHistoryResponse.BPDetails despite the shared
     * name.
     */
    public class BPDetails {

        /**
         * All bounds and readings are strings, so they must be parsed before comparing. For
         * example, with normalSysStartValue "90" and normalSysEndValue "120", a userSystolicValue
         * of "115" only falls inside once parsed, because as strings "115" sorts before "90". Only
         * the high bands lack an end value.
         */
        private String normalSysStartValue, normalSysEndValue, highSysStartValue, lowSysStartValue, lowSysEndValue, normalDiaStartValue,
                normalDiaEndValue, highDiaStartValue, lowDiaStartValue, lowDiaEndValue, normalPulseStartValue, normalPulseEndValue, highPulseStartValue, lowPulseStartValue, lowPulseEndValue, pulseUnit
                , bpUnit, userSystolicValue, userDiastolicValue, userPulse, date, time, interval;

        public String getBpUnit() {
            return bpUnit;
        }

        public String getDate() {
            return date;
        }

        public String getHighDiaStartValue() {
            return highDiaStartValue;
        }

        public String getHighPulseStartValue() {
            return highPulseStartValue;
        }

        public String getHighSysStartValue() {
            return highSysStartValue;
        }

        public String getInterval() {
            return interval;
        }

        public String getLowDiaEndValue() {
            return lowDiaEndValue;
        }

        public String getLowDiaStartValue() {
            return lowDiaStartValue;
        }

        public String getLowPulseEndValue() {
            return lowPulseEndValue;
        }

        public String getLowPulseStartValue() {
            return lowPulseStartValue;
        }

        public String getLowSysEndValue() {
            return lowSysEndValue;
        }

        public String getLowSysStartValue() {
            return lowSysStartValue;
        }

        public String getNormalDiaEndValue() {
            return normalDiaEndValue;
        }

        public String getNormalDiaStartValue() {
            return normalDiaStartValue;
        }

        public String getNormalPulseEndValue() {
            return normalPulseEndValue;
        }

        public String getNormalPulseStartValue() {
            return normalPulseStartValue;
        }

        public String getNormalSysEndValue() {
            return normalSysEndValue;
        }

        public String getNormalSysStartValue() {
            return normalSysStartValue;
        }

        public String getPulseUnit() {
            return pulseUnit;
        }

        public String getTime() {
            return time;
        }

        public String getUserDiastolicValue() {
            return userDiastolicValue;
        }

        public String getUserPulse() {
            return userPulse;
        }

        public String getUserSystolicValue() {
            return userSystolicValue;
        }
    }
}
