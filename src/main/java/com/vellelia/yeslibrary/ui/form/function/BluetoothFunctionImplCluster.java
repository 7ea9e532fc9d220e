/*
 * Registers ten Bluetooth script functions with the evaluator. Each implementation asks the form's
 * Android proxy to check the listed permissions. Once they are granted, it calls the matching
 * method on the form's Bluetooth manager and hands over the IExecutor so the manager can carry the
 * call forward. If the permissions are refused, every function terminates the executor with false
 * and a NoneMessageException. evalImpl returns true right after requesting the check; the
 * Bluetooth work happens only inside the granted callback. Every function also reports checkAsync
 * as true.
 */
package com.vellelia.yeslibrary.ui.form.function;

import android.os.Build;

import com.vellelia.yeslibrary.common.util.IOnError;
import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.EvalScope;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.task.async.NoneMessageException;

public class BluetoothFunctionImplCluster extends BaseFunImplCluster {
    /**
     * Each row pairs a script function name with its implementation instance. A new Bluetooth
     * function is reachable only once it has a row here.
     */
    @Override
    public Object[][] getImplTable() {
        return new Object[][]{
                {"OpenBluetooth", new OpenBluetoothImpl()},
                {"CloseBluetooth", new CloseBluetoothImpl()},
                {"IsBluetoothOpen", new IsBluetoothOpenImpl()},
                {"SearchBluetooth", new SearchBluetoothImpl()},
                {"StopSearchBluetooth", new StopSearchBluetoothImpl()},
                {"IsBluetoothSearching", new IsBluetoothSearchingImpl()},
                {"BondBluetooth", new BondBluetoothImpl()},
                {"GetBluetoothBondState", new GetBluetoothBondStateImpl()},
                {"SendByBluetooth", new SendByBluetoothImpl()},
                {"SendFileByBluetooth", new SendFileByBluetoothImpl()}
        };

    }

    /**
     * OpenBluetooth needs only the BLUETOOTH permission and passes just the executor to the
     * manager's open.
     */
    private class OpenBluetoothImpl extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String s, final ViewEvalContext context,
                               Object[] objects, final IExecutor executor) throws Exception {
            final IForm form = context.getForm();
            form.getAndroidProxy().checkPermission(new Runnable() {
                @Override
                public void run() {
                    form.getBluetoothManager().open(executor);
                }
            }, new IOnError() {
                @Override
                public void onError(Exception e) {
                    // A refused permission ends the script call with false. Using
                    // NoneMessageException, as every function here does, keeps the failure from
                    // being reported as an ordinary error message.
                    executor.terminate(false, new NoneMessageException());
                }
            }, "android.permission.BLUETOOTH");
            return true;
        }

        /**
         * Returns true whatever the arguments are, marking the function as asynchronous to the
         * evaluator. Its outcome travels through the executor, not through the value evalImpl
         * returns.
         */
        @Override
        public boolean checkAsync(String functionName, IEvalContext context, Object[] paramObjs) {
            return true;
        }
    }

    /**
     * CloseBluetooth asks for BLUETOOTH_ADMIN as well as BLUETOOTH before calling the manager's
     * close.
     */
    private class CloseBluetoothImpl extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String s, final ViewEvalContext context,
                               Object[] objects, final IExecutor executor) throws Exception {
            final IForm form = context.getForm();
            form.getAndroidProxy().checkPermission(new Runnable() {
                @Override
                public void run() {
                    form.getBluetoothManager().close(executor);
                }
            }, new IOnError() {
                @Override
                public void onError(Exception e) {
                    executor.terminate(false, new NoneMessageException());
                }
            }, "android.permission.BLUETOOTH", "android.permission.BLUETOOTH_ADMIN");
            return true;
        }

        @Override
        public boolean checkAsync(String functionName, IEvalContext context, Object[] paramObjs) {
            return true;
        }
    }

    /**
     * IsBluetoothOpen needs only BLUETOOTH. The answer is left to the manager's isOpen, which
     * receives the executor.
     */
    private class IsBluetoothOpenImpl extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String s, final ViewEvalContext context,
                               Object[] objects, final IExecutor executor) throws Exception {
            final IForm form = context.getForm();
            form.getAndroidProxy().checkPermission(new Runnable() {
                @Override
                public void run() {
                    form.getBluetoothManager().isOpen(executor);
                }
            }, new IOnError() {
                @Override
                public void onError(Exception e) {
                    executor.terminate(false, new NoneMessageException());
                }
            }, "android.permission.BLUETOOTH");
            return true;
        }

        @Override
        public boolean checkAsync(String functionName, IEvalContext context, Object[] paramObjs) {
            return true;
        }
    }

    /**
     * SearchBluetooth also requests ACCESS_COARSE_LOCATION on top of BLUETOOTH and
     * BLUETOOTH_ADMIN. It forwards the context, executor, form and getString(0), getString(1) and
     * getString(2) to startSearch.
     */
    private class SearchBluetoothImpl extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String s, final ViewEvalContext context,
                               Object[] objects, final IExecutor executor) throws Exception {
            final IForm form = context.getForm();
            form.getAndroidProxy().checkPermission(new Runnable() {
                @Override
                public void run() {
                    // The scope is cloned inside the granted callback, so it reflects the
                    // executor's scope at the moment permission is granted. The manager receives
                    // this clone rather than the live scope.
                    EvalScope scope = executor.getEvalScope().clone();
                    form.getBluetoothManager().startSearch(context, executor, scope,
                            form, getString(0), getString(1), getString(2));
                }
            }, new IOnError() {
                @Override
                public void onError(Exception e) {
                    executor.terminate(false, new NoneMessageException());
                }
            }, "android.permission.BLUETOOTH", "android.permission.BLUETOOTH_ADMIN", "android.permission.ACCESS_COARSE_LOCATION");
            return true;
        }

        @Override
        public boolean checkAsync(String functionName, IEvalContext context, Object[] paramObjs) {
            return true;
        }
    }

    /**
     * StopSearchBluetooth requires the same two permissions as CloseBluetooth and passes only the
     * executor to stopSearch.
     */
    private class StopSearchBluetoothImpl extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String s, final ViewEvalContext context,
                               Object[] objects, final IExecutor executor) throws Exception {
            final IForm form = context.getForm();
            form.getAndroidProxy().checkPermission(new Runnable() {
                @Override
                public void run() {
                    form.getBluetoothManager().stopSearch(executor);
                }
            }, new IOnError() {
                @Override
                public void onError(Exception e) {
                    executor.terminate(false, new NoneMessageException());
                }
            }, "android.permission.BLUETOOTH", "android.permission.BLUETOOTH_ADMIN");
            return true;
        }

        @Override
        public boolean checkAsync(String functionName, IEvalContext context, Object[] paramObjs) {
            return true;
        }
    }

    /**
     * IsBluetoothSearching needs only BLUETOOTH. The manager's isSearching is given the executor
     * to report the state.
     */
    private class IsBluetoothSearchingImpl extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String s, final ViewEvalContext context,
                               Object[] objects, final IExecutor executor) throws Exception {
            final IForm form = context.getForm();
            form.getAndroidProxy().checkPermission(new Runnable() {
                @Override
                public void run() {
                    form.getBluetoothManager().isSearching(executor);
                }
            }, new IOnError() {
                @Override
                public void onError(Exception e) {
                    executor.terminate(false, new NoneMessageException());
                }
            }, "android.permission.BLUETOOTH");
            return true;
        }

        @Override
        public boolean checkAsync(String functionName, IEvalContext context, Object[] paramObjs) {
            return true;
        }
    }

    /**
     * BondBluetooth requires BLUETOOTH and BLUETOOTH_ADMIN. Like SearchBluetooth, it hands bond a
     * cloned EvalScope along with getString(0) and getString(1).
     */
    private class BondBluetoothImpl extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String s, final ViewEvalContext context,
                               Object[] objects, final IExecutor executor) throws Exception {
            final IForm form = context.getForm();
            form.getAndroidProxy().checkPermission(new Runnable() {
                @Override
                public void run() {
                    EvalScope scope = executor.getEvalScope().clone();
                    form.getBluetoothManager().bond(context, executor, scope, form, getString(0), getString(1));
                }
            }, new IOnError() {
                @Override
                public void onError(Exception e) {
                    executor.terminate(false, new NoneMessageException());
                }
            }, "android.permission.BLUETOOTH", "android.permission.BLUETOOTH_ADMIN");
            return true;
        }

        @Override
        public boolean checkAsync(String functionName, IEvalContext context, Object[] paramObjs) {
            return true;
        }
    }

    /**
     * GetBluetoothBondState needs only BLUETOOTH and passes getString(0) to getBondState together
     * with the executor.
     */
    private class GetBluetoothBondStateImpl extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String s, final ViewEvalContext context,
                               Object[] objects, final IExecutor executor) throws Exception {
            final IForm form = context.getForm();
            form.getAndroidProxy().checkPermission(new Runnable() {
                @Override
                public void run() {
                    form.getBluetoothManager().getBondState(executor, getString(0));
                }
            }, new IOnError() {
                @Override
                public void onError(Exception e) {
                    executor.terminate(false, new NoneMessageException());
                }
            }, "android.permission.BLUETOOTH");
            return true;
        }

        @Override
        public boolean checkAsync(String functionName, IEvalContext context, Object[] paramObjs) {
            return true;
        }
    }

    /**
     * SendByBluetooth needs only BLUETOOTH. It forwards the context, executor, getString(0) and
     * getString(1) to sendString, with no form or scope.
     */
    private class SendByBluetoothImpl extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String s, final ViewEvalContext context,
                               Object[] objects, final IExecutor executor) throws Exception {
            final IForm form = context.getForm();
            form.getAndroidProxy().checkPermission(new Runnable() {
                @Override
                public void run() {
                    form.getBluetoothManager().sendString(context, executor, getString(0), getString(1));
                }
            }, new IOnError() {
                @Override
                public void onError(Exception e) {
                    executor.terminate(false, new NoneMessageException());
                }
            }, "android.permission.BLUETOOTH");
            return true;
        }

        @Override
        public boolean checkAsync(String functionName, IEvalContext context, Object[] paramObjs) {
            return true;
        }
    }

    /**
     * SendFileByBluetooth picks its permission list by platform level. It forwards the context,
     * executor, form and getString(0) to getString(2) to sendAttachment.
     */
    private class SendFileByBluetoothImpl extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String s, final ViewEvalContext context,
                               Object[] objects, final IExecutor executor) throws Exception {
            final IForm form = context.getForm();
            String[] permissions;
            // READ_EXTERNAL_STORAGE was introduced in API 16 (Jelly Bean), so on older devices
            // only BLUETOOTH is requested.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                permissions = new String[]{"android.permission.BLUETOOTH", "android.permission.READ_EXTERNAL_STORAGE"};
            } else {
                permissions = new String[]{"android.permission.BLUETOOTH"};
            }
            form.getAndroidProxy().checkPermission(new Runnable() {
                @Override
                public void run() {
                    form.getBluetoothManager().sendAttachment(context, executor, form, getString(0), getString(1), getString(2));
                }
            }, new IOnError() {
                @Override
                public void onError(Exception e) {
                    executor.terminate(false, new NoneMessageException());
                }
            }, permissions);
            return true;
        }

        @Override
        public boolean checkAsync(String functionName, IEvalContext context, Object[] paramObjs) {
            return true;
        }
    }
}
