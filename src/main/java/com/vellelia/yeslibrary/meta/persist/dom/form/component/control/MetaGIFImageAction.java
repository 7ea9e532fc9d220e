/*
 * Binds GIF image metadata to XML through the shared component flow, using a GIF-image properties
 * handler set up by the constructor.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaGIFImage;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaGIFImagePropertiesAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaGIFImageAction extends MetaComponentAction<MetaGIFImage> {

	public MetaGIFImageAction() {
		super();
		this.propertiesAction = new MetaGIFImagePropertiesAction();
	}
	
    /**
     * Overrides load only to hand off to the base implementation, so loading works as it does for
     * any component. Save is inherited unchanged.
     */
    @Override
    public void load(Document document, Element element, MetaGIFImage component, int xmlVersion) {
        super.load(document, element, component, xmlVersion);
    }
}
