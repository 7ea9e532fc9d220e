/*
 * Exposes the socket manager to the expression engine. getImplTable pairs each script function
 * name with an implementation. Every implementation fetches the shared SocketManager through
 * getSocketInstance, so whichever is called first creates it with that call's form, executor and
 * context. The message functions form a cycle: after the MessageReceive signal, GetSocketMessage
 * returns the current text and SocketEventFinish moves on to the next queued one.
 */
package com.vellelia.yeslibrary.authen.websocket;

import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;

public class WebSocketImplCluster extends BaseFunImplCluster {
    @Override
    public Object[][] getImplTable() {
        return new Object[][]{
                {"ConnectSocket", new ConnectSocketImpl()},
                {"DisConnectSocket", new DisConnectSocketImpl()},
                {"SocketEventFinish", new SocketEventFinishImpl()},
                {"GetSocketMessage", new GetSocketMessageImpl()},
                {"SendMessage", new SendMessageImpl()}
        };
    }

    private class ConnectSocketImpl extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String opName, ViewEvalContext context, Object[] operands, IExecutor executor) throws
                Exception {
            // Repeated calls do nothing while the connection is open.
            SocketManager.getSocketInstance(context.getForm(), executor, context).connect();
            return null;
        }
    }

    private class DisConnectSocketImpl extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String opName, ViewEvalContext context, Object[] operands, IExecutor executor) throws
                Exception {
            SocketManager.getSocketInstance(context.getForm(), executor, context).disconnect();
            return null;
        }
    }

    private class SocketEventFinishImpl extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String opName, ViewEvalContext context, Object[] operands, IExecutor executor) throws
                Exception {
            SocketManager.getSocketInstance(context.getForm(), executor, context).next();
            return null;
        }
    }

    private class GetSocketMessageImpl extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String opName, ViewEvalContext context, Object[] operands, IExecutor executor) throws
                Exception {
            // Returns null until a first message has been dispatched.
            return SocketManager.getSocketInstance(context.getForm(), executor, context).getMessage();
        }
    }

    private class SendMessageImpl extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String opName, ViewEvalContext context, Object[] operands, IExecutor executor) throws
                Exception {
            // Queues the first operand's text through dealMessage, so it is dispatched locally
            // through MessageReceive like a frame received from the server.
            SocketManager.getSocketInstance(context.getForm(), executor, context).dealMessage(getString(0));
            return null;
        }
    }
}
