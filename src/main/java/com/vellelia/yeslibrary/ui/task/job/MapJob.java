/*
 * Maps the current form's data through a data map on a worker thread and opens the result in a new
 * target form. doInBackground builds a JSON source from the form's document and bookmarks of rows
 * in the map's primary source table. It sends that JSON with the map key and target form key
 * through the data-map service proxy and gets back a Document. onPostExecute then creates the
 * target form in the active container and queues a NewOpt followed by ShowDocOpt, which installs
 * the mapped document and optionally tags it and runs a command.
 */
package com.vellelia.yeslibrary.ui.task.job;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.bpm.meta.transform.WorkitemInfo;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.def.TableMode;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.datamap.MetaMap;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.factory.MetaFactory;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.proxy.DataMapProxyFactory;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.IContainer;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.IListSelectManager;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.builder.FormBuilderHelper;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.form.expr.mem.ViewEvalContextHelper;
import com.vellelia.yeslibrary.ui.form.opt.IOpt;
import com.vellelia.yeslibrary.ui.form.opt.IOptListener;
import com.vellelia.yeslibrary.ui.form.opt.OptQueue;
import com.vellelia.yeslibrary.ui.form.opt.internal.NewOpt;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class MapJob extends BaseAsyncJob<Document> {
	private final ViewEvalContext context;
	private final String mapKey, tgtFormKey;
	private final IExecutor executor;
	private final Object[] args;
	
	/**
	 * paras[0] is the map key and paras[1] the target form key, so at least two elements are
	 * required. The whole array is kept because ShowDocOpt reads the optional paras[2] flag and
	 * paras[3] command.
	 */
	public MapJob(ViewEvalContext context, IExecutor executor, Object[] paras) {
		this.context = context;
		this.mapKey = TypeConvertor.toString(paras[0]);
		this.tgtFormKey = TypeConvertor.toString(paras[1]);
		this.executor = executor;
		this.args = paras;
	}	
	
	@Override
	public Document doInBackground() throws Exception {
		IForm form = this.context.getForm();
		// The MetaMap looked up by mapKey supplies the primary edge that decides which table's
		// rows go into the "list" part of the JSON.
		JSONObject obj = this.createSourceDocumentJSON(form, MetaFactory.getGlobalInstance().getDataMap(mapKey));
		return DataMapProxyFactory.newServiceProxy(form, form.getAppProxy()).mapInMid(this.mapKey, obj, this.tgtFormKey);
	}
	
	private JSONObject createSourceDocumentJSON(IForm form, MetaMap map) throws Exception {
		//包含当前Form的Document
		Document doc = form.getDocument(); 
		JSONObject result = new JSONObject();
		// The JSON carries two parts: "doc" with the whole document and "list" with the bookmarks
		// of the rows to map.
		result.put("doc", doc.toJSON());
		//如果当前Form是多选状态的,收集List-Form中的有效信息(勾选的行),这些选中的行数据与当前Form的Document组成源数据
		JSONArray a = new JSONArray();
		String tableKey = map.getDataMapParas(MetaFactory.getGlobalInstance()).getPrimaryMapEdge().getSourceTableKey();
		MetaTable mt = doc.getMetaDataObject().getTable(tableKey);
		DataTable table = doc.get(tableKey);
		// For a HEAD table, only the bookmark of the first row is sent.
		if (mt.getTableMode() == TableMode.HEAD) {
			// The cursor is moved to the first row before reading the bookmark, so a HEAD table
			// always contributes exactly one bookmark.
			table.setPos(0);
			a.put(table.getBookmark());
		} else {
			// For a non-HEAD table, the list component bound to the table is looked up so its
			// selection column can be found.
			ComponentMetaData metaComponent = form.getLookup().getListComponentByTableKey(tableKey);
			IListComponent comp = ViewEvalContextHelper.findListComponent(this.context, metaComponent.getKey());
			IListSelectManager m = comp.getListSelectManager();
			String[] fields = comp.getColumnKeys();
			// A non-null position indexes the column keys. For example, with columns [sel, name]
			// and pos 0, only rows whose "sel" value converts to true are sent. A null position
			// means there is no selection column, and every row is sent.
			Integer pos = m.getSelectPosition();
			if (pos != null) {
				String key = fields[pos];
				// beforeFirst resets the cursor so next() starts at the first row instead of
				// wherever an earlier read left it.
				table.beforeFirst();
				while (table.next()) {
					if (TypeConvertor.toBoolean(table.getObject(key))) {
						a.put(table.getBookmark());
					}
				}
			} else {
				table.beforeFirst();
				while (table.next()) {
					a.put(table.getBookmark());
				}
			}
		}
		result.put("list", a);
		return result;
	}

	@Override
	public Object onPostExecute(Document doc) throws Exception {
		// An empty map result ends the executor with NO_MAP_DATA, and no target form is opened.
		if (doc == null) {
			this.executor.terminate(null, new ViewException(ViewException.NO_MAP_DATA, new ErrorInfo(R.string.NoMapData)));
			return null;
		}
		
		IForm form = this.context.getForm();
		IContainer container = FormBuilderHelper.getActiveContainer(form.getContainer(), form);
		// The new form is created in the active container and given the current form's id.
		IForm targetForm = form.getAppProxy().newForm(this.tgtFormKey, container, form.getId());
		IOpt n = new NewOpt(targetForm, false);
		// The workitem info is passed along regardless, but ShowDocOpt reads it only when the
		// args[2] flag is true.
		WorkitemInfo info = (WorkitemInfo)form.getSysExpandValue("WorkitemInfo");
		IOpt s = new ShowDocOpt(targetForm, doc, args, info);
		// ShowDocOpt runs second and copies the OID of whatever document the target form holds at
		// that point, so it must stay after NewOpt.
		OptQueue optQueue = new OptQueue(new ArrayList<IOpt>(Arrays.asList(new IOpt[]{n, s})));
		targetForm.setOptQueue(optQueue);
		AppProxyHelper.showNewForm(form, targetForm, 1);
		
		return super.onPostExecute(doc);
	}
	
	/**
	 * A queued operation that replaces the target form's document with the mapped one and then
	 * runs the optional follow-up steps given in args.
	 */
	static class ShowDocOpt implements IOpt {
		private IForm form;
		private Document doc;
		private Object[] args;
		private WorkitemInfo info;
		
		ShowDocOpt(IForm form, Document doc, Object[] args, WorkitemInfo info) {
			this.form = form;
			this.doc = doc;
			this.args = args;
			this.info = info;
		}
		
		@Override
		public ChainTask doOpt() {
			return new ChainTask() {
				@Override
				public IDelayDo doTask() throws Exception {
					// The mapped document takes the OID of the target form's current document and
					// is marked new before it is set and shown.
					ShowDocOpt.this.doc.setOID(ShowDocOpt.this.form.getDocument().getOID());
					ShowDocOpt.this.doc.setNew();
					ShowDocOpt.this.form.setDocument(doc);
					ShowDocOpt.this.form.showDocument();
					// args[2] is optional, and its absence means no workitem ID is stored.
					boolean putTaskId = args.length > 2 ? TypeConvertor.toBoolean(args[2]) : false;
					if (putTaskId) {
						// The workitem ID is stored under "SaveBPMMap" on the now-shown document,
						// so info must be non-null whenever the flag is true.
						ShowDocOpt.this.form.getDocument().putExpandData("SaveBPMMap", ShowDocOpt.this.info.getWorkitemID());
					}
					// args[3], when present, is evaluated as a command on the target form after
					// the document is displayed.
					if (args.length > 3) {
						String cmd = TypeConvertor.toString(args[3]);
						//执行指定命令
						ShowDocOpt.this.form.eval(0, cmd, null, null, null, null);
					}
					return null;
				}
			};
		}
		
		@Override
		public void setOptListener(IOptListener optListener) {
		}	
	}

}
