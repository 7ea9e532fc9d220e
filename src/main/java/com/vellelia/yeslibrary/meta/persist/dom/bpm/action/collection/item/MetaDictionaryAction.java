/*
 * Maps a MetaDictionary's dictionary key, item ID and code to DOM attributes, all defaulting to
 * empty strings.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.participator.MetaDictionary;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDictionaryAction extends BaseDomAction<MetaDictionary>{
    @Override
    public void load(Document domDocument, Element node, MetaDictionary obj, int version) {
    	// The dictionary key is stored under the attribute name ItemKey, not under a name matching
    	// the property. Save writes the same name, so renaming it in only one method would stop
    	// saved values from loading.
    	obj.setDictionaryKey(DomHelper.readAttr(node, "ItemKey", ""));
    	obj.setItemID(DomHelper.readAttr(node, "ItemID", ""));
    	obj.setCode(DomHelper.readAttr(node, "Code", ""));
    }

    @Override
    public void save(Document domDocument, Element node, MetaDictionary obj, int version) {
    	DomHelper.writeAttr(node, "ItemKey", obj.getDictionaryKey(), "");
    	DomHelper.writeAttr(node, "ItemID", obj.getItemID(), "");
    	DomHelper.writeAttr(node, "Code", obj.getCode(), "");
    }
}
