/*
 * Loads a process definition through AbstractLoad with a MetaProcess root and the
 * MetaProcessActionMap, then runs the root's post-processing once the base load has built the
 * tree.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.base.IMetaResolver;
import com.vellelia.yeslibrary.meta.bpm.process.MetaProcess;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;

import org.w3c.dom.Element;

public class MetaProcessLoad extends AbstractLoad {

	public MetaProcessLoad(int flag) {
		super(flag);
	}

	@Override
	public void load(IMetaResolver resolver, String path) throws Exception {
		super.load(resolver, path);
		
		// Post-processing is skipped when the base load produced no root object.
		if (this.rootMetaObject != null) {
			this.rootMetaObject.doPostProcess(0, null);
		}
	}
	
	@Override
	protected AbstractMetaObject newRootMetaObject(Element ele) {
		return new MetaProcess();
	}
	
	@Override
	protected IMetaActionMap getActionMap() {
		return new MetaProcessActionMap();
	}
	
}
