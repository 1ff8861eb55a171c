/*
 * Declares an Activity subclass that adds no behaviour of its own.
 */
package com.tortarex.main.tortarex.signin;

import android.app.Activity;

public class LoginWithEmailActivity extends Activity {
}
