/*
 * Declares a screen whose body adds nothing to Activity.
 */
package com.sydalor.activity;

import android.app.Activity;

public class RegisterActivity extends Activity {
}
