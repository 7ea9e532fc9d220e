package com.vellelia.yeslibrary.meta.datamap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.vellelia.yeslibrary.meta.datamap.source.MetaSourceField;
import com.vellelia.yeslibrary.meta.datamap.source.MetaSourceTable;
import com.vellelia.yeslibrary.meta.factory.MetaResourceResolver;
import com.vellelia.yeslibrary.meta.persist.dom.datamap.MetaMapLoad;
import com.vellelia.yeslibrary.meta.persist.dom.datamap.MetaMapSave;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * Job J6 for data maps: the shipped data map loads with its source and target tables keyed by
 * table key, and saves back and loads again unchanged.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataMapLoadSaveTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static MetaMap load(MetaResourceResolver resolver, String resource) throws Exception {
		MetaMapLoad load = new MetaMapLoad(1);
		load.load(resolver, resource);
		return (MetaMap) load.getRootMetaObject();
	}

	@Test
	public void shippedDataMapLoadsAndSavesBack() throws Exception {
		MetaResourceResolver solution = new MetaResourceResolver(new File("src/main/solution").getAbsolutePath());
		MetaMap map = load(solution, "Main/DataMap/Order2Delivery.xml");
		MetaResourceResolver out = new MetaResourceResolver(tmp.getRoot().getAbsolutePath());
		new MetaMapSave(map).save(out, "Order2Delivery.xml");
		MetaMap again = load(out, "Order2Delivery.xml");

		assertEquals("Order", again.getSrcDataObjectKey());
		assertEquals("Delivery", again.getTgtDataObjectKey());
		assertFalse(again.getAllowSurplus());
		assertTrue(again.getMapRelationValue());
		MetaSourceTable head = again.getSourceTable("Order_H");
		assertTrue(head.isPrimary());
		assertEquals("Delivery_H", head.getTargetTableKey());
		MetaSourceField qty = again.getSourceTable("Order_D").get(1);
		assertEquals("Qty", qty.getDefinition());
		assertEquals("Qty", qty.getTargetFieldKey());
		assertEquals(2, again.getTargetTableCollection().get("Delivery_D").size());
	}
}
