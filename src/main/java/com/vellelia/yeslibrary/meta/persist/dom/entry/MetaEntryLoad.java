/*
 * Loads an entry document by giving the generic AbstractLoad a new MetaEntry as its root and the
 * shared entry action map to look up actions.
 */
package com.vellelia.yeslibrary.meta.persist.dom.entry;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.entry.MetaEntry;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;

import org.w3c.dom.Element;

public class MetaEntryLoad extends AbstractLoad {

    public MetaEntryLoad(int format) {
        super(format);
    }

	@Override
	protected AbstractMetaObject newRootMetaObject(Element rootEle) {
		return new MetaEntry();
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return MetaEntryActionMap.getInstance();
	}
}
