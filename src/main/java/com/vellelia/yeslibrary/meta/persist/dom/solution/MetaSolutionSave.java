/*
 * Saver for solution metadata. It hands the source meta object to the base saver and resolves
 * element actions through a new MetaSolutionMap on each getActionMap call.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractSave;

public class MetaSolutionSave extends AbstractSave {
	public MetaSolutionSave(AbstractMetaObject sourceMetaObject) {
		super(sourceMetaObject);
	}

	protected IMetaActionMap getActionMap() {
		return new MetaSolutionMap();
	}
}
