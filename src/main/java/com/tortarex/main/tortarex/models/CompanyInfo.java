/*
 * Maps company contact details from JSON. data holds an address string plus nested ContactNo and
 * Email objects, and status is kept as a string. Gson fills each level through the SerializedName
 * keys. Each getter returns the stored value, which is null if its key was missing from the reply.
 */
package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

public class CompanyInfo {

    @SerializedName("data")
    private Data data;

    /**
     * Kept as a String, unlike the boolean status in the other response models here, so compare it
     * as text.
     */
    @SerializedName("status")
    private String status;

    public Data getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Data, ContactNo and Email are non-static inner classes, so each instance belongs to an
     * enclosing CompanyInfo. Creating one in code needs an outer instance, as in info.new Data().
     */
    public class Data {

        @SerializedName("address")
        private String address;

        /**
         * Read from the nested contact_no object. It is null if the reply omits that key.
         */
        @SerializedName("contact_no")
        private ContactNo contactNo;

        @SerializedName("email")
        private Email email;

        public String getAddress() {
            return address;
        }

        public ContactNo getContactNo() {
            return contactNo;
        }

        public Email getEmail() {
            return email;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setContactNo(ContactNo contactNo) {
            this.contactNo = contactNo;
        }

        public void setEmail(Email email) {
            this.email = email;
        }
    }

    /**
     * Holds the two strings the JSON gives for one contact number, display_no and hyperlink_no.
     */
    public class ContactNo {

        @SerializedName("display_no")
        private String displayNo;

        @SerializedName("hyperlink_no")
        private String hyperlinkNo;

        public String getDisplayNo() {
            return displayNo;
        }

        public String getHyperlinkNo() {
            return hyperlinkNo;
        }

        public void setDisplayNo(String displayNo) {
            this.displayNo = displayNo;
        }

        public void setHyperlinkNo(String hyperlinkNo) {
            this.hyperlinkNo = hyperlinkNo;
        }
    }

    /**
     * Holds one address string per JSON key under email. Each field is read separately, so a
     * missing key leaves only that field null.
     */
    public class Email {

        @SerializedName("accounts")
        private String accounts;

        @SerializedName("careers")
        private String careers;

        @SerializedName("cs")
        private String cs;

        @SerializedName("founders")
        private String founders;

        @SerializedName("hr")
        private String hr;

        @SerializedName("marketing")
        private String marketing;

        @SerializedName("newsletter")
        private String newsletter;

        @SerializedName("partners")
        private String partners;

        @SerializedName("talent")
        private String talent;

        public String getAccounts() {
            return accounts;
        }

        public String getCareers() {
            return careers;
        }

        public String getCs() {
            return cs;
        }

        public String getFounders() {
            return founders;
        }

        public String getHr() {
            return hr;
        }

        public String getMarketing() {
            return marketing;
        }

        public String getNewsletter() {
            return newsletter;
        }

        public String getPartners() {
            return partners;
        }

        public String getTalent() {
            return talent;
        }

        public void setAccounts(String accounts) {
            this.accounts = accounts;
        }

        public void setCareers(String careers) {
            this.careers = careers;
        }

        public void setCs(String cs) {
            this.cs = cs;
        }

        public void setFounders(String founders) {
            this.founders = founders;
        }

        public void setHr(String hr) {
            this.hr = hr;
        }

        public void setMarketing(String marketing) {
            this.marketing = marketing;
        }

        public void setNewsletter(String newsletter) {
            this.newsletter = newsletter;
        }

        public void setPartners(String partners) {
            this.partners = partners;
        }

        public void setTalent(String talent) {
            this.talent = talent;
        }
    }
}
