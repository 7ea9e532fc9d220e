/*
 * Builds batch-commit toolbar operations from the BPM process mapped to the form's data object,
 * one operation per state-action node. The mapping and the process definition are looked up
 * through the global meta factory, and if either is missing the result is empty. Each operation
 * runs the node's batch action, or else the configured default batch state action. A pre-action
 * stores the process key and the node key as parameters.
 */
package com.vellelia.yeslibrary.bpm;

import com.vellelia.yeslibrary.common.def.ScriptType;
import com.vellelia.yeslibrary.common.util.ViewI18NUtil;
import com.vellelia.yeslibrary.meta.bpm.process.MetaProcess;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.MetaBPMOperation;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaNode;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaStateAction;
import com.vellelia.yeslibrary.meta.bpm.total.MetaProcessMap;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.commondef.MetaOperation;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.factory.MetaFactory;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class BatchOperationInplaceToolBarCallback implements IInplaceToolBarCallback {

	static final String BPM_PROCESS_KEY = "BPM_PROCESS_KEY";
	static final String BPM_ACTION_NODE_KEY = "BPM_ACTION_NODE_KEY";

	@Override
	public List<MetaOperation> replace(IForm form, MetaOperation op) throws Exception {
		List<MetaOperation> result = new ArrayList<MetaOperation>();
		
		// Keyed by node key, so a duplicate key keeps only the last node's operation, and the
		// result comes out in ascending key order rather than process order.
		TreeMap operationMap = new TreeMap();
		IMetaFactory metaFactory = MetaFactory.getGlobalInstance();
		
		// 获取数据对像的映射信息
		String dataObjectKey = form.getMetaForm().getDataSource().getDataObject().getRelateObjectKey();
		MetaProcessMap dataObjectMapInfo = metaFactory.getMetaBPM().getMetaProcessMapCollection().getDataobjectMapInfo(dataObjectKey);
		if (dataObjectMapInfo == null) {
			return result;
		}
		
		// 获取流程定义
		String processKey = dataObjectMapInfo.getProcessKey();
		MetaProcess process = metaFactory.getProcessDefinationByDeployKey(processKey);
		if (process == null) {
			return result;
		}
		
		// 默认的状态流转操作
		String defaultAction = "";
		// defaultAction stays empty when there is no setting or no BPM setting, so a node without
		// its own action then gets empty script content.
		if (metaFactory.getSetting() != null && metaFactory.getSetting().getBPMSetting() != null) {
			defaultAction = metaFactory.getSetting().getBPMSetting().getDefaultBatchStateAction().getContent();
		}
		
		// 根据流程定义，加入到操作列表
		for (MetaNode node : process) {
			
			if (node instanceof MetaStateAction) {
				String nodeKey = node.getKey();
				
				MetaBPMOperation batchOperation = ((MetaStateAction) node).getBatchOperation();
				MetaBaseScript startScript = new MetaBaseScript(ViewI18NUtil.checkString(form, "BPMMid", "CommitWorkItem", "CommitWorkItem"));
				startScript.setType(ScriptType.Formula);
				
				// A null action, null content or empty content all fall back to defaultAction.
				if (batchOperation.getAction() == null || batchOperation.getAction().getContent() == null || batchOperation.getAction().getContent().length() == 0) {
					startScript.setContent(defaultAction);
				} else {
					startScript.setContent(batchOperation.getAction().getContent());
				}
				
				MetaOperation metaOp = new MetaOperation();

				String caption = batchOperation.getCaption();
				// A blank caption uses the localized CommitWorkItem text from the BPMMid group,
				// the same text used as the script's name.
				if (caption == null || caption.length() == 0) {
					caption = ViewI18NUtil.checkString(form, "BPMMid", "CommitWorkItem", "CommitWorkItem");
				}
				
				metaOp.setCaption(caption);
				metaOp.setAction(startScript);
				metaOp.setKey(batchOperation.getKey());
				metaOp.setEnable("");
				metaOp.setIcon(batchOperation.getIcon());
				metaOp.setVisible(batchOperation.getVisible());
				metaOp.setManaged(true);
				MetaBaseScript preActionScript = new MetaBaseScript("preAction");
				preActionScript.setType(ScriptType.Formula);
				// For process "P" and node "N" the pre-action reads
				// SetPara('BPM_PROCESS_KEY','P');SetPara('BPM_ACTION_NODE_KEY','N');
				preActionScript.setContent("SetPara('" + BPM_PROCESS_KEY + "','" + processKey + "');SetPara('" + BPM_ACTION_NODE_KEY + "','" + nodeKey + "');");
				metaOp.setPreAction(preActionScript);
				
				// 添加
				operationMap.put(node.getKey(), metaOp);
			}
			
		}
		
		result.addAll(operationMap.values());
		
		return result;
	}

}
