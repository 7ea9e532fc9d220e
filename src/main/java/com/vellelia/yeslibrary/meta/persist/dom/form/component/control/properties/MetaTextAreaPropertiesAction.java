/*
 * Reuses the text-editor mapping for text areas. Both overrides only call the
 * MetaTextEditorPropertiesAction implementation, so a text area reads and writes exactly the
 * attributes that superclass handles.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaTextAreaProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTextAreaPropertiesAction extends MetaTextEditorPropertiesAction<MetaTextAreaProperties> {
	@Override
	public void loadImpl(Document document, Element element, MetaTextAreaProperties properties, int version) {
		super.loadImpl(document, element, properties, version);
	}

	@Override
	public void saveImpl(Document document, Element element, MetaTextAreaProperties properties, int version) {
		super.saveImpl(document, element, properties, version);
	}
}
