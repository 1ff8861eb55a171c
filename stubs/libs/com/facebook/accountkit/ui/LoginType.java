// Stand-in for Facebook Account Kit (a discontinued service): how the user logs in.
package com.facebook.accountkit.ui;

public enum LoginType {
    EMAIL,
    PHONE
}
