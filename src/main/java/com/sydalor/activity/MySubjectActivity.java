/*
 * Declares a screen that keeps the plain Activity behaviour.
 */
package com.sydalor.activity;

import android.app.Activity;

public class MySubjectActivity extends Activity {
}
