package com.vellelia.yeslibrary.proxy.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Pair;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.app.coreservice.LocalSolution;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.struct.dict.BaseItem;
import com.vellelia.yeslibrary.common.struct.dict.Item;
import com.vellelia.yeslibrary.device.localdata.LoadLocalVirtualData;
import com.vellelia.yeslibrary.device.localdata.LocalDataManager;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.proxy.DictServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.IDictServiceProxy;
import com.vellelia.yeslibrary.proxy.IServiceProxy;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Local mode: the app's init in local mode (LocalSolution), then its
 * service proxies as the forms' jobs call them. Documents are stored in, loaded from and
 * queried in Robolectric's SQLite through LocalServiceProxy and LocalDataManager; dictionary items
 * saved as Customer documents come back through LocalDictServiceProxy. LocalDataManager is a
 * process-wide singleton that the app never resets, so all of it runs in one test.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalModeTest {

	/** A form with a new document, as NewOpt makes it: the OID that the service applies, in the document and its head row. */
	private static IForm newDocument(IAppProxy appProxy, String formKey) throws Exception {
		IForm form = appProxy.newForm(formKey, null, null);
		form.newDocument();
		Document doc = form.getDocument();
		long oid = ServiceProxyFactory.newServiceProxy(form, appProxy).applyNewOID(doc.getMetaDataObject().getKey());
		doc.setOID(oid);
		doc.get(doc.getMetaDataObject().getMainTableKey()).setObject("OID", oid);
		doc.setNew();
		return form;
	}

	@Test
	public void documentsAndDictionaryItemsLiveInTheLocalDatabase() throws Exception {
		IAppProxy appProxy = LocalSolution.init();
		assertTrue(appProxy.getAppData().isLocalMode());

		// A new order with two lines is stored, loaded back by its OID and queried.
		IForm order = newDocument(appProxy, "Order");
		IServiceProxy service = ServiceProxyFactory.newServiceProxy(order, appProxy);
		assertTrue(service instanceof LocalServiceProxy);
		Document doc = order.getDocument();
		doc.get("Order_H").setObject("NO", "SO-7");
		DataTable lines = doc.get("Order_D");
		for (String item : new String[] {"Bolt", "Nut"}) {
			lines.setPos(lines.append());
			lines.setObject("Item", item);
		}
		Document saved = service.saveByForm(order, "Order", doc);
		long oid = saved.getOID();
		assertEquals("SO-7", saved.get("Order_H").getString(0, "NO"));

		Document loaded = service.loadByForm(order, order.getMetaForm(), oid, null, null);
		assertEquals(oid, loaded.getOID());
		assertEquals("SO-7", loaded.get("Order_H").getString(0, "NO"));
		assertEquals(2, loaded.get("Order_D").size());

		DataTable found = service.dbQuery("SELECT NO FROM Order_H WHERE SOID = ?", Arrays.<Object>asList(oid));
		assertEquals(1, found.size());
		assertEquals("SO-7", found.getString(0, "NO"));
		// The same from a form's script (LocalDBQuery), with the value as a parameter.
		DataTable byScript = (DataTable) LocalSolution.run(order, "LocalDBQuery('SELECT COUNT(*) AS N FROM Order_D WHERE _pid IN (SELECT _id FROM Order_H WHERE SOID = ?)', " + oid + ")");
		assertEquals(2, byScript.getInt(0, "N").intValue());
		// A query's result takes the string type in each column, so a script can sort and clone it.
		DataTable sorted = (DataTable) LocalSolution.run(order, "var t = LocalDBQuery('SELECT Item FROM Order_D WHERE _pid IN (SELECT _id FROM Order_H WHERE SOID = ?)', " + oid + "); t.sort('Item', false); t.clone()");
		assertEquals("Nut", sorted.getString(0, "Item"));
		assertEquals("Bolt", sorted.getString(1, "Item"));

		// An edited line is written back in place.
		loaded.get("Order_D").setObject(0, "Item", "Screw");
		service.saveByForm(order, "Order", loaded);
		DataTable again = service.loadByForm(order, order.getMetaForm(), oid, null, null).get("Order_D");
		assertEquals(2, again.size());
		assertEquals("Screw", again.getString(0, "Item"));
		assertEquals("Nut", again.getString(1, "Item"));
		// Clearing the order where the attachments (none here) have notes, which have note lines:
		// the order's rows go, although no note was collected.
		MetaDataObject withNotes = (MetaDataObject) appProxy.getMetaFactory().getDataObject("Order").clone();
		withNotes.setKey("OrderWithNotes");
		for (String[] keys : new String[][] {{"Order_Note", "Order_Attachment"}, {"Order_NoteLine", "Order_Note"}}) {
			MetaTable table = withNotes.getTable("Order_D").clone();
			table.setKey(keys[0]);
			table.setDBTableName(keys[0]);
			table.setParentKey(keys[1]);
			withNotes.getTableCollection().add(table);
		}
		// Without a DBTableName, the lines table is bound to the table of its key.
		withNotes.getTable("Order_D").setDBTableName(null);
		LocalDataManager.getInstance(appProxy).clearLocalDataBatch(withNotes, oid);
		assertEquals(0, service.dbQuery("SELECT NO FROM Order_H WHERE SOID = ?", Arrays.<Object>asList(oid)).size());
		assertEquals(0, service.dbQuery("SELECT Item FROM Order_D WHERE _pid NOT IN (SELECT _id FROM Order_H)", Arrays.<Object>asList()).size());

		// A second order, saved by its form's script: the form reloads it alone, DeleteLocalDBData
		// takes it off, and ClearDataObject of an unknown data object ends with false.
		IForm second = appProxy.newForm("Order", null, null);
		second.newDocument();
		second.getDocument().get("Order_H").setObject("NO", "SO-8");
		LocalSolution.run(second, "SaveLocalDBData()");
		LocalSolution.run(second, "LoadLocalDBData()");
		assertEquals(1, second.getDocument().get("Order_H").size());
		assertEquals("SO-8", second.getDocument().get("Order_H").getString(0, "NO"));
		LocalSolution.run(second, "DeleteLocalDBData()");
		assertEquals(0, service.dbQuery("SELECT NO FROM Order_H WHERE NO = ? AND _state <> 3", Arrays.<Object>asList("SO-8")).size());
		assertEquals(false, LocalSolution.run(second, "ClearDataObject('NoSuchObject')"));

		// Customers as DownloadDataObjectJob stores them (documents with the server's OIDs)
		// are the Customer dictionary's items.
		String[][] rows = {{"11", "C01", "North Trading"}, {"12", "C02", "South Supply"}};
		Document[] customers = new Document[rows.length];
		for (int i = 0; i < rows.length; i++) {
			IForm customer = appProxy.newForm("Customer", null, null);
			customer.newDocument();
			customers[i] = customer.getDocument();
			long id = Long.parseLong(rows[i][0]);
			customers[i].setOID(id);
			DataTable head = customers[i].get("Customer");
			head.setObject("OID", id);
			head.setObject("SOID", id);
			head.setObject("Code", rows[i][1]);
			head.setObject("Name", rows[i][2]);
			head.setObject("Enable", 1);
		}
		LocalDataManager.getInstance(appProxy).saveDataObjectBatch("Customer", customers);
		IDictServiceProxy dict = DictServiceProxyFactory.newServiceProxy(order, appProxy, false);
		assertTrue(dict instanceof LocalDictServiceProxy);
		Item[] items = dict.loadItems("Customer", 12L);
		assertEquals(1, items.length);
		assertEquals("C02", items[0].getValue("Code"));
		// As BaseDict asks for the typed text: the first page of 15 rows, 3 page indicators, enabled items.
		Pair<Integer, BaseItem[]> page = dict.getQueryData("Customer", 0, 15, 3, "south", 1, null, null, "Order", "Customer");
		assertEquals(Integer.valueOf(1), page.first);
		assertEquals(12, page.second[0].getOid());
		// A page of one row: both customers are counted, one is loaded.
		page = dict.getQueryData("Customer", 0, 1, 3, "", 1, null, null, "Order", "Customer");
		assertEquals(Integer.valueOf(2), page.first);
		assertEquals(1, page.second.length);
	}

	/** Dictionary items whose keys differ only in case are equal, so a set holds them once. */
	@Test
	public void itemsWhoseKeysDifferInCaseAreOneItem() {
		assertEquals(1, new HashSet<>(Arrays.asList(new Item("Customer", 12L), new Item("CUSTOMER", 12L))).size());
	}

	/** A virtual data object whose table cannot be queried fails to load instead of loading empty. */
	@Test(expected = SQLiteException.class)
	public void aVirtualTableThatCannotBeQueriedFailsTheLoad() throws Exception {
		IForm order = LocalSolution.init().newForm("Order", null, null);
		MetaDataObject virtual = (MetaDataObject) order.getMetaForm().getDataSource().getDataObject().clone();
		virtual.setPrimaryType(1);
		new LoadLocalVirtualData(order, null, SQLiteDatabase.create(null), virtual, null, null, null).call();
	}
}
