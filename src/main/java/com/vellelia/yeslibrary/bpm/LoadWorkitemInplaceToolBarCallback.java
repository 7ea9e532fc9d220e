/*
 * Builds in-place toolbar operations for a document that carries workflow state: an optional
 * rollback button, then one managed button per operation of the current work item. The rollback
 * button comes from the document's "StateMachine" expand value. The work item comes first from the
 * form's cached "WorkitemInfo"; if there is none, it comes from the document, and is then cached
 * on the form. When the document has a "BPM" table, that table selects the process definition used
 * to localize the captions of a newly loaded work item.
 */
package com.vellelia.yeslibrary.bpm;

import android.text.TextUtils;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.bpm.meta.transform.WorkitemInfo;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.def.ScriptType;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.util.ViewI18NUtil;
import com.vellelia.yeslibrary.meta.bpm.process.MetaProcess;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.MetaBPMOperation;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.commondef.MetaOperation;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.util.ArrayList;
import java.util.List;

public class LoadWorkitemInplaceToolBarCallback implements IInplaceToolBarCallback {
	@Override
	public List<MetaOperation> replace(IForm form, MetaOperation op) throws Exception {
		List<MetaOperation> result = new ArrayList<MetaOperation>();
		
		// 新建表单  启动表单
		Document doc = form.getDocument();
		if (doc == null) {
			return result;
		}
		
		// A "StateMachine" value is read as the Long id of the work item to roll back to; e.g. 42
		// gives the script RollbackToWorkitem(42).
		Object backobj = doc.getExpandData("StateMachine");
		if (backobj != null) {
			Long back = (Long) backobj;
			
			MetaBaseScript startScript = new MetaBaseScript(form.getAppProxy().getString(R.string.bpm_commit_work_item));
			startScript.setType(ScriptType.Formula);
			startScript.setContent("RollbackToWorkitem(" + back + ")");
			MetaOperation metaOp = new MetaOperation();

			Object orgCaption = doc.getExpandData("RetreatCaption");
			if (orgCaption != null) {
				metaOp.setCaption(orgCaption.toString());
			} else {
				metaOp.setCaption(form.getAppProxy().getString(R.string.bpm_revocate_commited));
			}
			
			metaOp.setAction(startScript);
			metaOp.setKey("InverseState");
			String enable = op.getEnable();
			
			// An empty enable expression on the placeholder becomes ReadOnly(), and visibility is
			// copied over unchanged.
			metaOp.setEnable(enable.isEmpty() ? "ReadOnly()" : enable);
			metaOp.setVisible(op.getVisible());
			metaOp.setManaged(true);
			
			result.add(metaOp);
		}
		
		IMetaFactory metaFactory = null;
		MetaProcess process = null;
		// 处理bpm的
		DataTable dt = (DataTable) doc.getExpandData("BPM");		
		// The first row's ProcessKey and Version pick the process definition; with no rows,
		// process stays null and the caption lookup below is skipped.
		if (dt != null && dt.size() > 0) {
			metaFactory = form.getAppProxy().getMetaFactory();
			dt.first();
			int version = dt.getInt("Version");
			process = metaFactory.getProcessDefinationBy(dt.getString("ProcessKey"), version);
		}
		Object workItemObj = form.getSysExpandValue("WorkitemInfo");

		// When the form has already cached a work item, its operations are rebuilt directly, with
		// no process-based caption lookup, and the method returns before looking at the document.
		if (workItemObj != null) {
			WorkitemInfo workitemInfo = (WorkitemInfo) workItemObj;
			List<MetaBPMOperation> operationList = workitemInfo.getOperationList();
			for (MetaBPMOperation metaBPMOperation : operationList) {
				MetaOperation metaOp = new MetaOperation();
				String caption = metaBPMOperation.getCaption();
				if (TextUtils.isEmpty(caption)) {
					caption = form.getAppProxy().getString(R.string.bpm_commit_work_item);
				}
				metaOp.setCaption(caption);
				metaOp.setAction(metaBPMOperation.getAction());
				metaOp.setKey(metaBPMOperation.getKey());
				metaOp.setEnable(metaBPMOperation.getEnable());
				metaOp.setIcon(metaBPMOperation.getIcon());
				metaOp.setVisible(metaBPMOperation.getVisible());
				metaOp.setManaged(true);
				metaOp.setI18nCaption(metaBPMOperation.getI18nCaption());
				// preAction增加设置CustomKey的动作
				if (!TextUtils.isEmpty(metaBPMOperation.getCustomKey())) {
					MetaBaseScript preActionScript = new MetaBaseScript("preAction");
					preActionScript.setType(ScriptType.Formula);
					preActionScript.setContent("SetCustomKey(\"" + metaBPMOperation.getCustomKey() + "\")");
					metaOp.setPreAction(preActionScript);
				}
				result.add(metaOp);
			}
			return result;
		} else {
			workItemObj = doc.getExpandData("WorkitemInfo");
		}
		
		if (workItemObj != null) {
			WorkitemInfo workItemInfo = (WorkitemInfo) workItemObj;
			// A non-negative attachment type returns only the rollback button, if any, and leaves
			// the form's cache unset.
			if (workItemInfo.getAttachmentType() >= 0) {
				return result;
			}
			// Caching here makes later calls on this form take the earlier branch.
			form.setSysExpandValue("WorkitemInfo", workItemObj);
			
			List<MetaBPMOperation> operationList = ((WorkitemInfo) workItemObj).getOperationList();
			for (MetaBPMOperation metaBPMOperation : operationList) {
				MetaBaseScript startScript = new MetaBaseScript(form.getAppProxy().getString(R.string.bpm_commit_work_item));
				startScript.setType(ScriptType.Formula);
				startScript.setContent(metaBPMOperation.getAction().getContent());
				MetaOperation metaOp = new MetaOperation();
				
				String caption = metaBPMOperation.getCaption();
				// The lookup group is "Opt-" plus the process key and version, and the lookup key
				// is the node key, "-" and the operation key; e.g. process "P" version 2, node "N"
				// and operation "Ok" look up "N-Ok" in "Opt-P2", falling back to the metadata
				// caption.
				if (process != null) {
					caption = ViewI18NUtil.checkString(form, "Opt-" + process.getKey() + process.getVersion(), process.getNodeByID(workItemInfo.getNodeID()).getKey() + "-" + metaBPMOperation.getKey(), caption);
				}
				
				// A blank caption, whether from metadata or from the lookup, falls back to the
				// localized commit-work-item text.
				caption = TextUtils.isEmpty(caption) ? form.getAppProxy().getString(R.string.bpm_commit_work_item):caption;
				
				metaOp.setCaption(caption);
				metaOp.setAction(metaBPMOperation.getAction());
				metaOp.setKey(metaBPMOperation.getKey());
				metaOp.setEnable(metaBPMOperation.getEnable());
				metaOp.setIcon(metaBPMOperation.getIcon());
				metaOp.setVisible(metaBPMOperation.getVisible());
				metaOp.setManaged(true);
				metaOp.setI18nCaption(metaBPMOperation.getI18nCaption());
				// preAction增加设置CustomKey的动作
				String customKey = metaBPMOperation.getCustomKey();
				// A non-empty custom key K adds the pre-action SetCustomKey("K"); without one, no
				// pre-action is set.
				if (!TextUtils.isEmpty(customKey)) {
					MetaBaseScript preActionScript = new MetaBaseScript("preAction");
					preActionScript.setType(ScriptType.Formula);
					preActionScript.setContent("SetCustomKey(\"" + customKey + "\")");
					metaOp.setPreAction(preActionScript);
				}
				result.add(metaOp);
			}
		}
		
		return result;
	}
}
