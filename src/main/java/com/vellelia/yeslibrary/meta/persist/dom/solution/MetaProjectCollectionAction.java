/*
 * Load and save are empty, so a project collection element's own attributes are neither read nor
 * written by this action.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaProjectCollectionAction extends BaseDomAction<AbstractMetaObject> {
	
	@Override
	public void load(Document doc, Element element, AbstractMetaObject object, int flag) {
	}
	
	@Override
	public void save(Document doc, Element element, AbstractMetaObject object, int flag) {
	}
	
}
