/*
 * Builds the DOM when a form's meta tree is saved. Prepare picks the element each meta object is
 * written into, and getActionMap supplies the MetaFormActionMap singleton that holds the per-type
 * actions.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.form.component.i18n.MetaI18nItem;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractSave;

import org.w3c.dom.Element;

public class MetaFormSave extends AbstractSave {

	public MetaFormSave(AbstractMetaObject root) {
		super(root);
	}

	@Override
	public Object prepare(AbstractMetaObject o, Object doc) {
		Element rt = (Element) doc;
		Element e;
		// A standalone node gets a new child element appended to the parent. Any other node reuses
		// the parent element, so its attributes land on the parent.
		if (o.isStandaloneNode()) {
			if (o instanceof MetaI18nItem) {
				e = this.document.createElement(((MetaI18nItem) o).getKey());
			} else {
				e = this.document.createElement(o.getTagName());
			}
			rt.appendChild(e);
		} else {
			e = rt;
		}
		return e;
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return MetaFormActionMap.getInstance();
	}

}
