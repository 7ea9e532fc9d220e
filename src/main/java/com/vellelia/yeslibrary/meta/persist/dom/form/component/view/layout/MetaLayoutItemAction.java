/*
 * Base action for layout items. It reads and writes the Key attribute, and on load it hands the
 * document, element and version to the item's setLoadTemp. The direction, flow-index, row-index,
 * span and split-item actions extend it and call super before their own attributes.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutItem;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaLayoutItemAction extends BaseDomAction<AbstractMetaObject> {

	@Override
	public void load(Document document, Element element, AbstractMetaObject metaObject, int version) {
		// The action is typed for AbstractMetaObject, so it casts to MetaLayoutItem, and the
		// object passed in must be one.
		MetaLayoutItem metaLayoutItem = (MetaLayoutItem) metaObject;
		metaLayoutItem.setKey(DomHelper.readAttr(element, "Key", ""));
		metaLayoutItem.setLoadTemp(document, element, version);
	}

	@Override
	public void save(Document document, Element element, AbstractMetaObject metaObject, int version) {
		MetaLayoutItem metaLayoutItem = (MetaLayoutItem) metaObject;
		DomHelper.writeAttr(element, "Key", metaLayoutItem.getKey(), "");
	}
}
