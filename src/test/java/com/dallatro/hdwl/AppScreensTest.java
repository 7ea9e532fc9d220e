package com.dallatro.hdwl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.common.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The app's screens around the start: J2 the guide pages on the first run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {

	@Test
	public void firstRunShowsTheGuideWhoseButtonLeadsToTheStart() throws Exception {
		Host host = new Host();
		host.setMetaData("com_vellelia_yeslibrary_LOCAL_MODE", true);
		// No guide art ships: two drawables of the library stand for the pages.
		host.setMetaData("com_vellelia_yeslibrary_GUIDE_IMAGES", "exclamation,dict_next");
		host.launch();
		Activity guide = host.runUntil(a -> a.getClass().getSimpleName().equals("GuideActivity"), Duration.ofSeconds(30));
		ViewPager pages = guide.findViewById(R.id.vp);
		// The page shows the drawable named by the meta-data.
		assertTrue(((ImageView) pages.getChildAt(0)).getDrawable() != null);
		View start = guide.findViewById(R.id.tv_guide);
		assertEquals(View.GONE, start.getVisibility());
		// The button shows on the last page.
		pages.setCurrentItem(1);
		assertEquals(View.VISIBLE, start.getVisibility());
		start.performClick();
		host.runUntil(StartTest::showsStartForm, Duration.ofSeconds(60));
		// The version seen is stored, so the next start goes straight on.
		assertEquals(AppProxyHelper.getVersionCode(RuntimeEnvironment.getApplication()),
				SharedPreferencesUtils.getInt(RuntimeEnvironment.getApplication(), "setting", "VERSION_CODE", 0));
	}
}
