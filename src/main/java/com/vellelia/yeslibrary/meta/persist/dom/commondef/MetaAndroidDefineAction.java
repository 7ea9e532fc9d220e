/*
 * Registers a DOM action for MetaAndroidDefine whose save and load do nothing, so no attributes or
 * content of this object pass through it.
 */
package com.vellelia.yeslibrary.meta.persist.dom.commondef;

import com.vellelia.yeslibrary.meta.commondef.MetaAndroidDefine;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaAndroidDefineAction extends BaseDomAction<MetaAndroidDefine> {

	@Override
	public void save(Document doc, Element node, MetaAndroidDefine obj, int version) {
	} 

	@Override
	public void load(Document doc, Element node, MetaAndroidDefine obj, int version) {
	}
}
