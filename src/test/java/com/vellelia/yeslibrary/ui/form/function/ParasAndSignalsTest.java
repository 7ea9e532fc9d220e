package com.vellelia.yeslibrary.ui.form.function;

import static org.junit.Assert.assertEquals;

import com.vellelia.yeslibrary.app.AppData;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.app.coreservice.LocalSolution;
import com.vellelia.yeslibrary.app.coreservice.RemoteApp;
import com.vellelia.yeslibrary.ui.base.IForm;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubState;

/**
 * Forms of the shipped solution share parameters, session values and signals through their
 * scripts (ViewUtilFunImplCluster, ViewJSONFunImplCluster); a signal runs the handler that another
 * form declares for it (AppEventManagerImpl), at once or when that form is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ParasAndSignalsTest {

	@Test
	public void formsShareParasAndSignals() throws Exception {
		IAppProxy app = LocalSolution.init();
		IForm order = app.newForm("Order", null, null);
		IForm calc = app.newForm("Calc", null, null);

		// A form's own parameters; PushPara hands one to the form it opens.
		assertEquals(10L, LocalSolution.run(order, "SetPara('k', 5); GetPara('k') + Para('k')"));
		LocalSolution.run(order, "PushPara('from', 'order')");
		IForm opened = app.newForm("Calc", null, order.getId());
		assertEquals("order", LocalSolution.run(opened, "GetPara('from')"));
		assertEquals(null, LocalSolution.run(calc, "GetPara('from')"));

		// A session value is kept by the app (and sent to the server in the background).
		assertEquals(3, LocalSolution.run(order, "SetSessionPara('s', 3); SessionPara('s')"));
		assertEquals(3, LocalSolution.run(calc, "GetSessionPara('s')"));

		// The signal sent by one form runs the handler of each form that declares it.
		LocalSolution.run(calc, "Log = 'x'");
		LocalSolution.run(order, "SendSignal('Refresh'); SendSignal('Unknown')");
		assertEquals("xr", LocalSolution.run(calc, "Log"));
		// A handler triggered on Show waits until the form is shown, and runs once however many
		// signals came.
		LocalSolution.run(order, "SendSignal('Remind'); SendSignal('Remind')");
		assertEquals("xr", LocalSolution.run(calc, "Log"));
		app.getAppData().getAppEventManager().onFormShow(calc);
		app.getAppData().getAppEventManager().onFormShow(calc);
		assertEquals("xrs", LocalSolution.run(calc, "Log"));

		// JSON objects and arrays made by scripts.
		assertEquals("{\"n\":2,\"a\":[1,\"b\"]}", LocalSolution.run(order,
				"var a = NewJSONArray('[1]'); a.put(1, 'b'); var o = NewJSONObject('{n: 0}'); o.put('n', a.length()); o.put('a', a); o.toString()"));
	}

	/** A session value is kept for the app's next start. */
	@Test
	public void aSessionValueIsKeptForTheNextStart() throws Exception {
		IAppProxy app = LocalSolution.init();
		LocalSolution.run(app.newForm("Order", null, null), "SetSessionPara('s', 3)");
		assertEquals(3, new AppData(app.getContext()).getSessionParas().get("s"));
	}

	/** Against the backend stand-in, a session value also reaches the server's session. */
	@Test
	public void aSessionValueReachesTheServer() throws Exception {
		RemoteApp remote = new RemoteApp("admin", "admin");
		try {
			IForm form = remote.appProxy.newForm("Calc", null, null);
			assertEquals(3, LocalSolution.run(form, "SetSessionPara('s', 3); GetSessionPara('s')"));
			String paras = StubState.sessionParas(remote.server, remote.appProxy.getAppData().getClientID());
			// The app sends each value with its data type.
			assertEquals(3, new JSONObject(paras).getJSONObject("s").getInt("value"));
		} finally {
			remote.stop();
		}
	}
}
