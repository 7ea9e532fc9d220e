package com.vellelia.yeslibrary.common.util;

import com.vellelia.yeslibrary.common.struct.usrpara.Para;
import com.vellelia.yeslibrary.common.struct.usrpara.Paras;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.util.Iterator;
import java.util.Map;

/**
 * Passes parameters from the form that opens another one to the new form.
 */
public final class FormParasUtil {

	private FormParasUtil() {
	}

	/**
	 * Copies each call parameter of parent (set with setCallParameters before the form was opened)
	 * into the parameters of form, where GetPara reads them. A null parent or one without call
	 * parameters changes nothing.
	 */
	public static void processCallParas(IForm parent, IForm form) {
		if (parent == null || form == null) {
			return;
		}
		Paras callParas = parent.getCallParameters();
		if (callParas == null) {
			return;
		}
		Iterator<Map.Entry<String, Para>> it = callParas.iterator();
		while (it.hasNext()) {
			Map.Entry<String, Para> entry = it.next();
			form.setParameter(entry.getKey(), entry.getValue().getValue());
		}
	}
}
