/*
 * Declares a screen class that adds no members.
 */
package com.sydalor.activity;

import android.app.Activity;

public class ForgetActivity extends Activity {
}
