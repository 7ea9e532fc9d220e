/*
 * Turns the form's load script, found through the app's meta factory, into a chain task that
 * evaluates the script's content on the form. setOptListener ignores its argument.
 */
package com.vellelia.yeslibrary.ui.form.opt.internal;

import com.vellelia.yeslibrary.meta.common.MetaScript;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.util.MetaUtil;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;
import com.vellelia.yeslibrary.ui.form.opt.IOpt;
import com.vellelia.yeslibrary.ui.form.opt.IOptListener;
import com.vellelia.yeslibrary.ui.task.base.ChainEvalTask;

public class LoadOpt implements IOpt {
	private IForm form = null;

	public LoadOpt(IForm form) {
		this.form = form;
	}

	@Override
	public void setOptListener(IOptListener listener) {

	}

	@Override
	public ChainTask doOpt() throws Exception {
        MetaForm formMeta = form.getMetaForm();
        MetaScript loadScript = MetaUtil.getLoadScript(form.getAppProxy().getMetaFactory(), formMeta);
        // When the script is missing or empty, the method returns null rather than a task.
        if (loadScript != null && !loadScript.isEmpty()) {
            return new ChainEvalTask(form, null, null, loadScript.getContent());
        }
        return null;
	}
}
