/*
 * Implements the session functions that form expressions can call: reading the current user's
 * code, ID and guest ID from the app data, checking login state, and logging in or out. Login,
 * GuestLogin and both logout functions post a BaseAsyncJob and return true at once. The login or
 * logout work runs in doInBackground, and the follow-up runs later in onPostExecute or
 * onCatchException. Both login functions accept a map of expressions keyed "OK" and "ERROR", split
 * by ModalCallbackUtil, which are evaluated on the form after the job succeeds or fails.
 */
package com.vellelia.yeslibrary.ui.form.function;

import android.support.v4.app.Fragment;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.LoginUtils;
import com.vellelia.yeslibrary.common.util.ModalCallbackUtil;
import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

import java.util.HashMap;
import java.util.Map;

public class ViewSessionFunImplCluster extends BaseFunImplCluster {

    /**
     * Returns the user code held in the evaluation context's app data, without posting a job.
     */
    private class GetOperatorCodeImpl extends BaseViewFunctionImpl {

        @Override
        public Object evalImpl(String funcName, ViewEvalContext context, Object[] p, IExecutor executor)
                throws Exception {
            return context.getAppData().getUserCode();
        }

    }

    /**
     * Returns the user ID from the context's app data; it is the counterpart of GetOperatorCode.
     */
    private class GetOperatorImpl extends BaseViewFunctionImpl {

        @Override
        public Object evalImpl(String funcName, ViewEvalContext context, Object[] p, IExecutor executor) throws Exception {
            return context.getAppData().getUserID();
        }

    }

    /**
     * Returns the guest user ID kept in the app data rather than the regular user ID.
     */
    private class GetUserOperatorImpl extends BaseViewFunctionImpl {

        @Override
        public Object evalImpl(String funcName, ViewEvalContext context, Object[] p, IExecutor executor) throws Exception {
            return context.getAppData().getGuestUserID();
        }

    }

    /**
     * Takes user, password, role, cluster ID and validation code as arguments 0 to 4, with
     * defaults "", "", -1, -1 and "". Argument 5 holds the modal callbacks, and argument 6 holds
     * the OK/ERROR expressions.
     */
    private class GuestLoginImpl extends BaseViewFunctionImpl {

        @Override
        public boolean checkAsync(String funcName, IEvalContext context, Object[] p) {
            return true;
        }

        @Override
        public Object evalImpl(String funcName, final ViewEvalContext context, Object[] p, IExecutor executor) throws Exception {
            // All arguments are read here, before the job is posted, and captured as finals for
            // doInBackground.
            final String user = getString(0, "");
            final String pass = getString(1, "");
            final long role = getLong(2, -1L);
            final int clusterID = getInt(3, -1);
            final String validateCode = getString(4, "");

            // Each modal callback expression is evaluated synchronously on the form now, not in
            // the job, and its result is stored under the callback's key. guestLogin then receives
            // these results, not the expressions.
            Map<String, String> modalCallbacks = ModalCallbackUtil.split(getString(5));
            final Map<String, Object> modalCallbackResults = new HashMap<String, Object>();

            if (modalCallbacks != null) {
                for (Map.Entry<String, String> callback : modalCallbacks.entrySet()) {
                    String express = callback.getValue();
                    IForm form = context.getForm();
                    Object r = form.eval(0, express, context, null, null, executor.getEvalScope());
                    modalCallbackResults.put(callback.getKey(), r);
                }
            }

            final Map<String, String> modalCallbackExpMap = ModalCallbackUtil.split(getString(6, ""));

            AsyncJobUtils.postAsyncJob(context, new BaseAsyncJob<Boolean>() {

                @Override
                public Boolean doInBackground() throws Exception {
                    // The job's outcome is the Boolean returned by guestLogin.
                    return LoginUtils.guestLogin(context.getAppContext(), user, pass, role, clusterID, validateCode,
                            modalCallbackResults);
                }

                @Override
                public Object onPostExecute(Boolean result) throws Exception {
                    // The OK expression runs whatever the Boolean result is, after trimming; blank
                    // text is skipped, and an exception from it propagates out of onPostExecute
                    // before super is called.
                    if (modalCallbackExpMap != null && modalCallbackExpMap.containsKey("OK")) {
                        IForm form = context.getForm();
                        String express = modalCallbackExpMap.get("OK");

                        express = express.trim();
                        if (!express.isEmpty()) {
                            form.eval(0, express, context, null, null, executor.getEvalScope());
                        }
                    }

                    return super.onPostExecute(result);
                }

                @Override
                public void onCatchException(Exception ex) {
                    // The base handling runs first, then the ERROR expression; any exception that
                    // expression throws is only logged, so failure handling never throws a second
                    // time.
                    super.onCatchException(ex);
                    if (modalCallbackExpMap != null && modalCallbackExpMap.containsKey("ERROR")) {
                        IForm form = context.getForm();
                        String express = modalCallbackExpMap.get("ERROR");

                        express = express.trim();
                        if (!express.isEmpty()) {
                            try {
                                form.eval(0, express, context, null, null, executor.getEvalScope());
                            } catch (Exception e) {
                                LogUtils.printStackTrace(e);
                            }
                        }
                    }
                }
            }, executor);

            return true;
        }

    }

    /**
     * Follows the same flow as LogoutImpl: it logs out in the job, then hands the logout result to
     * the form's fragment.
     */
    private class GuestLogoutImpl extends BaseViewFunctionImpl {

        @Override
        public boolean checkAsync(String funcName, IEvalContext context, Object[] p) {
            return true;
        }

        @Override
        public Object evalImpl(String funcName, final ViewEvalContext context, Object[] p, IExecutor executor) throws Exception {
            AsyncJobUtils.postAsyncJob(context, new BaseAsyncJob<Boolean>() {

                @Override
                public Boolean doInBackground() throws Exception {
                    LoginUtils.logout(context.getAppContext());
                    return true;
                }

                @Override
                public Object onPostExecute(Boolean result) throws Exception {
                    // When the form has no fragment, onLogoutActivityResult is skipped and only
                    // the base post-execute handling runs.
                    Fragment fragment = context.getForm().getAndroidProxy().getFragment();
                    if (fragment != null) {
                        AppProxyHelper.onLogoutActivityResult(fragment);
                    }
                    return super.onPostExecute(result);
                }

            }, executor);
            return true;
        }

    }

    /**
     * Reads login state directly from the app data and returns it without posting a job.
     */
    private class IsLoginImpl extends BaseViewFunctionImpl {

        @Override
        public Object evalImpl(String funcName, ViewEvalContext ec, Object[] p, IExecutor executor) throws Exception {
            return ec.getAppData().isLogin();
        }

    }

    /**
     * Uses the same layout for arguments 0 to 4 as GuestLogin, but argument 5 holds the OK/ERROR
     * expression map, and no modal callback results are passed to the login.
     */
    private class LoginImpl extends BaseViewFunctionImpl {

        @Override
        public boolean checkAsync(String funcName, IEvalContext context, Object[] p) {
            return true;
        }

        @Override
        public Object evalImpl(String funcName, final ViewEvalContext context, Object[] p, IExecutor executor) throws Exception {
            final Map<String, String> modalCallbackExpMap = ModalCallbackUtil.split(getString(5, ""));
            AsyncJobUtils.postAsyncJob(context, new BaseAsyncJob<Boolean>() {

                @Override
                public Boolean doInBackground() throws Exception {
                    // Unlike GuestLogin, the arguments are read inside doInBackground, that is,
                    // when the job runs rather than when the function is called.
                    final String user = getString(0, "");
                    final String pass = getString(1, "");
                    final long role = getLong(2, -1);
                    final int clusterID = getInt(3, -1);
                    final String validateCode = getString(4, "");
                    return LoginUtils.login(context.getAppContext(), user, pass, role, clusterID, validateCode);
                }

                @Override
                public Object onPostExecute(Boolean result) throws Exception {

                    // OK handling matches GuestLogin: the expression is trimmed, skipped when
                    // blank, and run regardless of the Boolean result, before super.onPostExecute.
                    if (modalCallbackExpMap != null && modalCallbackExpMap.containsKey("OK")) {
                        IForm form = context.getForm();
                        String express = modalCallbackExpMap.get("OK");

                        express = express.trim();
                        if (!express.isEmpty()) {
                            form.eval(0, express, context, null, null, executor.getEvalScope());
                        }
                    }

                    return super.onPostExecute(result);
                }

                @Override
                public void onCatchException(Exception ex) {

                    // The base handling runs first; an exception from the ERROR expression is
                    // logged and swallowed.
                    super.onCatchException(ex);

                    if (modalCallbackExpMap != null && modalCallbackExpMap.containsKey("ERROR")) {
                        IForm form = context.getForm();
                        String express = modalCallbackExpMap.get("ERROR");

                        express = express.trim();
                        if (!express.isEmpty()) {
                            try {
                                form.eval(0, express, context, null, null, executor.getEvalScope());
                            } catch (Exception e) {
                                LogUtils.printStackTrace(e);
                            }
                        }
                    }
                }
            }, executor);

            return true;
        }

    }

    /**
     * Logs out in the job, which always reports true; afterwards
     * AppProxyHelper.onLogoutActivityResult is given the form's fragment, if there is one.
     */
    private class LogoutImpl extends BaseViewFunctionImpl {

        @Override
        public boolean checkAsync(String funcName, IEvalContext context, Object[] p) {
            return true;
        }

        @Override
        public Object evalImpl(String funcName, final ViewEvalContext context, Object[] p, IExecutor executor) throws Exception {
            AsyncJobUtils.postAsyncJob(context, new BaseAsyncJob<Boolean>() {

                @Override
                public Boolean doInBackground() throws Exception {
                    LoginUtils.logout(context.getAppContext());
                    return true;
                }

                @Override
                public Object onPostExecute(Boolean result) throws Exception {
                    Fragment fragment = context.getForm().getAndroidProxy().getFragment();
                    if (fragment != null) {
                        AppProxyHelper.onLogoutActivityResult(fragment);
                    }
                    return super.onPostExecute(result);
                }

            }, executor);
            return true;
        }

    }

    /**
     * Maps each session function name to a new implementation instance; GuestLogout and Logout map
     * to separate classes with identical behavior.
     */
    @Override
    public Object[][] getImplTable() {
        return new Object[][]{{"Login", new LoginImpl()}, {"IsLogin", new IsLoginImpl()}, {"Logout", new LogoutImpl()},
                {"GuestLogin", new GuestLoginImpl()}, {"GuestLogout", new GuestLogoutImpl()},
                {"GetOperator", new GetOperatorImpl()}, {"GetOperatorCode", new GetOperatorCodeImpl()},
                {"GetUserOperator", new GetUserOperatorImpl()},};
    }

}
