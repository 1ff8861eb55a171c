/*
 * Maps each data-binding variable name to a fixed int id. The ids run from 0 to 22 with no gaps,
 * in sorted order of the names. They are compile-time constants, so renumbering one leaves binding
 * classes built against the old number out of step.
 */
package com.tortarex.main.tortarex;

/**
 * Data-binding variable ids. Each id matches the name the module's mapper gives for it; the
 * binding classes use the same numbers.
 */
public class BR {
  /**
   * Id 0 is the one that data binding reads as every property at once rather than a single
   * variable.
   */
  public static final int _all = 0;
  public static final int appointmentData = 1;
  public static final int booking_id_symptoms = 2;
  public static final int context = 3;
  public static final int data = 4;
  public static final int dataTests = 5;
  public static final int dataTracker = 6;
  public static final int dateData = 7;
  public static final int dietTrackerData = 8;
  public static final int emailString = 9;
  public static final int listener = 10;
  public static final int listenerMain = 11;
  public static final int listner = 12;
  public static final int listner_frag = 13;
  public static final int orderDetail = 14;
  public static final int orderPrice = 15;
  public static final int packageDetail = 16;
  public static final int position = 17;
  public static final int scanData = 18;
  public static final int symptoms = 19;
  public static final int type = 20;
  public static final int view = 21;
  public static final int waterTargetNew = 22;
}
