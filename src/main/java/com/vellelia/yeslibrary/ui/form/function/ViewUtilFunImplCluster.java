/*
 * Exposes form-level script functions that read and write form parameters, app-level session
 * values and app signals, and start background work. getImplTable returns one row per function:
 * one or two script names followed by the object that runs it. Every implementation gets its form
 * and app data from the ViewEvalContext passed to evalImpl. EncryptPassword and SetSessionPara
 * also hand a job to AsyncJobUtils together with the caller's executor.
 */
package com.vellelia.yeslibrary.ui.form.function;

import android.text.TextUtils;

import com.vellelia.yeslibrary.app.IAppData;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.struct.usrpara.Paras;
import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.task.job.EncryptPasswordJob;

import java.util.HashMap;
import java.util.Map;

public class ViewUtilFunImplCluster extends BaseFunImplCluster {

	@Override
	public Object[][] getImplTable() {
		// GetPara/Para and GetSessionPara/SessionPara are two-name rows that share one
		// implementation instance; each call to getImplTable builds new instances.
		return new Object[][] { new Object[] { "SetPara", new SetParaImpl() }, new Object[] { "GetPara", "Para", new GetParaImpl() },
				new Object[] { "PushPara", new PushParaImpl() }, new Object[] { "SendSignal", new SendSignalImpl() },
				new Object[] { "EncryptPassword", new EncryptPasswordImpl() }, 
				new Object[] { "GetSessionPara", "SessionPara", new GetSessionParaImpl() }, new Object[] { "SetSessionPara", new SetSessionParaImpl() } };
	}

	private class SetParaImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String funcName, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			String key = this.getString(0);
			Object value = this.get(1);
			context.getForm().setParameter(key, value);
			// The script result is true, not the stored value.
			return true;
		}

	}

	private class GetParaImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String funcName, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			Paras paras = context.getForm().getParas();
			// A form with no Paras yields null instead of throwing.
			if (paras == null) {
				return null;
			}
			return paras.get(this.getString(0));
		}
	}

	private class SendSignalImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String funcName, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			// The signal goes to the app-wide event manager, reached through form, app proxy and
			// app data.
			context.getForm().getAppProxy().getAppData().getAppEventManager().sendSignal(this.getString(0));
			return true;
		}

	}

	private class PushParaImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String funcName, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			// This writes through setCallParameters, a different setter from SetPara's
			// setParameter.
			context.getForm().setCallParameters(this.getString(0), get(1));
			return true;
		}

	}

	private class EncryptPasswordImpl extends BaseViewFunctionImpl {

		@Override
		public boolean checkAsync(String funcName, IEvalContext context, Object[] args) {
			return true;
		}

		@Override
		public Object evalImpl(String funcName, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			IAppData appProxy = context.getAppData();
			// The two branches differ only in the last flag: false when the public key is null or
			// empty (TextUtils.isEmpty), true otherwise.
			if (TextUtils.isEmpty(appProxy.getPublicKey())) {
				AsyncJobUtils.postAsyncJob(context, new EncryptPasswordJob(context.getForm(), appProxy, this.getString(0), false), executor);
			} else {
				AsyncJobUtils.postAsyncJob(context, new EncryptPasswordJob(context.getForm(), appProxy, this.getString(0), true), executor);
			}
			return true;
		}
	}

	private class GetSessionParaImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String funcName, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			// Reads from the app data rather than from the form's Paras, unlike GetPara.
			return context.getAppData().get(this.getString(0));
		}

	}

	private class SetSessionParaImpl extends BaseViewFunctionImpl {

		@Override
		public boolean checkAsync(String funcName, IEvalContext context, Object[] args) {
			return true;
		}

		@Override
		public Object evalImpl(String funcName, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			String key = this.getString(0);
			Object value = this.get(1);
			// The local put happens at once, before the background job is posted, so
			// GetSessionPara sees the new value whatever the service call later returns.
			context.getAppData().put(key, value);

			// Form and app proxy are captured as finals for use inside the anonymous job.
			final IForm form = context.getForm();
			final IAppProxy appProxy = context.getAppContext();

			// A single-entry raw map carries the pair to setSessionParas.
			final Map paras = new HashMap();
			paras.put(key, value);

			AsyncJobUtils.postAsyncJob(context, new BaseAsyncJob<Boolean>() {
				public Boolean doInBackground() throws Exception {
					return ServiceProxyFactory.newServiceProxy(form, appProxy).setSessionParas(paras);
				}
			}, executor);

			// Returns null, unlike SetPara and PushPara, which return true.
			return null;
		}

	}
}
