/*
 * Loader for form documents. It creates a fresh MetaForm as the root, records it in
 * MetaFormLoadContext before returning it, and names MetaFormActionMap as the table of tag
 * actions.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;

import org.w3c.dom.Element;

public class MetaFormLoad extends AbstractLoad {

	public MetaFormLoad(int version) {
		super(version);
	}

	@Override
	protected AbstractMetaObject newRootMetaObject(Element rootElement) {
		MetaForm metaForm = new MetaForm();
		// Registering the form as soon as it is created lets code that runs afterwards find its
		// components through MetaFormLoadContext.getComponentByKey.
		MetaFormLoadContext.setMetaForm(metaForm);
		return metaForm;
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return MetaFormActionMap.getInstance();
	}
}
