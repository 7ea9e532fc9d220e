package com.vellelia.yeslibrary.ui.form.builder;

import com.vellelia.yeslibrary.ui.base.IContainer;
import com.vellelia.yeslibrary.ui.base.IForm;

public class FormBuilderHelper {
	/**
	 * Returns the first container that accepts added children, moving up to the active form's
	 * container and its parent forms. Returns null if none is found.
	 */
	public static IContainer getActiveContainer(IContainer current, IForm activeForm) {
		while (current != null && !current.supportAdd()) {
			if (activeForm == null) {
				return null;
			}
			current = getActiveContainer(activeForm.getContainer(), activeForm.getParentForm());
		}
		return current;
	}

}
