/*
 * Resolves an ordered list of parameter values into a shared result list and then posts an async
 * job. Parameters are handled one at a time by recursion on the index. A formula parameter
 * continues the chain from its evaluation callback, so later parameters wait for earlier ones even
 * when evaluation is asynchronous. The job is posted once the index passes the last parameter, and
 * never if a referenced field is missing.
 */
package com.vellelia.yeslibrary.ui.form.internal.component;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.Consumer;
import com.vellelia.yeslibrary.common.util.DocumentConvertor;
import com.vellelia.yeslibrary.common.util.ExprValueUtil;
import com.vellelia.yeslibrary.meta.dataobject.MetaParameter;
import com.vellelia.yeslibrary.meta.dataobject.MetaParameterCollection;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.task.ChainTaskHelper;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

import java.util.List;

public class DealParametersOpt {
	private final BaseAsyncJob<Object> job;
	/**
	 * Caller-owned list reused across runs: slot i is overwritten when it exists and appended
	 * otherwise.
	 */
	private final List<Object> result;
	private final MetaParameterCollection paras;
	private final int size;

	public DealParametersOpt(MetaParameterCollection paras, BaseAsyncJob<Object> job, List<Object> result) {
		this.job = job;
		this.paras = paras;
		this.result = result;
		// A null collection is treated as having no parameters.
		this.size = this.paras == null ? 0 : this.paras.size();
    }

    public void doOpt(IComponent comp) {
        // With no parameters the job is posted at once, and the result list is emptied so no
        // values from an earlier run remain.
        if (this.size == 0) {
			AsyncJobUtils.postAsync(comp.getForm(), this.job, null);
			this.result.clear();
            return;
        }
        this.deal(comp, 0);
    }

    private void deal(final IComponent comp, final int index) {
        IForm form = comp.getForm();
        // Example with three parameters of source types 0, 1 and 2. Index 0 stores a converted
        // constant, index 1 waits for its formula callback, index 2 reads and converts a field
        // value, and index 3 reaches the post below.
        if (index < this.size) {
            MetaParameter paras = this.paras.get(index);
            switch (paras.getSourceType()) {
                case 0: {
                    // constant value
                    if (this.result.size() > index) {
						this.result.set(index, DocumentConvertor.convert(paras.getValue(), paras.getDataType()));
                    } else {
						this.result.add(DocumentConvertor.convert(paras.getValue(), paras.getDataType()));
                    }
                    this.deal(comp, index + 1);
                    return;
                }
                case 1: {
                    // formula evaluated asynchronously
                    ChainTaskHelper.evalScript(form, paras.getFormula(), new Consumer<Object>() {
                        public void accept(Object o) {
                            if (DealParametersOpt.this.result.size() > index) {
								DealParametersOpt.this.result.set(index, o);
                            } else {
								DealParametersOpt.this.result.add(o);
                            }
                            DealParametersOpt.this.deal(comp, index + 1);
                        }
                    }, null);
                    return;
                }
                case 2: {
                    // value of another field
                    IComponent fieldComp = form.getIDLookup().find(paras.getFieldKey(), comp.getRowIndex());
                    if (fieldComp == null) {
                        ViewException e = new ViewException(100, new ErrorInfo(R.string.FiledKeyNotExist, paras.getFieldKey()));
                        DialogHelper.showError(comp, e);
                        // The chain stops here after the error dialog, so the job is not posted.
                        return;
                    }
                    // The field value is normalized first and then converted to the parameter's
                    // declared data type.
                    Object obj = ExprValueUtil.convertValue(fieldComp.getValue());
                    obj = DocumentConvertor.convert(obj, paras.getDataType());
                    if (this.result.size() > index) {
						this.result.set(index, obj);
                    } else {
						this.result.add(obj);
                    }
                    this.deal(comp, index + 1);
                    return;
                }
                default:
                    // unknown source type: skip this parameter
                    this.deal(comp, index + 1);
                    return;
            }
        }
		AsyncJobUtils.postAsync(form, this.job, null);
	}
}
