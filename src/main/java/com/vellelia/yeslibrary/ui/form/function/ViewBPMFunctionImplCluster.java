/*
 * Maps workflow function names used in form expressions to handlers that read their arguments,
 * fill in missing workitem, instance or document IDs from the current form, and then either answer
 * at once or post a BPM job. Handlers that post a job call AsyncJobUtils.postAsyncJob and return
 * true at once, so the job's outcome is never the function's return value. State shared between
 * handlers lives on the form: the "WorkitemInfo" system expand value and the document's "BPM"
 * expand data table. Some handlers write into that WorkitemInfo, such as the next participants or
 * the operation key, and a later commit with -1 passes that same object to its job.
 */
package com.vellelia.yeslibrary.ui.form.function;

import android.text.TextUtils;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.bpm.BPMException;
import com.vellelia.yeslibrary.bpm.meta.transform.ManualTransFerInfo;
import com.vellelia.yeslibrary.bpm.meta.transform.PPObject;
import com.vellelia.yeslibrary.bpm.meta.transform.WorkitemInfo;
import com.vellelia.yeslibrary.common.datatable.ColumnInfo;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.FormParasUtil;
import com.vellelia.yeslibrary.common.util.ModalCallbackUtil;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.base.IContainer;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.builder.FormBuilderHelper;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.job.bpm.AddDelegateDataJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.AddParticipatorsJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.BatchCommitWorkitemByWIDJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.BatchCommitWorkitemJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.BatchDistributeWorkitemJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.BatchStateActionJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.CancelDistributeWorkitemJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.CommitWorkitemJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.DeleteDelegateDataJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.DistributeWorkitemJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.EndInstanceJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.ForcibleMoveJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.GetNextNodeParticipatorJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.GetProcessPathJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.GetValidNodesJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.InverseStateJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.IsInstanceStartedJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.IsTransitJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.KillInstanceJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.ManualTransferToNodeJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.OpenWorkitemJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.PauseInstanceJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.RecallInstanceJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.RefuseToOperatorJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.RegisterAttachmentJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.RestartInstanceByOIDJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.RestartInstanceJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.ResumeJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.ReviveInstanceJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.RollbackToWorkitemJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.StartInstanceJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.UpdateDelegateDataStateJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.UpdateProcessDefinitionJob;
import com.vellelia.yeslibrary.ui.util.BatchUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Every handler is a non-static inner class, so it can call the cluster's instance helpers
 * commitWorkItem and getActiveWorkitem.
 */
public class ViewBPMFunctionImplCluster extends BaseFunImplCluster {

	@Override
	public Object[][] getImplTable() {
		// Each row lists one or more function names and ends with the handler object; fresh arrays
		// and handler instances are built on every call.
		return new Object[][] {
				{ "StartInstance", new StartInstanceImpl() },
				{ "OpenWorkitem", new OpenWorkitemImpl() },
				{ "AuditWorkitem", new AuditWorkitemImpl() },
				{ "CommitWorkitem", new CommitWorkitemImpl() },
				{ "BatchCommitWorkitem", new BatchCommitWorkitemImpl() },
				{ "BatchCommitWorkitemByWID", new BatchCommitWorkitemByWIDImpl() },
				{ "DistributeWorkitem", new DistributeWorkitemImpl() },
				{ "BatchDistributeWorkitem", new BatchDistributeWorkitemImpl() },
				{ "CancelDistributeWorkitem", new CancelDistributeWorkitemImpl() },
				{ "GetProcessKey", new GetProcessKeyImpl() },
				{ "GetInstanceState", new GetInstanceStateImpl() }, 
				{ "GetProcessVer", new GetProcessVerImpl() },
				{ "UpdateProcessDefinition", new UpdateProcessDefinitionImpl() },
				{ "InverseState", new InverseStateImpl() },
				{ "RollbackToWorkitem", new RollbackToWorkitemImpl() },
				{ "AddDelegateData", new AddDelegateDataImpl() }, 
				{ "PauseInstance", new PauseInstanceImpl() },
				{ "Resume", new ResumeImpl() }, 
				{ "RefuseToOperator", new RefuseToOperatorImpl() },
				{ "DeleteDelegateData", new DeleteDelegateDataImpl() },
				{ "RestartInstance", new RestartInstanceImpl() },
				{ "RecallInstance", new RecallInstanceImpl() }, 
				{ "RecallInstanceByOID", new RecallInstanceByOIDImpl() },
				{ "KillInstance", new KillInstanceImpl() },
				// both names share one implementation
				{ "SetDelegateDataInUse", "EnableDelegateData", new SetDelegateDataInUseImpl() },
				{ "DisableDelegateData", new DisableDelegateDataImpl() },
				{ "RestartInstanceByOID", new RestartInstanceByOIDImpl() },
				{ "IsTransit", new IsTransitImpl() },
				{ "IsInstanceStarted", new IsInstanceStartedImpl() }, 
				{ "AssignNextNodeParticipator", new AssignNextNodeParticipatorImpl() },
				{ "GetNextNodeParticipator", new GetNextNodeParticipatorImpl() }, 
				{ "GetProcessPath", new GetProcessPathImpl() },
				{ "BatchStateAction", new BatchStateActionImpl() },
				{ "SetCustomKey", new SetCustomKeyImpl() }, 
				{ "WorkflowAudit", new WorkflowAuditImpl() },
				{ "EndInstance", new EndInstanceImpl() },
				{ "ReviveInstance", new ReviveInstanceImpl() },
				{ "RegisterAttachment", new RegisterAttachmentImpl() },
				{ "GetActiveWorkitemID", new GetActiveWorkitemIDImpl() }, 
				{ "GetActiveInstanceID", new GetActiveInstanceIDImpl() },
				{ "GetActiveWorkitemFormKey", new GetActiveWorkitemFormKeyImpl() }, 
				{ "GetActiveNodeID", new GetActiveNodeIDImpl() },
				{ "GetValidNodes", new GetValidNodesImpl() },
				{ "ForcibleMove", new ForcibleMoveImpl() },
				{ "ManualTransferByWID", new ManualTransferByWIDImpl() }, 
				{ "ManualTransferByNodeID", new ManualTransferByNodeIDImpl() },
				{ "AddParticipators", new AddParticipatorsImpl() },
				};
	}
	
	/**
	 * Shared by AuditWorkitem and CommitWorkitem, which therefore behave the same. Arguments are
	 * workitem ID, audit result, user info and an optional option string that ModalCallbackUtil
	 * splits into key/value pairs. A workitem ID of -1 means the form's active WorkitemInfo, which
	 * still carries whatever participants or operation key earlier calls stored on it. Any other
	 * ID gets a fresh WorkitemInfo holding only that ID. The commit itself runs in the posted job.
	 */
	private void commitWorkItem(ViewEvalContext context, Object paras[], IExecutor executor) throws Exception {
		IForm form = context.getForm();
		long workitemID = TypeConvertor.toLong(paras[0]);
		WorkitemInfo workitemInfo;
		if (workitemID == -1L) {
			workitemInfo = (WorkitemInfo) form.getSysExpandValue("WorkitemInfo");
		} 
		else {
			workitemInfo = new WorkitemInfo();
			workitemInfo.setWorkitemID(workitemID);
		}
		// Audit result and user info overwrite any values already on the shared WorkitemInfo.
		workitemInfo.setAuditResult(TypeConvertor.toInteger(paras[1]));
		workitemInfo.setUserInfo(TypeConvertor.toString(paras[2]));

		HashMap<String, String> map = null;
		// The option string is optional. A missing fourth argument or an empty string leaves map
		// null, so every option keeps its default below.
		if (paras.length > 3) {
			String paraStr = TypeConvertor.toString(paras[3]);
			if (!TextUtils.isEmpty(paraStr)) {
				map = ModalCallbackUtil.split(paraStr);
			}
		}
		
		// Defaults when no option is given: empty pattern, no save, back site and back site
		// operator -1, parts not kept, status -1, no source operator, and transit allowed.
		String pattern = "";
		boolean saveDoc = false;
		long backSiteOpt = -1;
		int backSite = -1;
		boolean keepParts = false;
		int status = -1;
		long srcOperator = -1;
		boolean allowTransit = true;
		if (map != null) {
			pattern = map.get("pattern") != null ? map.get("pattern") : pattern;

			// backSite, backSiteOpt and srcOpt are expressions evaluated on the form in the
			// executor's scope. pattern, saveDoc, keepParts, status and allowTransit are taken as
			// literal text and only converted. For example, a backSite entry whose expression
			// yields 3 gives backSite 3.
			backSite = map.get("backSite") != null ?
					TypeConvertor.toInteger(form.eval(0, map.get("backSite"), context, null, null,executor.getEvalScope())).intValue() :
					backSite;
					
			backSiteOpt = map.get("backSiteOpt") != null ?
					TypeConvertor.toLong(form.eval(0, map.get("backSiteOpt"), context,null, null, executor.getEvalScope())).longValue() :
					backSiteOpt;
							
			saveDoc = map.get("saveDoc") != null ? TypeConvertor.toBoolean(map.get("saveDoc")).booleanValue() : saveDoc;
			keepParts = map.get("keepParts") != null ? TypeConvertor.toBoolean(map.get("keepParts")).booleanValue() : keepParts;
			status = map.get("status") != null ? TypeConvertor.toInteger(map.get("status")).intValue() : status;
			
			srcOperator = map.get("srcOpt") != null ?
					TypeConvertor.toLong(form.eval(0, map.get("srcOpt"), context, null, null,executor.getEvalScope())).longValue() :
					srcOperator;
			
			allowTransit = map.get("allowTransit") != null ? TypeConvertor.toBoolean(map.get("allowTransit")).booleanValue() : allowTransit;
		}
		// A source operator is applied only when it is positive. An srcOpt that evaluates to 0, or
		// the default -1, leaves the WorkitemInfo's existing source operator as it was.
		if (srcOperator > 0) {
			workitemInfo.setSrcOperator(srcOperator);
		}
		AsyncJobUtils.postAsyncJob(context,
				new CommitWorkitemJob(form, workitemInfo, pattern, backSite, backSiteOpt, saveDoc, keepParts, status, allowTransit),
				executor);
	}

	/**
	 * Resolves the active workitem for the GetActive* getters and AssignNextNodeParticipator. An
	 * optional first argument of true switches to the parent form first. If the chosen form has no
	 * WorkitemInfo it throws BPMException NO_ACTIVE_WORKITEM, so callers never receive null.
	 */
	private WorkitemInfo getActiveWorkitem(ViewEvalContext context, Object[] paras) {
		boolean isParent = false;
		if (paras.length > 0) {
			isParent = TypeConvertor.toBoolean(paras[0]);
		}
		IForm form = context.getForm();
		if (isParent) {
			form = form.getParentForm();
		}
		WorkitemInfo workitemInfo = (WorkitemInfo) form.getSysExpandValue("WorkitemInfo");
		if (workitemInfo == null) {
			throw new BPMException(BPMException.NO_ACTIVE_WORKITEM, new ErrorInfo(R.string.NoActiveWorkItem));
		}
		return workitemInfo;
	}

	/**
	 * Reads the Version column from the first row of the document's "BPM" table. It returns -1
	 * when the table is absent or empty, or when the Version cell is null. For example, a first
	 * row with Version 4 yields 4. GetProcessVer and GetValidNodes both use it, and it needs no
	 * cluster state.
	 */
	private static int getProcessVer(ViewEvalContext context) {
		IForm form = context.getForm();
		DataTable dataTable = (DataTable) form.getDocument().getExpandData("BPM");
		int version = -1;
		if ((dataTable != null) && dataTable.size() > 0) {
			// first() puts the cursor on row 0, so getObject reads that row rather than wherever
			// the cursor last was.
			dataTable.first();
			Integer ver = (Integer) dataTable.getObject("Version");
			if (ver != null) {
				version = ver;
			}
		}
		return version;
	}

	
	private class StartInstanceImpl extends BaseViewFunctionImpl {
		/**
		 * Returns true for any arguments. Every handler that posts a job overrides checkAsync this
		 * way, while the synchronous handlers keep the base behaviour.
		 */
		@Override
		public boolean checkAsync(String funKey, IEvalContext context, Object[] paras) {
			return true;
		}

		@Override
		public Object evalImpl(String funKey, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			IForm form = context.getForm();
			boolean saveDoc = false;
			// Defaults differ from commitWorkItem here: parts are kept and auditResult is 1.
			boolean keepParts = true;
			int auditResult = 1;
			String pattern = "";
			// A missing process key becomes an empty string and is still sent to the job.
			String processKey = paras.length > 0 ? TypeConvertor.toString(paras[0]) : "";
			// The map starts empty so the defaults apply when there is no second argument. The
			// null check below also covers a null result from split.
			HashMap<String, String> map = new HashMap<String, String>();
			if (paras.length > 1) {
				map = ModalCallbackUtil.split(TypeConvertor.toString(paras[1]));
			}
			if ((map != null) && !map.isEmpty()) {
				if (map.get("pattern") != null) {
					pattern = map.get("pattern");
				}
				if (map.get("saveDoc") != null) {
					saveDoc = TypeConvertor.toBoolean(map.get("saveDoc"));
				}
				if (map.get("auditResult") != null) {
					auditResult = TypeConvertor.toInteger(map.get("auditResult"));
				}
				if (map.get("keepParts") != null) {
					keepParts = TypeConvertor.toBoolean(map.get("keepParts"));
				}
			}
			AsyncJobUtils.postAsyncJob(context, new StartInstanceJob(form, processKey, pattern, saveDoc, auditResult, keepParts),executor);
			return true;
		}
	}

	private class OpenWorkitemImpl extends BaseViewFunctionImpl {
		@Override
		public boolean checkAsync(String funKey, IEvalContext context, Object[] paras) {
			return true;
		}

		@Override
		public Object evalImpl(String funKey, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			IForm form = context.getForm();
			long workitemID = TypeConvertor.toLong(paras[0]);
			boolean readonly = false;
			if (paras.length > 1) {
				readonly = TypeConvertor.toBoolean(paras[1]);
			}
			boolean closeCurren = true;
			if (paras.length > 2) {
				closeCurren = TypeConvertor.toBoolean(paras[2]);
			}
			// Each value in the fourth argument is evaluated as an expression on the current form.
			// It is stored as a call parameter under its key before the job is posted.
			if (paras.length > 3) {
				HashMap<String, String> map;
				map = ModalCallbackUtil.split(TypeConvertor.toString(paras[3]));
				if (map != null) {
					for (String key : map.keySet()) {
						Object value = form.eval(0, map.get(key), context, null, null, executor.getEvalScope());
						form.setCallParameters(key, value);
					}
				}
			}
			AsyncJobUtils.postAsyncJob(context, new OpenWorkitemJob(form, workitemID, readonly, closeCurren), executor);
			return true;
		}
	}

	/**
	 * Identical to CommitWorkitemImpl, since both delegate to commitWorkItem.
	 */
	private class AuditWorkitemImpl extends BaseViewFunctionImpl {
		@Override
		public boolean checkAsync(String funKey, IEvalContext context, Object[] paras) {
			return true;
		}

		@Override
		public Object evalImpl(String funKey, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			commitWorkItem(context, paras, executor);
			return true;
		}
	}

	private class CommitWorkitemImpl extends BaseViewFunctionImpl {
		@Override
		public boolean checkAsync(String funKey, IEvalContext context, Object[] paras) {
			return true;
		}

		@Override
		public Object evalImpl(String funKey, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			commitWorkItem(context, paras, executor);
			return true;
		}
	}

	/**
	 * BatchCommitWorkitem accepts two argument shapes. With exactly three arguments, the first is
	 * the workitem ID list (comma-separated text or a LinkedList), followed by audit result and
	 * user info. With any other count it expects table, filter, audit result and user info, and
	 * BatchUtil.getSelectOIDS supplies the IDs from that table and filter.
	 */
	private class BatchCommitWorkitemImpl extends BaseViewFunctionImpl {

		@Override
		public boolean checkAsync(String funKey, IEvalContext context, Object[] paras) {
			return true;
		}

		@Override
		public Object evalImpl(String funKey, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			IForm form = context.getForm();
			List<Long> workitemIDs = null;
			int auditResult = 1;
			String userInfo = "";
			if (3 == paras.length) {
				workitemIDs = new ArrayList<Long>();
				// Each comma-separated piece goes through TypeConvertor.toLong. For example,
				// "12,15" becomes [12, 15].
				if (paras[0] instanceof String) {
					String paraStr = TypeConvertor.toString(paras[0]);
					String[] workitems = paraStr.split(",");
					for (String workitem : workitems) {
						workitemIDs.add(TypeConvertor.toLong(workitem));
					}
				} else {
					// A first argument that is not a String is cast to LinkedList, so the
					// expression side must pass that list type.
					LinkedList<Object> objs = (LinkedList<Object>) paras[0];
					for (Object obj : objs) {
						workitemIDs.add(TypeConvertor.toLong(obj));
					}
				}
				// Here audit result and user info are read through the base getInt/getString
				// helpers, with 1 and "" passed as the second argument. The by-WID variant
				// converts paras directly instead.
				auditResult = getInt(1, auditResult);
				userInfo = getString(2, userInfo);
			} 
			else {
				String table = TypeConvertor.toString(paras[0]);
				String filter = TypeConvertor.toString(paras[1]);
				workitemIDs = BatchUtil.getSelectOIDS(form, table, filter, true);
				auditResult = TypeConvertor.toInteger(paras[2]);
				userInfo = TypeConvertor.toString(paras[3]);
			}
			AsyncJobUtils.postAsyncJob(context, new BatchCommitWorkitemJob(form, workitemIDs, auditResult, userInfo), executor);
			return true;
		}
	}

	/**
	 * Takes the same argument shapes as BatchCommitWorkitem but posts BatchCommitWorkitemByWIDJob.
	 * In the three-argument shape it converts audit result and user info straight from paras.
	 */
	private class BatchCommitWorkitemByWIDImpl extends BaseViewFunctionImpl {
		@Override
		public boolean checkAsync(String funKey, IEvalContext context, Object[] paras) {
			return true;
		}

		@Override
		public Object evalImpl(String funKey, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			IForm form = context.getForm();
			List<Long> workitemIDs = null;
			int auditResult = 1;
			String userInfo = "";
			if (3 == paras.length) {
				workitemIDs = new ArrayList<Long>();
				if (paras[0] instanceof String) {
					String paraStr = TypeConvertor.toString(paras[0]);
					String[] workitems = paraStr.split(",");
					for (String workitem : workitems) {
						workitemIDs.add(TypeConvertor.toLong(workitem));
					}
				} else {
					LinkedList<Object> objs = (LinkedList<Object>) paras[0];
					for (Object obj : objs) {
						workitemIDs.add(TypeConvertor.toLong(obj));
					}
				}
				auditResult = TypeConvertor.toInteger(paras[1]);
				userInfo = TypeConvertor.toString(paras[2]);
			} else {
				String table = TypeConvertor.toString(paras[0]);
				String filter = TypeConvertor.toString(paras[1]);
				workitemIDs = BatchUtil.getSelectOIDS(form, table, filter, true);
				auditResult = TypeConvertor.toInteger(paras[2]);
				userInfo = TypeConvertor.toString(paras[3]);
			}
			AsyncJobUtils.postAsyncJob(context, new BatchCommitWorkitemByWIDJob(form, workitemIDs, auditResult, userInfo), executor);
			return true;
		}
	}

	private class DistributeWorkitemImpl extends BaseViewFunctionImpl {
		@Override
		public boolean checkAsync(String funKey, IEvalContext context, Object[] paras) {
			return true;
		}

		@Override
		public Object evalImpl(String funKey, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			// A workitem ID of -1 means the active workitem of this form. The second argument is
			// read with getLong(1) and passed to the job as given.
			Long workitemID = TypeConvertor.toLong(paras[0]);
			IForm form = context.getForm();
			if (workitemID == -1L) {
				workitemID = ((WorkitemInfo) form.getSysExpandValue("WorkitemInfo")).getWorkitemID();
			}
			AsyncJobUtils.postAsyncJob(context, new DistributeWorkitemJob(form, workitemID, getLong(1)), executor);
			return true;
		}
	}

	/**
	 * The first argument is a comma-separated ID string. A null string leaves the list empty, and
	 * the job is still posted. The second argument is read with getLong(1).
	 */
	private class BatchDistributeWorkitemImpl extends BaseViewFunctionImpl {
		@Override
		public boolean checkAsync(String funKey, IEvalContext context, Object[] paras) {
			return true;
		}

		@Override
		public Object evalImpl(String funKey, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			ArrayList<Long> workitemIDs = new ArrayList<Long>();
			String idStrs = getString(0);
			String idStr[] = new String[0];
			if (idStrs != null) {
				idStr = idStrs.split(",");
			}
			for (String str : idStr) {
				workitemIDs.add(TypeConvertor.toLong(str));
			}
			AsyncJobUtils.postAsyncJob(context, new BatchDistributeWorkitemJob(context.getForm(), workitemIDs, getLong(1)), executor);
			return true;
		}
	}

	private class CancelDistributeWorkitemImpl extends BaseViewFunctionImpl {
		@Override
		public boolean checkAsync(String funKey, IEvalContext context, Object[] paras) {
			return true;
		}

		@Override
		public Object evalImpl(String funKey, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			// As in DistributeWorkitem, -1 resolves to the workitem ID stored on the form's
			// WorkitemInfo.
			Long workitemID = TypeConvertor.toLong(paras[0]);
			IForm form = context.getForm();
			if (workitemID == -1L) {
				workitemID = ((WorkitemInfo) form.getSysExpandValue("WorkitemInfo")).getWorkitemID();
			}
			AsyncJobUtils.postAsyncJob(context, new CancelDistributeWorkitemJob(form, workitemID), executor);
			return true;
		}
	}

	/**
	 * Synchronous. Returns ProcessKey from the first "BPM" row, or "" when the table is absent or
	 * has no rows.
	 */
	private class GetProcessKeyImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String funKey, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			IForm form = context.getForm();
			String processKey = "";
			DataTable dataTable = (DataTable) form.getDocument().getExpandData("BPM");
			if ((dataTable != null) && (dataTable.size() > 0)) {
				dataTable.first();
				processKey = dataTable.getString("ProcessKey");
			}
			return processKey;
		}
	}

	/**
	 * Synchronous. Returns the State column of the first "BPM" row, or -1 when there is no row.
	 */
	private class GetInstanceStateImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String funKey, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			IForm form = context.getForm();
			int state = -1;
			DataTable dataTable = (DataTable) form.getDocument().getExpandData("BPM");
			if ((dataTable != null) && (dataTable.size() > 0)) {
				dataTable.first();
				state = dataTable.getInt("State");
			}
			return state;
		}
	}

	private class GetProcessVerImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String funKey, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			return ViewBPMFunctionImplCluster.getProcessVer(context);
		}
	}

	private class UpdateProcessDefinitionImpl extends BaseViewFunctionImpl {
		@Override
		public boolean checkAsync(String funKey, IEvalContext context, Object[] paras) {
			return true;
		}

		@Override
		public Object evalImpl(String funKey, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			// Arguments are version first, then process key. Missing ones become -1 and "".
			int version = getInt(0, -1);
			String processKey = getString(1, "");
			AsyncJobUtils.postAsyncJob(context, new UpdateProcessDefinitionJob(context.getForm(), processKey, version), executor);
			return true;
		}
	}

	private class InverseStateImpl extends BaseViewFunctionImpl {
		@Override
		public boolean checkAsync(String funKey, IEvalContext context, Object[] paras) {
			return true;
		}

		@Override
		public Object evalImpl(String funKey, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			IForm form = context.getForm();
			// Both the workitem ID and the operator are required. The operator is converted to an
			// int before the job gets it.
			long workitemID = TypeConvertor.toLong(paras[0]);
			int operatorID = TypeConvertor.toInteger(paras[1]);
			AsyncJobUtils.postAsyncJob(context, new InverseStateJob(form, workitemID, operatorID), executor);
			return true;
		}
	}

	private class RollbackToWorkitemImpl extends BaseViewFunctionImpl {
		@Override
		public boolean checkAsync(String funKey, IEvalContext context, Object[] paras) {
			return true;
		}

		@Override
		public Object evalImpl(String funKey, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			IForm form = context.getForm();
			long workitemID = TypeConvertor.toLong(paras[0]);
			boolean isInDTS = false;
			// The optional second argument, default false, is passed as the job's isInDTS flag.
			if (paras.length > 1) {
				isInDTS = TypeConvertor.toBoolean(paras[1]);
			}
			AsyncJobUtils.postAsyncJob(context, new RollbackToWorkitemJob(form, workitemID, isInDTS), executor);
			return true;
		}
	}

	private class AddDelegateDataImpl extends BaseViewFunctionImpl {
		@Override
		public boolean checkAsync(String funKey, IEvalContext context, Object[] paras) {
			return true;
		}

		@Override
		public Object evalImpl(String funKey, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			IForm form = context.getForm();
			// At least eight positional arguments are read: type, from, to, finished-workitem
			// handling, form key, process key, start time and the all-time flag. The end time is a
			// ninth argument.
			int delegateType = TypeConvertor.toInteger(paras[0]);
			long delegateFrom = TypeConvertor.toLong(paras[1]);
			long delegateTo = TypeConvertor.toLong(paras[2]);
			int finishWIHandleType = TypeConvertor.toInteger(paras[3]);
			String formKey = TypeConvertor.toString(paras[4]);
			String processKey = TypeConvertor.toString(paras[5]);
			Date startTime = TypeConvertor.toDate(paras[6]);
			boolean isAllTime = TypeConvertor.toBoolean(paras[7]);
			// When the all-time flag is true, the start time is replaced by new Date(0L), the
			// epoch, whatever value was passed. For example, isAllTime true with a given start
			// still sends the epoch.
			if (isAllTime) {
				startTime = new Date(0L);
			}
			// the end time is only read when the delegation is time-limited
			Date endTime = isAllTime ? new Date(0L) : TypeConvertor.toDate(paras[8]);
			AsyncJobUtils.postAsyncJob(context, new AddDelegateDataJob(form, delegateType, delegateFrom, delegateTo,
					finishWIHandleType, formKey, processKey, startTime, isAllTime, endTime), executor);
			return true;
		}
	}

	private class PauseInstanceImpl extends BaseViewFunctionImpl {
		@Override
		public boolean checkAsync(String funKey, IEvalContext context, Object[] paras) {
			return true;
		}

		@Override
		public Object evalImpl(String funKey, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			// PauseInstance takes instanceID, a parent flag and a reason. An ID of -1 means the
			// current instance: the second argument may switch to the parent form, and that form's
			// WorkitemInfo supplies the instance ID.
			boolean isCurrent = false;
			Long instanceID = TypeConvertor.toLong(paras[0]);
			String reason = getString(2, "");
			IForm form = context.getForm();
			if (instanceID == -1L) {
				boolean erp2Parent = getBoolean(1, false);
				if (erp2Parent) {
					form = form.getParentForm();
				}
				WorkitemInfo workitemInfo = (WorkitemInfo) form.getSysExpandValue("WorkitemInfo");
				if (workitemInfo != null) {
					instanceID = workitemInfo.getInstanceID();
				}
				// isCurrent becomes true even when no WorkitemInfo is found and the ID stays -1.
				// The job receives the form that was searched, which may be the parent.
				isCurrent = true;
			}

			AsyncJobUtils.postAsyncJob(context, new PauseInstanceJob(form, instanceID, reason, isCurrent), executor);
			return true;
		}
	}

	private class ResumeImpl extends BaseViewFunctionImpl {
		@Override
		public boolean checkAsync(String funKey, IEvalContext context, Object[] paras) {
			return true;
		}

		@Override
		public Object evalImpl(String funKey, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			// Resume works like PauseInstance but takes the current instance ID from the
			// InstanceID column of the "BPM" table instead of from the WorkitemInfo.
			boolean isCurrent = false;
			Long instanceID = TypeConvertor.toLong(paras[0]);
			String reason = getString(2, "");
			IForm form = context.getForm();
			if (instanceID == -1L) {
				boolean erp2Parent = getBoolean(1, false);
				if (erp2Parent) {
					form = form.getParentForm();
				}
				DataTable dataTable = (DataTable) form.getDocument().getExpandData("BPM");
				// first() here both moves to row 0 and reports whether a row exists. On an empty
				// table the ID stays -1.
				if ((dataTable != null) && dataTable.first()) {
					instanceID = dataTable.getLong("InstanceID");
				}
				isCurrent = true;
			}

			AsyncJobUtils.postAsyncJob(context, new ResumeJob(form, instanceID, reason, isCurrent), executor);
			return true;
		}
	}

	private class RefuseToOperatorImpl extends BaseViewFunctionImpl {
		@Override
		public boolean checkAsync(String funKey, IEvalContext context, Object[] paras) {
			return true;
		}

		@Override
		public Object evalImpl(String funKey, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			// The operator comes from getLong(0). The WorkitemInfo read below is passed on as is,
			// even when it is null.
			Long operatorID = getLong(0);
			IForm form = context.getForm();
			// The job receives the form's WorkitemInfo and the operator it goes back to.
			WorkitemInfo workitemInfo = (WorkitemInfo) form.getSysExpandValue("WorkitemInfo");
			AsyncJobUtils.postAsyncJob(context, new RefuseToOperatorJob(form, workitemInfo, operatorID), executor);
			return true;
		}
	}

	private class DeleteDelegateDataImpl extends BaseViewFunctionImpl {
		@Override
		public boolean checkAsync(String funKey, IEvalContext context, Object[] paras) {
			return true;
		}

		@Override
		public Object evalImpl(String funKey, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			IForm form = context.getForm();
			long delegateID = TypeConvertor.toLong(paras[0]);
			AsyncJobUtils.postAsyncJob(context, new DeleteDelegateDataJob(form, delegateID), executor);
			return true;
		}
	}

	private class RestartInstanceImpl extends BaseViewFunctionImpl {
		@Override
		public boolean checkAsync(String funKey, IEvalContext context, Object[] paras) {
			return true;
		}

		@Override
		public Object evalImpl(String funKey, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			IForm form = context.getForm();
			boolean isCurrent = false;
			// An ID of -1 resolves to the instance ID of this form's active workitem and marks the
			// call as current.
			long instanceID = TypeConvertor.toLong(paras[0]);
			if (instanceID == -1L) {
				instanceID = ((WorkitemInfo) form.getSysExpandValue("WorkitemInfo")).getInstanceID();
				isCurrent = true;
			}
			AsyncJobUtils.postAsyncJob(context, new RestartInstanceJob(form, instanceID, isCurrent), executor);
			return true;
		}
	}

	private class RecallInstanceImpl extends BaseViewFunctionImpl {
		@Override
		public boolean checkAsync(String funKey, IEvalContext context, Object[] paras) {
			return true;
		}

		@Override
		public Object evalImpl(String funKey, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			IForm form = context.getForm();
			// An instance ID that is missing or -1 resolves to the active workitem's instance. If
			// there is no active workitem, NO_ACTIVE_WORKITEM is thrown before any job is posted.
			long instanceID = getLong(0, -1L);
			String reason = getString(1, "");

			boolean isCurrent = false;
			if (instanceID == -1L) {
				WorkitemInfo workitemInfo = (WorkitemInfo) form.getSysExpandValue("WorkitemInfo");
				if (workitemInfo == null) {
					throw new BPMException(BPMException.NO_ACTIVE_WORKITEM, new ErrorInfo(R.string.NoActiveWorkItem));
				}
				instanceID = workitemInfo.getInstanceID();
				isCurrent = true;
			}
			// The last constructor argument is false here. RecallInstanceByOID passes true and
			// supplies a document OID instead.
			AsyncJobUtils.postAsyncJob(context, new RecallInstanceJob(form, instanceID, reason, isCurrent, false), executor);
			return true;
		}
	}

	private class RecallInstanceByOIDImpl extends BaseViewFunctionImpl {
		@Override
		public boolean checkAsync(String funKey, IEvalContext context, Object[] paras) {
			return true;
		}

		@Override
		public Object evalImpl(String funKey, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			IForm form = context.getForm();
			long instanceOID = getLong(0, -1L);
			String reason = getString(1, "");

			boolean isCurrent = false;
			// Any value of 0 or below, including the default -1, falls back to the form's document
			// OID. With no document the value stays as given, but isCurrent is still true.
			if (instanceOID <= 0) {
				Document document = form.getDocument();
				if (document != null) {
					instanceOID = document.getOID();
				}
				isCurrent = true;
			}
			AsyncJobUtils.postAsyncJob(context, new RecallInstanceJob(form, instanceOID, reason, isCurrent, true), executor);
			return true;
		}
	}

	private class KillInstanceImpl extends BaseViewFunctionImpl {
		@Override
		public boolean checkAsync(String funKey, IEvalContext context, Object[] paras) {
			return true;
		}

		@Override
		public Object evalImpl(String funKey, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			boolean isCurrent = false;
			IForm form = context.getForm();
			// KillInstance takes instanceID, a parent flag and a reason. An ID of -1 takes the
			// instance from the WorkitemInfo of this form, or of its parent when the second
			// argument is true.
			long instanceID = TypeConvertor.toLong(paras[0]);
			String reason = getString(2, "");
			if (instanceID == -1L) {
				boolean erp2Parent = getBoolean(1, false);
				if (erp2Parent) {
					form = form.getParentForm();
				}
				instanceID = ((WorkitemInfo) form.getSysExpandValue("WorkitemInfo")).getInstanceID();
				isCurrent = true;
			}

			AsyncJobUtils.postAsyncJob(context, new KillInstanceJob(form, instanceID, reason, isCurrent), executor);
			return true;
		}
	}

	private class SetDelegateDataInUseImpl extends BaseViewFunctionImpl {
		@Override
		public boolean checkAsync(String funKey, IEvalContext context, Object[] paras) {
			return true;
		}

		@Override
		public Object evalImpl(String funKey, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			// Registered under two names. It posts UpdateDelegateDataStateJob with true, the
			// counterpart of DisableDelegateData, which passes false.
			Long delegateOID = TypeConvertor.toLong(paras[0]);
			AsyncJobUtils.postAsyncJob(context, new UpdateDelegateDataStateJob(context.getForm(), delegateOID, true),
					executor);
			return true;
		}
	}

	private class DisableDelegateDataImpl extends BaseViewFunctionImpl {
		@Override
		public boolean checkAsync(String funKey, IEvalContext context, Object[] paras) {
			return true;
		}

		@Override
		public Object evalImpl(String funKey, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			Long delegateOID = TypeConvertor.toLong(paras[0]);
			AsyncJobUtils.postAsyncJob(context, new UpdateDelegateDataStateJob(context.getForm(), delegateOID, false), executor);
			return true;
		}
	}

	private class RestartInstanceByOIDImpl extends BaseViewFunctionImpl {
		@Override
		public boolean checkAsync(String funKey, IEvalContext context, Object[] paras) {
			return true;
		}

		@Override
		public Object evalImpl(String funKey, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			IForm form = context.getForm();
			boolean isCurrent = false;

			// The choice depends on argument count, not value. Any first argument, even -1, is
			// used as is. Only a call with no arguments reads the document OID and sets isCurrent.
			// For example, RestartInstanceByOID(-1) sends -1 with isCurrent false.
			long instanceOID = -1;
			if (paras.length > 0) {
				instanceOID = TypeConvertor.toLong(paras[0]);
			} else {
				Document document = form.getDocument();
				if (document != null) {
					instanceOID = document.getOID();
				}
				isCurrent = true;
			}
			AsyncJobUtils.postAsyncJob(context, new RestartInstanceByOIDJob(form, instanceOID, isCurrent), executor);
			return true;
		}
	}

	private class IsTransitImpl extends BaseViewFunctionImpl {
		@Override
		public boolean checkAsync(String funKey, IEvalContext context, Object[] paras) {
			return true;
		}

		@Override
		public Object evalImpl(String funKey, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			// The workitem ID is required: a null from getLong(0) raises NO_ACTIVE_WORKITEM. The
			// second argument, default false, is the job's auditAgain flag.
			Long workitemID = getLong(0);
			if (workitemID == null) {
				throw new BPMException(BPMException.NO_ACTIVE_WORKITEM, new ErrorInfo(R.string.NoActiveWorkItem));
			}
			boolean auditAgain = getBoolean(1, false);
			AsyncJobUtils.postAsyncJob(context, new IsTransitJob(context.getForm(), workitemID, auditAgain), executor);
			return true;
		}
	}

	private class IsInstanceStartedImpl extends BaseViewFunctionImpl {
		@Override
		public boolean checkAsync(String funKey, IEvalContext context, Object[] paras) {
			return true;
		}

		@Override
		public Object evalImpl(String funKey, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			IForm form = context.getForm();
			Long instanceOID;
			// Without arguments the document OID is used. If the form has no document, the job
			// gets a null ID.
			if (paras.length > 0) {
				instanceOID = TypeConvertor.toLong(paras[0]);
			} else {
				Document document = form.getDocument();
				instanceOID = document != null ? document.getOID() : null;
			}

			AsyncJobUtils.postAsyncJob(context, new IsInstanceStartedJob(form, instanceOID), executor);
			return true;
		}
	}

	private class AssignNextNodeParticipatorImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String funKey, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			WorkitemInfo workitemInfo = getActiveWorkitem(context, paras);
			boolean isRole = getBoolean(2, false);
			DataTable dataTable = new DataTable();
			dataTable.addColumn(new ColumnInfo("Type", 1002));
			dataTable.addColumn(new ColumnInfo("Info", 1002));

			PPObject ppObj = new PPObject(dataTable);
			String objStr = TypeConvertor.toString(paras[1]);
			dataTable.append();
			dataTable.setString("Type", isRole ? "Role" : "Operator");
			dataTable.setString("Info", objStr);
			workitemInfo.setNextOpStr(ppObj.toJSON().toString());
			return true;
		}
	}

	private class GetNextNodeParticipatorImpl extends BaseViewFunctionImpl {
		@Override
		public boolean checkAsync(String funKey, IEvalContext context, Object[] paras) {
			return true;
		}

		@Override
		public Object evalImpl(String funKey, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			String processKey = "";
			IForm form = context.getForm();
			// An active workitem on this form is required. Its ID goes to the job with the process
			// key from the first "BPM" row, or "" when that table has no rows.
			WorkitemInfo workitemInfo = (WorkitemInfo) form.getSysExpandValue("WorkitemInfo");
			if (workitemInfo == null) {
				throw new BPMException(BPMException.NO_ACTIVE_WORKITEM, new ErrorInfo(R.string.NoActiveWorkItem));
			}
			DataTable dataTable = (DataTable) form.getDocument().getExpandData("BPM");
			if ((dataTable != null) && (dataTable.size() > 0)) {
				dataTable.first();
				processKey = dataTable.getString("ProcessKey");
			}
			AsyncJobUtils.postAsyncJob(context, new GetNextNodeParticipatorJob(form, workitemInfo.getWorkitemID(), processKey), executor);
			return true;
		}
	}

	private class GetProcessPathImpl extends BaseViewFunctionImpl {
		@Override
		public boolean checkAsync(String funKey, IEvalContext context, Object[] paras) {
			return true;
		}

		@Override
		public Object evalImpl(String funKey, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			IForm form = context.getForm();
			// Uses the same document-OID fallback as IsInstanceStarted, but an explicit argument
			// is read through getLong(0).
			Long instanceOID;
			if (paras.length > 0) {
				instanceOID = getLong(0);
			} else {
				Document document = form.getDocument();
				instanceOID = document != null ? document.getOID() : null;
			}
			AsyncJobUtils.postAsyncJob(context, new GetProcessPathJob(form, instanceOID), executor);
			return true;
		}
	}

	private class BatchStateActionImpl extends BaseViewFunctionImpl {
		@Override
		public boolean checkAsync(String funKey, IEvalContext context, Object[] paras) {
			return true;
		}

		@Override
		public Object evalImpl(String funKey, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			// Only audit result and user info come from the arguments. Process key and node key
			// come from the form parameters BPM_PROCESS_KEY and BPM_ACTION_NODE_KEY. The workitem
			// IDs are the rows selected on the form, from BatchUtil.getSelectOIDS.
			IForm form = context.getForm();
			String processKey = TypeConvertor.toString(form.getParameter("BPM_PROCESS_KEY"));
			String nodeKey = TypeConvertor.toString(form.getParameter("BPM_ACTION_NODE_KEY"));
			ArrayList<Long> workitemIDs = BatchUtil.getSelectOIDS(form, true);
			int auditResult = TypeConvertor.toInteger(paras[0]);
			String userInfo = TypeConvertor.toString(paras[1]);
			AsyncJobUtils.postAsyncJob(context, new BatchStateActionJob(form, processKey, nodeKey, workitemIDs, auditResult, userInfo), executor);
			return true;
		}
	}

	private class SetCustomKeyImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String funKey, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			String str = TypeConvertor.toString(paras[0]);
			WorkitemInfo workitemInfo = (WorkitemInfo) context.getForm().getSysExpandValue("WorkitemInfo");
			if (workitemInfo != null) {
				workitemInfo.setOperationKey(str);
			}
			return true;
		}
	}

	private class WorkflowAuditImpl extends BaseViewFunctionImpl {
		/**
		 * Key of the form definition that is both looked up in metadata and instantiated.
		 */
		private static final String FORM_KEY = "WorkflowAudit";

		@Override
		public Object evalImpl(String funKey, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			IForm form = context.getForm();
			if (context.getAppContext().getMetaFactory().getMetaForm(FORM_KEY) == null) {
				throw new BPMException(6, new ErrorInfo(R.string.NoStandardForm));
			}
			IContainer container = FormBuilderHelper.getActiveContainer(form.getContainer(), form);
			IForm newForm = form.getAppProxy().newForm(FORM_KEY, container, form.getId());
			FormParasUtil.processCallParas(form, newForm);
			AppProxyHelper.showNewForm(form, newForm, 2);
			return true;
		}
	}

	private class EndInstanceImpl extends BaseViewFunctionImpl {
		@Override
		public boolean checkAsync(String funKey, IEvalContext context, Object[] paras) {
			return true;
		}

		@Override
		public Object evalImpl(String funKey, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			IForm form = context.getForm();
			// EndInstance takes instanceOID, a parent flag and a reason. As in KillInstance, -1
			// resolves to the instance ID of the active workitem on this form or its parent, and
			// sets isCurrent.
			long instanceOID = TypeConvertor.toLong(paras[0]);
			String reason = getString(2, "");
			boolean isCurrent = false;
			if (instanceOID == -1L) {
				boolean isErp2Parent = getBoolean(1, false);
				if (isErp2Parent) {
					form = form.getParentForm();
				}
				instanceOID = ((WorkitemInfo) form.getSysExpandValue("WorkitemInfo")).getInstanceID();
				isCurrent = true;
			}
			AsyncJobUtils.postAsyncJob(context, new EndInstanceJob(form, instanceOID, reason, isCurrent), executor);
			return true;
		}
	}

	private class ReviveInstanceImpl extends BaseViewFunctionImpl {
		@Override
		public boolean checkAsync(String funKey, IEvalContext context, Object[] paras) {
			return true;
		}

		@Override
		public Object evalImpl(String funKey, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			IForm form = context.getForm();
			// ReviveInstance resolves -1 like Resume, from the InstanceID column of the first
			// "BPM" row, not from a WorkitemInfo. An empty table leaves -1.
			long instanceOID = TypeConvertor.toLong(paras[0]);
			String reason = getString(2, "");
			boolean isCurrrent = false;
			if (instanceOID == -1L) {
				boolean isErp2Parent = getBoolean(1, false);
				if (isErp2Parent) {
					form = form.getParentForm();
				}
				DataTable dataTable = (DataTable) form.getDocument().getExpandData("BPM");
				if ((dataTable != null) && dataTable.first()) {
					instanceOID = dataTable.getLong("InstanceID").longValue();
				}
				isCurrrent = true;
			}
			AsyncJobUtils.postAsyncJob(context, new ReviveInstanceJob(form, instanceOID, reason, isCurrrent), executor);
			return true;
		}
	}

	private class RegisterAttachmentImpl extends BaseViewFunctionImpl {
		@Override
		public boolean checkAsync(String funKey, IEvalContext context, Object[] paras) {
			return true;
		}

		@Override
		public Object evalImpl(String funKey, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			IForm form = context.getForm();
			// Arguments 0 to 2 are required. The file format key and the category are optional and
			// default to "". The job takes the category before the format key, the reverse of the
			// argument order.
			long workitemID = TypeConvertor.toLong(paras[0]);
			String key = TypeConvertor.toString(paras[1]);
			long fileVersionID = TypeConvertor.toLong(paras[2]);
			String fileFmtKey = paras.length > 3 ? TypeConvertor.toString(paras[3]) : "";
			String fileCategory = paras.length > 4 ? TypeConvertor.toString(paras[4]) : "";

			AsyncJobUtils.postAsyncJob(context, new RegisterAttachmentJob(form, workitemID, key, fileVersionID,
					fileCategory, fileFmtKey), executor);
			return true;
		}
	}

	private class GetActiveWorkitemIDImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String funKey, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			// The four GetActive* getters are synchronous and share getActiveWorkitem. Each
			// accepts the optional parent flag and throws when no workitem is active.
			return getActiveWorkitem(context, paras).getWorkitemID();
		}
	}

	private class GetActiveInstanceIDImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String funKey, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			return getActiveWorkitem(context, paras).getInstanceID();
		}
	}

	private class GetActiveWorkitemFormKeyImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String funKey, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			return getActiveWorkitem(context, paras).getFormKey();
		}
	}

	private class GetActiveNodeIDImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String funKey, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			return getActiveWorkitem(context, paras).getNodeID();
		}
	}

	private class GetValidNodesImpl extends BaseViewFunctionImpl {
		@Override
		public boolean checkAsync(String funKey, IEvalContext context, Object[] paras) {
			return true;
		}

		@Override
		public Object evalImpl(String funKey, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			// GetValidNodes takes nodeType, key, tailSearch and version. A version of -1, given or
			// defaulted, is replaced by the one in the "BPM" table, and stays -1 if that table has
			// none.
			int nodeType = TypeConvertor.toInteger(paras[0]);
			String key = TypeConvertor.toString(paras[1]);
			boolean tailSearch = paras.length > 2 ? TypeConvertor.toBoolean(paras[2]) : false;
			int version = -1;
			if (paras.length > 3) {
				version = TypeConvertor.toInteger(paras[3]);
			}
			if (version == -1) {
				version = ViewBPMFunctionImplCluster.getProcessVer(context);
			}
			IForm form = context.getForm();
			// This variable holds the value of getInstanceID, not a workitem ID. -1 marks that
			// none was found.
			long workitemID;
			WorkitemInfo workitemInfo = (WorkitemInfo) form.getSysExpandValue("WorkitemInfo");
			if (workitemInfo != null) {
				workitemID = workitemInfo.getInstanceID();
			} else {
				workitemID = -1L;
			}
			// If this form has no WorkitemInfo, or its instance ID is -1, the parent form's
			// WorkitemInfo is tried. If that is missing too, the job gets -1.
			if (workitemID == -1L) {
				IForm parentForm = form.getParentForm();
				if (parentForm != null) {
					workitemInfo = (WorkitemInfo) parentForm.getSysExpandValue("WorkitemInfo");
					if (workitemInfo != null) {
						workitemID = workitemInfo.getInstanceID();
					}
				}
			}
			AsyncJobUtils.postAsyncJob(context, new GetValidNodesJob(form, nodeType, key, workitemID, tailSearch, version), executor);
			return true;
		}
	}

	private class ForcibleMoveImpl extends BaseViewFunctionImpl {
		@Override
		public boolean checkAsync(String funKey, IEvalContext context, Object[] paras) {
			return true;
		}

		@Override
		public Object evalImpl(String funKey, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			// Operation ID and node ID both default to 0. The instance comes from this form's
			// active workitem, which must exist or NO_ACTIVE_WORKITEM is thrown.
			int operationID = getInt(0, 0);
			int nodeID = getInt(1, 0);
			IForm form = context.getForm();
			WorkitemInfo workitemInfo = (WorkitemInfo) form.getSysExpandValue("WorkitemInfo");
			if (workitemInfo == null) {
				throw new BPMException(BPMException.NO_ACTIVE_WORKITEM, new ErrorInfo(R.string.NoActiveWorkItem));
			}
			long instanceID = workitemInfo.getInstanceID();
			AsyncJobUtils.postAsyncJob(context, new ForcibleMoveJob(form, instanceID, operationID, nodeID), executor);
			return true;
		}
	}

	private class ManualTransferByWIDImpl extends BaseViewFunctionImpl {
		@Override
		public boolean checkAsync(String funKey, IEvalContext context, Object[] paras) {
			return true;
		}

		@Override
		public Object evalImpl(String funKey, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			// A missing workitem ID defaults to 0, not -1, so only an explicit -1 triggers the
			// lookup. Without an active workitem it stays -1.
			long workitemID = getLong(0, 0L);
			IForm form = context.getForm();
			if (workitemID == -1L) {
				WorkitemInfo workitemInfo = (WorkitemInfo) form.getSysExpandValue("WorkitemInfo");
				if (workitemInfo == null) {
					workitemID = -1L;
				} else {
					workitemID = workitemInfo.getWorkitemID();
				}
			}
			// The operator defaults to 0, the audit result to -1 and locking to true.
			int operatorID = getInt(1, 0);
			int auditResult = getInt(2, -1);
			String userInfo = getString(3, "");
			boolean isLock = getBoolean(4, true);

			ManualTransFerInfo manualTransFerInfo = new ManualTransFerInfo();
			manualTransFerInfo.setWorkitemID(workitemID);
			manualTransFerInfo.setTransferTo(operatorID);
			manualTransFerInfo.setAuditResult(auditResult);
			manualTransFerInfo.setUserInfo(userInfo);
			manualTransFerInfo.setLock(isLock);
			AsyncJobUtils.postAsyncJob(context, new ManualTransferToNodeJob(form, manualTransFerInfo), executor);
			return true;
		}
	}

	private class ManualTransferByNodeIDImpl extends BaseViewFunctionImpl {

		@Override
		public boolean checkAsync(String funKey, IEvalContext context, Object[] paras) {
			return true;
		}

		@Override
		public Object evalImpl(String funKey, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			// Only an explicit -1 instance ID reads InstanceID from the first "BPM" row; a missing
			// argument gives 0.
			long instanceID = getLong(0, 0L);
			IForm form = context.getForm();
			if (instanceID == -1L) {
				DataTable dataTable = (DataTable) form.getDocument().getExpandData("BPM");
				if ((dataTable != null) && dataTable.first()) {
					instanceID = TypeConvertor.toLong(dataTable.getObject("InstanceID"));
				}
			}
			int nodeID = getInt(1, 0);
			int operatorID = getInt(2, 0);
			int auditResult = getInt(3, -1);
			String userInfo = getString(4, "");
			boolean isLock = getBoolean(5, true);
			// Both manual transfer functions post the same ManualTransferToNodeJob. This one fills
			// instance and node IDs instead of a workitem ID.
			ManualTransFerInfo manualTransFerInfo = new ManualTransFerInfo();
			manualTransFerInfo.setInstanceID(instanceID);
			manualTransFerInfo.setNodeID(nodeID);
			manualTransFerInfo.setTransferTo(operatorID);
			manualTransFerInfo.setAuditResult(auditResult);
			manualTransFerInfo.setUserInfo(userInfo);
			manualTransFerInfo.setLock(isLock);
			AsyncJobUtils.postAsyncJob(context, new ManualTransferToNodeJob(form, manualTransFerInfo), executor);
			return true;
		}
	}

	private class AddParticipatorsImpl extends BaseViewFunctionImpl {
		@Override
		public boolean checkAsync(String funKey, IEvalContext context, Object[] paras) {
			return true;
		}

		@Override
		public Object evalImpl(String key, ViewEvalContext context, Object[] paras, IExecutor executor) throws Exception {
			IForm form = context.getForm();
			ArrayList<Long> participators = new ArrayList<Long>();
			// Argument order is IDs, field key, instance ID and the repeat flag. The optional ones
			// default to "", -1 and false.
			String fieldKey = getString(1, "");
			Long instanceID = getLong(2, -1L);
			Boolean canRepeat = getBoolean(3, false);
			String participatorStr = getString(0, "");
			// The first argument is a comma-separated ID list. An empty string gives an empty
			// list, and the job is still posted. For example, "3,7" yields [3, 7].
			if (!TextUtils.isEmpty(participatorStr)) {
				Long[] participatorsStrArr = TypeConvertor.toLongArray(participatorStr.split(","));
				if (participatorsStrArr.length > 0) {
					for (Long no : participatorsStrArr) {
						participators.add(TypeConvertor.toLong(no));
					}
				}
			}
			// An instance ID of -1, also the default when the argument is missing, reads
			// InstanceID from the first "BPM" row. An empty table leaves -1.
			if(instanceID == -1){
				DataTable dataTable = (DataTable) form.getDocument().getExpandData("BPM");
				if ((dataTable != null) && dataTable.first()) {
					instanceID = TypeConvertor.toLong(dataTable.getObject("InstanceID"));
				}
			}
			AsyncJobUtils.postAsyncJob(context, new AddParticipatorsJob(form, participators,fieldKey,instanceID,canRepeat), executor);
			return true;
		}
	}

}
