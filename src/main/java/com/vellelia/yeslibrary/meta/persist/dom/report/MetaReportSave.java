/*
 * Saves report definitions: it takes the root meta object to write and returns the same
 * MetaReportActionMap singleton that MetaReportLoad uses.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractSave;

public class MetaReportSave  extends AbstractSave {

	public MetaReportSave(AbstractMetaObject _metaObj) {
		super(_metaObj);
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return MetaReportActionMap.getInstance();
	}

}
