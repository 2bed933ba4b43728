/*
 * Builds the about screen through its full lifecycle, checks the version text it shows, and checks
 * that its back button finishes it.
 */
package com.sydalor.activity;

import android.widget.TextView;

import com.sydalor.categoryId_1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {
	@Test
	public void showsTheVersionAndBackCloses() {
		AboutUsActivity activity = Robolectric.setupActivity(AboutUsActivity.class);
		// The colon here is the full-width one, so text with an ASCII colon fails the comparison.
		assertEquals("Version：1.0", ((TextView) activity.findViewById(R.id.tv_versionName)).getText().toString());
		activity.findViewById(R.id.imageButton_aboutus_back).performClick();
		assertTrue(activity.isFinishing());
	}
}
