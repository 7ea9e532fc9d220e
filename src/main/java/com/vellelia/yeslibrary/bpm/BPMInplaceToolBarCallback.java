/*
 * Replaces a placeholder toolbar operation with BPM start and transit buttons, chosen from the
 * first row of the document's "BPM" expand table. With no document or no such table, the list
 * comes back empty. Otherwise up to two managed operations are built; each runs a formula script,
 * uses the enable expression ReadOnly() and takes its key from the placeholder's key.
 */
package com.vellelia.yeslibrary.bpm;

import android.text.TextUtils;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.def.ScriptType;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.commondef.MetaOperation;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.util.ArrayList;
import java.util.List;

public class BPMInplaceToolBarCallback implements IInplaceToolBarCallback {
	@Override
	public List<MetaOperation> replace(IForm form, MetaOperation op) throws Exception {
		List<MetaOperation> result = new ArrayList<MetaOperation>();
		
		// 新建表单  启动表单
		Document doc = form.getDocument();
		if (doc == null) {
			return result;
		}
		Object bpmObj = doc.getExpandData("BPM");
		if (bpmObj == null) {
			return result;
		}
		DataTable dt = (DataTable) bpmObj;
		dt.first();
		
		Long instanceID = dt.getLong(0, "InstanceID");
		Integer state =    dt.getInt(0, "State");
		String processKey = dt.getString(0, "ProcessKey");
		Integer transit = 	dt.getInt(0, "TransitTo");
		// The start button appears for a non-negative InstanceID still in state 0, or for a
		// negative InstanceID with a non-empty ProcessKey; e.g. InstanceID -1 with ProcessKey "P"
		// and no StartAction yields the script StartInstance("P").
		if ((instanceID >= 0L && state == 0) || (instanceID < 0L && !TextUtils.isEmpty(processKey))) {

			String caption = dt.getString(0, "StartCaption");
			String action = dt.getString(0, "StartAction");
			if (TextUtils.isEmpty(action)) {
				action = "StartInstance(\"" + processKey + "\")";
			}
			
			MetaBaseScript startScript = new MetaBaseScript(form.getAppProxy().getResText(R.string.bpm_start_instance));
			startScript.setType(ScriptType.Formula);
			startScript.setContent(action);
			MetaOperation metaOp = new MetaOperation();

			caption = TextUtils.isEmpty(caption) ? form.getAppProxy().getResText(R.string.bpm_start_instance):caption;
			
			metaOp.setCaption(caption);
			metaOp.setAction(startScript);
			metaOp.setKey(op.getKey());
			metaOp.setEnable("ReadOnly()");
			metaOp.setVisible("");
			metaOp.setManaged(true);
			
			result.add(metaOp);
		}
		
		// A TransitTo value other than -1 in state 0 adds a second button, whose key gets an "sv"
		// suffix so it differs from the start button's key.
		if (transit != -1 && state == 0) {

			String caption = form.getAppProxy().getResText(R.string.bpm_transit_to);
			MetaBaseScript transitScript = new MetaBaseScript("TransitTo");
			transitScript.setType(ScriptType.Formula);
			transitScript.setContent("StartInstance(\"\",{pattern:{Transit}})");
			MetaOperation metaOp = new MetaOperation();
			metaOp.setCaption(caption);
			metaOp.setAction(transitScript);
			metaOp.setKey(op.getKey() + "sv");
			metaOp.setEnable("ReadOnly()");
			metaOp.setVisible("");
			metaOp.setManaged(true);
			
			result.add(metaOp);
		}
		
		return result;
	}
}
