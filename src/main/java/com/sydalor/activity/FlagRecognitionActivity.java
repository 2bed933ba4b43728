/*
 * Declares a screen with nothing beyond the Activity it extends.
 */
package com.sydalor.activity;

import android.app.Activity;

public class FlagRecognitionActivity extends Activity {
}
