package com.vellelia.yeslibrary.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vellelia.yeslibrary.app.coreservice.LocalSolution;
import com.vellelia.yeslibrary.ui.base.IForm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.time.Duration;

/**
 * J25: the timer task of the shipped Calc form (Tick: after 500 ms, then every 1000 ms, Qty = Qty + 1)
 * registered as the form's fragment registers it, paused while the form is unbound and resumed.
 * (The manager keeps only the last task it registered for pause and go.)
 */
@RunWith(RobolectricTestRunner.class)
public class TimerTaskManagerTest {

	private static int ticks(IForm form) throws Exception {
		Object qty = LocalSolution.run(form, "Qty");
		return qty == null ? 0 : ((BigDecimal) qty).intValueExact();
	}

	private static void waitFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void theFormsTimerScriptRunsRepeatedlyUntilPaused() throws Exception {
		IForm form = LocalSolution.newForm("Calc");
		TimerTaskManager manager = new TimerTaskManager();
		manager.regisetTask(form);
		waitFor(400);
		assertEquals(0, ticks(form));
		waitFor(200);
		assertEquals(1, ticks(form));
		waitFor(2000);
		assertEquals(3, ticks(form));

		// A pause stops the rescheduling; the run already posted still comes.
		manager.getTimerTask().pause();
		waitFor(3000);
		assertEquals(4, ticks(form));
		waitFor(3000);
		assertEquals(4, ticks(form));
		// Going on runs at once and then every period again.
		manager.getTimerTask().go();
		assertEquals(5, ticks(form));
		waitFor(1000);
		assertEquals(6, ticks(form));
	}
}
