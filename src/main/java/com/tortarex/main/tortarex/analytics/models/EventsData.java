/*
 * Carries one analytics event: screen name, event name, optional action parameters, product list,
 * charged-order data and an untyped extra value. Every getInstance overload returns the same
 * static object after overwriting all six fields. Any field that an overload does not take is
 * reset to null, so the previous event's state is not carried into the next one. Callers should
 * finish with the returned object before asking for another, because a held reference changes with
 * the next call. The analytics helpers read the screen name, event name and action map.
 */
package com.tortarex.main.tortarex.analytics.models;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

public class EventsData {
    private String screenName;
    private String eventName;
    /**
     * Action parameters that the analytics helpers copy as strings; when this is null or empty,
     * only the common context keys are sent.
     */
    private Map<String, Object> eventAction;
    private List<ProductData> productDataList;
    private Object randomData;
    /**
     * The one shared instance that every getInstance overload fills and returns.
     */
    private static EventsData mEventsData;
    private ChargedEventData chargedEventData;

    private EventsData() {

    }

    /**
     * This two-name overload clears the actions, products, extra data and charged data.
     */
    public static EventsData getInstance(@Nullable String screenName, @Nullable String eventName) {
        if (mEventsData == null)
            mEventsData = new EventsData();
        mEventsData.screenName = screenName;
        mEventsData.eventName = eventName;
        // Resetting matters because the object is reused; without it, actions from the prior event
        // would be logged again with this one.
        mEventsData.eventAction = null;
        mEventsData.productDataList = null;
        mEventsData.randomData = null;
        mEventsData.chargedEventData = null;
        return mEventsData;
    }

    public static EventsData getInstance(@Nullable String screenName, @Nullable String eventName, Map<String, Object> eventAction) {
        if (mEventsData == null)
            mEventsData = new EventsData();
        mEventsData.screenName = screenName;
        mEventsData.eventName = eventName;
        mEventsData.eventAction = eventAction;
        mEventsData.productDataList = null;
        mEventsData.randomData = null;
        mEventsData.chargedEventData = null;
        return mEventsData;
    }

    public static EventsData getInstance(@Nullable String screenName, @Nullable String eventName,
                                         Map<String, Object> eventAction, List<ProductData> productDataList) {
        if (mEventsData == null)
            mEventsData = new EventsData();
        mEventsData.screenName = screenName;
        mEventsData.eventName = eventName;
        mEventsData.eventAction = eventAction;
        mEventsData.productDataList = productDataList;
        mEventsData.randomData = null;
        mEventsData.chargedEventData = null;
        return mEventsData;
    }

    /**
     * In this overload the charged data comes before the product list, unlike the field order.
     */
    public static EventsData getInstance(@Nullable String screenName, @Nullable String eventName,
                                         Map<String, Object> eventAction, ChargedEventData chargedEventData,
                                         List<ProductData> productDataList) {
        if (mEventsData == null)
            mEventsData = new EventsData();
        mEventsData.screenName = screenName;
        mEventsData.eventName = eventName;
        mEventsData.eventAction = eventAction;
        mEventsData.productDataList = productDataList;
        mEventsData.randomData = null;
        mEventsData.chargedEventData = chargedEventData;
        return mEventsData;
    }

    /**
     * Only this overload sets randomData; every other overload resets it to null.
     */
    public static EventsData getInstance(@Nullable String screenName, @Nullable String eventName,
                                         Map<String, Object> eventAction, ChargedEventData chargedEventData,
                                         List<ProductData> productDataList, Object randomData) {
        if (mEventsData == null)
            mEventsData = new EventsData();
        mEventsData.screenName = screenName;
        mEventsData.eventName = eventName;
        mEventsData.eventAction = eventAction;
        mEventsData.productDataList = productDataList;
        // The extra value is stored as the caller's Object reference without any type check.
        mEventsData.randomData = randomData;
        mEventsData.chargedEventData = chargedEventData;
        return mEventsData;
    }

    public ChargedEventData getChargedEventData() {
        return chargedEventData;
    }

    public Map<String, Object> getEventAction() {
        return eventAction;
    }

    public String getEventName() {
        return eventName;
    }

    public List<ProductData> getProductDataList() {
        return productDataList;
    }

    public Object getRandomData() {
        return randomData;
    }

    public String getScreenName() {
        return screenName;
    }

    /**
     * These setters mutate the shared instance, so a change here also alters the event any other
     * holder is about to log.
     */
    public void setChargedEventData(ChargedEventData chargedEventData) {
        this.chargedEventData = chargedEventData;
    }

    public void setEventAction(Map<String, Object> eventAction) {
        this.eventAction = eventAction;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setProductDataList(List<ProductData> productDataList) {
        this.productDataList = productDataList;
    }

    public void setRandomData(Object randomData) {
        this.randomData = randomData;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }
}
