/*
 * Supplies the lookup table that pairs keys of a BPM metadata document with the action objects
 * used by the inherited MetaActionMap logic. It covers the root BPM entry, the deployment info and
 * process map collections, and the permission entries. getInstance caches one shared map, while
 * MetaBPMLoad and MetaBPMSave each construct their own.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.MetaBPMAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.MetaBPMDeployInfoAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.MetaProcessMapAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.MetaBPMDeployInfoCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.MetaWorkflowMapCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.perm.MetaEnablePermAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.perm.MetaEnablePermItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.perm.MetaOptPermAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.perm.MetaOptPermItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.perm.MetaPermAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.perm.MetaVisiblePermAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.perm.MetaVisiblePermItemAction;

public class MetaBPMActionMap extends MetaActionMap {

	/**
	 * Cached by getInstance and left null until its first call.
	 */
	private static MetaBPMActionMap instance;
	
	@Override
	protected Object[][] getActionLookupTable() {
		// Each row is a key followed by its action, and every call builds a fresh array with new
		// action objects. ProcessMapCollection is handled by the workflow map collection action.
		// Unlike the process map, there is no PermCollection row, so the permission rows start at
		// Perm.
		return new Object[][] { 
			{"BPM", new MetaBPMAction()},
			{"DeployInfoCollection", new MetaBPMDeployInfoCollectionAction()},
			{"ProcessMapCollection", new MetaWorkflowMapCollectionAction()},
			{"DeployInfo", new MetaBPMDeployInfoAction()},
			{"ProcessMap", new MetaProcessMapAction()},
			
			{"Perm", new MetaPermAction()},
			{"OptPerm", new MetaOptPermAction()},
			{"OptPermItem", new MetaOptPermItemAction()},
			{"EnablePerm", new MetaEnablePermAction()},
			{"EnablePermItem", new MetaEnablePermItemAction()},
			{"VisiblePerm", new MetaVisiblePermAction()},
			{"VisiblePermItem", new MetaVisiblePermItemAction()},
		};
	}
	
	/**
	 * Returns the cached map, creating it on the first call; later calls return that same object.
	 */
	public static MetaBPMActionMap getInstance() {
		if (instance == null) {
			instance = new MetaBPMActionMap();
		}
		return instance;
	}
	
	@Override
	protected Object[][] getHostActionLookupTable() {
		// No host action rows are supplied for BPM documents.
		return null;
	}

}
