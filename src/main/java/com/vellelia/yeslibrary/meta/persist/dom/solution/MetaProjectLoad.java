/*
 * Loads a project file by creating a MetaProject as its root object and resolving its elements
 * through the shared project action map.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;
import com.vellelia.yeslibrary.meta.solution.MetaProject;

import org.w3c.dom.Element;

public class MetaProjectLoad extends AbstractLoad {
	
	public MetaProjectLoad(int LoadAttr) {
		super(LoadAttr);
	}
	
	@Override
	protected AbstractMetaObject newRootMetaObject(Element el) {
		// The element is ignored; the root is a new MetaProject whatever it contains.
		return new MetaProject();
	}
	
	@Override
	protected IMetaActionMap getActionMap() {
		return MetaProjectActionMap.getInstance();
	}
	
}
