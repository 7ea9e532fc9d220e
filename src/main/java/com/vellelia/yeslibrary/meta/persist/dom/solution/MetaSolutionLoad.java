/*
 * Loader for solution metadata. The constructor's version goes to the base loader, the root
 * element always becomes a fresh MetaSolution, and element tags are resolved through a new
 * MetaSolutionMap.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;
import com.vellelia.yeslibrary.meta.solution.MetaSolution;

import org.w3c.dom.Element;

public class MetaSolutionLoad extends AbstractLoad {
	public MetaSolutionLoad(int version) {
		super(version);
	}

	/**
	 * The root element is not inspected; any root yields an empty MetaSolution.
	 */
	protected AbstractMetaObject newRootMetaObject(Element rootEle) {
		return new MetaSolution();
	}

	protected IMetaActionMap getActionMap() {
		return new MetaSolutionMap();
	}
}
