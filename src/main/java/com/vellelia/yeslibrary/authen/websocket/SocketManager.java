/*
 * Keeps one process-wide WebSocket connection and feeds its text messages, one at a time, to the
 * app's event system. Incoming frames are posted to the main thread and queued, at most ten. Each
 * is moved into message before the MessageReceive signal is sent, and the next is dispatched only
 * when next is called. An unexpected close schedules reconnects on the main-thread handler;
 * disconnect sets a flag that suppresses them.
 */
package com.vellelia.yeslibrary.authen.websocket;

import android.os.Handler;
import android.os.Looper;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;

import java.net.URI;
import java.util.LinkedList;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class SocketManager {

    private static final String MESSAGERECEIVE = "MessageReceive";
    public static final Handler handler = new Handler(Looper.getMainLooper());
    private static SocketManager socketManager = null;
    /**
     * True while no message is being handled, so dealMessage must start dispatch itself. next sets
     * it false when it hands one out and true again once the queue is empty. It is static, like
     * the queue.
     */
    private static boolean isFirstMessage = true;
    private static LinkedList<String> messageQueue = null;
    private final IForm form;
    private final ViewEvalContext context;
    int reConnectTime;
    int reConnectTimeOut = 10 * 1000;
    private SocketClient socketClient;
    private IExecutor executor;
    private String message = null;
    private volatile boolean closedByUser = false;

    private SocketManager(IForm form, IExecutor executor, ViewEvalContext context) {
        this.form = form;
        this.executor = executor;
        this.context = context;
        initSocket();
    }

    /**
     * Only the first call creates the manager, so the form, executor and context of later calls
     * are ignored. The queue is also created here, before dealMessage can be reached through the
     * returned instance.
     */
    public static SocketManager getSocketInstance(IForm form, IExecutor executor, ViewEvalContext context) {
        if (socketManager == null) {
            socketManager = new SocketManager(form, executor, context);
        }
        if (messageQueue == null) {
            messageQueue = new LinkedList<>();
        }
        return socketManager;
    }

    public void initSocket() {
        String url = this.context.getAppData().getUrl();
        // Example: with a four-letter scheme, host h and port 80, indexOf gives 4, so hostStart is
        // 7, and the port colon at 8 ends the host. Without a port, the last colon is the scheme's
        // at 4, which is below 7, so the host ends at the next slash or at the end of the string.
        int hostStart = url.indexOf(":") + 3;
        int hostEnd = url.lastIndexOf(":");
        if (hostEnd < hostStart) {
            hostEnd = url.indexOf("/", hostStart);
            if (hostEnd < 0) {
                hostEnd = url.length();
            }
        }
        String host = url.substring(hostStart, hostEnd);
        // A case-insensitive https prefix selects wss, anything else ws. The port comes from
        // AppInterface, not from the app url, and the path ends with the client ID and user ID.
        String scheme = url.regionMatches(true, 0, "https:", 0, 6) ? "wss://" : "ws://";
        url = scheme + host + ":" + AppInterface.getWebSocketPort(this.context.getContext())
                + "/boke-websocket/gateway/" + this.context.getAppData().getClientID() + "/" + this.context
                .getAppData().getUserID();
        socketClient = new SocketClient(URI.create(url));
    }

    public void dealMessage(String message) {
        try {
            messageQueue.add(message);
            if (messageQueue.size() > 10) {//队列大于10丢掉
                messageQueue.removeFirst();
            }
            if (isFirstMessage) {
                next();
            }
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }
    }

    public void next() {
        if (messageQueue.size() > 0) {
            isFirstMessage = false;
            this.message = messageQueue.removeFirst();
            this.context.getForm().getAppProxy().getAppData().getAppEventManager().sendSignal(MESSAGERECEIVE);
        } else {
            isFirstMessage = true;
        }
    }

    public String getMessage() {
        return message;
    }

    public void connect() {
        closedByUser = false;
        if (!socketClient.isOpen()) {
            if (socketClient.isClosed()) {
                initSocket();
            }
            socketClient.connect();
        }
    }

    public void reConnect() {
        // Retries every 5 s while the time spent retrying is below 10 000 ms; onOpen resets it to 0.
        if (reConnectTime < reConnectTimeOut) {
            // Example: the first close schedules a retry and raises the total to 5000, and a
            // second raises it to 10000. A third, with no open in between, falls to the branch
            // that only logs a network error.
            reConnectTime += 5 * 1000;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (closedByUser) {
                        return;
                    }
                    initSocket();
                    connect();
                }
            }, 5 * 1000);
        } else {
            try {
                throw new Exception(context.getContext().getResources().getString(R.string.exc_network_unknow));
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
            }
        }
    }

    public void disconnect() {
        // Set before closing, so the onClose this triggers does not start a reconnect, and any
        // retry already pending returns early.
        closedByUser = true;
        try {
            socketClient.closeBlocking();
        } catch (InterruptedException e) {
            LogUtils.printStackTrace(e);
        }
    }

    public class SocketClient extends WebSocketClient {

        public SocketClient(URI serverUri) {
            super(serverUri);
        }

        @Override
        public void onOpen(ServerHandshake handshakedata) {
            reConnectTime = 0;
        }

        @Override
        public void onMessage(final String message) {
            // Library callbacks arrive off the main thread; posting moves queue handling onto the
            // main looper.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dealMessage(message);
                }
            });
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            // Any close, local or remote, starts a reconnect unless disconnect was requested.
            if (!closedByUser) {
                reConnect();
            }
        }

        @Override
        public void onError(Exception ex) {
        }
    }


}
