/*
 * Declares a screen whose class body is empty.
 */
package com.sydalor.activity;

import android.app.Activity;

public class ExerciseActivity extends Activity {
}
