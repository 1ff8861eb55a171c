/*
 * Shared constants: small enums that pair each constant with an integer or string value, named
 * lists of string status codes, a list of source tags and two date formats.
 */
package com.tortarex.main.tortarex.apiClientHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class AppConstants {

    public static enum StatusColor{

        /**
         * Positions 0 to 3 equal each constant's ordinal.
         */
        Red_up(0), Red_down(1), Green(2), Gray(3);

        private int position;

        StatusColor(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }

    public static enum ItemType{

        /**
         * Values start at 1, so each is one more than ordinal().
         */
        Package(1), Profile(2), Parameter(3);

        private int value;

        ItemType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The codes are strings, so a lookup such as contains must pass "2"; the integer 2 never
     * matches. Arrays.asList gives fixed-size lists, so add or remove throws
     * UnsupportedOperationException.
     */
    public static final List allowedStatusCodes = Arrays.asList("0", "2", "5", "6", "11", "26");
    public static final List reportableStatusCodes =  Arrays.asList("0", "2", "5", "11", "26");
    public static final List retryStatusCodes =  Arrays.asList("2", "5");
    public static final List cancelableStatusCodes =  Arrays.asList("2", "5", "8", "6", "26", "27");
    public static final List paymentStatusCodes =  Arrays.asList("15", "20");
    public static final List refundStatusCodes =  Arrays.asList("12", "15", "20");
    public static final List singleStatusCode =  Arrays.asList("1685");
    /**
     * Wrapped in an ArrayList, unlike the lists above, so this list can grow or shrink.
     */
    public static final ArrayList sourceTags = new ArrayList(Arrays.asList("HEALTH", "HLTHAN"));

    public static enum PaymentMode {
        /**
         * getValue returns a lower-case string for each mode; for example, PayU gives "online".
         */
        COD("cod"), PayU("online"), PhonePe("phonepe"), Paytm("paytm");

        private String value;

        PaymentMode(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * yyyy-MM-dd puts the year first, with the month and day padded to two digits.
     * displayDateFormat uses the reverse order, so converting between them means parsing with one
     * and formatting with the other.
     */
    public static final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd-MM-yyyy");

    public static enum WeekDay{

        /**
         * Values are three-letter lower-case abbreviations.
         */
        Monday("mon"), Tuesday("tue"), Wednesday("wed"), Thursday("thu"), Friday("fri"), Saturday("sat"),
        Sunday("sun");

        private String value;

        WeekDay(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }


}
