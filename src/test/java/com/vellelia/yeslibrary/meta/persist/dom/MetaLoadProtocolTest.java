/*
 * Each test either writes small XML files into a temporary folder and reads them with the entry,
 * enhance or mobile-def loaders through a resolver rooted there, or builds meta objects in code.
 * The tests cover the shape of a loaded entry tree, how deep clones copy, keyed collections, the
 * null root for a missing file and the folder listing. They also cover error sub-codes for bad
 * tags, the project's own XmlParser and TextAnalyzer, and a save followed by a reload of the
 * mobile definition.
 */
package com.vellelia.yeslibrary.meta.persist.dom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.vellelia.yeslibrary.common.exception.CoreException;
import com.vellelia.yeslibrary.meta.app.MetaApp;
import com.vellelia.yeslibrary.meta.app.MetaRefProject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.datamap.split.MetaSplit;
import com.vellelia.yeslibrary.meta.datamap.split.MetaSplitGroup;
import com.vellelia.yeslibrary.meta.datamap.split.MetaSplitProcess;
import com.vellelia.yeslibrary.meta.enhance.MetaEnhance;
import com.vellelia.yeslibrary.meta.enhance.MetaExtService;
import com.vellelia.yeslibrary.meta.entry.MetaEntry;
import com.vellelia.yeslibrary.meta.entry.MetaEntryItem;
import com.vellelia.yeslibrary.meta.factory.MetaResourceResolver;
import com.vellelia.yeslibrary.meta.mobiledef.MetaMobileDef;
import com.vellelia.yeslibrary.meta.path.check.MetaCheckTarget;
import com.vellelia.yeslibrary.meta.path.check.MetaDataObject;
import com.vellelia.yeslibrary.meta.path.check.MetaScript;
import com.vellelia.yeslibrary.meta.path.check.MetaService;
import com.vellelia.yeslibrary.meta.persist.dom.enhance.MetaEnhanceLoad;
import com.vellelia.yeslibrary.meta.persist.dom.entry.MetaEntryLoad;
import com.vellelia.yeslibrary.meta.persist.dom.mobiledef.MetaMobileDefLoad;
import com.vellelia.yeslibrary.meta.persist.dom.mobiledef.MetaMobileDefSave;
import com.vellelia.yeslibrary.meta.persist.dom.xml.XmlParser;
import com.vellelia.yeslibrary.meta.persist.dom.xml.node.TagNode;
import com.vellelia.yeslibrary.meta.persist.dom.xml.parse.TextAnalyzer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Loads metadata files of a project folder through the resolver, the loaders and the meta objects
 * (the part that needs no form or data object model).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MetaLoadProtocolTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Paths passed to this resolver are relative to the temporary root.
	 */
	private MetaResourceResolver resolver() {
		return new MetaResourceResolver(dir.getRoot().getPath());
	}

	/**
	 * mkdirs lets names with subfolders, such as Form/Sub/B.xml, be written. The text is always
	 * stored as UTF-8.
	 */
	private void write(String name, String xml) throws Exception {
		File file = new File(dir.getRoot(), name);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void loadsAProjectEntryTreeAndClonesIt() throws Exception {
		write("Entry.xml", "<Entry Key=\"Root\" Caption=\"Menu\">"
				+ "<Entry Key=\"Sales\" Caption=\"Sales\" Open=\"true\">"
				+ "<EntryItem Key=\"Order\" Caption=\"Orders\" FormKey=\"SO\"/>"
				+ "<EntryItem Key=\"Delivery\" FormKey=\"DL\"><OnClick><![CDATA[Open('DL')]]></OnClick></EntryItem>"
				+ "</Entry>"
				+ "<EntryItem Key=\"About\" FormKey=\"AB\"/>"
				+ "</Entry>");
		MetaEntryLoad load = new MetaEntryLoad(1);
		load.load(resolver(), "Entry.xml");
		// The root meta object is the outer Entry.
		MetaEntry root = (MetaEntry) load.getRootMetaObject();

		assertEquals("Root", root.getKey());
		// The root has two direct children, Sales and About. The items nested under Sales are not
		// counted.
		assertEquals(2, root.size());
		MetaEntry sales = (MetaEntry) root.get(0);
		assertEquals("Sales", sales.getKey());
		assertTrue(sales.isOpen());
		// The lowercase "delivery" still finds the item keyed "Delivery" inside Sales, so the
		// lookup ignores case and descends into sub-entries.
		MetaEntryItem delivery = (MetaEntryItem) root.findBy("delivery");
		assertSame(sales.get(1), delivery);
		assertEquals("DL", delivery.getFormKey());
		// The CDATA body of OnClick comes back unchanged as the script content.
		assertEquals("Open('DL')", delivery.getOnClick().getContent());
		assertEquals("AB", ((MetaEntryItem) root.get(1)).getFormKey());

		// The clone holds copies of the whole tree, not the loaded objects.
		MetaEntry copy = root.clone();
		// assertNotSame on both the sub-entry and its item shows the copy goes down every level.
		// Equal values show the fields were copied too.
		MetaEntry salesCopy = (MetaEntry) copy.get(0);
		assertNotSame(sales, salesCopy);
		assertEquals(2, salesCopy.size());
		assertEquals("SO", ((MetaEntryItem) salesCopy.get(0)).getFormKey());
		assertNotSame(sales.get(0), salesCopy.get(0));
	}

	@Test
	public void collectionsCloneTheirChildren() throws Exception {
		MetaApp app = new MetaApp();
		app.setKey("App");
		// add returns the added child with its own type, so it can be configured after it is
		// inserted.
		MetaRefProject ref = app.add(new MetaRefProject());
		ref.setKey("Main");
		MetaApp appCopy = (MetaApp) app.clone();
		assertEquals("App", appCopy.getKey());
		assertEquals(1, appCopy.size());
		assertEquals("Main", appCopy.get(0).getKey());
		assertNotSame(ref, appCopy.get(0));

		MetaSplit split = new MetaSplit();
		// MetaSplit.add returns a broader type, so a cast is needed. The group and process keep
		// their insertion order, at indexes 0 and 1.
		MetaSplitGroup group = (MetaSplitGroup) split.add(new MetaSplitGroup());
		group.setColumnKey("Customer");
		((MetaSplitProcess) split.add(new MetaSplitProcess())).setImpl("a.Split");
		MetaSplit splitCopy = (MetaSplit) split.clone();
		assertEquals("Customer", ((MetaSplitGroup) splitCopy.get(0)).getColumnKey());
		assertEquals("a.Split", ((MetaSplitProcess) splitCopy.get(1)).getImpl());
	}

	@Test
	public void checkTargetsCloneTheirBlacklistFlag() {
		// All three check target kinds must carry the blacklist flag into their clones.
		for (MetaCheckTarget target : Arrays.asList(new MetaDataObject(), new MetaScript(), new MetaService())) {
			target.setBlacklist(true);
			assertTrue(((MetaCheckTarget) target.clone()).isBlacklist());
		}
	}

	@Test
	public void keyedElementsAreLoadedBeforeTheyAreAddedUnderTheirKey() throws Exception {
		write("Enhance.xml", "<Enhance><ExtService>"
				+ "<Service Name=\"Pay\" Impl=\"a.Pay\"/>"
				+ "<Service Name=\"Ship\" Impl=\"a.Ship\"/>"
				+ "</ExtService></Enhance>");
		MetaEnhanceLoad load = new MetaEnhanceLoad(1);
		load.load(resolver(), "Enhance.xml");
		MetaExtService services = ((MetaEnhance) load.getRootMetaObject()).getMetaExtService();

		// The collection key comes from each Service's Name attribute. If it were added before
		// that attribute was read, get("Pay") would miss.
		assertEquals(2, services.size());
		assertEquals("a.Pay", services.get("Pay").getImpl());
		assertEquals("a.Ship", services.get("Ship").getImpl());
		// Index access follows document order.
		assertEquals("Ship", services.get(1).getKey());
	}

	@Test
	public void missingFilesAndFoldersAreEmptyButUnknownTagsFail() throws Exception {
		MetaEntryLoad missing = new MetaEntryLoad(1);
		missing.load(resolver(), "Entry.xml");
		// A missing file gives a null root rather than an exception.
		assertNull(missing.getRootMetaObject());

		List<String> abs = new ArrayList<>();
		List<String> rel = new ArrayList<>();
		List<Boolean> folders = new ArrayList<>();
		// Listing a folder that does not exist adds nothing to the three lists.
		resolver().listResource("Form", ".xml", abs, rel, folders);
		assertTrue(abs.isEmpty());
		write("Form/Sub/B.xml", "<Form/>");
		write("Form/A.XML", "<Form/>");
		write("Form/notes.txt", "");
		resolver().listResource("Form", ".xml", abs, rel, folders);
		// The lists are appended to, and the first call added nothing. Only direct children are
		// listed: A.XML matches ".xml" despite its case, Sub is listed as a folder, and notes.txt
		// is skipped.
		assertEquals(Arrays.asList("A.XML", "Sub"), rel);
		// folders runs in step with rel: false for the file, true for the folder.
		assertEquals(Arrays.asList(false, true), folders);

		// An unknown child tag fails with sub-code 12.
		assertLoadFails("<Entry Key=\"R\"><Unknown/></Entry>", 12);
		// A root tag that is not Entry fails with sub-code 1.
		assertLoadFails("<Menu Key=\"R\"/>", 1);
	}

	@Test
	public void ownXmlParserReadsPlainDocuments() {
		// The reader the save classes use on the old file. Start tags with and without attributes,
		// closed by '>' or '/>'.
		TagNode root = XmlParser.parse("<a x=\"1\" y='2' ><b/><c z=\"3\"/><d>t</d></a>").getRoot();
		// The value in single quotes is read, and so is the start tag with a space before '>'.
		assertEquals("2", root.getAttributes().get("y"));
		assertEquals(3, root.getChildren().size());
		assertEquals("3", root.getFirst("c").getAttributes().get("z"));
		// getLast on d returns its text child.
		assertEquals("t", root.getFirst("d").getLast().getText());
		// A leading XML declaration is skipped, and so are line breaks around the root.
		root = XmlParser.parse("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<a k=\"v\"/>\n").getRoot();
		assertEquals("v", root.getAttributes().get("k"));
		// Quoted strings, as in a DOCTYPE's SYSTEM literal.
		assertEquals("d", XmlParser.parse("<!DOCTYPE d SYSTEM \"d.dtd\"><d/>").getRoot().getTagName());
		// The scan starts at index 0 of " 'ab' x", skips the space and opens at index 1. It ends
		// at the closing quote, index 4.
		assertEquals(4, TextAnalyzer.New().getCommonString(" 'ab' x", 0).getEd());
		// In "'a' x" the closing quote is at index 2.
		assertEquals(2, TextAnalyzer.New().getSqlString("'a' x", 0).getEd());
		// A DOCTYPE name closed right by '>' or '['.
		assertEquals("d", XmlParser.parse("<!DOCTYPE d><d/>").getRoot().getTagName());
		assertEquals("d", XmlParser.parse("<!DOCTYPE d[<!ELEMENT d ANY>]><d/>").getRoot().getTagName());
	}

	@Test
	public void mobileDefVersionPathSurvivesSaveAndReload() throws Exception {
		write("MobileDef.xml", "<MobileDef VersionPath=\"hdwl.cfg\"/>");
		MetaMobileDefLoad load = new MetaMobileDefLoad(1);
		load.load(resolver(), "MobileDef.xml");
		// The loaded root is written back to the same file.
		new MetaMobileDefSave(load.getRootMetaObject()).save(resolver(), "MobileDef.xml");
		// The same loader instance is reused, and its root becomes the reloaded object.
		load.load(resolver(), "MobileDef.xml");
		assertEquals("hdwl.cfg", ((MetaMobileDef) load.getRootMetaObject()).getVersionPath());
	}

	private void assertLoadFails(String xml, int subCode) throws Exception {
		// The error text comes from the string resources, through the context the app sets.
		CoreException.context = RuntimeEnvironment.getApplication();
		write("Entry.xml", xml);
		try {
			new MetaEntryLoad(1).load(resolver(), "Entry.xml");
			fail("loaded " + xml);
		} catch (MetaException e) {
			// Only the low 16 bits of the code hold the sub-code that is compared.
			assertEquals(subCode, e.getCode() & 0xFFFF);
		}
	}
}
