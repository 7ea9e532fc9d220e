package com.vellelia.yeslibrary.ui.form.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.view.menu.MenuItemImpl;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellelia.yeslibrary.app.coreservice.RemoteApp;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import stub.server.StubServer;

/**
 * The form jobs that need the backend (entry rights, data maps, uploads), against the stand-in run
 * in-process on a free port, logged in as the administrator. It serves a copy of the shipped
 * solution whose Customer form has its own animation.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteFormJobsTest {
	private StubServer server;
	private File work;
	private FormJobs app;

	@Before
	public void start() throws Exception {
		File served = RemoteApp.copyServerFiles();
		RemoteApp.edit(new File(served, "solution/Main/Form/Customer.xml"), "\t<Body>",
				"\t<AnimCollection>\n\t\t<AlphaAnim Key=\"FadeIn\" FromAlpha=\"0\" ToAlpha=\"1\" Duration=\"300\"/>\n\t</AnimCollection>\n\t<Body>");
		work = Files.createTempDirectory("stub-work").toFile();
		server = new StubServer(new File(served, "solution"), new File(served, "data"), work);
		String url = "http://127.0.0.1:" + server.start(0).getPort() + "/hdwl";
		app = new FormJobs().startRemote(url, "admin", "admin");
	}

	@After
	public void stop() {
		server.stop();
	}

	static TextView find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				TextView found = find(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The entry menu opens a new Order; Map pushes its head and rows into a new Delivery. */
	@Test
	public void entryOpensOrderAndMapMakesDelivery() throws Exception {
		IForm home = app.form();
		View menu = (View) ((BaseComponent) home.getIDLookup().getHeadComponent("Menu")).getImpl();
		TextView orders = find(menu, "Orders");
		assertNotNull(app.host.describe(), orders);
		assertNotNull(find(menu, "Deliveries"));
		// The row is the clicked view (the adapter keeps its index on it).
		View row = orders;
		while (row.getParent() != menu) {
			row = (View) row.getParent();
		}
		row.performClick();
		IForm order = app.waitForForm("Order");
		assertEquals(1, order.getOperationState());

		app.eval(order, "SetValue('NO', 'SO-7'); InsertRow('Lines'); SetCellValue('Lines', 0, 'Item', 'Apple'); SetCellValue('Lines', 0, 'Qty', 4)");
		app.eval(order, "Map('Order2Delivery', 'Delivery')");
		IForm delivery = app.waitForForm("Delivery");
		DataTable head = delivery.getDocument().get("Delivery_H");
		assertEquals(1, head.size());
		head.setPos(0);
		assertEquals("SO-7", head.getObject("OrderNO"));
		DataTable lines = delivery.getDocument().get("Delivery_D");
		assertEquals(1, lines.size());
		lines.setPos(0);
		assertEquals("Apple", lines.getObject("Item"));
	}

	/** The form's toolbar item with the caption, or null. */
	/**
	 * A saved order submitted from its toolbar shows its work item's Approve (the OrderFlow
	 * node's operation), which commits it; a rollback opens the work item again, and a pause hides
	 * it until the instance resumes.
	 */
	@Test
	public void submittedOrderIsApprovedRolledBackPausedAndResumed() throws Exception {
		app.eval(app.form(), "New('Order')");
		IForm order = app.waitForForm("Order");
		app.eval(order, "SetValue('NO', 'SO-8'); SaveData()");
		((MenuItemImpl) app.toolbarItem("Submit")).invoke();
		app.host.runUntilQuiet(Duration.ofMillis(500), Duration.ofSeconds(10));
		Object workitemID = app.eval(order, "GetActiveWorkitemID()");
		((MenuItemImpl) app.toolbarItem("Approve")).invoke();
		app.host.runUntilQuiet(Duration.ofMillis(500), Duration.ofSeconds(10));
		assertEquals(2, app.eval(order, "GetInstanceState()"));
		assertNull(app.toolbarItem("Approve"));

		app.eval(order, "RollbackToWorkitem(" + workitemID + ")");
		assertEquals(1, app.eval(order, "GetInstanceState()"));
		assertNotNull(app.toolbarItem("Approve"));
		app.eval(order, "PauseInstance(-1)");
		assertEquals(4, app.eval(order, "GetInstanceState()"));
		assertNull(app.toolbarItem("Approve"));
		app.eval(order, "Resume(-1)");
		assertEquals(1, app.eval(order, "GetInstanceState()"));
		assertNotNull(app.toolbarItem("Approve"));
	}

	/** The order's Audit trail (WorkflowAudit) lists the step its approval went through. */
	@Test
	public void auditTrailShowsTheApprovedStep() throws Exception {
		app.eval(app.form(), "New('Order')");
		IForm order = app.waitForForm("Order");
		app.eval(order, "SetValue('NO', 'SO-8'); SaveData(); StartInstance('OrderFlow'); LoadData()");
		app.eval(order, "CommitWorkitem(-1, 1, 'Approved')");
		((MenuItemImpl) app.toolbarItem("Audit trail")).invoke();
		app.host.runUntilQuiet(Duration.ofMillis(500), Duration.ofSeconds(10));
		String shown = app.host.describe();
		assertTrue(shown, shown.contains("\"Check the order\"") && shown.contains("\"Administrator\"")
				&& shown.contains("\"Approved\""));
	}

	/** A badge on an entry of the menu shows its number until it is removed. */
	@Test
	public void badges() throws Exception {
		IForm home = app.form();
		app.eval(home, "AddBadge('Menu', 7, 1)");
		View menu = (View) ((BaseComponent) home.getIDLookup().getHeadComponent("Menu")).getImpl();
		TextView badge = find(menu, "7");
		assertNotNull(app.host.describe(), badge);
		View row = badge;
		while (row.getParent() != menu) {
			row = (View) row.getParent();
		}
		assertNotNull(find(row, "Deliveries"));
		app.eval(home, "RemoveBadge('Menu', 1)");
		badge = find(menu, "7");
		assertTrue(badge == null || badge.getVisibility() != View.VISIBLE);
	}

	/** MapEx maps a saved order by its OID and opens the mapped document in a new Delivery. */
	@Test
	public void mapExOpensTheMappedDocument() throws Exception {
		app.eval(app.form(), "New('Order')");
		IForm order = app.waitForForm("Order");
		app.eval(order, "SetValue('NO', 'SO-8'); InsertRow('Lines'); SetCellValue('Lines', 0, 'Item', 'Pear'); SaveData()");
		app.eval(order, "MapEx('Order2Delivery', 'Delivery', " + order.getDocument().getOID() + ")");
		IForm delivery = app.waitForForm("Delivery");
		assertEquals("SO-8", delivery.getDocument().get("Delivery_H").getString(0, "OrderNO"));
		assertEquals("Pear", delivery.getDocument().get("Delivery_D").getString(0, "Item"));
	}

	/** A form's own animation (its AnimCollection) opens with the form and runs on a control. */
	@Test
	public void formsOwnAnimation() throws Exception {
		app.eval(app.form(), "Show('Customer')");
		IForm customer = app.waitForForm("Customer");
		assertEquals(true, app.eval(customer, "StartAnim('FadeIn', 'CustomerName', \"END:{SetValue('CustomerName', 'faded')}\")"));
		assertEquals("faded", app.eval(customer, "GetValue('CustomerName')"));
	}

	/** GetHostAddress gives the address of the host of the app's URL. */
	@Test
	public void hostAddressIsTheUrlsHost() throws Exception {
		assertEquals("127.0.0.1", app.eval(app.form(), "GetHostAddress()"));
	}

	/**
	 * A long press on the image offers the album; the picture picked (a file, as a crop leaves
	 * it) goes into the media store and up to the server, and the control keeps the server's path.
	 */
	@Test
	public void imageLongPressPicksAndUploads() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		File picture = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "picked.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		app.eval(app.form(), "New('Order')");
		IForm order = app.waitForForm("Order");

		assertTrue(((View) ((BaseComponent) order.getIDLookup().getHeadComponent("Photo")).getImpl()).performLongClick());
		app.host.runUntilQuiet(Duration.ofMillis(500), Duration.ofSeconds(10));
		find(app.host.top().getWindow().getDecorView(), "Album").performClick();
		app.host.runUntilQuiet(Duration.ofMillis(500), Duration.ofSeconds(10));
		// The gallery (another app, which the host leaves) returns the picked picture.
		shadowOf(app.host.top()).receiveResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
				Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		// The upload runs on its own thread; the value turns to the server's path when it is done.
		app.host.runUntil(a -> String.valueOf(((BaseComponent) order.getIDLookup().getHeadComponent("Photo")).getValue()).startsWith("Order/"), Duration.ofSeconds(20));
		String path = (String) app.eval(order, "GetValue('Photo')");
		assertTrue(path, path.startsWith("Order/" + order.getDocument().getOID() + "/"));
		assertEquals(8, BitmapFactory.decodeFile(new File(work, "attachments/" + path).getPath()).getWidth());
	}
}
