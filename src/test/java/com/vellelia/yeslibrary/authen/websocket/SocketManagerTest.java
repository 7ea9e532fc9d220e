/*
 * Each test clears SocketManager's static instance and first-message flag, takes a free loopback
 * port, writes it into the package metadata under the WEB_SOCKET_PORT key, starts Pusher on that
 * port and only then logs in a RemoteApp as admin. Pusher records each connection and its request
 * path in lists that the test thread polls through waitFor while it runs the main looper. The
 * tests run ConnectSocket and DisConnectSocket on a Calc form and count the connections the server
 * has seen to tell whether the client reconnected.
 */
package com.vellelia.yeslibrary.authen.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.vellelia.yeslibrary.app.coreservice.RemoteApp;
import com.vellelia.yeslibrary.ui.base.IForm;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Messages pushed over the websocket (a Java-WebSocket server in-process on loopback, at
 * the manifest's WEB_SOCKET_PORT) reach the Calc form's MessageReceive handler one at a time, and
 * a closed connection is opened again on the main looper's clock.
 */
@RunWith(RobolectricTestRunner.class)
public class SocketManagerTest {
	private final Application context = RuntimeEnvironment.getApplication();
	/**
	 * Copy-on-write lists, because Pusher's callbacks add to them on the server's threads while
	 * the test thread reads them.
	 */
	private final List<String> paths = new CopyOnWriteArrayList<>();
	private final List<WebSocket> clients = new CopyOnWriteArrayList<>();
	private RemoteApp app;
	private Pusher pusher;
	/**
	 * Must be set before Pusher is built, since its constructor binds to this port.
	 */
	private int port;

	/** The push server: it keeps the path each client connects to. */
	private class Pusher extends WebSocketServer {
		Pusher() {
			super(new InetSocketAddress("127.0.0.1", port));
			// Lets the server bind the port that the probe socket in start has only just released.
			setReuseAddr(true);
		}

		@Override
		public void onOpen(WebSocket conn, ClientHandshake handshake) {
			// The resource descriptor is the path the client asked for, which the first test
			// compares.
			paths.add(handshake.getResourceDescriptor());
			clients.add(conn);
		}

		/**
		 * The remaining callbacks do nothing; the tests look only at openings.
		 */
		@Override
		public void onClose(WebSocket conn, int code, String reason, boolean remote) {
		}

		@Override
		public void onMessage(WebSocket conn, String message) {
		}

		@Override
		public void onError(WebSocket conn, Exception ex) {
		}

		@Override
		public void onStart() {
		}
	}

	@Before
	public void start() throws Exception {
		// Clearing the static instance keeps a manager from an earlier test in the same JVM from
		// being reused with the old port.
		ReflectionHelpers.setStaticField(SocketManager.class, "socketManager", null);
		ReflectionHelpers.setStaticField(SocketManager.class, "isFirstMessage", true);
		// Port 0 lets the system pick a free port; the socket is closed at once so that Pusher can
		// bind it.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		// The application info's metadata holds the manifest's meta-data, so the client reads the
		// test's port from here.
		Bundle metaData = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData;
		metaData.putInt("com_vellelia_yeslibrary_WEB_SOCKET_PORT", port);
		pusher = new Pusher();
		pusher.start();
		app = new RemoteApp("admin", "admin");
	}

	@After
	public void stop() throws Exception {
		pusher.stop(1000);
		app.stop();
	}

	/**
	 * Runs the main looper on each round so posted work executes, and sleeps 10 ms so socket
	 * threads can deliver; fails after 10 s.
	 */
	private void waitFor(java.util.function.BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	@Test
	public void pushedMessagesReachTheFormsHandlerInTurn() throws Exception {
		IForm calc = app.appProxy.newForm("Calc", null, null);
		app.eval(calc, "Log = ''; ConnectSocket()");
		waitFor(() -> clients.size() == 1);
		// The client connects to a path that holds the app's client ID.
		assertEquals("/boke-websocket/gateway/" + app.appProxy.getAppData().getClientID() + "/1", paths.get(0));

		// Both messages are sent back to back; Log reading "ab" shows that both were handled in
		// the order sent.
		clients.get(0).send("a");
		clients.get(0).send("b");
		waitFor(() -> "ab".equals(evalQuietly(calc, "Log")));
	}

	/** After the server closes the connection, the client connects again 5 s later on the main looper. */
	@Test
	public void closedConnectionIsOpenedAgainAfterFiveSeconds() throws Exception {
		IForm calc = app.appProxy.newForm("Calc", null, null);
		app.eval(calc, "ConnectSocket()");
		waitFor(() -> clients.size() == 1);
		long before = System.currentTimeMillis();
		// The server closes the connection; the 500 ms sleep lets the client's close event arrive
		// first.
		clients.get(0).close();
		Thread.sleep(500);
		// idle runs the due work without moving the looper's clock, so an elapsed time under 4 s
		// shows that nothing blocked the main thread while waiting to reconnect.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("the main thread was held", System.currentTimeMillis() - before < 4000);
		assertEquals(1, clients.size());
		// Moving the clock 5 s reaches the scheduled reconnect, which makes a second connection.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		waitFor(() -> clients.size() == 2);
	}

	/** DisConnectSocket keeps the connection closed; ConnectSocket then opens it again. */
	@Test
	public void disconnectedSocketStaysClosedUntilConnectedAgain() throws Exception {
		IForm calc = app.appProxy.newForm("Calc", null, null);
		app.eval(calc, "ConnectSocket()");
		waitFor(() -> clients.size() == 1);
		app.eval(calc, "DisConnectSocket()");
		// Six seconds is past the 5 s reconnect delay, and the sleep gives any reconnect time to
		// reach the server, so a count still at 1 shows none happened.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		Thread.sleep(500);
		assertEquals(1, clients.size());

		app.eval(calc, "ConnectSocket()");
		waitFor(() -> clients.size() == 2);
	}

	/**
	 * Wraps the checked exception so that eval can be called inside a waitFor lambda.
	 */
	private Object evalQuietly(IForm form, String script) {
		try {
			return app.eval(form, script);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
