/*
 * Runs the action of a chosen dialog menu entry. The clicked position selects an OperationModel
 * from modelList, and that model's action content is pushed onto the form's chain queue as a
 * ChainEvalTask.
 */
package com.vellelia.yeslibrary.ui.form.function;

import android.content.DialogInterface;

import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.internal.opeartion.OperationModel;
import com.vellelia.yeslibrary.ui.task.base.ChainEvalTask;

import java.util.List;

class PopMenuOnClickListener implements DialogInterface.OnClickListener {

	final List modelList;
	final IForm form;
	final ViewBasisFunImplCluster.PopMenuImpl popMenuImpl;

	PopMenuOnClickListener(ViewBasisFunImplCluster.PopMenuImpl popMenuImpl, List modelList, IForm form) {
		this.popMenuImpl = popMenuImpl;
		this.modelList = modelList;
		this.form = form;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The position is used directly as an index into modelList, so the list must follow the
		// dialog's entry order. Each element must be an OperationModel or the cast throws.
		OperationModel model = (OperationModel) this.modelList.get(which);
		this.form.getChainQueue().push(new ChainEvalTask(this.form, null, null, model.getMeta().getAction().getContent()));
	}
}
