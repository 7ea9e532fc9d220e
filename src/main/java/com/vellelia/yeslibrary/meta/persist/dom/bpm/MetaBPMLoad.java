/*
 * Loads a BPM metadata document through AbstractLoad, making a MetaBPM the root object and
 * resolving child entries with a MetaBPMActionMap.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.bpm.total.MetaBPM;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;

import org.w3c.dom.Element;

public class MetaBPMLoad extends AbstractLoad {

	public MetaBPMLoad(int flag) {
		super(flag);
	}

	/**
	 * The root type does not depend on the element passed in.
	 */
	@Override
	protected AbstractMetaObject newRootMetaObject(Element ele) {
		return new MetaBPM();
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return new MetaBPMActionMap();
	}

}
