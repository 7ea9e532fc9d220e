package com.vellelia.yeslibrary.ui.form.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.view.menu.MenuItemImpl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.proxy.IServiceProxy;
import com.vellelia.yeslibrary.proxy.NetWorkException;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.refreshlayout.IRefreshLayoutImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import stub.server.StubServer;

/**
 * The jobs that have the backend run SQL over the documents it keeps (its H2 tables), against the
 * stand-in in-process on a free port, from the app's start, logged in as the administrator.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerQueryJobsTest {
	private StubServer server;
	private FormJobs app;
	private IAppProxy appProxy;

	@Before
	public void start() throws Exception {
		server = new StubServer(new File("src/main/solution").getCanonicalFile(),
				new File("stubs/server/data").getCanonicalFile(), Files.createTempDirectory("stub-work").toFile());
		String url = "http://127.0.0.1:" + server.start(0).getPort() + "/hdwl";
		app = new FormJobs().startRemote(url, "admin", "admin");
		appProxy = DefaultApplication.getAppProxy(RuntimeEnvironment.getApplication());
	}

	/** Closes the dialogs left open (the unknown service's error), which would keep a later test's from showing. */
	@After
	public void stop() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			dialog.dismiss();
		}
		shadowOf(Looper.getMainLooper()).idle();
		server.stop();
	}

	/** Saves an order as the Order form's SaveData does; gives its OID. */
	private long saveOrder(String no, long customer, int amount) throws Exception {
		IForm form = appProxy.newForm("Order", null, null);
		form.newDocument();
		Document doc = form.getDocument();
		doc.setNew();
		doc.get("Order_H").setObject("NO", no);
		doc.get("Order_H").setObject("Customer", customer);
		doc.get("Order_H").setObject("Amount", new BigDecimal(amount));
		return ServiceProxyFactory.newServiceProxy(form, appProxy).saveByForm(form, "Order", doc).getOID();
	}

	private static View find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static View view(IForm form, String key) {
		return (View) ((BaseComponent) form.getIDLookup().getHeadComponent(key)).getImpl();
	}

	/** Opens the order list from the Home menu, as a user does. */
	private IForm openOrderList() throws Exception {
		View menu = view(app.form(), "Menu");
		View item = find(menu, "Order list");
		assertNotNull(app.host.describe(), item);
		while (item.getParent() != menu) {
			item = (View) item.getParent();
		}
		item.performClick();
		return app.waitForForm("OrderList");
	}

	/** The order numbers that the list's table holds, and that its rows show. */
	private static String numbers(IForm list) {
		StringBuilder out = new StringBuilder();
		DataTable table = list.getDocument().get("OrderList");
		for (int i = 0; i < table.size(); i++) {
			out.append(i == 0 ? "" : " ").append(table.getString(i, "NO"));
		}
		assertNotNull(find(view(list, "Orders"), table.getString(table.size() - 1, "NO")));
		return out.toString();
	}

	private void quiet() throws Exception {
		app.host.runUntilQuiet(Duration.ofMillis(1500), Duration.ofSeconds(30));
	}

	/**
	 * The order list from the Home menu shows the first page of the saved orders, loads the
	 * next page when scrolled to its end, reloads on pull-to-refresh and is filtered by its
	 * condition panel.
	 */
	@Test
	public void orderListPagesRefreshesAndFilters() throws Exception {
		for (int i = 1; i <= 12; i++) {
			saveOrder(String.format("SO-%02d", i), 11, i);
		}
		IForm list = openOrderList();
		assertEquals("SO-01 SO-02 SO-03 SO-04 SO-05 SO-06 SO-07 SO-08 SO-09 SO-10", numbers(list));
		RecyclerView rows = (RecyclerView) view(list, "Orders");
		rows.smoothScrollToPosition(rows.getAdapter().getItemCount() - 1);
		quiet();
		assertEquals("SO-01 SO-02 SO-03 SO-04 SO-05 SO-06 SO-07 SO-08 SO-09 SO-10 SO-11 SO-12", numbers(list));

		saveOrder("SO-00", 12, 5);
		((IRefreshLayoutImpl) view(list, "OrderRefresh")).autoRefresh();
		quiet();
		assertEquals("SO-00 SO-01 SO-02 SO-03 SO-04 SO-05 SO-06 SO-07 SO-08 SO-09", numbers(list));

		// The number typed into the condition panel is kept when the input loses focus.
		EditText input = (EditText) ((ViewGroup) view(list, "FindNO")).getChildAt(0);
		input.requestFocus();
		input.setText("SO-1");
		input.clearFocus();
		view(list, "Find").performClick();
		quiet();
		assertEquals("SO-10 SO-11 SO-12", numbers(list));
	}

	/**
	 * DBQuery and DBUpdate, plain and named (the list form's QueryCollection), read and change
	 * the stored rows, which a later load of the document sees; InvokeService runs the data
	 * folder's service; an unknown service is the server's error.
	 */
	@Test
	public void queriesUpdatesAndServicesWorkOnTheStoredRows() throws Exception {
		saveOrder("SO-1", 11, 5);
		long second = saveOrder("SO-2", 12, 7);
		saveOrder("SO-3", 11, 9);
		IForm list = openOrderList();
		assertEquals(2L, app.eval(list, "DBQueryValue('SELECT COUNT(*) FROM Order_H WHERE Customer = ?', 11)"));
		assertEquals(1L, app.eval(list, "DBNamedQueryValue('CustomerOrderCount', 12)"));
		assertEquals(1, app.eval(list, "DBUpdate('UPDATE Order_H SET Amount = ? WHERE NO = ?', 70, 'SO-2')"));
		assertEquals(1, app.eval(list, "DBNamedUpdate('SetOrderAmount', 71, 'SO-3')"));
		Document loaded = ServiceProxyFactory.newServiceProxy(list, appProxy).loadByForm(list, appProxy.getMetaFactory().getMetaForm("Order"), second, null, null);
		assertEquals(0, new BigDecimal(70).compareTo(loaded.get("Order_H").getNumeric(0, "Amount")));

		DataTable orders = (DataTable) app.eval(list, "InvokeService('CustomerOrders', false, false, 'Customer:11')");
		assertEquals(2, orders.size());
		assertEquals("SO-3", orders.getString(1, "NO"));
		assertEquals(0, new BigDecimal(71).compareTo(orders.getNumeric(1, "Amount")));
		try {
			app.eval(list, "InvokeService('NoSuchService')");
			fail("an unknown service ran");
		} catch (NetWorkException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("unknown service NoSuchService"));
		}
	}

	/** The list's Track operation starts the location service, whose pushes land as rows of the Location table. */
	@Test
	public void trackedLocationsLandAsRows() throws Exception {
		Application application = RuntimeEnvironment.getApplication();
		shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		LocationManager locations = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		openOrderList();
		((MenuItemImpl) app.toolbarItem("Track")).invoke();
		quiet();
		Location at = new Location(LocationManager.GPS_PROVIDER);
		at.setLatitude(31.25);
		at.setLongitude(121.5);
		at.setTime(1700000000000L);
		shadowOf(locations).simulateLocation(at);
		IServiceProxy service = ServiceProxyFactory.newServiceProxy(null, appProxy);
		DataTable rows = null;
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(100)) {
			rows = service.dbQuery("SELECT Provider, LocationTime, Latitude, Longitude FROM Location", new ArrayList<>());
			if (rows.size() > 0) {
				break;
			}
		}
		assertEquals(app.host.describe(), 1, rows.size());
		assertEquals("gps", rows.getString(0, "Provider"));
		assertEquals(Long.valueOf(1700000000000L), rows.getLong(0, "LocationTime"));
		assertEquals(0, new BigDecimal("31.25").compareTo(rows.getNumeric(0, "Latitude")));
		assertEquals(0, new BigDecimal("121.5").compareTo(rows.getNumeric(0, "Longitude")));
	}
}
