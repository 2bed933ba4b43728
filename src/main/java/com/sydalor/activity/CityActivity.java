/*
 * Declares a screen with no behaviour of its own beyond Activity.
 */
package com.sydalor.activity;

import android.app.Activity;

public class CityActivity extends Activity {
}
