package com.vellelia.yeslibrary.ui.form.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.support.v7.view.menu.MenuItemImpl;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.form.component.chart.MetaChart;
import com.vellelia.yeslibrary.meta.form.component.control.MetaWebBrowser;
import com.vellelia.yeslibrary.ui.app.FormDialogFragment;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.chart.ChartDataModel;
import com.vellelia.yeslibrary.ui.form.internal.component.chart.ChartModelBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.time.Duration;

/**
 * The form jobs on the shipped solution in local mode: the start form (Home) opens Order with the
 * script an entry runs, and the Order form's controls, grid, chart and scripts work on its document.
 */
@RunWith(RobolectricTestRunner.class)
public class FormJobsTest {
	private FormJobs app;
	private IForm home;

	@Before
	public void start() throws Exception {
		app = new FormJobs().startLocal();
		home = app.form();
	}

	private IForm newOrder() throws Exception {
		app.eval(home, "New('Order')");
		return app.waitForForm("Order");
	}

	private static BaseComponent component(IForm form, String key) {
		return (BaseComponent) form.getIDLookup().getHeadComponent(key);
	}

	private static View view(IForm form, String key) {
		return (View) component(form, key).getImpl();
	}

	private static <T extends View> T find(View view, Class<T> type, String text) {
		if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				T found = find(group.getChildAt(i), type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Types into the control's edit text and leaves it, as a user does. */
	private void type(IForm form, String key, String text) throws Exception {
		EditText edit = find(view(form, key), EditText.class, null);
		edit.requestFocus();
		edit.setText(text);
		edit.clearFocus();
		app.host.runUntilQuiet(Duration.ofMillis(500), Duration.ofSeconds(10));
	}

	private DataTable table(IForm form, String key) {
		return form.getDocument().get(key);
	}

	/** The visible text view with the text in the top activity or a dialog over it. */
	private TextView shown(String text) {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) {
				TextView view = find(dialog.getWindow().getDecorView(), TextView.class, text);
				if (view != null) {
					return view;
				}
			}
		}
		return find(app.host.top().getWindow().getDecorView(), TextView.class, text);
	}

	/** The row of the list view that shows the text (the adapter keeps its index on the clicked row). */
	private static View row(View list, String text) {
		View row = find(list, TextView.class, text);
		while (row.getParent() != list) {
			row = (View) row.getParent();
		}
		return row;
	}

	/**
	 * Offline, the start form offers its own items; Orders opens Order, whose combo box lists
	 * the enabled colors and whose dictionary shows a customer, from the shipped local database.
	 */
	@Test
	public void localStartFormOpensOrderWithTheLocalItems() throws Exception {
		row(view(home, "LocalMenu"), "Orders").performClick();
		IForm order = app.waitForForm("Order");
		view(order, "Color").performClick();
		app.host.runUntilQuiet(Duration.ofMillis(500), Duration.ofSeconds(10));
		assertNotNull(app.host.describe(), shown("Red"));
		assertNotNull(shown("Green"));
		assertEquals(null, shown("Blue"));
		shown("Green").performClick();

		app.eval(order, "SetValue('Customer', 12)");
		assertEquals("C02 South Supply", find(view(order, "Customer"), EditText.class, null).getText().toString());
	}

	/** The start form's list and each control of the drawn Order form span the screen; the grid's cells share it 3 to 2. */
	@Test
	public void controlsSpanTheScreen() throws Exception {
		int width = app.host.top().getWindow().getDecorView().getWidth();
		assertEquals(width, view(home, "LocalMenu").getWidth());
		IForm order = newOrder();
		app.eval(order, "InsertRow('Lines'); SetCellValue('Lines', 0, 'Item', 'Apple')");
		for (String key : new String[] {"NO", "OrderDate", "Customer", "Color", "Urgent", "Amount", "Lines", "Photo", "Files", "QtyChart"}) {
			assertEquals(key, width, view(order, key).getWidth());
		}
		assertEquals(width * 3 / 5, ((View) find(view(order, "Lines"), TextView.class, "Apple").getParent()).getWidth());
	}

	/**
	 * A saved order (a Draft), closed and opened again by its OID, loads its document (the
	 * project's Load script); the toolbar's New makes a new document in the same form.
	 */
	@Test
	public void openLoadsTheSavedDocument() throws Exception {
		IForm order = newOrder();
		app.eval(order, "SetValue('NO', 'SO-9'); SaveData()");
		Object oid = app.eval(order, "GetOID()");
		app.eval(order, "Close()");
		app.waitForForm("Home");
		app.eval(home, "Open('Order', " + oid + ")");
		IForm opened = app.waitForForm("Order");
		assertTrue(opened != order);
		assertEquals("SO-9", table(opened, "Order_H").getObject("NO"));
		assertEquals(10, TypeConvertor.toInteger(table(opened, "Order_H").getObject("Status")).intValue());

		((MenuItemImpl) app.toolbarItem("New")).invoke();
		app.host.runUntilQuiet(Duration.ofMillis(500), Duration.ofSeconds(10));
		assertEquals(1, opened.getOperationState());
		assertNotEquals(oid, app.eval(opened, "GetOID()"));
	}

	/**
	 * New opens a form on a new document; ShowModal shows a form in a dialog over it and its
	 * Close closes only the dialog; Close of a new entity document asks first, and Yes goes back.
	 */
	@Test
	public void newShowModalAndClose() throws Exception {
		IForm order = newOrder();
		assertEquals(1, order.getOperationState());
		assertEquals(1, table(order, "Order_H").size());

		app.eval(order, "ShowModal('Customer')");
		IForm customer = null;
		for (Fragment fragment : ((FragmentActivity) app.host.top()).getSupportFragmentManager().getFragments()) {
			if (fragment instanceof FormDialogFragment) {
				customer = order.getAppProxy().getForm(fragment.getArguments().getInt("form_id"));
			}
		}
		assertNotNull(app.host.describe(), customer);
		assertEquals("Customer", customer.getKey());
		assertTrue(app.host.describe(), customer.getAndroidProxy().getFragment() instanceof FormDialogFragment);
		app.eval(customer, "Close()");
		assertFalse(app.host.describe(), customer.getAndroidProxy().getFragment() instanceof FormDialogFragment);

		app.eval(order, "Close()");
		assertEquals(order, app.form());
		shown("Close this form?");
		shown("Yes").performClick();
		assertEquals("Home", app.waitForForm("Home").getKey());
	}

	/** Text, number and check box controls write what the user enters into the document. */
	@Test
	public void inputControlsWriteTheDocument() throws Exception {
		IForm order = newOrder();
		type(order, "NO", "SO-1");
		type(order, "Amount", "12.5");
		view(order, "Urgent").performClick();
		app.host.runUntilQuiet(Duration.ofMillis(500), Duration.ofSeconds(10));

		DataTable head = table(order, "Order_H");
		assertEquals("SO-1", head.getObject("NO"));
		assertEquals(0, new BigDecimal("12.5").compareTo(TypeConvertor.toBigDecimal(head.getObject("Amount"))));
		assertEquals(1, TypeConvertor.toInteger(head.getObject("Urgent")).intValue());
		assertEquals("SO-1", app.eval(order, "GetValue('NO')"));
	}

	/** The combo box lists the rows of its query (the enabled colors) and the picked item goes into the document. */
	@Test
	public void comboBoxPicksFromItsQuery() throws Exception {
		IForm order = newOrder();

		view(order, "Color").performClick();
		app.host.runUntilQuiet(Duration.ofMillis(500), Duration.ofSeconds(10));
		assertNotNull(app.host.describe(), shown("Red"));
		assertEquals(null, shown("Blue"));
		shown("Green").performClick();
		app.host.runUntilQuiet(Duration.ofMillis(500), Duration.ofSeconds(10));
		assertEquals("Green", table(order, "Order_H").getObject("Color"));
	}

	/** Rows inserted and deleted through the grid's scripts change the detail table, and the chart shows its series. */
	@Test
	public void gridRowsAndChart() throws Exception {
		IForm order = newOrder();
		app.eval(order, "InsertRow('Lines'); InsertRow('Lines'); InsertRow('Lines')");
		app.eval(order, "SetCellValue('Lines', 0, 'Item', 'Apple'); SetCellValue('Lines', 0, 'Qty', 3)");
		app.eval(order, "SetCellValue('Lines', 1, 'Item', 'Pear'); SetCellValue('Lines', 1, 'Qty', 5)");
		app.eval(order, "DeleteRow('Lines', 2)");
		assertEquals(2, TypeConvertor.toInteger(app.eval(order, "GetRowCount('Lines')")).intValue());
		DataTable lines = table(order, "Order_D");
		assertEquals(2, lines.size());
		lines.setPos(1);
		assertEquals("Pear", lines.getObject("Item"));

		// The chart is drawn when the form is shown: open another form over it and come back.
		app.eval(order, "Show('Customer')");
		app.eval(app.waitForForm("Customer"), "Close()");
		assertEquals(order, app.waitForForm("Order"));
		BarChart chart = find(view(order, "QtyChart"), BarChart.class, null);
		BarData data = chart.getData();
		assertNotNull(app.host.describe(), data);
		assertEquals(1, data.getDataSetCount());
		assertEquals(5f, data.getDataSetByIndex(0).getEntryForIndex(1).getY(), 0f);

		// With no lines left, the chart drops the series it showed.
		app.eval(order, "DeleteRow('Lines', 1); DeleteRow('Lines', 0)");
		app.eval(order, "Show('Customer')");
		app.eval(app.waitForForm("Customer"), "Close()");
		assertEquals(order, app.waitForForm("Order"));
		assertNull(find(view(order, "QtyChart"), BarChart.class, null).getData());
	}

	/** A series split by a column gets one series per value, an untitled one for lines without it. */
	@Test
	public void chartSplitsSeriesByAColumn() throws Exception {
		IForm order = newOrder();
		app.eval(order, "InsertRow('Lines'); InsertRow('Lines'); SetCellValue('Lines', 0, 'Item', 'Apple'); SetCellValue('Lines', 0, 'Qty', 3); SetCellValue('Lines', 1, 'Qty', 5)");
		MetaChart meta = ((MetaChart) component(order, "QtyChart").getMetaComp()).clone();
		meta.getDataSource().getSeriesArray().get(0).setSplitDataKey("Item");
		ChartDataModel model = new ChartModelBuilder(order, meta).build();
		assertEquals(2, model.getSeriesCount());
		assertEquals("Apple", model.getSeries(0).getTitle());
		assertEquals("", model.getSeries(1).getTitle());
		assertEquals(5, model.getSeries(1).get(1).intValue());
	}

	/** A new order's grid has no rows yet; scrolling it (ScrollTo) leaves it at the top. */
	@Test
	public void scrollingTheEmptyGrid() throws Exception {
		IForm order = newOrder();
		Object scrolled = app.eval(order, "ScrollTo('Lines', 0)");
		assertEquals(app.host.describe(), true, scrolled);
	}

	/**
	 * The form's operations are in its toolbar menu and run their actions; a toast, a confirm
	 * dialog, and hiding and disabling controls by script.
	 */
	@Test
	public void operationsToastConfirmVisibleEnable() throws Exception {
		IForm order = newOrder();
		Menu menu = ((FormActivity) app.host.top()).getToolbar().getMenu();
		MenuItem save = null;
		StringBuilder titles = new StringBuilder();
		for (int i = 0; i < menu.size(); i++) {
			titles.append(menu.getItem(i).getTitle()).append(' ');
			if ("Save".contentEquals(menu.getItem(i).getTitle())) {
				save = menu.getItem(i);
			}
		}
		assertEquals("New Edit Save Delete Submit Deliver Audit trail ", titles.toString());
		// Save runs SaveData, whose check refuses an order without its required number.
		((MenuItemImpl) save).invoke();
		app.host.runUntilQuiet(Duration.ofMillis(500), Duration.ofSeconds(10));
		assertNotNull(app.host.describe(), shown("Order: NO,Number is required."));
		shown("OK").performClick();

		app.eval(order, "ShowToast('Saved')");
		assertEquals("Saved", find(ShadowToast.getLatestToast().getView(), TextView.class, "Saved").getText().toString());

		app.eval(order, "SetVisible('Urgent', false); SetEnable('NO', false)");
		assertEquals(View.GONE, view(order, "Urgent").getVisibility());
		assertFalse(find(view(order, "NO"), EditText.class, null).isEnabled());

		app.eval(order, "Confirm('Really?')");
		assertNotNull(app.host.describe(), shown("Really?"));
	}

	/** The page's JavaScript bridge runs a script on the form and calls back with its result. */
	@Test
	public void webPageRunsFormScripts() throws Exception {
		app.eval(home, "Show('Customer')");
		IForm customer = app.waitForForm("Customer");
		WebView page = find(view(customer, "CustomerPage"), WebView.class, null);
		Object bridge = shadowOf(page).getJavascriptInterface("YigoForm");
		Method eval = bridge.getClass().getMethod("eval", String.class, String.class);
		eval.setAccessible(true);
		eval.invoke(bridge, "SetVisible('CustomerName', false); 1 + 2", "done");
		app.host.runUntilQuiet(Duration.ofMillis(500), Duration.ofSeconds(10));
		assertEquals(View.GONE, view(customer, "CustomerName").getVisibility());
		assertEquals("javascript:done(\"3\",null)", shadowOf(page).getLastLoadedUrl());
	}

	/** The bridge serves the page the control loaded, not a page the view went on to. */
	@Test
	public void webPageBridgeServesOnlyTheLoadedPage() throws Exception {
		app.eval(home, "Show('Customer')");
		IForm customer = app.waitForForm("Customer");
		WebView page = find(view(customer, "CustomerPage"), WebView.class, null);
		Object bridge = shadowOf(page).getJavascriptInterface("YigoForm");
		Method eval = bridge.getClass().getMethod("eval", String.class, String.class);
		eval.setAccessible(true);
		page.loadUrl("https://example.com/news");
		eval.invoke(bridge, "SetVisible('CustomerName', false)", "done");
		app.host.runUntilQuiet(Duration.ofMillis(500), Duration.ofSeconds(10));
		assertEquals(View.VISIBLE, view(customer, "CustomerName").getVisibility());
		// A URL page keeps the bridge.
		MetaWebBrowser meta = (MetaWebBrowser) component(customer, "CustomerPage").getMetaComp();
		meta.setSourceType(1);
		try {
			app.eval(customer, "SetValue('CustomerPage', 'https://example.com/form')");
			eval.invoke(bridge, "SetVisible('CustomerName', false)", "done");
			app.host.runUntilQuiet(Duration.ofMillis(500), Duration.ofSeconds(10));
			assertEquals(View.GONE, view(customer, "CustomerName").getVisibility());
		} finally {
			meta.setSourceType(0);
		}
	}

	/** An HTML value reaches the page as it is, with its percent and hash signs. */
	@Test
	public void webPageShowsItsHtmlValueAsGiven() throws Exception {
		app.eval(home, "Show('Customer')");
		IForm customer = app.waitForForm("Customer");
		String html = "<p>10% off item #4, für Kunden</p>";
		app.eval(customer, "SetValue('CustomerPage', '" + html + "')");
		WebView page = find(view(customer, "CustomerPage"), WebView.class, null);
		assertEquals(html, shadowOf(page).getLastLoadDataWithBaseURL().data);
	}
}
