package com.vellelia.yeslibrary.ui.form.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.vellelia.yeslibrary.proxy.NetWorkException;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.IValidateBoxImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import stub.server.StubServer;
import stub.server.StubState;

/**
 * The form jobs as the clerk, whose rights (stubs/server/data/users.txt) name the entry of the
 * orders only, against the stand-in run in-process on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public class ClerkFormJobsTest {
	private StubServer server;
	private FormJobs app;

	@Before
	public void start() throws Exception {
		server = new StubServer(new File("src/main/solution").getCanonicalFile(),
				new File("stubs/server/data").getCanonicalFile(), Files.createTempDirectory("stub-work").toFile());
		String url = "http://127.0.0.1:" + server.start(0).getPort() + "/hdwl";
		app = new FormJobs().startRemote(url, "clerk", "clerk1");
	}

	/** The error dialog of a refused login is dismissed, so that no later test finds an error showing (BaseDialog). */
	@After
	public void stop() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			dialog.dismiss();
		}
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		server.stop();
	}

	/** The menu of Home (EntryPath "Main") lists the entries granted by path, and "Orders" opens a new Order. */
	@Test
	public void clerkOpensOrdersFromHome() throws Exception {
		View menu = (View) ((BaseComponent) app.form().getIDLookup().getHeadComponent("Menu")).getImpl();
		TextView orders = RemoteFormJobsTest.find(menu, "Orders");
		assertNotNull(app.host.describe(), orders);
		assertNull(RemoteFormJobsTest.find(menu, "Deliveries"));
		View row = orders;
		while (row.getParent() != menu) {
			row = (View) row.getParent();
		}
		row.performClick();
		assertEquals(1, app.waitForForm("Order").getOperationState());
	}

	/**
	 * A ValidateBox shows the stand-in's check-code image; a login with a wrong code is refused,
	 * also after the right code came with a wrong password (the code holds until a login succeeds).
	 */
	@Test
	public void validateBoxShowsItsImageAndAWrongCodeIsRefused() throws Exception {
		app.eval(app.form(), "Show('SignIn')");
		IForm signIn = app.waitForForm("SignIn");
		IValidateBoxImpl box = (IValidateBoxImpl) ((BaseComponent) signIn.getIDLookup().getHeadComponent("Code")).getImpl();
		BitmapDrawable image = (BitmapDrawable) box.getValidateImageView().getDrawable();
		assertEquals(120, image.getBitmap().getWidth());
		assertEquals(40, image.getBitmap().getHeight());
		try {
			app.eval(signIn, "User = 'clerk'; Password = 'wrong'; Code = '" + StubState.checkCode(server) + "'; Login(User, Password, -1, -1, Code)");
			fail("a wrong password logged in");
		} catch (NetWorkException e) {
			assertEquals("wrong user or password", e.getMessage());
		}
		try {
			app.eval(signIn, "User = 'clerk'; Password = 'clerk1'; Code = 'x'; Login(User, Password, -1, -1, Code)");
			fail("a wrong check code logged in");
		} catch (NetWorkException e) {
			assertEquals("wrong check code", e.getMessage());
		}
	}

	/** A form that the clerk's rights don't name (Delivery, opened by script) shows read-only, and its data is not saved. */
	@Test
	public void formWithoutRightsIsReadOnlyAndNotSaved() throws Exception {
		app.eval(app.form(), "New('Delivery')");
		IForm delivery = app.waitForForm("Delivery");
		assertFalse(delivery.getIDLookup().getHeadComponent("OrderNO").isEnable());
		try {
			app.eval(delivery, "SetValue('OrderNO', 'D-1'); SaveData()");
			fail("the data of a form without rights was saved");
		} catch (NetWorkException e) {
			assertEquals("no right to save or delete Delivery", e.getMessage());
		}
	}
}
