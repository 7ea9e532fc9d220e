/*
 * Each test loads a fresh copy of the solution folder through ShippedSolution, which copies it and
 * then runs init followed by preLoadEntity. The first test reads projects, entries, forms, data
 * objects and a data map straight after loading. The second saves the Order form and the
 * Order2Delivery map into the copied folder and builds a second factory over that folder, so its
 * checks read the written files. The third adds a template form and two forms that embed it. The
 * last checks the error sub-codes for an unknown form and for a folder without Solution.xml.
 */
package com.vellelia.yeslibrary.meta.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.vellelia.yeslibrary.common.def.ChartType;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.DataType;
import com.vellelia.yeslibrary.common.def.FormType;
import com.vellelia.yeslibrary.common.def.NavigationListSource;
import com.vellelia.yeslibrary.common.def.NavigationListStyle;
import com.vellelia.yeslibrary.common.exception.CoreException;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.datamap.MetaMap;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.form.component.chart.MetaChart;
import com.vellelia.yeslibrary.meta.form.component.control.MetaComboBox;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDict;
import com.vellelia.yeslibrary.meta.form.component.control.navigationlist.MetaNavigationList;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGrid;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRow;
import com.vellelia.yeslibrary.meta.persist.dom.datamap.MetaMapSave;
import com.vellelia.yeslibrary.meta.persist.dom.form.MetaFormSave;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * DefaultMetaFactory loads the shipped solution as the app's start does (init, then
 * preLoadEntity), its forms, data objects and data map save back through their save classes, and
 * a missing solution or form is reported.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DefaultMetaFactoryTest {

	/**
	 * Each test gets a new, empty root. This matters because copyTo uses Files.copy without
	 * REPLACE_EXISTING, which throws on a target that already exists.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The context field is static and set before every test, so it also covers the MetaException
	 * messages read in the last test.
	 */
	@Before
	public void setUp() {
		// Error texts come from the string resources, through the context the app sets.
		CoreException.context = RuntimeEnvironment.getApplication();
	}

	@Test
	public void loadsTheShippedSolutionAsTheAppStartDoes() throws Exception {
		// Both steps are needed: the data object assertions below depend on preLoadEntity having
		// run after init.
		DefaultMetaFactory factory = ShippedSolution.load(ShippedSolution.copyTo(tmp.getRoot()));

		assertEquals("HDWL", factory.getSolution().getKey());
		// The shipped solution has exactly one project.
		assertEquals(Arrays.asList("Main"), factory.getProjectKeys());
		assertEquals("Main", factory.getMetaProject("Main").getKey());
		// Entry items are addressed by the project key and the entry key, joined by a slash.
		assertEquals("Delivery", factory.getMetaEntryItem("Main/Entry_Delivery").getFormKey());

		// preLoadEntity has loaded the dictionary forms, which register their inline data objects.
		assertEquals("Color", factory.getDataObjectList().get("Color").getFormKey());
		// The same data objects are reachable by key through getDataObject and through
		// getDataObjectList.
		assertEquals("Customer", factory.getDataObject("Customer").getMainTableKey());

		// Every listed key must give back a form with that key, and each form must report Main as
		// its project.
		for (String key : new String[] { "Home", "Order", "Delivery", "Customer", "Color", "Calc" }) {
			MetaForm form = factory.getMetaForm(key);
			assertEquals(key, form.getKey());
			assertEquals("Main", form.getProject().getKey());
		}
		// Home's component "Menu" must load as a navigation list for this cast to succeed.
		MetaNavigationList menu = (MetaNavigationList) factory.getMetaForm("Home").componentByKey("Menu");
		assertEquals(NavigationListStyle.List, menu.getStyle());
		assertEquals(NavigationListSource.Entry, menu.getSource());

		// A form's referenced data object is the one the factory holds under that key.
		MetaDataObject order = factory.getDataObject("Order");
		// The check is assertSame, not equality: the form's data source must hold the factory's
		// own instance.
		assertSame(order, factory.getMetaForm("Order").getDataSource().getDataObject());
		assertEquals(DataType.NUMERIC, order.getMetaTable("Order_D").get("Qty").getDataType());
		assertEquals(FormType.Entity, factory.getMetaFormList().get("Delivery").getFormType());

		MetaMap map = factory.getDataMap("Order2Delivery");
		assertEquals("Delivery", map.getTgtDataObjectKey());
		// getDataMapParas is given the factory. The map's primary edge must start at source table
		// Order_H.
		assertEquals("Order_H", map.getDataMapParas(factory).getPrimaryMapEdge().getSourceTableKey());
		// The BPM file and its process: BPMLoadSaveTest.
	}

	@Test
	public void formAndDataMapSaveBackAndLoadAgain() throws Exception {
		File dir = ShippedSolution.copyTo(tmp.getRoot());
		DefaultMetaFactory factory = ShippedSolution.load(dir);
		MetaForm loaded = factory.getMetaForm("Order");
		// The form is written to its own resource path through the Main project resolver, so the
		// reload below reads the saved file.
		new MetaFormSave(loaded).save(factory.getProjectResolver("Main"), loaded.getResource());
		// The map path is relative to the Main project folder.
		new MetaMapSave(factory.getDataMap("Order2Delivery")).save(factory.getProjectResolver("Main"), "DataMap/Order2Delivery.xml");

		// This is a new factory over the same folder. Anything MetaFormSave or MetaMapSave dropped
		// would show up as a failed assertion below.
		DefaultMetaFactory again = ShippedSolution.load(dir);
		MetaForm form = again.getMetaForm("Order");
		assertTrue(form.componentByKey("NO").getDataBinding().isRequired());
		assertEquals("Customer", ((MetaDict) form.componentByKey("Customer")).getItemKey());
		assertEquals("SELECT Name, Code FROM Color WHERE Enable = 1",
				((MetaComboBox) form.componentByKey("Color")).getQueryDef().getStatement().getContent());
		assertEquals(ChartType.VBar, ((MetaChart) form.componentByKey("QtyChart")).getChartType());
		// The grid's detail row binds to Order_D and has two cells. Index 1 is the Qty numeric
		// editor.
		MetaGridRow row = ((MetaGrid) form.componentByKey("Lines")).getDetailMetaRow();
		assertEquals("Order_D", row.getTableKey());
		assertEquals(2, row.size());
		assertEquals(ControlType.NUMBEREDITOR, row.get(1).getCellType());
		assertEquals("Qty", row.get(1).getDataBinding().getColumnKey());

		MetaMap map = again.getDataMap("Order2Delivery");
		assertEquals("Order", map.getSrcDataObjectKey());
		// Source table Order_D maps to Delivery_D, and its second field targets Qty.
		assertEquals("Delivery_D", map.getSourceTable("Order_D").getTargetTableKey());
		assertEquals("Qty", map.getSourceTable("Order_D").get(1).getTargetFieldKey());
		// The target side is checked too: the second field of Delivery_D has the definition "Qty".
		assertEquals("Qty", map.getTargetTableCollection().get("Delivery_D").get(1).getDefinition());
		assertEquals("Delivery_H", map.getDataMapParas(again).getPrimaryTgtTableKey());
	}

	@Test
	public void eachEmbedOfATemplateGetsItsOwnTableKeys() throws Exception {
		File dir = ShippedSolution.copyTo(tmp.getRoot());
		File forms = new File(dir, "Main/Form");
		// Tpl binds Name to the table key "${T}_H", and ${T} is filled from the embedding form's
		// Var.
		Files.write(new File(forms, "Tpl.xml").toPath(), ("<Form Key=\"Tpl\" Caption=\"Tpl\" FormType=\"Template\" Platform=\"Android\">"
				+ "<Body><Block Key=\"TplBlock\"><LinearLayoutPanel Key=\"TplRoot\"><TextEditor Key=\"Name\">"
				+ "<DataBinding TableKey=\"${T}_H\" ColumnKey=\"Customer\"/></TextEditor></LinearLayoutPanel></Block></Body></Form>")
				.getBytes(StandardCharsets.UTF_8));
		// Each Use form embeds TplRoot with T set to its own data object. Order yields Order_H and
		// Delivery yields Delivery_H; if both embeds shared one copy, they would show the same
		// key.
		for (String t : new String[] { "Order", "Delivery" }) {
			Files.write(new File(forms, "Use" + t + ".xml").toPath(), ("<Form Key=\"Use" + t + "\" Caption=\"Use\" FormType=\"Normal\" Platform=\"Android\">"
					+ "<DataSource RefObjectKey=\"" + t + "\"/><Body><Block Key=\"UseBlock\"><LinearLayoutPanel Key=\"UseRoot\"><Embed Key=\"E\" FormKey=\"Tpl\" RootKey=\"TplRoot\" IncludeDataTable=\"false\">"
					+ "<Var Key=\"T\" Value=\"" + t + "\"/></Embed></LinearLayoutPanel></Block></Body></Form>")
					.getBytes(StandardCharsets.UTF_8));
		}
		// The extra files are written before the factory is built, so init and preLoadEntity see
		// them.
		DefaultMetaFactory factory = ShippedSolution.load(dir);
		assertEquals("Order_H", factory.getMetaForm("UseOrder").componentByKey("Name").getDataBinding().getTableKey());
		assertEquals("Delivery_H", factory.getMetaForm("UseDelivery").componentByKey("Name").getDataBinding().getTableKey());
	}

	@Test
	public void missingSolutionFileAndUnknownFormAreReported() throws Exception {
		File dir = ShippedSolution.copyTo(tmp.getRoot());
		DefaultMetaFactory factory = ShippedSolution.load(dir);
		try {
			// "Invoice" is neither a form nor a data object in the shipped solution.
			factory.getMetaForm("Invoice");
			fail("loaded an unknown form");
		} catch (MetaException e) {
			// Only the low 16 bits of the code are compared; here the expected sub-code is 3.
			assertEquals(3, e.getCode() & 0xFFFF);
		}
		// For the same unknown key, getDataObject returns null instead of throwing.
		assertNull(factory.getDataObject("Invoice"));

		// delete returns true only if the file existed, which confirms the copy contained
		// Solution.xml.
		assertTrue(new File(dir, "Solution.xml").delete());
		try {
			// init alone is enough to fail; preLoadEntity is never reached.
			new DefaultMetaFactory(dir.getPath()).init();
			fail("loaded a folder without Solution.xml");
		} catch (MetaException e) {
			assertEquals(14, e.getCode() & 0xFFFF);
			// The message is built from the string resources set in setUp and must include the
			// folder path.
			assertTrue(e.getMessage(), e.getMessage().contains(dir.getPath()));
		}
	}
}
