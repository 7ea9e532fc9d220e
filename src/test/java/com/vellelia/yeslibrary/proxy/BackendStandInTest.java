/*
 * Runs the app as Host launches it, in remote mode, against a StubServer started in-process that
 * serves a per-test temporary copy of src/main/solution. Each test follows the same order: start
 * copies the solution and starts the server, launch drives the app to its login screen and keeps
 * its IAppProxy, and stop shuts the server down and clears LoginUtils. Tests that need a session
 * log in through LoginUtils after launch, and the document tests build their order through
 * newOrder and then call the proxies the factories return. Because the served copy belongs to one
 * test, a test may edit it before launch to see what the sync does.
 */
package com.vellelia.yeslibrary.proxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.util.Pair;

import com.dallatro.hdwl.Host;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.IAppData;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.bpm.meta.transform.WorkitemInfo;
import com.vellelia.yeslibrary.bpm.meta.transform.graph.TransBPMPath;
import com.vellelia.yeslibrary.cache.dict.ItemCacheManager;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.struct.dict.BaseItem;
import com.vellelia.yeslibrary.common.struct.dict.Item;
import com.vellelia.yeslibrary.common.struct.dict.ItemData;
import com.vellelia.yeslibrary.common.struct.rights.FormRights;
import com.vellelia.yeslibrary.common.util.LoginUtils;
import com.vellelia.yeslibrary.common.util.MutableLong;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.job.ChangePWDJob;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import stub.server.StubServer;

/**
 * The app, started as Android starts it (Host, remote mode), against the backend
 * stand-in (stubs/server) in-process on a free port. The metadata sync is the init's own
 * UpdateCallable; everything else goes through the app's proxies (RemoteServiceProxy, Request,
 * HttpClientRequest, DictServiceProxy, ComboBoxServiceProxy, SessionRightsProxy,
 * RemoteBPMServiceProxy, RemoteDataMapProxy, RemoteFileServiceProxy) and is read by the app's own
 * parsers; the password change goes through ChangePWDJob.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendStandInTest {
	/**
	 * Created in start and stopped in stop, so each test talks to its own server.
	 */
	private StubServer server;
	/** The stand-in's copy of the solution (the tests change it to see the sync follow). */
	private File served;
	/**
	 * Set only by launch; service() reads it, so service() works only after launch.
	 */
	private IAppProxy appProxy;
	/**
	 * The port the server reports after start(0); launch builds the app's URL from it.
	 */
	private int port;

	@Before
	public void start() throws Exception {
		// A fresh directory per test, so files edited or deleted by one test do not reach the
		// next.
		served = Files.createTempDirectory("stub-solution").toFile();
		// A relative path, resolved against the working directory, so the tests must run from the
		// module's root.
		Path from = new File("src/main/solution").toPath();
		try (Stream<Path> files = Files.walk(from)) {
			// Files.walk yields a directory before its entries, so each target directory exists
			// before files are copied into it.
			for (Path p : (Iterable<Path>) files::iterator) {
				// The root relativizes to an empty path, so the first entry resolves to served
				// itself, which createDirectories accepts because it already exists.
				Path to = served.toPath().resolve(from.relativize(p).toString());
				if (Files.isDirectory(p)) {
					Files.createDirectories(to);
				} else {
					Files.copy(p, to);
				}
			}
		}
		// The solution copy to serve, the canonical data directory under stubs/server, and a fresh
		// temporary work directory.
		server = new StubServer(served, new File("stubs/server/data").getCanonicalFile(),
				Files.createTempDirectory("stub-work").toFile());
		port = server.start(0).getPort();
	}

	@After
	public void stop() {
		// LoginUtils is cleared as well so that state from this test's logins does not carry into
		// the next test.
		server.stop();
		LoginUtils.clear();
	}

	/** Starts the app against the stand-in and runs it until the login screen shows (the init is done). */
	private IAppProxy launch() throws Exception {
		Host host = new Host();
		// Set before launch so the app starts with the stub server's /hdwl address.
		host.setMetaData("com_vellelia_yeslibrary_URL", "http://127.0.0.1:" + port + "/hdwl");
		host.launch();
		// The 60-second bound makes a stuck init fail the test instead of hanging it.
		host.runUntil(a -> a.getClass().getSimpleName().equals("DefaultLoginActivity"), Duration.ofSeconds(60));
		Application app = RuntimeEnvironment.getApplication();
		// Kept in the field so service() and the tests reach the same proxy.
		appProxy = DefaultApplication.getAppProxy(app);
		return appProxy;
	}

	private IServiceProxy service() throws Exception {
		// A null form: these calls are not tied to any form, unlike the document calls below,
		// which pass one.
		return ServiceProxyFactory.newServiceProxy(null, appProxy);
	}

	@Test
	public void metadataSyncFetchesChangedFilesAndDropsRemovedOnes() throws Exception {
		Path home = served.toPath().resolve("Main/Form/Home.xml");
		// Only the Caption attribute changes; if the text were not found, changed would equal the
		// original and the check after launch would prove nothing about the sync.
		String changed = new String(Files.readAllBytes(home), StandardCharsets.UTF_8).replace("Caption=\"Welcome\"", "Caption=\"Welcome back\"");
		Files.write(home, changed.getBytes(StandardCharsets.UTF_8));
		// A file removed on the server side should also be removed from the app's copy by the
		// sync.
		Files.delete(served.toPath().resolve("Main/Form/Color.xml"));
		launch();
		// The app's own solution directory, where the sync writes.
		File solution = AppProxyHelper.getSolutionPath(RuntimeEnvironment.getApplication());
		assertEquals(changed, new String(Files.readAllBytes(new File(solution, "Main/Form/Home.xml").toPath()), StandardCharsets.UTF_8));
		assertFalse(new File(solution, "Main/Form/Color.xml").exists());
		// An untouched file is still there, so the sync did not just empty the directory.
		assertTrue(new File(solution, "Main/Form/Order.xml").exists());
		// On resume the app checks the manifest's MD5 (kept by the sync) with the server's.
		IAppData appData = appProxy.getAppData();
		assertTrue(service().checkMD5(appData.getMd5(), appData.getAppKey(), false));
		// A wrong value ("0") must fail, which shows checkMD5 actually compares rather than always
		// passing.
		assertFalse(service().checkMD5("0", appData.getAppKey(), false));
	}

	@Test
	public void loginIsCheckedAndRightsFollowTheUsersFile() throws Exception {
		launch();
		try {
			// A wrong password must throw rather than return, and passError must be set.
			LoginUtils.login(appProxy, "clerk", "wrong", -1, -1, null);
			fail("a wrong password logged in");
		} catch (NetWorkException e) {
			assertTrue(e.passError());
		}
		assertFalse(appProxy.getAppData().isLogin());
		// Requested before any successful login, so the rights call has no session.
		ISessionRightsProxy rights = SessionRightsProxyFactory.newServiceProxy(null, appProxy);
		try {
			rights.loadEntryRights(-1);
			fail("rights without a session");
		} catch (NetWorkException e) {
			// Without a session the server answers in a way the proxy reports as needLogout.
			assertTrue(e.needLogout());
		}
		LoginUtils.login(appProxy, "clerk", "clerk1", -1, -1, null);
		assertTrue(appProxy.getAppData().isLogin());
		assertTrue(service().checkSession());
		// The clerk lacks the full entry rights but still sees the order entry.
		assertFalse(rights.loadEntryRights(-1).hasAllRights());
		assertTrue(rights.loadEntryRights(-1).getRightsList().contains("Main/Entry_Order"));
		// Full operation rights on Order, but none of the full rights on Delivery.
		assertTrue(rights.loadFormRights("Order", null, -1).hasAllOptRights());
		FormRights other = rights.loadFormRights("Delivery", null, -1);
		assertFalse(other.hasAllOptRights());
		assertFalse(other.hasAllEnableRights());
		// ChangePWDJob: both passwords go RSA-encrypted; the server's rule refuses a short one.
		IForm home = appProxy.newForm("Home", null, null);
		// The user ID that the password change is made for, read after login.
		long me = appProxy.getAppData().getUserID();
		try {
			// doInBackground runs the job on the test thread, so its NetWorkException reaches the
			// catch; a password against the rule clears passError, unlike a wrong old password.
			new ChangePWDJob(home, me, "clerk1", "abc").doInBackground();
			fail("a password against the rule was taken");
		} catch (NetWorkException e) {
			assertFalse(e.passError());
		}
		new ChangePWDJob(home, me, "clerk1", "clerk22").doInBackground();
		// After logout the session check fails, and only the new password is used to log in again.
		service().logout();
		assertFalse(service().checkSession());
		LoginUtils.login(appProxy, "clerk", "clerk22", -1, -1, null);
		assertTrue(service().checkSession());
	}

	/**
	 * A new order made by the Order form as NewOpt makes it (the OID that the server applies, in the
	 * document and its head row), with a head row and two lines, the second deleted.
	 */
	private IForm newOrder() throws Exception {
		IForm form = appProxy.newForm("Order", null, null);
		form.newDocument();
		Document doc = form.getDocument();
		// The OID is asked of the server and set both on the document and on the head row's OID
		// column, so the save can be checked to keep it.
		long newOID = ServiceProxyFactory.newServiceProxy(form, appProxy).applyNewOID("Order");
		doc.setOID(newOID);
		doc.get("Order_H").setObject("OID", newOID);
		doc.setNew();
		doc.get("Order_H").setObject("NO", "SO-1");
		doc.get("Order_H").setObject("Customer", 11L);
		DataTable lines = doc.get("Order_D");
		// append returns the new row's index; setPos moves to it so the following setObject writes
		// that row.
		lines.setPos(lines.append());
		lines.setObject("Item", "Bolt");
		lines.setPos(lines.append());
		lines.setObject("Item", "Gone");
		// The second line is deleted before any save, so a saved document should carry one line.
		lines.delete(1);
		return form;
	}

	@Test
	public void savedDocumentsGetOIDsAndLoadBackUntilDeleted() throws Exception {
		launch();
		LoginUtils.login(appProxy, "admin", "admin", -1, -1, null);
		IForm form = newOrder();
		long newOID = form.getDocument().getOID();
		Document saved = ServiceProxyFactory.newServiceProxy(form, appProxy).saveByForm(form, "Order", form.getDocument());
		long oid = saved.getOID();
		// The save keeps the OID applied in newOrder, and it is positive.
		assertEquals(newOID, oid);
		assertTrue(oid > 0);
		assertEquals(oid, (long) saved.get("Order_H").getLong(0, "OID"));
		DataTable lines = saved.get("Order_D");
		// Only the line that was not deleted is saved.
		assertEquals(1, lines.size());
		// Each line's SOID is the document's OID, while the line has an OID of its own.
		assertEquals(oid, (long) lines.getLong(0, "SOID"));
		assertTrue(lines.getLong(0, "OID") != oid);

		Document loaded = ServiceProxyFactory.newServiceProxy(form, appProxy).loadByForm(form, form.getMetaForm(), oid, null, null);
		assertEquals("SO-1", loaded.get("Order_H").getString(0, "NO"));
		assertEquals("Bolt", loaded.get("Order_D").getString(0, "Item"));

		// The data map carries the order into a new delivery.
		Document delivery = DataMapProxyFactory.newServiceProxy(form, appProxy).mapInMid("Order2Delivery", loaded.toJSON(), "Delivery");
		assertEquals(-1, delivery.getOID());
		assertEquals("SO-1", delivery.get("Delivery_H").getString(0, "OrderNO"));
		assertEquals(1, delivery.get("Delivery_D").size());

		ServiceProxyFactory.newServiceProxy(form, appProxy).deleteByForm(form, "Order", oid);
		try {
			// After deleteByForm the same load must throw, with fileNotExistError set.
			ServiceProxyFactory.newServiceProxy(form, appProxy).loadByForm(form, form.getMetaForm(), oid, null, null);
			fail("a deleted document loaded");
		} catch (NetWorkException e) {
			assertTrue(e.fileNotExistError());
		}
	}

	@Test
	public void dictionaryAndComboBoxItemsComeFromTheDataFiles() throws Exception {
		launch();
		LoginUtils.login(appProxy, "admin", "admin", -1, -1, null);
		IDictServiceProxy dict = DictServiceProxyFactory.newServiceProxy(null, appProxy, false);
		// Enabled items only (state mask 1): the discarded customer is left out.
		Pair<Integer, BaseItem[]> page = dict.getQueryData("Customer", 0, 10, 0, "", 1, null, null, "Order", "Customer");
		assertEquals(Integer.valueOf(2), page.first);
		assertEquals(2, page.second.length);
		// Search on Name with the text "south" finds only customer 12.
		ItemData[] found = dict.lookup("Customer", "Name", "south", null, null, 7, 0, 10, "Order", "Customer");
		assertEquals(1, found.length);
		assertEquals(Long.valueOf(12), found[0].getOID());
		Item[] items = dict.loadItems("Customer", 12L);
		assertEquals("South Supply", items[0].getCaption());
		// Locate by Code: "C01" is customer 11.
		assertEquals(Long.valueOf(11), dict.locate("Customer", "Code", "C01", null, null, 7).getOID());
		// As PreLoadDictJob: the items of several dictionaries in one request, into the item caches.
		Map<String, List<Long>> load = new HashMap<>();
		load.put("Customer", Arrays.asList(11L, 12L));
		// The function hands the proxy the cache for each dictionary key, so the loaded items land
		// where the app's item caches keep them.
		dict.batchLoadItems(load, key -> ItemCacheManager.getInstance().getCacheByKey(key));
		assertEquals("North Trading", ItemCacheManager.getInstance().getCacheByKey("Customer").getItemCache(11).getCaption());
		// The order form's combo box runs "SELECT Name, Code FROM Color WHERE Enable = 1".
		List<com.vellelia.yeslibrary.ui.form.internal.component.select.item.Item> colors = ComboBoxServiceProxyFactory.newServiceProxy(null, appProxy)
				.getComboBoxQueryItems(appProxy.getAppData(), "Order", "Color", 0, new ArrayList<>(), null);
		// Both enabled colours come back.
		assertEquals(2, colors.size());
	}

	@Test
	public void workflowStartsAtTheFirstTaskAndEndsOnCommit() throws Exception {
		launch();
		LoginUtils.login(appProxy, "admin", "admin", -1, -1, null);
		IForm form = newOrder();
		// Saved first, so the instance is started on a stored order's OID.
		long oid = ServiceProxyFactory.newServiceProxy(form, appProxy).saveByForm(form, "Order", form.getDocument()).getOID();
		IBPMServiceProxy bpm = BPMServiceProxyFactory.newServiceProxy(form, appProxy);
		// As StartInstanceJob: the form key, the OID, the process key.
		bpm.startInstance("Order", oid, "OrderFlow", null);
		assertTrue(bpm.isInstanceStarted(oid));
		Document doc = ServiceProxyFactory.newServiceProxy(form, appProxy).loadByForm(form, form.getMetaForm(), oid, null, null);
		// The work item comes with the loaded document, in its expand data under "WorkitemInfo".
		WorkitemInfo info = (WorkitemInfo) doc.getExpandData("WorkitemInfo");
		assertNotNull(info);
		assertEquals(oid, info.getOID());
		// As OpenWorkitemJob: the work item again by its ID.
		assertEquals(oid, bpm.downloadWorkitemInfo(info.getWorkitemID()).getOID());
		// The path has three nodes; after the start, the node at index 1 is passed and the one at
		// index 2 is not.
		TransBPMPath path = bpm.loadProcessPath(oid);
		assertEquals("OrderFlow", path.getProcessKey());
		assertEquals(3, path.getNodes().size());
		assertTrue(path.getNodes().get(1).passed);
		assertFalse(path.getNodes().get(2).passed);
		// As CommitWorkitemJob: the work item with the audit result, sent back.
		info.setAuditResult(1);
		info.setOperationType(0);
		bpm.commitWorkitem(info.toJSON().toString(), null);
		assertFalse(bpm.isInstanceStarted(oid));
		assertTrue(bpm.loadProcessPath(oid).getNodes().get(2).passed);
	}

	@Test
	public void uploadedAttachmentDownloadsBackWithACheckCode() throws Exception {
		launch();
		LoginUtils.login(appProxy, "admin", "admin", -1, -1, null);
		IForm form = newOrder();
		// The order is never saved; its OID is set directly instead.
		form.getDocument().setOID(1001);
		// The bytes include 0, 0xff and CR LF, so any text or charset conversion on the way would
		// change them.
		byte[] content = {1, 2, 3, 0, (byte) 0xff, 13, 10};
		File file = Files.createTempFile("note", ".bin").toFile();
		Files.write(file.toPath(), content);
		IFileServiceProxy files = FileServiceProxyFactory.newServiceProxy(appProxy);
		// The path the server returns names the attachment for the download.
		String path = files.uploadAttachmentOnly(form, "Order", file, "note.bin");
		assertNotNull(path);
		// Filled by downloadAttachment as an out parameter; it must be non-zero after the call.
		MutableLong checkCode = new MutableLong(0L);
		InputStream in = files.downloadAttachment(form, "Order", path, null, checkCode);
		assertTrue(checkCode.value != 0);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[256];
		// read returns -1 at the end of the stream, which ends the loop.
		for (int n; (n = in.read(b)) > 0; ) {
			out.write(b, 0, n);
		}
		assertArrayEquals(content, out.toByteArray());
	}
}
