package com.tortarex.main.tortarex.googlefit.utils;

/**
 * Declares an empty abstract class with no members.
 */
public abstract class GoogleFitSpareE {
}
