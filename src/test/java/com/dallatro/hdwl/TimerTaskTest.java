package com.dallatro.hdwl;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.base.ChainEvalTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.time.Duration;

/**
 * The timer task of the shipped Calc form (Tick: after 500 ms, then every 1000 ms,
 * Qty = Qty + 1) runs while the form is shown in the running app, stops while another form covers
 * it, and goes on when it is shown again (FormFragmentProxy with TimerTaskManager).
 */
@RunWith(RobolectricTestRunner.class)
public class TimerTaskTest {
	private final Host host = new Host();

	private Activity show(IForm from, String key) throws Exception {
		from.getChainQueue().push(new ChainEvalTask(from, null, null, "Show('" + key + "')"));
		return host.runUntil(a -> a.getClass().getSimpleName().equals("FormActivity") && key.equals(AppProxyHelper.getForm(a).getKey()),
				Duration.ofSeconds(20));
	}

	private static int ticks(IForm form) throws Exception {
		Object qty = form.eval(0, "Qty", null, null, null, null);
		return qty == null ? 0 : ((BigDecimal) qty).intValueExact();
	}

	/** Lets the main looper's clock run on, which runs the timer's posts that fall due. */
	private static void run(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Starts the app in local mode and shows the form Calc, whose timer counts up Qty. */
	private Activity showCalc() throws Exception {
		host.setMetaData("com_vellelia_yeslibrary_LOCAL_MODE", true);
		host.launch();
		Activity home = host.runUntil(StartTest::showsStartForm, Duration.ofSeconds(60));
		return show(AppProxyHelper.getForm(home), "Calc");
	}

	@Test
	public void theTimerRunsWhileTheFormIsShown() throws Exception {
		Activity calcActivity = showCalc();
		IForm calc = AppProxyHelper.getForm(calcActivity);
		run(2200);
		int shown = ticks(calc);
		assertTrue("ticks while shown: " + shown, shown >= 2);

		// Covered by another form, it stops (the run already posted may still come).
		Activity order = show(calc, "Order");
		int covered = ticks(calc);
		run(3000);
		assertTrue("ticks while covered: " + covered + " -> " + ticks(calc), ticks(calc) <= covered + 1);

		// Shown again, it goes on at once and then every period.
		int before = ticks(calc);
		order.finish();
		host.runUntil(a -> a == calcActivity, Duration.ofSeconds(20));
		run(2200);
		assertTrue("ticks when shown again: " + before + " -> " + ticks(calc), ticks(calc) >= before + 3);
	}

	/** Covered and shown again before its next run falls due, it still runs once a period. */
	@Test
	public void theTimerRunsOncePerPeriodAfterAShortCover() throws Exception {
		Activity calcActivity = showCalc();
		IForm calc = AppProxyHelper.getForm(calcActivity);
		run(1600);
		show(calc, "Order").finish();
		host.runUntil(a -> a == calcActivity, Duration.ofSeconds(20));
		int before = ticks(calc);
		run(3000);
		assertTrue("ticks in 3 s: " + before + " -> " + ticks(calc), ticks(calc) <= before + 4);
	}
}
