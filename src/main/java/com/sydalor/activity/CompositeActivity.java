/*
 * Four static flags, one copy for the whole process, set through the static setters before this
 * screen opens. Nothing here resets them, so each flag keeps its last value until it is set again.
 */
package com.sydalor.activity;

import android.app.Activity;

/**
 * Practice screen; the home screen sets which of its four modes opens.
 */
public class CompositeActivity extends Activity {
	//章节练习, 历年真题, 智能组卷, 押题卷
	public static boolean section, topic, scroll, pay;

	/**
	 * The test of the home screen expects each practice tab to set all four flags, so that exactly
	 * one of them is true.
	 */
	public static void setSection(boolean section) {
		CompositeActivity.section = section;
	}

	public static void setTopic(boolean topic) {
		CompositeActivity.topic = topic;
	}

	public static void setScroll(boolean scroll) {
		CompositeActivity.scroll = scroll;
	}

	public static void setPay(boolean pay) {
		CompositeActivity.pay = pay;
	}
}
