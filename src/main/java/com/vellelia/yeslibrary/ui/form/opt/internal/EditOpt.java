package com.vellelia.yeslibrary.ui.form.opt.internal;

import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;
import com.vellelia.yeslibrary.ui.form.opt.IOpt;
import com.vellelia.yeslibrary.ui.form.opt.IOptListener;
import com.vellelia.yeslibrary.ui.task.event.UIProcessUtil;

/**
 * Puts the form into edit state (2) and recomputes the visible and enable states of its
 * components and operations for it.
 */
public class EditOpt implements IOpt {
	private IForm form = null;

	public EditOpt(IForm form) {
		this.form = form;
	}

	@Override
	public void setOptListener(IOptListener listener) {

	}

	@Override
	public ChainTask doOpt() throws Exception {
		this.form.setOperationState(2);
		UIProcessUtil.resetUIStatus(this.form);
		return null;
	}
}
