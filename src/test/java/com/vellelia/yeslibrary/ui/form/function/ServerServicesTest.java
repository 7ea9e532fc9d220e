package com.vellelia.yeslibrary.ui.form.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vellelia.yeslibrary.app.coreservice.RemoteApp;
import com.vellelia.yeslibrary.ui.base.IForm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

/**
 * A form's scripts against the backend stand-in ask it for its date, convert a document's
 * status and apply numbers of a sequence.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerServicesTest {
	private RemoteApp app;

	@Before
	public void start() throws Exception {
		app = new RemoteApp("admin", "admin");
	}

	@After
	public void stop() {
		app.stop();
	}

	@Test
	public void serverDateIsTheServersClock() throws Exception {
		IForm form = app.appProxy.newForm("Calc", null, null);
		long before = System.currentTimeMillis();
		Date date = (Date) app.eval(form, "ServerDate()");
		Date dbDate = (Date) app.eval(form, "ServerDBDate()");
		assertTrue(before <= date.getTime() && date.getTime() <= dbDate.getTime() && dbDate.getTime() <= System.currentTimeMillis());
	}

	/** The status by its key or its value (the Order data object's StatusCollection), kept by the server. */
	@Test
	public void convertStatusChangesAndKeepsTheStatus() throws Exception {
		IForm order = app.appProxy.newForm("Order", null, null);
		app.eval(order, "New('Order')");
		app.eval(order, "SetValue('NO', 'SO-9'); SaveData()");
		app.eval(order, "ConvertStatus('Approved')");
		assertEquals(20, ((Number) app.eval(order, "GetStatus()")).intValue());
		app.eval(order, "LoadData()");
		assertEquals(20, ((Number) app.eval(order, "GetStatus()")).intValue());
		app.eval(order, "ConvertStatus(10); LoadData()");
		assertEquals(10, ((Number) app.eval(order, "GetStatus()")).intValue());
		assertEquals("SO-9", app.eval(order, "GetValue('NO')"));
	}

	/** One sequence per data object and prefix. */
	@Test
	public void applyNewSequenceGivesSuccessiveNumbers() throws Exception {
		IForm form = app.appProxy.newForm("Order", null, null);
		assertEquals(1, app.eval(form, "ApplyNewSequence('Order', 'SO')"));
		assertEquals(2, app.eval(form, "ApplyNewSequence('Order', 'SO')"));
		assertEquals(1, app.eval(form, "ApplyNewSequence('Order', 'RE')"));
	}
}
