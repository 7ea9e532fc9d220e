/*
 * Static holder for the form currently being loaded. MetaFormLoad stores the form here, and
 * getComponentByKey searches that form's components by key, then its detail components.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

/**
 * 加载表单时的上下文
 */
public class MetaFormLoadContext {

	/**
	 * This is a single shared slot, so each call to setMetaForm replaces the previously stored
	 * form.
	 */
	private static MetaForm metaForm;

	public static MetaForm getMetaForm() {
		return metaForm;
	}


	public static void setMetaForm(MetaForm metaForm) {
		MetaFormLoadContext.metaForm = metaForm;
	}

	/**
	 * setMetaForm must have been called first; while metaForm is still null, this lookup throws
	 * NullPointerException. The detail lookup runs only when the plain component lookup returns
	 * null.
	 */
	public static MetaComponent getComponentByKey(String key) {
		MetaComponent component = metaForm.componentByKey(key);
		if (component == null) {
			component = metaForm.detailComponentByKey(key);
		}
		return component;
	}
}
