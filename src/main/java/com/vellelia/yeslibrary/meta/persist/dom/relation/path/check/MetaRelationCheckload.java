/*
 * Load entry point for relation check metadata, parameterised by the version passed to the base
 * loader.
 */
package com.vellelia.yeslibrary.meta.persist.dom.relation.path.check;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.path.check.MetaRelationCheck;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;

import org.w3c.dom.Element;

public class MetaRelationCheckload extends AbstractLoad {

	public MetaRelationCheckload(int version) {
		super(version);
	}

	@Override
	protected AbstractMetaObject newRootMetaObject(Element element) {
		// The element is not inspected, and the root is always a fresh MetaRelationCheck.
		return new MetaRelationCheck();
	}
	
	@Override
	protected IMetaActionMap getActionMap() {
		// Uses the same action map as MetaRelationCheckSave, which keeps load and save tags
		// aligned.
		return new MetaRelationCheckActionMap();
	}
}
