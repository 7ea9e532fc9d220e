/*
 * Load and save do nothing, so none of the element's own attributes are read into or written from
 * a MetaLangConfig.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.solution.MetaLangConfig;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaLangConfigAction extends BaseDomAction<MetaLangConfig> {
	
	@Override
	public void load(Document doc, Element element, MetaLangConfig object, int flag) {
	}
	
	@Override
	public void save(Document doc, Element element, MetaLangConfig object, int flag) {
	}
	
}
