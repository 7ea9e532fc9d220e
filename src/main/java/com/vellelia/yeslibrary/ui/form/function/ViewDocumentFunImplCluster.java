/*
 * Registers four document functions for form expressions. LoadDocument and ConvertStatus call the
 * service proxy in a background job and handle the returned Document when the job finishes. They
 * return true immediately and report themselves as asynchronous. NewDocument queues the result of
 * a NewOpt operation on the form's chain queue. GetStatus synchronously reads the status column of
 * the current document's first main-table row.
 */
package com.vellelia.yeslibrary.ui.form.function;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.document.struct.FilterMap;
import com.vellelia.yeslibrary.i18n.I18nStringUtil;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.dataobject.MetaColumn;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.form.opt.internal.NewOpt;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class ViewDocumentFunImplCluster extends BaseFunImplCluster {
	@Override
	public Object[][] getImplTable() {
		Object[][] implTable = {
				// 实现函数表
				{ "LoadDocument", new LoadDocumentImpl() }, { "NewDocument", new NewDocumentImpl() }, { "ConvertStatus", new ConvertStatusImpl() },
				{ "GetStatus", new GetStatusImpl() }
		};
		return implTable;
	}

	private class LoadDocumentImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String functionName, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			String dataObjectKey = this.getString(0, "");
			// A missing key defaults to "" and a missing OID to 0. An unknown data object throws
			// MetaException before any job is posted. That message is built from the data object key.
			final long oid = this.getLong(1, 0l);
			final IForm form = context.getForm();

			final MetaDataObject metaDataObject = form.getAppProxy().getMetaFactory().getDataObject(dataObjectKey);
			if (metaDataObject == null) {
				throw new MetaException(MetaException.NO_DATAOBJECT_DEFINED, I18nStringUtil.getString(context.getContext(), R.string.NoDataObjectDefined, dataObjectKey));
			}

			// The filter carries only the OID, which is also passed separately to
			// loadByDataObject.
			final FilterMap filterMap = new FilterMap();
			filterMap.setOID(oid);
			// The loaded document goes to the base post-execute handling, and this code does not
			// set it on the form.
			AsyncJobUtils.postAsyncJob(context, new BaseAsyncJob<Document>() {
				@Override
				public Document doInBackground() throws Exception {
					return ServiceProxyFactory.newServiceProxy(form, form.getAppProxy())
							.loadByDataObject(form, metaDataObject, oid, filterMap, null);
				}
				@Override
				public Object onPostExecute(Document doc) throws Exception {
					// Each table is positioned at its first row before the document is passed on.
					for (DataTable dataTable : doc) {
						dataTable.first();
					}
					return super.onPostExecute(doc);
				}
			}, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String functionName, IEvalContext context, Object[] args) {
			return true;
		}
	}

	private class NewDocumentImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String functionName, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			IForm form = context.getForm();
			// The operation's result is queued on the form's chain queue instead of being executed
			// here. This function has no checkAsync override, unlike the others in this cluster.
			NewOpt newOpt = new NewOpt(form, true);
			context.getForm().getChainQueue().push(newOpt.doOpt());
			return true;
		}
	}

	private class ConvertStatusImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String functionName, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			// The status is passed to the service as any object, unconverted. The refresh flag
			// defaults to true when absent.
			final Object status = this.get(0);
			final boolean refresh = this.getBoolean(1, true);
			final IForm form = context.getForm();
			// The data object comes from the form's meta data source, not from the current
			// document.
			final MetaDataObject metaDataObject = form.getMetaForm().getDataSource().getDataObject();

			AsyncJobUtils.postAsyncJob(context, new BaseAsyncJob<Document>() {
				@Override
				public Document doInBackground() throws Exception {
					return ServiceProxyFactory.newServiceProxy(form, form.getAppProxy())
							.convertStatus(metaDataObject.getKey(), form.getDocument(), status);
				}

				@Override
				public Object onPostExecute(Document doc) throws Exception {
					// The form's document is replaced with the converted one, and showDocument
					// runs only when refresh is true.
					form.setDocument(doc);
					if (refresh) {
						form.showDocument();
					}
					return super.onPostExecute(doc);
				}
			}, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String functionName, IEvalContext context, Object[] args) {
			return true;
		}
	}

	private class GetStatusImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String functionName, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			Object result = null;
			IForm form = context.getForm();
			Document document = form.getDocument();
			// The status column is looked up on the main table of the document's own data object.
			MetaTable mainMetaTable = document.getMetaDataObject().getMainTable();
			MetaColumn metaColumn = mainMetaTable.getSTATUSColumn();
			DataTable dataTable = document.get(mainMetaTable.getKey());
			// An empty main table yields null. Otherwise the value is taken from row 0 only, even
			// if more rows exist.
			if (dataTable.size() > 0) {
				result = dataTable.getObject(0, metaColumn.getKey());
			}
			return result;
		}
	}

}
