/*
 * Adds the Orientation attribute to the component layout's DOM mapping for a linear layout,
 * converting between its text and an OrientationType after the parent step.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout;

import com.vellelia.yeslibrary.common.def.OrientationType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLinearLayout;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaLinearLayoutAction extends MetaComponentLayoutAction<MetaLinearLayout>{
	@Override
    public void load(Document doc,Element node, MetaLinearLayout o, int version) {
    	super.load(doc, node, o, version);
    	// An absent Orientation is read as "Horizontal", the same default that save hands to
    	// writeAttr.
    	o.setOrientation(OrientationType.parse(DomHelper.readAttr(node, "Orientation", "Horizontal")));
    }

    @Override
    public void save(Document doc,Element node, MetaLinearLayout o, int version) {
    	super.save(doc, node, o, version);
    	DomHelper.writeAttr(node, "Orientation", OrientationType.toString(o.getOrientation()), "Horizontal");
    }
}
