/*
 * Declares a screen that adds no code to Activity.
 */
package com.sydalor.activity;

import android.app.Activity;

public class ErrorRecognitionActivity extends Activity {
}
