package com.tortarex.main.tortarex.analytics.models;

/**
 * A product an analytics event is about, as EventsData carries them.
 */
public class ProductData {
}
