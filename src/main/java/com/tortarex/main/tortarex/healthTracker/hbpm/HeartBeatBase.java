/*
 * Declares an empty abstract class with no fields or methods of its own.
 */
package com.tortarex.main.tortarex.healthTracker.hbpm;

public abstract class HeartBeatBase {

}
