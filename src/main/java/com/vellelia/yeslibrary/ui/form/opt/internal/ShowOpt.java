/*
 * Finds the form's show script by checking three places in order. It looks first in the form's own
 * script collection, then in the common definition for the form's project key, then in the common
 * definition looked up by an empty key. The first show script that isn't null wins, even if it is
 * empty. A found script is queued as an evaluation on the form's chain queue rather than returned
 * as a task.
 */
package com.vellelia.yeslibrary.ui.form.opt.internal;

import com.vellelia.yeslibrary.meta.common.MetaScript;
import com.vellelia.yeslibrary.meta.common.MetaScriptCollection;
import com.vellelia.yeslibrary.meta.commondef.MetaCommonDef;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;
import com.vellelia.yeslibrary.ui.form.opt.IOpt;
import com.vellelia.yeslibrary.ui.form.opt.IOptListener;
import com.vellelia.yeslibrary.ui.task.base.ChainEvalTask;

public class ShowOpt implements IOpt {
	private IForm form = null;

	public ShowOpt(IForm form) {
		this.form = form;
	}

	@Override
	public void setOptListener(IOptListener listener) {

	}

	@Override
	public ChainTask doOpt() throws Exception {
        MetaForm formMeta = form.getMetaForm();
        MetaScript showScript = null;
        MetaScriptCollection scriptCollection = formMeta.getScriptCollection();
        if (scriptCollection != null) {
            showScript = scriptCollection.getShow();
        }
        if (showScript == null) {
            MetaCommonDef commonDefMeta = this.form.getAppProxy().getMetaFactory().getCommonDef(formMeta.getProject().getKey());
            if (commonDefMeta != null) {
                scriptCollection = commonDefMeta.getScriptCollection();
                if (scriptCollection != null) {
                    showScript = scriptCollection.getShow();
                }
            }
        }
        if (showScript == null) {
            MetaCommonDef commonDefMeta = this.form.getAppProxy().getMetaFactory().getCommonDef("");
            if (commonDefMeta != null) {
                scriptCollection = commonDefMeta.getScriptCollection();
                if (scriptCollection != null) {
                    showScript = scriptCollection.getShow();
                }
            }
        }
        // An empty script found at an earlier level still stops the fallback and is then not
        // queued. The method returns null in every case.
        if (showScript != null && !showScript.isEmpty()) {
            ChainEvalTask eval = new ChainEvalTask(form, null, null, showScript.getContent());
            form.getChainQueue().push(eval);
        }
		return null;
	}
}
