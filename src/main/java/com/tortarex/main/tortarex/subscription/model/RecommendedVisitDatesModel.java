package com.tortarex.main.tortarex.subscription.model;

/**
 * One planned home visit of a subscription: its title ("Home Visit 1", ...) and its date.
 */
public class RecommendedVisitDatesModel {
    private String title;
    private String date;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
