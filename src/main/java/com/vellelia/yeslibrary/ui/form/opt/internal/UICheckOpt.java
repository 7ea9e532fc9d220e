/*
 * Checks the form before an operation and throws a ViewException at the first error, returning
 * null only when everything passes. A form-level error is checked first, with code 97. Each head
 * component from the form's ID lookup is then visited in index order. List components are scanned
 * row by row, checking every cell with code 98 and including the row index. Other components are
 * checked directly with code 99. For each component the required check runs before the check-rule
 * check, so a field that fails both is reported only as required.
 */
package com.vellelia.yeslibrary.ui.form.opt.internal;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.IRowInfo;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.opt.IOpt;
import com.vellelia.yeslibrary.ui.form.opt.IOptListener;

import java.util.Iterator;

public class UICheckOpt implements IOpt {
	private IForm form = null;

	public UICheckOpt(IForm form) {
		this.form = form;
	}

	@Override
	public void setOptListener(IOptListener listener) {

	}

	@Override
	public ChainTask doOpt() throws Exception {
		IComponent comp;
		if (this.form.isError()) {
			ErrorInfo info = new ErrorInfo(R.string.FormCheckError, form.getCaption(), form.getErrorMsg());
			throw new ViewException(97, info);
		}
		IListComponent listComp;
		IRowInfo rowInfo;
		Iterator<IRowInfo> itr;
		int count = this.form.getIDLookup().getHeadComponentCount();
		for (int i = 0; i < count; i++) {
			comp = this.form.getIDLookup().getHeadComponent(i);
			if (comp instanceof IListComponent) {
				listComp = (IListComponent) comp;
				itr = listComp.iterator();
				while (itr.hasNext()) {
					rowInfo = itr.next();
					for (IComponent detailComp : rowInfo) {
						if (detailComp.isRequiredError()) {
							// Both the list and the cell are identified as key and caption joined
							// by a comma.
							ErrorInfo info = new ErrorInfo(R.string.DetailComponentIsRequired, form.getCaption(), comp.getKey() + "," + comp.getCaption(), rowInfo.getRowIndex(), detailComp.getKey()
									+ "," + detailComp.getCaption());
							throw new ViewException(98, info);
						}
						if (detailComp.isCheckRuleError()) {
							String errMsg = detailComp.getMetaComp().getErrorInfo();
							// A rule without a message gets an empty string, so the error text
							// still receives its last argument.
							if (errMsg == null) {
								errMsg = "";
							}
							ErrorInfo info = new ErrorInfo(R.string.DetailComponentCheckError, form.getCaption(), comp.getKey() + "," + comp.getCaption(), rowInfo.getRowIndex(), detailComp.getKey()
									+ "," + detailComp.getCaption(), errMsg);
							throw new ViewException(98, info);
						}
					}
				}
			} else {
				if (comp.isRequiredError()) {
					ErrorInfo info = new ErrorInfo(R.string.ComponentIsRequired, form.getCaption(), comp.getKey() + "," + comp.getCaption());
					throw new ViewException(99, info);
				}
				if (comp.isCheckRuleError()) {
					String errMsg = comp.getMetaComp().getErrorInfo();
					if (errMsg == null) {
						errMsg = "";
					}
					ErrorInfo info = new ErrorInfo(R.string.ComponentCheckError, form.getCaption(), comp.getKey() + "," + comp.getCaption(), errMsg);
					throw new ViewException(99, info);
				}
			}
		}
		return null;
	}
}
