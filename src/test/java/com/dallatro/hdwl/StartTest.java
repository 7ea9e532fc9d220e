package com.dallatro.hdwl;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * In local mode the app starts from the manifest's launcher through the splash, the launch
 * screen and the core service to the shipped solution's start form, without a server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** How many visible text views show the text. */
	static int count(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return 0;
		}
		int n = view instanceof TextView && text.contentEquals(((TextView) view).getText()) ? 1 : 0;
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				n += count(group.getChildAt(i), text);
			}
		}
		return n;
	}

	static boolean showsStartForm(Activity activity) {
		return activity.getClass().getSimpleName().equals("FormActivity")
				&& count(activity.getWindow().getDecorView(), "Welcome") > 0;
	}

	@Test
	public void localModeReachesTheStartForm() throws Exception {
		Host host = new Host();
		host.setMetaData("com_vellelia_yeslibrary_LOCAL_MODE", true);
		host.launch();
		Activity top = host.runUntil(StartTest::showsStartForm, Duration.ofSeconds(60));
		assertEquals("HDWL", top.getTitle().toString());
		assertEquals(host.describe(), 1, count(top.getWindow().getDecorView(), "Welcome"));
	}
}
