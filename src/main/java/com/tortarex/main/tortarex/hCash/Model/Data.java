/*
 * Plain holder for the four wallet values, with a getter and setter for each. toString wraps every
 * value in single quotes, numbers included, so a walletPoint of 50 prints as walletPoint = '50'
 * and a null string prints as 'null'.
 */
package com.tortarex.main.tortarex.hCash.Model;

public class Data {

    private String donationMessage;

    private int maxUsablePoints;

    private int walletPoint;

    private String walletTnC;

    @Override
    public String toString() {
        return "Data{" +
                "walletTnC = '" + walletTnC + '\'' +
                ",walletPoint = '" + walletPoint + '\'' +
                ",donationMessage = '" + donationMessage + '\'' +
                ",maxUsablePoints = '" + maxUsablePoints + '\'' +
                "}";
    }

    public String getDonationMessage() {
        return donationMessage;
    }

    public int getMaxUsablePoints() {
        return maxUsablePoints;
    }

    public int getWalletPoint() {
        return walletPoint;
    }

    public String getWalletTnC() {
        return walletTnC;
    }

    public void setDonationMessage(String donationMessage) {
        this.donationMessage = donationMessage;
    }

    public void setMaxUsablePoints(int maxUsablePoints) {
        this.maxUsablePoints = maxUsablePoints;
    }

    public void setWalletPoint(int walletPoint) {
        this.walletPoint = walletPoint;
    }

    public void setWalletTnC(String walletTnC) {
        this.walletTnC = walletTnC;
    }
}
