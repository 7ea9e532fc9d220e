/*
 * Supplies empty load and save methods for a layout collection typed as AbstractMetaObject, so the
 * collection element's attributes are neither read nor written here.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaLayoutCollectionAction extends BaseDomAction<AbstractMetaObject> {
	@Override
	public void load(Document document, Element element, AbstractMetaObject metaObject, int version) {

	}

	@Override
	public void save(Document document, Element element, AbstractMetaObject metaObject, int version) {

	}

}
