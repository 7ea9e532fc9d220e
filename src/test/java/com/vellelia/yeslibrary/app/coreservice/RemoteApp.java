package com.vellelia.yeslibrary.app.coreservice;

import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.util.LoginUtils;

import android.os.Looper;

import com.vellelia.yeslibrary.parser.base.IAsyncListener;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import stub.server.StubServer;

/**
 * The app in remote mode against the backend stand-in, started in-process on loopback: the steps
 * that InitRunnable runs (metadata from the server, meta factory, temporary client ID), then a
 * login as LoginTask does it. Forms come from the app proxy's newForm.
 */
public class RemoteApp {
	public final StubServer server;
	/** The stand-in's work folder (saved documents, attachments). */
	public final File work;
	public final String url;
	public final IAppProxy appProxy;

	public RemoteApp(String user, String password) throws Exception {
		this(new File("src/main/solution").getCanonicalFile(), new File("stubs/server/data").getCanonicalFile(), user, password);
	}

	/** The same against a stand-in that serves the given solution and data folders. */
	public RemoteApp(File solution, File data, String user, String password) throws Exception {
		work = Files.createTempDirectory("stub-work").toFile();
		server = new StubServer(solution, data, work);
		url = "http://127.0.0.1:" + server.start(0).getPort() + "/hdwl";
		YigoCoreService service = Robolectric.buildService(YigoCoreService.class).create().get();
		appProxy = DefaultApplication.getAppProxy(service);
		ProgressPublish publish = new ProgressPublish(service);
		CoreServiceUtils.decompressMetaFile(service, publish);
		appProxy.getAppData().setLocalMode(false);
		CoreServiceUtils.checkAndUpdateMetaFiles(service, publish, url);
		CoreServiceUtils.appStartInit(service, url, 30000);
		LoginUtils.login(appProxy, user, password, -1, -1, null);
	}

	/**
	 * Runs a script on the form as an operation does, and runs the main looper until it has
	 * finished (an async function's job included) and the form's chain queue is idle. Its failure
	 * is thrown.
	 */
	public Object eval(IForm form, String script) throws Exception {
		Object[] result = new Object[1];
		Exception[] failure = new Exception[1];
		boolean[] done = new boolean[1];
		form.eval(0, script, new ViewEvalContext(form), null, new IAsyncListener() {
			@Override
			public void failed(Object self, Exception e) {
				failure[0] = e;
				done[0] = true;
			}

			@Override
			public void successed(boolean async, Object data) {
				result[0] = data;
				done[0] = true;
			}
		}, null);
		long end = System.currentTimeMillis() + 20000;
		while ((!done[0] || form.getChainQueue().isRunning()) && System.currentTimeMillis() < end) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		if (failure[0] != null) {
			throw failure[0];
		}
		if (!done[0]) {
			throw new AssertionError("the script did not finish: " + script);
		}
		return result[0];
	}

	/**
	 * A copy of the shipped solution and the stand-in's data in a new folder (subfolders
	 * "solution" and "data"), for a test that changes what the server serves.
	 */
	public static File copyServerFiles() throws Exception {
		File work = Files.createTempDirectory("served").toFile();
		copy(new File("src/main/solution").toPath(), new File(work, "solution").toPath());
		copy(new File("stubs/server/data").toPath(), new File(work, "data").toPath());
		return work;
	}

	private static void copy(Path from, Path to) throws Exception {
		try (Stream<Path> paths = Files.walk(from)) {
			for (Path p : (Iterable<Path>) paths::iterator) {
				Path target = to.resolve(from.relativize(p).toString());
				if (Files.isDirectory(p)) {
					Files.createDirectories(target);
				} else {
					Files.copy(p, target);
				}
			}
		}
	}

	/** Replaces the first occurrence of the text in the file. */
	public static void edit(File file, String text, String replacement) throws Exception {
		String s = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		Files.write(file.toPath(), s.replace(text, replacement).getBytes(StandardCharsets.UTF_8));
	}

	public void stop() {
		server.stop();
	}
}
